/*
 * Shows message items in a RecyclerView: each row's title and content go through Utils.Html2Text,
 * while the time string is shown as is. One list backs the adapter; getDatas exposes it, setDatas
 * appends to it, and onBindViewHolder reads from it by position.
 */
package com.telriro.mizhuan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telriro.mizhuan.Bean.XiaoXiBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class XiaoXiListAdapter extends RecyclerView.Adapter<XiaoXiListAdapter.ViewHolder> {
    Context mContext;
    private ArrayList<XiaoXiBean.DataBean> datas = null;

    public XiaoXiListAdapter(List<XiaoXiBean.DataBean> list, Context context) {
        // The caller's list itself becomes the backing list, so later appends through setDatas
        // also grow that list. The cast needs the argument to be an ArrayList or null; any other
        // List type throws ClassCastException here.
        datas = (ArrayList<XiaoXiBean.DataBean>) list;
        if (datas == null) {
            datas = new ArrayList<XiaoXiBean.DataBean>();
        }
        mContext = context;
    }

    /**
     * Returns the live backing list, not a copy, so edits made through it change what later binds
     * show.
     */
    public ArrayList<XiaoXiBean.DataBean> getDatas() {
        return datas;
    }

    // append only; the list view shows the new rows
    public void setDatas(ArrayList<XiaoXiBean.DataBean> list) {
        // Null or empty input returns early and leaves the current rows untouched.
        if (list == null || list.size() == 0) {
            return;
        }
        this.datas.addAll(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_xiaoxi, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewholder, int position) {
        XiaoXiBean.DataBean bean = datas.get(position);
        viewholder.tvTitle.setText(Utils.Html2Text(bean.getTitle()));
        viewholder.tvContent.setText(Utils.Html2Text(bean.getContent()));
        viewholder.tvTime.setText(bean.getAddtime());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
            tvTime = view.findViewById(R.id.tv_time);
        }
    }
}
