/*
 * Activity for a worker to either rate or complain about an order, chosen by the "JumpType" extra:
 * 1 shows three star bars and posts to worker_order/commentOrder, and any other value hides them
 * and posts to worker_order/complaint. Phrase tags read from preferences fill a grid, and tapping
 * a tag appends it to the note field. Photos picked through the picture library, up to six, are
 * held in selectMedia. Each change starts a background thread that rebuilds imagesPath with Base64
 * strings of the compressed files. Submitting needs a non-empty note, passes that thread to
 * waitBaseList, and sends the joined Base64 list with the order number and content.
 */
package com.selbelor.beerepair_worker.ui.fg03;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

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
import com.selbelor.beerepair_worker.utils.PreferencesUtils;
import com.selbelor.beerepair_worker.widget.imgselect.FullyGridLayoutManager;
import com.selbelor.beerepair_worker.widget.imgselect.GridImageAdapter;
import com.willy.ratingbar.ScaleRatingBar;
import com.yalantis.ucrop.entity.LocalMedia;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import hei.permission.PermissionActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPJ_A extends BaseActivity {

    @BindView(R.id.ratbar01_op)
    ScaleRatingBar ratbar01Op;
    @BindView(R.id.ratbar02_op)
    ScaleRatingBar ratbar02Op;
    @BindView(R.id.ratbar03_op)
    ScaleRatingBar ratbar03Op;
    @BindView(R.id.et_note_op)
    EditText etNoteOp;
    @BindView(R.id.rlv_note_op)
    RecyclerView rlvNoteOp;
    @BindView(R.id.rlv_photo_op)
    RecyclerView rlvPhotoOp;
    @BindView(R.id.btn_ok_op)
    Button btnOkOp;
    @BindView(R.id.lay_starall_op)
    LinearLayout layStarallOp;
    //最大支持6张图片的选择
    private int maxSelectNum = 6;
    // 已选中的图片
    private List<LocalMedia> selectMedia = new ArrayList<>();
    // 图片base64集合
    private ArrayList<String> imagesPath = new ArrayList<>();
    /**
     * Thread of the latest getbaselist pass; it fills imagesPath, and both getbaselist and the
     * submit button pass it to waitBaseList before using or replacing it.
     */
    private Thread baseThread;
    // 配置类
    private FunctionOptions options = null;
    private int compressFlag = 1;//是否开启压缩
    private int themeStyle;
    private int previewBottomBgColor;
    private int bottomBgColor;
    private GridImageAdapter adapter;
    private AdapterNotes adapterNotes;
    private List<String> list_note = new ArrayList<>();
    /**
     * Any value other than 1 is handled as a complaint everywhere below: title, star visibility,
     * tag key and endpoint.
     */
    private int type = 1;//1 评价  2 投诉
    /**
     * Sent as "order_num"; it stays empty if the activity is started without an Intent.
     */
    private String str_OrderNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pj);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Both extras are read before initView and initData because type decides what those two
        // methods set up.
        if (intent!=null){
            type = intent.getExtras().getInt("JumpType");
            str_OrderNo = intent.getExtras().getString("OrderNo");
        }
        // initView must run first, since initData calls notifyDataSetChanged on adapterNotes,
        // which initView creates.
        initView();
        initData();
    }

    private void initData() {
        List<String> list_save = new ArrayList<>();
        // Rating reads tags saved under "PJTags" and complaint reads those under "Complaint"; both
        // keys are read with getList2 from PreferencesUtils.
        if (type == 1){
            list_save = PreferencesUtils.getList2(baseContext,"PJTags");
        }else {
            list_save = PreferencesUtils.getList2(baseContext,"Complaint");
        }

        // A null or empty stored list leaves list_note as it was, which is empty on first load, so
        // the tag grid shows nothing.
        if (list_save != null && list_save.size() > 0){
            list_note.clear();
            list_note.addAll(list_save);
        }
        adapterNotes.notifyDataSetChanged();
    }

    /**
     * Shared with GridImageAdapter. Case 0 rebuilds the picker options on every tap, so the
     * current selectMedia is preselected and the cap is maxSelectNum.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            // 0 添加图片  1 删除图片
            switch (type) {
                case 0:
                    // 设置主题样式
                    themeStyle = ContextCompat.getColor(baseContext, R.color.colorAccent);
                    options = new FunctionOptions.Builder()
                            .setType(1)
                            .setCropMode(0)
                            .setCompress(true) //是否压缩
                            .setEnablePixelCompress(true) //是否启用像素压缩
                            .setEnableQualityCompress(true) //是否启质量用压缩
                            .setMaxSelectNum(maxSelectNum)
                            .setSelectMode(1)
                            .setShowCamera(true) //图片列表是否显示拍照按钮
                            .setEnablePreview(true) //是否可预览
                            .setEnableCrop(false) //是否裁剪
                            .setPreviewVideo(false)
                            .setCheckedBoxDrawable(0) //选择框样式
                            .setRecordVideoDefinition(1)
                            .setRecordVideoSecond(60)
                            .setGif(false)//是否显示GIF
                            .setMaxB(1024  * 650) //设置单张图片的最大值
                            .setPreviewColor(ContextCompat.getColor(baseContext, R.color.colorAccent)) //预览界面按钮背景色
                            .setCompleteColor(ContextCompat.getColor(baseContext, R.color.colorAccent)) //完成按钮背景色
                            .setPreviewBottomBgColor(previewBottomBgColor) //预览界面底部背景色
                            .setBottomBgColor(bottomBgColor)  //底部背景色
                            .setGrade(3) //压缩等级
                            .setCheckNumMode(true) //是否显示数字序号
                            .setCompressQuality(100) //压缩质量
                            .setImageSpanCount(4) //图片每行显示个数
                            .setSelectMedia(selectMedia)  //设置已选中图片
                            .setCompressFlag(compressFlag)  //开启压缩则传1，否则0
                            .setThemeStyle(themeStyle) //设置主题样式
                            .create();

                    // The picker opens only from superPermission, that is, once checkPermission
                    // has gone through for camera and external storage.
                    checkPermission(new PermissionActivity.CheckPermListener() {
                        @Override
                        public void superPermission() {
                            PictureConfig.getPictureConfig().init(options).openPhoto(baseContext, resultCallback);
                        }
                    }, R.string.camera, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;

                // Removing a photo re-encodes the rest. For example, deleting position 1 of three
                // photos leaves two, and getbaselist rebuilds imagesPath from those two before the
                // grid drops the cell.
                case 1:
                    // 删除图片
                    selectMedia.remove(position);
                    getbaselist();
                    adapter.notifyItemRemoved(position);
                    break;

            }
        }
    };

    private void initView() {
        if (type == 1){//评价
            init_title("订单评价");
            layStarallOp.setVisibility(View.VISIBLE);
        }else {//投诉
            init_title("订单投诉");
            layStarallOp.setVisibility(View.GONE);
        }

        /** 常用评语 */
        GridLayoutManager layoutManager = new GridLayoutManager(baseContext, 4);
        rlvNoteOp.setLayoutManager(layoutManager);
        rlvNoteOp.setItemAnimator(new DefaultItemAnimator());
        adapterNotes = new AdapterNotes(baseContext, R.layout.item_note_pj, list_note);
        rlvNoteOp.setAdapter(adapterNotes);

        /** 上传照片 */
        FullyGridLayoutManager manager = new FullyGridLayoutManager(baseContext, 4, GridLayoutManager.VERTICAL, false);
        rlvPhotoOp.setLayoutManager(manager);
        adapter = new GridImageAdapter(baseContext, onAddPicClickListener);
        // The add-photo grid is capped at the same limit of 6 that the picker gets through
        // setMaxSelectNum.
        adapter.setSelectMax(maxSelectNum);
        rlvPhotoOp.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The preview opens over the whole selectMedia list, starting at the tapped cell.
                PictureConfig.getPictureConfig().externalPicturePreview(baseContext, position, selectMedia);
            }
        });

        etNoteOp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This stops the parent view from intercepting the touch, so the multi-line note
                // can scroll inside its container. Returning false still lets the EditText handle
                // the event itself.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // The picker was given the current selection through setSelectMedia, so resultList is
            // the full new selection and replaces the old one rather than adding to it.
            selectMedia = resultList;
            Log.i("callBack_result", selectMedia.size() + "");
            // Only the first item is inspected. The branches below only pick a log label, and the
            // getter calls in them drop their results.
            LocalMedia media = resultList.get(0);
            String state = "原图地址";
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                state = "裁剪过";
                media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                state = "压缩过";
                String compressPath = media.getCompressPath();
                LgU.d("--lfc",compressPath);
            } else {
                media.getPath();
            }
            Log.d("--lfc", state);
            // The Base64 list is rebuilt before the adapter gets the new list, so encoding starts
            // as early as possible.
            getbaselist();
            if (selectMedia != null) {
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @OnClick(R.id.btn_ok_op)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok_op://确定
                // The cast truncates fractional ratings; a bar showing 3.5 gives 3.
                int stars1 = (int) ratbar01Op.getRating();
                int stars2 = (int) ratbar02Op.getRating();
                int stars3 = (int) ratbar03Op.getRating();
                LgU.d("stars1:" + stars1 + " stars2:" + stars2 + " stars3:" + stars3);
                // The note is trimmed, so a note of only spaces counts as empty and blocks
                // submission.
                String str_note = etNoteOp.getText().toString().trim();
                if (TextUtils.isEmpty(str_note)){
                    LUtils.showToask(baseContext, type == 1?"请上传评价内容!":"请上传投诉内容!");
                    return;
                }
                // imagesPath is read right after this call, so it should hold the output of the
                // latest encoding pass.
                waitBaseList(baseThread);
                SubmitData(stars1, stars2, stars3, str_note, LUtils.listToString(imagesPath));
                break;
        }
    }

    /**
     * Builds the request on the inherited mRequest_GetData02. The rating request carries "rating"
     * from stars1 only; stars2 and stars3 are used only in the log above.
     */
    private void SubmitData(int stars1,int stars2,int stars3,String str_note,String imgs) {
        if (type == 1){//评价
            mRequest_GetData02 = GetData("worker_order/commentOrder");
            mRequest_GetData02.add("rating",stars1);
        }else {//投诉
            mRequest_GetData02 = GetData("worker_order/complaint");
        }
        mRequest_GetData02.add("order_num",str_OrderNo);
        mRequest_GetData02.add("content",str_note);
        // "imgs" is left out when no photo was encoded, so a photo-free submission sends only
        // order number and content (plus rating).
        if (!TextUtils.isEmpty(imgs))mRequest_GetData02.add("imgs",imgs);
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, false,null) {
            @Override
            public void doWork(JSONObject data, String code) {
                // On success, the order list is told to refresh through EventBus, with 6 for a
                // rating and 5 for a complaint as the third argument.
                EventBus.getDefault().post(new MessageEvent("EB_UpMyOrderList", 1,type == 1?6:5));//eventBus刷新订单列表
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                // Any "msg" from the server is shown whether or not the call succeeded, but the
                // screen closes only on success. If the object has no "msg" key, the JSONException
                // is printed and the activity stays open.
                super.onFinally(obj, code, isSucceed);
                try {
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg))LUtils.showExitToask(baseContext, str_msg);
                    if (isSucceed) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }

    /** 图片转成base集合 */
    private void getbaselist() {
        // The thread reads a snapshot copy, so later edits to selectMedia on the UI thread do not
        // change the list being encoded.
        final List<LocalMedia> medias = new ArrayList<>(selectMedia);
        waitBaseList(baseThread);
        baseThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // imagesPath is cleared and rebuilt from scratch each pass. Items with no compress
                // path or a failed encoding are skipped, so three photos with one missing
                // compressed file give two strings.
                imagesPath.clear();
                for (int i = 0; i < medias.size(); i++) {
                    String str_base = "";
                    String path = medias.get(i).getCompressPath();
                    Log.d("--lfc", "------------" + i + "------------ \n" + path);
                    if (!TextUtils.isEmpty(path)){
                        try {
                            str_base = LUtils.bitmapToBase64(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!TextUtils.isEmpty(str_base)) imagesPath.add(str_base);
                }
                if (!imagesPath.isEmpty()) {
                    Log.d("--lfc",imagesPath.size() + "  \n" + imagesPath.get(0).toString());
                }
            }
        });
        baseThread.start();
    }

    /**
     * Adapter for the tag grid; each cell shows one tag and appends it to the note when tapped.
     */
    private class AdapterNotes extends CommonAdapter<String> {

        public AdapterNotes(Context context, int layoutId, List<String> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, String note, final int position) {
            holder.setText(R.id.tv_note_pj, note);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String trim = etNoteOp.getText().toString().trim();
                    // An empty field gets the tag alone; otherwise a full-width comma goes first,
                    // so "好" followed by a tap on "准时" gives "好，准时".
                    if (TextUtils.isEmpty(trim)){
                        etNoteOp.append(note);
                    }else {
                        etNoteOp.append("，"+note);
                    }
                }
            });
        }
    }
}
