/*
 * Shows the balance, the income and spending totals and a paged list of balance entries, filtered
 * either by a start/end time range or by a date segment type. init() sends the current startTime,
 * endTime, page and dateSegmentType to mallCustomer/balanceList and fills the views from the
 * parsed YueBean. On page 1 a new adapter replaces the list; on later pages rows are appended to
 * the existing adapter. Returning from FilterTimeActivity rewrites the filter fields and restarts
 * at page 1. The adapter's load-more callback raises page and calls init() again.
 */
package com.ixnoza.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixnoza.business.R;
import com.ixnoza.business.adapter.YueAdapter;
import com.ixnoza.business.base.BaseAdapter;
import com.ixnoza.business.bean.YueBean;
import com.ixnoza.business.internet.ApiModel;
import com.ixnoza.business.internet.OkHttps;

import java.util.List;
import java.util.Map;

/**
 * Implements both adapter callbacks so the YueAdapter built in showView can ask for the next page
 * and open an order's details.
 */
public class YueActivity extends TitleBarActivity implements BaseAdapter.OnLoadMoreListener, YueAdapter.OnGotoOrderDetailsListener {

    /**
     * Assigned by YueActivity_ViewBinding, as are the other view fields below.
     */
    TextView yue;

    LinearLayout riliLinear;

    TextView riliText;

    RecyclerView recyclerView;

    TextView shouruText;

    TextView zhichuText;

    /**
     * Shown in place of the list when page 1 returns no rows.
     */
    LinearLayout kongbaiImage;

    /**
     * Matches the result from FilterTimeActivity in onActivityResult.
     */
    private static final int GOTOFILTERTIMECODE = 291;

    /**
     * Stays empty whenever a date segment type is chosen, so only one kind of filter is sent at a
     * time.
     */
    private String startTime = "";

    private String endTime = "";

    /**
     * Starts at "3" and is cleared when a custom range is picked or the filter is reset.
     */
    private String dateSegmentType = "3";

    /**
     * Page numbers start at 1. Any filter change resets it to 1, only onLoadMore raises it, and a
     * failed load-more lowers it again.
     */
    private int page = 1;

    /**
     * Null until the first non-empty page 1 response, and rebuilt by showView on every later one;
     * code that uses it runs only when page > 1, after a first page has built it.
     */
    private YueAdapter yueAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yue);
        setTitle("我的余额");
        init();
    }

    private void init() {
        // Built from the current filter state, so callers must update the fields and page before
        // calling init().
        Map<String, String> params = ApiModel.showYue(startTime, endTime, page + "", dateSegmentType);
        new OkHttps().put("mallCustomer/balanceList", params, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                YueBean yueBean = new Gson().fromJson(response, YueBean.class);
                // The totals are rewritten on every response, load-more pages included.
                yue.setText(yueBean.getBalance() + "");
                shouruText.setText("收入" + yueBean.getIncome() + "元");
                zhichuText.setText("支出" + yueBean.getPay() + "元");
                if(yueBean.getData() != null && yueBean.getData().getRows() != null && yueBean.getData().getRows().size() > 0) {
                    kongbaiImage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // A later page adds to the rows already shown; page 1 rebuilds the adapter,
                    // dropping rows from any earlier filter.
                    if(page > 1) {
                        yueAdapter.appendData(yueBean.getData().getRows());
                        yueAdapter.notifyDataSetChanged();
                    }else{
                        showView(yueBean.getData().getRows());
                    }
                }else {
                    // An empty later page only stops further load-more and keeps the rows already
                    // listed. An empty first page swaps the list for the empty layout.
                    if(page > 1) {
                        yueAdapter.hasMore(false);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        kongbaiImage.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void failed(String response) {
                // Both failure paths only undo a load-more; a failed page 1 request leaves the
                // views as they were.
                loadMoreFailed();
            }

            @Override
            public void gologin() {

            }

            @Override
            public void error(String msg) {
                loadMoreFailed();
            }
        });
        // Set again on every init() call; setOnClickListener replaces the earlier listener, so
        // only one is ever active.
        riliLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(YueActivity.this, FilterTimeActivity.class), GOTOFILTERTIMECODE);
            }
        });
    }

    /**
     * A failed load-more steps back to the page before it, so the next load-more asks for the
     * same page again.
     */
    private void loadMoreFailed() {
        if(page > 1) {
            page --;
            yueAdapter.hasMore(true);
        }
    }

    /**
     * Creates a fresh adapter each time, wiring this activity as both listener targets before
     * attaching it to the RecyclerView.
     */
    private void showView(List<YueBean.DataBean.RowsBean> rowsBeans) {
        yueAdapter = new YueAdapter(this);
        yueAdapter.setData(rowsBeans);
        yueAdapter.setOnGotoOrderDetailsListener(this);
        yueAdapter.setOnLoadMoreListener(this);
        // For example, a first page of 20 rows leaves load-more on, while 19 rows turn it off.
        if(rowsBeans.size() >= 20) {
            yueAdapter.hasMore(true);
        }else{
            yueAdapter.hasMore(false);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(yueAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than 292, 293 or 294 leaves the filters unchanged but still
        // reloads from page 1.
        if(requestCode == GOTOFILTERTIMECODE) {
            if(resultCode == 293) {     //选择时间
                startTime = data.getStringExtra("starttime");
                endTime = data.getStringExtra("endtime");
                riliText.setText(startTime + "至" + endTime);
                // Cleared so that only the custom range is sent.
                dateSegmentType = "";
            }else if(resultCode == 292) {   //选择日期
                dateSegmentType = data.getStringExtra("timetype");
                // For example, "7" shows 近7日, and any value other than "1" or "7", null included,
                // shows 本月.
                riliText.setText("1".equals(dateSegmentType) ? "今日" : "7".equals(dateSegmentType) ? "近7日" : "本月");
                startTime = "";
                endTime = "";
            }else if(resultCode == 294) {   //重置
                startTime = "";
                endTime = "";
                dateSegmentType = "";
                riliText.setText("时间");
            }
            // Resetting to 1 sends the response through showView, so the new filter's rows replace
            // the old list instead of being appended.
            page = 1;
            init();
        }
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; loadMoreFailed lowers it again if the request fails.
        page ++;
        init();
    }

    @Override
    public void onGotoOrderDetails(String orderId) {
        // The adapter supplies the order id, which is passed on as the "orderid" extra.
        startActivity(new Intent(this, OrderDetailsActivity.class).putExtra("orderid", orderId));
    }
}
