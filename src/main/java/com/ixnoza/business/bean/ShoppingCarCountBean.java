/*
 * Holds the valid commodity count as a String, so showing it needs no conversion but arithmetic
 * needs integer parsing.
 */
package com.ixnoza.business.bean;

import com.ixnoza.business.base.BaseBean;

public class ShoppingCarCountBean extends BaseBean {
    private DataBean data;
    public DataBean getData() {
        return data;
    }
    public static class DataBean {
        private String validCommodityCount;
        public String getValidCommodityCount() {
            return validCommodityCount;
        }
    }
}
