/*
 * Binds the fragment's views for its lifetime. The constructor looks up the account field, the
 * score field and the submit button in source, and fails if any id is missing or has the wrong
 * type. Submit clicks go through a debouncing listener to target.onViewClicked. unbind reverses
 * this once; a second call throws.
 */
package com.brisanex.app.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisanex.app.R;

public class ZhiMaAuthFragment_ViewBinding implements Unbinder {
  private ZhiMaAuthFragment target;

  private View btSubmitView;

  @UiThread
  public ZhiMaAuthFragment_ViewBinding(final ZhiMaAuthFragment target, View source) {
    this.target = target;

    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etScore = Utils.findRequiredViewAsType(source, R.id.et_score, "field 'etScore'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    // Kept so unbind can detach the listener after target.btSubmit has been cleared.
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiMaAuthFragment target = this.target;
    // A null target means the bindings were already cleared, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etScore = null;
    target.btSubmit = null;

    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
