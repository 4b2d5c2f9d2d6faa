/*
 * ButterKnife calls this class to bind ForgetTwoPassWordActivity; bind only creates a
 * ForgetTwoPassWordActivity_ViewBinding, which does the view lookups.
 */
package com.ixnoza.business.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgetTwoPassWordActivity_ViewBinder implements ViewBinder<ForgetTwoPassWordActivity> {
  @Override public Unbinder bind(Finder finder, ForgetTwoPassWordActivity target, Object source) {
    return new ForgetTwoPassWordActivity_ViewBinding<>(target, finder, source);
  }
}
