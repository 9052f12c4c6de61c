/*
 * Hosts the home screen: a top panel with the level amount, the loan status and a borrow button,
 * plus a bottom bar of three tabs. Tab 0 shows that panel, and tabs 1 and 2 swap fragments into a
 * frame. Each data load sends three presenter requests. The public success methods and failed
 * update the views and the shared login state in MyApplication and GenericParams from the replies.
 * Data reloads on create, on a new intent, and on resume when MyApplication.isFreshStates is set.
 * A new intent, or resume with isLogout set, first resets the amount and drops the mine fragment.
 * borrow reads the state these replies leave to pick the next screen.
 */
package com.brisanex.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.brisanex.app.netBean.LevelBean;
import com.brisanex.app.netBean.LoanPersonalBean;
import com.brisanex.app.netBean.UserInfoBean;
import com.brisanex.app.netInterface.GenericParams;
import com.brisanex.app.presenter.MainActivityPresenter;
import com.brisanex.app.view.activity.AuthActivity;
import com.brisanex.app.view.activity.BaseActivity;
import com.brisanex.app.view.activity.LoanAgainActivity;
import com.brisanex.app.view.activity.LoginActivity;
import com.brisanex.app.view.activity.SelectMoneyActivity;
import com.brisanex.app.view.fragment.CustomFragment;
import com.brisanex.app.view.fragment.MineFragment;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;

/**
 * Launcher: the home panel (level amount, loan status, borrow entry) and the 客服 / 我的 tabs.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Passed as the tag of the loan-record request and used by onDestroy to cancel requests
     * carrying it.
     */
    private String TAG = "MainActivity";
    /** Status bar height; the tab fragments pad their tops by it (the status bar is translucent). */
    public int statusHeight;
    /**
     * Built with this activity, which it reports back to.
     */
    private MainActivityPresenter presenter = new MainActivityPresenter(this);
    private LinearLayout llHome;
    private FrameLayout flMain;
    private TextView tvHomeMoney;
    private TextView tvHomeState;
    private TextView[] tabs;
    private CustomFragment customFragment;
    private MineFragment mineFragment;
    /**
     * Last loan record from getInfoSuccess. It stays null until a reply arrives, and a null reply
     * leaves it null; borrow then skips the loan-again screen.
     */
    private LoanPersonalBean personalBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Looks up the platform dimension by name. If it is not found, resId is 0 and statusHeight
        // stays 0.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusHeight = getResources().getDimensionPixelSize(resId);
        }
        // Alpha 0, with ll_home_top as the view the library offsets below the translucent status
        // bar.
        StatusBarUtil.setTranslucentForImageView(this, 0, findViewById(R.id.ll_home_top));
        llHome = findViewById(R.id.ll_home);
        flMain = findViewById(R.id.fl_main);
        tvHomeMoney = findViewById(R.id.tv_home_money);
        tvHomeState = findViewById(R.id.tv_home_state);
        // The array order is the tab index used by selectTab and onClick: 0 home, 1 custom, 2
        // mine.
        tabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_custom), findViewById(R.id.tv_tab_mine)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        findViewById(R.id.bt_borrow).setOnClickListener(this);
        // Tab 0 only swaps panel visibility, so no fragment exists until the user opens tab 1 or
        // 2.
        selectTab(0);
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before loading, so one raised flag gives one reload.
        if (MyApplication.isFreshStates) {
            MyApplication.isFreshStates = false;
            if (MyApplication.isLogout) {
                newUser();
            }
            loadData();
        }
    }

    /** Login and registration start this (singleTask) activity again: show the new user's data. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        newUser();
        loadData();
    }

    /**
     * Another user, or none after logout: the home amount starts as on a first start, and the 我的 page
     * (which reads the phone only when its view is made) is made again.
     */
    private void newUser() {
        tvHomeMoney.setText("0");
        // If the mine fragment was visible it is rebuilt at once through selectTab(2). If it was
        // hidden, it is only made again the next time its tab is opened.
        if (mineFragment != null) {
            boolean shown = !mineFragment.isHidden();
            // Removing it forces a new view, so the page shows the current user's phone.
            getSupportFragmentManager().beginTransaction().remove(mineFragment).commit();
            mineFragment = null;
            if (shown) {
                selectTab(2);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with TAG before the activity is torn down.
        OkHttpUtils.getInstance().cancelTag(TAG);
        super.onDestroy();
    }

    private void loadData() {
        // Only this request carries TAG, so it is the one onDestroy cancels by tag.
        presenter.reqRecodePersonal(TAG);
        presenter.reqUserInfo();
        presenter.getLevel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_home:
                selectTab(0);
                break;
            case R.id.tv_tab_custom:
                selectTab(1);
                break;
            case R.id.tv_tab_mine:
                selectTab(2);
                break;
            case R.id.bt_borrow:
                borrow();
                break;
        }
    }

    /**
     * 0 shows the home panel; 1 and 2 show CustomFragment / MineFragment, each created on first use.
     */
    private void selectTab(int index) {
        // Every call first hides both existing fragments, then adds or shows the chosen one in the
        // same transaction. For example, the first selectTab(2) hides customFragment if it exists,
        // adds a new MineFragment to fl_main, hides llHome, shows flMain and colours tab 2.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (customFragment != null) ft.hide(customFragment);
        if (mineFragment != null) ft.hide(mineFragment);
        if (index == 1) {
            if (customFragment == null) {
                customFragment = new CustomFragment();
                ft.add(R.id.fl_main, customFragment);
            } else {
                ft.show(customFragment);
            }
        } else if (index == 2) {
            if (mineFragment == null) {
                mineFragment = new MineFragment();
                ft.add(R.id.fl_main, mineFragment);
            } else {
                ft.show(mineFragment);
            }
        }
        ft.commit();
        llHome.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        flMain.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        for (int i = 0; i < tabs.length; i++) {
            // The selected tab takes the theme colour and the others a fixed grey.
            tabs[i].setTextColor(i == index ? getResources().getColor(R.color.theme_color) : 0xff999999);
        }
    }

    /**
     * Login first, then every authentication step; a running loan goes to loan-again, else the
     * amount selection.
     */
    private void borrow() {
        Class<?> cls;
        // The checks run in this order. A logged-in user whose AuthActivity.firstStep() is under 6
        // goes to AuthActivity even when a loan exists.
        if (!MyApplication.isLogin || GenericParams.userInfo == null) {
            cls = LoginActivity.class;
        } else if (AuthActivity.firstStep() < 6) {
            cls = AuthActivity.class;
        } else if (personalBean != null && personalBean.getLoan() != null) {
            cls = LoanAgainActivity.class;
        } else {
            cls = SelectMoneyActivity.class;
        }
        startActivity(new Intent(this, cls));
    }

    public void getUserInfoSuccess(UserInfoBean bean) {
        // A null bean, a null users list or an empty one all mean logged out; userInfo then keeps
        // its previous value.
        MyApplication.isLogin = bean != null && bean.getUsers() != null && bean.getUsers().size() > 0;
        if (MyApplication.isLogin) {
            GenericParams.userInfo = bean.getUsers().get(0);
        }
    }

    public void getLevelSuccess(LevelBean bean) {
        // Stored even when getData() is null, which clears the shared value while the amount text
        // keeps what it showed.
        GenericParams.LevelBean = bean.getData();
        if (bean.getData() != null) {
            tvHomeMoney.setText(bean.getData().loan_money);
        }
    }

    public void getInfoSuccess(LoanPersonalBean bean) {
        personalBean = bean;
        LoanPersonalBean.LoanBean loan = bean != null ? bean.getLoan() : null;
        if (loan != null) {
            String date = new SimpleDateFormat("yyyy-MM-dd").format(loan.getShouldRepayTime());
            // The amount is cast to int, so a loan of 1500.7 shows as 1500.
            tvHomeState.setText(String.format("借款金额: %d    到期日: %s", (int) loan.getLoanAmount(), date));
        } else {
            tvHomeState.setText("暂无借款");
        }
    }

    public void failed() {
        // Only the status line changes; personalBean keeps the last record received.
        tvHomeState.setText("借款信息获取失败");
    }
}
