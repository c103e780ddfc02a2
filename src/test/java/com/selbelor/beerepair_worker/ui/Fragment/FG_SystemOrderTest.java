/*
 * Follows an order the platform dispatches to the worker. The dispatched list shows it after a
 * pull-down, and pulling up adds nothing. Accepting it in its detail screen finishes that screen
 * and sets the server's order status to 4.
 */
package com.selbelor.beerepair_worker.ui.Fragment;

import android.support.v7.widget.RecyclerView;

import com.selbelor.beerepair_worker.AppHarness;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.ui.MainActivity;
import com.selbelor.beerepair_worker.ui.MainActivityTest;
import com.selbelor.beerepair_worker.ui.fg01.OrderDetail_A;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FG_SystemOrderTest extends AppHarness {

    /** The platform dispatches an order: after a pull it is listed (no paging); its detail accepts it (确认接单). */
    @Test
    public void dispatchedOrderIsListedAndAccepted() {
        MainActivity main = MainActivityTest.start();
        // The second radio button switches to the tab holding the rlv_fgso list.
        click(main, R.id.rb_main_check_02);
        RecyclerView list = main.findViewById(R.id.rlv_fgso);
        assertEquals(Arrays.asList("洗衣机不排水"), questions(list));

        server.dispatchOrder("BR20250601001", PHONE);
        // Pulling down refreshes, and the new order is listed first.
        FG_OrderHallTest.pull(main.findViewById(R.id.refresh_fgso), false);
        assertEquals(Arrays.asList("空调不制冷，外机有异响", "洗衣机不排水"), questions(list));
        FG_OrderHallTest.pull(main.findViewById(R.id.refresh_fgso), true);
        // Pulling up leaves two rows, as this list has no further pages.
        assertEquals(2, list.getAdapter().getItemCount());

        assertEquals("待确认", FG_OrderHallTest.column(list, R.id.tv_state_itemp).get(0));
        list.getChildAt(0).performClick();
        // The row click only queues an intent; launching from it starts the detail with the extras
        // the row sent.
        OrderDetail_A detail = launch(OrderDetail_A.class, shadowOf(main).getNextStartedActivity());
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.btn_get_od).getVisibility());
        click(detail, R.id.btn_get_od);
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        assertEquals(4, server.orderState("BR20250601001").get("order_status").getAsInt());
    }

    /**
     * Strips the fixed prefix so the descriptions compare directly.
     */
    private static java.util.List<String> questions(RecyclerView list) {
        java.util.List<String> out = FG_OrderHallTest.column(list, R.id.tv_describe_itemp);
        for (int i = 0; i < out.size(); i++) out.set(i, out.get(i).replace("问题描述：", ""));
        return out;
    }
}
