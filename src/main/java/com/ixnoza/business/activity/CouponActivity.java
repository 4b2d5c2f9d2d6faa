/*
 * Shows the coupons the logged-in customer can still take, and lets them take one. onCreate starts
 * the list request and hands mList to CouponNewAdapter; GetCouponByUser then replaces mList's
 * contents from the response and notifies the adapter. A take click in the adapter reaches
 * onTakeCouponClick, which calls TakeCoupon, and a successful take runs GetCouponByUser again so
 * the list shows the new state. The right title-bar action opens CouponUseActivity.
 */
package com.ixnoza.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixnoza.business.R;
import com.ixnoza.business.adapter.CouponNewAdapter;
import com.ixnoza.business.bean.CouponBean;
import com.ixnoza.business.internet.ApiModel;
import com.ixnoza.business.internet.OkHttps;
import com.ixnoza.business.utils.AppUtils;
import com.ixnoza.business.utils.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponActivity extends TitleBarActivity implements CouponNewAdapter.OnTakeCouponClickListener {
    /**
     * The adapter and the request callback share this one list instance; it is only cleared and
     * refilled, never replaced, so the adapter always sees the current entries.
     */
    private List<CouponBean.DataBean> mList;
    private CouponNewAdapter couponAdapter;
    @BindView(R.id.coupon_view)
    ImageView coupon_view;
    @BindView(R.id.refreshLayoutInventory)
    SmartRefreshLayout refreshLayoutInventory;
    @BindView(R.id.recyclerViewInventory)
    RecyclerView recyclerViewInventory;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon);
        setTitle("领券中心", "我的券");
        mList = new ArrayList<>();
        // The request starts before the adapter is built, and its success callback calls
        // couponAdapter, so that field must be assigned before the response is delivered.
        GetCouponByUser(UserManager.getUser().getCustomer().getCustomerId());
        couponAdapter = new CouponNewAdapter(CouponActivity.this, mList);
        couponAdapter.setOnTakeCouponClickListener(this);
        //初始化布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(CouponActivity.this);
        recyclerViewInventory.setLayoutManager(layoutManager);
        recyclerViewInventory.setAdapter(couponAdapter);

        refreshLayoutInventory.setEnableRefresh(false);//是否启用下拉刷新功能
        // The whole list arrives in one response with no paging, so pull-to-refresh is off and the
        // footer is set to report no more data.
        refreshLayoutInventory.setNoMoreData(true);
    }

    /**
     * Right title-bar action: opens CouponUseActivity on tab index 0, because no COUPONINDEX extra
     * is passed.
     */
    @Override
    protected void right(View rightView) {
        Intent intent = new Intent(CouponActivity.this, CouponUseActivity.class);
        startActivity(intent);
    }

    /**
     * Fetches the customer's takeable coupons using the parameters from ApiModel.getCoupon; only
     * the success path changes the screen.
     */
    private void GetCouponByUser(String customerId) {
        Map<String, String> couponbyuser = ApiModel.getCoupon(customerId);
        new OkHttps().put("coupon/listCanGetCustomerCoupon", couponbyuser, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String data) {
                recyclerViewInventory.setVisibility(View.VISIBLE);
                // Date fields in CouponBean are parsed with the pattern yyyy-MM-dd HH:mm:ss.
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                CouponBean datas = gson.fromJson(data, CouponBean.class);
                // Clearing and then adding keeps the adapter's list reference valid while
                // replacing every entry, so a reload after a take adds no duplicates.
                mList.clear();
                mList.addAll(datas.getData());
                couponAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String res) {
            }

            @Override
            public void error(String e) {

            }

            @Override
            public void gologin() {

            }
        });
    }


    /**
     * Takes one coupon for the logged-in customer, identified by the entry's activityId and
     * couponId; on success it shows a toast and reloads the list.
     */
    private void TakeCoupon(CouponBean.DataBean entity) {
        HashMap<String, String> myParams = new HashMap<>();
        myParams.put("customerId", UserManager.getUser().getCustomer().getCustomerId());
        myParams.put("activityId", entity.getActivityId());
        myParams.put("couponId", entity.getCouponId());
        new OkHttps().put("coupon/getCustomerCoupon", myParams, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String data) {
                AppUtils.toast("领取成功");
                GetCouponByUser(UserManager.getUser().getCustomer().getCustomerId());
            }

            @Override
            public void error(String res) {

            }

            @Override
            public void failed(String res) {

            }

            @Override
            public void gologin() {

            }
        });
    }


    /**
     * 点击领取适配器回调
     */
    @Override
    public void onTakeCouponClick(CouponBean.DataBean entity) {
        TakeCoupon(entity);
    }

}
