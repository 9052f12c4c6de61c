/*
 * Score-auth reply with a string status and a msg, both filled in by Gson.
 */
package com.brisanex.app.netBean;

public class ZhiMaBean {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
