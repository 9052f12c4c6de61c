package com.brisanex.app.view.activityweb;

/**
 * 借款合同：Intent 参数 "id" 为借款记录的 id（LoanDetailsActivity 传入）
 */
public class JieKuanHeTongWebActivity extends BaseWebActivity {

    public JieKuanHeTongWebActivity() {
        super("借款合同", "jiekuanhetong.html");
    }

    @Override
    protected String page() {
        return super.page() + "?id=" + getIntent().getIntExtra("id", 0);
    }
}
