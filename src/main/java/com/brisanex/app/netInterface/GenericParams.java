/*
 * Static fields shared across the app: the cached profile, the bank list and the level data, each
 * null until some code assigns it.
 */
package com.brisanex.app.netInterface;

import com.brisanex.app.netBean.BankList;
import com.brisanex.app.netBean.LevelBean;
import com.brisanex.app.netBean.UserInfoBean;

import java.util.List;

/**
 * 全局数据
 */
public class GenericParams {
    /**
     * 数据库版本，DBHelper升级到10（updataDB10）
     */
    public static final int DB_VERSION = 10;
    public static UserInfoBean.UsersBean userInfo;
    public static List<BankList.BanksBean> banks;
    /**
     * The field has the same name as its type, so inside this class a bare LevelBean used in an
     * expression means this field, not the class.
     */
    public static LevelBean.DataBean LevelBean;
}
