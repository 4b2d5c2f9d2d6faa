/*
 * A lazily created process-wide singleton holding one shared activity stack.
 */
package com.ixnoza.business.internet;

import android.app.Activity;

import java.util.Stack;

public class AppManager {

    private static AppManager appManager;
    private Stack<Activity> stack = new Stack<>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (appManager == null) {
            appManager = new AppManager();
        }
        return appManager;
    }

    /**
     * Returns the live stack, so any caller's pushes and pops change the shared state.
     */
    public Stack<Activity> getStack() {
        return stack;
    }
}
