/*
 * One Robolectric test of the customer rating list. Ten ratings are seeded for customer 101, the
 * list is opened from an order's detail, and paging is checked, including a load-more that fails
 * while Const.BaseUrl points at a closed port. Because the base URL is a shared static, it is set
 * back to the server before the retry. A customer without ratings shows the empty layout.
 */
package com.selbelor.beerepair_worker.ui.fg01;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selbelor.beerepair_worker.AppHarness;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.share.Const;
import com.selbelor.beerepair_worker.ui.Fragment.FG_OrderHallTest;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class PingJiaList_ATest extends AppHarness {

    /** The customer's ratings from the order's detail, ten a page with load more (again after a failed one); a customer without any shows the empty view. */
    @Test
    public void customerRatingsPageByPage() {
        // Seeded with numbers 1 to 10; the newest, 师傅10, is listed first.
        for (int i = 1; i <= 10; i++) server.rateCustomer(101, "师傅" + i, 4, "第" + i + "次合作，沟通顺畅");
        OrderDetail_A detail = OrderDetail_ATest.open("BR20250601001");
        PingJiaList_A ratings = launch(PingJiaList_A.class, OrderDetail_ATest.tap(detail, R.id.tv_pj_od, PingJiaList_A.class));
        RecyclerView list = ratings.findViewById(R.id.rlv_pjl);
        // The first page holds 10 ratings; the eleventh, already on the server, comes with page 2.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("师傅10", FG_OrderHallTest.column(list, R.id.tv_name_itempj).get(0));
        assertEquals("第10次合作，沟通顺畅", FG_OrderHallTest.column(list, R.id.tv_content_itempj).get(0));

        list.scrollToPosition(9);
        Const.BaseUrl = "http://127.0.0.1:1/";   // offline: loading more fails, and the same page is asked again
        FG_OrderHallTest.pull(ratings.findViewById(R.id.refresh_pjl), true);
        Const.BaseUrl = server.url();
        // The retry asks for page 2 again and adds one row, making 11.
        FG_OrderHallTest.pull(ratings.findViewById(R.id.refresh_pjl), true);
        assertEquals(11, list.getAdapter().getItemCount());
        list.scrollToPosition(10);
        // After scrolling to the end, the last laid-out row is that older rating.
        assertEquals(Arrays.asList("用户很客气，沟通顺畅"),
                FG_OrderHallTest.column(list, R.id.tv_content_itempj).subList(list.getChildCount() - 1, list.getChildCount()));

        detail = launch(OrderDetail_A.class, new android.content.Intent().putExtra("OrderNo", "BR20250601003"));
        ratings = launch(PingJiaList_A.class, OrderDetail_ATest.tap(detail, R.id.tv_pj_od, PingJiaList_A.class));
        assertEquals(View.VISIBLE, ratings.findViewById(R.id.lay_total_empty).getVisibility());
    }
}
