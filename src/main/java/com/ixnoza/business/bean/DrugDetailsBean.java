/*
 * Gson parses a single commodity into this record: price and status, cart quantity, package sizes,
 * stock, label data such as manufacturer, batch and dates, and a list of image strings. Prices and
 * dates are kept as Strings, so any arithmetic or date comparison needs parsing by the caller. No
 * renaming annotations are used, so each field name must match its JSON key exactly.
 */
package com.ixnoza.business.bean;

import com.ixnoza.business.base.BaseBean;
import java.util.List;

public class DrugDetailsBean extends BaseBean {
    private DataBean data;
    public DataBean getData() {
        return data;
    }
    public static class DataBean {
        private String price;
        private String commodityStatus;
        /**
         * This is the text form of the status, kept next to the raw code above. Both come from the
         * server and are not checked against each other here.
         */
        private String commodityStatusStr;
        /**
         * This field, the two package sizes and repertory are primitive ints. Each defaults to 0
         * when its key is absent, which cannot be told apart from a real zero.
         */
        private int shopCarCommodityNum;
        private String isRetail;
        private int mediumPackage;
        private int largePackage;
        private String packageUnit;
        private String commodityId;
        private String drugName;
        private String drugCommonName;
        private String recipeType;
        private int repertory;
        private String specifications;
        private String manufacturer;
        /**
         * The expiry and production dates stay as unparsed strings, unlike the Date fields in
         * CouponBean.
         */
        private String dateExpiration;
        private String supplierName;
        private String drugSkuCode;
        private String productionBatch;
        private String productionDate;
        private String dosageForm;
        private String approveNumber;
        private String majorFunctions;
        private String store;
        private String usageDosage;
        /**
         * This is null when the key is missing and empty when the server sends an empty array, so
         * handle both before indexing.
         */
        private List<String> imgArr;
        public String getPrice() {
            return price;
        }
        public String getCommodityStatus() {
            return commodityStatus;
        }
        public String getCommodityStatusStr() {
            return commodityStatusStr;
        }
        public int getShopCarCommodityNum() {
            return shopCarCommodityNum;
        }
        public String getIsRetail() {
            return isRetail;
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
        public String getCommodityId() {
            return commodityId;
        }
        public String getDrugName() {
            return drugName;
        }
        public String getDrugCommonName() {
            return drugCommonName;
        }
        public String getRecipeType() {
            return recipeType;
        }
        public int getRepertory() {
            return repertory;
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
        public String getDrugSkuCode() {
            return drugSkuCode;
        }
        public String getProductionBatch() {
            return productionBatch;
        }
        public String getProductionDate() {
            return productionDate;
        }
        public String getDosageForm() {
            return dosageForm;
        }
        public String getApproveNumber() {
            return approveNumber;
        }
        public String getMajorFunctions() {
            return majorFunctions;
        }
        public String getStore() {
            return store;
        }
        public String getUsageDosage() {
            return usageDosage;
        }
        public List<String> getImgArr() {
            return imgArr;
        }
    }
}
