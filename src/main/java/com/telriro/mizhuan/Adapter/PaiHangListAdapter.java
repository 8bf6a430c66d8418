/*
 * Binds ranking entries from PaiHangBean into item_paihang rows for a RecyclerView.
 * onCreateViewHolder inflates a row and ViewHolder looks up its six views once; onBindViewHolder
 * fills rank, name, UID, avatar, reward and count from the entry at that position. setPageId only
 * changes the unit suffix of rows bound after it is called.
 */
package com.telriro.mizhuan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.mizhuan.Bean.PaiHangBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

//排行榜第4名起的列表；pageId "3"(推广) 单位为人，其余为单
public class PaiHangListAdapter extends RecyclerView.Adapter<PaiHangListAdapter.ViewHolder> {
    private List<PaiHangBean.DataBean.ListBean> datas;
    Context mContext;
    /**
     * Empty by default, so every row uses the 单 suffix until setPageId passes "3".
     */
    private String pageId = "";

    public PaiHangListAdapter(List<PaiHangBean.DataBean.ListBean> datas, Context mContext) {
        // A null list is replaced by an empty one, so getItemCount returns 0 rather than throwing.
        this.datas = datas == null ? new ArrayList<PaiHangBean.DataBean.ListBean>() : datas;
        this.mContext = mContext;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_paihang, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PaiHangBean.DataBean.ListBean bean = datas.get(position);
        // The shown rank is the index plus 4: position 0 shows "4" and position 5 shows "9".
        holder.tvCartnum.setText(String.valueOf(position + 4));
        holder.tvUser.setText(bean.getUsername());
        // displayid, not id, is what appears after the "UID:" prefix.
        holder.tvUserId.setText("UID:" + bean.getDisplayid());
        holder.SimpleDraweeView.setImageURI(UrlUtils.getUploadImageUrl(bean.getHeadpic()));
        holder.tvJiangli.setText("奖" + bean.getJiangjin() + "元");
        // Calling equals on the literal keeps a null pageId from throwing; with getnum "12" the
        // row reads "12人" on page "3" and "12单" on any other page.
        holder.tvDs.setText(bean.getGetnum() + ("3".equals(pageId) ? "人" : "单"));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCartnum;
        SimpleDraweeView SimpleDraweeView;
        TextView tvUser;
        TextView tvUserId;
        TextView tvJiangli;
        TextView tvDs;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCartnum = itemView.findViewById(R.id.tv_Cartnum);
            SimpleDraweeView = itemView.findViewById(R.id.SimpleDraweeView);
            tvUser = itemView.findViewById(R.id.tv_user);
            tvUserId = itemView.findViewById(R.id.tv_user_id);
            tvJiangli = itemView.findViewById(R.id.tv_jiangli);
            tvDs = itemView.findViewById(R.id.tv_ds);
        }
    }
}
