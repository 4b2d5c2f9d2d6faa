/*
 * Holds a list of kill-price offers, each with an end time, commodity id, image, name, BigDecimal
 * price and manufacturer.
 */
package com.ixnoza.business.bean;

import com.ixnoza.business.base.BaseBean;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class KillBean extends BaseBean {
    private List<DataBean> data;
    public List<DataBean> getData() {
        return data;
    }
    public static class DataBean {
        /**
         * Deserializing into Date only works if the Gson instance is given a matching date format.
         */
        private Date validEndTime;
        private String commodityId;
        private String drugImg;
        private String drugCommonName;
        /**
         * BigDecimal keeps the decimal price exact for comparison and display.
         */
        private BigDecimal killPrice;
        private String manufacturer;
        public Date getValidEndTime() {
            return validEndTime;
        }
        public String getCommodityId() {
            return commodityId;
        }
        public String getDrugImg() {
            return drugImg;
        }
        public String getDrugCommonName() {
            return drugCommonName;
        }
        public BigDecimal getKillPrice() {
            return killPrice;
        }
        public String getManufacturer() {
            return manufacturer;
        }
    }
}
