/*
 * Parses a list of entries that each carry only a company name and a login name; the list is null
 * if the key is absent.
 */
package com.ixnoza.business.bean;

import com.ixnoza.business.base.BaseBean;
import java.util.List;

public class LoginUserDMBean extends BaseBean {
    private List<CustomerBean> data;
    public List<CustomerBean> getData() {
        return data;
    }
    public static class CustomerBean {
        private String companyName;
        private String loginName;
        public String getCompanyName() {
            return companyName;
        }
        public String getLoginName() {
            return loginName;
        }
    }
}
