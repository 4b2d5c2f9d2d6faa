/*
 * A login result holding a session token and a customer record. UserManager stores an instance,
 * and CouponFragment reads the customer id from it.
 */
package com.ixnoza.business.bean;

import com.ixnoza.business.base.BaseBean;

public class LoginUserBean extends BaseBean {
    private String token;
    private CustomerBean customer;
    public String getToken() {
        return token;
    }
    public CustomerBean getCustomer() {
        return customer;
    }
    public static class CustomerBean {
        private String customerId;
        private String phone;
        /**
         * This is a primitive int, so a missing value reads as 0.
         */
        private int auditStatus;
        public String getCustomerId() {
            return customerId;
        }
        public String getPhone() {
            return phone;
        }
        public int getAuditStatus() {
            return auditStatus;
        }
    }
}
