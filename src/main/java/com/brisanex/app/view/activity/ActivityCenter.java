package com.brisanex.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.jaeger.library.StatusBarUtil;
import com.brisanex.app.R;
import com.brisanex.app.commutils.ToastUtil;
import com.brisanex.app.netBean.SystemMessageBean;
import com.brisanex.app.presenter.SystemMessageFragmentPresenter;
import com.brisanex.app.view.adapter.MySystemMessageAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 活动中心：系统消息列表，下拉刷新，点击查看详情
 */
public class ActivityCenter extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_need_offset)
    CoordinatorLayout viewNeedOffset;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rv_loan_record)
    RecyclerView rvLoanRecord;
    @BindView(R.id.srl_loan_record)
    SuperSwipeRefreshLayout srlLoanRecord;
    private ProgressBar progressBar;
    private TextView textView;
    private ImageView imageView;
    private String TAG = "ActivityCenter";
    private SystemMessageFragmentPresenter presenter = new SystemMessageFragmentPresenter(this);
    private List<SystemMessageBean.NewsTypeByInfoBean> newsTypeByInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center);
        ButterKnife.bind(this);
        initToolbar();
        initView();
        presenter.reqSystemMessage(TAG);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText("活动中心");
        StatusBarUtil.setTranslucentForImageView(this, 0, viewNeedOffset);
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

    private void initView() {
        srlLoanRecord.setHeaderViewBackgroundColor(0xe8e8e8);
        srlLoanRecord.setHeaderView(createHeaderView());
        srlLoanRecord.setTargetScrollWithLayout(true);
        srlLoanRecord.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                presenter.reqSystemMessage(TAG);
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
                textView.setText(enable ? "松开刷新" : "下拉刷新");
                imageView.setVisibility(View.VISIBLE);
                imageView.setRotation(enable ? 180 : 0);
            }
        });
        rvLoanRecord.setLayoutManager(new LinearLayoutManager(this));
    }

    private View createHeaderView() {
        View view = LayoutInflater.from(srlLoanRecord.getContext()).inflate(R.layout.layout_head, null);
        progressBar = view.findViewById(R.id.pb_view);
        textView = view.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = view.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.mipmap.down_arrow);
        progressBar.setVisibility(View.GONE);
        return view;
    }

    public void sendFailed() {
        srlLoanRecord.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        ToastUtil.showToast("获取消息失败");
    }

    public void sendSuccess(SystemMessageBean bean) {
        srlLoanRecord.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        newsTypeByInfo = bean.getNewsTypeByInfo();
        MySystemMessageAdapter adapter = new MySystemMessageAdapter(R.layout.item_system_message, newsTypeByInfo);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(ActivityCenter.this, NoticeDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("infoBean", newsTypeByInfo.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        rvLoanRecord.setAdapter(adapter);
    }
}
