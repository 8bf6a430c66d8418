/*
 * Binds the task-publishing form's views into fields of a FaBuRenWuActivity and releases them
 * again. The constructor resolves each resource id under a root view, casts it to the declared
 * widget type and stores it on the activity. unbind nulls the same fields and the target, so it
 * can run only once per binding. The lookups require the form's layout to be in place first, and
 * after unbind every field listed here reads as null.
 */
package com.telriro.mizhuan.Activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.mizhuan.R;

public class FaBuRenWuActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are set; it becomes null after unbind so that a second call is
     * rejected.
     */
    private FaBuRenWuActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs.
     */
    public FaBuRenWuActivity_ViewBinding(FaBuRenWuActivity faBuRenWuActivity) {
        this(faBuRenWuActivity, faBuRenWuActivity.getWindow().getDecorView());
    }

    /**
     * findRequiredView and findRequiredViewAsType throw IllegalStateException, quoting the field
     * description, when an id is missing or a cast fails. A layout edit that removes or changes
     * the type of one of these views therefore fails at bind time. Because the fields are assigned
     * one after another, the fields before a failing lookup stay set.
     */
    public FaBuRenWuActivity_ViewBinding(FaBuRenWuActivity faBuRenWuActivity, View view) {
        this.target = faBuRenWuActivity;
        faBuRenWuActivity.rlBack = Utils.findRequiredViewAsType(view, R.id.rl_back, "field 'rlBack'", FrameLayout.class);
        faBuRenWuActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_Title, "field 'tvTitle'", TextView.class);
        faBuRenWuActivity.rlTitle = Utils.findRequiredViewAsType(view, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        // Uncast lookup, so any view type with this id satisfies it.
        faBuRenWuActivity.view = Utils.findRequiredView(view, R.id.view, "field 'view'");
        faBuRenWuActivity.tvClassidShuoming = Utils.findRequiredViewAsType(view, R.id.tv_classid_shuoming, "field 'tvClassidShuoming'", TextView.class);
        faBuRenWuActivity.rvClassid = Utils.findRequiredViewAsType(view, R.id.rv_classid, "field 'rvClassid'", RecyclerView.class);
        faBuRenWuActivity.cbAll = Utils.findRequiredViewAsType(view, R.id.cb_all, "field 'cbAll'", CheckBox.class);
        faBuRenWuActivity.cbAndroid = Utils.findRequiredViewAsType(view, R.id.cb_android, "field 'cbAndroid'", CheckBox.class);
        faBuRenWuActivity.cbIos = Utils.findRequiredViewAsType(view, R.id.cb_ios, "field 'cbIos'", CheckBox.class);
        faBuRenWuActivity.etName = Utils.findRequiredViewAsType(view, R.id.et_name, "field 'etName'", EditText.class);
        faBuRenWuActivity.etNameDetail = Utils.findRequiredViewAsType(view, R.id.et_name_detail, "field 'etNameDetail'", EditText.class);
        faBuRenWuActivity.etShuoming = Utils.findRequiredViewAsType(view, R.id.et_shuoming, "field 'etShuoming'", EditText.class);
        // This field and the next are cast only to TextView, so the layout may use a TextView or
        // any subclass of it, such as EditText.
        faBuRenWuActivity.etJiedanTime = Utils.findRequiredViewAsType(view, R.id.et_jiedan_time, "field 'etJiedanTime'", TextView.class);
        faBuRenWuActivity.etShenheTime = Utils.findRequiredViewAsType(view, R.id.et_shenhe_time, "field 'etShenheTime'", TextView.class);
        // Bound as a RadioGroup. cbDay, cbOnly and cbMulti below are looked up separately as
        // RadioButtons, each by its own id.
        faBuRenWuActivity.cbTimes = Utils.findRequiredViewAsType(view, R.id.cb_times, "field 'cbTimes'", RadioGroup.class);
        faBuRenWuActivity.cbDay = Utils.findRequiredViewAsType(view, R.id.cb_day, "field 'cbDay'", RadioButton.class);
        faBuRenWuActivity.cbOnly = Utils.findRequiredViewAsType(view, R.id.cb_only, "field 'cbOnly'", RadioButton.class);
        faBuRenWuActivity.cbMulti = Utils.findRequiredViewAsType(view, R.id.cb_multi, "field 'cbMulti'", RadioButton.class);
        // The quoted description used in error messages repeats the field name exactly,
        // underscores included.
        faBuRenWuActivity.et_repeat_layout = Utils.findRequiredViewAsType(view, R.id.et_repeat_layout, "field 'et_repeat_layout'", LinearLayout.class);
        faBuRenWuActivity.etRepeatTime = Utils.findRequiredViewAsType(view, R.id.et_repeat_time, "field 'etRepeatTime'", TextView.class);
        faBuRenWuActivity.etPrice = Utils.findRequiredViewAsType(view, R.id.et_price, "field 'etPrice'", EditText.class);
        faBuRenWuActivity.etShuliang = Utils.findRequiredViewAsType(view, R.id.et_shuliang, "field 'etShuliang'", EditText.class);
        faBuRenWuActivity.tvHeji = Utils.findRequiredViewAsType(view, R.id.tv_heji, "field 'tvHeji'", TextView.class);
        faBuRenWuActivity.rvRenwu = Utils.findRequiredViewAsType(view, R.id.rv_renwu, "field 'rvRenwu'", RecyclerView.class);
        faBuRenWuActivity.llAddBuzhou = Utils.findRequiredViewAsType(view, R.id.ll_add_buzhou, "field 'llAddBuzhou'", LinearLayout.class);
        faBuRenWuActivity.cbGuize = Utils.findRequiredViewAsType(view, R.id.cb_guize, "field 'cbGuize'", CheckBox.class);
        faBuRenWuActivity.tvFabuGuize = Utils.findRequiredViewAsType(view, R.id.tv_fabu_guize, "field 'tvFabuGuize'", TextView.class);
        faBuRenWuActivity.llYulan = Utils.findRequiredViewAsType(view, R.id.ll_yulan, "field 'llYulan'", LinearLayout.class);
        faBuRenWuActivity.tvSubmit = Utils.findRequiredViewAsType(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        // Cast to LinearLayout, so the tv_vip id must name a LinearLayout or a subclass of it.
        faBuRenWuActivity.tvVip = Utils.findRequiredViewAsType(view, R.id.tv_vip, "field 'tvVip'", LinearLayout.class);
        faBuRenWuActivity.llClassidShuoming = Utils.findRequiredViewAsType(view, R.id.ll_classid_shuoming, "field 'llClassidShuoming'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Reads the target once so that the null check and the clearing below use the same
        // reference.
        FaBuRenWuActivity faBuRenWuActivity = this.target;
        if (faBuRenWuActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes a repeated unbind throw. The fields below mirror the
        // constructor's list, so that no bound view stays reachable from the activity.
        this.target = null;
        faBuRenWuActivity.rlBack = null;
        faBuRenWuActivity.tvTitle = null;
        faBuRenWuActivity.rlTitle = null;
        faBuRenWuActivity.view = null;
        faBuRenWuActivity.tvClassidShuoming = null;
        faBuRenWuActivity.rvClassid = null;
        faBuRenWuActivity.cbAll = null;
        faBuRenWuActivity.cbAndroid = null;
        faBuRenWuActivity.cbIos = null;
        faBuRenWuActivity.etName = null;
        faBuRenWuActivity.etNameDetail = null;
        faBuRenWuActivity.etShuoming = null;
        faBuRenWuActivity.etJiedanTime = null;
        faBuRenWuActivity.etShenheTime = null;
        faBuRenWuActivity.cbTimes = null;
        faBuRenWuActivity.cbDay = null;
        faBuRenWuActivity.cbOnly = null;
        faBuRenWuActivity.cbMulti = null;
        faBuRenWuActivity.et_repeat_layout = null;
        faBuRenWuActivity.etRepeatTime = null;
        faBuRenWuActivity.etPrice = null;
        faBuRenWuActivity.etShuliang = null;
        faBuRenWuActivity.tvHeji = null;
        faBuRenWuActivity.rvRenwu = null;
        faBuRenWuActivity.llAddBuzhou = null;
        faBuRenWuActivity.cbGuize = null;
        faBuRenWuActivity.tvFabuGuize = null;
        faBuRenWuActivity.llYulan = null;
        faBuRenWuActivity.tvSubmit = null;
        faBuRenWuActivity.tvVip = null;
        faBuRenWuActivity.llClassidShuoming = null;
    }
}
