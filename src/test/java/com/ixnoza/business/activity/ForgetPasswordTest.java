/*
 * Covers the three-step password recovery flow against the server. ForgetOnePassWordActivity
 * checks the phone number and, once the server answers, starts step two. ForgetTwoPassWordActivity
 * masks the number and switches its next background from graylogin to login once a code is typed.
 * When the server accepts the code, it starts ForgetThreeActivity with the phone and the code. Bad
 * input, unknown numbers, wrong codes and an unreachable endpoint must start nothing, and the
 * resend button counts down from sixty seconds.
 */
package com.ixnoza.business.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ixnoza.business.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Password recovery: phone, SMS code checked by the stand-in, on to step three. */
public class ForgetPasswordTest extends com.ixnoza.business.AppTestCase {
    private static final String PHONE = "13812345678";

    @Test
    public void phoneThenCodeOpensStepThree() throws Exception {
        ForgetOnePassWordActivity one = start(ForgetOnePassWordActivity.class, new Intent());
        ((EditText) one.findViewById(R.id.forgetone_phone)).setText(PHONE);
        one.findViewById(R.id.forgetone_next).performClick();
        waitFor(() -> shadowOf(one).peekNextStartedActivity() != null);
        // Robolectric only records the intent, so step two is built from it directly, which
        // carries the phonenumber extra over.
        ForgetTwoPassWordActivity two = start(ForgetTwoPassWordActivity.class, nextStarted(one));
        // The masked form keeps the first three and last four digits: 13812345678 becomes
        // 138****5678.
        assertEquals("138****5678", two.phone.getText().toString());
        assertEquals(R.drawable.graylogin, shadowOf(two.nextRela.getBackground()).getCreatedFromResId());
        // server.smsCode returns the code the server issued for this number, so the test can type
        // the right one.
        two.editText.setText(server.smsCode(PHONE));
        assertEquals(R.drawable.login, shadowOf(two.nextRela.getBackground()).getCreatedFromResId());
        two.nextButton.performClick();
        waitFor(() -> shadowOf(two).peekNextStartedActivity() != null);
        Intent three = nextStarted(two);
        assertEquals(ForgetThreeActivity.class.getName(), three.getComponent().getClassName());
        assertEquals(PHONE, three.getStringExtra("phonenumber"));
        assertFalse(three.getStringExtra("yzmcode").isEmpty());
    }

    @Test
    public void badPhoneOrWrongCodeStartsNothing() throws Exception {
        ForgetOnePassWordActivity one = start(ForgetOnePassWordActivity.class, new Intent());
        ((EditText) one.findViewById(R.id.forgetone_phone)).setText("1381234567");
        one.findViewById(R.id.forgetone_next).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) one.findViewById(R.id.forgetone_phone)).setText("13700000000");
        one.findViewById(R.id.forgetone_next).performClick();
        waitForToast("该手机号未注册");
        ForgetTwoPassWordActivity two = start(ForgetTwoPassWordActivity.class, new Intent().putExtra("phonenumber", "13900001111"));
        assertEquals("139****1111", two.phone.getText().toString());
        two.editText.setText("1234567");
        two.nextButton.performClick();
        waitForToast("验证码错误");
        // unserved redirects the API only while the click runs; the error toast arrives later,
        // after the address has been restored.
        unserved(two.nextButton::performClick);
        waitForToast("服务开小差了...");
        // nextStarted consumes the recorded intent, so null here means neither step started
        // anything across all the attempts.
        assertNull(nextStarted(one));
        assertNull(nextStarted(two));
    }

    @Test
    public void countdownRunsSixtySecondsAndATapSendsANewCode() throws Exception {
        ForgetTwoPassWordActivity two = start(ForgetTwoPassWordActivity.class, new Intent().putExtra("phonenumber", PHONE));
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // The countdown is already running when the screen opens: the first shown value is 59s,
        // and the button stays disabled.
        assertEquals("59s", two.sendButton.getText().toString());
        assertFalse(two.sendButton.isEnabled());
        // Fifteen seconds of looper time take 59 to 44; another 50 pass the end, so the button
        // shows the resend text and is enabled again.
        main.idleFor(Duration.ofSeconds(15));
        assertEquals("44s", two.sendButton.getText().toString());
        main.idleFor(Duration.ofSeconds(50));
        assertEquals("重新发送", two.sendButton.getText().toString());
        assertTrue(two.sendButton.isEnabled());
        String sent = server.smsCode(PHONE);
        two.sendButton.performClick();
        // The code is polled on the server, so the wait ends only once the resend request has
        // arrived and replaced the old code.
        waitFor(() -> server.smsCode(PHONE) != null && !server.smsCode(PHONE).equals(sent));
        main.idle();
        // After a resend, the first shown value is 60s, one higher than when the screen opened.
        assertEquals("60s", two.sendButton.getText().toString());
        assertFalse(two.sendButton.isEnabled());
    }
}
