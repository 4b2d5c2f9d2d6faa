/*
 * Hosts three CouponFragment pages in a ViewPager, with matching TabLayout tabs, one page per
 * coupon state. The launching Intent may carry COUPONINDEX as an int that picks the first visible
 * page. Each fragment gets the same key back in its arguments, holding its index as a String. The
 * right title-bar action just closes the screen.
 */
package com.ixnoza.business.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.ixnoza.business.R;
import com.ixnoza.business.adapter.FragmentAdapter;
import com.ixnoza.business.base.BaseFragment;
import com.ixnoza.business.bean.CouponBean;
import com.ixnoza.business.fragment.CouponFragment;

import java.util.ArrayList;
import java.util.List;

public class CouponUseActivity extends TitleBarActivity implements CouponFragment.OnLoadImageListener {

    public static final String COUPONINDEX = "couponindex";

    @BindView(R.id.coupon_tab)
    TabLayout tabLayout;
    @BindView(R.id.coupon_viewpager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_use);
        setTitle("我的优惠券", "领券中心");
        init();
    }

    private void init() {
        int couponindex = getIntent().getIntExtra(COUPONINDEX, 0);
        List<BaseFragment> mFragment = new ArrayList<>();
        List<String> mTitle = new ArrayList<>();
        // The index i serves both as the fragment argument and as the tab position (0 未使用, 1 已使用,
        // 2 已过期). Titles are added in the same order as the fragments, so FragmentAdapter can pair
        // them by position.
        for (int i = 0; i < 3; i++) {
            final CouponFragment couponFragment = new CouponFragment();
            Bundle bundle = new Bundle();
            bundle.putString(COUPONINDEX, "" + i);
            couponFragment.setArguments(bundle);
            couponFragment.setOnLoadImageListener(this);
            mFragment.add(couponFragment);
            if (i == 0) {
                mTitle.add("未使用");
            } else if (1 == i) {
                mTitle.add("已使用");
            } else if (2 == i) {
                mTitle.add("已过期");
            }
        }

        FragmentAdapter mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragment, mTitle);
        viewPager.setAdapter(mFragmentAdapter);
        // ViewPager clamps an out-of-range index, so an extra of 5 opens the last tab and -1 opens
        // the first.
        viewPager.setCurrentItem(couponindex);
        // Runs after setAdapter so that the tabs are built from the pages just set.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void right(View rightView) {
        this.finish();
    }

    @Override
    public void onLoadImageClick(CouponBean datas, boolean isok) {

    }
}
