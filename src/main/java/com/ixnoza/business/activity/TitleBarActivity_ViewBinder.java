/*
 * ButterKnife ViewBinder for TitleBarActivity: bind creates a TitleBarActivity_ViewBinding, which
 * looks up the title-bar views at once, and returns it as the Unbinder.
 */
package com.ixnoza.business.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TitleBarActivity_ViewBinder implements ViewBinder<TitleBarActivity> {
  @Override public Unbinder bind(Finder finder, TitleBarActivity target, Object source) {
    return new TitleBarActivity_ViewBinding<>(target, finder, source);
  }
}
