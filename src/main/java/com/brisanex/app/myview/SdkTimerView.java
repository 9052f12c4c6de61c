/*
 * A TextView that counts down in whole seconds, staying disabled while counting, then re-enables
 * itself and shows a follow-up text. The duration and final text come from the layout's
 * timerbutton attributes in the three-argument constructor, or from init, which must run before
 * startTimer to affect that countdown; the one-argument constructor keeps the defaults.
 */
package com.brisanex.app.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brisanex.app.R;

/**
 * 计时器组件
 * 如果没有属性呢？
 * 只要在布局文件中添加，使用init方法就可以了
 * 如果有属性呢？
 * 设置，让其成为属性，然后从中取出值，startTimer
 */
public class SdkTimerView extends TextView {
    private String afterText = "重发";
    private int ms = 10000;

    public SdkTimerView(Context context) {
        super(context);
    }

    public SdkTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //取出属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.timerbutton);
        // If the attribute is absent, the default text stays.
        if (ta.hasValue(R.styleable.timerbutton_afterText)) {
            afterText = ta.getString(R.styleable.timerbutton_afterText);
        }
        // Without the ms attribute this falls back to 10000, so the XML path always ends with a
        // duration set.
        ms = ta.getInt(R.styleable.timerbutton_ms, 10000);
        ta.recycle();
    }

    public SdkTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void init(String afterText, int ms) {
        this.afterText = afterText;
        this.ms = ms;
    }

    public void startTimer() {
        setEnabled(false);
        // Each call starts a separate timer; the extra 1000 ms on top of ms adds one more
        // one-second tick to the run.
        new CountDownTimer(ms + 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 4500 ms remaining shows "4 s".
                setText(millisUntilFinished / 1000 + " s");
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                setText(afterText);
            }
        }.start();
    }
}
