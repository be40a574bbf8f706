/*
 * Form screen for creating a work request. Its text fields are filled by the user, the shop is
 * picked from ChoseMdListActivity (request 3), and one or two camera photos are taken (requests 1
 * and 2). Each photo is compressed, previewed and uploaded, and the upload callback stores the
 * returned image id in img1Id or img2Id. save() checks the form, posts one JSON record and then
 * finishes. The back button and the back key share a rule: leave at once when nothing has been
 * entered, otherwise ask before discarding. Location lookups fill the address field in the
 * background.
 */
package com.zennolia.gongniu.ui.work;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.EventBean;
import com.zennolia.gongniu.bean.ShopBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.ui.assadmin.ChoseMdListActivity;
import com.zennolia.gongniu.utils.AppUtil;
import com.zennolia.gongniu.utils.ImgSmallUtils;
import com.zennolia.gongniu.utils.LocalUtil;
import com.zennolia.gongniu.utils.LogUtils;
import com.zennolia.gongniu.utils.SpInfo;
import com.zennolia.gongniu.view.CusDialog;
import com.zennolia.gongniu.view.SaveDia;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_add_work)
public class AddWorkActivity extends BaseActivity {

    @ViewInject(R.id.et_content)
    EditText et_content;

    @ViewInject(R.id.et_persion_name)
    EditText et_persion_name;

    @ViewInject(R.id.et_tel)
    EditText et_tel;

    @ViewInject(R.id.et_zhuti)
    EditText et_zhuti;

    @ViewInject(R.id.et_shop_name)
    TextView et_shop_name;

    @ViewInject(R.id.iv1)
    ImageView iv1;

    @ViewInject(R.id.iv2)
    ImageView iv2;

    /**
     * Folder "gongniu" on external storage, where the camera writes img1.jpg and img2.jpg and the
     * compressed copies are saved.
     */
    File file;

    /**
     * An empty string means no uploaded photo for that slot. putImg sets it, and save and the back
     * checks test it against "".
     */
    String img1Id = "";
    String img2Id = "";
    /**
     * Stays null until a shop is returned from the picker. save checks the shown shop name, not
     * this field.
     */
    String mdId;

    /**
     * Stays empty until the location callback fires. It is overwritten on each callback.
     */
    String address = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // mkdir creates only this one level, under the external storage root.
        file = new File(Environment.getExternalStorageDirectory(), "gongniu");
        if (!file.exists()) {
            file.mkdir();
        }

        // The location arrives asynchronously through the callback, so address may still be empty
        // when the form is used.
        new LocalUtil().getLoc(this, new LocalUtil.Res() {
            @Override
            public void getLoc(BDLocation bdLocation) {
                address = bdLocation.getProvince()+bdLocation.getCity()+bdLocation.getDistrict()+bdLocation.getStreet()+bdLocation.getLocationDescribe();
            }
        });


    }

    /**
     * xUtils calls this for clicks on any of the listed view ids.
     */
    @Event({R.id.back, R.id.save,R.id.iv1,R.id.iv2,R.id.et_shop_name})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                String etpName = et_persion_name.getText().toString();
                String etTel = et_tel.getText().toString();
                String etShopName = et_shop_name.getText().toString();
                String etZt = et_zhuti.getText().toString();
                String etContent = et_content.getText().toString();
                // The five field texts are followed by a photo marker. "111" is just a non-empty
                // value, so checkAllEm counts a taken photo as entered data. Example: only photo 1
                // is uploaded, so the list is ["","","","","","111"], checkAllEm returns false and
                // the discard dialog appears.
                List<String> list = new ArrayList<>();
                list.add(etpName);
                list.add(etContent);
                list.add(etTel);
                list.add(etShopName);
                list.add(etZt);
                if ("".equals(img1Id)&&"".equals(img2Id)){
                    list.add("");
                }else {
                    list.add("111");
                }
                // Nothing has been entered, so the screen closes without asking.
                if (checkAllEm(list)){
                    finish();
                }else {
                    CusDialog.show(AddWorkActivity.this, "退出", "确认放弃保存？", new CusDialog.Res() {
                        @Override
                        public void sure() {
                            finish();
                        }

                        @Override
                        public void cancle() {

                        }
                    });
                }

                break;
            case R.id.save:
                // save() runs only after the SaveDia confirmation.
                SaveDia.show(AddWorkActivity.this, new SaveDia.Res() {
                    @Override
                    public void res() {
                        save();
                    }
                });
                break;
            case R.id.iv1:
                // EXTRA_OUTPUT makes the camera write the full-size picture to img1.jpg instead of
                // returning it in the result. Request code 1 sends the result to case 1 of
                // onActivityResult.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
                    Uri uri = FileProvider.getUriForFile(AddWorkActivity.this, AppUtil.getFileProviderAuthority(AddWorkActivity.this), new File(file, "img1.jpg"));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,  Uri.fromFile(new File(file,"img1.jpg")));

                }
                startActivityForResult(intent, 1);
                break;
            case R.id.iv2:
                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
                    Uri uri2 = FileProvider.getUriForFile(AddWorkActivity.this, AppUtil.getFileProviderAuthority(AddWorkActivity.this), new File(file, "img2.jpg"));
                    intent1.putExtra(MediaStore.EXTRA_OUTPUT, uri2);
                }else {
                    intent1.putExtra(MediaStore.EXTRA_OUTPUT,  Uri.fromFile(new File(file,"img2.jpg")));

                }
                startActivityForResult(intent1, 2);

                break;

            case R.id.et_shop_name:
                // The picker is expected to return a ShopBean under the extra "bean", handled as
                // request 3.
                Intent intent3=new Intent(AddWorkActivity.this,ChoseMdListActivity.class);
                startActivityForResult(intent3,3);
                break;
        }
    }

    /**
     * The fields are checked in order. The first empty one shows a toast and stops the save. Text
     * made only of spaces counts as filled.
     */
    private void save() {
        String etpName = et_persion_name.getText().toString();
        String etTel = et_tel.getText().toString();
        String etShopName = et_shop_name.getText().toString();
        String etZt = et_zhuti.getText().toString();
        String etContent = et_content.getText().toString();

        if ("".equals(etpName)) {
            Toast.makeText(this, "申请人不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if ("".equals(etTel)) {
            Toast.makeText(this, "联系方式不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if ("".equals(etShopName)) {
            Toast.makeText(this, "对应门店不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if ("".equals(etZt)) {
            Toast.makeText(this, "主题不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if ("".equals(etContent)) {
            Toast.makeText(this, "内容不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        // At least one photo must have finished uploading; a photo still uploading has no id yet.
        if ("".equals(img1Id)&&"".equals(img2Id)) {
            Toast.makeText(this, "图片至少拍摄一张！", Toast.LENGTH_LONG).show();
            return;
        }


        // mdId comes from the shop picker, and dyjxs comes from stored preferences through SpInfo.
        Map<String, String> map = new HashMap<>();
        map.put("sqr", etpName);
        map.put("lxdh", etTel);
        map.put("dymendian", mdId);
        map.put("zt", etZt);
        map.put("nr", etContent);
        map.put("dyjxs", SpInfo.getJxsId(this));
        Date date = new Date();
        // Submission time in local time, e.g. "2020-01-31 14:05:09" for that moment.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String sj = simpleDateFormat.format(date);
        map.put("sj", sj);
        // Each photo key is sent only when its upload produced an id, so the record carries one or
        // both of them.
        if (!"".equals(img1Id)){
            map.put("tjtp1", img1Id);
        }
        if (!"".equals(img2Id)){
            map.put("tjtp2", img2Id);
        }
        // The map is wrapped as a one-element JSON array, e.g. [{"sqr":"...","zt":"..."}].
        String json = "[" + new Gson().toJson(map) + "]";
        XutilsHttp http = new XutilsHttp(AddWorkActivity.this);
        // On success, EventBean("work") is posted so EventBus subscribers can react, and then the
        // form closes. error() does nothing, so the user stays on the filled form.
        http.postIns("insert", "gzhqssq", json, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject res) {
                EventBus.getDefault().post(new EventBean("work"));
                Toast.makeText(AddWorkActivity.this, "保存成功！", Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void error() {

            }
        });

    }

    /**
     * Uploads the file at path with fixed metadata. The callback stores the returned imgId under
     * index 1 in img1Id, and under any other index in img2Id. The upload is asynchronous, so a
     * save made before it completes sees the slot as empty.
     */
    private void putImg(final int index, String path) {
        Map<String, String> map1 = new HashMap<>();
        // Both photos are sent with the same imgName.
        map1.put("imgName", "img_s1");
        map1.put("imgType", "jpg");
        map1.put("imgWidth", "");
        map1.put("imgHeight", "");
        map1.put("imgId", "");
        //将map转成字符串
        String json1 = new Gson().toJson(map1);
        XutilsHttp http = new XutilsHttp(AddWorkActivity.this);
        http.postImg("uploadImg", json1, path, new XutilsHttp.CommonCallback() {


            @Override
            public void result(JSONObject res) {
                LogUtils.d("res", res.toString());
                try {
                    if (index == 1) {
                        img1Id = res.getString("imgId");
                    } else {
                        img2Id = res.getString("imgId");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
        // This is the same folder that the file field points to.
        String path = Environment.getExternalStorageDirectory() + "/gongniu";
        // If the camera or picker is cancelled, no image, id or shop changes.
        if (resultCode== Activity.RESULT_OK){

            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String sj = simpleDateFormat.format(date);
            String content = SpInfo.getSp(AddWorkActivity.this).getString("khmc", "") +"  "+sj+" \\n" +address;
            switch (requestCode){
                case 1:
                    // img1.jpg is compressed into img_s1.jpg (argument 50). The preview and the
                    // upload both use the compressed file.
                    String img_s1Path = ImgSmallUtils.compressImage(AddWorkActivity.this, path + "/img1.jpg", path + "/img_s1.jpg", 50, "");
                    Bitmap bitmap = BitmapFactory.decodeFile(img_s1Path);
                    iv1.setImageBitmap(bitmap);
                    putImg(1,img_s1Path);
                    break;
                case 2:
                    String img_s2Path = ImgSmallUtils.compressImage(AddWorkActivity.this, path + "/img2.jpg", path + "/img_s2.jpg", 50, "");
                    Bitmap bitmap2 = BitmapFactory.decodeFile(img_s2Path);
                    iv2.setImageBitmap(bitmap2);
                    putImg(2,img_s2Path);
                    break;
                case 3:
                    // The shop's name is shown in the field, and its id is kept for save().
                    ShopBean bean= (ShopBean) data.getSerializableExtra("bean");
                    et_shop_name.setText(bean.getName());
                    mdId=bean.getId();
                    break;
            }
        }
    }

    /**
     * 检查字符串是否为空
     * @param list
     * @return
     */
    private boolean checkAllEm(List<String> list) {
        // Returns false at the first non-empty string; an empty list gives true.
        for (String str : list ){
            if (!"".equals(str)){
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Gives the hardware back key the same discard rule as the back button.
        if (KeyEvent.KEYCODE_BACK==keyCode){
            String etpName = et_persion_name.getText().toString();
            String etTel = et_tel.getText().toString();
            String etShopName = et_shop_name.getText().toString();
            String etZt = et_zhuti.getText().toString();
            String etContent = et_content.getText().toString();
            List<String> list = new ArrayList<>();
            list.add(etpName);
            list.add(etContent);
            list.add(etTel);
            list.add(etShopName);
            list.add(etZt);
            if ("".equals(img1Id)&&"".equals(img2Id)){
                list.add("");
            }else {
                list.add("111");
            }
            if (checkAllEm(list)){
                finish();
            }else {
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
        }
        // Returns false for every key, marking the event as not consumed; super.onKeyDown is not
        // called.
        return false;
    }
}
