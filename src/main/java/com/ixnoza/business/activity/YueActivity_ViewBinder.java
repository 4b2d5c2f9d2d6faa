/*
 * Butter Knife entry point for YueActivity: bind() hands the finder and source to a new
 * YueActivity_ViewBinding, which assigns the views and serves as the returned Unbinder.
 */
package com.ixnoza.business.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YueActivity_ViewBinder implements ViewBinder<YueActivity> {
  @Override
  public Unbinder bind(Finder finder, YueActivity target, Object source) {
    return new YueActivity_ViewBinding<>(target, finder, source);
  }
}
