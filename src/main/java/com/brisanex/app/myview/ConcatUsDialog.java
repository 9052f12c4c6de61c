/*
 * Plain Dialog on the given context, adding no layout or behaviour of its own.
 */
package com.brisanex.app.myview;

import android.app.Dialog;
import android.content.Context;

/**
 * 联系客服的提示框（客服页只声明了这个字段，没有用到）。
 */
public class ConcatUsDialog extends Dialog {

    public ConcatUsDialog(Context context) {
        super(context);
    }
}
