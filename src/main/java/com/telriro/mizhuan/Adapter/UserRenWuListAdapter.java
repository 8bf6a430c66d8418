/*
 * Fills a RecyclerView with listing rows, each built from one entry: avatar, title, price, item
 * and class names, remaining and completed counts, and three flag images. Tapping a row opens
 * RenWuDetailActivity with the entry's id. When the adapter's context is a UserDetailActivity, the
 * avatar is not cropped to a circle and is sized to 44dp. The list is shared with callers through
 * getDatas and grown by setDatas.
 */
package com.telriro.mizhuan.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.mizhuan.Activity.RenWuDetailActivity;
import com.telriro.mizhuan.Activity.UserDetailActivity;
import com.telriro.mizhuan.Bean.UserRenWuBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.DensityUtils;
import com.telriro.mizhuan.Utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class UserRenWuListAdapter extends RecyclerView.Adapter<UserRenWuListAdapter.ViewHolder> {
    private ArrayList<UserRenWuBean.DataBean.RenwuBean> datas = null;
    Context mContext;

    /**
     * The cast requires an ArrayList or null, and null becomes an empty list. A given list is
     * kept, not copied, so the caller and the adapter share it.
     */
    public UserRenWuListAdapter(List<UserRenWuBean.DataBean.RenwuBean> datas, Context mContext) {
        this.datas = (ArrayList<UserRenWuBean.DataBean.RenwuBean>) datas;
        if (this.datas == null) {
            this.datas = new ArrayList<>();
        }
        this.mContext = mContext;
    }

    public ArrayList<UserRenWuBean.DataBean.RenwuBean> getDatas() {
        return datas;
    }

    /**
     * Appends only; null or empty input is ignored. No notify call is made here.
     */
    public void setDatas(ArrayList<UserRenWuBean.DataBean.RenwuBean> datas) {
        if (datas==null||datas.size()==0){
            return;
        }else {
            this.datas.addAll(datas);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_renwu, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // mContext is fixed for the adapter, so every row of one adapter takes the same branch. A
        // recycled holder therefore never needs these settings undone.
        if (mContext instanceof UserDetailActivity){
            RoundingParams roundingParams = holder.SimpleDraweeView.getHierarchy()
                    .getRoundingParams();
            roundingParams.setRoundAsCircle(false);
            holder.SimpleDraweeView.getHierarchy().setRoundingParams(roundingParams);
            ViewGroup.LayoutParams linearParams = holder.SimpleDraweeView.getLayoutParams();
            linearParams.width = DensityUtils.dp2px(mContext, 44);// 控件的宽强制设成44dp
            linearParams.height= DensityUtils.dp2px(mContext, 44);// 控件的高强制设成44dp
            holder.SimpleDraweeView.setLayoutParams(linearParams);
        }
        // The headpic value passes through UrlUtils.getUploadImageUrl, and the result is loaded as
        // the image URI.
        String HeadPicUrl = UrlUtils.getUploadImageUrl(datas.get(position).getHeadpic());
        holder.SimpleDraweeView.setImageURI(HeadPicUrl);
        holder.tvTitle.setText(datas.get(position).getTitle());
        // The price gets a ￥ prefix, so 12 reads ￥12. The remaining count gets a 剩余数： label and
        // the completed count a 人已完成 suffix.
        holder.tvMoney.setText("￥"+datas.get(position).getPrice());
        holder.tvRenwuName.setText(datas.get(position).getXiangmu());
        holder.tvType.setText(datas.get(position).getClassname());
        holder.tvRenwuSy.setText("剩余数："+datas.get(position).getLastnum());
        holder.tvRenwuYwc.setText(datas.get(position).getGetnum()+"人已完成");
        // A listener is set on every bind, replacing the one left from the holder's previous row.
        // The id is sent under the extra key "id".
        holder.flItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, RenWuDetailActivity.class)
                        .putExtra("id",datas.get(position).getId()));
            }
        });
        // Each flag image shows only when its value is exactly "1". Any other value hides it with
        // GONE, which frees its space. Both branches set visibility because a recycled holder
        // still carries the previous row's state.
        if (datas.get(position).getZhiding().equals("1")){
            holder.imgDing.setVisibility(View.VISIBLE);
        }else {
            holder.imgDing.setVisibility(View.GONE);
        }

        // The tuijian flag drives imgTui by the same exact-"1" rule.
        if (datas.get(position).getTuijian().equals("1")){
            holder.imgTui.setVisibility(View.VISIBLE);
        }else {
            holder.imgTui.setVisibility(View.GONE);
        }

        // The baozheng flag drives imgBao by the same rule.
        if (datas.get(position).getBaozheng().equals("1")){
            holder.imgBao.setVisibility(View.VISIBLE);
        }else {
            holder.imgBao.setVisibility(View.GONE);
        }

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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView); //view注解
        }
    }


}
