/*
 * Leaves a dividerSize gap on the right and below every grid item and paints those gaps in one
 * colour. getItemOffsets reserves the space; onDraw runs before the items are drawn and, for each
 * visible child, fills a strip to its right and a strip below it.
 */
package com.selbelor.beerepair_worker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的分割线：每个格子右边和下边各画一条 dividerSize 宽的线
 */
public class GridDivider extends RecyclerView.ItemDecoration {

    private final int dividerSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GridDivider(Context context, int dividerSize, int color) {
        this.dividerSize = dividerSize;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the same offsets, including those in the last column and last row.
        outRect.set(0, 0, dividerSize, dividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Margins are included so the lines sit outside each item's full box.
            int left = child.getLeft() - lp.leftMargin;
            int top = child.getTop() - lp.topMargin;
            int right = child.getRight() + lp.rightMargin;
            // The right strip runs down to bottom + dividerSize, so the corner square where the
            // right and bottom gaps meet is also filled.
            int bottom = child.getBottom() + lp.bottomMargin;
            // 右边
            c.drawRect(right, top, right + dividerSize, bottom + dividerSize, paint);
            // 下边
            c.drawRect(left, bottom, right, bottom + dividerSize, paint);
        }
    }
}
