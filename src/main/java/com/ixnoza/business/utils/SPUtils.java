/*
 * Reads one string from the named private preferences file and returns defValue when the key is
 * absent.
 */
package com.ixnoza.business.utils;

import android.content.Context;

public class SPUtils {

    public static String getString(Context context, String spFileName, String key, String defValue) {
        return context.getSharedPreferences(spFileName, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
