/*
 * Checks the message box's two tabs, system messages and notices, each a fragment found by its
 * "Type" argument. Nine messages are sent first, and the test checks the unread badge event, the
 * first page size, that opening an unread message changes its title colour after a refresh, that a
 * long press deletes after confirmation without opening anything, and what a notice opens.
 */
package com.selbelor.beerepair_worker.ui.fg04.MyMessage;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selbelor.beerepair_worker.MeHarness;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseWeb_A;
import com.selbelor.beerepair_worker.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_worker.ui.fg01.OrderDetail_A;
import com.selbelor.beerepair_worker.ui.fg04.MyMessage.child.Fg_Messageg;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class MyMessageMainTest extends MeHarness {

    private static View list(MyMessageMain_A box, String type) {
        // Matches the fragment whose "Type" argument equals type and returns its content view;
        // with no match it throws an AssertionError.
        for (Fragment tab : box.getSupportFragmentManager().getFragments()) {
            if (type.equals(tab.getArguments().getString("Type"))) {
                return ((Fg_Messageg) tab).getContentView();
            }
        }
        throw new AssertionError("no tab " + type);
    }

    private static int titleColor(View list, String title) {
        // Returns the current text colour of the title on the list item that shows the given
        // title.
        return ((TextView) itemWith(list.findViewById(R.id.rlv_fgm), title).findViewById(R.id.tv_title_itemmsg))
                .getCurrentTextColor();
    }

    /** Both tabs with paging; opening marks read; a long press asks to delete and opens nothing. */
    @Test
    public void messagesAndNotices() {
        login(PHONE, PASSWORD);
        for (int i = 1; i <= 9; i++) {
            // Nine messages of type "1", numbered 1 to 9, go to PHONE.
            server.sendMessage(PHONE, "1", "系统消息" + i, "第" + i + "条", null, null);
        }
        MyMessageMain_A box = launch(MyMessageMain_A.class, null);
        // Opening the box leaves a sticky EB_NewMsg event of type 0 on the default EventBus.
        MessageEvent badge = EventBus.getDefault().getStickyEvent(MessageEvent.class);
        assertEquals("EB_NewMsg", badge.name);
        assertEquals(0, badge.type);

        View messages = list(box, "1");
        // The first page holds 10 items.
        assertEquals(10, ((RecyclerView) messages.findViewById(R.id.rlv_fgm)).getAdapter().getItemCount());
        pull(messages.findViewById(R.id.refresh_fgm), true);
        // #333333 is the colour of a title before the message is opened.
        assertEquals(Color.parseColor("#333333"), titleColor(messages, "平台派单"));
        itemWith(messages.findViewById(R.id.rlv_fgm), "平台派单").performClick();
        settle();
        // The tapped message opens its order's detail screen, with the OrderNo taken from the
        // message.
        assertEquals("BR20250531004", opened(OrderDetail_A.class).getStringExtra("OrderNo"));
        pull(messages.findViewById(R.id.refresh_fgm), false);
        // After a refresh the opened message's title is #999999.
        assertEquals(Color.parseColor("#999999"), titleColor(messages, "平台派单"));

        // Drains the intents already started, so the next check sees only what the long press
        // starts.
        while (nextStarted() != null) {
            // screens opened before (the main screen after login)
        }
        longPress(itemWith(messages.findViewById(R.id.rlv_fgm), "系统消息9"));
        // A long press opens no screen; it only asks to delete.
        assertNull(nextStarted());
        tapInDialog("确定");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After the confirm the item is gone from the list.
        assertNull(withText(messages, "系统消息9"));

        ((TabLayout) box.findViewById(R.id.tablayout_mmm)).getTabAt(1).select();
        // Switches to the notices tab, whose list is the fragment with Type "2".
        settle();
        itemWith(list(box, "2").findViewById(R.id.rlv_fgm), "欢迎加入蜜蜂修修").performClick();
        Intent next = opened(BaseWeb_A.class);
        // A notice opens BaseWeb_A as WebType 100 with the notice's Web_ID.
        assertEquals(100, next.getIntExtra("WebType", 0));
        assertEquals("1", next.getStringExtra("Web_ID"));
    }
}
