/*
 * Shows the device position on a map and the nearby records of one of two kinds, as numbered
 * markers or as a list, limited to a chosen radius. The first location update for the current kind
 * starts a query through NearByPresenter. Its answer reaches inquireShopData or inquireAssetsData,
 * which give each record its floored distance from formlatLng. The filter methods then copy the
 * records within distances into shopBeansNow or assetsBeansNow, which addInfosOverlay or the list
 * setters draw depending on isMap. The title popups change the radius or the kind, and refresh
 * logs in again before repeating the query.
 */
package com.zennolia.gongniu.ui.nearby;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.base.BaseListEntity;
import com.zennolia.gongniu.base.bean.BaseLoginBean;
import com.zennolia.gongniu.base.model.impl.BaseModel;
import com.zennolia.gongniu.base.presenter.impl.BasePresenter;
import com.zennolia.gongniu.base.view.IBaseLoginView;
import com.zennolia.gongniu.ui.nearby.adapter.NearByAgentAdapter;
import com.zennolia.gongniu.ui.nearby.adapter.NearByShopAdapter;
import com.zennolia.gongniu.ui.nearby.bean.assetsBean;
import com.zennolia.gongniu.ui.nearby.bean.shopBean;
import com.zennolia.gongniu.ui.nearby.listener.MyOrientationListener;
import com.zennolia.gongniu.ui.nearby.model.impl.NearByModel;
import com.zennolia.gongniu.ui.nearby.presenter.impl.NearByPresenter;
import com.zennolia.gongniu.ui.nearby.view.INearByView;
import com.zennolia.gongniu.utils.NearByUtil;
import com.zennolia.gongniu.utils.SpInfo;
import com.zennolia.gongniu.view.NearByPopupwindow;
import com.zennolia.gongniu.view.ProgressDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.kymjs.kjframe.ui.ViewInject;
import org.xutils.common.util.MD5;

public class NearByMapActivity extends BaseActivity implements
        View.OnClickListener, NearByPopupwindow.onItemPopupClick, IBaseLoginView, INearByView {

    @Bind(R.id.near_by_back_iv)
    ImageView nearByBackIv;
    @Bind(R.id.near_by_list_iv)
    ImageView nearByListIv;
    @Bind(R.id.near_by_title_long_tv)
    TextView nearByTitleLongTv;
    @Bind(R.id.near_by_title_long_iv)
    ImageView nearByTitleLongIv;
    @Bind(R.id.near_by_title_long_layout)
    LinearLayout nearByTitleLongLayout;
    @Bind(R.id.near_by_title_lei_tv)
    TextView nearByTitleLeiTv;
    @Bind(R.id.near_by_title_lei_iv)
    ImageView nearByTitleLeiIv;
    @Bind(R.id.near_by_title_lei_layout)
    LinearLayout nearByTitleLeiLayout;
    @Bind(R.id.near_by_map_top_layout)
    RelativeLayout nearByMapTopLayout;
    @Bind(R.id.near_by_top_line)
    View nearByTopLine;
    @Bind(R.id.near_by_location_tv)
    TextView nearByLocationTv;
    @Bind(R.id.near_by_refresh_iv)
    ImageView nearByRefreshIv;
    @Bind(R.id.near_by_number_tv)
    TextView nearByNumberTv;
    /**
     * The map view. Its BaiduMap is fetched once in initView, and its lifecycle is forwarded from
     * onResume, onPause and onDestroy.
     */
    @Bind(R.id.near_by_map)
    MapView nearByMap;
    @Bind(R.id.near_by_list)
    ListView nearByList;
    @Bind(R.id.near_by_custom_name_tv)
    TextView nearByCustomNameTv;
    @Bind(R.id.near_by_custom_long_tv)
    TextView nearByCustomLongTv;
    @Bind(R.id.near_by_detail_layout)
    LinearLayout nearByDetailLayout;
    @Bind(R.id.near_by_route_layout)
    LinearLayout nearByRouteLayout;
    @Bind(R.id.near_by_custom_layout)
    LinearLayout nearByCustomLayout;
    @Bind(R.id.near_by_map_all)
    LinearLayout nearByMapAll;

    // popupwindow
    private NearByPopupwindow popupdis, popupobj;
    /**
     * Records which title popup was opened last: 1 for radius, 2 for kind. changeAnima reads it to
     * turn back the matching arrow; while it is still 0, no arrow turns.
     */
    private int marks;
    /**
     * Static, so the value is shared by every instance of this screen and outlives any one of
     * them. init resets it to true through listtomap each time the screen is created.
     */
    public static boolean isMap = true;
    @Bind(R.id.near_by_long_tv)
    TextView nearByLongTv;
    @Bind(R.id.near_by_object_tv)
    TextView nearByObjectTv;
    @Bind(R.id.near_by_nodata_layout)
    LinearLayout nearByNoData;
    private LocationClient locationClient;
    /**
     * Last heading from the orientation listener. The location callback reuses it so each new
     * position keeps the arrow pointing the same way.
     */
    private float mXDirection;
    /**
     * Latitude, longitude and accuracy from the last location update. Until the first update they
     * keep their default of 0, so an orientation change before then passes 0, 0 as the position.
     */
    private double mCurrentLantitude;
    private double mCurrentLongitude;
    private float mCurrentAccracy;
    /**
     * Set to true in initView and cleared by the first location update. That first update is the
     * only one that writes the address label and moves the camera.
     */
    private boolean firstLocation;
    private BitmapDescriptor mCurrentMarker;
    private BaiduMap baiduMap;
    private MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
    private MyOrientationListener myOrientationListener;
    /**
     * Selects the current kind. "001" works with shopBean records and their dzzb coordinates;
     * "002" works with assetsBean records and their tfzb coordinates. The kind branches below test
     * this value.
     */
    private String objects = "001";
    /**
     * Radius in meters: records whose distance is at most this value pass the filters. The start
     * value matches the 3 km popup entry.
     */
    private double distances = 3000;

    /**
     * Reused for each marker icon while markers are built. bitmapDescriptor1 is the plain icon
     * bitmap, decoded once in initView; bitmapDescriptorSelect1 is the highlighted one, decoded
     * each time it is needed.
     */
    private BitmapDescriptor bitmapDescriptor;
    private BitmapDescriptor bitmapDescriptorSelect;
    private Bitmap bitmapDescriptor1;
    private Bitmap bitmapDescriptorSelect1;
    private NearByShopAdapter shopAdapter;
    private NearByAgentAdapter agentAdapter;

    /**
     * False means the next render highlights record 0 and fills the detail card with it. A marker
     * click sets it to true, so the render draws every marker plain and the click handler adds the
     * highlight itself.
     */
    private boolean isSelect = false;
    public Dialog dialog;
    public BasePresenter basePresenter;
    public NearByPresenter nearByPresenter;
    /**
     * shopBeans and assetsBeans hold every record of the last answer. The Now lists hold only the
     * records within the radius, and list positions and marker numbers index into those.
     */
    private ArrayList<shopBean> shopBeans = new ArrayList<>();
    private ArrayList<assetsBean> assetsBeans = new ArrayList<>();
    private ArrayList<shopBean> shopBeansNow = new ArrayList<>();
    private ArrayList<assetsBean> assetsBeansNow = new ArrayList<>();
    /**
     * The record the detail card shows and the detail button opens. Until a record is selected, it
     * is the empty bean created here.
     */
    shopBean shopBean = new shopBean();
    assetsBean assetsBean = new assetsBean();
    /**
     * Let the location callback start the first query of each kind only once. No shown code sets
     * them back to true.
     */
    boolean isFirstGetShopData = true;
    boolean isFirstGetAssetsData = true;
    /**
     * Device position as of the last location update, and the origin of every distance. It stays
     * null until the first update arrives.
     */
    private LatLng formlatLng;
    /**
     * Coordinate of the most recently handled record, overwritten by the parsing loops, renders
     * and marker clicks. The route button sends whatever it holds at that moment.
     */
    private LatLng tolatLng;
    private String addressNow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_map);
        // The layout must be inflated before ButterKnife binds. init runs last because every step
        // in it uses the bound views.
        ButterKnife.bind(this);
        SDKInitializer.initialize(getApplicationContext());
        init();
    }

    private void init() {
        initView();
        initLister();
        // Starts in map mode, which also resets the static isMap to true.
        listtomap();
    }

    private void initView() {
        // Toggled by showDialog, which this class implements for its view interfaces.
        dialog = ProgressDialogUtils.createLoadingDialog(this, "加载中,请稍后...");
        basePresenter = new BasePresenter(this, new BaseModel());
        nearByPresenter = new NearByPresenter(this, new NearByModel());
        // Popup 1 opens from the radius title and popup 2 from the kind title. onItemPopupClick
        // treats type 1 as a radius choice and any other type as a kind choice.
        popupdis = new NearByPopupwindow(this, 1);
        popupobj = new NearByPopupwindow(this, 2);
        //地图图标
        bitmapDescriptor1 = BitmapFactory.decodeResource(getResources(),
                R.drawable.nearby_positionicon);
        //shopadapter
        shopAdapter = new NearByShopAdapter(this);
        agentAdapter = new NearByAgentAdapter(this);
        // The shop adapter is set first because objects starts as "001". The list setters swap
        // adapters when the kind changes.
        nearByList.setAdapter(shopAdapter);

        //定位
        baiduMap = nearByMap.getMap();
        // Zoom 15 is set before any location arrives, so the later newLatLng animation only pans
        // the camera and keeps this zoom.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
        baiduMap.setMapStatus(msu);
        locationClient = new LocationClient(this);
        firstLocation = true;
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true); //打开GPS
        option.setCoorType("bd09ll"); //设置坐标类型
        // With a 1000 ms span, the listener below keeps receiving positions about once a second
        // while the client runs, not just once.
        option.setScanSpan(1000); //设置扫描间隔 单位是毫秒
        option.setAddrType("all");
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // After onDestroy nulls the map field, late location updates stop here instead of
                // touching a destroyed map.
                if (bdLocation == null || nearByMap == null) {
                    return;
                }
                mCurrentAccracy = bdLocation.getRadius(); //获取定位精度
                mCurrentLantitude = bdLocation.getLatitude();//获取纬度信息
                mCurrentLongitude = bdLocation.getLongitude();//获取经度信息
                addressNow = bdLocation.getAddrStr();
                // Refreshed on every update, so distances computed later use the newest position.
                formlatLng = new LatLng(mCurrentLantitude, mCurrentLongitude);
                // The first update for the current kind starts that kind's query, so distances
                // have an origin. This path uses the binding already stored rather than logging in
                // again.
                if (objects.equals("001")) { //门店
                    if (isFirstGetShopData && formlatLng != null) {
                        isFirstGetShopData = false;
                        ApiGetShopData();
                    }
                } else if (objects.equals("002")) { //营销资产
                    if (isFirstGetAssetsData && formlatLng != null) {
                        isFirstGetAssetsData = false;
                        ApiGetAssetsData();
                    }
                }
                // Places the location dot at the new coordinates, with the latest sensor heading
                // and the accuracy circle.
                MyLocationData data = new MyLocationData.Builder()
                        .accuracy(mCurrentAccracy)
                        .direction(mXDirection)  //方向随着传感器的变化而变化
                        .latitude(mCurrentLantitude)
                        .longitude(mCurrentLongitude)
                        .build();
                baiduMap.setMyLocationData(data);
                //设置自定义图标
                BitmapDescriptor bitmapDescriptor =
                        BitmapDescriptorFactory.fromResource(R.drawable.nearby_personalposition);

                // The true argument enables direction display for the custom icon. The
                // configuration is rebuilt on every update.
                MyLocationConfiguration config = new MyLocationConfiguration(
                        mCurrentMode, true, bitmapDescriptor);
                baiduMap.setMyLocationConfigeration(config);

                //第一次定位
                if (firstLocation) {
                    // On the first update only, the address is put into the near_by_now_location
                    // format and shown. Later updates change addressNow but not the label.
                    addressNow = String.format(getResources().getString(R.string.near_by_now_location), addressNow);
                    nearByLocationTv.setText(addressNow);
                    firstLocation = false;
                    // Centers the camera on the first position. Later updates move the dot but
                    // leave the camera where the user put it.
                    MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
                    baiduMap.animateMapStatus(msu);
                }
            }
        });
    }

    /**
     * Sensor callback that stores the heading and redraws the location dot with the last known
     * coordinates. It is created here, then started in onStart and stopped in onStop.
     */
    private void initOritationListener() {
        myOrientationListener = new MyOrientationListener(getApplicationContext());
        myOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                mXDirection = x;
                MyLocationData data = new MyLocationData.Builder()
                        .accuracy(mCurrentAccracy)
                        .direction(mXDirection)  //方向随着传感器的变化而变化
                        .latitude(mCurrentLantitude)
                        .longitude(mCurrentLongitude)
                        .build();
                baiduMap.setMyLocationData(data);
                //设置自定义图标
                BitmapDescriptor bitmapDescriptor =
                        BitmapDescriptorFactory.fromResource(R.drawable.nearby_personalposition);

                MyLocationConfiguration config = new MyLocationConfiguration(
                        mCurrentMode, true, bitmapDescriptor);
                baiduMap.setMyLocationConfigeration(config);
            }
        });
    }

    /**
     * Wires clicks to onClick and list taps to the detail screens, then creates the orientation
     * listener and the marker click handler. It must run before onStart, which starts
     * myOrientationListener.
     */
    private void initLister() {
        nearByTitleLongLayout.setOnClickListener(this);
        nearByTitleLeiLayout.setOnClickListener(this);
        nearByBackIv.setOnClickListener(this);
        nearByListIv.setOnClickListener(this);
        nearByDetailLayout.setOnClickListener(this);
        nearByRouteLayout.setOnClickListener(this);
        nearByRefreshIv.setOnClickListener(this);
        nearByList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int postions, long loi) {
                // The tapped position indexes the Now list of the current kind, which is the list
                // the setters last put into the adapter.
                switch (objects) {
                    case "001":
                        Intent intent = new Intent(NearByMapActivity.this, NearByShopDetailActivity.class);
                        intent.putExtra("bean", shopBeansNow.get(postions));
                        startActivity(intent);
                        break;
                    case "002":
                        Intent intentAgent = new Intent(NearByMapActivity.this, NearByAssetsDetailActivity.class);
                        intentAgent.putExtra("bean", assetsBeansNow.get(postions));
                        startActivity(intentAgent);
                        break;
                }
            }
        });
        initOritationListener();
        setMarkerClick();
    }

    @Override
    public void onClick(View v) {
        // The x offset centers the popup under the radius title: back icon width plus half the
        // title width. For example, 100 + 200 / 2 = 200 px.
        if (v == nearByTitleLongLayout) {
            if (popupdis.isShowing()) {
                popupdis.dismiss();
            } else {
                marks = 1;
                NearByUtil.startPropertyAnim(nearByTitleLongIv);
                popupdis.showPopupWindow(nearByMapAll, nearByBackIv.getWidth() + nearByTitleLongLayout.getWidth() / 2,
                        nearByMapTopLayout, NearByUtil.getStatusBarHeight(this));
            }
        }
        if (v == nearByTitleLeiLayout) {
            if (popupobj.isShowing()) {
                popupobj.dismiss();
            } else {
                marks = 2;
                NearByUtil.startPropertyAnim(nearByTitleLeiIv);
                // The same centering for the kind title, which sits after the back icon and the
                // radius title. For example, 100 + 200 + 160 / 2 = 380 px.
                popupobj.showPopupWindow(nearByMapAll, nearByBackIv.getWidth() + nearByTitleLongLayout.getWidth() +
                        nearByTitleLeiLayout.getWidth() / 2, nearByMapTopLayout, NearByUtil.getStatusBarHeight(this));
                popupobj.setDataToView();
            }
        }
        if (v == nearByBackIv) {
            finish();
        }
        // Toggles the view. Going to the list fills the adapter for the current kind; going back
        // to the map redraws the markers from the same filtered data.
        if (v == nearByListIv) {
            if (isMap) {
                maptolist();
                if(objects.equals("001")){
                    setShopListParger();
                }else if(objects.equals("002")){
                    setAssetsListParger();
                }
            } else {
                listtomap();
                addInfosOverlay();
            }
        }
        // Opens the record last selected by a render or a marker click.
        if (v == nearByDetailLayout) {
            switch (objects) {
                case "001":
                    Intent intent = new Intent(NearByMapActivity.this, NearByShopDetailActivity.class);
                    intent.putExtra("bean", shopBean);
                    startActivity(intent);
                    break;
                case "002":
                    Intent intentAgent = new Intent(NearByMapActivity.this, NearByAssetsDetailActivity.class);
                    intentAgent.putExtra("bean", assetsBean);
                    startActivity(intentAgent);
                    break;
            }
        }
        // If the package named in the check is installed, hands tolatLng to it as latitude and
        // longitude strings. Otherwise only a toast appears.
        if (v == nearByRouteLayout) { //路线规划
            if(NearByUtil.isInstallByRead("com.baidu.BaiduMap")){
                NearByUtil.startBaiduMap(tolatLng.latitude + "", tolatLng.longitude + "", this);
            }else {
                Toast.makeText(this, R.string.gaodemaptoast, Toast.LENGTH_SHORT).show();
            }
        }
        // Clears all lists and the current adapter, then logs in again. On success,
        // getBaseLoginData stores a fresh binding and queries the current kind.
        if(v == nearByRefreshIv){ //刷新数据
            switch (objects) { //筛选类型
                case "001":
                    shopBeansNow.clear();
                    shopBeans.clear();
                    shopAdapter.clear();
                    ApiGetLoginData();
                    break;
                case "002":
                    assetsBeansNow.clear();
                    assetsBeans.clear();
                    agentAdapter.clear();
                    ApiGetLoginData();
                    break;
            }
        }
    }

    /**
     * Map mode hides the list and the no-data view. maptolist does the reverse and also hides the
     * detail card, which only belongs to the map.
     */
    private void listtomap() {
        nearByListIv.setImageResource(R.drawable.nearby_listlookover);
        nearByList.setVisibility(View.GONE);
        nearByNoData.setVisibility(View.GONE);
        nearByMap.setVisibility(View.VISIBLE);
        isMap = true;
    }

    private void maptolist() {
        nearByListIv.setImageResource(R.drawable.nearby_maplookover);
        nearByCustomLayout.setVisibility(View.GONE);
        nearByMap.setVisibility(View.GONE);
        nearByList.setVisibility(View.VISIBLE);
        isMap = false;
    }

    /**
     * Handles a pick from either popup. The detail card is hidden and isSelect cleared first, so
     * the following render highlights record 0 again.
     */
    @Override
    public void onItemPopupClick(int strRes, int type) {
        nearByCustomLayout.setVisibility(View.GONE);
        isSelect = false;
        if (type == 1) {
            switch (strRes) {
                // Maps the chosen entry to a radius in meters, with the widest entry meaning
                // 10000. An unknown id leaves the radius unchanged.
                case R.string.near_by_1km:
                    distances = 1000;
                    break;
                case R.string.near_by_3km:
                    distances = 3000;
                    break;
                case R.string.near_by_5km:
                    distances = 5000;
                    break;
                case R.string.near_by_maxkm:
                    distances = 10000;
                    break;
            }
            // A radius change only refilters the records already loaded; no request is sent.
            if (objects.equals("001")) { //门店
                filterShopData();
                if (isMap) {
                    addInfosOverlay();
                } else {
                    setShopListParger();
                }
            } else if (objects.equals("002")) { //营销资产
                filterAssetsData();
                if (isMap) {
                    addInfosOverlay();
                } else {
                    setAssetsListParger();
                }
            }
            nearByTitleLongTv.setText(getString(strRes));

            nearByLongTv.setText(getString(strRes));
            popupdis.dismiss();
        } else {
            switch (strRes) {
                // Switching kinds asks the server only when that kind has no records yet. The
                // filter and render then run at once on what is present, possibly showing 0, and
                // run again when the answer arrives.
                case R.string.near_by_md:
                    objects = "001";
                    if (shopBeans == null || shopBeans.size() == 0) {
                        ApiGetLoginData();
                    }
                    filterShopData();
                    if (isMap) {
                        addInfosOverlay();
                    } else {
                        setShopListParger();
                    }


                    break;
                case R.string.near_by_jxs:
                    objects = "002";
                    if (assetsBeans == null || assetsBeans.size() == 0) {
                        ApiGetLoginData();
                    }
                    filterAssetsData();
                    if (isMap) {
                        addInfosOverlay();
                    } else {
                        setAssetsListParger();
                    }

                    break;
            }
            // Both the title and the label beside the count show the chosen kind.
            nearByTitleLeiTv.setText(getString(strRes));

            nearByObjectTv.setText("个" + getString(strRes));
            popupobj.dismiss();
        }

    }

    /**
     * Stops location updates, the location layer and the sensor while the screen is hidden.
     * onStart turns the same three back on.
     */
    @Override
    protected void onStop() {
        baiduMap.setMyLocationEnabled(false);
        locationClient.stop();
        myOrientationListener.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        nearByMap.onDestroy();
        // Nulling the field makes the location callback's guard return early for updates that
        // arrive after destruction.
        nearByMap = null;
    }

    @Override
    protected void onResume() {
        // Forwards resume and pause to the MapView so its rendering follows the activity.
        super.onResume();
        //管理地图生命周期
        nearByMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        nearByMap.onPause();
    }

    @Override
    protected void onStart() {
        baiduMap.setMyLocationEnabled(true);
        // Starts the client only if it is not already running, so returning to the screen does not
        // start it twice.
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
        myOrientationListener.start();
        super.onStart();
    }

    /**
     * 添加覆盖物
     */
    public void addInfosOverlay() {
        // Redraws the markers of the current kind from its Now list after removing every overlay,
        // so markers from earlier renders do not pile up.
        baiduMap.clear();//清除图层,防止数据重叠
        baiduMap.clear();//清除覆盖物,防止数据重叠
        switch (objects) {
            case "001":
                if (shopBeansNow != null && shopBeansNow.size() != 0) {
                    // Runs from the last record down to record 0, numbering each marker i + 1.
                    // Because record 0 comes last, tolatLng ends on the lowest-index record that
                    // has coordinates.
                    for (int i = shopBeansNow.size() - 1; i >= 0; i--) {
                        // Coordinates are stored as "longitude,latitude", so index 1 becomes
                        // latitude and index 0 longitude. For example, "120.50,30.20" gives
                        // LatLng(30.20, 120.50).
                        final shopBean shopbean = shopBeansNow.get(i);
                        // Distance -1 marks a record without coordinates. Such a record gets no
                        // marker, but the others keep their numbers: if index 1 has none, the
                        // markers read 1 and 3.
                        if (shopbean.getDistance() == -1) continue;//无地址坐标
                        //经纬度
                        LatLng latLng = new LatLng(Double.valueOf(shopbean.getDzzb().split(",", -1)[1]),
                                Double.valueOf(shopbean.getDzzb().split(",", -1)[0]));
                        // With nothing selected, record 0 gets the highlighted icon. Every other
                        // marker uses the plain icon with its number drawn on it.
                        if(i==0&&!isSelect){
                            bitmapDescriptorSelect1 = BitmapFactory.decodeResource(getResources(),
                                    R.drawable.nearby_positionicon_selected);
                            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(NearByUtil.createDrawable("" + (i + 1),
                                    bitmapDescriptorSelect1, R.color.near_by_tubiao_text_color_select, this));
                        }else{
                            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(NearByUtil.createDrawable("" + (i + 1),
                                    bitmapDescriptor1, R.color.near_by_tubiao_text_color, this));
                        }
                        final MarkerOptions options = new MarkerOptions()
                                .position(latLng)
                                .icon(bitmapDescriptor)
                                .title("" + (i + 1));
                        // The bundle carries the record and its number so the marker click handler
                        // can rebuild the highlight and the card.
                        Marker marker = (Marker) baiduMap.addOverlay(options);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info", shopbean);
                        bundle.putString("title", "" + (i + 1));
                        marker.setExtraInfo(bundle);
                        tolatLng = latLng;
                        // Record 0 also fills the detail card. getDistance floors meters but
                        // returns a double, so 1234.7 m shows as "1234.0m".
                        if(i==0&&!isSelect){
                            nearByCustomLayout.setVisibility(View.VISIBLE);
                            nearByCustomNameTv.setText(shopbean.getName()==null?"":(i + 1) + "." + shopbean.getName());
                            String mStr = String.format(getResources().getString(R.string.near_by_now_distance), getDistance(tolatLng, formlatLng) + "m");
                            nearByCustomLongTv.setText(mStr);
                            shopBean = shopbean;
                        }
                    }
                }
                break;
            case "002":
                // The same steps for the assets kind, reading tfzb instead of dzzb.
                if (assetsBeansNow != null && assetsBeansNow.size() != 0) {
                    for (int i = assetsBeansNow.size() - 1; i >= 0; i--) {
                        final assetsBean assetsbean = assetsBeansNow.get(i);
                        if (assetsbean.getDistance() == -1) continue;//无投放坐标
                        //经纬度
                        LatLng latLng = new LatLng(Double.valueOf(assetsbean.getTfzb().split(",", -1)[1]),
                                Double.valueOf(assetsbean.getTfzb().split(",", -1)[0]));
                        if(i==0&&!isSelect){
                            bitmapDescriptorSelect1 = BitmapFactory.decodeResource(getResources(),
                                    R.drawable.nearby_positionicon_selected);
                            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(NearByUtil.createDrawable("" + (i + 1),
                                    bitmapDescriptorSelect1, R.color.near_by_tubiao_text_color_select, this));
                        }else{
                            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(NearByUtil.createDrawable("" + (i + 1),
                                    bitmapDescriptor1, R.color.near_by_tubiao_text_color, this));
                        }
                        final MarkerOptions options = new MarkerOptions()
                                .position(latLng)
                                .icon(bitmapDescriptor)
                                .title("" + (i + 1));
                        Marker marker = (Marker) baiduMap.addOverlay(options);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info", assetsbean);
                        bundle.putString("title", "" + (i + 1));
                        marker.setExtraInfo(bundle);
                        tolatLng = latLng;
                        if(i==0&&!isSelect){
                            nearByCustomLayout.setVisibility(View.VISIBLE);
                            nearByCustomNameTv.setText(assetsbean.getName() == null ? "" : (i + 1) + "." + assetsbean.getName());
                            String mStr = String.format(getResources().getString(R.string.near_by_now_distance), getDistance(tolatLng, formlatLng) + "m");
                            nearByCustomLongTv.setText(mStr);
                            assetsBean = assetsbean;
                        }
                    }
                }
                break;
        }

    }

    /**
     * On a marker click, isSelect is set and all markers are redrawn plain. A highlighted marker
     * with the clicked number is then added at the same spot, and the card shows that record.
     */
    private void setMarkerClick() {
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                isSelect = true;
                addInfosOverlay();
                final String title = marker.getExtraInfo().getString("title");
                switch (objects) {
                    case "001":
                        // The record comes from the bundle set in addInfosOverlay. Its coordinate
                        // is parsed again from dzzb in longitude,latitude order.
                        final shopBean shopbean = (shopBean) (marker.getExtraInfo().get("info"));
                        final LatLng latLng = new LatLng(Double.valueOf(shopbean.getDzzb().split(",", -1)[1]),
                                Double.valueOf(shopbean.getDzzb().split(",", -1)[0]));
                        bitmapDescriptorSelect1 = BitmapFactory.decodeResource(getResources(),
                                R.drawable.nearby_positionicon_selected);
                        bitmapDescriptorSelect = BitmapDescriptorFactory.fromBitmap(NearByUtil.createDrawable(title,
                                bitmapDescriptorSelect1, R.color.near_by_tubiao_text_color_select, NearByMapActivity.this));
                        final MarkerOptions options = new MarkerOptions()
                                .position(latLng)
                                .icon(bitmapDescriptorSelect)
                                .title(title);
                        baiduMap.addOverlay(options);
                        Marker marker1 = (Marker) baiduMap.addOverlay(options);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info", shopbean);
                        bundle.putString("title", title);
                        // The new marker gets the same bundle, so clicking the highlighted marker
                        // runs this handler again with the same record.
                        marker1.setExtraInfo(bundle);
                        // tolatLng now points at the clicked record, which the route button uses.
                        tolatLng = latLng;
                        nearByCustomLayout.setVisibility(View.VISIBLE);
                        nearByCustomNameTv.setText(shopbean.getName() != null ? title + "." + shopbean.getName() : "");
                        String mStr = String.format(getResources().getString(R.string.near_by_now_distance), getDistance(tolatLng, formlatLng) + "m");
                        nearByCustomLongTv.setText(mStr);
                        shopBean = shopbean;
                        break;
                    case "002":
                        final assetsBean assetsbean = (assetsBean) (marker.getExtraInfo().get("info"));
                        final LatLng latLng1 = new LatLng(Double.valueOf(assetsbean.getTfzb().split(",", -1)[1]),
                                Double.valueOf(assetsbean.getTfzb().split(",", -1)[0]));
                        bitmapDescriptorSelect1 = BitmapFactory.decodeResource(getResources(),
                                R.drawable.nearby_positionicon_selected);
                        bitmapDescriptorSelect = BitmapDescriptorFactory.fromBitmap(NearByUtil.createDrawable(title,
                                bitmapDescriptorSelect1, R.color.near_by_tubiao_text_color_select, NearByMapActivity.this));
                        final MarkerOptions options1 = new MarkerOptions()
                                .position(latLng1)
                                .icon(bitmapDescriptorSelect)
                                .title(title);
                        baiduMap.addOverlay(options1);
                        Marker marker2 = (Marker) baiduMap.addOverlay(options1);
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("info", assetsbean);
                        bundle1.putString("title", title);
                        marker2.setExtraInfo(bundle1);
                        tolatLng = latLng1;
                        nearByCustomLayout.setVisibility(View.VISIBLE);
                        nearByCustomNameTv.setText(assetsbean.getName() != null ? title + "." + assetsbean.getName() : "");
                        String mStr1 = String.format(getResources().getString(R.string.near_by_now_distance), getDistance(tolatLng, formlatLng) + "m");
                        nearByCustomLongTv.setText(mStr1);
                        assetsBean = assetsbean;
                        break;
                }
                return true;
            }
        });
    }

    /**
     * 计算两点之间距离
     */
    private double getDistance(LatLng start, LatLng end) {
        // Straight-line distance in meters from the map SDK, floored. For example, 2999.6 becomes
        // 2999.0, which passes the 3000 m filter.
        return Math.floor(DistanceUtil.getDistance(start, end) );
    }

    //动画反转
    public void changeAnima() {
        // Turns back the arrow of the popup opened last. While marks is still 0, it does nothing.
        if (marks == 1) {
            NearByUtil.startPropertyAnim2(nearByTitleLongIv);
        } else if (marks == 2) {
            NearByUtil.startPropertyAnim2(nearByTitleLeiIv);
        }
    }

    /**
     * Logs in with the stored user name and the MD5 hash of the stored password, sending isMD5 as
     * "true" next to the hash. The answer reaches getBaseLoginData.
     */
    private void ApiGetLoginData() {
        Map<String, String> map = new HashMap<>();
        map.put("serviceName", "clogin");
        map.put("userName", SpInfo.getSp(this).getString("un", ""));
        map.put("password", MD5.md5(SpInfo.getSp(this).getString("pw", "")));
        map.put("isMD5", "true");
        basePresenter.getBaseLoginData(map);
    }

    /**
     * Asks for shop records with one query expression built from the id returned by
     * SpInfo.getJxsId, plus fixed conditions that include dzzb being present. The answer reaches
     * inquireShopData.
     */
    private void ApiGetShopData() {
        Map<String, String> map = new HashMap<>();
        map.put("serviceName", "cqlQuery");
        map.put("objectApiName", "mendian");
        map.put("binding", SpInfo.getBinding(this));
        map.put("expressions", "select * from mendian where dyjxs='" + SpInfo.getJxsId(this) + "' and zt='正常' and dzzb is not null and is_deleted <> '1' ");
        nearByPresenter.inquireShopData(map);
    }

    /**
     * The same request for assets, but using the cquery service and a bare condition instead of a
     * full select. The answer reaches inquireAssetsData.
     */
    private void ApiGetAssetsData() {
        Map<String, String> map = new HashMap<>();
        map.put("serviceName", "cquery");
        map.put("objectApiName", "yxzc");//营销资产
        map.put("binding", SpInfo.getBinding(this));
        map.put("expressions", "ssjxs='" + SpInfo.getJxsId(this) + "' and zt='正常' and tfzb is not null and is_deleted<>'1'");
        nearByPresenter.inquireAssetsData(map);
    }

    /**
     * Shows the filtered shop list, or the no-data view when it is empty. Both adapters are
     * cleared before the shop adapter is attached, so rows of the other kind cannot remain.
     */
    private void setShopListParger() {
        if (shopBeansNow == null || shopBeansNow.size() == 0) {
            nolist();
        } else {
            nearByList.setVisibility(View.VISIBLE);
            nearByNoData.setVisibility(View.GONE);
            shopAdapter.clear();
            agentAdapter.clear();
            nearByList.setAdapter(shopAdapter);
            shopAdapter.addData(shopBeansNow);
        }
    }

    private void setAssetsListParger() {
        if (assetsBeansNow == null || assetsBeansNow.size() == 0) {
            nolist();
        } else {
            nearByList.setVisibility(View.VISIBLE);
            nearByNoData.setVisibility(View.GONE);
            shopAdapter.clear();
            agentAdapter.clear();
            nearByList.setAdapter(agentAdapter);
            agentAdapter.addData(assetsBeansNow);
        }
    }

    /**
     * Empty state: hides the list, shows the no-data view and forces the count to 0.
     */
    private void nolist() {
        nearByList.setVisibility(View.GONE);
        nearByNoData.setVisibility(View.VISIBLE);
        nearByNumberTv.setText("0");
    }

    /**
     * Shows or hides the loading dialog built in initView.
     */
    @Override
    public void showDialog(boolean isShow) {
        if (isShow) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Only a successful login does anything. It saves the returned binding with commit, which
     * writes at once, then queries the current kind. A failed or null answer leaves the screen as
     * it is.
     */
    @Override
    public void getBaseLoginData(BaseLoginBean bean) {
        if (bean != null && bean.isResult()) {
            SharedPreferences.Editor editor = SpInfo.getEditor(this);
            editor.putString("binding", bean.getBinding());
            editor.commit();
            if (objects.equals("001")) { //门店
                ApiGetShopData();
            } else if (objects.equals("002")) { //营销资产
                ApiGetAssetsData();
            }
        }
    }

    /**
     * Rebuilds shopBeans from a query answer. Each record with dzzb gets its distance from
     * formlatLng, and one without gets -1. The data is then filtered and drawn in the current
     * mode, so a null or empty answer clears the screen.
     */
    @Override
    public void inquireShopData(BaseListEntity<shopBean> bean) {
        shopBeans.clear();
        if (bean != null) {
            if (bean.getData().size() > 0) {
                for (int i = 0; i < bean.getData().size(); i++) {
                    if (bean.getData().get(i).getDzzb() != null && bean.getData().get(i).getDzzb().length() > 0) {
                        double dl = Double.valueOf(bean.getData().get(i).getDzzb().split(",", -1)[0]);
                        double db = Double.valueOf(bean.getData().get(i).getDzzb().split(",", -1)[1]);
                        // tolatLng is overwritten for each record, so after the loop it holds the
                        // last parsed coordinate.
                        tolatLng = new LatLng(db, dl);
                        shopBean beans = bean.getData().get(i);
                        beans.setDistance(getDistance(tolatLng, formlatLng));
                        shopBeans.add(beans);
                    } else {
                        shopBean beans = bean.getData().get(i);
                        beans.setDistance(-1);
                        shopBeans.add(beans);
                    }
                }
            } else {
                // An empty answer only shows a toast. The filter below still runs and sets the
                // count to 0.
                ViewInject.toast("没有门店数据");
            }
        }
        filterShopData();
        if (!isMap) {
            setShopListParger();
        } else {
            addInfosOverlay();
        }
    }

    @Override
    public void inquireAssetsData(BaseListEntity<assetsBean> bean) {
        assetsBeans.clear();
        if (bean != null) {
            if (bean.getData().size() > 0) {
                for (int i = 0; i < bean.getData().size(); i++) {
                    if (bean.getData().get(i).getTfzb() != null && bean.getData().get(i).getTfzb().length() > 0) {
                        double dl = Double.valueOf(bean.getData().get(i).getTfzb().split(",", -1)[0]);
                        double db = Double.valueOf(bean.getData().get(i).getTfzb().split(",", -1)[1]);
                        tolatLng = new LatLng(db, dl);
                        assetsBean beans = bean.getData().get(i);
                        beans.setDistance(getDistance(tolatLng, formlatLng));
                        assetsBeans.add(beans);
                    } else {
                        assetsBean beans = bean.getData().get(i);
                        beans.setDistance(-1);
                        assetsBeans.add(beans);
                    }
                }
            } else {
                ViewInject.toast("没有营销资产数据");
            }
        }
        filterAssetsData();
        if (!isMap) {
            setAssetsListParger();
        } else {
            addInfosOverlay();
        }
    }

    /**
     * Builds a new shopBeansNow with every record at or under the radius, then shows its size.
     * Records without coordinates carry -1, which passes any radius: with 5 records in range and 1
     * without coordinates, the count reads 6 but only 5 markers appear.
     */
    private void filterShopData() {
        shopBeansNow = new ArrayList<>();
        for (int i = 0; i < shopBeans.size(); i++) {
            if (shopBeans.get(i).getDistance() <= distances) {
                shopBeansNow.add(shopBeans.get(i));
            }
        }
        if (shopBeansNow != null) {
            nearByNumberTv.setText(shopBeansNow.size() + "");
        } else {
            nearByNumberTv.setText("0");
        }
    }

    /**
     * The same filter for assets records, with the same -1 rule for records that lack tfzb.
     */
    private void filterAssetsData() {
        assetsBeansNow = new ArrayList<>();
        for (int i = 0; i < assetsBeans.size(); i++) {
            if (assetsBeans.get(i).getDistance() <= distances) {
                assetsBeansNow.add(assetsBeans.get(i));
            }
        }
        if (assetsBeansNow != null) {
            nearByNumberTv.setText(assetsBeansNow.size() + "");
        } else {
            nearByNumberTv.setText("0");
        }
    }
}
