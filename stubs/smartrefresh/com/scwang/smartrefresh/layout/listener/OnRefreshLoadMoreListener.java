/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: told when the user asks
   for a refresh (pull down, or autoRefresh()) and for more (pull up at the end of the list). */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
