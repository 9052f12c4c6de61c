/*
 * Generic success and msg reply; a missing success key parses to false, which reads the same as a
 * failure.
 */
package com.brisanex.app.netBean;

public class GetCommentBean {
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
