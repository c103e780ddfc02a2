/* Stand-in for com.flyco.dialog.widget.base.BaseDialog (FlycoDialog_Lib 1.3.x), which no registry serves: a Dialog
   whose view the subclass makes in onCreateView() (once, inside the first show()), filled in setUiBeforShow()
   (at every show()), widthScale of the screen wide, played in with showAnim and out with dismissAnim; a tap
   outside the view dismisses it unless setCanceledOnTouchOutside(false). */
package com.flyco.dialog.widget.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.flyco.animation.BaseAnimatorSet;

/**
 * Unlike the library's BaseDialog, there is no heightScale, dimEnabled or autoDismiss, and the
 * height always wraps the view.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    protected Context mContext;
    protected DisplayMetrics mDisplayMetrics;
    int mGravity = Gravity.CENTER;
    private float mWidthScale = 1;
    private BaseAnimatorSet mShowAnim;
    private BaseAnimatorSet mDismissAnim;
    private boolean mCancelOnTouchOutside = true;
    private boolean mIsShowAnim;
    private boolean mIsDismissAnim;
    private LinearLayout mLlControlHeight;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        mDisplayMetrics = context.getResources().getDisplayMetrics();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected int dp(float dp) {
        return (int) (dp * mDisplayMetrics.density + 0.5f);
    }

    /** Makes the dialog's view; called once, inside the first show(). */
    public abstract View onCreateView();

    /** Fills the view in before it is shown; called at each show(). */
    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout llTop = new LinearLayout(mContext);
        llTop.setGravity(mGravity);
        mLlControlHeight = new LinearLayout(mContext);
        mLlControlHeight.setOrientation(LinearLayout.VERTICAL);
        View view = onCreateView();
        view.setClickable(true);
        mLlControlHeight.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        llTop.addView(mLlControlHeight);
        setContentView(llTop, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        llTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancelOnTouchOutside) {
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
        int width = mWidthScale == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
                : (int) (mDisplayMetrics.widthPixels * mWidthScale);
        mLlControlHeight.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        mIsDismissAnim = false;
        if (mShowAnim != null) {
            mIsShowAnim = true;
            mShowAnim.playOn(mLlControlHeight, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mIsShowAnim = false;
                }
            });
        } else {
            BaseAnimatorSet.reset(mLlControlHeight);
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        mCancelOnTouchOutside = cancel;
        super.setCanceledOnTouchOutside(cancel);
    }

    /** Dismisses after the dismiss animation, if one is set. */
    @Override
    public void dismiss() {
        if (mDismissAnim == null || mLlControlHeight == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (mIsDismissAnim) {
            return;
        }
        mIsDismissAnim = true;
        mDismissAnim.playOn(mLlControlHeight, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                BaseDialog.super.dismiss();
            }
        });
    }

    /** The back key does nothing while the dialog is playing in or out. */
    @Override
    public void onBackPressed() {
        if (mIsShowAnim || mIsDismissAnim) {
            return;
        }
        super.onBackPressed();
    }

    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        mWidthScale = widthScale;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T showAnim(BaseAnimatorSet showAnim) {
        mShowAnim = showAnim;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T dismissAnim(BaseAnimatorSet dismissAnim) {
        mDismissAnim = dismissAnim;
        return (T) this;
    }
}
