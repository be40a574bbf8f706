/*
 * Lets a user record a placement or stock check of an existing asset. It fills the form from the
 * serialized asset passed in the launching Intent, gets a location fix, and collects up to three
 * camera photos. Each photo is compressed, titled with user name, time and address, and uploaded;
 * the returned image id goes into img1Id to img3Id and is shown in the matching ImageView.
 * initView picks the operation type czlx once from which asset fields are filled, and that choice
 * decides whether the shop row opens the shop picker. save checks the shared fields (mdId, status,
 * market, image ids, location) and posts one record, so uploads and the location fix must finish
 * before saving for their values to be sent.
 */
package com.zennolia.gongniu.ui.nearby;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.JxsInfo;
import com.zennolia.gongniu.bean.ShopBean;
import com.zennolia.gongniu.bean.xllb.ZcztBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.ui.MainActivity;
import com.zennolia.gongniu.ui.assadmin.ChoseMdListActivity;
import com.zennolia.gongniu.ui.assadmin.bean.MarketBean;
import com.zennolia.gongniu.ui.nearby.bean.assetsBean;
import com.zennolia.gongniu.utils.AppUtil;
import com.zennolia.gongniu.utils.ImgSmallUtils;
import com.zennolia.gongniu.utils.ImgUrl;
import com.zennolia.gongniu.utils.LocalUtil;
import com.zennolia.gongniu.utils.LogUtils;
import com.zennolia.gongniu.utils.SpInfo;
import com.zennolia.gongniu.view.CusDialog;
import com.zennolia.gongniu.view.DialogLv;
import com.zennolia.gongniu.view.SaveDia;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_add_assets)
public class AddAssetsByMapActivity extends BaseActivity {

    @ViewInject(R.id.tv_type)
    TextView tv_type;
    @ViewInject(R.id.tv_no)
    TextView tv_no;
    @ViewInject(R.id.tv_name)
    TextView tv_name;
    @ViewInject(R.id.tv_status)
    TextView tv_status;
    @ViewInject(R.id.tv_shop_name)
    TextView tv_shop_name;
    @ViewInject(R.id.tv_address)
    TextView tv_address;
    @ViewInject(R.id.tv_loc_address)
    TextView tv_loc_address;
    @ViewInject(R.id.et_ms)
    EditText et_ms;
    @ViewInject(R.id.et_num)
    EditText et_num;
    @ViewInject(R.id.iv1)
    ImageView iv1;
    @ViewInject(R.id.iv2)
    ImageView iv2;
    @ViewInject(R.id.iv3)
    ImageView iv3;
    @ViewInject(R.id.tv_czlx)
    TextView tv_czlx;
    @ViewInject(R.id.tv_jingxiaos)
    TextView tv_jingxiaos;
    @ViewInject(R.id.tv_market)
    TextView tv_market;

    /**
     * Server ids of uploaded photos. An empty string means that slot has no finished upload, and
     * save needs at least one non-empty id.
     */
    String img1Id = "";
    String img2Id = "";
    String img3Id = "";
    /**
     * jw holds "longitude,latitude" and address holds the joined place text, both set by the
     * location callback; both stay empty until a fix arrives.
     */
    String jw = "";
    String address = "";
    /**
     * Shop id sent as dymendian. It starts from the asset's ssmendian and may be replaced by the
     * shopId extra or the shop picker result. A null value blocks saving in the shop-required
     * cases checked in save.
     */
    String mdId;
    /**
     * file and filePaths name the same external-storage folder; the camera writes img1.jpg to
     * img3.jpg there and onActivityResult reads them back by path.
     */
    File file;
    String filePaths;
    /**
     * Asset passed as the "bean" extra; initView and save read it directly, so launching this
     * screen requires that extra.
     */
    assetsBean bean;
    /**
     * Defaults that are overwritten from the asset or the pickers; they are sent as zt and czlx.
     */
    String status = "正常";
    String czlx = "确认投放";
    /**
     * Market name sent as sszyscmc; empty unless the asset already has one or the user picks from
     * marketList.
     */
    String market = "";

    /**
     * ztList is filled only by getList, and marketList by getMarketData with an extra entry at
     * index 0.
     */
    List<ZcztBean> ztList;
    List<MarketBean> marketList;

    /**
     * Optional shop chosen by the caller. When both values are non-empty they override the asset's
     * shop, and a non-empty shopId makes a successful save open MainActivity instead of just
     * finishing.
     */
    String shopId = null;
    String shopName = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Starts the market query and the location request, which complete asynchronously, then fills
     * the form from the asset and sets czlx. An asset with no ssjxs, or one missing any of tfdz,
     * tfzb or scsl, gets "确认投放" and a clickable shop row. One with all three gets "盘点" and the
     * screen closes unless its zt is "正常" or "限期整改".
     */
    private void initView() {

        getMarketData();
        shopId = getIntent().getStringExtra("shopId");
        shopName = getIntent().getStringExtra("shopName");
        bean = (assetsBean) getIntent().getSerializableExtra("bean");
        // mkdir creates only this one level under the storage root.
        file = new File(Environment.getExternalStorageDirectory(), "gongniu");
        if (!file.exists()) {
            file.mkdir();
        }
        filePaths = Environment.getExternalStorageDirectory() + "/gongniu";

        //获取定位信息
        LocalUtil localUtil = new LocalUtil();
        // The callback fills both the visible address and the address and jw fields used by photo
        // titles and by save. A photo taken before it fires gets a title with an empty address.
        localUtil.getLoc(this, new LocalUtil.Res() {
            @Override
            public void getLoc(BDLocation bdLocation) {
                tv_loc_address.setText(bdLocation.getProvince() + bdLocation.getCity() + bdLocation.getDistrict() + bdLocation.getStreet() + bdLocation.getLocationDescribe());
                // Longitude comes first: longitude 116.4 and latitude 39.9 give "116.4,39.9".
                jw = bdLocation.getLongitude() + "," + bdLocation.getLatitude();
                address = bdLocation.getProvince() + bdLocation.getCity() + bdLocation.getDistrict() + bdLocation.getStreet() + bdLocation.getLocationDescribe();
            }
        });
        //获取经销商
        String jxsList = SpInfo.getSp(this).getString("jxsInfo", "");
        // The dealer list is stored in shared preferences under "jxsInfo" as a JSON array of
        // JxsInfo, and only the khmc of the first entry is shown.
        Gson gson = new Gson();
        //有多个经销商时显示第一个
        List<JxsInfo> jxsInfoList = gson.fromJson(jxsList, new TypeToken<List<JxsInfo>>() {
        }.getType());
        if (jxsInfoList.size() > 0) {
            tv_jingxiaos.setText(jxsInfoList.get(0).getKhmc());
        }
        tv_shop_name.setText(bean.getSsmendianccname());
        tv_address.setText(bean.getTfdz());
        tv_no.setText(bean.getName());
        tv_name.setText(bean.getZcmc());
        tv_type.setText(bean.getZclx());
        // A blank zt shows "正常" and leaves status at its default "正常", so the label and the value
        // sent always match.
        if (bean.getZt() == null || "".equals(bean.getZt())) {
            tv_status.setText("正常");
        } else {
            status = bean.getZt();
            tv_status.setText(bean.getZt());
        }
        // Quantity is prefilled from scsl when present, otherwise from tfsl; save later caps the
        // entered number by both.
        if (bean.getScsl() == null || "".equals(bean.getScsl())) {
            et_num.setText(bean.getTfsl());
        } else {
            et_num.setText(bean.getScsl());
        }

        // Default shop from the asset; replaced below when the caller passes a shop.
        mdId=bean.getSsmendian();
        //无存储经销商时为确认投放，可选择门店
        if (isEm(bean.getSsjxs())) {
            tv_czlx.setText("确认投放");
            czlx = "确认投放";

            tv_shop_name.setBackgroundResource(R.drawable.et_w_bg);
            mdClick(tv_shop_name);
        } else if (!isEm(bean.getTfdz()) && !isEm(bean.getTfzb()) && !isEm(bean.getScsl())) {//“限定为盘点”
            tv_czlx.setText("盘点");
            czlx = "盘点";
            // A null zt closes the screen and returns. Any zt other than "正常" or "限期整改" closes it
            // too, and the empty branch lets those two go on.
            if(bean.getZt()==null){
                Toast.makeText(AddAssetsByMapActivity.this,"该资产不可进行此操作",Toast.LENGTH_SHORT).show();
                finish();
                return;
            }else if(bean.getZt().equals("正常")||bean.getZt().equals("限期整改")){

            }else{
                Toast.makeText(AddAssetsByMapActivity.this,"该资产"+bean.getZt()+"不可进行此操作",Toast.LENGTH_SHORT).show();
                finish();
            }
        }else{
            tv_czlx.setText("确认投放");
            czlx = "确认投放";

            tv_shop_name.setBackgroundResource(R.drawable.et_w_bg);
            mdClick(tv_shop_name);
        }
        // Runs after the czlx decision, so a caller-chosen shop replaces the asset's shop in both
        // the label and mdId, even in the "盘点" branch.
        if (!TextUtils.isEmpty(shopId) && !TextUtils.isEmpty(shopName)) {
            tv_shop_name.setText(shopName);
            mdId=shopId;
        }
        // A market stored on the asset becomes the default selection; otherwise market is reset to
        // empty.
        if (bean.getSsbazyscmc() != null && !"".equals(bean.getSsbazyscmc())) {
            tv_market.setText(bean.getSsbazyscmc());
            market = bean.getSsbazyscmc();
        } else {
            market = "";
        }
    }

    @Event({R.id.back, R.id.iv1, R.id.iv2, R.id.iv3, R.id.tv_status, R.id.save, R.id.tv_market, R.id.tv_czlx})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The screen closes only when the user confirms; cancel keeps the form.
                CusDialog.show(this, "退出", "确认放弃保存？", new CusDialog.Res() {
                    @Override
                    public void sure() {
                        finish();
                    }

                    @Override
                    public void cancle() {

                    }
                });

                break;
            case R.id.iv1:
                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String p1 = filePaths + "/img1.jpg";
                Uri photoUrl1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoUrl1 = FileProvider.getUriForFile(this, AppUtil.getFileProviderAuthority(this), new File(p1));
                } else {
                    photoUrl1 = Uri.fromFile(new File(file, "img1.jpg"));
                }
                // EXTRA_OUTPUT makes the camera write the full image to this file;
                // onActivityResult then reads it by the same path.
                intent1.putExtra(MediaStore.EXTRA_OUTPUT, photoUrl1);
                startActivityForResult(intent1, 1);
                break;
            case R.id.iv2:
                String p2 = filePaths + "/img2.jpg";
                Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri photoUrl2;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Same capture flow as slot 1, targeting img2.jpg with request code 2.
                    photoUrl2 = FileProvider.getUriForFile(this, AppUtil.getFileProviderAuthority(this), new File(p2));
                } else {
                    photoUrl2 = Uri.fromFile(new File(file, "img2.jpg"));
                }
                intent2.putExtra(MediaStore.EXTRA_OUTPUT, photoUrl2);

                startActivityForResult(intent2, 2);
                break;
            case R.id.iv3:
                String p3 = filePaths + "/img3.jpg";
                Intent intent3 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri photoUrl3;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Same capture flow, targeting img3.jpg with request code 4.
                    photoUrl3 = FileProvider.getUriForFile(this, AppUtil.getFileProviderAuthority(this), new File(p3));
                } else {
                    photoUrl3 = Uri.fromFile(new File(file, "img3.jpg"));
                }
                intent3.putExtra(MediaStore.EXTRA_OUTPUT, photoUrl3);

                startActivityForResult(intent3, 4);
                break;
            case R.id.tv_status:
                // "正常" is always offered. "限期整改" and "人为损毁" are added only when the asset's
                // recordtype differs from the code tested below.
                List<String> list = new ArrayList<>();
                list.add("正常");
                if (bean != null) {
                    if (!"2017DAF43531F4ChGbFz".equals(bean.getRecordtype())) {
                        list.add("限期整改");
                        list.add("人为损毁");
                    }
                }

                DialogLv.show(this, list, new DialogLv.Res() {
                    @Override
                    public void result(String value) {
                        tv_status.setText(value);
                        status = value;
                    }
                });
                break;
            case R.id.tv_market:

                // Choices come from marketList as loaded by getMarketData; the chosen name becomes
                // both the label and market.
                DialogLv.showMarket(this, marketList, new DialogLv.Res() {
                    @Override
                    public void result(String value) {
                        tv_market.setText(value);
                        market = value;
                    }
                });

                break;
            case R.id.save:
                LogUtils.d("jxs",bean.getSsjxs()+bean.getSsmendianccname());
                // save runs only after the user confirms in SaveDia.
                SaveDia.show(AddAssetsByMapActivity.this, new SaveDia.Res() {
                    @Override
                    public void res() {
                        save();
                    }
                });
                break;
        }
    }

    /**
     * Queries ssbasc rows whose gljxs equals the current dealer id, parses the data field as a
     * MarketBean list, and puts an entry named "非专业市场" at index 0 so it is the first choice in the
     * market dialog.
     */
    private void getMarketData() {
        XutilsHttp x = new XutilsHttp(this);
        // The filter is built by concatenation: dealer id 42 gives gljxs='42'.
        String sql = "gljxs='" + SpInfo.getJxsId(this) + "'";

        x.post("cquery", "ssbasc", sql, null, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject result) {
                String data = null;
                try {
                    data = result.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                marketList = gson.fromJson(data, new TypeToken<List<MarketBean>>() {
                }.getType());
                MarketBean bean = new MarketBean();
                bean.setZyscmc("非专业市场");
                // The error callback does nothing, so a failed query leaves marketList as it was.
                marketList.add(0, bean);

            }

            @Override
            public void error() {

            }
        });
    }


    //    提交保存的方法
    private void save() {
        //确认投放时须选择门店
        if ("2017DAF43531F4ChGbFz".equals(bean.getRecordtype()) && !"转换器其他广告".equals(bean.getZclx()) && !"转换器其他广告类".equals(bean.getZclx())) {
            // Four separate checks share one rule: return when czlx is "确认投放" and mdId is null.
            // This one covers the first record type except two zclx values. The next covers the
            // second type except "普通店招" and "户外广告", then the third type only for "数码店招类", and last
            // any asset whose tflx is "门头".
            if ("确认投放".equals(czlx)) {
                if (mdId == null) {
                    Toast.makeText(AddAssetsByMapActivity.this, "请选择门店！", Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }
        if ("20176D326DE303EkgI2z".equals(bean.getRecordtype())) {
            if (!"普通店招".equals(bean.getZclx()) && !"户外广告".equals(bean.getZclx())) {
                if ("确认投放".equals(czlx)) {
                    if (mdId == null) {
                        Toast.makeText(AddAssetsByMapActivity.this, "请选择门店！", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            }
        }
        if ("2017B9763AEBDAEV9j2e".equals(bean.getRecordtype())) {
            if ("数码店招类".equals(bean.getZclx())) {
                if ("确认投放".equals(czlx)) {
                    if (mdId == null) {
                        Toast.makeText(AddAssetsByMapActivity.this, "请选择门店！", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            }
        }
        if ("门头".equals(bean.getTflx())) {
            if ("确认投放".equals(czlx)) {
                if (mdId == null) {
                    Toast.makeText(AddAssetsByMapActivity.this, "请选择门店！", Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }

        // All further checks and the upload sit inside this branch and stop at the first failure;
        // an empty status goes straight to the toast in the else branch.
        if (!"".equals(status) && status != null) {
            String num = et_num.getText().toString();
            if ("".equals(num)) {
                Toast.makeText(AddAssetsByMapActivity.this, "资产数量不能为空！", Toast.LENGTH_LONG).show();
                return;
            }
            //       所选数量不得大于数据中原有资产数量

            if (!isEm(bean.getTfsl())) {
                // Text that is not a number makes Integer.valueOf throw, and the catch then skips
                // this check. With tfsl "5", input "6" stops with a toast and input "5" passes.
                try {
                    if (Integer.valueOf(num) > Integer.valueOf(bean.getTfsl())) {
                        Toast.makeText(AddAssetsByMapActivity.this, "资产数量不能大于原资产数量", Toast.LENGTH_LONG).show();
                        return;
                    }
                } catch (Exception e) {

                }
            }

//            盘点时，所选的数量不得大于现存数量
            if (!isEm(bean.getTfdz()) && !isEm(bean.getTfzb()) && !isEm(bean.getScsl()) ) {
                // Same cap against scsl, under the same tfdz, tfzb and scsl test that initView
                // used to choose "盘点".
                try {
                    if (Integer.valueOf(num) > Integer.valueOf(bean.getScsl())) {
                        Toast.makeText(AddAssetsByMapActivity.this, "盘点数量不能大于现存资产数量", Toast.LENGTH_LONG).show();
                        return;
                    }
                } catch (Exception e) {

                }
            }
            //            如果标签状态判定为“正常”，数量不能为0
            if ("正常".equals(status)) {
                // Only "正常" rejects zero; a status of "限期整改" or "人为损毁" may be saved with quantity
                // 0.
                if (Integer.valueOf(num) == 0) {
                    Toast.makeText(this, "正常资产数量不能为0", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // Only ids returned by a finished upload count, so a photo whose upload has not
            // answered yet does not satisfy this.
            if ("".equals(img1Id) && "".equals(img2Id) && "".equals(img3Id)) {
                Toast.makeText(AddAssetsByMapActivity.this, "至少拍摄一张现场照片！", Toast.LENGTH_LONG).show();
                return;
            }
            String ms = et_ms.getText().toString();
            if ("".equals(ms) || ms == null) {
                Toast.makeText(AddAssetsByMapActivity.this, "情况描述不能为空！", Toast.LENGTH_LONG).show();
                return;
            }

//            资产类型为展柜或新展柜时，“所属备案专业市场名称”必填
            if (bean.getZclx().equals("展柜") || bean.getZclx().equals("新展柜")) {
                if ("".equals(market) || market == null) {
                    Toast.makeText(AddAssetsByMapActivity.this, "所属备案专业市场名称不能为空！", Toast.LENGTH_LONG).show();
                    return;
                }
            }

            // Keys are the field names of the record being inserted; dyyxzc links it to the asset
            // by id.
            Map<String, String> map = new HashMap<>();
            map.put("dyjxs", SpInfo.getJxsId(this));
            map.put("dymendian", mdId);
            map.put("dyyxzc", bean.getId());
            map.put("sl", num);
            map.put("czlx", czlx);
            map.put("zt", status);
            // czsj is the device's local time in the format yyyy-MM-dd HH:mm:ss.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = sdf.format(new Date());
            map.put("czsj", date);
            // Each photo key is added only for a slot with an uploaded id, so xctp1 to xctp3 can
            // each be missing.
            if (!"".equals(img1Id)) {
                map.put("xctp1", img1Id);
            }
            if (!"".equals(img2Id)) {
                map.put("xctp2", img2Id);
            }
            if (!"".equals(img3Id)) {
                map.put("xctp3", img3Id);
            }

            map.put("qkms", ms);

            // The location fields are sent together and left out when no fix has arrived.
            if (!"".equals(address)) {
                map.put("czdd", address);
                map.put("czzb", jw);
            }
            map.put("sszyscmc", market);

            Gson gson = new Gson();
            String json = gson.toJson(map);
            // The insert call takes a JSON array, so the single map is wrapped as [{...}].
            json = "[" + json + "]";
            LogUtils.d("data", json);
            XutilsHttp x = new XutilsHttp(this);
            x.postIns("insert", "yxzcgljl", json, new XutilsHttp.CommonCallback() {
                @Override
                public void result(JSONObject result) {
                    Toast.makeText(AddAssetsByMapActivity.this, "保存成功！", Toast.LENGTH_LONG).show();
                    // A caller-provided shopId leads to MainActivity after saving; otherwise this
                    // screen just closes. The error callback does nothing, so a failed insert
                    // leaves the form open as it was.
                    if (!TextUtils.isEmpty(shopId)) {
                        Intent intent = new Intent(AddAssetsByMapActivity.this, MainActivity.class);
                        startActivity(intent);
                    } else {
                        finish();
                    }
                }

                @Override
                public void error() {

                }
            });
        } else {
            Toast.makeText(AddAssetsByMapActivity.this, "资产状态不能为空！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Local copy with the same value as the filePaths field.
        String filePaths = Environment.getExternalStorageDirectory() + "/gongniu";
        // A cancelled camera or picker returns another result code and changes nothing, so earlier
        // ids and the shop stay as they were.
        if (resultCode == RESULT_OK) {
            Map<String, String> map = new HashMap<>();
            map.put("imgType", "jpg");
            map.put("imgWidth", "");
            map.put("imgHeight", "");
            // Upload metadata with blank width, height and id; imgName is set per slot below.
            map.put("imgId", "");
            Gson gson = new Gson();
            XutilsHttp x = new XutilsHttp(this);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = sdf.format(new Date());
            // Title text is the user name, two spaces, the time, a newline and the current
            // address; it is passed to compressImage, and its return value replaces title before
            // postImg sends it.
            String title = SpInfo.getSp(this).getString("userName", "") +"  "+ date + "\n" + address;

            switch (requestCode) {
                case 1:
                    // Compresses img1.jpg into img_s1.jpg with the argument 50, then uploads the
                    // small file.
                    title = ImgSmallUtils.compressImage(this, filePaths + "/img1.jpg", filePaths + "/img_s1.jpg", 50, title);
                    map.put("imgName", "img_s1");
                    x.postImg("uploadImg", gson.toJson(map), title, new XutilsHttp.CommonCallback() {
                        @Override
                        public void result(JSONObject result) {
                            LogUtils.d("res", result.toString());
                            try {
                                // The id is stored before the view update, so save sees it even if
                                // image loading fails. Glide runs through runOnUiThread so the
                                // ImageView is touched on the main thread whatever thread delivers
                                // the callback.
                                img1Id = result.getString("imgId");

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide.with(AddAssetsByMapActivity.this).load(ImgUrl.getUrl(AddAssetsByMapActivity.this, img1Id)).into(iv1);
                                    }
                                });

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void error() {

                        }
                    });

                    break;
                case 2:
                    // Same flow for slot 2: img2.jpg is compressed to img_s2.jpg and the returned
                    // id goes into img2Id and iv2.
                    title = ImgSmallUtils.compressImage(this, filePaths + "/img2.jpg", filePaths + "/img_s2.jpg", 50, title);
                    map.put("imgName", "img_s2");
                    x.postImg("uploadImg", gson.toJson(map), title, new XutilsHttp.CommonCallback() {
                        @Override
                        public void result(JSONObject result) {
                            LogUtils.d("res", result.toString());
                            try {
                                img2Id = result.getString("imgId");
                                Log.e("AddAssetsActivity-jx", ImgUrl.getUrl(AddAssetsByMapActivity.this, img2Id));
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide.with(AddAssetsByMapActivity.this).load(ImgUrl.getUrl(AddAssetsByMapActivity.this, img2Id)).into(iv2);
                                    }
                                });

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void error() {

                        }
                    });
                    break;
                case 3:
                    // Shop picker result: ChoseMdListActivity returns a ShopBean in the "bean"
                    // extra, whose name and id replace the shown shop and mdId.
                    ShopBean bean = (ShopBean) data.getSerializableExtra("bean");
                    tv_shop_name.setText(bean.getName());
                    mdId = bean.getId();
                    break;
                case 4:
                    // Request code 4 is photo slot 3: img3.jpg is compressed to img_s3.jpg and the
                    // id goes into img3Id and iv3.
                    title = ImgSmallUtils.compressImage(this, filePaths + "/img3.jpg", filePaths + "/img_s3.jpg", 50, title);
                    map.put("imgName", "img_s3");
                    x.postImg("uploadImg", gson.toJson(map), title, new XutilsHttp.CommonCallback() {
                        @Override
                        public void result(JSONObject result) {
                            LogUtils.d("res", result.toString());
                            try {
                                img3Id = result.getString("imgId");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide.with(AddAssetsByMapActivity.this).load(ImgUrl.getUrl(AddAssetsByMapActivity.this, img3Id)).into(iv3);
                                    }
                                });

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void error() {

                        }
                    });
                    break;
            }
        }

    }

    /**
     * Builds decode options that downsample by inSampleSize: 4 gives a quarter of the width and
     * height. inPurgeable is ignored from API 21, and System.gc() only requests a collection.
     */
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    /**
     * Fetches the pick-list values of field zt on object yxzc and stores them in ztList.
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("objectApiName", "yxzc");
        map.put("fieldApi", "zt");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        XutilsHttp x = new XutilsHttp(this);
        x.postInfo("getPickListValue", json, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject result) {
                String data = null;
                try {
                    data = result.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Uses the gson local captured from the enclosing method; a failed getString
                // leaves data null before this parse.
                ztList = gson.fromJson(data, new TypeToken<List<ZcztBean>>() {
                }.getType());

            }

            @Override
            public void error() {

            }
        });
    }


    /**
     * Attaches the shop picker to the given view, opening ChoseMdListActivity with request code 3,
     * whose result onActivityResult handles in case 3.
     */
    private void mdClick(View view) {
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddAssetsByMapActivity.this, ChoseMdListActivity.class);
                startActivityForResult(intent, 3);
            }
        });
    }


    /**
     * The hardware back key shows the same discard dialog as the back control; the screen closes
     * only when the user confirms.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CusDialog.show(this, "退出", "确认放弃保存？", new CusDialog.Res() {
                @Override
                public void sure() {
                    finish();
                }

                @Override
                public void cancle() {

                }
            });
        }
        return false;
    }
    /**
     * True for null or the empty string; whitespace counts as content, so " " returns false.
     */
    public boolean isEm(String string) {
        if (string == null || "".equals(string)) {
            return true;
        } else {
            return false;
        }
    }
}
