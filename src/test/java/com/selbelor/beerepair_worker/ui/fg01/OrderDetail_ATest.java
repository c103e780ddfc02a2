/*
 * Robolectric tests of the order detail screen. open grants the location permissions, logs in and
 * launches OrderDetail_A for one order number. tap clicks a view and returns the intent it started
 * after checking its class; the rating-list and map tests use both helpers. One test quotes an
 * open order from the hall and checks the stored quote and the hall's refreshed labels. The other
 * walks four seeded orders in different states, checking which parts show and which screens their
 * buttons start.
 */
package com.selbelor.beerepair_worker.ui.fg01;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.selbelor.beerepair_worker.AppHarness;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseWeb_A;
import com.selbelor.beerepair_worker.ui.Fragment.FG_OrderHallTest;
import com.selbelor.beerepair_worker.ui.MainActivity;
import com.selbelor.beerepair_worker.ui.MainActivityTest;
import com.selbelor.beerepair_worker.ui.fg03.AddPhotoA;
import com.selbelor.beerepair_worker.ui.fg03.OrderPJ_A;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.selbelor.beerepair_worker.MeHarness.bigPicture;
import static com.selbelor.beerepair_worker.MeHarness.galleryPicture;
import static com.selbelor.beerepair_worker.MeHarness.opened;
import static com.selbelor.beerepair_worker.MeHarness.tapInDialog;
import static com.selbelor.beerepair_worker.MeHarness.tapInList;
import static com.selbelor.beerepair_worker.MeHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderDetail_ATest extends AppHarness {

    /** Logs in with the location permission the map asks for already granted, and opens an order's detail. */
    static OrderDetail_A open(String orderNo) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        login(PHONE, PASSWORD);
        return launch(OrderDetail_A.class, new Intent().putExtra("OrderNo", orderNo));
    }

    /** Taps a view and returns the screen it started, checking which one. */
    static Intent tap(Activity activity, int id, Class<?> screen) {
        click(activity, id);
        return opened(screen);
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as not shown.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** From the hall, an open order: the quote form and its check; the quote is sent, the screen closes, the hall shows it quoted. */
    @Test
    public void quoteAnOpenOrderFromTheHall() throws Exception {
        MainActivity main = MainActivityTest.start();
        RecyclerView hall = main.findViewById(R.id.rlv_fgoh);
        // column reads one label from each laid-out hall row; the second row is the open order
        // tapped next.
        assertEquals(Arrays.asList("已报价", "待报价"), FG_OrderHallTest.column(hall, R.id.tv_state_itemp));
        hall.getChildAt(1).performClick();
        // The hall's click only records the started intent, and launch turns it into a running
        // detail screen.
        OrderDetail_A detail = launch(OrderDetail_A.class, shadowOf(main).getNextStartedActivity());
        assertEquals("BR20250601001 空调不制冷，外机有异响 广东省深圳市南山区科技园南路18号3栋1201 李女士", text(detail, R.id.tv_noum_od)
                + " " + text(detail, R.id.tv_note_od) + " " + text(detail, R.id.tv_ads_od) + " " + text(detail, R.id.tv_usercompany_od));
        // An open order shows only the quote form: no call section, no grab button and no state
        // text.
        assertTrue(shown(detail, R.id.lay_offer_od) && shown(detail, R.id.btn_offer_od));
        assertFalse(shown(detail, R.id.lay_call_od) || shown(detail, R.id.btn_get_od) || shown(detail, R.id.tv_state_od));

        click(detail, R.id.btn_offer_od);
        assertEquals("请输入报价金额！", ShadowToast.getTextOfLatestToast());
        // An amount of "0" is refused as well, since the screen stays open.
        type(detail, R.id.et_usermoney_od, "0");
        click(detail, R.id.btn_offer_od);
        assertFalse(detail.isFinishing());
        type(detail, R.id.et_usermoney_od, "88");
        type(detail, R.id.et_offernote_od, "含上门费");
        // Camera and storage permissions are granted only now, before pictures are added.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // After these steps the sent quote holds 2 images, as checked below.
        galleryPicture(detail, "a.png");
        bigPicture(detail);
        tapInList(detail.findViewById(R.id.rlv_offerphoto_od), null);
        click(detail, R.id.btn_offer_od);               // at once, while the pictures are still being read
        assertEquals("报价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        // Quotes are stored under a string key; "1" is the same id that deleted_by records in the
        // next test.
        JsonObject quote = server.orderState("BR20250601001").getAsJsonObject("quotes").getAsJsonObject("1");
        // The price reads back as a double, so 88 appears as "88.0".
        assertEquals("88.0 含上门费", quote.get("price").getAsDouble() + " " + quote.get("memo").getAsString());
        assertEquals(2, quote.getAsJsonArray("imgs").size());
        // The hall list, still held from the main screen, now shows both orders as quoted.
        assertEquals(Arrays.asList("已报价", "已报价"), FG_OrderHallTest.column(hall, R.id.tv_state_itemp));
    }

    /** What states 2, 4, 6 and 7 show, their onward screens, and deleting a cancelled order. */
    @Test
    public void statesShowTheirPartsAndLeadOn() {
        // An order in status 2 shows only the state text and no quote form or call section.
        OrderDetail_A detail = open("BR20250601002");
        assertEquals("待用户确认中", text(detail, R.id.tv_state_od));
        assertTrue(shown(detail, R.id.tv_state_od));
        assertFalse(shown(detail, R.id.lay_offer_od) || shown(detail, R.id.btn_offer_od) || shown(detail, R.id.lay_call_od));

        // Launched directly because login and the permissions are already in place from open.
        detail = launch(OrderDetail_A.class, new Intent().putExtra("OrderNo", "BR20250530005"));
        // A status 4 order shows its state, amount and time, plus the call and contract sections.
        assertEquals("待服务 100.0元 2025-05-30 09:10:00", text(detail, R.id.tv_state2_od) + " "
                + text(detail, R.id.tv_ordermoney_od) + " " + text(detail, R.id.tv_ordertime_od));
        assertTrue(shown(detail, R.id.lay_call_od) && shown(detail, R.id.lay_xy_od));
        assertFalse(shown(detail, R.id.lay_scount_od) || shown(detail, R.id.btn_del_od));
        Intent next = tap(detail, R.id.btn_over_od, AddPhotoA.class);
        assertEquals("BR20250530005", next.getStringExtra("OrderNo"));
        next = tap(detail, R.id.lay_xy_od, BaseWeb_A.class);
        assertEquals(102, next.getIntExtra("WebType", 0));
        // The contract address is the server's base URL plus contract/<order number>, opened with
        // WebType 102.
        assertEquals(server.url() + "contract/BR20250530005", next.getStringExtra("WebUrl"));
        BaseWeb_A contract = launch(BaseWeb_A.class, next);
        assertEquals("服务协议", text(contract, R.id.tv_base_title_wi));
        next = tap(detail, R.id.tv_pj_od, PingJiaList_A.class);
        // PersonID carries the customer's id for this order as a string.
        assertEquals("102", next.getStringExtra("PersonID"));

        // A status 6 order additionally shows lay_scount_od and lay_slocale_od and can be rated.
        detail = launch(OrderDetail_A.class, new Intent().putExtra("OrderNo", "BR20250520006"));
        assertEquals("已完成", text(detail, R.id.tv_state2_od));
        assertTrue(shown(detail, R.id.lay_scount_od) && shown(detail, R.id.lay_slocale_od));
        next = tap(detail, R.id.btn_pj_od, OrderPJ_A.class);
        assertEquals(1, next.getIntExtra("JumpType", 0));
        assertEquals("BR20250520006", next.getStringExtra("OrderNo"));

        // A status 7 order hides the rate and finish buttons. Delete asks in a dialog, then the
        // screen closes and the server records id 1 in deleted_by.
        detail = launch(OrderDetail_A.class, new Intent().putExtra("OrderNo", "BR20250515007"));
        assertFalse(shown(detail, R.id.btn_pj_od) || shown(detail, R.id.btn_over_od));
        click(detail, R.id.btn_del_od);
        tapInDialog("确定");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        assertEquals(1, server.orderState("BR20250515007").getAsJsonArray("deleted_by").get(0).getAsInt());
    }
}
