/*
 * Butter Knife entry point for CouponUseActivity: bind creates a CouponUseActivity_ViewBinding,
 * which fills the fields, and returns it as the Unbinder.
 */
package com.ixnoza.business.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CouponUseActivity_ViewBinder implements ViewBinder<CouponUseActivity> {
  @Override
  public Unbinder bind(Finder finder, CouponUseActivity target, Object source) {
    return new CouponUseActivity_ViewBinding<>(target, finder, source);
  }
}
