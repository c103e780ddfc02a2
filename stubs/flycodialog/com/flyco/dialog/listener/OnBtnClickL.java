/* Stand-in for com.flyco.dialog.listener.OnBtnClickL (FlycoDialog_Lib 1.3.x), which no registry serves:
   told when a NormalDialog button is tapped. */
package com.flyco.dialog.listener;

public interface OnBtnClickL {

    void onBtnClick();
}
