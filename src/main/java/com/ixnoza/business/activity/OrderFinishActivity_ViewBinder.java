/*
 * Links ButterKnife to OrderFinishActivity: bind builds an OrderFinishActivity_ViewBinding from
 * the target, finder and source, and returns it as the Unbinder.
 */
package com.ixnoza.business.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderFinishActivity_ViewBinder implements ViewBinder<OrderFinishActivity> {
  @Override public Unbinder bind(Finder finder, OrderFinishActivity target, Object source) {
    return new OrderFinishActivity_ViewBinding<>(target, finder, source);
  }
}
