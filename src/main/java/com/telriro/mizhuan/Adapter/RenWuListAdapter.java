/*
 * Shows a list of task entries in a RecyclerView, one item_renwu row per entry. Each row holds an
 * image, title, price, type, project name, remaining and completed counts, and four badges. The
 * adapter keeps the caller's list object and appends more pages of entries to it through setDatas.
 * ViewHolder fields are filled by ButterKnife when a holder is created, and onBindViewHolder fills
 * them from the entry at that position.
 */
package com.telriro.mizhuan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.mizhuan.Bean.IndexDataBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class RenWuListAdapter extends RecyclerView.Adapter<RenWuListAdapter.ViewHolder> {
    /**
     * This is the caller's own list, not a copy, so changes made through either reference are seen
     * by both.
     */
    private ArrayList<IndexDataBean.DataBean.RenwuBean> datas = null;
    Context mContext;

    public RenWuListAdapter(List<IndexDataBean.DataBean.RenwuBean> list, Context context) {
        // The cast requires an ArrayList or null; any other List class throws ClassCastException
        // here. A null list gives an empty adapter.
        datas = (ArrayList<IndexDataBean.DataBean.RenwuBean>) list;
        if (datas == null) {
            datas = new ArrayList<IndexDataBean.DataBean.RenwuBean>();
        }
        this.mContext = context;
    }

    /**
     * Returns the live backing list, so edits to it change what the adapter shows.
     */
    public ArrayList<IndexDataBean.DataBean.RenwuBean> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<IndexDataBean.DataBean.RenwuBean> datas) {
        // Appends the new entries after the existing ones; a null or empty list leaves the data
        // unchanged. It does not itself call any notify method.
        if (datas != null && datas.size() != 0)
            this.datas.addAll(datas);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; parent is still
        // passed so that the row's layout params are resolved.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_renwu, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.SimpleDraweeView.setImageURI(UrlUtils.getUploadImageUrl(datas.get(position).getHeadpic()));
        holder.tvTitle.setText(datas.get(position).getTitle());
        // The price is shown after a yuan sign, so a price of "5" is displayed as "￥5".
        holder.tvMoney.setText("￥" + datas.get(position).getPrice());
        holder.tvRenwuName.setText(datas.get(position).getXiangmu());
        holder.tvType.setText(datas.get(position).getClassname());
        holder.tvRenwuSy.setText("剩余数:" + datas.get(position).getLastnum());
        holder.tvRenwuYwc.setText(datas.get(position).getGetnum() + "人已完成");
        //标签
        if (datas.get(position).getZhiding().equals("1")) {
            holder.imgDing.setVisibility(View.VISIBLE);
        } else {
            holder.imgDing.setVisibility(View.GONE);
        }
        if (datas.get(position).getTuijian().equals("1")) {
            holder.imgTui.setVisibility(View.VISIBLE);
        } else {
            holder.imgTui.setVisibility(View.GONE);
        }
        if (datas.get(position).getBaozheng().equals("1")) {
            holder.imgBao.setVisibility(View.VISIBLE);
        } else {
            holder.imgBao.setVisibility(View.GONE);
        }
        // Written as "1".equals, so a null level simply hides the icon.
        if ("1".equals(datas.get(position).getLevel())) {
            holder.ivSuperMemberIcon.setVisibility(View.VISIBLE);
        } else {
            holder.ivSuperMemberIcon.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // The count is the backing list's size, so entries appended by setDatas appear once the
        // RecyclerView is notified.
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.SimpleDraweeView)
        SimpleDraweeView SimpleDraweeView;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.img_bao)
        ImageView imgBao;
        @BindView(R.id.iv_super_member_icon)
        ImageView ivSuperMemberIcon;
        @BindView(R.id.img_ding)
        ImageView imgDing;
        @BindView(R.id.img_tui)
        ImageView imgTui;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_renwu_name)
        TextView tvRenwuName;
        @BindView(R.id.tv_renwu_ywc)
        TextView tvRenwuYwc;
        @BindView(R.id.tv_renwu_sy)
        TextView tvRenwuSy;
        @BindView(R.id.fl_item)
        FrameLayout flItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView through the matching binding class, which
            // throws if a view is missing or of the wrong type.
            ButterKnife.bind(this, itemView);
        }
    }
}
