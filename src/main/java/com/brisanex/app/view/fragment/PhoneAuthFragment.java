/*
 * Runs the phone-carrier authorization step of AuthActivity. The view shows the user's masked
 * name, ID and phone, and takes a service password. Submitting needs the agreement box ticked and
 * a non-empty password. It then starts the carrier login in the crawler SDK configured in initBqs.
 * On SDK success the listener may first refresh the token, then asks the presenter to submit using
 * the saved serverCode. submitSuccess records the result and moves the activity to its next
 * fragment. onDestroyView detaches the SDK listener and activity set up in onCreateView.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorrevik.crawler.cloud.sdk.BqsCrawlerCloudSDK;
import com.lorrevik.crawler.cloud.sdk.BqsParams;
import com.lorrevik.crawler.cloud.sdk.OnLoginResultListener;
import com.brisanex.app.MyApplication;
import com.brisanex.app.R;
import com.brisanex.app.commutils.ToastUtil;
import com.brisanex.app.commutils.checkutils.CheckToken;
import com.brisanex.app.commutils.checkutils.GetToken;
import com.brisanex.app.myview.MyDialog;
import com.brisanex.app.netBean.SubmitPhoneBean;
import com.brisanex.app.netInterface.GenericParams;
import com.brisanex.app.presenter.PhoneAuthFragmentPresenter;
import com.brisanex.app.view.activity.AuthActivity;
import com.brisanex.app.view.activity.LoginActivity;
import com.brisanex.app.view.activityweb.ShouJiXieYiWebActivity;

public class PhoneAuthFragment extends Fragment {

    @BindView(R.id.et_serve_pwd)
    EditText etServePwd;
    @BindView(R.id.iv_agree)
    ImageView ivAgree;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    private Unbinder unbinder;
    /**
     * Created with this fragment at construction, before any view exists.
     */
    private PhoneAuthFragmentPresenter presenter = new PhoneAuthFragmentPresenter(this);
    /**
     * Starts ticked, so a user can submit without touching the agreement icon. Each tap on ivAgree
     * flips it.
     */
    private boolean isAgree = true;
    /**
     * Written when submit is pressed and read later in the SDK success callback, so it must be set
     * before loginMno is called.
     */
    private String serverCode;
    private AuthActivity mActivity;
    private MyDialog myDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Throws ClassCastException if the host activity is not an AuthActivity. goZhiMaFragment
        // later depends on this type.
        mActivity = (AuthActivity) getActivity();
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.phone, null);
        // Binding comes before initView because ButterKnife's setOnClickListener makes btSubmit
        // clickable. The setClickable(false) in initView must run afterwards to stick.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initBqs();
        etServePwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Switches the window to pan mode when the password field gains focus, so the
                    // keyboard shifts the screen instead of resizing it. The mode is not reverted
                    // when focus leaves.
                    mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                }
            }
        });
        return view;
    }

    /**
     * 初始化白骑士
     */
    private void initBqs() {
        BqsParams params = new BqsParams();
        // 应用在白骑士的id
        params.setPartnerId("YOUR_PARTNER_ID");
        // 用户身份信息
        params.setName(GenericParams.userInfo.getRealName());//真实姓名
        // Name, ID and phone come from the shared GenericParams.userInfo. They must be loaded
        // before this view is created.
        params.setCertNo(GenericParams.userInfo.getIdcard());//身份证号
        params.setMobile(GenericParams.userInfo.getPhone());//手机号码
        // 以下为UI自定义配置
        params.setThemeColor(MyApplication.mContext.getResources().getColor(R.color.theme_color));
        params.setFontColor(MyApplication.mContext.getResources().getColor(R.color.theme_color));
        params.setBackIndicatorImage(MyApplication.mContext.getResources().getDrawable(R.mipmap.ic_back));
        // Parameters and the host activity are set once per view creation. loginMno uses them
        // later and onDestroyView clears the activity again.
        BqsCrawlerCloudSDK.setParams(params);
        BqsCrawlerCloudSDK.setFromActivity(mActivity);
        // 授权回调
        BqsCrawlerCloudSDK.setOnLoginResultListener(new OnLoginResultListener() {
            @Override
            public void onLoginSuccess(int statusCode) {
                ToastUtil.showToast("运营商授权成功");
                // When CheckToken.checkToken() is true, GetToken runs first and the submit happens
                // only if it reports success. Otherwise the submit goes straight ahead.
                if (CheckToken.checkToken()) {
                    new GetToken(new GetToken.TokenListener() {
                        @Override
                        public void response(boolean success) {
                            if (success) {
                                presenter.submitPhoneAuth(serverCode);
                            } else {
                                // On token failure any open dialog is closed before the user is
                                // sent to log in.
                                if (myDialog != null) {
                                    myDialog.dismiss();
                                }
                                goLogin();
                            }
                        }
                    }).doGetToken();
                } else {
                    presenter.submitPhoneAuth(serverCode);
                }
            }

            @Override
            public void onLoginFailure(String errorCode, String errorMessage, int statusCode) {
                // Only a toast is shown. serverCode and the button stay as they were, so the user
                // can retry.
                ToastUtil.showToast("运营商授权失败");
            }
        });
    }

    /**
     * 初始化view界面
     */
    private void initView() {
        // The raw ID is set first. It stays visible only if it is empty, because the non-empty
        // case is replaced by the masked form below.
        tvCardNumber.setText(GenericParams.userInfo.getIdcard());

        String idcard = GenericParams.userInfo.getIdcard();
        String phone = GenericParams.userInfo.getPhone();
        String realName = GenericParams.userInfo.getRealName();

        if (!TextUtils.isEmpty(realName)) {
            // Keeps the first and last characters around one asterisk. A three-character name
            // "ABC" becomes "A*C", and a one-character name "A" becomes "A*A".
            tvName.setText(String.format("%s*%s", realName.substring(0, 1), realName.substring(realName.length() - 1, realName.length())));
        }
        if (!TextUtils.isEmpty(idcard)) {
            // Shows the first 3 and last 4 characters with eight asterisks between.
            // "123456789012345678" becomes "123********5678".
            tvCardNumber.setText(String.format("%s********%s", idcard.substring(0, 3), idcard.substring(idcard.length() - 4, idcard.length())));
        }
        if (!TextUtils.isEmpty(phone)) {
            // Shows the first 3 and last 4 digits around four asterisks. "13812345678" becomes
            // "138****5678".
            tvPhoneNumber.setText(String.format("%s****%s", phone.substring(0, 3), phone.substring(phone.length() - 4, phone.length())));
        }
        // A value of 1 means carrier auth is already done. The button is disabled and given a
        // different background, and any other value leaves it clickable.
        if (GenericParams.userInfo.getHasMobileAuthentication() == 1) {
            btSubmit.setClickable(false);
            btSubmit.setBackgroundResource(R.drawable.bt_bg_loss);
        } else {
            btSubmit.setClickable(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views. The SDK listener and activity are then cleared so the
        // SDK holds neither this fragment nor the activity after the view is gone.
        unbinder.unbind();
        BqsCrawlerCloudSDK.setOnLoginResultListener(null);
        BqsCrawlerCloudSDK.setFromActivity(null);
    }

    @OnClick({R.id.iv_agree, R.id.tv_rule, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_agree:
                // Toggles the flag and swaps the icon to match, so isAgree always reflects the
                // drawable shown.
                if (isAgree) {
                    isAgree = false;
                    ivAgree.setBackgroundResource(R.drawable.disagree);
                } else {
                    isAgree = true;
                    ivAgree.setBackgroundResource(R.drawable.agree);

                }
                break;
            case R.id.tv_rule:
                // 手机授权协议
                startActivity(new Intent(MyApplication.mContext, ShouJiXieYiWebActivity.class));
                break;
            case R.id.bt_submit:
                if (isAgree) {
                    // Trimmed, so a password of only spaces counts as empty and is rejected before
                    // the SDK is called.
                    serverCode = etServePwd.getText().toString().trim();
                    if ("".equals(serverCode)) {
                        ToastUtil.showToast("服务密码不能为空");
                    } else {
                        // Starts carrier login with the parameters from initBqs. The result
                        // arrives later through OnLoginResultListener, not here.
                        BqsCrawlerCloudSDK.loginMno();
                    }

                } else {
                    ToastUtil.showToast("请先勾选协议");
                }
                break;
        }
    }

    public void goLogin() {
        ToastUtil.showToast("登录信息失效，请重新登录");
        // Opens LoginActivity without finishing this screen.
        startActivity(new Intent(MyApplication.mContext, LoginActivity.class));
    }

    public void submitFail() {
        ToastUtil.showToast("提交失败");
    }

    public void submitSuccess(SubmitPhoneBean bean) {
        // Success is the status string "200". Setting the flag to 1 makes initView disable the
        // button if this view is built again.
        if ("200".equals(bean.getStatus())) {
            GenericParams.userInfo.setHasMobileAuthentication(1);
            mActivity.goZhiMaFragment();

        } else {
            // Any other status shows the server's message and keeps the user on this step.
            ToastUtil.showToast(bean.getMsg());
        }
    }
}
