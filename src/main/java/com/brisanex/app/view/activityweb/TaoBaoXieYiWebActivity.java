package com.brisanex.app.view.activityweb;

/**
 * 淘宝授权协议
 */
public class TaoBaoXieYiWebActivity extends BaseWebActivity {

    public TaoBaoXieYiWebActivity() {
        super("淘宝授权协议", "taobaoxieyi.html");
    }
}
