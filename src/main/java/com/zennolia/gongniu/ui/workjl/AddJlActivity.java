/*
 * Collects one work record and posts it to the server. onCreate stamps the start time, makes the
 * photo folder and asks for a location fix that fills the address. Photo taps start the camera
 * with request codes 1-4, and picking a shop uses code 5. onActivityResult uses the code to
 * shrink, show and upload a photo, or to set the shop. save runs only after the confirm dialog; it
 * checks the form and posts an insert, then on success broadcasts EventBean("jl") and closes.
 */
package com.zennolia.gongniu.ui.workjl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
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
import com.zennolia.gongniu.utils.SpInfo;
import com.zennolia.gongniu.view.SaveDia;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 新增工作记录: subject, work type, shop, description, the place of the device fix, the start (when
 * the form opened) and end (when it is saved) times, and up to four site photos → a gzjl record.
 */
@ContentView(R.layout.activity_add_jl)
public class AddJlActivity extends BaseActivity {
    /**
     * Kept outside 1-4, because onActivityResult treats every other request code as a photo slot
     * number.
     */
    private static final int SHOP = 5;
    @ViewInject(R.id.et_title)
    EditText et_title;
    @ViewInject(R.id.et_work_type)
    EditText et_work_type;
    @ViewInject(R.id.tv_shop_name)
    TextView tv_shop_name;
    @ViewInject(R.id.et_ms)
    EditText et_ms;
    @ViewInject(R.id.tv_address)
    TextView tv_address;
    @ViewInject(R.id.iv1)
    ImageView iv1;
    @ViewInject(R.id.iv2)
    ImageView iv2;
    @ViewInject(R.id.iv3)
    ImageView iv3;
    @ViewInject(R.id.iv4)
    ImageView iv4;
    /**
     * The gongniu folder on external storage. Full photos (img<n>.jpg) and their small copies
     * (img_s<n>.jpg) both live here.
     */
    File file;
    /**
     * Null until a shop is picked, and save refuses to post while it is null.
     */
    String mdId;
    /**
     * Start time, set once when the screen is created.
     */
    String sj;
    /** the uploaded photos' ids by slot (1-4); "" while a slot has none */
    String[] imgIds = {"", "", "", ""};
    /**
     * One pattern for both the start and end times. HH is the 24-hour clock.
     */
    final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sj = format.format(new Date());
        file = new File(Environment.getExternalStorageDirectory(), "gongniu");
        if (!file.exists()) {
            file.mkdir();
        }
        // The address arrives later on the main thread. Without a fix, tv_address keeps its layout
        // text, and save sends that as dd.
        new LocalUtil().getLoc(this, new LocalUtil.Res() {
            @Override
            public void getLoc(BDLocation bdLocation) {
                tv_address.setText(bdLocation.getAddrStr());
            }
        });
    }

    @Event({R.id.back, R.id.save, R.id.tv_shop_name, R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                SaveDia.show(this, new SaveDia.Res() {
                    @Override
                    public void res() {
                        save();
                    }
                });
                break;
            case R.id.tv_shop_name:
                startActivityForResult(new Intent(this, ChoseMdListActivity.class), SHOP);
                break;
            default:
                // iv1..iv4: the camera writes img<n>.jpg, read back under request code n
                int index = view == iv1 ? 1 : view == iv2 ? 2 : view == iv3 ? 3 : 4;
                // The camera app writes into the app's folder through a FileProvider URI. The
                // authority must match the manifest, as AppUtil builds it.
                Uri uri = FileProvider.getUriForFile(this, AppUtil.getFileProviderAuthority(this), new File(file, "img" + index + ".jpg"));
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, index);
                break;
        }
    }

    private void save() {
        String title = et_title.getText().toString();
        String type = et_work_type.getText().toString();
        String ms = et_ms.getText().toString();
        // Title, type and description must be non-empty and a shop picked. Text of only blanks
        // passes this check.
        if ("".equals(title) || "".equals(type) || mdId == null || "".equals(ms)) {
            Toast.makeText(this, "请填写完整信息", Toast.LENGTH_LONG).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("name", title);
        map.put("gzlx", type);
        map.put("dymd", mdId);
        map.put("qkms", ms);
        map.put("dd", tv_address.getText().toString());
        map.put("sj", sj);
        // End time, stamped at the moment of saving.
        map.put("jssj", format.format(new Date()));
        map.put("dyjxs", SpInfo.getJxsId(this));
        // Only filled slots are sent, slot i as xctp(i+1). A photo only in iv3 goes as xctp3
        // alone. A photo whose upload has not answered yet is still "" and is left out.
        for (int i = 0; i < imgIds.length; i++) {
            if (!"".equals(imgIds[i])) {
                map.put("xctp" + (i + 1), imgIds[i]);
            }
        }
        // The body is a JSON array holding the one record map.
        new XutilsHttp(this).postIns("insert", "gzjl", "[" + new Gson().toJson(map) + "]", new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject res) {
                // Screens listening for "jl" can reload. The error callback does nothing, so on
                // failure the screen stays open with the form intact.
                EventBus.getDefault().post(new EventBean("jl"));
                Toast.makeText(AddJlActivity.this, "保存成功！", Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void error() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or shop pick leaves the earlier photo, upload id and shop as they
        // were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == SHOP) {
            ShopBean bean = (ShopBean) data.getSerializableExtra("bean");
            tv_shop_name.setText(bean.getName());
            mdId = bean.getId();
            return;
        }
        // Here the request code is the photo slot, 1-4.
        final int index = requestCode;
        String path = file.getPath();
        // Writes the small copy at JPEG quality 50 with no watermark. A retake overwrites both
        // files of that slot.
        String small = ImgSmallUtils.compressImage(this, path + "/img" + index + ".jpg", path + "/img_s" + index + ".jpg", 50, "");
        ImageView[] ivs = {iv1, iv2, iv3, iv4};
        // Slot 1 maps to ivs[0], which is iv1.
        ivs[index - 1].setImageBitmap(BitmapFactory.decodeFile(small));
        Map<String, String> img = new HashMap<>();
        img.put("imgName", "img_s" + index);
        img.put("imgType", "jpg");
        new XutilsHttp(this).postImg("uploadImg", new Gson().toJson(img), small, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject res) {
                try {
                    // The id is stored by slot. A retake replaces the earlier id once its own
                    // upload answers.
                    imgIds[index - 1] = res.getString("imgId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error() {
            }
        });
    }
}
