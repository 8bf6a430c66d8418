/*
 * Lists class names in a RecyclerView, drawing the selected one in the textred colour and the rest
 * in text666. A tap sets that row's check flag to "1" and every other row's to "0". It also writes
 * the row's id and name into the static classid and classname fields of DaTingListFragment, then
 * rebinds all rows. The selection is therefore held both in the bean flags, which drive colour,
 * and in those shared static fields.
 */
package com.telriro.mizhuan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telriro.mizhuan.Bean.ClassAllBean;
import com.telriro.mizhuan.Fragment.DaTingListFragment;
import com.telriro.mizhuan.R;

import java.util.ArrayList;
import java.util.List;

public class ClassIdListAdapter extends RecyclerView.Adapter<ClassIdListAdapter.ViewHolder> {
    /**
     * The caller's list object itself; flag changes made on tap are visible through it.
     */
    private ArrayList<ClassAllBean.DataBean> datas = null;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_classid)
        TextView tvClassid;
        @BindView(R.id.fl_item)
        FrameLayout flItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    Context mContext;

    /**
     * A null list becomes empty. A non-null one must be an ArrayList or the cast throws.
     */
    public ClassIdListAdapter(List<ClassAllBean.DataBean> datas, Context mContext) {
        this.datas = (ArrayList<ClassAllBean.DataBean>) datas;
        if (this.datas == null) {
            this.datas = new ArrayList<>();
        }
        this.mContext = mContext;
    }

    public ArrayList<ClassAllBean.DataBean> getDatas() {
        return datas;
    }

    /**
     * Appends only non-empty input and does not notify the adapter, so callers refresh the view
     * themselves.
     */
    public void setDatas(ArrayList<ClassAllBean.DataBean> datas) {
        if (datas != null && datas.size() != 0) {
            this.datas.addAll(datas);
        }
    }

    @Override
    public ClassIdListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_classid, parent, false);
        return new ClassIdListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ClassIdListAdapter.ViewHolder holder, final int position) {
        holder.tvClassid.setText(datas.get(position).getName());
        // Only "1" gets the highlight colour; any other value gets text666.
        if (datas.get(position).getCheck().equals("1")) {
            holder.tvClassid.setTextColor(mContext.getResources().getColor(R.color.textred));
        } else {
            holder.tvClassid.setTextColor(mContext.getResources().getColor(R.color.text666));
        }

        holder.flItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with three rows and position 1 tapped, the flags become ["0","1","0"]
                // and DaTingListFragment.classid takes row 1's id. The static fields are written
                // only for the tapped row, so after a tap they match the row flagged "1".
                for (int i = 0; i < datas.size(); i++) {
                    if (i == position) {
                        datas.get(i).setCheck("1");
                        DaTingListFragment.classid = datas.get(position).getId();
                        DaTingListFragment.classname = datas.get(position).getName();
                    } else {
                        datas.get(i).setCheck("0");
                    }
                }
                // The old and new selections both change colour, so every row is rebound.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
