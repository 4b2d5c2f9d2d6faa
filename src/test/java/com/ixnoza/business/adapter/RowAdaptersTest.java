/*
 * Binds CertificateAdapter, CouponAdapter and InvalShoppingCarAdapter to lists Gson parses from
 * inline JSON, then checks the text and visibility of each bound row. bind hosts a RecyclerView in
 * a fresh Activity and lays it out tall so every row gets a holder. at reads a holder by position,
 * and rows turns a JSON array into a list. Taps are checked through the listeners the adapters
 * expose.
 */
package com.ixnoza.business.adapter;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixnoza.business.bean.CouponBean;
import com.ixnoza.business.bean.CertificateBean.DataBean.CertificatesListBean;
import com.ixnoza.business.bean.ShoppingBean.DataBean.InvalidShoppingTrolleyListBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

/** Certificate, coupon and invalid cart rows bound in a RecyclerView. */
public class RowAdaptersTest extends com.ixnoza.business.AppTestCase {
    private static RecyclerView bind(RecyclerView.Adapter<?> adapter) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        rv.measure(0, 0);
        // At 4000 pixels tall, every row in these short lists is bound at once. A shorter layout
        // could leave later positions without holders, and at would then return null.
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    @SuppressWarnings("unchecked")
    private static <H> H at(RecyclerView rv, int i) {
        return (H) rv.findViewHolderForAdapterPosition(i);
    }

    private static <T> List<T> rows(String json, Class<T[]> type) {
        // Arrays.asList returns a fixed-size list backed by the parsed array.
        return Arrays.asList(new Gson().fromJson(json, type));
    }

    @Test
    public void certificateRowFieldsAndTap() throws Exception {
        CertificateAdapter adapter = new CertificateAdapter(getApplication());
        CertificatesListBean[] tapped = {null};
        adapter.setOnGotoOrderDetailsListener(c -> tapped[0] = c);
        // Gson's fromJson parses leniently, so single quotes and unquoted keys are accepted. Row 0
        // is required, has an image and has 0 days left. Row 1 is optional with no image.
        adapter.setData(rows("[{certificateRequiredType:'Y',certificateName:'营业执照',img:'a.jpg',validity:1,validityType:1,laveDay:0},"
                + "{certificateRequiredType:'N',certificateName:'GSP证书',img:'',validity:3}]", CertificatesListBean[].class));
        RecyclerView rv = bind(adapter);
        CertificateAdapter.InflateViewHolder h = at(rv, 0);
        // A required row shows both the marker and the state label, while an optional row hides
        // both.
        assertTrue(shown(h.tv_xin) && shown(h.tv_state));
        assertEquals("营业执照 已上传 已过期", h.tv_name.getText() + " " + h.tv_upload.getText() + " " + h.tv_state.getText());
        h = at(rv, 1);
        assertFalse(shown(h.tv_xin) || shown(h.tv_state));
        assertEquals("未上传", h.tv_upload.getText().toString());
        h.itemView.performClick();
        assertEquals("GSP证书", tapped[0].getCertificateName());
    }

    @Test
    public void certificateValidityLabels() throws Exception {
        CertificateAdapter adapter = new CertificateAdapter(getApplication());
        // The replace inserts certificateRequiredType 'Y' into every row so each state label is
        // shown. In order, the expected labels cover: negative days, 30 days, 31 days,
        // validityType 2, validity 2 with an end date, and validity 2 without one.
        adapter.setData(rows(("[{validity:1,validityType:1,laveDay:-3},{validity:1,validityType:1,laveDay:30},"
                + "{validity:1,validityType:1,laveDay:31},{validity:1,validityType:2,laveDay:5},"
                + "{validity:2,validityType:1,laveDay:5,validityEnd:'2030-01-01'},{validity:2,validityType:1,laveDay:5}]").replace("{", "{certificateRequiredType:'Y',"),
                CertificatesListBean[].class));
        RecyclerView rv = bind(adapter);
        String[] want = {"已过期", "30天后过期", "正常情况", "正常情况", "5天后过期", "正常情况"};
        for (int i = 0; i < want.length; i++) assertEquals(want[i], ((CertificateAdapter.InflateViewHolder) at(rv, i)).tv_state.getText().toString());
    }

    @Test
    public void recycledCouponRowDropsTheSoldOutText() throws Exception {
        CouponAdapter adapter = new CouponAdapter(getApplication());
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
        // %d fills customerCount. With customerGetCount 1, a count of 0 gives the sold-out text
        // and a count of 2 gives the other label.
        String row = "[{type:1,usedAmount:5,withAmount:100,customerGetCount:1,customerCount:%d,validStartTime:'2026-01-01',validEndTime:'2026-02-01'}]";
        adapter.setData(Arrays.asList(gson.fromJson(String.format(row, 0), CouponBean.DataBean[].class)));
        RecyclerView rv = bind(adapter);
        assertEquals("领取完毕", ((CouponAdapter.InflateViewHolder) at(rv, 0)).take_coupon.getText().toString());
        // New data and a second layout rebind the same holder, and the sold-out text must not
        // carry over into it.
        adapter.setData(Arrays.asList(gson.fromJson(String.format(row, 2), CouponBean.DataBean[].class)));
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 4000);
        assertEquals("已领取", ((CouponAdapter.InflateViewHolder) at(rv, 0)).take_coupon.getText().toString());
    }

    @Test
    public void invalidCartRowFieldsAndTap() throws Exception {
        InvalShoppingCarAdapter adapter = new InvalShoppingCarAdapter(getApplication());
        String[] tapped = {null};
        adapter.setOnItemClickListner(id -> tapped[0] = id);
        // Row 0 fills every field with status 6. Row 1 has status 0 and only a common name, so its
        // name is just that and the status button is hidden.
        adapter.setData(rows("[{commodityId:'C4',drugImg:'',commodityStatus:6,drugName:'维C',drugCommonName:'维生素C泡腾片',specifications:'1g*10片',"
                + "manufacturer:'某药厂',dateExpiration:'2026-05-01',supplierName:'某医药公司',price:'22.00',mediumPackage:10,largePackage:100,"
                + "packageUnit:'盒',commodityNumber:20},{commodityId:'C9',commodityStatus:0,drugCommonName:'板蓝根颗粒'}]", InvalidShoppingTrolleyListBean[].class));
        RecyclerView rv = bind(adapter);
        InvalShoppingCarAdapter.InflateViewHolder h = at(rv, 0);
        assertTrue(shown(h.btn_type));
        // The expected string shows how fields combine: the two names joined by a space,
        // specification and manufacturer with a slash, medium, large and unit packaging with
        // slashes, and the count prefixed with x.
        assertEquals("已售空|维C 维生素C泡腾片|1g*10片/某药厂|2026-05-01|某医药公司|22.00|10/100/盒|x20", h.btn_type.getText() + "|" + h.name.getText() + "|"
                + h.guige.getText() + "|" + h.xiaoqi.getText() + "|" + h.computername.getText() + "|" + h.price1.getText() + "|"
                + h.baozhuangnumber.getText() + "|" + h.number.getText());
        h = at(rv, 1);
        assertFalse(shown(h.btn_type));
        assertEquals("板蓝根颗粒", h.name.getText().toString());
        // The listener receives the commodityId of the tapped row.
        h.itemView.performClick();
        assertEquals("C9", tapped[0]);
    }

    @Test
    public void invalidCartStatusLabels() throws Exception {
        InvalShoppingCarAdapter adapter = new InvalShoppingCarAdapter(getApplication());
        // Statuses 1 through 6 each show the button, and statuses 2, 4 and 5 share one label.
        adapter.setData(rows("[{commodityStatus:1},{commodityStatus:2},{commodityStatus:3},{commodityStatus:4},{commodityStatus:5},{commodityStatus:6}]",
                InvalidShoppingTrolleyListBean[].class));
        RecyclerView rv = bind(adapter);
        String[] want = {"未认证", "已下架", "超出经营范围", "已下架", "已下架", "已售空"};
        for (int i = 0; i < want.length; i++) {
            InvalShoppingCarAdapter.InflateViewHolder h = at(rv, i);
            assertEquals("true" + want[i], shown(h.btn_type) + "" + h.btn_type.getText());
        }
    }
}
