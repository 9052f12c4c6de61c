/*
 * Binds the Mine screen's seven views into a MineFragment and sends clicks on five row views to
 * its single onViewClicked handler, all during construction. Each clickable row is also kept in a
 * field of this binding so that unbind can remove its listener later. unbind reverses the work
 * once: it nulls the fragment's view fields and the stored rows. A second call throws.
 */
package com.brisanex.app.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisanex.app.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which is how a second call is detected.
   */
  private MineFragment target;

  /**
   * The five row fields below exist only so unbind can find these views again and clear their
   * listeners. They have no matching field on the fragment.
   */
  private View rlMyBankCardView;

  private View rlLoanRecordView;

  private View rlActivtyCenterView;

  private View rlHelpCenterView;

  private View rlPersonalSetView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The quoted text names the member in
    // that error message.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    // The five rows all route to the same handler with the clicked view, so the fragment must tell
    // them apart from the view it receives.
    view = Utils.findRequiredView(source, R.id.rl_my_bank_card, "method 'onViewClicked'");
    rlMyBankCardView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a double tap
    // triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_loan_record, "method 'onViewClicked'");
    rlLoanRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activty_center, "method 'onViewClicked'");
    rlActivtyCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help_center, "method 'onViewClicked'");
    rlHelpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_set, "method 'onViewClicked'");
    rlPersonalSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a double unbind, which would otherwise throw a NullPointerException on the
    // already-nulled row fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvPhoneNumber = null;
    target.tvDate = null;
    target.mAmount = null;
    target.mRefresh = null;

    // Clearing each listener drops the anonymous class's reference to the fragment, so a view that
    // outlives the binding does not keep the fragment alive.
    rlMyBankCardView.setOnClickListener(null);
    rlMyBankCardView = null;
    rlLoanRecordView.setOnClickListener(null);
    rlLoanRecordView = null;
    rlActivtyCenterView.setOnClickListener(null);
    rlActivtyCenterView = null;
    rlHelpCenterView.setOnClickListener(null);
    rlHelpCenterView = null;
    rlPersonalSetView.setOnClickListener(null);
    rlPersonalSetView = null;
  }
}
