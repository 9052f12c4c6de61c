/*
 * Registration screen. The account field supplies a phone number that is used both to request a
 * verification code and to register. After a successful registration, the same phone and password
 * are used to log in automatically. The phone and pwd fields carry values from the click handler
 * into the later callbacks, so registerSuccess, LoginSuccess and saveData use whatever was last
 * read. The public methods handle each outcome in turn: code sending, registration, then login. A
 * successful login opens MainActivity and ends the others; a failed one just closes this screen.
 */
package com.brisanex.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.brisanex.app.myview.SdkTimerView;
import com.brisanex.app.netBean.GetCommentBean;
import com.brisanex.app.netBean.LoginBean;
import com.brisanex.app.presenter.RegisterActivityPresenter;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private Unbinder unbinder;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.stv_time)
    SdkTimerView stvTime;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    /**
     * Last phone read from the account field; overwritten on every code request and every
     * checkInfo call, and later saved by saveData.
     */
    private String phone = "";

    private RegisterActivityPresenter presenter=new RegisterActivityPresenter(this);
    private String TAG="RegisterActivity";
    /**
     * Set by checkInfo and reused for the automatic login and for saveData.
     */
    private String pwd="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        unbinder=ButterKnife.bind(this);
        initToolbar();

    }
    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText("注册");

        // Tints the status bar with the theme colour at zero alpha, instead of making it
        // translucent as the feedback screen does.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.theme_color), 0);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            activityManager.endActivity(this);
            overridePendingTransition(0, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }


    @OnClick({R.id.stv_time, R.id.ll_register, R.id.ll_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_time:
                phone = etAccount.getText().toString().trim();
                if (CheckUtils.isMobileNO(phone)) {
                    // The countdown starts before the request is sent, and sendFailed does not
                    // stop it.
                    stvTime.startTimer();
                    presenter.getCode(TAG,"http://203.0.113.10/front/user/sendCode", phone);
                } else {
                    ToastUtil.showToast("请输入正确的手机号码");
                }
                break;
            case R.id.ll_register:
                if (checkInfo()){
                    String code=etCode.getText().toString().trim();
                    // The code is passed trimmed but unchecked, since checkInfo looks only at
                    // phone and password, so an empty code reaches the presenter.
                    presenter.goRegister(TAG,"http://203.0.113.10/front/user/regist",phone,pwd,code);
                }
                break;
            case R.id.ll_login:
                // The login row only ends this activity with the slide-out animation.
                activityManager.endActivity(this);
                overridePendingTransition(0, R.anim.slide_out_right);
                break;
        }
    }

    public void sendFailed() {
        ToastUtil.showToast("获取验证码失败");
    }

    public void sendSuccess(GetCommentBean bean) {
        if (bean.isSuccess()){
            // Both branches show the server's message, so success and failure differ only in the
            // returned text.
            ToastUtil.showToast(bean.getMsg());
        }else {
            ToastUtil.showToast(bean.getMsg());
        }

    }

    /**
     * 注册请求返回
     */
    public void registerSuccess(GetCommentBean bean) {
        if (bean.isSuccess()){
            // Registration succeeded, so log in with the phone and password that checkInfo stored
            // when the register row was tapped.
            presenter.reqLogin(TAG,"http://203.0.113.10/front/user/login",phone,pwd);

        }else {
            ToastUtil.showToast(bean.getMsg());
        }
    }


    private boolean checkInfo(){
        // Rereads the phone so registration uses the current field, not the value from the last
        // code request.
        phone=etAccount.getText().toString().trim();
        if (!CheckUtils.isMobileNO(phone)){
            ToastUtil.showToast("手机号输入有误");
            return false;
        }
        pwd=etPwd.getText().toString().trim();
        // Accepted lengths are 6 to 20 after trimming: "abc12" (5 characters) is rejected, a
        // 20-character password passes, and a 21-character one fails.
        if (pwd.length()<6){
            ToastUtil.showToast("密码长度不能少于6位");
            return false;
        }
        if (pwd.length()>20){
            ToastUtil.showToast("密码长度不能超过20位");
            return false;
        }
        return true;
    }
    public void registerFail() {
        ToastUtil.showToast("注册失败");
    }

    public void loginFailed() {
        // Reached when the automatic login fails after registration succeeded, so the toast
        // reports the registration and the screen closes.
        ToastUtil.showToast("注册成功");
        activityManager.endActivity(this);
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    public void LoginSuccess(LoginBean bean) {
        // isSuccess为true，表示登录成功
        if (bean.isSuccess()) {
            MyApplication.isLogin = true;
            MyApplication.isLogout = false;
            saveData(bean);
            ToastUtil.showToast("自动登录成功");

            // MainActivity is started first, then activityManager ends every activity except
            // MainActivity.
            startActivity(new Intent(this, MainActivity.class));
            //登录成功就把之前的activity全部finished掉
            activityManager.finishAllActivityExceptOne(MainActivity.class);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        } else {
            // On failure only the login flag is reset and this screen closes, with no toast.
            MyApplication.isLogin = false;
            activityManager.endActivity(this);
        }
    }

    private void saveData(LoginBean bean) {
        // Values are stored as strings: TOKEN_TIME is the current time in milliseconds and USERID
        // is the uid, both converted with + "".
        AbSharedUtil.putString(MyApplication.mContext, "TOKEN", bean.getToken());
        AbSharedUtil.putString(MyApplication.mContext, "TOKEN_TIME", System.currentTimeMillis() + "");
        AbSharedUtil.putString(MyApplication.mContext, "PHONE", phone);
        AbSharedUtil.putString(MyApplication.mContext, "USERPSW", pwd);
        AbSharedUtil.putString(MyApplication.mContext, "USERID", bean.getUid() + "");
    }
}
