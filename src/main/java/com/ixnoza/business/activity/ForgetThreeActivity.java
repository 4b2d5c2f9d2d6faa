/*
 * Screen for setting a new password; for now it only shows the title bar, with its title, over an
 * empty layout.
 */
package com.ixnoza.business.activity;

import android.os.Bundle;

import com.ixnoza.business.R;

public class ForgetThreeActivity extends TitleBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        setTitle("设置新密码");
    }
}
