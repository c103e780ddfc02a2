/* Stand-in for com.flyco.dialog.widget.ActionSheetDialog (FlycoDialog_Lib 1.3.x), which no registry serves: a sheet
   at the bottom with a title (if shown), the items in a list and a cancel button under it. A tapped item is handed
   to the OnOperItemClickL with its position (the listener dismisses if it wants); cancel dismisses. */
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BottomBaseDialog;

public class ActionSheetDialog extends BottomBaseDialog<ActionSheetDialog> {

    private final String[] mItems;
    private OnOperItemClickL mOnOperItemClickL;

    private boolean mIsTitleShow = true;
    private String mTitle = "提示";
    private int mTitleTextColor = Color.parseColor("#8F8F8F");
    private float mTitleTextSize_SP = 17.5f;
    private int mTitleBgColor = Color.parseColor("#DDFFFFFF");
    private int mLvBgColor = Color.parseColor("#DDFFFFFF");
    private int mItemTextColor = Color.parseColor("#44A2FF");
    private float mItemTextSize_SP = 17.5f;
    private int mCancelTextColor = Color.parseColor("#44A2FF");

    private TextView mTvTitle;
    private View mVLineTitle;
    private ListView mLv;
    private TextView mTvCancel;

    /** animateView: the view that stock FlycoDialog zooms behind the sheet; callers pass null. */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        // Only the context reaches the base class. A non-null animateView gets no zoom in this
        // stub, while the library's constructor passes it to BottomBaseDialog.
        super(context);
        mItems = items;
    }

    @Override
    public View onCreateView() {
        LinearLayout llContainer = new LinearLayout(mContext);
        llContainer.setOrientation(LinearLayout.VERTICAL);
        llContainer.setPadding(dp(10), 0, dp(10), dp(10));

        LinearLayout llBox = new LinearLayout(mContext);
        llBox.setOrientation(LinearLayout.VERTICAL);
        mTvTitle = new TextView(mContext);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setPadding(dp(10), dp(10), dp(10), dp(10));
        llBox.addView(mTvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mVLineTitle = new View(mContext);
        mVLineTitle.setBackgroundColor(Color.parseColor("#D7D7D9"));
        llBox.addView(mVLineTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mLv = new ListView(mContext);
        mLv.setDivider(new ColorDrawable(Color.parseColor("#D7D7D9")));
        mLv.setDividerHeight(1);
        mLv.setVerticalScrollBarEnabled(false);
        llBox.addView(mLv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        llContainer.addView(llBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mTvCancel = new TextView(mContext);
        mTvCancel.setText("取消");
        mTvCancel.setGravity(Gravity.CENTER);
        mTvCancel.setTextSize(17.5f);
        mTvCancel.setBackground(rounded(Color.WHITE));
        LinearLayout.LayoutParams lpCancel = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        lpCancel.topMargin = dp(7);
        llContainer.addView(mTvCancel, lpCancel);
        return llContainer;
    }

    @Override
    public void setUiBeforShow() {
        mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mVLineTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mTvTitle.setText(mTitle);
        mTvTitle.setTextColor(mTitleTextColor);
        mTvTitle.setTextSize(mTitleTextSize_SP);
        mTvTitle.setBackgroundColor(mTitleBgColor);
        ((View) mLv.getParent()).setBackground(rounded(mLvBgColor));
        mTvCancel.setTextColor(mCancelTextColor);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mLv.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mItems == null ? 0 : mItems.length;
            }

            @Override
            public Object getItem(int position) {
                return mItems[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tvItem = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
                tvItem.setGravity(Gravity.CENTER);
                tvItem.setMinHeight(dp(48));
                tvItem.setText(mItems[position]);
                tvItem.setTextColor(mItemTextColor);
                tvItem.setTextSize(mItemTextSize_SP);
                return tvItem;
            }
        });
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
    }

    private GradientDrawable rounded(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(5));
        return drawable;
    }

    public ActionSheetDialog isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return this;
    }

    public ActionSheetDialog title(String title) {
        mTitle = title;
        return this;
    }

    public ActionSheetDialog titleTextColor(int titleTextColor) {
        mTitleTextColor = titleTextColor;
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float titleTextSize_SP) {
        mTitleTextSize_SP = titleTextSize_SP;
        return this;
    }

    public ActionSheetDialog titleBgColor(int titleBgColor) {
        mTitleBgColor = titleBgColor;
        return this;
    }

    public ActionSheetDialog lvBgColor(int lvBgColor) {
        mLvBgColor = lvBgColor;
        return this;
    }

    public ActionSheetDialog itemTextColor(int itemTextColor) {
        mItemTextColor = itemTextColor;
        return this;
    }

    public ActionSheetDialog itemTextSize(float itemTextSize_SP) {
        mItemTextSize_SP = itemTextSize_SP;
        return this;
    }

    /** The colour of the cancel button's text. */
    public ActionSheetDialog cancelText(int cancelTextColor) {
        mCancelTextColor = cancelTextColor;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }
}
