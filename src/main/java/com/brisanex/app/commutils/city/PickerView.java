/*
 * Keeps two positions: selected, the index the wheel rests on, and pos, a fractional row offset
 * that drawing follows. Touch moves change pos directly. Release computes a target from pos and
 * fling speed, and settle animates pos there, committing selected only at the end. setData and
 * setSelected set both at once and cancel any running animation. Row height is a fifth of the view
 * height, so nothing is drawn or handled before onSizeChanged has run.
 */
package com.brisanex.app.commutils.city;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮选择器：中间一行是选中项（字最大最深），上下各两行依次变小变淡。
 * 手指拖动时跟着滚，松手（快速滑动时按速度多滚几行）后停到最近的一项，
 * 停下的项和原来不同时回调 onSelect。setData / setSelected 不回调。
 */
public class PickerView extends View {

    /* 可见行数：中间一行加上下各两行 */
    private static final int VISIBLE = 5;

    private List<String> data = new ArrayList<>();
    /* 停靠的下标 */
    private int selected;
    /* 滚动位置（以行为单位），中间一行正对 data.get(pos) */
    private float pos;
    /**
     * Row height in pixels; 0 until the first layout.
     */
    private float itemH;
    /**
     * Finger y at the last touch event, used to turn each move into a row delta.
     */
    private float lastY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Obtained on the first touch event and recycled on release or cancel.
     */
    private VelocityTracker tracker;
    private ValueAnimator animator;
    private onSelectListener listener;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xFF333333);
    }

    public interface onSelectListener {
        void onSelect(String text);
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 换一组数据并选中第一项。列表会被复制，调用方之后清空或改动原列表不影响滚轮。
     */
    public void setData(List<String> data) {
        // Null becomes an empty list.
        this.data = data == null ? new ArrayList<String>() : new ArrayList<>(data);
        setSelected(0);
    }

    /**
     * 直接停到第 index 项（超出范围时取最近的一端），不回调 onSelect。
     */
    public void setSelected(int index) {
        if (animator != null) {
            // Listeners are removed first because cancel still fires onAnimationEnd. That would
            // overwrite pos and selected with the old target and might call onSelect.
            animator.removeAllListeners();
            animator.cancel();
        }
        // clamp maps an empty list to 0, since min(-1, index) is then raised by max to 0. For
        // three items, 7 becomes 2 and -4 becomes 0.
        selected = (int) clamp(index);
        pos = selected;
        invalidate();
    }

    /**
     * 当前停靠的下标，没有数据时为 0。
     */
    public int getSelectedIndex() {
        return selected;
    }

    private float clamp(float p) {
        return Math.max(0, Math.min(data.size() - 1, p));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A 250 px tall view gives 50 px rows.
        itemH = h / (float) VISIBLE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty() || itemH == 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Draws every row within 2.5 rows of pos, kept inside the list. With pos 2.4 that is
        // indexes 0 to 5, when the list is long enough.
        int first = Math.max(0, (int) Math.floor(pos - VISIBLE / 2f));
        int last = Math.min(data.size() - 1, (int) Math.ceil(pos + VISIBLE / 2f));
        for (int i = first; i <= last; i++) {
            // f: 1 在正中，离中间越远越接近 0
            float f = Math.max(0f, 1f - Math.abs(i - pos) / (VISIBLE / 2f + 0.5f));
            paint.setTextSize(itemH * (0.3f + 0.25f * f));
            paint.setAlpha((int) (40 + 215 * f));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // ascent is negative, so subtracting half of ascent plus descent centres the glyphs on
            // the row's line rather than sitting them on it.
            float y = cy + (i - pos) * itemH - (fm.ascent + fm.descent) / 2;
            canvas.drawText(data.get(i), cx, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty() || itemH == 0) {
            // Nothing to scroll, so the touch is left for other views.
            return false;
        }
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 上一次回弹还没停就按下：直接停到它的目标项，再接着拖
                if (animator != null && animator.isStarted()) {
                    // end jumps to the target and runs onAnimationEnd, which may call onSelect
                    // before the new drag starts.
                    animator.end();
                }
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging down lowers pos, bringing earlier items to the centre. With 50 px rows,
                // a 100 px downward move takes 2 from pos.
                pos = clamp(pos - (event.getY() - lastY) / itemH);
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second.
                tracker.computeCurrentVelocity(1000);
                // 快速滑动时按约 0.2 秒的速度再滚一段，然后取最近的一项
                float extra = tracker.getYVelocity() * 0.2f / itemH;
                tracker.recycle();
                tracker = null;
                // Clamping before rounding keeps the target a valid index.
                settle(Math.round(clamp(pos - extra)));
                break;
        }
        return true;
    }

    /**
     * 动画滚到第 target 项，停下后若选中项变了就回调。
     */
    private void settle(final int target) {
        // Runs 200 ms from the current pos, even when pos already equals the target.
        animator = ValueAnimator.ofFloat(pos, target).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                pos = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Sets the exact target so no fraction from the last animation frame remains.
                pos = target;
                invalidate();
                // Returning to the same item gives no callback.
                if (target != selected) {
                    selected = target;
                    // 最后回调：监听里可能马上 setData 换掉这一列
                    if (listener != null) {
                        listener.onSelect(data.get(target));
                    }
                }
            }
        });
        animator.start();
    }
}
