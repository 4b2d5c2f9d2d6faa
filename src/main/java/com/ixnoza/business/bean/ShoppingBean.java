/*
 * Maps a shopping cart response whose data object carries a list of invalid cart entries. Each
 * entry describes a commodity: image, names, specification, maker, expiry, supplier, price,
 * package sizes, unit, quantity and id. Gson fills every field by reflection, matching field names
 * to JSON keys.
 */
package com.ixnoza.business.bean;

import com.ixnoza.business.base.BaseBean;
import java.util.List;

public class ShoppingBean extends BaseBean {
    private DataBean data;
    public static class DataBean {
        /**
         * Only the invalid-entry list is mapped here, so any other keys inside data are dropped
         * during parsing.
         */
        private List<InvalidShoppingTrolleyListBean> invalidShoppingTrolleyList;
        public static class InvalidShoppingTrolleyListBean {
            private String drugImg;
            /**
             * Status is an int here, while DrugDetailsBean keeps commodityStatus as a String, so
             * the two need a conversion before they can be compared.
             */
            private int commodityStatus;
            private String drugName;
            private String drugCommonName;
            private String specifications;
            private String manufacturer;
            private String dateExpiration;
            private String supplierName;
            private String price;
            /**
             * The package sizes and the quantity below are ints that default to 0 when absent,
             * while price stays a String.
             */
            private int mediumPackage;
            private int largePackage;
            private String packageUnit;
            private int commodityNumber;
            private String commodityId;
            public String getDrugImg() {
                return drugImg;
            }
            public int getCommodityStatus() {
                return commodityStatus;
            }
            public String getDrugName() {
                return drugName;
            }
            public String getDrugCommonName() {
                return drugCommonName;
            }
            public String getSpecifications() {
                return specifications;
            }
            public String getManufacturer() {
                return manufacturer;
            }
            public String getDateExpiration() {
                return dateExpiration;
            }
            public String getSupplierName() {
                return supplierName;
            }
            public String getPrice() {
                return price;
            }
            public int getMediumPackage() {
                return mediumPackage;
            }
            public int getLargePackage() {
                return largePackage;
            }
            public String getPackageUnit() {
                return packageUnit;
            }
            public int getCommodityNumber() {
                return commodityNumber;
            }
            public String getCommodityId() {
                return commodityId;
            }
        }
    }
}
