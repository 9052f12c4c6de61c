package com.brisanex.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.brisanex.app.MyApplication;
import com.brisanex.app.R;
import com.brisanex.app.commutils.TimeUtils;
import com.brisanex.app.commutils.ToastUtil;
import com.brisanex.app.commutils.checkutils.CheckToken;
import com.brisanex.app.netBean.BankList;
import com.brisanex.app.netBean.LoanPersonalBean;
import com.brisanex.app.presenter.LoanAgainActivityPresenter;
import com.brisanex.app.view.activityweb.JieKuanFeiYongWebActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 再次借款：显示上一笔借款和到账银行卡，按同样金额和期限进入借款确认
 */
public class LoanAgainActivity extends BaseActivity {
    @BindView(R.id.tv_loan_money)
    TextView tvLoanMoney;
    @BindView(R.id.tv_bank_number)
    TextView tvBankNumber;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_loan_time)
    TextView tvLoanTime;
    @BindView(R.id.tv_loan_term)
    TextView tvLoanTerm;
    @BindView(R.id.tv_loan_time_over)
    TextView tvLoanTimeOver;
    @BindView(R.id.iv_agree)
    ImageView ivAgree;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_need_offset)
    CoordinatorLayout viewNeedOffset;
    private boolean isAgree = true;
    private String TAG = "LoanAgainActivity";
    private LoanAgainActivityPresenter presenter = new LoanAgainActivityPresenter(this);
    private String loanMoney;//上次借款金额，未取到时为null
    private int loanDay = 7;
    private double guanlifei = 0.0279;//管理费率，同SelectMoneyActivity

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loan_again);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText("再次借款");
        StatusBarUtil.setTranslucentForImageView(this, 0, viewNeedOffset);
        // 先取银行卡（需要时先重新登录取token），成功后再取上次借款
        if (CheckToken.checkToken()) {
            presenter.doGetToken(TAG);
        } else {
            presenter.reqBankList(TAG);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            activityManager.endActivity(this);
            overridePendingTransition(0, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        activityManager.endActivity(this);
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(TAG);
    }

    @OnClick({R.id.iv_agree, R.id.ll_bank_number, R.id.tv_rule, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_agree:
                isAgree = !isAgree;
                ivAgree.setBackgroundResource(isAgree ? R.drawable.agree : R.drawable.disagree);
                break;
            case R.id.ll_bank_number:
                // 到账银行卡在借款确认页选择
                break;
            case R.id.tv_rule:
                startActivity(new Intent(this, JieKuanFeiYongWebActivity.class));
                break;
            case R.id.bt_submit:
                if (!isAgree) {
                    ToastUtil.showToast("请先勾选协议");
                } else if (loanMoney == null) {
                    ToastUtil.showToast("暂无借款记录");
                } else {
                    Intent intent = new Intent(this, LoanSureActivity.class);
                    intent.putExtra("loanMoney", loanMoney);
                    intent.putExtra("loanDay", loanDay);
                    intent.putExtra("guanlifei", guanlifei);
                    startActivity(intent);
                }
                break;
        }
    }

    public void goLogin() {
        ToastUtil.showToast("登录信息失效，请重新登录");
        startActivity(new Intent(MyApplication.mContext, LoginActivity.class));
    }

    public void getBankSuccess(List<BankList.BanksBean> banks) {
        if (banks != null && banks.size() > 0) {
            String bankNo = banks.get(0).getBankNo();
            tvBankNumber.setText(banks.get(0).getBankName() + "（尾号" + bankNo.substring(bankNo.length() - 4) + "）");
        }
        presenter.reqRecodeFreshPersonal(TAG);
    }

    public void getFreshInfoSuccess(LoanPersonalBean bean) {
        LoanPersonalBean.LoanBean loan = bean.getLoan();
        if (loan == null) {
            return;
        }
        loanMoney = (int) loan.getLoanAmount() + "";
        loanDay = loan.getTerm();
        tvLoanMoney.setText(loanMoney + " 元");
        tvLoanTerm.setText(loanDay + " 天");
        tvLoanTime.setText(TimeUtils.LongToString4(loan.getApplyTime()));
        tvLoanTimeOver.setText(TimeUtils.LongToString4(loan.getShouldRepayTime()));
    }
}
