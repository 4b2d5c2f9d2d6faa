/*
 * Holds one drug's activity settings as parsed from JSON: a purchase limit, flag and price pairs
 * for kill and special pricing, and gift and with-count rules. Every field is a String, including
 * numbers and flags, so callers parse or compare text themselves and get null when a key is
 * absent.
 */
package com.ixnoza.business.bean;

import com.ixnoza.business.base.BaseBean;

public class DrugActivityDetailsBean extends BaseBean {
    private DataBean data;
    public DataBean getData() {
        return data;
    }
    public static class DataBean {
        private String customerLimitedQuantity;
        private String isKill;
        private String killPrice;
        private String isSpPrice;
        private String spPrice;
        private String isGift;
        private String isWithCount;
        private String isWithQuto;
        /**
         * Both rules arrive as raw strings, and this class does not interpret them.
         */
        private String giftRule;
        private String withRule;
        public String getCustomerLimitedQuantity() {
            return customerLimitedQuantity;
        }
        public String getIsKill() {
            return isKill;
        }
        public String getKillPrice() {
            return killPrice;
        }
        public String getIsSpPrice() {
            return isSpPrice;
        }
        public String getSpPrice() {
            return spPrice;
        }
        public String getIsGift() {
            return isGift;
        }
        public String getIsWithCount() {
            return isWithCount;
        }
        public String getIsWithQuto() {
            return isWithQuto;
        }
        public String getGiftRule() {
            return giftRule;
        }
        public String getWithRule() {
            return withRule;
        }
    }
}
