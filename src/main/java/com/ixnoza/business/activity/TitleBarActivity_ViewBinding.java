/*
 * Fills a TitleBarActivity's four title-bar fields from views found by id in source, and clears
 * them on unbind. Subclass bindings such as OrderFinishActivity_ViewBinding extend it and rely on
 * its constructor and unbind.
 */
package com.ixnoza.business.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixnoza.business.R;

public class TitleBarActivity_ViewBinding<T extends TitleBarActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; protected so subclass bindings can read it before
   * calling super.unbind().
   */
  protected T target;

  public TitleBarActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.backView = finder.findRequiredViewAsType(source, R.id.title_back, "field 'backView'", ImageView.class);
    target.titleText = finder.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightText = finder.findRequiredViewAsType(source, R.id.title_right_text, "field 'rightText'", TextView.class);
    target.rightImage = finder.findRequiredViewAsType(source, R.id.title_right_image, "field 'rightImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind therefore throws here instead of quietly clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backView = null;
    target.titleText = null;
    target.rightText = null;
    target.rightImage = null;

    this.target = null;
  }
}
