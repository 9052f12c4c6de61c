/*
 * Serializable holder of a user's level, loan limit text, loan state and youhui_num.
 */
package com.brisanex.app.netBean;

import java.io.Serializable;

public class LevelData implements Serializable {
    public int level;
    public String loan_money;//最大可借款金额
    public String loan_state;
    public int youhui_num;
}
