/*
 * Exercises LoginActivity and MainActivity under Robolectric. Each test types into fields and
 * clicks buttons, then reads toasts, background resources, spinner entries, the user held by
 * UserManager and the intents the activity started. Server replies arrive asynchronously. Positive
 * results are therefore awaited with waitFor, and the looper is drained through idle before any
 * assertion that nothing happened.
 */
package com.ixnoza.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.TextView;

import com.ixnoza.business.AppTestCase;
import com.ixnoza.business.MainActivity;
import com.ixnoza.business.R;
import com.ixnoza.business.utils.UserManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Login screen against the stand-in server, and the main screen's buttons. */
public class LoginActivityTest extends AppTestCase {
    /**
     * Runs 30 rounds of a 10 ms sleep followed by a main-looper idle, about 300 ms in all. This
     * lets background replies post their toasts or starts before a negative assertion checks that
     * none came.
     */
    private static void idle() throws Exception {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns the resource id the view's background drawable was created from, which tells the
     * enabled login drawable from the gray one.
     */
    private static int bg(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /**
     * Peeking leaves the intent queued while polling, and nextStarted then removes it once it
     * exists.
     */
    private static Intent awaitStarted(Activity a) throws Exception {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return nextStarted(a);
    }

    private static LoginActivity loginScreen(String phone, String pwd) {
        LoginActivity a = start(LoginActivity.class, new Intent());
        a.phoneEdit.setText(phone);
        a.pwdEdit.setText(pwd);
        return a;
    }

    @Test
    public void passwordLoginStoresUserAndOpensMain() throws Exception {
        LoginActivity a = loginScreen("13812345678", "123456");
        // Both fields filled gives the enabled background even before the agreement box is ticked.
        assertEquals(R.drawable.login, bg(a.loginButton));
        a.checkBox.setChecked(true);
        a.loginButton.performClick();
        Intent main = awaitStarted(a);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("U1", UserManager.getUser().getCustomer().getCustomerId());
        assertEquals(1, UserManager.getUser().getCustomer().getAuditStatus());
    }

    @Test
    public void loginRefusedUntickedEmptyOrWrongPassword() throws Exception {
        LoginActivity a = loginScreen("13812345678", "123456");
        // With the agreement unticked, the click only shows the agreement toast.
        a.loginButton.performClick();
        assertEquals("请仔细阅读用户协议和隐私协议，并钓选表示同意！", ShadowToast.getTextOfLatestToast());
        a.checkBox.setChecked(true);
        a.pwdEdit.setText("");
        assertEquals(R.drawable.graylogin, bg(a.loginButton));
        a.loginButton.performClick();
        a.phoneEdit.setText("");
        a.pwdEdit.setText("123456");
        a.loginButton.performClick();
        idle();
        // The empty password and the empty phone are both refused without any toast of their own,
        // so the count stays at the single agreement toast.
        assertEquals(1, ShadowToast.shownToastCount());
        a.phoneEdit.setText("13812345678");
        a.pwdEdit.setText("000000");
        a.loginButton.performClick();
        waitForToast("账号或密码错误");
        assertFalse(UserManager.isLoggedIn());
        assertNull(nextStarted(a));
    }

    @Test
    public void storeChoiceSendsTheStoreLoginName() throws Exception {
        // With an empty phone number the store lookup shows no toast and the spinner keeps its two
        // entries.
        LoginActivity a = loginScreen("", "123456");
        a.dmButton.performClick();
        idle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(2, a.dmSpinner.getAdapter().getCount());
        a.phoneEdit.setText("13812345678");
        a.dmButton.performClick();
        // A phone number with two stores gives three entries: both stores, then the prompt last.
        waitFor(() -> a.dmSpinner.getAdapter().getCount() == 3);
        Adapter list = a.dmSpinner.getAdapter();
        assertEquals("康宁大药房", list.getItem(0));
        assertEquals("康宁大药房城东店", list.getItem(1));
        assertEquals("请选择店面", list.getItem(2));
        a.dmSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Setting the phone again resets the list to two entries with the prompt selected, so this
        // login goes out without a store and returns U1.
        a.phoneEdit.setText("13812345678");
        assertEquals(2, a.dmSpinner.getAdapter().getCount());
        assertEquals("请选择店面", a.dmSpinner.getSelectedItem());
        a.checkBox.setChecked(true);
        a.loginButton.performClick();
        waitFor(UserManager::isLoggedIn);
        assertEquals("U1", UserManager.getUser().getCustomer().getCustomerId());
        // Clearing the user lets the next login be detected. This time store 1 stays selected, and
        // the reply is U2, which shows that the chosen store's login name changes the request.
        UserManager.setUser(null);
        a.dmButton.performClick();
        waitFor(() -> a.dmSpinner.getAdapter().getCount() == 3);
        a.dmSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        a.loginButton.performClick();
        waitFor(UserManager::isLoggedIn);
        assertEquals("U2", UserManager.getUser().getCustomer().getCustomerId());
    }

    @Test
    public void smsCodeRequestOnlyForValidNumber() throws Exception {
        LoginActivity a = start(LoginActivity.class, new Intent());
        a.codeloginButton.performClick();
        assertTrue(shown(a.yanzmLinear));
        assertFalse(shown(a.mimaLinear));
        assertEquals("获取验证码", a.loginButton.getText().toString());
        a.checkBox.setChecked(true);
        // Ten digits is one short of a mobile number, so the button stays gray, nothing starts and
        // the server records no code for that number.
        a.yanzmPhoneEdit.setText("1390000111");
        assertEquals(R.drawable.graylogin, bg(a.loginButton));
        assertTrue(shown(a.yanzmClean));
        a.loginButton.performClick();
        idle();
        assertNull(nextStarted(a));
        assertNull(server.smsCode("1390000111"));
        a.yanzmClean.performClick();
        assertEquals("", a.yanzmPhoneEdit.getText().toString());
        assertFalse(shown(a.yanzmClean));
        a.yanzmPhoneEdit.setText("13900001111");
        assertEquals(R.drawable.login, bg(a.loginButton));
        a.loginButton.performClick();
        // Eleven digits start CodeLoginActivity with the number, and the server holds a six-digit
        // code for it.
        Intent code = awaitStarted(a);
        assertEquals(CodeLoginActivity.class.getName(), code.getComponent().getClassName());
        assertEquals("13900001111", code.getStringExtra("phonenumber"));
        assertTrue(server.smsCode("13900001111").matches("\\d{6}"));
        idle();
        assertEquals(0, ShadowToast.shownToastCount());
        // Toggling back restores the password panel and the button label.
        a.codeloginButton.performClick();
        assertTrue(shown(a.mimaLinear));
        assertEquals("登录", a.loginButton.getText().toString());
    }

    @Test
    public void customerServiceDialsShippedNumber() {
        LoginActivity a = start(LoginActivity.class, new Intent());
        // The dialog message and the dial URI must both carry the number from the string resource.
        String number = a.getString(R.string.kefuphone);
        a.kefuButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(number, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the positive button's handler before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = nextStarted(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getDataString());
    }

    @Test
    public void linksOpenTheirScreens() {
        LoginActivity a = start(LoginActivity.class, new Intent());
        a.forgetButton.performClick();
        assertEquals(ForgetOnePassWordActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        a.registButton.performClick();
        assertEquals(RegistPhoneActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        a.yinsiText.performClick();
        assertEquals("隐私协议", nextStarted(a).getStringExtra("webview_name"));
        a.xieyiText.performClick();
        // Starting WebActivity with the intent the link produced checks the title it shows and the
        // URL the web view actually loaded.
        WebActivity web = start(WebActivity.class, nextStarted(a));
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.title_text)).getText().toString());
        assertEquals("http://www.pharmacy.example/xieyi.html",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Back starts a HOME-category intent instead of finishing, so the screen stays alive.
        // MainActivity below does the same.
        a.onBackPressed();
        Intent home = nextStarted(a);
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(a.isFinishing());
    }

    @Test
    public void mainOpensItsScreensAndBackGoesHome() {
        MainActivity m = start(MainActivity.class, new Intent());
        m.findViewById(R.id.main_coupon).performClick();
        assertEquals(CouponActivity.class.getName(), nextStarted(m).getComponent().getClassName());
        m.findViewById(R.id.main_kill).performClick();
        assertEquals(KillActivity.class.getName(), nextStarted(m).getComponent().getClassName());
        m.findViewById(R.id.main_yue).performClick();
        assertEquals(YueActivity.class.getName(), nextStarted(m).getComponent().getClassName());
        m.onBackPressed();
        assertTrue(nextStarted(m).hasCategory(Intent.CATEGORY_HOME));
        assertFalse(m.isFinishing());
    }
}
