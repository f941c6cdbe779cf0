/*
 * Process-wide registry of live activities, kept in opening order. BaseActivity adds each page in
 * onCreate and removes it in onDestroy.
 */
package com.galrovex.library.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的页面，便于一次全部关闭。
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();
    /**
     * The list is not synchronized, and every caller shown runs on the main thread.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /** 最上层（最后打开）的页面 */
    public Activity currentActivity() {
        // Returns null when no page is registered.
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    public void finishAllActivity() {
        // Iterates a copy, since finish can lead to removeActivity changing the list.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        // Clears at once rather than waiting for each onDestroy.
        mActivities.clear();
    }
}
