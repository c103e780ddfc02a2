package com.selbelor.beerepair_worker.ui.fg04.AppShare;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selbelor.beerepair_worker.AppHarness;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.sharesdk.framework.ShareSDK;

import static com.selbelor.beerepair_worker.MeSteps.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SharePhotoTest extends AppHarness {

    /** The invitation poster: reward, the QR code of the share URL, saving it, sharing it. */
    @Test
    public void posterSaveAndShare() throws Exception {
        login(PHONE, PASSWORD);
        MainActivity.mIndex = 0;
        MainActivity main = launch(MainActivity.class, nextStarted());
        click(main, R.id.rb_main_check_04);
        click(main, R.id.lay_share_fg04);
        SharePhoto_A poster = launch(SharePhoto_A.class, nextStarted());
        assertEquals("我是：张师傅", ((TextView) poster.findViewById(R.id.tv_name_sp)).getText().toString());
        assertEquals("每成功邀请一位好友加入APP可获得10元现金红包，快来行动吧~",
                ((TextView) poster.findViewById(R.id.tv_note_sp)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) poster.findViewById(R.id.img_qrcode_sp)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals(server.url() + "share/1", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        click(poster, R.id.lay_save_sp);
        String saved = ShadowToast.getTextOfLatestToast();
        assertTrue(saved, saved.startsWith("图片成功保存到") && new File(saved.substring(7)).isFile());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        try {
            for (Boolean result : new Boolean[]{null, false, true}) {
                ShareSDK.setShareResult(result);
                click(poster, R.id.lay_share_sp);
                dialog().findViewById(R.id.lay_weixin).performClick();
                assertEquals(result == null ? saved : result ? "分享成功" : "分享失败", ShadowToast.getTextOfLatestToast());
            }
        } finally {
            ShareSDK.setShareResult(null);
        }
    }
}
