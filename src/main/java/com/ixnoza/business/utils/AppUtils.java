/*
 * Static helpers for network state, toasts, the version code, status bar icon style and mobile
 * number checks.
 */
package com.ixnoza.business.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.ixnoza.business.internet.AppAplication;

public class AppUtils {

    public static boolean judgeNetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Returns false both when no network is active and when the active one is not connected.
        return info != null && info.isConnected();
    }

    public static void toast(String s) {
        // Uses the application context, so it works without an activity but needs
        // AppAplication.onCreate to have run.
        Toast.makeText(AppAplication.getInstance(), s, Toast.LENGTH_SHORT).show();
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package yields 0 instead of throwing.
            return 0;
        }
    }

    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            // OR and AND-NOT change only the light status bar bit and keep every other flag.
            decor.setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static boolean isMobileNO(String mobile) {
        // The number must be eleven digits: a 1, then 3 to 9, then nine more digits. 13900000000
        // passes, while 12900000000 or a ten-digit string fails.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
