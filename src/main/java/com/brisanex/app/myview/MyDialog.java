/*
 * Builds a title-less dialog from the dialog_progress layout that a touch outside cannot close,
 * though the back key can still cancel it because only setCanceledOnTouchOutside is changed.
 */
package com.brisanex.app.myview;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.brisanex.app.R;

/**
 * “加载中...”进度框。showDialog 只创建不显示，由调用方 show() / dismiss()。
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress);
        setCanceledOnTouchOutside(false);
    }

    public static MyDialog showDialog(Context context) {
        return new MyDialog(context);
    }
}
