/*
 * Connects BankAuthFragment's annotated fields and its onViewClicked handler to the views of an
 * inflated layout, and undoes that on unbind. The constructor fills every field by id and puts
 * click listeners on the bank-name row and the submit button; unbind clears those fields and
 * listeners and can run only once.
 */
package com.brisanex.app.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisanex.app.R;

public class BankAuthFragment_ViewBinding implements Unbinder {
  private BankAuthFragment target;

  /**
   * These two views are kept so unbind can later remove the click listeners it set.
   */
  private View rlBankNameView;
  private View btSubmitView;

  @UiThread
  public BankAuthFragment_ViewBinding(final BankAuthFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup uses the required form, so a layout missing any of these ids fails while binding
    // instead of leaving a null field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bank_name, "field 'rlBankName' and method 'onViewClicked'");
    target.rlBankName = Utils.castView(view, R.id.rl_bank_name, "field 'rlBankName'", RelativeLayout.class);
    rlBankNameView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runs on the main
    // thread, which cuts down on duplicate taps reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBankcardId = Utils.findRequiredViewAsType(source, R.id.et_bankcard_id, "field 'etBankcardId'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    btSubmitView = view;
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
    BankAuthFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of working on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCardNumber = null;
    target.ivRight = null;
    target.tvBankName = null;
    target.rlBankName = null;
    target.etBankcardId = null;
    target.etPhoneNumber = null;
    target.btSubmit = null;

    // Removing the listeners drops their references to the fragment held through the closures.
    rlBankNameView.setOnClickListener(null);
    rlBankNameView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
