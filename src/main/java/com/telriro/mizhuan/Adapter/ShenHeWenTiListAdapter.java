/*
 * Lists questions with their answers and lets the user expand or collapse a row by tapping it.
 * Each entry's zk flag holds the state: "0" is collapsed, and anything else is expanded. Binding
 * reads the flag to set line limits. A tap flips the flag in the shared list and redraws every row
 * so the change shows.
 */
package com.telriro.mizhuan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telriro.mizhuan.Bean.WenTiBean;
import com.telriro.mizhuan.R;

import java.util.ArrayList;
import java.util.List;

public class ShenHeWenTiListAdapter extends RecyclerView.Adapter<ShenHeWenTiListAdapter.ViewHolder> {
    Context mContext;
    private ArrayList<WenTiBean.DataBean.ShenheBean> datas = null;

    public ShenHeWenTiListAdapter(List<WenTiBean.DataBean.ShenheBean> list, Context context) {
        // Only an ArrayList or null is accepted; another List type throws ClassCastException, and
        // null gives an empty list.
        datas = (ArrayList<WenTiBean.DataBean.ShenheBean>) list;
        if (datas == null) {
            datas = new ArrayList<WenTiBean.DataBean.ShenheBean>();
        }

        mContext = context;
    }

    public ArrayList<WenTiBean.DataBean.ShenheBean> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList list) {
        if (list == null || list.size() == 0) {
            return;
        }
        this.datas.addAll(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_changjianwenti, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewholder, final int position) {
        viewholder.tvTitle.setText(datas.get(position).getTitle());
        viewholder.tvContent.setText(datas.get(position).getDaan());
        // Rows are numbered from 1, so position 0 shows "1".
        viewholder.tvQuestionNum.setText(String.valueOf(position + 1));
        // Collapsed rows clip title and answer to one line, and expanded rows allow up to 99
        // lines. Both branches set both views so a recycled row drops its old state. zk must not
        // be null.
        if (datas.get(position).getZk().equals("0")){
            viewholder.tvTitle.setMaxLines(1);
            viewholder.tvContent.setMaxLines(1);
        }else {
            viewholder.tvTitle.setMaxLines(99);
            viewholder.tvContent.setMaxLines(99);
        }
        // A new listener is set on every bind, replacing the one left from the row's previous
        // entry. It uses the position captured at bind time.
        viewholder.flItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips "0" to "1" and any other value to "0", e.g. "1" becomes "0".
                if (datas.get(position).getZk().equals("0")) {
                    datas.get(position).setZk("1");
                } else {
                    datas.get(position).setZk("0");
                }
                // Redraws all rows, which runs onBindViewHolder again and applies the new line
                // limits.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_question_num)
        TextView tvQuestionNum;
        @BindView(R.id.img_detail)
        ImageView imgDetail;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.fl_item)
        LinearLayout flItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
