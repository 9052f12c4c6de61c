package com.brisanex.app.netInterface;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one setting that says where the code's fixed server addresses point: the system property
 * "brisanex.server" (for example http://127.0.0.1:8080). Without it the code's own addresses stay.
 */
public class ServerAddress {
    public static final String APP_SERVER = "http://203.0.113.10";
    public static final String CRAWLER_HOST = "https://crawler-api.example";

    public static String resolve(String url) {
        String target = System.getProperty("brisanex.server");
        if (target == null || target.isEmpty() || url == null) {
            return url;
        }
        if (url.startsWith(APP_SERVER)) {
            return target + url.substring(APP_SERVER.length());
        }
        if (url.startsWith(CRAWLER_HOST)) {
            return target + url.substring(CRAWLER_HOST.length());
        }
        return url;
    }

    public static Interceptor interceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                return chain.proceed(request.newBuilder().url(resolve(request.url().toString())).build());
            }
        };
    }
}
