/*
 * Screen where a worker reviews and edits their skills, service areas and qualification images,
 * then submits all three to "worker/addUserInfo". initView builds the grids and adapters, and
 * initData then fills them from preferences, so onCreate must call them in that order. Skill picks
 * go through ServiceTypeDialog, which toggles flags in list_SType and copies the chosen names into
 * mlist_SType. Areas come from CitySelect_Dialog into two lists kept in step: mlist_SArea for
 * display and list_SArea for the JSON payload. Image edits rebuild imagesData1 on a background
 * thread, which the submit handler hands to waitBaseList before it reads the images.
 */
package com.selbelor.beerepair_worker.ui.fg04;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseActivity;
import com.selbelor.beerepair_worker.model.CommonDataM;
import com.selbelor.beerepair_worker.model.ServeZoneBean;
import com.selbelor.beerepair_worker.nohttp.CallServer;
import com.selbelor.beerepair_worker.nohttp.CustomHttpListener;
import com.selbelor.beerepair_worker.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_worker.utils.LUtils;
import com.selbelor.beerepair_worker.utils.LgU;
import com.selbelor.beerepair_worker.utils.PreferencesUtils;
import com.selbelor.beerepair_worker.widget.CitySelect_Dialog;
import com.selbelor.beerepair_worker.widget.imgselect.FullyGridLayoutManager;
import com.selbelor.beerepair_worker.widget.imgselect.GridImageAdapter;
import com.yalantis.ucrop.entity.LocalMedia;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import hei.permission.PermissionActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Skill and area chips share AdapterTS; its style value decides which backing lists a delete
 * touches.
 */
public class ChangeCertification_A extends BaseActivity {

	@BindView(R.id.tv_note1_cc)
	TextView      tvNote1Cc;
	@BindView(R.id.tv_name_cc)
	TextView      tvNameCc;
	@BindView(R.id.tv_note2_cc)
	TextView      tvNote2Cc;
	@BindView(R.id.tv_num_cc)
	TextView      tvNumCc;
	@BindView(R.id.tv_typename_cc)
	TextView      tvTypenameCc;
	@BindView(R.id.lay_addSType_cc)
	FrameLayout   layAddSTypeCc;
	@BindView(R.id.lay_addSArea_cc)
	FrameLayout   layAddSAreaCc;
	@BindView(R.id.tv_note_ZZ_cc)
	TextView      tvNoteZZCc;
	@BindView(R.id.rlv_ZiZhi_cc)
	RecyclerView  rlvZiZhiCc;
	@BindView(R.id.btn_change_cc)
	Button        btnChangeCc;
	/**
	 * Selected skill names shown as chips; joined with commas as the "skills" field on submit.
	 */
	private List<String>              mlist_SType     = new ArrayList<>();
	/**
	 * Every skill option with its selection flag, built from the "ServiceType" preference; only
	 * the dialog edits the flags.
	 */
	private List<CommonDataM>         list_SType      = new ArrayList<>();
	/**
	 * Display text per area: the province alone when the city name equals it, otherwise province
	 * followed by city.
	 */
	private List<String>              mlist_SArea     = new ArrayList<>();
	/**
	 * Province and city pairs in the same order as mlist_SArea, serialized by Gson as
	 * "service_zone".
	 */
	private List<ServeZoneBean>       list_SArea      = new ArrayList<>();
	private CitySelect_Dialog         citySelect;
	@BindView(R.id.rlv_addSArea_cc)
	RecyclerView                      rlvAddSAreaCc;
	@BindView(R.id.rlv_SType_cc)
	RecyclerView                      rlvSTypeCc;
	private ServiceTypeDialog         serviceTypeDialog;
	/**
	 * 自定义Adapter
	 */
	private AdapterTS                 adapter_Type;
	private AdapterTS                 adapter_Area;
	/**
	 * Passed to getbaselist after a preview or pick; getbaselist does not read it.
	 */
	private int img_type = 1;
	private int                         maxSelectNum          = 6;// 图片最大可选数量
	private int                         compressFlag          = 1;
	private int                         bottomBgColor;
	private int                         previewBottomBgColor;
	private int                         themeStyle;
	/**
	 * Images shown in the qualification grid; items with imgtype 2 are ones already on the server,
	 * loaded in initData.
	 */
	private List<LocalMedia>            selectMedia1          = new ArrayList<>();
	/**
	 * Values sent as "quanlification": stored paths for imgtype 2 items, Base64 text for newly
	 * picked images.
	 */
	private ArrayList<String>           imagesData1           = new ArrayList<>();
	private GridImageAdapter            adapter1;
	private FunctionOptions             options               = null;
	/**
	 * Latest thread started by getbaselist; passed to waitBaseList before a new run and before
	 * submitting.
	 */
	private Thread                      baseThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_certification);
		ButterKnife.bind(this);
		// initView must come first because initData calls notifyDataSetChanged on adapter_Type and
		// adapter_Area, which initView creates.
		initView();
		initData();
	}


	private void initData() {
		// A stored value of 1 shows the personal name and ID number; any other value, including a
		// missing key, shows the company name and credit code.
		if (PreferencesUtils.getInt(baseContext,"ISCompany") == 1){
			tvNote1Cc.setText("真实姓名：");
			tvNote2Cc.setText("身份证号：");
			tvNameCc.setText(PreferencesUtils.getString(baseContext, "UserRealName"));
			tvNumCc.setText(PreferencesUtils.getString(baseContext, "UserCardNo"));
			tvTypenameCc.setText("个人");
		}else{
			tvNote1Cc.setText("公司名称：");
			tvNote2Cc.setText("统一社会信用代码：");
			tvNameCc.setText(PreferencesUtils.getString(baseContext, "CompanyName"));
			tvNumCc.setText(PreferencesUtils.getString(baseContext, "CompanyNo"));
			tvTypenameCc.setText("企业");
		}


		// Replaces the chip list in place, since adapter_Type holds this same list object.
		mlist_SType.clear();
		mlist_SType.addAll(PreferencesUtils.<String>getList2(baseContext,"UserServiceType"));
		adapter_Type.notifyDataSetChanged();

		mlist_SArea.clear();
		List<ServeZoneBean> list_zone = PreferencesUtils.getList2(baseContext, "UserServiceZone");
		// Example: province "广东" with city "广州" shows "广东广州"; province and city both "北京" show
		// just "北京".
		for (ServeZoneBean serveZoneBean : list_zone) {
			String str_pname = serveZoneBean.getProvince();
			String str_cname = serveZoneBean.getCity();
			// An empty province always takes the concatenation branch, even when the city is also
			// empty.
			if (!TextUtils.isEmpty(str_pname) && TextUtils.equals(str_pname, str_cname)){
				mlist_SArea.add(str_pname);
			}else{
				mlist_SArea.add(str_pname+str_cname);
			}
			list_SArea.add(new ServeZoneBean(str_pname, str_cname));
		}
		adapter_Area.notifyDataSetChanged();


		List<String> list_zzimgs = PreferencesUtils.<String>getList2(baseContext, "UserZiZhiImgs");
		for (String list_zzimg : list_zzimgs) {
			LocalMedia localMedia = new LocalMedia();
			localMedia.setType(1);
			localMedia.setCut(false);
			localMedia.setCompressed(false);
			localMedia.setPath(list_zzimg);
			localMedia.setCompressPath(list_zzimg);
			// Marks the image as already uploaded, so getbaselist keeps its path instead of
			// Base64-encoding it.
			localMedia.setImgtype(2);
			selectMedia1.add(localMedia);
		}
		// Filled directly here so a submit works without touching the images, since getbaselist
		// only runs after an edit.
		imagesData1.addAll(list_zzimgs);
		// adapter1 is created in initView, so this guard only matters if the call order changes.
		if (adapter1 != null) {
			adapter1.setList(selectMedia1);
			adapter1.notifyDataSetChanged();
		}

		// The option's id is its index, e.g. the third entry gets id 2; if the preference is null
		// or empty, list_SType keeps whatever it held.
		List<String> list_stype = PreferencesUtils.<String>getList2(baseContext, "ServiceType");
		if (list_stype != null && list_stype.size()>0) {
			list_SType.clear();
			for (int i = 0; i < list_stype.size(); i++) {
				CommonDataM commonDataM = new CommonDataM(i, list_stype.get(i), false);
				list_SType.add(commonDataM);
			}
		}
	}

	private void initView() {
		init_title("完善个人资料");
		// Four skill chips per row; the area grid below uses three.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(baseContext, 4);
		rlvSTypeCc.setLayoutManager(gridLayoutManager);
		rlvSTypeCc.setItemAnimator(new DefaultItemAnimator());
		// Style 1 makes delete clicks remove from mlist_SType only.
		adapter_Type = new AdapterTS(baseContext, R.layout.item_certification, mlist_SType, 1);
		rlvSTypeCc.setAdapter(adapter_Type);

		GridLayoutManager gridLayoutManager2 = new GridLayoutManager(baseContext, 3);
		rlvAddSAreaCc.setLayoutManager(gridLayoutManager2);
		rlvAddSAreaCc.setItemAnimator(new DefaultItemAnimator());
		// Style 2 makes delete clicks remove from both area lists.
		adapter_Area = new AdapterTS(baseContext, R.layout.item_certification, mlist_SArea, 2);
		rlvAddSAreaCc.setAdapter(adapter_Area);

		LUtils.initSSX(baseContext);

		// Four image cells per row; setSelectMax caps the grid at maxSelectNum, which is 6.
		FullyGridLayoutManager manager1 = new FullyGridLayoutManager(baseContext, 4, GridLayoutManager.VERTICAL, false);
		rlvZiZhiCc.setLayoutManager(manager1);
		adapter1 = new GridImageAdapter(baseContext, onAddPicClickListener1);
		adapter1.setSelectMax(maxSelectNum);
		rlvZiZhiCc.setAdapter(adapter1);
		adapter1.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position, View v) {
				// Tapping an image opens the external preview on the current selectMedia1 list.
				img_type = 1;
				PictureConfig.getPictureConfig().externalPicturePreview(baseContext, position, selectMedia1);
			}
		});

		// The explanatory note falls back to the layout's text when the stored "LongNote" is
		// empty.
		String str_note = PreferencesUtils.getString(baseContext, "LongNote", "");
		if (!TextUtils.isEmpty(str_note)){
			tvNoteZZCc.setText(str_note);
		}
	}


	@OnClick({R.id.lay_addSType_cc, R.id.lay_addSArea_cc, R.id.btn_change_cc})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.lay_addSType_cc:
				if (serviceTypeDialog == null) {
					serviceTypeDialog = new ServiceTypeDialog(baseContext);
				}
				serviceTypeDialog.show();
				break;

			case R.id.lay_addSArea_cc:
				// Caps areas at three; the check runs before the picker opens, so a fourth cannot
				// be started.
				if (mlist_SArea.size() >= 3) {
					LUtils.showToask(baseContext, "服务区域最多选择三个！");
					return;
				}
				citySelect = new CitySelect_Dialog(baseContext, 0);
				citySelect.ShowCitySelectPopuUtils(baseContext, new CitySelect_Dialog.onSelectFinishCallBack() {
					@Override
					public void doWork(String pName, String pId, String sName, String sId, String qName, String qId) {
						String str_tagzone;
						// Builds the same display text as initData so the contains check below
						// catches duplicates of stored areas too.
						if (TextUtils.equals(pName, sName)) {
							str_tagzone = pName;
						} else {
							str_tagzone = pName + sName;
						}
						// A duplicate shows a toast and adds nothing, keeping mlist_SArea and
						// list_SArea the same length.
						if (mlist_SArea.contains(str_tagzone)) {
							LUtils.showToask(baseContext, "您已添加该区域！");
							return;
						} else {
							mlist_SArea.add(str_tagzone);
							list_SArea.add(new ServeZoneBean(pName, sName));
							adapter_Area.notifyDataSetChanged();
						}
					}

					@Override
					public void doBack() {

					}
				});
				break;

			case R.id.btn_change_cc:
				// Validation order: skills, then areas, then images; the first failure shows its
				// toast and stops the submit.
				if (mlist_SType.size() == 0) {
					LUtils.showToask(baseContext, "请选择擅长技能！");
					return;
				}
				if (mlist_SArea.size() == 0) {
					LUtils.showToask(baseContext, "请选择服务区域！");
					return;
				}
				// The image check reads imagesData1, which the thread from getbaselist clears and
				// refills, so that thread is handed to waitBaseList first.
				waitBaseList(baseThread);
				if (imagesData1.size() == 0) {
					LUtils.showToask(baseContext, "请上传资质证明！");
					return;
				}
				// Joins without a trailing comma, e.g. ["A","B","C"] becomes "A,B,C"; an element
				// equal to "X,Y" would read as two skills.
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

				// Same comma join as the skills; a Base64 entry contains no comma, so the parts
				// stay separable.
				StringBuffer sb_zz = new StringBuffer();
				for (int i = 0; i < imagesData1.size(); i++) {
					if (i == imagesData1.size() - 1) {
						sb_zz.append(imagesData1.get(i));
					} else {
						sb_zz.append(imagesData1.get(i) + ",");
					}
				}
				String quanlification = sb_zz.toString().trim();
				ChangeUserInfo(str_skills, service_zone, quanlification);
				break;
		}
	}



	/**
	 * mRequest_GetData02 comes from GetData in BaseActivity with the endpoint path; the three
	 * joined strings are added as form fields before the request is queued.
	 */
	private void ChangeUserInfo(String str_skills, String service_zone, String quanlification) {
		mRequest_GetData02 = GetData("worker/addUserInfo");
		mRequest_GetData02.add("skills", str_skills);
		mRequest_GetData02.add("service_zone", service_zone);
		mRequest_GetData02.add("quanlification", quanlification);
		CallServer.getRequestInstance().add(baseContext, 0, mRequest_GetData02, new CustomHttpListener<JSONObject>(baseContext, false, null) {
			@Override
			public void doWork(JSONObject data, String code) {
				// Writes the submitted lists back to the same keys initData reads, so reopening
				// the screen shows the new values.
				PreferencesUtils.putList2(baseContext, "UserServiceType", mlist_SType);
				PreferencesUtils.putList2(baseContext, "UserServiceZone", list_SArea);
				List<ServeZoneBean> list_zone = PreferencesUtils.<ServeZoneBean>getList2(baseContext, "UserServiceZone");
				LgU.d(list_zone.size()+"");
				// Posts "EB_UpDataUserConfig" with value 2 so subscribers can refresh user data.
				EventBus.getDefault().post(new MessageEvent("EB_UpDataUserConfig", 2));
			}

			@Override
			public void onFinally(JSONObject obj, String code, boolean isSucceed) {
				super.onFinally(obj, code, isSucceed);
				// getString throws JSONException when "msg" is absent, and a null obj throws too;
				// the catch keeps that from crashing and then skips the finish call.
				try {
					String str_msg = obj.getString("msg");
					if (!TextUtils.isEmpty(str_msg)) {
						LUtils.showExitToask(baseContext, str_msg);
					}
					if (isSucceed){
						finish();
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}, true, true);
	}


	/**
	 * Rebuilds imagesData1 from selectMedia1 in a new thread; type_img is not read.
	 */
	private void getbaselist(final int type_img) {
		// Copies the list first, so the thread walks a fixed snapshot even if selectMedia1 is
		// replaced or shrunk meanwhile.
		final List<LocalMedia> medias = new ArrayList<>(selectMedia1);
		waitBaseList(baseThread);
		baseThread = new Thread(new Runnable() {
			@Override
			public void run() {
				String str_base;
				// Clears before refilling, so while the thread runs imagesData1 may hold only part
				// of the images.
				imagesData1.clear();
				for (int i = 0; i < medias.size(); i++) {
					// Stored images keep their path; new ones are encoded from their compressed
					// file.
					if (medias.get(i).getImgtype() == 2) {
						imagesData1.add(medias.get(i).getPath());
					} else {
						String path = medias.get(i).getCompressPath();
						Log.d("--lfc", "------------" + i + "------------ \n" + path);
						str_base = "";
						if (!TextUtils.isEmpty(path)) {
							try {
								str_base = LUtils.bitmapToBase64(path);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						// An image with no compressed path, or whose encoding threw, is dropped,
						// so imagesData1 can hold fewer items than selectMedia1.
						if (!TextUtils.isEmpty(str_base)) {
							imagesData1.add(str_base);
						}
					}
				}
			}
		});
		baseThread.start();
	}

	/**
	 * 自定义 dialog
	 */
	public class ServiceTypeDialog extends BottomBaseDialog<ServiceTypeDialog> {

		/**
		 * Bottom sheet listing every option in list_SType as a four-column grid of toggles.
		 */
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

			GridLayoutManager gridLayoutManager1 = new GridLayoutManager(baseContext, 4);
			mRlvDialogst.setLayoutManager(gridLayoutManager1);
			// Binds to list_SType itself, so flag changes by AdapterDialogST show up after
			// notifyDataSetChanged.
			adapterDialogST = new AdapterDialogST(baseContext, R.layout.item_servicetype_dialog, list_SType);
			mRlvDialogst.setAdapter(adapterDialogST);
			return inflate;
		}

		/**
		 * Runs on each show: it resets every flag to match mlist_SType, so toggles left by a
		 * cancelled session are undone.
		 */
		@Override
		public void setUiBeforShow() {
			//按已选的技能恢复弹窗中的勾选状态
			for (int i = 0; i < list_SType.size(); i++) {
				CommonDataM commonDataM = list_SType.get(i);
				boolean isContain = mlist_SType.contains(list_SType.get(i).getName());
				commonDataM.setIsselect(isContain);
			}
			adapterDialogST.notifyDataSetChanged();

			mLayCancleDialogst.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});

			// OK rebuilds mlist_SType from the flagged options in list_SType order, e.g. flags on
			// entries 0 and 2 yield those two names.
			mLayOkDialogst.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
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


	/**
	 * Handles the grid's add cell (type 0) and delete icon (type 1).
	 */
	private GridImageAdapter.onAddPicClickListener onAddPicClickListener1 = new GridImageAdapter.onAddPicClickListener() {
		@Override
		public void onAddPicClick(int type, final int position1) {
			// type区分是哪一项：0，添加图片；1，删除图片
			switch (type) {
				case 0://添加
					themeStyle = ContextCompat.getColor(baseContext, R.color.colorAccent);
					// Opens the picker in multi-select mode with selectMedia1 preselected, so its
					// result holds the whole selection, at most six, not just new images.
					options = new FunctionOptions.Builder()
							.setType(1)// 选择类型
							.setCropMode(0)// 裁剪模式
							.setCompress(true)// 是否压缩
							.setEnablePixelCompress(true)//是否压缩像素
							.setEnableQualityCompress(true)//是否压缩质量
							.setMaxSelectNum(maxSelectNum)// 可选择图片的数量
							.setSelectMode(1)// 多选 or 单选
							.setShowCamera(true)// 是否显示拍照按钮
							.setEnablePreview(true)// 是否打开预览选项
							.setEnableCrop(false)// 是否打开剪切选项
							.setPreviewVideo(false)// 是否预览视频
							.setCheckedBoxDrawable(0)
							.setRecordVideoDefinition(1)//视频清晰度
							.setRecordVideoSecond(60)//视频录制秒数
							.setGif(false)// 是否显示gif图片
							.setMaxB(665600)//压缩最大值
							.setPreviewColor(ContextCompat.getColor(baseContext, R.color.colorAccent))// 预览字体颜色
							.setCompleteColor(ContextCompat.getColor(baseContext, R.color.colorAccent))// 已完成字体颜色
							.setPreviewBottomBgColor(previewBottomBgColor)// 预览界面底部背景色
							.setBottomBgColor(bottomBgColor)// 选择图片页面底部背景色
							.setGrade(3)// 压缩档次
							.setCheckNumMode(true)// 是否显示数字对号
							.setCompressQuality(100)// 图片压缩质量
							.setImageSpanCount(4)// 每行显示个数
							.setSelectMedia(selectMedia1)// 已选中的图片
							.setCompressFlag(compressFlag)// 压缩方式
							.setThemeStyle(themeStyle)// 设置主题样式
							.create();
					// The picker opens only after CAMERA and WRITE_EXTERNAL_STORAGE are granted
					// through checkPermission.
					checkPermission(new PermissionActivity.CheckPermListener() {
						@Override
						public void superPermission() {
							// 进入相册
							PictureConfig.getPictureConfig().init(options).openPhoto(baseContext, resultCallback);
						}
					}, R.string.camera, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
					break;

				case 1://删除
					// Removes by index and animates only that cell, then rebuilds imagesData1 so
					// the deleted image is not submitted.
					selectMedia1.remove(position1);
					adapter1.notifyItemRemoved(position1);
					getbaselist(1);
					break;


			}
		}
	};
	/**
	 * Takes the picker's list as the new selection, then regenerates imagesData1 and redraws the
	 * grid.
	 */
	private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
		@Override
		public void onSelectSuccess(List<LocalMedia> resultList) {
			// Replaces the field with the returned list, so later deletes modify the picker's list
			// object.
			selectMedia1 = resultList;
			Log.i("callBack_result", selectMedia1.size() + "");

			// Reads the first item, so this expects a non-empty result; the branch only picks a
			// path and label for logging.
			LocalMedia media = resultList.get(0);
			//根据第一张图片判断其处理状态
			String str_type = "";
			if (media.isCut() && !media.isCompressed()) {
				// 裁剪过
				String path = media.getCutPath();
				str_type = "裁剪过";
			} else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
				// 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
				String path = media.getCompressPath();
				str_type = "压缩过";
				LgU.d("--lfc", path);
			} else {
				// 原图地址
				String path = media.getPath();
				str_type = "原图地址";
			}
			Log.d("--lfc", str_type);

			// Runs before the grid refresh; the thread works on a copy of the new list.
			getbaselist(img_type);
			if (selectMedia1 != null) {
				adapter1.setList(selectMedia1);
				adapter1.notifyDataSetChanged();
			}

		}
	};

	//自定义Adapter
	private class AdapterDialogST extends CommonAdapter<CommonDataM> {
		public AdapterDialogST(Context context, int layoutId, List<CommonDataM> list_data) {
			super(context, layoutId, list_data);
		}


		/**
		 * Sizes each option to a quarter of the screen width after 50dp of margins, with height at
		 * 0.42 of the width.
		 */
		@Override
		protected void convert(final ViewHolder holder, final CommonDataM item, final int position) {
			TextView tv_item = holder.getView(R.id.tv_item_carinfo_dialog);
			tv_item.setText(item.getName());

			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_item.getLayoutParams();
			int allwidth = LUtils.getPhoneWidth(baseContext);
			// Example: 1080px wide with 20dp=60px and 30dp=90px gives (1080-150)/4 = 232px width
			// and 97px height.
			int singlewidth = (allwidth - LUtils.dp2px(baseContext, 20) - LUtils.dp2px(baseContext, 30)) / 4;
			lp.width = singlewidth;
			lp.height = (int) (singlewidth * 0.42);
			tv_item.setLayoutParams(lp);

			// The selected state drives the item's look, taken from the option's flag.
			tv_item.setSelected(item.isselect());
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicking flips the flag on the list_SType entry at this position;
					// mlist_SType changes only when OK is pressed.
					if (item.isselect()) {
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
					// Redraws through the dialog's adapter so every item reflects the new flags.
					if (serviceTypeDialog != null && serviceTypeDialog.adapterDialogST != null) {
						serviceTypeDialog.adapterDialogST.notifyDataSetChanged();
					}

				}
			});
		}
	}

	//自定义Adapter
	private class AdapterTS extends CommonAdapter<String> {
		/**
		 * Holds the same list passed to the constructor, so edits to mlist_SType or mlist_SArea
		 * show after notifyDataSetChanged.
		 */
		private List<String> list_data = new ArrayList<>();
		private int style = 1;//1，类型；2，区域

		public void setList_data(List<String> list_data) {
			this.list_data = list_data;
		}

		/**
		 * style 1 is skills, 2 is areas; any other value also takes the area branch on delete.
		 */
		public AdapterTS(Context context, int layoutId, List<String> list_data, int style) {
			super(context, layoutId, list_data);
			this.list_data = list_data;
			this.style = style;
		}

		@Override
		protected void convert(final ViewHolder holder, final String poiItem, final int position) {
			TextView tv_item = holder.getView(R.id.tv_note_itemc);
			tv_item.setText(poiItem);

			//控制padding的值
			if (poiItem.length() < 4) {
				// Short labels under four characters get 20dp side padding, longer ones 13dp, so
				// short chips don't look cramped.
				tv_item.setPadding(LUtils.dp2px(baseContext, 20), LUtils.dp2px(baseContext, 5),
						LUtils.dp2px(baseContext, 20), LUtils.dp2px(baseContext, 5));
			} else {
				tv_item.setPadding(LUtils.dp2px(baseContext, 13), LUtils.dp2px(baseContext, 5),
						LUtils.dp2px(baseContext, 13), LUtils.dp2px(baseContext, 5));
			}

			//删除按钮的逻辑
			holder.getView(R.id.ll_del_itemc).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Skills remove by text, which removes the first matching name; names here are
					// unique because they come from flags.
					if (style == 1) {
						mlist_SType.remove(poiItem);
						adapter_Type.notifyDataSetChanged();
					} else {
						// Removes the text by value and the bean by position, which relies on both
						// lists holding each area at the same index.
						mlist_SArea.remove(poiItem);
						list_SArea.remove(position);
						adapter_Area.notifyDataSetChanged();
					}
				}
			});

			// An empty listener so tapping the chip body does nothing; only the delete icon acts.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}
	}
}
