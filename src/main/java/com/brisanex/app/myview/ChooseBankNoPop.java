/*
 * Reuses ChooseBankPop's wheel and buttons but overrides both hooks to report through its own
 * listener, which also receives the index. Its chooseListener field is separate from the parent's.
 * A listener set through ChooseBankPop.setChooseListener is therefore not called by these hooks.
 */
package com.brisanex.app.myview;

import android.content.Context;
import android.os.Handler;

import com.brisanex.app.commutils.bank.ChooseBankPop;

import java.util.List;

/**
 * 底部弹出的银行卡滚轮。确定时回调滚轮当前停的项和它在列表里的下标
 * （同名的卡也能靠下标区分）；没动过就是默认项，列表为空时不回调。
 */
public class ChooseBankNoPop extends ChooseBankPop {

    private ChooseListener chooseListener;

    public ChooseBankNoPop(Context ctx, Handler handler, List<String> data, String defaultItem) {
        super(ctx, handler, data, defaultItem);
    }

    @Override
    protected void onChosen(String item, int location) {
        if (chooseListener != null) {
            // For a list [A, A] with the second one chosen, this reports ("A", 1).
            chooseListener.onSuccess(item, location);
        }
    }

    @Override
    protected void onCancelled() {
        if (chooseListener != null) {
            chooseListener.onCancel();
        }
    }

    public void setChooseListener(ChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    public interface ChooseListener {
        void onSuccess(String item, int location);

        void onCancel();
    }
}
