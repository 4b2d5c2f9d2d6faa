/*
 * Fills KillActivity's four bound views after the parent binding sets up the title-bar views, and
 * sets them back to null in unbind. The lookups are required, so a missing id or a view of the
 * wrong type fails during binding instead of showing up later as a null.
 */
package com.ixnoza.business.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.ixnoza.business.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KillActivity_ViewBinding<T extends KillActivity> extends TitleBarActivity_ViewBinding<T> {
  public KillActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.killActivityImageView = finder.findRequiredViewAsType(source, R.id.killActivityImageView, "field 'killActivityImageView'", ImageView.class);
    target.refreshLayoutInventory = finder.findRequiredViewAsType(source, R.id.refreshLayoutInventory, "field 'refreshLayoutInventory'", SmartRefreshLayout.class);
    target.recyclerViewInventory = finder.findRequiredViewAsType(source, R.id.recyclerViewInventory, "field 'recyclerViewInventory'", RecyclerView.class);
    target.endTime = finder.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
  }

  @Override public void unbind() {
    // The local keeps target reachable, so the fields can still be cleared after the parent's
    // unbind has run.
    T target = this.target;
    super.unbind();

    target.killActivityImageView = null;
    target.refreshLayoutInventory = null;
    target.recyclerViewInventory = null;
    target.endTime = null;
  }
}
