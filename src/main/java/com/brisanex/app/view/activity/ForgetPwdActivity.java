package com.brisanex.app.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.brisanex.app.R;
import com.brisanex.app.commutils.ToastUtil;
import com.brisanex.app.commutils.checkutils.CheckUtils;
import com.brisanex.app.myview.SdkTimerView;
import com.brisanex.app.netBean.GetCommentBean;
import com.brisanex.app.presenter.ForgetPwdActivityPresenter;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 找回密码：手机号 + 短信验证码 + 新密码
 */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {
    private EditText etAccount;
    private EditText etCode;
    private EditText etPwd;
    private SdkTimerView stvTime;
    private ForgetPwdActivityPresenter presenter = new ForgetPwdActivityPresenter(this);
    private String TAG = "ForgetPwdActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_pwd);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.toolbar_title)).setText("找回密码");
        StatusBarUtil.setTranslucentForImageView(this, 0, findViewById(R.id.view_need_offset));
        etAccount = findViewById(R.id.et_account);
        etCode = findViewById(R.id.et_code);
        etPwd = findViewById(R.id.et_pwd);
        stvTime = findViewById(R.id.stv_time);
        stvTime.setOnClickListener(this);
        findViewById(R.id.bt_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String phone = etAccount.getText().toString().trim();
        if (!CheckUtils.isMobileNO(phone)) {
            ToastUtil.showToast("请输入正确的手机号码");
            return;
        }
        if (view.getId() == R.id.stv_time) {
            stvTime.startTimer();
            presenter.getCode(TAG, phone);
            return;
        }
        String code = etCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        if ("".equals(code)) {
            ToastUtil.showToast("验证码不能为空");
        } else if (pwd.length() < 6) {
            ToastUtil.showToast("密码长度不能少于6位");
        } else if (pwd.length() > 20) {
            ToastUtil.showToast("密码长度不能超过20位");
        } else {
            presenter.resetPwd(TAG, phone, code, pwd);
        }
    }

    public void sendFailed() {
        ToastUtil.showToast("获取验证码失败");
    }

    public void sendSuccess(GetCommentBean bean) {
        ToastUtil.showToast(bean.getMsg());
    }

    public void resetFail() {
        ToastUtil.showToast("修改密码失败");
    }

    public void resetSuccess(GetCommentBean bean) {
        if (bean.isSuccess()) {
            ToastUtil.showToast("密码修改成功，请重新登录");
            activityManager.endActivity(this);
            overridePendingTransition(0, R.anim.slide_out_right);
        } else {
            ToastUtil.showToast(bean.getMsg());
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
}
