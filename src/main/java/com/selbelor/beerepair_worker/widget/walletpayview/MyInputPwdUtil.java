/*
 * Wraps one InputPwdView in a MyInputDialogBuilder set to full width at the bottom of the screen.
 * show() clears any earlier digits and opens a new dialog. hide() dismisses the current dialog.
 */
package com.selbelor.beerepair_worker.widget.walletpayview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

/**
 * 从底部弹出的支付密码面板
 */
public class MyInputPwdUtil {

    private final MyInputDialogBuilder myInputDialogBuilder;
    private final InputPwdView pwdView;
    private Dialog dialog;

    public MyInputPwdUtil(Context context) {
        pwdView = new InputPwdView(context);
        myInputDialogBuilder = new MyInputDialogBuilder(context)
                .setContentView(pwdView)
                .setWidthMatchParent()
                .setGravity(Gravity.BOTTOM);
    }

    /**
     * The builder is reused on every show(), so settings made through it, such as an animation
     * style, apply to later shows.
     */
    public MyInputDialogBuilder getMyInputDialogBuilder() {
        return myInputDialogBuilder;
    }

    public void setListener(InputPwdView.InputPwdListener listener) {
        pwdView.setListener(listener);
    }

    public void show() {
        // Each time the panel opens, it starts with an empty password.
        pwdView.reSetView();
        dialog = myInputDialogBuilder.show();
    }

    public void hide() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the reference makes a second hide() a no-op.
            dialog = null;
        }
    }
}
