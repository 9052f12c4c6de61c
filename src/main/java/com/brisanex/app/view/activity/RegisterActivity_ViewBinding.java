/*
 * ButterKnife binding for RegisterActivity. The constructor looks up the toolbar, title, input
 * fields and timer view under the given root and assigns them to the activity. Clicks on the timer
 * view, the register row and the login row all go to the single onViewClicked(View), which
 * switches on the view id. unbind clears these fields, detaches the three listeners and may run
 * only once.
 */
package com.brisanex.app.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisanex.app.R;
import com.brisanex.app.myview.SdkTimerView;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewStvTime;

  private View viewLlRegister;

  private View viewLlLogin;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view covers the whole window, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    // stv_time is both a field and a click target, so it is found once, then cast, and its
    // reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.stv_time, "field 'stvTime' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view at stv_time is not an SdkTimerView.
    target.stvTime = Utils.castView(view, R.id.stv_time, "field 'stvTime'", SdkTimerView.class);
    viewStvTime = view;
    // The clicked view is passed through so onViewClicked can tell the three targets apart by id.
    // The debouncing base ignores clicks that arrive before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // ll_register and ll_login are only click targets and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.ll_register, "method 'onViewClicked'");
    viewLlRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login, "method 'onViewClicked'");
    viewLlLogin = view;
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
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.etAccount = null;
    target.stvTime = null;
    target.etCode = null;
    target.etPwd = null;

    // Detaching the listeners stops the anonymous classes, which capture target, from keeping the
    // activity reachable through the views.
    viewStvTime.setOnClickListener(null);
    viewStvTime = null;
    viewLlRegister.setOnClickListener(null);
    viewLlRegister = null;
    viewLlLogin.setOnClickListener(null);
    viewLlLogin = null;
  }
}
