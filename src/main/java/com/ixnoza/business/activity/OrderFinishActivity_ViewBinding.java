/*
 * Binds the order-finish screen's views into the fields of an OrderFinishActivity, on top of the
 * title-bar bindings its superclass makes. The constructor first lets TitleBarActivity_ViewBinding
 * store target and bind the four title-bar views, then looks up every remaining view by id in
 * source through finder. unbind reverses this: super clears the title-bar fields and target, then
 * each field set here is nulled.
 */
package com.ixnoza.business.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.ixnoza.business.R;

/**
 * T is bounded by OrderFinishActivity so the fields assigned below, declared on that class, can be
 * written, while the superclass handles the title-bar fields.
 */
public class OrderFinishActivity_ViewBinding<T extends OrderFinishActivity> extends TitleBarActivity_ViewBinding<T> {
  /**
   * source is the object the views are searched in, as finder directs. Each lookup throws
   * IllegalStateException naming the field when the id is missing from the current layout or the
   * view is not of the requested class, so dropping or retyping one of these ids fails here at
   * bind time rather than later with a null field.
   */
  public OrderFinishActivity_ViewBinding(T target, Finder finder, Object source) {
    // Runs first so this.target is set and the title bar is bound before the screen-specific
    // views.
    super(target, finder, source);

    // The quoted text only appears in the exception message when this lookup fails; it names the
    // target field so the failure points to it.
    target.fapiaoLinear = finder.findRequiredViewAsType(source, R.id.fapiaoLinear, "field 'fapiaoLinear'", LinearLayout.class);
    target.choiceFapiaoText = finder.findRequiredViewAsType(source, R.id.choiceFapiaoText, "field 'choiceFapiaoText'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.orderFinishPay = finder.findRequiredViewAsType(source, R.id.orderFinishPay, "field 'orderFinishPay'", LinearLayout.class);
    target.orderFinishCheckBarcode = finder.findRequiredViewAsType(source, R.id.orderFinishCheckBarcode, "field 'orderFinishCheckBarcode'", ImageView.class);
    target.couponRecyclerView = finder.findRequiredViewAsType(source, R.id.couponRecyclerView, "field 'couponRecyclerView'", RecyclerView.class);
    target.orderFinishCoupon = finder.findRequiredViewAsType(source, R.id.orderFinishCoupon, "field 'orderFinishCoupon'", LinearLayout.class);
    // The class passed last decides the cast: if the layout declared a TextView under drug1Image,
    // binding would throw even though the id exists.
    target.drug1Image = finder.findRequiredViewAsType(source, R.id.drug1Image, "field 'drug1Image'", ImageView.class);
    target.drug2Image = finder.findRequiredViewAsType(source, R.id.drug2Image, "field 'drug2Image'", ImageView.class);
    target.drug3Image = finder.findRequiredViewAsType(source, R.id.drug3Image, "field 'drug3Image'", ImageView.class);
    target.number1 = finder.findRequiredViewAsType(source, R.id.number1, "field 'number1'", TextView.class);
    target.number2 = finder.findRequiredViewAsType(source, R.id.number2, "field 'number2'", TextView.class);
    target.yunfei = finder.findRequiredViewAsType(source, R.id.yunfei, "field 'yunfei'", TextView.class);
    target.heji = finder.findRequiredViewAsType(source, R.id.heji, "field 'heji'", TextView.class);
    target.yueText = finder.findRequiredViewAsType(source, R.id.yueText, "field 'yueText'", TextView.class);
    target.shengyu1 = finder.findRequiredViewAsType(source, R.id.shengyu1, "field 'shengyu1'", TextView.class);
    target.shengyu2 = finder.findRequiredViewAsType(source, R.id.shengyu2, "field 'shengyu2'", TextView.class);
    target.dikouText = finder.findRequiredViewAsType(source, R.id.dikouText, "field 'dikouText'", TextView.class);
    target.dikouImage = finder.findRequiredViewAsType(source, R.id.dikouImage, "field 'dikouImage'", ImageView.class);
    target.dikouLinear = finder.findRequiredViewAsType(source, R.id.dikouLinear, "field 'dikouLinear'", LinearLayout.class);
    target.computerName = finder.findRequiredViewAsType(source, R.id.computerName, "field 'computerName'", TextView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.location = finder.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.totalPrice = finder.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    target.youhui = finder.findRequiredViewAsType(source, R.id.youhui, "field 'youhui'", TextView.class);
    // drug1Rela to drug3Rela sit beside drug1Image to drug3Image; all six are required, so every
    // one of their ids must exist in the layout.
    target.drug1Rela = finder.findRequiredViewAsType(source, R.id.drug1Rela, "field 'drug1Rela'", RelativeLayout.class);
    target.drug2Rela = finder.findRequiredViewAsType(source, R.id.drug2Rela, "field 'drug2Rela'", RelativeLayout.class);
    target.drug3Rela = finder.findRequiredViewAsType(source, R.id.drug3Rela, "field 'drug3Rela'", RelativeLayout.class);
    target.drugLinear = finder.findRequiredViewAsType(source, R.id.drugLinear, "field 'drugLinear'", LinearLayout.class);
    target.yunfeiTipLinear = finder.findRequiredViewAsType(source, R.id.yunfeiTipLinear, "field 'yunfeiTipLinear'", LinearLayout.class);
    target.commitprice = finder.findRequiredViewAsType(source, R.id.commitprice, "field 'commitprice'", TextView.class);
    // editText is the only EditText and commit the only Button bound here; the others are layouts,
    // images, text views and the two RecyclerViews.
    target.editText = finder.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.commit = finder.findRequiredViewAsType(source, R.id.commit, "field 'commit'", Button.class);
    target.ll_all = finder.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.allAmount = finder.findRequiredViewAsType(source, R.id.allAmount, "field 'allAmount'", TextView.class);
    target.point = finder.findRequiredViewAsType(source, R.id.point, "field 'point'", TextView.class);
    target.ll_coupon = finder.findRequiredViewAsType(source, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
    target.couponValue = finder.findRequiredViewAsType(source, R.id.couponValue, "field 'couponValue'", TextView.class);
  }

  @Override public void unbind() {
    // target is read before super.unbind() because the superclass sets this.target to null; read
    // afterwards, it would be null and the assignments below would throw. If the bindings were
    // already cleared, super.unbind() throws IllegalStateException before any field here is
    // touched.
    T target = this.target;
    super.unbind();

    // Every field set in the constructor is nulled here, so the activity keeps no reference to the
    // old views; a field added to the constructor needs a matching line here.
    target.fapiaoLinear = null;
    target.choiceFapiaoText = null;
    target.recyclerView = null;
    target.orderFinishPay = null;
    target.orderFinishCheckBarcode = null;
    target.couponRecyclerView = null;
    target.orderFinishCoupon = null;
    target.drug1Image = null;
    target.drug2Image = null;
    target.drug3Image = null;
    target.number1 = null;
    target.number2 = null;
    target.yunfei = null;
    target.heji = null;
    target.yueText = null;
    target.shengyu1 = null;
    target.shengyu2 = null;
    target.dikouText = null;
    target.dikouImage = null;
    target.dikouLinear = null;
    target.computerName = null;
    target.name = null;
    target.phone = null;
    target.location = null;
    target.totalPrice = null;
    target.youhui = null;
    target.drug1Rela = null;
    target.drug2Rela = null;
    target.drug3Rela = null;
    target.drugLinear = null;
    target.yunfeiTipLinear = null;
    target.commitprice = null;
    target.editText = null;
    target.commit = null;
    target.ll_all = null;
    target.allAmount = null;
    target.point = null;
    target.ll_coupon = null;
    target.couponValue = null;
  }
}
