/*
 * Butter Knife entry point for CouponActivity: bind creates the CouponActivity_ViewBinding that
 * fills the fields and returns it as the Unbinder.
 */
package com.ixnoza.business.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CouponActivity_ViewBinder implements ViewBinder<CouponActivity> {
  @Override
  public Unbinder bind(Finder finder, CouponActivity target, Object source) {
    return new CouponActivity_ViewBinding<>(target, finder, source);
  }
}
