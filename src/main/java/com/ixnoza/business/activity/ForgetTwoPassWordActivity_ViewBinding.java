/*
 * Assigns the activity's five @BindView fields from the layout after the parent binding has
 * handled TitleBarActivity's views, and sets them back to null on unbind. Each lookup is required,
 * so a missing id or a view of another type fails at bind time rather than turning up later as a
 * null.
 */
package com.ixnoza.business.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.ixnoza.business.R;

public class ForgetTwoPassWordActivity_ViewBinding<T extends ForgetTwoPassWordActivity> extends TitleBarActivity_ViewBinding<T> {
  public ForgetTwoPassWordActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.phone = finder.findRequiredViewAsType(source, R.id.forgettwo_phone, "field 'phone'", TextView.class);
    target.editText = finder.findRequiredViewAsType(source, R.id.forgettwo_yanzm, "field 'editText'", EditText.class);
    target.sendButton = finder.findRequiredViewAsType(source, R.id.forgettwo_sendyanzm, "field 'sendButton'", Button.class);
    target.nextRela = finder.findRequiredViewAsType(source, R.id.forgettwo_next, "field 'nextRela'", RelativeLayout.class);
    target.nextButton = finder.findRequiredViewAsType(source, R.id.forgettwo_next_button, "field 'nextButton'", Button.class);
  }

  @Override public void unbind() {
    // Keeps target in a local before the parent's unbind runs, and the five fields are then
    // cleared through that reference.
    T target = this.target;
    super.unbind();

    target.phone = null;
    target.editText = null;
    target.sendButton = null;
    target.nextRela = null;
    target.nextButton = null;
  }
}
