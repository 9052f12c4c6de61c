package com.brisanex.app.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brisanex.app.commutils.AppManager;

public abstract class BaseActivity extends AppCompatActivity {
    protected AppManager activityManager = AppManager.getAppManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityManager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        activityManager.removeActivity(this);
        super.onDestroy();
    }
}
