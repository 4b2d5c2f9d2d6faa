/*
 * Home screen with three entries, each button starting CouponActivity, KillActivity or YueActivity
 * on top of it. It extends BaseActivity directly, so it has no title bar. setContentView must run
 * before the findViewById calls, or they return null and setting the listeners throws.
 */
package com.ixnoza.business;

import android.content.Intent;
import android.os.Bundle;

import com.ixnoza.business.activity.CouponActivity;
import com.ixnoza.business.activity.KillActivity;
import com.ixnoza.business.activity.YueActivity;
import com.ixnoza.business.base.BaseActivity;

public class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.main_coupon).setOnClickListener(v -> startActivity(new Intent(this, CouponActivity.class)));
        findViewById(R.id.main_kill).setOnClickListener(v -> startActivity(new Intent(this, KillActivity.class)));
        findViewById(R.id.main_yue).setOnClickListener(v -> startActivity(new Intent(this, YueActivity.class)));
    }

    /** The home screen after login: back leaves the app for the device's home screen, as on LoginActivity. */
    @Override
    public void onBackPressed() {
        toHomeScreen();
    }
}
