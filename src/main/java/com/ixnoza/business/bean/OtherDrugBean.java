/*
 * Holds a list of other commodities, each with only an id, common name, specification and price,
 * all as strings. Gson leaves the list null when the data key is absent, so check it before
 * iterating.
 */
package com.ixnoza.business.bean;

import com.ixnoza.business.base.BaseBean;
import java.util.List;

public class OtherDrugBean extends BaseBean {
    private List<DataBean> data;
    public List<DataBean> getData() {
        return data;
    }
    public static class DataBean {
        private String commodityId;
        private String drugCommonName;
        private String specifications;
        private String price;
        public String getCommodityId() {
            return commodityId;
        }
        public String getDrugCommonName() {
            return drugCommonName;
        }
        public String getSpecifications() {
            return specifications;
        }
        public String getPrice() {
            return price;
        }
    }
}
