/*
 * Edits an existing project record that arrives as the serializable Intent extra "bean" and sends
 * the changed fields back to the server. onCreate fills the views from that record and starts
 * three asynchronous pick-list requests, whose callbacks fill the progress, purchase-method and
 * confidence lists that the selection dialogs in click later read. Each of the three photo slots
 * can be filled from the gallery or the camera under one request code (1, 2 or 3);
 * onActivityResult compresses the image and putImg uploads it, keeping the returned id in a field.
 * save then checks the text views, builds one JSON object from them plus those ids and posts it as
 * a one-element array, finishing the screen on success.
 */
package com.zennolia.gongniu.ui.project;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.EventBean;
import com.zennolia.gongniu.bean.ProjectBean;
import com.zennolia.gongniu.bean.xllb.CgfsBean;
import com.zennolia.gongniu.bean.xllb.Xmbwd;
import com.zennolia.gongniu.bean.xllb.XmjdBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.utils.AppUtil;
import com.zennolia.gongniu.utils.Empty;
import com.zennolia.gongniu.utils.ImgSmallUtils;
import com.zennolia.gongniu.utils.ImgUrl;
import com.zennolia.gongniu.utils.LogUtils;
import com.zennolia.gongniu.utils.SpInfo;
import com.zennolia.gongniu.view.CusDialog;
import com.zennolia.gongniu.view.DataPickDia;
import com.zennolia.gongniu.view.DialogLv;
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

/**
 * 修改项目信息
 */



@ContentView(R.layout.activity_change_pro)
public class ChangeProActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.tv_no)
    TextView tv_no;
    @ViewInject(R.id.tv_address)
    TextView tv_address;
    @ViewInject(R.id.tv_type)
    TextView tv_type;
    @ViewInject(R.id.tv_shen_time)
    TextView tv_shen_time;
    @ViewInject(R.id.tv_buy_type)
    TextView tv_buy_type;
    @ViewInject(R.id.tv_buy_price)
    TextView tv_buy_price;
    @ViewInject(R.id.tv_jindu)
    TextView tv_jindu;

    @ViewInject(R.id.et_jia_name)
    TextView et_jia_name;
    @ViewInject(R.id.et_jia_tel)
    TextView et_jia_tel;
    @ViewInject(R.id.et_yi_tel)
    TextView et_yi_tel;
    @ViewInject(R.id.et_yi_name)
    TextView et_yi_name;
    @ViewInject(R.id.et_jingpin)
    TextView et_jingpin;
    @ViewInject(R.id.et_tuijian)
    TextView et_tuijian;
    @ViewInject(R.id.tv_bawo)
    TextView tv_bawo;
    @ViewInject(R.id.tv_order)
    TextView tv_order;
    @ViewInject(R.id.et_remark)
    EditText et_remark;
    @ViewInject(R.id.tv_buy_time)
    TextView tv_buy_time;
    @ViewInject(R.id.et_area)
    TextView et_area;

    @ViewInject(R.id.iv_ztt)
    ImageView iv_ztt;
    @ViewInject(R.id.iv_zbt)
    ImageView iv_zbt;
    @ViewInject(R.id.iv_nbt)
    ImageView iv_nbt;

    @ViewInject(R.id.ll_model)
    LinearLayout ll_model;

    /**
     * Pick-list options filled by the getList callbacks (types 2, 4 and 3 for these three lists in
     * order); they stay unset until the matching server response arrives.
     */
    List<XmjdBean> xmjdList;
    List<Xmbwd> bwdList;
    List<CgfsBean> cgfsList;

    Context context;

    ProjectBean bean;

    /**
     * Working folder "gongniu" on external storage: the camera writes img1/img2/img3.jpg here and
     * compression writes img_s1/img_s2/img_s3.jpg here.
     */
    File file;

    /**
     * Server ids of images uploaded on this screen; each stays null until putImg succeeds for its
     * slot, and save sends only the ones that are set.
     */
    String img1Id;
    String img2Id;
    String img3Id;
    /**
     * Set just before a picker is launched: true for the gallery, false for the camera;
     * onActivityResult reads it because both sources share one request code per slot.
     */
    boolean isTp;




    /**
     * initView runs first so the record is on screen at once; the three getList calls then fetch
     * progress (2), purchase method (3) and confidence (4) options in parallel, while type 1 is
     * never requested here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        getList(2);
        getList(3);
        getList(4);
    }

    /**
     * Keeps this Activity as the Context used later inside anonymous callbacks, prepares the photo
     * folder and copies every field of the passed record into its view.
     */
    private void initView() {
        context = this;

        // mkdir only creates the last level, which works because the parent is the external
        // storage root itself.
        file = new File(Environment.getExternalStorageDirectory(),"gongniu");
        if(!file.exists()){
            file.mkdir();
        }

        // The caller must put a ProjectBean under "bean"; every following line reads from it.
        bean = (ProjectBean) getIntent().getSerializableExtra("bean");

        tv_title.setText(bean.getXmmc());
        tv_no.setText(bean.getName());
        tv_address.setText(bean.getXmdz());
        tv_type.setText(bean.getXmlx());
        tv_shen_time.setText(bean.getSbsj());
        tv_buy_type.setText(bean.getCgfs());
        tv_buy_price.setText(bean.getYjcgje());
        tv_jindu.setText(bean.getXmjd());
        et_jia_name.setText(bean.getJfxm());
        et_jia_tel.setText(bean.getJflxfs());
        et_yi_tel.setText(bean.getYflxfs());
        et_yi_name.setText(bean.getYfxm());
        et_jingpin.setText(bean.getZyjp());
        et_tuijian.setText(bean.getGnxltj());
        tv_bawo.setText(bean.getXmbwd());
        tv_order.setText(bean.getSfwtsdd());
        et_remark.setText(bean.getBz());
        tv_buy_time.setText(bean.getYjcgsj());
        et_area.setText(bean.getJzmj());

        // Existing images are loaded only when the record holds a non-empty id; note that the nbf
        // value goes into iv_nbt and zbt into iv_zbt, the same pairing putImg and save use.
        if(!Empty.isEm(bean.getZtt()))
        Glide.with(this).load(ImgUrl.getUrl(this,bean.getZtt())).into(iv_ztt);
        if(!Empty.isEm(bean.getNbf()))
        Glide.with(this).load(ImgUrl.getUrl(this,bean.getNbf())).into(iv_nbt);
        if(!Empty.isEm(bean.getZbt()))
        Glide.with(this).load(ImgUrl.getUrl(this,bean.getZbt())).into(iv_zbt);

        // Touching the container makes it focusable and moves focus to it, so an edit field loses
        // focus when the user taps blank space; returning false lets the touch continue to child
        // views.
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
     * Single handler bound by xUtils to all of these view ids; each case opens a dialog and writes
     * the user's choice back into a view, where save later reads it as text.
     */
    @Event({R.id.back,R.id.save,R.id.tv_buy_time,R.id.tv_type,
            R.id.tv_jindu,R.id.tv_buy_type,R.id.tv_bawo,R.id.tv_order,
            R.id.iv_ztt,R.id.iv_zbt,R.id.iv_nbt})
    private void click(View view){
        switch (view.getId()){
            case R.id.back:
                // Leaving discards edits, so the user must confirm first; cancel simply keeps the
                // screen open.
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

            case R.id.save:
                // Saving also goes through a confirmation dialog, and save() itself then validates
                // before anything is sent.
                SaveDia.show(this, new SaveDia.Res() {
                    @Override
                    public void res() {
                        save();
                    }
                });

                break;

            case R.id.tv_jindu:

                // The dialog shows only the codevalue strings, so the chosen text rather than an
                // object is what ends up in the view and in the saved data.
                List<String> jindu = new ArrayList<>();
                for(int i=0;i<xmjdList.size();i++){
                    jindu.add(xmjdList.get(i).getCodevalue());
                }
                DialogLv.show(this, jindu, new DialogLv.Res() {
                    @Override
                    public void result(String value) {
                        tv_jindu.setText(value);
                    }
                });
                break;

            case R.id.tv_bawo:
                List<String> bawo = new ArrayList<>();
                for(int i=0;i<bwdList.size();i++){
                    bawo.add(bwdList.get(i).getCodevalue());
                }
                DialogLv.show(this, bawo, new DialogLv.Res() {
                    @Override
                    public void result(String value) {
                        tv_bawo.setText(value);
                    }
                });
                break;

            case R.id.tv_buy_type:
                List<String> buytype = new ArrayList<>();
                for(int i=0;i<cgfsList.size();i++){
                    buytype.add(cgfsList.get(i).getCodevalue());
                }
                DialogLv.show(this, buytype, new DialogLv.Res() {
                    @Override
                    public void result(String value) {
                        tv_buy_type.setText(value);
                    }
                });
                break;

            case R.id.tv_buy_time:
                // The callback month is shifted by one before display, so month 0 and day 5 in
                // year Y show as "Y-1-5", without zero padding.
                new DataPickDia().show(this, new DataPickDia.Res() {
                    @Override
                    public void result(int year, int month, int day) {
                        tv_buy_time.setText(year+"-"+(month+1)+"-"+day);
                    }
                });
                break;
            case R.id.tv_order:
                List<String> order = new ArrayList<>();
                // Fixed yes/no choice; this value is saved as sfwtsdd without any emptiness check.
                order.add("是");order.add("否");
                DialogLv.show(this, order, new DialogLv.Res() {
                    @Override
                    public void result(String value) {
                        tv_order.setText(value);
                    }
                });
                break;

            // Slot 1 (ztt): gallery or camera both use request code 1, and the camera path stores
            // its output at img1.jpg for onActivityResult to find.
            case R.id.iv_ztt:
                SaveDia.cameraPick(this, new SaveDia.Res2() {
                    @Override
                    public void res(int value) {
                        //1 systemPick ; 2 carmera
                        if (value == 1) {// 系统相册
                            isTp = true;
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(intent, 1);
                        }else{
                            isTp = false;
                            Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            Uri uri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                uri = FileProvider.getUriForFile(context, AppUtil.getFileProviderAuthority(ChangeProActivity.this), new File(file,"img1.jpg"));
                            } else {
                                uri = Uri.fromFile(new File(file,"img1.jpg"));//传递路径
                            }
                            intent1.putExtra(MediaStore.EXTRA_OUTPUT, uri);// 更改系统默认存储路径
                            startActivityForResult(intent1, 1);// 打开系统相机程序
                        }
                    }
                });

                break;
            // Slot zbt uses request code 3 and file img3.jpg, so it maps to img3Id and iv_zbt in
            // the result handling.
            case R.id.iv_zbt:
                SaveDia.cameraPick(this, new SaveDia.Res2() {
                    @Override
                    public void res(int value) {
                        if (value == 1) {// 系统相册
                            isTp = true;
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(intent, 3);
                        }else{
                            isTp = false;
                            Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            Uri uri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                uri = FileProvider.getUriForFile(context, AppUtil.getFileProviderAuthority(ChangeProActivity.this), new File(file,"img3.jpg"));
                            } else {
                                uri = Uri.fromFile(new File(file,"img3.jpg"));//传递路径
                            }
                            intent1.putExtra(MediaStore.EXTRA_OUTPUT, uri);// 更改系统默认存储路径
                            startActivityForResult(intent1, 3);// 打开系统相机程序
                        }
                    }
                });

                break;
            // Slot nbt uses request code 2 and file img2.jpg, mapping to img2Id and iv_nbt; codes
            // follow slot numbers, not the order of the views.
            case R.id.iv_nbt:
                SaveDia.cameraPick(this, new SaveDia.Res2() {
                    @Override
                    public void res(int value) {
                        if (value == 1) {// 系统相册
                            isTp = true;
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(intent, 2);
                        }else{
                            isTp = false;
                            Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            Uri uri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                uri = FileProvider.getUriForFile(context, AppUtil.getFileProviderAuthority(ChangeProActivity.this), new File(file,"img2.jpg"));
                            } else {
                                uri = Uri.fromFile(new File(file,"img2.jpg"));//传递路径
                            }
                            intent1.putExtra(MediaStore.EXTRA_OUTPUT, uri);// 更改系统默认存储路径
                            startActivityForResult(intent1, 2);// 打开系统相机程序
                        }
                    }
                });

                break;
        }
    }


    /**
     * Reads every view as text and stops at the first required field that is empty, showing its
     * message; the checks run from address through confidence, so with address filled but progress
     * empty only the progress message appears.
     */
    private void save() {


        String address = tv_address.getText().toString();
        String jia_name = et_jia_name.getText().toString();
        String jia_tel = et_jia_tel.getText().toString();
        String yi_name = et_yi_name.getText().toString();
        String yi_tel = et_yi_tel.getText().toString();
        String area = et_area.getText().toString();
        String price = tv_buy_price.getText().toString();
        String jingpin = et_jingpin.getText().toString();
        String tuijian = et_tuijian.getText().toString();
        String remark = et_remark.getText().toString();
        String jindu = tv_jindu.getText().toString();
        String type = tv_buy_type.getText().toString();
        String bawo = tv_bawo.getText().toString();
        String time = tv_buy_time.getText().toString();
        String order = tv_order.getText().toString();

        if("".equals(address)){
            Toast.makeText(this, "项目地址不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        // The null checks on these three values cannot trigger because toString never returns
        // null, so only the empty check decides.
        if(jindu ==null ||"".equals(jindu)){
            Toast.makeText(this, "项目进度不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        if("".equals(jia_name)){
            Toast.makeText(this, "甲方姓名不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if("".equals(jia_tel)){
            Toast.makeText(this, "甲方联系方式不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        if("".equals(yi_name)){
            Toast.makeText(this, "乙方姓名不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if("".equals(yi_tel)){
            Toast.makeText(this, "乙方联系方式不能为空", Toast.LENGTH_LONG).show();
            return;
        }


        if(type ==null ||"".equals(type)){
            Toast.makeText(this, "采购方式不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if("".equals(area)){
            Toast.makeText(this, "建筑面积不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if("".equals(price)){
            Toast.makeText(this, "预计采购金额不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if("".equals(time)){
            Toast.makeText(this, "预计采购时间不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if("".equals(jingpin)){
            Toast.makeText(this, "主要竞品不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if("".equals(tuijian)){
            Toast.makeText(this, "公牛推荐系列不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if(bawo==null ||"".equals(bawo)){
            Toast.makeText(this, "项目把握度不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        Map<String, String> map = new HashMap<String, String>();

        // Name and type come from the original record rather than views, since this screen shows
        // them without a way to change them.
        map.put("id", bean.getId());
        map.put("xmmc", bean.getXmmc());//项目名称
        map.put("xmdz", address);//项目地址
        map.put("xmlx", bean.getXmlx());//项目类型
        map.put("xmjd", jindu);//项目进度
        map.put("jfxm", jia_name);//甲方姓名
        map.put("jflxfs", jia_tel);//甲方联系方式
        map.put("yfxm", yi_name);//乙方姓名
        map.put("yflxfs", yi_tel);//乙方联系方式
        map.put("cgfs", type);//采购方式
        map.put("jzmj", area);//建筑面积
        map.put("yjcgje", price);//预计采购金额
        map.put("yjcgsj", time);//预计采购时间
        map.put("zyjp", jingpin);//主要竞品
        map.put("gnxltj", tuijian);//公牛推荐系列
        map.put("xmbwd", bawo);//项目把握度
        map.put("sfwtsdd", order);

        // The dealer id comes from stored preferences, not from the record, so the current user's
        // dealer is written on each save.
        map.put("ssjxs", SpInfo.getJxsId(this));//所属经销商
        map.put("bz", remark);//备注
        map.put("spzt", bean.getSpzt());
        // Image keys are added only when an upload on this screen produced a new id; an untouched
        // slot sends no key at all.
        if(img1Id != null){
            map.put("ztt", img1Id);
        }
        if(img2Id != null){
            map.put("nbf", img2Id);
        }
        if(img3Id != null){
            map.put("zbt", img3Id);
        }


        // The declaration time is replaced with the current moment on each save, in the form
        // yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String sbsj = format.format(new Date());//申报时间

        map.put("sbsj", sbsj);




        Gson gson = new Gson();
        String data = gson.toJson(map);
        // The update call takes an array of records, so the single object is wrapped by hand:
        // {...} becomes [{...}].
        data = "[" + data + "]";


        XutilsHttp http = new XutilsHttp(this);

        LogUtils.d("data",data);
        // On success a "project" EventBean is posted over EventBus so other screens can refresh,
        // then a toast appears and the screen closes; the error callback does nothing, so a failed
        // save leaves the user on the form.
        http.postIns("updateWithRoleRight", "gcxmxx", data, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject jsonObject) {
                EventBus.getDefault().post(new EventBean("project"));
                Toast.makeText(ChangeProActivity.this, "保存成功！", Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void error() {

            }
        });

    }

    /**
     * Asks the server for the allowed values of one field of object gcxmxx, where type chooses the
     * field: 1 xmlx, 2 xmjd, 3 cgfs, 4 xmbwd.
     */
    public void getList(final int type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("objectApiName", "gcxmxx");
        switch (type) {
            case 1:
                map.put("fieldApi", "xmlx");
                break;
            case 2:
                map.put("fieldApi", "xmjd");
                break;

            case 3:
                map.put("fieldApi", "cgfs");
                break;

            case 4:
                map.put("fieldApi", "xmbwd");
                break;
        }

        Gson gson = new Gson();
        String json = gson.toJson(map);

        XutilsHttp http = new XutilsHttp(this);
        http.postInfo("getPickListValue",json, new XutilsHttp.CommonCallback() {

            @Override
            public void result(JSONObject jsonObject) {
                // The "data" string of the response holds a JSON array that Gson turns into the
                // list matching the type captured by the callback.
                String data = null;
                try {
                    data = jsonObject.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                // Type 1 has no case here, so a project-type response would be parsed from the
                // response and then dropped.
                switch (type) {
                    case 2:
                        xmjdList = gson.fromJson(data,
                                new TypeToken<List<XmjdBean>>() {
                                }.getType());
                        break;
                    case 3:
                        cgfsList = gson.fromJson(data,
                                new TypeToken<List<CgfsBean>>() {
                                }.getType());
                        break;
                    case 4:
                        bwdList = gson.fromJson(data,
                                new TypeToken<List<Xmbwd>>() {
                                }.getType());
                        break;
                }

            }

            @Override
            public void error() {

            }
        });

    }





    //拍照或选图返回后压缩并上传
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result other than RESULT_OK, such as the user backing out of the camera, is ignored
        // and the slot keeps its previous image.
        super.onActivityResult(requestCode, resultCode, data);
        String ppath = Environment.getExternalStorageDirectory()+"/gongniu";
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Gallery path: geturi turns a file Uri into a media content Uri, then the
                    // DATA column of MediaStore gives the real file path that the compressor
                    // needs.
                    if(isTp){//手机图片
                        Uri uri_xiang = geturi(data);//获取图片路径
                        String[] filePathColumns = {MediaStore.Images.Media.DATA};
                        Cursor c = getContentResolver().query(uri_xiang, filePathColumns, null, null, null);
                        c.moveToFirst();
                        int columnIndex = c.getColumnIndex(filePathColumns[0]);
                        String imagePath = c.getString(columnIndex);

                        c.close();
                        String yasuoOutPath = ppath + "/img_s1.jpg";
                        // The compressed copy goes to img_s1.jpg, and the path returned by
                        // compressImage, not the requested one, is what gets uploaded.
                        yasuoOutPath = ImgSmallUtils.compressImage(context,imagePath, yasuoOutPath, 50,"");
                        putImg(1, yasuoOutPath);
                    }else{
                        // Camera path: the photo is already at the fixed img1.jpg chosen when the
                        // capture was launched, so no query is needed.
                        String yasuoOutPath = ppath + "/img_s1.jpg";
                        yasuoOutPath = ImgSmallUtils.compressImage(context,ppath + "/img1.jpg", yasuoOutPath, 50,"");
                        putImg(1, yasuoOutPath);
                    }


                    break;
                // Slot 2 repeats the slot 1 steps with img2.jpg and img_s2.jpg, ending in
                // putImg(2, ...).
                case 2:
                    if(isTp){//手机图片
                        Uri uri_xiang = geturi(data);//获取图片路径
                        String[] filePathColumns = {MediaStore.Images.Media.DATA};
                        Cursor c = getContentResolver().query(uri_xiang, filePathColumns, null, null, null);
                        c.moveToFirst();
                        int columnIndex = c.getColumnIndex(filePathColumns[0]);
                        String imagePath = c.getString(columnIndex);
                        c.close();
                        String yasuoOutPath = ppath + "/img_s2.jpg";
                        yasuoOutPath = ImgSmallUtils.compressImage(context,imagePath, yasuoOutPath, 50,"");
                        putImg(2, yasuoOutPath);
                    }else{
                        String yasuoOutPath = ppath + "/img_s2.jpg";
                        yasuoOutPath = ImgSmallUtils.compressImage(context,ppath + "/img2.jpg", yasuoOutPath, 50,"");
                        putImg(2, yasuoOutPath);
                    }


                    break;
                // Slot 3 repeats the same steps with img3.jpg and img_s3.jpg, ending in putImg(3,
                // ...).
                case 3:

                    if(isTp){//手机图片
                        Uri uri_xiang = geturi(data);//获取图片路径
                        String[] filePathColumns = {MediaStore.Images.Media.DATA};
                        Cursor c = getContentResolver().query(uri_xiang, filePathColumns, null, null, null);
                        c.moveToFirst();
                        int columnIndex = c.getColumnIndex(filePathColumns[0]);
                        String imagePath = c.getString(columnIndex);
                        c.close();
                        String yasuoOutPath = ppath + "/img_s3.jpg";
                        yasuoOutPath = ImgSmallUtils.compressImage(context,imagePath, yasuoOutPath, 50,"");
                        putImg(3, yasuoOutPath);
                    }else{
                        String yasuoOutPath = ppath + "/img_s3.jpg";
                        yasuoOutPath = ImgSmallUtils.compressImage(context,ppath + "/img3.jpg", yasuoOutPath, 50,"");
                        putImg(3, yasuoOutPath);
                    }


                    break;
            }
        }
    }

    /**
     * Uploads one compressed file with a small JSON description and, on success, stores the
     * returned imgId in the field chosen by imgIndex and shows the server copy of the image in the
     * matching view.
     */
    private void putImg(final int imgIndex, String path) {

        Map<String, String> map = new HashMap<String, String>();

        // The same name "img_s1" is sent for every slot; width, height and id go as empty strings.
        map.put("imgName", "img_s1");
        map.put("imgType", "jpg");
        map.put("imgWidth", "");
        map.put("imgHeight", "");
        map.put("imgId", "");

        Gson gson = new Gson();
        String json = gson.toJson(map);
        XutilsHttp http = new XutilsHttp(this);

        http.postImg("uploadImg", json, path, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject result) {
                LogUtils.d("res",result.toString());
                try {
                    // Index 1 fills img1Id and iv_ztt, 2 fills img2Id and iv_nbt, and 3 fills
                    // img3Id and iv_zbt, the same pairs that initView and save use.
                    switch (imgIndex){
                        case 1:
                            img1Id = result.getString("imgId");
                            // The image view is changed from inside runOnUiThread, so the Glide
                            // load is always started on the main thread whichever thread runs the
                            // callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.with(ChangeProActivity.this).load(ImgUrl.getUrl(ChangeProActivity.this,img1Id)).into(iv_ztt);
                                }
                            });
                            break;
                        case 2:
                            img2Id = result.getString("imgId");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.with(ChangeProActivity.this).load(ImgUrl.getUrl(ChangeProActivity.this,img2Id)).into(iv_nbt);
                                }
                            });
                            break;
                        case 3:
                            img3Id = result.getString("imgId");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.with(ChangeProActivity.this).load(ImgUrl.getUrl(ChangeProActivity.this,img3Id)).into(iv_zbt);
                                }
                            });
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


    /* 获取路径、Uri */
    public Uri geturi(Intent intent) {
        // Starts from the Uri the picker returned and returns it unchanged unless it is a file Uri
        // whose MIME type contains "image/".
        Uri uri = intent.getData();
        String type = intent.getType();
        if (uri.getScheme().equals("file") && (type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                // The path is decoded so it matches the plain path stored in the MediaStore DATA
                // column that the query compares against.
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
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                cur.moveToFirst();
                // The loop keeps the _ID of the last row that matched, so if two rows share a path
                // the later one wins.
                while (!cur.isAfterLast()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    cur.moveToNext();
                }
                // An index of 0 means no row was found and the original file Uri is kept;
                // otherwise, for example, id 42 gives the external images media Uri ending in /42.
                if (index != 0) {
                    Uri uri_temp = Uri
                            .parse("content://media/external/images/media/"
                                    + index);
                    if (uri_temp != null) {
                        uri = uri_temp;
                    }
                }
            }
        }
        return uri;
    }

    /**
     * Back is routed to the same discard confirmation as the on-screen back button, so finish
     * comes only from that dialog's confirm callback.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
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
        }
        // False is returned for every key without calling super, so the Activity's default key
        // handling is not run here.
        return false;
    }

}
