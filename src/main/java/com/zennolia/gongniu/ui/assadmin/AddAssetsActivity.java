/*
 * Shows one asset record passed in by intent and lets the user confirm or stock-take it. The user
 * sets status, quantity, store, market and up to three photos, then the code validates them and
 * posts one record. initView reads intent extras and stored dealer info, starts a location lookup
 * that fills jw and address, and picks "确认投放" or "盘点" as czlx. Camera results come back through
 * onActivityResult, where each photo is compressed, uploaded, and its returned id kept in img1Id,
 * img2Id or img3Id. Async callbacks write fields that save reads later, so a photo or location
 * that has not returned yet is simply left out of the request.
 */
package com.zennolia.gongniu.ui.assadmin;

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
import com.zennolia.gongniu.bean.MyassBean;
import com.zennolia.gongniu.bean.ShopBean;
import com.zennolia.gongniu.bean.xllb.ZcztBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.ui.MainActivity;
import com.zennolia.gongniu.ui.assadmin.bean.MarketBean;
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

/**
 * 填写资产详情
 */
@ContentView(R.layout.activity_add_assets)
public class AddAssetsActivity extends BaseActivity {

    @ViewInject(R.id.tv_jingxiaos)
    TextView tv_jingxiaos;
    @ViewInject(R.id.tv_shop_name)
    TextView tv_shop_name;
    @ViewInject(R.id.tv_address)
    TextView tv_address;
    @ViewInject(R.id.tv_loc_address)
    TextView tv_loc_address;
    @ViewInject(R.id.tv_no)
    TextView tv_no;
    @ViewInject(R.id.tv_name)
    TextView tv_name;
    @ViewInject(R.id.tv_type)
    TextView tv_type;
    @ViewInject(R.id.tv_status_now)
    TextView tv_status_now;
    @ViewInject(R.id.tv_market)
    TextView tv_market;
    @ViewInject(R.id.tv_status)
    TextView tv_status;
    @ViewInject(R.id.tv_czlx)
    TextView tv_czlx;
    @ViewInject(R.id.et_num)
    EditText et_num;
    @ViewInject(R.id.iv1)
    ImageView iv1;
    @ViewInject(R.id.iv2)
    ImageView iv2;
    @ViewInject(R.id.iv3)
    ImageView iv3;
    @ViewInject(R.id.et_ms)
    EditText et_ms;
    /**
     * Image ids stay empty until an upload returns one, and save requires at least one to be
     * non-empty. jw holds "longitude,latitude" and address the joined place text, both filled by
     * the location callback. czlx starts as "确认投放" and initView may switch it to "盘点". An empty
     * market means none chosen, which save rejects for 展柜 and 新展柜.
     */
    String img1Id = "", img2Id = "", img3Id = "", jw = "", address = "", czlx = "确认投放", market = "";

    //1 图片路径
    String filePaths;
    //2 文件夹目录
    File file;

    List<ZcztBean> ztList; //资产状态
    /**
     * Filled asynchronously by getMarketData with "非专业市场" inserted at index 0; the market dialog
     * reads it.
     */
    List<MarketBean> marketList; //市场名称列表

    /**
     * Required intent extra "bean"; initView, click and save dereference it throughout.
     */
    MyassBean bean; //资产数据bean

    /**
     * Starts as the bean's ssmendian. It is replaced by the shopId extra or by a store returned
     * with request code 3, and save sends it as dymendian.
     */
    String mdId;//选中的门店id

    /**
     * When both shopId and shopName extras are non-empty, they override the shown store and mdId.
     * A non-empty shopId also makes a successful save open MainActivity instead of finishing.
     */
    String shopId =null;
    String shopName=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

    }

    /**
     * Starts the market request first, so the list can arrive while the rest of the form is filled
     * from the bean.
     */
    private void initView() {
        getMarketData();//获取市场list
        shopId = getIntent().getStringExtra("shopId");
        shopName = getIntent().getStringExtra("shopName");
        bean = (MyassBean) getIntent().getSerializableExtra("bean");
        // file and filePaths both name the "gongniu" folder on external storage. Captures write
        // img1.jpg to img3.jpg there, and onActivityResult reads them back from the same path.
        file = new File(Environment.getExternalStorageDirectory(),
                "gongniu");
        if (!file.exists()) {
            file.mkdir();
        }
        filePaths = Environment.getExternalStorageDirectory() + "/gongniu";
        // The location callback fills both the shown address and the fields save sends. For
        // example, longitude 120.1 and latitude 30.2 give jw "120.1,30.2".
        new LocalUtil().getLoc(AddAssetsActivity.this, new LocalUtil.Res() {
            @Override
            public void getLoc(BDLocation location) {
                tv_loc_address.setText(location.getProvince() + location.getCity() + location.getDistrict() + location.getStreet() + location.getLocationDescribe());
                //经纬度
                jw = location.getLongitude() + "," + location.getLatitude();
                //地址
                address = location.getProvince() + location.getCity() + location.getDistrict()
                        + location.getStreet() + location.getLocationDescribe();
            }
        });
        // The stored "jxsInfo" JSON array is parsed, and the first entry's khmc is shown as the
        // dealer name.
        String jxsinfo = SpInfo.getSp(this).getString("jxsInfo", "");
        Gson gson = new Gson();
        List<JxsInfo> list = gson.fromJson(jxsinfo, new TypeToken<List<JxsInfo>>() {
        }.getType());
        if (list.size() > 0) {
            tv_jingxiaos.setText(list.get(0).getKhmc());
        }

        tv_shop_name.setText(bean.getSsmendianccname());
        tv_address.setText(bean.getTfdz());
        tv_no.setText(bean.getName());
        tv_name.setText(bean.getZcmc());
        tv_type.setText(bean.getZclx());
        // An empty or null status is shown as "正常".
        if (bean.getZt() == null || "".equals(bean.getZt())) {
            tv_status_now.setText("正常");
        } else {
            tv_status_now.setText(bean.getZt());
        }
        // Quantity is prefilled from scsl, falling back to tfsl when scsl is empty.
        if (bean.getScsl() == null || "".equals(bean.getScsl())) {
            et_num.setText(bean.getTfsl());
        } else {
            et_num.setText(bean.getScsl());
        }
        mdId = bean.getSsmendian();
        //处理操作方式和所选门店
        if (isEm(bean.getSsjxs())) {
            //所属经销商为空 直接确认投放 门店选择点击
            tv_czlx.setText("确认投放");
            // With no ssjxs the record is always treated as a placement confirmation.
            czlx = "确认投放";
            // Only in 确认投放 mode does the store field get the editable background and a tap handler
            // that opens the store chooser.
            tv_shop_name.setBackgroundResource(R.drawable.et_w_bg);
            mdClick(tv_shop_name);

        } else {
            // If any of tfdz, tfzb or scsl is empty the record is still a placement; only when all
            // three are set does it become a stock-take.
            if (isEm(bean.getTfdz()) || isEm(bean.getTfzb()) || isEm(bean.getScsl())) {
                //如果投放地址或投放坐标或现存数量为空
                tv_czlx.setText("确认投放");
                czlx = "确认投放";
                tv_shop_name.setBackgroundResource(R.drawable.et_w_bg);
                mdClick(tv_shop_name);

            } else {
                //如果都不为空
                tv_czlx.setText("盘点");
                // A stock-take is allowed only for status 正常 or 限期整改. It is also allowed for the
                // four listed asset types when the status is 过期 or 过期->正常. For example, zclx "展柜"
                // with zt "过期" passes, while "户外广告" with "过期" shows the toast and finishes.
                czlx = "盘点";
                // A null status cannot be stock-taken, so the activity closes at once.
                if (bean.getZt() == null) {
                    Toast.makeText(this, "该资产不可进行此操作", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                } else {
                    if (bean.getZt().equals("正常") || bean.getZt().equals("限期整改") || (("普通店招".equals(bean.getZclx()) || "高档门头".equals(bean.getZclx()) || "展柜".equals(bean.getZclx()) || "新展柜".equals(bean.getZclx())) && ("过期".equals(bean.getZt()) || "过期->正常".equals(bean.getZt())))) {

                    } else {
                        Toast.makeText(this, "该资产" + bean.getZt() + "不可进行此操作", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }

            }

        }
        // Runs after the mode decision so a caller-supplied store wins over the bean's own store.
        if (!TextUtils.isEmpty(shopId) && !TextUtils.isEmpty(shopName)){
            tv_shop_name.setText(shopName);
            mdId = shopId;
        }
        //市场名称
        if (bean.getSsbazyscmc() == null || "".equals(bean.getSsbazyscmc())) {
            market = "";
        } else {
            tv_market.setText(bean.getSsbazyscmc());
            market = bean.getSsbazyscmc();
        }


    }

    /**
     * Routes taps for back, save, the three photos, the status picker and the market picker.
     */
    @Event({R.id.back, R.id.save, R.id.iv1, R.id.iv2, R.id.iv3, R.id.tv_status, R.id.tv_czlx, R.id.tv_market})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Asks before discarding; only the confirm choice finishes the activity.
                CusDialog.show(AddAssetsActivity.this, "退出", "确认放弃保存？", new CusDialog.Res() {
                    @Override
                    public void sure() {
                        finish();
                    }

                    @Override
                    public void cancle() {

                    }
                });
                break;
            case R.id.save:
                LogUtils.d("jxs", bean.getSsjxs() + bean.getSsjxsccname());
                // save runs only after the user confirms in SaveDia.
                SaveDia.show(AddAssetsActivity.this, new SaveDia.Res() {
                    @Override
                    public void res() {
                        save();
                    }
                });
                break;
            case R.id.tv_market:
                // Lists marketList; the chosen name is shown and kept in market for the request.
                DialogLv.showMarket(AddAssetsActivity.this, marketList, new DialogLv.Res() {
                    @Override
                    public void result(String string) {
                        tv_market.setText(string);
                        market = string;
                    }
                });
                break;
            case R.id.tv_status:
                // "正常" is always offered. The other three statuses are offered only when the
                // record type differs from the listed one. The choice lives only in tv_status,
                // which save reads back.
                List<String> list = new ArrayList<>();
                list.add("正常");

                if (bean != null) {
                    if (!"2017DAF43531F4ChGbFz".equals(bean.getRecordtype())) {
                        list.add("限期整改");
                        list.add("人为损毁");
                        list.add("过期->正常");
                    }
                }
                DialogLv.show(AddAssetsActivity.this, list, new DialogLv.Res() {
                    @Override
                    public void result(String string) {
                        tv_status.setText(string);
                    }
                });
                break;
            case R.id.iv1:
                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String parth = filePaths + "/img1.jpg";
                File file1 = new File(parth);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri uri = FileProvider.getUriForFile(this,
                            AppUtil.getFileProviderAuthority(this), file1);
                    intent1.putExtra(MediaStore.EXTRA_OUTPUT, uri);

                } else {
                    intent1.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(file, "img1.jpg")));
                }

                // Request codes map photos to slots: iv1 uses 1, iv2 uses 2 and iv3 uses 4,
                // because 3 belongs to the store chooser.
                startActivityForResult(intent1, 1);
                break;
            case R.id.iv2:
                String path2 = filePaths + "/img2.jpg";
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, AppUtil.getFileProviderAuthority(this), new File(path2)));
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(file, "img2.jpg")));
                }
                startActivityForResult(intent, 2);
                break;
            case R.id.iv3:
                String path3 = filePaths + "/img3.jpg";
                Intent intent3 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent3.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, AppUtil.getFileProviderAuthority(this), new File(path3)));
                } else {
                    intent3.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(file, "img3.jpg")));
                }
                // Code 4, not 3, so onActivityResult can tell this photo apart from a store
                // selection.
                startActivityForResult(intent3, 4);
                break;
        }
    }

    /**
     * 获取个人所属市场
     */
    private void getMarketData() {
        // Queries "ssbasc" with a condition matching gljxs to the current dealer id in single
        // quotes. The response's "data" array becomes marketList.
        XutilsHttp xutilsHttp = new XutilsHttp(this);
        xutilsHttp.post("cquery", "ssbasc", "gljxs='" + SpInfo.getJxsId(this) + "'", null, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject string) {
                String json = null;
                try {
                    json = string.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                marketList = gson.fromJson(json, new TypeToken<List<MarketBean>>() {
                }.getType());
                // A fixed "非专业市场" entry is put first, so it is always the top choice after the
                // response arrives.
                MarketBean m = new MarketBean();
                m.setZyscmc("非专业市场");
                marketList.add(0, m);
            }

            @Override
            public void error() {

            }
        });
    }

    /**
     * 点击保存
     */
    private void save() {

        // For this record type a store is required in 确认投放 mode unless the asset type is one of
        // the two 转换器其他广告 names.
        if ("2017DAF43531F4ChGbFz".equals(bean.getRecordtype())) {
            if (!"转换器其他广告".equals(bean.getZclx()) && !"转换器其他广告类".equals(bean.getZclx())
                    && ("确认投放".equals(czlx))) {
                if (mdId == null) {
                    Toast.makeText(this, "请选择门店！", Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }
        // For this record type a store is required in 确认投放 mode for every asset type except 普通店招
        // and 户外广告. For example, "展柜" with mdId null is blocked.
        if ("20176D326DE303EkgI2z".equals(bean.getRecordtype())) {
            if (!"普通店招".equals(bean.getZclx()) && !"户外广告".equals(bean.getZclx())) {
                if (("确认投放".equals(czlx))) {
                    if (mdId == null) {
                        Toast.makeText(this, "请选择门店！", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            }
        }
        // For this record type only 数码店招类 in 确认投放 mode needs a store.
        if ("2017B9763AEBDAEV9j2e".equals(bean.getRecordtype())) {
            if (("数码店招类".equals(bean.getZclx())) && ("确认投放".equals(czlx))) {
                if (mdId == null) {
                    Toast.makeText(this, "请选择门店！", Toast.LENGTH_LONG).show();
                    return;
                }

            }
        }

        // A tflx of "门头" needs a store in placement mode, whatever the record type.
        if ("门头".equals(bean.getTflx())) {
            if (("确认投放".equals(czlx))) {
                if (mdId == null) {
                    Toast.makeText(this, "请选择门店！", Toast.LENGTH_LONG).show();
                    return;
                }

            }
        }
        // A status must be picked; tv_status starts empty.
        if ("".equals(tv_status.getText().toString()) || tv_status.getText().toString() == null) {
            Toast.makeText(this, "资产状态(修改后)不能为空！", Toast.LENGTH_LONG).show();
            return;
        }
        String et = et_num.getText().toString();
        if ("".equals(et)) {
            Toast.makeText(this, "资产数量不能为空！", Toast.LENGTH_LONG).show();
            return;
        }
        // The entered quantity may not exceed tfsl. For example, "5" against tfsl "3" is rejected.
        // Parse failures are caught, so a non-numeric value skips this check.
        if (!isEm(bean.getTfsl())) {
            try {
                int num1 = Integer.valueOf(et);
                int num2 = Integer.valueOf(bean.getTfsl());
                if (num1 > num2) {
                    Toast.makeText(this, "资产数量不能大于原资产数量", Toast.LENGTH_LONG).show();
                    return;
                }
            } catch (Exception e) {

            }

        }
        // Uses the same three-field test as the 盘点 choice in initView, so only stock-takes are
        // capped by scsl.
        if (!isEm(bean.getTfdz()) && !isEm(bean.getTfzb()) && !isEm(bean.getScsl())) {
            try {
                int num1 = Integer.valueOf(et);
                int num2 = Integer.valueOf(bean.getScsl());
                if (num1 > num2) {
                    Toast.makeText(this, "盘点数量不能大于现存资产数量", Toast.LENGTH_LONG).show();
                    return;
                }
            } catch (Exception e) {

            }

        }
        // A 正常 asset must have a non-zero quantity, so "0" with 正常 is rejected.
        if ("正常".equals(tv_status.getText().toString())) {
            int num = Integer.valueOf(et);
            if (num == 0) {
                Toast.makeText(this, "正常资产数量不能为0", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // At least one upload must have returned an id; a capture whose upload has not finished
        // does not count yet.
        if ("".equals(img1Id) && "".equals(img2Id) && "".equals(img3Id)) {
            Toast.makeText(this, "至少拍摄一张现场照片！", Toast.LENGTH_LONG).show();
            return;
        }
        String ms = et_ms.getText().toString();
        if ("".equals(ms) || ms == null) {
            Toast.makeText(this, "情况描述不能为空！", Toast.LENGTH_LONG).show();
            return;
        }

        // 展柜 and 新展柜 assets need a market, whether it came from the bean or the picker.
        if (bean.getZclx().equals("展柜") || bean.getZclx().equals("新展柜")) {
            if ("".equals(market) || market == null) {
                Toast.makeText(this, "所属备案专业市场名称不能为空！", Toast.LENGTH_LONG).show();
                return;
            }
        }
        // Builds the record. Photo ids are added only when set, location only once the callback
        // has delivered an address, and dypdrw only when the bean has rw.
        Map<String, String> map = new HashMap<>();
        map.put("dyjxs", SpInfo.getJxsId(this));
        map.put("dymendian", mdId);
        map.put("dyyxzc", bean.getId());
        map.put("sl", et);
        map.put("czlx", czlx);
        map.put("zt", tv_status.getText().toString());//现状确认中的资产状态，修改后的资产状态
        // Local device time in yyyy-MM-dd HH:mm:ss, for example "2020-01-02 03:04:05" style.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        map.put("czsj", time);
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
        if (!"".equals(address)) {
            map.put("czdd", address);
            map.put("czzb", jw);

        }
        LogUtils.d("jw", jw);
        if (bean.getRw() != null && !"".equals(bean.getRw())) {
            map.put("dypdrw", bean.getRw());
            LogUtils.d("rw", bean.getRw());
        }
        map.put("sszyscmc", market);
        Gson gson = new Gson();
        String data = gson.toJson(map);
        // The insert call takes a JSON array, so the single object is wrapped. For example,
        // {"sl":"2"} becomes [{"sl":"2"}].
        String da = "[" + data + "]";
        LogUtils.d("data", da);
        XutilsHttp xutilsHttp = new XutilsHttp(this);
        // Inserts into "yxzcgljl". On success the activity finishes, or opens MainActivity when it
        // was started with shopId.
        xutilsHttp.postIns("insert", "yxzcgljl", da, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject string) {
                Toast.makeText(AddAssetsActivity.this, "保存成功！", Toast.LENGTH_LONG).show();
                if (TextUtils.isEmpty(shopId)){
                  finish();
                }else {
                    startActivity(new Intent(AddAssetsActivity.this, MainActivity.class));
                }
            }

            @Override
            public void error() {

            }
        });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //保存到本地后路径
        final String paths = Environment.getExternalStorageDirectory() + "/gongniu";
        // Only RESULT_OK results are handled, so a cancelled capture leaves the earlier id and
        // preview in place.
        if (resultCode == RESULT_OK) {
            Map<String, String> map = new HashMap<>();
            switch (requestCode) {
                case 1:
                    // Compresses img1.jpg into img_s1.jpg with 50 and a text of user name, current
                    // time and address, then uploads the returned path.
                    String zip1 = ImgSmallUtils.compressImage(AddAssetsActivity.this, paths + "/img1.jpg", paths + "/img_s1.jpg", 50, SpInfo.getSp(this).getString("userName", "") + "  " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "\n" + address);
                    // Upload metadata; width, height and id are sent empty and the server replies
                    // with the new imgId.
                    map.put("imgType", "jpg");
                    map.put("imgName", "img_s1");
                    map.put("imgWidth", "");
                    map.put("imgHeight", "");
                    map.put("imgId", "");
                    Gson gson1 = new Gson();
                    String data1 = gson1.toJson(map);
                    final XutilsHttp xutilsHttp1 = new XutilsHttp(this);
                    xutilsHttp1.postImg("uploadImg", data1, zip1, new XutilsHttp.CommonCallback() {
                        @Override
                        public void result(JSONObject string) {
                            LogUtils.d("res", string.toString());
                            try {
                                // The returned id is what save checks and sends as xctp1. The
                                // preview loads through runOnUiThread because Glide's into() must
                                // run on the main thread.
                                img1Id = string.getString("imgId");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide.with(AddAssetsActivity.this).load(ImgUrl.getUrl(AddAssetsActivity.this, img1Id)).into(iv1);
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
                    // Same flow as photo 1 but for img2.jpg into img_s2.jpg, filling img2Id.
                    String zip2 = ImgSmallUtils.compressImage(AddAssetsActivity.this, paths + "/img2.jpg", paths + "/img_s2.jpg", 50, SpInfo.getSp(this).getString("userName", "") + "  " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "\n" + address);
                    map.put("imgType", "jpg");
                    map.put("imgName", "img_s2");
                    map.put("imgWidth", "");
                    map.put("imgHeight", "");
                    map.put("imgId", "");
                    Gson gson2 = new Gson();
                    String data2 = gson2.toJson(map);
                    final XutilsHttp xutilsHttp2 = new XutilsHttp(this);
                    xutilsHttp2.postImg("uploadImg", data2, zip2, new XutilsHttp.CommonCallback() {
                        @Override
                        public void result(JSONObject string) {
                            LogUtils.d("res", string.toString());
                            try {
                                // Besides storing the id, the preview URL is written to the error
                                // log.
                                img2Id = string.getString("imgId");
                                Log.e("AddAssetsActivity-jx",ImgUrl.getUrl(AddAssetsActivity.this,img2Id));
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide.with(AddAssetsActivity.this).load(ImgUrl.getUrl(AddAssetsActivity.this, img2Id)).into(iv2);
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
                    // The store chooser returns a ShopBean under "bean". This local shadows the
                    // MyassBean field only inside this case.
                    ShopBean bean = (ShopBean) data.getSerializableExtra("bean");
                    tv_shop_name.setText(bean.getName());
                    mdId = bean.getId();
                    break;
                case 4:
                    // Third photo, arriving with request code 4, fills img3Id.
                    String zip3 = ImgSmallUtils.compressImage(AddAssetsActivity.this, paths + "/img3.jpg", paths + "/img_s3.jpg", 50, SpInfo.getSp(this).getString("userName", "") + "  " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "\n" + address);
                    map.put("imgType", "jpg");
                    map.put("imgName", "img_s3");
                    map.put("imgWidth", "");
                    map.put("imgHeight", "");
                    map.put("imgId", "");
                    Gson gson3 = new Gson();
                    String data3 = gson3.toJson(map);
                    final XutilsHttp xutilsHttp3 = new XutilsHttp(this);
                    xutilsHttp3.postImg("uploadImg", data3, zip3, new XutilsHttp.CommonCallback() {
                        @Override
                        public void result(JSONObject string) {
                            LogUtils.d("res", string.toString());
                            try {
                                img3Id = string.getString("imgId");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide.with(AddAssetsActivity.this).load(ImgUrl.getUrl(AddAssetsActivity.this, img3Id)).into(iv3);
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
     * 图片大小
     */
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    /**
     * 获取状态列表
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("objectApiName", "yxzc");
        map.put("fieldApi", "zt");
        Gson gson = new Gson();
        String data = gson.toJson(map);
        XutilsHttp xutilsHttp = new XutilsHttp(this);
        xutilsHttp.postInfo("getPickListValue", data, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject string) {
                String json = null;
                try {
                    json = string.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                ztList = gson.fromJson(json, new TypeToken<List<ZcztBean>>() {
                }.getType());

            }

            @Override
            public void error() {

            }
        });
    }

    /**
     * 点击门店
     */
    private void mdClick(View view) {
        // Attaches the store chooser to the given view; its result comes back as request code 3.
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddAssetsActivity.this, ChoseMdListActivity.class);
                startActivityForResult(intent, 3);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key shows the same discard confirmation as the back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CusDialog.show(AddAssetsActivity.this, "退出", "确认放弃保存？", new CusDialog.Res() {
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
     * Only null and "" count as empty; a string of spaces returns false.
     */
    public boolean isEm(String string) {
        if (string == null || "".equals(string)) {
            return true;
        }
        return false;
    }

}
