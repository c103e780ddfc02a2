/*
 * Keeps an amount field in a valid shape by editing the Editable inside afterTextChanged. Each
 * call makes at most one edit and returns; that edit calls the watcher again, so fixes are applied
 * in turn (leading dot, second dot, leading zero, too many integer digits, too many decimals)
 * until the text passes every check.
 */
package com.selbelor.beerepair_worker.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 金额输入限制：小数点前最多 beforeDot 位、小数点后最多 afterDot 位（-1 不限）；
 * 开头输入"."补成"0."，去掉多余的开头 0
 */
public class MyWatcher implements TextWatcher {

    private final int beforeDot;
    private final int afterDot;

    public MyWatcher(int beforeDot, int afterDot) {
        this.beforeDot = beforeDot;
        this.afterDot = afterDot;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    //每次只改一处，改动会再次回调到这里，直到符合要求
    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        int posDot = text.indexOf(".");
        // ".5" becomes "0.5".
        if (posDot == 0) {
            editable.insert(0, "0");
            return;
        }
        if (posDot > 0 && text.indexOf(".", posDot + 1) > 0) {
            //第二个小数点
            int second = text.indexOf(".", posDot + 1);
            editable.delete(second, second + 1);
            return;
        }
        int intLength = posDot < 0 ? text.length() : posDot;
        // "05" becomes "5", and "00.3" becomes "0.3" after two passes; "0.3" is kept because its
        // integer part has length 1.
        if (intLength > 1 && text.startsWith("0")) {
            editable.delete(0, 1);
            return;
        }
        if (beforeDot != -1 && intLength > beforeDot) {
            // With beforeDot 3, "12345.6" becomes "123.6": the digits between index 3 and the dot
            // are removed.
            editable.delete(beforeDot, intLength);
            return;
        }
        if (posDot > 0 && afterDot != -1 && text.length() - posDot - 1 > afterDot) {
            // With afterDot 2, "1.2345" becomes "1.23".
            editable.delete(posDot + afterDot + 1, text.length());
        }
    }
}
