/*
 * Collects a supplementary record for the project passed in as the serialized ProjectBean extra
 * "bean". It shows that project's name, address and certificate number, and lets the user attach
 * up to three images from the gallery or the camera. Request codes 1 to 3 identify the image slot:
 * onActivityResult compresses the chosen picture into the gongniu folder, shows it, and putImg
 * uploads it and stores the returned id in img1Id to img3Id. save() needs at least the slot 1 id.
 * It posts the form as an "insert" into "gcxmbdsq", then sends the first returned id to
 * "submitForApproval", and closes the screen only after both calls succeed.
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
import com.zennolia.gongniu.view.ProgressDialogUtils;
import com.zennolia.gongniu.view.SaveDia;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_add_project_supplement)
public class AddProjectSupplementActivity extends BaseActivity {
    @ViewInject(R.id.tv_red_1)
    TextView tv_red_1;
    @ViewInject(R.id.ll_model)
    LinearLayout ll_model;
    @ViewInject(R.id.tv_spzt)
    TextView tv_spzt;
    @ViewInject(R.id.iv1_change)
    ImageView iv1_change;
    @ViewInject(R.id.iv2_change)
    ImageView iv2_change;
    @ViewInject(R.id.iv3_change)
    ImageView iv3_change;

    @ViewInject(R.id.et_gncjxl)
    EditText et_gncjxl;
    @ViewInject(R.id.et_xjcgje)
    EditText et_xjcgje;
    @ViewInject(R.id.et_bz)
    EditText et_bz;

    @ViewInject(R.id.tv_zsbh)
    TextView tv_zsbh;
    @ViewInject(R.id.tv_xmmc)
    TextView tv_xmmc;
    @ViewInject(R.id.tv_xmdz)
    TextView tv_xmdz;

    ProjectBean bean;
    Context context;
    /**
     * Set just before each picker or camera launch and read back in onActivityResult; one flag
     * serves all three slots, so it always reflects the most recent launch.
     */
    boolean isTp;//是否选择相册
    /**
     * Folder on external storage where the camera writes img1.jpg to img3.jpg and where the
     * compressed img_s1.jpg to img_s3.jpg copies go.
     */
    File file;
    String filePaths;
    /**
     * Server ids of the uploaded images, one per slot; an empty string means nothing has been
     * uploaded for that slot, and save() sends only the non-empty ones.
     */
    String img1Id="", img2Id="", img3Id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads the @ViewInject fields, so it runs after super.onCreate rather than
        // before it.
        initView();
    }

    private void initView() {
        context = this;
        // The bean's getters are used here and again in save(), so starting this screen without a
        // "bean" extra fails with a NullPointerException.
        bean= (ProjectBean) getIntent().getSerializableExtra("bean");
        file = new File(Environment.getExternalStorageDirectory(), "gongniu");
        // mkdir creates only the last directory level, which is enough because the external
        // storage root already exists.
        if (!file.exists())
            file.mkdir();
        filePaths = Environment.getExternalStorageDirectory() + "/gongniu";

        tv_xmmc.setText(bean.getXmmc());
        tv_xmdz.setText(bean.getXmdz());
        tv_zsbh.setText(bean.getZsbh());

        // A touch on the container makes it focusable and gives it focus, which takes focus away
        // from the EditTexts; returning false leaves the touch unconsumed so normal handling still
        // runs.
        ll_model.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ll_model.setFocusable(true);
                ll_model.setFocusableInTouchMode(true);
                ll_model.requestFocus();
                return false;
            }
        });
    }

    /**
     * xUtils binds the clicks of these five view ids to this method.
     */
    @Event({R.id.back, R.id.iv1_change, R.id.iv2_change, R.id.iv3_change, R.id.save})
    private void click(View view) {
        int id = view.getId();
        switch (id) {

            case R.id.back:
                finish();
                break;
            //拍照或相册  1
            case R.id.iv1_change:
                // cameraPick reports the chosen option: 1 opens the gallery and any other value
                // opens the camera; request code 1 tells onActivityResult to fill slot 1.
                SaveDia.cameraPick(this, new SaveDia.Res2() {
                    @Override
                    public void res(int which) {
                        if (which == 1) {
                            isTp = true;
                            // With ACTION_PICK the chosen image comes back as a content Uri in
                            // data.getData(), which onActivityResult resolves to a file path.
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(intent, 1);
                        } else {
                            isTp = false;
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            //下面这句指定调用相机拍照后的照片存储的路径
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, getApplicationInfo().packageName + ".FileProvider", new File(file, "img1.jpg")));
                            } else {
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(file, "img1.jpg")));
                            }
                            // Because EXTRA_OUTPUT is set, the camera writes the full photo to
                            // img1.jpg and onActivityResult reads that file rather than the
                            // returned Intent.
                            startActivityForResult(intent, 1);
                        }
                    }
                });
                break;
            //拍照或相册  2
            case R.id.iv2_change:
                // Same flow as slot 1, using request code 2 and img2.jpg; the FileProvider
                // authority comes from AppUtil here.
                SaveDia.cameraPick(this, new SaveDia.Res2() {
                    @Override
                    public void res(int which) {
                        if (which == 1) {
                            isTp = true;
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(intent, 2);
                        } else {
                            isTp = false;
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            //下面这句指定调用相机拍照后的照片存储的路径
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, AppUtil.getFileProviderAuthority(AddProjectSupplementActivity.this), new File(file, "img2.jpg")));
                            } else {
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(file, "img2.jpg")));
                            }
                            startActivityForResult(intent, 2);
                        }
                    }
                });
                break;
            //拍照或相册  3
            case R.id.iv3_change:
                // Same flow as slot 1, using request code 3 and img3.jpg.
                SaveDia.cameraPick(this, new SaveDia.Res2() {
                    @Override
                    public void res(int which) {
                        if (which == 1) {
                            isTp = true;
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(intent, 3);
                        } else {
                            isTp = false;
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            //下面这句指定调用相机拍照后的照片存储的路径
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, AppUtil.getFileProviderAuthority(AddProjectSupplementActivity.this), new File(file, "img3.jpg")));
                            } else {
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(file, "img3.jpg")));
                            }
                            startActivityForResult(intent, 3);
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
     * Gathers the shown project fields and the user's entries, checks that slot 1 has an uploaded
     * image, and then runs the two chained posts.
     */
    private void save() {
        String proName = tv_xmmc.getText().toString();
        String proAddress = tv_xmdz.getText().toString();
        String proNo = tv_zsbh.getText().toString();
        String gncjxl = et_gncjxl.getText().toString();
        String xjcgje = et_xjcgje.getText().toString();
        String spzt = tv_spzt.getText().toString();
        String bz = et_bz.getText().toString();

        // Slot 1 is mandatory; slots 2 and 3 are optional and are simply left out of the request
        // when empty.
        if (TextUtils.isEmpty(img1Id)) {
            Toast.makeText(this, "请选择合同或供货清单1（盖章）", Toast.LENGTH_LONG).show();
            return;
        }

        Map<String, String> params = new HashMap<>();
        if (!"".equals(img1Id))
            params.put("ht1", img1Id);
        if (!"".equals(img2Id))
            params.put("ht2", img2Id);
        if (!"".equals(img3Id))
            params.put("ht3", img3Id);
        params.put("dyqyry", SpInfo.getSp(this).getString("dyqyry", ""));
        params.put("gcxmbh", bean.getId());
        params.put("xmlx", bean.getXmlx());
        // "zsbh" is put again below from tv_zsbh. The later put replaces this value in the
        // HashMap, and since tv_zsbh was filled from bean.getZsbh() the two normally match.
        params.put("zsbh", bean.getZsbh());

        params.put("xmmc", proName);
        params.put("xmdz", proAddress);
        params.put("zsbh", proNo);
        params.put("gncjxl", gncjxl);
        params.put("xjcgje", xjcgje);
        params.put("spzt", spzt);
        params.put("bz", bz);
        // The submission date is the device's current date in its default time zone, formatted as
        // year-month-day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        params.put("bdsj", format.format(new Date()));


        Gson gson = new Gson();
        // The endpoint takes a JSON array, so the single object is wrapped in brackets:
        // {"xmmc":"A",...} becomes [{"xmmc":"A",...}].
        String data = "[" + gson.toJson(params) + "]";
        LogUtils.d("data", data);
        Dialog dialog = ProgressDialogUtils.createLoadingDialog(this, "加载中,请稍后...");
        XutilsHttp http = new XutilsHttp(this);
        http.isLoginDia = false;
        dialog.show();
        // The loading dialog stays up across both requests and is dismissed in whichever callback
        // ends the chain, success or error.
        http.postIns("insert", "gcxmbdsq", data, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject res) {
                String ids = null;
                try {
                    // "data" holds a JSON string whose "ids" field is itself a JSON array string,
                    // hence the two levels of parsing before Gson reads the list.
                    ids = res.getString("data");
                    JSONObject obj = new JSONObject(ids);
                    ids = obj.getString("ids");
                    LogUtils.d("res", ids);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                List<ChangeIdsBean> list = gson.fromJson(ids, new TypeToken<List<ChangeIdsBean>>() {
                }.getType());
                Map<String, String> params2 = new HashMap<>();
                // Only the first inserted record's id is submitted for approval, as relateId.
                params2.put("relateId", list.get(0).getId());
                String data2 = gson.toJson(params2);
                LogUtils.d("data2", data2);
                // The approval request starts only after the insert succeeds; the success toast
                // and finish() happen only when approval also succeeds.
                http.postIns("submitForApproval", null, data2, new XutilsHttp.CommonCallback() {
                    @Override
                    public void result(JSONObject res) {
                        dialog.dismiss();
                        Toast.makeText(AddProjectSupplementActivity.this, "保存成功！", Toast.LENGTH_LONG).show();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This local repeats the field's folder path and shadows it within this method.
        String filePaths = Environment.getExternalStorageDirectory() + "/gongniu";
        switch (requestCode) {
            case 1:


                // A cancelled picker or camera returns a result other than RESULT_OK, and then the
                // slot keeps its previous image and id.
                if (resultCode == RESULT_OK) {
                    if (isTp) {
                        // For a gallery pick, the Uri is normalised by geturi and then queried for
                        // its DATA column to get a real file path that compressImage can read.
                        Uri uri = geturi(data);
                        String[] filePathColumn = new String[]{MediaStore.MediaColumns.DATA};
                        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                        // If there is no cursor, no row or no DATA column, the cursor is closed
                        // and the switch is left without showing or uploading anything.
                        if (cursor == null || !cursor.moveToFirst() || cursor.getColumnIndex(filePathColumn[0]) < 0) {
                            if (cursor != null) cursor.close();
                            break;
                        }
                        String path = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                        cursor.close();
                        // compressImage writes a smaller copy to img_s1.jpg, and the path it
                        // returns is the file that is both displayed and uploaded.
                        String value = ImgSmallUtils.compressImage(context, path, filePaths + "/img_s1.jpg", 50, "");
                        Bitmap bitmap = BitmapFactory.decodeFile(value);
                        iv1_change.setImageBitmap(bitmap);
                        // img1Id is filled only later, when the upload responds, so saving right
                        // after picking can still hit the slot 1 check.
                        putImg(1, value);
                    } else {
                        // For the camera branch, the source is the img1.jpg that the camera was
                        // told to write.
                        String value = ImgSmallUtils.compressImage(context, filePaths + "/img1.jpg", filePaths + "/img_s1.jpg", 50, "");
                        Bitmap bitmap = BitmapFactory.decodeFile(value);
                        iv1_change.setImageBitmap(bitmap);
                        putImg(1, value);
                    }
                }
                break;
            // Same handling as slot 1, writing img_s2.jpg and filling iv2_change and img2Id.
            case 2:


                if (resultCode == RESULT_OK) {
                    if (isTp) {
                        Uri uri = geturi(data);
                        String[] filePathColumn = new String[]{MediaStore.MediaColumns.DATA};
                        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                        if (cursor == null || !cursor.moveToFirst() || cursor.getColumnIndex(filePathColumn[0]) < 0) {
                            if (cursor != null) cursor.close();
                            break;
                        }
                        String path = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                        cursor.close();
                        String value = ImgSmallUtils.compressImage(context, path, filePaths + "/img_s2.jpg", 50, "");
                        Bitmap bitmap = BitmapFactory.decodeFile(value);
                        iv2_change.setImageBitmap(bitmap);
                        putImg(2, value);
                    } else {
                        String value = ImgSmallUtils.compressImage(context, filePaths + "/img2.jpg", filePaths + "/img_s2.jpg", 50, "");
                        Bitmap bitmap = BitmapFactory.decodeFile(value);
                        iv2_change.setImageBitmap(bitmap);
                        putImg(2, value);
                    }
                }
                break;
            // Same handling as slot 1, writing img_s3.jpg and filling iv3_change and img3Id.
            case 3:


                if (resultCode == RESULT_OK) {
                    if (isTp) {
                        Uri uri = geturi(data);
                        String[] filePathColumn = new String[]{MediaStore.MediaColumns.DATA};
                        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                        if (cursor == null || !cursor.moveToFirst() || cursor.getColumnIndex(filePathColumn[0]) < 0) {
                            if (cursor != null) cursor.close();
                            break;
                        }
                        String path = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                        cursor.close();
                        String value = ImgSmallUtils.compressImage(context, path, filePaths + "/img_s3.jpg", 50, "");
                        Bitmap bitmap = BitmapFactory.decodeFile(value);
                        iv3_change.setImageBitmap(bitmap);
                        putImg(3, value);
                    } else {
                        String value = ImgSmallUtils.compressImage(context, filePaths + "/img3.jpg", filePaths + "/img_s3.jpg", 50, "");
                        Bitmap bitmap = BitmapFactory.decodeFile(value);
                        iv3_change.setImageBitmap(bitmap);
                        putImg(3, value);
                    }
                }
                break;
        }
    }

    public Uri geturi(Intent data) {
        Uri uri = data.getData();
        String type = data.getType();
        if (uri.getScheme().equals("file") && (type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                // The encoded path is decoded because the DATA column stores plain paths; for
                // example "%20" becomes a space before the lookup.
                path = Uri.decode(path);
                ContentResolver cr = getContentResolver();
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
                // The loop keeps the _ID of the last matching row, and 0 means no row matched, so
                // the original Uri is kept.
                int index = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur
                        .moveToNext()) {
                    index = cur.getInt(cur
                            .getColumnIndex(MediaStore.Images.ImageColumns._ID));
                }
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
     * Uploads one compressed image file and stores the returned "imgId" in the slot chosen by
     * index (1, 2 or 3).
     */
    private void putImg(final int index, String imgUrl) {
        Map<String, String> params = new HashMap<>();
        // The image name sent is "img_s1" for every slot, and the width, height and id metadata
        // are sent empty.
        params.put("imgName", "img_s1");
        params.put("imgType", "jpg");
        params.put("imgWidth", "");
        params.put("imgHeight", "");
        params.put("imgId", "");
        Gson gson = new Gson();
        String data = gson.toJson(params);
        XutilsHttp http = new XutilsHttp(this);
        http.postImg("uploadImg", data, imgUrl, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject res) {
                LogUtils.d("res", res.toString());
                try {
                    // An index other than 1 to 3 stores nothing; a response without "imgId" throws
                    // JSONException, which is printed and leaves the slot's previous id in place.
                    switch (index) {
                        case 1:
                            img1Id = res.getString("imgId");
                            break;
                        case 2:
                            img2Id = res.getString("imgId");
                            break;
                        case 3:
                            img3Id = res.getString("imgId");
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
