/*
 * Holds a single string result in data, which is null when the key is absent.
 */
package com.ixnoza.business.bean;

import com.ixnoza.business.base.BaseBean;

public class OrderCouponBean extends BaseBean {
    private String data;
    public String getData() {
        return data;
    }
}
