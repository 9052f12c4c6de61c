package com.brisanex.app.view.activityweb;

/**
 * 借款协议
 */
public class JuBaiAnYiWebActivity extends BaseWebActivity {

    public JuBaiAnYiWebActivity() {
        super("借款协议", "jubaianyi.html");
    }
}
