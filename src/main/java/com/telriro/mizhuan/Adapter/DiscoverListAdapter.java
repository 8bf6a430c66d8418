/*
 * Shows discover entries in a RecyclerView, each as a name plus an image. Two fixed alias values
 * map to drawables bundled with the app. Every other entry loads its picture through the
 * SimpleDraweeView from a URL that UrlUtils.getUploadImageUrl builds from the bean's pic field.
 * The list changes only through setDatas, which appends.
 */
package com.telriro.mizhuan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.mizhuan.Bean.DiscoverDataBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscoverListAdapter extends RecyclerView.Adapter<DiscoverListAdapter.ViewHolder> {
    private ArrayList<DiscoverDataBean.DataBean.DiscoverBean> datas = null;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_discover_image)
        SimpleDraweeView sdvDiscoverImage;
        @BindView(R.id.tv_discover_name)
        TextView tvDiscoverName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    Context mContext;

    /**
     * A null list becomes empty. A non-null one must be an ArrayList or the cast throws.
     */
    public DiscoverListAdapter(List<DiscoverDataBean.DataBean.DiscoverBean> datas, Context mContext) {
        this.datas = (ArrayList<DiscoverDataBean.DataBean.DiscoverBean>) datas;
        if (this.datas == null) {
            this.datas = new ArrayList<>();
        }
        this.mContext = mContext;
    }

    public ArrayList<DiscoverDataBean.DataBean.DiscoverBean> getDatas() {
        return datas;
    }

    /**
     * Appends non-empty input only and does not notify the adapter, so callers must refresh the
     * view.
     */
    public void setDatas(ArrayList<DiscoverDataBean.DataBean.DiscoverBean> datas) {
        if (datas != null && datas.size() != 0) {
            this.datas.addAll(datas);
        }
    }

    @Override
    public DiscoverListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_discover, parent, false);
        return new DiscoverListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DiscoverListAdapter.ViewHolder holder, final int position) {
        holder.tvDiscoverName.setText(datas.get(position).getName());
        //设置资源图片
        if ("91taojin".equals(datas.get(position).getAlias())){
            holder.sdvDiscoverImage.setImageResource(R.drawable.item_discover_earn_money);
        }else if ("pceggs".equals(datas.get(position).getAlias())){
            holder.sdvDiscoverImage.setImageResource(R.drawable.item_discover_game);
        }else{
            // Every bind sets an image, so a recycled holder never keeps the previous row's
            // picture.
            holder.sdvDiscoverImage.setImageURI(UrlUtils.getUploadImageUrl(datas.get(position).getPic()));
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
