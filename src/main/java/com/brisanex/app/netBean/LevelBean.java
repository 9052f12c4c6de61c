/*
 * Wraps the user's level data; DataBean inherits its fields from LevelData and exposes level, and
 * GenericParams keeps one DataBean app-wide.
 */
package com.brisanex.app.netBean;

public class LevelBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * 字段在LevelData中：level, loan_money, loan_state, youhui_num
     */
    public static class DataBean extends LevelData {

        public int getLevel() {
            return level;
        }
    }
}
