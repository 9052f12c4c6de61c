package com.brisanex.app.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.brisanex.app.R;
import com.brisanex.app.commutils.TimeUtils;
import com.brisanex.app.netBean.SystemMessageBean;

/**
 * 消息详情：显示活动中心点开的那条消息（Bundle 键 "infoBean"）
 */
public class NoticeDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_detail);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.toolbar_title)).setText("消息详情");
        StatusBarUtil.setTranslucentForImageView(this, 0, findViewById(R.id.view_need_offset));

        SystemMessageBean.NewsTypeByInfoBean bean =
                (SystemMessageBean.NewsTypeByInfoBean) getIntent().getSerializableExtra("infoBean");
        ((TextView) findViewById(R.id.tv_title)).setText(bean.getTitle());
        ((TextView) findViewById(R.id.tv_content)).setText(bean.getContent());
        ((TextView) findViewById(R.id.tv_time)).setText(TimeUtils.LongToString4(bean.getCreateTime()));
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
}
