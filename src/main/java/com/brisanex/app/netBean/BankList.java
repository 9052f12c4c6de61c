/*
 * Holds the user's bank cards as Gson parses them; banks is null, not empty, when the reply has no
 * banks key, so check it before iterating.
 */
package com.brisanex.app.netBean;

import java.util.List;

public class BankList {
    private List<BanksBean> banks;

    public List<BanksBean> getBanks() {
        return banks;
    }

    public static class BanksBean {
        private int id;
        private String bankName;
        private String bankNo;
        private String phone;

        public int getId() {
            return id;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankNo() {
            return bankNo;
        }

        public String getPhone() {
            return phone;
        }
    }
}
