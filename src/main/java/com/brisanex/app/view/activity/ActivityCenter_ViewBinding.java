/*
 * Binds five ActivityCenter view fields (the toolbar, its title, the offset container, the record
 * list and its swipe-refresh layout) by resource id when constructed, and nulls them again in
 * unbind. The target reference is dropped on unbind, so a second unbind call fails.
 */
package com.brisanex.app.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.brisanex.app.R;

public class ActivityCenter_ViewBinding implements Unbinder {
  private ActivityCenter target;

  @UiThread
  public ActivityCenter_ViewBinding(ActivityCenter target) {
    // Searching from the window's decor view only finds the views after the activity's layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCenter_ViewBinding(ActivityCenter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is missing or the view has
    // another type; the quoted field name is used in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewNeedOffset = Utils.findRequiredViewAsType(source, R.id.view_need_offset, "field 'viewNeedOffset'", CoordinatorLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rvLoanRecord = Utils.findRequiredViewAsType(source, R.id.rv_loan_record, "field 'rvLoanRecord'", RecyclerView.class);
    target.srlLoanRecord = Utils.findRequiredViewAsType(source, R.id.srl_loan_record, "field 'srlLoanRecord'", SuperSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the null check above.
    this.target = null;

    target.toolbar = null;
    target.viewNeedOffset = null;
    target.toolbarTitle = null;
    target.rvLoanRecord = null;
    target.srlLoanRecord = null;
  }
}
