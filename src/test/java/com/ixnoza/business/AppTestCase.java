package com.ixnoza.business;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.ixnoza.business.bean.LoginUserBean;
import com.ixnoza.business.internet.ApiModel;
import com.ixnoza.business.internet.OkHttps;
import com.ixnoza.business.utils.UserManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.ApiServer;

/** Starts the stand-in server for a test class, points the app at it and waits for its answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start();
        System.setProperty("api.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void loggedOut() {
        UserManager.setUser(null);
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive from the network. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    protected static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in the way LoginActivity does: pwlogin, then the answer stored in UserManager. */
    protected static void login(String account, String password) throws Exception {
        new OkHttps().put("login/pwlogin", ApiModel.pwLogin(account, password), new Callback() {
            @Override
            public void succeed(String json) {
                UserManager.setUser(new Gson().fromJson(json, LoginUserBean.class));
            }
        });
        waitFor(UserManager::isLoggedIn);
    }

    /** Runs what the app sends while the API address points at a path that the server does not serve. */
    protected static void unserved(Runnable run) {
        String url = System.getProperty("api.url");
        System.setProperty("api.url", url + "none/");
        run.run();
        System.setProperty("api.url", url);
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        return controller.setup().get();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** A callback that records nothing; tests override what they read. */
    protected static class Callback implements OkHttps.OnNetCallBack {
        public void error(String error) {}
        public void succeed(String json) {}
        public void gologin() {}
        public void failed(String json) {}
    }
}
