/* Stand-in for com.flyco.dialog.widget.base.BottomBaseDialog (FlycoDialog_Lib 1.3.x), which no registry serves:
   a BaseDialog shown across the bottom of the screen, sliding up in and down out. */
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.view.Gravity;

import com.flyco.animation.SlideEnter.SlideBottomEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;

public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends BaseDialog<T> {

    public BottomBaseDialog(Context context) {
        super(context);
        mGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        showAnim(new SlideBottomEnter());
        dismissAnim(new SlideBottomExit());
    }
}
