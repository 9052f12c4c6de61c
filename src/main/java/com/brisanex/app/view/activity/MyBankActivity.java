package com.brisanex.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.brisanex.app.MyApplication;
import com.brisanex.app.R;
import com.brisanex.app.commutils.ToastUtil;
import com.brisanex.app.commutils.checkutils.CheckToken;
import com.brisanex.app.netBean.BankList;
import com.brisanex.app.netInterface.GenericParams;
import com.brisanex.app.presenter.MyBankActivityPresenter;
import com.brisanex.app.view.adapter.MyBankAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 我的银行卡：列表（每次回到本页重新获取）和添加入口
 */
public class MyBankActivity extends BaseActivity {
    private RecyclerView rvBank;
    private MyBankActivityPresenter presenter = new MyBankActivityPresenter(this);
    private String TAG = "MyBankActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_bank);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.toolbar_title)).setText("我的银行卡");
        StatusBarUtil.setTranslucentForImageView(this, 0, findViewById(R.id.view_need_offset));
        rvBank = findViewById(R.id.rv_bank);
        rvBank.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.bt_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyBankActivity.this, AddBankCardActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (CheckToken.checkToken()) {
            presenter.doGetToken(TAG);
        } else {
            presenter.reqBankList(TAG);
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

    public void reqFail() {
        ToastUtil.showToast("获取银行卡失败");
    }

    public void getBankSuccess(List<BankList.BanksBean> list) {
        GenericParams.banks = list;
        rvBank.setAdapter(new MyBankAdapter(R.layout.item_bank, list));
    }

    public void goLogin() {
        ToastUtil.showToast("登录信息失效，请重新登录");
        startActivity(new Intent(MyApplication.mContext, LoginActivity.class));
    }
}
