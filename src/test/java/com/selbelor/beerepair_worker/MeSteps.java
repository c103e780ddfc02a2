package com.selbelor.beerepair_worker;

import android.app.Dialog;
import android.content.Context;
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
import com.selbelor.beerepair_worker.server.BeeServer;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a worker does on the Me tab's screens that takes more than a click: dialogs, list items, pictures, pulls. */
public final class MeSteps {

    /** The view in this tree whose text is exactly this (the last one, as a sheet's item after its title), or null. */
    public static View withText(View root, String text) {
        View found = null;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = withText(((ViewGroup) root).getChildAt(i), text);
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
        assertNotNull("no " + text + " in the dialog", view);
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> items = (AdapterView<?>) view.getParent();
            int position = items.getPositionForView(view);
            items.performItemClick(view, position, items.getItemIdAtPosition(position));
        } else {
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
        }
        AppHarness.settle();
    }

    /** The list's item showing this text (null: its last item, as the add-picture cell), laid out as on screen. */
    public static View itemWith(View list, String text) {
        RecyclerView rv = (RecyclerView) list;
        layOut(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (text == null ? i == rv.getChildCount() - 1 : withText(child, text) != null) {
                return child;
            }
        }
        throw new AssertionError("no item " + text);
    }

    public static void tapInList(View list, String text) {
        itemWith(list, text).performClick();
        AppHarness.settle();
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    /** Pulls the refresh layout's content: down (refresh) or up past its end (load more). */
    public static void pull(ViewGroup layout, boolean up) {
        View content = layout.getChildAt(layout.getChildCount() - 1);
        if (up && content instanceof RecyclerView) {
            layOut(content);
            ((RecyclerView) content).scrollToPosition(((RecyclerView) content).getAdapter().getItemCount() - 1);
            layOut(content);
        }
        long t = SystemClock.uptimeMillis();
        float y = 600, to = up ? 100 : 1100;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y + (to - y) / 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, to, 0));
        AppHarness.settle();
    }

    /** Holds a finger on the view past the long-press time, then lifts it. */
    public static void longPress(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        AppHarness.settle();
    }

    /** Puts a picture into the picker's gallery folder; returns its file. */
    public static File galleryPicture(Context context, String name, int color) throws Exception {
        File dir = PictureConfig.galleryDir(context);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Lets the threads the screen started to turn picked pictures into text finish. */
    public static void picturesRead() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Thread-")) {
                thread.join(10000);
            }
        }
        AppHarness.settle();
    }

    /** Registers a new worker (not yet certified) through the server's API, as the register screen does. */
    public static void registerWorker(BeeServer server, String mobile) throws Exception {
        post(server, "common/getVerifyCode", "type=1&mobile=" + mobile);
        post(server, "worker/register", "mobile=" + mobile + "&password=e10adc3949ba59abbe56e057f20f883e&verify_code="
                + server.verifyCode(mobile, 1));
    }

    private static void post(BeeServer server, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        c.getInputStream().close();
    }
}
