package com.brisanex.app.view.activityweb;

/**
 * 借款费用说明
 */
public class JieKuanFeiYongWebActivity extends BaseWebActivity {

    public JieKuanFeiYongWebActivity() {
        super("借款费用说明", "jiekuanfeiyong.html");
    }
}
