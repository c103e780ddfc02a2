/*
 * Shows a full-screen invitation card filled from stored preferences (nickname, phone passed
 * through LUtils.HideTel, avatar, reward amount) and a QR code that encodes the stored
 * registration URL. The user can close the card, save it to storage as an image, or share. Sharing
 * first goes through a read-storage permission check, then opens a bottom dialog. Each of its four
 * entries passes a platform name to showShare, which builds a OnekeyShare from stored title, text,
 * image and link, with fallbacks when they are empty. The four Platform fields are shared between
 * the activity and the dialog: the dialog's onCreateView fills them and its click handlers read
 * them.
 */
package com.selbelor.beerepair_worker.ui.fg04.AppShare;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseActivity;
import com.selbelor.beerepair_worker.share.Const;
import com.selbelor.beerepair_worker.utils.LUtils;
import com.selbelor.beerepair_worker.utils.LgU;
import com.selbelor.beerepair_worker.utils.PreferencesUtils;
import com.selbelor.beerepair_worker.widget.zxing.EncodingHandler;

import hei.permission.PermissionActivity;

import java.util.HashMap;
import java.util.UUID;

/**
 * Activity behind the invitation card; views are bound by ButterKnife, and the nested dialog calls
 * back into showShare and the Platform fields.
 */
public class SharePhoto_A extends BaseActivity {
    @BindView(R.id.lay_close_sp)
    FrameLayout layCloseSp;
    @BindView(R.id.lay_share_sp)
    FrameLayout layShareSp;
    @BindView(R.id.img_head_sp)
    RoundedImageView imgHeadSp;
    @BindView(R.id.tv_name_sp)
    TextView tvNameSp;
    @BindView(R.id.tv_tel_sp)
    TextView tvTelSp;
    @BindView(R.id.img_qrcode_sp)
    ImageView imgQrcodeSp;
    @BindView(R.id.lay_save_sp)
    LinearLayout laySaveSp;
    @BindView(R.id.lay_center_sp)
    LinearLayout layCenterSp;
    @BindView(R.id.tv_note_sp)
    TextView tvNoteSp;
    /**
     * Null until CustomAppShareDialog.onCreateView runs; only the dialog's click handlers read
     * them, so they are set before use.
     */
    Platform plat_wx;
    Platform plat_wxfriend;
    Platform plat_qq;
    Platform plat_qzone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is added, so these window settings come
        // before super.onCreate and setContentView; the toolbar flag is also set before the base
        // class's onCreate runs.
        ISShowToolBar = false;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_photo);
        // Binding must follow setContentView so the annotated views exist; initView then reads
        // those bound fields.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        setToolbarVisibility(false);
        tvNameSp.setText("我是：" + PreferencesUtils.getString(baseContext, "UserNickName"));
        tvTelSp.setText(LUtils.HideTel(PreferencesUtils.getString(baseContext, "UserTel")));
        String str_reward = PreferencesUtils.getString(baseContext, "ShareReward");
        tvNoteSp.setText("每成功邀请一位好友加入APP可获得" + str_reward + "元现金红包，快来行动吧~");
        LUtils.ShowImgHead(baseContext, imgHeadSp, PreferencesUtils.getString(baseContext, "UserImg"));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgQrcodeSp.getLayoutParams();
        // The QR view is square, with a side of 42% of the phone width, truncated to an int: a
        // width of 1080 px gives 453.6, so 453.
        int imgwidth = (int) (LUtils.getPhoneWidth(baseContext) * 0.42);
        layoutParams.width = imgwidth;
        layoutParams.height = imgwidth;
        imgQrcodeSp.setLayoutParams(layoutParams);
        String str_img = PreferencesUtils.getString(baseContext, "ShareRegisterUrl");
        // GetQrCode returns null if encoding throws; in that case the view keeps whatever image
        // the layout gave it.
        Bitmap bitmap = GetQrCode(str_img, imgwidth);
        if (bitmap != null) {
            imgQrcodeSp.setImageBitmap(bitmap);
        }
    }

    @OnClick({R.id.lay_close_sp, R.id.lay_share_sp, R.id.lay_save_sp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_close_sp:
                finish();
                break;
            case R.id.lay_share_sp:
                // The share dialog is built and shown only inside superPermission, so it opens
                // only once the read-storage permission check passes.
                checkPermission(new PermissionActivity.CheckPermListener() {
                    @Override
                    public void superPermission() {
                        CustomAppShareDialog dialog = new CustomAppShareDialog(baseContext);
                        dialog.show();
                    }
                }, R.string.sd, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.lay_save_sp:
                // Save flow: the image background is applied only while the view is captured into
                // a bitmap, then replaced by R.color.none, so it shows in the saved file rather
                // than on screen. All of this runs on the UI thread between showDialog and
                // hideDialog.
                showDialog(false);
                layCenterSp.setBackgroundResource(R.mipmap.ico_mfxx_93);
                Bitmap bitmap = LUtils.createViewBitmap(layCenterSp);
                layCenterSp.setBackgroundColor(getResources().getColor(R.color.none));
                // A random UUID as the file name means repeated saves write new files in
                // Const.Data_Download instead of overwriting earlier ones.
                String str_path = LUtils.savePhoto(bitmap, Const.Data_Download, UUID.randomUUID().toString(), baseContext);
                hideDialog();
                LUtils.showToask(baseContext, "图片成功保存到" + str_path);
                break;
        }
    }

    /**
     * 生成二维码
     */
    private Bitmap GetQrCode(String str_url, int imgwidth) {
        // Any exception from the encoder is printed and swallowed, leaving the result null for the
        // caller to check.
        Bitmap bitmap = null;
        try {
            bitmap = EncodingHandler.createQRCode(str_url, imgwidth);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 分享
     */
    private void showShare(String platform) {
        OnekeyShare oks = new OnekeyShare();
        // The dialog always passes a platform name; with null, no platform is set on the
        // OnekeyShare.
        if (platform != null) {
            oks.setPlatform(platform);
        }
        String str_ShareTitle = PreferencesUtils.getString(baseContext, "shareTitle");
        String str_ShareContent = PreferencesUtils.getString(baseContext, "shareContent");
        String str_ShareIMG = PreferencesUtils.getString(baseContext, "applogo");
        // Empty title falls back to the app name, and empty content is built from the title. For
        // example, with no stored title or content and app name "X", the text becomes
        // "我正在使用X，一起来使用吧......".
        if (TextUtils.isEmpty(str_ShareTitle)) {
            str_ShareTitle = getResources().getString(R.string.app_name);
        }
        if (TextUtils.isEmpty(str_ShareContent)) {
            str_ShareContent = "我正在使用" + str_ShareTitle + "，一起来使用吧......";
        }
        // One URL, defaulting to "", serves as the title link, the share link and the site URL.
        String str_url = PreferencesUtils.getString(baseContext, "shareUrl", "");
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(str_ShareTitle);
        oks.setTitleUrl(str_url);
        oks.setText(str_ShareContent);
        // imageUrl是网络上的图片地址
        oks.setImageUrl(str_ShareIMG);
        oks.setUrl(str_url);
        oks.setSiteUrl(str_url);
        // 回调成功失败的信息
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LUtils.showToask(baseContext, "分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LUtils.showToask(baseContext, "分享失败");
                LgU.d("分享失败" + throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LgU.d("取消分享" + i);
            }
        });

        // 启动分享菜单
        oks.show(baseContext);
    }

    /**
     * Bottom sheet listing QQ, QZone, WeChat and WeChat Moments; onCreateView inflates the layout
     * and looks up the platforms before setUiBeforShow wires the clicks.
     */
    class CustomAppShareDialog extends BottomBaseDialog<CustomAppShareDialog> {
        RelativeLayout lay_QQ;
        RelativeLayout lay_kongjian;
        RelativeLayout lay_wx;
        RelativeLayout lay_quan;
        TextView tv_Cancel;

        public CustomAppShareDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            // The layout is inflated without a parent; the returned view becomes the dialog's
            // content.
            @SuppressLint("InflateParams") View inflate = View.inflate(mContext, R.layout.popu_appshare, null);
            lay_QQ = inflate.findViewById(R.id.lay_qq);
            lay_kongjian = inflate.findViewById(R.id.lay_qqkongjian);
            lay_wx = inflate.findViewById(R.id.lay_weixin);
            lay_quan = inflate.findViewById(R.id.lay_quan);
            tv_Cancel = inflate.findViewById(R.id.tv_cancel);
            // The platforms are fetched here so that setUiBeforShow's handlers can read their
            // names.
            plat_qq = ShareSDK.getPlatform(QQ.NAME);
            plat_qzone = ShareSDK.getPlatform(QZone.NAME);
            plat_wx = ShareSDK.getPlatform(Wechat.NAME);
            plat_wxfriend = ShareSDK.getPlatform(WechatMoments.NAME);
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            // Each entry starts the share for its platform first, then dismisses the dialog;
            // Cancel only dismisses.
            lay_QQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShare(plat_qq.getName());
                    dismiss();
                }
            });
            lay_kongjian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShare(plat_qzone.getName());
                    dismiss();
                }
            });
            lay_wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShare(plat_wx.getName());
                    dismiss();
                }
            });
            lay_quan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShare(plat_wxfriend.getName());
                    dismiss();
                }
            });
            tv_Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

}
