package com.selbelor.beerepair_worker;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.luck.picture.lib.model.PictureConfig;
import com.selbelor.beerepair_worker.ui.MainActivity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app as the Me tab's screens see it, and what a worker does there beyond a click: dialogs, lists, pictures, pulls. */
public abstract class MeHarness extends AppHarness {

    /** The worker has let the app use the camera and the pictures. */
    @Before
    public void grantPictures() {
        // Granted up front so picking or shooting pictures never stops at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Logs in and opens the main screen's Me tab; the screens started on the way are left behind. */
    public static MainActivity meTab(String phone) {
        login(phone, PASSWORD);
        // The login screen started the main screen. That intent is launched here as the real app
        // would.
        MainActivity main = launch(MainActivity.class, nextStarted());
        click(main, R.id.rb_main_check_04);
        // Empties the queue of started screens, so the next opened() sees only screens started
        // after this.
        while (nextStarted() != null) {
            // the main screen's location permission request
        }
        return main;
    }

    /** The screen the app started last, which must be this one. */
    public static Intent opened(Class<?> screen) {
        Intent next = nextStarted();
        // A null intent fails the assertion with the expected name instead of throwing
        // NullPointerException.
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The view in this tree whose text is exactly this (the last one, as a sheet's item after its title), or null. */
    public static View withText(View root, String text) {
        View found = null;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = withText(((ViewGroup) root).getChildAt(i), text);
                // Later matches overwrite earlier ones, so the last match wins. A view's own text
                // counts only if no child matched.
                found = child != null ? child : found;
            }
        }
        return found == null && root instanceof TextView && text.equals(((TextView) root).getText().toString()) ? root : found;
    }

    /** The dialog shown last, which must be showing. */
    public static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog showing", dialog != null && dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /** Taps the button or item with this text in the dialog shown last. */
    public static void tapInDialog(String text) {
        View view = withText(dialog(), text);
        assertTrue("no " + text + " in the dialog", view != null);
        // List rows go through the AdapterView so its item-click listener fires. performClick on
        // the row alone would not reach it.
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> items = (AdapterView<?>) view.getParent();
            int position = items.getPositionForView(view);
            items.performItemClick(view, position, items.getItemIdAtPosition(position));
        } else {
            // A matched TextView is often not clickable itself. Climb to the nearest clickable
            // parent.
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
        }
        settle();
    }

    /** The list's item showing this text (null: its last item, as the add-picture cell), laid out as on screen. */
    public static View itemWith(View list, String text) {
        // A RecyclerView creates its item views only once measured and laid out. Before that its
        // child count is 0.
        layOut(list);
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View child = ((ViewGroup) list).getChildAt(i);
            if (text == null ? i == ((ViewGroup) list).getChildCount() - 1 : withText(child, text) != null) {
                return child;
            }
        }
        throw new AssertionError("no item " + text);
    }

    public static void tapInList(View list, String text) {
        itemWith(list, text).performClick();
        settle();
    }

    /** Picks a zone "province/city" in the zone picker the screen opened. */
    public static void pickZone(String zone) {
        // "A/B" taps A, then B. The list is looked up again because the first tap refills it.
        tapInList(dialog().findViewById(R.id.rlv_city), zone.split("/")[0]);
        tapInList(dialog().findViewById(R.id.rlv_city), zone.split("/")[1]);
    }

    private static void layOut(View view) {
        // A fixed 720 by 1280 screen, so the same items are laid out every run.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    /** Pulls the refresh layout's content: down (refresh) or up past its end (load more). */
    public static void pull(View layout, boolean up) {
        // The content is taken to be the layout's last child.
        View content = ((ViewGroup) layout).getChildAt(((ViewGroup) layout).getChildCount() - 1);
        if (up && content instanceof RecyclerView) {
            // Scrolls to the last item so the pull starts at the list's end. Laid out again so the
            // scroll takes effect.
            layOut(content);
            ((RecyclerView) content).scrollToPosition(((RecyclerView) content).getAdapter().getItemCount() - 1);
            layOut(content);
        }
        long t = SystemClock.uptimeMillis();
        // Pulls down go 600 to 1100, pulls up 600 to 100. The first move covers a tenth of the
        // way: 650 down, 550 up.
        float y = 600, to = up ? 100 : 1100;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y + (to - y) / 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, to, 0));
        settle();
    }

    /** Holds a finger on the view past the long-press time, then lifts it. */
    public static void longPress(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Advances the clock past tap plus long-press timeouts, with 100 ms to spare, so the long
        // press fires before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        settle();
    }

    /** Puts a picture into the picker's gallery folder; returns its file. */
    public static File galleryPicture(Context context, String name) throws Exception {
        File dir = PictureConfig.galleryDir(context);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        // Forcing alpha to 0xff keeps the colour opaque. Different names almost always give
        // different pictures.
        bitmap.eraseColor(0xff000000 | name.hashCode());
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A large, detailed picture in the gallery, slow to turn into text. */
    public static void bigPicture(Context context) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(1280, 1280, Bitmap.Config.ARGB_8888);
        // Seed 1 gives the same noisy picture every run. Noise at JPEG quality 100 makes a large
        // file.
        bitmap.setPixels(new Random(1).ints(1280 * 1280).toArray(), 0, 1280, 0, 0, 1280, 1280);
        // Does not create the gallery folder. It must already exist, e.g. from an earlier
        // galleryPicture call.
        try (OutputStream out = new FileOutputStream(new File(PictureConfig.galleryDir(context), "big.jpg"))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    /** Lets the threads the screen started to turn picked pictures into text finish. */
    public static void picturesRead() throws InterruptedException {
        // Waits up to 10 seconds for each thread with a default "Thread-" name, then lets the
        // replies come back.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Thread-")) {
                thread.join(10000);
            }
        }
        settle();
    }

    /** Registers a new worker (not yet certified) through the server's API, as the register screen does. */
    public void registerWorker(String mobile) throws Exception {
        // Asks for a type 1 code first. The server then hands that code back to register with.
        post("common/getVerifyCode", "type=1&mobile=" + mobile);
        post("worker/register", "mobile=" + mobile + "&password=e14fcd72fc01736928c70c08a0328de5&verify_code="
                + server.verifyCode(mobile, 1));
    }

    private void post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // Reading the reply sends the form and waits. An HTTP error status makes getInputStream
        // throw.
        c.getInputStream().close();
    }
}
