/*
 * Shows one report and how it was handled. initview reads jid; initData builds the loading dialog
 * and, if online, posts uid and jid to chuliyijian. A reply with code "0" fills the title,
 * description, optional picture, state and result text. Any other code toasts the server's message
 * and leaves the views as laid out.
 */
package com.telriro.mizhuan.Activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.Bean.ChuLiYiJianBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.UrlUtils;
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;

import java.util.HashMap;

// handling result of the report on the taking "jid"
public class ChuLiYiJianActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.tv_task_title)
    TextView tvTaskTitle;
    @BindView(R.id.tv_miaoshu)
    TextView tvMiaoshu;
    @BindView(R.id.sdv_pic)
    SimpleDraweeView sdvPic;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_chuli)
    TextView tvChuli;

    private Dialog dialog;
    /**
     * Read from the intent in initview and sent unchanged. If the extra is absent, it is null when
     * the request parameters are built.
     */
    private String jid;

    @Override
    protected int setthislayout() {
        return R.layout.activity_chuliyijian;
    }

    @Override
    protected void initview() {
        jid = getIntent().getStringExtra("jid");
    }

    @Override
    protected void initListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        dialog = Utils.showLoadingDialog(context);
        if (Utils.isConnected(context)) {
            dialog.show();
            getChuLi();
        } else {
            EasyToast.showShort(context, R.string.Networkexception);
        }
    }

    private void getChuLi() {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("uid", App.context.getUid());
        params.put("jid", jid);
        VolleyRequest.RequestPost(context, "https://api.taskapp.example/index.php/index/app/chuliyijian", "chuliyijian", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                // Dismissed ahead of parsing, so even a reply that fails to parse closes the
                // dialog.
                dialog.dismiss();
                try {
                    ChuLiYiJianBean bean = new Gson().fromJson(result, ChuLiYiJianBean.class);
                    if ("0".equals(bean.getCode())) {
                        ChuLiYiJianBean.DataBean data = bean.getData();
                        tvTaskTitle.setText(data.getTitle());
                        tvMiaoshu.setText(data.getMiaoshu());
                        // An empty picture value hides the image view. Otherwise the view is shown
                        // and loaded from the value UrlUtils.getUploadImageUrl returns for it.
                        if (TextUtils.isEmpty(data.getPic())) {
                            sdvPic.setVisibility(View.GONE);
                        } else {
                            sdvPic.setVisibility(View.VISIBLE);
                            sdvPic.setImageURI(UrlUtils.getUploadImageUrl(data.getPic()));
                        }
                        // Only the exact string "1" counts as handled. "0", any other value, or a
                        // missing state all show 待处理.
                        tvState.setText("1".equals(data.getState()) ? "已处理" : "待处理");
                        // An empty or missing handling result is replaced by fixed placeholder
                        // text, so the field never appears blank.
                        tvChuli.setText(TextUtils.isEmpty(data.getChuli()) ? "暂无处理结果" : data.getChuli());
                    } else {
                        EasyToast.showShort(context, bean.getMsg());
                    }
                } catch (Exception e) {
                    EasyToast.showShort(context, R.string.internal_error);
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                dialog.dismiss();
                EasyToast.showShort(context, R.string.internal_error);
                error.printStackTrace();
            }
        });
    }
}
