/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: what SmartRefreshLayout
   asks of its header and footer (a simplified form of the stock RefreshInternal callbacks). */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {

    @NonNull
    View getView();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    /** The content was moved: offset px of height px shown (percent = offset / height); isDragging while the finger is down. */
    void onMoving(boolean isDragging, float percent, int offset, int height);

    /** Refreshing / loading has started. */
    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height);

    /** Refreshing / loading has finished. */
    void onFinish(@NonNull RefreshLayout refreshLayout);
}
