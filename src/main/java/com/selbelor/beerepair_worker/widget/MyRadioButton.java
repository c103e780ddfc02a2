/*
 * Radio button styled as a bottom tab: the default check circle is removed and the content
 * centred, while checked behaviour still comes from RadioButton.
 */
package com.selbelor.beerepair_worker.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 首页底部的 tab 按钮：不要单选圆点，图标在上、文字居中
 */
public class MyRadioButton extends AppCompatRadioButton {

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setButtonDrawable(null);
        setGravity(Gravity.CENTER);
    }
}
