/*
 * Butter Knife's generated binding for LoginActivity. The constructor looks up each view by its id
 * in the given source and assigns it to the matching activity field. unbind sets every one of
 * those fields back to null. The binding holds its target only until unbind, so a second call
 * fails.
 */
package com.ixnoza.business.activity;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixnoza.business.R;

// Generated code from Butter Knife. Do not modify!
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails when the id is missing or the view has a different type, and the
   * quoted field name appears in that error. All sixteen fields are set before the constructor
   * returns.
   */
  public LoginActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.dmButton = finder.findRequiredViewAsType(source, R.id.bt_dm, "field 'dmButton'", Button.class);
    target.dmSpinner = finder.findRequiredViewAsType(source, R.id.spinner_dm, "field 'dmSpinner'", Spinner.class);
    target.kefuButton = finder.findRequiredViewAsType(source, R.id.login_kefu, "field 'kefuButton'", Button.class);
    target.forgetButton = finder.findRequiredViewAsType(source, R.id.login_forget, "field 'forgetButton'", Button.class);
    target.loginButton = finder.findRequiredViewAsType(source, R.id.login_login, "field 'loginButton'", Button.class);
    target.codeloginButton = finder.findRequiredViewAsType(source, R.id.login_codelogin, "field 'codeloginButton'", Button.class);
    target.registButton = finder.findRequiredViewAsType(source, R.id.login_regist, "field 'registButton'", Button.class);
    target.phoneEdit = finder.findRequiredViewAsType(source, R.id.login_phone, "field 'phoneEdit'", EditText.class);
    target.pwdEdit = finder.findRequiredViewAsType(source, R.id.login_pwd, "field 'pwdEdit'", EditText.class);
    target.mimaLinear = finder.findRequiredViewAsType(source, R.id.login_linear_mima, "field 'mimaLinear'", LinearLayout.class);
    target.yanzmLinear = finder.findRequiredViewAsType(source, R.id.login_linear_yanzm, "field 'yanzmLinear'", LinearLayout.class);
    target.yanzmPhoneEdit = finder.findRequiredViewAsType(source, R.id.login_yanzm_phone, "field 'yanzmPhoneEdit'", EditText.class);
    target.yanzmClean = finder.findRequiredViewAsType(source, R.id.login_yanzm_clean, "field 'yanzmClean'", RelativeLayout.class);
    target.xieyiText = finder.findRequiredViewAsType(source, R.id.registphone_xieyi, "field 'xieyiText'", TextView.class);
    target.yinsiText = finder.findRequiredViewAsType(source, R.id.registphone_yinsi, "field 'yinsiText'", TextView.class);
    target.checkBox = finder.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A binding can be cleared only once; after the first unbind, target is null and any further
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dmButton = null;
    target.dmSpinner = null;
    target.kefuButton = null;
    target.forgetButton = null;
    target.loginButton = null;
    target.codeloginButton = null;
    target.registButton = null;
    target.phoneEdit = null;
    target.pwdEdit = null;
    target.mimaLinear = null;
    target.yanzmLinear = null;
    target.yanzmPhoneEdit = null;
    target.yanzmClean = null;
    target.xieyiText = null;
    target.yinsiText = null;
    target.checkBox = null;

    // Dropping the target reference marks the binding as cleared and stops it from holding the
    // activity.
    this.target = null;
  }
}
