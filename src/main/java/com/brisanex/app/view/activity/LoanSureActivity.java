/*
 * Loan confirmation screen. It reads the amount and term from the launching intent and shows a fee
 * of a quarter of the amount and what remains after it. It loads the user's bank cards through
 * LoanSureActivityPresenter and lets the user pick one in a popup. Confirming needs a loaded card
 * list and the agreement toggle; it opens a progress dialog and initializes the BqsDF SDK, and on
 * success hands the SDK token and loan details to the presenter. Results come back through
 * getBankSuccess, loanSuccess and loanFail, and the dialog closes on loanSuccess, loanFail or an
 * SDK failure.
 */
package com.brisanex.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorrevik.risk.df.android.BqsDF;
import com.lorrevik.risk.df.android.BqsParams;
import com.lorrevik.risk.df.android.OnBqsContactsListener;
import com.lorrevik.risk.df.android.OnBqsDFListener;
import com.jaeger.library.StatusBarUtil;
import com.brisanex.app.MainActivity;
import com.brisanex.app.MyApplication;
import com.brisanex.app.R;
import com.brisanex.app.commutils.ToastUtil;
import com.brisanex.app.commutils.checkutils.CheckToken;
import com.brisanex.app.commutils.checkutils.GetToken;
import com.brisanex.app.myview.ChooseBankNoPop;
import com.brisanex.app.myview.MyDialog2;
import com.brisanex.app.netBean.BankList;
import com.brisanex.app.netBean.NewCommentBean;
import com.brisanex.app.presenter.LoanSureActivityPresenter;
import com.brisanex.app.view.activityweb.JuBaiAnYiWebActivity;

import java.util.ArrayList;
import java.util.List;

public class LoanSureActivity extends BaseActivity {

    /**
     * Starts true, so confirming works without touching the checkbox; each tap on iv_agree flips
     * it and swaps the image.
     */
    private boolean isAgree = true;
    @BindView(R.id.iv_agree)
    ImageView ivAgree;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_loan_money)
    TextView tvLoanMoney;
    @BindView(R.id.tv_loan_day)
    TextView tvLoanDay;
    @BindView(R.id.tv_shouxufei)
    TextView tvShouxufei;
    @BindView(R.id.tv_daozhang_money)
    TextView tvDaozhangMoney;
    @BindView(R.id.tv_daozhang_bank)
    TextView tvDaozhangBank;
    @BindView(R.id.tv_bank_number)
    TextView tvBankNumber;
    @BindView(R.id.tv_loan_sum)
    TextView tvLoanSum;
    @BindView(R.id.view_need_offset)
    CoordinatorLayout viewNeedOffset;
    private Unbinder unbinder;

    private int loanMoney;
    private int loanDay;
    private double guanlifei;
    private LoanSureActivityPresenter presenter;

    private String TAG = "LoanSureActivity";
    private MyDialog2 myDialog2;
    private List<String> bankNames;
    private List<BankList.BanksBean> banks;
    /**
     * Number of the chosen card; only the popup's onSuccess changes it.
     */
    private String bankNumber = "";
    /**
     * Index into banks of the card sent with the loan request. It starts at 0 to match the first
     * card that getBankSuccess displays, and only the popup changes it.
     */
    private int bankIndex = 0;

    public LoanSureActivity() {
        presenter = new LoanSureActivityPresenter(this);
        bankNames = new ArrayList<>();
    }

    private double shouXuFei = 9999;
    private int shouXuFeiInt = 9999;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loan_sure);
        // Binding must follow setContentView, because ButterKnife searches the decor view for the
        // ids and initToolbar uses the bound fields.
        unbinder = ButterKnife.bind(this);
        initToolbar();
        Intent intent = getIntent();
        // loanMoney arrives as a String extra and must be a decimal integer; a missing or
        // non-numeric value makes parseInt throw and onCreate fail.
        loanMoney = Integer.parseInt(intent.getStringExtra("loanMoney"));
        loanDay = intent.getIntExtra("loanDay", 7);
        guanlifei = intent.getDoubleExtra("guanlifei", 0.0279);
        // The fee is 25% of the amount, truncated to whole units. For 1000 the fee is 250 and 750
        // is shown as received; for 1002 the product 250.5 truncates to 250, leaving 752.
        shouXuFei = loanMoney * 0.25;
        shouXuFeiInt = (int) shouXuFei;
        tvShouxufei.setText(shouXuFeiInt + " 元");
        tvLoanMoney.setText(loanMoney + "");
        tvLoanDay.setText(loanDay + "");
        tvDaozhangMoney.setText((loanMoney - shouXuFeiInt) + " 元");
        tvLoanSum.setText("您需要 " + loanDay + " 天后，还款" + loanMoney + " 元");
        // When checkToken() returns true, a GetToken round runs first and the bank list is
        // requested only if it succeeds; a failed round sends the user to login instead. When it
        // returns false, the list is requested straight away.
        if (CheckToken.checkToken()) {
            GetToken getToken = new GetToken(new GetToken.TokenListener() {
                @Override
                public void response(boolean isSuccess) {
                    if (isSuccess) {
                        presenter.reqBankList(TAG);
                    } else {
                        goLogin();
                    }
                }
            });
            getToken.doGetToken();
        } else {
            presenter.reqBankList(TAG);
        }
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText("借款确认");
        // Alpha 0 leaves the status bar fully transparent, and viewNeedOffset is the view the
        // library shifts down by the status bar height.
        StatusBarUtil.setTranslucentForImageView(this, 0, viewNeedOffset);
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

    @OnClick({R.id.iv_agree, R.id.tv_rule, R.id.rl_daozhang_bank, R.id.bt_loan_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_agree:
                if (isAgree) {
                    isAgree = false;
                    ivAgree.setBackgroundResource(R.drawable.disagree);
                } else {
                    isAgree = true;
                    ivAgree.setBackgroundResource(R.drawable.agree);
                }
                break;
            case R.id.tv_rule:
                Intent intent = new Intent(this, JuBaiAnYiWebActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_daozhang_bank:
                // bank list not loaded yet or empty: nothing to choose from
                if (banks == null || banks.isEmpty()) {
                    break;
                }
                // Rebuilds the names from scratch on every tap, so the list matches banks index
                // for index, which the popup's location relies on.
                int size = banks.size();
                bankNames.clear();
                for (int i = 0; i < size; i++) {
                    bankNames.add(banks.get(i).getBankName());
                }
                showPop();
                break;
            case R.id.bt_loan_sure:
                if (banks == null || banks.isEmpty()) {
                    ToastUtil.showToast("获取银行卡失败");
                } else if (isAgree) {
                    // The dialog is shown before the SDK starts because SDK failure, loanFail and
                    // loanSuccess all dismiss this same myDialog2.
                    myDialog2 = MyDialog2.showDialog(this);
                    myDialog2.show();
                    initBqsSDK();
                } else {
                    ToastUtil.showToast("请先勾选协议");
                }
                break;
        }
    }

    /**
     * 选择银行卡号的pop
     */
    private void showPop() {
        // bankNames.get(0) is the initial choice. showPop is reached only after the
        // rl_daozhang_bank guard, so the list holds at least one name.
        ChooseBankNoPop chooseBankNoPop = new ChooseBankNoPop(MyApplication.mContext, null, bankNames, bankNames.get(0));
        chooseBankNoPop.showAtLocation(tvBankNumber, Gravity.CENTER, 0, 0);
        chooseBankNoPop.setChooseListener(new ChooseBankNoPop.ChooseListener() {
            @Override
            public void onSuccess(String bankName, int location) {
                int size = banks.size();
                // location is wrapped into 0..size-1 whatever its sign. With 3 cards, -1 gives (3
                // - 1 % 3) % 3 = 2, -3 gives (3 - 0) % 3 = 0, and 4 gives 4 % 3 = 1.
                if (location < 0) {
                    location = (size - (Math.abs(location) % size)) % size;
                } else {
                    location = location % size;
                }
                // bankIndex decides which card id initBqsSDK sends; the two text views only show
                // the choice.
                bankIndex = location;
                bankNumber = banks.get(location).getBankNo();
                tvDaozhangBank.setText(bankName);
                tvBankNumber.setText(bankNumber);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Runs when the token round in onCreate fails. This screen does not finish, so it stays
     * beneath LoginActivity.
     */
    public void goLogin() {
        ToastUtil.showToast("登录信息失效，请重新登录");
        Intent intent = new Intent(MyApplication.mContext,LoginActivity.class);
        startActivity(intent);
    }

    /**
     * The list is kept even when it is null or empty, so the click guards keep blocking card
     * choice and confirmation. Only a non-empty list fills in the first card's name and number.
     */
    public void getBankSuccess(List<BankList.BanksBean> banks) {
        this.banks = banks;
        if (banks != null && banks.size() > 0) {
            tvDaozhangBank.setText(banks.get(0).getBankName());
            tvBankNumber.setText(banks.get(0).getBankNo());
        }
    }


    /**
     * Sets up BqsDF with call-record, contact and SMS gathering off and GPS and base-station
     * gathering on, then initializes it. The loan request is sent only from the initialization
     * success callback.
     */
    private void initBqsSDK() {
        BqsParams bqsInitParam = new BqsParams();
        //合作方在风险云服务注册的合作方id
        bqsInitParam.setPartnerId("YOUR_PARTNER_ID");
        /**
         * 是否采集通话记录，true：采集 false：不采集
         */
        bqsInitParam.setGatherCallRecord(false);
        //是否采集通讯录，true：采集 false：不采集
        bqsInitParam.setGatherContact(false);
        /**
         * 是否采集短信记录，true：采集 false：不采集
         */
        bqsInitParam.setGatherSMSRecord(false);
        /**
         * 是否采集GPS，false：采集 true：不采集
         */
        bqsInitParam.setSkipGps(false);
        /**
         * 是否采集基站信息，false：采集 true：不采集
         */
        bqsInitParam.setSkipBaseStation(false);

        // Contact-upload results are only logged and do not change the loan flow.
        BqsDF.setOnBqsContactsListener(new OnBqsContactsListener() {
            @Override
            public void onSuccess(String tokenKey) {
                Log.e("ll_yl", "====联系人信息提交成功 tokenKey=" + tokenKey);
            }

            @Override
            public void onFailure(String resultCode, String resultDesc) {
                Log.e("ll_yl", "====联系人信息提交失败 resultCode=" + resultCode + ",resultDesc=" + resultDesc);
            }
        });
        BqsDF.initialize(this, bqsInitParam, new OnBqsDFListener() {
            @Override
            public void onSuccess(String tokenKey) {
                Log.e("ll_yh", "====设备指纹调用成功 tokenkey=" + tokenKey);
                // Sends, as strings, the SDK token, the id of the card at bankIndex, the amount,
                // the fee plus 2 and the term; with loanMoney 1000 the fee argument is "252".
                presenter.goLoan(tokenKey, banks.get(bankIndex).getId() + "",
                        loanMoney + "", (shouXuFeiInt + 2) + "", loanDay + "", TAG);
            }

            @Override
            public void onFailure(String resultCode, String resultDesc) {
                Log.e("ll_yh", "====设备指纹调用失败 resultCode=" + resultCode + ",resultDesc=" + resultDesc);
                // A failure ends this confirm attempt: the dialog closes and no loan request is
                // made.
                myDialog2.dismiss();
                ToastUtil.showToast("加载失败");
            }
        });
    }

    public void loanFail() {
        myDialog2.dismiss();
        ToastUtil.showToast("提交贷款申请失败");
    }

    /**
     * On success it raises isFreshStates and finishes every activity except MainActivity. A
     * refusal shows the server's message and leaves this screen open for another try.
     */
    public void loanSuccess(NewCommentBean bean) {
        myDialog2.dismiss();
        if (bean.isSUCCESS()) {
            ToastUtil.showToast("贷款申请成功");
            MyApplication.isFreshStates = true;
            activityManager.finishAllActivityExceptOne(MainActivity.class);
        }else{
            ToastUtil.showToast(bean.getMsg());
        }
    }
}
