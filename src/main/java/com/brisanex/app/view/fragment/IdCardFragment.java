/*
 * Collects a real name, an ID number and three card photos (front, back and hand-held), then
 * submits them through a chain of presenter calls that each report back into this fragment. The
 * photo taps ask AuthActivity.takePhoto for a picture, and the setFace/Back/HeadBitmap methods
 * compress a picked image and keep the output path. Submitting validates the fields, shows one
 * shared dialog, refreshes the token if needed, then runs age check, name check, upload and
 * user-info reload in that order. Each failure dismisses the dialog and shows a toast. The name,
 * card, age and file-path fields carry values from one step to the next.
 */
package com.brisanex.app.view.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.brisanex.app.MyApplication;
import com.brisanex.app.R;
import com.brisanex.app.commutils.ToastUtil;
import com.brisanex.app.commutils.checkutils.CheckToken;
import com.brisanex.app.commutils.checkutils.CheckUtils;
import com.brisanex.app.commutils.checkutils.GetToken;
import com.brisanex.app.myview.MyDialog;
import com.brisanex.app.netBean.IdCardBean;
import com.brisanex.app.netBean.RealNameBean;
import com.brisanex.app.netBean.UserInfoBean;
import com.brisanex.app.netInterface.GenericParams;
import com.brisanex.app.presenter.IdCardFragmentPresenter;
import com.brisanex.app.view.activity.AuthActivity;
import com.brisanex.app.view.activity.LoginActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileWithBitmapCallback;

/*
* 实名认证*/
public class IdCardFragment extends Fragment {
    /**
     * Passed to OkHttpUtils.cancelTag in onDestroyView, so pending calls tagged with this value
     * are cancelled when the view goes away.
     */
    public String TAG = "IdCardFragment";
    public boolean canGo = false;
    private Unbinder unbinder;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.sv_content)
    ScrollView svContent;
    /**
     * Filled by checkEt on each submit and reused by the later steps of the submission chain.
     */
    private String name;
    private String card;
    private IdCardFragmentPresenter presenter = new IdCardFragmentPresenter(this);
    private AuthActivity mActivity;
    /**
     * Paths of the compressed images, null until a compression callback succeeds; submit refuses
     * to start while any of the three is null.
     */
    private String faceFile;
    private String backFile;
    private String headFile;
    /**
     * Created anew on each submit; every failure callback and the final success dismiss it.
     */
    private MyDialog myDialog;
    /**
     * Kept from getAgeSuccess so the string can be sent again in postRealName.
     */
    private String age;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The cast runs before super, and it requires the host to be AuthActivity; any other host
        // throws ClassCastException here.
        mActivity = (AuthActivity) getActivity();
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.idcard, null);
        unbinder = ButterKnife.bind(this, view);
        // The verification status is reloaded every time the view is created; the answer arrives
        // in setRealView.
        getRealName();
        return view;
    }

    private void getRealName() {
        // When checkToken reports true, a GetToken refresh runs first; the presenter request runs
        // only if it succeeds, otherwise the user is sent to login.
        if (CheckToken.checkToken()) {
            GetToken getToken = new GetToken(new GetToken.TokenListener() {
                @Override
                public void response(boolean isSuccess) {
                    if (isSuccess) {
                        presenter.getRealName();
                    } else {
                        goLogin();
                    }
                }
            });
            getToken.doGetToken();
        } else {
            presenter.getRealName();
        }
    }

    public void goLogin() {
        ToastUtil.showToast("登录信息失效，请重新登录");
        Intent i = new Intent(MyApplication.mContext, LoginActivity.class);
        startActivity(i);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound first, then pending calls with TAG are cancelled.
        unbinder.unbind();
        OkHttpUtils.getInstance().cancelTag(TAG);
    }

    @OnClick({R.id.iv_head, R.id.iv_back, R.id.iv_face, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_face:
                // The codes 1, 2 and 3 passed to takePhoto stand for front, back and hand-held
                // photo respectively.
                mActivity.takePhoto(1);
                break;
            case R.id.iv_back:
                mActivity.takePhoto(2);
                break;
            case R.id.bt_submit:
                // checkEt also stores the trimmed name and card number used by the steps below.
                if (!checkEt()) {
                    return;
                } else {
                    // Photos are checked in the order front, back, hand-held, and only the first
                    // missing one is reported.
                    if (faceFile == null) {
                        ToastUtil.showToast("请上传人像面");
                        return;
                    }
                    if (backFile == null) {
                        ToastUtil.showToast("请上传国徽面");
                        return;
                    }
                    if (headFile == null) {
                        ToastUtil.showToast("请上传手持身份证面");
                        return;
                    }
                    // The dialog is shown before any token or network work, so each branch below
                    // must dismiss it.
                    myDialog = MyDialog.showDialog(mActivity);
                    myDialog.show();
                    if (CheckToken.checkToken()) {
                        GetToken getToken = new GetToken(new GetToken.TokenListener() {
                            @Override
                            public void response(boolean isSuccess) {
                                if (isSuccess) {
                                    // Starts the chain; the presenter answers in getAgeSuccess or
                                    // getAgeFail.
                                    presenter.reqUserAge(card);
                                } else {
                                    myDialog.dismiss();
                                    goLogin();
                                }
                            }
                        });
                        getToken.doGetToken();
                    } else {
                        presenter.reqUserAge(card);
                    }
                }
                break;
            case R.id.iv_head:
                mActivity.takePhoto(3);
                break;
            default:
                break;
        }
    }

    public void getAgeFail() {
        ToastUtil.showToast("身份认证失败");
        myDialog.dismiss();
    }

    public void getAgeSuccess(String age, String header, String login) {
        this.age = age;
        // Only ages 18 to 30 pass the strict bounds: "25" goes on to the name check, while "17" or
        // "31" stops here with a toast.
        int years = Integer.parseInt(age);
        if (17 < years && years < 31) {
            presenter.reqNameAuth(card, name, header, login);
        } else {
            myDialog.dismiss();
            ToastUtil.showToast("信用额度不够");
        }

    }

    public void getNameAuth(String isSuccess, String header, String login) {
        // Compared as a string, so anything other than "true", including null, counts as failure.
        if ("true".equals(isSuccess)) {
            presenter.postRealName(name, card, age, header, login, faceFile, backFile, headFile);
        } else {
            myDialog.dismiss();
            ToastUtil.showToast("实名认证失败");
        }
    }

    public void submitSuccess(IdCardBean bean) {
        // Only a success value of "1" continues to the user-info reload; otherwise the server
        // message is shown.
        if ("1".equals(bean.getSuccess())) {
            presenter.reqUserInfo();
        } else {
            myDialog.dismiss();
            ToastUtil.showToast(bean.getMsg());
        }
    }

    public void getTokenFailed() {
        myDialog.dismiss();
        ToastUtil.showToast("网络异常，请检查网络");
    }

    /**
     * Ends the chain: the first user in the reply becomes the global user info, with the typed
     * name written over its real name, then the status is reloaded and the activity switches to
     * the personal page.
     */
    public void getInfoSuccess(UserInfoBean bean) {
        myDialog.dismiss();
        MyApplication.isLogin = true;
        GenericParams.userInfo = bean.getUsers().get(0);
        GenericParams.userInfo.setRealName(name);
        ToastUtil.showToast("认证成功");
        presenter.getRealName();
        mActivity.goPersonalFragment();
    }

    private boolean checkEt() {
        // Trimmed so that input made only of spaces counts as empty below.
        name = etName.getText().toString().trim();
        card = etCardNumber.getText().toString().trim();

        if ("".equals(name)) {
            ToastUtil.showToast("姓名不能为空");
            return false;
        }

        // CheckUtils.isRealIDCard alone decides whether the number's format is accepted.
        if (!CheckUtils.isRealIDCard(card)) {
            ToastUtil.showToast("身份证号填写有误");
            return false;
        }
        return true;
    }

    public void setRealView(RealNameBean bean) {
        // A null bean leaves the placeholder flContent showing and the form hidden.
        if (bean != null) {
            flContent.setVisibility(View.GONE);
            svContent.setVisibility(View.VISIBLE);
            setEtBtEnable(bean);
        }
    }

    private void setEtBtEnable(RealNameBean bean) {
        // A value of 1 locks the form: photos can't be retaken, submit is disabled, and the stored
        // name and number are shown masked.
        if(GenericParams.userInfo.getHasIdcardInfo() == 1){
            ivFace.setClickable(false);
            ivBack.setClickable(false);
            String realName = GenericParams.userInfo.getRealName();
            String idcard = GenericParams.userInfo.getIdcard();
            btSubmit.setEnabled(false);
            btSubmit.setBackgroundResource(R.drawable.bt_bg_loss);
            if(!TextUtils.isEmpty(realName)){
                // Keeps only the first and last characters around one star, whatever the length:
                // "ABCD" becomes "A*D".
                etName.setText(String.format("%s*%s",realName.substring(0,1),realName.substring(realName.length()-1,realName.length())));
            }
            if(!TextUtils.isEmpty(idcard)){
                // Keeps the first three and last four characters with eight stars between:
                // "123456789012345678" becomes "123********5678".
                etCardNumber.setText(String.format("%s********%s",idcard.substring(0,3),idcard.substring(idcard.length()-4,idcard.length())));
            }
            etName.setEnabled(false);
            etCardNumber.setEnabled(false);
            // The stored card images are loaded by appending the bean's paths to a fixed host.
            Glide.with(MyApplication.mContext).load("http://203.0.113.10"+bean.getFrontCard()).into(ivFace);
            Glide.with(MyApplication.mContext).load("http://203.0.113.10"+bean.getBackCard()).into(ivBack);
        }else {
            ivFace.setClickable(true);
            ivBack.setClickable(true);
        }
    }

    /**
     * Compresses the picked image with Tiny's default file options; on success the bitmap is shown
     * and the output path kept, and on failure the earlier path stays. Exceptions thrown while
     * setting up the compression are printed and otherwise ignored.
     */
    public void setFaceBitmap(Uri uri) {
        try {
            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            Tiny.getInstance().source(uri).asFile().withOptions(options).compress(new FileWithBitmapCallback() {
                @Override
                public void callback(boolean isSuccess, Bitmap bitmap, String outfile) {
                    if (!isSuccess) {
                        return;
                    }
                    ivFace.setImageBitmap(bitmap);
                    faceFile = outfile;
                    Log.e("outfile", outfile);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as setFaceBitmap, filling ivBack and backFile.
     */
    public void setBackBitmap(Uri uri) {
        try {
            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            Tiny.getInstance().source(uri).asFile().withOptions(options).compress(new FileWithBitmapCallback() {
                @Override
                public void callback(boolean isSuccess, Bitmap bitmap, String outfile) {
                    if (!isSuccess) {
                        return;
                    }
                    ivBack.setImageBitmap(bitmap);
                    backFile = outfile;
                    Log.e("outfile", outfile);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as setFaceBitmap, filling ivHead and headFile.
     */
    public void setHeadBitmap(Uri uri) {
        try {
            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            Tiny.getInstance().source(uri).asFile().withOptions(options).compress(new FileWithBitmapCallback() {
                @Override
                public void callback(boolean isSuccess, Bitmap bitmap, String outfile) {
                    if (!isSuccess) {
                        return;
                    }
                    ivHead.setImageBitmap(bitmap);
                    headFile = outfile;
                    Log.e("outfile", outfile);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
