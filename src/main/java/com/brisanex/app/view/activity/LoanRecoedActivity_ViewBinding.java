/*
 * Looks up the loan-record screen's views and stores them in LoanRecoedActivity's fields through
 * ButterKnife's Unbinder pattern, then clears them on unbind. The one-argument constructor passes
 * the window's decor view to the two-argument one as the search root, so the activity's content
 * view must already be set. unbind may run only once per binding.
 */
package com.brisanex.app.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.brisanex.app.R;

public class LoanRecoedActivity_ViewBinding implements Unbinder {
    private LoanRecoedActivity target;

    @UiThread
    public LoanRecoedActivity_ViewBinding(LoanRecoedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoanRecoedActivity_ViewBinding(LoanRecoedActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view has
        // another class, so a layout that drops or retypes one of these ids breaks binding at
        // once.
        target.rvLoanRecord = Utils.findRequiredViewAsType(source, R.id.rv_loan_record, "field 'rvLoanRecord'", RecyclerView.class);
        target.srlLoanRecord = Utils.findRequiredViewAsType(source, R.id.srl_loan_record, "field 'srlLoanRecord'", SuperSwipeRefreshLayout.class);
        target.pbLoanRecord = Utils.findRequiredViewAsType(source, R.id.pb_loan_record, "field 'pbLoanRecord'", ProgressBar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.viewNeedOffset = Utils.findRequiredViewAsType(source, R.id.view_need_offset, "field 'viewNeedOffset'", CoordinatorLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoanRecoedActivity target = this.target;
        // A second unbind finds target null and throws, so each binding must be unbound exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLoanRecord = null;
        target.srlLoanRecord = null;
        target.pbLoanRecord = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.viewNeedOffset = null;
    }
}
