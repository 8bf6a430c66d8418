/*
 * Shows a numbered list of question-and-answer rows in a RecyclerView, where tapping a row expands
 * it and collapses every other row. The adapter keeps one list of beans whose zk flag drives the
 * line limits in onBindViewHolder: "0" means collapsed and any other value means expanded. The
 * click listener rewrites those flags across the whole list, then asks for a full rebind. The
 * ViewHolder's fields are filled by ButterKnife from the inflated item layout.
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

public class ChangJianWenTiListAdapter extends RecyclerView.Adapter<ChangJianWenTiListAdapter.ViewHolder> {
    /**
     * Never null after construction. It is the caller's own list object, so flag changes and
     * appended rows are visible to whoever passed it in.
     */
    private ArrayList<WenTiBean.DataBean.ChangjinBean> datas = null;
    Context mContext;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.img_detail)
        ImageView imgDetail;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.fl_item)
        LinearLayout flItem;
        @BindView(R.id.tv_question_num)
        TextView tvQuestionNum;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A null list becomes an empty one. A non-null list must be an ArrayList, or the cast throws
     * ClassCastException.
     */
    public ChangJianWenTiListAdapter(List<WenTiBean.DataBean.ChangjinBean> datas, Context mContext) {
        this.datas = (ArrayList<WenTiBean.DataBean.ChangjinBean>) datas;
        if (this.datas == null) {
            this.datas = new ArrayList<>();
        }
        this.mContext = mContext;
    }

    public ArrayList<WenTiBean.DataBean.ChangjinBean> getDatas() {
        return datas;
    }

    /**
     * Appends to the current list and ignores null or empty input. It does not notify the adapter,
     * so the caller has to refresh the view.
     */
    public void setDatas(ArrayList<WenTiBean.DataBean.ChangjinBean> datas) {
        if (datas != null && datas.size() != 0) {
            this.datas.addAll(datas);
        }
    }

    @Override
    public ChangJianWenTiListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_changjianwenti, parent, false);
        return new ChangJianWenTiListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChangJianWenTiListAdapter.ViewHolder holder, final int position) {
        holder.tvTitle.setText(datas.get(position).getTitle());
        holder.tvContent.setText(datas.get(position).getDaan());
        // Rows are numbered from 1, so position 0 shows "1".
        holder.tvQuestionNum.setText(String.valueOf(position+1));
        // A zk of "0" limits both title and answer to one line; any other value allows up to 99
        // lines.
        if (datas.get(position).getZk().equals("0")){
            holder.tvTitle.setMaxLines(1);
            holder.tvContent.setMaxLines(1);
        }else {
            holder.tvTitle.setMaxLines(99);
            holder.tvContent.setMaxLines(99);
        }

        holder.flItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accordion behaviour: the tapped row toggles between "1" and "0", and every other
                // row is forced to "0". With flags [1,0,0], tapping row 2 gives [0,0,1]; tapping
                // row 0 instead gives [0,0,0].
                for (int i = 0; i < datas.size(); i++) {
                    if (i == position) {
                        if (datas.get(i).getZk().equals("1")) {
                            datas.get(i).setZk("0");
                        } else {
                            datas.get(i).setZk("1");
                        }
                    } else {
                        datas.get(i).setZk("0");
                    }
                }
                // Several rows can change at once, so every row is rebound.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
