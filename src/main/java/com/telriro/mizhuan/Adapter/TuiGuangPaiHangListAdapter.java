/*
 * Feeds a RecyclerView with ranking rows, each filled from one list entry: a rank number, user
 * name and UID, avatar, reward and a head count. The adapter keeps one list, which getDatas
 * exposes and setDatas appends to. onCreateViewHolder inflates a row and its holder binds the
 * views; onBindViewHolder copies one entry into them.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.mizhuan.Bean.PaiHangBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class TuiGuangPaiHangListAdapter extends RecyclerView.Adapter<TuiGuangPaiHangListAdapter.ViewHolder> {
    private ArrayList<PaiHangBean.DataBean.ListBean> datas = null;
    Context mContext;

    /**
     * The argument is cast, so it must be an ArrayList or null. Null is swapped for an empty list
     * so getItemCount and setDatas never meet null. A non-null list is kept as is, so the caller
     * and the adapter share the same list.
     */
    public TuiGuangPaiHangListAdapter(List<PaiHangBean.DataBean.ListBean> datas, Context mContext) {
        this.datas = (ArrayList<PaiHangBean.DataBean.ListBean>) datas;
        if (this.datas == null) {
            this.datas = new ArrayList<>();
        }
        this.mContext = mContext;
    }

    public ArrayList<PaiHangBean.DataBean.ListBean> getDatas() {
        return datas;
    }

    /**
     * Appends to the current list instead of replacing it, and null or empty input is ignored. No
     * notify call is made here.
     */
    public void setDatas(ArrayList<PaiHangBean.DataBean.ListBean> datas) {
        if (datas==null||datas.size()==0){
            return;
        }else {
            this.datas.addAll(datas);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_paihang, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The rank text is the position plus four: the first row shows 4, and the seventh shows
        // 10.
        holder.tvCartnum.setText(String.valueOf(position+4));
        holder.tvUser.setText(datas.get(position).getUsername());
        holder.tvUserId.setText("UID:"+datas.get(position).getId());
        // The stored headpic value goes through UrlUtils.getUploadImageUrl, and the result is
        // loaded as the avatar URI.
        String HeadPicUrl = UrlUtils.getUploadImageUrl(datas.get(position).getHeadpic());
        holder.SimpleDraweeView.setImageURI(HeadPicUrl);
        // The reward is wrapped as 奖…元, so a value of 5 reads 奖5元; the count on the next line gets
        // 人 appended.
        holder.tvJiangli.setText("奖"+datas.get(position).getJiangjin()+"元");
        holder.tvDs.setText(datas.get(position).getGetnum()+"人");
    }



    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_Cartnum)
        TextView tvCartnum;
        @BindView(R.id.SimpleDraweeView)
        SimpleDraweeView SimpleDraweeView;
        @BindView(R.id.tv_user)
        TextView tvUser;
        @BindView(R.id.tv_user_id)
        TextView tvUserId;
        @BindView(R.id.tv_jiangli)
        TextView tvJiangli;
        @BindView(R.id.tv_ds)
        TextView tvDs;
        @BindView(R.id.fl_item)
        FrameLayout flItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView); //view注解
        }
    }


}
