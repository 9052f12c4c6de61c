/*
 * Same shape as GetCommentBean, except that the flag key is upper-case SUCCESS, because Gson
 * matches field names exactly.
 */
package com.brisanex.app.netBean;

public class NewCommentBean {
    private boolean SUCCESS;
    private String msg;

    public boolean isSUCCESS() {
        return SUCCESS;
    }

    public String getMsg() {
        return msg;
    }
}
