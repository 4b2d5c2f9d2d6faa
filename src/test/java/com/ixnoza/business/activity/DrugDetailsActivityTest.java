/*
 * Checks the drug details screen against the server: prices and info per commodity, activity tags,
 * status labels, cart quantity steps, the other-drugs strip and the service call. open starts the
 * screen with a commodityid extra and waits until the name is filled in. t reads a text, bg reads
 * the drawable resource a background was created from, and color lays out the strip and reads a
 * row's name colour. Because the activity-info answer is delayed, tests wait for a tag to show
 * before reading the prices it affects.
 */
package com.ixnoza.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixnoza.business.AppTestCase;
import com.ixnoza.business.MainActivity;
import com.ixnoza.business.R;
import com.ixnoza.business.bean.DrugDetailsBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

/** Drug details against the stand-in: commodity and activity info, status labels, cart, other drugs, service call. */
public class DrugDetailsActivityTest extends AppTestCase {
    /** The activity info answers after the details: the order in which the screen once showed the wrong price. */
    @BeforeClass
    public static void activityInfoAnswersLast() {
        // JUnit runs AppTestCase's BeforeClass first, so the server already exists here, and the
        // 300 ms delay then holds for every test in this class.
        server.delay("commodity/getCommodityActivityInfo", 300);
    }

    private static DrugDetailsActivity open(String id) throws Exception {
        DrugDetailsActivity a = start(DrugDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DrugDetailsActivity.class).putExtra("commodityid", id));
        // The name comes from the details answer; the activity info may still be pending, so
        // callers wait again for its tags.
        waitFor(() -> a.drugNameText.length() > 0);
        return a;
    }

    private static String t(TextView v) {
        return v.getText().toString();
    }

    private static int bg(TextView v) {
        // getCreatedFromResId gives the drawable resource id the background came from, which lets
        // tests compare it with R.drawable values.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private static int color(RecyclerView rv, int i) {
        // The strip is measured and placed in a fixed 2000 by 300 box so that its rows get view
        // holders; without a layout pass, findViewHolderForAdapterPosition would find none.
        rv.measure(0, 0);
        rv.layout(0, 0, 2000, 300);
        return ((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.inflate_other_drug_name)).getCurrentTextColor();
    }

    @Test
    public void showsCommodityAndActivityInfo() throws Exception {
        login("kangning01", "123456");
        DrugDetailsActivity a = open("C1");
        // Waiting for the flash-sale tag means the delayed activity info has been applied, so the
        // price read next is 9.90 against the 12.50 shown crossed out.
        waitFor(() -> shown(a.drugdetails_kill));
        assertEquals("联邦 阿莫西林胶囊", t(a.drugNameText));
        assertEquals("9.90", t(a.priceText));
        assertEquals("12.50/盒", t(a.priceDelText));
        assertEquals("￥12.50", t(a.lingshoujiaText));
        assertEquals("充足", t(a.kucunText));
        assertEquals("0.25g*24粒/珠海联邦制药", t(a.guigeText));
        assertEquals("10/100/盒", t(a.zhongbaozhuangText));
        assertEquals("国药准字H44021351", t(a.name9));
        assertEquals(R.drawable.recipe_type_r, bg(a.OTCText));
        assertTrue(shown(a.xBanner) && !shown(a.kongbaiImage));
        assertTrue(shown(a.updateNumberRelaKill) && !shown(a.enterShopping));
    }

    @Test
    public void activityTagsBlankImageAndSectionTabs() throws Exception {
        login("kangning01", "123456");
        DrugDetailsActivity a = open("C3");
        waitFor(() -> shown(a.drugdetails_gift));
        assertEquals("满赠", t(a.drugdetails_gift));
        assertEquals("满减", t(a.drugdetails_with_count));
        assertEquals("买10盒赠1盒", t(a.drugdetails_gift_rule));
        assertEquals("满100减10", t(a.drugdetails_with_rule));
        // C3 carries only the gift and amount-off activities, so the other three tags stay hidden.
        assertFalse(shown(a.drugdetails_with_quto) || shown(a.drugdetails_kill) || shown(a.drugdetails_spPrice));
        assertEquals("￥8.00", t(a.priceText));
        assertEquals(R.drawable.recipe_type_r, bg(a.OTCText));
        assertTrue(shown(a.kongbaiImage) && !shown(a.xBanner));
        int theme = a.getResources().getColor(R.color.themecolor), black = a.getResources().getColor(R.color.black);
        // Each section tab shows its own panel, hides the other two and takes the theme colour
        // while the others turn black; the clicks visit the tabs out of order, so a tab that fails
        // to reset would show.
        a.tvSpsms.performClick();
        assertTrue(shown(a.LLSpsms) && !shown(a.llSpcs) && !shown(a.llhdxq));
        assertEquals(theme, a.tvSpsms.getCurrentTextColor());
        assertEquals(black, a.tvSpcs.getCurrentTextColor());
        a.tvHdxq.performClick();
        assertTrue(shown(a.llhdxq) && !shown(a.LLSpsms) && !shown(a.llSpcs));
        assertEquals(theme, a.tvHdxq.getCurrentTextColor());
        assertEquals(black, a.tvSpsms.getCurrentTextColor());
        a.tvSpcs.performClick();
        assertTrue(shown(a.llSpcs) && !shown(a.llhdxq));
        assertEquals(theme, a.tvSpcs.getCurrentTextColor());
        assertEquals(black, a.tvHdxq.getCurrentTextColor());
        // C2 adds the special-price tag, whose price 13.80 replaces the normal one, and C5 adds
        // the rate-based rule tag.
        DrugDetailsActivity b = open("C2");
        waitFor(() -> shown(b.drugdetails_spPrice));
        assertEquals("13.80", t(b.priceText));
        DrugDetailsActivity c = open("C5");
        waitFor(() -> shown(c.drugdetails_with_quto));
        assertEquals("满200打9折", t(c.drugdetails_with_rule));
    }

    @Test
    public void noPurchaseLoggedOutOrNotAudited() throws Exception {
        // No login here, because AppTestCase clears the user before each test: the screen shows no
        // purchase rights and hides the price unit and the quantity controls.
        DrugDetailsActivity a = open("C1");
        waitFor(() -> shown(a.drugdetails_kill));
        assertEquals("无采购权限", t(a.priceText));
        assertTrue(shown(a.btn_type) && shown(a.enterShopping) && !shown(a.priceUnit) && !shown(a.updateNumberRelaKill));
        // The logged-out session also produces the login-expired toast.
        waitForToast("登录已失效，请重新登录");
        // This account is logged in and still gets the no-purchase view, so logging in alone does
        // not unlock buying.
        login("renhe01", "654321");
        DrugDetailsActivity b = open("C1");
        waitFor(() -> shown(b.drugdetails_kill));
        assertEquals("无采购权限", t(b.priceText));
        assertTrue(shown(b.btn_type) && shown(b.enterShopping) && !shown(b.priceUnit) && !shown(b.updateNumberRela));
        assertFalse(shown(b.updateNumberRelaKill));
    }

    @Test
    public void commodityStatusLabels() throws Exception {
        login("kangning01", "123456");
        DrugDetailsActivity a = open("C4");
        // C4 is sold out, so both the status button and the price field show the sold-out label
        // and stock reads 0.
        assertEquals("已售空", t(a.btn_type));
        assertEquals("已售空", t(a.priceText));
        assertEquals("0", t(a.kucunText));
        assertEquals(R.drawable.recipe_type_g, bg(a.OTCText));
        assertTrue(shown(a.btn_type) && shown(a.enterShopping) && !shown(a.updateNumberRela) && !shown(a.priceUnit));
        // showDataView is private, so it is reached by reflection to feed statuses 1 to 5 without
        // a server commodity for each.
        Method show = DrugDetailsActivity.class.getDeclaredMethod("showDataView", DrugDetailsBean.DataBean.class);
        show.setAccessible(true);
        String[] labels = {"未认证", "已下架", "超出经营范围", "已下架", "已下架"};
        for (int i = 1; i <= 5; i++) {
            // Gson reads leniently, so the unquoted keys and single quotes parse; status 3, for
            // example, gives the third label and the price text s3, and statuses 2, 4 and 5 share
            // one label.
            show.invoke(a, new Gson().fromJson("{commodityStatus:'" + i + "',commodityStatusStr:'s" + i
                    + "',recipeType:'',imgArr:[]}", DrugDetailsBean.DataBean.class));
            assertEquals(labels[i - 1], t(a.btn_type));
            assertEquals("s" + i, t(a.priceText));
        }
        // After these calls with an empty recipeType, the background is recipe_type_b, while C4
        // itself showed recipe_type_g.
        assertEquals(R.drawable.recipe_type_b, bg(a.OTCText));
    }

    @Test
    public void addsToCartAndCountsPerCustomer() throws Exception {
        login("kangning02", "123456");
        DrugDetailsActivity a = open("C3");
        // Adding starts at one package, 10 for C3, and the cart badge goes to 1 item.
        a.enterShopping.performClick();
        waitFor(() -> shown(a.updateNumberRela) && "1".equals(t(a.badgeView)));
        assertEquals("10", t(a.drugnumber));
        assertFalse(shown(a.enterShopping));
        a.gouwucheLinear.performClick();
        assertEquals(ShoppingCarActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        a.findViewById(R.id.title_right_image).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // Typing 25 and pressing Done rounds down to the package multiple 20; the badge is blanked
        // first, so the wait proves that a fresh update arrived.
        a.drugnumber.setText("25");
        a.badgeView.setText("");
        a.drugnumber.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("20", t(a.drugnumber));
        waitFor(() -> "1".equals(t(a.badgeView)));
        // Each minus step removes one package, 20 to 10 and then 10 to none, which removes the
        // item, brings back the add button and sets the badge to 0.
        a.deletebutton.performClick();
        waitFor(() -> "10".equals(t(a.drugnumber)));
        a.deletebutton.performClick();
        waitFor(() -> shown(a.enterShopping) && "0".equals(t(a.badgeView)));
        assertFalse(shown(a.updateNumberRela));
    }

    @Test
    public void quantityStepsByPackageAndTypedRoundsDown() throws Exception {
        login("kangning01", "123456");
        DrugDetailsActivity a = open("C2");
        a.enterShopping.performClick();
        // C2's package is 20, so adding starts at 20 and plus goes to 40.
        waitFor(() -> "20".equals(t(a.drugnumber)) && "1".equals(t(a.badgeView)));
        a.addButton.performClick();
        waitFor(() -> "40".equals(t(a.drugnumber)));
        // Each pair is a typed value and the value expected after Done: 55 rounds down to 40, and
        // 7, below one package, comes out as 20 rather than 0.
        for (String[] c : new String[][]{{"55", "40"}, {"7", "20"}}) {
            a.drugnumber.setText(c[0]);
            a.badgeView.setText("");
            a.drugnumber.onEditorAction(EditorInfo.IME_ACTION_DONE);
            assertEquals(c[1], t(a.drugnumber));
            waitFor(() -> "1".equals(t(a.badgeView)));
        }
        a.addButton.performClick();
        waitFor(() -> "40".equals(t(a.drugnumber)));
        a.deletebutton.performClick();
        waitFor(() -> "20".equals(t(a.drugnumber)));
        // With the field emptied, minus still ends with the item removed and the badge at 0.
        a.drugnumber.setText("");
        a.deletebutton.performClick();
        waitFor(() -> shown(a.enterShopping) && "0".equals(t(a.badgeView)));
    }

    @Test
    public void otherDrugTapOpensThatDrugAndStripHides() throws Exception {
        login("kangning01", "123456");
        DrugDetailsActivity a = open("C1");
        // Row 0 is the open drug, drawn in white, and row 1 is another drug, drawn in black; after
        // switching, the drug at row 1 is the white one.
        waitFor(() -> a.recyclerView.getAdapter() != null && a.recyclerView.getAdapter().getItemCount() == 2);
        assertEquals(Color.WHITE, color(a.recyclerView, 0));
        assertEquals(a.getResources().getColor(R.color.black), color(a.recyclerView, 1));
        a.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping another drug finishes this screen and records a start carrying that drug's
        // commodityid, which the test then opens itself.
        assertTrue(a.isFinishing());
        DrugDetailsActivity b = open(nextStarted(a).getStringExtra("commodityid"));
        RecyclerView rv = b.recyclerView;
        waitFor(() -> rv.getAdapter() != null && shown(b.drugdetails_spPrice));
        assertEquals("阿莫灵 阿莫西林胶囊", t(b.drugNameText));
        assertEquals("13.80", t(b.priceText));
        assertTrue(shown(b.enterShopping) && !shown(b.updateNumberRelaKill) && !shown(b.drugdetails_kill));
        assertEquals(Color.WHITE, color(rv, 1));
        b.enterShopping.performClick();
        waitFor(() -> "20".equals(t(b.drugnumber)) && "1".equals(t(b.badgeView)));
        b.deletebutton.performClick();
        waitFor(() -> shown(b.enterShopping) && "0".equals(t(b.badgeView)));
        DrugDetailsActivity c = open("C4");
        // For C4, both the strip and its container end up hidden.
        waitFor(() -> !shown(c.tongLinear) && !shown(c.recyclerView));
    }

    @Test
    public void serviceCallDialsShippedNumber() throws Exception {
        login("kangning01", "123456");
        DrugDetailsActivity a = open("C3");
        // The number comes from the kefuphone string resource, so the dialog and the dial intent
        // are checked against whatever the app ships.
        String number = a.getString(R.string.kefuphone);
        a.kefuLinear.performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(number, shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs any main-thread work queued by the button before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = nextStarted(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getDataString());
    }
}
