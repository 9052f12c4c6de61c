/*
 * Login reply carrying success and msg, plus token and uid strings that stay null when the reply
 * leaves them out.
 */
package com.brisanex.app.netBean;

public class LoginBean {
    private boolean success;
    private String msg;
    private String token;
    private String uid;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }
}
