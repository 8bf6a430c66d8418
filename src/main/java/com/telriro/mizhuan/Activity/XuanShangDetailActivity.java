/*
 * Shows one published reward task, identified by the "id" intent extra, and lets its owner manage
 * it. On start it shows a shared loading dialog and sends two POST requests: one loads the task
 * detail, which fills the screen and caches counts, price, title and state, and one loads the fee
 * rate. Pull-to-refresh reloads only the detail. The pause, re-list, take-down and edit actions
 * are gated on the cached taskState and counts and update them from server replies. The two popups
 * use the cached price, count and fee rate to preview the extra cost, then submit through
 * adjustRenwuPriceAndNum, which reloads the detail on success.
 */
package com.telriro.mizhuan.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Base.BaseActivity;
import com.telriro.mizhuan.Bean.FbFeiLvBean;
import com.telriro.mizhuan.Bean.MyFaBuDetailBean;
import com.telriro.mizhuan.Bean.RenwuOpetaionBean;
import com.telriro.mizhuan.Bean.ZanTingBean;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.UrlUtils;
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.View.CommomDialog;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;

import gorden.refresh.JRefreshLayout;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.HashMap;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

public class XuanShangDetailActivity extends BaseActivity {

    /**
     * ButterKnife fills each annotated view field from the detail layout when ButterKnife.bind
     * runs in onCreate; before that call these fields are null.
     */
    @BindView(R.id.rl_back)
    FrameLayout rlBack;

    @BindView(R.id.tv_add_num)
    TextView tvAddNum;

    @BindView(R.id.tv_add_price)
    TextView tvAddPrice;

    @BindView(R.id.img_ding)
    ImageView ivDingFlag;

    @BindView(R.id.img_tui)
    ImageView ivTuiFlag;

    @BindView(R.id.img_bao)
    ImageView ivBaoFlag;

    @BindView(R.id.tv_task_zd_time)
    TextView tvTaskZdTime;

    @BindView(R.id.btn_task_xiajia)
    LinearLayout btnTaskXiajia;

    @BindView(R.id.btn_task_share)
    LinearLayout btnTaskShare;

    @BindView(R.id.btn_task_modify)
    LinearLayout btnTaskModify;

    @BindView(R.id.sdv_task_image)
    SimpleDraweeView sdvTaskImage;

    @BindView(R.id.tv_task_title)
    TextView tvTaskTitle;

    @BindView(R.id.tv_task_process_desc)
    TextView tvTaskProcessDesc;

    @BindView(R.id.tv_task_type)
    TextView tvTaskType;

    @BindView(R.id.tv_task_price)
    TextView tvTaskPrice;

    @BindView(R.id.tv_task_money)
    TextView tvTaskMoney;

    @BindView(R.id.tv_task_xiangmu)
    TextView tvTaskXiangMu;

    @BindView(R.id.tv_task_getnum)
    TextView tvTaskGetNum;

    @BindView(R.id.tv_task_lastnum)
    TextView tvTaskLastNum;

    @BindView(R.id.tv_task_tuijian_time)
    TextView tvTaskTjTime;

    @BindView(R.id.tv_task_shenhe_num)
    TextView tvTaskShenheNum;

    @BindView(R.id.tv_task_uncommit_num)
    TextView tvTaskUncommitNum;

    @BindView(R.id.tv_task_failed_num)
    TextView tvTaskFailedNum;

    @BindView(R.id.btn_task_pause)
    LinearLayout btnTaskPause;

    @BindView(R.id.btn_task_shangjia)
    LinearLayout btnTaskShangjia;

    @BindView(R.id.btn_task_uncommit)
    LinearLayout btnTaskUncommit;

    @BindView(R.id.btn_task_shenhen)
    LinearLayout btnTaskShenhen;

    @BindView(R.id.btn_task_finish)
    LinearLayout btnTaskFinish;

    @BindView(R.id.btn_task_failed)
    LinearLayout btnTaskFailed;

    @BindView(R.id.refreshLayout_work)
    JRefreshLayout refreshLayoutWork;

    @BindView(R.id.ll_fabu_item)
    LinearLayout llFabuItem;

    /**
     * Loading dialog created in initData. Request paths show it before they send and their
     * callbacks dismiss it, so every request on this screen shares this one instance.
     */
    private Dialog dialog;
    /**
     * Holds whichever popup is open, price or count. It is set when a popup opens and nulled on
     * cancel, after a successful adjustment and in onDestroy; the submit handlers read their views
     * back through it.
     */
    private QuickPopup taskPopupWindow;
    /**
     * Request code for the edit screen; onActivityResult acts only on results that carry this
     * code.
     */
    public static final int XUANSHANG_EDIT_REQUEST = 1099;
    /**
     * Fee-rate reply, null until getFabuFeilv succeeds. While it is null, both popups preview a
     * service fee of zero.
     */
    private FbFeiLvBean fbFeiLvBean;
    /**
     * Compared only with "3": re-list, edit and take-down need that value. It is set from the
     * detail, pause/resume and take-down replies, and set to "0" after an edit returns.
     */
    private String taskState;   //状态 3/暂停中
    /**
     * Task id read from the "id" extra; every request sends it as "rid" and every child screen
     * gets it as "id".
     */
    private String fid;
    /**
     * Stays null until the first successful detail load. The two popup click handlers check it, so
     * a popup never opens before there is data to fill it.
     */
    private String taskTotalNum;
    /**
     * This field and the next are compared with the literal "0" as strings. A value such as "00"
     * would still block editing and take-down.
     */
    private String taskNeedAuditNum;
    private String taskNeedCommitNum;
    /**
     * Title and price are kept for showShare, which puts them into the shared link and its title
     * text.
     */
    private String taskTitle;
    private String taskPrice;
    @Override
    protected int setthislayout() {
        // Layout resource handed to BaseActivity through this hook.
        return R.layout.activity_xuan_shang_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the content view already exists when the fields are bound.
        ButterKnife.bind(this);
    }

    @Override
    protected void initview() {
        // Read before any request is built, because every request uses this id.
        fid = getIntent().getStringExtra("id");
        // A pull refresh reloads the detail only; the fee rate from initData is kept.
        refreshLayoutWork.setJRefreshListener(new JRefreshLayout.JRefreshListener() {
            @Override
            public void onRefresh(JRefreshLayout mJrefreshLayout) {
                getMyFabuDetail();
            }
        });
    }

    @Override
    protected void initListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llFabuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the task card opens the general task page for the same id.
                startActivity(new Intent(context, RenWuDetailActivity.class)
                        .putExtra("id", fid));
            }
        });

        tvAddNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //详情未加载时没有数量可调整
                if (taskTotalNum != null) {
                    showAddNumPopupWindow();
                }
            }
        });
        tvAddPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the count popup: a popup needs the loaded total.
                if (taskTotalNum != null) {
                    showAddPricePopupWindow();
                }
            }
        });

        btnTaskPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed whether or not the user confirms; only a confirm sends
                // type "1" to getZanTing.
                new CommomDialog(context, R.style.dialog, "你确定要暂停此任务?", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                        if (confirm) {
                            getZanTing(fid, "1");
                        }
                    }
                }).show();
            }
        });
        btnTaskShangjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-listing is allowed only from state "3". Any other state shows a toast that
                // includes the raw state value.
                if(!"3".equals(taskState)){
                    EasyToast.showShort(context,"非法状态{state:"+taskState+"}，不支持上架！");
                }else {
                    new CommomDialog(context, R.style.dialog, "你确定要上架此任务吗?", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                            if (confirm) {
                                // Type "2" is the re-list request; on success getZanTing swaps the
                                // buttons back.
                                getZanTing(fid, "2");
                            }
                        }
                    }).show();
                }
            }
        });
        btnTaskModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order (state "3", then no tasks under audit, then none awaiting
                // submission), and the first one that fails shows its toast and stops.
                if(!"3".equals(taskState)){
                    EasyToast.showShort(context,"请先暂停再修改！");
                }else if (!"0".equals(taskNeedAuditNum)) {
                    EasyToast.showShort(context,"有审核中任务，暂时不能修改！");
                } else if (!"0".equals(taskNeedCommitNum)) {
                    EasyToast.showShort(context,"有待提交任务，暂时不能修改！");
                }else {
                    // Opens the publish screen in edit mode for this task; the reply arrives in
                    // onActivityResult with XUANSHANG_EDIT_REQUEST.
                    startActivityForResult(new Intent(context, FaBuRenWuActivity.class)
                            .putExtra("task_pos", "1")
                            .putExtra("task_type", "edit")
                            .putExtra("task_paid", true)
                            .putExtra("task_id", fid), XUANSHANG_EDIT_REQUEST);
                }

            }
        });
        btnTaskXiajia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Take-down uses the same three gates, in the same order, as editing.
                if(!"3".equals(taskState)){
                    EasyToast.showShort(context,"下架前请先暂停！");
                }else if(!"0".equals(taskNeedAuditNum)){
                    EasyToast.showShort(context,"有审核中任务，暂时不能下架！");
                }else if(!"0".equals(taskNeedCommitNum)){
                    EasyToast.showShort(context,"有待提交任务，暂时不能下架！");
                }else {
                    new CommomDialog(context, R.style.dialog, "您确定下架此任务吗？",
                            new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    // Both branches dismiss the confirm dialog. Only the confirmed
                                    // branch shows the loading dialog, which the callbacks of
                                    // quXiaoFabu dismiss.
                                    if (!confirm) {
                                        dialog.dismiss();
                                    } else {
                                        dialog.dismiss();
                                        // The callback parameter named dialog hides the field, so
                                        // the outer class name is needed to reach the loading
                                        // dialog.
                                        XuanShangDetailActivity.this.dialog.show();
                                        quXiaoFabu(fid);
                                    }
                                }
                            })
                            .setTitle("提示").show();
                }
            }
        });
        btnTaskShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare();
            }
        });
        btnTaskUncommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The four submission buttons differ only in the "state" extra: "1" here, "3" and
                // "4" below open the same list screen, and "2" opens the detail screen.
                startActivity(new Intent(context, WanChengPingZhengListActivity.class).putExtra("id",fid).putExtra("state","1"));
            }
        });
        btnTaskShenhen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // State "2" goes to the detail screen rather than the list screen.
                startActivity(new Intent(context, WanChengPingZhengDetailActivity.class)
                        .putExtra("id",fid)
                        .putExtra("state","2"));
            }
        });
        btnTaskFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, WanChengPingZhengListActivity.class).putExtra("id",fid).putExtra("state","3"));
            }
        });
        btnTaskFailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, WanChengPingZhengListActivity.class).putExtra("id",fid).putExtra("state","4"));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closes an open popup before the activity is torn down, so the popup does not outlive the
        // window it is shown over.
        if (taskPopupWindow != null) {
            taskPopupWindow.dismiss();
            taskPopupWindow = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Created before the requests start because their callbacks call dismiss on it.
        dialog= Utils.showLoadingDialog(context);
        dialog.show();
        // Both requests run at once and both success callbacks dismiss the same dialog, so
        // whichever returns first closes it.
        getMyFabuDetail();
        getFabuFeilv();
    }

    /**
     * Sends the take-down request for taskID. A reply with code "0" stores the returned state;
     * every reply shows its message.
     */
    private void quXiaoFabu(final String taskID){
        // Current time in units of 100 ms: for example 1,234,567 ms becomes 12,345. It is sent as
        // "timestamp" together with the sign built from it.
        long timestamp=System.currentTimeMillis() / 100;
        // The sign is Utils.md5 of the uid, the timestamp and a fixed suffix joined in that order.
        // The same recipe is used by every signed request here.
        String keyStr=App.context.getUid()+timestamp+"SIGN_SALT_PLACEHOLDER";
        // The 1 is only an initial capacity; the map grows as the entries are added.
        HashMap<String, String> map = new HashMap<>(1);
        map.put("uid",App.context.getUid());
        map.put("sign",Utils.md5(keyStr));
        map.put("timestamp", String.valueOf(timestamp));
        map.put("rid", taskID);

        VolleyRequest.RequestPost(context, "https://api.taskreward.example/index.php/index/app/fabuquxiao", "fabuquxiao", map, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                try{
                    dialog.dismiss();
                    // Code and data are strings in this reply. Code "0" means success and data
                    // carries the new task state.
                    ZanTingBean bean=new Gson().fromJson(result,ZanTingBean.class);
                    EasyToast.showShort(context,bean.getMsg());
                    if(bean.getCode().equals("0")){
                        taskState=bean.getData();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onMyError(VolleyError error) {
                dialog.dismiss();
                EasyToast.showShort(context,context.getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });
    }
    /**
     * Sends pause (type "1") or re-list (type "2") for task rid. On success it stores the returned
     * state and shows whichever of the pause and re-list buttons fits the new state.
     */
    private void getZanTing(final String rid,final String type){
        long timestamp=System.currentTimeMillis() / 100;
        String keyStr=App.context.getUid()+timestamp+"SIGN_SALT_PLACEHOLDER";
        HashMap<String, String> map = new HashMap<>(1);
        map.put("uid",App.context.getUid());
        map.put("sign",Utils.md5(keyStr));
        map.put("timestamp", String.valueOf(timestamp));
        map.put("type",type);
        map.put("rid",rid);
        VolleyRequest.RequestPost(context, "https://api.taskreward.example/index.php/index/app/zanting", "zanting", map, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                try{
                    // The confirm paths that call this method do not show the dialog, so this
                    // dismiss only matters if something else left the dialog open.
                    dialog.dismiss();
                    ZanTingBean bean=new Gson().fromJson(result,ZanTingBean.class);
                    EasyToast.showShort(context,bean.getMsg());
                        if(bean.getCode().equals("0")){
                            taskState=bean.getData();
                            // The button swap follows the requested type, not the returned state:
                            // after a pause only re-list is shown, and after a re-list only pause
                            // is shown.
                            if("1".equals(type)){
                                btnTaskPause.setVisibility(View.GONE);
                                btnTaskShangjia.setVisibility(View.VISIBLE);
                            }else {
                                btnTaskPause.setVisibility(View.VISIBLE);
                                btnTaskShangjia.setVisibility(View.GONE);
                            }
                        }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onMyError(VolleyError error) {
                EasyToast.showShort(context,context.getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });
    }
    /**
     * Loads the task detail with uid and rid only, without a sign. On code "0" it caches the
     * fields the other methods depend on and redraws every label, flag and button.
     */
    private void getMyFabuDetail() {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("uid", App.context.getUid());
        map.put("rid", fid);
        VolleyRequest.RequestPost(context, "https://api.taskreward.example/index.php/index/app/myfabu", "myfabu", map, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                try {
                    // The dialog and the refresh spinner are closed before parsing, so they stop
                    // even when the reply carries an error code.
                    dialog.dismiss();
                    refreshLayoutWork.refreshComplete(true);
                    MyFaBuDetailBean bean = new Gson().fromJson(result, MyFaBuDetailBean.class);
                    // String.valueOf makes this comparison work whatever type getCode returns.
                    if ("0".equals(String.valueOf(bean.getCode()))) {
                        // These cached strings feed the popups (total and price), the edit and
                        // take-down gates (the two counts) and showShare (title and price).
                        taskTotalNum=bean.getData().getNum();
                        taskNeedAuditNum=bean.getData().getNeedaudit();
                        taskNeedCommitNum=bean.getData().getNeedcommit();
                        taskPrice = bean.getData().getPrice();
                        taskTitle=bean.getData().getTitle();
                        sdvTaskImage.setImageURI(UrlUtils.getUploadImageUrl(bean.getData().getHeadpic()));
                        tvTaskTitle.setText(taskTitle);
                        tvTaskType.setText(bean.getData().getClassname());
                        tvTaskXiangMu.setText(bean.getData().getXiangmu());
                        tvTaskMoney.setText("+" + taskPrice);
                        tvTaskPrice.setText(taskPrice);

                        // Combined progress line built from the completed and remaining counts,
                        // which also get their own labels below.
                        tvTaskProcessDesc.setText("已完成: " + bean.getData().getGetnum() + "  剩余数: " + bean.getData().getLastnum());

                        tvTaskZdTime.setText("置顶：" + bean.getData().getZdend());

                        tvTaskLastNum.setText(bean.getData().getLastnum());
                        // The price popup later parses this label as an int to find the finished
                        // count.
                        tvTaskGetNum.setText(bean.getData().getGetnum());
                        tvTaskShenheNum.setText(taskNeedAuditNum);
                        tvTaskUncommitNum.setText(bean.getData().getUncommitcount());
                        tvTaskFailedNum.setText(bean.getData().getFailedcount());

                        // BigDecimal.compareTo returns -1 only when the value is smaller, so the
                        // flag shows when the value is 1000 or more. For example "999.5" hides it
                        // and "1000" shows it.
                        ivBaoFlag.setVisibility(new BigDecimal(bean.getData().getBaozheng()).compareTo(new BigDecimal("1000")) == -1 ? View.GONE : View.VISIBLE);

                        // The pin flag and its end-time label show only when is_ding is "1";
                        // otherwise both are hidden.
                        if ("1".equals(bean.getData().getIs_ding())) {
                            ivDingFlag.setVisibility(View.VISIBLE);
                            tvTaskZdTime.setText("置顶：" + bean.getData().getZdend());
                        } else {
                            ivDingFlag.setVisibility(View.GONE);
                            tvTaskZdTime.setVisibility(View.GONE);
                        }

                        // Recommendation flag and time follow the same rule, using tuijian == "1".
                        if ("1".equals(bean.getData().getTuijian())) {
                            ivTuiFlag.setVisibility(View.VISIBLE);
                            tvTaskTjTime.setText("推荐：" + bean.getData().getTjtime());
                        } else {
                            ivTuiFlag.setVisibility(View.GONE);
                            tvTaskTjTime.setVisibility(View.GONE);
                        }
                        // State "3" shows only the re-list button; any other state shows only the
                        // pause button.
                        taskState=bean.getData().getState();
                        if("3".equals(taskState)){
                            btnTaskShangjia.setVisibility(View.VISIBLE);
                            btnTaskPause.setVisibility(View.GONE);
                        }else {
                            btnTaskShangjia.setVisibility(View.GONE);
                            btnTaskPause.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A non-zero code shows the server message and leaves the earlier cached
                        // values and views unchanged.
                        EasyToast.showShort(context, bean.getMsg());
                    }

                } catch (Exception e) {
                    // A reply that cannot be parsed ends the refresh as failed; the dialog was
                    // already dismissed above.
                    refreshLayoutWork.refreshComplete(false);
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                dialog.dismiss();
                refreshLayoutWork.refreshComplete(false);
                EasyToast.showShort(context, getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });
    }

    /**
     * Type "1" sends the new total count as "num" and type "2" sends the new price as "price"; any
     * other type sends neither. On code "0" it closes the popup and reloads the detail so the new
     * values appear.
     */
    private void adjustRenwuPriceAndNum(final String taskid,final String type,String price,String num){
        long timestamp=System.currentTimeMillis() / 100;
        String keyStr=App.context.getUid()+timestamp+"SIGN_SALT_PLACEHOLDER";
        HashMap<String, String> map = new HashMap<>(1);
        map.put("uid",App.context.getUid());
        map.put("sign",Utils.md5(keyStr));
        map.put("timestamp", String.valueOf(timestamp));
        map.put("rid", taskid);
        if("1".equals(type)){
            //num 追加后数量
            map.put("num", num);
        }
        if("2".equals(type)){
            //price	float	必须	调整后任务价格
            map.put("price", price);
        }

        // The same endpoint handles both adjustments; the server tells them apart by which field
        // is present.
        VolleyRequest.RequestPost(context, "https://api.taskreward.example/index.php/index/app/fabuinc", "fabuinc", map, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                try{
                    dialog.dismiss();
                    RenwuOpetaionBean bean=new Gson().fromJson(result,RenwuOpetaionBean.class);
                    EasyToast.showShort(context,bean.getMsg());
                        if(bean.getCode().equals("0")){
                            // The popup is closed first, so the reload's new totals appear on the
                            // main screen.
                            if(taskPopupWindow!=null){
                                taskPopupWindow.dismiss();
                                taskPopupWindow=null;
                            }
                            getMyFabuDetail();
                        }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onMyError(VolleyError error) {
                dialog.dismiss();
                EasyToast.showShort(context,context.getResources().getString(R.string.internal_error));
                error.printStackTrace();
            }
        });
    }

    /**
     * Builds the raise-price popup. Its watcher previews the extra cost as the price increase
     * times the remaining count, plus the fee on that. Submit checks that the new price is higher
     * and sends a type "2" adjustment.
     */
    private void showAddPricePopupWindow() {
        taskPopupWindow = QuickPopupBuilder.with(context)
                .contentView(R.layout.xuanshang_add_price)
                .setOnConfigApplyListener(new QuickPopupBuilder.OnConfigApplyListener() {
                    @Override
                    public void onConfigApply(QuickPopup popup, QuickPopupConfig config) {
                        TextView curThingNumView = popup.findViewById(R.id.tv_current_num);
                        TextView curThingPriceView = popup.findViewById(R.id.tv_current_price);
                        TextView taskAddPirceView = popup.findViewById(R.id.tv_adjust_price);
                        EditText etRealPriceView = popup.findViewById(R.id.et_final_price);
                        TextView taskAddMoneyView = popup.findViewById(R.id.tv_money_add_price);

                        // 剩余数量 = 任务总数 - 已完成数量
                        int finishedNum = Integer.valueOf(tvTaskGetNum.getText().toString());
                        // taskTotalNum is text from the server, and the click guard ensures it is
                        // not null here.
                        int totalNum = Integer.valueOf(taskTotalNum);
                        // Example: total 100 and finished 40 gives 60 remaining, the count the
                        // price increase applies to.
                        int restTaskTotalNum = totalNum - finishedNum;

                        curThingPriceView.setText(tvTaskPrice.getText().toString());
                        curThingNumView.setText(String.valueOf(restTaskTotalNum));

                        // The watcher keeps the input a valid price and then refreshes the preview
                        // on every change.
                        etRealPriceView.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Keeps at most two digits after the point. For example "1.234"
                                // has 3 digits after index 1, so it is cut to "1.23" and the
                                // cursor moves to the end.
                                if (s.toString().contains(".")) {
                                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                                        s = s.toString().subSequence(0,
                                                s.toString().indexOf(".") + 3);
                                        // setText fires this same watcher again; the second pass
                                        // finds a valid value and makes no further change.
                                        etRealPriceView.setText(s);
                                        etRealPriceView.setSelection(s.length());
                                    }
                                }
                                // A lone "." becomes "0.", with the cursor placed after the point
                                // at index 2.
                                if (s.toString().trim().substring(0).equals(".")) {
                                    s = "0" + s;
                                    etRealPriceView.setText(s);
                                    etRealPriceView.setSelection(2);
                                }

                                // A leading zero can only be followed by a point. For example "05"
                                // is reset to "0", and the early return skips the remaining
                                // checks.
                                if (s.toString().startsWith("0")
                                        && s.toString().trim().length() > 1) {
                                    if (!s.toString().substring(1, 2).equals(".")) {
                                        etRealPriceView.setText(s.subSequence(0, 1));
                                        etRealPriceView.setSelection(1);
                                        return;
                                    }
                                }

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Reads the field again rather than using s, so the value includes
                                // any correction made in onTextChanged.
                                String tempValue = etRealPriceView.getText().toString();
                                if (TextUtils.isEmpty(tempValue)) {
                                    return;
                                }
                                BigDecimal inputValue = new BigDecimal(tempValue);
                                BigDecimal myValue = new BigDecimal(curThingPriceView.getText().toString());
                                // The preview changes only for a price above the current one; a
                                // lower or equal price leaves the previous preview in place.
                                if (inputValue.compareTo(myValue) > 0) {
                                    // Example: current 0.5, input 0.8, 60 remaining gives 0.3 per
                                    // task and 18.0 added. A rate of 0.1 adds 1.80, and
                                    // stripTrailingZeros shows the total 19.8.
                                    BigDecimal taskAddPricePer = inputValue.subtract(myValue);
                                    BigDecimal addBalance = taskAddPricePer.multiply(new BigDecimal(curThingNumView.getText().toString()));
                                    BigDecimal servicePrice = null;
                                    if (fbFeiLvBean != null) {
                                        servicePrice = addBalance.multiply(new BigDecimal(fbFeiLvBean.getData().getCurrentrate()));
                                    }
                                    if (servicePrice == null) {
                                        servicePrice = new BigDecimal("0");
                                    }
                                    taskAddPirceView.setText(taskAddPricePer.stripTrailingZeros().toPlainString());
                                    //加价增加余额
                                    taskAddMoneyView.setText(addBalance.add(servicePrice).stripTrailingZeros().toPlainString());
                                }
                            }
                        });
                    }
                })
                .config(new QuickPopupConfig()
                        .gravity(Gravity.CENTER)
                        .outSideTouchable(false)
                        .dismissOnOutSideTouch(false)
                        .withClick(R.id.cancel_add_price, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel dismisses the popup and clears the reference so a new
                                // popup can be built next time.
                                taskPopupWindow.dismiss();
                                taskPopupWindow=null;
                            }
                        })
                        .withClick(R.id.submit_add_price, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The views found in onConfigApply are local to that callback, so
                                // submit looks them up again through the stored popup.
                                TextView curThingPriceView = taskPopupWindow.findViewById(R.id.tv_current_price);
                                EditText etRealPriceView = taskPopupWindow.findViewById(R.id.et_final_price);
                                //输入空验证
                                if (TextUtils.isEmpty(etRealPriceView.getText().toString())) {
                                    EasyToast.showShort(context, etRealPriceView.getHint());
                                    return;
                                }
                                BigDecimal inputValue = new BigDecimal(etRealPriceView.getText().toString());
                                BigDecimal myValue = new BigDecimal(curThingPriceView.getText().toString());
                                // The new price must be strictly higher; an equal price is
                                // rejected like a lower one.
                                if (inputValue.compareTo(myValue) <= 0) {
                                    EasyToast.showShort(context, "调整后的价格必须大于原来价格");
                                    return;
                                }
                                // Shows the shared loading dialog; the callbacks of
                                // adjustRenwuPriceAndNum dismiss it.
                                dialog.show();
                                adjustRenwuPriceAndNum(fid,"2",etRealPriceView.getText().toString(),null);
                            }
                        }))
                .show();
    }

    /**
     * Builds the add-count popup. Its base is the full total count, not the remaining count used
     * by the price popup. The preview and submit both compare the entered new total against it.
     */
    private void showAddNumPopupWindow() {
        taskPopupWindow = QuickPopupBuilder.with(context)
                .contentView(R.layout.xuanshang_add_num)
                .setOnConfigApplyListener(new QuickPopupBuilder.OnConfigApplyListener() {
                    @Override
                    public void onConfigApply(QuickPopup popup, QuickPopupConfig config) {

                        TextView curThingNumView = popup.findViewById(R.id.tv_current_num);
                        TextView curThingPriceView = popup.findViewById(R.id.tv_current_price);
                        TextView addNumMyView = popup.findViewById(R.id.tv_adjust_num);
                        EditText addNumMyTotalNum = popup.findViewById(R.id.et_total_num);
                        TextView addMoneyMyView = popup.findViewById(R.id.tv_money_add_num);

                        // Shows the total count, so the entered value is read as the new total,
                        // not as the number to add.
                        curThingNumView.setText(taskTotalNum);
                        curThingPriceView.setText(tvTaskPrice.getText().toString());

                        addNumMyTotalNum.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                String tempValue = s.toString();
                                if (TextUtils.isEmpty(tempValue)) {
                                    return;
                                }
                                // Long parsing is used here, while the submit handler below parses
                                // the same values as int.
                                long totalValue = Long.valueOf(curThingNumView.getText().toString()).longValue();
                                BigDecimal myValue = new BigDecimal(curThingPriceView.getText().toString());
                                long inputValue = Long.valueOf(tempValue).longValue();
                                // Example: current total 100, new total 150 and price 0.5 give 50
                                // added and 25.0 added. A rate of 0.1 adds 2.50, and the total
                                // shown is 27.5.
                                if (inputValue > totalValue) {
                                    String inputTempValue = String.valueOf(inputValue - totalValue);
                                    BigDecimal addBalance = myValue.multiply(new BigDecimal(inputTempValue));
                                    BigDecimal servicePrice = null;
                                    if (fbFeiLvBean != null) {
                                        servicePrice = addBalance.multiply(new BigDecimal(fbFeiLvBean.getData().getCurrentrate()));
                                    }
                                    if (servicePrice == null) {
                                        servicePrice = new BigDecimal("0");
                                    }
                                    addNumMyView.setText(inputTempValue);
                                    addMoneyMyView.setText(addBalance.add(servicePrice).stripTrailingZeros().toPlainString());
                                }
                            }
                        });
                    }
                })
                .config(new QuickPopupConfig()
                        .gravity(Gravity.CENTER)
                        .outSideTouchable(false)
                        .dismissOnOutSideTouch(false)
                        .withClick(R.id.cancel_add_num, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                taskPopupWindow.dismiss();
                                taskPopupWindow=null;
                            }
                        })
                        .withClick(R.id.submit_add_num, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TextView curThingNumView = taskPopupWindow.findViewById(R.id.tv_current_num);
                                EditText addNumMyTotalNum = taskPopupWindow.findViewById(R.id.et_total_num);
                                //输入空验证
                                if (TextUtils.isEmpty(addNumMyTotalNum.getText().toString())) {
                                    EasyToast.showShort(context, addNumMyTotalNum.getHint().toString());
                                    return;
                                }
                                //输入小于验证
                                int totalValue = Integer.valueOf(addNumMyTotalNum.getText().toString()).intValue();
                                int myValue = Integer.valueOf(curThingNumView.getText().toString()).intValue();
                                if ((totalValue - myValue) <= 0) {
                                    EasyToast.showShort(context, "调整后总数量必须大于当前悬赏数量");
                                    return;
                                }
                                dialog.show();
                                // Sends the new total, not the difference, as "num"; price is null
                                // because type "1" does not send it.
                                adjustRenwuPriceAndNum(fid,"1",null,String.valueOf(totalValue));
                            }
                        }))
                .show();
    }

    /**
     * Loads the fee rate that both popups multiply into their previews. It uses the same signed
     * parameters as the other signed calls.
     */
    private void getFabuFeilv() {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("uid", App.context.getUid());
        long timestamp=System.currentTimeMillis() / 100;
        String keyStr=App.context.getUid()+timestamp+"SIGN_SALT_PLACEHOLDER";
        // Puts the same uid a second time, which replaces the entry with an equal value.
        map.put("uid", App.context.getUid());
        map.put("sign",Utils.md5(keyStr.toString()));
        map.put("timestamp", String.valueOf(timestamp));
        // Logs all request parameters, including the sign and timestamp.
        Log.e("fabu","params:"+map);
        VolleyRequest.RequestPost(context, "https://api.taskreward.example/index.php/index/app/fbfeilv", "fbfeilv", map, new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                Log.e("fabu",result);
                try {
                    // Also dismisses the shared loading dialog, which initData showed for both
                    // start-up requests.
                    dialog.dismiss();
                    fbFeiLvBean = new Gson().fromJson(result, FbFeiLvBean.class);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // A failed request leaves fbFeiLvBean null, so the previews leave the fee out.
                error.printStackTrace();
            }
        });
    }

    /**
     * Shares the task to WeChat through ShareSDK's one-key share. The link carries the id, price,
     * URL-encoded title and total count of the task.
     */
    private void showShare(){
        try {
            OnekeyShare oks = new OnekeyShare();
            oks.setPlatform(Wechat.NAME);
            // URLEncoder.encode throws if taskTitle is still null before the first detail load;
            // that lands in the catch below.
            String clickUrl = "https://api.taskreward.example/index.php/index/index/task?id=" + fid+"&amount="+taskPrice
                    +"&title="+ URLEncoder.encode(taskTitle, "utf-8") +"&count="+taskTotalNum;
            oks.setTitle(taskPrice + "元悬赏任务，快来和我一起瓜分赏金吧！- "+getResources().getString(R.string.app_name));
            oks.setTitleUrl(clickUrl);
            oks.setText("下载"+getResources().getString(R.string.app_name)+"APP，完成任务即可提现！");
            // Uses the app logo bitmap as the share image.
            oks.setImageData(((BitmapDrawable) (getResources().getDrawable(R.mipmap.miduo_logo))).getBitmap());
            oks.setUrl(clickUrl);
            oks.show(XuanShangDetailActivity.this);
        }catch (Exception e){
            // Any failure while building or showing the share only produces this toast.
            EasyToast.showShort(context,"分享失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful edit result for this screen's request code is handled.
        if (resultCode == RESULT_OK && requestCode == XUANSHANG_EDIT_REQUEST) {
            String taskID = data.getStringExtra("task_id");
            String taskPos = data.getStringExtra("task_pos");
            if(taskID!=null){
                // The state is set to "0" so the edit and take-down gates stay closed until the
                // reload brings back the server's state.
                taskState="0";
                getMyFabuDetail();
            }
        }
    }
}
