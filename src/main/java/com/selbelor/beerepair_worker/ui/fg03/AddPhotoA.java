/*
 * Lets a worker finish an order by attaching two photo groups, one for the service content and one
 * for on-site cleaning, plus the amount actually collected, then sending them to
 * worker_order/finishOrder. Both groups follow the same path. A picker result or a delete changes
 * the group's selection list. getbaselist or getbaselist2 snapshots that list and rebuilds the
 * group's base64 list on a new thread, and the submit click reads both base64 lists. On submit,
 * each base64 list is concatenated with commas and the inputs are validated in a fixed order
 * before the request goes out. The request's doWork handler posts a list-refresh event and closes
 * the screen.
 */
package com.selbelor.beerepair_worker.ui.fg03;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
import com.selbelor.beerepair_worker.utils.LUtils;
import com.selbelor.beerepair_worker.utils.LgU;
import com.selbelor.beerepair_worker.widget.imgselect.FullyGridLayoutManager;
import com.selbelor.beerepair_worker.widget.imgselect.GridImageAdapter;
import com.yalantis.ucrop.entity.LocalMedia;

import hei.permission.PermissionActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 维修/保洁完成服务
 */
public class AddPhotoA extends BaseActivity {

    /**
     * Upper bound on photos per group, given both to the grid adapters through setSelectMax and to
     * the picker through setMaxSelectNum, so the grid and the picker use the same limit of 6.
     */
    private int maxSelectNum = 6;
    /**
     * Passed unchanged to the picker options through setCompressFlag for both groups.
     */
    private int compressFlag = 1;

    /**
     * Current selections for the service-content and site-cleaning grids. Each is replaced by its
     * picker callback, shrunk in place by its delete branch, and snapshotted by its encoder.
     */
    private List<LocalMedia> selectMedia1 = new ArrayList<>();
    private List<LocalMedia> selectMedia2 = new ArrayList<>();

    private ArrayList<String> imagesPath1 = new ArrayList<>(); //服务内容图片base64集合
    private ArrayList<String> imagesPath2 = new ArrayList<>(); //现场保洁图片base64集合
    /**
     * Handles to the latest encoder thread of each group. A new encoding run or the submit click
     * passes them to waitBaseList before touching the matching base64 list.
     */
    private Thread baseThread1;
    private Thread baseThread2;

    private int previewBottomBgColor;
    private int bottomBgColor;
    private int themeStyle;
    /**
     * Shared by both add listeners. Each builds fresh options here just before checkPermission,
     * and the permission callback reads this field when it runs, so it uses whichever group's
     * options were built last.
     */
    private FunctionOptions options = null;

    @BindView(R.id.rlv_scontent_od)
    RecyclerView rlvScontentOd;       //服务内容
    @BindView(R.id.rlv_sclear_od)
    RecyclerView rlvSclearOd;         //现场保洁
    @BindView(R.id.btn_submit)
    Button btnSubmit;                 //提交
    @BindView(R.id.et_usermoney_od)
    EditText etUserMoney_od;          //用户金额


    private GridImageAdapter adapter1;
    private GridImageAdapter adapter2;
    /**
     * Order number read from the launching intent in onCreate and sent as order_num.
     */
    private String str_orderNo = "";
    /**
     * Amount parsed from the input field on submit and sent as actual_amt; it is assigned only
     * after a successful parse.
     */
    private double d_money;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_photo);
        ButterKnife.bind(this);
        // The launching intent must carry extras holding an OrderNo string; getExtras() returns
        // null when there are none, and calling getString on that would throw here.
        str_orderNo = this.getIntent().getExtras().getString("OrderNo");

        initView();

    }


    /**
     * Sets up two identical 4-column grids, each with its own adapter, add/delete listener and
     * selection list. Tapping an image previews it from the same list that grid edits, so the
     * preview position matches the grid position.
     */
    private void initView() {
        init_title("订单详情");
        FullyGridLayoutManager manager = new FullyGridLayoutManager(baseContext, 4, GridLayoutManager.VERTICAL, false);
        rlvScontentOd.setLayoutManager(manager);                //服务内容
        adapter1 = new GridImageAdapter(baseContext, onAddPicClickListener);
        adapter1.setSelectMax(maxSelectNum);
        rlvScontentOd.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // 预览图片
                PictureConfig.getPictureConfig().externalPicturePreview(baseContext, position, selectMedia1);
            }
        });


        FullyGridLayoutManager manager2 = new FullyGridLayoutManager(baseContext, 4, GridLayoutManager.VERTICAL, false);
        rlvSclearOd.setLayoutManager(manager2);                 //现场保洁
        adapter2 = new GridImageAdapter(baseContext, onAddPicClickListener2);
        adapter2.setSelectMax(maxSelectNum);
        rlvSclearOd.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // 预览图片
                PictureConfig.getPictureConfig().externalPicturePreview(baseContext, position, selectMedia2);
            }
        });
    }


    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Both encoder threads are passed to waitBaseList before the base64 lists are inspected,
        // because those lists are filled off the UI thread by getbaselist and getbaselist2.
        waitBaseList(baseThread1);
        waitBaseList(baseThread2);
        // Checks run in a fixed order: service photos, then cleaning photos, then the amount, and
        // the first failure shows its toast and sends nothing. A group whose images all lacked a
        // compressed path counts as empty here, since only non-empty base64 strings are added to
        // these lists.
        if (imagesPath1.size() > 0) {
            if (imagesPath2.size() > 0) {
                // Puts a comma between items and none after the last, e.g. three entries A, B, C
                // give "A,B,C" and a single entry gives just "A".
                StringBuffer sb_01 = new StringBuffer();
                for (int i = 0; i < imagesPath1.size(); i++) {
                    if (i == imagesPath1.size() - 1) {
                        sb_01.append(imagesPath1.get(i));
                    } else {
                        sb_01.append(imagesPath1.get(i) + ",");

                    }
                }
                String service_imgs = sb_01.toString().trim();

                StringBuffer sb_02 = new StringBuffer();
                for (int i = 0; i < imagesPath2.size(); i++) {
                    if (i == imagesPath2.size() - 1) {
                        sb_02.append(imagesPath2.get(i));
                    } else {
                        sb_02.append(imagesPath2.get(i) + ",");

                    }
                }
                String clean_imgs = sb_02.toString().trim();

                // An empty amount field ends the click silently, with no toast and no request. A
                // value such as "12a" throws NumberFormatException and shows a prompt instead,
                // while "12.5" parses to 12.5 and the request is sent.
                if (etUserMoney_od.getText().length() != 0) {
                    try {
                        d_money = Double.parseDouble(etUserMoney_od.getText().toString());
                    } catch (NumberFormatException e) {
                        LUtils.showToask(baseContext, "请输入实收金额");
                        return;
                    }
                    ServiceOver(service_imgs, clean_imgs);
                }
            } else {
                LUtils.showToask(baseContext, "请上传现场保洁照片");
            }
        } else {
            LUtils.showToask(baseContext, "请上传服务内容照片");
        }
    }


    /**
     * 服务完成
     *
     * @param service_imgs 服务内容图片
     * @param clean_imgs   现场保洁图片
     */
    private void ServiceOver(String service_imgs, String clean_imgs) {
        // Builds the finish request from the order number, the two comma-separated base64 strings
        // and d_money, which the submit click has just parsed.
        mRequest_GetData02 = GetData("worker_order/finishOrder");
        mRequest_GetData02.add("order_num", str_orderNo);     //订单编号
        mRequest_GetData02.add("service_imgs", service_imgs); //服务内容图片base64,逗号分隔
        mRequest_GetData02.add("clean_imgs", clean_imgs);     //现场保洁图片base64,逗号分隔
        mRequest_GetData02.add("actual_amt", d_money);        //实际收款金额
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>
                (baseContext, false, null) {
            @Override
            public void doWork(JSONObject objectMsg, String code) {
                EventBus.getDefault().post(new MessageEvent("EB_UpMyOrderList", 4));
                finish();
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean isSuccess) {
                super.onFinally(jsonObject, code, isSuccess);
                try {
                    String str_msg = jsonObject.getString("msg");
                    if (!TextUtils.isEmpty(str_msg)) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }

    /**
     * 服务内容
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            // type 0 opens the picker for the service-content group and type 1 deletes the image
            // at position; any other value does nothing.
            switch (type) {
                case 0:
                    //主题\标题颜色
                    themeStyle = ContextCompat.getColor(baseContext, R.color.colorAccent);
                    //功能选项
                    options = new FunctionOptions.Builder()
                            .setType(1) //图片or视频
                            .setCropMode(0) //裁剪模式
                            .setCompress(true) //是否压缩
                            .setEnablePixelCompress(true) //是否启用像素压缩
                            .setEnableQualityCompress(true) //是否启质量压缩
                            .setMaxSelectNum(maxSelectNum) //图片最大选择量
                            .setSelectMode(1) //选择模式
                            .setShowCamera(true) //是否显示拍照按钮
                            .setEnablePreview(true) //是否打开预览选项
                            .setEnableCrop(false)  //是否打开剪切选项
                            .setPreviewVideo(false) //是否预览视频
                            .setCheckedBoxDrawable(0)
                            .setRecordVideoDefinition(1)//视频清晰度
                            .setRecordVideoSecond(60) //视频秒数录制
                            .setGif(false) //是否显示gif图片
                            .setMaxB(650 * 1024) //压缩最大650KB
                            .setPreviewColor(ContextCompat.getColor(baseContext, R.color.colorAccent))
                            .setCompleteColor(ContextCompat.getColor(baseContext, R.color.colorAccent))
                            .setPreviewBottomBgColor(previewBottomBgColor)
                            .setBottomBgColor(bottomBgColor)
                            .setGrade(3) //鲁班等级
                            .setCheckNumMode(true) //数字模式
                            .setCompressQuality(100)//质量
                            .setImageSpanCount(4) //每行显示
                            .setSelectMedia(selectMedia1) //已选择的图片
                            .setCompressFlag(compressFlag) //压缩方式
                            .setThemeStyle(themeStyle) //动态主题
                            .create();

                    //动态权限处理
                    checkPermission(
                            new PermissionActivity.CheckPermListener() {
                                // Called back by checkPermission; it reads the shared options
                                // field at that moment and delivers the picked images to
                                // resultCallback.
                                @Override
                                public void superPermission() {
                                    // 进入相册
                                    PictureConfig.getPictureConfig()
                                            .init(options)
                                            .openPhoto(baseContext, resultCallback);
                                }
                            }, R.string.camera, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
                case 1:
                    // 删除图片
                    selectMedia1.remove(position);
                    // The item is removed from selectMedia1 by position before the adapter is
                    // notified. getbaselist then re-encodes the whole remaining list, so
                    // imagesPath1 no longer holds the deleted image.
                    adapter1.notifyItemRemoved(position);
                    getbaselist();
                    break;
            }
        }
    };

    /**
     * 现场保洁
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener2 = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            // Same handling as the service-content listener, but on selectMedia2, adapter2,
            // resultCallback2 and getbaselist2.
            switch (type) {
                case 0:
                    //主题\标题颜色
                    themeStyle = ContextCompat.getColor(baseContext, R.color.colorAccent);
                    //功能选项
                    options = new FunctionOptions.Builder()
                            .setType(1) //图片or视频
                            .setCropMode(0) //裁剪模式
                            .setCompress(true) //是否压缩
                            .setEnablePixelCompress(true) //是否启用像素压缩
                            .setEnableQualityCompress(true) //是否启质量压缩
                            .setMaxSelectNum(maxSelectNum) //图片最大选择量
                            .setSelectMode(1) //选择模式
                            .setShowCamera(true) //是否显示拍照按钮
                            .setEnablePreview(true) //是否打开预览选项
                            .setEnableCrop(false)  //是否打开剪切选项
                            .setPreviewVideo(false) //是否预览视频
                            .setCheckedBoxDrawable(0)
                            .setRecordVideoDefinition(1)//视频清晰度
                            .setRecordVideoSecond(60) //视频秒数录制
                            .setGif(false) //是否显示gif图片
                            .setMaxB(650 * 1024) //压缩最大650KB
                            .setPreviewColor(ContextCompat.getColor(baseContext, R.color.colorAccent))
                            .setCompleteColor(ContextCompat.getColor(baseContext, R.color.colorAccent))
                            .setPreviewBottomBgColor(previewBottomBgColor)
                            .setBottomBgColor(bottomBgColor)
                            .setGrade(3) //鲁班等级
                            .setCheckNumMode(true) //数字模式
                            .setCompressQuality(100)//质量
                            .setImageSpanCount(4) //每行显示
                            .setSelectMedia(selectMedia2) //已选择的图片
                            .setCompressFlag(compressFlag) //压缩方式
                            .setThemeStyle(themeStyle) //动态主题
                            .create();


                    //动态权限处理
                    checkPermission(
                            new PermissionActivity.CheckPermListener() {
                                @Override
                                public void superPermission() {
                                    // 进入相册
                                    PictureConfig.getPictureConfig()
                                            .init(options)
                                            .openPhoto(baseContext, resultCallback2);
                                }
                            }, R.string.camera, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);


                    break;
                case 1:
                    // 删除图片
                    selectMedia2.remove(position);
                    adapter2.notifyItemRemoved(position);
                    // Re-encodes the remaining cleaning photos so imagesPath2 follows the
                    // shortened selection.
                    getbaselist2();
                    break;
            }
        }
    };




    /**
     * 服务内容
     */
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // The library's result list becomes the new selection, replacing earlier picks rather
            // than adding to them. The next time the picker is opened, this list is passed back
            // through setSelectMedia.
            selectMedia1 = resultList;
            Log.i("callBack_result", selectMedia1.size() + "");
            // The first item is read unconditionally, so the callback relies on at least one
            // result. Only this item's state is inspected, and only to choose a log label.
            LocalMedia media = resultList.get(0);
            String str_type;
            if (media.isCut() && !media.isCompressed()) {//裁剪过
                media.getCutPath();
                str_type = "裁剪过";
            } else if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {//原图地址
                media.getPath();
                str_type = "原图地址";
            } else {//压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                String path = media.getCompressPath();
                str_type = "压缩过";
                LgU.d("--lfc", path);
            }
            Log.d("--lfc", str_type);
            // Encoding of the new selection starts in the background before the grid is refreshed
            // with that same list.
            getbaselist();
            if (selectMedia1 != null) {
                adapter1.setList(selectMedia1);
                adapter1.notifyDataSetChanged();
            }
        }
    };

    /**
     * 现场保洁
     */
    private PictureConfig.OnSelectResultCallback resultCallback2 = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // Same handling as resultCallback for the cleaning group: the returned list replaces
            // selectMedia2, is encoded by getbaselist2 and is shown through adapter2.
            selectMedia2 = resultList;
            Log.i("callBack_result", selectMedia2.size() + "");
            LocalMedia media = resultList.get(0);
            String str_type;
            if (media.isCut() && !media.isCompressed()) {//裁剪过
                media.getCutPath();
                str_type = "裁剪过";
            } else if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {//原图地址
                media.getPath();
                str_type = "原图地址";
            } else {//压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                String path = media.getCompressPath();
                str_type = "压缩过";
                LgU.d("--lfc", path);
            }
            Log.d("--lfc", str_type);
            getbaselist2();
            if (selectMedia2 != null) {
                adapter2.setList(selectMedia2);
                adapter2.notifyDataSetChanged();
            }
        }
    };

    /**
     * 服务内容
     */
    private void getbaselist() {
        // Copies the selection into a new list so that later UI-thread changes to selectMedia1 do
        // not alter what this run iterates. The previous thread handle is passed to waitBaseList
        // before a replacement is created.
        final List<LocalMedia> medias = new ArrayList<>(selectMedia1);
        waitBaseList(baseThread1);
        baseThread1 = new Thread(new Runnable() {
            @Override
            public void run() {
                // The output list is cleared and rebuilt from the snapshot on every run, and only
                // the compressed path is encoded. An item with an empty compressed path, or whose
                // encoding throws or returns empty, is skipped, so three selected images can yield
                // fewer than three entries.
                imagesPath1.clear();
                for (int i = 0; i < medias.size(); i++) {
                    String str_base = "";
                    String path = medias.get(i).getCompressPath();
                    Log.d("--lfc", "------------" + i + "------------ \n" + path);
                    if (!TextUtils.isEmpty(path)) {
                        try {
                            str_base = LUtils.bitmapToBase64(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!TextUtils.isEmpty(str_base)) {
                        imagesPath1.add(str_base);
                    }
                }
                Log.d("--lfc", imagesPath1.size() + " 完成");
            }
        });
        baseThread1.start();
    }


    /**
     * 现场保洁
     */
    private void getbaselist2() {
        // Same snapshot-then-encode steps as getbaselist, writing into imagesPath2 and tracking
        // the thread in baseThread2.
        final List<LocalMedia> medias = new ArrayList<>(selectMedia2);
        waitBaseList(baseThread2);
        baseThread2 = new Thread(new Runnable() {
            @Override
            public void run() {
                imagesPath2.clear();
                for (int i = 0; i < medias.size(); i++) {
                    String str_base = "";
                    String path = medias.get(i).getCompressPath();
                    Log.d("--lfc", "------------" + i + "------------ \n" + path);
                    if (!TextUtils.isEmpty(path)) {
                        try {
                            str_base = LUtils.bitmapToBase64(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!TextUtils.isEmpty(str_base)) {
                        imagesPath2.add(str_base);
                    }
                }
                Log.d("--lfc", imagesPath2.size() + " 完成");
            }
        });
        // The new thread is stored in baseThread2 before it starts, so the next call or a submit
        // can pass it to waitBaseList.
        baseThread2.start();
    }


}
