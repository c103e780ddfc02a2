/*
 * Collects a worker's identity verification, as an individual or as a company, checks the form and
 * posts it to "worker/auth" together with photos and skill and area choices. onCreate binds views,
 * initView builds the adapters over the shared lists, and initData fills those lists and restores
 * saved values when the "Type" extra is 2. Skills are toggled in ServiceTypeDialog through the
 * flags in list_SType and copied into mlist_SType on confirm; areas come from the city dialog into
 * mlist_SArea and list_SArea. ID and licence photos go from onActivityResult through
 * setImageToView into str_IMG1 to str_IMG3 as base64. Qualification and insurance images come from
 * the picker into selectMedia1 and selectMedia2, and getbaselist encodes them on background
 * threads into imagesData1 and imagesData2, which ApplyCertification reads only after waitBaseList
 * has been handed those threads.
 */
package com.selbelor.beerepair_worker.ui.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseActivity;
import com.selbelor.beerepair_worker.model.CommonDataM;
import com.selbelor.beerepair_worker.model.ServeZoneBean;
import com.selbelor.beerepair_worker.nohttp.CallServer;
import com.selbelor.beerepair_worker.nohttp.CustomHttpListener;
import com.selbelor.beerepair_worker.share.Const;
import com.selbelor.beerepair_worker.utils.BitmapHelper;
import com.selbelor.beerepair_worker.utils.LUtils;
import com.selbelor.beerepair_worker.utils.LgU;
import com.selbelor.beerepair_worker.utils.MiPictureHelper;
import com.selbelor.beerepair_worker.utils.PreferencesUtils;
import com.selbelor.beerepair_worker.widget.CitySelect_Dialog;
import com.selbelor.beerepair_worker.widget.imgselect.FullyGridLayoutManager;
import com.selbelor.beerepair_worker.widget.imgselect.GridImageAdapter;
import com.yalantis.ucrop.entity.LocalMedia;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import hei.permission.PermissionActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen has two modes, chosen by selectType: 1 shows the personal name, ID number and two
 * ID-card photos, and 2 shows the company name, credit code and licence photo. Skills, service
 * areas and the two extra image grids are shared by both modes and sent either way.
 */
public class Certification_A extends BaseActivity {

    @BindView(R.id.lay_person_c)
    LinearLayout layPersonC;
    @BindView(R.id.lay_company_c)
    LinearLayout layCompanyC;
    @BindView(R.id.img_person_c)
    ImageView imgPersonC;
    @BindView(R.id.img_company_c)
    ImageView imgCompanyC;
    @BindView(R.id.tv_name_c)
    TextView tvNameC;
    @BindView(R.id.et_name_c)
    EditText etNameC;
    @BindView(R.id.tv_idnum_c)
    TextView tvIdnumC;
    @BindView(R.id.et_idnum_c)
    EditText etIdnumC;
    @BindView(R.id.rlv_SType_c)
    RecyclerView rlvSTypeC;
    @BindView(R.id.lay_addSType_c)
    FrameLayout layAddSTypeC;
    @BindView(R.id.rlv_addSArea_c)
    RecyclerView rlvAddSAreaC;
    @BindView(R.id.lay_addSArea_c)
    FrameLayout layAddSAreaC;
    @BindView(R.id.img_id01_c)
    RoundedImageView imgId01C;
    @BindView(R.id.img_id02_c)
    RoundedImageView imgId02C;
    @BindView(R.id.img_companyid_c)
    RoundedImageView imgCompanyidC;
    @BindView(R.id.et_companyname_c)
    EditText etCompanynameC;
    @BindView(R.id.et_companyidnum_c)
    EditText etCompanyidnumC;
    @BindView(R.id.lay_perimg_c)
    LinearLayout layPerimgC;
    @BindView(R.id.lay_companyimg_c)
    LinearLayout layCompanyimgC;

    @BindView(R.id.lay_personinfo_c)
    LinearLayout layPersoninfoC;
    @BindView(R.id.lay_companyinfo_c)
    LinearLayout layCompanyinfoC;
    @BindView(R.id.rlv_ZiZhi_c)
    RecyclerView rlvZiZhiC;
    @BindView(R.id.rlv_BaoXian_c)
    RecyclerView rlvBaoXianC;

    @BindView(R.id.btn_apply_c)
    Button btnApplyC;

    @BindView(R.id.tv_note_ZZ_c)
    TextView tvNoteZZC;
    /**
     * Tells which image grid a picker result or preview belongs to, 1 for qualification images and
     * 2 for insurance images; it is set just before the picker or preview opens and is read later
     * by resultCallback.
     */
    private int img_type = 1;
    /**
     * Both adapters wrap mlist_SType and mlist_SArea themselves, so code anywhere in the activity
     * edits those lists and then calls notifyDataSetChanged on the matching adapter to redraw.
     */
    private AdapterTS adapter_Type, adapter_Area;
    /**
     * Created on the first tap of the add-skill button and kept, so its adapter and views are
     * reused on each later show.
     */
    private ServiceTypeDialog serviceTypeDialog;
    /**
     * Replaced by a new dialog on every tap of the add-area button.
     */
    private CitySelect_Dialog citySelect;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        ButterKnife.bind(this);
        // The caller must put an int "Type" extra on the intent; 2 makes initData restore the
        // saved certification, and other values leave the form empty.
        type = getIntent().getExtras().getInt("Type");
        // initView has to run before initData, because the restore path in initData calls
        // notifyDataSetChanged on adapter_Type and adapter_Area and hands lists to adapter1 and
        // adapter2, and all four are created in initView.
        initView();
        initData();
        // getData has an empty body, so the screen makes no request while it loads.
        getData(true);
    }

    /**
     * Fills list_SType with every skill option and, when type is 2, loads the saved personal,
     * company, skill, area and image data from preferences into the fields, lists and adapters.
     */
    private void initData() {
        //服务类型
        List<String> list_stype = PreferencesUtils.getList2(baseContext, "ServiceType");
        // When the saved option list is missing or empty, list_SType stays empty and the skill
        // dialog shows no options.
        if (list_stype != null && list_stype.size() > 0) {
            list_SType.clear();
            for (int i = 0; i < list_stype.size(); i++) {
                // The list index serves as the option id, and each option begins unselected;
                // ServiceTypeDialog sets the flags from mlist_SType before it is shown.
                CommonDataM commonDataM = new CommonDataM(i, list_stype.get(i), false);
                list_SType.add(commonDataM);
            }
        }


        if (type == 2) {
            //变更
            etNameC.setText(PreferencesUtils.getString(baseContext, "UserRealName"));
            etIdnumC.setText(PreferencesUtils.getString(baseContext, "UserCardNo"));
            etCompanynameC.setText(PreferencesUtils.getString(baseContext, "CompanyName"));
            etCompanyidnumC.setText(PreferencesUtils.getString(baseContext, "CompanyNo"));
            // The stored value decides which mode the form opens in: 1 for personal, 2 for
            // company, the same codes as selectType.
            selectType = PreferencesUtils.getInt(baseContext, "ISCompany");
            //iscompany 1个人 2公司
            initType();
            mlist_SType.clear();
            // Saved skill names go straight into the displayed list, so they appear as chips and
            // are ticked the next time the skill dialog opens.
            mlist_SType.addAll(PreferencesUtils.getList2(baseContext, "UserServiceType"));
            adapter_Type.notifyDataSetChanged();
            //服务区域
            mlist_SArea.clear();
            List<ServeZoneBean> list_zone = PreferencesUtils.getList2(baseContext, "UserServiceZone");
            for (ServeZoneBean serveZoneBean : list_zone) {
                String str_pname = serveZoneBean.getProvince();
                String str_cname = serveZoneBean.getCity();
                // Where province and city are equal and not empty, the label is just the province;
                // for example a zone with province "X" and city "X" shows "X", while province "P"
                // with city "C" shows "PC".
                if (!TextUtils.isEmpty(str_pname) && TextUtils.equals(str_pname, str_cname)) {
                    mlist_SArea.add(str_pname);
                } else {
                    mlist_SArea.add(str_pname + str_cname);
                }

                // list_SArea gets one bean per label in the same order as mlist_SArea, because the
                // delete handler in AdapterTS removes from both lists at the clicked position.
                list_SArea.add(new ServeZoneBean(str_pname, str_cname));
            }
            adapter_Area.notifyDataSetChanged();

            String str_imgidcard01 = PreferencesUtils.getString(baseContext, "UserIDCard01");
            String str_imgidcard02 = PreferencesUtils.getString(baseContext, "UserIDCard02");
            String str_imgidcard03 = PreferencesUtils.getString(baseContext, "CompanyImg");
            // The raw stored strings are kept for submission, so a user who changes nothing
            // resends the same values; the address prefix below is added to a local copy for
            // display only.
            str_IMG1 = str_imgidcard01;
            str_IMG2 = str_imgidcard02;
            str_IMG3 = str_imgidcard03;
            if (!TextUtils.isEmpty(str_imgidcard01)) {
                // When LUtils.isImg rejects the stored value, it is treated as a relative path and
                // the server address is put in front before the image is loaded.
                if (!LUtils.isImg(str_imgidcard01)) {
                    str_imgidcard01 = "https://app.repairhelper.example/" + str_imgidcard01;
                }
                LUtils.ShowImgHead(baseContext, imgId01C, str_imgidcard01, 3);
            }
            if (!TextUtils.isEmpty(str_imgidcard02)) {
                if (!LUtils.isImg(str_imgidcard02)) {
                    str_imgidcard02 = "https://app.repairhelper.example/" + str_imgidcard02;
                }
                LUtils.ShowImgHead(baseContext, imgId02C, str_imgidcard02, 3);
            }

            if (!TextUtils.isEmpty(str_imgidcard03)) {
                if (!LUtils.isImg(str_imgidcard03)) {
                    str_imgidcard03 = "https://app.repairhelper.example/" + str_imgidcard03;
                }
                LUtils.ShowImgHead(baseContext, imgCompanyidC, str_imgidcard03, 3);
            }


            List<String> list_zzimgs = PreferencesUtils.getList2(baseContext, "UserZiZhiImgs");
            for (String list_zzimg : list_zzimgs) {
                LocalMedia media = new LocalMedia();
                // Each restored image is built as a LocalMedia with its stored path as both path
                // and compress path and an image type of 2; getbaselist sends type 2 entries as
                // their path and does not re-encode them.
                media.setType(1);
                media.setCut(false);
                media.setCompressed(false);
                media.setPath(list_zzimg);
                media.setCompressPath(list_zzimg);
                media.setImgtype(2);
                selectMedia1.add(media);
            }
            // imagesData1 gets the stored paths directly, so the qualification images can be
            // submitted without getbaselist ever running.
            imagesData1.addAll(list_zzimgs);
            // adapter1 has already been created in initView by this point, so this branch runs and
            // the grid shows the restored images.
            if (adapter1 != null) {
                adapter1.setList(selectMedia1);
                adapter1.notifyDataSetChanged();
            }

            List<String> list_bximgs = PreferencesUtils.getList2(baseContext, "UserBaoXianImgs");
            for (String list_zzimg : list_bximgs) {
                LocalMedia media = new LocalMedia();
                media.setType(1);
                media.setCut(false);
                media.setCompressed(false);
                media.setPath(list_zzimg);
                media.setCompressPath(list_zzimg);
                media.setImgtype(2);
                selectMedia2.add(media);
            }
            // The insurance images go through the same steps as the qualification images above,
            // into selectMedia2, imagesData2 and adapter2.
            imagesData2.addAll(list_bximgs);
            if (adapter2 != null) {
                adapter2.setList(selectMedia2);
                adapter2.notifyDataSetChanged();
            }


        } else if (type == 3) {
            //修改
        }
    }

    /**
     * Sets the title, builds both chip grids and both image grids, and shows the long note saved
     * in preferences; in debug builds it also fills the four text fields with sample values.
     */
    private void initView() {
        init_title("实名认证");
        if (Const.ISDebug) {
            etNameC.setText("王小明");
            etIdnumC.setText("110101199001011234");
            etCompanynameC.setText("北京奥迪");
            etCompanyidnumC.setText("123456789012345678");
        }
        // Skills are shown four to a row and areas three to a row; both grids use the same item
        // layout and differ only in the style number passed to AdapterTS.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(baseContext, 4);
        rlvSTypeC.setLayoutManager(gridLayoutManager1);
        rlvSTypeC.setItemAnimator(new DefaultItemAnimator());
        adapter_Type = new AdapterTS(baseContext, R.layout.item_certification, mlist_SType, 1);
        rlvSTypeC.setAdapter(adapter_Type);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(baseContext, 3);
        rlvAddSAreaC.setLayoutManager(gridLayoutManager2);
        rlvAddSAreaC.setItemAnimator(new DefaultItemAnimator());
        adapter_Area = new AdapterTS(baseContext, R.layout.item_certification, mlist_SArea, 2);
        rlvAddSAreaC.setAdapter(adapter_Area);


        // LUtils.initSSX runs here so that it has already been called with this context before
        // CitySelect_Dialog is opened from the add-area button.
        LUtils.initSSX(baseContext);
        //实例化
        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(baseContext, 4, GridLayoutManager.VERTICAL, false);
        rlvZiZhiC.setLayoutManager(manager1);
        // Each image grid gets its own add/delete listener and allows at most maxSelectNum images.
        adapter1 = new GridImageAdapter(baseContext, onAddPicClickListener1);
        adapter1.setSelectMax(maxSelectNum);
        rlvZiZhiC.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // img_type is set before the preview opens so that any result coming back is
                // routed to the qualification list.
                img_type = 1;
                // 预览图片
                PictureConfig.getPictureConfig().externalPicturePreview(baseContext, position, selectMedia1);
            }
        });
        FullyGridLayoutManager manager = new FullyGridLayoutManager(baseContext, 4, GridLayoutManager.VERTICAL, false);
        rlvBaoXianC.setLayoutManager(manager);
        adapter2 = new GridImageAdapter(baseContext, onAddPicClickListener2);
        adapter2.setSelectMax(maxSelectNum);
        rlvBaoXianC.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                img_type = 2;
                // 预览图片
                PictureConfig.getPictureConfig().externalPicturePreview(baseContext, position, selectMedia2);
            }
        });
        // The note view keeps its layout text when the saved note is empty or absent.
        String str_note = PreferencesUtils.getString(baseContext,"LongNote","");
        if(!TextUtils.isEmpty(str_note)){
            tvNoteZZC.setText(str_note);
        }

    }

    private void getData(boolean isload) {

    }


    /**
     * One handler serves the mode toggles, the submit button, the add-skill and add-area buttons
     * and the three ID photo views.
     */
    @OnClick({R.id.img_id01_c, R.id.img_id02_c, R.id.img_companyid_c, R.id.lay_addSArea_c, R.id.lay_addSType_c, R.id.btn_apply_c, R.id.lay_person_c, R.id.lay_company_c})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_person_c:
                //个人
                selectType = 1;
                initType();
                break;
            case R.id.lay_company_c:
                //公司
                selectType = 2;
                initType();
                break;
            case R.id.btn_apply_c:

                // The name and number are read from the personal fields or the company fields
                // according to the current mode, so text typed in the hidden mode is ignored.
                String str_name = selectType == 1 ? etNameC.getText().toString().trim() : etCompanynameC.getText().toString().trim();
                String str_idnum = selectType == 1 ? etIdnumC.getText().toString().trim() : etCompanyidnumC.getText().toString().trim();


                // Checks run in order: name, number, at least one skill, at least one area, then
                // the mode's required photos, and the first failure shows a toast and stops the
                // submit.
                if (TextUtils.isEmpty(str_name)) {
                    LUtils.showToask(baseContext, selectType == 1 ? "请输入您的真实姓名！" : "请输入公司名称");
                } else if (TextUtils.isEmpty(str_idnum)) {
                    LUtils.showToask(baseContext, selectType == 1 ? "请输入您的身份证号！" : "请输入统一社会信用代码");
                } else if (mlist_SType.size() == 0) {
                    LUtils.showToask(baseContext, "请选择擅长技能！");
                } else if (mlist_SArea.size() == 0) {
                    LUtils.showToask(baseContext, "请选择服务区域！");
                } else {
                    if (selectType == 1) {
                        //个人
                        if (TextUtils.isEmpty(str_IMG1) || TextUtils.isEmpty(str_IMG2)) {
                            LUtils.showToask(baseContext, "请上传身份证照片！");
                        } else {
                            StringBuffer sb = new StringBuffer();
                            // Joins the skill names with commas and no trailing comma; for example
                            // ["a", "b", "c"] becomes "a,b,c", and a single skill gives just "a".
                            for (int i = 0; i < mlist_SType.size(); i++) {
                                if (i == mlist_SType.size() - 1) {
                                    sb.append(mlist_SType.get(i));
                                } else {
                                    sb.append(mlist_SType.get(i) + ",");
                                }
                            }
                            String str_skills = sb.toString().trim();
                            Gson gson = new Gson();
                            // The area beans are sent as a JSON array built by Gson, not as the
                            // display labels.
                            String service_zone = gson.toJson(list_SArea);
                            LgU.d(service_zone);
                            ApplyCertification(str_name, str_idnum, str_skills, service_zone, str_IMG1, str_IMG2, str_IMG3);
                        }
                    } else {
                        //公司
                        if (TextUtils.isEmpty(str_IMG3)) {
                            LUtils.showToask(baseContext, "请上传营业执照照片！");
                        } else {
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < mlist_SType.size(); i++) {
                                if (i == mlist_SType.size() - 1) {
                                    sb.append(mlist_SType.get(i));
                                } else {
                                    sb.append(mlist_SType.get(i) + ",");
                                }
                            }
                            String str_skills = sb.toString().trim();
                            Gson gson = new Gson();
                            String service_zone = gson.toJson(list_SArea);
                            LgU.d(service_zone);
                            ApplyCertification(str_name, str_idnum, str_skills, service_zone, str_IMG1, str_IMG2, str_IMG3);
                        }
                    }
                }
                break;
            case R.id.lay_addSType_c:
                //擅长技能
                if (serviceTypeDialog == null) {
                    serviceTypeDialog = new ServiceTypeDialog(baseContext);
                }
                serviceTypeDialog.show();
                break;
            case R.id.lay_addSArea_c:
                // No more than three areas can be added; at three or more the picker is not opened
                // and a toast is shown.
                if (mlist_SArea.size() >= 3) {
                    LUtils.showToask(baseContext, "服务区域最多选择三个！");
                } else {
                    citySelect = new CitySelect_Dialog(baseContext, 0);
                    citySelect.ShowCitySelectPopuUtils(baseContext, new CitySelect_Dialog.onSelectFinishCallBack() {
                        @Override
                        public void doWork(String pName, String pId, String sName, String sId, String qName, String qId) {
                            // The label rule matches initData: the province alone when it equals
                            // the city, otherwise province followed by city, and a bean is added
                            // to list_SArea at the same index.
                            if (TextUtils.equals(pName, sName)) {
                                mlist_SArea.add(pName);
                            } else {
                                mlist_SArea.add(pName + sName);
                            }
                            list_SArea.add(new ServeZoneBean(pName, sName));
                            adapter_Area.notifyDataSetChanged();
                        }

                        @Override
                        public void doBack() {

                        }
                    });

                }
                break;
            case R.id.img_id01_c:
                // The permission callback records which photo slot was tapped in ImgChoseType
                // before opening the source chooser, and setImageToView reads that value when the
                // image comes back.
                checkPermission(new PermissionActivity.CheckPermListener() {
                    @Override
                    public void superPermission() {
                        ImgChoseType = 1;
                        ActionSelectImgDialog();
                    }
                }, R.string.camera, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.img_id02_c:
                checkPermission(new PermissionActivity.CheckPermListener() {
                    @Override
                    public void superPermission() {
                        ImgChoseType = 2;
                        ActionSelectImgDialog();
                    }
                }, R.string.camera, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.img_companyid_c:
                checkPermission(new PermissionActivity.CheckPermListener() {
                    @Override
                    public void superPermission() {
                        ImgChoseType = 3;
                        ActionSelectImgDialog();
                    }
                }, R.string.camera, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }
    }


    /**
     * Builds the "worker/auth" request with the mode's fields plus skills and zones, adds the
     * joined qualification and insurance images, then sends it and, on success, stores the pending
     * status and opens the result screen.
     */
    private void ApplyCertification(String str_name, String str_idnum, String str_skills, String service_zone, String str_img1, String str_img2, String str_img3) {
        mRequest_GetData02 = GetData("worker/auth");
        if (selectType == 1) {
            mRequest_GetData02.add("real_name", str_name);
            mRequest_GetData02.add("id_card_no", str_idnum);
            mRequest_GetData02.add("id_card_img1", str_img1);
            mRequest_GetData02.add("id_card_img2", str_img2);
        } else {
            mRequest_GetData02.add("company_name", str_name);
            mRequest_GetData02.add("license_num", str_idnum);
            mRequest_GetData02.add("license", str_img3);
        }
        // is_company carries selectType, 1 for personal and 2 for company.
        mRequest_GetData02.add("is_company", selectType);
        mRequest_GetData02.add("skills", str_skills);
        mRequest_GetData02.add("service_zone", service_zone);
        // Handed the latest encoding thread of each grid before imagesData1 and imagesData2 are
        // read, as getbaselist also does before starting a new one.
        waitBaseList(baseThread1, baseThread2);
        StringBuffer sb_zz = new StringBuffer();
        // Joins the qualification entries, whether base64 strings or stored paths, with commas and
        // no trailing comma.
        for (int i = 0; i < imagesData1.size(); i++) {
            if (i == imagesData1.size() - 1) {
                sb_zz.append(imagesData1.get(i));
            } else {
                sb_zz.append(imagesData1.get(i) + ",");
            }
        }
        StringBuffer sb_bx = new StringBuffer();
        for (int i = 0; i < imagesData2.size(); i++) {
            if (i == imagesData2.size() - 1) {
                sb_bx.append(imagesData2.get(i));
            } else {
                sb_bx.append(imagesData2.get(i) + ",");
            }
        }
        String str_zz = sb_zz.toString().trim();
        String str_bx = sb_bx.toString().trim();
        // Each image parameter is added only when its list produced text, so a grid with no images
        // leaves its key out of the request.
        if (!TextUtils.isEmpty(str_zz)) {
            mRequest_GetData02.add("quanlification", str_zz);
        }
        if (!TextUtils.isEmpty(str_bx)) {
            mRequest_GetData02.add("insurance", str_bx);
        }
        CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, false, null) {

            @Override
            public void doWork(JSONObject data, String code) {
                String str_result = "";
                try {
                    // When the response lacks data.result, the exception is logged and the stored
                    // cause stays an empty string.
                    str_result = data.getJSONObject("data").getString("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Auth_Status 1 and the result text go to preferences so that other screens can
                // read the submission state.
                PreferencesUtils.putInt(baseContext, "Auth_Status", 1);
                PreferencesUtils.putString(baseContext, "CauseStatus", str_result);
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isSucceed) {
                super.onFinally(obj, code, isSucceed);
                try {
                    // obj may lack a "msg" key or be null; either case throws inside this try and
                    // is caught, so no toast appears and the success navigation is skipped.
                    String str_msg = obj.getString("msg");
                    if (!TextUtils.isEmpty(str_msg)) {
                        LUtils.showExitToask(baseContext, str_msg);
                    }
                    if (isSucceed) {
                        // On success the result screen is opened with Type 1 and this activity is
                        // finished, so Back does not return to the form.
                        Intent intent = new Intent(baseContext, ApplyCompanyResult_A.class);
                        intent.putExtra("Type", 1);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }

    /**
     * Switches the radio images and shows one set of info fields and photo fields while hiding the
     * other, according to selectType, 1 personal and anything else company.
     */
    private void initType() {
        if (selectType == 1) {
            //个人
            imgPersonC.setImageResource(R.mipmap.img_rb_select);
            imgCompanyC.setImageResource(R.mipmap.img_rb_unselect);
            layPerimgC.setVisibility(View.VISIBLE);
            layCompanyimgC.setVisibility(View.GONE);
            layCompanyinfoC.setVisibility(View.GONE);
            layPersoninfoC.setVisibility(View.VISIBLE);
        } else {
            imgPersonC.setImageResource(R.mipmap.img_rb_unselect);
            imgCompanyC.setImageResource(R.mipmap.img_rb_select);
            layPerimgC.setVisibility(View.GONE);
            layCompanyimgC.setVisibility(View.VISIBLE);
            layCompanyinfoC.setVisibility(View.VISIBLE);
            layPersoninfoC.setVisibility(View.GONE);
        }
    }


    //-----拿系统相机图片
    //系统相机拿图片方法
    protected static final int TAKE_PICTURE = 2;
    //系统相册拿图片方法
    protected static final int CHOOSE_PICTURE = 1;
    /**
     * Holds the file URI given to the camera, so onActivityResult can read the photo after the
     * camera returns.
     */
    protected static Uri tempUri;

    /**
     * Offers two choices: 0 sends a camera intent writing to a fixed file with request code
     * TAKE_PICTURE, and 1 sends a gallery pick for images with CHOOSE_PICTURE; either way the
     * sheet is then dismissed.
     */
    private void ActionSelectImgDialog() {
        final String[] stringItems = {"拍照", "上传图片"};
        final ActionSheetDialog dia = new ActionSheetDialog(baseContext, stringItems, null)
                .isTitleShow(true)
                .title("上传图片")
                .titleTextColor(getResources().getColor(R.color.text9))
                .titleTextSize_SP(13)
                .titleBgColor(getResources().getColor(R.color.white))
                .itemTextSize(15)
                .cancelText(getResources().getColor(R.color.text_blue))
                .itemTextColor(getResources().getColor(R.color.base_text))
                .lvBgColor(getResources().getColor(R.color.white));
        dia.show();

        dia.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        //拍照
                        Intent openCameraIntent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        // The photo goes to "image.jpg" in the app's external pictures folder, the
                        // same name each time, so every capture replaces the last one.
                        tempUri = Uri.fromFile(new File(
                                baseContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                                "image.jpg"));
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                        startActivityForResult(openCameraIntent, TAKE_PICTURE);

                        break;

                    case 1:
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                "image/*");
                        startActivityForResult(intent, CHOOSE_PICTURE);
                        break;

                    default:
                        break;
                }
                dia.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera result is accepted only with RESULT_OK, because tempUri names a file that the
        // camera fills only on success.
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {

            try {
                String str_path = tempUri.getPath().trim();
                // The orientation is read from the file before it is deleted, then used to rotate
                // the decoded bitmap so it shows upright.
                int degress = BitmapHelper.getDegress(str_path);//获取角度，判断图片是否是顺时针旋转，是的话，逆时针旋转相应角度
                Bitmap image = BitmapHelper.getImage(str_path);//获得bitmap对象；
                // The file is deleted as soon as it has been decoded, which leaves the ID photo
                // only in memory and in str_IMG.
                new File(str_path).delete();//证件照读出后即删除
                Bitmap photo = BitmapHelper.rotateBitmap(image, degress);//旋转图片，使显示正常；

                setImageToView(photo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == CHOOSE_PICTURE && data != null) {

            if (data.getData() != null) {
                try {

                    Uri uri = data.getData();

                    // MiPictureHelper turns the content URI into a file path so that both EXIF
                    // rotation and BitmapFactory can read it; any failure is caught and the slot
                    // stays as it was.
                    String the_path = MiPictureHelper.getPath(baseContext, uri);
                    int degress = BitmapHelper.getDegress(the_path);
                    Bitmap bitmap = BitmapFactory.decodeFile(the_path);
                    //防止有些手机返回的图片有角度，必须要旋转后才能正常显示
                    bitmap = BitmapHelper.rotateBitmap(bitmap, degress);

                    setImageToView(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //设置图片方法
    private int ImgChoseType = 1;
    /**
     * Compresses the bitmap, stores its base64 text in the slot picked by ImgChoseType (1 and 2
     * the ID-card sides, 3 the licence) and shows it in that slot's view; other values are
     * ignored.
     */
    protected void setImageToView(Bitmap photo) {

        Bitmap image = BitmapHelper.compressImage(photo, 100);
        switch (ImgChoseType) {
            case 1:
                str_IMG1 = LUtils.bitmapToBase64(image);
                imgId01C.setImageBitmap(image);
                break;
            case 2:
                str_IMG2 = LUtils.bitmapToBase64(image);
                imgId02C.setImageBitmap(image);
                break;
            case 3:
                str_IMG3 = LUtils.bitmapToBase64(image);
                imgCompanyidC.setImageBitmap(image);
                break;
            default:

                break;
        }
    }





    /**
     * Mode the activity was launched in, from the "Type" extra: 2 restores saved data, 3 takes an
     * empty branch in initData, and others start blank.
     */
    private int type = 1;

    /**
     * Chip adapter for one list of strings; style 1 means skills, tied to mlist_SType, and any
     * other style means areas, tied to mlist_SArea and list_SArea.
     */
    private class AdapterTS extends CommonAdapter<String> {

        private List<String> list_data = new ArrayList<>();

        private int style = 1;


        public AdapterTS(Context context, int layoutId, List<String> list_data, int style) {
            super(context, layoutId, list_data);
            // The adapter keeps the caller's list rather than a copy, so edits made elsewhere show
            // after a notify.
            this.list_data = list_data;
            this.style = style;

        }


        /**
         * Only the field is replaced here; the list held by the CommonAdapter base is left as it
         * was.
         */
        public void setList_data(List<String> list_data) {
            this.list_data = list_data;
        }


        @Override
        protected void convert(ViewHolder holder, String poiItem, int position) {
            TextView tv_item = holder.getView(R.id.tv_note_itemc);

            tv_item.setText(poiItem);
            // Labels shorter than four characters get 20dp side padding and longer ones 13dp,
            // which evens out the chip widths.
            if (poiItem.length() < 4) {
                tv_item.setPadding(LUtils.dp2px(baseContext,20), LUtils.dp2px(baseContext,5), LUtils.dp2px(baseContext,20), LUtils.dp2px(baseContext,5));
            } else {
                tv_item.setPadding(LUtils.dp2px(baseContext,13), LUtils.dp2px(baseContext,5), LUtils.dp2px(baseContext,13), LUtils.dp2px(baseContext,5));
            }
            holder.getView(R.id.ll_del_itemc).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (style == 1) {
                        // Skill chips are removed by name; the chosen names come from unique
                        // options in list_SType, so the first match is the clicked one.
                        mlist_SType.remove(poiItem);
                        adapter_Type.notifyDataSetChanged();
                    } else {
                        // The label is removed by value and the bean by the clicked position,
                        // which relies on list_SArea being in step with mlist_SArea by index.
                        mlist_SArea.remove(poiItem);
                        list_SArea.remove(position);
                        adapter_Area.notifyDataSetChanged();
                    }

                }
            });


            // The empty listener makes a tap on the chip body do nothing; only the delete view
            // changes the lists.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    //服务类型
    private List<String> mlist_SType = new ArrayList<>();
    /**
     * Every skill option, each with a selection flag; ServiceTypeDialog toggles these flags, and
     * mlist_SType, the list of chosen names that is submitted, is rebuilt from them only when OK
     * is pressed.
     */
    private List<CommonDataM> list_SType = new ArrayList<>();
    /**
     * mlist_SArea holds the shown area labels and list_SArea the matching province/city beans,
     * kept at the same indexes; at most three entries are added from the picker.
     */
    private List<String> mlist_SArea = new ArrayList<>();
    private List<ServeZoneBean> list_SArea = new ArrayList<>();
    private int selectType = 1;//身份 1个人 2公司
    /**
     * Base64 text or stored paths for the two ID-card sides and the licence; an empty string means
     * the slot has no image and blocks submission in the mode that needs it.
     */
    private String str_IMG1 = "", str_IMG2 = "", str_IMG3 = "";

    /**
     * Grid cell adapter for the skill dialog; it shows each option's name, sizes the cell to a
     * quarter of the usable width and toggles the option's flag on tap.
     */
    private class AdapterDialogST extends CommonAdapter<CommonDataM> {

        public AdapterDialogST(Context context, int layoutId, List<CommonDataM> list_data) {
            super(context, layoutId, list_data);

        }


        @Override
        protected void convert(ViewHolder holder, final CommonDataM item, final int position) {
            TextView tv_item = holder.getView(R.id.tv_item_carinfo_dialog);
            tv_item.setText(item.getName());
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_item.getLayoutParams();

            int allwidth = LUtils.getPhoneWidth(baseContext);
            // Cell width is the screen width minus 20dp and 30dp, over four columns, and height is
            // 0.42 of the width; for example, if the screen is 1080 pixels and those margins come
            // to 60 and 90 pixels, width is (1080 - 150) / 4 = 232 and height is (int) 97.44 = 97.
            int singlewidth = (allwidth - LUtils.dp2px(baseContext, 20) - LUtils.dp2px(baseContext, 30)) / 4;
            lp.width = singlewidth;
            lp.height = (int) (singlewidth * 0.42);

            tv_item.setLayoutParams(lp);

            // The selected state comes from the option's flag, so the cell's drawable can show
            // whether the skill is ticked.
            tv_item.setSelected(item.isselect());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isselect()) {
                        // Tapping changes only the flag in list_SType; mlist_SType stays unchanged
                        // until the dialog's OK button copies the ticked names.
                        list_SType.get(position).setIsselect(false);
                    } else {
                        int selectcount = 0;
                        for (CommonDataM commonDataM : list_SType) {
                            if (commonDataM.isselect()) {
                                selectcount++;
                            }
                        }
                        list_SType.get(position).setIsselect(true);
                    }
                    // The dialog's own adapter is redrawn so the toggled cell changes look at
                    // once.
                    if (serviceTypeDialog != null) {
                        if (serviceTypeDialog.adapterDialogST != null) {
                            serviceTypeDialog.adapterDialogST.notifyDataSetChanged();
                        }
                    }

                }
            });
        }
    }

    /**
     * Bottom sheet for choosing skills; it draws a four-column grid of list_SType, matches the
     * ticks to the current choice on each show, and on OK replaces mlist_SType with the ticked
     * names.
     */
    public class ServiceTypeDialog extends BottomBaseDialog<ServiceTypeDialog> {

        private LinearLayout mLayTotalCityselectDialog;
        private FrameLayout mLayCancleDialogst;
        private TextView mTvTitleDialogst;
        private FrameLayout mLayOkDialogst;
        private RecyclerView mRlvDialogst;

        public AdapterDialogST adapterDialogST;

        public ServiceTypeDialog(Context context) {
            super(context);

        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.dialog_servicetype, null);
            mLayTotalCityselectDialog = (LinearLayout) inflate.findViewById(R.id.lay_total_cityselect_dialog);
            mLayCancleDialogst = (FrameLayout) inflate.findViewById(R.id.lay_cancle_dialogst);
            mTvTitleDialogst = (TextView) inflate.findViewById(R.id.tv_title_dialogst);
            mLayOkDialogst = (FrameLayout) inflate.findViewById(R.id.lay_ok_dialogst);
            mRlvDialogst = (RecyclerView) inflate.findViewById(R.id.rlv_dialogst);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(baseContext, 4);
            mRlvDialogst.setLayoutManager(gridLayoutManager);
            // The dialog adapter shares list_SType with the activity, so flag changes made by taps
            // and by setUiBeforShow show here after a notify.
            adapterDialogST = new AdapterDialogST(baseContext, R.layout.item_servicetype_dialog, list_SType);
            mRlvDialogst.setAdapter(adapterDialogST);

            return inflate;
        }


        @Override
        public void setUiBeforShow() {
            // Each option is ticked if its name is among the current choices, so toggles made
            // before an earlier Cancel are cleared again.
            for (int i = 0; i < list_SType.size(); i++) {
                list_SType.get(i).setIsselect(mlist_SType.contains(list_SType.get(i).getName()));
            }
            adapterDialogST.notifyDataSetChanged();
            mLayCancleDialogst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            mLayOkDialogst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chosen list is rebuilt in option order, not tap order, and then the chip
                    // grid on the main screen is redrawn.
                    mlist_SType.clear();
                    for (CommonDataM commonDataM : list_SType) {
                        if (commonDataM.isselect()) {
                            mlist_SType.add(commonDataM.getName());
                        }
                    }
                    adapter_Type.notifyDataSetChanged();

                    dismiss();
                }
            });
        }

        @Override
        public void dismiss() {
            super.dismiss();

        }
    }

    //选择图片
    private int maxSelectNum = 6;
    /**
     * selectMedia1 and selectMedia2 hold the picked or restored media of the qualification and
     * insurance grids, and imagesData1 and imagesData2 hold the matching upload strings built by
     * getbaselist; each grid and the picker allow at most maxSelectNum, 6, images.
     */
    private List<LocalMedia> selectMedia1 = new ArrayList<>(), selectMedia2 = new ArrayList<>();
    private ArrayList<String> imagesData1 = new ArrayList<>(), imagesData2 = new ArrayList<>();

    private GridImageAdapter adapter1, adapter2;
    /**
     * Listener for the qualification grid: type 0 is the add cell, which builds picker options
     * seeded with selectMedia1 and opens the picker after permission; type 1 deletes the image at
     * position and re-encodes the list.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener1 = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            switch (type) {
                case 0://增加按钮
                    themeStyle = ContextCompat.getColor(baseContext, R.color.colorAccent);
                    options = new FunctionOptions.Builder()
                            .setType(1)// 图片or视频or音频
                            .setCropMode(0)//剪裁模式
                            .setCompress(true)//是否压缩
                            .setEnablePixelCompress(true)//是否启用像素压缩
                            .setEnableQualityCompress(true)//是否启用质量压缩
                            .setMaxSelectNum(maxSelectNum)//最大图片选择数量 int
                            .setSelectMode(1)//选择模式 单选 or 多选
                            .setShowCamera(true)//是否显示拍照按钮 
                            .setEnablePreview(true)//是否打开预览选项
                            .setEnableCrop(false)//是否打开剪切选项 true or false
                            .setPreviewVideo(false)//是否预览视频(播放) mode or 多选有效
                            .setCheckedBoxDrawable(0)//多选时的勾选图片
                            .setRecordVideoDefinition(1)//视频上传清晰度 0  1
                            .setRecordVideoSecond(60)//视频秒数录制 int
                            .setGif(false)//是否显示gif图片 true or false
                            .setMaxB(650 * 1024)//压缩大小上限
                            .setPreviewColor(ContextCompat.getColor(baseContext, R.color.colorAccent))//预览字体颜色
                            .setCompleteColor(ContextCompat.getColor(baseContext, R.color.colorAccent))//已完成字体颜色
                            .setPreviewBottomBgColor(previewBottomBgColor)//预览界面底部背景色
                            .setBottomBgColor(bottomBgColor)//图片列表底部背景色
                            .setGrade(3)// 压缩档次
                            .setCheckNumMode(true)//显示勾选图片更新排序顺序 同微信mode
                            .setCompressQuality(100)// 图片裁剪质量
                            .setImageSpanCount(4)//每行显示个数
                            .setSelectMedia(selectMedia1)// 传入已选图片
                            .setCompressFlag(compressFlag)//1为系统自带压缩 2为luban压缩
                            .setThemeStyle(themeStyle)//主题色
                            .create();

                    checkPermission(new PermissionActivity.CheckPermListener() {
                        @Override
                        public void superPermission() {
                            // img_type is set right before the picker opens so that resultCallback
                            // puts the result into the qualification list.
                            img_type = 1;
                            PictureConfig.getPictureConfig().init(options).openPhoto(baseContext, resultCallback);
                        }
                    }, R.string.camera, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    break;
                case 1:
                    // 删除图片
                    selectMedia1.remove(position);
                    adapter1.notifyItemRemoved(position);
                    getbaselist(1);
                    break;
            }

        }
    };
    /**
     * Same as the qualification listener, for the insurance grid, using selectMedia2, img_type 2
     * and getbaselist(2).
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener2 = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            switch (type) {
                case 0://增加按钮
                    themeStyle = ContextCompat.getColor(baseContext, R.color.colorAccent);
                    options = new FunctionOptions.Builder()
                            .setType(1)// 图片or视频or音频
                            .setCropMode(0)//剪裁模式
                            .setCompress(true)//是否压缩
                            .setEnablePixelCompress(true)//是否启用像素压缩
                            .setEnableQualityCompress(true)//是否启用质量压缩
                            .setMaxSelectNum(maxSelectNum)//最大图片选择数量 int
                            .setSelectMode(1)//选择模式 单选 or 多选
                            .setShowCamera(true)//是否显示拍照按钮
                            .setEnablePreview(true)//是否打开预览选项
                            .setEnableCrop(false)//是否打开剪切选项 true or false
                            .setPreviewVideo(false)//是否预览视频(播放) mode or 多选有效
                            .setCheckedBoxDrawable(0)//多选时的勾选图片
                            .setRecordVideoDefinition(1)//视频上传清晰度 0  1
                            .setRecordVideoSecond(60)//视频秒数录制 int
                            .setGif(false)//是否显示gif图片 true or false
                            .setMaxB(650 * 1024)//压缩大小上限
                            .setPreviewColor(ContextCompat.getColor(baseContext, R.color.colorAccent))//预览字体颜色
                            .setCompleteColor(ContextCompat.getColor(baseContext, R.color.colorAccent))//已完成字体颜色
                            .setPreviewBottomBgColor(previewBottomBgColor)//预览界面底部背景色
                            .setBottomBgColor(bottomBgColor)//图片列表底部背景色
                            .setGrade(3)// 压缩档次
                            .setCheckNumMode(true)//显示勾选图片更新排序顺序 同微信mode
                            .setCompressQuality(100)// 图片裁剪质量
                            .setImageSpanCount(4)//每行显示个数
                            .setSelectMedia(selectMedia2)// 传入已选图片
                            .setCompressFlag(compressFlag)//1为系统自带压缩 2为luban压缩
                            .setThemeStyle(themeStyle)//主题色
                            .create();

                    checkPermission(new PermissionActivity.CheckPermListener() {
                        @Override
                        public void superPermission() {
                            img_type = 2;
                            PictureConfig.getPictureConfig().init(options).openPhoto(baseContext, resultCallback);
                        }
                    }, R.string.camera, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    break;
                case 1:
                    // 删除图片
                    selectMedia2.remove(position);
                    adapter2.notifyItemRemoved(position);
                    getbaselist(2);
                    break;
            }

        }
    };

    /**
     * Shared by both grids; the picker's list replaces the whole selection of the grid named by
     * img_type, that grid's upload strings are rebuilt, and the grid is redrawn.
     */
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            if (img_type == 1) {
                selectMedia1 = resultList;
                Log.i("callBack_result", selectMedia1.size() + "");
            } else {
                selectMedia2 = resultList;
                Log.i("callBack_result", selectMedia2.size() + "");
            }

            LocalMedia media = resultList.get(0);
            String path;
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
                // 原图
                path = media.getPath();
                path = "原图地址";
            }
            Log.d("--lfc", path);
            // Encoding starts before the grid is redrawn; it works on a copy of the new list, so
            // the redraw does not disturb it.
            getbaselist(img_type);
            if (img_type == 1) {
                if (selectMedia1 != null) {
                    adapter1.setList(selectMedia1);
                    adapter1.notifyDataSetChanged();
                }
            } else {
                if (selectMedia2 != null) {
                    adapter2.setList(selectMedia2);
                    adapter2.notifyDataSetChanged();
                }
            }

        }
    };

    private FunctionOptions options = null;
    private int themeStyle;
    private int previewBottomBgColor;
    private int bottomBgColor;
    /**
     * Passed to the picker as the compression flag; per the builder comment, 1 is the system
     * compression and 2 is luban.
     */
    private int compressFlag = 1;

    /**
     * The latest encoding thread of each grid, kept so later calls can hand them to waitBaseList
     * before touching imagesData1 or imagesData2.
     */
    private Thread baseThread1, baseThread2;

    // 将图片转换成base64
    private void getbaselist(final int type_img) {
        // Both earlier encoders are handed to waitBaseList before a new one starts, so two threads
        // do not clear and fill the same imagesData list at once.
        waitBaseList(baseThread1, baseThread2);
        // The media list is copied on the calling thread, so later changes to selectMedia1 or
        // selectMedia2 do not affect this run.
        final List<LocalMedia> medias = new ArrayList<>(type_img == 1 ? selectMedia1 : selectMedia2);
        Thread baseThread = new Thread(new Runnable() {
            @Override
            public void run() {
                String str_base = "";
                String path;
                if (type_img == 1) {
                    imagesData1.clear();
                    for (int i = 0; i < medias.size(); i++) {
                        // Media with image type 2 are restored server images, and their path is
                        // sent as it stands instead of being encoded.
                        if (medias.get(i).getImgtype() == 2) {
                            imagesData1.add(medias.get(i).getPath());
                        } else {
                            str_base = "";
                            path = medias.get(i).getCompressPath();
                            Log.d("--lfc", "------------" + i + "------------ \n" + path);
                            // An image with no compressed path, or one whose encoding throws,
                            // gives an empty string and is left out, so imagesData1 can end up
                            // shorter than the grid.
                            if (!TextUtils.isEmpty(path))
                                try {
                                    str_base = LUtils.bitmapToBase64(path);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            if (!TextUtils.isEmpty(str_base))
                                imagesData1.add(str_base);
                        }

                    }
                } else {
                    // The insurance branch repeats the qualification logic into imagesData2.
                    imagesData2.clear();
                    for (int i = 0; i < medias.size(); i++) {
                        if (medias.get(i).getImgtype() == 2) {
                            imagesData2.add(medias.get(i).getPath());
                        } else {
                            str_base = "";
                            path = medias.get(i).getCompressPath();
                            Log.d("--lfc", "------------" + i + "------------ \n" + path);
                            if (!TextUtils.isEmpty(path))
                                try {
                                    str_base = LUtils.bitmapToBase64(path);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            if (!TextUtils.isEmpty(str_base))
                                imagesData2.add(str_base);
                        }
                    }
                }
            }
        });
        // The thread is stored before it starts, so ApplyCertification and later getbaselist calls
        // can reach it while it is still running.
        if (type_img == 1) {
            baseThread1 = baseThread;
        } else {
            baseThread2 = baseThread;
        }
        baseThread.start();

    }

}
