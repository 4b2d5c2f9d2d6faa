/*
 * Screen for logging in with a code; for now it only shows the title bar, with its title set, over
 * an empty layout.
 */
package com.ixnoza.business.activity;

import android.os.Bundle;

import com.ixnoza.business.R;

public class CodeLoginActivity extends TitleBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        setTitle("验证码登录");
    }
}
