/*
 * Static helpers the worker app's screens call directly: toasts, pixel conversion, login and input
 * checks, image loading and Base64 encoding for upload, a dial confirmation dialog, distance text,
 * query-string parsing, tab width adjustment, new-message checks and seeding province/city data.
 * The login and message-count checks read values kept by PreferencesUtils ("Token", "UserID",
 * "MsgMap"), so they only reflect what other code has stored there. initSSX turns the built-in SSX
 * rows into a nested province-to-city JSON tree, converts it to PADDataM and stores it under
 * "CityAllData"; it does nothing once such an object is already stored. Uploads go through
 * bitmapToBase64(String), which sends raw bytes or a re-encoded JPEG depending on file size.
 */
package com.selbelor.beerepair_worker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.model.PADDataM;
import com.selbelor.beerepair_worker.share.Const;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 常用工具：提示、尺寸、登录状态、输入校验、图片、消息数、省市数据
 */
public class LUtils {

    //不超过这个大小的图片文件原样上传，更大的先缩小
    private static final long MAX_RAW_IMAGE_BYTES = 300 * 1024;

    /**
     * 省市数据：编号,名称,经度,纬度
     * 编号按 GB/T 2260：xx0000 为省，xxxx00 为市；省都在其下的市之前
     */
    private static final String[] SSX = {
            "110000,北京市,116.405285,39.904989",
            "110100,北京市,116.405285,39.904989",
            "310000,上海市,121.472644,31.231706",
            "310100,上海市,121.472644,31.231706",
            "330000,浙江省,120.153576,30.287459",
            "330100,杭州市,120.153576,30.287459",
            "330200,宁波市,121.549792,29.868388",
            "440000,广东省,113.280637,23.125178",
            "440100,广州市,113.280637,23.125178",
            "440300,深圳市,114.085947,22.547",
            "510000,四川省,104.065735,30.659462",
            "510100,成都市,104.065735,30.659462",
    };

    //---------------------------------------------------------------- 提示

    public static void showToask(Context context, String msg) {
        // A null or empty message shows nothing, so callers can pass server messages without
        // checking them first.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 随后就关闭界面时用：以 Application 显示，界面关闭后仍可见
     */
    public static void showExitToask(Context context, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    //---------------------------------------------------------------- 尺寸、版本

    public static int dp2px(Context context, float dp) {
        // Adding 0.5f before the int cast rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.0, so 28 px rather than 27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getPhoneWidth(Context context) {
        // Width in pixels from the current display metrics, not in dp.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getPhoneHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 应用的版本名（versionName），没有时为 ""
     */
    public static String getVersion(Context context) {
        try {
            // versionName is null when the manifest sets none; that case returns "" just like a
            // missing package.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    //---------------------------------------------------------------- 登录与校验

    /**
     * 已登录：有 Token，且 UserID 不为空、不为 "0"（退出登录时两者被清空）
     */
    public static boolean isLogin(Context context) {
        // PreferencesUtils.getString returns "" for keys never saved, so a device that has never
        // logged in fails the Token check first.
        String userId = PreferencesUtils.getString(context, "UserID");
        return !TextUtils.isEmpty(PreferencesUtils.getString(context, "Token"))
                && !TextUtils.isEmpty(userId) && !"0".equals(userId);
    }

    /**
     * 登录密码格式：6-16 位数字或字母（提示见 R.string.checkpw）
     */
    public static boolean isPW(String pw) {
        // matches() must cover the whole string: "abc12" (5 chars) fails, "abc123" passes, and any
        // other character such as "_" or a space fails.
        return pw != null && pw.matches("[0-9A-Za-z]{6,16}");
    }

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位数字
     */
    public static boolean isMobileNumber(String tel) {
        // "13812345678" passes; "12812345678" fails on the second digit, and a 12-digit number
        // fails on length.
        return tel != null && tel.matches("1[3-9]\\d{9}");
    }

    /**
     * 隐藏手机号中间 4 位：138****0000
     */
    public static String HideTel(String tel) {
        if (tel == null) {
            return "";
        }
        // Shorter strings are returned unchanged rather than masked, which also keeps substring(7)
        // in range.
        if (tel.length() < 11) {
            return tel;
        }
        // Keeps the first 3 characters and everything from index 7: "13812345678" becomes
        // "138****5678"; a longer string keeps its extra tail.
        return tel.substring(0, 3) + "****" + tel.substring(7);
    }

    /**
     * 是否已是完整的图片网址（否则是服务器上的相对路径）
     */
    public static boolean isImg(String str) {
        if (str == null) {
            return false;
        }
        String s = str.trim().toLowerCase(Locale.US);
        return s.startsWith("http://") || s.startsWith("https://");
    }

    //---------------------------------------------------------------- 图片

    public static void ShowImgHead(Context context, ImageView imageView, String url) {
        // Uses type 1, the centre-cropped avatar mode.
        ShowImgHead(context, imageView, url, 1);
    }

    /**
     * 加载网络图片，失败时显示 R.mipmap.error_picture
     *
     * @param type 1 头像（裁剪铺满），3 证件、执照照片（完整显示）
     */
    public static void ShowImgHead(Context context, ImageView imageView, String url, int type) {
        //不用渐显动画：圆形头像 RoundedImageView 不支持 Glide 的过渡 Drawable
        DrawableRequestBuilder<String> request = Glide.with(context).load(url)
                .error(R.mipmap.error_picture)
                .dontAnimate();
        // Any type other than 3 falls through to centerCrop, not only 1.
        request = type == 3 ? request.fitCenter() : request.centerCrop();
        request.into(imageView);
    }

    /**
     * 图片文件转 Base64（上传用）：小文件原样，大文件按角度转正、缩小后以 JPEG 转
     */
    public static String bitmapToBase64(String filePath) throws IOException {
        File file = new File(filePath);
        // A missing path or a directory fails here, before any size check.
        if (!file.isFile()) {
            throw new IOException("没有这个文件：" + filePath);
        }
        // Files up to MAX_RAW_IMAGE_BYTES (307200 bytes) are sent byte for byte whatever their
        // format; only larger files are decoded and re-encoded.
        if (file.length() <= MAX_RAW_IMAGE_BYTES) {
            return Base64.encodeToString(readBytes(file), Base64.NO_WRAP);
        }
        Bitmap bitmap = BitmapHelper.getImage(filePath);
        // A null result from decoding becomes an IOException, so the caller gets one failure path
        // for missing files and non-images.
        if (bitmap == null) {
            throw new IOException("不是图片：" + filePath);
        }
        // The rotated bitmap goes through the Bitmap overload, so every file over the limit comes
        // out as quality-90 JPEG.
        return bitmapToBase64(BitmapHelper.rotateBitmap(bitmap, BitmapHelper.getDegress(filePath)));
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // NO_WRAP leaves no line breaks in the Base64 text, so it fits into one request parameter;
        // listToString can then join several with ",".
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private static byte[] readBytes(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is presized to the file length; the loop ends when read returns -1 at end
            // of file, and try-with-resources closes the stream even if a read throws.
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * 把界面画成图片（按界面当前大小）
     */
    public static Bitmap createViewBitmap(View view) {
        // Uses the view's current laid-out size, so call it after layout; a view with zero width
        // or height makes createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 保存为 dir/fileName.jpg 并通知相册
     *
     * @return 保存的路径，失败时为 ""
     */
    public static String savePhoto(Bitmap bitmap, String dir, String fileName, Context context) {
        File folder = new File(dir);
        // mkdirs runs only when the folder is missing; if it cannot be created, "" is returned and
        // nothing is written.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            LgU.e("不能创建目录 " + dir);
            return "";
        }
        File file = new File(folder, fileName + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 here, unlike the 90 used for uploads; an existing file with the same
            // name is overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LgU.e("保存图片失败：" + e);
            return "";
        }
        // The media scan makes the new file visible to gallery apps; the application context is
        // passed so the scan does not hold on to the calling screen.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getPath()}, null, null);
        return file.getPath();
    }

    /**
     * 多张图片（Base64 或网址）以 "," 连成一个参数
     */
    public static String listToString(List<String> list) {
        // A null list gives "", and ["a", "b"] gives "a,b".
        return list == null ? "" : TextUtils.join(",", list);
    }

    //---------------------------------------------------------------- 其它

    /**
     * 确认后打开拨号盘
     *
     * @param title 确认的问题，如"是否联系平台？"
     */
    public static void Call(final Context context, String title, final String tel) {
        // With no number the dialog is skipped and only a toast is shown.
        if (TextUtils.isEmpty(tel)) {
            showToask(context, "暂无联系电话");
            return;
        }
        // The dialog body shows the question on one line and the number under it.
        final NormalDialog dialog = new NormalDialog(context).content(title + "\n" + tel);
        dialog.style(NormalDialog.STYLE_TWO).titleTextColor(Color.parseColor("#1a88f7")).widthScale(0.8f)
                .btnText("取消", "拨打")
                .showAnim(Const.DialogIn)
                .dismissAnim(Const.DialogOut)
                .show();
        // The first listener belongs to the first button text ("取消"), the second to "拨打"; both
        // close the dialog.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still presses call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                        // Starting an activity from a non-Activity context without
                        // FLAG_ACTIVITY_NEW_TASK makes startActivity throw.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                });
    }

    /**
     * 两点间的距离，"500m"、"1.2km"；有一点未知（0,0）时为 ""
     */
    public static String getDistanceString(double lng1, double lat1, double lng2, double lat2) {
        // A point at exactly (0,0) counts as an unknown location.
        if ((lng1 == 0 && lat1 == 0) || (lng2 == 0 && lat2 == 0)) {
            return "";
        }
        // LatLng takes latitude first, so the lng-first parameters are swapped back here.
        float meters = AMapUtils.calculateLineDistance(new LatLng(lat1, lng1), new LatLng(lat2, lng2));
        // 499.6 m rounds to "500m" and 1534 m becomes "1.5km"; a value from 999.5 up to 1000 still
        // shows as "1000m".
        if (meters < 1000) {
            return Math.round(meters) + "m";
        }
        // Locale.CHINA fixes "." as the decimal separator whatever the device locale.
        return String.format(Locale.CHINA, "%.1fkm", meters / 1000);
    }

    /**
     * 解析 a=1&b="2" 形式的参数（可带"?"前的地址；值两边的引号去掉，如支付宝授权结果）
     */
    public static Map<String, String> URLRequest(String url) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return map;
        }
        // Only text after the first "?" is parsed: "pay?a=1&b=\"x\"" gives {a=1, b=x}; without "?"
        // the whole string is treated as parameters.
        String params = url.contains("?") ? url.substring(url.indexOf('?') + 1) : url;
        for (String pair : params.split("&")) {
            // Splitting at the first '=' lets values contain '='; a pair with no '=' maps its key
            // to "".
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            // The length check leaves a lone quote character as it is instead of cutting it to "".
            if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // Empty keys, as from "&&" or a pair starting with "=", are skipped; for a repeated
            // key the later value wins.
            if (!key.isEmpty()) {
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * TabLayout 每个标签与文字同宽、左右各留 dp 的间距（下划线也就与文字同宽）
     */
    public static void reflex(final TabLayout tabLayout, final int dp) {
        // post defers the work until after layout, when the tab text widths are known.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Assumes the TabLayout's first child is the LinearLayout strip that holds one
                // view per tab.
                LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                int margin = dp2px(tabLayout.getContext(), dp);
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    View tabView = tabStrip.getChildAt(i);
                    TextView textView;
                    try {
                        //TabLayout.TabView 的文字控件（support 28 中名为 textView）
                        Field field = tabView.getClass().getDeclaredField("textView");
                        // setAccessible is needed because the field is not public.
                        field.setAccessible(true);
                        textView = (TextView) field.get(tabView);
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        LgU.e("TabLayout 标签宽度设置失败：" + e);
                        // return ends the whole run: tabs already handled keep their new width,
                        // the rest stay unchanged.
                        return;
                    }
                    // Clearing the padding makes the tab exactly as wide as its text.
                    tabView.setPadding(0, 0, 0, 0);
                    int width = textView.getWidth();
                    if (width == 0) {
                        // measure(0, 0) uses UNSPECIFIED in both directions, giving the text's
                        // natural width when it has not been laid out yet.
                        textView.measure(0, 0);
                        width = textView.getMeasuredWidth();
                    }
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = width;
                    // The dp gap is converted to pixels once, before the loop, and used on both
                    // sides of every tab.
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            }
        });
    }

    //---------------------------------------------------------------- 消息数

    /**
     * 服务器的消息总数是否多于本帐号已看过的数目（有新消息）
     */
    public static boolean ISNewMsg(Context context, String msgCounts) {
        // No count means no new messages.
        if (TextUtils.isEmpty(msgCounts)) {
            return false;
        }
        try {
            // With "12" from the server and 10 saved, 12 > 10 gives true; a non-numeric count
            // gives false.
            return Integer.parseInt(msgCounts.trim()) > GetSaveMsgCounts(context);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 本地保存的本帐号（按 Token）已看过的消息数，"MsgMap" 里没有时为 0
     */
    public static int GetSaveMsgCounts(Context context) {
        // The MsgMap entry is keyed by the current Token, so each login keeps its own seen count;
        // it must be written with putHashMapData under the same Token to be found here.
        Integer counts = PreferencesUtils.getHashMapData(context, "MsgMap").get(PreferencesUtils.getString(context, "Token"));
        return counts == null ? 0 : counts;
    }

    //---------------------------------------------------------------- 省市

    /**
     * 确保 "CityAllData" 里有省市数据（PADDataM），没有时由 SSX 生成
     * short_name 也用全称，选出的省、市与订单地址里的写法（广东省、深圳市）一致
     */
    public static void initSSX(Context context) {
        // A stored object of another type, or one that cannot be read back, leads to the data
        // being rebuilt.
        if (PreferencesUtils.getObject(context, "CityAllData") instanceof PADDataM) {
            return;
        }
        JsonArray provinces = new JsonArray();
        Map<Integer, JsonObject> items = new HashMap<>();
        for (String row : SSX) {
            String[] cols = row.split(",");
            int id = Integer.parseInt(cols[0]);
            // 330000 % 10000 == 0, so it is a province (level 1); 330100 is a city (level 2) with
            // parent 330100 / 10000 * 10000 = 330000.
            int level = id % 10000 == 0 ? 1 : 2;
            // Every province gets parent_id 100000.
            int parentId = level == 1 ? 100000 : id / 10000 * 10000;
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("name", cols[1]);
            // parent_id is added as a string while id is added as a number.
            item.addProperty("parent_id", String.valueOf(parentId));
            item.addProperty("short_name", cols[1]);
            item.addProperty("level_type", level);
            item.addProperty("lng", cols[2]);
            item.addProperty("lat", cols[3]);
            // Every row is remembered by id so later city rows can find their province; this
            // relies on each province row coming before its cities in SSX.
            items.put(id, item);
            if (level == 1) {
                provinces.add(item);
            } else {
                JsonObject parent = items.get(parentId);
                // The "city" array is created on the first city of each province.
                if (!parent.has("city")) {
                    parent.add("city", new JsonArray());
                }
                parent.getAsJsonArray("city").add(item);
            }
        }
        JsonObject root = new JsonObject();
        root.add("list", provinces);
        // Gson maps the JSON tree onto PADDataM, and putObject then Java-serializes it, so
        // PADDataM must be Serializable or putObject throws IllegalArgumentException.
        PreferencesUtils.putObject(context, "CityAllData", new Gson().fromJson(root, PADDataM.class));
    }
}
