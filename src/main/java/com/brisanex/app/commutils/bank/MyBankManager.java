package com.brisanex.app.commutils.bank;

import com.brisanex.app.netBean.BankListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持的银行
 */
public class MyBankManager {
    /**
     * Order here is the order of the returned list.
     */
    private static final String[] BANK_NAMES = {"中国工商银行", "中国银行", "中国农业银行", "中国建设银行",
            "招商银行", "交通银行", "广发银行", "华夏银行", "上海浦东发展银行", "兴业银行", "中信银行",
            "中国邮政储蓄银行", "渤海银行", "上海银行", "北京银行", "宁波银行", "平安银行", "中国民生银行",
            "中国光大银行"};
    private static final MyBankManager instance = new MyBankManager();

    private MyBankManager() {
    }

    public static MyBankManager getInstance() {
        return instance;
    }

    /**
     * Builds new items on each call, so a caller changing the returned list does not affect later
     * calls.
     */
    public List<BankListBean.BanksListBean> getDatas() {
        List<BankListBean.BanksListBean> datas = new ArrayList<>();
        for (String name : BANK_NAMES) {
            datas.add(new BankListBean.BanksListBean(name));
        }
        return datas;
    }
}
