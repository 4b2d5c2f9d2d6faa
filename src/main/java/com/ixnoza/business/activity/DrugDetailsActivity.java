/*
 * Shows one product's detail screen for the id passed in the "commodityid" extra, and drives cart
 * and flash-sale ordering from it. Startup first requests the product's promotion info, which sets
 * the flash-sale and special-price fields, and only from that request's success callback requests
 * the product details, so showDataView can read those fields when it picks the price and the
 * controls. A separate request fills a horizontal list of related products; tapping one opens a
 * fresh instance of this screen and closes the current one. Normal cart changes go through
 * updateNumber, which posts UpdateShoppingCarEvent and refreshes the cart badge. A flash-sale
 * purchase runs checkKill, then addShoppingKill, then AffirmKillOrder, which opens the order
 * result screen.
 */
package com.ixnoza.business.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.ixnoza.business.MainActivity;
import com.ixnoza.business.R;
import com.ixnoza.business.adapter.OtherDrugAdapter;
import com.ixnoza.business.bean.AddShoppingBean;
import com.ixnoza.business.bean.DrugActivityDetailsBean;
import com.ixnoza.business.bean.DrugCheckKillBean;
import com.ixnoza.business.bean.DrugDetailsBean;
import com.ixnoza.business.bean.DrugShoppingKillBean;
import com.ixnoza.business.bean.OrderFinishBean;
import com.ixnoza.business.bean.OtherDrugBean;
import com.ixnoza.business.bean.ShoppingCarCountBean;
import com.ixnoza.business.event.UpdateShoppingCarEvent;
import com.ixnoza.business.internet.ApiModel;
import com.ixnoza.business.internet.OkHttps;
import com.ixnoza.business.utils.AppUtils;
import com.ixnoza.business.utils.DialogUtils;
import com.ixnoza.business.utils.SPUtils;
import com.ixnoza.business.utils.UserManager;
import com.ixnoza.business.utils.image.GlideUtils;
import com.ixnoza.business.widget.BadgeView;
import com.ixnoza.business.widget.ObservableScrollView;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import org.greenrobot.eventbus.EventBus;

/**
 * 药品详情页面
 */
public class DrugDetailsActivity extends TitleBarActivity implements OtherDrugAdapter.OnOtherDrugItemClickListner{
    @BindView(R.id.drugdetails_xiaoqi)
    TextView xiaoqiText;
    @BindView(R.id.drugdetails_gongyingshang)
    TextView gongyingshangText;
    @BindView(R.id.drugdetails_banner)
    XBanner xBanner;
    @BindView(R.id.drugdetails_gift)
    TextView drugdetails_gift;
    @BindView(R.id.drugdetails_with_count)
    TextView drugdetails_with_count;
    @BindView(R.id.drugdetails_gift_rule)
    TextView drugdetails_gift_rule;
    @BindView(R.id.drugdetails_with_rule)
    TextView drugdetails_with_rule;
    @BindView(R.id.drugdetails_with_quto)
    TextView drugdetails_with_quto;
    @BindView(R.id.drugdetails_spPrice)
    TextView drugdetails_spPrice;
    @BindView(R.id.drugdetails_kill)
    TextView drugdetails_kill;
    @BindView(R.id.drugdetails_image_null)
    ImageView kongbaiImage;
    @BindView(R.id.drugdetails_lingquan)
    LinearLayout lingquanLinear;
    @BindView(R.id.drugdetails_name0)
    TextView name0;
    @BindView(R.id.drugdetails_name1)
    TextView name1;
    @BindView(R.id.drugdetails_name2)
    TextView name2;
    @BindView(R.id.drugdetails_name3)
    TextView name3;
    @BindView(R.id.drugdetails_name4)
    TextView name4;
    @BindView(R.id.drugdetails_name5)
    TextView name5;
    @BindView(R.id.drugdetails_name6)
    TextView name6;
    @BindView(R.id.drugdetails_name6_1)
    TextView name6_1;
    @BindView(R.id.drugdetails_name7)
    TextView name7;
    @BindView(R.id.drugdetails_name8)
    TextView name8;
    @BindView(R.id.drugdetails_name9)
    TextView name9;
    @BindView(R.id.drugdetails_name10)
    TextView name10;
    @BindView(R.id.drugdetails_name11)
    TextView name11;
    @BindView(R.id.drugdetails_name12)
    TextView name12;
    @BindView(R.id.drugdetails_name13)
    TextView name13;
    @BindView(R.id.drugdetails_name14)
    TextView name14;
    @BindView(R.id.drugdetails_name15)
    TextView name15;
    @BindView(R.id.drugdetails_name16)
    TextView name16;
    @BindView(R.id.tv_spcs)
    TextView tvSpcs;
    @BindView(R.id.tv_spsms)
    TextView tvSpsms;
    @BindView(R.id.tv_hdxq)
    TextView tvHdxq;
    @BindView(R.id.ll_spcs)
    LinearLayout llSpcs;
    @BindView(R.id.drugdetails_entershopping)
    Button enterShopping;
    @BindView(R.id.drugdetails_update)
    RelativeLayout updateNumberRela;
    @BindView(R.id.drugdetails_update_kill)
    LinearLayout updateNumberRelaKill;
    @BindView(R.id.drugdetails_entershopping_kill)
    Button enterShoppingKill;
    @BindView(R.id.drugdetails_drugnumber)
    EditText drugnumber;
    @BindView(R.id.drugdetails_drugnumber_kill)
    EditText drugnumberKill;
    @BindView(R.id.drugdetails_add)
    ImageButton addButton;
    @BindView(R.id.drugdetails_add_kill)
    ImageButton addButtonKill;
    @BindView(R.id.drugdetails_delete)
    ImageButton deletebutton;
    @BindView(R.id.drugdetails_delete_kill)
    ImageButton deletebuttonKill;
    @BindView(R.id.drugdetails_gouwuche)
    LinearLayout gouwucheLinear;
    @BindView(R.id.drugdetails_guanzhu_text)
    TextView guanzhuText;
    @BindView(R.id.drugdetails_canshu)
    RelativeLayout canshuRela;
    @BindView(R.id.drugdetails_kefu)
    LinearLayout kefuLinear;
    @BindView(R.id.drugdetails_otc)
    TextView OTCText;
    @BindView(R.id.drugdetails_kong)
    ImageView kongImage;
    @BindView(R.id.drugdetails_guanzhu_image)
    ImageView guanzhuImage;
    @BindView(R.id.drugdetails_xiajia)
    ImageView xiajiaImage;
    @BindView(R.id.drugdetails_jianzhuang)
    TextView jianzhuangText;
    @BindView(R.id.drugdetails_number)
    BadgeView badgeView;
    @BindView(R.id.drugdetails_scrollview)
    ObservableScrollView observableScrollView;
    @BindView(R.id.ll_hdxq)
    LinearLayout llhdxq;
    @BindView(R.id.drugdetails_manjian1)
    TextView manjian1;
    @BindView(R.id.drugdetails_manjian2)
    TextView manjian2;
    @BindView(R.id.ll_spsms)
    LinearLayout LLSpsms;
    @BindView(R.id.drugdetails_name)
    TextView drugNameText;
    @BindView(R.id.drugdetails_price)
    TextView priceText;
    @BindView(R.id.drugdetails_price_unit)
    TextView priceUnit;
    @BindView(R.id.btn_type)
    Button btn_type;
    @BindView(R.id.drugdetails_kucun)
    TextView kucunText;
    @BindView(R.id.drugdetails_guige)
    TextView guigeText;
    @BindView(R.id.drugdetails_lingshoujia)
    TextView lingshoujiaText;
    @BindView(R.id.drugdetails_kechailing)
    TextView kechailingText;
    @BindView(R.id.drugdetails_maolilv)
    TextView maolilvText;
    @BindView(R.id.drugdetails_zhongbaozhuang)
    TextView zhongbaozhuangText;
    @BindView(R.id.drugdetails_price_del)
    TextView priceDelText;
    @BindView(R.id.drugdetails_record_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.drugdetails_tong)
    LinearLayout tongLinear;
    /**
     * Id of the shown product, read from the intent in init; also used to mark this product in the
     * related-products list.
     */
    private String commodityid;
    private boolean isNull = false;
    /**
     * Set together with spPrice in showActivityDataView; showDataView uses them to replace the
     * normal price text.
     */
    private boolean isSP = false;
    private String spPrice = "";
    /**
     * Set together with killPrice in showActivityDataView when the product is in a flash sale;
     * killPrice is also parsed as a float in AffirmKillOrder to compute the order total.
     */
    private boolean isKill = false;
    private String killPrice = "";
    public static final String COMMODITYID = "commodityid";
    /**
     * Interval in milliseconds used by the banner item-click throttle in initBannerListner.
     */
    private static final int MIN_CLICK_DELAY_TIME = 2000;
    /**
     * Static, so every instance of this screen shares the last recorded banner-click time.
     */
    private static long lastClickTime;
    private OtherDrugAdapter otherDrugAdapter;
    /**
     * Parsed from the promotion response in initActivityData and left at 0 when the server sends
     * an empty value; the flash-sale plus button caps its quantity at this number.
     */
    private int customerKillLimitedQuantity = 0;  //客户秒杀限购数量

    /**
     * Sets the layout before init, because init registers listeners on the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drugdetails);
        setTitle("商品详情");
        setRightImageview(R.mipmap.home);
        AppUtils.setAndroidNativeLightStatusBar(this, true);
        init();
    }

    private void init() {
        // Listeners go on before any request starts, so the tabs and buttons respond while data is
        // still loading.
        initListner();
        // The key matches COMMODITYID, which onOtherDrugClick uses when it opens another product.
        commodityid = getIntent().getStringExtra("commodityid");
        // Only the promotion request is started here; the details request is made from its success
        // callback, so the flash-sale and special-price flags are set before showDataView runs.
        initActivityData(commodityid);
        initOtherDrugList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the badge count is correct again after the user returns from
        // the cart or another screen.
        initShoppingCarCount();
    }

    private void initOtherDrugList(){
        // Reads the same intent extra as init, so the related list and the details always refer to
        // the same id.
        Map<String, String> params = ApiModel.getDrugDetails(getIntent().getStringExtra("commodityid"));
        OkHttps okHttps = new OkHttps();
        okHttps.put("commodity/otherCommodity", params, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                OtherDrugBean otherDrugBeans = new Gson().fromJson(response, OtherDrugBean.class);
                // A null or empty list hides both the RecyclerView and its surrounding container,
                // leaving no empty section on screen.
                if(otherDrugBeans.getData() == null || otherDrugBeans.getData().size() <= 0){
                    recyclerView.setVisibility(View.GONE);
                    tongLinear.setVisibility(View.GONE);
                    return;
                }
                showOtherDrugView(otherDrugBeans.getData());
            }

            @Override
            public void error(String result) {

            }

            @Override
            public void failed(String result) {

            }

            @Override
            public void gologin() {

            }
        });
    }

    private void showOtherDrugView(List<OtherDrugBean.DataBean> dataBeans){
        //遍历列表查找当前商品下标
        int currentIndex = -1;
        // Finds the position of the current product so the adapter can mark it; currentIndex stays
        // -1 if the product isn't in the list.
        for (int i = 0; i < dataBeans.size(); i++){
            if(commodityid.equals(dataBeans.get(i).getCommodityId())){
                currentIndex = i;
                break;
            }
        }
        otherDrugAdapter = new OtherDrugAdapter(this);
        otherDrugAdapter.setData(dataBeans);
        otherDrugAdapter.setIndex(currentIndex);
        otherDrugAdapter.setOnItemClickListner(this);
        // A horizontal linear layout makes the related products scroll sideways.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false));
        recyclerView.setAdapter(otherDrugAdapter);
    }

    /**
     * The right title-bar icon, set to the home image in onCreate, opens MainActivity.
     */
    @Override
    protected void right(View v) {
        super.right(v);
        startActivity(new Intent(this, MainActivity.class));
    }

    private void initListner() {

        // The cart entry opens ShoppingCarActivity; the badge is refreshed in onResume when the
        // user comes back.
        gouwucheLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DrugDetailsActivity.this, ShoppingCarActivity.class));
            }
        });

        observableScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

            }
        });

        kefuLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The service phone number is read from shared preferences with a null default and
                // passed to the dialog; the dialog decides which number to return through onCall.
                DialogUtils.showKfuDialog(DrugDetailsActivity.this, 1, SPUtils.getString(DrugDetailsActivity.this, "phone", "kefuphone", null), new DialogUtils.OnCallPhoneListener() {
                    @Override
                    public void onCall(String phone) {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still has to place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                });
            }
        });

        // The three tab labels work as one group: each listener gives its own label the theme
        // color, turns the other two black and shows only its own panel.
        tvSpcs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSpcs.setTextColor(getResources().getColor(R.color.themecolor));
                tvSpsms.setTextColor(getResources().getColor(R.color.black));
                tvHdxq.setTextColor(getResources().getColor(R.color.black));
                llSpcs.setVisibility(View.VISIBLE);
                LLSpsms.setVisibility(View.GONE);
                llhdxq.setVisibility(View.GONE);
            }
        });

        tvSpsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSpcs.setTextColor(getResources().getColor(R.color.black));
                tvSpsms.setTextColor(getResources().getColor(R.color.themecolor));
                tvHdxq.setTextColor(getResources().getColor(R.color.black));
                llSpcs.setVisibility(View.GONE);
                LLSpsms.setVisibility(View.VISIBLE);
                llhdxq.setVisibility(View.GONE);
            }
        });

        tvHdxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSpcs.setTextColor(getResources().getColor(R.color.black));
                tvSpsms.setTextColor(getResources().getColor(R.color.black));
                tvHdxq.setTextColor(getResources().getColor(R.color.themecolor));
                llSpcs.setVisibility(View.GONE);
                LLSpsms.setVisibility(View.GONE);
                llhdxq.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * One tap adds one package step. The step is the medium package when the product can be split
     * (isRetail "1") and the large package otherwise. For example, a medium package of 10 sends 10
     * to the add endpoint, and the server's reply sets the new cart quantity.
     */
    private void enterShoppingCar(DrugDetailsBean.DataBean dataBean) {

        int commodityNumber;
        if ("1".equals(dataBean.getIsRetail())) {
            commodityNumber = dataBean.getMediumPackage();
        } else {
            commodityNumber = dataBean.getLargePackage();
        }

        // isAdd is true, so updateNumber calls shoppingTrolley/add with the step size instead of
        // an absolute quantity.
        updateNumber(dataBean.getCommodityId(),commodityNumber, true);
    }

    /**
     * 显示商品详情信息
     *
     * @param commodityid
     */
    private void initData(String commodityid) {
        // Called only from initActivityData's success callback, after isKill, isSP and their
        // prices have been set.
        Map<String, String> params = ApiModel.getDrugDetails(commodityid);
        OkHttps okHttps = new OkHttps();
        okHttps.put("commodity/getInfo", params, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                DrugDetailsBean drugDetailsBean = new Gson().fromJson(response, DrugDetailsBean.class);
                DrugDetailsBean.DataBean dataBean = drugDetailsBean.getData();
                showDataView(dataBean);
            }

            @Override
            public void error(String result) {

            }

            @Override
            public void failed(String result) {

            }

            @Override
            public void gologin() {

            }
        });
    }

    /**
     * 查询药品活动详情
     */
    private void initActivityData(String commodityid) {
        // Both the promotion request and the details request build their parameters from the
        // product id with the same ApiModel helper.
        Map<String, String> params = ApiModel.getDrugDetails(commodityid);
        OkHttps okHttps = new OkHttps();
        okHttps.put("commodity/getCommodityActivityInfo", params, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                DrugActivityDetailsBean drugActivityDetailsBean = new Gson().fromJson(response, DrugActivityDetailsBean.class);
                //客户秒杀限购数量
                if(!StringUtils.isEmpty(drugActivityDetailsBean.getData().getCustomerLimitedQuantity())){
                    // The limit comes from the server as a string; Integer.valueOf throws if it
                    // isn't a whole number.
                    customerKillLimitedQuantity = Integer.valueOf(drugActivityDetailsBean.getData().getCustomerLimitedQuantity());
                }
                // The promotion view is filled in before the details request starts, so
                // showDataView sees the final values of isKill, killPrice, isSP and spPrice.
                showActivityDataView(drugActivityDetailsBean.getData(),commodityid);
                initData(commodityid);
            }

            @Override
            public void error(String result) {

            }

            @Override
            public void failed(String result) {

            }

            @Override
            public void gologin() {

            }
        });
    }

    /**
     * 校验客户是否参与过秒杀
     */
    private void checkKill(String commodityid){
        // Sends the same product-id parameters to the endpoint that checks whether this customer
        // already joined the flash sale.
        Map<String, String> params = ApiModel.getDrugDetails(commodityid);
        OkHttps okHttps = new OkHttps();
        okHttps.put("commodity/checkKillActivity", params, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                DrugCheckKillBean drugCheckKillBean = new Gson().fromJson(response, DrugCheckKillBean.class);
                // Code 0 means the check succeeded. Data above 0 means the customer already took
                // part, so only a toast is shown; otherwise the order flow starts with the
                // quantity now in the flash-sale box. Any other code does nothing.
                if(drugCheckKillBean.getCode() == 0){
                    if(drugCheckKillBean.getData() > 0){
                        AppUtils.toast("已参与过秒杀活动！");
                    }else {
                        //创建秒杀订单
                        addShoppingKill(commodityid,quantity(drugnumberKill));
                    }

                }
            }

            @Override
            public void error(String result) {

            }

            @Override
            public void failed(String result) {

            }

            @Override
            public void gologin() {

            }
        });
    }

    /**
     * 编辑页面数据
     *
     * @param dataBean
     */
    private void showDataView(DrugDetailsBean.DataBean dataBean) {

        // The raw price is shown first; later steps may add the currency sign or replace it with
        // the special price, the flash-sale price or a status text.
        priceText.setText(dataBean.getPrice()+"");

        String[] drugnumberB = {""};
        // Purchase controls appear only for a logged-in customer whose audit status is 1. Every
        // other user sees the "no purchase permission" text and the buy button at half opacity.
        if(UserManager.isLoggedIn()){
            if(1 == UserManager.getUser().getCustomer().getAuditStatus()){
                String commodityStatus = dataBean.getCommodityStatus();
                // Status "0" is the only purchasable state; every other status gets a label on
                // btn_type.
                if("0".equals(commodityStatus)){
                    btn_type.setVisibility(View.GONE);
                    priceText.setText("￥"+priceText.getText().toString());
                    // The special price replaces the currency-prefixed normal price and is shown
                    // exactly as the server sent it.
                    if(isSP){
                        priceText.setText(spPrice);
                    }
                    // The quantity already in the cart decides the controls: above 0 shows the
                    // stepper with that number, otherwise the buy button at full opacity.
                    int shopCarCommodityNum = dataBean.getShopCarCommodityNum();
                    if(shopCarCommodityNum > 0){
                        //已加入购物车显示数量
                        enterShopping.setVisibility(View.GONE);
                        updateNumberRela.setVisibility(View.VISIBLE);
                        drugnumber.setText(shopCarCommodityNum+"");
                    }else {
                        //未加入购物车显示购买按钮
                        updateNumberRela.setVisibility(View.GONE);
                        enterShopping.setVisibility(View.VISIBLE);
                        enterShopping.setBackgroundColor(Color.parseColor("#FF2F9FFE"));
                    }
                    //初始化秒杀的购买数量
                    if(dataBean.getIsRetail().equals("1")){
                        // The flash-sale quantity starts at one package step, using the same split
                        // rule as enterShoppingCar.
                        drugnumberKill.setText(String.valueOf(dataBean.getMediumPackage()));
                    }else {
                        drugnumberKill.setText(String.valueOf(dataBean.getLargePackage()));
                    }
                    // The flash sale overrides the cart state chosen above. The flash-sale price
                    // replaces any special price, and the normal price appears struck through with
                    // its unit, for example "12.5/box". Both normal controls are hidden and only
                    // the flash-sale stepper stays visible.
                    if(isKill){
                        //显示商品秒杀价格
                        priceText.setText(killPrice);
                        priceDelText.setText(dataBean.getPrice()+ "/" + dataBean.getPackageUnit());
                        priceDelText.setPaintFlags(priceDelText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        enterShopping.setVisibility(View.GONE);
                        updateNumberRela.setVisibility(View.GONE);
                        updateNumberRelaKill.setVisibility(View.VISIBLE);
                    }
                    // These listeners capture this dataBean, so they always use the package sizes
                    // from the latest details response.
                    addButtonKill.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String isRetail = dataBean.getIsRetail();
                            int commodityNumber; //中包装或大包装数量
                            int drugNumberKill = quantity(drugnumberKill);
                            if ("1".equals(isRetail)) {
                                commodityNumber = dataBean.getMediumPackage();
                            } else {
                                commodityNumber = dataBean.getLargePackage();
                            }
                            // Adds one package step. With a step of 10, a current value of 20 and
                            // a limit of 25, the sum 30 is over the limit, so a toast appears and
                            // the box is set to 25. The capped value need not be a multiple of the
                            // step.
                            int i = drugNumberKill + commodityNumber;
                            //是否大于秒杀限制数量（0 为不限购）
                            if(customerKillLimitedQuantity > 0 && i > customerKillLimitedQuantity){
                                AppUtils.toast("抢购数量大于上限值："+customerKillLimitedQuantity);
                                i = customerKillLimitedQuantity;
                            }
                            drugnumberKill.setText(String.valueOf(i));
                        }
                    });
                    deletebuttonKill.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String isRetail = dataBean.getIsRetail();
                            int commodityNumber; //中包装或大包装数量
                            int drugNumberKill = quantity(drugnumberKill);
                            if ("1".equals(isRetail)) {
                                commodityNumber = dataBean.getMediumPackage();
                            } else {
                                commodityNumber = dataBean.getLargePackage();
                            }
                            int i = drugNumberKill - commodityNumber;
                            // Subtracts one package step and stops at 0. For example, 5 minus a
                            // step of 10 gives -5, which becomes 0.
                            if(i < 0){
                                i = 0;
                            }
                            drugnumberKill.setText(String.valueOf(i));
                        }
                    });
                    // When the keyboard's Done action fires, the typed flash-sale quantity is
                    // rounded down to a multiple of the package step. Returning false leaves the
                    // event unconsumed, so default handling still runs.
                    drugnumberKill.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            if (actionId == EditorInfo.IME_ACTION_DONE) {
                                String isRetail = dataBean.getIsRetail();
                                int drugNumberKill = quantity(drugnumberKill);
                                int number = 0;
                                if ("1".equals(isRetail)) {
                                    int mediumPackage = dataBean.getMediumPackage();
                                    number = getMaxCommonMultipleNumber(drugNumberKill, mediumPackage);
                                } else {
                                    int largePackage = dataBean.getLargePackage();
                                    number = getMaxCommonMultipleNumber(drugNumberKill, largePackage);
                                }
                                drugnumberKill.setText(number + "");
                            }

                            return false;
                        }
                    });
                    drugnumberKill.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            if (s != null && !s.toString().equals("")) {
                                drugnumberB[0] = s.toString();
                            }
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }
                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    // The plus button doesn't read the box; it sends one package step to the add
                    // endpoint, and the server's total becomes the new box value in updateNumber.
                    addButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            enterShoppingCar(dataBean);
                        }
                    });
                    drugnumber.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            if (s != null && !s.toString().equals("")) {
                                drugnumberB[0] = s.toString();
                            }

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }
                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    // When Done fires, the typed quantity is rounded to a package multiple and
                    // sent as an absolute count to updateCommodityNumber. On success, the cart
                    // listeners are notified and the badge is refreshed. This path never switches
                    // back to the buy button, even when the value is 0.
                    drugnumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                            if (actionId == EditorInfo.IME_ACTION_DONE) {
                                String isRetail = dataBean.getIsRetail();
                                int drugNumber = quantity(drugnumber);
                                int number = 0;
                                if ("1".equals(isRetail)) {
                                    int mediumPackage = dataBean.getMediumPackage();
                                    number = getMaxCommonMultipleNumber(drugNumber, mediumPackage);
                                } else {
                                    int largePackage = dataBean.getLargePackage();
                                    number = getMaxCommonMultipleNumber(drugNumber, largePackage);
                                }
                                drugnumber.setText(number + "");

                                Map<String, String> params = ApiModel.addShopping(dataBean.getCommodityId(), number + "");
                                OkHttps okHttps = new OkHttps();
                                okHttps.put("shoppingTrolley/updateCommodityNumber", params, new OkHttps.OnNetCallBack() {
                                    @Override
                                    public void succeed(String response) {

                                        EventBus.getDefault().post(new UpdateShoppingCarEvent());
                                        initShoppingCarCount();

                                    }

                                    @Override
                                    public void error(String result) {

                                    }

                                    @Override
                                    public void failed(String result) {

                                    }

                                    @Override
                                    public void gologin() {

                                    }
                                });

                            }
                            return false;
                        }
                    });
                    // The minus button subtracts one package step locally and sends the result as
                    // an absolute count. If the result is 0 or less, updateNumber brings back the
                    // buy button; otherwise the box shows the new value.
                    deletebutton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String isRetail = dataBean.getIsRetail();
                            int commodityNumber; //中包装或大包装数量
                            int drugNumber = quantity(drugnumber);
                            if ("1".equals(isRetail)) {
                                commodityNumber = dataBean.getMediumPackage();
                            } else {
                                commodityNumber = dataBean.getLargePackage();
                            }
                            int i = drugNumber - commodityNumber;

                            updateNumber(dataBean.getCommodityId(),i, false);
                        }
                    });

                }else {
                    // Statuses "1" to "6" each get a fixed label; "2", "4" and "5" share the same
                    // text. Any other non-zero status leaves btn_type with its previous text.
                    btn_type.setVisibility(View.VISIBLE);
                    if ("1".equals(commodityStatus)) {
                        btn_type.setText("未认证");
                    } else if ("2".equals(commodityStatus)) {
                        btn_type.setText("已下架");
                    } else if ("3".equals(commodityStatus)) {
                        btn_type.setText("超出经营范围");
                    } else if ("4".equals(commodityStatus)) {
                        btn_type.setText("已下架");
                    } else if ("5".equals(commodityStatus)) {
                        btn_type.setText("已下架");
                    } else if ("6".equals(commodityStatus)) {
                        btn_type.setText("已售空");
                    }
                    // Each single-digit status from "1" to "6" is a substring of "123456", so the
                    // flash-sale stepper is hidden for all of them.
                    if("123456".contains(commodityStatus)){
                        updateNumberRelaKill.setVisibility(View.GONE);
                    }
                    // The price area shows the server's status text instead of a price, and the
                    // unit is hidden because there is no number to attach it to.
                    priceText.setText(dataBean.getCommodityStatusStr());
                    updateNumberRela.setVisibility(View.GONE);
                    priceUnit.setVisibility(View.GONE);
                    // The buy button is visible at half opacity, and this method gives it a click
                    // listener only in the status "0" branch further down.
                    enterShopping.setVisibility(View.VISIBLE);
                    enterShopping.setBackgroundColor(Color.parseColor("#802F9FFE"));
                }
            }else {
                updateNumberRela.setVisibility(View.GONE);
                updateNumberRelaKill.setVisibility(View.GONE);
                enterShopping.setVisibility(View.VISIBLE);
                priceUnit.setVisibility(View.GONE);
                priceText.setText("无采购权限");
                enterShopping.setBackgroundColor(Color.parseColor("#802F9FFE"));
            }
        }else {
            updateNumberRela.setVisibility(View.GONE);
            updateNumberRelaKill.setVisibility(View.GONE);
            enterShopping.setVisibility(View.VISIBLE);
            priceText.setText("无采购权限");
            priceUnit.setVisibility(View.GONE);
            enterShopping.setBackgroundColor(Color.parseColor("#802F9FFE"));
        }
        // Shows the brand name and the common name joined by a space when both are present.
        // Examples: "A" and "B" give "A B"; an empty brand name with "B" gives "B"; both empty
        // give "".
        drugNameText.setText(TextUtils.isEmpty(dataBean.getDrugName())?(TextUtils.isEmpty(dataBean.getDrugCommonName()) ? "":dataBean.getDrugCommonName()):(dataBean.getDrugName()+" "+(TextUtils.isEmpty(dataBean.getDrugCommonName()) ? "":dataBean.getDrugCommonName())));
        OTCText.setText(dataBean.getRecipeType());
        // The recipe-type badge is checked in order: text containing "甲类" or "RX" gets
        // recipe_type_r, "乙类" gets recipe_type_g, and anything else gets recipe_type_b.
        if(dataBean.getRecipeType().contains("甲类")){
            OTCText.setBackground(getResources().getDrawable(R.drawable.recipe_type_r));
        }else if(dataBean.getRecipeType().contains("乙类")){
            OTCText.setBackground(getResources().getDrawable(R.drawable.recipe_type_g));
        }else if(dataBean.getRecipeType().contains("RX")){
            OTCText.setBackground(getResources().getDrawable(R.drawable.recipe_type_r));
        }else {
            OTCText.setBackground(getResources().getDrawable(R.drawable.recipe_type_b));
        }
        // Stock above 500 shows the "充足" label instead of the number. So 501 shows the label,
        // while 500 shows "500".
        kucunText.setText(dataBean.getRepertory()>500?"充足":dataBean.getRepertory()+"");
        guigeText.setText(dataBean.getSpecifications()+"/"+ dataBean.getManufacturer());
        // This second pass over the same login, audit and status checks sets the retail-price text
        // and the buy button's click handler.
        lingshoujiaText.setText(dataBean.getPrice());
        if(UserManager.isLoggedIn()){
            if(1 == UserManager.getUser().getCustomer().getAuditStatus()){
                String commodityStatus = dataBean.getCommodityStatus();
                if ("0".equals(commodityStatus)) {
                    btn_type.setVisibility(View.GONE);
                    kongImage.setVisibility(View.GONE);
                    xiajiaImage.setVisibility(View.GONE);
                    lingshoujiaText.setText("￥"+lingshoujiaText.getText().toString());

                    // Only the purchasable branch wires the buy button. A tap refreshes the badge
                    // and adds one package step through enterShoppingCar.
                    enterShopping.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initShoppingCarCount();
                            enterShoppingCar(dataBean);
                        }
                    });
                } else {
                    btn_type.setVisibility(View.VISIBLE);
                    if ("1".equals(commodityStatus)) {
                        btn_type.setText("未认证");
                    } else if ("2".equals(commodityStatus)) {
                        btn_type.setText("已下架");
                    } else if ("3".equals(commodityStatus)) {
                        btn_type.setText("超出经营范围");
                    } else if ("4".equals(commodityStatus)) {
                        btn_type.setText("已下架");
                    } else if ("5".equals(commodityStatus)) {
                        btn_type.setText("已下架");
                    } else if ("6".equals(commodityStatus)) {
                        btn_type.setText("已售空");
                    }

                    lingshoujiaText.setText(dataBean.getCommodityStatusStr());
                }
            }else {
                // An unaudited customer and a logged-out user both see the server's status text,
                // on btn_type and in place of the retail price.
                btn_type.setVisibility(View.VISIBLE);
                btn_type.setText(dataBean.getCommodityStatusStr());
                lingshoujiaText.setText( dataBean.getCommodityStatusStr());
            }
        }else {
            btn_type.setVisibility(View.VISIBLE);
            btn_type.setText(dataBean.getCommodityStatusStr());
            lingshoujiaText.setText( dataBean.getCommodityStatusStr());
        }
        xiaoqiText.setText(dataBean.getDateExpiration());
        // Shows medium package, large package and unit joined by slashes, for example
        // "10/100/box".
        zhongbaozhuangText.setText(dataBean.getMediumPackage() + "/" + dataBean.getLargePackage() + "/" + dataBean.getPackageUnit());
        // Only "0" is shown as not splittable; any other value is shown as splittable.
        if ("0".equals(dataBean.getIsRetail())) {
            kechailingText.setText("不可拆零");
        } else {
            kechailingText.setText("可拆零");
        }
        gongyingshangText.setText(dataBean.getSupplierName());

        name0.setText(dataBean.getDrugSkuCode());
        name1.setText(dataBean.getDrugName());
        name2.setText(dataBean.getDrugCommonName());
        name3.setText(dataBean.getManufacturer());
        name4.setText(dataBean.getSupplierName());
        name5.setText(dataBean.getProductionBatch());
        name6.setText(dataBean.getDateExpiration());
        name6_1.setText(dataBean.getProductionDate());
        name7.setText(dataBean.getSpecifications());
        name8.setText(dataBean.getDosageForm());
        name9.setText(dataBean.getApproveNumber());
        name10.setText("暂无处方分类字段");
        name11.setText("暂无是否医保字段");
        name12.setText("暂无是否认证字段");
        name13.setText("暂无是否合格字段");
        name14.setText(dataBean.getMajorFunctions());
        name15.setText(dataBean.getStore());
        name16.setText(dataBean.getUsageDosage());


        // A non-empty image list fills the banner; otherwise the banner is hidden and the blank
        // placeholder image is shown.
        if (dataBean.getImgArr().size() > 0) {
            kongbaiImage.setVisibility(View.GONE);
            xBanner.setVisibility(View.VISIBLE);
            List<String> bannerDatas = dataBean.getImgArr();
            initBannerListner(bannerDatas);
        } else {
            kongbaiImage.setVisibility(View.VISIBLE);
            xBanner.setVisibility(View.GONE);
        }
    }

    /**
     * 显示商品活动数据
     *
     * @param dataBean
     */
    private void showActivityDataView(DrugActivityDetailsBean.DataBean dataBean ,String commodityid) {

        // Each promotion flag is compared with "1"; any other value hides the matching tag. The
        // flags are independent, so several tags can show at once.
        if(dataBean.getIsKill().equals("1")){
            //是否秒杀活动 0 否 1 是
            isKill = true;
            //展示秒杀标签
            killPrice = dataBean.getKillPrice();
            // The flash-sale price is written here and again in showDataView, which runs after
            // this method, so the flash-sale price stays on screen even when a special price is
            // also active.
            drugdetails_kill.setVisibility(View.VISIBLE);
            priceText.setText(dataBean.getKillPrice()+"");
            updateNumberRela.setVisibility(View.GONE);
            enterShopping.setVisibility(View.GONE);
            updateNumberRelaKill.setVisibility(View.VISIBLE);
            enterShoppingKill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flash-sale buy button starts the participation check rather than adding
                    // to the cart directly.
                    checkKill(commodityid);
                }
            });
        } else{
            drugdetails_kill.setVisibility(View.GONE);
        }
        if(dataBean.getIsSpPrice().equals("1")){
            isSP = true;
            drugdetails_spPrice.setVisibility(View.VISIBLE);
            // The special price is shown right away and kept in spPrice, because showDataView
            // rewrites the price text later.
            priceText.setText(dataBean.getSpPrice()+"");
            spPrice = dataBean.getSpPrice();
        } else{
            drugdetails_spPrice.setVisibility(View.GONE);
        }
        if(dataBean.getIsGift().equals("1")){
            //是否赠品活动 0 否 1 是
            drugdetails_gift.setVisibility(View.VISIBLE);
            // Tag labels are fixed strings; only their visibility depends on the server flags.
            drugdetails_gift.setText("满赠");
        }else{
            drugdetails_gift.setVisibility(View.GONE);
        }
        if(dataBean.getIsWithCount().equals("1")){
            //是否满减活动 0 否 1 是
            drugdetails_with_count.setVisibility(View.VISIBLE);
            drugdetails_with_count.setText("满减");
        } else {
            drugdetails_with_count.setVisibility(View.GONE);
        }
        if(dataBean.getIsWithQuto().equals("1")){
            //是否满折活动 0 否 1 是
            drugdetails_with_quto.setVisibility(View.VISIBLE);
            drugdetails_with_quto.setText("满折");
        } else {
            drugdetails_with_quto.setVisibility(View.GONE);
        }
        // The rule texts are set whether or not their tags are visible.
        drugdetails_gift_rule.setText(dataBean.getGiftRule());
        drugdetails_with_rule.setText(dataBean.getWithRule());
    }

    private void initBannerListner(List<String> datas) {
        // Copies the URLs into a new list before handing them to the banner.
        List<String> data = new ArrayList<>();
        for (String str : datas) {
            data.add(str);
        }
        // The second argument is null, so no tip text is passed with the images.
        xBanner.setData(data, null);
        xBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {

                // Each banner model is the URL string from the list passed to setData.
                String url = (String) model;
                ImageView iv = (ImageView) view;
                iv.setScaleType(ImageView.ScaleType.CENTER);

                // For a ".jpg" URL, the loader gets both the original URL and a copy with every
                // ".jpg" replaced by ".png". For example, "a/b.jpg" also yields "a/b.png". Other
                // URLs use the single-URL overload; both calls use the same placeholder and error
                // images.
                if(url.contains(".jpg")) {
                    String pngUrl = url.replace(".jpg", ".png");
                    GlideUtils.glideLoader(DrugDetailsActivity.this, url, pngUrl,R.mipmap.kunyi, R.mipmap.kunyi, iv, 1, 0);

                }else{
                    GlideUtils.glideLoader(DrugDetailsActivity.this, url, R.mipmap.kunyi, R.mipmap.kunyi, iv, 1, 0);

                }

            }
        });

        if (xBanner != null) {

            xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int i) {

                    //防止快速点击
                    if (xBanner != null) {
                        // Records the click time only when at least MIN_CLICK_DELAY_TIME
                        // milliseconds have passed since the last recorded click. Clicks inside
                        // that window leave lastClickTime unchanged.
                        long currentTime = System.currentTimeMillis();
                        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                            lastClickTime = currentTime;
                        }
                    }

                }
            });

        }

    }

    /**
     * 添加到购物车,数量递增递减
     *
     * @param drugid
     * @param drugNumber
     */
    private void updateNumber(String drugid,int drugNumber, boolean isAdd) {

        // drugNumber means different things by mode: with isAdd it is the amount to add, without
        // it the absolute quantity to store.
        Map<String, String> params = ApiModel.addShopping(drugid, drugNumber+"");
        OkHttps okHttps = new OkHttps();
        // Adding calls the add endpoint; decrement and direct edits call the update endpoint.
        okHttps.put(isAdd ? "shoppingTrolley/add" : "shoppingTrolley/updateCommodityNumber", params, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                // Other screens are notified through EventBus and the badge is refreshed before
                // the response is parsed, so both happen on every success callback.
                EventBus.getDefault().post(new UpdateShoppingCarEvent());
                initShoppingCarCount();
                AddShoppingBean addShoppingBean = new Gson().fromJson(response, AddShoppingBean.class);
                // With isAdd, the server's returned total drives the UI: above 0 shows the normal
                // stepper with that total (hiding the flash-sale stepper), and 0 or less brings
                // back the buy button.
                if (isAdd) {
                    int data = addShoppingBean.getData();
                    if (data > 0) {
                        enterShopping.setVisibility(View.GONE);
                        updateNumberRelaKill.setVisibility(View.GONE);
                        updateNumberRela.setVisibility(View.VISIBLE);
                        drugnumber.setText(data + "");

                    } else {
                        enterShopping.setVisibility(View.VISIBLE);
                        updateNumberRelaKill.setVisibility(View.GONE);
                        updateNumberRela.setVisibility(View.GONE);
                    }
                } else {
                    // In update mode the locally computed quantity is used instead of the
                    // response: above 0 updates the box, and 0 or less restores the buy button.
                    if (drugNumber > 0) {
                        drugnumber.setText(drugNumber + "");

                    } else {
                        enterShopping.setVisibility(View.VISIBLE);
                        updateNumberRelaKill.setVisibility(View.GONE);
                        updateNumberRela.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void error(String result) {

            }

            @Override
            public void failed(String result) {

            }

            @Override
            public void gologin() {

            }
        });
    }

    /**
     * 加入秒杀活动到购物车，并且生成订单
     * @param drugid
     * @param drugNumber
     */
    private void addShoppingKill(String drugid,int drugNumber) {
        // Uses the same add endpoint as the normal cart, with the quantity from the flash-sale
        // box.
        Map<String, String> params = ApiModel.addShopping(drugid, drugNumber+"");
        OkHttps okHttps = new OkHttps();
        okHttps.put("shoppingTrolley/add" , params, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                // The cart record id read from the response becomes the input to the order
                // confirmation.
                DrugShoppingKillBean drugShoppingKillBean = new Gson().fromJson(response, DrugShoppingKillBean.class);
                String shoppingTrolleyId = drugShoppingKillBean.getShoppingTrolleyId();
                //创建秒杀订单
                AffirmKillOrder(shoppingTrolleyId,drugNumber);
            }

            @Override
            public void error(String result) {

            }

            @Override
            public void failed(String result) {

            }

            @Override
            public void gologin() {

            }
        });
    }

    /**
     * 确认秒杀订单
     * @param drugid 购物车记录id
     * @param drugNumber
     */
    private void AffirmKillOrder(String drugid,int drugNumber) {
        //秒杀总价
        float multiply = Float.valueOf(killPrice) * drugNumber;
        // The total is the flash-sale price times the quantity in float arithmetic. For example,
        // "12.5" times 2 gives 25.0, sent as "25.0". Float.valueOf throws if killPrice isn't
        // numeric.
        Map<String, String> params = ApiModel.getKillOrder(drugid, String.valueOf(multiply));
        OkHttps okHttps = new OkHttps();
        okHttps.put("order/affirm" , params, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {

                // The result screen opens only when the response has order data; it gets the cart
                // record id and the raw response text.
                OrderFinishBean orderFinishBean = new Gson().fromJson(response, OrderFinishBean.class);
                OrderFinishBean.DataBean data = orderFinishBean.getData();
                if(data!= null) {
                    startActivity(new Intent(DrugDetailsActivity.this, OrderFinishActivity.class)
                            .putExtra("shoppingTrolleyIdList",drugid).putExtra("alldata",response));
                }

            }

            @Override
            public void error(String result) {

            }

            @Override
            public void failed(String result) {

            }

            @Override
            public void gologin() {

            }
        });
    }

    /**
     * 查询购物车数量
     */
    private void initShoppingCarCount() {
        // The count endpoint is called with an empty parameter map.
        Map<String, String> params = new HashMap<>();
        OkHttps okHttps = new OkHttps();
        okHttps.put("shoppingTrolley/count", params, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                ShoppingCarCountBean shoppingCarCountBean = new Gson().fromJson(response, ShoppingCarCountBean.class);
                // Missing data shows "0" on the badge instead of keeping the old count.
                if (shoppingCarCountBean.getData() != null) {
                    badgeView.setText(shoppingCarCountBean.getData().getValidCommodityCount());
                } else {
                    badgeView.setText("0");
                }
            }

            @Override
            public void error(String result) {

            }

            @Override
            public void failed(String result) {

            }

            @Override
            public void gologin() {

            }

        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        canshuRela.getY();
    }

    @Override
    public void onOtherDrugClick(String commodityid ,int index) {
        // Opens the chosen product in a new instance and closes this one, so Back skips the
        // previous product.
        startActivity(new Intent(this, DrugDetailsActivity.class).putExtra(COMMODITYID, commodityid));
        finish();
    }

    /**
     * 数量输入框的数量，清空时为 0
     */
    private int quantity(TextView box) {
        String text = box.getText().toString();
        // An empty box counts as 0. Text that isn't a valid int makes Integer.parseInt throw
        // NumberFormatException.
        return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
    }

    /**
     * 获取不大于输入数量的包装数量的最大倍数
     *
     * @param num
     * @param mul
     * @return
     */
    private int getMaxCommonMultipleNumber(int num, int mul) {
        // Returns the largest multiple of mul that is not above num, but never less than mul for
        // positive input. With mul 10: 25 gives 20 and 30 gives 30. 7 counts down to 0, is reset
        // to 10 and returns 10. 0 returns 0 at once. A mul of 0 throws ArithmeticException on the
        // modulo.
        int temNumber = num;
        while (temNumber % mul != 0) {
            temNumber--;
            // Resetting to mul ends the loop, because mul divides itself, so small or negative
            // inputs still finish.
            if (temNumber < 1) {
                temNumber = mul;
            }
        }
        return temNumber;
    }
}
