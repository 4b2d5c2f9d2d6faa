/*
 * Shows an alert with a phone number and two buttons, where only the positive button calls back.
 */
package com.ixnoza.business.utils;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtils {

    /**
     * The listener receives the same phone shown in the message, and the negative button only
     * closes the dialog.
     */
    public static void showKfuDialog(Context context, int type, final String phone, final OnCallPhoneListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("客服电话")
                .setMessage(phone)
                .setNegativeButton("取消", null)
                .setPositiveButton("呼叫", (dialog, which) -> listener.onCall(phone))
                .show();
    }

    public interface OnCallPhoneListener {
        void onCall(String phone);
    }
}
