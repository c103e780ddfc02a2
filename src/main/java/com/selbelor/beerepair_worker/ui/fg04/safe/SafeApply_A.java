/*
 * Collects up to six insurance photos and submits them to the server's worker/authInsurance
 * endpoint. The grid is pre-filled with image paths saved under UserBaoXianImgs. selectMedia is
 * what the grid shows, while imagesdata is the payload. getbaselist rebuilds imagesdata on a
 * background thread after every add or remove, keeping saved paths as they are and turning new
 * photos into Base64. Submit passes that thread to waitBaseList, joins imagesdata with commas and
 * posts it. On success it records BaoXianStatus 1, posts an event, opens ApplyCompanyResult_A with
 * Type 2 and closes this screen.
 */
package com.selbelor.beerepair_worker.ui.fg04.safe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseActivity;
import com.selbelor.beerepair_worker.nohttp.CallServer;
import com.selbelor.beerepair_worker.nohttp.CustomHttpListener;
import com.selbelor.beerepair_worker.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_worker.ui.login.ApplyCompanyResult_A;
import com.selbelor.beerepair_worker.utils.LUtils;
import com.selbelor.beerepair_worker.utils.LgU;
import com.selbelor.beerepair_worker.utils.PreferencesUtils;
import com.selbelor.beerepair_worker.widget.imgselect.FullyGridLayoutManager;
import com.selbelor.beerepair_worker.widget.imgselect.GridImageAdapter;
import com.yalantis.ucrop.entity.LocalMedia;

import hei.permission.PermissionActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SafeApply_A extends BaseActivity {

    private GridImageAdapter adapter;
    /**
     * Caps both the grid adapter and the picker at six images.
     */
    private int maxSelectNum = 6;
    private int compressFlag = 1;
    private List<LocalMedia> selectMedia = new ArrayList<>();
    private int themeStyle;
    private int previewBottomBgColor;
    private int bottomBgColor;
    @BindView(R.id.rlv_bx)
    RecyclerView rlvBx;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private ArrayList<String> imagesdata = new ArrayList<>();
    private int type = 1;
    private Thread baseThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_apply);
        ButterKnife.bind(this);
        // The launching intent must carry extras, since getExtras is read without a null check.
        type = getIntent().getExtras().getInt("Type");
        // initView runs before initData, so the adapter already exists when initData hands it the
        // saved images.
        initView();
        initData();
    }

    private void initData() {
        // Saved images are marked with imgtype 2, so getbaselist sends their stored path unchanged
        // instead of encoding them. Path and compressPath both hold that same string.
        List<String> list_bximgs = PreferencesUtils.getList2(baseContext, "UserBaoXianImgs");
        for (String list_zzimg : list_bximgs) {
            LocalMedia temp = new LocalMedia();
            temp.setType(1);
            temp.setCut(false);
            temp.setCompressed(false);
            temp.setPath(list_zzimg);
            temp.setCompressPath(list_zzimg);
            temp.setImgtype(2);
            selectMedia.add(temp);
        }
        // imagesdata is seeded straight from preferences rather than through getbaselist, so a
        // submit with no edits sends exactly the saved paths.
        imagesdata.addAll(list_bximgs);
        if (adapter != null) {
            adapter.setList(selectMedia);
            adapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        init_title("保险认证");

        FullyGridLayoutManager manager = new FullyGridLayoutManager(baseContext,
                4, GridLayoutManager.VERTICAL, false);
        rlvBx.setLayoutManager(manager);
        adapter = new GridImageAdapter(baseContext, onAddPicClickListener);
        adapter.setSelectMax(maxSelectNum);
        rlvBx.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Preview opens the current selectMedia at the tapped index.
                PictureConfig.getPictureConfig().externalPicturePreview(baseContext, position, selectMedia);
            }
        });
    }


    private FunctionOptions options = null;
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            // The type parameter shadows the activity's type field. Here 0 means add and 1 means
            // delete at position.
            switch (type) {
                case 0://选择图片
                    themeStyle = ContextCompat.getColor(baseContext, R.color.colorAccent);
                    // The current selectMedia goes into the picker, so it opens with those images
                    // already ticked. With the same limit of six, the picker returns the full new
                    // selection rather than only additions.
                    options = new FunctionOptions.Builder()
                            .setType(1) // 图片or视频
                            .setCropMode(0) // 裁剪模式
                            .setCompress(true)// 是否压缩
                            .setEnablePixelCompress(true) //是否启用像素压缩
                            .setEnableQualityCompress(true) //是否启用质量压缩
                            .setMaxSelectNum(maxSelectNum)// 可选择图片的数量
                            .setSelectMode(1) // 选择模式
                            .setShowCamera(true)  // 是否显示拍照按钮 true or false
                            .setEnablePreview(true) // 是否打开预览选项
                            .setEnableCrop(false)// 是否打开剪切选项
                            .setPreviewVideo(false)// 是否预览视频(播放)
                            .setCheckedBoxDrawable(0)
                            .setRecordVideoDefinition(1) //视频清晰度
                            .setRecordVideoSecond(60)//视频秒数录制
                            .setGif(false)// 是否显示gif图片       true or false
                            .setMaxB(800 * 832)
                            .setPreviewColor(ContextCompat.getColor(baseContext, R.color.colorAccent))
                            .setCompleteColor(ContextCompat.getColor(baseContext, R.color.colorAccent))
                            .setPreviewBottomBgColor(previewBottomBgColor)
                            .setBottomBgColor(bottomBgColor) // 设置相册Activity底部背景色
                            .setGrade(3)// 图片压缩档次
                            .setCheckNumMode(true)
                            .setCompressQuality(100)// 图片压缩后输出质量 0~ 100
                            .setImageSpanCount(4)// 每行显示个数
                            .setSelectMedia(selectMedia)// 已选择的图片
                            .setCompressFlag(compressFlag)// 压缩方式
                            .setThemeStyle(themeStyle) // 设置主题样式
                            .create();
                    // The picker opens only after camera and storage permissions are granted
                    // through checkPermission.
                    checkPermission(new PermissionActivity.CheckPermListener() {
                        @Override
                        public void superPermission() {
                            PictureConfig.getPictureConfig().init(options).openPhoto(baseContext, resultCallback);
                        }
                    }, R.string.camera, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
                    break;
                case 1:
                    // Removing from selectMedia before getbaselist makes the rebuilt payload match
                    // the grid. For example, deleting index 1 of three images leaves two entries
                    // to encode.
                    selectMedia.remove(position);
                    getbaselist();
                    adapter.notifyItemRemoved(position);
                    break;
            }
        }
    };
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // The picker's list replaces selectMedia outright, which drops earlier LocalMedia
            // objects, including saved ones not reselected.
            selectMedia = resultList;
            Log.i("callBack_result", selectMedia.size() + "");
            // get(0) requires the picker to return at least one item.
            LocalMedia media = resultList.get(0);
            String path = "";
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
                path = "裁剪过";
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
                LgU.d("--lfc", path);
                path = "压缩过";
            } else {
                // 原图地址
                path = media.getPath();
                path = "原图地址";
            }
            Log.d("--lfc", path);
            // The payload is rebuilt from the new selection before the grid is refreshed.
            getbaselist();
            if (selectMedia != null) {
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // The last worker thread is passed to waitBaseList before imagesdata is read, so a submit
        // right after a change goes through that call first.
        waitBaseList(baseThread);
        if (imagesdata.size() == 0) {
            LUtils.showToask(baseContext, "请上传保险照片！");
        } else {
            StringBuffer sb_bx = new StringBuffer();
            // Entries are joined with commas and no trailing comma. For example, a, b and c become
            // a,b,c.
            for (int i = 0; i < imagesdata.size(); i++) {
                if (i == imagesdata.size() - 1) {
                    sb_bx.append(imagesdata.get(i));
                } else {
                    sb_bx.append(imagesdata.get(i) + ",");
                }
            }
            String insurance_img = sb_bx.toString().trim();
            SafeApply(insurance_img);
        }

    }


    private void SafeApply(String insurance_img) {
        mRequest_GetData02 = GetData("worker/authInsurance");
        mRequest_GetData02.add("insurance_img", insurance_img);
        // No response class is given, so the result comes back as a plain JSONObject.
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, false, null) {
            @Override
            public void doWork(JSONObject data, String code) {
                PreferencesUtils.putInt(baseContext, "BaoXianStatus", 1);
                EventBus.getDefault().post(new MessageEvent("EB_UpDataUserConfig", 3));
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg)) {
                        // The server's msg is toasted on success and failure alike.
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                    // Only on success does the screen move to ApplyCompanyResult_A with Type 2 and
                    // close itself, so a failed submit leaves the selection in place for another
                    // try.
                    if (isSucceed) {
                        Intent intent = new Intent(baseContext, ApplyCompanyResult_A.class);
                        intent.putExtra("Type", 2);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }

    private void getbaselist() {
        // The loop works on a copy, so later changes to selectMedia on the UI thread do not shift
        // the indexes it walks.
        final List<LocalMedia> medias = new ArrayList<>(selectMedia);
        // The previous worker goes through waitBaseList before a new one is started, so an add and
        // a delete in quick succession do not both start filling imagesdata at once.
        waitBaseList(baseThread);
        baseThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The list is cleared and rebuilt from scratch each run, so its order follows the
                // copied selection.
                imagesdata.clear();
                for (int i = 0; i < medias.size(); i++) {
                    if (medias.get(i).getImgtype() == 2) {
                        imagesdata.add(medias.get(i).getPath());//已保存的图片地址直接使用
                    } else {
                        String str_base = "";
                        String path = medias.get(i).getCompressPath();
                        Log.d("--lfc", "------------" + i + "------------ \n" + path);
                        // A new image whose compress path is empty, or whose encoding throws or
                        // yields an empty string, is left out. imagesdata can therefore be shorter
                        // than the grid. For example, three images with one failed encoding give
                        // two entries.
                        if (!TextUtils.isEmpty(path)) {
                            try {
                                str_base = LUtils.bitmapToBase64(path);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (!TextUtils.isEmpty(str_base)) {
                            imagesdata.add(str_base);
                        }
                    }
                }
                if (!imagesdata.isEmpty()) {
                    Log.d("--lfc", imagesdata.size() + "  \n" + imagesdata.get(0).toString());
                }
            }
        });
        baseThread.start();
    }
}
