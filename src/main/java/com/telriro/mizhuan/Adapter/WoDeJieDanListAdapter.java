/*
 * Shows a list of task items in a RecyclerView, one row per entry in datas. Each row can open a
 * report screen, open a detail screen, or, after confirmation, send a request for that item and
 * drop it from the list. onBindViewHolder fills the row's text and picks which buttons and labels
 * show from the item's state string. One loading dialog, made in the constructor and shared by all
 * rows, is shown before each request in quXiao and dismissed in both its success and error
 * callbacks.
 */
package com.telriro.mizhuan.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.telriro.mizhuan.Activity.JuBaoActivity;
import com.telriro.mizhuan.Activity.RenWuDetailActivity;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Bean.MyRenWuBean;
import com.telriro.mizhuan.Bean.QuXiaoBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.UrlUtils;
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.View.CommomDialog;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WoDeJieDanListAdapter extends RecyclerView.Adapter<WoDeJieDanListAdapter.ViewHolder> {
    /**
     * Backing list. Every read in this class indexes it by adapter position, and quXiao removes
     * from it.
     */
    private ArrayList<MyRenWuBean.DataBean> datas = null;
    Context mContext;
    /**
     * Loading dialog built once per adapter and reused for every request, not one per row.
     */
    private final Dialog dialog;

    public WoDeJieDanListAdapter(List<MyRenWuBean.DataBean> list, Context mContext) {
        dialog = Utils.showLoadingDialog(mContext);
        // The cast needs list to be an ArrayList or null. It keeps the caller's instance, so rows
        // removed here are gone from the caller's list too.
        datas = (ArrayList<MyRenWuBean.DataBean>) list;
        // A null list becomes empty, so getItemCount and setDatas never meet null.
        if (datas == null) datas = new ArrayList<>();
        this.mContext = mContext;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<MyRenWuBean.DataBean> getDatas() {
        return datas;
    }

    /**
     * Appends to the existing items rather than replacing them, and ignores null or empty input.
     * It does not notify the adapter, so the caller must refresh the view afterwards.
     */
    public void setDatas(ArrayList datas) {
        if (datas == null || datas.size() == 0) return;
        this.datas.addAll(datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.item_wodejiedan, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // UrlUtils turns the stored image path into a full address before loading.
        holder.SimpleDraweeView.setImageURI(UrlUtils.getUploadImageUrl(datas.get(position).getHeadpic()));
        holder.tvTitle.setText(datas.get(position).getTitle());
        // Example: classname "A" and xiangmu "B" give "A | B".
        holder.tvUserId.setText(datas.get(position).getClassname() + " | " + datas.get(position).getXiangmu());
        holder.tvTijiaoTime.setText("请在" + datas.get(position).getJiedan() + "小时提交");
        holder.tvMoney.setText("+" + datas.get(position).getPrice());
        holder.tvJiezhiTime.setText("报名时间:" + datas.get(position).getAddtime());
        holder.tvShenheTime.setText(datas.get(position).getYztime() + "审核");
        holder.tvShibaiContent.setText(datas.get(position).getContent());
        // Every branch sets the visibility of all six state-dependent views because holders are
        // recycled. A branch that skipped one would keep the value from the row last bound to this
        // holder. State "1" shows the cancel and submit views, with tvSubmit relabelled.
        if (datas.get(position).getState().equals("1")) {
            holder.tvCancle.setVisibility(View.VISIBLE);
            holder.tvJubao.setVisibility(View.GONE);
            holder.tvSubmit.setText("提交");
            holder.tvSubmit.setVisibility(View.VISIBLE);
            holder.tvShibaiContent.setVisibility(View.GONE);
            holder.tvBsolete.setVisibility(View.GONE);
            holder.tvGive.setVisibility(View.GONE);
        } else if (datas.get(position).getState().equals("2")) {
            holder.tvCancle.setVisibility(View.GONE);
            holder.tvJubao.setVisibility(View.GONE);
            holder.tvSubmit.setVisibility(View.GONE);
            holder.tvShibaiContent.setVisibility(View.GONE);
            holder.tvBsolete.setVisibility(View.GONE);
            holder.tvGive.setVisibility(View.VISIBLE);
            holder.tvGive.setText("审核中");
        } else if (datas.get(position).getState().equals("3")) {
            holder.tvCancle.setVisibility(View.GONE);
            holder.tvJubao.setVisibility(View.GONE);
            holder.tvSubmit.setVisibility(View.GONE);
            holder.tvShibaiContent.setVisibility(View.GONE);
            holder.tvBsolete.setVisibility(View.GONE);
            holder.tvGive.setVisibility(View.VISIBLE);
            holder.tvGive.setText("已通过");
        } else if (datas.get(position).getState().equals("4")) {
            holder.tvCancle.setVisibility(View.GONE);
            holder.tvJubao.setVisibility(View.VISIBLE);
            holder.tvSubmit.setText("修改");
            holder.tvSubmit.setVisibility(View.VISIBLE);
            holder.tvShibaiContent.setVisibility(View.VISIBLE);
            holder.tvBsolete.setVisibility(View.GONE);
            holder.tvGive.setVisibility(View.GONE);
        } else if (datas.get(position).getState().equals("5")) {
            holder.tvCancle.setVisibility(View.GONE);
            holder.tvJubao.setVisibility(View.GONE);
            holder.tvSubmit.setVisibility(View.GONE);
            holder.tvShibaiContent.setVisibility(View.GONE);
            holder.tvBsolete.setVisibility(View.GONE);
            holder.tvGive.setText("已放弃");
            holder.tvGive.setVisibility(View.VISIBLE);
        } else if (datas.get(position).getState().equals("6")) {
            holder.tvCancle.setVisibility(View.GONE);
            holder.tvJubao.setVisibility(View.GONE);
            holder.tvSubmit.setVisibility(View.GONE);
            holder.tvShibaiContent.setVisibility(View.GONE);
            holder.tvBsolete.setVisibility(View.VISIBLE);
            holder.tvGive.setVisibility(View.GONE);
        } else {
            holder.tvCancle.setVisibility(View.GONE);
            holder.tvJubao.setVisibility(View.GONE);
            holder.tvSubmit.setVisibility(View.GONE);
            holder.tvShibaiContent.setVisibility(View.GONE);
            holder.tvBsolete.setVisibility(View.GONE);
            holder.tvGive.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind, so each click uses the position from the latest
        // bind of this holder.
        holder.tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommomDialog(mContext, R.style.dialog, "您确定放弃此任务吗？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // On confirm the prompt closes first, and the shared loading dialog then
                        // shows until a quXiao callback dismisses it. Cancel only closes the
                        // prompt.
                        if (confirm) {
                            dialog.dismiss();
                            // The outer field needs the qualified name because the callback's own
                            // dialog parameter hides it.
                            WoDeJieDanListAdapter.this.dialog.show();
                            quXiao(position);
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).setTitle("提示").show();
            }
        });

        holder.tvJubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the item's uid, fid and jid, together with a fixed utype "2" and ftype
                // "1", to the report screen.
                mContext.startActivity(new Intent(mContext, JuBaoActivity.class)
                        .putExtra("utype","2")
                        .putExtra("fuid", datas.get(position).getUid())
                        .putExtra("ftype", "1")
                        .putExtra("rid",datas.get(position).getFid())
                        .putExtra("jid",datas.get(position).getJid()));
            }
        });
        holder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the item's fid under the key "id".
                mContext.startActivity(new Intent(mContext, RenWuDetailActivity.class)
                        .putExtra("id",
                                datas.get(position).getFid()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows datas directly, so removals in quXiao show after
        // notifyDataSetChanged.
        return datas.size();
    }

    /**
     * Field names must match the generated binding class, which assigns them directly by name.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.SimpleDraweeView)
        SimpleDraweeView SimpleDraweeView;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_user_id)
        TextView tvUserId;
        @BindView(R.id.tv_tijiao_time)
        TextView tvTijiaoTime;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_jiezhi_time)
        TextView tvJiezhiTime;
        @BindView(R.id.tv_shenhe_time)
        TextView tvShenheTime;
        @BindView(R.id.tv_cancle)
        TextView tvCancle;
        @BindView(R.id.tv_jubao)
        TextView tvJubao;
        @BindView(R.id.tv_submit)
        TextView tvSubmit;
        @BindView(R.id.tv_shibai_content)
        TextView tvShibaiContent;
        @BindView(R.id.fl_item)
        LinearLayout flItem;
        @BindView(R.id.tv_bsolete)
        TextView tvBsolete;
        @BindView(R.id.tv_give)
        TextView tvGive;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds the generated WoDeJieDanListAdapter$ViewHolder_ViewBinding
            // for this class and fills the annotated fields above.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Builds the signed form for one item and posts it. position is the row index from the bind
     * that set the listener, and it is used both to read jid and to remove the row on success.
     */
    private void quXiao(int position) {
        long currentTimeMillis = System.currentTimeMillis();
        // The timestamp is milliseconds divided by 100, so 12345 ms gives 123. time and timestamp
        // hold the same number, so the signed string and the sent field agree.
        long time = currentTimeMillis / 100;
        String timestamp = currentTimeMillis / 100 + "";
        // sign = md5(uid + timestamp + salt)
        String keyStr = App.context.getUid() + time + "SIGN_SALT_PLACEHOLDER";
        // Fields sent are uid, sign, timestamp, the item's jid and a fixed type "1".
        HashMap<String, String> map = new HashMap<>(1);
        map.put("uid", App.context.getUid());
        map.put("sign", Utils.md5(keyStr));
        map.put("timestamp", timestamp);
        map.put("jid", datas.get(position).getJid());
        map.put("type", "1");
        Log.e("LoginActivity", map.toString());
        // The third argument is a request tag handed to VolleyRequest along with the form map.
        VolleyRequest.RequestPost(mContext, "https://api.example/index.php/index/app/quxiao", "quxiao", map,
                new VolleyInterface(mContext) {
                    @Override
                    public void onMySuccess(String result) {
                        Log.e("LoginActivity", result);
                        try {
                            // Dismissing before parsing closes the loading dialog even when the
                            // JSON is malformed and the catch below takes over.
                            WoDeJieDanListAdapter.this.dialog.dismiss();
                            QuXiaoBean baseRespose = new Gson().fromJson(result, QuXiaoBean.class);
                            EasyToast.showShort(WoDeJieDanListAdapter.this.mContext, baseRespose.getMsg());
                            // Only code "0" removes the row; any other code just shows the
                            // returned msg. notifyDataSetChanged redraws the whole list, which
                            // also rebinds the shifted rows with their new positions.
                            if (baseRespose.getCode().equals("0")) {
                                datas.remove(position);
                                notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        // On network failure the row stays and a generic error string from
                        // resources is shown.
                        WoDeJieDanListAdapter.this.dialog.dismiss();
                        EasyToast.showShort(WoDeJieDanListAdapter.this.mContext,
                                WoDeJieDanListAdapter.this.mContext.getResources().getString(R.string.internal_error));
                        error.printStackTrace();
                    }
                });
    }
}
