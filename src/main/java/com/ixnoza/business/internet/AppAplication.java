package com.ixnoza.business.internet;

import android.app.Application;

public class AppAplication extends Application {

    private static AppAplication instance;

    public static AppAplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
