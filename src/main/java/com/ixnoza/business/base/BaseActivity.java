/*
 * Base for the app's activities: each instance sits on AppManager's shared stack from onCreate to
 * onDestroy, views are bound by ButterKnife after either setContentView form, and a wait dialog
 * and a jump home are offered.
 */
package com.ixnoza.business.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ixnoza.business.internet.AppManager;

import butterknife.ButterKnife;

public class BaseActivity extends AppCompatActivity {
    protected Dialog showLoadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed after super.onCreate and removed before super.onDestroy, so the stack holds only
        // live activities.
        AppManager.getAppManager().getStack().push(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding after the layout is set lets ButterKnife find the new views; TitleBarActivity
        // skips this form and reaches the View form instead.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    /**
     * Built once and reused; it cannot be cancelled by back, so callers must dismiss
     * showLoadDialog when the work ends.
     */
    protected void showWaitDialog() {
        if (showLoadDialog == null) {
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage("加载中...");
            dialog.setCancelable(false);
            showLoadDialog = dialog;
        }
        showLoadDialog.show();
    }

    /** Sends the app to the device's home screen in a new task, leaving this activity as it is. */
    protected void toHomeScreen() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().getStack().remove(this);
        super.onDestroy();
    }
}
