/*
 * Shows the account log of withdrawals and income. Each row's label and status line depend on the
 * entry's type and state, and its amount sign depends on dtype. Each row also shows the balance
 * and time. The constructor keeps the caller's list, and setDatas appends to that same list.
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

import com.telriro.mizhuan.Bean.TixianLogBean;
import com.telriro.mizhuan.R;

import java.util.ArrayList;
import java.util.List;

public class TiXianListAdapter extends RecyclerView.Adapter<TiXianListAdapter.ViewHolder> {
    Context mContext;
    private ArrayList<TixianLogBean.DataBean.MlistBean> datas = null;

    public TiXianListAdapter(List<TixianLogBean.DataBean.MlistBean> list, Context context) {
        // Only an ArrayList or null is accepted; null becomes an empty list.
        datas = (ArrayList<TixianLogBean.DataBean.MlistBean>) list;
        if (datas == null) {
            datas = new ArrayList<TixianLogBean.DataBean.MlistBean>();
        }

        mContext = context;
    }

    public ArrayList<TixianLogBean.DataBean.MlistBean> getDatas() {
        return datas;
    }

    /**
     * Appends only. Null or empty input is ignored and no notify call is made.
     */
    public void setDatas(ArrayList list) {
        if (list == null || list.size() == 0) {
            return;
        }
        this.datas.addAll(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tixianjilu, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewholder, int position) {
        // Type "1" rows are task reward income and always read as credited. All other rows show
        // their own description and a status taken from state. Only state "2" turns it red.
        viewholder.tvMsg.setTextColor(mContext.getResources().getColor(R.color.text666));
        if ("1".equals(datas.get(position).getType())) {
            viewholder.tvBank.setText("做任务赏金收入");
            viewholder.tvMsg.setText("已入账");
        } else {
            viewholder.tvBank.setText(datas.get(position).getMiaoshu());
            // Prefixing "" turns state into a string whatever its type. A null state becomes
            // "null", which falls through to "申请中".
            if ("1".equals("" + datas.get(position).getState())) {
                viewholder.tvMsg.setText("申请成功");
            } else if ("2".equals("" + datas.get(position).getState())) {
                viewholder.tvMsg.setTextColor(mContext.getResources().getColor(R.color.textred));
                viewholder.tvMsg.setText(datas.get(position).getDetail());
            } else viewholder.tvMsg.setText("申请中");
        }
        // dtype "1" shows the amount as given, and any other value gets a minus sign, e.g. "100"
        // becomes "-100". dtype must not be null.
        if (datas.get(position).getDtype().equals("1")) {
            viewholder.tvMoney.setText( datas.get(position).getMoney());
        } else {
            viewholder.tvMoney.setText("-" + datas.get(position).getMoney());
        }
        // amount fills the balance view, separate from the money shown above it.
        viewholder.tvYue.setText(datas.get(position).getAmount());
        viewholder.tvTime.setText(datas.get(position).getAddtime());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bank)
        TextView tvBank;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_msg)
        TextView tvMsg;
        @BindView(R.id.fl_item)
        LinearLayout flItem;
        @BindView(R.id.tv_yue)
        TextView tvYue;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
