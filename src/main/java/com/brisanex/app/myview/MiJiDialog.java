/*
 * Shows a title-less dialog built from the dialog_miji layout, whose tv_ok view dismisses it;
 * nothing here shows it, so the caller calls show().
 */
package com.brisanex.app.myview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.brisanex.app.R;

/**
 * 选择金额页菜单“秘籍”：金额、周期和手续费的说明，点“我知道了”关闭。
 */
public class MiJiDialog extends Dialog {

    public MiJiDialog(Context context) {
        super(context);
        // requestWindowFeature must run before setContentView, because Android throws once the
        // window content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_miji);
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
