package com.brisanex.app.view.activityweb;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.brisanex.app.R;
import com.brisanex.app.netInterface.ServerAddress;
import com.brisanex.app.view.activity.BaseActivity;

/**
 * The agreement and fee pages: one layout (R.layout.web) showing the server page
 * http://203.0.113.10/front/page/&lt;page&gt; under a toolbar title.
 * The fields are package-private so XinXiShouJiWebActivity_ViewBinding can assign them.
 */
public abstract class BaseWebActivity extends BaseActivity {
    WebView webview;
    ProgressBar pbProgress;
    TextView toolbarTitle;
    Toolbar toolbar;
    CoordinatorLayout viewNeedOffset;
    private final String title;
    private final String page;

    BaseWebActivity(String title, String page) {
        this.title = title;
        this.page = page;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web);
        bindViews();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText(title);
        StatusBarUtil.setTranslucentForImageView(this, 0, viewNeedOffset);
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pbProgress.setProgress(newProgress);
                pbProgress.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        webview.loadUrl(ServerAddress.resolve("http://203.0.113.10/front/page/" + page()));
    }

    /** Finds the views; a subclass with a kept _ViewBinding binds them through ButterKnife instead. */
    protected void bindViews() {
        webview = findViewById(R.id.webview);
        pbProgress = findViewById(R.id.pb_progress);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbar = findViewById(R.id.toolbar);
        viewNeedOffset = findViewById(R.id.view_need_offset);
    }

    /** The page path under /front/page/, with its query if any. */
    protected String page() {
        return page;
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
