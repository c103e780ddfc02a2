/*
 * Runs LinearLayoutManager's child layout but catches an IndexOutOfBoundsException thrown inside
 * it, logging the message instead of letting it crash the app; the rest of that layout pass is
 * skipped.
 */
package com.selbelor.beerepair_worker.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selbelor.beerepair_worker.utils.LgU;

/**
 * 列表清空后再添加数据时 RecyclerView 偶发的 "Inconsistency detected" 越界异常，在布局时拦下
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Prefixing "" turns a null message into the text "null" for the log call.
            LgU.d("WrapContentLinearLayoutManager", "" + e.getMessage());
        }
    }
}
