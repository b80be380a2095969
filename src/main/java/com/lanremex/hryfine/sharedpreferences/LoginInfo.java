/*
 * Phone and password of the last login, stored as JSON by SharePreferenceLogin. The field names
 * are the JSON keys, so renaming one makes a saved login read back with that field null.
 */
package com.lanremex.hryfine.sharedpreferences;

/**
 * The account the user logged in with.
 */
public class LoginInfo {
    private String loginPhone;
    private String loginPswd;

    public LoginInfo(String loginPhone, String loginPswd) {
        this.loginPhone = loginPhone;
        this.loginPswd = loginPswd;
    }

    public String getLoginPhone() {
        return loginPhone;
    }

    public void setLoginPhone(String loginPhone) {
        this.loginPhone = loginPhone;
    }

    public String getLoginPswd() {
        return loginPswd;
    }

    public void setLoginPswd(String loginPswd) {
        this.loginPswd = loginPswd;
    }
}
