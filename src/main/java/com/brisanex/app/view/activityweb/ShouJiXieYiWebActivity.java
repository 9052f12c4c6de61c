package com.brisanex.app.view.activityweb;

/**
 * 手机运营商授权协议
 */
public class ShouJiXieYiWebActivity extends BaseWebActivity {

    public ShouJiXieYiWebActivity() {
        super("手机运营商授权协议", "shoujixieyi.html");
    }
}
