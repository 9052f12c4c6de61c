/*
 * Collects an account and a score, pre-fills and locks whatever GenericParams.userInfo already
 * holds, and submits both through the presenter. The submit click validates both inputs into the
 * account and scrore fields. Then, depending on CheckToken.checkToken, it either refreshes the
 * token through GetToken before sending or sends at once. sendSuccess and sendFail are the result
 * callbacks. A 200 status copies the submitted values into userInfo and moves the host on with
 * goTaoBaoFragment.
 */
package com.brisanex.app.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brisanex.app.MyApplication;
import com.brisanex.app.R;
import com.brisanex.app.commutils.ToastUtil;
import com.brisanex.app.commutils.checkutils.CheckToken;
import com.brisanex.app.commutils.checkutils.GetToken;
import com.brisanex.app.netBean.ZhiMaBean;
import com.brisanex.app.netInterface.GenericParams;
import com.brisanex.app.presenter.ZhiMaAuthFragmentPresenter;
import com.brisanex.app.view.activity.AuthActivity;
import com.brisanex.app.view.activity.LoginActivity;

/**
 * 芝麻授权
 */

public class ZhiMaAuthFragment extends Fragment {
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_score)
    EditText etScore;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    private Unbinder unbinder;
    private AuthActivity mActivity;
    /**
     * Both start empty, are overwritten from userInfo in onCreateView and from the inputs in
     * checkEt, and every send uses whatever they hold last.
     */
    private String account = "";
    private String scrore = "";
    private ZhiMaAuthFragmentPresenter presenter = new ZhiMaAuthFragmentPresenter(this);
    private String TAG = "ZhiMaAuthFragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mActivity = (AuthActivity) getActivity();
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zhima, null);
        unbinder = ButterKnife.bind(this, view);
        //设置支付宝账号
        account = GenericParams.userInfo.getAlipayAccount();
        scrore = GenericParams.userInfo.getZmScore();
        // A non-empty stored value fills the field and locks it, while an empty or null value
        // leaves the field editable.
        if (!TextUtils.isEmpty(account)) {
            etAccount.setText(account);
            etAccount.setEnabled(false);
        } else {
            etAccount.setEnabled(true);
        }

        //设置芝麻分
        if (!TextUtils.isEmpty(scrore)) {
            etScore.setText(scrore);
            etScore.setEnabled(false);
        } else {
            etScore.setEnabled(true);
        }

        // Score already marked: submit stops responding and takes the bt_bg_loss background.
        if (GenericParams.userInfo.getHasScore() == 1) {
            btSubmit.setClickable(false);
            btSubmit.setBackgroundResource(R.drawable.bt_bg_loss);
        } else {
            btSubmit.setClickable(true);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        if (checkEt()) {
            if (CheckToken.checkToken()) {
                // The send waits for the GetToken callback. Success sends the values checkEt just
                // stored, and failure goes to goLogin.
                new GetToken(new GetToken.TokenListener() {
                    @Override
                    public void response(boolean isSuccess) {
                        if (isSuccess) {
                            presenter.sendZhiMa(TAG, account, scrore);
                        } else {
                            goLogin();
                        }
                    }
                }).doGetToken();
            } else {
                presenter.sendZhiMa(TAG, account, scrore);
            }
        }
    }

    /**
     * 校验输入内容
     *
     * @return
     */
    private boolean checkEt() {
        // Reads the account first; if it is empty the method returns before reading the score, so
        // scrore keeps its earlier value.
        account = etAccount.getText().toString().trim();
        if ("".equals(account)) {
            ToastUtil.showToast("支付宝账号不能为空");
            return false;
        }
        scrore = etScore.getText().toString().trim();
        if ("".equals(scrore)) {
            ToastUtil.showToast("芝麻信用分不能为空");
            return false;
        }
        return true;
    }

    //token失效
    public void goLogin() {
        ToastUtil.showToast("登录信息失效，请重新登录");
        startActivity(new Intent(MyApplication.mContext, LoginActivity.class));
    }

    //刷新token成功
    public void getTokenSuccess() {
        // Sends the values last stored by checkEt, so it relies on a submit click having already
        // validated them.
        presenter.sendZhiMa(TAG, account, scrore);
    }

    public void sendFail() {
        ToastUtil.showToast("提交失败");
    }

    /**
     * 提交结果
     *
     * @param bean
     */
    public void sendSuccess(ZhiMaBean bean) {
        // "200".equals accepts a null status, which falls to the else branch and shows the
        // server's message as a toast.
        if ("200".equals(bean.getStatus())) {
            GenericParams.userInfo.setHasScore(1);
            GenericParams.userInfo.setAlipayAccount(account);
            GenericParams.userInfo.setZmScore(scrore);
            ToastUtil.showToast("提交成功");
            mActivity.goTaoBaoFragment();
        } else {
            ToastUtil.showToast(bean.getMsg());
        }
    }
}
