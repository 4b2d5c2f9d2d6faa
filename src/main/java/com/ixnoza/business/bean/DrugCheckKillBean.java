/*
 * Wraps an integer data result, which stays 0 if the key is missing.
 */
package com.ixnoza.business.bean;

import com.ixnoza.business.base.BaseBean;

public class DrugCheckKillBean extends BaseBean {
    private int data;
    public int getData() {
        return data;
    }
}
