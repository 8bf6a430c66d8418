/*
 * Shows one submitted task record at a time for review, pages through records fetched ten per
 * page, and posts approve or reject decisions. The starting page and position come from the launch
 * intent. getNewsList loads a page into jiedanList, and setJiedanInfo renders the record at index.
 * The previous and next buttons move index within the page, or change pageIndex and reload; a
 * successful decision from getShenHeTong counts the record as audited and advances. One shared
 * loading dialog is shown before each request and dismissed in its callbacks, while the intent's
 * state value decides which action areas are visible.
 */
package com.telriro.mizhuan.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.telriro.mizhuan.Adapter.WanChengPingZhengDetailAdapter;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.Bean.JieDanDescBean;
import com.telriro.mizhuan.Bean.ShenHeTongBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.UrlUtils;
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.View.CommomDialog;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WanChengPingZhengDetailActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_back)
    FrameLayout rlBack;
    @BindView(R.id.rv_msg_list_list)
    RecyclerView rvMsgListList;

    @BindView(R.id.tv_cancle)
    LinearLayout tvCancle;
    @BindView(R.id.tv_submit)
    LinearLayout tvSubmit;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.LL_empty)
    RelativeLayout LLEmpty;
    @BindView(R.id.tv_empty_message)
    TextView tvEmptyMessage;
    @BindView(R.id.cancel_sh)
    TextView cancelSh;
    @BindView(R.id.submit_sh)
    TextView submitSh;
    @BindView(R.id.et_content_sh)
    EditText etContentSh;
    @BindView(R.id.fl_sh)
    FrameLayout flSh;
    @BindView(R.id.tv_previous)
    LinearLayout tvPrevious;
    @BindView(R.id.tv_next)
    LinearLayout tvNext;

    @BindView(R.id.sdv_user_image)
    SimpleDraweeView sdvUserImage;
    @BindView(R.id.ll_operation_layer)
    LinearLayout llOperationLayer;
    @BindView(R.id.tv_user_nick_name)
    TextView tvUserNickName;
    @BindView(R.id.tv_user_submit_date)
    TextView tvUserSubmitDate;
    @BindView(R.id.tv_user_create_date)
    TextView tvUserCreateDate;
    @BindView(R.id.tv_task_finish_num)
    TextView tvTaskFinishNum;
    @BindView(R.id.tv_task_audit_num)
    TextView tvTaskAuditNum;
    @BindView(R.id.ll_task_process_desc)
    LinearLayout llTaskProcessDesc;

    /**
     * Single loading dialog shared by every request. It is null until initData creates it, and the
     * click handlers call show on it.
     */
    private Dialog dialog;
    private LinearLayoutManager line;
    private WanChengPingZhengDetailAdapter adapter;
    private String fid;
    private String state;
    /**
     * pageIndex is the zero-based page sent to the server; index is the position of the shown
     * record inside jiedanList.
     */
    private int pageIndex = 0;
    private int index = 0;

    /**
     * Counts taken from the server on each successful page load. auditedNum counts decisions made
     * since that load and is reset to 0 on each one, so the shown counts change without
     * refetching.
     */
    private int finishNum;
    private int auditNum;

    /**
     * True when the last load returned exactly ten records, which is taken to mean another page
     * may follow. A shorter page ends forward paging.
     */
    private boolean hasMoreResult = false;
    private int auditedNum;

    /**
     * Records of the current page. Null until a page loads successfully, and replaced on each
     * later load.
     */
    private List<JieDanDescBean.DataBean.JieDanBean> jiedanList;

    @Override
    protected int setthislayout() {
        return R.layout.activity_wcpz_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes the analytics session in step with the activity lifecycle.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void initData() {
        // Created once and reused on later calls.
        if (dialog == null) {
            dialog = Utils.showLoadingDialog(context);
        }
        // Without a connection no request is made and only a toast is shown.
        if (Utils.isConnected(context)) {
            dialog.show();
            // back=false keeps the index taken from the intent instead of jumping to the last
            // record.
            getNewsList(false);
        } else {
            EasyToast.showShort(context, R.string.Networkexception);
        }

    }

    @Override
    protected void initview() {
        line = new LinearLayoutManager(context);
        line.setOrientation(LinearLayoutManager.VERTICAL);
        rvMsgListList.setLayoutManager(line);
        rvMsgListList.setItemAnimator(new DefaultItemAnimator());
        fid = getIntent().getStringExtra("id");
        state = getIntent().getStringExtra("state");
        // 位置按每页 10 条拆分为页码和页内下标
        int position = getIntent().getIntExtra("pos", 0);
        // For example, pos 23 gives pageIndex 2 and index 3. A pos of zero or less leaves both at
        // 0.
        if (position > 0) {
            pageIndex = position / 10;
            index = position % 10;
        }
        // State "2" keeps the approve/reject layer but hides the previous button. "3" and any
        // other value hide the operation layer. The process description is hidden in every branch.
        if ("2".equals(state)) {
            llTaskProcessDesc.setVisibility(View.GONE);
            tvPrevious.setVisibility(View.GONE);
        } else if ("3".equals(state)) {
            llOperationLayer.setVisibility(View.GONE);
            llTaskProcessDesc.setVisibility(View.GONE);
        } else {
            llOperationLayer.setVisibility(View.GONE);
            llTaskProcessDesc.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flSh.setVisibility(View.VISIBLE);
            }
        });

        cancelSh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flSh.setVisibility(View.GONE);
            }
        });

        submitSh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank reason is refused, and the field's hint text is reused as the toast
                // message.
                if (TextUtils.isEmpty(etContentSh.getText().toString().trim())) {
                    EasyToast.showShort(context, etContentSh.getHint().toString().trim());
                    return;
                }
                flSh.setVisibility(View.GONE);
                dialog.show();
                // Type "2" sends a rejection together with the typed reason.
                getShenHeTong("2");
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new CommomDialog(context, R.style.dialog, "确认通过此用户提交凭证？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            // The listener's dialog parameter shadows the loading-dialog field,
                            // hence the qualified reference here.
                            WanChengPingZhengDetailActivity.this.dialog.show();
                            // Approval sends type "1". The content parameter still carries
                            // whatever text is in the reason field.
                            getShenHeTong("1");
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).setTitle("温馨提示").show();
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNextRecord();
            }
        });

        tvPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPreviousRecord();
            }
        });

    }

    private void getPreviousRecord() {
        // Already on the first record of the first page, so there is nothing to move back to.
        if (index <= 0 && pageIndex == 0) {
            EasyToast.showShort(context, "当前为第一个，没有上一个哦");
            return;
        }
        // At the start of a later page, the previous page is fetched with back=true, which puts
        // index on its last record. For example, pageIndex 2 and index 0 fetch page 1 and land on
        // index 9 for a full page.
        if (pageIndex > 0 && index == 0) {
            pageIndex--;
            dialog.show();
            getNewsList(true);
            return;
        }

        // Otherwise the step back stays within the loaded page.
        index--;
        setJiedanInfo();
    }

    private void getNextRecord() {
        // On the last record of a full page, the next page is fetched from index 0. hasMoreResult
        // only becomes true in the same load that sets jiedanList, so the list is non-null
        // whenever this size() is reached.
        if (hasMoreResult && (index + 1) == jiedanList.size()) {
            pageIndex++;
            index = 0;
            dialog.show();
            getNewsList(false);
            return;
        }
        // index may step one past the end. For a last page of 7 records, index 6 becomes 7, and
        // setJiedanInfo then shows the empty view.
        if (jiedanList != null && index < jiedanList.size()) {
            index++;
            setJiedanInfo();
        }
    }

    private void setEmptyView() {
        LLEmpty.setVisibility(View.VISIBLE);
        // At page 0, index 0 the layout's own message stays. After any paging it is replaced with
        // the no-more-tasks text.
        if (index > 0 || pageIndex > 0) {
            tvEmptyMessage.setText("没有新的审核任务了，请重新点击审核");
        }
    }

    private void setJiedanInfo() {
        // Also covers index stepping past the end after the final record.
        if (jiedanList == null || jiedanList.size() == 0 || index >= jiedanList.size()) {
            setEmptyView();
            return;
        }
        JieDanDescBean.DataBean.JieDanBean jiedanBean = jiedanList.get(index);
        // 只保留类型为 5 和 6 的步骤
        if (jiedanBean.getDetail() != null) {
            // Removes entries in place from the list held in jiedanList, so revisiting a record
            // filters an already filtered list with the same result.
            for (Iterator<JieDanDescBean.DataBean.JieDanBean.BuzhouBean> i = jiedanBean.getDetail().iterator(); i.hasNext(); ) {
                JieDanDescBean.DataBean.JieDanBean.BuzhouBean buzhou = i.next();
                if (!buzhou.getItemType().equals("5") && !buzhou.getItemType().equals("6")) {
                    i.remove();
                }
            }
        }
        // A new adapter is built for each shown record.
        adapter = new WanChengPingZhengDetailAdapter(jiedanBean.getDetail(), context);
        rvMsgListList.setAdapter(adapter);
        // For example, finishNum 5, auditNum 8 and auditedNum 2 display 7 and 6: each decision
        // since the last load moves one record from pending to finished.
        tvTaskFinishNum.setText(String.valueOf(finishNum + auditedNum) + "个");
        tvTaskAuditNum.setText(String.valueOf(auditNum - auditedNum) + "个");
        tvUserNickName.setText(jiedanBean.getNickname() + "（UID：" + jiedanBean.getDisplayid() + "）");
        tvUserCreateDate.setText("报名时间：" + jiedanBean.getAddtime());
        tvUserSubmitDate.setText("提交时间：" + jiedanBean.getYztime());
        // headpic is turned into a full image URL by UrlUtils before loading.
        sdvUserImage.setImageURI(UrlUtils.getUploadImageUrl(jiedanBean.getHeadpic()));
    }

    private String getJieDanId() {
        // When there is no current record this returns an empty string, and the decision request
        // is still sent with that jid.
        if (jiedanList == null || index >= jiedanList.size()) {
            return "";
        }
        return String.valueOf(jiedanList.get(index).getId());
    }

    /**
     * 提交审核结果
     *
     * @param type 审核类型，1：通过，2：不通过
     */
    private void getShenHeTong(String type) {
        // The timestamp is in tenths of a second. The same value feeds the sign and the timestamp
        // parameter, so both must come from this one variable.
        long currentTimeMillis = System.currentTimeMillis() / 100;
        // The sign is the MD5 of uid, timestamp and a fixed suffix joined as text.
        String token = App.context.getUid() + currentTimeMillis + "SIGN_SECRET_PLACEHOLDER";

        HashMap<String, String> params = new HashMap<String, String>(2);
        params.put("uid", App.context.getUid());
        params.put("timestamp", String.valueOf(currentTimeMillis));
        params.put("sign", Utils.md5(token));
        params.put("type", type);
        params.put("content", etContentSh.getText().toString().trim());
        params.put("jid", getJieDanId());
        Log.e("jiedandesc", "params:" + params);


        VolleyRequest.RequestPost(context, "https://api.taskapp.example/index.php/index/app/shenhetong", "shenhetong", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                try {
                    dialog.dismiss();

                    Log.e("jiedandesc", result.toString());


                    // 接收参数
                    Gson gson = new Gson();
                    ShenHeTongBean bean = gson.fromJson(result, ShenHeTongBean.class);
                    EasyToast.showShort(context, bean.getMsg());
                    // The code is compared as text, so either a numeric or a string 0 matches. On
                    // success the record counts as audited and getNextRecord moves on, fetching
                    // the next page if needed. Any other code only shows the server's message.
                    if ("0".equals(String.valueOf(bean.getCode()))) {
                        auditedNum++;
                        getNextRecord();
                    }

                } catch (Exception e) {
                    // The loading dialog was already dismissed at the top of the callback before
                    // parsing.
                    EasyToast.showShort(context, getResources().getString(R.string.internal_error));
                    e.printStackTrace();

                }
            }

            @Override
            public void onMyError(VolleyError error) {
                dialog.dismiss();
                EasyToast.showShort(context, getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }

        });
    }


    private void getNewsList(final boolean back) {
        HashMap<String, String> params = new HashMap<String, String>(1);
        // Signed the same way as getShenHeTong.
        long currentTimeMillis = System.currentTimeMillis() / 100;
        String token = App.context.getUid() + currentTimeMillis + "SIGN_SECRET_PLACEHOLDER";
        params.put("uid", App.context.getUid());
        params.put("sign", Utils.md5(token));
        params.put("timestamp", String.valueOf(currentTimeMillis));
        // A page size of 10 must match the /10 and %10 split in initview and the ten-record test
        // for hasMoreResult.
        params.put("pageindex", String.valueOf(pageIndex));
        params.put("pagesize", String.valueOf(10));
        params.put("state", state);
        params.put("rid", fid);


        VolleyRequest.RequestPost(context, "https://api.taskapp.example/index.php/index/app/getjiedan", "getjiedan", params, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                try {
                    dialog.dismiss();
                    // 接收参数
                    Gson gson = new Gson();
                    JieDanDescBean bean = gson.fromJson(result, JieDanDescBean.class);
                    if ("0".equals(String.valueOf(bean.getCode()))) {
                        // Counts are fresh from the server, so decisions counted against the
                        // previous page are dropped.
                        auditedNum = 0;
                        finishNum = Integer.valueOf(bean.getData().getFinishcount());
                        auditNum = Integer.valueOf(bean.getData().getAuditcount());
                        int length = bean.getData() == null || bean.getData().getJiedan() == null ? 0 : bean.getData().getJiedan().size();
                        // For example, 10 records means another page may exist; 7 means this is
                        // the last.
                        hasMoreResult = length == 10;
                        if (back) {
                            // A backward load lands on the page's last record. An empty page gives
                            // -1, but setJiedanInfo then shows the empty view because the list is
                            // empty.
                            index = length - 1;
                        }
                        jiedanList = bean.getData() == null ? null : bean.getData().getJiedan();
                        setJiedanInfo();
                    } else {
                        // A non-zero code leaves the current record list untouched and shows the
                        // empty view.
                        setEmptyView();
                    }
                } catch (Exception e) {
                    setEmptyView();
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                dialog.dismiss();
                // 翻页失败：退回翻页前的页码和下标
                if (jiedanList != null) {
                    if (back) {
                        pageIndex++;
                    } else {
                        pageIndex--;
                        index = jiedanList.size() - 1;
                    }
                }
                EasyToast.showShort(context, getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }

        });

    }


}
