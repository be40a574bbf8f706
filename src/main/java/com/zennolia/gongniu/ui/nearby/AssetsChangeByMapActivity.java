/*
 * Lets the user file a change request for one asset passed in through the intent: the new
 * quantity, a status, a store and a reason, backed by up to three on-site photos. Each photo is
 * taken with the system camera into a fixed file, compressed, shown and uploaded at once, and the
 * server's image id is kept in a field. Choosing a store goes through another activity and comes
 * back in onActivityResult, which also stores the shop id. save() reads these fields, validates
 * them, inserts a draft record and then submits its new id for approval.
 */
package com.zennolia.gongniu.ui.nearby;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.ChangeIdsBean;
import com.zennolia.gongniu.bean.ShopBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.ui.assadmin.ChoseMdListActivity;
import com.zennolia.gongniu.ui.nearby.bean.assetsBean;
import com.zennolia.gongniu.utils.AppUtil;
import com.zennolia.gongniu.utils.ImgSmallUtils;
import com.zennolia.gongniu.utils.LogUtils;
import com.zennolia.gongniu.utils.SpInfo;
import com.zennolia.gongniu.view.DialogLv;
import com.zennolia.gongniu.view.ProgressDialogUtils;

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

@ContentView(R.layout.activity_assets_change)
public class AssetsChangeByMapActivity extends BaseActivity{
    @ViewInject(R.id.iv1_change)
    ImageView iv1_change;
    @ViewInject(R.id.iv2_change)
    ImageView iv2_change;
    @ViewInject(R.id.iv3_change)
    ImageView iv3_change;
    @ViewInject(R.id.tv_dyyxzc)
    TextView tv_dyyxzc;
    @ViewInject(R.id.tv_shop)
    TextView tv_shop;
    @ViewInject(R.id.tv_zt)
    TextView tv_zt;
    @ViewInject(R.id.et_num)
    EditText et_num;
    @ViewInject(R.id.et_reason)
    EditText et_reason;
    /**
     * Asset under change, read from the "bean" intent extra; initView, the status picker and
     * save() all read it.
     */
    assetsBean bean;
    /**
     * Stays null until the store picker returns (request code 3); save() checks it for null to
     * decide whether a store has been chosen.
     */
    String shopId;
    File file;
    String filePaths;
    /**
     * Each stays empty until its photo's upload callback stores the server id; save() needs at
     * least one non-empty id and sends only the non-empty ones.
     */
    String img1Id = "",img2Id="",img3Id="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // initView and save() dereference this without a null check, so the launching screen must
        // supply a "bean" extra.
        bean = (assetsBean) getIntent().getSerializableExtra("bean");
        // The camera writes into this directory, so it must exist before any photo is taken; mkdir
        // creates only this last level.
        file = new File (Environment.getExternalStorageDirectory(), "gongniu");
        if(!file.exists()){
            file.mkdir();
        }
        filePaths = Environment.getExternalStorageDirectory() + "/gongniu";
        tv_dyyxzc.setText(bean.getName());
        et_num.setText(bean.getScsl());
    }
    /**
     * xUtils binds this one handler to every listed view id, and the switch dispatches on the
     * clicked id.
     */
    @Event({R.id.back,R.id.iv1_change,R.id.iv2_change,R.id.iv3_change,R.id.tv_shop,R.id.save,R.id.tv_zt})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv1_change:
                // All three photo slots work the same way: the camera writes the full image to a
                // fixed file (img1/img2/img3.jpg), and request codes 11, 12 and 13 tell
                // onActivityResult which slot to fill; retaking a photo overwrites the same file.
                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String authority1 = AppUtil.getFileProviderAuthority(this);
                String path1 = filePaths + "/img1.jpg";
                Uri uri1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    uri1 = FileProvider.getUriForFile(this, authority1, new File(path1));
                } else{
                    uri1 = Uri.fromFile(new File(file, "img1.jpg"));
                }
                intent1.putExtra(MediaStore.EXTRA_OUTPUT, uri1);
                startActivityForResult(intent1, 11);
                break;
            case R.id.iv2_change:
                String path2 = filePaths + "/img2.jpg";
                Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri2;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri2 = FileProvider.getUriForFile(this, AppUtil.getFileProviderAuthority(this), new File(path2));
                } else {
                    uri2 = Uri.fromFile(new File(file, "img2.jpg"));
                }
                intent2.putExtra(MediaStore.EXTRA_OUTPUT, uri2);
                startActivityForResult(intent2, 12);
                break;
            case R.id.iv3_change:
                String path3 = filePaths + "/img3.jpg";
                Intent intent3 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri3;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri3 = FileProvider.getUriForFile(this, AppUtil.getFileProviderAuthority(this), new File(path3));
                } else {
                    uri3 = Uri.fromFile(new File(file, "img3.jpg"));
                }
                intent3.putExtra(MediaStore.EXTRA_OUTPUT, uri3);
                startActivityForResult(intent3, 13);
                break;
            case R.id.tv_shop:
                // Request code 3 makes onActivityResult read the selected ShopBean from the "bean"
                // extra.
                Intent intent = new Intent(AssetsChangeByMapActivity.this,ChoseMdListActivity.class);
                startActivityForResult(intent,3);
                break;
            case R.id.tv_zt:
                // "正常" (normal) is always offered; "客观损毁" (objective damage) is added only when
                // the asset's record type differs from the literal below.
                List<String> list = new ArrayList<>();
                list.add("正常");
                if(bean != null) {
                    if (!"2017DAF43531F4ChGbFz".equals(bean.getRecordtype())) {
                        list.add("客观损毁");
                    }
                }
                DialogLv.show(this, list, new DialogLv.Res() {
                    @Override
                    public void result(String str) {
                        // save() reads the status back from this text view, so whatever it shows
                        // is what gets sent.
                        tv_zt.setText(str);
                    }
                });
                break;
            case R.id.save:
                save();
                break;
        }
    }

    /**
     * Checks run in order and each failure shows a toast and returns before any request is made:
     * store, quantity, photo, reason.
     */
    private void save() {
        String bghsl = et_num.getText().toString();
        String bghzt = tv_zt.getText().toString();
        String bgyy = et_reason.getText().toString();
        // For this record type a store is needed only when the asset type is neither "普通店招" nor
        // "户外广告"; for every other record type a store is always required.
        if("20176D326DE303EkgI2z".equals(bean.getRecordtype())){
            if(!"普通店招".equals(bean.getZclx()) && !"户外广告".equals(bean.getZclx())){
                if(shopId == null){
                    Toast.makeText(AssetsChangeByMapActivity.this, "请选择门店！", Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }else{
            if(shopId == null){
                Toast.makeText(AssetsChangeByMapActivity.this,"请选择门店",Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if("".equals(bghsl)){
            Toast.makeText(AssetsChangeByMapActivity.this,"请输入数量",Toast.LENGTH_SHORT).show();
            return;
        }else{
            // Zero is refused only with status "正常": "0" with "正常" stops here, while "0" with
            // "客观损毁" passes.
            if("正常".equals(bghzt) && Integer.valueOf(bghsl) == 0){
                Toast.makeText(AssetsChangeByMapActivity.this,"资产数量不能为0",Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Ids arrive asynchronously, so a photo already shown whose upload has not finished or has
        // failed still counts as missing.
        if(!"".equals(img1Id) || !"".equals(img2Id) || !"".equals(img3Id)){

        }else{
            Toast.makeText(AssetsChangeByMapActivity.this,"至少拍摄一张现场照片！",Toast.LENGTH_LONG).show();
            return;
        }
        if("".equals(bgyy) || bgyy == null){
            Toast.makeText(AssetsChangeByMapActivity.this,"变更原因不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        //获取时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String dateString = simpleDateFormat.format(date);
        // Image keys xctp1 to xctp3 are added only for uploaded slots, so the record may carry
        // one, two or three of them.
        Map<String,Object> map = new HashMap<>();
        if(!"".equals(img1Id)){
            map.put("xctp1",img1Id);
        }
        if(!"".equals(img2Id)){
            map.put("xctp2",img2Id);
        }
        if(!"".equals(img3Id)){
            map.put("xctp3",img3Id);
        }
        // Dealer id and the dyqyry value come from shared preferences, not from this screen.
        map.put("dyjxs",SpInfo.getJxsId(AssetsChangeByMapActivity.this));
        map.put("dyqyry",SpInfo.getSp(AssetsChangeByMapActivity.this).getString("dyqyry",""));
        map.put("dymendian",shopId);
        map.put("bghsl",bghsl);
        map.put("bghzt",bghzt);
        map.put("bgyyms",bgyy);
        map.put("bgsj",dateString);
        map.put("dyyxzc",bean.getId());
        // The record is created as a draft ("草稿"); the second request below submits it.
        map.put("spzt","草稿");
        final Gson gson = new Gson();
        String data = gson.toJson(map);
        // The single record is sent as a one-element JSON array.
        data = "["+data+"]";
        LogUtils.d("data",data);
        // The loading dialog is dismissed on every callback path, success or error, of both
        // requests.
        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(this,"加载中,请稍后...");
        final XutilsHttp http = new XutilsHttp(AssetsChangeByMapActivity.this);
        http.isLoginDia = false;
        dialog.show();
        // Two requests in sequence: insert the record into yxzcbgsq, then send its new id to
        // submitForApproval.
        http.postIns("insert", "yxzcbgsq", data, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject res) {
                String string = null;
                try{
                    // The "data" field is itself a JSON string whose "ids" member holds a JSON
                    // array; the first element's id becomes relateId.
                    string = res.getString("data");
                    JSONObject jsonObject = new JSONObject(string);
                    string = jsonObject.getString("ids");
                    LogUtils.d("res",string);
                }catch (JSONException e){
                    e.printStackTrace();
                }
                List<ChangeIdsBean> objectList =  gson.fromJson(string,new TypeToken<List<ChangeIdsBean>>(){}.getType());
                final Map<String,String> map = new HashMap<>();
                map.put("relateId",objectList.get(0).getId());
                String  data = gson.toJson(map);
                LogUtils.d("data2",data);
                // Only after approval submission succeeds does the screen toast success and close.
                http.postIns("submitForApproval", null, data, new XutilsHttp.CommonCallback() {
                    @Override
                    public void result(JSONObject res) {
                        dialog.dismiss();
                        Toast.makeText(AssetsChangeByMapActivity.this,"保存成功！",Toast.LENGTH_LONG).show();
                        finish();
                    }

                    @Override
                    public void error() {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void error() {
                // On insert failure the dialog is closed and the screen stays open with its input,
                // so the user can press save again.
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same directory the camera was told to write into in click().
        String path = Environment.getExternalStorageDirectory() + "/gongniu";
        String thumPath;
        // A cancelled camera or store picker leaves every field and image unchanged.
        if(resultCode == RESULT_OK){
            // Upload metadata shared by the three photo cases; only imgName differs per slot.
            final Map<String,String> map = new HashMap<>();
            map.put("imgType","jpg");
            map.put("imgWidth","");
            map.put("imgHeight","");
            map.put("imgId","");
            final Gson gson = new Gson();
            final XutilsHttp http = new XutilsHttp(this);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = sdf.format(new Date());
            Bitmap bitmap;
            switch (requestCode){
                case 11:
                    // Compresses img1.jpg into img_s1.jpg; the returned path is both decoded for
                    // the preview and uploaded.
                    thumPath = ImgSmallUtils.compressImage(AssetsChangeByMapActivity.this,path+"/img1.jpg",path+"/img_s1.jpg",50,"");
                    bitmap = BitmapFactory.decodeFile(thumPath);
                    iv1_change.setImageBitmap(bitmap);
                    map.put("imgName","img_s1");
                    // The upload runs asynchronously; img1Id changes only on success, so after a
                    // failed retake the previous id, if any, is still sent.
                    http.postImg("uploadImg", gson.toJson(map), thumPath, new XutilsHttp.CommonCallback() {
                        @Override
                        public void result(JSONObject res) {
                            LogUtils.d("res",res.toString());
                            try {
                                //添加imgId
                                img1Id = res.getString("imgId");
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void error() {

                        }
                    });
                    break;
                case 12:
                    thumPath = ImgSmallUtils.compressImage(AssetsChangeByMapActivity.this,path+"/img2.jpg",path+"/img_s2.jpg",50,"");
                    bitmap = BitmapFactory.decodeFile(thumPath);
                    iv2_change.setImageBitmap(bitmap);
                    map.put("imgName","img_s2");
                    http.postImg("uploadImg", gson.toJson(map), thumPath, new XutilsHttp.CommonCallback() {
                        @Override
                        public void result(JSONObject res) {
                            LogUtils.d("res",res.toString());
                            try {
                                //添加imgId
                                img2Id = res.getString("imgId");
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void error() {

                        }
                    });
                    break;
                case 13:
                    thumPath = ImgSmallUtils.compressImage(AssetsChangeByMapActivity.this,path+"/img3.jpg",path+"/img_s3.jpg",50,"");
                    bitmap = BitmapFactory.decodeFile(thumPath);
                    iv3_change.setImageBitmap(bitmap);
                    map.put("imgName","img_s3");
                    http.postImg("uploadImg", gson.toJson(map), thumPath, new XutilsHttp.CommonCallback() {
                        @Override
                        public void result(JSONObject res) {
                            LogUtils.d("res",res.toString());
                            try {
                                //添加imgId
                                img3Id = res.getString("imgId");
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void error() {

                        }
                    });
                    break;
                case 3:
                    // Store picker result: the name is displayed and the id is kept for save().
                    ShopBean shopBean = (ShopBean) data.getSerializableExtra("bean");
                    tv_shop.setText(shopBean.getName());
                    shopId = shopBean.getId();
                    break;
            }
        }
    }
}
