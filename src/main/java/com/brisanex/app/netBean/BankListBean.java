/*
 * Holds supported bank names, each wrapped in a BanksListBean whose only way to set the name is
 * its constructor.
 */
package com.brisanex.app.netBean;

import java.util.List;

/**
 * 支持的银行列表
 */
public class BankListBean {
    private List<BanksListBean> banksList;

    public static class BanksListBean {
        private String bankName;

        public BanksListBean(String bankName) {
            this.bankName = bankName;
        }
    }
}
