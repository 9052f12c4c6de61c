/*
 * Sets up process-wide state when the process starts. This covers the static flags that activities
 * and helpers read and write, the context used by toasts and preferences, the local area database,
 * and one OkHttp client. The client carries ServerAddress.interceptor() and serves both the
 * request library and Glide.
 */
package com.brisanex.app;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.brisanex.app.dao.manger.AreaManager;
import com.brisanex.app.dao.manger.DBManager;
import com.brisanex.app.netInterface.ServerAddress;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zxy.tiny.Tiny;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {
    /**
     * Application context, valid for the life of the process.
     */
    public static Context mContext;
    public static boolean isLogin;
    public static boolean isLogout;
    /**
     * MainActivity clears this in onResume and then reloads its data.
     */
    public static boolean isFreshStates;
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = this;
        //打开数据库，导入省市区
        DBManager.initDataBase(this);
        AreaManager.getInstance().getDatas();
        //网络请求和图片加载共用一个client
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(ServerAddress.interceptor()).build();
        OkHttpUtils.initClient(client);
        // Registering the same client sends Glide's URL loads through the interceptor as well.
        Glide.get(this).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
        Tiny.getInstance().init(this);
    }
}
