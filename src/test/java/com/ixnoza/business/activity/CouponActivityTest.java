/*
 * Drives the coupon centre and the my-coupons screen against the server after a login, reading
 * rows the way a user sees them. centre waits until the centre list holds its four rows. row
 * scrolls a position into view and idles the main looper so that the row's view holder exists, and
 * text reads one TextView in a row. page takes a tab's fragment list from the pager adapter and
 * expects exactly one row in it.
 */
package com.ixnoza.business.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnoza.business.AppTestCase;
import com.ixnoza.business.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Coupon centre (CouponActivity) and my coupons (CouponUseActivity) against the stand-in server. */
public class CouponActivityTest extends AppTestCase {
    @Test
    public void takesCouponReloadsCountsAndOpensMyCoupons() throws Exception {
        login("kangning02", "123456");
        CouponActivity a = start(CouponActivity.class, new Intent());
        RecyclerView list = centre(a);
        // The note is built from the taken and remaining counts: for this account the first row
        // goes from 0 taken and 10 left before the click to 1 and 9 after it.
        assertEquals("您已领取0张，还可以领取10张", text(row(list, 0), R.id.tv_coupon_note));
        row(list, 0).findViewById(R.id.tv_take_coupon).performClick();
        waitForToast("领取成功");
        // The toast and the refreshed note arrive separately, so the note is polled instead of
        // being read right after the toast.
        waitFor(() -> text(row(list, 0), R.id.tv_coupon_note).equals("您已领取1张，还可以领取9张"));
        assertEquals("领取", text(row(list, 0), R.id.tv_take_coupon));
        // The reload has to replace the rows rather than append to them, which is why the list
        // still holds four.
        assertEquals(4, list.getAdapter().getItemCount());
        a.findViewById(R.id.title_right_text).performClick();
        assertEquals(CouponUseActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void rowsTellAmountOffFromRateAndFreshFromSoldOut() throws Exception {
        login("kangning02", "123456");
        RecyclerView list = centre(start(CouponActivity.class, new Intent()));
        // Rows 0, 1 and 2 are an amount-off coupon, a rate coupon and a coupon with nothing left,
        // in the order the server returns them.
        View off = row(list, 0), rate = row(list, 1), gone = row(list, 2);
        assertEquals("平台-满减券", text(off, R.id.tv_coupon_type));
        assertEquals("¥5", text(off, R.id.tv_coupon_value));
        assertEquals("满100减5", text(off, R.id.tv_coupon_use_rule));
        assertEquals("满100元使用", text(off, R.id.tv_coupon_rule));
        // The validity text joins start and end with 至 and runs from ten days ago to thirty days
        // ahead, so the expected string is built from today's date.
        assertEquals(LocalDate.now().minusDays(10) + "至" + LocalDate.now().plusDays(30), text(off, R.id.tv_coupon_time));
        assertEquals("平台-满折券", text(rate, R.id.tv_coupon_type));
        assertEquals("9.5折", text(rate, R.id.tv_coupon_value));
        assertEquals("满200打9.5折", text(rate, R.id.tv_coupon_use_rule));
        assertEquals("开始领取", text(rate, R.id.tv_take_coupon));
        assertEquals("您已领取0张，还可以领取0张", text(gone, R.id.tv_coupon_note));
        assertEquals("领取完毕", text(gone, R.id.tv_take_coupon));
        // performClick returns false when no click listener is attached, so the sold-out button
        // has no handler at all; this is more than a tap that gets ignored.
        assertFalse(gone.findViewById(R.id.tv_take_coupon).performClick());
    }

    @Test
    public void takingTheLastCouponLeavesASoldOutRowThatDoesNothing() throws Exception {
        login("renhe01", "654321");
        RecyclerView list = centre(start(CouponActivity.class, new Intent()));
        // Row 3 starts with 3 left for this account, and each pass takes one: after the passes
        // with left = 2, 1 and 0, the note reads 1, 2 and 3 taken against 2, 1 and 0 left.
        for (int left = 2; left >= 0; left--) {
            // The toast shadow keeps the latest text, so it is reset on each pass; otherwise
            // waitForToast would match the previous pass's toast at once.
            ShadowToast.reset();
            row(list, 3).findViewById(R.id.tv_take_coupon).performClick();
            waitForToast("领取成功");
            String note = "您已领取" + (3 - left) + "张，还可以领取" + left + "张";
            waitFor(() -> text(row(list, 3), R.id.tv_coupon_note).equals(note));
        }
        assertEquals("领取完毕", text(row(list, 3), R.id.tv_take_coupon));
        ShadowToast.reset();
        assertFalse(row(list, 3).findViewById(R.id.tv_take_coupon).performClick());
        // Idling runs any work the click posted before the check that no toast appeared.
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCouponsTabsListTheCustomersCouponsByState() throws Exception {
        login("kangning01", "123456");
        CouponUseActivity a = start(CouponUseActivity.class, new Intent());
        assertEquals(3, a.tabLayout.getTabCount());
        assertEquals("未使用", a.tabLayout.getTabAt(0).getText());
        assertEquals("已使用", a.tabLayout.getTabAt(1).getText());
        assertEquals("已过期", a.tabLayout.getTabAt(2).getText());
        assertEquals(0, a.tabLayout.getSelectedTabPosition());
        assertEquals("满200打9.5折", text(row(page(a, 0), 0), R.id.tv_coupon_use_rule));
        ((ViewGroup) a.tabLayout.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(1, a.viewPager.getCurrentItem());
        assertEquals("满100减5", text(row(page(a, 1), 0), R.id.tv_coupon_use_rule));
    }

    @Test
    public void couponindexPicksTheFirstTab() throws Exception {
        login("kangning01", "123456");
        // couponindex sets the starting tab: 2 selects the third tab.
        CouponUseActivity a = start(CouponUseActivity.class, new Intent().putExtra("couponindex", 2));
        assertEquals(2, a.tabLayout.getSelectedTabPosition());
        View expired = row(page(a, 2), 0);
        assertEquals("满100打8.8折", text(expired, R.id.tv_coupon_use_rule));
        // The expired coupon's range ends yesterday and starts ten days ago, both relative to
        // today.
        assertEquals(LocalDate.now().minusDays(10) + "至" + LocalDate.now().minusDays(1), text(expired, R.id.tv_coupon_time));
    }

    private static RecyclerView centre(CouponActivity a) throws Exception {
        // getAdapter() is called without a null check, so the screen must set its adapter before
        // the data arrives; the wait is for the count of four.
        waitFor(() -> a.recyclerViewInventory.getAdapter().getItemCount() == 4);
        return a.recyclerViewInventory;
    }

    private static RecyclerView page(CouponUseActivity a, int i) throws Exception {
        // Idling first runs pending main-thread work, so the pager's fragments have views before
        // one is read.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = ((FragmentPagerAdapter) a.viewPager.getAdapter()).getItem(i).getView().findViewById(R.id.fragment_coupon_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // waitFor only proves at least one row, so this assertion pins each tab to exactly one
        // coupon for this account.
        assertEquals(1, list.getAdapter().getItemCount());
        return list;
    }

    private static View row(RecyclerView list, int i) {
        // Scrolling brings the position into the laid-out range so that
        // findViewHolderForAdapterPosition does not return null for rows off screen; the idle lets
        // that layout pass run.
        list.scrollToPosition(i);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
