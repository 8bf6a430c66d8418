/*
 * Lists a user's friends in a RecyclerView and lets each row follow or unfollow that person.
 * onBindViewHolder fills the avatar, nickname and time, and labels the button from the entry's
 * guanzhu flag. The button's click uses the same flag to pick getGzUser or GetQxgzuser. Both
 * methods send a signed POST through Volley. When the reply parses with code "0", they flip the
 * entry's flag and call notifyDataSetChanged, which rebinds the rows so the button label follows.
 * The list is shared with callers through getDatas and grown by setDatas.
 */
package com.telriro.mizhuan.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Bean.FriendsBean;
import com.telriro.mizhuan.Bean.GzUserBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.UrlUtils;
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserFriendSListAdapter extends RecyclerView.Adapter<UserFriendSListAdapter.ViewHolder> {
    private ArrayList<FriendsBean.DataBean> datas = null;
    Context mContext;

    /**
     * The list is cast, so it must be an ArrayList or null; null becomes an empty list. A given
     * list is kept, not copied, so outside changes to it show up in the rows.
     */
    public UserFriendSListAdapter(List<FriendsBean.DataBean> datas, Context mContext) {
        this.datas = (ArrayList<FriendsBean.DataBean>) datas;
        if (this.datas == null) {
            this.datas = new ArrayList<>();
        }
        this.mContext = mContext;
    }

    public ArrayList<FriendsBean.DataBean> getDatas() {
        return datas;
    }

    /**
     * Adds to the end; null or empty input changes nothing. The RecyclerView is not notified here.
     */
    public void setDatas(ArrayList<FriendsBean.DataBean> datas) {
        if (datas==null||datas.size()==0){
            return;
        }else {
            this.datas.addAll(datas);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_user_friend, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String HeadPicUrl = UrlUtils.getUploadImageUrl(datas.get(position).getHeadpic());
        holder.SimpleDraweeView.setImageURI(HeadPicUrl);
        holder.tvName.setText(datas.get(position).getNickname());
        holder.tvTime.setText(datas.get(position).getAddtime());
        // A flag of "0" means not followed, so the button offers 关注; any other value makes it
        // offer 取消关注.
        if (datas.get(position).getGuanzhu().equals("0")){
            holder.btnGuanzhu.setText("关注");
        }else {
            holder.btnGuanzhu.setText("取消关注");
        }
        holder.btnGuanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read again at click time, so once a successful request flips it, the
                // next click takes the other branch.
                if (datas.get(position).getGuanzhu().equals("0")){
                    getGzUser(datas.get(position).getUid(),position);
                }else {
                    GetQxgzuser(datas.get(position).getUid(),position);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.SimpleDraweeView)
        SimpleDraweeView SimpleDraweeView;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.btn_guanzhu)
        Button btnGuanzhu;
        @BindView(R.id.fl_item)
        LinearLayout flItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView); //view注解
        }
    }

    /**
     * 关注用户
     */
    private void getGzUser(String fuid, final int position) {
        Map<String, String> params = new HashMap<String, String>(1);
        // The timestamp is in tenths of a second: 123456 ms gives 1234 after integer division.
        long time = System.currentTimeMillis() / 100;
        // The sign is Utils.md5 of the uid, this same timestamp and a fixed suffix joined
        // together. The uid and time sent below must therefore be the ones used here.
        params.put("sign", Utils.md5(App.context.getUid() + time + "SIGN_SALT_PLACEHOLDER"));
        params.put("timestamp", String.valueOf(time));
        params.put("uid", App.context.getUid());
        params.put("fuid", fuid);
        Log.e("userrenwu", "params:" + params);
        // The reply arrives in onMySuccess as a raw string, or onMyError is called on failure.
        VolleyRequest.RequestPost(mContext, "https://api.taskapp.example/index.php/index/app/gzuser", "gzuser", params, new VolleyInterface(mContext) {
            @Override
            public void onMySuccess(String result) {
                try {
                    Log.e("userrenwu", result.toString());
                    // The server message is shown whatever the code. Parse errors, and a reply
                    // with no code, end in the catch and are only printed.
                    GzUserBean bean = new Gson().fromJson(result, GzUserBean.class);
                    EasyToast.showShort(mContext, bean.getMsg());
                    // Only code "0" counts as success. In that case the entry is marked as
                    // followed and every row is rebound.
                    if (bean.getCode().equals("0")) {
                        datas.get(position).setGuanzhu("1");
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // A network failure leaves the flag unchanged and shows the generic internal_error
                // text.
                EasyToast.showShort(mContext, mContext.getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });
    }

    /**
     * 取消关注用户
     */
    private void GetQxgzuser(String fuid, final int position) {
        // Uses the same signing and parameters as getGzUser; only the endpoint and the flag set on
        // success differ.
        Map<String, String> params = new HashMap<String, String>(1);
        long time = System.currentTimeMillis() / 100;
        params.put("sign", Utils.md5(App.context.getUid() + time + "SIGN_SALT_PLACEHOLDER"));
        params.put("timestamp", String.valueOf(time));
        params.put("uid", App.context.getUid());
        params.put("fuid", fuid);
        Log.e("userrenwu", "params:" + params);
        VolleyRequest.RequestPost(mContext, "https://api.taskapp.example/index.php/index/app/qxgzuser", "qxgzuser", params, new VolleyInterface(mContext) {
            @Override
            public void onMySuccess(String result) {
                try {
                    Log.e("userrenwu", result.toString());
                    GzUserBean bean = new Gson().fromJson(result, GzUserBean.class);
                    EasyToast.showShort(mContext, bean.getMsg());
                    if (bean.getCode().equals("0")) {
                        // Success marks the entry as not followed, so rebinding shows 关注 again.
                        datas.get(position).setGuanzhu("0");
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                EasyToast.showShort(mContext, mContext.getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });
    }
}
