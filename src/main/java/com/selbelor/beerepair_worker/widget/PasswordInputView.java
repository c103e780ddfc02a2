/*
 * Draws a six-cell password box over a numeric EditText and puts one filled dot in a cell for each
 * typed character. onDraw never calls the EditText's own drawing, so the typed characters
 * themselves never appear. Every text change triggers a repaint. Each time the text length becomes
 * six, OnFinishListener is called. A length filter caps input at six characters, so the dots never
 * run past the cells.
 */
package com.selbelor.beerepair_worker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 支付密码输入框：6 个格子，每输入一位显示一个圆点，输满时回调 OnFinishListener
 */
public class PasswordInputView extends EditText {

    /**
     * Called from onTextChanged whenever the text becomes exactly six characters long, including
     * text set from code through setText or append.
     */
    public interface OnFinishListener {
        void setOnPasswordFinished();
    }

    private static final int MAX_LENGTH = 6;

    private OnFinishListener onFinishListener;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The cap keeps getText().length() within 0..6, which onDraw relies on when it places one
        // dot per cell.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke is one dp in pixels, e.g. 2 px at density 2; onDraw insets everything by half
        // the stroke so the outer border is not clipped at the view's edges.
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.BLACK);
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public String getOriginText() {
        return getText().toString();
    }

    public int getMaxPasswordLength() {
        return MAX_LENGTH;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // TextView's own constructor already calls this while it sets the initial text, before
        // this class's fields are assigned; the null check on onFinishListener covers that call.
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // onDraw reads the dot count from getText(), so without this repaint the dots would lag
        // behind the input.
        invalidate();
        if (text.length() == MAX_LENGTH && onFinishListener != null) {
            onFinishListener.setOnPasswordFinished();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = borderPaint.getStrokeWidth() / 2;
        // Example: width 302 and a 2 px stroke give half 1 and cell (302 - 2) / 6 = 50, so
        // dividers sit at x = 51, 101, ..., 251 and the first dot's centre at 1 + 25 = 26.
        float cell = (getWidth() - 2 * half) / MAX_LENGTH;
        float h = getHeight() - 2 * half;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRect(rect, borderPaint);
        for (int i = 1; i < MAX_LENGTH; i++) {
            float x = half + cell * i;
            canvas.drawLine(x, half, x, half + h, borderPaint);
        }
        int len = getText().length();
        // The radius is an eighth of the smaller cell side, e.g. min(50, 94) / 8 = 6.25 px.
        float radius = Math.min(cell, h) / 8;
        for (int i = 0; i < len; i++) {
            canvas.drawCircle(half + cell * i + cell / 2, half + h / 2, radius, dotPaint);
        }
    }
}
