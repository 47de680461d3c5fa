/*
 * Sends error-level messages to logcat under one fixed tag.
 */
package com.nordator.mylibrary.util;

import android.util.Log;

public class LogUtil {
    public static final String TAG = "baixingchou";

    public static void e(String msg) {
        // A null message is logged as the text "null".
        Log.e(TAG, String.valueOf(msg));
    }
}
