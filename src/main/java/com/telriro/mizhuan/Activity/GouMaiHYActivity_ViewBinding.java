/*
 * Binds the 22 view fields of GouMaiHYActivity to their layout ids and clears them again on
 * unbind. The constructor looks up each id under a source view and stores it in the activity's
 * package-visible field. unbind nulls the same fields and may be called only once per instance.
 */
package com.telriro.mizhuan.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.mizhuan.R;

/**
 * Keeps the bound activity so unbind can reach its fields. The field is set to null once unbinding
 * is done.
 */
public class GouMaiHYActivity_ViewBinding implements Unbinder {
  private GouMaiHYActivity target;

  /**
   * With no source view given, the window's decor view is used, so the lookups search the whole
   * content of the activity.
   */
  public GouMaiHYActivity_ViewBinding(GouMaiHYActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every view is required: findRequiredViewAsType throws if an id is missing or has another view
   * type. The quoted field name appears in that error.
   */
  public GouMaiHYActivity_ViewBinding(GouMaiHYActivity target, View source) {
    this.target = target;

    // The order of lookups does not matter. Each one writes a separate field.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvYueka = Utils.findRequiredViewAsType(source, R.id.tv_yueka, "field 'tvYueka'", TextView.class);
    target.tvKtYueka = Utils.findRequiredViewAsType(source, R.id.tv_kt_yueka, "field 'tvKtYueka'", TextView.class);
    target.tvNianka = Utils.findRequiredViewAsType(source, R.id.tv_nianka, "field 'tvNianka'", TextView.class);
    target.tvKtNianka = Utils.findRequiredViewAsType(source, R.id.tv_kt_nianka, "field 'tvKtNianka'", TextView.class);
    target.tvPtFbs = Utils.findRequiredViewAsType(source, R.id.tv_pt_fbs, "field 'tvPtFbs'", TextView.class);
    target.tvHyFbs = Utils.findRequiredViewAsType(source, R.id.tv_hy_fbs, "field 'tvHyFbs'", TextView.class);
    target.tvPtFwf = Utils.findRequiredViewAsType(source, R.id.tv_pt_fwf, "field 'tvPtFwf'", TextView.class);
    target.tvHyFwf = Utils.findRequiredViewAsType(source, R.id.tv_hy_fwf, "field 'tvHyFwf'", TextView.class);
    target.tvPtZdfwf = Utils.findRequiredViewAsType(source, R.id.tv_pt_zdfwf, "field 'tvPtZdfwf'", TextView.class);
    target.tvHyZdfwf = Utils.findRequiredViewAsType(source, R.id.tv_hy_zdfwf, "field 'tvHyZdfwf'", TextView.class);
    target.tvPtSx = Utils.findRequiredViewAsType(source, R.id.tv_pt_sx, "field 'tvPtSx'", TextView.class);
    target.tvHySx = Utils.findRequiredViewAsType(source, R.id.tv_hy_sx, "field 'tvHySx'", TextView.class);
    target.tvPtTx = Utils.findRequiredViewAsType(source, R.id.tv_pt_tx, "field 'tvPtTx'", TextView.class);
    target.tvHyTx = Utils.findRequiredViewAsType(source, R.id.tv_hy_tx, "field 'tvHyTx'", TextView.class);
    target.tvPtSxf = Utils.findRequiredViewAsType(source, R.id.tv_pt_sxf, "field 'tvPtSxf'", TextView.class);
    target.tvHySxf = Utils.findRequiredViewAsType(source, R.id.tv_hy_sxf, "field 'tvHySxf'", TextView.class);
    target.tvPtZd = Utils.findRequiredViewAsType(source, R.id.tv_pt_zd, "field 'tvPtZd'", TextView.class);
    target.tvHyZd = Utils.findRequiredViewAsType(source, R.id.tv_hy_zd, "field 'tvHyZd'", TextView.class);
    target.tvPtTj = Utils.findRequiredViewAsType(source, R.id.tv_pt_tj, "field 'tvPtTj'", TextView.class);
    target.tvHyTj = Utils.findRequiredViewAsType(source, R.id.tv_hy_tj, "field 'tvHyTj'", TextView.class);
  }

  @Override
  public void unbind() {
    GouMaiHYActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this object no longer holds the
    // activity.
    this.target = null;

    // Setting each view field to null matches every field that the constructor assigned.
    target.rlBack = null;
    target.tvTitle = null;
    target.tvYueka = null;
    target.tvKtYueka = null;
    target.tvNianka = null;
    target.tvKtNianka = null;
    target.tvPtFbs = null;
    target.tvHyFbs = null;
    target.tvPtFwf = null;
    target.tvHyFwf = null;
    target.tvPtZdfwf = null;
    target.tvHyZdfwf = null;
    target.tvPtSx = null;
    target.tvHySx = null;
    target.tvPtTx = null;
    target.tvHyTx = null;
    target.tvPtSxf = null;
    target.tvHySxf = null;
    target.tvPtZd = null;
    target.tvHyZd = null;
    target.tvPtTj = null;
    target.tvHyTj = null;
  }
}
