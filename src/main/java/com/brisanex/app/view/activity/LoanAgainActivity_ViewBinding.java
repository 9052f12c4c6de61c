/*
 * Connects the views in LoanAgainActivity's layout to the activity's fields and sends taps on four
 * of them to its onViewClicked method. Unbind later undoes all of it. The constructor finds each
 * view by id under a root view, and a required view that is missing or has the wrong type throws
 * with the quoted field text. The clickable views are also kept in this object's own fields, so
 * unbind can remove their listeners after it has nulled the activity's fields. Unbind may run only
 * once.
 */
package com.brisanex.app.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisanex.app.R;

public class LoanAgainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings are already cleared.
   */
  private LoanAgainActivity target;

  /**
   * This field and the three below are used only by unbind to remove click listeners.
   */
  private View ivAgreeClickable;

  private View llBankNumberClickable;

  private View tvRuleClickable;

  private View btSubmitClickable;

  @UiThread
  public LoanAgainActivity_ViewBinding(LoanAgainActivity target) {
    // The decor view is the search root, so an id can be found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanAgainActivity_ViewBinding(final LoanAgainActivity target, View source) {
    this.target = target;

    View view;
    target.tvLoanMoney = Utils.findRequiredViewAsType(source, R.id.tv_loan_money, "field 'tvLoanMoney'", TextView.class);
    target.tvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tvBankNumber'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvLoanTime = Utils.findRequiredViewAsType(source, R.id.tv_loan_time, "field 'tvLoanTime'", TextView.class);
    target.tvLoanTerm = Utils.findRequiredViewAsType(source, R.id.tv_loan_term, "field 'tvLoanTerm'", TextView.class);
    target.tvLoanTimeOver = Utils.findRequiredViewAsType(source, R.id.tv_loan_time_over, "field 'tvLoanTimeOver'", TextView.class);
    // This single view is both a field and a click target, and the description names both uses for
    // the error message.
    view = Utils.findRequiredView(source, R.id.iv_agree, "field 'ivAgree' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView before it is assigned.
    target.ivAgree = Utils.castView(view, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
    ivAgreeClickable = view;
    // Each listener is a DebouncingOnClickListener, so fast repeated taps do not all reach the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four click targets call the same method with the tapped view, so the activity must
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewNeedOffset = Utils.findRequiredViewAsType(source, R.id.view_need_offset, "field 'viewNeedOffset'", CoordinatorLayout.class);
    // Only click handling is bound for the bank-number row, so the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.ll_bank_number, "method 'onViewClicked'");
    llBankNumberClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    tvRuleClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    btSubmitClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanAgainActivity target = this.target;
    // A second unbind call lands here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoanMoney = null;
    target.tvBankNumber = null;
    target.ivRight = null;
    target.tvLoanTime = null;
    target.tvLoanTerm = null;
    target.tvLoanTimeOver = null;
    target.ivAgree = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.viewNeedOffset = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer keep it reachable.
    ivAgreeClickable.setOnClickListener(null);
    ivAgreeClickable = null;
    llBankNumberClickable.setOnClickListener(null);
    llBankNumberClickable = null;
    tvRuleClickable.setOnClickListener(null);
    tvRuleClickable = null;
    btSubmitClickable.setOnClickListener(null);
    btSubmitClickable = null;
  }
}
