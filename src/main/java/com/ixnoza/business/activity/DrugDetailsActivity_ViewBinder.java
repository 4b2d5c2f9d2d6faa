/*
 * Butter Knife entry point for DrugDetailsActivity: bind creates a
 * DrugDetailsActivity_ViewBinding, which fills every field, and returns it as the Unbinder.
 */
package com.ixnoza.business.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DrugDetailsActivity_ViewBinder implements ViewBinder<DrugDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, DrugDetailsActivity target, Object source) {
    return new DrugDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
