/*
 * Butter Knife binding for YueActivity's view fields. The constructor lets the TitleBarActivity
 * binding assign its own views first, then looks up each id in the source and casts it to the
 * field's type. unbind() runs the parent's unbind and then sets the same seven fields back to
 * null. findRequiredViewAsType throws, naming the quoted field, when a view is missing or has
 * another type.
 */
package com.ixnoza.business.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.ixnoza.business.R;

public class YueActivity_ViewBinding<T extends YueActivity> extends TitleBarActivity_ViewBinding<T> {
  public YueActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.yue = finder.findRequiredViewAsType(source, R.id.yue_yue, "field 'yue'", TextView.class);
    target.riliLinear = finder.findRequiredViewAsType(source, R.id.yue_rili, "field 'riliLinear'", LinearLayout.class);
    target.riliText = finder.findRequiredViewAsType(source, R.id.yue_rili_text, "field 'riliText'", TextView.class);
    target.shouruText = finder.findRequiredViewAsType(source, R.id.yue_shouru, "field 'shouruText'", TextView.class);
    target.zhichuText = finder.findRequiredViewAsType(source, R.id.yue_zhichu, "field 'zhichuText'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.yue_recycleview, "field 'recyclerView'", RecyclerView.class);
    // The empty-state layout is found under R.id.shoppingcar_kongbai, so activity_yue must contain
    // a LinearLayout with that id.
    target.kongbaiImage = finder.findRequiredViewAsType(source, R.id.shoppingcar_kongbai, "field 'kongbaiImage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind(), so the fields below can still be cleared after the
    // parent drops its own reference.
    T target = this.target;

    super.unbind();

    target.yue = null;
    target.riliLinear = null;
    target.riliText = null;
    target.shouruText = null;
    target.zhichuText = null;
    target.recyclerView = null;
    target.kongbaiImage = null;
  }
}
