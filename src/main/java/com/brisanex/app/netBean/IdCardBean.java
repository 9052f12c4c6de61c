/*
 * Reply to the real-name submission, where success arrives as a string rather than a boolean and
 * so must be compared as text.
 */
package com.brisanex.app.netBean;

public class IdCardBean {
    private String success;
    private String msg;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
