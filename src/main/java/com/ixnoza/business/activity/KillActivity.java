/*
 * Flash-sale screen that loads items from coupon/getKillList and shows them in a two-column
 * staggered grid under a header image from the imgUrl extra. It also counts down to the first
 * item's validEndTime. Once a non-empty response arrives, a java.util.Timer posts message 1 every
 * second to timeHandler, which works out the time left and writes it to endTime in days, hours,
 * minutes and seconds. No Timer exists until that response, which is why onDestroy checks it for
 * null. Tapping an item image opens DrugDetailsActivity for that commodity.
 */
package com.ixnoza.business.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixnoza.business.R;
import com.ixnoza.business.adapter.KillItemAdapter;
import com.ixnoza.business.bean.KillBean;
import com.ixnoza.business.internet.OkHttps;
import com.ixnoza.business.utils.image.GlideUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import butterknife.BindView;

public class KillActivity extends TitleBarActivity implements KillItemAdapter.OnImgClickListener {

    @BindView(R.id.killActivityImageView)
    ImageView killActivityImageView;
    @BindView(R.id.recyclerViewInventory)
    RecyclerView recyclerViewInventory;
    @BindView(R.id.refreshLayoutInventory)
    SmartRefreshLayout refreshLayoutInventory;
    @BindView(R.id.end_time)
    TextView endTime;

    private KillItemAdapter killItemAdapter;
    /**
     * The adapter renders this list; the response fills it in place, so the adapter keeps the same
     * instance.
     */
    private List<KillBean.DataBean> mList;
    private Timer mTimer;
    /**
     * End time of the first item; every countdown tick measures against it.
     */
    private Date killTime;
    /**
     * Latest formatted parts of the countdown, rewritten on each tick.
     */
    private String mDay = "";
    private String mHour = "";
    private String mMin = "";
    private String mSecond = "";

    /**
     * Created during construction on the main thread, so it uses that thread's Looper, and
     * handleMessage can update endTime even though the Timer thread sends the messages.
     */
    private Handler timeHandler = new Handler() {

        @SuppressLint("SetTextI18n")

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:

                    Date endDate = killTime;
                    Date startDate = new Date(System.currentTimeMillis());
                    // diff is in milliseconds. Once the end time has passed it stays at 0 and the
                    // timer stops. For example, 90 061 000 ms gives 1 day, 01 h, 01 min, 01 s.
                    long diff = endDate.getTime() - startDate.getTime();
                    if (diff <= 0) {
                        diff = 0;
                        // Cancelling stops further ticks, and this last pass still shows all
                        // zeros.
                        mTimer.cancel();
                    }
                    long day = diff / (1000 * 60 * 60 * 24);
                    // Each unit is taken modulo the next larger one, so hours stay in 0 to 23 and
                    // minutes and seconds in 0 to 59, while days have no cap.
                    long hour = (diff / (1000 * 60 * 60) % 24);
                    long min = (diff / (1000 * 60) % 60);
                    long second = (diff / 1000 % 60);
                    mDay = String.valueOf(day);
                    mHour = getTv(hour);
                    mMin = getTv(min);
                    mSecond = getTv(second);
                    // For example 1, 1, 1, 1 becomes "1天01时01分01秒", since only the day count is
                    // left unpadded.
                    String endTimeStr = mDay + "天" + mHour + "时" + mMin + "分" + mSecond + "秒";
                    endTime.setText(endTimeStr);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kill_activity);
        setTitle("秒杀活动");
        mList = new ArrayList<>();
        showTitleImg();
        getKillCommoditySet();
        killItemAdapter = new KillItemAdapter(this, mList);
        killItemAdapter.setOnImgClickListener(this);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerViewInventory.setLayoutManager(manager);
        recyclerViewInventory.setAdapter(killItemAdapter);
        // Pull-to-refresh is off and no-more-data is set, so the only data is what the single
        // request from onCreate returns.
        refreshLayoutInventory.setEnableRefresh(false);
        refreshLayoutInventory.setNoMoreData(true);
    }

    private void showTitleImg() {
        try {
            // Any exception, including a missing extras bundle, is swallowed, and the header image
            // is simply not loaded.
            GlideUtils.glideLoader(this, getIntent().getExtras().getString("imgUrl"), 0, 0, killActivityImageView, 1, 0);
        } catch (Exception e) {

        }
    }

    private void startRun() {
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 1;
                timeHandler.sendMessage(message);
            }
        };
        // The first tick has no delay, so the countdown appears at once and then updates every 1
        // 000 ms.
        mTimer.schedule(task, 0, 1000);
    }

    /**
     * Pads to two digits, so 5 gives "05" and 12 stays "12".
     */
    private String getTv(long s) {
        String str = "";
        if (s >= 10) {
            str = s + "";
        } else {
            str = "0" + s;
        }
        return str;
    }

    private void getKillCommoditySet() {

        Map<String, String> params = new HashMap<>();
        new OkHttps().put("coupon/getKillList", params, new OkHttps.OnNetCallBack() {
            @SuppressLint("NewApi")
            @Override
            public void succeed(String json) {

                recyclerViewInventory.setVisibility(View.VISIBLE);
                // The date pattern lets Gson parse validEndTime strings in the form yyyy-MM-dd
                // HH:mm:ss into Date objects.
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                KillBean killBean = gson.fromJson(json, KillBean.class);
                // An empty list leaves the grid empty and creates no Timer, so no countdown is
                // shown.
                if (killBean.getData().size() > 0) {
                    killTime = killBean.getData().get(0).getValidEndTime();
                    mList.clear();
                    mList.addAll(killBean.getData());
                    killItemAdapter.notifyDataSetChanged();
                    // mTimer must be assigned before startRun, which schedules its task on it.
                    mTimer = new Timer();
                    startRun();
                }
            }

            @Override
            public void failed(String failed) {

            }

            @Override
            public void error(String error) {

            }

            @Override
            public void gologin() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Drops any tick already queued, so handleMessage does not run after the activity is
        // destroyed.
        timeHandler.removeMessages(1);
        super.onDestroy();
    }

    @Override
    public void onImgClick(KillBean.DataBean bean) {
        startActivity(new Intent(this, DrugDetailsActivity.class).putExtra("commodityid", bean.getCommodityId()));
    }
}
