/*
 * Publishes the application instance statically and seeds a default phone preference at startup.
 */
package com.ixnoza.business.internet;

import android.app.Application;
import android.content.SharedPreferences;

import com.ixnoza.business.R;

public class AppAplication extends Application {

    private static AppAplication instance;

    public static AppAplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs, and AppUtils.toast relies on it.
        instance = this;
        SharedPreferences phone = getSharedPreferences("phone", MODE_PRIVATE);
        // The default is written only when the key is missing, so a value stored later is never
        // overwritten at launch.
        if (!phone.contains("kefuphone")) {
            phone.edit().putString("kefuphone", getString(R.string.kefuphone)).apply();
        }
    }
}
