/*
 * Robolectric tests drive the 我的订单 tab of the main screen against the harness's server.
 * openMyOrders starts the main screen and keeps the FG_MyOrders2 fragment in myOrders, so each
 * test must call it before any other helper. openTab taps a title in the horizontal strip and
 * returns that page's Fg_OrderList. items reads the rows the RecyclerView has laid out, and
 * tapInItem clicks a button in the first of them. items counts only laid-out children, so the tall
 * @Config screen gives the rows room to be counted.
 */
package com.selbelor.beerepair_worker.ui.Fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbelor.beerepair_worker.AppHarness;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.ui.MainActivity;
import com.selbelor.beerepair_worker.ui.MainActivityTest;
import com.selbelor.beerepair_worker.ui.fg01.OrderDetail_A;
import com.selbelor.beerepair_worker.ui.fg03.AddPhotoA;
import com.selbelor.beerepair_worker.ui.fg03.OrderPJ_A;
import com.selbelor.beerepair_worker.ui.fg03.child.Fg_OrderList;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.selbelor.beerepair_worker.MeHarness.dialog;
import static com.selbelor.beerepair_worker.MeHarness.opened;
import static com.selbelor.beerepair_worker.MeHarness.tapInDialog;
import static com.selbelor.beerepair_worker.MeHarness.text;
import static com.selbelor.beerepair_worker.MeHarness.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w360dp-h1600dp")
public class MyOrdersTest extends AppHarness {

    /**
     * Titles in strip order. Index i is also the page index passed to openTab and page, so the
     * strip's children, the pager's pages and this array must stay in the same order.
     */
    private static final String[] TITLES = {"待确认", "待服务", "完成待确认", "已完成", "已取消"};
    /**
     * Set by openMyOrders and null until then, so page and openTab fail if it was not called
     * first.
     */
    private FG_MyOrders2 myOrders;

    /** The 我的订单 tab: one list per status 3–7 under its title, refresh, load more, an item opens the detail. */
    @Test
    public void eachTabListsTheOrdersOfItsTitle() {
        openMyOrders();
        // The scroll view holds one container whose children are the title views, and their count
        // must match TITLES.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) myOrders.getView().findViewById(R.id.scrollview_myorders)).getChildAt(0);
        assertEquals(TITLES.length, tabs.getChildCount());
        // Seeded rows per tab. The third tab (完成待确认) has none, which is why its page later shows
        // the empty layout.
        int[] counts = {1, 1, 0, 1, 1};
        for (int i = 0; i < TITLES.length; i++) {
            assertEquals(TITLES[i], ((TextView) tabs.getChildAt(i)).getText().toString());
            // Each row's state label must equal its tab's title, so a row filed under the wrong
            // status fails with that title as the message.
            List<View> items = items(openTab(i));
            assertEquals(TITLES[i], counts[i], items.size());
            for (View item : items) {
                assertEquals(TITLES[i], text(item, R.id.tv_state_itemp));
            }
        }
        // For an empty status, lay_total_empty shows and the list is hidden, which items treats as
        // zero rows, so the 0 above and this check agree.
        assertEquals(View.VISIBLE, page(2).findViewById(R.id.lay_total_empty).getVisibility());

        server.cancelOrder("BR20250531004");    // the customer cancels the order awaiting confirmation
        // The open 已取消 page still shows its earlier single row, because the cancellation only
        // appears once the list is reloaded.
        Fg_OrderList cancelled = openTab(4);
        assertEquals(1, items(cancelled).size());
        // pull with false is a pull-down refresh. It reloads the first page, which now includes
        // the cancelled order, giving 2 rows.
        FG_OrderHallTest.pull(cancelled.findViewById(R.id.refresh_fol), false);
        assertEquals(2, items(cancelled).size());
        FG_OrderHallTest.pull(cancelled.findViewById(R.id.refresh_fol), true);   // page 2 is empty: page 1 stays
        assertEquals(2, items(cancelled).size());
        // The first row is the newly cancelled order, the same one whose detail is opened below.
        assertEquals("2025-05-31 16:20:00", text(items(cancelled).get(0), R.id.tv_ordertime_itemp));

        // Tapping a row starts OrderDetail_A with the order number as the OrderNo extra; opened
        // checks the class of the screen that was started.
        items(cancelled).get(0).performClick();
        Intent detail = opened(OrderDetail_A.class);
        assertEquals("BR20250531004", detail.getStringExtra("OrderNo"));
    }

    /** The items' buttons: 接单 and 删除 behind their dialogs, 完成订单 → AddPhotoA, 订单评价 → OrderPJ_A. */
    @Test
    public void itemButtonsConfirmDeleteFinishAndRate() {
        openMyOrders();
        Fg_OrderList toConfirm = openTab(0);
        tapInItem(toConfirm, R.id.tv_Receipt_itemp);
        assertNotNull(withText(dialog(), "是否确定接单？"));
        // 忽略 only closes the dialog, so the order stays at status 3, the status of the 待确认 tab.
        tapInDialog("忽略");
        assertEquals(3, server.orderState("BR20250531004").get("order_status").getAsInt());
        tapInItem(toConfirm, R.id.tv_Receipt_itemp);
        tapInDialog("确定");
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        // Accepting moves the order from status 3 to 4, and the 待确认 list reloads with no rows.
        assertEquals(4, server.orderState("BR20250531004").get("order_status").getAsInt());
        assertEquals(0, items(toConfirm).size());

        Fg_OrderList toServe = openTab(1);
        // The accepted order joins the seeded one under 待服务, making 2 rows. tapInItem acts on the
        // first row, which here is BR20250531004.
        assertEquals(2, items(toServe).size());
        tapInItem(toServe, R.id.tv_over_itemp);
        Intent finish = opened(AddPhotoA.class);
        assertEquals("BR20250531004", finish.getStringExtra("OrderNo"));

        tapInItem(openTab(3), R.id.tv_pj_itemp);
        Intent rate = opened(OrderPJ_A.class);
        // The default of 0 makes a missing JumpType extra fail the check.
        assertEquals(1, rate.getIntExtra("JumpType", 0));
        assertEquals("BR20250520006", rate.getStringExtra("OrderNo"));

        Fg_OrderList cancelled = openTab(4);
        tapInItem(cancelled, R.id.tv_del_itemp);
        assertNotNull(withText(dialog(), "是否确定删除？"));
        tapInDialog("确定");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting does not remove the order on the server: it adds an entry to its deleted_by
        // array, checked below.
        assertEquals(0, items(cancelled).size());   // refreshed by EB_UpMyOrderList
        assertTrue(server.orderState("BR20250515007").getAsJsonArray("deleted_by").size() > 0);
    }

    /**
     * Logs in, launches the main screen and taps the third bottom tab. It then scans the attached
     * fragments for FG_MyOrders2, and the assert stops the test if that tab was never attached.
     */
    private void openMyOrders() {
        MainActivity main = MainActivityTest.start();
        click(main, R.id.rb_main_check_03);
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FG_MyOrders2) {
                myOrders = (FG_MyOrders2) f;
            }
        }
        assertNotNull(myOrders);
    }

    /**
     * Looks a page up by the tag FragmentPagerAdapter gives its fragments, android:switcher:<pager
     * id>:<position>. It returns null for a page never created, so callers open the tab first.
     */
    private Fg_OrderList page(int i) {
        return (Fg_OrderList) myOrders.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_myorders + ":" + i);
    }

    /**
     * Taps the i-th title and runs pending work through settle so the page loads its list, then
     * returns that page's fragment.
     */
    private Fg_OrderList openTab(int i) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) myOrders.getView().findViewById(R.id.scrollview_myorders)).getChildAt(0);
        tabs.getChildAt(i).performClick();
        settle();
        return page(i);
    }

    /**
     * Returns an empty list while the RecyclerView is not VISIBLE, since in that state the empty
     * layout stands for the list.
     */
    private static List<View> items(Fg_OrderList list) {
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rlv_fol);
        List<View> out = new ArrayList<>();
        if (rv.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < rv.getChildCount(); i++) {
                out.add(rv.getChildAt(i));
            }
        }
        return out;
    }

    /**
     * Throws IndexOutOfBoundsException when the list has no rows.
     */
    private static void tapInItem(Fg_OrderList list, int id) {
        items(list).get(0).findViewById(id).performClick();
        settle();
    }
}
