/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: how a header or footer
   shows while the content is pulled — Translate slides it in with the content, Scale stretches it open in place. */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate,
    Scale
}
