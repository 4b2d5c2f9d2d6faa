/*
 * Gson fills this holder from a coupon list response. It holds a list of coupon entries, each with
 * amounts, counts, a validity window and identifiers. Fields are set by reflection and read only
 * through getters, so each field name must match its JSON key.
 */
package com.ixnoza.business.bean;

import com.ixnoza.business.base.BaseBean;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class CouponBean extends BaseBean {
    private List<DataBean> data;
    public List<DataBean> getData() {
        return data;
    }
    public static class DataBean {
        private int type;
        private BigDecimal usedAmount;
        private BigDecimal withAmount;
        private BigDecimal quota;
        /**
         * This is a boxed Integer, so an absent key reads as null rather than 0, unlike the int
         * type field.
         */
        private Integer customerGetCount;
        private Integer customerCount;
        /**
         * Gson can only turn these strings into Date objects when it is given the server's date
         * pattern; CouponFragment sets yyyy-MM-dd HH:mm:ss.
         */
        private Date validStartTime;
        private Date validEndTime;
        private String activityId;
        private String couponId;
        public int getType() {
            return type;
        }
        public BigDecimal getUsedAmount() {
            return usedAmount;
        }
        public BigDecimal getWithAmount() {
            return withAmount;
        }
        public BigDecimal getQuota() {
            return quota;
        }
        public Integer getCustomerGetCount() {
            return customerGetCount;
        }
        public Integer getCustomerCount() {
            return customerCount;
        }
        public Date getValidStartTime() {
            return validStartTime;
        }
        public Date getValidEndTime() {
            return validEndTime;
        }
        public String getActivityId() {
            return activityId;
        }
        public String getCouponId() {
            return couponId;
        }
    }
}
