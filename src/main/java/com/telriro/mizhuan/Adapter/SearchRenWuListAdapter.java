/*
 * Shows search results as task rows in a RecyclerView. The constructor keeps the caller's list
 * itself, so the caller, getDatas and setDatas all work on one shared list, and setDatas appends
 * further results to it. onCreateViewHolder inflates an item_renwu row. onBindViewHolder fills it
 * from the entry at that position: picture, title, price, category, remaining and finished counts,
 * and four badge icons.
 */
package com.telriro.mizhuan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.mizhuan.Bean.SearchKeyBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchRenWuListAdapter extends RecyclerView.Adapter<SearchRenWuListAdapter.ViewHolder> {
    Context mContext;
    /**
     * Live list of results; getItemCount and every bind read it directly.
     */
    private ArrayList<SearchKeyBean.DataBean> datas = null;

    public SearchRenWuListAdapter(List<SearchKeyBean.DataBean> list, Context context) {
        // The cast needs an ArrayList or null; any other List type throws ClassCastException here.
        // Null is replaced by an empty list, so getItemCount returns 0.
        datas = (ArrayList<SearchKeyBean.DataBean>) list;
        if (datas == null) {
            datas = new ArrayList<SearchKeyBean.DataBean>();
        }

        mContext = context;
    }

    public ArrayList<SearchKeyBean.DataBean> getDatas() {
        return datas;
    }

    /**
     * Appends rather than replaces, and null or empty input is ignored. No notify call happens
     * here, so new rows appear only when the RecyclerView is next told of a change.
     */
    public void setDatas(ArrayList list) {
        if (list == null || list.size() == 0) {
            return;
        }
        this.datas.addAll(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_renwu, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewholder, final int position) {
        // headpic is passed through UrlUtils.getUploadImageUrl before it is loaded into the Fresco
        // view.
        viewholder.SimpleDraweeView.setImageURI(UrlUtils.getUploadImageUrl(datas.get(position).getHeadpic()));
        viewholder.tvTitle.setText(datas.get(position).getTitle());
        // The price gets a yuan sign in front, e.g. price "5.00" shows as "￥5.00".
        viewholder.tvMoney.setText("￥"+datas.get(position).getPrice());
        viewholder.tvRenwuName.setText(datas.get(position).getXiangmu());
        viewholder.tvType.setText(datas.get(position).getClassname());
        viewholder.tvRenwuSy.setText("剩余数："+datas.get(position).getLastnum());
        viewholder.tvRenwuYwc.setText(datas.get(position).getGetnum()+ "人已完成");
        // Each badge is set both ways so a recycled row never keeps the icon of an earlier entry.
        // zhiding, tuijian and baozheng call equals on the value itself, so they must not be null,
        // and only "1" shows the icon.
        if (datas.get(position).getZhiding().equals("1")){
            viewholder.imgDing.setVisibility(View.VISIBLE);
        }else {
            viewholder.imgDing.setVisibility(View.GONE);
        }
        if (datas.get(position).getTuijian().equals("1")){
            viewholder.imgTui.setVisibility(View.VISIBLE);
        }else {
            viewholder.imgTui.setVisibility(View.GONE);
        }
        if (datas.get(position).getBaozheng().equals("1")){
            viewholder.imgBao.setVisibility(View.VISIBLE);
        }else {
            viewholder.imgBao.setVisibility(View.GONE);
        }
        // Here the constant is on the left, so a null level just hides the super member icon.
        if ("1".equals(datas.get(position).getLevel())) viewholder.ivSuperMemberIcon.setVisibility(View.VISIBLE);
        else viewholder.ivSuperMemberIcon.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.SimpleDraweeView)
        SimpleDraweeView SimpleDraweeView;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.img_bao)
        ImageView imgBao;
        @BindView(R.id.iv_super_member_icon) // 超级会员小图标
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

        /**
         * Binding here means each holder looks up its views once, when the row is created, not on
         * every bind.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
