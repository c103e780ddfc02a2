/*
 * Tests the order hall tab and offers two helpers other list tests reuse: pull, which drags a
 * refresh layout as a finger would, and column, which reads one text view from each attached row.
 * The tests page through and refresh the hall, filter it with the skill and zone popups, and track
 * the message badge. They also check that offline the hall shows its own cached list. choose
 * drives one filter popup and returns the choices it listed.
 */
package com.selbelor.beerepair_worker.ui.Fragment;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selbelor.beerepair_worker.AppHarness;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.ui.MainActivity;
import com.selbelor.beerepair_worker.ui.MainActivityTest;

import com.selbelor.beerepair_worker.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_worker.ui.fg04.MyMessage.MyMessageMain_A;
import com.selbelor.beerepair_worker.ui.fg04.MyMessage.MyMessage_A;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class FG_OrderHallTest extends AppHarness {

    /** Pulls the list down (refresh) or up (load more) as a finger would, and lets the request come back. */
    public static void pull(View refreshLayout, boolean up) {
        // Idling first lets pending layout and posted work finish, so the layout has its size
        // before the centre is taken.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Negative dy moves the finger up, which loads more; positive pulls down to refresh. For a
        // 1000-pixel-tall layout pulled up, the finger goes from 500 to 440 and then to -100.
        float x = refreshLayout.getWidth() / 2f, y = refreshLayout.getHeight() / 2f, dy = up ? -600 : 600;
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy / 10, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
        settle();
        // A further second lets the request return and the list update before the caller checks
        // it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The texts of one view id in each row of a list. */
    public static List<String> column(RecyclerView list, int id) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        List<String> out = new ArrayList<>();
        // Only attached rows, the ones in view, are read, so callers scroll to the rows they want
        // first.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row must hold a TextView with this id, or the cast or getText fails.
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** The hall lists the open orders of the worker's zones and skills, ten a page: load more, then refresh to page 1. */
    @Test
    public void hallPagesAndRefreshes() {
        for (int i = 1; i <= 10; i++) server.publishOrder(101, "家电维修", "广东省", "深圳市", "热水器不出热水" + i);
        MainActivity main = MainActivityTest.start();
        RecyclerView hall = main.findViewById(R.id.rlv_fgoh);
        // The first page holds ten rows, the newest order first.
        assertEquals(10, hall.getAdapter().getItemCount());
        assertEquals("问题描述：热水器不出热水10", column(hall, R.id.tv_describe_itemp).get(0));

        hall.scrollToPosition(9);
        pull(main.findViewById(R.id.refresh_fgoh), true);
        // Loading more appends the next page, here two more rows, giving 12.
        assertEquals(12, hall.getAdapter().getItemCount());
        hall.scrollToPosition(11);
        List<String> states = column(hall, R.id.tv_state_itemp);
        assertEquals(Arrays.asList("已报价", "待报价"), states.subList(states.size() - 2, states.size()));

        server.publishOrder(102, "水电维修", "广东省", "深圳市", "马桶漏水");
        hall.scrollToPosition(0);
        pull(main.findViewById(R.id.refresh_fgoh), false);
        // Refreshing drops back to the first page of ten, now topped by the new order.
        assertEquals(10, hall.getAdapter().getItemCount());
        assertEquals("问题描述：马桶漏水", column(hall, R.id.tv_describe_itemp).get(0));
    }

    /** The skill and zone popups filter the hall; the message icon opens the messages and the badge counts only new ones. */
    @Test
    public void filtersAndMessageBadge() {
        server.publishOrder(101, "家电维修", "广东省", "广州市", "广州的单");
        MainActivity main = MainActivityTest.start();
        RecyclerView hall = main.findViewById(R.id.rlv_fgoh);
        // Tapping the second skill and confirming leaves only that skill's orders listed.
        assertEquals(Arrays.asList("家电维修", "水电维修"), choose(main, R.id.lay_type_fgoh, 1, R.id.tv_ok_fgoh));
        assertEquals(Arrays.asList("水电维修"), column(hall, R.id.tv_type_itemp));
        // The zone popup is cancelled without a choice made.
        assertEquals(Arrays.asList("深圳市"), choose(main, R.id.lay_ads_fgoh, -1, R.id.tv_cancle_fgoh));
        // Re-taps the second skill but presses neither button; the zone popup's 确定 then applies,
        // after which both skills are listed.
        choose(main, R.id.lay_type_fgoh, 1, 0);
        choose(main, R.id.lay_ads_fgoh, 0, R.id.tv_ok_fgoh);
        assertEquals(Arrays.asList("水电维修", "家电维修"), column(hall, R.id.tv_type_itemp));

        TextView badge = main.findViewById(R.id.tv_counts_itemmsg);
        assertEquals("3", badge.getText().toString());
        click(main, R.id.lay_msg_main);
        assertEquals(MyMessageMain_A.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Opening the messages hides the badge; it reappears counting only the one message sent
        // afterwards, once the push event is posted.
        assertEquals(View.GONE, badge.getVisibility());
        server.sendMessage(PHONE, "2", "系统通知", "平台维护通知", null, null);
        EventBus.getDefault().post(new MessageEvent("EB_ReceiveJpush", 1));
        settle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
    }

    /** Opens a filter popup, taps one of its choices (or none), then 确定 or 取消 (or neither); returns the choices. */
    private static List<String> choose(MainActivity main, int filter, int row, int button) {
        // row -1 taps no choice and button 0 presses no button, in which case the popup is not
        // checked as closed.
        click(main, filter);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView grid = popup.getContentView().findViewById(R.id.rlv_pf_fgoh);
        List<String> choices = column(grid, R.id.tv_item_srtpopu);
        if (row >= 0) grid.getChildAt(row).performClick();
        if (button != 0) {
            popup.getContentView().findViewById(button).performClick();
            settle();
            assertFalse(popup.isShowing());
        }
        return choices;
    }

    /** Offline, the hall shows its own last list, not the message list cached under a like key. */
    @Test
    public void offlineHallShowsItsOwnCachedList() {
        MainActivity main = MainActivityTest.start();
        // Opening the message list first caches its reply before the server stops.
        launch(MyMessage_A.class, null);
        server.stop();
        pull(main.findViewById(R.id.refresh_fgoh), false);
        assertEquals(Arrays.asList("水电维修", "家电维修"), column((RecyclerView) main.findViewById(R.id.rlv_fgoh), R.id.tv_type_itemp));
    }
}
