/*
 * Collects consent, starts the crawler SDK's loginTaobao flow, then reports the result to the
 * server through the presenter. onCreateView masks the stored name and ID number, disables submit
 * if userInfo already has the flag set, and configures the SDK with the user's details and a
 * result listener. Submit checks the consent toggle and the input, then hands control to the SDK.
 * On SDK success the fragment either refreshes the token first or submits at once. A 200 submit
 * response updates the static GenericParams.userInfo, switches the host screen and reloads user
 * info; that reload shows a dialog that cannot be cancelled.
 */
package com.brisanex.app.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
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
import com.brisanex.app.commutils.checkutils.CheckUtils;
import com.brisanex.app.netBean.SubmitPhoneBean;
import com.brisanex.app.netBean.UserInfoBean;
import com.brisanex.app.netInterface.GenericParams;
import com.brisanex.app.presenter.TaoBaoAuthFragmentPresenter;
import com.brisanex.app.view.activity.AuthActivity;
import com.brisanex.app.view.activity.LoginActivity;
import com.brisanex.app.view.activityweb.TaoBaoXieYiWebActivity;

public class TaoBaoAuthFragment extends Fragment {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.et_serve_pwd)
    EditText etServePwd;
    @BindView(R.id.iv_agree)
    ImageView ivAgree;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    /**
     * Cast in onCreate, so this fragment must be attached to an AuthActivity or the cast throws
     * ClassCastException.
     */
    private AuthActivity mActivity;
    private Unbinder unbinder;
    private UserInfoBean.UsersBean usersBean;
    /**
     * Starts true, so consent is pre-ticked; iv_agree toggles it, and submit requires it.
     */
    private boolean isAgree = true;//协议是否勾选
    private String TAG = "TaoBaoAuthFragment";
    /**
     * Created during field initialisation, before onCreate runs, with this fragment passed in.
     */
    private TaoBaoAuthFragmentPresenter presenter = new TaoBaoAuthFragmentPresenter(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mActivity = (AuthActivity) getActivity();
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.taobao, null);
        unbinder = ButterKnife.bind(this, view);
        // Relies on GenericParams.userInfo being filled before this screen opens.
        usersBean = GenericParams.userInfo;
        String realName = usersBean.getRealName();
        String idcard = usersBean.getIdcard();

        //处理姓名
        if (!TextUtils.isEmpty(realName)) {
            // Keeps only the first and last characters around a single asterisk. A three-character
            // name ABC becomes A*C, and a one-character name A becomes A*A.
            tvName.setText(String.format("%s*%s", realName.substring(0, 1),
                    realName.substring(realName.length() - 1, realName.length())));
        }
        //处理身份证
        if (!TextUtils.isEmpty(idcard)) {
            // Shows the first 3 and last 4 characters with 8 asterisks between them, so an
            // 18-character ID becomes 3+8+4 = 15 characters. The ID needs at least 4 characters
            // for both substrings to be valid.
            tvCardNumber.setText(String.format("%s********%s", idcard.substring(0, 3),
                    idcard.substring(idcard.length() - 4, idcard.length())));
        }

        //是否认证过淘宝
        if (GenericParams.userInfo.getHasTaobao() == 1) {
            // Already authorised: submit stops responding and takes the bt_bg_loss background.
            btSubmit.setClickable(false);
            btSubmit.setBackgroundResource(R.drawable.bt_bg_loss);
        } else {
            btSubmit.setClickable(true);
        }

        //初始化sdk
        initBqs();

        /*********************焦点改变****************/
        etServePwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Once the input gains focus, the window switches to resizing for the soft
                    // keyboard; the mode is not restored when focus is lost.
                    mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The listener and activity were given to the SDK through static setters. Clearing them
        // stops login results from reaching this fragment after its views are unbound.
        BqsCrawlerCloudSDK.setOnLoginResultListener(null);
        BqsCrawlerCloudSDK.setFromActivity(null);
    }

    @OnClick({R.id.iv_agree, R.id.tv_rule, R.id.tv_xieyi, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_agree:
                //是否勾选协议
                if (isAgree) {
                    isAgree = false;
                    ivAgree.setBackgroundResource(R.drawable.disagree);
                } else {
                    isAgree = true;
                    ivAgree.setBackgroundResource(R.drawable.agree);
                }
                break;
            case R.id.tv_rule:
                //跳转到说明页面
                Intent intentRule = new Intent(MyApplication.mContext, TaoBaoXieYiWebActivity.class);
                startActivity(intentRule);
                break;
            case R.id.tv_xieyi:

                break;
            case R.id.bt_submit:
                if (isAgree) {
                    // The trimmed input must pass CheckUtils.isMobileNO. The text is only
                    // validated, because the SDK uses the phone number set in initBqs.
                    if (CheckUtils.isMobileNO(etServePwd.getText().toString().trim())) {
                        // Opens the SDK login; the outcome arrives later in the listener
                        // registered by initBqs.
                        BqsCrawlerCloudSDK.loginTaobao();
                    } else {
                        ToastUtil.showToast("手机号输入有误");
                    }
                } else {
                    ToastUtil.showToast("请先勾选协议");
                }
                break;
        }

    }

    /**
     * 初始化sdk参数
     */
    private void initBqs() {
        BqsParams params = new BqsParams();
        params.setPartnerId("lyff");//合作方标识
        // Name, ID number and phone are copied from GenericParams.userInfo at the moment initBqs
        // runs.
        params.setName(GenericParams.userInfo.getRealName());//设置用户姓名
        params.setCertNo(GenericParams.userInfo.getIdcard());//设置用户身份证号码
        params.setMobile(GenericParams.userInfo.getPhone());//设置用户绑定的手机号码
        params.setThemeColor(MyApplication.mContext.getResources().getColor(R.color.theme_color));//主题色
        params.setFontColor(MyApplication.mContext.getResources().getColor(R.color.white));//字体颜色
        params.setBackIndicatorImage(MyApplication.mContext.getResources().getDrawable(R.mipmap.ic_back));//设置返回按钮的 Drawable
        BqsCrawlerCloudSDK.setParams(params);
        BqsCrawlerCloudSDK.setFromActivity(mActivity);
        BqsCrawlerCloudSDK.setOnLoginResultListener(new OnLoginResultListener() {
            @Override
            public void onLoginSuccess(int statusCode) {
                Log.e("成功", statusCode + "");
                ToastUtil.showToast("淘宝授权成功");
                // If checkToken returns true, the token is refreshed first and getTokenSuccess
                // then submits; otherwise the submit is sent right away.
                if (CheckToken.checkToken()) {
                    presenter.doGetToken(TAG);
                } else {
                    presenter.submitTaoBaoAuth(TAG);
                }
            }

            @Override
            public void onLoginFailure(String errorCode, String errorMessage, int statusCode) {
                Log.e("失败", errorCode + "..." + errorMessage + "..." + statusCode);
                // Failure only logs and shows a toast, so the user can press submit again.
                ToastUtil.showToast("淘宝授权失败");
            }
        });
    }

    /**
     * token失效
     */
    public void goLogin() {
        // Opens LoginActivity without finishing this screen.
        ToastUtil.showToast("登录信息失效，请重新登录");
        startActivity(new Intent(MyApplication.mContext, LoginActivity.class));
    }

    /**
     * 获取token成功
     */
    public void getTokenSuccess() {
        presenter.submitTaoBaoAuth(TAG);
    }

    /**
     * 提交成功
     *
     * @param bean
     */
    public void submitSuccess(SubmitPhoneBean bean) {
        // Only status 200 counts; any other status is ignored with no message.
        if (bean.getStatus().equals("200")) {
            GenericParams.userInfo.setHasTaobao(1);
            mActivity.setTaoBaoFragment();
            // Reloads user info. getInfoSuccess then shows the completion dialog, while
            // getInfoFail only shows a toast and no dialog appears.
            presenter.reqUserInfo(TAG);
        }
    }

    /**
     * 认证通过弹出对话框
     */
    private void initToLoanDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("您真棒，完成了全部资料填写，赶快去申请一笔借款吧~");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mActivity.goBack();
            }
        });
        // Cannot be cancelled, so the back key or a tap outside does not dismiss it; the only exit
        // is the positive button, which calls mActivity.goBack.
        builder.setCancelable(false);//点不消失
        builder.show();
    }

    /**
     * 请求用户信息失败
     */
    public void getInfoFail() {
        ToastUtil.showToast("刷新个人信息失败");
    }

    /**
     * 请求用户信息成功
     *
     * @param bean
     */
    public void getInfoSuccess(UserInfoBean bean) {
        // Replaces the shared user with the first entry in the response; an empty users list makes
        // get(0) throw IndexOutOfBoundsException.
        GenericParams.userInfo = bean.getUsers().get(0);
        initToLoanDialog();
    }
}
