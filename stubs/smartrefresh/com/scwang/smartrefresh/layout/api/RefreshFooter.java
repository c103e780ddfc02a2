/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: the view shown below the
   content while it is pulled up to load more. */
package com.scwang.smartrefresh.layout.api;

/**
 * Declares no methods, unlike the library's RefreshFooter, which adds one to mark that no more
 * data remains.
 */
public interface RefreshFooter extends RefreshInternal {
}
