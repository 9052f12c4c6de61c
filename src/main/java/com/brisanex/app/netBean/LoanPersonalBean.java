/*
 * Gson target for the current loan summary: an isLogin flag plus one LoanBean with amount, overdue
 * amount, due time, term and apply time. Times are raw longs, and loan is null when the reply
 * leaves it out.
 */
package com.brisanex.app.netBean;

public class LoanPersonalBean {
    private boolean isLogin;
    private LoanBean loan;

    /**
     * isIsLogin is the getter name for a boolean field called isLogin; Gson matches the JSON key
     * to the field name, so renaming the field breaks parsing.
     */
    public boolean isIsLogin() {
        return isLogin;
    }

    public LoanBean getLoan() {
        return loan;
    }

    public static class LoanBean {
        private int id;
        private double loanAmount;
        private double overdueAmount;
        private long shouldRepayTime;
        private int term;
        private long applyTime;

        public double getLoanAmount() {
            return loanAmount;
        }

        public double getOverdueAmount() {
            return overdueAmount;
        }

        public long getShouldRepayTime() {
            return shouldRepayTime;
        }

        public int getTerm() {
            return term;
        }

        public long getApplyTime() {
            return applyTime;
        }
    }
}
