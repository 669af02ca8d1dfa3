package com.evdebex.shengquan.shengquanbusiness.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds every screen that BaseActivity opens, so that a log out can close them all.
 */
public class CloseActivityClass {
    private static List<Activity> activityList = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public static void exitLogin(Activity activity) {
        for (Activity open : activityList) {
            open.finish();
        }
        activityList.clear();
    }
}
