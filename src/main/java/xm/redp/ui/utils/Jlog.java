package xm.redp.ui.utils;

import android.util.Log;

/**
 * The app's log, every line under one tag.
 */
public class Jlog {
    private static final String TAG = "czredbag";

    public static void Log(String msg) {
        Log.d(TAG, msg);
    }
}
