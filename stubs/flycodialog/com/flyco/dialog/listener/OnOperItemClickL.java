/* Stand-in for com.flyco.dialog.listener.OnOperItemClickL (FlycoDialog_Lib 1.3.x), which no registry serves:
   told which item of an ActionSheetDialog was tapped. */
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {

    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
