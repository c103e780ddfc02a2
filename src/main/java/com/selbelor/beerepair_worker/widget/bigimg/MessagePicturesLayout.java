/*
 * Shows up to nine thumbnails as square cells, three per row, using a fixed pool of nine
 * ImageViews that are built once and then only shown or hidden. set() decides which pool views are
 * visible and starts their Glide loads. onMeasure sizes the visible views from the available
 * width, and onLayout places them by index. A tap hands the tapped view, the visible views and the
 * full-size URL list to the Callback.
 */
package com.selbelor.beerepair_worker.widget.bigimg;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：最多 9 张，每行 3 张的正方形缩略图，点击回调 Callback（由页面交给 ImageWatcher 看大图）
 */
public class MessagePicturesLayout extends FrameLayout implements View.OnClickListener {

    public interface Callback {
        void onThumbPictureClick(ImageView i, List<ImageView> imageGroupList, List<String> urlList);
    }

    public static final int MAX_DISPLAY_COUNT = 9;
    private static final int COLUMNS = 3;

    /**
     * The gap between cells, both across and down: 5 dp, e.g. 10 px at density 2.
     */
    private final int mSpace;
    private final List<ImageView> iPictureList = new ArrayList<>();
    /**
     * The leading pool views that set() made visible, in index order; onMeasure, onLayout and
     * onClick all work only on this list.
     */
    private final List<ImageView> mVisiblePictureList = new ArrayList<>();
    private final List<String> mThumbDataList = new ArrayList<>();
    /**
     * This list is handed to the Callback unchanged; its length is not matched to the thumbnail
     * list here.
     */
    private final List<String> mDataList = new ArrayList<>();
    private Callback mCallback;

    public MessagePicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpace = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < MAX_DISPLAY_COUNT; i++) {
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setBackgroundColor(Color.parseColor("#EEEEEE"));
            iv.setVisibility(View.GONE);
            iv.setOnClickListener(this);
            addView(iv);
            iPictureList.add(iv);
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Copies both lists, treating null as empty. Thumbnails beyond the ninth are ignored, because
     * the loop runs over the pool of nine.
     */
    public void set(List<String> thumbList, List<String> dataList) {
        mThumbDataList.clear();
        mDataList.clear();
        if (thumbList != null) mThumbDataList.addAll(thumbList);
        if (dataList != null) mDataList.addAll(dataList);
        mVisiblePictureList.clear();
        for (int i = 0; i < iPictureList.size(); i++) {
            ImageView iv = iPictureList.get(i);
            if (i < mThumbDataList.size()) {
                iv.setVisibility(View.VISIBLE);
                mVisiblePictureList.add(iv);
                Glide.with(getContext()).load(mThumbDataList.get(i)).asBitmap().centerCrop().into(iv);
            } else {
                iv.setVisibility(View.GONE);
            }
        }
        // The number of rows may have changed, and the height depends on it, so a new measure pass
        // is required.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 310 and a 10 px gap give cell (310 - 20) / 3 = 96; Math.max keeps the
        // cell at 0 for widths narrower than the two gaps.
        int cell = Math.max(0, (width - mSpace * (COLUMNS - 1)) / COLUMNS);
        int count = mVisiblePictureList.size();
        // Rounds up, e.g. four pictures give (4 + 2) / 3 = 2 rows and nine give 3.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (ImageView iv : mVisiblePictureList) {
            iv.measure(cellSpec, cellSpec);
        }
        // Two rows of 96 give 2 × 96 + 10 = 202; with no pictures the view collapses to height 0.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * mSpace;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < mVisiblePictureList.size(); i++) {
            ImageView iv = mVisiblePictureList.get(i);
            int cell = iv.getMeasuredWidth();
            // Example: index 4 with cell 96 and gap 10 sits in column 1, row 1, so l = t = 106.
            int l = (i % COLUMNS) * (cell + mSpace);
            int t = (i / COLUMNS) * (cell + mSpace);
            iv.layout(l, t, l + cell, t + cell);
        }
    }

    @Override
    public void onClick(View v) {
        if (mCallback != null) {
            // Only pool views carry this listener, so the cast to ImageView always holds.
            mCallback.onThumbPictureClick((ImageView) v, mVisiblePictureList, mDataList);
        }
    }
}
