package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Replacement for utilcode's ActivityUtils (the served utilcode is built on AndroidX, so it is
 * replaced): starts and finishes activities using the stack that Utils keeps.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** Starts from the top activity, or from the app context as a new task when there is none. */
    public static void startActivity(Class<? extends Activity> clz) {
        Activity top = Utils.getTopActivity();
        Context context = top != null ? top : Utils.getApp();
        Intent intent = new Intent(context, clz);
        if (top == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Finishes every live activity of that class. */
    public static void finishActivity(Class<? extends Activity> clz) {
        for (Activity activity : Utils.getActivities()) {
            if (activity.getClass().equals(clz)) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes the activities above the newest one of that class, and that one too when
     * isIncludeSelf. Returns false, finishing nothing, when no activity of that class is live.
     */
    public static boolean finishToActivity(Class<? extends Activity> clz, boolean isIncludeSelf) {
        List<Activity> activities = Utils.getActivities();
        int target = -1;
        for (int i = activities.size() - 1; i >= 0 && target < 0; i--) {
            if (activities.get(i).getClass().equals(clz)) {
                target = i;
            }
        }
        if (target < 0) {
            return false;
        }
        for (int i = activities.size() - 1; i > target; i--) {
            activities.get(i).finish();
        }
        if (isIncludeSelf) {
            activities.get(target).finish();
        }
        return true;
    }
}
