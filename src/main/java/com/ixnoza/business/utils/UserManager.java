/*
 * Keeps the logged-in user in a static field; being logged in means only that this field is
 * non-null.
 */
package com.ixnoza.business.utils;

import com.ixnoza.business.bean.LoginUserBean;

public class UserManager {

    private static LoginUserBean user;

    public static void setUser(LoginUserBean loginUser) {
        user = loginUser;
    }

    public static LoginUserBean getUser() {
        return user;
    }

    public static boolean isLoggedIn() {
        return user != null;
    }
}
