/*
 * Drives the flash-sale panel of DrugDetailsActivity. open logs an account in, starts the details
 * screen for a commodity and waits until the panel shows a quantity of 10. buy taps the purchase
 * button and captures the intent the activity starts. The tests check that this intent targets
 * OrderFinishActivity with its data, that the stepper stops at 20, and that a committed kill order
 * makes a second attempt end in a toast.
 */
package com.ixnoza.business.activity;

import static org.junit.Assert.*;

import android.content.Intent;

import com.ixnoza.business.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Flash-sale purchase from the drug details to the order confirmation. */
public class KillOrderTest extends AppTestCase {
    private DrugDetailsActivity open(String account, String id) throws Exception {
        login(account, "123456");
        DrugDetailsActivity a = start(DrugDetailsActivity.class, new Intent().putExtra("commodityid", id));
        // A quantity of 10 means the details reply has arrived and filled the panel, so clicks
        // made after this wait act on loaded data.
        waitFor(() -> shown(a.drugdetails_kill) && a.drugnumberKill.getText().toString().equals("10"));
        return a;
    }

    private Intent buy(DrugDetailsActivity a) throws Exception {
        // The one-element array lets the lambda store the intent, because a lambda can only
        // capture effectively final locals. The waitFor condition both polls for the intent and
        // captures it.
        Intent[] i = new Intent[1];
        a.enterShoppingKill.performClick();
        waitFor(() -> (i[0] = nextStarted(a)) != null);
        return i[0];
    }

    @Test
    public void killBuyOpensTheOrderConfirmation() throws Exception {
        Intent i = buy(open("kangning02", "C5"));
        assertEquals(OrderFinishActivity.class.getName(), i.getComponent().getClassName());
        assertNotNull(i.getStringExtra("shoppingTrolleyIdList"));
        assertTrue(i.getStringExtra("alldata"), i.getStringExtra("alldata").contains("\"totalPrice\":\"190.00\""));
    }

    @Test
    public void killQuantityIsCappedAtTheLimit() throws Exception {
        DrugDetailsActivity a = open("kangning02", "C5");
        a.addButtonKill.performClick();
        assertEquals("20", a.drugnumberKill.getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
        a.addButtonKill.performClick();
        assertEquals("20", a.drugnumberKill.getText().toString());
        assertEquals("抢购数量大于上限值：20", ShadowToast.getTextOfLatestToast());
        a.deletebuttonKill.performClick();
        a.deletebuttonKill.performClick();
        assertEquals("0", a.drugnumberKill.getText().toString());
        // An emptied quantity field followed by a tap on add resets to 10 rather than adding to
        // nothing.
        a.drugnumberKill.setText("");
        a.addButtonKill.performClick();
        assertEquals("10", a.drugnumberKill.getText().toString());
    }

    @Test
    public void secondKillOrderIsRefused() throws Exception {
        DrugDetailsActivity a = open("kangning01", "C1");
        OrderFinishActivity o = start(OrderFinishActivity.class, buy(a));
        o.commit.performClick();
        waitFor(() -> nextStarted(o) != null);
        a.enterShoppingKill.performClick();
        waitForToast("已参与过秒杀活动！");
        assertNull(nextStarted(a));
    }
}
