/*
 * Fills a loan record row with its order number, amount and term, then picks a background image
 * from the record's overdue flag and status. Items are cast to LoanRecodeBean1.ListBean, so any
 * other item type throws ClassCastException.
 */
package com.brisanex.app.view.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brisanex.app.R;
import com.brisanex.app.netBean.LoanRecodeBean1;

import java.util.List;

public class LoanRecodeAdapter extends BaseQuickAdapter {
    public LoanRecodeAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        LoanRecodeBean1.ListBean bean = (LoanRecodeBean1.ListBean) item;
        int isOverdue = bean.getIsOverdue();

        // The cast to int drops any fractional part of the amount before it is shown.
        helper.setText(R.id.tv_order_number,"订单号：  " + bean.getLoanNumber())
                .setText(R.id.tv_loan_money,"金额："+(int) bean.getLoanAmount())
                .setText(R.id.tv_least_day,"期限："+bean.getTerm()+"天");

        LinearLayout linearLayout = helper.getView(R.id.ll_bg);

        // The overdue flag is checked first, so an overdue record gets the overdue image whatever
        // its status is.
        if(isOverdue == 1){
            linearLayout.setBackgroundResource(R.mipmap.auditing_yuqi);
        } else {
            // Statuses 0 and 4 share one image. A status outside -1 to 4 sets no background, so
            // the row keeps whatever it had before.
            int status = bean.getStatus();
            if (status == -1) {
                linearLayout.setBackgroundResource(R.mipmap.auditing_no_pass);
            }else if (status ==0) {
                linearLayout.setBackgroundResource(R.mipmap.auditing_ing);
            }else if (status ==1) {
                linearLayout.setBackgroundResource(R.mipmap.auditing_pass);

            }else if (status ==2) {
                linearLayout.setBackgroundResource(R.mipmap.auditing_give_money);
            }else if (status ==3) {
                linearLayout.setBackgroundResource(R.mipmap.auditing_ok);
            }else if (status ==4) {
                linearLayout.setBackgroundResource(R.mipmap.auditing_ing);
            }
        }
    }
}
