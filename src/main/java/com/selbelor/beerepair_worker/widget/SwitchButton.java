/*
 * Draws a rounded track with a white knob at its left or right end, coloured by the checked flag.
 * A user click runs toggle() and then reports the new state to OnCheckedChangeListener. setChecked
 * or toggle called from code only repaints and never reaches the listener.
 */
package com.selbelor.beerepair_worker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * 开关按钮：点击切换选中状态，用户点击切换时回调 OnCheckedChangeListener
 */
public class SwitchButton extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private static final int COLOR_ON = Color.parseColor("#FF9800");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    private boolean checked;
    private OnCheckedChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
                if (listener != null) {
                    // By now toggle() has flipped the flag, so the listener receives the new
                    // state.
                    listener.onCheckedChanged(SwitchButton.this, checked);
                }
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // The view repaints only on an actual change, so setting the same value again does
        // nothing.
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50 × 28 dp, e.g. 150 × 84 px at density 3; resolveSize keeps an exact size from
        // the parent and caps the request at an AT_MOST limit.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2;
        paint.setColor(checked ? COLOR_ON : COLOR_OFF);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        float cx = checked ? w - r : r;
        // The knob centre sits r from the nearer end, and the radius r - h / 14 leaves a rim; e.g.
        // h = 84 gives r = 42 and a knob radius of 36, showing 6 px of track around it.
        canvas.drawCircle(cx, r, r - h / 14, paint);
    }
}
