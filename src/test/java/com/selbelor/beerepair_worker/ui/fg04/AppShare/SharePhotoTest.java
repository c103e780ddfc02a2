/*
 * Opens the invitation poster from the Me tab and checks its texts, that its QR code image decodes
 * back to the server's share URL, that saving writes a real file named in the toast, and the toast
 * for each share outcome. The share result is set on ShareSDK before each share and reset
 * afterwards.
 */
package com.selbelor.beerepair_worker.ui.fg04.AppShare;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selbelor.beerepair_worker.MeHarness;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.sharesdk.framework.ShareSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SharePhotoTest extends MeHarness {

    /** The invitation poster: reward, the QR code of the share URL, saving it, sharing it. */
    @Test
    public void posterSaveAndShare() throws Exception {
        MainActivity main = meTab(PHONE);
        click(main, R.id.lay_share_fg04);
        SharePhoto_A poster = launch(SharePhoto_A.class, opened(SharePhoto_A.class));
        assertEquals("我是：张师傅", text(poster, R.id.tv_name_sp));
        assertEquals("每成功邀请一位好友加入APP可获得10元现金红包，快来行动吧~", text(poster, R.id.tv_note_sp));
        // The QR code is read straight from the ImageView's bitmap and decoded with ZXing, so the
        // check is of the image and not of a stored string.
        Bitmap qr = ((BitmapDrawable) ((ImageView) poster.findViewById(R.id.img_qrcode_sp)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals(server.url() + "share/1", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        click(poster, R.id.lay_save_sp);
        String saved = ShadowToast.getTextOfLatestToast();
        // The toast prefix "图片成功保存到" is 7 characters long, so substring(7) is the saved file's
        // path, which must exist as a file.
        assertTrue(saved, saved.startsWith("图片成功保存到") && new File(saved.substring(7)).isFile());

        try {
            // null, false and true give three share attempts: null leaves the latest toast as the
            // save toast, false gives 分享失败 and true gives 分享成功.
            for (Boolean result : new Boolean[]{null, false, true}) {
                ShareSDK.setShareResult(result);
                click(poster, R.id.lay_share_sp);
                // Each share opens a dialog, and its WeChat entry is the one tapped.
                dialog().findViewById(R.id.lay_weixin).performClick();
                assertEquals(result == null ? saved : result ? "分享成功" : "分享失败", ShadowToast.getTextOfLatestToast());
            }
        } finally {
            // Reset in finally, so a failing assertion does not leave a share result for later
            // tests.
            ShareSDK.setShareResult(null);
        }
    }
}
