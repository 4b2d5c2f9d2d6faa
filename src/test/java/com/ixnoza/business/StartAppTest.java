/*
 * Checks the app's entry points under Robolectric while AppTestCase's server is running. One test
 * resolves the launcher activity through the package manager and requires it to be LoginActivity.
 * It then renders that activity's window into a PNG under target/screenshots and prints every
 * visible, non-empty text found by a depth-first walk of the views. The other test opens five
 * screens directly and checks each one's title and back button.
 */
package com.ixnoza.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnoza.business.activity.CodeLoginActivity;
import com.ixnoza.business.activity.ForgetThreeActivity;
import com.ixnoza.business.activity.LoginActivity;
import com.ixnoza.business.activity.OrderDetailsActivity;
import com.ixnoza.business.activity.RegistPhoneActivity;
import com.ixnoza.business.activity.ShoppingCarActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The start: the manifest's launcher activity against the stand-in server, a PNG of it and its texts. */
public class StartAppTest extends AppTestCase {
    @Test
    public void launcherActivityStartsWithItsViews() throws Exception {
        // setPackage limits the lookup to this app's own activities, so no launcher entry from
        // another package can answer.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        assertNotNull("no launcher activity", info);
        // The class is loaded from the name the manifest resolves to, so the test follows the
        // manifest; the next assertion pins that name to LoginActivity.
        Class<?> cls = Class.forName(info.activityInfo.name);
        assertEquals(LoginActivity.class, cls);
        // visible() attaches the window, so the decor view is laid out with the non-zero width and
        // height that the bitmap below is sized from.
        Activity activity = Robolectric.buildActivity(cls.asSubclass(Activity.class), main).setup().visible().get();
        assertNotNull(activity.findViewById(R.id.login_login));

        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the test process's working directory; mkdirs creates
        // the folder on a first run, and its result is ignored when the folder already exists.
        File png = new File("target/screenshots/start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // compress reports failure by returning false, so this assertion turns a failed PNG
            // write into a test failure.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Screen written to " + png + " (server " + server.baseUrl() + "); texts shown:");
        printTexts(decor);
    }

    @Test
    public void screensOnlyOpenedByOthersShowTheirTitleAndGoBack() {
        Class<?>[] screens = {CodeLoginActivity.class, ForgetThreeActivity.class, RegistPhoneActivity.class,
                ShoppingCarActivity.class, OrderDetailsActivity.class};
        // titles runs parallel to screens: entry i of one belongs to entry i of the other, so a
        // new screen needs its title at the same index.
        String[] titles = {"验证码登录", "设置新密码", "注册", "购物车", "订单详情"};
        for (int i = 0; i < screens.length; i++) {
            // A bare Intent carries no extras, so each screen has to build its title bar without
            // input from the activity that normally opens it.
            Activity activity = start(screens[i].asSubclass(Activity.class), new Intent());
            assertEquals(titles[i], ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
            activity.findViewById(R.id.title_back).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    /**
     * The walk skips any view that is not VISIBLE together with its whole subtree, so texts inside
     * hidden containers are never printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
