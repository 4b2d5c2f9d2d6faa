/*
 * ButterKnife calls this class to bind KillActivity; it only constructs a
 * KillActivity_ViewBinding, which does the lookups.
 */
package com.ixnoza.business.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KillActivity_ViewBinder implements ViewBinder<KillActivity> {
  @Override public Unbinder bind(Finder finder, KillActivity target, Object source) {
    return new KillActivity_ViewBinding<>(target, finder, source);
  }
}
