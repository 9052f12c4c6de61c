/*
 * Feedback screen: the user enters a phone number and some feedback text, and tapping submit sends
 * both to QuestionActivityPresenter, tagged with TAG. The request goes out only while
 * MyApplication.isLogin is true and the phone passes checkPhone. The result comes back through
 * submitSuccess or submitFail. A successful response closes the screen with a slide-out animation;
 * otherwise a toast shows the server's message.
 */
package com.brisanex.app.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.brisanex.app.MyApplication;
import com.brisanex.app.R;
import com.brisanex.app.commutils.ToastUtil;
import com.brisanex.app.commutils.checkutils.CheckUtils;
import com.brisanex.app.netBean.GetCommentBean;
import com.brisanex.app.presenter.QuestionActivityPresenter;

public class QuestionActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_need_offset)
    CoordinatorLayout viewNeedOffset;
    private Unbinder unbinder;
    /**
     * Created by the field initializer, so the presenter holds this activity before onCreate has
     * bound any views.
     */
    private QuestionActivityPresenter presenter=new QuestionActivityPresenter(this);
    private String TAG="QuestionActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and initToolbar needs toolbar and toolbarTitle set here.
        unbinder=ButterKnife.bind(this);
        initToolbar();



    }
    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText("我要反馈");

        // Makes the status bar translucent with zero alpha and offsets viewNeedOffset so its
        // content does not sit under the bar.
        StatusBarUtil.setTranslucentForImageView(this, 0, viewNeedOffset);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Ends this activity through activityManager and replaces the exit animation with a
            // slide to the right.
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


    public void submitFail() {
        ToastUtil.showToast("提交反馈失败");
    }

    public void submitSuccess(GetCommentBean bean) {
        // A response that arrives but reports failure shows the server's message and keeps the
        // screen open.
        if (bean.isSuccess()){
            ToastUtil.showToast("您的反馈我们已收到，将尽快为您处理");
            activityManager.endActivity(this);
            overridePendingTransition(0, R.anim.slide_out_right);
        }else {
            ToastUtil.showToast(bean.getMsg());
        }

    }

    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        String reContent=etContent.getText().toString().trim();
        String phone=etPhone.getText().toString().trim();

        // When not logged in, the tap does nothing and shows no toast.
        if (MyApplication.isLogin) {
            if (checkPhone(phone)){
                // Only the phone is validated; the content is sent trimmed, even when it is empty.
                presenter.reqQuestionForPhone(phone,reContent,TAG);
            }
        }
    }
    private boolean checkPhone(String phone){
        // Input was trimmed, so a field of only spaces also counts as empty; a non-empty number
        // then goes to CheckUtils.isMobileNO.
        if ("".equals(phone)){
            ToastUtil.showToast("手机号不能为空");
            return false;
        }else if (!CheckUtils.isMobileNO(phone)){
            ToastUtil.showToast("手机号输入有误");
            return false;
        }
        return true;
    }
}
