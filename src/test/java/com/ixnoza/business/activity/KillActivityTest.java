/*
 * Checks the flash-sale list and its end-time countdown against the server. The list must show two
 * items side by side, and each item opens drug details with its commodityid. The countdown label
 * shows days followed by zero-padded hours, minutes and seconds until KillActivity's private
 * killTime, which the tests overwrite by reflection to choose the remaining time. The countdown
 * must stop updating once the activity is destroyed and stop at all zeros once that time has
 * passed.
 */
package com.ixnoza.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixnoza.business.AppTestCase;
import com.ixnoza.business.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Date;

/** Flash-sale list (KillActivity) against the stand-in server. */
public class KillActivityTest extends AppTestCase {
    @Test
    public void listsItemsInTwoColumnsCountsDownAndOpensDetails() throws Exception {
        login("kangning01", "123456");
        KillActivity a = start(KillActivity.class, new Intent());
        RecyclerView list = a.recyclerViewInventory;
        // A child count of 2 means both rows are laid out, not merely present in the adapter.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        View first = list.findViewHolderForAdapterPosition(0).itemView, second = list.findViewHolderForAdapterPosition(1).itemView;
        // The same top edge, with the second item starting at or right of the first one's right
        // edge, places both items on one row of two columns.
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() >= first.getRight());
        assertEquals("阿莫西林胶囊", ((TextView) first.findViewById(R.id.kill_item_drugCommonName)).getText().toString());
        assertEquals("9.9", ((TextView) first.findViewById(R.id.kill_item_killPrice)).getText().toString());
        assertEquals("布洛芬缓释胶囊", ((TextView) second.findViewById(R.id.kill_item_drugCommonName)).getText().toString());
        assertEquals("18", ((TextView) second.findViewById(R.id.kill_item_killPrice)).getText().toString());
        waitFor(() -> a.endTime.getText().length() > 0);
        // The server's end time lies between one day 23 hours and two days ahead, so only the
        // minutes and seconds vary.
        assertTrue(a.endTime.getText().toString().matches("1天23时\\d\\d分\\d\\d秒"));
        second.findViewById(R.id.kill_item_drugImg).performClick();
        Intent details = nextStarted(a);
        assertEquals(DrugDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The second item belongs to commodity C5, and its image tap passes that id on.
        assertEquals("C5", details.getStringExtra("commodityid"));
    }

    @Test
    public void countdownStopsAtZeroAndWithTheScreen() throws Exception {
        login("kangning01", "123456");
        ActivityController<KillActivity> c = Robolectric.buildActivity(KillActivity.class, new Intent()).setup();
        KillActivity a = c.get();
        waitFor(() -> a.endTime.getText().length() > 0);
        // The label is cleared after destroy; if the countdown still ticked, the 1.5 s sleep and
        // idle would write a new value into it.
        c.destroy();
        a.endTime.setText("");
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", a.endTime.getText().toString());
        KillActivity b = start(KillActivity.class, new Intent());
        waitFor(() -> b.endTime.getText().length() > 0);
        Field end = KillActivity.class.getDeclaredField("killTime");
        end.setAccessible(true);
        // With killTime 1.5 s in the past the remaining time is negative, and the label must show
        // all zeros rather than a negative count.
        end.set(b, new Date(System.currentTimeMillis() - 1500));
        waitFor(() -> b.endTime.getText().toString().equals("0天00时00分00秒"));
    }

    @Test
    public void countdownShowsPaddedDaysHoursMinutesSecondsAndTicks() throws Exception {
        login("kangning01", "123456");
        KillActivity a = start(KillActivity.class, new Intent());
        waitFor(() -> a.endTime.getText().length() > 0);
        Field end = KillActivity.class.getDeclaredField("killTime");
        end.setAccessible(true);
        // ((26*60+3)*60+9) s is 26 h 3 min 9 s, shown as 1 day 02:03:09, plus 500 ms; some seconds
        // may pass before the label is read, hence the 05 to 09 range checked next.
        end.set(a, new Date(System.currentTimeMillis() + ((26 * 60 + 3) * 60 + 9) * 1000L + 500));
        waitFor(() -> a.endTime.getText().toString().startsWith("1天02时03分"));
        String shown = a.endTime.getText().toString();
        assertTrue(shown, shown.matches("1天02时03分0[5-9]秒"));
        // Waiting for a change and requiring the next string to sort lower proves the countdown
        // goes down; the fixed-width padding makes string order follow time order within the same
        // minute.
        waitFor(() -> !a.endTime.getText().toString().equals(shown));
        String next = a.endTime.getText().toString();
        assertTrue(next, next.matches("1天02时03分0\\d秒") && next.compareTo(shown) < 0);
    }
}
