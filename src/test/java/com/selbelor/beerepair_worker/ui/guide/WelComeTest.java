package com.selbelor.beerepair_worker.ui.guide;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selbelor.beerepair_worker.AppHarness;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseWeb_A;
import com.selbelor.beerepair_worker.model.FlashM;
import com.selbelor.beerepair_worker.ui.MainActivity;
import com.selbelor.beerepair_worker.ui.login.Login_A;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class WelComeTest extends AppHarness {

    /**
     * Moves the main looper's clock on by millis, runs what fell due, and returns the next started
     * screen, or null if none.
     */
    private static Intent after(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        settle();
        return nextStarted();
    }

    /** First run → guide; later runs → the server's ad, or login when none came; a session → main. */
    @Test
    public void launchGoesThroughGuideAdOrLogin() {
        WelCome_A welcome = launch(WelCome_A.class, null);
        // 1400 ms in, nothing opens; 100 ms more, 1500 in all, opens the guide.
        assertNull(after(1400));
        assertEquals(MyGuide_A.class.getName(), after(100).getComponent().getClassName());
        assertTrue(welcome.isFinishing());            // (the guide's last page → Login_A: ScreensTest)

        // The first run is over, so this launch skips the guide.
        launch(WelCome_A.class, null);                 // a later run: the server has a splash
        // 1500 ms from launch, as in the first run.
        Intent ad = after(1500);
        assertEquals(ADFlash_A.class.getName(), ad.getComponent().getClassName());
        // The image must be a full address under the server's URL for the ad screen to load it.
        assertTrue(((FlashM.DataBean) ad.getSerializableExtra("FlashData")).getImage().startsWith(server.url()));

        server.setSplash(null, null);                   // none now
        launch(WelCome_A.class, null);
        assertEquals(Login_A.class.getName(), after(1500).getComponent().getClassName());

        login(PHONE, PASSWORD);                         // a stored session: the login screen goes on to the main one
        nextStarted();
        // With a stored session, Login_Type "1" goes straight on to the main screen with Type 3
        // and closes itself.
        Login_A again = launch(Login_A.class, new Intent().putExtra("Login_Type", "1"));
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(3, main.getIntExtra("Type", 0));
        assertTrue(again.isFinishing());
    }

    /** The ad counts down 3, 2, 1 to the login screen, once; a tap on a picture with a link passes it on. */
    @Test
    public void adScreenCountsDownOrPassesTheLink() {
        // A picture with an empty link: only the countdown can leave this screen.
        FlashM.DataBean ad = new Gson().fromJson("{\"image\":\"" + server.url() + "files/1.jpg\",\"link\":\"\"}",
                FlashM.DataBean.class);
        ADFlash_A flash = launch(ADFlash_A.class, new Intent().putExtra("FlashData", ad));
        TextView time = flash.findViewById(R.id.tv_time_flash);
        assertEquals("跳过  3", time.getText().toString());
        // Two seconds take the label from 3 to 1 with nothing opened; the third second opens
        // login.
        assertNull(after(2000));
        assertEquals("跳过  1", time.getText().toString());
        Intent login = after(1000);
        assertEquals(Login_A.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("Login_Type"));
        assertTrue(flash.isFinishing());

        // An empty image but a link: the tap, not the countdown, leaves the screen.
        ad = new Gson().fromJson("{\"image\":\"\",\"link\":\"https://bee.example/act\"}", FlashM.DataBean.class);
        flash = launch(ADFlash_A.class, new Intent().putExtra("FlashData", ad));
        click(flash, R.id.img_flash);
        login = nextStarted();
        assertEquals("https://bee.example/act", login.getStringExtra("LinkUrl"));
        assertNull(after(5000));                         // the countdown does not open it again

        launch(Login_A.class, login);                   // not logged in: the link opens over the login screen
        Intent web = nextStarted();
        assertEquals(BaseWeb_A.class.getName(), web.getComponent().getClassName());
        // The link comes through unchanged as WebUrl.
        assertEquals(101, web.getIntExtra("WebType", 0));
        assertEquals("https://bee.example/act", web.getStringExtra("WebUrl"));
    }
}
