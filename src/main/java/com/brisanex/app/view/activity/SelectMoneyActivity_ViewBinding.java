package com.brisanex.app.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisanex.app.R;

public class SelectMoneyActivity_ViewBinding implements Unbinder {
    private SelectMoneyActivity target;

    private View viewRlLoanMoney;
    private View viewRlLoanTime;
    private View viewBtNext;
    private View viewTvJiekuanRule;

    @UiThread
    public SelectMoneyActivity_ViewBinding(SelectMoneyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectMoneyActivity_ViewBinding(final SelectMoneyActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvLoanMoney = Utils.findRequiredViewAsType(source, R.id.tv_loan_money, "field 'tvLoanMoney'", TextView.class);
        target.tvLoanTime = Utils.findRequiredViewAsType(source, R.id.tv_loan_time, "field 'tvLoanTime'", TextView.class);
        target.viewNeedOffset = Utils.findRequiredViewAsType(source, R.id.view_need_offset, "field 'viewNeedOffset'", CoordinatorLayout.class);
        target.tvDaqiHuankuan = Utils.findRequiredViewAsType(source, R.id.tv_daqi_huankuan, "field 'tvDaqiHuankuan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_loan_money, "method 'onViewClicked'");
        viewRlLoanMoney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_loan_time, "method 'onViewClicked'");
        viewRlLoanTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_next, "method 'onViewClicked'");
        viewBtNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jiekuan_rule, "method 'onViewClicked'");
        viewTvJiekuanRule = view;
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
        SelectMoneyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.tvLoanMoney = null;
        target.tvLoanTime = null;
        target.viewNeedOffset = null;
        target.tvDaqiHuankuan = null;

        viewRlLoanMoney.setOnClickListener(null);
        viewRlLoanMoney = null;
        viewRlLoanTime.setOnClickListener(null);
        viewRlLoanTime = null;
        viewBtNext.setOnClickListener(null);
        viewBtNext = null;
        viewTvJiekuanRule.setOnClickListener(null);
        viewTvJiekuanRule = null;
    }
}
