/*
 * Reuses the dialog_progress layout of the loading dialog and only rewrites its tv_content text,
 * so a change to that layout changes both dialogs.
 */
package com.brisanex.app.myview;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.brisanex.app.R;

/**
 * 申请借款时的“提交中...”进度框。showDialog 只创建不显示，由调用方 show() / dismiss()。
 */
public class MyDialog2 extends Dialog {

    public MyDialog2(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The tv_content lookup on the next line works only after this inflates the layout; called
        // before it, findViewById would return null.
        setContentView(R.layout.dialog_progress);
        ((TextView) findViewById(R.id.tv_content)).setText("提交中...");
        setCanceledOnTouchOutside(false);
    }

    public static MyDialog2 showDialog(Context context) {
        return new MyDialog2(context);
    }
}
