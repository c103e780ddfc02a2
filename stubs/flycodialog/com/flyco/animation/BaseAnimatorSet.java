/* Stand-in for com.flyco.animation.BaseAnimatorSet (FlycoDialog_Lib 1.3.x), which no registry serves: an animation
   that a subclass builds in setAnimation(view) from framework animators, played on a view for `duration` ms.
   One instance may be shared by several dialogs (share.Const), so each play builds a fresh AnimatorSet. */
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {

    protected long duration = 500;
    protected AnimatorSet animatorSet = new AnimatorSet();

    /** Adds the animators for view to animatorSet. */
    public abstract void setAnimation(View view);

    /** Plays the animation on view from its plain state; listener (may be null) hears its start and end. */
    public void playOn(View view, Animator.AnimatorListener listener) {
        reset(view);
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }

    public static void reset(View view) {
        view.setAlpha(1);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setRotation(0);
        view.setRotationX(0);
        view.setRotationY(0);
    }
}
