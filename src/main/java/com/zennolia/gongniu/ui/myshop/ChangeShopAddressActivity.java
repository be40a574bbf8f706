/*
 * Takes the device's current location from LocalUtil, shows it on a Baidu map and saves it as the
 * new address of the store whose "id" and "name" come in the Intent. The location callback in
 * initView fills the coordinate, address and province/city/district fields. Pressing save opens a
 * SaveDia confirmation, whose callback calls save() to post those fields as an "update" on
 * "mendian". On success it posts EventBean("shop") and closes. The lifecycle overrides pass
 * onResume, onPause and onDestroy on to the MapView.
 */
package com.zennolia.gongniu.ui.myshop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.EventBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.utils.LocalUtil;
import com.zennolia.gongniu.utils.LogUtils;
import com.zennolia.gongniu.view.SaveDia;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 门店地址变更
 */
@ContentView(R.layout.activity_change_shop_address)
public class ChangeShopAddressActivity extends BaseActivity {
    /**
     * Obtained from mapView in initView. The location callback uses it later to draw the position
     * and move the camera.
     */
    BaiduMap baiduMap;
    @ViewInject(R.id.mapView)
    MapView mapView;
    @ViewInject(R.id.tv_shop_name)
    TextView tv_shop_name;
    @ViewInject(R.id.tv_zb)
    TextView tv_zb;
    @ViewInject(R.id.tv_address)
    TextView tv_address;
    /**
     * save() sends these values exactly as the location callback left them, so they stay null
     * until the first fix arrives.
     */
    String jw, address,name,id;
    String proId,cityId,quId;
    String proName,cityName,quName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        name = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");
        tv_shop_name.setText(name);
        baiduMap = mapView.getMap();
        // The my-location layer must be enabled for the setMyLocationData call in the callback to
        // draw the position marker.
        baiduMap.setMyLocationEnabled(true);
        LocalUtil localUtil = new LocalUtil();
        localUtil.getLoc(this, new LocalUtil.Res() {
            @Override
            public void getLoc(BDLocation location) {
                //封装地图定位相关信息
                MyLocationData.Builder builder = new MyLocationData.Builder();
                builder.latitude(location.getLatitude());
                builder.longitude(location.getLongitude());
                //根据地图定位相关信息创建MyLocationData对象
                MyLocationData myLocationData = builder.build();
                //传给百度地图
                baiduMap.setMyLocationData(myLocationData);
                //定位图标到定位点
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(),location.getLongitude()));
                // Animates the camera to the fix instead of jumping, keeping the current zoom
                // level.
                baiduMap.animateMapStatus(update);
                //获取经纬度和地址
                jw=location.getLongitude()+","+location.getLatitude();
                // The province, city, district, street and location description are joined with no
                // separators. A null part appears as the text "null" through Java string
                // concatenation.
                address=location.getProvince()+location.getCity()+location.getDistrict()+location.getStreet()+location.getLocationDescribe();
                tv_zb.setText("经度："+location.getLongitude()+", 纬度："+location.getLatitude());
                tv_address.setText(location.getProvince()+location.getCity()+location.getDistrict()+location.getStreet()+location.getLocationDescribe());
                LogUtils.d("--",location.getStreet()+location.getDistrict()+location.getCity());
                // These three pieces are stored separately so save() can send them as the sf, cs
                // and xq keys next to the full address.
                proName=location.getProvince();
                cityName=location.getCity();
                quName=location.getDistrict();

            }
        });
    }

    @Event({R.id.back,R.id.save})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // The save only runs after the user confirms in the SaveDia, whose callback calls
            // save().
            case R.id.save:
                SaveDia.show(this, new SaveDia.Res() {
                    @Override
                    public void res() {
                        save();
                    }
                });
                break;
        }
    }

    /**
     * 保存
     */
    private void save() {
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("dzzb", jw);
        map.put("mddz", address);
        map.put("id", id);
        map.put("sf", proName);
        map.put("cs", cityName);
        map.put("xq", quName);
        // The single map is wrapped in brackets, so the request body is a JSON array holding one
        // object.
        String data = "[" + gson.toJson(map) + "]";
        LogUtils.d("data", data);
        XutilsHttp http = new XutilsHttp(ChangeShopAddressActivity.this);
        // On success the EventBean("shop") goes to the default EventBus, so any subscriber can
        // react before finish() closes the screen.
        http.postIns("update", "mendian", data, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject response) {
                Toast.makeText(ChangeShopAddressActivity.this, "保存成功！", Toast.LENGTH_LONG).show();
                EventBus.getDefault().post(new EventBean("shop"));
                finish();
            }

            // A failed request does nothing here, so the screen stays open and save can be pressed
            // again.
            @Override
            public void error() {

            }
        });
    }

    /**
     * MapView does not follow the activity lifecycle by itself, so these three overrides forward
     * onDestroy, onResume and onPause to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }
}
