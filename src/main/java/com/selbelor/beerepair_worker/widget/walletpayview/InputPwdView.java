/*
 * Builds the whole payment-password panel in code: a title bar with a close button, a display-only
 * PasswordInputView, a forgot-password link and a 4 × 3 keypad. Keypad taps go through onKey,
 * which appends a digit to the PasswordInputView or removes its last one. When that text reaches
 * six characters, the view calls setOnPasswordFinished here, which passes the text to
 * InputPwdListener.finishPwd. Close and forgot taps only forward to hide() and forgetPwd(), so the
 * listener decides what happens next.
 */
package com.selbelor.beerepair_worker.widget.walletpayview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbelor.beerepair_worker.utils.LUtils;
import com.selbelor.beerepair_worker.widget.PasswordInputView;

/**
 * 钱包支付密码面板：标题栏（关闭）、6 位密码格、忘记密码、数字键盘；输满 6 位回调 finishPwd
 */
public class InputPwdView extends LinearLayout implements PasswordInputView.OnFinishListener {

    public interface InputPwdListener {
        void hide();

        void forgetPwd();

        void finishPwd(String pwd);
    }

    /**
     * The delete label is also the key value that onKey compares against, so it must match the
     * label in KEYS.
     */
    private static final String KEY_DEL = "删除";
    /**
     * Twelve keys in rows of three make four rows. The empty string at index 9 is a blank cell:
     * grey, with no click listener.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", KEY_DEL};

    private final PasswordInputView pwdView;
    private InputPwdListener listener;

    public InputPwdView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        // 标题栏
        FrameLayout titleBar = new FrameLayout(context);
        TextView tvClose = text(context, "×", 22, Color.parseColor("#999999"));
        tvClose.setPadding(dp(15), 0, dp(15), 0);
        tvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.hide();
            }
        });
        titleBar.addView(tvClose, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(48), Gravity.START));
        titleBar.addView(text(context, "请输入支付密码", 16, Color.parseColor("#333333")),
                new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(48), Gravity.CENTER));
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        // 密码格（只显示，由下面的键盘输入）
        pwdView = new PasswordInputView(context);
        // Because it cannot take focus, the system keyboard never opens for it, and digits arrive
        // only through onKey.
        pwdView.setFocusable(false);
        // This panel is the finish listener, so a sixth digit leads straight to
        // setOnPasswordFinished.
        pwdView.setOnFinishListener(this);
        LayoutParams lpPwd = new LayoutParams(LayoutParams.MATCH_PARENT, dp(48));
        lpPwd.setMargins(dp(20), dp(20), dp(20), 0);
        addView(pwdView, lpPwd);

        TextView tvForget = text(context, "忘记密码？", 13, Color.parseColor("#3C8CE7"));
        tvForget.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.forgetPwd();
            }
        });
        LayoutParams lpForget = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(40));
        lpForget.gravity = Gravity.END;
        lpForget.rightMargin = dp(20);
        addView(tvForget, lpForget);

        // 数字键盘
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            // Keys 0, 3, 6 and 9 start a new row; because i = 0 hits this first, row is never null
            // when a key is added.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                row.setBackgroundColor(Color.parseColor("#E5E5E5"));
                LayoutParams lpRow = new LayoutParams(LayoutParams.MATCH_PARENT, dp(52));
                lpRow.topMargin = 1;
                addView(row, lpRow);
            }
            final String key = KEYS[i];
            TextView tvKey = text(context, key, 20, Color.parseColor("#333333"));
            // Digits (length 1) are white; the blank key (length 0) and the delete key (length 2)
            // are grey.
            tvKey.setBackgroundColor(key.length() == 1 ? Color.WHITE : Color.parseColor("#F2F2F2"));
            if (key.length() > 0) {
                tvKey.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onKey(key);
                    }
                });
            }
            // Zero width with weight 1 splits each row into three equal columns.
            LayoutParams lpKey = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            // The 1 px gap before the second and third keys lets the row's grey background show as
            // a vertical divider.
            if (i % 3 != 0) lpKey.leftMargin = 1;
            row.addView(tvKey, lpKey);
        }
    }

    public void setListener(InputPwdListener listener) {
        this.listener = listener;
    }

    /**
     * 清空已输入的密码
     */
    public void reSetView() {
        // The text length becomes 0, so onTextChanged repaints with no dots and does not fire the
        // finish callback.
        pwdView.setText("");
    }

    private void onKey(String key) {
        if (KEY_DEL.equals(key)) {
            int len = pwdView.getText().length();
            // Deleting on an empty field does nothing.
            if (len > 0) pwdView.getText().delete(len - 1, len);
        } else if (pwdView.getText().length() < pwdView.getMaxPasswordLength()) {
            pwdView.append(key);
        }
    }

    @Override
    public void setOnPasswordFinished() {
        // This fires each time the length becomes six, so deleting a digit and re-entering one
        // calls finishPwd again.
        if (listener != null) listener.finishPwd(pwdView.getOriginText());
    }

    private TextView text(Context context, String s, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private int dp(int dp) {
        return LUtils.dp2px(getContext(), dp);
    }
}
