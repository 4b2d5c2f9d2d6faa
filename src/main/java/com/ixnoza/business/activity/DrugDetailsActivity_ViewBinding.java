/*
 * Connects DrugDetailsActivity's fields to views in its layout. The constructor looks up each
 * field's view by id and casts it to the field's declared type, and unbind sets each field back to
 * null. The parent TitleBarActivity binding handles the inherited fields first, in both
 * directions. Every lookup is required, so the layout must contain all of these ids with matching
 * view types, or binding fails before any field is used. Adding a bound field means adding both a
 * lookup here and a matching null assignment in unbind.
 */
package com.ixnoza.business.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.ixnoza.business.R;
import com.ixnoza.business.widget.BadgeView;
import com.ixnoza.business.widget.ObservableScrollView;
import com.stx.xhb.xbanner.XBanner;

public class DrugDetailsActivity_ViewBinding<T extends DrugDetailsActivity> extends TitleBarActivity_ViewBinding<T> {
  public DrugDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    // The parent binding runs first, so the inherited fields are set before this class assigns its
    // own.
    super(target, finder, source);

    // Each call pairs a layout id with a field. The quoted text appears only in the exception
    // thrown when the view is missing or is not an ObservableScrollView, so a renamed field or id
    // should be updated in both places.
    target.observableScrollView = finder.findRequiredViewAsType(source, R.id.drugdetails_scrollview, "field 'observableScrollView'", ObservableScrollView.class);
    target.xBanner = finder.findRequiredViewAsType(source, R.id.drugdetails_banner, "field 'xBanner'", XBanner.class);
    // Field names and ids do not always match: kongImage reads drugdetails_kong and kongbaiImage
    // reads drugdetails_image_null. When tracing a view, search by id rather than by field name.
    target.btn_type = finder.findRequiredViewAsType(source, R.id.btn_type, "field 'btn_type'", Button.class);
    target.kongImage = finder.findRequiredViewAsType(source, R.id.drugdetails_kong, "field 'kongImage'", ImageView.class);
    target.xiajiaImage = finder.findRequiredViewAsType(source, R.id.drugdetails_xiajia, "field 'xiajiaImage'", ImageView.class);
    target.kongbaiImage = finder.findRequiredViewAsType(source, R.id.drugdetails_image_null, "field 'kongbaiImage'", ImageView.class);
    target.guanzhuImage = finder.findRequiredViewAsType(source, R.id.drugdetails_guanzhu_image, "field 'guanzhuImage'", ImageView.class);
    target.guanzhuText = finder.findRequiredViewAsType(source, R.id.drugdetails_guanzhu_text, "field 'guanzhuText'", TextView.class);
    target.priceText = finder.findRequiredViewAsType(source, R.id.drugdetails_price, "field 'priceText'", TextView.class);
    target.priceDelText = finder.findRequiredViewAsType(source, R.id.drugdetails_price_del, "field 'priceDelText'", TextView.class);
    target.priceUnit = finder.findRequiredViewAsType(source, R.id.drugdetails_price_unit, "field 'priceUnit'", TextView.class);
    target.manjian1 = finder.findRequiredViewAsType(source, R.id.drugdetails_manjian1, "field 'manjian1'", TextView.class);
    target.manjian2 = finder.findRequiredViewAsType(source, R.id.drugdetails_manjian2, "field 'manjian2'", TextView.class);
    target.lingquanLinear = finder.findRequiredViewAsType(source, R.id.drugdetails_lingquan, "field 'lingquanLinear'", LinearLayout.class);
    target.tongLinear = finder.findRequiredViewAsType(source, R.id.drugdetails_tong, "field 'tongLinear'", LinearLayout.class);
    target.drugNameText = finder.findRequiredViewAsType(source, R.id.drugdetails_name, "field 'drugNameText'", TextView.class);
    // OTCText keeps its uppercase start, which must match the activity field exactly.
    target.OTCText = finder.findRequiredViewAsType(source, R.id.drugdetails_otc, "field 'OTCText'", TextView.class);
    target.kucunText = finder.findRequiredViewAsType(source, R.id.drugdetails_kucun, "field 'kucunText'", TextView.class);
    target.guigeText = finder.findRequiredViewAsType(source, R.id.drugdetails_guige, "field 'guigeText'", TextView.class);
    target.xiaoqiText = finder.findRequiredViewAsType(source, R.id.drugdetails_xiaoqi, "field 'xiaoqiText'", TextView.class);
    target.lingshoujiaText = finder.findRequiredViewAsType(source, R.id.drugdetails_lingshoujia, "field 'lingshoujiaText'", TextView.class);
    target.maolilvText = finder.findRequiredViewAsType(source, R.id.drugdetails_maolilv, "field 'maolilvText'", TextView.class);
    target.zhongbaozhuangText = finder.findRequiredViewAsType(source, R.id.drugdetails_zhongbaozhuang, "field 'zhongbaozhuangText'", TextView.class);
    target.kechailingText = finder.findRequiredViewAsType(source, R.id.drugdetails_kechailing, "field 'kechailingText'", TextView.class);
    target.jianzhuangText = finder.findRequiredViewAsType(source, R.id.drugdetails_jianzhuang, "field 'jianzhuangText'", TextView.class);
    target.gongyingshangText = finder.findRequiredViewAsType(source, R.id.drugdetails_gongyingshang, "field 'gongyingshangText'", TextView.class);
    // Only the reference to drugdetails_record_recycleview is stored here; the RecyclerView's
    // adapter and layout manager are not set in this class.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.drugdetails_record_recycleview, "field 'recyclerView'", RecyclerView.class);
    // BadgeView is a project widget; the checked cast accepts that class or any subclass declared
    // in the layout.
    target.badgeView = finder.findRequiredViewAsType(source, R.id.drugdetails_number, "field 'badgeView'", BadgeView.class);
    target.kefuLinear = finder.findRequiredViewAsType(source, R.id.drugdetails_kefu, "field 'kefuLinear'", LinearLayout.class);
    target.canshuRela = finder.findRequiredViewAsType(source, R.id.drugdetails_canshu, "field 'canshuRela'", RelativeLayout.class);
    // These three TextViews use ids without the drugdetails_ prefix (tv_spcs, tv_spsms, tv_hdxq),
    // as do the LinearLayouts at ll_spsms, ll_spcs and ll_hdxq further down.
    target.tvSpcs = finder.findRequiredViewAsType(source, R.id.tv_spcs, "field 'tvSpcs'", TextView.class);
    target.tvSpsms = finder.findRequiredViewAsType(source, R.id.tv_spsms, "field 'tvSpsms'", TextView.class);
    target.tvHdxq = finder.findRequiredViewAsType(source, R.id.tv_hdxq, "field 'tvHdxq'", TextView.class);
    // name0 through name16 map one-to-one onto drugdetails_name0 to drugdetails_name16, and
    // name6_1 is bound to its own id between name5 and name6. The order of the lookups has no
    // effect on the result.
    target.name0 = finder.findRequiredViewAsType(source, R.id.drugdetails_name0, "field 'name0'", TextView.class);
    target.name1 = finder.findRequiredViewAsType(source, R.id.drugdetails_name1, "field 'name1'", TextView.class);
    target.name2 = finder.findRequiredViewAsType(source, R.id.drugdetails_name2, "field 'name2'", TextView.class);
    target.name3 = finder.findRequiredViewAsType(source, R.id.drugdetails_name3, "field 'name3'", TextView.class);
    target.name4 = finder.findRequiredViewAsType(source, R.id.drugdetails_name4, "field 'name4'", TextView.class);
    target.name5 = finder.findRequiredViewAsType(source, R.id.drugdetails_name5, "field 'name5'", TextView.class);
    target.name6_1 = finder.findRequiredViewAsType(source, R.id.drugdetails_name6_1, "field 'name6_1'", TextView.class);
    target.name6 = finder.findRequiredViewAsType(source, R.id.drugdetails_name6, "field 'name6'", TextView.class);
    target.name7 = finder.findRequiredViewAsType(source, R.id.drugdetails_name7, "field 'name7'", TextView.class);
    target.name8 = finder.findRequiredViewAsType(source, R.id.drugdetails_name8, "field 'name8'", TextView.class);
    target.name9 = finder.findRequiredViewAsType(source, R.id.drugdetails_name9, "field 'name9'", TextView.class);
    target.name10 = finder.findRequiredViewAsType(source, R.id.drugdetails_name10, "field 'name10'", TextView.class);
    target.name11 = finder.findRequiredViewAsType(source, R.id.drugdetails_name11, "field 'name11'", TextView.class);
    target.name12 = finder.findRequiredViewAsType(source, R.id.drugdetails_name12, "field 'name12'", TextView.class);
    target.name13 = finder.findRequiredViewAsType(source, R.id.drugdetails_name13, "field 'name13'", TextView.class);
    target.name14 = finder.findRequiredViewAsType(source, R.id.drugdetails_name14, "field 'name14'", TextView.class);
    target.name15 = finder.findRequiredViewAsType(source, R.id.drugdetails_name15, "field 'name15'", TextView.class);
    target.name16 = finder.findRequiredViewAsType(source, R.id.drugdetails_name16, "field 'name16'", TextView.class);
    target.gouwucheLinear = finder.findRequiredViewAsType(source, R.id.drugdetails_gouwuche, "field 'gouwucheLinear'", LinearLayout.class);
    // Capitalisation varies (LLSpsms, llSpcs, llhdxq), and the activity must use these exact
    // names.
    target.LLSpsms = finder.findRequiredViewAsType(source, R.id.ll_spsms, "field 'LLSpsms'", LinearLayout.class);
    target.llSpcs = finder.findRequiredViewAsType(source, R.id.ll_spcs, "field 'llSpcs'", LinearLayout.class);
    target.llhdxq = finder.findRequiredViewAsType(source, R.id.ll_hdxq, "field 'llhdxq'", LinearLayout.class);
    // The quantity controls come in two parallel sets, one plain and one with the Kill suffix.
    // Each set has a container, two ImageButtons, an EditText and a Button, bound from matching
    // ids, with _kill on the second set. The containers differ in type: RelativeLayout for the
    // plain set and LinearLayout for the Kill set. Changing either container's tag in the layout
    // therefore requires changing its field type too.
    target.updateNumberRela = finder.findRequiredViewAsType(source, R.id.drugdetails_update, "field 'updateNumberRela'", RelativeLayout.class);
    target.deletebutton = finder.findRequiredViewAsType(source, R.id.drugdetails_delete, "field 'deletebutton'", ImageButton.class);
    target.addButton = finder.findRequiredViewAsType(source, R.id.drugdetails_add, "field 'addButton'", ImageButton.class);
    target.drugnumber = finder.findRequiredViewAsType(source, R.id.drugdetails_drugnumber, "field 'drugnumber'", EditText.class);
    target.updateNumberRelaKill = finder.findRequiredViewAsType(source, R.id.drugdetails_update_kill, "field 'updateNumberRelaKill'", LinearLayout.class);
    target.deletebuttonKill = finder.findRequiredViewAsType(source, R.id.drugdetails_delete_kill, "field 'deletebuttonKill'", ImageButton.class);
    target.addButtonKill = finder.findRequiredViewAsType(source, R.id.drugdetails_add_kill, "field 'addButtonKill'", ImageButton.class);
    target.drugnumberKill = finder.findRequiredViewAsType(source, R.id.drugdetails_drugnumber_kill, "field 'drugnumberKill'", EditText.class);
    // Both buttons must exist in the layout, because each lookup is required.
    target.enterShopping = finder.findRequiredViewAsType(source, R.id.drugdetails_entershopping, "field 'enterShopping'", Button.class);
    target.enterShoppingKill = finder.findRequiredViewAsType(source, R.id.drugdetails_entershopping_kill, "field 'enterShoppingKill'", Button.class);
    // The remaining TextViews use their ids as field names, so they are the easiest to trace.
    target.drugdetails_spPrice = finder.findRequiredViewAsType(source, R.id.drugdetails_spPrice, "field 'drugdetails_spPrice'", TextView.class);
    target.drugdetails_kill = finder.findRequiredViewAsType(source, R.id.drugdetails_kill, "field 'drugdetails_kill'", TextView.class);
    target.drugdetails_gift = finder.findRequiredViewAsType(source, R.id.drugdetails_gift, "field 'drugdetails_gift'", TextView.class);
    target.drugdetails_with_count = finder.findRequiredViewAsType(source, R.id.drugdetails_with_count, "field 'drugdetails_with_count'", TextView.class);
    target.drugdetails_with_quto = finder.findRequiredViewAsType(source, R.id.drugdetails_with_quto, "field 'drugdetails_with_quto'", TextView.class);
    target.drugdetails_gift_rule = finder.findRequiredViewAsType(source, R.id.drugdetails_gift_rule, "field 'drugdetails_gift_rule'", TextView.class);
    target.drugdetails_with_rule = finder.findRequiredViewAsType(source, R.id.drugdetails_with_rule, "field 'drugdetails_with_rule'", TextView.class);
  }

  @Override
  public void unbind() {
    // The nulls below go through this local, which was read before super.unbind() in case the
    // parent clears its own target reference.
    T target = this.target;
    super.unbind();

    // After unbind, any activity code that still touches these fields reads null, so callbacks
    // that can run after unbind need a null check.
    target.observableScrollView = null;
    target.xBanner = null;
    target.btn_type = null;
    target.kongImage = null;
    target.xiajiaImage = null;
    target.kongbaiImage = null;
    target.guanzhuImage = null;
    target.guanzhuText = null;
    target.priceText = null;
    target.priceDelText = null;
    target.priceUnit = null;
    target.manjian1 = null;
    target.manjian2 = null;
    target.lingquanLinear = null;
    target.tongLinear = null;
    target.drugNameText = null;
    target.OTCText = null;
    target.kucunText = null;
    target.guigeText = null;
    target.xiaoqiText = null;
    target.lingshoujiaText = null;
    target.maolilvText = null;
    target.zhongbaozhuangText = null;
    target.kechailingText = null;
    target.jianzhuangText = null;
    target.gongyingshangText = null;
    target.recyclerView = null;
    target.badgeView = null;
    target.kefuLinear = null;
    target.canshuRela = null;
    target.tvSpcs = null;
    target.tvSpsms = null;
    target.tvHdxq = null;
    // Fields are cleared in the same order they are bound, which makes it easy to check that every
    // lookup above has a matching null here.
    target.name0 = null;
    target.name1 = null;
    target.name2 = null;
    target.name3 = null;
    target.name4 = null;
    target.name5 = null;
    target.name6_1 = null;
    target.name6 = null;
    target.name7 = null;
    target.name8 = null;
    target.name9 = null;
    target.name10 = null;
    target.name11 = null;
    target.name12 = null;
    target.name13 = null;
    target.name14 = null;
    target.name15 = null;
    target.name16 = null;
    target.gouwucheLinear = null;
    target.LLSpsms = null;
    target.llSpcs = null;
    target.llhdxq = null;
    // Both quantity sets are released, the Kill set included.
    target.updateNumberRela = null;
    target.deletebutton = null;
    target.addButton = null;
    target.drugnumber = null;
    target.updateNumberRelaKill = null;
    target.deletebuttonKill = null;
    target.addButtonKill = null;
    target.drugnumberKill = null;
    target.enterShopping = null;
    target.enterShoppingKill = null;
    target.drugdetails_spPrice = null;
    target.drugdetails_kill = null;
    target.drugdetails_gift = null;
    target.drugdetails_with_count = null;
    target.drugdetails_with_quto = null;
    target.drugdetails_gift_rule = null;
    // The last field bound is also the last one cleared, which ends the one-to-one match with the
    // constructor.
    target.drugdetails_with_rule = null;
  }
}
