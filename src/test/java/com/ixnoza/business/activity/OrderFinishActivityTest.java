/*
 * Builds order/affirm replies from the server and drives OrderFinishActivity on them. affirm logs
 * in, adds a commodity to the cart, then requests order/affirm with the cart line id from that
 * reply and returns the JSON. open passes that JSON as the alldata extra. Tests read the bound
 * labels, tap pay-type and coupon rows after forcing a layout, toggle the balance deduction,
 * round-trip FapiaoActivity results and submit. Each submit compares the payable shown with the
 * balance the server stored for the order. The last two tests feed generated QR bitmaps to the
 * long-press handler and to parsePic.
 */
package com.ixnoza.business.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixnoza.business.AppTestCase;
import com.ixnoza.business.R;
import com.ixnoza.business.bean.DrugShoppingKillBean;
import com.ixnoza.business.internet.ApiModel;
import com.ixnoza.business.internet.OkHttps;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;

/** The order confirmation on the stand-in's order/affirm data. */
public class OrderFinishActivityTest extends AppTestCase {
    private static String affirm(String account, String id, int qty) throws Exception {
        // Accounts whose names start with renhe use a different password from the others.
        login(account, account.startsWith("renhe") ? "654321" : "123456");
        String[] r = new String[1];
        // The requests are chained because order/affirm needs the shoppingTrolleyId parsed from
        // the add reply. Only the inner success callback sets r, so the wait below ends only once
        // both requests have succeeded.
        new OkHttps().put("shoppingTrolley/add", ApiModel.addShopping(id, qty + ""), new Callback() {
            public void succeed(String json) {
                String line = new Gson().fromJson(json, DrugShoppingKillBean.class).getShoppingTrolleyId();
                new OkHttps().put("order/affirm", ApiModel.getKillOrder(line, "0"), new Callback() {
                    public void succeed(String json) {
                        r[0] = json;
                    }
                });
            }
        });
        waitFor(() -> r[0] != null);
        return r[0];
    }

    private static OrderFinishActivity open(String json) {
        // The cart id list extra is a fixed value, and the figures the screen shows are read from
        // the alldata JSON.
        return start(OrderFinishActivity.class, new Intent().putExtra("shoppingTrolleyIdList", "T").putExtra("alldata", json));
    }

    private static OrderFinishActivity open(String account, String id, int qty) throws Exception {
        return open(affirm(account, id, qty));
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    private static View row(RecyclerView list, int i) {
        // RecyclerView creates no view holders until it is measured and laid out. Laying it out
        // 480 wide at its measured height binds the rows, so findViewHolderForAdapterPosition
        // returns a holder for position i.
        list.measure(0, 0);
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static void pick(OrderFinishActivity a, int i) {
        row(a.couponRecyclerView, i).findViewById(R.id.inflate_coupon_button).performClick();
    }

    /** Submits the order: the payable shown, then the balance that order/create stored. */
    private static String submit(OrderFinishActivity a) throws Exception {
        // The trailing space joins the shown payable to the stored balance. This gives for example
        // "271.50 47.50", or "109.00 " when the stored balance is an empty string.
        String shown = text(a.commitprice) + " ";
        a.commit.performClick();
        Intent[] i = new Intent[1];
        waitFor(() -> (i[0] = nextStarted(a)) != null);
        return shown + server.order(i[0].getStringExtra("orderid")).getString("balance");
    }

    private static Intent fapiao(Intent request, int kind) throws Exception {
        FapiaoActivity f = start(FapiaoActivity.class, request);
        f.findViewById(kind).performClick();
        waitFor(f::isFinishing);
        // The invoice screen must finish with result code 294, and its result intent carries
        // fileindex and fileid.
        assertEquals(294, shadowOf(f).getResultCode());
        return shadowOf(f).getResultIntent();
    }

    private static Bitmap qr(String content) throws Exception {
        // Encodes the content into a 200x200 module matrix and paints each module black or white
        // into an ARGB bitmap, giving an image the activity can decode.
        BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        return b;
    }

    @Test
    public void showsTheOrder() throws Exception {
        OrderFinishActivity a = open("kangning01", "C3", 10);
        assertEquals("康宁大药房", text(a.computerName));
        assertEquals("张康宁 13812345678 杭州市西湖区文三路100号", text(a.name) + " " + text(a.phone) + " " + text(a.location));
        assertEquals("1种商品 共10件", text(a.number1) + " " + text(a.number2));
        assertTrue(shown(a.drug1Rela) && !shown(a.drug2Rela) && !shown(a.point));
        // Goods of 80.00 plus 10.00 freight make 90.00 payable. The 350.00 balance covers all of
        // it, so the deduction text offers the full 90.00.
        assertEquals("￥80.00 ￥10.00 ￥90.00 90.00 350.00", text(a.totalPrice) + " " + text(a.yunfei) + " " + text(a.heji) + " " + text(a.commitprice) + " " + text(a.yueText));
        assertTrue(shown(a.yunfeiTipLinear) && !shown(a.ll_all) && !shown(a.ll_coupon));
        assertEquals("可以使用并抵扣90.00元", text(a.dikouText));
        assertEquals(4, a.recyclerView.getAdapter().getItemCount());
        assertEquals("在线支付", text(row(a.recyclerView, 0).findViewById(R.id.inflate_pay_name)));
        assertEquals("满200打9.5折", text(row(a.couponRecyclerView, 0).findViewById(R.id.inflate_coupon_name)));
        a.drugLinear.performClick();
        ShadowAlertDialog d = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("1种商品,共10件", d.getTitle().toString());
        assertTrue(d.getMessage().toString().contains("板蓝根颗粒 x10"));
    }

    @Test
    public void showsMoreMarkAndActivityDiscount() throws Exception {
        JSONObject o = JSON.parseObject(affirm("kangning02", "C3", 20));
        JSONObject d = o.getJSONObject("data");
        // Appending three copies of the first entry gives a four-entry list, which is what the
        // more mark is checked against.
        d.getJSONArray("list").addAll(Collections.nCopies(3, d.getJSONArray("list").get(0)));
        OrderFinishActivity a = open(o.toJSONString());
        assertTrue(shown(a.point) && shown(a.ll_all) && !shown(a.orderFinishCoupon));
        assertEquals("-￥10.00 ￥160.00 160.00", text(a.allAmount) + " " + text(a.heji) + " " + text(a.commitprice));
    }

    @Test
    public void payTypesAndBalanceDeduction() throws Exception {
        OrderFinishActivity a = open("renhe01", "C3", 10);
        assertTrue(shown(a.dikouLinear) && !shown(a.orderFinishPay));
        // The balance here is 20.00 against 90.00. Ticking subtracts all of it, giving 70.00, and
        // unticking restores 90.00 with the offer text.
        a.dikouImage.performClick();
        assertEquals("70.00 已使用并抵扣20.00元", text(a.commitprice) + " " + text(a.dikouText));
        a.dikouImage.performClick();
        assertEquals("90.00 可以使用并抵扣20.00元", text(a.commitprice) + " " + text(a.dikouText));
        // Row 1 is a pay type that shows the orderFinishPay panel, keeps the deduction row and
        // sets its check mark. Row 0 hides the panel again.
        row(a.recyclerView, 1).performClick();
        assertTrue(shown(a.orderFinishPay) && shown(a.dikouLinear));
        assertEquals(R.mipmap.check, shadowOf(row(a.recyclerView, 1).findViewById(R.id.inflate_pay_check).getBackground()).getCreatedFromResId());
        row(a.recyclerView, 0).performClick();
        assertFalse(shown(a.orderFinishPay));
    }

    @Test
    public void offlinePayHidesTheDeduction() throws Exception {
        OrderFinishActivity a = open("renhe01", "C1", 10);
        // Row 2 hides both the deduction and the pay panel. A tap on the tick is then refused with
        // a toast, and the payable stays at 109.00.
        row(a.recyclerView, 2).performClick();
        assertFalse(shown(a.dikouLinear) || shown(a.orderFinishPay));
        a.dikouImage.performClick();
        assertEquals("支付方式为线下电汇，不可选中余额抵扣！", ShadowToast.getTextOfLatestToast());
        assertEquals("109.00", text(a.commitprice));
    }

    @Test
    public void payTypeChangeUnticksTheDeduction() throws Exception {
        OrderFinishActivity a = open("jiankang01", "C1", 10);
        // Changing the pay type after ticking unticks the deduction. The order therefore goes out
        // at 109.00 with an empty stored balance, and the label returns to the offer text.
        a.dikouImage.performClick();
        row(a.recyclerView, 1).performClick();
        assertEquals("109.00 ", submit(a));
        assertTrue(text(a.dikouText).startsWith("可以使用"));
    }

    @Test
    public void couponUnticksTheDeduction() throws Exception {
        OrderFinishActivity a = open("jiankang01", "C3", 20);
        a.dikouImage.performClick();
        // Picking a coupon likewise unticks a deduction ticked earlier, so 155.00 is submitted
        // with no balance stored.
        pick(a, 0);
        waitFor(() -> shown(a.ll_coupon));
        assertEquals("155.00 ", submit(a));
        assertTrue(text(a.dikouText).startsWith("可以使用"));
    }

    @Test
    public void theDeductionShownIsSent() throws Exception {
        OrderFinishActivity a = open("jiankang01", "C5", 20);
        pick(a, 0);
        waitFor(() -> shown(a.ll_coupon));
        // With the coupon picked first, the deduction is ticked on top of the 36.00 activity
        // discount and the 5.00 coupon. The 47.50 shown must equal the balance order/create
        // stored, leaving 271.50 to pay.
        a.dikouImage.performClick();
        assertEquals("-￥36.00 -￥5.00 已使用并抵扣47.50元", text(a.allAmount) + " " + text(a.couponValue) + " " + text(a.dikouText));
        assertEquals("271.50 47.50", submit(a));
    }

    @Test
    public void couponUnderItsThresholdIsRefused() throws Exception {
        OrderFinishActivity a = open("kangning01", "C5", 10);
        // This order is below the coupon's threshold. Picking it toasts, and submitting anyway is
        // refused with a second toast, with no coupon row shown and nothing started.
        pick(a, 0);
        waitForToast("未达到使用金额");
        a.commit.performClick();
        waitForToast("优惠券不可用");
        assertFalse(shown(a.ll_coupon));
        assertNull(nextStarted(a));
    }

    @Test
    public void couponRulesAndReplacement() throws Exception {
        login("renhe01", "654321");
        // Claims CP1 and CP4 for this account, one request at a time, before the order is opened,
        // so both appear in its coupon list.
        for (String c : new String[]{"CP1", "CP4"}) {
            boolean[] ok = {false};
            new OkHttps().put("coupon/getCustomerCoupon", new HashMap<>(Collections.singletonMap("couponId", c)), new Callback() {
                public void succeed(String json) {
                    ok[0] = true;
                }
            });
            waitFor(() -> ok[0]);
        }
        OrderFinishActivity a = open("renhe01", "C2", 20);
        assertFalse(shown(a.yunfeiTipLinear));
        pick(a, 0);
        // The payable is recomputed asynchronously after a pick, so the test waits for the figure.
        // The second coupon replaces the first rather than stacking: 300.00 less 5.00 gives
        // 295.00, and 300.00 less 36.00 gives 264.00.
        waitFor(() -> text(a.commitprice).equals("295.00"));
        assertEquals("-￥5.00", text(a.couponValue));
        pick(a, 1);
        waitFor(() -> text(a.commitprice).equals("264.00"));
        assertEquals("-￥36.00 ￥264.00", text(a.couponValue) + " " + text(a.heji));
    }

    @Test
    public void invoiceChosenInFapiao() throws Exception {
        OrderFinishActivity a = open("kangning02", "C2", 20);
        assertEquals("电子普通发票", text(a.choiceFapiaoText));
        a.fapiaoLinear.performClick();
        // Reading getNextStartedActivityForResult confirms the invoice screen was started for a
        // result, with ischoice set.
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(FapiaoActivity.class.getName(), request.getComponent().getClassName());
        assertTrue(request.getBooleanExtra("ischoice", false));
        Intent result = fapiao(request, R.id.fapiao_2);
        assertEquals("2 202", result.getStringExtra("fileindex") + " " + result.getStringExtra("fileid"));
        // Feeding the result back with code 294 updates the label from the returned fileindex.
        shadowOf(a).receiveResult(request, 294, result);
        assertEquals("专用发票", text(a.choiceFapiaoText));
    }

    @Test
    public void invoiceLabelForEachKind() throws Exception {
        OrderFinishActivity a = open("renhe01", "C5", 10);
        a.fapiaoLinear.performClick();
        Intent request = nextStarted(a);
        // The third option returns an empty fileid and the no-invoice label. The first option
        // returns this store's fileid 301 and the electronic common label.
        Intent none = fapiao(request, R.id.fapiao_3);
        assertEquals("", none.getStringExtra("fileid"));
        shadowOf(a).receiveResult(request, 294, none);
        assertEquals("不需要发票", text(a.choiceFapiaoText));
        Intent common = fapiao(request, R.id.fapiao_1);
        assertEquals("301", common.getStringExtra("fileid"));
        shadowOf(a).receiveResult(request, 294, common);
        assertEquals("电子普通发票", text(a.choiceFapiaoText));
        // This store offers no second kind, so tapping it toasts and the screen stays open.
        FapiaoActivity f = start(FapiaoActivity.class, request);
        f.findViewById(R.id.fapiao_2).performClick();
        waitForToast("暂无该类发票");
        assertFalse(f.isFinishing());
    }

    @Test
    public void submitCreatesTheOrder() throws Exception {
        OrderFinishActivity a = open("kangning02", "C1", 10);
        a.editText.setText("周五前送达");
        // Five characters typed show a counter of 5 out of 200.
        assertEquals("5/200个字", text(a.shengyu1) + text(a.shengyu2));
        a.commit.performClick();
        // The wait dialog shows while order/create runs. It is dismissed by the time
        // CommitOrderActivity is started with an order id beginning with D.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        Intent[] i = new Intent[1];
        waitFor(() -> (i[0] = nextStarted(a)) != null);
        assertFalse(wait.isShowing());
        assertTrue(i[0].getStringExtra("orderid").startsWith("D"));
        CommitOrderActivity c = start(CommitOrderActivity.class, i[0]);
        // A cancelled result leaves the confirmation open, while the result code
        // CommitOrderActivity set makes it finish.
        shadowOf(a).receiveResult(i[0], Activity.RESULT_CANCELED, null);
        assertFalse(a.isFinishing());
        shadowOf(a).receiveResult(i[0], shadowOf(c).getResultCode(), null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void longPressOpensAlipayWithTheQr() throws Exception {
        OrderFinishActivity a = open("kangning01", "C1", 10);
        // Sets a QR bitmap as the barcode background, which the long-press handler decodes.
        a.orderFinishCheckBarcode.setBackground(new BitmapDrawable(a.getResources(), qr("https://qr.alipay.com/fkx1")));
        a.orderFinishCheckBarcode.performLongClick();
        Intent i = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // The decoded text is URL-encoded into the qrcode parameter of the alipayqr link.
        assertEquals("alipayqr://platformapi/startapp?saId=10000007&qrcode=https%3A%2F%2Fqr.alipay.com%2Ffkx1", i.getDataString());
        // With checkActivities on, starting an intent that nothing resolves fails, so the second
        // long press takes the not-installed branch and toasts.
        shadowOf(a.getApplication()).checkActivities(true);
        a.orderFinishCheckBarcode.performLongClick();
        assertEquals("未安装支付宝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void parsePicReadsOnlyAQr() throws Exception {
        OrderFinishActivity a = open("kangning01", "C2", 20);
        // parsePic returns the decoded result for a QR and null for a blank bitmap. A long press
        // without a QR background toasts that null and starts nothing.
        assertEquals("pay-123", a.parsePic(qr("pay-123")).getText());
        assertNull(a.parsePic(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        a.orderFinishCheckBarcode.performLongClick();
        assertEquals("解析结果：null", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(a));
    }
}
