/*
 * Collects a bank card number, phone number and chosen bank, then runs a two-step bank check
 * through BankAuthFragmentPresenter. A submit click shows a progress dialog, validates the fields
 * in checkInfo, refreshes the token if needed and calls presenter.authBank. authBankSuccess then
 * calls submitBankAuth on a zero error code, and SubmitSuccess marks the user as having a bank and
 * moves AuthActivity to the phone step. The dialog opened on submit stays up across these calls,
 * and each failure path dismisses it. If the stored user already has a bank, the form is filled
 * from the first saved bank and locked.
 */
package com.brisanex.app.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brisanex.app.MyApplication;
import com.brisanex.app.R;
import com.brisanex.app.commutils.ToastUtil;
import com.brisanex.app.commutils.bank.ChooseBankPop;
import com.brisanex.app.commutils.bank.MyBankManager;
import com.brisanex.app.commutils.checkutils.CheckToken;
import com.brisanex.app.commutils.checkutils.GetToken;
import com.brisanex.app.myview.MyDialog;
import com.brisanex.app.netBean.BankFourElement;
import com.brisanex.app.netBean.BankList;
import com.brisanex.app.netBean.BankListBean;
import com.brisanex.app.netBean.GetCommentBean;
import com.brisanex.app.netInterface.GenericParams;
import com.brisanex.app.presenter.BankAuthFragmentPresenter;
import com.brisanex.app.view.activity.AuthActivity;
import com.brisanex.app.view.activity.LoginActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class BankAuthFragment extends Fragment {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.rl_bank_name)
    RelativeLayout rlBankName;
    @BindView(R.id.et_bankcard_id)
    EditText etBankcardId;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.bt_submit)
    Button btSubmit;

    private List<BankListBean.BanksListBean> datas;
    /**
     * Starts empty, and checkInfo treats empty as "no bank chosen"; only the popup listener in
     * showPop sets it.
     */
    private String bankName = "";
    private boolean bankChosen;
    private String bankvalue;
    /**
     * Built at field initialisation with this fragment, so it already exists before onCreate runs.
     */
    private BankAuthFragmentPresenter presenter = new BankAuthFragmentPresenter(this);
    /**
     * Created on the thread that builds the fragment; showPop posts its label update through it.
     */
    private Handler handler = new Handler();
    private List<String> bankNames;
    private AuthActivity mActivity;
    /**
     * cardId and phoneNumber are written by checkInfo and reused by authBank, authBankSuccess and
     * the token callback, so they hold the values of the most recent submit.
     */
    private String cardId;
    private String phoneNumber;
    private MyDialog myDialog;
    private String realName;
    private String idCardNo;
    private Unbinder unbinder;
    /**
     * Used in onDestroyView to cancel pending OkHttp requests carrying this tag.
     */
    public String TAG = "BankAuthFragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The cast makes AuthActivity the only host this fragment can run in; any other activity
        // throws ClassCastException here.
        mActivity = (AuthActivity) getActivity();
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bank, null);
        unbinder = ButterKnife.bind(this, view);
        // Bank names are rebuilt before setTextContent so the popup list is ready on the first tap
        // of the bank row.
        datas = MyBankManager.getInstance().getDatas();
        initBankNames();
        setTextContent();
        etBankcardId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus){
                    // Pans the window rather than resizing it while the card field has focus, so
                    // the keyboard does not squeeze the form.
                    mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                }
            }
        });

        return view;
    }

    private void setTextContent() {
        // Nothing is filled or locked when no user info is loaded; the fields then stay as the
        // layout defines them.
        if(GenericParams.userInfo!=null){

            realName = GenericParams.userInfo.getRealName();
            idCardNo = GenericParams.userInfo.getIdcard();

            if(!TextUtils.isEmpty(realName)) {
                // Shows only the first and last characters around one asterisk, e.g. "Alice"
                // becomes "A*e"; a one-character name shows that character twice.
                tvName.setText(String.format("%s*%s", realName.substring(0,1), realName.substring(realName.length()-1,realName.length())));
            }

            if(!TextUtils.isEmpty(idCardNo)){
                // Keeps the first three and last four characters around eight asterisks, e.g.
                // "ABCDEFGHIJKLMNOPQR" becomes "ABC********OPQR".
                tvCardNumber.setText(String.format("%s********%s", idCardNo.substring(0,3), idCardNo.substring(idCardNo.length()-4,idCardNo.length())));
            }

            // A user who already has a bank gets a non-clickable, greyed submit button and bank
            // row, and the card and phone fields show the first saved bank and are disabled.
            if(GenericParams.userInfo.getHasBank() == 1){
                btSubmit.setClickable(false);
                btSubmit.setBackgroundResource(R.drawable.bt_bg_loss);
                rlBankName.setClickable(false);
                List<BankList.BanksBean> banks = GenericParams.banks;
                if(banks!=null&&banks.size()>0){
                    BankList.BanksBean banksBean = banks.get(0);
                    if(banksBean != null){
                        tvBankName.setText(banksBean.getBankName());
                        etBankcardId.setText(banksBean.getBankNo());
                        etBankcardId.setEnabled(false);
                        etPhoneNumber.setText(banksBean.getPhone());
                        etPhoneNumber.setEnabled(false);
                    }
                }
            }else {
                // Re-enables both clickable views so a previous locked state does not carry over.
                btSubmit.setClickable(true);
                rlBankName.setClickable(true);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        OkHttpUtils.getInstance().cancelTag(TAG);
    }

    @OnClick({R.id.bt_submit, R.id.rl_bank_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                // The dialog is shown before validation, so the invalid-input branch below must
                // dismiss it.
                myDialog = MyDialog.showDialog(mActivity);
                myDialog.show();
                if(checkInfo()){
                    // When checkToken returns true, a token is fetched first; the bank check runs
                    // only on success, and a failed fetch sends the user to login.
                    if(CheckToken.checkToken()){
                        GetToken getToken = new GetToken(new GetToken.TokenListener() {
                            @Override
                            public void response(boolean isSuccess) {
                                if(isSuccess){
                                    presenter.authBank(realName, idCardNo, cardId, phoneNumber);
                                }else {
                                    goLogin();
                                }

                            }
                        });
                        getToken.doGetToken();
                    }else {
                        presenter.authBank(realName, idCardNo, cardId, phoneNumber);
                    }
                }else {
                  myDialog.dismiss();
                }
                break;
            case R.id.rl_bank_name:
                // bankNames is normally already set in onCreateView; this only guards a null list
                // before opening the popup.
                if (bankNames == null) {
                    initBankNames();
                }
                showPop();
                break;
        }
    }

    private void initBankNames() {
        // A fresh list is built on each call, so repeated calls never add duplicate entries; it
        // holds 19 fixed names.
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

    /**
     * Checks run in order card number, phone number, bank; the first empty one shows a toast and
     * returns false, so later checks are skipped.
     */
    private boolean checkInfo() {
        cardId = etBankcardId.getText().toString().trim();
        phoneNumber = etPhoneNumber.getText().toString().trim();


        if("".equals(cardId)){
            ToastUtil.showToast("银行卡号不能为空");
            return false;
        }
        if("".equals(phoneNumber)){
            ToastUtil.showToast("手机号不能为空");
            return false;
        }

        if("".equals(bankName)){
            ToastUtil.showToast("请选择开户银行");
            return false;
        }

        return true;
    }

    private void showPop() {
        // The first entry of bankNames is passed as the fourth argument, and the popup is centred
        // over the bank row.
        ChooseBankPop chooseBankPop = new ChooseBankPop(MyApplication.mContext, null, bankNames, "中国工商银行");
        chooseBankPop.showAtLocation(rlBankName, Gravity.CENTER,0,0);
        chooseBankPop.setChooseListener(new ChooseBankPop.ChooseListener() {
            @Override
            public void onSuccess(String name) {
                // bankName is stored at once so a later checkInfo sees it, while the label change
                // is posted to the handler's thread.
                bankName = name;
                bankChosen = true;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        tvBankName.setText(bankName);
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public void goLogin(){
        // Assumes a submit has already created myDialog, as every caller of this class's callbacks
        // here follows the submit path.
        myDialog.dismiss();
        ToastUtil.showToast("登录信息失效，请重新登录");
        Intent intent = new Intent(MyApplication.mContext, LoginActivity.class);
        startActivity(intent);
    }

    public void getTokenFailed() {
        myDialog.dismiss();
        ToastUtil.showToast("网络异常，请检查网络");
    }

    /**
     * Re-runs the bank check with the values saved by the last checkInfo, without validating
     * again.
     */
    public void authBank() {
        presenter.authBank(realName, idCardNo, cardId, phoneNumber);
    }

    public void authBankSuccess(BankFourElement bankFourElement) {
        int error_code = bankFourElement.getResult().getError_code();
        // Only an error code of 0 moves on to saving the bank; the dialog stays open until
        // SubmitSuccess answers.
        if(error_code ==0){
            ToastUtil.showToast("认证成功");
            presenter.submitBankAuth(bankName, cardId, phoneNumber);
        }else {
            myDialog.dismiss();
            ToastUtil.showToast("认证失败");
        }

    }

    public void SubmitSuccess(GetCommentBean bean) {
        if(bean.isSuccess()){
            myDialog.dismiss();
            // Setting hasBank to 1 means a later setTextContent shows this user's form as locked.
            GenericParams.userInfo.setHasBank(1);
            mActivity.goPhoneAuthFragment();
        }else {
            myDialog.dismiss();
            ToastUtil.showToast(bean.getMsg());
        }
    }
}
