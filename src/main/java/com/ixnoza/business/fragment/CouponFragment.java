/*
 * Shows the current user's coupon list. onCreateView builds the RecyclerView and adapter, then
 * requests coupons for the state passed in the fragment arguments. The response is parsed into
 * CouponBean with a date pattern, pushed to the adapter, and reported to an optional listener,
 * which also hears about failures.
 */
package com.ixnoza.business.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.GsonBuilder;
import com.ixnoza.business.R;
import com.ixnoza.business.adapter.CouponAdapter;
import com.ixnoza.business.base.BaseFragment;
import com.ixnoza.business.bean.CouponBean;
import com.ixnoza.business.internet.OkHttps;
import com.ixnoza.business.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

public class CouponFragment extends BaseFragment {

    private CouponAdapter couponAdapter;
    /**
     * This listener is optional. If it is not set before the request returns, the outcome goes
     * unreported.
     */
    private OnLoadImageListener onLoadImageListener;

    public void setOnLoadImageListener(OnLoadImageListener listener) {
        this.onLoadImageListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.fragment_coupon_recyclerview);
        couponAdapter = new CouponAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(couponAdapter);
        // Needs arguments holding a couponindex entry. The adapter must be created before this
        // call because the success callback writes into it.
        loadCoupon(getArguments().getString("couponindex"));
        return view;
    }

    private void loadCoupon(String couponindex) {
        Map<String, String> map = new HashMap<>();
        // UserManager must already hold a logged-in user, or getUser returns null and this line
        // throws.
        map.put("customerId", UserManager.getUser().getCustomer().getCustomerId());
        map.put("state", couponindex);
        new OkHttps().put("coupon/listCustomerCoupon", map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String json) {
                // The date format lets Gson turn the validStartTime and validEndTime strings into
                // Date objects.
                CouponBean bean = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(json, CouponBean.class);
                couponAdapter.setData(bean.getData());
                report(bean, true);
            }

            @Override
            public void failed(String json) {
                report(null, false);
            }

            @Override
            public void error(String error) {
                report(null, false);
            }

            @Override
            public void gologin() {

            }
        });
    }

    private void report(CouponBean bean, boolean isok) {
        if (onLoadImageListener != null) {
            onLoadImageListener.onLoadImageClick(bean, isok);
        }
    }

    public interface OnLoadImageListener {
        void onLoadImageClick(CouponBean datas, boolean isok);
    }
}
