/*
 * Runs the screen for composing, previewing and publishing a task, and for editing a task that is
 * already online. initData reads the intent extras. When there is no task id it fills the form
 * from a locally saved draft; otherwise it fills it from the server's task record. In both cases
 * it also loads the category list and the service-fee rate. User input lives partly in the views
 * and partly in string code fields (classid, shebei, type, time codes), which setUIStatus2Variable
 * brings into line with the checkboxes. The ordered step list renWuItem is shared with the step
 * adapter and edited through TaskStepDialog. It is sent as JSON by the preview, submit and
 * draft-saving paths. onDestroy either clears the draft after a successful publish or saves it.
 */
package com.telriro.mizhuan.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.telriro.mizhuan.Adapter.CheckClassIdListAdapter;
import com.telriro.mizhuan.Adapter.RenWuDetailListAdapter;
import com.telriro.mizhuan.App;
import com.telriro.mizhuan.Bean.AppUpLoadBean;
import com.telriro.mizhuan.Bean.ClassAllBean;
import com.telriro.mizhuan.Bean.FaBuBean;
import com.telriro.mizhuan.Bean.FbFeiLvBean;
import com.telriro.mizhuan.Bean.RenWuBean;
import com.telriro.mizhuan.Oteher.MessageWrap;
import com.telriro.mizhuan.R;
import com.telriro.mizhuan.Utils.EasyToast;
import com.telriro.mizhuan.Utils.SpUtil;
import com.telriro.mizhuan.Utils.Utils;
import com.telriro.mizhuan.View.TaskStepDialog;
import com.telriro.mizhuan.Volley.VolleyInterface;
import com.telriro.mizhuan.Volley.VolleyRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

public class FaBuRenWuActivity extends RenWuBaseActivity {


    @BindView(R.id.rv_classid)
    public RecyclerView rvClassid;
    @BindView(R.id.ll_classid_shuoming)
    LinearLayout llClassidShuoming;
    @BindView(R.id.tv_classid_shuoming)
    public TextView tvClassidShuoming;
    @BindView(R.id.rl_back)
    public FrameLayout rlBack;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.tv_Title)
    public TextView tvTitle;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_name_detail)
    public EditText etNameDetail;
    @BindView(R.id.et_shuoming)
    public EditText etShuoming;
    @BindView(R.id.cb_all)
    public CheckBox cbAll;
    @BindView(R.id.cb_android)
    public CheckBox cbAndroid;
    @BindView(R.id.cb_ios)
    public CheckBox cbIos;
    @BindView(R.id.cb_guize)
    public CheckBox cbGuize;
    @BindView(R.id.tv_fabu_guize)
    public TextView tvFabuGuize;
    @BindView(R.id.et_price)
    public EditText etPrice;
    @BindView(R.id.et_shuliang)
    public EditText etShuliang;
    @BindView(R.id.et_jiedan_time)
    public TextView etJiedanTime;
    @BindView(R.id.et_shenhe_time)
    public TextView etShenheTime;
    @BindView(R.id.cb_times)
    public RadioGroup cbTimes;
    @BindView(R.id.cb_day)
    public RadioButton cbDay;
    @BindView(R.id.cb_multi)
    public RadioButton cbMulti;
    @BindView(R.id.cb_only)
    public RadioButton cbOnly;
    @BindView(R.id.rv_renwu)
    public RecyclerView rvRenwu;
    @BindView(R.id.ll_add_buzhou)
    public LinearLayout llAddBuzhou;
    @BindView(R.id.ll_yulan)
    public LinearLayout llYulan;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;

    /**
     * Ordered task steps, handed by reference to the step adapter in initview, so adding or
     * swapping beans here shows up after notifyDataSetChanged. Gson serializes this list for
     * preview, submit and the draft key.
     */
    public ArrayList<RenWuBean.DataBean.BuzhouBean> renWuItem = new ArrayList<>();

    private ClassAllBean classAllBean;
    private RenWuDetailListAdapter faBuRenWuListAdapter;
    public CheckClassIdListAdapter checkClassIdListAdapter;
    public String isEdit = "";
    /**
     * These hold codes, not labels: jiedanTime and shenheTime take the first element of a
     * timeLimitSelectorData pair, and repeatTimes the first of a repeatTimesSelectorData pair,
     * where "0" is the unlimited entry.
     */
    public String jiedanTime = "";
    public String shenheTime = "";
    public String repeatTimes = "";
    /**
     * Built once on the first tap of the add-step row and then reshown, so its click handlers are
     * wired only once.
     */
    public QuickPopup quickPopupShow;

    //多少次数
    @BindView(R.id.et_repeat_time)
    public TextView etRepeatTime;
    @BindView(R.id.et_repeat_layout)
    public LinearLayout et_repeat_layout;

    /**
     * Codes derived from the UI: shebei is "1" for all, "2" for Android and "3" for iOS. type is
     * "1" for cbOnly, "2" for cbDay and "3" for cbMulti. classid and classname come from the
     * checked category.
     */
    String type = "";
    String shebei = "";
    String classid = "";
    String classname = "";
    /**
     * Keeps the total-price poll in initListener reposting itself; onDestroy sets it false so the
     * loop stops after its next run.
     */
    public boolean isdown = true;
    /**
     * The step dialog currently open, or null. It must stay set while an image upload is running,
     * because userDoinfo pushes the uploaded image into this dialog.
     */
    private TaskStepDialog taskStepDialog;

    /**
     * Each entry is {code, label}: the code is stored and sent to the server, the label is shown
     * in the TextView.
     */
    private List<String[]> timeLimitSelectorData;
    private List<String[]> repeatTimesSelectorData;
    /**
     * Minimum unit price and minimum quantity of the selected category, set by setCheckedClassId
     * or onGetMessage. The tvHeji click check reads them and stops silently while they are empty.
     */
    private String mincopies;
    private String lowprice;

    @BindView(R.id.view) public View view;
    /**
     * Loading dialog created in initData; network callbacks dismiss it, and submit and image
     * upload show it again.
     */
    public Dialog dialog;

    /**
     * Intent extras: task_id selects edit mode, task_pos is handed back in the result after an
     * edit, and task_type must equal "edit" for the submit to carry rid.
     */
    private String taskId;
    private String taskPos;
    private String taskType;
    /**
     * Set only when the publish call returns code "0"; onDestroy uses it to choose between
     * clearing and saving the draft.
     */
    private boolean publishSuccess = false;
    /**
     * When true, the task is treated as already paid: price, quantity and total are locked, and
     * the live total calculation and the tvHeji checks return early.
     */
    private boolean taskPaid = false;

    @BindView(R.id.tv_vip)
    public LinearLayout tvVip;
    @BindView(R.id.tv_heji)
    public TextView tvHeji;
    /**
     * Fee-rate response; the total-price poll does nothing while this is null, so no total appears
     * until fbfeilv succeeds.
     */
    private FbFeiLvBean fbFeiLvBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before registering with EventBus, because onGetMessage writes to etPrice
        // and etShuliang hints as soon as an event arrives.
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    /**
     * 编辑任务,加载线上任务数据,展示到界面上
     */
    private void loadRenwuDetail() {
        // Only the edit path continues; with no task id the form is filled from the local draft by
        // loadDraftTask instead.
        if(TextUtils.isEmpty(taskId)){
            return;
        }
        // The server is asked for one task by its rid, together with the current user's uid.
        HashMap<String, String> params = new HashMap<>(1);
        params.put("rid", taskId);
        params.put("uid", App.context.getUid());

        Log.e("renwu", "params:" + params);
        VolleyRequest.RequestPost(context, "https://api.taskapp.example/index.php/index/app/renwu", "renwu", params,new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                try {
                    // The loading dialog shown in initData is dismissed as soon as any response
                    // arrives, even before parsing, so a parse failure still clears it.
                    dialog.dismiss();
                    RenWuBean renWuBean = new Gson().fromJson(result, RenWuBean.class);
                    // "0" is the success code; any other code shows the server's message and
                    // leaves the form empty.
                    if(renWuBean.getCode().equals("0")){
                        displayDraftTask(renWuBean.getData());
                    }else {
                        EasyToast.showShort(context,renWuBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    EasyToast.showShort(context, R.string.internal_error);
                }
            }
            @Override
            public void onMyError(VolleyError error) {
                dialog.dismiss();
                EasyToast.showShort(context, R.string.internal_error);
            }
        });
    }

    /**
     * Fills the form from one task bean, used for both a server task and a draft rebuilt from
     * preferences. Empty strings leave the matching view as it is, so a blank draft changes
     * nothing.
     */
    private void displayDraftTask(RenWuBean.DataBean data){
        // Checking one device box also fires its listener, which unchecks the other two; the
        // explicit setChecked(false) calls give the same end state either way.
        if("1".equals(data.getShebei())){
            cbAll.setChecked(true);
            cbAndroid.setChecked(false);
            cbIos.setChecked(false);
        }
        if("2".equals(data.getShebei())){
            cbAll.setChecked(false);
            cbAndroid.setChecked(true);
            cbIos.setChecked(false);
        }
        if("3".equals(data.getShebei())){
            cbAll.setChecked(false);
            cbAndroid.setChecked(false);
            cbIos.setChecked(true);
        }
        // Copied as received, even when it is none of "1" to "3"; setUIStatus2Variable later
        // overwrites it only if a box is checked.
        shebei = data.getShebei();

        if(!TextUtils.isEmpty(data.getXiangmu())){
            etName.setText(data.getXiangmu());
        }

        if(!TextUtils.isEmpty(data.getTitle())){
            etNameDetail.setText(data.getTitle());
        }

        if(!TextUtils.isEmpty(data.getShuoming())){
            etShuoming.setText(data.getShuoming());
        }

        // The stored value is the hour code. convertHour2Text turns it into the same label the
        // selector shows, so for example "24" is shown like the third selector entry.
        if(!TextUtils.isEmpty(data.getJiedantime())){
            jiedanTime = data.getJiedantime();
            etJiedanTime.setText(convertHour2Text(jiedanTime));
        }

        if(!TextUtils.isEmpty(data.getShenhe())){
            shenheTime = data.getShenhe();
            etShenheTime.setText(convertHour2Text(shenheTime));
        }

        // Type "1" hides no layout itself; cbOnly's listener hides the repeat-count row when it
        // becomes checked.
        if("1".equals(data.getType())){
            cbDay.setChecked(false);
            cbOnly.setChecked(true);
            cbMulti.setChecked(false);
        }

        if("2".equals(data.getType())){
            cbDay.setChecked(true);
            cbOnly.setChecked(false);
            cbMulti.setChecked(false);

            et_repeat_layout.setVisibility(View.VISIBLE);
            // repeatnum "0" is shown with the label of the selector's {"0", "不限次数"} entry, and any
            // other value is shown as the raw number.
            repeatTimes = data.getRepeatnum();
            etRepeatTime.setText("0".equals(data.getRepeatnum()) ? "不限次数" : repeatTimes);
        }

        if("3".equals(data.getType())){
            cbDay.setChecked(false);
            cbOnly.setChecked(false);
            cbMulti.setChecked(true);

            et_repeat_layout.setVisibility(View.VISIBLE);
            repeatTimes = data.getRepeatnum();
            etRepeatTime.setText("0".equals(data.getRepeatnum()) ? "不限次数" : repeatTimes);
        }

        type = data.getType();

        if(!TextUtils.isEmpty(data.getPrice())){
            etPrice.setText(data.getPrice());
        }

        if(!TextUtils.isEmpty(data.getNum())){
            etShuliang.setText(data.getNum());
        }

        // The category list and this task load in parallel. Calling setCheckedClassId here and
        // again when the category list arrives means whichever response comes second marks the
        // category.
        if(!TextUtils.isEmpty(data.getClassid())){
            classid = data.getClassid();
            setCheckedClassId();
        }

        if(!TextUtils.isEmpty(data.getClassname())){
            classname = data.getClassname();
        }

        // For a paid task the server amount is shown as the total, and price and quantity are
        // disabled so the poll and tvHeji checks cannot recompute it.
        if(taskPaid){
            //已经付款任务,任务总价不可编辑
            tvHeji.setText(data.getAmount());
            tvHeji.setEnabled(false);
            etPrice.setEnabled(false);
            etShuliang.setEnabled(false);
        }

        // The adapter receives the bean's step list directly, and the adapter is then refreshed to
        // show it.
        faBuRenWuListAdapter.setDatas(data.getBuzhou());
        faBuRenWuListAdapter.notifyDataSetChanged();
    }
    /**
     * 发布任务,加载本地任务数据,然后展示到界面上
     */
    private void loadDraftTask() {
        // Only the new-task path reads the draft; editing an online task never touches the
        // preference keys.
        if(!TextUtils.isEmpty(taskId)){
            return;
        }
        RenWuBean.DataBean draftData = new RenWuBean.DataBean();
        draftData.setClassid((String) SpUtil.get(context,"RenWuclassid",""));
        draftData.setClassname((String) SpUtil.get(context,"RenWuclassname",""));
        draftData.setShebei((String) SpUtil.get(context,"RenWushebei",""));
        draftData.setXiangmu((String) SpUtil.get(context,"RenWuxiangmu",""));
        draftData.setTitle((String) SpUtil.get(context,"RenWutitle",""));
        draftData.setShuoming((String) SpUtil.get(context,"RenWushuoming",""));
        draftData.setJiedantime((String) SpUtil.get(context,"RenWujiedan",""));
        draftData.setShenhe((String) SpUtil.get(context,"RenWushenhe",""));
        draftData.setType((String) SpUtil.get(context,"RenWutype",""));
        draftData.setPrice((String) SpUtil.get(context,"RenWuprice",""));
        draftData.setNum((String) SpUtil.get(context,"RenWunum",""));
        draftData.setRepeatnum((String) SpUtil.get(context,"RenWuRepeatTimes",""));

        // Steps are stored as one JSON string under their own key, written by saveDraftTask from
        // renWuItem.
        String content2json = (String) SpUtil.get(context,"RenWuContent2","");

        // Gson returns null for an empty string, so a missing draft leaves the bean's step list
        // unset instead of setting an empty one.
        List<RenWuBean.DataBean.BuzhouBean>  content2buzhouBeans = arrayProUserDwBeanFromData(content2json);
        if(content2buzhouBeans!=null && !content2buzhouBeans.isEmpty()){
            draftData.setBuzhou(content2buzhouBeans);
        }
       displayDraftTask(draftData);
    }
    /**
     * 保存草稿数据
     */
    private void saveDraftTask() {
        // Runs before the edit check so that classid, shebei and type are synced from the UI even
        // when editing; checkRequiredField depends on this.
        setUIStatus2Variable();
        if(!TextUtils.isEmpty(taskId)){
            return;
        }
        // These thirteen keys match those read in loadDraftTask and blanked in clearDraftTask;
        // adding a form field means adding it to all three methods.
        SpUtil.putAndApply(context, "RenWuclassid", classid);
        SpUtil.putAndApply(context, "RenWuclassname", classname);
        SpUtil.putAndApply(context, "RenWushebei", shebei);
        SpUtil.putAndApply(context, "RenWuxiangmu", etName.getText().toString().trim());
        SpUtil.putAndApply(context, "RenWutitle", etNameDetail.getText().toString().trim());
        SpUtil.putAndApply(context, "RenWushuoming", etShuoming.getText().toString().trim());
        SpUtil.putAndApply(context, "RenWujiedan", jiedanTime);
        SpUtil.putAndApply(context, "RenWushenhe", shenheTime);
        SpUtil.putAndApply(context, "RenWutype", type);
        SpUtil.putAndApply(context, "RenWuprice", etPrice.getText().toString().trim());
        SpUtil.putAndApply(context, "RenWunum", etShuliang.getText().toString().trim());
        SpUtil.putAndApply(context, "RenWuRepeatTimes", repeatTimes);

        Gson gson = new Gson();
        // The steps are written as a JSON array that arrayProUserDwBeanFromData reads back into
        // BuzhouBean objects.
        String content2 = gson.toJson(renWuItem);
       SpUtil.putAndApply(context, "RenWuContent2", content2);
    }

    /**
     * 清除草稿数据
     */
    private void clearDraftTask(){
        // Edit mode leaves the new-task draft alone, so publishing an edit does not wipe an
        // unfinished new task.
        if(!TextUtils.isEmpty(taskId)){
            return;
        }
        // Each key is overwritten with an empty string instead of being removed, and loadDraftTask
        // treats empty values as absent.
        SpUtil.putAndApply(context, "RenWuclassid", "");
        SpUtil.putAndApply(context, "RenWuclassname", "");
        SpUtil.putAndApply(context, "RenWushebei", "");
        SpUtil.putAndApply(context, "RenWuxiangmu", "");
        SpUtil.putAndApply(context, "RenWutitle", "");
        SpUtil.putAndApply(context, "RenWushuoming", "");
        SpUtil.putAndApply(context, "RenWujiedan", "");
        SpUtil.putAndApply(context, "RenWushenhe", "");
        SpUtil.putAndApply(context, "RenWutype", "");
        SpUtil.putAndApply(context, "RenWuprice", "");
        SpUtil.putAndApply(context, "RenWunum", "");
        SpUtil.putAndApply(context, "RenWuContent2", "");
        SpUtil.putAndApply(context, "RenWuRepeatTimes", "");
    }


    /**
     * Copies UI selections into the code fields. Each field is assigned only when a matching
     * control is checked, so if nothing is checked the field keeps its earlier value, for example
     * one loaded from the draft.
     */
    private void setUIStatus2Variable(){
        // 分类列表可能尚未加载成功
        if (checkClassIdListAdapter != null) {
            // The whole list is scanned, so if more than one entry had check "1" the last one
            // would win.
            for (int i = 0;i < checkClassIdListAdapter.getDatas().size();++i){
                if("1".equals(checkClassIdListAdapter.getDatas().get(i).getCheck())){
                    //选中了分类
                    classid = checkClassIdListAdapter.getDatas().get(i).getId();
                    classname = checkClassIdListAdapter.getDatas().get(i).getName();
                }
            }
        }

        // With the listeners keeping at most one box checked, only one of these assignments runs;
        // for example, checking only cbIos yields shebei "3".
        if (cbAll.isChecked()) {
            shebei = "1";
        }
        if (cbAndroid.isChecked()) {
            shebei = "2";
        }
        if (cbIos.isChecked()) {
            shebei = "3";
        }

        if (cbOnly.isChecked()) {
            type = "1";
        }
        if (cbDay.isChecked()) {
            type = "2";
        }
        if (cbMulti.isChecked()) {
            type = "3";
        }
    }

    @Override
    protected void onDestroy() {
        // The activity is unregistered first so no event updates views during teardown. Open
        // dialogs are then dismissed, and the draft is settled before super.onDestroy while the
        // views are still readable.
        EventBus.getDefault().unregister(this);

        if(taskStepDialog!=null){
            taskStepDialog.dismiss();
            taskStepDialog = null;
        }

        if(quickPopupShow!=null){
            quickPopupShow.dismiss();
            quickPopupShow = null;
        }
        // Saving reads the EditTexts, so this must run while the bound views still exist.
        if(publishSuccess){
            //数据成功发布,清除草稿
            clearDraftTask();
        }else {
            saveDraftTask();
        }
        super.onDestroy();
        // Set after super, and the poll checks it only when it next runs, so one more pass may run
        // after destroy.
        isdown = false;
    }

    @Override
    protected int setthislayout() {
        return R.layout.activcity_fabu_renwu;
    }

    @Override
    protected void initview() {
        // The category list is a four-column vertical grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvClassid.setLayoutManager(gridLayoutManager);
        rvClassid.setItemAnimator(new DefaultItemAnimator());

        // Vertical scrolling is disabled on the step list's layout manager, so the list does not
        // scroll on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRenwu.setLayoutManager(linearLayoutManager);
        rvRenwu.setItemAnimator(new DefaultItemAnimator());
        // The adapter is given renWuItem itself, so later adds and swaps in that list are what it
        // displays.
        faBuRenWuListAdapter = new RenWuDetailListAdapter(renWuItem, "99999", FaBuRenWuActivity.this);
        rvRenwu.setAdapter(faBuRenWuListAdapter);

        // Each pair is built from the hour code and the label convertHour2Text gives for it, so
        // the labels match those displayDraftTask shows.
        timeLimitSelectorData = new ArrayList<>();
        timeLimitSelectorData.add(new String[]{"1", convertHour2Text("1")});
        timeLimitSelectorData.add(new String[]{"6", convertHour2Text("6")});
        timeLimitSelectorData.add(new String[]{"24", convertHour2Text("24")});
        timeLimitSelectorData.add(new String[]{"48", convertHour2Text("48")});
        timeLimitSelectorData.add(new String[]{"72", convertHour2Text("72")});
        timeLimitSelectorData.add(new String[]{"120", convertHour2Text("120")});

        // Repeat-count choices; the code "0" is paired with the unlimited label and is sent to the
        // server as repeatnum.
        repeatTimesSelectorData = new ArrayList<>();
        repeatTimesSelectorData.add(new String[]{"3", "3"});
        repeatTimesSelectorData.add(new String[]{"5", "5"});
        repeatTimesSelectorData.add(new String[]{"10", "10"});
        repeatTimesSelectorData.add(new String[]{"0", "不限次数"});
    }


    /**
     * Turns a JSON array of step beans back into a list; the result is null when the input is an
     * empty string.
     */
    public static List<RenWuBean.DataBean.BuzhouBean> arrayProUserDwBeanFromData(String str) {

        // A TypeToken keeps the generic element type, so Gson builds BuzhouBean objects instead of
        // plain maps.
        Type listType = new TypeToken<ArrayList<RenWuBean.DataBean.BuzhouBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    @Override
    protected void initListener() {
        // Opens the category explanation page in the in-app detail activity.
        llClassidShuoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FaBuRenWuActivity.this.context,DanYeDetailsActivity.class)
                        .putExtra("url", "https://api.taskapp.example/index.php/index/index/getart?type=6")
                        .putExtra("title","类型说明"));
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The three device boxes behave like a radio group: checking one unchecks the others.
        // Unchecking a box never checks another, so all three can end up clear.
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    cbAndroid.setChecked(false);
                    cbIos.setChecked(false);
                }
            }
        });

        cbAndroid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    cbAll.setChecked(false);
                    cbIos.setChecked(false);
                }
            }
        });

        cbIos.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    cbAll.setChecked(false);
                    cbAndroid.setChecked(false);
                }
            }
        });

        // The three task-type buttons exclude one another the same way. Single-do hides the
        // repeat-count row, while daily and multi show it so a count can be picked.
        cbOnly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    cbDay.setChecked(false);
                    cbMulti.setChecked(false);
                    et_repeat_layout.setVisibility(View.GONE);
                }
            }
        });

        cbDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    cbOnly.setChecked(false);
                    cbMulti.setChecked(false);
                    et_repeat_layout.setVisibility(View.VISIBLE);

                }
            }
        });

        cbMulti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    cbDay.setChecked(false);
                    cbOnly.setChecked(false);
                    et_repeat_layout.setVisibility(View.VISIBLE);
                }
            }
        });

        tvFabuGuize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FaBuRenWuActivity.this.context,DanYeDetailsActivity.class)
                        .putExtra("url", "https://api.taskapp.example/index.php/index/index/getart?type=7")
                        .putExtra("title","发布规则"));
            }
        });

        // A selection stores the code in jiedanTime and shows its label. checkRequiredField,
        // however, checks the TextView's text, not the code.
        etJiedanTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showSelectorDialog("接单限时",timeLimitSelectorData,new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        etJiedanTime.setText(timeLimitSelectorData.get(position)[1]);
                        jiedanTime = timeLimitSelectorData.get(position)[0];
                    }
                });
            }
        });
        etShenheTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectorDialog("审核限时",timeLimitSelectorData,new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        etShenheTime.setText(timeLimitSelectorData.get(position)[1]);
                        shenheTime = timeLimitSelectorData.get(position)[0];
                    }
                });
            }
        });
        // The chosen repeat code goes to repeatTimes, which is sent as repeatnum; the row is
        // visible only for the daily and multi types.
        etRepeatTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectorDialog("做单次数",repeatTimesSelectorData,new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        etRepeatTime.setText(repeatTimesSelectorData.get(position)[1]);
                        repeatTimes = repeatTimesSelectorData.get(position)[0];
                    }
                });
            }
        });


        // Preview runs the same validation as submit, which also saves the draft, and then passes
        // the form values and the step JSON to the preview screen as intent extras.
        llYulan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!checkRequiredField()){
                    return;
                }

                Gson gson = new Gson();
                String faburenwu = gson.toJson(renWuItem);
                Log.e("FaBuRenWuActivity", faburenwu);
                Intent intent = new Intent(FaBuRenWuActivity.this.context, RenWuYuLanActivity.class);
                intent.putExtra("xiangmu", etName.getText().toString().trim());
                intent.putExtra("title", etNameDetail.getText().toString().trim());
                intent.putExtra("shuoming", etShuoming.getText().toString().trim());
                intent.putExtra("jiedan", jiedanTime);
                intent.putExtra("shenhe", shenheTime);
                intent.putExtra("type", type);
                intent.putExtra("price", etPrice.getText().toString().trim());
                intent.putExtra("num", etShuliang.getText().toString().trim());
                intent.putExtra("buzhou", faburenwu);
                intent.putExtra("classid", classid);
                intent.putExtra("shebei", shebei);
                intent.putExtra("classname",classname);
                startActivity(intent);
            }
        });

        // Once validation passes, the loading dialog is shown and getFaBu sends the steps as one
        // JSON string.
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!checkRequiredField()){
                    return;
                }
                dialog.show();
                Gson gson = new Gson();
                String faburenwu = gson.toJson(renWuItem);
                Log.e("FaBuRenWuActivity", faburenwu);
                getFaBu(faburenwu);
            }
        });

        // Each menu entry dismisses the popup and opens the step dialog for one step kind with a
        // fresh bean. The empty item type of the new bean makes the dialog add the step instead of
        // editing one.
        llAddBuzhou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (quickPopupShow == null) {
                    quickPopupShow = QuickPopupBuilder.with(context)
                            .contentView(R.layout.fabu_item_content)
                            .config(new QuickPopupConfig()
                                    .gravity(Gravity.TOP | Gravity.RIGHT)
                                    .withClick(R.id.tv_SRWZ, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            quickPopupShow.dismiss();
                                            // Web-address step; on submit it is given item type
                                            // "1".
                                            showWebSitePopupWindow(new RenWuBean.DataBean.BuzhouBean());
                                        }
                                    })
                                    .withClick(R.id.tv_TWSM, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            quickPopupShow.dismiss();
                                            // The image dialog is reused for three kinds: "2"
                                            // picture-and-text, "3" QR code, "5" collect
                                            // screenshot. The string becomes the step's item type
                                            // on submit.
                                            showUploadImagePopupWindow(new RenWuBean.DataBean.BuzhouBean(), "2");
                                        }
                                    })
                                    .withClick(R.id.tv_CEWM, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            quickPopupShow.dismiss();
                                            showUploadImagePopupWindow(new RenWuBean.DataBean.BuzhouBean(), "3");
                                        }
                                    })
                                    .withClick(R.id.tv_FZSJ, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            quickPopupShow.dismiss();
                                            // Copy-data step; on submit it is given item type "4".
                                            showCopyDataPopupWindow(new RenWuBean.DataBean.BuzhouBean());
                                        }
                                    })
                                    .withClick(R.id.tv_SJJT, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            quickPopupShow.dismiss();
                                            showUploadImagePopupWindow(new RenWuBean.DataBean.BuzhouBean(), "5");
                                        }
                                    })
                                    .withClick(R.id.tv_SJXX, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            quickPopupShow.dismiss();
                                            // Collect-info step; on submit it is given item type
                                            // "6".
                                            showCollectInfoPopupWindow(new RenWuBean.DataBean.BuzhouBean());
                                        }
                                    })
                            ).show(llAddBuzhou);
                } else {
                    quickPopupShow.showPopupWindow(llAddBuzhou);
                }
            }
        });

        tvVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the membership purchase screen.
                startActivity(new Intent(FaBuRenWuActivity.this.context, GouMaiHYActivity.class));
            }
        });

        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Limits input to two decimal places by cutting everything after the second digit
                // past the dot: "12.345" becomes "12.34". setText fires this watcher again, and
                // the second pass sees a valid value.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        etPrice.setText(s);
                        etPrice.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etPrice.setText(s);
                    etPrice.setSelection(2);
                }

                // A leading zero may be followed only by a dot: "05" is cut back to "0", while
                // "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etPrice.setText(s.subSequence(0, 1));
                        etPrice.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Only validates and shows a toast; the total itself is written by the poll below. For
        // example, price 0.5 against a category minimum of 1 shows the minimum-price message.
        tvHeji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(taskPaid){
                    return;
                }
                if (TextUtils.isEmpty(etPrice.getText().toString())) {
                    Toast.makeText(FaBuRenWuActivity.this.context, "请输入单价", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etShuliang.getText().toString())) {
                    Toast.makeText(FaBuRenWuActivity.this.context, "请输入数量", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Without a selected category these limits are empty and the check stops here with
                // no message.
                if (TextUtils.isEmpty(lowprice)) {
                    return;
                }
                if (Double.parseDouble(etPrice.getText().toString()) < Double.parseDouble(lowprice)) {
                    Toast.makeText(FaBuRenWuActivity.this.context, "请输入最少" + lowprice + "的单价", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mincopies)) {
                    return;
                }
                if (Double.parseDouble(etShuliang.getText().toString()) < Double.parseDouble(mincopies)) {
                    Toast.makeText(FaBuRenWuActivity.this.context, "请输入最少" + mincopies + "的数量", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Polls every 500 ms, after an initial delay of 6000 ms, to recompute the total from the
        // price and quantity fields instead of reacting to text changes.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(taskPaid){
                    return;
                }
                String price = etPrice.getText().toString().trim();
                if(!TextUtils.isEmpty(price)){
                    String num = etShuliang.getText().toString().trim();
                   if(!TextUtils.isEmpty(num) && fbFeiLvBean!=null){
                       //计算任务总价
                       BigDecimal b1 = new BigDecimal(price);
                       BigDecimal b2 = new BigDecimal(num);
                       BigDecimal b3 = b1.multiply(b2);//等于单价*数量
                       BigDecimal rate = new BigDecimal(fbFeiLvBean.getData().getCurrentrate());
                       BigDecimal fee = b3.multiply(rate);//服务费
                       BigDecimal total = b3.add(fee);//总价

                       tvHeji.setText(total.stripTrailingZeros().toPlainString());
                   }
                }
                // The runnable reposts itself only while the activity is alive, so destroying the
                // screen ends the loop.
                if (isdown) {
                    mHandler.postDelayed(this, 500);
                }
            }
        }, 6000);
    }


    /**
     * Returns false at the first missing field and shows a toast for it. Call order matters:
     * saveDraftTask runs first, so classid, shebei and type reflect the current UI before they are
     * checked.
     */
    private boolean checkRequiredField(){
        saveDraftTask();
        if (TextUtils.isEmpty(classid)) {
            EasyToast.showShort(FaBuRenWuActivity.this.context, "请选择任务分类");
            return false;
        }

        if (TextUtils.isEmpty(shebei)) {
            EasyToast.showShort(FaBuRenWuActivity.this.context, "请选择支持设备");
            return false;
        }

        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            EasyToast.showShort(FaBuRenWuActivity.this.context, "请填写项目名称");
            return false;
        }

        if (TextUtils.isEmpty(etNameDetail.getText().toString().trim())) {
            EasyToast.showShort(FaBuRenWuActivity.this.context, "请填写项目核心要求");
            return false;
        }
        if (TextUtils.isEmpty(etShuoming.getText().toString().trim())) {
            EasyToast.showShort(FaBuRenWuActivity.this.context, "请填写项目核心说明");
            return false;
        }
        if (TextUtils.isEmpty(etJiedanTime.getText().toString().trim())) {
            EasyToast.showShort(FaBuRenWuActivity.this.context, "请选择接单时间");
            return false;
        }
        if (TextUtils.isEmpty(etShenheTime.getText().toString().trim())) {
            EasyToast.showShort(FaBuRenWuActivity.this.context, "请选择审核时间");
            return false;
        }

        // type is empty only if no type button has ever been checked, since setUIStatus2Variable
        // never clears it.
        if(TextUtils.isEmpty(type)){
            EasyToast.showShort(FaBuRenWuActivity.this.context, "请选择做单次数");
            return false;
        }

        if (TextUtils.isEmpty(etPrice.getText().toString().trim())) {
            EasyToast.showShort(FaBuRenWuActivity.this.context, "请输入任务单价");
            return false;
        }
        if (TextUtils.isEmpty(etShuliang.getText().toString().trim())) {
            EasyToast.showShort(FaBuRenWuActivity.this.context, "请输入任务数量");
            return false;
        }
        if(!cbGuize.isChecked()){
            EasyToast.showShort(FaBuRenWuActivity.this.context, "请勾选同意《发布规则》");
            return false;
        }

        // A non-empty step list is required, and beyond that at least one step of item type "5" or
        // "6" must be present.
        if(renWuItem.isEmpty()){
            EasyToast.showShort(FaBuRenWuActivity.this.context, "请添加任务步骤");
            return false;
        }

        // Scans every step; either of the two qualifying types sets the flag.
        boolean hasWozhuangqian = false;
        for (RenWuBean.DataBean.BuzhouBean buzhou:renWuItem){
            if("5".equals(buzhou.getItemType())){
                hasWozhuangqian = true;
                continue;
            }
            if("6".equals(buzhou.getItemType())){
                hasWozhuangqian = true;
                continue;
            }
        }
        if(!hasWozhuangqian){
            EasyToast.showShort(FaBuRenWuActivity.this.context, "至少需要一个「收集截图」任务步骤");
            return false;
        }


        return true;
    }

    @Override
    protected void initData() {
        // The same dialog is shared by the loads started below, and each response dismisses it.
        dialog = Utils.showLoadingDialog(context);

        dialog.show();
        //获取命令里面的taskid,并且 展示 对应的任务数据
         taskId = getIntent().getStringExtra("task_id");
         taskPos = getIntent().getStringExtra("task_pos");
         taskType = getIntent().getStringExtra("task_type");
         taskPaid = getIntent().getBooleanExtra("task_paid",false);
         if(TextUtils.isEmpty(taskId)){
             loadDraftTask();
         }else {
             loadRenwuDetail();
         }


        /**
         * 加载所有的分类
         */
        getClassAll();
        //加载服务费率:发布任务时实时计算总价用
        fbfeilv();

    }


    //刷新最低出价和最少单量
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap messageWrap) {
        // messageWrap.message is used as an index into the category list. The selected category's
        // minimum price and quantity become the limits used by tvHeji and the input hints.
        lowprice = classAllBean.getData().get(messageWrap.message).getLowprice();
        mincopies = classAllBean.getData().get(messageWrap.message).getMincopies();
        etPrice.setHint(Html.fromHtml("最低出价<font color='#333333' size='14'>" + classAllBean.getData().get(messageWrap.message).getLowprice() + "</font>元"));
        etShuliang.setHint(Html.fromHtml("最少<font color='#333333' size='14'>" + classAllBean.getData().get(messageWrap.message).getMincopies() + "</font>单"));
    }



    /**
     * Marks the category whose id equals classid as checked and applies its price and quantity
     * limits. It does nothing until both the category list and a classid exist, so it is called
     * from both the task load and the category load.
     */
    private void setCheckedClassId() {

        if(classAllBean!=null && !classAllBean.getData().isEmpty() &&
                !TextUtils.isEmpty(classid)){
            for (int i = 0;i < classAllBean.getData().size(); ++i){
                // Ids are compared as strings, and each match refreshes the adapter and overwrites
                // lowprice and mincopies.
                if(classAllBean.getData().get(i).getId().equals(classid)){
                    classAllBean.getData().get(i).setCheck("1");
                    checkClassIdListAdapter.notifyDataSetChanged();

                    etPrice.setHint(Html.fromHtml("最低出价<font color='#333333' size='14'>" + classAllBean.getData().get(i).getLowprice() + "</font>元"));
                    etShuliang.setHint(Html.fromHtml("最少<font color='#333333' size='14'>" + classAllBean.getData().get(i).getMincopies() + "</font>单"));

                    lowprice = classAllBean.getData().get(i).getLowprice();
                    mincopies = classAllBean.getData().get(i).getMincopies();
                }

            }
        }
    }


    /**
     * Fetches every category with empty parameters, then builds the grid adapter from the response
     * and applies any classid already known.
     */
    private void getClassAll() {
        HashMap<String, String> params = new HashMap<>(1);
        Log.e("classall", "params:" + params);
        VolleyRequest.RequestPost(context, "https://api.taskapp.example/index.php/index/app/classall", "classall", params,new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                Log.e("classall", result);
                try {
                    dialog.dismiss();
                    // The adapter is created only on code "0", so checkClassIdListAdapter stays
                    // null otherwise; setUIStatus2Variable guards against that.
                    classAllBean = new Gson().fromJson(result, ClassAllBean.class);
                    if (classAllBean.getCode().equals("0")) {
                        checkClassIdListAdapter = new CheckClassIdListAdapter(classAllBean.getData(), context);
                        rvClassid.setAdapter(checkClassIdListAdapter);
                        setCheckedClassId();
                    }
                } catch (Exception e) {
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


    /**
     * Parallel lists for the multipart upload, one part name and one file per selected picture.
     */
    List<String> imgnames = new ArrayList<>();
    List<File> imgs = new ArrayList<>();

    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picture selection is handled; other results and request codes are
        // ignored.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        // 图片选择结果回调
                        selectList = PictureSelector.obtainMultipleResult(data);
                        // The previous selection is cleared so only the newly picked files are
                        // uploaded.
                        imgnames.clear();
                        imgs.clear();

                        for (LocalMedia media : selectList) {
                            imgnames.add("pic");
                            // The compressed file path is uploaded, not the original or the
                            // cropped path, which are only logged.
                            File file = new File(media.getCompressPath());
                            imgs.add(file);
                            Log.e("JiuDianDetailActivity", "压缩---->" + media.getCompressPath());
                            Log.e("JiuDianDetailActivity", "原图---->" + media.getPath());
                            Log.e("JiuDianDetailActivity", "裁剪---->" + media.getCutPath());
                        }



                        // The upload starts only when at least one file was chosen.
                        if(!imgs.isEmpty()){
                            userDoinfo(imgnames, imgs);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Uploads the chosen images with a signed request. On code "0" the returned data is passed to
     * the open step dialog's image field, where the submit handler later reads it as the step's
     * picture.
     */
    private void userDoinfo(List<String> imgname, List<File> imglist) {
        dialog.show();
        long unixtime = System.currentTimeMillis();
        // The timestamp is milliseconds divided by 100, so 123456 ms gives "1234". The same string
        // goes into the sign and the timestamp parameter.
        String time = unixtime / 100 + "";
        // The signature input is uid + timestamp + a fixed suffix, passed through Utils.md5 and
        // sent as "sign".
        String sign = App.context.getUid() + time + "YOUR_SIGN_SALT";

        HashMap<String, String> params = new HashMap<>(2);
        params.put("uid", App.context.getUid());
        params.put("timestamp", time);
        params.put("sign", Utils.md5(sign));
        params.put("type","1");

        Log.e("appupload", params.toString());

        VolleyRequest.uploadMultipart(context, "https://api.taskapp.example/index.php/index/app/appupload", imgname, imglist,params,new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                Log.e("appupload", result);
                try {
                    dialog.dismiss();
                    AppUpLoadBean bean = new Gson().fromJson(result, AppUpLoadBean.class);

                    if (bean.getCode().equals("0")) {
                        EasyToast.showShort(context, bean.getMsg());
                        // If the dialog was closed before the response arrived, the uploaded image
                        // is dropped.
                        if(taskStepDialog!=null){
                            taskStepDialog.setUploadImage(bean.getData());
                        }

                    } else {
                        EasyToast.showShort(context, "上传失败");
                    }

                } catch (Exception e) {
                    dialog.dismiss();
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


    /**
     * Sends the whole form as one signed request, with the steps passed in as JSON under "buzhou".
     * Adding rid turns the call into an update of that task; without it the server receives a new
     * task.
     */
    private void getFaBu(String faburenwu) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("uid", App.context.getUid());
        long unixtime = System.currentTimeMillis();
        String time = unixtime / 100 + "";
        String sign = App.context.getUid() + time + "YOUR_SIGN_SALT";
        // Both conditions are needed: a task id alone, without task_type "edit", publishes as a
        // new task.
        if(!TextUtils.isEmpty(taskId) && "edit".equals(taskType)){
            //编辑型任务
            params.put("rid", taskId);
        }

        params.put("uid", App.context.getUid());
        params.put("sign", Utils.md5(sign));
        params.put("timestamp", time);
        params.put("xiangmu", etName.getText().toString().trim());
        params.put("title", etNameDetail.getText().toString().trim());
        params.put("shuoming", etShuoming.getText().toString().trim());
        params.put("jiedan", jiedanTime);
        params.put("shenhe", shenheTime);
        params.put("type", type);
        params.put("repeatnum",repeatTimes);
        params.put("price", etPrice.getText().toString().trim());
        params.put("num", etShuliang.getText().toString().trim());
        params.put("buzhou", faburenwu);
        params.put("classid", classid);
        params.put("shebei", shebei);

        Log.e("fabu", "params:" + params);

        VolleyRequest.RequestPost(context, "https://api.taskapp.example/index.php/index/app/fabu", "fabu", params,new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                Log.e("fabu", result);
                try {
                    dialog.dismiss();
                    FaBuBean bean = new Gson().fromJson(result, FaBuBean.class);
                    // The server message is shown for both success and failure codes.
                    EasyToast.showShort(context, bean.getMsg());
                    if (bean.getCode().equals("0")) {

                       // Setting this before leaving lets onDestroy clear the draft instead of
                       // saving it.
                       publishSuccess = true;
                       if(!TextUtils.isEmpty(taskId) && "edit".equals(taskType)){
                           //编辑型任务
                           Intent intent = new Intent();
                           intent.putExtra("task_pos",taskPos);
                           intent.putExtra("task_id",taskId);
                           // For an edit, the caller gets the position and id back so it can
                           // refresh that entry.
                           setResult(RESULT_OK,intent);
                       }

                       // Leaving the screen triggers onDestroy and its draft handling.
                       onBackPressed();
                    }
                } catch (Exception e) {
                    EasyToast.show(context, context.getString(R.string.internal_error), Toast.LENGTH_SHORT);
                    e.printStackTrace();
                }
            }
            @Override
            public void onMyError(VolleyError error) {
                dialog.dismiss();
                EasyToast.show(context, context.getString(R.string.internal_error), Toast.LENGTH_SHORT);
                error.printStackTrace();
            }
        });

    }

    /**
     * 获取服务费率
     */
    private void fbfeilv() {
        // Loads the fee rates for the signed user; the response feeds both the total calculation
        // and the tvHeji hint.
        HashMap<String, String> params = new HashMap<>(1);
        params.put("uid", App.context.getUid());
        long unixtime = System.currentTimeMillis();
        String time = unixtime / 100 + "";
        String sign = App.context.getUid() + time + "YOUR_SIGN_SALT";

        params.put("uid", App.context.getUid());
        params.put("sign", Utils.md5(sign));
        params.put("timestamp", time);

        Log.e("fabu", "params:" + params);
        VolleyRequest.RequestPost(context, "https://api.taskapp.example/index.php/index/app/fbfeilv", "fbfeilv", params,new VolleyInterface(context) {
            @Override
            public void onMySuccess(String result) {
                Log.e("fabu", result);
                try {
                    dialog.dismiss();
                    fbFeiLvBean = new Gson().fromJson(result, FbFeiLvBean.class);
                    // The user and member rates are shown as percentages by multiplying each rate
                    // string, parsed as a float, by 100.
                    tvHeji.setHint("服务费、成交额"+ Float.parseFloat(fbFeiLvBean.getData().getUserfl()) * 100 +"%(会员:"+Float.parseFloat(fbFeiLvBean.getData().getVipfl()) * 100+"%)");
                } catch (Exception e) {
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


    /**
     * Opens the image step dialog, either for a new bean (empty item type) or for an existing
     * step. On submit it checks for a description and an image, writes them to the fields chosen
     * by type, and appends the bean only if it is new.
     */
    public void showUploadImagePopupWindow(RenWuBean.DataBean.BuzhouBean item, String type) {
        taskStepDialog = new TaskStepDialog(FaBuRenWuActivity.this.context, R.layout.fabu_renwu_twsm);
        taskStepDialog.setOnInitDialogListener(new TaskStepDialog.OnInitDialogListener() {
            @Override
            public void initView(TaskStepDialog dialog) {
                String desc = null;
                String image = null;
                // type selects the title and which pair of bean fields to read; an unrecognized
                // value leaves desc and image null.
                if ("2".equals(type)) {//图文
                    dialog.setTaskStepTitle("图文说明");
                    desc = item.getTwsmContent();
                    image = item.getTwsmPic();
                } else if ("3".equals(type)) {//二维码
                    dialog.setTaskStepTitle("传二维码");
                    desc = item.getCewmContent();
                    image = item.getCewmPic();
                } else if ("5".equals(type)) {//收集截图
                    dialog.setTaskStepTitle("收集截图");
                    desc = item.getSjjtContent();
                    image = item.getSjjtPic();
                }
                // Only an existing step, one with an item type, gets its description and image
                // prefilled.
                if (!TextUtils.isEmpty(item.getItemType())) {
                    dialog.setTaskStepDesc(desc);
                    dialog.setUploadImage(image);
                }
            }
        });
        taskStepDialog.setOnCancelListener(new TaskStepDialog.OnCancelListener() {
            @Override
            public void onClick(View view) {
                taskStepDialog.dismiss();
                taskStepDialog = null;
            }
        });
        taskStepDialog.setOnSubmitListener(new TaskStepDialog.OnSubmitListener() {
            @Override
            public void onClick(View view) {
                // The image value is whatever setUploadImage last received, normally the upload
                // response data.
                String image = taskStepDialog.getTaskStepData();
                String desc = taskStepDialog.getTaskStepDesc();
                if (TextUtils.isEmpty(desc)) {
                    EasyToast.showShort(FaBuRenWuActivity.this.context, "请填写步骤说明");
                    return;
                }
                if (TextUtils.isEmpty(image)) {
                    EasyToast.showShort(FaBuRenWuActivity.this.context, "请选择图片");
                    return;
                }
                if ("2".equals(type)) {//图文
                    item.setTwsmContent(desc);
                    item.setTwsmPic(image);
                } else if ("3".equals(type)) {//二维码
                    item.setCewmContent(desc);
                    item.setCewmPic(image);
                } else if ("5".equals(type)) {//收集截图
                    item.setSjjtContent(desc);
                    item.setSjjtPic(image);
                }
                // An existing step is already in renWuItem and is updated in place; only a new
                // bean is given its type and appended.
                if (TextUtils.isEmpty(item.getItemType())) {
                    item.setItemType(type);
                    renWuItem.add(item);
                }
                faBuRenWuListAdapter.notifyDataSetChanged();
                taskStepDialog.dismiss();
                taskStepDialog = null;
            }
        });
        taskStepDialog.show();
    }


    /**
     * Collect-info step: only a description is required; a new bean gets item type "6" and is
     * appended.
     */
    public  void showCollectInfoPopupWindow(RenWuBean.DataBean.BuzhouBean item){
        taskStepDialog = new TaskStepDialog(FaBuRenWuActivity.this.context, R.layout.fabu_renwu_sjxx);
        taskStepDialog.setOnInitDialogListener(new TaskStepDialog.OnInitDialogListener() {
            @Override
            public void initView(TaskStepDialog dialog) {
                if(!TextUtils.isEmpty(item.getItemType())){
                    taskStepDialog.setTaskStepDesc(item.getSjxxcontent());
                }
            }
        });
        taskStepDialog.setOnCancelListener(new TaskStepDialog.OnCancelListener() {
            @Override
            public void onClick(View view) {
                taskStepDialog.dismiss();
                taskStepDialog = null;
            }
        });
        taskStepDialog.setOnSubmitListener(new TaskStepDialog.OnSubmitListener() {
            @Override
            public void onClick(View view) {
                if(TextUtils.isEmpty(taskStepDialog.getTaskStepDesc())){
                    EasyToast.showShort(FaBuRenWuActivity.this.context, "请填写步骤说明");
                    return;
                }
                item.setSjxxcontent(taskStepDialog.getTaskStepDesc());
                if(TextUtils.isEmpty(item.getItemType())){
                    item.setItemType("6");
                    renWuItem.add(item);
                }
                faBuRenWuListAdapter.notifyDataSetChanged();

                taskStepDialog.dismiss();
                taskStepDialog = null;
            }
        });
        taskStepDialog.show();
    }
    /**
     * Copy-data step: both a description and the data to copy are required; a new bean gets item
     * type "4".
     */
    public void showCopyDataPopupWindow(RenWuBean.DataBean.BuzhouBean item) {
        taskStepDialog = new TaskStepDialog(FaBuRenWuActivity.this.context, R.layout.fabu_renwu_fzsj);
        taskStepDialog.setOnInitDialogListener(new TaskStepDialog.OnInitDialogListener() {
            @Override
            public void initView(TaskStepDialog dialog) {
                if(!TextUtils.isEmpty(item.getItemType())){
                    dialog.setTaskStepDesc(item.getFzsjContent());
                    dialog.setTaskStepData(item.getFzsjShuju());
                }
            }
        });
        taskStepDialog.setOnCancelListener(new TaskStepDialog.OnCancelListener() {
            @Override
            public void onClick(View view) {
                taskStepDialog.dismiss();
                taskStepDialog = null;
            }
        });
        taskStepDialog.setOnSubmitListener(new TaskStepDialog.OnSubmitListener() {
            @Override
            public void onClick(View view) {
                if(TextUtils.isEmpty(taskStepDialog.getTaskStepDesc())){
                    EasyToast.showShort(FaBuRenWuActivity.this.context, "请填写步骤说明");
                    return;
                }

                if(TextUtils.isEmpty(taskStepDialog.getTaskStepData())){
                    EasyToast.showShort(FaBuRenWuActivity.this.context, "请填写数据内容");
                    return;
                }

                item.setFzsjContent(taskStepDialog.getTaskStepDesc());
                item.setFzsjShuju(taskStepDialog.getTaskStepData());

                if(TextUtils.isEmpty(item.getItemType())){
                    item.setItemType("4");
                    renWuItem.add(item);
                }
                faBuRenWuListAdapter.notifyDataSetChanged();
                taskStepDialog.dismiss();
                taskStepDialog = null;
            }
        });
        taskStepDialog.show();
    }

    /**
     * Web-address step: a description is required and the data must match Patterns.WEB_URL. A new
     * bean gets item type "1".
     */
    public void showWebSitePopupWindow(RenWuBean.DataBean.BuzhouBean item){
        taskStepDialog = new TaskStepDialog(FaBuRenWuActivity.this.context, R.layout.fabu_renwu_srwz);
        taskStepDialog.setOnInitDialogListener(new TaskStepDialog.OnInitDialogListener() {
            @Override
            public void initView(TaskStepDialog dialog) {
                if(!TextUtils.isEmpty(item.getItemType())){
                    dialog.setTaskStepDesc(item.getSrwzContent());
                    dialog.setTaskStepData(item.getSrwzUrl());
                }

            }
        });
        taskStepDialog.setOnCancelListener(new TaskStepDialog.OnCancelListener() {
            @Override
            public void onClick(View view) {
                taskStepDialog.dismiss();
                taskStepDialog = null;
            }
        });
        taskStepDialog.setOnSubmitListener(new TaskStepDialog.OnSubmitListener() {
            @Override
            public void onClick(View view) {
                if(TextUtils.isEmpty(taskStepDialog.getTaskStepDesc())){
                    EasyToast.showShort(FaBuRenWuActivity.this.context, "请填写步骤说明");
                    return;
                }

                // The whole string must match the URL pattern; an empty entry fails here and shows
                // the invalid-address message.
                if(!Patterns.WEB_URL.matcher(taskStepDialog.getTaskStepData()).matches()){
                    EasyToast.showShort(FaBuRenWuActivity.this.context,"请输入合法网址");
                    return;
                }

                item.setSrwzContent(taskStepDialog.getTaskStepDesc());
                item.setSrwzUrl(taskStepDialog.getTaskStepData());

                if(TextUtils.isEmpty(item.getItemType())){
                    item.setItemType("1");
                    renWuItem.add(item);
                }

                faBuRenWuListAdapter.notifyDataSetChanged();
                taskStepDialog.dismiss();
                taskStepDialog = null;
            }
        });
        taskStepDialog.show();
    }

    /**
     * The two beans exchange field values through a temporary copy, so the list keeps the same
     * objects at the same positions.
     */
    private void swapTaskStepBean(RenWuBean.DataBean.BuzhouBean itemA,RenWuBean.DataBean.BuzhouBean itemB){
        RenWuBean.DataBean.BuzhouBean temp = new RenWuBean.DataBean.BuzhouBean();
       RenWuBean.DataBean.BuzhouBean.copy(temp,itemA);
       RenWuBean.DataBean.BuzhouBean.copy(itemA,itemB);
       RenWuBean.DataBean.BuzhouBean.copy(itemB,temp);
    }

    public void taskStepMoveDown(int curStepPos) {
        // With 3 steps, position 2 is the last and is refused, while position 1 swaps with 2.
        if(curStepPos >= renWuItem.size()-1){
            EasyToast.showShort(context,"最后一个步骤，不能下移哦");
            return;
        }

       swapTaskStepBean(renWuItem.get(curStepPos),renWuItem.get(curStepPos+1));
        faBuRenWuListAdapter.notifyDataSetChanged();
    }

    public void taskStepMoveUp(int curStepPos) {
        // Position 0 cannot move up; any other position swaps with the step just before it.
        if(curStepPos == 0){
            EasyToast.showShort(context,"第一个步骤，不能上移哦");
            return;
        }

        swapTaskStepBean(renWuItem.get(curStepPos),renWuItem.get(curStepPos-1));

        faBuRenWuListAdapter.notifyDataSetChanged();
    }
}
