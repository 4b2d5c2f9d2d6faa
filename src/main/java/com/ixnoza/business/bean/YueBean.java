/*
 * A balance statement: top-level balance, income and pay totals as strings, plus data rows that
 * each hold an order id, title, amount and creation time.
 */
package com.ixnoza.business.bean;

import com.ixnoza.business.base.BaseBean;
import java.util.List;

public class YueBean extends BaseBean {
    /**
     * These three totals sit beside data rather than inside it, so they are read from the bean
     * itself.
     */
    private String balance;
    private String income;
    private String pay;
    private DataBean data;
    public String getBalance() {
        return balance;
    }
    public String getIncome() {
        return income;
    }
    public String getPay() {
        return pay;
    }
    public DataBean getData() {
        return data;
    }
    public static class DataBean {
        private List<RowsBean> rows;
        public List<RowsBean> getRows() {
            return rows;
        }
        public static class RowsBean {
            private String orderId;
            private String title;
            private String amount;
            /**
             * The creation time stays a string, so sorting or filtering by date requires parsing
             * first.
             */
            private String createTime;
            public String getOrderId() {
                return orderId;
            }
            public String getTitle() {
                return title;
            }
            public String getAmount() {
                return amount;
            }
            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
