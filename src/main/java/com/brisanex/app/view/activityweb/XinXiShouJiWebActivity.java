package com.brisanex.app.view.activityweb;

import butterknife.ButterKnife;

/**
 * 信息收集授权书
 */
public class XinXiShouJiWebActivity extends BaseWebActivity {

    public XinXiShouJiWebActivity() {
        super("信息收集授权书", "xinxishouji.html");
    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this);
    }
}
