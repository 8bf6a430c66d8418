/*
 * Shows a list of commission records, each with its description, amount and time. The list given
 * to the constructor is kept and shared with getDatas and setDatas. Every bind reads one entry
 * from it by position.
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

import com.telriro.mizhuan.Bean.TiChengBean;
import com.telriro.mizhuan.R;

import java.util.ArrayList;
import java.util.List;

public class TiChengListAdapter extends RecyclerView.Adapter<TiChengListAdapter.ViewHolder> {
    Context mContext;
    private ArrayList<TiChengBean.DataBean> datas = null;

    public TiChengListAdapter(List<TiChengBean.DataBean> list, Context context) {
        // Requires an ArrayList or null; null gives an empty list and so zero rows.
        datas = (ArrayList<TiChengBean.DataBean>) list;
        if (datas == null) {
            datas = new ArrayList<TiChengBean.DataBean>();
        }
        mContext = context;
    }

    public ArrayList<TiChengBean.DataBean> getDatas() {
        return datas;
    }

    /**
     * Adds new records after the existing ones. Null or empty lists change nothing, and the
     * RecyclerView is not notified here.
     */
    public void setDatas(ArrayList list) {
        if (list == null || list.size() == 0) {
            return;
        }
        this.datas.addAll(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ticheng, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewholder, int position) {
        viewholder.tvContent.setText(datas.get(position).getMiaoshu());
        // Amounts always show with a plus sign, e.g. money "3.50" becomes "+3.50".
        viewholder.tvMoney.setText( "+" + datas.get(position).getMoney());
        viewholder.tvTime.setText(datas.get(position).getAddtime());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.fl_item)
        LinearLayout flItem;

        /**
         * Looks up the four views once, when the holder is made, so binds only set text.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
