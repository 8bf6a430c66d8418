/*
 * Fetches both question groups with one POST to the wenti endpoint and gives each group its own
 * adapter on its own vertical list. Nothing is paged: a reply with code "0" replaces both adapters
 * at once. Any other code toasts the server's message, and a parse failure or network error toasts
 * a generic error. The loading dialog is made in initData, shown before the request, and dismissed
 * first in either callback.
 */
package com.telriro.mizhuan.Activity;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.telriro.mizhuan.Adapter.ChangJianWenTiListAdapter;
import com.telriro.mizhuan.Adapter.ShenHeWenTiListAdapter;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.Bean.WenTiBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;

import java.util.HashMap;

// FAQ: 常见问题 and 审核问题; tapping a row expands its answer
public class ChangJianWTListActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.rv_changjian)
    RecyclerView rvChangjian;
    @BindView(R.id.rv_shenhe)
    RecyclerView rvShenhe;

    private Dialog dialog;

    @Override
    protected int setthislayout() {
        return R.layout.activity_changjianwt_list;
    }

    @Override
    protected void initview() {
        rvChangjian.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is turned off on both lists, so neither takes part in nested scrolling
        // with a parent.
        rvChangjian.setNestedScrollingEnabled(false);
        rvShenhe.setLayoutManager(new LinearLayoutManager(context));
        rvShenhe.setNestedScrollingEnabled(false);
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
            getWenTi();
        } else {
            EasyToast.showShort(context, R.string.Networkexception);
        }
    }

    private void getWenTi() {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("uid", App.context.getUid());
        VolleyRequest.RequestPost(context, "https://api.taskapp.example/index.php/index/app/wenti", "wenti", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                // Dismissed before parsing, so the dialog closes on every reply, even one that
                // throws below.
                dialog.dismiss();
                try {
                    WenTiBean bean = new Gson().fromJson(result, WenTiBean.class);
                    if ("0".equals(bean.getCode())) {
                        // The changjin and shenhe arrays of the same data object feed the two
                        // lists. If data is missing, the call throws and the catch shows the
                        // generic error.
                        rvChangjian.setAdapter(new ChangJianWenTiListAdapter(bean.getData().getChangjin(), context));
                        rvShenhe.setAdapter(new ShenHeWenTiListAdapter(bean.getData().getShenhe(), context));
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
