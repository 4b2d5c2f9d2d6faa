/*
 * Carries the shopping trolley id returned at top level, not inside a data object.
 */
package com.ixnoza.business.bean;

import com.ixnoza.business.base.BaseBean;

public class DrugShoppingKillBean extends BaseBean {
    private String shoppingTrolleyId;
    public String getShoppingTrolleyId() {
        return shoppingTrolleyId;
    }
}
