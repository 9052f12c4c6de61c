/*
 * Full-screen popup on a half-transparent black background holding a PickerView wheel and OK and
 * cancel controls. The constructor fills the wheel and preselects defaultItem. OK passes the item
 * the wheel has stopped on to onChosen, and cancel goes to onCancelled; both then dismiss. Those
 * two hooks are protected so a subclass can report different data through its own listener.
 */
package com.brisanex.app.commutils.bank;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brisanex.app.R;
import com.brisanex.app.commutils.city.PickerView;

import java.util.List;

/**
 * 底部弹出的单列滚轮（开户银行、借款金额、借款周期）。
 * 确定时回调滚轮当前停的项：没动过就是默认项（默认项不在列表里时是第一项）；列表为空时不回调。
 */
public class ChooseBankPop extends PopupWindow {

    private ChooseListener chooseListener;

    public ChooseBankPop(Context ctx, Handler handler, final List<String> data, String defaultItem) {
        super(ctx);
        View mainView = LayoutInflater.from(ctx).inflate(R.layout.pop_choose_bank, null);
        final PickerView picker = mainView.findViewById(R.id.picker);
        picker.setData(data);
        // indexOf returns -1 for a missing item, and Math.max turns that into 0. With data [A, B,
        // C] and default D, A is preselected.
        picker.setSelected(Math.max(0, data.indexOf(defaultItem)));

        mainView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needed because getSelectedIndex is 0 for an empty wheel, and data.get(0) would
                // throw.
                if (!data.isEmpty()) {
                    int location = picker.getSelectedIndex();
                    // location is the wheel's index into its copy of the same list, so it matches
                    // the popup's data list.
                    onChosen(data.get(location), location);
                }
                dismiss();
            }
        });
        View.OnClickListener cancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelled();
                dismiss();
            }
        };
        mainView.findViewById(R.id.tv_cancel).setOnClickListener(cancel);
        // 点滚轮面板以外的半透明处也算取消
        mainView.setOnClickListener(cancel);

        setContentView(mainView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setAnimationStyle(R.style.showByDown);
    }

    /** 确定时回调；ChooseBankNoPop 还要回调下标。 */
    protected void onChosen(String item, int location) {
        if (chooseListener != null) {
            chooseListener.onSuccess(item);
        }
    }

    protected void onCancelled() {
        if (chooseListener != null) {
            chooseListener.onCancel();
        }
    }

    public void setChooseListener(ChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    public interface ChooseListener {
        void onSuccess(String item);

        void onCancel();
    }
}
