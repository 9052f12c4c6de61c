/*
 * Builds the personal page inside MainActivity: the phone number from shared preferences, the user
 * level and a loan summary from two HTTP requests. Both requests run when the view is created and
 * again on pull-to-refresh. The home response also updates MyApplication.isLogin. Menu rows open
 * the related activities, and the bank-card row needs a finished identity verification.
 */
package com.brisanex.app.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.brisanex.app.MainActivity;
import com.brisanex.app.MyApplication;
import com.brisanex.app.R;
import com.brisanex.app.commutils.AbSharedUtil;
import com.brisanex.app.commutils.ToastUtil;
import com.brisanex.app.netBean.LevelBean;
import com.brisanex.app.netBean.LoanPersonalBean;
import com.brisanex.app.netInterface.Comm_x;
import com.brisanex.app.netInterface.GenericParams;
import com.brisanex.app.view.activity.ActivityCenter;
import com.brisanex.app.view.activity.HelpCenterActivity;
import com.brisanex.app.view.activity.LoanRecoedActivity;
import com.brisanex.app.view.activity.MyBankActivity;
import com.brisanex.app.view.activity.PersonalSetActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends Fragment {

    /**
     * Cast in onCreate, so the fragment must be hosted by MainActivity; its statusHeight is read
     * when the view is created.
     */
    private MainActivity activity;
    private Unbinder unbinder;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.amount)
    TextView mAmount;
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.mine, null);
        unbinder = ButterKnife.bind(this, view);
        // Sizes the placeholder status bar view to the activity's status bar height.
        fakeStatusBar.getLayoutParams().height = activity.statusHeight;
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initView();
        // Read from shared preferences under the key "PHONE".
        tvPhoneNumber.setText(AbSharedUtil.getString(getActivity(), "PHONE"));
        getLevel();
        goReqRecode();
    }

    private void initView() {
        initRefresh();
    }

    private void initRefresh() {
        mRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // A refresh reissues both requests, but only the home request's callbacks stop the
        // spinner.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getLevel();
                goReqRecode();
            }
        });
    }

    /**
     * GET request with the stored user id and the shared headers; the reply goes to
     * getFreshInfoSuccess.
     */
    private void goReqRecode() {
        Map<String, String> heads = Comm_x.getHeads();
        OkHttpUtils.get()
                .url("http://203.0.113.10/front/user/home")
                .addParams("userId", AbSharedUtil.getString(getActivity(), "USERID"))
                .headers(heads)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // getView is null once the view is destroyed, and the bound views are then
                        // null too, so the UI is left alone.
                        if (getView() == null) {
                            return;
                        }
                        Log.e("reqRecodePersonal", "获取个人信息失败404");
                        ToastUtil.showToast("网络异常");
                        finishRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getView() == null) {
                            return;
                        }
                        finishRefresh();
                        Log.e("ll_yh", "获取个人信息结果： " + response);
                        LoanPersonalBean bean = new Gson().fromJson(response, LoanPersonalBean.class);
                        getFreshInfoSuccess(bean);
                    }
                });
    }

    /**
     * A null bean keeps the login flag and shows a zero amount through setAmount.
     */
    public void getFreshInfoSuccess(LoanPersonalBean bean) {
        if (bean != null) {
            MyApplication.isLogin = bean.isIsLogin();
        }
        setAmount(bean != null ? bean.getLoan() : null);
    }

    /**
     * Sets tvName only; errors are logged and nothing changes on screen.
     */
    public void getLevel() {
        Map<String, String> heads = Comm_x.getHeads();
        OkHttpUtils.post()
                .url("http://203.0.113.10/front/user/userLevel")
                .addParams("userId", AbSharedUtil.getString(MyApplication.mContext, "USERID"))
                .headers(heads)
                .tag("PayLoanActivity")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ll_yh", "获取个人等级失败404");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ll_yh", "获取个人等级结果： " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // getString throws JSONException if there is no data key, which the
                            // empty catch swallows; an empty data string skips parsing.
                            if (!"".equals(object.getString("data"))) {
                                LevelBean bean = new Gson().fromJson(response, LevelBean.class);
                                // The view check comes after parsing, so a late reply doesn't
                                // touch an unbound TextView.
                                if (bean.getData() != null && getView() != null) {
                                    // Level 3 appears as "LV3".
                                    tvName.setText(String.format("等  级:  LV%d", bean.getData().getLevel()));
                                }
                            }
                        } catch (JSONException e) {
                        }
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void setAmount(LoanPersonalBean.LoanBean bean) {
        if (bean != null) {
            // With no overdue amount only the loan amount is shown; for example loan 1000 and
            // overdue 50 show as "1000+50" with "+50" in red through Html.fromHtml.
            if (bean.getOverdueAmount() == 0) {
                mAmount.setText(String.format("借款金额: %s", bean.getLoanAmount()));
            } else {
                String html = "借款金额: " + bean.getLoanAmount() + "<font color=\"#ff0000\">" + "+" + bean.getOverdueAmount() + "</font>";
                mAmount.setText(Html.fromHtml(html));
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // The repayment time is formatted as year-month-day.
            tvDate.setText(sdf.format(bean.getShouldRepayTime()));
        } else {
            mAmount.setText("借款金额: 0");
            tvDate.setText("无");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.rl_loan_record, R.id.rl_my_bank_card, R.id.rl_help_center, R.id.rl_activty_center, R.id.rl_personal_set})
    public void onViewClicked(View view) {
        // Each case replaces this empty intent; the bank-card case returns early without starting
        // anything when verification isn't done.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_loan_record:
                intent = new Intent(activity, LoanRecoedActivity.class);
                break;
            case R.id.rl_my_bank_card:
                // Requires the global user info to exist and to mark the ID card as verified
                // (value 1).
                if (GenericParams.userInfo != null && GenericParams.userInfo.getHasIdcardInfo() == 1) {
                    intent = new Intent(activity, MyBankActivity.class);
                } else {
                    ToastUtil.showToast("请先完成实名认证");
                    return;
                }
                break;
            case R.id.rl_help_center:
                intent = new Intent(activity, HelpCenterActivity.class);
                break;
            case R.id.rl_activty_center:
                intent = new Intent(activity, ActivityCenter.class);
                break;
            case R.id.rl_personal_set:
                intent = new Intent(activity, PersonalSetActivity.class);
                break;
        }
        startActivity(intent);
    }

    /**
     * Stops the pull-to-refresh spinner; called from both callbacks of the home request.
     */
    private void finishRefresh() {
        mRefresh.setRefreshing(false);
    }
}
