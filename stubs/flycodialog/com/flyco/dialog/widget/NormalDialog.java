/* Stand-in for com.flyco.dialog.widget.NormalDialog (FlycoDialog_Lib 1.3.x), which no registry serves: an alert with
   a title (温馨提示 unless set), the content text and one to three buttons. STYLE_ONE puts the title at the left over
   a line, STYLE_TWO centres title and content. With 1 button it is the middle one, with 2 the left and right, with
   3 left, right, middle; btnText, btnTextColor and setOnBtnClickL take their values in that order. A button calls
   its listener, or dismisses the dialog when it has none. */
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Fewer options than the library's NormalDialog: no corner radius, background, divider or
 * pressed-button colour setters.
 */
public class NormalDialog extends BaseDialog<NormalDialog> {

    public static final int STYLE_ONE = 0;
    public static final int STYLE_TWO = 1;

    private static final int LEFT = 0;
    private static final int RIGHT = 1;
    private static final int MIDDLE = 2;

    private String mTitle = "温馨提示";
    private int mTitleTextColor = Color.parseColor("#61AEDC");
    private String mContent;
    private int mStyle = STYLE_ONE;
    private int mBtnNum = 2;
    private final String[] mBtnTexts = {"取消", "确定", "继续"};
    private final int[] mBtnTextColors = {Color.parseColor("#8a000000"), Color.parseColor("#8a000000"),
            Color.parseColor("#8a000000")};
    private final OnBtnClickL[] mOnBtnClickLs = new OnBtnClickL[3];

    private TextView mTvTitle;
    private View mVLineTitle;
    private TextView mTvContent;
    private final TextView[] mTvBtns = new TextView[3];
    private View mVLineLeft;
    private View mVLineRight;

    public NormalDialog(Context context) {
        super(context);
        widthScale(0.88f);
    }

    @Override
    public View onCreateView() {
        float density = mDisplayMetrics.density;
        LinearLayout llContainer = new LinearLayout(mContext);
        llContainer.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(3 * density);
        llContainer.setBackground(background);

        mTvTitle = new TextView(mContext);
        mTvTitle.setTextSize(22);
        mTvTitle.setPadding(dp(20), dp(15), dp(20), dp(15));
        llContainer.addView(mTvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mVLineTitle = new View(mContext);
        mVLineTitle.setBackgroundColor(Color.parseColor("#61AEDC"));
        llContainer.addView(mVLineTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(1)));

        mTvContent = new TextView(mContext);
        mTvContent.setTextSize(17);
        mTvContent.setTextColor(Color.parseColor("#383838"));
        mTvContent.setMinHeight(dp(68));
        mTvContent.setPadding(dp(20), dp(15), dp(20), dp(15));
        llContainer.addView(mTvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View vLineHorizontal = new View(mContext);
        vLineHorizontal.setBackgroundColor(Color.parseColor("#DCDCDC"));
        llContainer.addView(vLineHorizontal, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout llBtns = new LinearLayout(mContext);
        llBtns.setOrientation(LinearLayout.HORIZONTAL);
        mTvBtns[LEFT] = createButton(LEFT);
        mVLineLeft = createVerticalLine();
        mTvBtns[MIDDLE] = createButton(MIDDLE);
        mVLineRight = createVerticalLine();
        mTvBtns[RIGHT] = createButton(RIGHT);
        llBtns.addView(mTvBtns[LEFT], new LinearLayout.LayoutParams(0, dp(45), 1));
        llBtns.addView(mVLineLeft, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        llBtns.addView(mTvBtns[MIDDLE], new LinearLayout.LayoutParams(0, dp(45), 1));
        llBtns.addView(mVLineRight, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        llBtns.addView(mTvBtns[RIGHT], new LinearLayout.LayoutParams(0, dp(45), 1));
        llContainer.addView(llBtns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return llContainer;
    }

    private TextView createButton(final int which) {
        TextView tvBtn = new TextView(mContext);
        tvBtn.setGravity(Gravity.CENTER);
        tvBtn.setTextSize(15);
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBtnClickLs[which] != null) {
                    mOnBtnClickLs[which].onBtnClick();
                } else {
                    dismiss();
                }
            }
        });
        return tvBtn;
    }

    private View createVerticalLine() {
        View vLine = new View(mContext);
        vLine.setBackgroundColor(Color.parseColor("#DCDCDC"));
        return vLine;
    }

    @Override
    public void setUiBeforShow() {
        mTvTitle.setText(mTitle);
        mTvTitle.setTextColor(mTitleTextColor);
        mTvContent.setText(mContent);
        if (mStyle == STYLE_ONE) {
            mTvTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            mVLineTitle.setVisibility(View.VISIBLE);
            mTvContent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            mTvTitle.setGravity(Gravity.CENTER);
            mVLineTitle.setVisibility(View.GONE);
            mTvContent.setGravity(Gravity.CENTER);
        }
        for (int i = 0; i < 3; i++) {
            mTvBtns[i].setText(mBtnTexts[i]);
            mTvBtns[i].setTextColor(mBtnTextColors[i]);
        }
        mTvBtns[LEFT].setVisibility(mBtnNum == 1 ? View.GONE : View.VISIBLE);
        mTvBtns[RIGHT].setVisibility(mBtnNum == 1 ? View.GONE : View.VISIBLE);
        mTvBtns[MIDDLE].setVisibility(mBtnNum == 2 ? View.GONE : View.VISIBLE);
        mVLineLeft.setVisibility(mBtnNum == 1 ? View.GONE : View.VISIBLE);
        mVLineRight.setVisibility(mBtnNum == 3 ? View.VISIBLE : View.GONE);
    }

    public NormalDialog title(String title) {
        mTitle = title;
        return this;
    }

    public NormalDialog titleTextColor(int titleTextColor) {
        mTitleTextColor = titleTextColor;
        return this;
    }

    public NormalDialog content(String content) {
        mContent = content;
        return this;
    }

    public NormalDialog style(int style) {
        mStyle = style;
        return this;
    }

    public NormalDialog btnNum(int btnNum) {
        if (btnNum < 1 || btnNum > 3) {
            throw new IllegalStateException("btnNum is [1,3]!");
        }
        mBtnNum = btnNum;
        return this;
    }

    /** The button slots that n values fill: 1 → middle; 2 → left, right; 3 → left, right, middle. */
    private static int[] slots(int n) {
        if (n < 1 || n > 3) {
            throw new IllegalStateException("range of param is [1,3]!");
        }
        return n == 1 ? new int[]{MIDDLE} : n == 2 ? new int[]{LEFT, RIGHT} : new int[]{LEFT, RIGHT, MIDDLE};
    }

    public NormalDialog btnText(String... btnTexts) {
        int[] slots = slots(btnTexts.length);
        for (int i = 0; i < slots.length; i++) {
            mBtnTexts[slots[i]] = btnTexts[i];
        }
        return this;
    }

    public NormalDialog btnTextColor(int... btnTextColors) {
        int[] slots = slots(btnTextColors.length);
        for (int i = 0; i < slots.length; i++) {
            mBtnTextColors[slots[i]] = btnTextColors[i];
        }
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        int[] slots = slots(onBtnClickLs.length);
        for (int i = 0; i < slots.length; i++) {
            mOnBtnClickLs[slots[i]] = onBtnClickLs[i];
        }
    }
}
