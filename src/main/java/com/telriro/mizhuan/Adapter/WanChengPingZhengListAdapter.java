/*
 * Lists the users who took one task, one row each. A row shows the avatar, the nickname with
 * display id, a status and the times that fit that status. The state code 1 to 4 picks the status
 * label and which timestamps appear. Only state 4 shows a report button, which opens JuBaoActivity
 * with the row user's uid, the fid given to the constructor and the entry's id. setDatas appends
 * rows and leaves notification to the caller.
 */
package com.telriro.mizhuan.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.mizhuan.Activity.JuBaoActivity;
import com.telriro.mizhuan.Bean.JieDanDescBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class WanChengPingZhengListAdapter extends RecyclerView.Adapter<WanChengPingZhengListAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<JieDanDescBean.DataBean.JieDanBean> datas = null;
    private String fid;
    private String state;

    public WanChengPingZhengListAdapter(List<JieDanDescBean.DataBean.JieDanBean> datas, String fid, String state, Context mContext) {
        // Because of the cast, callers must pass an ArrayList or null; null becomes an empty list.
        this.datas = (ArrayList<JieDanDescBean.DataBean.JieDanBean>) datas;
        if (this.datas == null) {
            this.datas = new ArrayList<>();
        }
        this.mContext = mContext;
        this.fid = fid;
        this.state = state;
    }

    public ArrayList<JieDanDescBean.DataBean.JieDanBean> getDatas() {
        return datas;
    }

    /**
     * Appends only non-empty input and notifies nobody, so the caller must notify the adapter
     * afterwards.
     */
    public void setDatas(ArrayList list) {
        if (list != null && list.size() != 0) {
            datas.addAll(list);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_wanchengpingzheng, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // For example, nickname "abc" with display id 12 shows as "abc（UID:12）", with full-width
        // brackets.
        holder.tvTaskUser.setText(datas.get(position).getNickname() + "（UID:" + datas.get(position).getDisplayid() + "）");
        holder.tvTaskUserImage.setImageURI(UrlUtils.getUploadImageUrl(datas.get(position).getHeadpic()));

        holder.tvTaskCreateTime.setText("报名时间：" + datas.get(position).getAddtime());

        // Holders are reused, so the report button is hidden first and shown again only for state
        // 4.
        holder.tvTaskJubao.setVisibility(View.GONE);
        // States 1 and 2 keep the registration time on the first line, while states 3 and 4
        // overwrite it with the submit or rejection time. A state outside 1 to 4 sets neither the
        // status nor the second time line.
        if (datas.get(position).getState() == 1) {
            holder.tvTaskStatus.setText("待提交");
            holder.tvTaskOtherTime.setText("释放时间：" + datas.get(position).getGqtime());
        } else if (datas.get(position).getState() == 2) {
            holder.tvTaskStatus.setText("审核中");
            holder.tvTaskOtherTime.setText("提交时间：" + datas.get(position).getYztime());
        } else if (datas.get(position).getState() == 3) {
            holder.tvTaskStatus.setText("已完成");
            holder.tvTaskCreateTime.setText("提交时间：" + datas.get(position).getYztime());
            holder.tvTaskOtherTime.setText("审核时间：" + datas.get(position).getShtime());
        } else if (datas.get(position).getState() == 4) {
            holder.tvTaskStatus.setText("未通过");
            holder.tvTaskJubao.setVisibility(View.VISIBLE);
            holder.tvTaskCreateTime.setText("驳回时间：" + datas.get(position).getShtime());
            holder.tvTaskOtherTime.setText("释放时间：" + datas.get(position).getGqtime());
        }

        // The listener is set on every row, but the button is visible only in state 4. The check
        // repeats that rule and shows a toast for any other state.
        holder.tvTaskJubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (4 != datas.get(position).getState()) {
                    EasyToast.showShort(mContext, "当前状态不能举报");
                    return;
                }
                // The report screen gets the fixed codes "1" and "2", the row user's uid, the
                // adapter's fid as rid, and the entry id as a string.
                mContext.startActivity(new Intent(mContext, JuBaoActivity.class).putExtra("utype", "1").putExtra("fuid", datas.get(position).getUid()).putExtra("ftype", "2").putExtra("rid", fid).putExtra("jid", String.valueOf(datas.get(position).getId())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_task_user_image)
        SimpleDraweeView tvTaskUserImage;
        @BindView(R.id.tv_task_user)
        TextView tvTaskUser;
        @BindView(R.id.tv_task_create_time)
        TextView tvTaskCreateTime;
        @BindView(R.id.tv_task_other_time)
        TextView tvTaskOtherTime;
        @BindView(R.id.tv_task_status)
        TextView tvTaskStatus;
        @BindView(R.id.tv_task_jubao)
        TextView tvTaskJubao;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
