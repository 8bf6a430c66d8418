/*
 * Shows report and complaint records, each with title, description, handling state and time. The
 * constructor copies the given list, setDatas appends to that copy, and getDatas returns it
 * directly, so callers that add items must notify the adapter themselves.
 */
package com.telriro.mizhuan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telriro.mizhuan.Bean.WeiQuanBean;
import com.telriro.mizhuan.R;

import java.util.ArrayList;
import java.util.List;

//举报维权记录：标题、描述、处理状态、时间
public class JuBaoWeiQuanListAdapter extends RecyclerView.Adapter<JuBaoWeiQuanListAdapter.ViewHolder> {
    private ArrayList<WeiQuanBean.DataBean> datas;
    Context mContext;

    public JuBaoWeiQuanListAdapter(List<WeiQuanBean.DataBean> list, Context context) {
        // A null list becomes empty; otherwise the items are copied, so later changes to the
        // caller's list do not reach the adapter.
        datas = list == null ? new ArrayList<WeiQuanBean.DataBean>() : new ArrayList<>(list);
        mContext = context;
    }

    public ArrayList<WeiQuanBean.DataBean> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<WeiQuanBean.DataBean> list) {
        // Null or empty input is ignored; anything else is added after the existing items, never
        // replacing them.
        if (list == null || list.size() == 0) {
            return;
        }
        datas.addAll(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_jubao_weiquan, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WeiQuanBean.DataBean bean = datas.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvMiaoshu.setText(bean.getMiaoshu());
        // Only state "1" counts as handled and is drawn in opaque gray 0xff999999; null or any
        // other value shows as pending in the textred color.
        boolean done = "1".equals(bean.getState());
        holder.tvState.setText(done ? "已处理" : "待处理");
        holder.tvState.setTextColor(done ? 0xff999999 : mContext.getResources().getColor(R.color.textred));
        holder.tvTime.setText(bean.getAddtime());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvMiaoshu;
        TextView tvState;
        TextView tvTime;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_weiquan_title);
            tvMiaoshu = view.findViewById(R.id.tv_weiquan_miaoshu);
            tvState = view.findViewById(R.id.tv_weiquan_state);
            tvTime = view.findViewById(R.id.tv_weiquan_time);
        }
    }
}
