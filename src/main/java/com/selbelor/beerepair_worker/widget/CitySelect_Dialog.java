/*
 * Shows a bottom sheet where the user picks a province and then a city from region data read from
 * preferences, and reports the choice through onSelectFinishCallBack. The constructor loads
 * PADDataM. The first ShowCitySelectPopuUtils call creates and shows the dialog through
 * getProvince, and later calls only show it again. One list, list_current, is shared with the grid
 * adapter: each level rebuilds it from list_p or list_c and then calls notifyDataSetChanged.
 * chocieType records which level is on screen, and both the item click handler and the back button
 * branch on it, so it must change together with list_current.
 */
package com.selbelor.beerepair_worker.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.model.CityModelM;
import com.selbelor.beerepair_worker.model.PADDataM;
import com.selbelor.beerepair_worker.utils.LUtils;
import com.selbelor.beerepair_worker.utils.LgU;
import com.selbelor.beerepair_worker.utils.PreferencesUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * function:三级选择dialog
 */
public class CitySelect_Dialog {

    private LinearLayout mLayTotalCityselectDialog;
    private TextView mTvTitleDssq;
    private TextView mTvBackDssq;
    private RecyclerView mRlvCity;
    public Activity baseContext;


    /**
     * getProvince, getCityData and the back button change this value, and the click listener reads
     * it when a cell is tapped.
     */
    private int chocieType = 1; //1表示选省 2表示选市 3表示选县
    private CustomBaseDialog dialog_Trader;
    private onSelectFinishCallBack callBack;

    /**
     * list_p keeps the provinces after getProvince so the back button can rebuild level 1 from it,
     * and its order matches padDataM.getList().
     */
    private List<PADDataM.ListBean> list_p = new ArrayList<>();
    /**
     * list_c is its own ArrayList, so inserting the synthetic 全 entry at index 0 changes only this
     * list and not the city list inside padDataM.
     */
    private List<PADDataM.ListBean.CityBean> list_c = new ArrayList<>();
    private List<PADDataM.ListBean.CityBean.AreaBean> list_d = new ArrayList<>();

    //当前这个列表里面上得数据
    private List<CityModelM> list_current = new ArrayList<>();

    /**
     * Ids are stored as strings made with item.getId() + "". Picking a province clears the city
     * and county values, and picking a city clears the county values.
     */
    private String str_Pid = "";//省id
    private String str_Cid = "";//市id
    private String str_Did = "";//县id

    private String str_Pname = "";//省名
    private String str_Cname = "";//市名
    private String str_Dname = "";//县名
    /**
     * 为1或3时市列表前加入"全省"选项
     */
    private int isshowall = 0;
    /**
     * Id given to the synthetic 全 entry. Clicks compare the chosen id with its string form "-111"
     * to detect that entry.
     */
    private static final int nullid = -111;

    private GridLayoutManager gridLayoutManager;
    private CitySelectAdapter adapter_City;
    /**
     * The region tree is read once in the constructor. getProvince and getCityData dereference it,
     * so it must be non-null by the time the dialog is first shown.
     */
    private PADDataM padDataM;

    /**
     * 生成三级dialog
     *
     * @param baseContext 生成基础activity
     * @param isshowall   为1或3时在市列表前显示"全省"选项
     */
    public CitySelect_Dialog(Activity baseContext, int isshowall) {
        this.isshowall = isshowall;
        this.baseContext = baseContext;
        LUtils.initSSX(baseContext);
        // The stored object is cast directly, so an object of another type stored under
        // "CityAllData" fails here with ClassCastException.
        padDataM = (PADDataM) PreferencesUtils.getObject(baseContext, "CityAllData");
    }

    /***
     * 生成三级dialog弹框
     *
     * @param mContext
     * @param popupWindowCallBack
     */
    public void ShowCitySelectPopuUtils(Activity mContext, onSelectFinishCallBack popupWindowCallBack) {

        // The callback is replaced on every call, so only the most recent caller receives the
        // result.
        callBack = popupWindowCallBack;
        // Only the first call builds the province list. A later show keeps chocieType and
        // list_current as they were left, and a dismiss does not reset them, so a dialog closed
        // after a city click reopens on that province's cities.
        if (dialog_Trader == null) {
            getProvince();
            return;
        }
        dialog_Trader.show();

    }

    /***
     * 获取省列表
     */
    private void getProvince() {
        chocieType = 1;
        if (dialog_Trader == null)
            dialog_Trader = new CustomBaseDialog(baseContext);
        // show() must come before notifyDataSetChanged below, because adapter_City is only
        // assigned in onCreateView, which the dialog runs when it is first shown.
        dialog_Trader.show();
        list_p.clear();
        list_p.addAll(padDataM.getList());
        //把省数据给当前需要显示的list
        list_current.clear();
        // Each province is copied into a CityModelM so that one adapter with one item type can
        // show both provinces and cities.
        for (PADDataM.ListBean listBean : list_p) {
            CityModelM cityModelM = new CityModelM();
            cityModelM.setId(listBean.getId());
            cityModelM.setName(listBean.getName());
            cityModelM.setParent_id(listBean.getParent_id());
            cityModelM.setShort_name(listBean.getShort_name());
            cityModelM.setLevel_type(listBean.getLevel_type());

            cityModelM.setLng(listBean.getLng());
            cityModelM.setLat(listBean.getLat());
            list_current.add(cityModelM);
        }

        adapter_City.notifyDataSetChanged();

    }

    /***
     * 获取市列表
     *
     * @param index
     */
    private void getCityData(int index, String parentid) {


        chocieType = 2;
        list_c.clear();
        // index is the tapped grid position. It selects the right province because the province
        // grid is built in the same order as padDataM.getList().
        list_c.addAll(padDataM.getList().get(index).getCity());

        list_current.clear();
        //直辖市以外的省，按需在最前面加入"全省"选项
        if (!str_Pname.contains("北京") && !str_Pname.contains("天津") && !str_Pname.contains("上海") && !str_Pname.contains("重庆"))
            if (isshowall == 1 || isshowall == 3) {
                // Example: with isshowall 1 and province 广东, an entry named 全广东 with id -111 is
                // placed first, ahead of the real cities. For names containing the four
                // municipality names, or for any other isshowall value, no such entry is added.
                PADDataM.ListBean.CityBean cityBean = new PADDataM.ListBean.CityBean();
                cityBean.setId(nullid);
                cityBean.setName("全" + str_Pname);
                cityBean.setParent_id(parentid);
                cityBean.setShort_name("全" + str_Pname);
                cityBean.setLevel_type(2);
                cityBean.setLat("");
                cityBean.setLng("");
                list_c.add(0, cityBean);
            }


        //把市数据给当前需要显示的list
        for (PADDataM.ListBean.CityBean cityName : list_c) {
            CityModelM cityModelM = new CityModelM();
            cityModelM.setId(cityName.getId());
            cityModelM.setName(cityName.getName());
            cityModelM.setParent_id(cityName.getParent_id());
            cityModelM.setShort_name(cityName.getShort_name());
            cityModelM.setLevel_type(cityName.getLevel_type());

            cityModelM.setLng(cityName.getLng());
            cityModelM.setLat(cityName.getLat());
            list_current.add(cityModelM);
        }


        // This refreshes the grid because adapter_City holds this same list_current instance.
        adapter_City.notifyDataSetChanged();



    }


    /***
     * 获取县列表
     *
     * @param index
     */
    private void getCountryData(int index, String parentid) {



        chocieType = 3;

        list_d.clear();

    }

    private void initTitleSelect() {

        switch (chocieType) {
            case 1:

                break;
            case 2:

                break;
            case 3:

                break;
        }

    }

    /***
     * 选择完毕的回调接口
     */
    public interface onSelectFinishCallBack {
        /**
         * 生成回调数据
         *
         * @param provice   省
         * @param proviceid 省id
         * @param city      市
         * @param ciytid    市id
         * @param country   县
         * @param countryid 县id
         */
        void doWork(final String provice, final String proviceid, final String city, final String ciytid, final String country, final String countryid);

        void doBack();
    }

    /**
     * Binds each CityModelM to item_city_grid by its short name and attaches a click listener that
     * acts on the level current at the moment of the tap.
     */
    private class CitySelectAdapter extends CommonAdapter<CityModelM>
    {

        public CitySelectAdapter(Context context, int layoutId, List<CityModelM> datas)
        {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final CityModelM item, final int position)
        {
            TextView tv_cityname=holder.getView(R.id.tv_cityname);
            tv_cityname.setText(item.getShort_name());
            // Logs the current selection ids on every bind, which runs again for each cell after
            // every notifyDataSetChanged.
            LgU.d("str_Pid  "+str_Pid+"  str_Cid  "+str_Cid+"  str_Did  "+str_Did);
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    // item and position are captured at bind time. notifyDataSetChanged rebinds
                    // every cell, so they match the rebuilt list after each level change.
                    switch (chocieType) {
                        case 1:
                            //省
                            str_Pid = item.getId() + "";
                            str_Pname = item.getShort_name();
                            str_Cid = "";
                            str_Cname = "";
                            str_Did = "";
                            str_Dname = "";

                            mTvTitleDssq.setText(str_Pname);
                            // position also serves as the index into padDataM.getList(), because
                            // level 1 lists the provinces in that order.
                            getCityData(position, str_Pid);
                            mTvBackDssq.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            //市
                            str_Cid = item.getId() + "";
                            str_Cname = item.getShort_name();
                            str_Did = "";
                            str_Dname = "";

                            mTvTitleDssq.setText(str_Pname + " " + str_Cname);

                            //如果点击了市级别的全省选项，直接回调
                            if (!TextUtils.isEmpty(str_Cid) && str_Cid.equals(nullid+""))
                            {

                                // This branch handles the synthetic entry built with id -111 and
                                // reports an empty city id. Example: picking 广东 and then 全广东
                                // passes 广东 with its id, city name 广东 after stripping, and empty
                                // county values.
                                String str_result_Pname = str_Pname;//返回的省
                                String str_result_Cname = str_Cname;//返回的市
                                String str_result_Dname = str_Dname;//返回的县

                                //把带全字去掉
                                if (str_Pname.contains("全"))
                                    str_result_Pname = str_Pname.replace("全", "");

                                // replace removes every 全 in the name, not only the leading one
                                // added for the synthetic entry.
                                if (str_Cname.contains("全"))
                                    str_result_Cname = str_Cname.replace("全", "");

                                if (str_Dname.contains("全"))
                                    str_result_Dname = str_Dname.replace("全", "");

                                // Both city branches dismiss the dialog, so a selection made from
                                // the city grid ends at the city level.
                                callBack.doWork(str_result_Pname, str_Pid, str_result_Cname, "", str_result_Dname, str_Did);
                                dialog_Trader.dismiss();
                                break;

                            } else
                            {


                                String str_result_Pname = str_Pname;//返回的省
                                String str_result_Cname = str_Cname;//返回的市
                                String str_result_Dname = str_Dname;//返回的县

                                //把带全字去掉
                                if (str_Pname.contains("全"))
                                    str_result_Pname = str_Pname.replace("全", "");

                                if (str_Cname.contains("全"))
                                    str_result_Cname = str_Cname.replace("全", "");

                                if (str_Dname.contains("全"))
                                    str_result_Dname = str_Dname.replace("全", "");

                                // A real city reports its own id. County name and id are still
                                // empty because the city click cleared them.
                                callBack.doWork(str_result_Pname, str_Pid, str_result_Cname, str_Cid, str_result_Dname, str_Did);
                                dialog_Trader.dismiss();
                                break;
                            }

                        case 3:
                            //县
                            str_Did = item.getId() + "";
                            str_Dname = item.getShort_name();
                            // An id of -111 is reported as an empty county id, the same way the
                            // city branch treats the synthetic entry.
                            if (!TextUtils.isEmpty(str_Did) && str_Did.equals(nullid+""))
                                str_Did = "";

                            String str_result_Pname = str_Pname;//返回的省
                            String str_result_Cname = str_Cname;//返回的市
                            String str_result_Dname = str_Dname;//返回的县

                            //把带全字去掉
                            if (str_Pname.contains("全"))
                                str_result_Pname = str_Pname.replace("全", "");

                            if (str_Cname.contains("全"))
                                str_result_Cname = str_Cname.replace("全", "");

                            if (str_Dname.contains("全"))
                                str_result_Dname = str_Dname.replace("全", "");

                            callBack.doWork(str_result_Pname, str_Pid, str_result_Cname, str_Cid, str_result_Dname, str_Did);
                            dialog_Trader.dismiss();

                            break;
                    }
                    initTitleSelect();
                }
            });
        }
    }

    /**
     * 底部弹出的选择框
     */
    public class CustomBaseDialog extends BottomBaseDialog<CustomBaseDialog> {

        public CustomBaseDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            // Builds the dialog's view and binds the view fields that the click handlers and the
            // back button use.
            View inflate = View.inflate(mContext, R.layout.dialog_ssq, null);

            mLayTotalCityselectDialog = (LinearLayout) inflate.findViewById(R.id.lay_total_cityselect_dialog);
            mTvTitleDssq = (TextView) inflate.findViewById(R.id.tv_title_dssq);
            mTvBackDssq = (TextView) inflate.findViewById(R.id.tv_back_dssq);
            mRlvCity = (RecyclerView) inflate.findViewById(R.id.rlv_city);

            int height = LUtils.getPhoneHeight(baseContext);
            int width = LUtils.getPhoneWidth(baseContext);
            // The height is two thirds of the screen, with integer division done first: 1920 gives
            // 1920/3*2 = 1280, and 1000 gives 333*2 = 666.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height / 3 * 2);
            mLayTotalCityselectDialog.setLayoutParams(params);

            // Five cells per row.
            gridLayoutManager = new GridLayoutManager(baseContext, 5);
            mRlvCity.setLayoutManager(gridLayoutManager);
            mRlvCity.addItemDecoration(new GridDivider(baseContext,1,baseContext.getResources().getColor(R.color.line)));
            // The adapter wraps list_current itself, so later clear and add calls on that list
            // appear once notifyDataSetChanged runs.
            adapter_City = new CitySelectAdapter(baseContext, R.layout.item_city_grid, list_current);

            mRlvCity.setAdapter(adapter_City);

            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            mTvBackDssq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only level 2 has a back step. It rebuilds the provinces from list_p without
                    // reading padDataM again and hides the button, since level 1 has no earlier
                    // level. The selected ids stay as they were until the next province tap
                    // overwrites them.
                    switch (chocieType) {
                        case 2:
                            //省
                            chocieType -= 1;
                            mTvBackDssq.setVisibility(View.GONE);

                            list_current.clear();
                            //把省数据给当前需要显示的list
                            for (PADDataM.ListBean listBean : list_p) {
                                CityModelM cityModelM = new CityModelM();
                                cityModelM.setId(listBean.getId());
                                cityModelM.setName(listBean.getName());
                                cityModelM.setParent_id(listBean.getParent_id());
                                cityModelM.setShort_name(listBean.getShort_name());
                                cityModelM.setLevel_type(listBean.getLevel_type());

                                cityModelM.setLng(listBean.getLng());
                                cityModelM.setLat(listBean.getLat());
                                list_current.add(cityModelM);
                            }

                            adapter_City.notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }

                }
            });

        }
    }
}
