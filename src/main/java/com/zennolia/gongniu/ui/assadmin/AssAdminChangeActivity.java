/*
 * Edits one asset-management record passed in the intent: its three site photos and its remark.
 * Each photo slot starts with the record's image id. Tapping a photo opens the camera, which
 * writes to a fixed file. On return, the file is compressed with a text tag of user name, time and
 * the last located address, then uploaded, and the returned id replaces that slot. Saving sends
 * the remark and any non-empty ids as an update, and when submitting it also requests approval. On
 * success it posts an "assert-admin" event and closes.
 */
package com.zennolia.gongniu.ui.assadmin;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.AssAdminBean;
import com.zennolia.gongniu.bean.EventBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.utils.AppUtil;
import com.zennolia.gongniu.utils.ImgSmallUtils;
import com.zennolia.gongniu.utils.ImgUrl;
import com.zennolia.gongniu.utils.LocalUtil;
import com.zennolia.gongniu.utils.LogUtils;
import com.zennolia.gongniu.utils.SpInfo;
import com.zennolia.gongniu.view.CusDialog;
import com.zennolia.gongniu.view.ProgressDialogUtils;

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
 * 修改 资产管理详细
 */
@ContentView(R.layout.activity_ass_admin_change)
public class AssAdminChangeActivity extends BaseActivity {


    @ViewInject(R.id.iv1)
    ImageView iv1;
    @ViewInject(R.id.iv2)
    ImageView iv2;
    @ViewInject(R.id.iv3)
    ImageView iv3;

    @ViewInject(R.id.et_ms)
    EditText et_ms;

    @ViewInject(R.id.tv_title)
    TextView tv_title;


    AssAdminBean bean;
    /**
     * Image ids for the three photo slots, index 0 to 2. They are seeded from the record, so slots
     * the user does not retake are sent back unchanged on save.
     */
    String[] imageIds=new String[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // The intent must carry the record under "bean", because every later step reads from it.
        bean= (AssAdminBean) getIntent().getSerializableExtra("bean");
        LogUtils.d("url", ImgUrl.getUrl(this, bean.getXctp1()));
        imageIds[0]=bean.getXctp1();
        imageIds[1]=bean.getXctp2();
        imageIds[2]=bean.getXctp3();

        //设置图片
        Glide.with(this).load(ImgUrl.getUrl(this, bean.getXctp1())).into(iv1);
        Glide.with(this).load(ImgUrl.getUrl(this, bean.getXctp2())).into(iv2);
        Glide.with(this).load(ImgUrl.getUrl(this, bean.getXctp3())).into(iv3);
        //设置备注
        et_ms.setText(bean.getQkms());
        tv_title.setText(bean.getDyyxzcccname());

        // The location arrives asynchronously and only sets address, so a photo uploaded before it
        // arrives is tagged with an empty address.
        new LocalUtil().getLoc(this,new LocalUtil.Res(){

            @Override
            public void getLoc(BDLocation location) {
                address=location.getProvince()+location.getCity()+location.getDistrict()+location.getStreet()+location.getLocationDescribe();
            }
        });
    }


    @Event({R.id.back,R.id.save,R.id.iv1,R.id.iv2,R.id.iv3})
    private void click(View v){
        switch (v.getId()){
            case R.id.back:
                // Leaving asks for confirmation and drops unsaved edits, while cancelling keeps
                // the screen open.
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
                // Request codes 1 to 3 are matched in onActivityResult to pick the slot, file
                // names and view, so each code must stay paired with the same file name here.
                getPhoto("img1.jpg",1);
                break;
            case R.id.iv2:
                getPhoto("img2.jpg",2);
                break;
            case R.id.iv3:
                getPhoto("img3.jpg",3);
                break;
            case R.id.save:
                AlertDialog.Builder v_builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
                final View sheet = LayoutInflater.from(this).inflate(R.layout.shop_save_item, null);
                v_builder.setView(sheet);
                final Dialog dialog=v_builder.create();
                // With the save option hidden, the sheet offers only submit, which calls
                // save(true) so that the update is followed by an approval request.
                sheet.findViewById(R.id.tv_save).setVisibility(View.GONE);
                sheet.findViewById(R.id.tv_put).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        save(true);
                        dialog.dismiss();
                    }
                });
                sheet.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

                // The shown dialog's window is moved to the bottom of the screen and widened to
                // the full display width.
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
                WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
                p.width = d.getWidth(); //宽度
                dialogWindow.setAttributes(p);

                break;
        }

    }




    /**
     * 调用相机拍照 1.jpg,2.jpg,3.jpg
     */
    private void getPhoto(String fileName,int requestCode){
        // Must build the same directory path as handleBackPhoto, which reads the photo back from
        // DIR plus the same file name.
        String DIR = Environment.getExternalStorageDirectory()
                + "/gongniu";

        File file1 = new File(DIR);
        if (!file1.exists()) {
            file1.mkdirs();
        }
        // 获取系统的拍照功能Action
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String outPath = DIR + "/" + fileName;
        Uri uri;
        // 适配Android 7.0文件权限，
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, AppUtil.getFileProviderAuthority(this), new File(outPath));
        } else {
            uri = Uri.fromFile(new File(file1, fileName));
        }
        // 照片输出到该uri
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                uri);
        // 执行启动系统相机功能
        startActivityForResult(intent,requestCode);
    }
    /**
     * Last known address text, filled by the location callback in initView and empty until that
     * runs.
     */
    String address="";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture returns a different result code, so the slot keeps its previous
        // image.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1://第1个图像上传
                    // Arguments are the target view, the captured file, the compressed file, the
                    // name sent to the server and the slot index; request code n uses slot n-1.
                    handleBackPhoto(iv1,"img1.jpg","img_s1.jpg","img_s1",0);

                    break;
                case 2://第2个图像上传
                    handleBackPhoto(iv2,"img2.jpg","img_s2.jpg","img_s2",1);
                    break;
                case 3://第3个图像上传
                    handleBackPhoto(iv3,"img3.jpg","img_s3.jpg","img_s3",2);
                    break;
            }
        }
    }

    /**
     * Compresses the captured photo with a text tag and uploads it. When the reply arrives, it
     * stores the returned id in the given slot and reloads the view from that id.
     */
    private void handleBackPhoto(final ImageView iv,String photoName, String smallName, String imgName, final int slot) {

        // Upload metadata, with width, height and id sent empty, type jpg, and the name added
        // below.
        final Map<String, Object> imgMap = new HashMap<>();
        imgMap.put("imgType", "jpg");
        imgMap.put("imgWidth", "");
        imgMap.put("imgHeight", "");
        imgMap.put("imgId", "");

        final XutilsHttp http = new XutilsHttp(this);

        //地址与当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        String currentTime = sdf.format(date);

        // The tag is the stored user name, two spaces, the time as yyyy-MM-dd HH:mm:ss, a newline,
        // then the address.
        String tag=SpInfo.getSp(this).getString("userName","")+"  "+currentTime+"\n"+address;

        final Gson gson=new Gson();

        String DIR = Environment.getExternalStorageDirectory()
                + "/gongniu";
        // The compressed copy goes to a separate file, so the camera's original stays at
        // photoName; retaking the same slot overwrites both files.
        final String file_path = ImgSmallUtils.compressImage(this, DIR + "/" + photoName, DIR + "/" + smallName,50,tag);

        imgMap.put("imgName", imgName);

        http.postImg("uploadImg", gson.toJson(imgMap), file_path, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject js) {
                LogUtils.e("UploadImage", js.toString());
                try {
                   // If the reply lacks imgId, the JSONException leaves the slot and the image
                   // unchanged.
                   imageIds[slot]=js.getString("imgId");
                   // Glide's into() must be called on the main thread, so the reload is posted
                   // there whatever thread delivers the reply.
                   runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           Glide.with(AssAdminChangeActivity.this).load(ImgUrl.getUrl(AssAdminChangeActivity.this, imageIds[slot])).into(iv);
                       }
                   });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error() {
                // On failure the slot keeps its previous id, so save sends the earlier image.
                Toast.makeText(AssAdminChangeActivity.this, "图片上传失败！", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * When put is true, an approval request follows a successful update; when false, the record is
     * only updated. Both paths post the "assert-admin" event and finish on success.
     */
    private void save(final boolean put){
        Map<String, Object> map = new HashMap<>();
        map.put("id",bean.getId());

        // Empty or null slots are left out rather than sent blank. For example, ids {"a", "",
        // null} send only xctp1, along with id and qkms.
        if(!TextUtils.isEmpty(imageIds[0])){
            map.put("xctp1",imageIds[0]);
        }
        if(!TextUtils.isEmpty(imageIds[1])){
            map.put("xctp2",imageIds[1]);
        }
        if(!TextUtils.isEmpty(imageIds[2])){
            map.put("xctp3",imageIds[2]);
        }

        map.put("qkms",et_ms.getText().toString());

        final Gson gson = new Gson();
        // The update body is a one-element JSON array holding the map, e.g. [{"id":…,"qkms":"…"}].
        String json = "["+gson.toJson(map)+"]";
        final XutilsHttp http = new XutilsHttp(this);
        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(this, "加载中,请稍后...");
        http.isLoginDia=false;
        dialog.show();

        http.postIns("update", "yxzcgljl", json, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject js) {

                Toast.makeText(AssAdminChangeActivity.this, "保存成功！", Toast.LENGTH_LONG).show();

                // The approval request runs only after the update succeeds. It reuses the same
                // loading dialog and dismisses it only on its own result.
                if(put){
                    Map<String, Object> map = new HashMap<>();
                    map.put("relateId",bean.getId());
                    String json = gson.toJson(map);
                    http.postIns("submitForApproval", null, json, new XutilsHttp.CommonCallback() {
                        @Override
                        public void result(JSONObject js) {
                            EventBus.getDefault().post(new EventBean("assert-admin"));
                           dialog.dismiss();
                            Toast.makeText(AssAdminChangeActivity.this, "提交审批成功！", Toast.LENGTH_LONG).show();
                            finish();
                        }

                        @Override
                        public void error() {
                            // The update is already stored at this point, and the screen stays
                            // open.
                            dialog.dismiss();
                            Toast.makeText(AssAdminChangeActivity.this, "提交审批失败！", Toast.LENGTH_LONG).show();

                        }
                    });
                }else{
                    dialog.dismiss();
                    EventBus.getDefault().post(new EventBean("assert-admin"));
                    finish();


                }
            }

            @Override
            public void error() {
                // On update failure the dialog closes, and the screen stays open with the edits
                // intact.
                dialog.dismiss();
            }
        });

    }

}
