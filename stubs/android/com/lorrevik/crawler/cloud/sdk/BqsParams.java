package com.lorrevik.crawler.cloud.sdk;

// Stand-in for the crawler SDK's BqsParams (vendor SDK, not served; its hosted login pages are not
// rebuilt). Holds the user and page settings the auth fragments give BqsCrawlerCloudSDK.

import android.graphics.drawable.Drawable;

public class BqsParams {
    String partnerId;
    String name;
    String certNo;
    String mobile;
    int themeColor;
    int fontColor;
    Drawable backIndicatorImage;

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    public void setBackIndicatorImage(Drawable backIndicatorImage) {
        this.backIndicatorImage = backIndicatorImage;
    }
}
