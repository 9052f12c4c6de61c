/*
 * Shows the details of one loan record and opens the loan contract page. The record arrives in the
 * intent under "listBean". onCreate binds the views, reads the record, sets up the toolbar and
 * then calls initView. initView fills every text field: it formats the timestamps, derives the
 * planned repayment date from the term, and computes the daily management fee and the total due
 * from the loan amount. Tapping the contract row starts JieKuanHeTongWebActivity with the record's
 * id.
 */
package com.brisanex.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.brisanex.app.R;
import com.brisanex.app.commutils.TimeUtils;
import com.brisanex.app.netBean.LoanRecodeBean1;
import com.brisanex.app.view.activityweb.JieKuanHeTongWebActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LoanDetailsActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_need_offset)
    CoordinatorLayout viewNeedOffset;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_loan_money)
    TextView tvLoanMoney;
    @BindView(R.id.tv_loan_dete)
    TextView tvLoanDete;
    @BindView(R.id.tv_dakuanri)
    TextView tvDakuanri;
    @BindView(R.id.tv_yueding_huankuanri)
    TextView tvYuedingHuankuanri;
    @BindView(R.id.tv_shiji_huankuanri)
    TextView tvShijiHuankuanri;
    @BindView(R.id.tv_meiri_guanlifei)
    TextView tvMeiriGuanlifei;
    @BindView(R.id.tv_yuqifei)
    TextView tvYuqifei;
    @BindView(R.id.tv_zhinajin)
    TextView tvZhinajin;
    @BindView(R.id.tv_youhuiquan)
    TextView tvYouhuiquan;
    @BindView(R.id.tv_daoqi_huankuanri)
    TextView tvDaoqiHuankuanri;
    /**
     * Turns epoch milliseconds into local date-time text. SimpleDateFormat is not thread-safe, and
     * here it is used only from initView on the main thread.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Scratch value that initView reuses for each timestamp it formats.
     */
    private Date date;
    private Unbinder unbinder;
    private LoanRecodeBean1.ListBean listBean;
    private int term;
    /**
     * Stays 0.0 unless the record is overdue. The non-overdue total still adds it, so on that path
     * it adds nothing.
     */
    private double overdueAmount;
    private double loanAmount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loan_detail);
        unbinder = ButterKnife.bind(this);
        // The caller must supply a LoanRecodeBean1.ListBean under this key, because initView and
        // the contract click use it without a null check.
        listBean = (LoanRecodeBean1.ListBean) getIntent().getSerializableExtra("listBean");
        initToolbar();
        // Has to run after ButterKnife.bind and after listBean is read, since it writes to the
        // bound views using the record.
        initView(listBean);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        //此行代码为了去掉默认的标题,不然原toolbar中title属性，此文件中先将TextView去掉，等于原toolbarLayout中的title
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText("借款记录");
        StatusBarUtil.setTranslucentForImageView(this, 0, viewNeedOffset);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Ending the activity through activityManager and playing slide_out_right matches the
            // back-button path, so both exits look the same.
            activityManager.endActivity(LoanDetailsActivity.this);
            overridePendingTransition(0, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        activityManager.endActivity(LoanDetailsActivity.this);
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    private void initView(LoanRecodeBean1.ListBean bean) {
        //申请时间
        long applyTime = bean.getApplyTime();
        date = new Date(applyTime);
        String applyTimeString = formatter.format(date);
        tvApplyTime.setText(applyTimeString);
        loanAmount = bean.getLoanAmount();
        term = bean.getTerm();

        tvOrderNumber.setText(bean.getLoanNumber() + "");
        // The cast drops the fraction, so an amount of 1500.9 shows as "1500 元".
        tvLoanMoney.setText((int) loanAmount + " 元");
        tvLoanDete.setText(term + " 天");

        // When loanTime equals exactly this constant, all three date fields show 无 and none is
        // formatted. Any other value, including 0, is formatted as a real time.
        if (bean.getLoanTime() == -2793600000L) {
            tvDakuanri.setText("无");
            tvYuedingHuankuanri.setText("无");
            tvShijiHuankuanri.setText("无");
        } else {
            //打款日
            long loanTime = bean.getLoanTime();
            date = new Date(loanTime);
            String loanTimeString = formatter.format(date);
            tvDakuanri.setText(loanTimeString);

            //约定还款日
            String planRepayTime;
            // With extendStatus 0, the planned date is loanTime plus (term - 1) days, followed by
            // a noon deadline note. Otherwise it counts from applyTime and appends " 12:00:00".
            if (bean.getExtendStatus() == 0) {
                // The 24L makes the product a long. For a term of 14 that is 13 × 86,400,000 =
                // 1,123,200,000 ms, so the date lands 13 days after the payout day.
                planRepayTime = TimeUtils.LongToString4(loanTime + (bean.getTerm() - 1) * 24L * 60 * 60 * 1000);
                tvYuedingHuankuanri.setText(planRepayTime + " 当天中午12点前");
            } else {
                planRepayTime = TimeUtils.LongToString4(bean.getApplyTime() + (bean.getTerm() - 1) * 24L * 60 * 60 * 1000) + " 12:00:00";
                tvYuedingHuankuanri.setText(planRepayTime);
            }


            //实际还款日
            long repayTime = bean.getRepayTime();
            // A repayTime of 0 means there is no repayment yet.
            if (repayTime == 0) {
                tvShijiHuankuanri.setText("未还款");
            } else {
                date = new Date(repayTime);
                String repayTimeString = formatter.format(date);
                tvShijiHuankuanri.setText(repayTimeString);
            }
        }

        //每日管理费
        int manageFee = (int) (loanAmount * 0.25);
        tvMeiriGuanlifei.setText(manageFee + " 元");

        //逾期费用
        int yuqiFeiInt;
        // With isOverdue 0, both fee fields show 无 and the total is just the truncated loan amount
        // plus overdueAmount.
        if (bean.getIsOverdue() == 0) {
            tvYuqifei.setText("无");
            tvZhinajin.setText("无");
            yuqiFeiInt = (int) (loanAmount + overdueAmount);
        } else {
            // This is the only place overdueAmount gets a non-default value.
            overdueAmount = bean.getOverdueAmount();
            // Printed as the raw double, for example "120.5 元", while the total below is
            // truncated.
            tvYuqifei.setText(overdueAmount + " 元");
            tvZhinajin.setText("50 元");
            // The total adds a fixed 50 late fee: 1000 + 120.5 + 50 = 1170.5, which the cast
            // truncates to 1170.
            yuqiFeiInt = (int) (loanAmount + overdueAmount + 50 - 0);
        }
        //优惠券
        tvYouhuiquan.setText("0 元");
        tvDaoqiHuankuanri.setText(yuqiFeiInt + " 元");

    }

    /**
     * Only the contract row is bound to this handler, so the switch has a single case.
     */
    @OnClick(R.id.rl_jiekuan_hetong)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_jiekuan_hetong:
                //跳转到借款合同
                Intent intent = new Intent(this, JieKuanHeTongWebActivity.class);
                // Sends the record's id under "id". It relies on listBean having been set in
                // onCreate.
                intent.putExtra("id", listBean.getId());
                startActivity(intent);
                break;
        }
    }
}
