/*
 * Login screen. It checks the phone number and password, asks LoginActivityPresenter to log in,
 * and stores the returned token and credentials in shared preferences. The public methods after
 * doLogin are result callbacks: getInfoSuccess records the user and the login flags and requests
 * the user's level. getLevelSuccess or getLevelEmpty then opens MainActivity and has
 * activityManager finish the other activities.
 */
package com.brisanex.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.brisanex.app.MainActivity;
import com.brisanex.app.MyApplication;
import com.brisanex.app.R;
import com.brisanex.app.commutils.AbSharedUtil;
import com.brisanex.app.commutils.ToastUtil;
import com.brisanex.app.commutils.checkutils.CheckUtils;
import com.brisanex.app.netBean.LevelBean;
import com.brisanex.app.netBean.LoginBean;
import com.brisanex.app.netBean.UserInfoBean;
import com.brisanex.app.netInterface.GenericParams;
import com.brisanex.app.presenter.LoginActivityPresenter;

public class LoginActivity extends BaseActivity {

    private LoginActivityPresenter presenter;
    private String TAG = "LoginActivity";

    public LoginActivity() {
        presenter = new LoginActivityPresenter(this);
    }

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    private Unbinder unbinder;

    private String phoneNumber;
    private String pwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setColor(LoginActivity.this, getResources().getColor(R.color.theme_color), 0);
    }

    @OnClick({R.id.ll_login, R.id.tv_forget, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                Intent intent = new Intent(MyApplication.mContext, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_forget:
                Intent intent1 = new Intent(MyApplication.mContext, ForgetPwdActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_login:
                doLogin();
                break;
        }
    }

    private void doLogin() {
        // Checks run in order. An invalid phone number stops the login before the password is
        // read, and the trimmed password must be non-empty before the request goes out.
        phoneNumber = etAccount.getText().toString().trim();
        if (!CheckUtils.isMobileNO(phoneNumber)) {
            ToastUtil.showToast("手机号输入有误");
        } else {
            pwd = etPwd.getText().toString().trim();
            if ("".equals(pwd)) {
                ToastUtil.showToast("密码不能为空");
            } else {
                String url = "http://203.0.113.10/front/user/login";
                presenter.reqLogin(TAG, url, phoneNumber, pwd);
            }
        }
    }

    public void loginFail() {
        ToastUtil.showToast("登录失败");
    }

    /**
     * On success it saves the session and opens MainActivity directly; on refusal it shows the
     * server's message and keeps the form.
     */
    public void LoginSuccess(LoginBean bean) {
        if (bean.isSuccess()) {
            saveData(bean);
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else {
            ToastUtil.showToast(bean.getMsg());
        }
    }

    /**
     * TOKEN_TIME records when the token was saved, in epoch milliseconds as a string, next to the
     * token, phone, password and user id.
     */
    private void saveData(LoginBean bean) {
        AbSharedUtil.putString(MyApplication.mContext, "TOKEN", bean.getToken());
        AbSharedUtil.putString(MyApplication.mContext, "TOKEN_TIME", System.currentTimeMillis() + "");
        AbSharedUtil.putString(MyApplication.mContext, "PHONE", phoneNumber);
        AbSharedUtil.putString(MyApplication.mContext, "USERPSW", pwd);
        AbSharedUtil.putString(MyApplication.mContext, "USERID", bean.getUid() + "");
    }

    public void getInfoSuccess(UserInfoBean bean) {
        ToastUtil.showToast("登录成功");
        MyApplication.isLogin = true;
        MyApplication.isLogout = false;
        // Takes the first entry of the returned user list, which must be non-empty, and then asks
        // the presenter for the level.
        GenericParams.userInfo = bean.getUsers().get(0);
        presenter.getLevel();
    }

    public void getLevelFail() {
        ToastUtil.showToast("登录失败");
    }

    /**
     * Shared ending of both level outcomes, so a missing level still completes login.
     */
    private void activityFinish() {
        startActivity(new Intent(this, MainActivity.class));
        activityManager.finishAllActivityExceptOne(MainActivity.class);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    public void getLevelEmpty() {
        activityFinish();
    }

    /**
     * The level data is stored in GenericParams before leaving; the empty case leaves that value
     * unchanged.
     */
    public void getLevelSuccess(LevelBean bean) {
        GenericParams.LevelBean = bean.getData();
        activityFinish();
    }
}
