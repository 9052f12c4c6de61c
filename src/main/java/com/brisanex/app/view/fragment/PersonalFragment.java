package com.brisanex.app.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.brisanex.app.MyApplication;
import com.brisanex.app.R;
import com.brisanex.app.commutils.AbSharedUtil;
import com.brisanex.app.commutils.ToastUtil;
import com.brisanex.app.commutils.checkutils.CheckToken;
import com.brisanex.app.commutils.checkutils.GetToken;
import com.brisanex.app.commutils.city.ChooseAddressPop;
import com.brisanex.app.dao.contact.ContactManager;
import com.brisanex.app.dao.contact.Person;
import com.brisanex.app.myview.MyDialog;
import com.brisanex.app.netBean.GetCommentBean;
import com.brisanex.app.netInterface.Comm_x;
import com.brisanex.app.netInterface.GenericParams;
import com.brisanex.app.view.activity.AuthActivity;
import com.brisanex.app.view.activity.LoginActivity;
import com.brisanex.app.view.activityweb.XinXiShouJiWebActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 个人信息: home city, address, company, and the phone's address book upload.
 */
public class PersonalFragment extends Fragment {
    @BindView(R.id.rl_now_city)
    RelativeLayout rlNowCity;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_company_address)
    EditText etCompanyAddress;
    @BindView(R.id.et_company_telephone)
    EditText etCompanyTelephone;
    @BindView(R.id.et_company_weixin)
    EditText etCompanyWeixin;
    @BindView(R.id.tv_current_location)
    TextView tvCurrentLocation;
    @BindView(R.id.iv_address_list)
    ImageView ivAddressList;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.iv_agree)
    ImageView ivAgree;
    private Unbinder unbinder;
    private AuthActivity mActivity;
    private MyDialog myDialog;
    private boolean isAgree = true;//协议是否勾选
    private String provinceId = "";
    private String cityId = "";
    private String areaId = "";
    private String detailAddress;
    private String companyName;
    private String companyAddress;
    private String companyTelephone;
    private String companyWeixin;
    private String TAG = "PersonalFragment";
    /**
     * ContactManager reports here when it has read the address book: 3 done, -3 failed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3) {
                uploadContacts();
            } else if (msg.what == -3) {
                ToastUtil.showToast("读取通讯录失败");
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mActivity = (AuthActivity) getActivity();
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.personal, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        OkHttpUtils.getInstance().cancelTag(TAG);
    }

    @OnClick({R.id.rl_now_city, R.id.iv_address_list, R.id.tv_rule, R.id.tv_xieyi, R.id.bt_submit, R.id.iv_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_now_city:
                showCityPop();
                break;
            case R.id.iv_address_list:
                readContacts();
                break;
            case R.id.tv_rule:
            case R.id.tv_xieyi:
                startActivity(new Intent(MyApplication.mContext, XinXiShouJiWebActivity.class));
                break;
            case R.id.iv_agree:
                isAgree = !isAgree;
                ivAgree.setBackgroundResource(isAgree ? R.drawable.agree : R.drawable.disagree);
                break;
            case R.id.bt_submit:
                if (checkInfo()) {
                    myDialog = MyDialog.showDialog(mActivity);
                    myDialog.show();
                    withToken(new Runnable() {
                        @Override
                        public void run() {
                            submit();
                        }
                    });
                }
                break;
        }
    }

    private void showCityPop() {
        ChooseAddressPop pop = new ChooseAddressPop(mActivity, handler);
        pop.setChooseListener(new ChooseAddressPop.ChooseListener() {
            @Override
            public void onSuccess(String province, String city, String are, String provinceId, String cityId, String areaId) {
                PersonalFragment.this.provinceId = provinceId;
                PersonalFragment.this.cityId = cityId;
                PersonalFragment.this.areaId = areaId;
                tvCity.setText(String.format("%s %s %s", province, city, are));
            }

            @Override
            public void onCancel() {

            }
        });
        pop.showAtLocation(rlNowCity, Gravity.BOTTOM, 0, 0);
    }

    private boolean checkInfo() {
        detailAddress = etDetailAddress.getText().toString().trim();
        companyName = etCompanyName.getText().toString().trim();
        companyAddress = etCompanyAddress.getText().toString().trim();
        companyTelephone = etCompanyTelephone.getText().toString().trim();
        companyWeixin = etCompanyWeixin.getText().toString().trim();
        if ("".equals(areaId)) {
            ToastUtil.showToast("请选择现居城市");
            return false;
        }
        if ("".equals(detailAddress)) {
            ToastUtil.showToast("详细地址不能为空");
            return false;
        }
        if ("".equals(companyName)) {
            ToastUtil.showToast("单位名称不能为空");
            return false;
        }
        if ("".equals(companyAddress)) {
            ToastUtil.showToast("单位地址不能为空");
            return false;
        }
        if ("".equals(companyTelephone)) {
            ToastUtil.showToast("单位电话不能为空");
            return false;
        }
        if (!isAgree) {
            ToastUtil.showToast("请先勾选协议");
            return false;
        }
        return true;
    }

    /**
     * Runs the request at once, or after a token refresh when CheckToken asks for one.
     */
    private void withToken(final Runnable request) {
        if (CheckToken.checkToken()) {
            new GetToken(new GetToken.TokenListener() {
                @Override
                public void response(boolean isSuccess) {
                    if (isSuccess) {
                        request.run();
                    } else {
                        goLogin();
                    }
                }
            }).doGetToken();
        } else {
            request.run();
        }
    }

    private void submit() {
        OkHttpUtils.post().url("http://203.0.113.10/front/user/addUserInfo")
                .addParams("userId", AbSharedUtil.getString(MyApplication.mContext, "USERID"))
                .addParams("provinceId", provinceId)
                .addParams("cityId", cityId)
                .addParams("areaId", areaId)
                .addParams("detailAddress", detailAddress)
                .addParams("companyName", companyName)
                .addParams("companyAddress", companyAddress)
                .addParams("companyTelephone", companyTelephone)
                .addParams("companyWeixin", companyWeixin)
                .headers(Comm_x.getHeads())
                .tag(TAG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myDialog.dismiss();
                        ToastUtil.showToast("提交失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        myDialog.dismiss();
                        GetCommentBean bean = new Gson().fromJson(response, GetCommentBean.class);
                        if (bean.isSuccess()) {
                            if (GenericParams.userInfo != null) {
                                GenericParams.userInfo.setHasPersonalInfo(1);
                            }
                            ToastUtil.showToast("提交成功");
                            mActivity.goBankFragment();
                        } else {
                            ToastUtil.showToast(bean.getMsg());
                        }
                    }
                });
    }

    private void readContacts() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                ContactManager.getInstance().getAllContact(MyApplication.mContext, handler);
            }
        }).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            readContacts();
        } else {
            ToastUtil.showToast("请允许读取通讯录");
        }
    }

    /**
     * Sends the contacts just read as a JSON array of {name, phone}.
     */
    private void uploadContacts() {
        final List<Map<String, String>> contacts = new ArrayList<>();
        for (Person person : ContactManager.getInstance().getPersons()) {
            Map<String, String> contact = new HashMap<>();
            contact.put("name", person.getName());
            contact.put("phone", person.getNumber());
            contacts.add(contact);
        }
        withToken(new Runnable() {
            @Override
            public void run() {
                OkHttpUtils.post().url("http://203.0.113.10/front/user/addressBook")
                        .addParams("userId", AbSharedUtil.getString(MyApplication.mContext, "USERID"))
                        .addParams("contacts", new Gson().toJson(contacts))
                        .headers(Comm_x.getHeads())
                        .tag(TAG)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtil.showToast("通讯录上传失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                GetCommentBean bean = new Gson().fromJson(response, GetCommentBean.class);
                                ToastUtil.showToast(bean.isSuccess() ? "通讯录上传成功" : bean.getMsg());
                            }
                        });
            }
        });
    }

    public void goLogin() {
        if (myDialog != null) {
            myDialog.dismiss();
        }
        ToastUtil.showToast("登录信息失效，请重新登录");
        startActivity(new Intent(MyApplication.mContext, LoginActivity.class));
    }
}
