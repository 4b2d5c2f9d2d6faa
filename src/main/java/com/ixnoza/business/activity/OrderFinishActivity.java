/*
 * Shows an order confirmation screen built from a JSON payload passed in the launching Intent,
 * lets the user pick a payment type, coupon, invoice and optional balance deduction, and then
 * submits the order. onCreate hands the payload to init, which attaches listeners and passes the
 * parsed data to showView; showView fills the address, goods, freight and totals, and builds the
 * payment and coupon lists. The payable amount is derived from shared fields (totalPriceS,
 * aAllAmount, couponPrice, maxBalance, isDikou, isCanDi) that the deduction toggle, payment clicks
 * and coupon responses each rewrite, so the figure on screen depends on the order of those events.
 * commitDataOrder sends the selections to the server and, on success, opens CommitOrderActivity,
 * whose result can close this screen; the invoice choice comes back through onActivityResult.
 */
package com.ixnoza.business.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixnoza.business.R;
import com.ixnoza.business.adapter.CouponSelectAdapter;
import com.ixnoza.business.adapter.PayAdapter;
import com.ixnoza.business.bean.BaseDataBean;
import com.ixnoza.business.bean.OrderCouponBean;
import com.ixnoza.business.bean.OrderFinishBean;
import com.ixnoza.business.event.UpdateShoppingCarEvent;
import com.ixnoza.business.internet.ApiModel;
import com.ixnoza.business.internet.OkHttps;
import com.ixnoza.business.utils.AppUtils;
import com.ixnoza.business.utils.OrderDetaislDialogUtils;
import com.ixnoza.business.utils.image.GlideUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import org.greenrobot.eventbus.EventBus;

public class OrderFinishActivity extends TitleBarActivity implements PayAdapter.OnPayItemClickListner, CouponSelectAdapter.OnCouponSelectItemClickListner {
    private PayAdapter payAdapter;
    /**
     * Selected position in payTypeList; starting at 0 preselects the first payment type both in
     * the adapter and in commitDataOrder.
     */
    private int index = 0;
    @BindView(R.id.fapiaoLinear)
    LinearLayout fapiaoLinear;
    @BindView(R.id.choiceFapiaoText)
    TextView choiceFapiaoText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.orderFinishPay)
    LinearLayout orderFinishPay;
    @BindView(R.id.orderFinishCheckBarcode)
    ImageView orderFinishCheckBarcode;
    //优惠劵recyclerview
    @BindView(R.id.couponRecyclerView)
    RecyclerView couponRecyclerView;
    @BindView(R.id.orderFinishCoupon)
    LinearLayout orderFinishCoupon;
    /**
     * Server-side order cache id taken from the payload and sent back unchanged when the order is
     * created.
     */
    private String orderCacheId = "";
    /**
     * Invoice id sent with the order; empty when no invoice applies, set by showView and replaced
     * by the invoice screen's result.
     */
    private String fid;

    @BindView(R.id.drug1Image)
    ImageView drug1Image;
    @BindView(R.id.drug2Image)
    ImageView drug2Image;
    @BindView(R.id.drug3Image)
    ImageView drug3Image;
    @BindView(R.id.number1)
    TextView number1;
    @BindView(R.id.number2)
    TextView number2;
    @BindView(R.id.yunfei)
    TextView yunfei;
    @BindView(R.id.heji)
    TextView heji;
    @BindView(R.id.yueText)
    TextView yueText;
    @BindView(R.id.shengyu1)
    TextView shengyu1;
    @BindView(R.id.shengyu2)
    TextView shengyu2;
    @BindView(R.id.dikouText)
    TextView dikouText;
    @BindView(R.id.dikouImage)
    ImageView dikouImage;
    @BindView(R.id.dikouLinear)
    LinearLayout dikouLinear;
    @BindView(R.id.computerName)
    TextView computerName;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.totalPrice)
    TextView totalPrice;
    @BindView(R.id.youhui)
    TextView youhui;
    @BindView(R.id.drug1Rela)
    RelativeLayout drug1Rela;
    @BindView(R.id.drug2Rela)
    RelativeLayout drug2Rela;
    @BindView(R.id.drug3Rela)
    RelativeLayout drug3Rela;
    /**
     * Set only by tapping dikouImage; cleared by any payment change and by an applied coupon.
     */
    private boolean isDikou = false;
    /**
     * Whether the balance deduction may be toggled; false for payment types whose name contains
     * the offline marker, and then a tap on dikouImage only shows a toast.
     */
    private boolean isCanDi = false;
    /**
     * Keeps the server's original maxBalance, because maxBalance itself gets reduced by the
     * activity and coupon discounts; UsedCoupon recomputes maxBalance from this value.
     */
    private String price = "";
    @BindView(R.id.drugLinear)
    LinearLayout drugLinear;
    @BindView(R.id.yunfeiTipLinear)
    LinearLayout yunfeiTipLinear;
    @BindView(R.id.commitprice)
    TextView commitprice;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.commit)
    Button commit;
    /**
     * Replaced by the list given to showPayView; commitDataOrder reads the payment type at index
     * from it.
     */
    private List<OrderFinishBean.DataBean.PayTypeListBean> payTypeList = new ArrayList<>();
    /**
     * Request codes for the two child screens; onActivityResult pairs each with its own expected
     * result code.
     */
    private static final int GOTOCOMMITORDER = 0x124;
    private static final int GOTOFAPIAO = 0x125;
    /**
     * Template whose {urlCode} token startAlipay replaces verbatim, with no encoding, before the
     * string is parsed as an intent: URI.
     */
    private static final String URL_FORMAT = "intent://platformapi/startapp?saId=10000007&" +
            "clientVersion=3.7.0.0718&qrcode={urlCode}%3Dweb-other&_t=1472443966571#Intent;" +
            "scheme=alipayqr;package=com.eg.android.AlipayGphone;end";
    private IWXAPI mWxApi;

    public void startAlipay(Activity activity, String urlCode)  {
        String intentFullUrl = URL_FORMAT.replace("{urlCode}", urlCode);
        startIntentUrl(activity, intentFullUrl);
    }
    /**
     * Both a malformed URI and a missing target app are only printed, so the caller gets no signal
     * that nothing was started.
     */
    public void startIntentUrl(Activity activity, String intentFullUrl) {
        try {
            Intent intent = Intent.parseUri(intentFullUrl,
                    Intent.URI_INTENT_SCHEME);
            activity.startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Intent extra keys that onCreate reads; ALLDATA carries the order JSON that init parses.
     */
    public static final String SHOPPINGTROLLEYIDLIST = "shoppingTrolleyIdList";
    public static final String ALLDATA = "alldata";

    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    @BindView(R.id.allAmount)
    TextView allAmount;
    @BindView(R.id.point)
    TextView point;

    /**
     * Activity discount from the payload; subtracted from the total, the max balance and the
     * deduction preview.
     */
    private Float aAllAmount = Float.valueOf("0");
    /**
     * Discount of the last applied coupon; stays zero until a usedCoupon response arrives.
     */
    private Float couponPrice = Float.valueOf("0");
    //总金额和最大可抵扣余额
    private String totalPriceS;
    private String maxBalance;
    private String allActivityId;

    /**
     * Total after the activity discount only; UsedCoupon subtracts the coupon discount from this
     * value.
     */
    private String totalPrice1;
    private String isKill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //二维码初始化设置
        ZXingLibrary.initDisplayOpinion(this);

        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");

        // init comes after setContentView because its listeners and showView write to the layout's
        // views.
        setContentView(R.layout.activity_orderfinish);
        setTitle("确认订单");

        init(getIntent().getStringExtra(SHOPPINGTROLLEYIDLIST), getIntent().getStringExtra(ALLDATA));
    }

    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @BindView(R.id.couponValue)
    TextView couponValue;
    private CouponSelectAdapter couponSelectAdapter;
    /**
     * Id of the chosen coupon row, sent with the order; null until a coupon is tapped.
     */
    private String customerCouponId;
    private String totalPriceUsedCoupon;//优惠劵适用金额
    private List<OrderFinishBean.DataBean.CouponListBean> couponList = new ArrayList<>();


    /**
     * Listeners are attached before data is shown; when the payload has no data object, the screen
     * keeps its layout defaults.
     */
    private void init(String shoppingTrolleyIdList, String alldata) {
        initListener();

        OrderFinishBean orderFinishBean = new Gson().fromJson(alldata, OrderFinishBean.class);
        if (orderFinishBean.getData() != null) {
            showView(orderFinishBean.getData());
        }
    }

    private void initListener() {
        fapiaoLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(OrderFinishActivity.this, FapiaoActivity.class).putExtra("ischoice", true), GOTOFAPIAO);
            }
        });

        // The payable amount is rebuilt from the fields on every tap, so toggling never
        // accumulates. Example: totalPriceS "100", aAllAmount 10 and couponPrice 5 give "85.00";
        // checking with maxBalance "20.00" shows "65.00", and unchecking shows "85.00" again.
        dikouImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String totolPriceYue = "";

                // This pattern always prints two decimals and at least one integer digit, so 0.5
                // becomes "0.50".
                DecimalFormat df = new DecimalFormat("######0.00");
                //取两个：总价、优惠劵金额差
                float realPrice = Float.valueOf(totalPriceS) - aAllAmount - couponPrice;
                totolPriceYue = df.format(realPrice);

                if (isCanDi) {
                    if (isDikou) {
                        isDikou = false;
                        dikouImage.setBackgroundResource(R.mipmap.uncheck);
                        dikouText.setText("可以使用并抵扣" + maxBalance + "元");
                        commitprice.setText(totolPriceYue);

                    } else {
                        isDikou = true;
                        dikouImage.setBackgroundResource(R.mipmap.check);
                        dikouText.setText("已使用并抵扣" + maxBalance + "元");
                        float payprice = Float.valueOf(maxBalance);
                        // Subtracts the balance from the already rounded string rather than from
                        // realPrice, so the result is based on the two-decimal figure.
                        float realPrice1 = Float.valueOf(totolPriceYue) - payprice;
                        totolPriceYue = df.format(realPrice1);
                        commitprice.setText(totolPriceYue);
                    }}
                else{
                    // Reached whenever isCanDi is false, which is the case for the offline payment
                    // type.
                    AppUtils.toast("支付方式为线下电汇，不可选中余额抵扣！");
                }
            }
        });
    }

    /**
     * Invoice type "1" or "2" with its matching invoice object sets fid and the label; any other
     * combination empties fid and leaves the label as it was.
     */
    private void showView(OrderFinishBean.DataBean dataBean) {
        // 发票信息
        String invoiceType = dataBean.getInvoiceType();
        if (TextUtils.isEmpty(invoiceType)) {
            fid = "";
        } else if ("1".equals(invoiceType) && dataBean.getInvoice1() != null) { //用的开票选项为1，其中有开票信息
            fid = dataBean.getInvoice1().getCiId() + "";
            choiceFapiaoText.setText("电子普通发票");
        } else if ("2".equals(invoiceType) && dataBean.getInvoice2() != null) {
            fid = dataBean.getInvoice2().getCiId() + "";
            choiceFapiaoText.setText("专用发票");
        } else {
            fid = "";
        }

        orderCacheId = dataBean.getOrderCacheId();

        computerName.setText(dataBean.getCompanyName());//companyName

        name.setText(dataBean.getLinkName());//linkName
        phone.setText(dataBean.getPhone());//phone
        location.setText(dataBean.getAddress());//address
        showPayView(dataBean.getPayTypeList());
        List<OrderFinishBean.DataBean.CouponListBean> couponListBeanList = dataBean.getListCoupon();
        // The coupon section is shown only when the server sent at least one coupon.
        if (couponListBeanList.size() > 0) {
            orderFinishCoupon.setVisibility(View.VISIBLE);
            showCouponView(couponListBeanList);
        } else {
            orderFinishCoupon.setVisibility(View.GONE);
        }

        // 总价
        totalPriceS = dataBean.getTotalPrice();
        totalPrice.setText("￥" + dataBean.getCommodityPrice());
        number1.setText(dataBean.getCommodityKindNumber() + "种商品");
        number2.setText("共" + dataBean.getCommodityNumber() + "件");
        showDrugView(dataBean.getList());
        // 运费
        if (Float.valueOf(dataBean.getCarriagePrice()) == 0f) {
            yunfeiTipLinear.setVisibility(View.GONE);
        } else {
            yunfeiTipLinear.setVisibility(View.VISIBLE);
        }
        yunfei.setText("￥" + dataBean.getCarriagePrice());//CarriagePrice
        // 实付
        price = dataBean.getMaxBalance();
        maxBalance = dataBean.getMaxBalance();
        allActivityId = dataBean.getAllActivityId();
        // An empty allAmount string counts as no activity discount.
        aAllAmount = Float.valueOf(dataBean.getAllAmount().equals("") ? "0" : dataBean.getAllAmount());
        // Example: total "100", allAmount "10", maxBalance "30" give "-￥10.00", totalPrice1
        // "90.00" and maxBalance "20.00". The ".00" pattern has no minimum integer digit, so 0.5
        // prints as ".50".
        if (aAllAmount > 0) {
            ll_all.setVisibility(View.VISIBLE);
            DecimalFormat df = new DecimalFormat(".00");
            allAmount.setText("-￥" + df.format(aAllAmount));

            totalPrice1 = df.format(Float.valueOf(dataBean.getTotalPrice()) - aAllAmount);
            totalPriceUsedCoupon = totalPrice1;
            maxBalance = df.format(Float.valueOf(dataBean.getMaxBalance()) - aAllAmount);
        } else {
            // In this branch totalPriceUsedCoupon is not assigned, so it stays unset until a
            // coupon is applied.
            totalPrice1 = dataBean.getTotalPrice();
        }

        heji.setText("￥" + totalPrice1);
        commitprice.setText(totalPrice1);
        yueText.setText(dataBean.getBalance());//Balance
        dikouText.setText("可以使用并抵扣" + this.maxBalance + "元"); //maxBalance
        // Each edit rewrites the counter with the current length beside the fixed "/200" label.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = editText.getText().toString().length();
                shengyu1.setText(length + "");
                shengyu2.setText("/200个字");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // A long press reads the image view's background as a BitmapDrawable and decodes it with
        // parsePic; a decoded code is passed to the Alipay scheme, and a null result is reported
        // in a toast.
        orderFinishCheckBarcode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 点击事件业务处理
                Bitmap bitmap = ((BitmapDrawable) orderFinishCheckBarcode.getBackground()).getBitmap();

                // 解析二维码
                Result zresult = parsePic(bitmap);
                if (zresult == null) {
                    Toast.makeText(OrderFinishActivity.this, "解析结果：null", Toast.LENGTH_LONG).show();
                } else {
                    Uri uri = null;
                    try {
                        // The decoded result's string form is URL-encoded so that it survives as a
                        // single qrcode query value.
                        uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007&qrcode="+URLEncoder.encode(zresult.toString(), "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(OrderFinishActivity.this, "未安装支付宝", Toast.LENGTH_LONG).show();
                    }
                }

                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitDataOrder();
            }
        });
    }

    // 识别图片中的二维码
    public Result parsePic(Bitmap bitmap) {
        // Converts the ARGB pixels to luminance, binarizes them with HybridBinarizer and decodes
        // them with QRCodeReader using a UTF-8 hint. Any decode exception is swallowed and yields
        // null, which the caller treats as "nothing found".
        Result result = null;

        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, read row by row with the bitmap width as the stride.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap binaryBitmap = new BinaryBitmap(
                new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();

        try {
            result = reader.decode(binaryBitmap, hints);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 生成商品订单
     */
    private void commitDataOrder() {
        // payType stays empty when there are no payment types; the balance is sent only while
        // isDikou is set, and then as the current maxBalance.
        String payType = "";
        if (payTypeList.size() > 0 && index > -1) {
            payType = payTypeList.get(index).getType();
        }
        showWaitDialog();
        Map<String, String> map = ApiModel.commitOrder(payType, fid, isDikou ? maxBalance : "", orderCacheId, editText.getText().toString(), customerCouponId, allActivityId, aAllAmount.toString(), null, null);
        // Every callback dismisses the wait dialog; only a success with non-null data goes
        // further, refreshing the cart through EventBus and opening CommitOrderActivity with the
        // returned order id.
        new OkHttps().put("order/create", map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {
                BaseDataBean baseDataBean = new Gson().fromJson(result, BaseDataBean.class);
                showLoadDialog.dismiss();
                if (baseDataBean.getData() != null) {
                    //通知购物车刷新
                    EventBus.getDefault().post(new UpdateShoppingCarEvent());
                    startActivityForResult(new Intent(OrderFinishActivity.this, CommitOrderActivity.class).putExtra("orderid", baseDataBean.getData()), GOTOCOMMITORDER);
                }
            }

            @Override
            public void failed(String result) {
                showLoadDialog.dismiss();
            }

            @Override
            public void gologin() {
                showLoadDialog.dismiss();
            }

            @Override
            public void error(String result) {
                showLoadDialog.dismiss();
            }
        });
    }

    /**
     * Shows up to three thumbnails; with four or more items the extra indicator is also shown. A
     * null list hides the whole row, and an empty list only hides the indicator. Tapping the row
     * opens a dialog with the full list and the two count labels joined by a comma.
     */
    private void showDrugView(List<OrderFinishBean.DataBean.ListBean> list) {
        if (list != null) {
            drugLinear.setVisibility(View.VISIBLE);
            drugLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderDetaislDialogUtils mOrderDetaislDialogUtils = new OrderDetaislDialogUtils();
                    mOrderDetaislDialogUtils.AddGouwuCheDialogUtils(OrderFinishActivity.this, list, number1.getText().toString() + "," + number2.getText().toString());
                }
            });
            if (list.size() >= 4) {
                point.setVisibility(View.VISIBLE);
                GlideUtils.glideLoader(this, list.get(0).getDrugImg(), R.mipmap.kunyi, R.mipmap.kunyi, drug1Image, 1, 0);
                GlideUtils.glideLoader(this, list.get(1).getDrugImg(), R.mipmap.kunyi, R.mipmap.kunyi, drug2Image, 1, 0);
                GlideUtils.glideLoader(this, list.get(2).getDrugImg(), R.mipmap.kunyi, R.mipmap.kunyi, drug3Image, 1, 0);
            } else {
                point.setVisibility(View.GONE);
                if (list.size() == 3) {
                    drug1Rela.setVisibility(View.VISIBLE);
                    drug2Rela.setVisibility(View.VISIBLE);
                    drug3Rela.setVisibility(View.VISIBLE);
                    GlideUtils.glideLoader(this, list.get(0).getDrugImg(), R.mipmap.kunyi, R.mipmap.kunyi, drug1Image, 1, 0);
                    GlideUtils.glideLoader(this, list.get(1).getDrugImg(), R.mipmap.kunyi, R.mipmap.kunyi, drug2Image, 1, 0);
                    GlideUtils.glideLoader(this, list.get(2).getDrugImg(), R.mipmap.kunyi, R.mipmap.kunyi, drug3Image, 1, 0);
                } else if (list.size() == 2) {
                    drug1Rela.setVisibility(View.VISIBLE);
                    drug2Rela.setVisibility(View.VISIBLE);
                    drug3Rela.setVisibility(View.GONE);
                    GlideUtils.glideLoader(this, list.get(0).getDrugImg(), R.mipmap.kunyi, R.mipmap.kunyi, drug1Image, 1, 0);
                    GlideUtils.glideLoader(this, list.get(1).getDrugImg(), R.mipmap.kunyi, R.mipmap.kunyi, drug2Image, 1, 0);
                } else if (list.size() == 1) {
                    drug1Rela.setVisibility(View.VISIBLE);
                    drug2Rela.setVisibility(View.GONE);
                    drug3Rela.setVisibility(View.GONE);
                    GlideUtils.glideLoader(this, list.get(0).getDrugImg(), R.mipmap.kunyi, R.mipmap.kunyi, drug1Image, 1, 0);
                }
            }
        } else {
            drugLinear.setVisibility(View.GONE);
        }
    }

    /*
      支付列表
     */
    private void showPayView(List<OrderFinishBean.DataBean.PayTypeListBean> list) {
        // Only the first entry decides the initial deduction state: a name containing the offline
        // marker disables and clears the deduction, anything else enables it.
        if (list != null) {
            if (list.get(0).getNameStr().contains("线下")) {
                isCanDi = false;
                dikouLinear.setVisibility(View.GONE);
                isDikou = false;
                dikouImage.setBackgroundResource(R.mipmap.uncheck);
                dikouText.setText("可以使用并抵扣" + maxBalance + "元");
                commitprice.setText(totalPriceUsedCoupon);
            } else {
                isCanDi = true;
                isDikou = false;
                dikouLinear.setVisibility(View.VISIBLE);
            }
        }

        payTypeList = list;
        payAdapter = new PayAdapter(this);
        payAdapter.setData(list);
        // Reapplies the current index, so the adapter highlights the same row that commitDataOrder
        // will read.
        payAdapter.setIndex(index);
        payAdapter.setOnItemClickListner(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(payAdapter);
    }

    /*
     优惠劵列表
    */
    private void showCouponView(List<OrderFinishBean.DataBean.CouponListBean> list) {
        couponList = list;
        couponSelectAdapter = new CouponSelectAdapter(this);
        couponSelectAdapter.setData(list);
        // An index of -1 means that no coupon appears selected until the user taps one.
        couponSelectAdapter.setIndex(-1);
        couponSelectAdapter.setOnCouponItemClickListner(this);
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        couponRecyclerView.setAdapter(couponSelectAdapter);
    }

    //支付Adapter点击
    @Override
    public void onPayClick(int index, String payName) {
        // An active deduction is unchecked through the toggle first, so the shown amount drops its
        // balance deduction before the flags below are reset.
        if (isDikou) dikouImage.performClick();
        this.index = index;
        payAdapter.setIndex(index);
        payAdapter.notifyDataSetChanged();
        // Offline hides both the deduction and the orderFinishPay block; names with either of the
        // other two markers show both; every other name shows only the deduction.
        if (payName.contains("线下")) {
            dikouLinear.setVisibility(View.GONE);
            orderFinishPay.setVisibility(View.GONE);
            isDikou = false;
            isCanDi = false;
            dikouImage.setBackgroundResource(R.mipmap.uncheck);
            dikouText.setText("可以使用并抵扣" + maxBalance + "元");
        } else if (payName.contains("账期") || payName.contains("扫码")) {
            isCanDi = true;
            isDikou = false;
            dikouLinear.setVisibility(View.VISIBLE);
            orderFinishPay.setVisibility(View.VISIBLE);
        } else {
            isCanDi = true;
            isDikou = false;
            dikouLinear.setVisibility(View.VISIBLE);
            orderFinishPay.setVisibility(View.GONE);
        }
    }

    //优惠劵Adapter选择优惠劵点击
    @Override
    public void onCouponClick(int index, String couponId, String id) {
        // couponId is sent to the usedCoupon request, while the row id is kept for order creation.
        couponSelectAdapter.setIndex(index);
        couponSelectAdapter.notifyDataSetChanged();
        customerCouponId = id;
        UsedCoupon(totalPriceS, couponId);
    }

    /**
     * The response data is the total after the coupon, so the discount is totalPriceS minus it.
     * Example: totalPriceS 100 and data 95 give couponPrice 5; with totalPrice1 90, price 30 and
     * aAllAmount 10, the payable becomes "85.00" and maxBalance "15.00". The failure callbacks do
     * nothing, so the previous figures stay.
     */
    private void UsedCoupon(String totalPrice, String couponId) {
        Map<String, String> map = new HashMap<>();
        map.put("totalPrice", totalPrice);
        map.put("couponId", couponId);

        new OkHttps().put("coupon/usedCoupon", map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String result) {
                Gson gson = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")   //时间格式转换
                        .create();
                OrderCouponBean orderCouponBean = gson.fromJson(result, OrderCouponBean.class);
                DecimalFormat df = new DecimalFormat(".00");
                totalPriceUsedCoupon = df.format(Float.valueOf(totalPrice1) - (Float.valueOf(totalPriceS) - Float.valueOf(orderCouponBean.getData())));//适用金额
                //Coupon优惠劵
                ll_coupon.setVisibility(View.VISIBLE);
                couponValue.setText("-￥" + df.format(Float.valueOf(totalPriceS) - Float.valueOf(orderCouponBean.getData())));
                couponPrice = Float.valueOf(totalPriceS) - Float.valueOf(orderCouponBean.getData());
                heji.setText("￥" + totalPriceUsedCoupon);
                commitprice.setText(totalPriceUsedCoupon);
                maxBalance = df.format(Float.valueOf(price) - aAllAmount - (Float.valueOf(totalPriceS) - Float.valueOf(orderCouponBean.getData())));
                // The toggle recomputes the shown amount from the new couponPrice.
                if (isDikou) dikouImage.performClick();
            }

            @Override
            public void failed(String result) {
            }

            @Override
            public void gologin() {
            }

            @Override
            public void error(String result) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GOTOCOMMITORDER && resultCode == 291) {
            finish();
        } else if (requestCode == GOTOFAPIAO && resultCode == 294) {
            fid = data.getStringExtra("fileid");
            String fiaoindex = data.getStringExtra("fileindex");
            if ("1".equals(fiaoindex)) {
                choiceFapiaoText.setText("电子普通发票");
            } else if ("2".equals(fiaoindex)) {
                choiceFapiaoText.setText("专用发票");
            } else if ("3".equals(fiaoindex)) {
                choiceFapiaoText.setText("不需要发票");
            }
        }
    }

}
