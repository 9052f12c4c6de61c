/*
 * Gson target for the loan history: a list of ListBean records, each with amounts, term, int
 * status codes and several long timestamps. Only ListBean is Serializable, so a single record can
 * be put in an Intent or Bundle, but the outer wrapper cannot.
 */
package com.brisanex.app.netBean;

import java.io.Serializable;
import java.util.List;

public class LoanRecodeBean1 {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Every field is a primitive or a String, so Serializable needs nothing more here.
     */
    public static class ListBean implements Serializable {
        private int id;
        private String loanNumber;
        private long applyTime;
        /**
         * Amounts are doubles, so sums and differences can show binary rounding; format them
         * before display.
         */
        private double loanAmount;
        private int term;
        private long loanTime;
        /**
         * extendStatus, isOverdue and status are bare int codes; an absent key parses as 0, which
         * cannot be told apart from a real 0 code.
         */
        private int extendStatus;
        private long repayTime;
        private int isOverdue;
        private double overdueAmount;
        private int status;

        public int getId() {
            return id;
        }

        public String getLoanNumber() {
            return loanNumber;
        }

        public long getApplyTime() {
            return applyTime;
        }

        public double getLoanAmount() {
            return loanAmount;
        }

        public int getTerm() {
            return term;
        }

        public long getLoanTime() {
            return loanTime;
        }

        public int getExtendStatus() {
            return extendStatus;
        }

        public long getRepayTime() {
            return repayTime;
        }

        public int getIsOverdue() {
            return isOverdue;
        }

        public double getOverdueAmount() {
            return overdueAmount;
        }

        public int getStatus() {
            return status;
        }
    }
}
