/*
 * Fills a bank card row with the bank name, a masked card number and a logo looked up from the
 * name. The number is cut down to its last four characters. The logo comes from a chain of exact
 * name comparisons, each tied to its own mipmap resource. Items are cast to BankList.BanksBean.
 */
package com.brisanex.app.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brisanex.app.R;
import com.brisanex.app.netBean.BankList;

import java.util.List;

public class MyBankAdapter extends BaseQuickAdapter {

    public MyBankAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        BankList.BanksBean bean = (BankList.BanksBean) item;
        String bankName = bean.getBankName();
        String bankNo = bean.getBankNo();
        // Takes the last four characters, so "123456789" gives "6789", shown as "****6789". A
        // number shorter than four characters throws StringIndexOutOfBoundsException, and a null
        // number throws NullPointerException.
        String lastFour = bankNo.substring(bankNo.length() - 4, bankNo.length());

        helper.setText(R.id.tv_bank_name,bankName)
                .setText(R.id.tv_bank_number,"****" + lastFour);

        ImageView iv = helper.getView(R.id.iv_bank);
        // Names are matched exactly with equals, so any difference in spelling or spacing counts
        // as no match. A constant is the receiver, so a null bankName matches nothing instead of
        // throwing. When nothing matches, the image is cleared, so a reused row shows no other
        // bank's logo.
        if("中国工商银行".equals(bankName)){
            // The names are all different and are compared whole, so the order of the branches
            // does not change which logo is picked. Adding a bank needs both a new branch and a
            // matching mipmap image.
            iv.setImageResource(R.mipmap.gongshang_2x);
        }else if("中国农业银行".equals(bankName)){
            iv.setImageResource(R.mipmap.nongye_2x);
        }else if("中国银行".equals(bankName)){
            iv.setImageResource(R.mipmap.zhongguo_2x);
        }else if("中国建设银行".equals(bankName)){
            iv.setImageResource(R.mipmap.jianshe_2x);
        }else if("交通银行".equals(bankName)){
            iv.setImageResource(R.mipmap.jiaotong_2x);
        }else if("招商银行".equals(bankName)){
            iv.setImageResource(R.mipmap.zhaoshang_2x);
        }else if("兴业银行".equals(bankName)){
            iv.setImageResource(R.mipmap.xingye_2x);
        }else if("中国民生银行".equals(bankName)){
            iv.setImageResource(R.mipmap.mingshen_2x);
        }else if("广发银行".equals(bankName)){
            iv.setImageResource(R.mipmap.guangfa_2x);
        }else if("上海浦东发展银行".equals(bankName)){
            iv.setImageResource(R.mipmap.pufa_2x);
        }else if("华夏银行".equals(bankName)){
            iv.setImageResource(R.mipmap.huaxia_2x);
        }else if("中国光大银行".equals(bankName)){
            iv.setImageResource(R.mipmap.guangda_2x);
        }else if("中国邮政储蓄银行".equals(bankName)){
            iv.setImageResource(R.mipmap.youzheng_2x);
        }else if("中信银行".equals(bankName)){
            iv.setImageResource(R.mipmap.zhongxin_2x);
        }else if("渤海银行".equals(bankName)){
            iv.setImageResource(R.mipmap.bohai_2x);
        }else if("上海银行".equals(bankName)){
            iv.setImageResource(R.mipmap.shanghai_2x);
        }else if("北京银行".equals(bankName)){
            iv.setImageResource(R.mipmap.beijing_2x);
        }else if("宁波银行".equals(bankName)){
            iv.setImageResource(R.mipmap.ningbo_2x);
        }else if("平安银行".equals(bankName)){
            iv.setImageResource(R.mipmap.pingan_2x);
        }else{
            iv.setImageDrawable(null);
        }

    }
}
