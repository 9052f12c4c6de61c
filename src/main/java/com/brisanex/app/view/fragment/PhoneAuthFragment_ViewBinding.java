/*
 * Binds PhoneAuthFragment's seven views from the inflated layout and routes three of them (agree
 * icon, rule text, submit button) to its onViewClicked. Those three are stored here so unbind can
 * remove their listeners. unbind nulls the fragment's fields, detaches the listeners and throws if
 * the bindings were already cleared.
 */
package com.brisanex.app.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisanex.app.R;

public class PhoneAuthFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on the first unbind. That null check is what makes a repeat call throw.
   */
  private PhoneAuthFragment target;

  /**
   * The three stored views match the fragment's three click ids and exist only so unbind can
   * detach their listeners.
   */
  private View ivAgreeView;

  private View tvRuleView;

  private View btSubmitView;

  @UiThread
  public PhoneAuthFragment_ViewBinding(final PhoneAuthFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at bind time if the id is missing or the view has the wrong
    // type, naming the field in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.etServePwd = Utils.findRequiredViewAsType(source, R.id.et_serve_pwd, "field 'etServePwd'", EditText.class);
    // Found once and used both as the ivAgree field and as a click source, with castView checking
    // that it really is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_agree, "field 'ivAgree' and method 'onViewClicked'");
    target.ivAgree = Utils.castView(view, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
    ivAgreeView = view;
    // Debounced so a fast double tap on the agree icon toggles the flag once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    btSubmitView = view;
    // Debouncing also keeps a quick double tap on submit from starting two carrier logins.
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
    PhoneAuthFragment target = this.target;
    // A second unbind fails here before any state changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCardNumber = null;
    target.tvPhoneNumber = null;
    target.etServePwd = null;
    target.ivAgree = null;
    target.tvRule = null;
    target.btSubmit = null;

    // Removing listeners drops their captured reference to the fragment after its view is
    // destroyed.
    ivAgreeView.setOnClickListener(null);
    ivAgreeView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
