/*
 * Static builders for request parameter maps. Each method creates a new HashMap, puts its
 * arguments under fixed key names and returns it. No value is checked or converted, so a null
 * argument is stored as a null value and its key is still present.
 */
package com.ixnoza.business.internet;

import java.util.HashMap;
import java.util.Map;

public class ApiModel {
    public static Map<String, String> getDrugDetails(String commodityId) {
        Map<String, String> map = new HashMap<>();
        map.put("commodityId", commodityId);
        return map;
    }
    /**
     * number is a String, so a quantity of 3 is passed as "3".
     */
    public static Map<String, String> addShopping(String commodityId, String number) {
        Map<String, String> map = new HashMap<>();
        map.put("commodityId", commodityId);
        map.put("number", number);
        return map;
    }
    public static Map<String, String> getKillOrder(String shoppingTrolleyId, String totalPrice) {
        Map<String, String> map = new HashMap<>();
        map.put("shoppingTrolleyId", shoppingTrolleyId);
        map.put("totalPrice", totalPrice);
        return map;
    }
    /**
     * All ten parameters are Strings, so swapped arguments still compile and send values under the
     * wrong keys.
     */
    public static Map<String, String> commitOrder(String payType, String invoiceId, String balance, String orderCacheId, String remark,
                                                  String customerCouponId, String allActivityId, String allAmount, String reserve1, String reserve2) {
        Map<String, String> map = new HashMap<>();
        map.put("payType", payType);
        map.put("invoiceId", invoiceId);
        map.put("balance", balance);
        map.put("orderCacheId", orderCacheId);
        map.put("remark", remark);
        map.put("customerCouponId", customerCouponId);
        map.put("allActivityId", allActivityId);
        map.put("allAmount", allAmount);
        map.put("reserve1", reserve1);
        map.put("reserve2", reserve2);
        return map;
    }
    public static Map<String, String> findUser(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        return map;
    }
    /**
     * Stores pwd under the key password exactly as it is passed in.
     */
    public static Map<String, String> pwLogin(String phone, String pwd) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", pwd);
        return map;
    }
    /**
     * Builds the same one-key phone map as findUser.
     */
    public static Map<String, String> sendMeassageCode(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        return map;
    }
    public static Map<String, String> getCoupon(String customerId) {
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        return map;
    }
    public static Map<String, String> findPwd(String phone, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        return map;
    }
    /**
     * All four values are Strings, including the page number, so callers convert numbers first;
     * page 2 is passed as "2".
     */
    public static Map<String, String> showYue(String startTime, String endTime, String page, String dateSegmentType) {
        Map<String, String> map = new HashMap<>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("page", page);
        map.put("dateSegmentType", dateSegmentType);
        return map;
    }
}
