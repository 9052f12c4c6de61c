/*
 * Keeps a process-wide stack of activities, to which callers add and remove activities themselves.
 * It lets callers finish every activity except those of one class. endActivity removes an activity
 * from the stack and finishes it unless it is already finishing.
 */
package com.brisanex.app.commutils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity栈管理
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束并移除指定的Activity
     */
    public void endActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束除cls以外的所有Activity
     */
    public void finishAllActivityExceptOne(Class<?> cls) {
        // Iterates over a copy because endActivity removes from the stack during the loop.
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Compares exact classes, so subclasses of cls are finished too.
            if (!activity.getClass().equals(cls)) {
                endActivity(activity);
            }
        }
    }
}
