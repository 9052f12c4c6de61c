/*
 * Shows system messages in a pull-to-refresh RecyclerView. onCreateView binds the views, creates
 * the presenter and sends the first request, then initView builds the custom refresh header; each
 * pull sends the same request again. sendSuccess and sendFailed are the public result callbacks:
 * they stop the spinner, then either rebuild the adapter or show a toast. The header's progress
 * bar, label and arrow are fields filled by createHeaderView and shared by the pull listener and
 * both callbacks.
 */
package com.brisanex.app.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.brisanex.app.MyApplication;
import com.brisanex.app.R;
import com.brisanex.app.commutils.ToastUtil;
import com.brisanex.app.netBean.SystemMessageBean;
import com.brisanex.app.presenter.SystemMessageFragmentPresenter;
import com.brisanex.app.view.activity.NoticeDetailActivity;
import com.brisanex.app.view.adapter.MySystemMessageAdapter;

import java.util.List;

/**
 * 系统消息
 */

public class SystemMessageFragment extends Fragment {
    @BindView(R.id.rv_loan_record)
    RecyclerView rvLoanRecord;
    /**
     * Bound by SystemMessageFragment_ViewBinding and set to null by unbind, which is why both
     * result callbacks test this field before touching any view.
     */
    @BindView(R.id.srl_loan_record)
    SuperSwipeRefreshLayout srlLoanRecord;
    /**
     * Returned by ButterKnife.bind; a second unbind throws, so unbind is called only from
     * onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * The header's three views are assigned once in createHeaderView and reused on every pull;
     * unbind does not clear them.
     */
    private ProgressBar progressBar;
    private TextView textView;
    private ImageView imageView;
    /**
     * Passed as the tag argument of every presenter request.
     */
    private String TAG = "SystemMessageFragment";
    private SystemMessageFragmentPresenter presenter;
    private MySystemMessageAdapter adapter;
    /**
     * Backing list of the current adapter; each successful response replaces it, and item clicks
     * index into it by position.
     */
    private List<SystemMessageBean.NewsTypeByInfoBean> newsTypeByInfo;
    private Intent intent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.system_message1, null);
        unbinder = ButterKnife.bind(this, view);
        presenter = new SystemMessageFragmentPresenter(this);
        // Sends the initial load. initView must still run before any result callback, because
        // those callbacks use progressBar, which initView fills through createHeaderView.
        presenter.reqSystemMessage(TAG);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields so that late presenter callbacks see srlLoanRecord == null and
        // return early.
        unbinder.unbind();
    }

    private void initView() {
        srlLoanRecord.setHeaderViewBackgroundColor(0xffe8e8e8);
        // createHeaderView must run before the listener below is set, because the listener and
        // both result callbacks read the header views that it stores.
        srlLoanRecord.setHeaderView(createHeaderView());// add headerView
        srlLoanRecord.setTargetScrollWithLayout(true);

        srlLoanRecord.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Puts the header into its loading state: the label changes, the arrow is hidden,
                // the spinner is shown, and then the list is requested again.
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
                // Runs as the pull crosses the release threshold. true shows the release prompt
                // and turns the down arrow 180 degrees to point up. false restores the pull prompt
                // with the arrow at 0.
                textView.setText(enable ? "松开刷新" : "下拉刷新");
                imageView.setVisibility(View.VISIBLE);
                imageView.setRotation(enable ? 180 : 0);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(MyApplication.mContext);
        rvLoanRecord.setLayoutManager(manager);
    }

    /**
     * Inflates the refresh header and caches its progress bar, label and arrow in fields. The
     * header starts idle: pull prompt shown, down arrow visible, spinner hidden.
     */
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

    /**
     * Does nothing once the views are unbound. Otherwise it stops a running refresh and hides its
     * spinner, then shows the failure toast in every case, including the initial load when no
     * refresh was running.
     */
    public void sendFailed() {
        if (srlLoanRecord != null) {
            if (srlLoanRecord.isRefreshing()) {
                srlLoanRecord.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
            }
            ToastUtil.showToast("获取消息失败");
        }
    }

    /**
     * Dropped, like sendFailed, once the views are unbound.
     * Each successful response stops the refresh spinner and replaces the adapter with a new one
     * built from the latest list. The click handler reads newsTypeByInfo, which always holds the
     * list passed to the current adapter.
     */
    public void sendSuccess(SystemMessageBean bean) {
        if (srlLoanRecord == null) {
            return;
        }
        srlLoanRecord.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        newsTypeByInfo = bean.getNewsTypeByInfo();
        adapter = new MySystemMessageAdapter(R.layout.item_system_message, newsTypeByInfo);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                SystemMessageBean.NewsTypeByInfoBean infoBean = newsTypeByInfo.get(position);
                // The Intent is built with the application context but started through the
                // fragment's startActivity, which launches it from the host activity.
                intent = new Intent(MyApplication.mContext, NoticeDetailActivity.class);
                Bundle bundle = new Bundle();
                // The bean travels as a Serializable extra under the key infoBean, so
                // NoticeDetailActivity has to read that same key.
                bundle.putSerializable("infoBean", infoBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        rvLoanRecord.setAdapter(adapter);
    }
}
