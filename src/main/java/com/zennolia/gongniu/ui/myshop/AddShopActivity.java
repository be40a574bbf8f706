/*
 * Lets the user enter a new shop and send it to the server, either as a draft or, through a second
 * request, for approval. On creation the Baidu map is centred on the device location, which also
 * pre-fills the address and the province, city and district names, while the province list is
 * fetched in the background. The province, city and district pickers are chained: each level's
 * list is queried with the id chosen one level up, and picking a level clears the levels below it.
 * Leaving with input asks for confirmation, and a successful save posts a "shop" event on EventBus
 * before closing.
 */
package com.zennolia.gongniu.ui.myshop;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ScrollView;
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
import com.google.gson.reflect.TypeToken;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.ChangeIdsBean;
import com.zennolia.gongniu.bean.EventBean;
import com.zennolia.gongniu.bean.area.Probean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.utils.LocalUtil;
import com.zennolia.gongniu.utils.LogUtils;
import com.zennolia.gongniu.utils.SpInfo;
import com.zennolia.gongniu.view.CusDialog;
import com.zennolia.gongniu.view.DialogLv;
import com.zennolia.gongniu.view.ProgressDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 添加门店的界面
 * */
@ContentView(R.layout.activity_add_shop)
public class AddShopActivity extends BaseActivity {

    /**
     * Form fields are injected by xUtils from activity_add_shop; the address is a TextView that
     * the location callback fills.
     */
    @ViewInject(R.id.et_shop_name)
    EditText et_shop_name;
    @ViewInject(R.id.et_persion_name)
    EditText et_persion_name;
    @ViewInject(R.id.et_tel)
    EditText et_tel;
    @ViewInject(R.id.et_address)
    TextView et_address;
    @ViewInject(R.id.et_remark)
    EditText et_remark;
    @ViewInject(R.id.tv_pro)
    TextView tv_pro;
    @ViewInject(R.id.tv_city)
    TextView tv_city;
    @ViewInject(R.id.tv_qu)
    TextView tv_qu;
    @ViewInject(R.id.mapView)
    MapView mapView;
    @ViewInject(R.id.scrollView)
    ScrollView scrollView;

    BaiduMap baiduMap;
    /**
     * jw holds "longitude,latitude" for the save request. The names can come from the location or
     * the pickers, but the ids are set only by the pickers, so a city list can be requested only
     * after a province has been picked by hand.
     */
    String address, proName, cityName, quName, jw, proId, cityId, quId;

    Gson gson = new Gson();
    /**
     * Each name list runs parallel to its bean list: index i of proNameList is the name of
     * proList[i], and the pickers rely on that to turn a chosen index into an id.
     */
    List<Probean> proList, cityList, quList;//省，市，区
    List<String> proNameList, cityNameList, quNameList;
    String name;
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // The location request and the province query run side by side and may finish in either
        // order; the province picker reads proNameList, which stays null until the query returns.
        mapShow();
        getList(1);
    }

    //地图加载
    private void mapShow() {
        baiduMap = mapView.getMap();
        // The my-location layer must be enabled for the position passed to setMyLocationData to be
        // drawn.
        baiduMap.setMyLocationEnabled(true);
        LocalUtil localUtil = new LocalUtil();
        // The location arrives asynchronously through this callback; until then address, jw and
        // the names stay null, and save() refuses because proName is missing.
        localUtil.getLoc(this, new LocalUtil.Res() {
            @Override
            public void getLoc(BDLocation location) {
                MyLocationData.Builder build = new MyLocationData.Builder();
                build.latitude(location.getLatitude());
                build.longitude(location.getLongitude());
                MyLocationData locData = build.build();
                baiduMap.setMyLocationData(locData);
                MapStatusUpdate u = MapStatusUpdateFactory
                        .newLatLng(new LatLng(location.getLatitude(),
                                location.getLongitude()));
                baiduMap.animateMapStatus(u);
                // Longitude comes first: a fix at latitude 30.2, longitude 120.1 gives
                // "120.1,30.2".
                jw = location.getLongitude() + "," + location.getLatitude();
                LogUtils.d("jw", jw);
                // The full address joins province, city, district, street and the location
                // description with no separator between them.
                address = location.getProvince() + location.getCity()
                        + location.getDistrict() + location.getStreet()
                        + location.getLocationDescribe();
                // Only names are taken from the location, never ids, so the city and district
                // pickers still need a manual province choice.
                proName = location.getProvince();
                cityName = location.getCity();
                quName = location.getDistrict();
                et_address.setText(location.getProvince() + location.getCity()
                        + location.getDistrict() + location.getStreet()
                        + location.getLocationDescribe());
            }
        });
        // The map sits inside a ScrollView. While a finger is down on the map's first child, the
        // ScrollView is told not to intercept, so dragging pans the map; lifting the finger hands
        // scrolling back. Returning false lets the map still handle every event.
        mapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

    /**
     * Handles the back button, the save button and the three area pickers, bound by id through
     * xUtils.
     */
    @Event({R.id.back, R.id.save, R.id.tv_pro, R.id.tv_city, R.id.tv_qu})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Gathers every entered value; if all are empty nothing would be lost and the
                // screen closes at once, otherwise the user must confirm leaving.
                String shopName = et_shop_name.getText().toString();
                String persionName = et_persion_name.getText().toString();
                String tel = et_tel.getText().toString();
                String remark = et_remark.getText().toString();
                List<String> list = new ArrayList<>();
                list.add(shopName);
                list.add(persionName);
                list.add(tel);
                list.add(address);
                list.add(remark);
                list.add(tv_pro.getText().toString());
                list.add(tv_city.getText().toString());
                list.add(tv_qu.getText().toString());
                if (checkAllEm(list)){
                    finish();
                }else {
                    CusDialog.show(this, "退出", "确认放弃保存？", new CusDialog.Res() {
                        @Override
                        public void sure() {
                            finish();
                        }
                        @Override
                        public void cancle() {}
                    });
                }
                break;
            case R.id.save:
                // Builds a bottom sheet with three actions: tv_save stores a draft via
                // save(false), tv_put is set to GONE and wired to save(true), and tv_cancle only
                // closes the sheet.
                final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
                View inflate = LayoutInflater.from(this).inflate(R.layout.shop_save_item, null);
                builder.setView(inflate);
                final Dialog dialog = builder.create();
                View viewById = inflate.findViewById(R.id.tv_save);
                viewById.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sheet closes right away; save() does its own validation toasts and
                        // shows its own loading dialog.
                        save(false);
                        dialog.dismiss();
                    }
                });
                View viewById2 = inflate.findViewById(R.id.tv_put);
                viewById2.setVisibility(View.GONE);
                viewById2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        save(true);
                        dialog.dismiss();
                    }
                });
                View viewById3 = inflate.findViewById(R.id.tv_cancle);
                viewById3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // The window is adjusted once the dialog is showing: it is pinned to the bottom
                // edge and its width set to the full display width.
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
                //获取屏幕宽、高用
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                Display d = getWindowManager().getDefaultDisplay();
                lp.width = d.getWidth(); //设置宽度
                dialogWindow.setAttributes(lp);
                break;
            case R.id.tv_pro:
                DialogLv.showReInt(this, proNameList, new DialogLv.Res() {
                    @Override
                    public void result(String str) {
                        // DialogLv hands back the chosen index as a string, so "2" picks the third
                        // name and the id of the third Probean.
                        int i = Integer.valueOf(str);
                        tv_pro.setText(proNameList.get(i));
                        proName = proNameList.get(i);
                        proId = proList.get(i).getId();
                        // The city and district belonged to the old province, so their names, ids
                        // and labels are all cleared.
                        cityName = null;
                        cityId = null;
                        tv_city.setText("");
                        quName = null;
                        quId = null;
                        tv_qu.setText("");
                    }
                });
                break;
            case R.id.tv_city:
                // City and district lists are fetched on every tap, filtered by the parent id;
                // getList opens the picker when the reply arrives.
                getList(2);
                break;
            case R.id.tv_qu:
                getList(3);
                break;
        }
    }

    //保存门店
    private void save(boolean sub) {
        // This local address shadows the field and is read from the address TextView, so it holds
        // whatever that view currently shows.
        String shopName = et_shop_name.getText().toString();
        String persionName = et_persion_name.getText().toString();
        String tel = et_tel.getText().toString();
        String address = et_address.getText().toString();
        String remark = et_remark.getText().toString();
        // Checks run in this order and stop at the first failure: shop name, province name (null
        // until located or picked), person in charge, phone. City and district are not checked.
        if ("".equals(shopName)) {
            Toast.makeText(this, "门店名称不能为空", Toast.LENGTH_LONG).show();
        } else if ("".equals(proName) || proName == null) {
            Toast.makeText(this, "未获得地址信息，请检查定位设置", Toast.LENGTH_LONG).show();
        } else if ("".equals(persionName)) {
            Toast.makeText(this, "门店负责人不能为空", Toast.LENGTH_LONG).show();
        } else if ("".equals(tel)) {
            Toast.makeText(this, "联系电话不能为空", Toast.LENGTH_LONG).show();
        } else {
            // Status and approval state start as fixed values; the remark is added only when it is
            // non-empty, and dzzb carries the "longitude,latitude" pair from the location.
            Map<String, String> map = new HashMap<>();
            map.put("name", shopName);
            map.put("mdfzr", persionName);
            map.put("lxdh", tel);
            map.put("mddz", address);
            map.put("sf", proName);
            map.put("cs", cityName);
            map.put("xq", quName);
            map.put("dyjxs", SpInfo.getJxsId(this));
            map.put("zt", "正常");
            map.put("spzt", "草稿");
            map.put("mddz", address);
            map.put("dzzb", jw);
            if (!"".equals(remark)) {
                map.put("bz", remark);
            }
            Gson gson = new Gson();
            String toJson = gson.toJson(map);
            // The body is sent as a one-element JSON array, so {...} becomes [{...}].
            toJson = "[" + toJson + "]";
            XutilsHttp http = new XutilsHttp(this);
            final Dialog dialog = ProgressDialogUtils.createLoadingDialog(this, "加载中,请稍后...");
            http.isLoginDia = false;
            dialog.show();
            // The loading dialog stays up until the last request of the chosen path answers; the
            // screen closes only on success.
            http.postIns("insert","mendian", toJson, new XutilsHttp.CommonCallback() {
                @Override
                public void result(JSONObject result) {
                    Toast.makeText(AddShopActivity.this,"增加门店成功！",Toast.LENGTH_LONG).show();
                    if (sub) {
                        String string = null;
                        try {
                            // For a submit, the new record's id is read from data.ids, a JSON
                            // string holding a list. Its first entry becomes relateId for the
                            // submitForApproval request.
                            string = result.getString("data");
                            result = new JSONObject(string);
                            string = result.getString("ids");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        List<ChangeIdsBean> listShop = gson.fromJson(string,new TypeToken<List<ChangeIdsBean>>(){}.getType());
                        Map map = new HashMap();
                        map.put("relateId", listShop.get(0).getId());
                        String toJson = gson.toJson(map);
                        http.postIns("submitForApproval",null, toJson, new XutilsHttp.CommonCallback() {
                            @Override
                            public void result(JSONObject res) {
                                // Posting the "shop" EventBean before finishing notifies EventBus
                                // subscribers that a shop was added and submitted.
                                EventBus.getDefault().post(new EventBean("shop"));
                                dialog.dismiss();
                                Toast.makeText(AddShopActivity.this,"提交审批成功！",Toast.LENGTH_LONG).show();
                                AddShopActivity.this.finish();
                            }

                            @Override
                            public void error() {
                                dialog.dismiss();
                                Toast.makeText(AddShopActivity.this,"提交审批失败！",Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        // The draft path needs no second request: it closes the dialog, posts the
                        // same event and finishes.
                        dialog.dismiss();
                        EventBus.getDefault().post(new EventBean("shop"));
                        AddShopActivity.this.finish();
                    }
                }

                @Override
                public void error() {
                    dialog.dismiss();
                }
            });
        }
    }

    //筛选菜单的显示内容方法
    private void getList(final int level) {
        // Queries one level of ssx data: level 1 lists provinces, level 2 the cities under proId
        // and level 3 the counties under cityId. Levels 2 and 3 stop with a toast when the parent
        // has not been picked.
        XutilsHttp http = new XutilsHttp(this);
        String condition = "";
        switch (level) {
            case 1:
                condition = "lb='省'";
                break;
            case 2:
                if (proId == null) {
                    Toast.makeText(this, "请先选择省份", Toast.LENGTH_SHORT).show();
                    return;
                }
                // For example, a proId of "11" gives the condition lb='市' and shangji='11'.
                condition = "lb='市' and shangji='" + proId + "'";
                break;
            case 3:
                if (cityId == null) {
                    Toast.makeText(this, "请先选择城市", Toast.LENGTH_SHORT).show();
                    return;
                }
                condition = "lb='县' and shangji='" + cityId + "'";
                break;
        }
        // The condition string is the filter of the "cquery" request; the last argument is passed
        // empty.
        http.post("cquery","ssx", condition,"", new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject result) {
                String data = null;
                try {
                    // If "data" cannot be read it stays null, and that null is what Gson is given
                    // below.
                    data = result.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                switch (level) {
                    case 1:
                        // Level 1 only caches the lists; the picker opens later, when tv_pro is
                        // tapped.
                        proNameList = new ArrayList<String>();
                        proList = gson.fromJson(data, new TypeToken<List<Probean>>() {
                        }.getType());
                        for (Probean probean : proList) {
                            proNameList.add(probean.getName());
                        }
                        break;
                    case 2:
                        cityNameList = new ArrayList<String>();
                        cityList = gson.fromJson(data, new TypeToken<List<Probean>>() {
                        }.getType());
                        for (Probean probean : cityList) {
                            cityNameList.add(probean.getName());
                        }
                        // Cities and counties open their picker as soon as the list arrives,
                        // because the fetch was started by a tap on that field.
                        DialogLv.showReInt(AddShopActivity.this, cityNameList, new DialogLv.Res() {
                            @Override
                            public void result(String str) {
                                int i = Integer.valueOf(str);
                                tv_city.setText(cityNameList.get(i));
                                cityName = cityNameList.get(i);
                                cityId = cityList.get(i).getId();
                                // A new city invalidates the district, so its name, id and label
                                // are cleared.
                                quName = null;
                                quId = null;
                                tv_qu.setText("");
                            }
                        });
                        break;
                    case 3:
                        quNameList = new ArrayList<String>();
                        quList = gson.fromJson(data, new TypeToken<List<Probean>>() {
                        }.getType());
                        for (Probean probean : quList) {
                            quNameList.add(probean.getName());
                        }
                        DialogLv.showReInt(AddShopActivity.this, quNameList, new DialogLv.Res() {
                            @Override
                            public void result(String str) {
                                int i = Integer.valueOf(str);
                                tv_qu.setText(quNameList.get(i));
                                quName = quNameList.get(i);
                                quId = quList.get(i).getId();
                            }
                        });
                        break;
                }
            }

            // Errors are ignored: no toast is shown, and the previous lists stay as they were.
            @Override
            public void error() {
            }
        });
    }

    //判断内容是否已经编辑，没有编辑，直接退出，有内容弹出提示框
    private boolean checkAllEm(List<String> list) {
        // Returns true only when every entry equals ""; a null entry counts as content and makes
        // the method return false.
        for (String str : list) {
            if (!"".equals(str)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key runs the same check as the back button, reading the address from
        // the TextView.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String shopName = et_shop_name.getText().toString();
            String persionName = et_persion_name.getText().toString();
            String tel = et_tel.getText().toString();
            String address = et_address.getText().toString();
            String remark = et_remark.getText().toString();
            List<String> list = new ArrayList<>();
            list.add(shopName);
            list.add(persionName);
            list.add(tel);
            list.add(address);
            list.add(remark);
            list.add(tv_pro.getText().toString());
            list.add(tv_city.getText().toString());
            list.add(tv_qu.getText().toString());
            if (checkAllEm(list)){
                finish();
            }else {
                CusDialog.show(AddShopActivity.this, "退出", "确认放弃保存？", new CusDialog.Res() {
                    @Override
                    public void sure() {
                        AddShopActivity.this.finish();
                    }
                    @Override
                    public void cancle() {}
                });
            }
        }
        // Returns false for every key without calling super.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Baidu MapView follows the activity lifecycle, so destroy, resume and pause are
        // forwarded to it.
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
