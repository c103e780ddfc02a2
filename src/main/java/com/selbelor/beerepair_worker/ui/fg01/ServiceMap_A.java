/*
 * Shows a service address on an AMap 2D map next to the device's current position, along with the
 * distance between the two. onCreate reads the target coordinates from the intent and replaces the
 * default point only when both are nonzero. initView places the service marker and centres the
 * camera on it. Once the permission check passes, initLocation creates the map view and starts a
 * single location request. Each successful fix in onLocationChanged stores the device coordinates,
 * refreshes the distance label and, on the first fix only, adds a device marker; the lifecycle
 * overrides forward to the map view and the location client.
 */
package com.selbelor.beerepair_worker.ui.fg01;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseActivity;
import com.selbelor.beerepair_worker.share.Const;
import com.selbelor.beerepair_worker.utils.LUtils;
import com.selbelor.beerepair_worker.utils.LgU;

import hei.permission.PermissionActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Registers itself as the map's location source, as the location client's result listener and as
 * the map click handler, so the AMap calls all arrive on this activity.
 */
public class ServiceMap_A extends BaseActivity   implements LocationSource,
        AMapLocationListener,AMap.OnMapClickListener {
    @BindView(R.id.map_sm)      MapView mapOd;
    @BindView(R.id.img_location)     ImageView imgLocation;
    @BindView(R.id.tv_distance_od)        TextView tvDistanceOd;

    public AMap aMap;
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption = null;
    //定位变化监听
    private OnLocationChangedListener mListener = null;
    /**
     * Cleared after the first successful fix, so the device marker and the address log line happen
     * once per activity instance.
     */
    private boolean isFirstLoc = true;
    boolean isrunAnima = false;


    /**
     * Default service point, used whenever the intent does not supply both a nonzero latitude and
     * a nonzero longitude.
     */
    private LatLonPoint lp = new LatLonPoint(31.239258,121.499665);//服务地址

    /**
     * Last known device position. It starts equal to the default service point, so the locate
     * button centres there until a fix arrives.
     */
    private double location_Dlat = 31.239258;
    private double location_Dlng = 121.499665;

    /**
     * Target coordinates from the intent, where 0 means the extra was missing; clat and clng hold
     * the device fix used for the distance.
     */
    private double dlat = 0;
    private double dlng = 0;
    private double clat = 0;
    private double clng = 0;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_map);
        ButterKnife.bind(this);
        Intent intent = getIntent();

        if(intent != null){
            // Bundle.getDouble returns 0 for an absent key, which the check below treats as no
            // value.
            dlat = intent.getExtras().getDouble("LatData");
            dlng = intent.getExtras().getDouble("LngData");
            // Both values must be nonzero: a latitude of 31.2 with a longitude of 0 keeps the
            // default point.
            if(dlat !=0 && dlng !=0){
                lp = new LatLonPoint(dlat, dlng);
            }

        }
        // initLocation runs from the permission callback and receives the captured
        // savedInstanceState; initView is called right after the check request.
        checkPermission(new PermissionActivity.CheckPermListener() {
            @Override
            public void superPermission() {
                initLocation(savedInstanceState);
            }
        }, R.string.gdmap, Const.needPermissions);
        initView();
    }

    private  void initView() {
        init_title("服务地址");
        setlatlng();
    }



    /**
     * 设置服务地址坐标
     */
    private void setlatlng() {
        if (mapOd != null) {
            // Reuses the map instance if initLocation already fetched it.
            if (aMap == null) aMap = mapOd.getMap();
            Bitmap bMap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_location);
            drawMarkerOnMap(new LatLng(lp.getLatitude(),lp.getLongitude()), bMap,"");
            // Zooms to level 14 first, then centres on the service point while keeping that zoom.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lp.getLatitude(),lp.getLongitude())));
            aMap.setOnMapClickListener(this);

        }

    }


    private void initLocation(Bundle savedInstanceState) {
        //创建地图
        mapOd.onCreate(savedInstanceState);
        // The client null check stops a repeated call from creating a second location client or
        // redoing the map setup.
        if (mLocationClient == null) {
            aMap = mapOd.getMap();


            UiSettings settings = aMap.getUiSettings();
            // The map calls activate and deactivate on this activity, which only store or clear
            // the listener it hands over.
            aMap.setLocationSource(this);
            settings.setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示，非必需设置
            settings.setScaleControlsEnabled(true);
            settings.setZoomControlsEnabled(false);
            settings.setCompassEnabled(true);
            aMap.setMyLocationEnabled(true);
            //自定义系统定位蓝点
            MyLocationStyle myLocationStyle = new MyLocationStyle();

            // 自定义精度范围的圆形边框颜色
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
            // 设置圆形的填充颜色
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));


            //将自定义的 myLocationStyle 对象添加到地图上
            aMap.setMyLocationStyle(myLocationStyle);

            //初始化定位

            mLocationClient = new AMapLocationClient(getApplicationContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(this);
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            // Address lookup fills the country-to-street-number fields that the first successful
            // fix concatenates and logs.
            mLocationOption.setNeedAddress(true);

            //设置为单次定位
            mLocationOption.setOnceLocation(true);
            //设置是否开启WIFI扫描
            mLocationOption.setWifiScan(true);
            //设置是否使用模拟位置，false表示不使用模拟位置
            mLocationOption.setMockEnable(false);

            //设置定位间隔，单位是毫秒
            mLocationOption.setInterval(60000);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();

            // Returning true marks every marker click as handled, so the map's default marker
            // response does not run.
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {



                    return true;
                }
            });


        }

    }


    /***
     * 计算距离
     */
    private void showDistance(){
        // Arguments go longitude before latitude, target first. An empty result hides the label
        // instead of showing a bare prefix.
        String str_result = LUtils.getDistanceString(dlng,dlat,clng,clat);
        if(TextUtils.isEmpty(str_result)){
            tvDistanceOd.setVisibility(View.GONE);
        }else {
            tvDistanceOd.setVisibility(View.VISIBLE);
            tvDistanceOd.setText("距离:"+str_result);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 means a usable fix; any other code is only logged and leaves every
            // stored coordinate unchanged.
            if (aMapLocation.getErrorCode() == 0) {
                  //可在其中解析amapLocation获取相应内容。
                    aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见官方定位类型表
                      // This copy feeds the locate button, while clat and clng below hold the same
                      // values for the distance calculation.
                      location_Dlat = aMapLocation.getLatitude();//获取纬度
                      location_Dlng = aMapLocation.getLongitude();//获取经度
                      aMapLocation.getAccuracy();//获取精度信息
                      SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定位时间
                      Date date = new Date(aMapLocation.getTime());
                      df2.format(date);
                      aMapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                      aMapLocation.getCountry();//国家信息
                      aMapLocation.getProvince();//省信息
                      aMapLocation.getCity();//城市信息
                      aMapLocation.getDistrict();//城区信息
                      aMapLocation.getStreet();//街道信息
                      aMapLocation.getStreetNum();//街道门牌号信息
                      aMapLocation.getCityCode();//城市编码
                      aMapLocation.getAdCode();//地区编码
                      clat = aMapLocation.getLatitude();//获取纬度
                      clng = aMapLocation.getLongitude();//获取经度
                      showDistance();
                    // Only the first successful fix draws the device marker; later fixes update
                    // the distance but add no further markers.
                    if (isFirstLoc) {
                        if (mapOd != null) {
                            Bitmap bMap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.marker_default2d);

                            drawMarkerOnMap(new LatLng(location_Dlat, location_Dlng), bMap,"");
                        }
                        StringBuffer buffer = new StringBuffer();
                        // Joins the address parts with no separators, for example country,
                        // province and city run together as one string in the log.
                        buffer.append(aMapLocation.getCountry() + aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum());
                        LgU.d(buffer.toString());
                        isFirstLoc = false;

                    }


            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());

            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The map's location layer listener is kept here and cleared again in deactivate.
        mListener = listener;

    }
    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both objects may be null when the permission callback never ran, so each is released
        // only if it was created.
        if (mapOd != null) {
            mapOd.onDestroy();
        }

        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity's resume, pause and save-state events forwarded to keep its
        // rendering in step.
        mapOd.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapOd.onPause();

    }


    //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapOd.onSaveInstanceState(outState);
    }


    /**
     * 在地图上添加Marker。
     */
    private Marker drawMarkerOnMap(LatLng point, Bitmap markerIcon,String id ) {
        if (aMap != null && point != null) {
            // An anchor of (0.5, 1) puts the bottom centre of the icon on the coordinate, so a
            // pin's tip marks the spot; both callers pass an empty title.
            return aMap.addMarker(new MarkerOptions().anchor(0.5f, 1)
                    .position(point).title(id)
                    .icon(BitmapDescriptorFactory.fromBitmap(markerIcon)));
        }
        // Returns null when the map is not ready or the point is null; neither caller uses the
        // returned marker.
        return null;
    }


    @Override
    public void onMapClick(LatLng latLng) {


    }


    /**
     * Re-centres on the last device fix, or on the default point before any fix, without changing
     * the zoom.
     */
    @OnClick(R.id.img_location )
    public void onViewClicked() {
        if(aMap == null ){
            return;
        }

        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location_Dlat,location_Dlng)));

    }
}
