/*
 * Connects the views in LoanDetailsActivity's layout to its fields and attaches a listener to the
 * contract row that calls onViewClicked. Unbind reverses this. Each view is found by id under a
 * root view, and the lookup throws with the quoted field text if a view is absent or has an
 * unexpected type. Unbind nulls the activity's fields, detaches the row's listener and clears
 * target, so a second call throws.
 */
package com.brisanex.app.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisanex.app.R;

public class LoanDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and that null value is the guard against unbinding twice.
   */
  private LoanDetailsActivity target;

  /**
   * Kept only so unbind can detach the listener. The activity has no field for this row.
   */
  private View rlJiekuanHetongClickable;

  @UiThread
  public LoanDetailsActivity_ViewBinding(LoanDetailsActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanDetailsActivity_ViewBinding(final LoanDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call both checks that the view exists and checks its type before
    // assigning it into the activity's package-visible field.
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvLoanMoney = Utils.findRequiredViewAsType(source, R.id.tv_loan_money, "field 'tvLoanMoney'", TextView.class);
    target.tvLoanDete = Utils.findRequiredViewAsType(source, R.id.tv_loan_dete, "field 'tvLoanDete'", TextView.class);
    target.tvDakuanri = Utils.findRequiredViewAsType(source, R.id.tv_dakuanri, "field 'tvDakuanri'", TextView.class);
    target.tvYuedingHuankuanri = Utils.findRequiredViewAsType(source, R.id.tv_yueding_huankuanri, "field 'tvYuedingHuankuanri'", TextView.class);
    target.tvShijiHuankuanri = Utils.findRequiredViewAsType(source, R.id.tv_shiji_huankuanri, "field 'tvShijiHuankuanri'", TextView.class);
    target.tvMeiriGuanlifei = Utils.findRequiredViewAsType(source, R.id.tv_meiri_guanlifei, "field 'tvMeiriGuanlifei'", TextView.class);
    target.tvYuqifei = Utils.findRequiredViewAsType(source, R.id.tv_yuqifei, "field 'tvYuqifei'", TextView.class);
    target.tvZhinajin = Utils.findRequiredViewAsType(source, R.id.tv_zhinajin, "field 'tvZhinajin'", TextView.class);
    target.tvYouhuiquan = Utils.findRequiredViewAsType(source, R.id.tv_youhuiquan, "field 'tvYouhuiquan'", TextView.class);
    target.tvDaoqiHuankuanri = Utils.findRequiredViewAsType(source, R.id.tv_daoqi_huankuanri, "field 'tvDaoqiHuankuanri'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewNeedOffset = Utils.findRequiredViewAsType(source, R.id.view_need_offset, "field 'viewNeedOffset'", CoordinatorLayout.class);
    // The description names only the method, because this view is bound for clicks and not stored
    // in a field.
    view = Utils.findRequiredView(source, R.id.rl_jiekuan_hetong, "method 'onViewClicked'");
    rlJiekuanHetongClickable = view;
    // The debouncing listener stops a rapid double tap from reaching the activity twice, so the
    // contract page is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through so the activity's switch can match it by id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanDetailsActivity target = this.target;
    // Runs when unbind is called a second time, since target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views it no longer uses after unbind.
    target.tvApplyTime = null;
    target.tvOrderNumber = null;
    target.tvLoanMoney = null;
    target.tvLoanDete = null;
    target.tvDakuanri = null;
    target.tvYuedingHuankuanri = null;
    target.tvShijiHuankuanri = null;
    target.tvMeiriGuanlifei = null;
    target.tvYuqifei = null;
    target.tvZhinajin = null;
    target.tvYouhuiquan = null;
    target.tvDaoqiHuankuanri = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.viewNeedOffset = null;

    // Detaching the listener removes the anonymous class's reference to the activity.
    rlJiekuanHetongClickable.setOnClickListener(null);
    rlJiekuanHetongClickable = null;
  }
}
