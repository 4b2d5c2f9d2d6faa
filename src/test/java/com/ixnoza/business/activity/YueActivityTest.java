/*
 * Drives the balance ledger screen, YueActivity. open logs in and waits for the balance label to
 * fill. pick runs FilterTimeActivity with a button and dates, then hands its result back. expect
 * waits until the period label, income, expense and row count, joined with spaces, match a string.
 * Loading is asynchronous and paged, so tests scroll with toEnd to reach load-more and poll the
 * row count.
 */
package com.ixnoza.business.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ixnoza.business.R;
import com.ixnoza.business.base.BaseAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Balance history and its filter against the stand-in's ledger. */
public class YueActivityTest extends com.ixnoza.business.AppTestCase {
    private YueActivity open(String account, String pw) throws Exception {
        login(account, pw);
        YueActivity yue = start(YueActivity.class, new Intent());
        waitFor(() -> yue.yue.length() > 0);
        return yue;
    }

    private static int rows(YueActivity yue) {
        // The count is 0 before an adapter is set, so expect can poll before the first reply.
        return yue.recyclerView.getAdapter() == null ? 0 : yue.recyclerView.getAdapter().getItemCount();
    }

    private static void expect(YueActivity y, String state) throws Exception {
        waitFor(() -> state.equals(y.riliText.getText() + " " + y.shouruText.getText() + " " + y.zhichuText.getText() + " " + rows(y)));
    }

    private static void pick(YueActivity yue, int button, String start, String end) {
        yue.riliLinear.performClick();
        FilterTimeActivity f = start(FilterTimeActivity.class, nextStarted(yue));
        ((EditText) f.findViewById(R.id.filter_start)).setText(start);
        ((EditText) f.findViewById(R.id.filter_end)).setText(end);
        f.findViewById(button).performClick();
        assertTrue(f.isFinishing());
        // The result goes back against a request intent built here, carrying the code and data the
        // filter screen set when it finished.
        shadowOf(yue).receiveResult(new Intent(yue, FilterTimeActivity.class), shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());
    }

    private static void toEnd(RecyclerView rv) {
        // Scrolling alone binds nothing here. Measuring and laying out at 480x800 binds the last
        // rows so the adapter reaches its end.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
    }

    @Test
    public void balanceAndRowOpensItsOrder() throws Exception {
        YueActivity yue = open("kangning01", "123456");
        assertEquals("350.00", yue.yue.getText().toString());
        yue.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = nextStarted(yue);
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D1001", next.getStringExtra("orderid"));
    }

    @Test
    public void resetPagesTwentyAndAnEmptyPageEndsLoadMore() throws Exception {
        YueActivity yue = open("kangning01", "123456");
        pick(yue, R.id.filter_reset, "", "");
        expect(yue, "时间 收入1332.00元 支出696.30元 20");
        int[] calls = {0};
        ((BaseAdapter) yue.recyclerView.getAdapter()).setOnLoadMoreListener(() -> { calls[0]++; yue.onLoadMore(); });
        // The first page has 20 rows and the next adds 3, reaching 23 in total.
        waitFor(() -> { toEnd(yue.recyclerView); return rows(yue) == 23; });
        yue.recyclerView.findViewHolderForAdapterPosition(22).itemView.performClick();
        assertEquals("D1017", nextStarted(yue).getStringExtra("orderid"));
        // Exactly two calls with no request still running shows that the empty page after the 3
        // rows ended paging. The extra wait, rebind and scroll then prove no third call follows.
        waitFor(() -> { toEnd(yue.recyclerView); return calls[0] == 2 && OkHttpUtils.client.getDispatcher().getRunningCallCount() == 0; });
        waitFor(() -> true);
        yue.recyclerView.getAdapter().notifyDataSetChanged();
        toEnd(yue.recyclerView);
        assertEquals(2, calls[0]);
        assertTrue(rows(yue) == 23 && shown(yue.recyclerView) && !shown(yue.kongbaiImage));
        pick(yue, R.id.filter_today, "", "");
        expect(yue, "今日 收入100.00元 支出47.50元 3");
    }

    @Test
    public void aFailedLoadMoreAsksForThatPageAgain() throws Exception {
        YueActivity yue = open("kangning01", "123456");
        pick(yue, R.id.filter_reset, "", "");
        expect(yue, "时间 收入1332.00元 支出696.30元 20");
        // Load-more fires inside unserved, and the later scrolls must fetch that same page and
        // still reach 23.
        unserved(() -> toEnd(yue.recyclerView));
        waitFor(() -> { yue.recyclerView.getAdapter().notifyDataSetChanged(); toEnd(yue.recyclerView); return rows(yue) == 23; });
    }

    @Test
    public void eachFilterSetsItsLabelAndRequest() throws Exception {
        YueActivity yue = open("kangning01", "123456");
        int month = rows(yue);
        pick(yue, R.id.filter_today, "", "");
        expect(yue, "今日 收入100.00元 支出47.50元 3");
        pick(yue, R.id.filter_week, "", "");
        expect(yue, "近7日 收入320.00元 支出187.20元 9");
        // Yesterday's date as both start and end gives a custom range label built from the two
        // dates.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        pick(yue, R.id.filter_ok, day, day);
        expect(yue, day + "至" + day + " 收入0.00元 支出48.00元 1");
        pick(yue, R.id.filter_month, "", "");
        // Returning to the month filter must restore the row count seen when the screen first
        // opened.
        waitFor(() -> "本月".equals(yue.riliText.getText().toString()) && rows(yue) == month);
    }

    @Test
    public void emptyFirstPageShowsTheBlankView() throws Exception {
        // This account has no entries today, so the blank image replaces the list.
        YueActivity yue = open("renhe01", "654321");
        pick(yue, R.id.filter_today, "", "");
        waitFor(() -> shown(yue.kongbaiImage));
        assertFalse(shown(yue.recyclerView));
    }
}
