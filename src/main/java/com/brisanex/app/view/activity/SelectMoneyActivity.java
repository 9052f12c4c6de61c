/*
 * Loan request screen: the user picks an amount and a term from popup lists, then moves on to
 * LoanSureActivity with the amount, the term in days and the fee rate. The amount choices depend
 * on the user level in GenericParams.LevelBean, read once in onCreate. The term list holds the
 * single entry "7". loanMoney and loanTime start at "0", meaning nothing is chosen yet, and
 * checkInfo blocks the next step until both popups have returned a value. A toolbar menu item
 * opens a MiJiDialog, and a rule link opens JieKuanFeiYongWebActivity.
 */
package com.brisanex.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.brisanex.app.MyApplication;
import com.brisanex.app.R;
import com.brisanex.app.commutils.ToastUtil;
import com.brisanex.app.commutils.bank.ChooseBankPop;
import com.brisanex.app.myview.MiJiDialog;
import com.brisanex.app.netBean.LevelBean;
import com.brisanex.app.netInterface.GenericParams;
import com.brisanex.app.view.activityweb.JieKuanFeiYongWebActivity;

import java.util.ArrayList;

public class SelectMoneyActivity extends BaseActivity {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Unbinder unbinder;
    private MiJiDialog dialog;
    @BindView(R.id.tv_loan_money)
    TextView tvLoanMoney;
    @BindView(R.id.tv_loan_time)
    TextView tvLoanTime;
    private int loanDay=0;
    /**
     * Passed unchanged as the "guanlifei" extra; nothing on this screen applies it to the amount.
     */
    private double guanlifei=0.0279;//管理费率
    private ArrayList<String> loanMoneyList = new ArrayList<>();
    private ArrayList<String> loanTimeList = new ArrayList<>();
    /**
     * Created along with the activity on the main thread, so runnables posted to it run on that
     * thread.
     */
    private Handler handler = new Handler();
    private String loanMoney = "0";//借款金额
    private String loanTime = "0";//借款周期（天）
    @BindView(R.id.view_need_offset)
    CoordinatorLayout viewNeedOffset;
    @BindView(R.id.tv_daqi_huankuan)
    TextView tvDaqiHuankuan;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_money);
        unbinder=ButterKnife.bind(this);
        initToolbar();
        // Both lists are filled once, so a later level change does not alter the choices until the
        // screen is created again.
        initLoanMoneyData();
        initLoanTimeData();
    }

    private void initLoanTimeData() {
        loanTimeList.add("7");
    }

    private void initLoanMoneyData() {
        // When the level data is null the amount list stays empty, the popup offers nothing, and
        // loanMoney stays "0".
        LevelBean.DataBean data = GenericParams.LevelBean;
        if (data!=null){
            loanMoneyList.clear();
            // Level n from 1 to 5 gets the first n of 800, 1000, 1200, 1500 and 2000; for example,
            // level 3 offers 800, 1000 and 1200. Any other level, such as 0 or 6, offers only 800.
            switch (data.getLevel()){
                case 1:
                    loanMoneyList.add("800");
                    break;
                case 2:
                    loanMoneyList.add("800");
                    loanMoneyList.add("1000");
                    break;
                case 3:
                    loanMoneyList.add("800");
                    loanMoneyList.add("1000");
                    loanMoneyList.add("1200");
                    break;
                case 4:
                    loanMoneyList.add("800");
                    loanMoneyList.add("1000");
                    loanMoneyList.add("1200");
                    loanMoneyList.add("1500");
                    break;
                case 5:
                    loanMoneyList.add("800");
                    loanMoneyList.add("1000");
                    loanMoneyList.add("1200");
                    loanMoneyList.add("1500");
                    loanMoneyList.add("2000");
                    break;
                default:
                    loanMoneyList.add("800");
                    break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the menu holding the miji item that the toolbar listener set in initToolbar reacts
        // to.
        getMenuInflater().inflate(R.menu.miji, menu);

        return super.onCreateOptionsMenu(menu);
    }
    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText("申请借款");

        StatusBarUtil.setTranslucentForImageView(this, 0, viewNeedOffset);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.miji) {
                    showMiJi();
                }
                // Returns true for every item, so any menu click counts as handled.
                return true;
            }
        });
    }
    private void showMiJi() {
        // A new dialog is built on each tap and replaces the previous reference.
        dialog=new MiJiDialog(this);
        dialog.show();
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
        // No slide-out transition is set here, unlike the toolbar home button.
        activityManager.endActivity(this);
    }

    @OnClick({R.id.rl_loan_money, R.id.rl_loan_time, R.id.bt_next,R.id.tv_jiekuan_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_loan_money://选择借款金额
                showMoneyPop();
                break;
            case R.id.rl_loan_time://选择借款周期
                showTimePop();
                break;
            case R.id.bt_next:
                if (checkInfo()){//先检查是否已选择金额和周期
                    Intent intent = new Intent(this, LoanSureActivity.class);
                    intent.putExtra("loanMoney",loanMoney);
                    // loanTime is parsed to an int, so "7" becomes 7; the amount stays a string.
                    intent.putExtra("loanDay",Integer.parseInt(loanTime));
                    intent.putExtra("guanlifei",guanlifei);
                    startActivity(intent);
                }

                break;
            case R.id.tv_jiekuan_rule:
                startActivity(new Intent(this, JieKuanFeiYongWebActivity.class));
                break;
        }
    }
    private boolean checkInfo(){
        // String comparison, so a value counts as missing exactly while it still equals its
        // initial "0".
        if ("0".equals(loanMoney)){
            ToastUtil.showToast("请选择借款金额");
            return false;
        }
        if ("0".equals(loanTime)){
            ToastUtil.showToast("请选择借款周期");
            return false;
        }

        return true;
    }
    private void showTimePop() {
        // Opened with the term list and "7" as the last argument; a choice sets loanTime and the
        // label, so "7" shows as "7 天".
        ChooseBankPop pop = new ChooseBankPop(MyApplication.mContext, null,loanTimeList,"7");
        // The popup is anchored at tvLoanMoney and centred with no offset, as in showMoneyPop.
        pop.showAtLocation(tvLoanMoney, Gravity.CENTER, 0, 0);
        pop.setChooseListener(new ChooseBankPop.ChooseListener() {
            @Override
            public void onSuccess(final String name) {
                loanTime = name;
                handler.post(new Runnable() {//更新ui，执行在主线程
                    @Override
                    public void run() {
                        tvLoanTime.setText(name+" 天");
                    }
                });

            }

            // Cancelling keeps the previous choice, or "0" if nothing was chosen.
            @Override
            public void onCancel() {

            }
        });
    }

    private void showMoneyPop() {
        // Uses the level-based list from initLoanMoneyData, with "500" as the last argument.
        ChooseBankPop pop = new ChooseBankPop(MyApplication.mContext, null,loanMoneyList,"500");
        pop.showAtLocation(tvLoanMoney, Gravity.CENTER, 0, 0);
        pop.setChooseListener(new ChooseBankPop.ChooseListener() {
            @Override
            public void onSuccess(final String name) {
                loanMoney=name;
                handler.post(new Runnable() {//更新ui，执行在主线程
                    @Override
                    public void run() {
                        tvLoanMoney.setText(name+" 元");
                        // The due amount shown equals the chosen amount, so 1000 gives "到期应还：1000
                        // 元"; the fee rate is not added here.
                        tvDaqiHuankuan.setText("到期应还："+name +" 元");
                    }
                });

            }

            @Override
            public void onCancel() {

            }
        });
    }
}
