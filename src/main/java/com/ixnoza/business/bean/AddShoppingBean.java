/*
 * Response whose data field is an int, read with getData alongside BaseBean's code and message.
 */
package com.ixnoza.business.bean;

import com.ixnoza.business.base.BaseBean;

public class AddShoppingBean extends BaseBean {
    private int data;
    public int getData() {
        return data;
    }
}
