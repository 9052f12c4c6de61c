/*
 * Shows the user's loan records in a pull-to-refresh list and opens LoanDetailsActivity for a
 * tapped record. Both the first load in onCreate and each pull go through
 * LoanRecoedActivityPresenter, tagged with TAG. When CheckToken.checkToken() is true, a GetToken
 * round trip runs first, and a failed token leads to goLogin. The presenter holds this activity
 * from construction, and getLoanRecodeSuccess and getFail are the public result methods it can
 * call. On success the list is reversed and a new adapter replaces the old one. onDestroy cancels
 * pending calls by the same tag.
 */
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
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.jaeger.library.StatusBarUtil;
import com.brisanex.app.MyApplication;
import com.brisanex.app.R;
import com.brisanex.app.commutils.ToastUtil;
import com.brisanex.app.commutils.checkutils.CheckToken;
import com.brisanex.app.commutils.checkutils.GetToken;
import com.brisanex.app.netBean.LoanRecodeBean1;
import com.brisanex.app.presenter.LoanRecoedActivityPresenter;
import com.brisanex.app.view.adapter.LoanRecodeAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Collections;
import java.util.List;

public class LoanRecoedActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_need_offset)
    CoordinatorLayout viewNeedOffset;
    @BindView(R.id.srl_loan_record)
    SuperSwipeRefreshLayout srlLoanRecord;
    @BindView(R.id.pb_loan_record)
    ProgressBar pbLoanRecord;
    @BindView(R.id.rv_loan_record)
    RecyclerView rvLoanRecord;
    private LoanRecodeAdapter adapter;
    /**
     * This field and the two below belong to the pull header built in createHeaderView. The pull
     * listener uses them, so the header must be created before any pull event.
     */
    private ProgressBar progressBar;
    private TextView textView;
    private ImageView imageView;
    /**
     * Created when the activity object is constructed, before onCreate, and holds this activity.
     */
    private LoanRecoedActivityPresenter presenter = new LoanRecoedActivityPresenter(this);
    /**
     * The tag given to every request and used again in onDestroy, so the two must match for
     * cancellation to work.
     */
    private String TAG = "LoanRecoedActivity";
    private Unbinder unbinder;
    /**
     * Null until the first successful response, so initView builds its adapter with null.
     */
    private List<LoanRecodeBean1.ListBean> list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loan_recode);
        unbinder = ButterKnife.bind(this);
        initToolbar();
        // The refresh indicator is shown at once, and it is stopped only by getLoanRecodeSuccess
        // or getFail.
        srlLoanRecord.setRefreshing(true);
        initView();
        /**
         * 做网络请求操作
         */
        if (CheckToken.checkToken()) {
            new GetToken(new GetToken.TokenListener() {
                @Override
                public void response(boolean hasToken) {
                    if (hasToken) {
                        /**
                         * 做网络请求，业务操作
                         */
                        presenter.reqLoanRecode(TAG);
                    } else {
                        //获取token失败，提示用户去登录页面登录
                        goLogin();
                    }
                }
            }).doGetToken();
        } else {
            presenter.reqLoanRecode(TAG);
        }
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        //此行代码为了去掉默认的标题,不然原toolbar中title属性，此文件中先将TextView去掉，等于原toolbarLayout中的title
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        /**
         * 显示返回键
         */
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText("借款记录");
        StatusBarUtil.setTranslucentForImageView(this, 0, viewNeedOffset);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            activityManager.endActivity(LoanRecoedActivity.this);
            overridePendingTransition(0, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        activityManager.endActivity(LoanRecoedActivity.this);
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancelling by TAG stops callbacks from trying to update this activity's views after it
        // is gone.
        super.onDestroy();
        //通过TAG请求的数据OKHttp请求网络资源，Activity销毁后要断开网络连接
        OkHttpUtils.getInstance().cancelTag(TAG);
    }

    private void initView() {
        srlLoanRecord.setHeaderViewBackgroundColor(0xFFE8E8E8);
        srlLoanRecord.setHeaderView(createHeaderView());
        // The list content moves along with the pulled header.
        srlLoanRecord.setTargetScrollWithLayout(true);
        srlLoanRecord.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Once a refresh starts, the arrow is swapped for the progress spinner until a
                // result hides it.
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                if (CheckToken.checkToken()) {
                    new GetToken(new GetToken.TokenListener() {
                        @Override
                        public void response(boolean hasToken) {
                            if (hasToken) {
                                /**
                                 * 做网络请求，业务操作
                                 */
                                presenter.reqLoanRecode(TAG);
                            } else {
                                //获取token失败，提示用户去登录页面登录
                                goLogin();
                            }
                        }
                    }).doGetToken();
                } else {
                    presenter.reqLoanRecode(TAG);
                }
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {
                // When enable is true, releasing will refresh, and the arrow turns 180 degrees to
                // point up. Otherwise it returns to 0 degrees.
                textView.setText(enable ? "松开刷新" : "下拉刷新");
                imageView.setVisibility(View.VISIBLE);
                imageView.setRotation(enable ? 180 : 0);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApplication.mContext);
        rvLoanRecord.setLayoutManager(layoutManager);
        // Placeholder adapter built before any data arrives. getLoanRecodeSuccess replaces it.
        adapter = new LoanRecodeAdapter(R.layout.item_loan_recode, list);
        rvLoanRecord.setAdapter(adapter);
    }

    private View createHeaderView() {
        // Inflated with no parent, so the header's root layout parameters apply only once the
        // refresh layout adds it.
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

    /**
     * This activity is not finished here, so the login screen opens on top of it.
     */
    public void goLogin() {
        ToastUtil.showToast("登录信息失效，请重新登录");
        Intent intent = new Intent(MyApplication.mContext, LoginActivity.class);
        startActivity(intent);
    }

    public void getLoanRecodeSuccess(LoanRecodeBean1 loanRecodeBean) {
        // A result ends both indicators: the full-screen progress bar used for the first load and
        // the header spinner used for pulls.
        pbLoanRecord.setVisibility(View.GONE);
        srlLoanRecord.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        srlLoanRecord.setVisibility(View.VISIBLE);
        list = loanRecodeBean.getList();
        // A null list keeps the previous adapter and its rows on screen.
        if (list != null) {
            // Reverses the list in place, so the server order [A, B, C] is shown as [C, B, A].
            Collections.reverse(list);
            final List<LoanRecodeBean1.ListBean> shown = list;
            // A fresh adapter is built on each success instead of updating the old one, and the
            // old adapter's click listener goes away with it.
            adapter = new LoanRecodeAdapter(R.layout.item_loan_recode, list);
            rvLoanRecord.setAdapter(adapter);
            adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Reads the list this adapter shows, which a later answer does not replace.
                    LoanRecodeBean1.ListBean listBean = shown.get(position);
                    Intent intent = new Intent(MyApplication.mContext, LoanDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    // Uses the "listBean" key, which LoanDetailsActivity reads in onCreate.
                    bundle.putSerializable("listBean", listBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * The null checks let this run even when the views are not bound. It only stops the indicators
     * and leaves the list as it was.
     */
    public void getFail() {
        if (pbLoanRecord != null) {
            pbLoanRecord.setVisibility(View.GONE);
        }
        if (srlLoanRecord != null) {
            srlLoanRecord.setRefreshing(false);
        }
    }
}
