/*
 * Opens each web-page activity with an id extra of 42 and checks the URL its WebView loaded and
 * its toolbar title. It also checks that the test server answers that URL with HTML containing an
 * h3 heading.
 */
package com.brisanex.app.view.activityweb;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.brisanex.app.AppTestBase;
import com.brisanex.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebPagesTest extends AppTestBase {

    @Test
    public void pagesLoadFromTheServer() throws Exception {
        // Each row holds the activity class, its expected title and its page path under
        // /front/page/. Only the contract page carries the id in its query.
        Object[][] pages = {{JieKuanFeiYongWebActivity.class, "借款费用说明", "jiekuanfeiyong.html"},
                {JieKuanHeTongWebActivity.class, "借款合同", "jiekuanhetong.html?id=42"},
                {JuBaiAnYiWebActivity.class, "借款协议", "jubaianyi.html"},
                {ShouJiXieYiWebActivity.class, "手机运营商授权协议", "shoujixieyi.html"},
                {TaoBaoXieYiWebActivity.class, "淘宝授权协议", "taobaoxieyi.html"},
                {XinXiShouJiWebActivity.class, "信息收集授权书", "xinxishouji.html"}};
        for (Object[] page : pages) {
            @SuppressWarnings("unchecked") Class<? extends Activity> type = (Class<? extends Activity>) page[0];
            Activity activity = Robolectric.buildActivity(type, new Intent().putExtra("id", 42)).setup().get();
            String url = shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
            assertEquals(server.url() + "/front/page/" + page[2], url);
            assertEquals(page[1], ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
            // A real HTTP request with OkHttp, closed by try-with-resources, confirms that the
            // server serves the page, not only that the WebView asked for it.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                assertTrue(url, response.isSuccessful() && response.body().string().contains("<h3>"));
            }
        }
    }
}
