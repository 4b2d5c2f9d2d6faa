/*
 * After the parent binding has run, looks up CouponActivity's three bound views by id, and sets
 * them back to null on unbind.
 */
package com.ixnoza.business.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.internal.Finder;

import com.ixnoza.business.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponActivity_ViewBinding<T extends CouponActivity> extends TitleBarActivity_ViewBinding<T> {
  public CouponActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType throws if the id is absent or the view has another type, quoting this
    // field description in the message, so a layout mismatch fails here.
    target.coupon_view = finder.findRequiredViewAsType(source, R.id.coupon_view, "field 'coupon_view'", ImageView.class);
    target.refreshLayoutInventory = finder.findRequiredViewAsType(source, R.id.refreshLayoutInventory, "field 'refreshLayoutInventory'", SmartRefreshLayout.class);
    target.recyclerViewInventory = finder.findRequiredViewAsType(source, R.id.recyclerViewInventory, "field 'recyclerViewInventory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind(), in case the parent clears its own
    // reference.
    T target = this.target;
    super.unbind();

    target.coupon_view = null;
    target.refreshLayoutInventory = null;
    target.recyclerViewInventory = null;
  }
}
