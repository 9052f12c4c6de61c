package com.brisanex.app.myview;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * 联系客服的小提示框（客服页只声明了这个字段，没有用到）。
 */
public class ConcatUsDialog extends Dialog {

    public ConcatUsDialog(Context context) {
        super(context);
        setTitle("联系客服");
        TextView text = new TextView(context);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText("如有疑问，请在工作时间（9:00-18:00）联系在线客服。");
        setContentView(text);
        setCanceledOnTouchOutside(true);
    }
}
