/*
 * Personal profile screen that shows the cached avatar, nickname, masked phone number and sex from
 * preferences, and lets the user change each of them. Avatar and sex changes go to the server
 * here; on success they update the cached value and post "EB_UpDataPInfo". This screen listens for
 * that event itself and redraws from preferences, so the display always follows the stored values.
 * Name and phone changes open other screens, which end in an event that triggers the same redraw.
 */
package com.selbelor.beerepair_worker.ui.fg04.PersonInfo;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseActivity;
import com.selbelor.beerepair_worker.nohttp.CallServer;
import com.selbelor.beerepair_worker.nohttp.CustomHttpListener;
import com.selbelor.beerepair_worker.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_worker.utils.LUtils;
import com.selbelor.beerepair_worker.utils.PreferencesUtils;
import com.yalantis.ucrop.entity.LocalMedia;

import hei.permission.PermissionActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 个人资料：头像、昵称、手机号、性别
 */
public class PersonInfo_A extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind, so they stay null until onCreate has run.
     */
    @BindView(R.id.img_head_pi)
    RoundedImageView imgHeadPi;
    @BindView(R.id.lay_head_pi)
    LinearLayout layHeadPi;
    @BindView(R.id.tv_name_pi)
    TextView tvNamePi;
    @BindView(R.id.lay_name_pi)
    LinearLayout layNamePi;
    @BindView(R.id.tv_tel_pi)
    TextView tvTelPi;
    @BindView(R.id.lay_tel_pi)
    LinearLayout layTelPi;
    @BindView(R.id.tv_sex_pi)
    TextView tvSexPi;
    @BindView(R.id.lay_sex_pi)
    LinearLayout laySexPi;

    //性别 1男 2女
    private final String[] sexItems = {"男", "女"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        ButterKnife.bind(this);
        // initView must come after bind, because showInfo writes into the bound views.
        initView();
    }

    private void initView() {
        init_title("个人资料");
        showInfo();
    }

    /**
     * Reads only cached preferences and makes no request; a missing value shows whatever the
     * helpers give for an empty value.
     */
    private void showInfo() {
        LUtils.ShowImgHead(baseContext, imgHeadPi, PreferencesUtils.getString(baseContext, "UserImg"));
        tvNamePi.setText(PreferencesUtils.getString(baseContext, "UserNickName"));
        // The phone number is masked before display; the stored value stays whole.
        tvTelPi.setText(LUtils.HideTel(PreferencesUtils.getString(baseContext, "UserTel")));
        // Example: a stored 2 maps to sexItems[1], which is "女"; 0 (unset) or any value other than
        // 1 or 2 shows "未设置".
        int sex = PreferencesUtils.getInt(baseContext, "UserSex", 0);
        tvSexPi.setText(sex == 1 || sex == 2 ? sexItems[sex - 1] : "未设置");
    }

    /**
     * A single handler for the four rows, which branches on the clicked view's id.
     */
    @OnClick({R.id.lay_head_pi, R.id.lay_name_pi, R.id.lay_tel_pi, R.id.lay_sex_pi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_head_pi:
                SelectAvatar();
                break;
            case R.id.lay_name_pi:
                startActivity(new Intent(baseContext, SetUerName_A.class));
                break;
            case R.id.lay_tel_pi:
                startActivity(new Intent(baseContext, ChangePhoneS1_A.class));
                break;
            case R.id.lay_sex_pi:
                SelectSex();
                break;
        }
    }

    /**
     * 头像：选一张图片，压缩后上传
     */
    private void SelectAvatar() {
        // The picker is set up for one compressed image with the camera option and no cropping, so
        // the result is normally the compressed path.
        final FunctionOptions options = new FunctionOptions.Builder()
                .setType(1) //图片
                .setCompress(true) //压缩
                .setMaxSelectNum(1)
                .setSelectMode(2) //单选
                .setShowCamera(true)
                .setEnablePreview(true)
                .setEnableCrop(false)
                .setSelectMedia(new ArrayList<LocalMedia>())
                .create();
        // The picker opens only after the camera and storage permissions are granted;
        // R.string.camera is the text shown when asking for them.
        checkPermission(new PermissionActivity.CheckPermListener() {
            @Override
            public void superPermission() {
                PictureConfig.getPictureConfig().init(options).openPhoto(baseContext, new PictureConfig.OnSelectResultCallback() {
                    @Override
                    public void onSelectSuccess(List<LocalMedia> resultList) {
                        // The user may return without picking anything, so an empty result is
                        // ignored.
                        if (resultList == null || resultList.isEmpty()) return;
                        LocalMedia media = resultList.get(0);
                        // Picks the best file available: the compressed copy first, then the
                        // cropped one, then the original.
                        String path = media.isCompressed() ? media.getCompressPath()
                                : media.isCut() ? media.getCutPath() : media.getPath();
                        // Starts empty, so a failed encode leaves it empty and is caught by the
                        // check below.
                        String str_base = "";
                        try {
                            str_base = LUtils.bitmapToBase64(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Stops with a toast when the image could not be read or encoded, so no
                        // empty avatar is ever sent.
                        if (TextUtils.isEmpty(str_base)) {
                            LUtils.showToask(baseContext, "图片读取失败");
                            return;
                        }
                        // The image goes up as a Base64 string in a form field, not as a file
                        // upload.
                        ChangeAvatar(str_base);
                    }
                });
            }
        }, R.string.camera, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void ChangeAvatar(String str_base) {
        // The field is reused for each request this screen makes, so it always holds the latest
        // one.
        mRequest_GetData02 = GetData("user_common/modifyAvatar");
        mRequest_GetData02.add("avatar", str_base);
        // isGson is true and dataClass is null, so doWork receives the raw response JSONObject;
        // the dialog shows and can be cancelled.
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, true, null) {
            @Override
            public void doWork(JSONObject data, String code) {
                // The new avatar address comes back as data.logo; when data is absent, the cached
                // image is left as it was.
                JSONObject object = data.optJSONObject("data");
                if (object != null) {
                    PreferencesUtils.putString(baseContext, "UserImg", object.optString("logo"));
                }
                // The event makes onEventBus redraw this screen from the updated cache, and it can
                // also reach other subscribers.
                EventBus.getDefault().post(new MessageEvent("EB_UpDataPInfo", "1"));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                // Shows the server or local message for every outcome, including a network
                // failure, because msg is always present.
                LUtils.showToask(baseContext, obj.optString("msg"));
            }
        }, true, true);
    }

    /**
     * 性别：男 / 女
     */
    private void SelectSex() {
        // The two sexItems are the dialog rows, so a row position maps directly to the sex code.
        final ActionSheetDialog dia = new ActionSheetDialog(baseContext, sexItems, null)
                .isTitleShow(true)
                .title("选择性别")
                .titleTextColor(getResources().getColor(R.color.text9))
                .titleTextSize_SP(13)
                .titleBgColor(getResources().getColor(R.color.white))
                .itemTextSize(15)
                .cancelText(getResources().getColor(R.color.text_blue))
                .itemTextColor(getResources().getColor(R.color.base_text))
                .lvBgColor(getResources().getColor(R.color.white));
        dia.show();
        // The listener is set after show; a tap closes the dialog and then sends the change.
        dia.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dia.dismiss();
                // The position starts at 0, so "男" at 0 becomes 1 and "女" at 1 becomes 2, the
                // codes stored under "UserSex".
                ChangeSex(position + 1);
            }
        });
    }

    /**
     * sex is final so the anonymous callback can store it once the server accepts the change.
     */
    private void ChangeSex(final int sex) {
        mRequest_GetData02 = GetData("user_common/modifySex");
        mRequest_GetData02.add("sex", sex);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, true, null) {
            @Override
            public void doWork(JSONObject data, String code) {
                // The cache is updated only in doWork, so a failed request leaves the old sex on
                // screen.
                PreferencesUtils.putInt(baseContext, "UserSex", sex);
                EventBus.getDefault().post(new MessageEvent("EB_UpDataPInfo", "1"));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                LUtils.showToask(baseContext, obj.optString("msg"));
            }
        }, true, true);
    }

    /**
     * Runs on the main thread, because showInfo touches views.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        String strname = message.name;
        // Both this screen's own profile event and the phone-change event lead to the same redraw
        // from preferences.
        if (TextUtils.equals(strname, "EB_UpDataPInfo") || TextUtils.equals(strname, "EB_ChangeTel")) {
            showInfo();
        }
    }
}
