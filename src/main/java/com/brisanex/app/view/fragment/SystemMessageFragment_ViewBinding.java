/*
 * Assigns SystemMessageFragment's two bound fields from the inflated layout and clears them again
 * on unbind.
 */
package com.brisanex.app.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.brisanex.app.R;

public class SystemMessageFragment_ViewBinding implements Unbinder {
  private SystemMessageFragment target;

  @UiThread
  public SystemMessageFragment_ViewBinding(SystemMessageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout must contain both views.
    target.rvLoanRecord = Utils.findRequiredViewAsType(source, R.id.rv_loan_record, "field 'rvLoanRecord'", RecyclerView.class);
    target.srlLoanRecord = Utils.findRequiredViewAsType(source, R.id.srl_loan_record, "field 'srlLoanRecord'", SuperSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLoanRecord = null;
    target.srlLoanRecord = null;
  }
}
