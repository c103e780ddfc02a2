/*
 * Smoke-checks every activity the app's manifest declares. After logging in and granting the
 * permissions in Const.needPermissions, it reads the activity list from the package manager and
 * launches each class. Each launch gets the extras its callers would send, looked up by simple
 * class name in a map, or no intent at all. It then asserts that each View-typed field the class
 * declares was set. Last, it pages the first-run guide to its end and checks that tapping the last
 * page opens the login screen with Login_Type "1".
 */
package com.selbelor.beerepair_worker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.Gson;
import com.selbelor.beerepair_worker.model.AccountListBeansM;
import com.selbelor.beerepair_worker.model.ComplaintListM;
import com.selbelor.beerepair_worker.model.FlashM;
import com.selbelor.beerepair_worker.share.Const;
import com.selbelor.beerepair_worker.ui.MainActivity;
import com.selbelor.beerepair_worker.ui.guide.MyGuide_A;
import com.selbelor.beerepair_worker.ui.login.Login_A;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppHarness {

    /**
     * HALL is the order number handed to OrderDetail_A; MINE goes to OrderDetail2_A, AddPhotoA and
     * OrderPJ_A.
     */
    private static final String HALL = "BR20250601001", MINE = "BR20250531004";

    /** Each screen of the manifest, logged in, started with the extras its caller gives: it inflates and binds its views. */
    @Test
    public void everyScreenOfTheManifestStartsBound() throws Exception {
        Gson gson = new Gson();
        // Keyed by getSimpleName(), so a screen with no entry here is launched with a null intent,
        // and a misspelled key falls back to null in the same way.
        Map<String, Intent> extras = new HashMap<>();
        extras.put("BaseWeb_A", new Intent().putExtra("WebType", 2));
        extras.put("OrderDetail_A", new Intent().putExtra("OrderNo", HALL));
        extras.put("OrderDetail2_A", new Intent().putExtra("OrderNo", MINE));
        extras.put("PingJiaList_A", new Intent().putExtra("PersonID", "101"));
        extras.put("ServiceMap_A", new Intent().putExtra("LatData", 22.5405).putExtra("LngData", 113.9527));
        extras.put("AddPhotoA", new Intent().putExtra("OrderNo", MINE));
        extras.put("OrderPJ_A", new Intent().putExtra("JumpType", 1).putExtra("OrderNo", MINE));
        // Gson's fromJson reads these lenient strings, with unquoted keys and single quotes, into
        // the model objects the screens take as extras.
        extras.put("AccountDetail_A", new Intent().putExtra("Type", 1).putExtra("DataInfo", gson.fromJson(
                "{id:1,uid:1,opt_type:'订单收入',amount:'200.00',account_left:'200.00',add_sub:'1'}", AccountListBeansM.class)));
        extras.put("AccountList_A", new Intent().putExtra("AccountType", 1));
        extras.put("ChangePayPWS1_A", new Intent().putExtra("PayPWType", 1));
        extras.put("ChangePayPWS2_A", new Intent().putExtra("PayPWType", 1).putExtra("YZMCode", "1234"));
        extras.put("ComplaintDetail_A", new Intent().putExtra("DataInfo", gson.fromJson(
                "{order_num:'BR20250420009',service_type:'家电维修',content:'用户迟迟不确认完成',imgs:[]}", ComplaintListM.DataBean.class)));
        extras.put("SafeApply_A", new Intent().putExtra("Type", 1));
        extras.put("ADFlash_A", new Intent().putExtra("FlashData", gson.fromJson("{image:'',link:''}", FlashM.DataBean.class)));
        extras.put("ApplyCompanyResult_A", new Intent().putExtra("Type", 1));
        extras.put("BindResult_A", new Intent().putExtra("Type", 1));
        extras.put("BindTel_A", new Intent().putExtra("LoginType", 1));
        extras.put("Certification_A", new Intent().putExtra("Type", 1));
        extras.put("Login_A", new Intent().putExtra("Login_Type", "1"));

        // The session must exist before any screen starts; opened then checks that logging in went
        // on to MainActivity.
        login(PHONE, PASSWORD);
        MeHarness.opened(MainActivity.class);
        // the order screens start the map only once location is granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Const.needPermissions);
        ActivityInfo[] screens = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Guards against a short or empty activity list, which would let the loop below pass
        // without checking anything.
        assertTrue(screens.length > 40);
        for (ActivityInfo info : screens) {
            Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
            Intent intent = extras.get(cls.getSimpleName());
            Activity screen = launch(cls, intent == null ? null : new Intent(intent));
            // getDeclaredFields covers only fields of the class itself, so views held in a base
            // class are not checked; a null field fails with Class.field as the message.
            for (Field field : cls.getDeclaredFields()) {
                if (View.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    assertNotNull(cls.getSimpleName() + "." + field.getName(), field.get(screen));
                }
            }
        }

        // the first-run guide: its last page goes on to the login
        MyGuide_A guide = launch(MyGuide_A.class, null);
        ViewPager pager = guide.findViewById(R.id.in_viewpager);
        // false jumps straight to the last page without a scroll animation; for an adapter count
        // of 3 the index is 2.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        settle();
        // Drains the starts queued by the loop and the guide so that opened below sees only the
        // start caused by the tap.
        while (nextStarted() != null) { }
        // The pager's last child view is taken to be its last page here.
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        assertEquals("1", MeHarness.opened(Login_A.class).getStringExtra("Login_Type"));
    }
}
