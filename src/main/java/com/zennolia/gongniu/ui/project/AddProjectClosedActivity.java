/*
 * Lets a user complete the follow-up of an existing project: mark it won or stopped, attach up to
 * three contract photos, then save and submit it for approval. The project passed in the launching
 * intent fills the read-only fields. Each image slot starts the camera or the gallery with request
 * code 1, 2 or 3. onActivityResult compresses the result, shows it and uploads it through putImg,
 * which stores the returned id in img1Id, img2Id or img3Id. save() checks the choice and those
 * ids, posts an insert, then uses the first id returned to post submitForApproval.
 */
package com.zennolia.gongniu.ui.project;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.ChangeIdsBean;
import com.zennolia.gongniu.bean.ProjectBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.utils.AppUtil;
import com.zennolia.gongniu.utils.ImgSmallUtils;
import com.zennolia.gongniu.utils.LogUtils;
import com.zennolia.gongniu.utils.SpInfo;
import com.zennolia.gongniu.view.DialogLv;
import com.zennolia.gongniu.view.ProgressDialogUtils;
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

/**新增-已成交项目*/
@ContentView(R.layout.activity_add_project_closed)
public class AddProjectClosedActivity extends BaseActivity {

    /**
     * The three image views are both the tap targets that start picking and the previews for slots
     * 1 to 3; their ids are also bound in click().
     */
    @ViewInject(R.id.iv1_change)
    ImageView iv1_change;
    @ViewInject(R.id.iv2_change)
    ImageView iv2_change;
    @ViewInject(R.id.iv3_change)
    ImageView iv3_change;
    @ViewInject(R.id.tv_xmmc)
    TextView tv_xmmc;
    @ViewInject(R.id.tv_xmdz)
    TextView tv_xmdz;
    @ViewInject(R.id.tv_zsbh)
    TextView tv_zsbh;
    @ViewInject(R.id.tv_xmbwd)
    TextView tv_xmbwd;
    /**
     * The EditText fields and tv_spzt are read as plain strings in save(); none is checked there,
     * so empty text is sent as an empty value.
     */
    @ViewInject(R.id.et_gncjxl)
    EditText et_gncjxl;
    @ViewInject(R.id.et_xjcgje)
    EditText et_xjcgje;
    @ViewInject(R.id.et_cjjppp)
    EditText et_cjjppp;
    @ViewInject(R.id.et_zzhjyy)
    EditText et_zzhjyy;
    @ViewInject(R.id.tv_spzt)
    TextView tv_spzt;
    /**
     * Shown only while 已成交 is the chosen level, where save() requires the first image.
     */
    @ViewInject(R.id.tv_red_1)
    TextView tv_red_1;
    @ViewInject(R.id.et_bz)
    EditText et_bz;
    /**
     * Root layout that takes focus on touch so an open EditText loses focus when the user taps
     * elsewhere.
     */
    @ViewInject(R.id.ll_model)
    LinearLayout ll_model;


    Context context;
    /**
     * Shared by all three slots: the picker callback sets it just before startActivityForResult,
     * and onActivityResult reads it to tell a gallery result from a camera result, so the last
     * choice made decides how any result is handled.
     */
    boolean isTp;//判断是照相还是选相册，true为选相册，false为照相

    /**
     * The gongniu folder on external storage; camera shots are written here as img1.jpg to
     * img3.jpg and compressed copies as img_s1.jpg to img_s3.jpg.
     */
    File file;

    String filePaths;

    /**
     * Project passed under the key bean; initView reads its fields at once, so the activity needs
     * this extra to start.
     */
    ProjectBean bean;
    /**
     * Server ids of the uploaded images, one per slot; they stay "" until an upload succeeds, and
     * save() sends an ht key only for a non-empty id.
     */
    String img1Id="";
    String img2Id="";
    String img3Id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    /**
     * Stores the context used later by the camera intents and compression, reads the project,
     * ensures the image folder exists and fills the project name, address and number fields.
     */
    private void initView(){
        context=this;

        bean = (ProjectBean) getIntent().getSerializableExtra("bean");

        //创建文件夹
        file = new File(Environment.getExternalStorageDirectory(),"gongniu");
        // mkdir creates only the last folder level; its result is not checked.
        if (!file.exists()) {
            file.mkdir();
        }
        filePaths = Environment.getExternalStorageDirectory() + "/gongniu";
        //初始化图片路径

        tv_xmmc.setText(bean.getXmmc());
        tv_xmdz.setText(bean.getXmdz());
        tv_zsbh.setText(bean.getZsbh());
        // Returning false leaves the event unconsumed, so views inside the layout still get it
        // after focus moves to the layout.
        ll_model.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ll_model.setFocusable(true);
                ll_model.setFocusableInTouchMode(true);
                ll_model.requestFocus();

                return false;
            }
        });
    }
    /**
     * xUtils binds this method to the listed view ids; one switch handles back, the level picker,
     * the three image slots and save.
     */
    @Event(value = {R.id.back,R.id.tv_xmbwd,R.id.iv1_change,R.id.iv2_change,R.id.iv3_change,R.id.save})
    private void click(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.tv_xmbwd:
                // Only two levels can be picked; choosing one sets tv_xmbwd, which save() reads
                // back as the value sent.
                List<String> lis=new ArrayList<>();
                lis.add("已成交");
                lis.add("终止跟进");
                DialogLv.show(this, lis, new DialogLv.Res() {
                    @Override
                    public void result(String content) {
                        tv_xmbwd.setText(content);
                        if("已成交".equals(content)){
                            tv_red_1.setVisibility(View.VISIBLE);
                        }else {
                            tv_red_1.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            case R.id.iv1_change:
                // cameraPick returns 1 for the gallery; any other value opens the camera.
                SaveDia.cameraPick(this, new SaveDia.Res2() {
                    @Override
                    public void res(int i) {
                        if(i==1) {//打开相册
                            isTp = true;//true为选相册
                            Intent intent = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    "image/*");
                            // The request code is the slot number, so onActivityResult knows which
                            // preview and id to update.
                            startActivityForResult(intent,1);
                        }else {
                            isTp = false;
                            //false为照相
                            Intent intent_takephoto = new Intent();
                            intent_takephoto.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){   // 判断版本大于等于7.0
                                //通过FileProvider将File文件转化为content类型的Uri
                                Uri mUri = FileProvider.getUriForFile(context,getApplicationInfo().packageName+".FileProvider", new File(file,"img1.jpg"));
                                intent_takephoto.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
                            }else{    // 小于7.0
                                //设置Action属性
                                intent_takephoto.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                //由文件得到uri
                                Uri mUri = Uri.fromFile(new File(file,"img1.jpg"));
                                intent_takephoto.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
                                //设置拍照存放位置
                                intent_takephoto.putExtra(MediaStore.EXTRA_OUTPUT,
                                        Uri.fromFile(new File(file,"img1.jpg")));
                            }
                            // The camera writes to gongniu/img1.jpg, and onActivityResult reads
                            // that fixed path, since EXTRA_OUTPUT leaves the result intent without
                            // image data.
                            startActivityForResult(intent_takephoto, 1);
                        }
                    }
                });
                break;
            case R.id.iv2_change:
                SaveDia.cameraPick(this, new SaveDia.Res2() {
                    @Override
                    public void res(int i) {
                        if(i==1) {//打开相册
                            isTp = true;//true为选相册
                            Intent intent = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    "image/*");
                            startActivityForResult(intent,2);
                        }else {
                            //false为照相
                            isTp = false;
                            Intent intent_takephoto = new Intent();
                            intent_takephoto.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){   // 判断版本大于等于7.0
                                //通过FileProvider将File文件转化为content类型的Uri
                                Uri mUri = FileProvider.getUriForFile(context,AppUtil.getFileProviderAuthority(AddProjectClosedActivity.this),new File(file,"img2.jpg"));
                                intent_takephoto.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
                            }else{   // 小于7.0
                                //设置Action属性
                                intent_takephoto.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                //由文件得到uri
                                Uri mUri = Uri.fromFile(new File(file,"img2.jpg"));
                                intent_takephoto.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
                                //设置拍照存放位置
                                intent_takephoto.putExtra(MediaStore.EXTRA_OUTPUT,
                                        Uri.fromFile(new File(file,"img2.jpg")));
                            }
                            startActivityForResult(intent_takephoto, 2);
                        }
                    }
                });
                break;
            case R.id.iv3_change:
                SaveDia.cameraPick(this, new SaveDia.Res2() {
                    @Override
                    public void res(int i) {
                        if(i==1) {//打开相册
                            isTp = true;//true为选相册
                            Intent intent = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    "image/*");
                            startActivityForResult(intent,3);
                        }else {
                            //false为照相
                            isTp = false;
                            Intent intent_takephoto = new Intent();
                            intent_takephoto.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){   // 判断版本大于等于7.0
                                //通过FileProvider将File文件转化为content类型的Uri
                                Uri mUri = FileProvider.getUriForFile(context,AppUtil.getFileProviderAuthority(AddProjectClosedActivity.this),new File(file,"img3.jpg"));
                                intent_takephoto.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
                            }else {   // 小于7.0
                                //设置Action属性
                                intent_takephoto.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                //由文件得到uri
                                Uri mUri = Uri.fromFile(new File(file,"img3.jpg"));
                                intent_takephoto.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
                                //设置拍照存放位置
                                intent_takephoto.putExtra(MediaStore.EXTRA_OUTPUT,
                                        Uri.fromFile(new File(file,"img3.jpg")));
                            }
                            startActivityForResult(intent_takephoto,3);
                        }
                    }
                });
                break;
            case R.id.save:
                save();
                break;
        }
    }

    /**
     * Collects the form, validates it, then runs two requests in a chain: the insert first, and
     * only after its reply the approval request. The loading dialog stays up until either request
     * finishes or fails.
     */
    private void save(){
        String xmmc=tv_xmmc.getText().toString();
        String xmdz=tv_xmdz.getText().toString();
        String zsbh=tv_zsbh.getText().toString();
        String xmbwd=tv_xmbwd.getText().toString();
        String gncjxl=et_gncjxl.getText().toString();
        String xjcgje=et_xjcgje.getText().toString();
        String cjjppp=et_cjjppp.getText().toString();
        String zzhjyy=et_zzhjyy.getText().toString();
        String spzt=tv_spzt.getText().toString();
        String bz=et_bz.getText().toString();
        // The level is the only field that must always be set; the TextView starts empty until a
        // choice is made in the dialog.
        if("".equals(xmbwd)){
            Toast.makeText(this,"项目把握度不能为空",Toast.LENGTH_LONG).show();
            return;
        }
        // With 已成交 the first image must have finished uploading; 终止跟进 can be saved with no image.
        // An upload still running leaves img1Id empty and fails this check.
        if(TextUtils.isEmpty(img1Id)&&"已成交".equals(xmbwd)){
            Toast.makeText(this,"请选择合同或供货清单1（盖章）",Toast.LENGTH_LONG).show();
            return;
        }
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        String time=sdf.format(new Date());
        Map<String,String> map=new HashMap<>();
        if(!"".equals(img1Id)){
            map.put("ht1",img1Id);
        }
        if(!"".equals(img2Id)){
            map.put("ht2",img2Id);
        }
        if(!"".equals(img3Id)){
            map.put("ht3",img3Id);
        }
        // The value stored under dyqyry in the preferences, or "" if it is absent.
        map.put("dyqyry", SpInfo.getSp(this).getString("dyqyry",""));
        map.put("gcxmbh",bean.getId());
        map.put("xmlx",bean.getXmlx());
        map.put("zsbh",bean.getZsbh());
        map.put("xmmc",xmmc);
        map.put("xmdz",xmdz);
        // Replaces the zsbh put a few lines above with the TextView text, which initView filled
        // from the same bean.
        map.put("zsbh",zsbh);
        map.put("xmbwd",xmbwd);
        map.put("gncjxl",gncjxl);
        map.put("xjcgje",xjcgje);
        map.put("cjjppp",cjjppp);
        map.put("zzhjyy",zzhjyy);
        map.put("spzt",spzt);
        map.put("bz",bz);

        final Gson gson=new Gson();
        String data=gson.toJson(map);
        // The insert endpoint takes a JSON array of records, so the single map is wrapped in
        // brackets, for example [{"xmbwd":"已成交",...}].
        String data2="["+data+"]";
        LogUtils.d("data",data2);
        final Dialog dialog= ProgressDialogUtils.createLoadingDialog(this,"加载中,请稍后...");
        final XutilsHttp http=new XutilsHttp(this);
        http.isLoginDia=false;
        dialog.show();
        // insert into gcxmbhlc; the reply's data field is itself a JSON string whose ids field
        // holds a list of id objects.
        http.postIns("insert", "gcxmbhlc", data2, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject object) {
                String res=null;
                try {
                    res=object.getString("data");
                    // data is parsed again as a JSON object; if either step throws, res stays null
                    // and the list below is built from that null.
                    res=new JSONObject(res).getString("ids");
                    LogUtils.d("res",res);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //获取ids
                List<ChangeIdsBean> list=gson.fromJson(res,new TypeToken<List<ChangeIdsBean>>(){}.getType());
                Map<String,String> map=new HashMap<>();
                // Only the first returned id is used, as the relateId of the approval request.
                map.put("relateId",list.get(0).getId());
                String data3=gson.toJson(map);
                LogUtils.d("data2",data3);
                // The second request runs only from the first one's success callback; only its
                // success shows 保存成功 and closes the screen, and either failure just dismisses the
                // dialog and leaves the form as it was.
                http.postIns("submitForApproval", null, data3, new XutilsHttp.CommonCallback() {
                    @Override
                    public void result(JSONObject object) {
                        dialog.dismiss();
                        Toast.makeText(AddProjectClosedActivity.this,"保存成功！",Toast.LENGTH_LONG).show();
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
                dialog.dismiss();
            }
        });


    }



    /**
     * Handles camera and gallery results for slots 1 to 3. A cancelled or failed pick skips all
     * steps, leaving the preview and id as they were. Each success writes the compressed image to
     * img_sN.jpg, shows it and uploads it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String filePath = Environment.getExternalStorageDirectory() + "/gongniu";
        if (resultCode == RESULT_OK)
            switch (requestCode) {

                case 1:
                    // A gallery pick returns a Uri, so the file path is read from the MediaStore
                    // DATA column before compressing.
                    if (isTp) {
                        Uri uri=geturi(data);
                        //获取图片路径
                        String[] proj = { MediaStore.Images.ImageColumns.DATA };
                        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                        // A missing cursor, an empty result or no DATA column ends this case and
                        // closes the cursor if there is one, so slot 1 keeps its earlier image and
                        // id.
                        if (cursor == null || !cursor.moveToFirst() || cursor.getColumnIndex(proj[0]) < 0) {
                            if (cursor != null) cursor.close();
                            break;
                        }
                        int idx = cursor.getColumnIndex(proj[0]);
                        String fileName = cursor.getString(idx);
                        //压缩图片
                        cursor.close();
                        // The compressed copy always goes to img_s1.jpg, replacing the last copy
                        // for this slot; the returned path is shown and uploaded.
                        String newPath = ImgSmallUtils.compressImage(context,fileName,filePath+"/img_s1.jpg",50,"");
                        Bitmap bitmap = BitmapFactory.decodeFile(newPath);
                        iv1_change.setImageBitmap(bitmap);
                        putImg(1,newPath);
                    }else {
                        // A camera result is read from the fixed file the camera intent was told
                        // to write, img1.jpg.
                        String newPath = ImgSmallUtils.compressImage(context,filePath+"/img1.jpg",filePath+"/img_s1.jpg",50,"");
                        Bitmap bitmap1 = BitmapFactory.decodeFile(newPath);
                        iv1_change.setImageBitmap(bitmap1);
                        putImg(1,newPath);
                    }
                    break;
                // Same steps as case 1 for slot 2, using img2.jpg and img_s2.jpg.
                case 2:
                    if (isTp) {
                        Uri uri=geturi(data);
                        //获取图片路径
                        String[] proj = { MediaStore.Images.ImageColumns.DATA };
                        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                        if (cursor == null || !cursor.moveToFirst() || cursor.getColumnIndex(proj[0]) < 0) {
                            if (cursor != null) cursor.close();
                            break;
                        }
                        int idx = cursor.getColumnIndex(proj[0]);
                        String fileName = cursor.getString(idx);
                        //压缩图片
                        cursor.close();
                        String newPath = ImgSmallUtils.compressImage(context,fileName,filePath+"/img_s2.jpg",50,"");
                        Bitmap bitmap = BitmapFactory.decodeFile(newPath);
                        iv2_change.setImageBitmap(bitmap);
                        putImg(2,newPath);
                    }else {
                        String newPath = ImgSmallUtils.compressImage(context,filePath+"/img2.jpg",filePath+"/img_s2.jpg",50,"");
                        Bitmap bitmap1 = BitmapFactory.decodeFile(newPath);
                        iv2_change.setImageBitmap(bitmap1);
                        putImg(2,newPath);
                    }
                    break;
                // Same steps as case 1 for slot 3, using img3.jpg and img_s3.jpg.
                case 3:
                    if (isTp) {
                        Uri uri=geturi(data);
                        //获取图片路径
                        String[] proj = { MediaStore.Images.ImageColumns.DATA };
                        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                        if (cursor == null || !cursor.moveToFirst() || cursor.getColumnIndex(proj[0]) < 0) {
                            if (cursor != null) cursor.close();
                            break;
                        }
                        int idx = cursor.getColumnIndex(proj[0]);
                        String fileName = cursor.getString(idx);
                        //压缩图片
                        cursor.close();
                        String newPath = ImgSmallUtils.compressImage(context,fileName,filePath+"/img_s3.jpg",50,"");
                        Bitmap bitmap = BitmapFactory.decodeFile(newPath);
                        iv3_change.setImageBitmap(bitmap);
                        putImg(3,newPath);
                    }else {
                        String newPath = ImgSmallUtils.compressImage(context,filePath+"/img3.jpg",filePath+"/img_s3.jpg",50,"");
                        Bitmap bitmap1 = BitmapFactory.decodeFile(newPath);
                        iv3_change.setImageBitmap(bitmap1);
                        putImg(3,newPath);
                    }
                    break;
            }
    }
    public Uri geturi(android.content.Intent intent) {
        Uri uri = intent.getData();
        String type = intent.getType();
        if (uri.getScheme().equals("file") && (type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[] { MediaStore.Images.ImageColumns._ID },
                        buff.toString(), new String[] { path }, null);
                // 0 means no row was found, and then the file Uri is returned; with several
                // matching rows the loop keeps the last _ID.
                int index = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    index = cur.getInt(index);
                }
                cur.close();
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    if (u != null){
                        uri = u;
                    }
                }
            }
        }
        return uri;
    }
    /**
     * Uploads one compressed image and, on success, stores the returned imgId in the field for
     * imgIndex, 1 to 3. It has no loading dialog, and a failed upload does nothing, so the slot
     * keeps any earlier id. The metadata sent is the same for every slot, with empty width, height
     * and id.
     */
    private void putImg(final int imgIndex, String path){
        Map<String,String> map=new HashMap<>();
        map.put("imgName","img_s1");
        map.put("imgType","jpg");
        map.put("imgWidth","");
        map.put("imgHeight","");
        map.put("imgId","");
        Gson gson=new Gson();
        String str=gson.toJson(map);
        XutilsHttp http=new XutilsHttp(this);
        http.postImg("uploadImg", str, path, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject object) {
                LogUtils.d("res",object.toString());
                try {
                    // The index is final so the callback can pick the field; a reply without imgId
                    // throws JSONException, which is only printed, so the field stays as it was.
                    switch (imgIndex){
                        case 1:
                            img1Id=object.getString("imgId");
                            break;
                        case 2:
                            img2Id=object.getString("imgId");
                            break;
                        case 3:
                            img3Id=object.getString("imgId");
                            break;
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
}
