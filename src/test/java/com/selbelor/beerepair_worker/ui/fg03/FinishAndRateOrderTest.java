/*
 * Drives the finish-order screen and the rating and complaint screen under Robolectric, checking
 * the toast for each missing input and then reading what the test server recorded. Photos come
 * from a gallery seeded by putInGallery. pick taps a grid's add cell and joins the background
 * threads it started, so the grid is filled before the next step. ask and first post to the server
 * with the worker's token and return the first record of a list reply, for data the screens do not
 * show. Camera and storage permissions are granted before each test.
 */
package com.selbelor.beerepair_worker.ui.fg03;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selbelor.beerepair_worker.AppHarness;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.ui.MainActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import static com.selbelor.beerepair_worker.MeHarness.bigPicture;
import static com.selbelor.beerepair_worker.MeHarness.galleryPicture;
import static com.selbelor.beerepair_worker.MeHarness.tapInList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FinishAndRateOrderTest extends AppHarness {

    @Before
    public void grantCameraAndStorage() {
        // Runs before every test, so any screen that checks these two permissions finds them
        // already granted on the Robolectric application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** 完成订单: both photo sets and a numeric amount are needed; finishOrder moves the order to 完成待确认. */
    @Test
    public void finishServiceWithPhotosAndAmount() throws Exception {
        login(PHONE, PASSWORD);
        // Two gallery pictures, which become the two service_imgs asserted at the end.
        putInGallery("a.png", "b.png");
        AddPhotoA finish = launch(AddPhotoA.class, new Intent().putExtra("OrderNo", "BR20250530005"));
        assertEquals("订单详情", ((TextView) finish.findViewById(R.id.tv_base_title_wi)).getText().toString());

        // The checks come in a fixed order: service photos first, then cleaning photos, then the
        // amount, so each click below only gets past the check before it.
        click(finish, R.id.btn_submit);
        assertEquals("请上传服务内容照片", ShadowToast.getTextOfLatestToast());
        pick(finish, R.id.rlv_scontent_od);
        click(finish, R.id.btn_submit);
        assertEquals("请上传现场保洁照片", ShadowToast.getTextOfLatestToast());
        // The gallery now holds three pictures, so the cleaning grid gets three while the service
        // grid keeps its two.
        putInGallery("c.png");
        pick(finish, R.id.rlv_sclear_od);
        click(finish, R.id.btn_submit);                 // no amount: nothing is sent
        // Status 4 is still the order's state here, which shows that a submit with no amount sends
        // no request.
        assertEquals(4, server.orderState("BR20250530005").get("order_status").getAsInt());
        // A lone "." is not a valid amount and gets the same toast as an empty field.
        type(finish, R.id.et_usermoney_od, ".");
        click(finish, R.id.btn_submit);
        assertEquals("请输入实收金额", ShadowToast.getTextOfLatestToast());

        type(finish, R.id.et_usermoney_od, "180.5");
        // With bigPicture in place, the null tap below adds a fourth cleaning photo: 3 picked + 1
        // = the 4 clean_imgs asserted later.
        bigPicture(finish);
        tapInList(finish.findViewById(R.id.rlv_sclear_od), null);
        click(finish, R.id.btn_submit);                 // at once, while the pictures are still being read
        assertEquals("服务已完成，等待用户确认", ShadowToast.getTextOfLatestToast());
        assertTrue(finish.isFinishing());
        JsonObject order = server.orderState("BR20250530005");
        // The successful submit moves the order from status 4 to 5.
        assertEquals(5, order.get("order_status").getAsInt());
        assertEquals(2, order.getAsJsonArray("service_imgs").size());
        assertEquals(4, order.getAsJsonArray("clean_imgs").size());
        // The amount is compared as a double within 0.001, so "180.5" must arrive as 180.5.
        assertEquals(180.5, order.get("actual_amt").getAsDouble(), 0.001);
    }

    /** A photo whose compressed copy is gone is left out, not replaced by the one before it. */
    @Test
    public void finishWithAPhotoNoLongerReadable() throws Exception {
        login(PHONE, PASSWORD);
        putInGallery("a.png", "b.png");
        // Same order and gallery as the first test, but here one compressed copy is removed
        // between two picks.
        AddPhotoA finish = launch(AddPhotoA.class, new Intent().putExtra("OrderNo", "BR20250530005"));
        pick(finish, R.id.rlv_scontent_od);
        // The screen keeps compressed copies under the cache directory's picture_compress folder,
        // and each copy's name ends with the source name plus ".jpg".
        for (File copy : new File(finish.getCacheDir(), "picture_compress").listFiles()) {
            if (copy.getName().endsWith("_b.png.jpg")) copy.delete();   // the system drops b's compressed copy
        }
        putInGallery("c.png");
        // The gallery is a, b and c at this pick, while b's compressed copy no longer exists.
        pick(finish, R.id.rlv_scontent_od);
        pick(finish, R.id.rlv_sclear_od);
        // 99 is a valid amount, so this submit goes through and the counts below are what reached
        // the server.
        type(finish, R.id.et_usermoney_od, "99");
        click(finish, R.id.btn_submit);
        JsonObject order = server.orderState("BR20250530005");
        // Two service images and three cleaning images are expected, so b's missing copy adds
        // nothing in its place.
        assertEquals(2, order.getAsJsonArray("service_imgs").size());
        assertEquals(3, order.getAsJsonArray("clean_imgs").size());
    }

    /** 订单评价 and 订单投诉: stars, the sysparam phrases, text and photos go to commentOrder / complaint. */
    @Test
    public void rateTheCustomerThenComplain() throws Exception {
        MainActivityTest.start();   // saves the phrases PJTags and Complaint from common/sysparam
        putInGallery("a.png");
        // JumpType 1 opens the screen as a rating; JumpType 2 below opens the same class as a
        // complaint.
        Intent rating = new Intent().putExtra("JumpType", 1).putExtra("OrderNo", "BR20250520006");
        OrderPJ_A rate = launch(OrderPJ_A.class, rating);
        assertEquals("订单评价", ((TextView) rate.findViewById(R.id.tv_base_title_wi)).getText().toString());
        click(rate, R.id.btn_ok_op);
        // An empty submit is refused before any stars or text are checked.
        assertEquals("请上传评价内容!", ShadowToast.getTextOfLatestToast());

        View stars = rate.findViewById(R.id.ratbar01_op);
        // Touching just inside the left edge of the fourth child of the star bar gives a rating of
        // 4, the value commentList returns below.
        touch(stars, ((android.view.ViewGroup) stars).getChildAt(3).getLeft() + 1);
        type(rate, R.id.et_note_op, "按时付款");
        RecyclerView phrases = rate.findViewById(R.id.rlv_note_op);
        // The four phrases are the ones saved from sysparam by MainActivityTest.start.
        assertEquals(4, phrases.getAdapter().getItemCount());
        // After this tap the note holds the full phrase text, which is also the content the server
        // stores.
        phrases.getChildAt(0).performClick();
        assertEquals("按时付款，爽快守时", ((EditText) rate.findViewById(R.id.et_note_op)).getText().toString());
        // One gallery picture plus this big one gives the two imgs asserted below.
        bigPicture(rate);
        tapInList(rate.findViewById(R.id.rlv_photo_op), null);
        click(rate, R.id.btn_ok_op);                    // at once, while the pictures are still being read
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(rate.isFinishing());
        // The rating is stored against the customer, so the order's uid is read first and used as
        // user_id in the commentList query.
        int uid = server.orderState("BR20250520006").get("uid").getAsInt();
        JsonObject comment = first(ask("hall/commentList", "user_id=" + uid));
        assertEquals("按时付款，爽快守时", comment.get("content").getAsString());
        assertEquals(4, comment.get("rating").getAsInt());
        assertEquals(2, comment.getAsJsonArray("imgs").size());

        Intent complaint = new Intent().putExtra("JumpType", 2).putExtra("OrderNo", "BR20250520006");
        OrderPJ_A complain = launch(OrderPJ_A.class, complaint);
        assertEquals("订单投诉", ((TextView) complain.findViewById(R.id.tv_base_title_wi)).getText().toString());
        // As a complaint the star row is hidden, so no rating is taken.
        assertEquals(View.GONE, complain.findViewById(R.id.lay_starall_op).getVisibility());
        click(complain, R.id.btn_ok_op);
        assertEquals("请上传投诉内容!", ShadowToast.getTextOfLatestToast());
        ((RecyclerView) complain.findViewById(R.id.rlv_note_op)).getChildAt(1).performClick();
        // The second phrase becomes the whole complaint content, and no photo was added, so imgs
        // is empty.
        click(complain, R.id.btn_ok_op);
        assertEquals("投诉已提交，平台将尽快处理", ShadowToast.getTextOfLatestToast());
        assertTrue(complain.isFinishing());
        // The form is empty, so ask sends only the token.
        JsonObject filed = first(ask("worker/complainList", ""));
        assertEquals("BR20250520006", filed.get("order_num").getAsString());
        assertEquals("用户拖欠服务费用", filed.get("content").getAsString());
        assertEquals(0, filed.getAsJsonArray("imgs").size());
    }

    /**
     * Calls galleryPicture once per name, on the application context.
     */
    private static void putInGallery(String... names) throws Exception {
        for (String name : names) galleryPicture(RuntimeEnvironment.getApplication(), name);
    }

    /** Taps the grid's add cell (the picker returns the gallery) and waits for the screen's base64 thread. */
    private static void pick(Activity screen, int gridId) throws InterruptedException {
        // The set of live threads is taken before the tap, so only threads started by the tap are
        // waited on.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        RecyclerView grid = screen.findViewById(gridId);
        // The add cell is the grid's last child.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Threads created without a name get the default "Thread-" name, so only those new
            // unnamed threads are joined, for up to 10 seconds each.
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
                thread.join(10000);
            }
        }
        settle();
        // The grid holds only the add cell until a picture arrives, so a count of 1 means the pick
        // added nothing.
        assertFalse(grid.getAdapter().getItemCount() == 1);
    }

    /**
     * Sends a down and then an up 10 ms later at the same x, with y fixed at 5, in the view's own
     * coordinates.
     */
    private static void touch(View view, float x) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 5, 0));
    }

    /** Asks the server as the logged-in worker, for what the order screens do not show. */
    private String ask(String path, String form) throws IOException {
        // setDoOutput makes HttpURLConnection send a POST with the form as its body.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        // The token comes from the server's record of the PHONE worker, so ask acts as that worker
        // whatever the app has stored.
        String token = server.workerState(PHONE).get("token").getAsString();
        // The token is appended as "&token=...", so an empty form gives a body that starts with
        // "&".
        c.getOutputStream().write((form + "&token=" + token).getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Returns element 0 of data itself when data is an array, or else of data's "list" array; an
     * empty list throws an IndexOutOfBoundsException.
     */
    private static JsonObject first(String reply) {
        JsonElement data = JsonParser.parseString(reply).getAsJsonObject().get("data");
        JsonArray list = data.isJsonArray() ? data.getAsJsonArray() : data.getAsJsonObject().getAsJsonArray("list");
        return list.get(0).getAsJsonObject();
    }
}
