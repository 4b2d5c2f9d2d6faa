/*
 * Binds CouponUseActivity's tab strip and pager by id on top of the parent binding, and sets both
 * to null on unbind.
 */
package com.ixnoza.business.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.internal.Finder;

import com.ixnoza.business.R;

public class CouponUseActivity_ViewBinding<T extends CouponUseActivity> extends TitleBarActivity_ViewBinding<T> {
  public CouponUseActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Throws if the id is missing or the view has the wrong type, naming the field in the message.
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.coupon_tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.coupon_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind(), in case the parent clears its own reference.
    T target = this.target;
    super.unbind();

    target.tabLayout = null;
    target.viewPager = null;
  }
}
