/*
 * Gson target for the bank-card four-element check reply: an outer result holding error_code, and
 * an inner result holding messagetype, each int reading 0 when its key is missing.
 */
package com.brisanex.app.netBean;

public class BankFourElement {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int error_code;
        private ResultBeanX result;

        public int getError_code() {
            return error_code;
        }

        public ResultBeanX getResult() {
            return result;
        }
    }

    public static class ResultBeanX {
        private int messagetype;

        public int getMessagetype() {
            return messagetype;
        }
    }
}
