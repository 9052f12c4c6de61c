/*
 * Shows each system message as a single line of text: its title after a bullet prefix, in
 * tv_content. Items are cast to SystemMessageBean.NewsTypeByInfoBean.
 */
package com.brisanex.app.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brisanex.app.R;
import com.brisanex.app.netBean.SystemMessageBean;

import java.util.List;

public class MySystemMessageAdapter extends BaseQuickAdapter {

    public MySystemMessageAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        SystemMessageBean.NewsTypeByInfoBean bean = (SystemMessageBean.NewsTypeByInfoBean) item;
        helper.setText(R.id.tv_content,"·  " + bean.getTitle());
    }
}
