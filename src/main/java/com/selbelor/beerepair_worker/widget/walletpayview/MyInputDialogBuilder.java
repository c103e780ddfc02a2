/*
 * Collects dialog settings through chained setters. show() then builds and shows a new Dialog
 * around the content view with no title, a transparent window background, no decor padding, the
 * chosen gravity, full or wrap-content width and an optional window animation. Each show() call
 * creates a fresh Dialog from the same settings, so one builder can be shown repeatedly.
 */
package com.selbelor.beerepair_worker.widget.walletpayview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 放一个自定义 View 的对话框：位置、宽度铺满、进出动画
 */
public class MyInputDialogBuilder {

    private final Context context;
    private View contentView;
    /**
     * Used when setGravity is never called.
     */
    private int gravity = Gravity.CENTER;
    private boolean widthMatchParent;
    /**
     * 0 means keep the window's default animations.
     */
    private int animStyle;

    public MyInputDialogBuilder(Context context) {
        this.context = context;
    }

    public MyInputDialogBuilder setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public MyInputDialogBuilder setWidthMatchParent() {
        this.widthMatchParent = true;
        return this;
    }

    public MyInputDialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public MyInputDialogBuilder setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public Dialog show() {
        // A view can have only one parent; detaching it from an earlier dialog lets setContentView
        // add it again without an IllegalStateException. setContentView on this builder must have
        // been called first.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        Dialog dialog = new Dialog(context);
        // Window features must be requested before content is added, so this call has to come
        // before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Clearing the decor padding lets MATCH_PARENT reach the screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(gravity);
            // Height always wraps the content.
            window.setLayout(widthMatchParent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (animStyle != 0) {
                window.setWindowAnimations(animStyle);
            }
        }
        dialog.show();
        return dialog;
    }
}
