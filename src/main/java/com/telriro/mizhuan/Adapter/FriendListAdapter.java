/*
 * Lists XiaJiBean.DataBean entries in a RecyclerView, each row showing an avatar, user name and
 * added time from the item_friend layout. The list passed in becomes the adapter's own backing
 * list. setDatas appends to that list, and onBindViewHolder reads it by position.
 */
package com.telriro.mizhuan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.mizhuan.Bean.XiaJiBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter extends RecyclerView.Adapter<FriendListAdapter.ViewHolder> {

    private ArrayList<XiaJiBean.DataBean> datas = null;
    Context mContext;

    public FriendListAdapter(List<XiaJiBean.DataBean> datas, Context context) {
        // Keeps the caller's list rather than copying it, so the argument must be an ArrayList or
        // null. Null becomes an empty list, which keeps getItemCount from failing.
        this.datas = (ArrayList<XiaJiBean.DataBean>) datas;
        if (this.datas == null) {
            this.datas = new ArrayList<>();
        }
        this.mContext = context;
    }

    public ArrayList<XiaJiBean.DataBean> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<XiaJiBean.DataBean> datas) {
        // Null or empty input is ignored. Otherwise items are appended with no notify call, so the
        // caller must refresh the adapter to see them.
        if (datas == null || datas.size() == 0) {
            return;
        }
        this.datas.addAll(datas);
    }


    @Override
    public FriendListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_friend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The avatar path goes through UrlUtils.getUploadImageUrl before loading, the same way the
        // other adapters here build upload image URLs.
        holder.SimpleDraweeView.setImageURI(UrlUtils.getUploadImageUrl(datas.get(position).getHeadpic()));
        holder.tvName.setText(datas.get(position).getUsername());
        holder.tvTime.setText(datas.get(position).getAddtime());
    }

    @Override
    public int getItemCount() {
        // The count follows the backing list, including any items appended by setDatas.
        return datas.size();
    }

    /**
     * Holds one row's views, filled by ButterKnife.bind when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.SimpleDraweeView)
        SimpleDraweeView SimpleDraweeView;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.fl_item)
        LinearLayout flItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
