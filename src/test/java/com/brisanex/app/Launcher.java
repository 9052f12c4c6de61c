package com.brisanex.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brisanex.app.netInterface.GenericParams;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start, run on demand: mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 * Starts the stand-in server (AppTestBase), registers and logs in a demo user there, boots the
 * manifest's launcher activity with MyApplication, waits for the home data and prints every visible
 * TextView's text.
 */
public class Launcher extends AppTestBase {

    @Test
    public void start() throws Exception {
        String phone = loggedInUser("123456");
        Intent main = MyApplication.mContext.getPackageManager().getLaunchIntentForPackage(MyApplication.mContext.getPackageName());
        Activity a = Robolectric.buildActivity(Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main).setup().get();
        waitFor(() -> GenericParams.LevelBean != null && GenericParams.userInfo != null);
        settle();
        System.out.println("== " + a.getClass().getSimpleName() + " (server " + server.url() + ", user " + phone + ") ==");
        print(a.getWindow().getDecorView());
    }

    private static void print(View v) {
        if (v instanceof TextView && v.isShown()) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
