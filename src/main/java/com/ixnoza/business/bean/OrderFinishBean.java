/*
 * Gson parses order confirmation data into this class: invoice choices, the cached order id,
 * contact and address, payment types, usable coupons, price totals, the item list and balance
 * figures. Nested classes model each list entry, and OrderDetaislDialogUtils formats the ListBean
 * entries into its summary dialog. Money values are Strings, so totals are used as the server
 * sends them rather than recomputed here.
 */
package com.ixnoza.business.bean;

import com.ixnoza.business.base.BaseBean;
import java.util.List;

public class OrderFinishBean extends BaseBean {
    private DataBean data;
    public DataBean getData() {
        return data;
    }
    public static class DataBean {
        /**
         * The invoice type is a text code. invoice1 and invoice2 are two separate invoice records,
         * each holding only an integer id.
         */
        private String invoiceType;
        private InvoiceBean invoice1;
        private InvoiceBean invoice2;
        /**
         * The order cache id, allActivityId, allAmount and balance share their names with keys
         * that ApiModel.commitOrder puts into its request map.
         */
        private String orderCacheId;
        private String companyName;
        private String linkName;
        private String phone;
        private String address;
        private List<PayTypeListBean> payTypeList;
        private List<CouponListBean> listCoupon;
        private String totalPrice;
        private String commodityPrice;
        /**
         * The kind count and the total item count are ints, so both read 0 when their keys are
         * missing.
         */
        private int commodityKindNumber;
        private int commodityNumber;
        private List<ListBean> list;
        private String carriagePrice;
        /**
         * maxBalance and balance are separate strings, and this class enforces no limit between
         * them.
         */
        private String maxBalance;
        private String allActivityId;
        private String allAmount;
        private String balance;
        public String getInvoiceType() {
            return invoiceType;
        }
        public InvoiceBean getInvoice1() {
            return invoice1;
        }
        public InvoiceBean getInvoice2() {
            return invoice2;
        }
        public String getOrderCacheId() {
            return orderCacheId;
        }
        public String getCompanyName() {
            return companyName;
        }
        public String getLinkName() {
            return linkName;
        }
        public String getPhone() {
            return phone;
        }
        public String getAddress() {
            return address;
        }
        public List<PayTypeListBean> getPayTypeList() {
            return payTypeList;
        }
        public List<CouponListBean> getListCoupon() {
            return listCoupon;
        }
        public String getTotalPrice() {
            return totalPrice;
        }
        public String getCommodityPrice() {
            return commodityPrice;
        }
        public int getCommodityKindNumber() {
            return commodityKindNumber;
        }
        public int getCommodityNumber() {
            return commodityNumber;
        }
        public List<ListBean> getList() {
            return list;
        }
        public String getCarriagePrice() {
            return carriagePrice;
        }
        public String getMaxBalance() {
            return maxBalance;
        }
        public String getAllActivityId() {
            return allActivityId;
        }
        public String getAllAmount() {
            return allAmount;
        }
        public String getBalance() {
            return balance;
        }
        /**
         * Only the integer ciId is mapped, so Gson drops any other invoice keys in the JSON.
         */
        public static class InvoiceBean {
            private int ciId;
            public int getCiId() {
                return ciId;
            }
        }
        public static class PayTypeListBean {
            private String type;
            private String nameStr;
            public String getType() {
                return type;
            }
            public String getNameStr() {
                return nameStr;
            }
        }
        /**
         * Each coupon entry carries both a couponId and a separate id; which one a request needs
         * is left to the caller.
         */
        public static class CouponListBean {
            private String title;
            private String couponId;
            private String id;
            public String getTitle() {
                return title;
            }
            public String getCouponId() {
                return couponId;
            }
            public String getId() {
                return id;
            }
        }
        /**
         * One ordered line with image, common name, quantity and unit price string.
         * OrderDetaislDialogUtils renders it as name xN ￥price.
         */
        public static class ListBean {
            private String drugImg;
            private String drugCommonName;
            private int commodityNumber;
            private String price;
            public String getDrugImg() {
                return drugImg;
            }
            public String getDrugCommonName() {
                return drugCommonName;
            }
            public int getCommodityNumber() {
                return commodityNumber;
            }
            public String getPrice() {
                return price;
            }
        }
    }
}
