/*
 * Sends error and info messages to logcat under one fixed tag, so all of this output can be
 * filtered together.
 */
package com.ixnoza.business.utils.logs;

import android.util.Log;

public class Logs {

    private static final String TAG = "business";

    public static void logE(String msg) {
        Log.e(TAG, msg);
    }

    public static void logI(String msg) {
        Log.i(TAG, msg);
    }
}
