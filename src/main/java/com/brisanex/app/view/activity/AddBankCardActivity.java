/*
 * Screen for adding a bank card. The user picks a bank from a popup and types a card number and
 * phone number; the real name and ID number come from the cached GenericParams.userInfo. Submit
 * runs checkInfo, opens a progress dialog and, when CheckToken.checkToken() is true, refreshes the
 * token through GetToken first. It then asks the presenter to verify the card (authBank). The
 * presenter answers through authBankSuccess, which starts submitBankAuth, and then through
 * SubmitSuccess, which closes the dialog. bankName, cardId, phoneNumber and myDialog are shared
 * across these steps.
 */
package com.brisanex.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.brisanex.app.commutils.checkutils.CheckToken;
import com.brisanex.app.commutils.checkutils.GetToken;
import com.brisanex.app.myview.MyDialog;
import com.brisanex.app.netBean.BankFourElement;
import com.brisanex.app.netBean.GetCommentBean;
import com.brisanex.app.netBean.UserInfoBean;
import com.brisanex.app.netInterface.GenericParams;
import com.brisanex.app.presenter.AddBankCardActivityPresenter;

import java.util.ArrayList;

public class AddBankCardActivity extends BaseActivity {

    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.rl_bank_name)
    RelativeLayout rlBankName;
    @BindView(R.id.et_bankcard_id)
    EditText etBankcardId;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.view_need_offset)
    CoordinatorLayout viewNeedOffset;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Starts empty so checkInfo can tell that no bank was chosen; only the popup listener sets it.
     */
    private String bankName = "";
    /**
     * cardId and phoneNumber are filled by checkInfo on each submit and reused by authBankSuccess,
     * so the second request sends the values from submit time.
     */
    private String cardId;
    private String phoneNumber;
    /**
     * The Handler takes the looper of the thread that builds the activity, the main thread, so
     * runnables posted to it update views there.
     */
    private Handler handler = new Handler();
    private UserInfoBean.UsersBean usersBean;
    private AddBankCardActivityPresenter presenter;
    private ArrayList<String> bankNames;
    private String TAG = "AddBankCardActivity";
    private MyDialog myDialog;
    private Unbinder unbinder;

    public AddBankCardActivity() {
        // The presenter is made in the constructor, before onCreate, so it holds this activity
        // before any views are bound.
        presenter = new AddBankCardActivityPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_bank);
        unbinder = ButterKnife.bind(this);
        initToolbar();//初始化toolbar
        // If no cached user info exists, usersBean stays null and checkInfo blocks every submit
        // with the real-name prompt.
        if (GenericParams.userInfo != null) {
            usersBean = GenericParams.userInfo;
            tvName.setText(usersBean.getRealName());
            tvCardNumber.setText(usersBean.getIdcard());
        }
        initBankNames();

        etPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The switch to pan mode happens only when the phone field gains focus and is
                    // never undone for this window.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                }
            }
        });
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText("添加银行卡");
        // Alpha 0 gives a fully transparent status bar, with viewNeedOffset shifted so content is
        // not drawn under it.
        StatusBarUtil.setTranslucentForImageView(this, 0, viewNeedOffset);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            activityManager.endActivity(AddBankCardActivity.this);
            overridePendingTransition(0, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        activityManager.endActivity(AddBankCardActivity.this);
        overridePendingTransition(0, R.anim.slide_out_right);

    }

    @OnClick({R.id.rl_bank_name, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_bank_name:
                showPop();
                break;
            case R.id.bt_submit:
                if (checkInfo()) {
                    myDialog = MyDialog.showDialog(AddBankCardActivity.this);
                    myDialog.show();

                    // When the check is true, authBank waits for the GetToken listener and runs
                    // only if the refresh succeeded; otherwise it is called at once with the
                    // cached name and ID number.
                    if (CheckToken.checkToken()) {
                        GetToken getToken = new GetToken(new GetToken.TokenListener() {
                            @Override
                            public void response(boolean isSuccess) {
                                if (isSuccess) {
                                    presenter.authBank(cardId, usersBean.getRealName(), usersBean.getIdcard(), phoneNumber, TAG);
                                }else {
                                    // A failed refresh goes to goLogin, which also closes the
                                    // dialog opened above.
                                    goLogin();
                                }
                            }
                        });
                        getToken.doGetToken();

                    }else {
                        presenter.authBank(cardId, usersBean.getRealName(), usersBean.getIdcard(), phoneNumber, TAG);
                    }
                }

                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast shows; for example, an
     * empty card number and an empty phone give only the card-number message. Input is trimmed
     * first, so spaces alone count as empty, and the format is not checked.
     */
    private boolean checkInfo() {
        cardId = etBankcardId.getText().toString().trim();
        phoneNumber = etPhoneNumber.getText().toString().trim();
        if ("".equals(cardId)) {
            ToastUtil.showToast("银行卡号不能为空");
            return false;
        }
        if ("".equals(phoneNumber)) {
            ToastUtil.showToast("手机号不能为空");
            return false;
        }
        if ("".equals(bankName)) {
            ToastUtil.showToast("请选择开户银行");
            return false;
        }
        if (usersBean == null) {
            ToastUtil.showToast("请先完成实名认证");
            return false;
        }
        return true;
    }

    private void showPop() {
        // The list's first entry is passed as the preset choice; the chosen name only takes effect
        // through onSuccess.
        ChooseBankPop chooseBankPop =
                new ChooseBankPop(MyApplication.mContext, null, bankNames, "中国工商银行");
        chooseBankPop.showAtLocation(rlBankName, Gravity.CENTER, 0, 0);
        chooseBankPop.setChooseListener(new ChooseBankPop.ChooseListener() {
            @Override
            public void onSuccess(String bankPop) {
                // bankName changes at once, while the label update is posted to the main-thread
                // handler.
                bankName = bankPop;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        tvBankName.setText(bankName);
                    }
                });
            }

            // Cancelling keeps any earlier choice, because bankName is not touched.
            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Nineteen fixed bank names feed the popup; the chosen string itself is later sent to
     * submitBankAuth.
     */
    private void initBankNames() {
        bankNames = new ArrayList<>();
        bankNames.add("中国工商银行");
        bankNames.add("中国银行");
        bankNames.add("中国农业银行");
        bankNames.add("中国建设银行");
        bankNames.add("招商银行");
        bankNames.add("交通银行");
        bankNames.add("广发银行");
        bankNames.add("华夏银行");
        bankNames.add("上海浦东发展银行");
        bankNames.add("兴业银行");
        bankNames.add("中信银行");
        bankNames.add("中国邮政储蓄银行");
        bankNames.add("渤海银行");
        bankNames.add("上海银行");
        bankNames.add("北京银行");
        bankNames.add("宁波银行");
        bankNames.add("平安银行");
        bankNames.add("中国民生银行");
        bankNames.add("中国光大银行");
    }

    public void goLogin() {
        // myDialog is created by the submit click before this can run, so it is not null here.
        myDialog.dismiss();
        ToastUtil.showToast("登录信息失效，请重新登录");
        Intent intent = new Intent(MyApplication.mContext, LoginActivity.class);
        // LoginActivity opens on top; this screen is not ended.
        startActivity(intent);
    }

    public void authBankSuccess(BankFourElement bean) {
        // A messagetype of 0 leads to the second request with the dialog still showing; any other
        // value closes the dialog with a failure toast.
        if (bean.getResult().getResult().getMessagetype()==0) {
            presenter.submitBankAuth(bankName, cardId, phoneNumber,TAG);

        }else {
            myDialog.dismiss();
            ToastUtil.showToast("认证失败");
        }
    }

    /**
     * The dialog closes in both branches; on failure the screen stays open with the server's
     * message, so the user can edit and submit again.
     */
    public void SubmitSuccess(GetCommentBean bean) {
        myDialog.dismiss();
        if (bean.isSuccess()) {
            ToastUtil.showToast("添加成功");
            activityManager.endActivity(AddBankCardActivity.this);
        }else {
            ToastUtil.showToast(bean.getMsg());
        }

    }
}
