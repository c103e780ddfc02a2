/* Stand-in for com.flyco.animation.SlideEnter.SlideBottomEnter (FlycoDialog_Lib 1.3.x), which no registry serves:
   the view slides up into place from below (BottomBaseDialog's entry). */
package com.flyco.animation.SlideEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideBottomEnter extends BaseAnimatorSet {

    public SlideBottomEnter() {
        duration = 300;
    }

    @Override
    public void setAnimation(View view) {
        float density = view.getContext().getResources().getDisplayMetrics().density;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", 250 * density, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1));
    }
}
