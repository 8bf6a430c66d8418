/*
 * Shows class names as check boxes in a RecyclerView and makes them act as a single choice, like a
 * radio group. Each bean's check flag ("1" means selected) decides the box state on bind. A tap
 * that checks a box clears every flag, marks the tapped row, posts its position on the default
 * EventBus, and rebinds all rows. Tapping a box that is already checked only restores its checked
 * state.
 */
package com.telriro.mizhuan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telriro.mizhuan.Bean.ClassAllBean;
import com.telriro.mizhuan.Oteher.MessageWrap;
import com.telriro.mizhuan.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CheckClassIdListAdapter extends RecyclerView.Adapter<CheckClassIdListAdapter.ViewHolder> {
    /**
     * The caller's list object itself, so selection changes made here are visible to whoever holds
     * it.
     */
    private ArrayList<ClassAllBean.DataBean> datas = null;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_classid)
        CheckBox tvClassid;
        @BindView(R.id.fl_item)
        FrameLayout flItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private Context mContext;

    /**
     * A null list becomes empty. A non-null list must be an ArrayList for the cast to succeed.
     */
    public CheckClassIdListAdapter(List<ClassAllBean.DataBean> datas, Context mContext) {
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
     * The argument must not be null, because addAll would throw. No change notification is sent.
     */
    public void setDatas(ArrayList<ClassAllBean.DataBean> datas) {
        this.datas.addAll(datas);
    }

    @Override
    public CheckClassIdListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_check_classid, parent, false);
        return new CheckClassIdListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CheckClassIdListAdapter.ViewHolder holder, final int position) {
        holder.tvClassid.setText(datas.get(position).getName());
        // Any value other than "1", including the value written by the clearing loop below, shows
        // unchecked.
        if (datas.get(position).getCheck().equals("1")) {
            holder.tvClassid.setChecked(true);
        } else {
            holder.tvClassid.setChecked(false);
        }
        holder.tvClassid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled itself when onClick runs, so isChecked()
                // reports the new state. True means an unchecked row was tapped.
                if (holder.tvClassid.isChecked()) {
                    // Clears every row and then marks this one, so the previous selection drops
                    // out. Subscribers receive the row's position wrapped in MessageWrap before
                    // the rebind.
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setCheck("");
                    }
                    datas.get(position).setCheck("1");

                    EventBus.getDefault().post(MessageWrap.getInstance(position));
                    notifyDataSetChanged();
                } else {
                    // 已选中的分类再次点击仍保持选中，与数据一致
                    holder.tvClassid.setChecked(true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
