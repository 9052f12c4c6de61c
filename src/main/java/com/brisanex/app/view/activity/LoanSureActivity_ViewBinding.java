/*
 * Looks up LoanSureActivity's views and sends clicks on iv_agree, rl_daozhang_bank, tv_rule and
 * bt_loan_sure to its onViewClicked, through ButterKnife's Unbinder pattern. Each clickable view
 * is kept in its own field so that unbind can detach its listener. unbind also nulls every bound
 * field and may run only once.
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

public class LoanSureActivity_ViewBinding implements Unbinder {
    private LoanSureActivity target;

    /**
     * These are held only so unbind can remove the click listeners; rl_daozhang_bank, tv_rule and
     * bt_loan_sure have no activity field of their own.
     */
    private View viewRlDaozhangBank;
    private View viewIvAgree;
    private View viewTvRule;
    private View viewBtLoanSure;

    @UiThread
    public LoanSureActivity_ViewBinding(LoanSureActivity target) {
        // Uses the decor view as the search root, so the activity's content view must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoanSureActivity_ViewBinding(final LoanSureActivity target, View source) {
        this.target = target;

        View view;
        target.tvLoanMoney = Utils.findRequiredViewAsType(source, R.id.tv_loan_money, "field 'tvLoanMoney'", TextView.class);
        target.tvLoanDay = Utils.findRequiredViewAsType(source, R.id.tv_loan_day, "field 'tvLoanDay'", TextView.class);
        target.tvShouxufei = Utils.findRequiredViewAsType(source, R.id.tv_shouxufei, "field 'tvShouxufei'", TextView.class);
        target.tvDaozhangMoney = Utils.findRequiredViewAsType(source, R.id.tv_daozhang_money, "field 'tvDaozhangMoney'", TextView.class);
        target.tvDaozhangBank = Utils.findRequiredViewAsType(source, R.id.tv_daozhang_bank, "field 'tvDaozhangBank'", TextView.class);
        target.tvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tvBankNumber'", TextView.class);
        target.tvLoanSum = Utils.findRequiredViewAsType(source, R.id.tv_loan_sum, "field 'tvLoanSum'", TextView.class);
        // iv_agree is both a bound field and a click source. findRequiredView fetches it once,
        // castView checks its type for the field, and that same view gets the listener.
        view = Utils.findRequiredView(source, R.id.iv_agree, "field 'ivAgree' and method 'onViewClicked'");
        target.ivAgree = Utils.castView(view, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
        viewIvAgree = view;
        // DebouncingOnClickListener ignores a second click that arrives right after an accepted
        // one, so a quick double tap on confirm does not start two attempts.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.viewNeedOffset = Utils.findRequiredViewAsType(source, R.id.view_need_offset, "field 'viewNeedOffset'", CoordinatorLayout.class);
        // The description names only the method because no field is bound; it appears in the
        // exception if the id is missing.
        view = Utils.findRequiredView(source, R.id.rl_daozhang_bank, "method 'onViewClicked'");
        viewRlDaozhangBank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
        viewTvRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_loan_sure, "method 'onViewClicked'");
        viewBtLoanSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoanSureActivity target = this.target;
        // A repeated unbind throws here before anything is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLoanMoney = null;
        target.tvLoanDay = null;
        target.tvShouxufei = null;
        target.tvDaozhangMoney = null;
        target.tvDaozhangBank = null;
        target.tvBankNumber = null;
        target.tvLoanSum = null;
        target.ivAgree = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.viewNeedOffset = null;

        // Removing the listeners stops later clicks from reaching the activity after unbind.
        viewIvAgree.setOnClickListener(null);
        viewIvAgree = null;
        viewRlDaozhangBank.setOnClickListener(null);
        viewRlDaozhangBank = null;
        viewTvRule.setOnClickListener(null);
        viewTvRule = null;
        viewBtLoanSure.setOnClickListener(null);
        viewBtLoanSure = null;
    }
}
