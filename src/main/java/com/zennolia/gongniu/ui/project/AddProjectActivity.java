/*
 * Collects a new project record on one form and sends it to the server, either as a draft or as a
 * draft followed by a request for approval. On start, four pick lists are requested in parallel,
 * and the choice dialogs for type, progress, purchase method and confidence stay inert until their
 * list has arrived. Each of the three photo slots goes from a gallery pick or camera capture,
 * through onActivityResult, to a compressed copy and then putImg, which stores the returned id for
 * save to check. The selected values, date and image ids are kept in fields that save validates in
 * a fixed order before building a one-element JSON array. Leaving through the back button or back
 * key asks for confirmation once any text field or pick label holds text.
 */
package com.zennolia.gongniu.ui.project;

import android.app.Dialog;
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
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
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
import com.zennolia.gongniu.bean.ChangeIdsBean;
import com.zennolia.gongniu.bean.EventBean;
import com.zennolia.gongniu.bean.xllb.CgfsBean;
import com.zennolia.gongniu.bean.xllb.Xmbwd;
import com.zennolia.gongniu.bean.xllb.XmjdBean;
import com.zennolia.gongniu.bean.xllb.XmlxBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.utils.AppUtil;
import com.zennolia.gongniu.utils.ImgSmallUtils;
import com.zennolia.gongniu.utils.ImgUrl;
import com.zennolia.gongniu.utils.LogUtils;
import com.zennolia.gongniu.utils.SpInfo;
import com.zennolia.gongniu.view.CusDialog;
import com.zennolia.gongniu.view.DataPickDia;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_add_project)
public class AddProjectActivity extends BaseActivity {
    /**
     * Set to this in initView and used inside anonymous callbacks, where this would refer to the
     * callback instead of the activity.
     */
    Context context;
    /**
     * The four pick lists stay null until getList's response for that type is parsed, and the
     * matching tap in click does nothing while its list is null.
     */
    List<XmlxBean> xmlxList;
    List<XmjdBean> xmjdList;
    List<Xmbwd> bwdList;
    List<CgfsBean> cgfsList;
    /**
     * These hold the choices from the pick dialogs and are written only in those dialogs' result
     * callbacks. save treats null or empty as not chosen, even when the label beside the field
     * shows text.
     */
    String xmlx, xmjd, xmbwd, cgfs;
    /**
     * These are the server ids returned by putImg for slots 1, 2 and 3. Each stays null until its
     * upload succeeds, and save refuses to continue while any of them is null.
     */
    String img1Id, img2Id, img3Id;
    /**
     * Starts as "否" so the sfwtsdd key always has a value, even if the order dialog is never
     * opened.
     */
    String isOrder = "否";
    /**
     * The directory on external storage that holds the camera outputs imgN.jpg and the compressed
     * copies img_sN.jpg.
     */
    File file;
    /**
     * Records whether the last photo request was a gallery pick (true) or a camera capture
     * (false). One flag serves all three slots: it is set just before startActivityForResult and
     * read in onActivityResult to choose how to find the image.
     */
    boolean isTp;
    /**
     * When checked, ll_rcc is shown and save requires et_rcc_code to be filled.
     */
    @ViewInject(R.id.checkbox)
    CheckBox checkbox;
    @ViewInject(R.id.ll_rcc)
    LinearLayout ll_rcc;
    @ViewInject(R.id.et_name)
    TextView et_name;
    @ViewInject(R.id.et_address)
    TextView et_address;
    @ViewInject(R.id.et_jia_name)
    TextView et_jia_name;
    @ViewInject(R.id.et_jia_tel)
    TextView et_jia_tel;
    @ViewInject(R.id.et_yi_name)
    TextView et_yi_name;

    @ViewInject(R.id.et_yi_tel)
    TextView et_yi_tel;
    @ViewInject(R.id.et_area)
    TextView et_area;
    @ViewInject(R.id.et_buy_price)
    TextView et_buy_price;
    @ViewInject(R.id.et_jingpin)
    TextView et_jingpin;
    @ViewInject(R.id.et_tuijian)
    TextView et_tuijian;
    @ViewInject(R.id.et_remark)
    EditText et_remark;

    @ViewInject(R.id.tv_buy_type)
    TextView tv_buy_type;
    @ViewInject(R.id.tv_buy_time)
    TextView tv_buy_time;
    @ViewInject(R.id.tv_type)
    TextView tv_type;
    @ViewInject(R.id.tv_jindu)
    TextView tv_jindu;
    @ViewInject(R.id.tv_region)
    TextView tv_region;
    @ViewInject(R.id.tv_order)
    TextView tv_order;
    @ViewInject(R.id.tv_bawo)
    TextView tv_bawo;
    @ViewInject(R.id.et_rcc_code)
    EditText et_rcc_code;

    @ViewInject(R.id.iv_ztt)
    ImageView iv_ztt;
    @ViewInject(R.id.iv_nbt)
    ImageView iv_nbt;
    @ViewInject(R.id.iv_zbt)
    ImageView iv_zbt;

    /**
     * Its touch listener pulls focus onto this layout, so a tap outside the inputs takes focus
     * away from them.
     */
    @ViewInject(R.id.ll_model)
    LinearLayout ll_model;

    /**
     * Empty until a date is picked. save compares it with "" to require a purchase time, and it is
     * sent as yjcgsj.
     */
    String buy_time = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Prepares the storage directory, starts the four pick-list requests and installs the
     * focus-taking touch listener.
     */
    private void initView() {
        context = this;

        // The directory sits at the root of external storage. mkdir creates only this last level
        // and its result is not checked, so later file writes depend on it existing.
        file = new File(Environment.getExternalStorageDirectory(), "gongniu");
        if (!file.exists()) {
            file.mkdir();
        }

        // The four requests are fired and not awaited, so their responses may arrive in any order
        // while the form is already usable.
        getList(1);
        getList(2);
        getList(3);
        getList(4);

        // Returning false leaves the touch unconsumed, so children and later handlers still
        // receive it after focus moves.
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

    @Event({R.id.back, R.id.tv_buy_type, R.id.save, R.id.tv_jindu, R.id.tv_bawo, R.id.iv_ztt, R.id.tv_type,
            R.id.tv_region, R.id.tv_order, R.id.iv_nbt, R.id.tv_buy_time, R.id.iv_zbt, R.id.checkbox})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.checkbox:
                if (checkbox.isChecked()) {
                    ll_rcc.setVisibility(View.VISIBLE);
                } else {
                    ll_rcc.setVisibility(View.GONE);
                }

                break;
            // Collects 15 texts: the 11 inputs plus the type, progress, confidence and
            // purchase-method labels. The purchase date, region, order flag, RCC code and images
            // are not checked, so a form with only those set closes without asking. For example,
            // typing just "a" into the remark makes the list non-empty and shows the dialog.
            case R.id.back:
                String back_prjName = et_name.getText().toString();
                String back_prjAddress = et_address.getText().toString();
                String back_proFName = et_jia_name.getText().toString();
                String back_proFNumber = et_jia_tel.getText().toString();
                String back_proBName = et_yi_name.getText().toString();
                String back_proBNumber = et_yi_tel.getText().toString();
                String back_floorArea = et_area.getText().toString();
                String back_expectedPurchaseAmount = et_buy_price.getText().toString();
                String back_mainCompetingProducts = et_jingpin.getText().toString();
                String back_RMLRecommender = et_tuijian.getText().toString();
                String back_addRemark = et_remark.getText().toString();

                List<String> back_list = new ArrayList<>();
                back_list.add(back_prjName);
                back_list.add(back_prjAddress);
                back_list.add(back_proFName);
                back_list.add(back_proFNumber);
                back_list.add(back_proBName);
                back_list.add(back_proBNumber);
                back_list.add(back_floorArea);
                back_list.add(back_expectedPurchaseAmount);
                back_list.add(back_mainCompetingProducts);
                back_list.add(back_RMLRecommender);
                back_list.add(back_addRemark);
                back_list.add(tv_type.getText().toString());
                back_list.add(tv_jindu.getText().toString());
                back_list.add(tv_bawo.getText().toString());
                back_list.add(tv_buy_type.getText().toString());

                if (checkAllEm(back_list)) {
                    finish();
                } else {
                    // Confirming finishes the activity. cancle does nothing, so the dialog closes
                    // and the user stays on the form.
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

                break;
            // Shows a bottom sheet with three actions: tv_save calls save(false) to store a draft,
            // tv_put calls save(true) to store and then submit for approval, and tv_cancle only
            // closes.
            case R.id.save:
                AlertDialog.Builder build = new AlertDialog.Builder(this, R.style.MyDialogTheme);
                View save = LayoutInflater.from(this).inflate(R.layout.shop_save_item, null);
                build.setView(save);
                Dialog dia = build.create();
                save.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        save(false);
                        // The sheet is dismissed right after save is called, including when save
                        // stopped at a validation toast, so the user must reopen it to try again.
                        dia.dismiss();
                    }
                });
                save.findViewById(R.id.tv_put).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        save(true);
                        dia.dismiss();
                    }
                });
                save.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dia.dismiss();
                    }
                });

                dia.show();
                // Gravity and width are applied to the shown dialog's window so the sheet sits at
                // the bottom and spans the whole display width.
                Window window = dia.getWindow();
                window.setGravity(Gravity.BOTTOM);

                Display display = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams lp = dia.getWindow().getAttributes();
                lp.width = display.getWidth();
                window.setAttributes(lp);
                break;
            // Turns cgfsList into its codevalue labels for DialogLv. If the list has not arrived
            // or its request failed, the tap is ignored. The choice is written both to the label
            // and to cgfs, and save reads cgfs.
            case R.id.tv_buy_type:
                List<String> cgfsBeans = new ArrayList<>();
                if (cgfsList == null) break;
                for (CgfsBean bean : cgfsList) {
                    cgfsBeans.add(bean.getCodevalue());
                }
                DialogLv.show(this, cgfsBeans, new DialogLv.Res() {
                    @Override
                    public void result(String choice) {
                        tv_buy_type.setText(choice);
                        cgfs = choice;
                    }
                });
                break;
            case R.id.tv_buy_time:
                DataPickDia dataPickDia = new DataPickDia();
                dataPickDia.show(this, new DataPickDia.Res() {
                    @Override
                    public void result(int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1. Parts are not zero-padded, so
                        // month index 2 and day 5 give "…-3-5". The same string is shown and kept
                        // in buy_time.
                        tv_buy_time.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        buy_time = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    }
                });
                break;
            // This follows the same pattern as the purchase method, for xmlxList into xmlx.
            case R.id.tv_type:
                List<String> xmlxBeans = new ArrayList<>();
                if (xmlxList == null) break;
                for (XmlxBean bean : xmlxList) {
                    xmlxBeans.add(bean.getCodevalue());
                }
                DialogLv.show(this, xmlxBeans, new DialogLv.Res() {
                    @Override
                    public void result(String choice) {
                        tv_type.setText(choice);
                        xmlx = choice;
                    }
                });
                break;
            // This follows the same pattern, for xmjdList into xmjd.
            case R.id.tv_jindu:
                List<String> xmjdBeans = new ArrayList<>();
                if (xmjdList == null) break;
                for (XmjdBean bean : xmjdList) {
                    xmjdBeans.add(bean.getCodevalue());
                }
                DialogLv.show(this, xmjdBeans, new DialogLv.Res() {
                    @Override
                    public void result(String choice) {
                        tv_jindu.setText(choice);
                        xmjd = choice;
                    }
                });
                break;
            // This follows the same pattern, for bwdList into xmbwd.
            case R.id.tv_bawo:
                List<String> bwdBeans = new ArrayList<>();
                if (bwdList == null) break;
                for (Xmbwd bean : bwdList) {
                    bwdBeans.add(bean.getCodevalue());
                }
                DialogLv.show(this, bwdBeans, new DialogLv.Res() {
                    @Override
                    public void result(String choice) {
                        tv_bawo.setText(choice);
                        xmbwd = choice;
                    }
                });
                break;

            // Photo slot 1. which == 1 opens the gallery picker, and any other value launches the
            // camera writing to img1.jpg. Request code 1 tells onActivityResult which slot and
            // which files to use.
            case R.id.iv_ztt:
                SaveDia.cameraPick(this, new SaveDia.Res2() {
                    @Override
                    public void res(int which) {
                        if (which == 1) {
                            isTp = true;
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");//相片类型
                            startActivityForResult(intent, 1);
                        } else {
                            isTp = false;
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, AppUtil.getFileProviderAuthority(AddProjectActivity.this), new File(file, "img1" + ".jpg")) : Uri.fromFile(new File(file, "img1" + ".jpg")));
                            startActivityForResult(intent, 1);
                        }
                    }
                });
                break;
            // Slot 2 works like slot 1 with request code 2 and img2.jpg.
            case R.id.iv_nbt:
                SaveDia.cameraPick(this, new SaveDia.Res2() {
                    @Override
                    public void res(int which) {
                        if (which == 1) {
                            isTp = true;
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");//相片类型
                            startActivityForResult(intent, 2);
                        } else {
                            isTp = false;
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, AppUtil.getFileProviderAuthority(AddProjectActivity.this), new File(file, "img2" + ".jpg")) : Uri.fromFile(new File(file, "img2" + ".jpg")));
                            startActivityForResult(intent, 2);
                        }
                    }
                });
                break;
            // Slot 3 works like slot 1 with request code 3 and img3.jpg.
            case R.id.iv_zbt:
                SaveDia.cameraPick(this, new SaveDia.Res2() {
                    @Override
                    public void res(int which) {
                        if (which == 1) {
                            isTp = true;
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");//相片类型
                            startActivityForResult(intent, 3);
                        } else {
                            isTp = false;
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, AppUtil.getFileProviderAuthority(AddProjectActivity.this), new File(file, "img3" + ".jpg")) : Uri.fromFile(new File(file, "img3" + ".jpg")));
                            startActivityForResult(intent, 3);
                        }
                    }
                });
                break;
            // Offers the two fixed choices and only sets the label. save reads tv_region's text
            // directly as sfkqy, with no field in between.
            case R.id.tv_region:
                List<String> regionList = new ArrayList<>();
                regionList.add("是");
                regionList.add("否");
                DialogLv.show(this, regionList, new DialogLv.Res() {
                    @Override
                    public void result(String choice) {
                        tv_region.setText(choice);
                    }
                });
                break;
            // Unlike the region choice, this also stores the choice in isOrder, replacing its "否"
            // default.
            case R.id.tv_order:
                List<String> orderList = new ArrayList<>();
                orderList.add("是");
                orderList.add("否");
                DialogLv.show(this, orderList, new DialogLv.Res() {
                    @Override
                    public void result(String choice) {
                        tv_order.setText(choice);
                        isOrder = choice;
                    }
                });
                break;
        }
    }

    /**
     * Validates the form in a fixed order and stops at the first failure with a toast. It then
     * posts the record as a draft. With isSp true, a successful insert is followed by a
     * submitForApproval call for the new record's id.
     */
    private void save(boolean isSp) {
        String prjName = et_name.getText().toString();
        String prjAddress = et_address.getText().toString();
        String proFName = et_jia_name.getText().toString();
        String proFNumber = et_jia_tel.getText().toString();
        String proBName = et_yi_name.getText().toString();
        String proBNumber = et_yi_tel.getText().toString();
        String floorArea = et_area.getText().toString();
        String expectedPurchaseAmount = et_buy_price.getText().toString();
        String mainCompetingProducts = et_jingpin.getText().toString();
        String RMLRecommender = et_tuijian.getText().toString();
        String addRemark = et_remark.getText().toString();
        String isArea = tv_region.getText().toString();
        String rccCode = et_rcc_code.getText().toString();

        // Each check returns right after its toast, so one attempt reports only the first problem
        // in this order.
        if ("".equals(prjName)) {
            Toast.makeText(AddProjectActivity.this, "项目名称不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        if ("".equals(prjAddress)) {
            Toast.makeText(AddProjectActivity.this, "项目地址不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        // The pick values are checked through their fields, not their labels, so they are null
        // until the user picks from the dialog.
        if (xmlx == null || "".equals(xmlx)) {
            Toast.makeText(AddProjectActivity.this, "项目类型不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        if (xmjd == null || "".equals(xmjd)) {
            Toast.makeText(AddProjectActivity.this, "项目进度不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        if ("".equals(proFName)) {
            Toast.makeText(AddProjectActivity.this, "甲方姓名不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        // Only the length is checked: a 10-character entry is rejected and any 11 characters pass,
        // digits or not. The same rule applies to the other party's number below.
        if (proFNumber.length() != 11) {
            Toast.makeText(AddProjectActivity.this, "手机号位数不正确", Toast.LENGTH_LONG).show();
            return;
        }

        if ("".equals(proBName)) {
            Toast.makeText(AddProjectActivity.this, "乙方姓名不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        if (proBNumber.length() != 11) {
            Toast.makeText(AddProjectActivity.this, "手机号位数不正确", Toast.LENGTH_LONG).show();
            return;
        }

        if (cgfs == null || "".equals(cgfs)) {
            Toast.makeText(AddProjectActivity.this, "采购方式不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        if ("".equals(floorArea)) {
            Toast.makeText(AddProjectActivity.this, "建筑面积不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        if ("".equals(expectedPurchaseAmount)) {
            Toast.makeText(AddProjectActivity.this, "预计采购金额不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        if ("".equals(buy_time)) {
            Toast.makeText(AddProjectActivity.this, "预计采购时间不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        if ("".equals(mainCompetingProducts)) {
            Toast.makeText(AddProjectActivity.this, "主要竞品不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        if ("".equals(RMLRecommender)) {
            Toast.makeText(AddProjectActivity.this, "公牛推荐系列不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        if (xmbwd == null || "".equals(xmbwd)) {
            Toast.makeText(AddProjectActivity.this, "项目把握度不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        // A failed or still-running upload leaves the id null, so save stops here until putImg has
        // stored an id for each slot.
        if (img1Id == null) {
            Toast.makeText(AddProjectActivity.this, "请选择主体图", Toast.LENGTH_LONG).show();
            return;
        }

        if (img2Id == null) {
            Toast.makeText(AddProjectActivity.this, "请选择内部图", Toast.LENGTH_LONG).show();
            return;
        }

        if (img3Id == null) {
            Toast.makeText(AddProjectActivity.this, "请选择周边图", Toast.LENGTH_LONG).show();
            return;
        }

        // The RCC code is required only while the checkbox is checked. Otherwise it is neither
        // checked nor sent.
        if (checkbox.isChecked()) {
            if ("".equals(rccCode)) {
                Toast.makeText(AddProjectActivity.this, "请填写RCC系统编号", Toast.LENGTH_LONG).show();
                return;
            }
        }

        // The keys are the server's field names for the record. Values are sent as strings taken
        // from the views and fields above.
        Map<String, Object> map = new HashMap<>();
        map.put("xmmc", prjName);
        map.put("xmdz", prjAddress);
        map.put("xmlx", xmlx);
        map.put("xmjd", xmjd);
        map.put("jfxm", proFName);
        map.put("jflxfs", proFNumber);
        map.put("yfxm", proBName);
        map.put("yflxfs", proBNumber);
        map.put("cgfs", cgfs);
        map.put("jzmj", floorArea);
        map.put("yjcgje", expectedPurchaseAmount);
        map.put("yjcgsj", buy_time);
        map.put("zyjp", mainCompetingProducts);
        map.put("gnxltj", RMLRecommender);
        map.put("xmbwd", xmbwd);
        map.put("sfwtsdd", isOrder);
        map.put("sfkqy", isArea);
        map.put("ssjxs", SpInfo.getJxsId(this));
        map.put("bz", addRemark);
        // The record is always inserted with spzt "草稿". Submission happens through the separate
        // submitForApproval call, not through this field.
        map.put("spzt", "草稿");
        map.put("ztt", img1Id);
        map.put("nbf", img2Id);
        map.put("zbt", img3Id);
        if (checkbox.isChecked()) {
            map.put("sfrccxtxm", "是");
            map.put("rccxtxmbh", rccCode);
        } else {
            map.put("sfrccxtxm", "否");
        }

        // The date is formatted from the device clock in its default time zone as yyyy-MM-dd.
        String sbsj = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        Gson gson = new Gson();
        map.put("sbsj", sbsj);
        String data = gson.toJson(map);

        // The brackets make the body a JSON array holding this single record, which is the shape
        // posted with the insert on gcxmxx.
        data = "[" + data + "]";

        XutilsHttp http = new XutilsHttp(this);
        // One loading dialog covers both the insert and the optional approval call, and it is
        // dismissed on every callback path that ends the flow.
        Dialog dia = ProgressDialogUtils.createLoadingDialog(this, "加载中,请稍后...");
        http.isLoginDia = false;
        dia.show();
        http.postIns("insert", "gcxmxx", data, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject result) {
                // This success toast appears before any approval call, so with isSp a later
                // approval failure still follows a "saved" message.
                Toast.makeText(AddProjectActivity.this, "保存成功！", Toast.LENGTH_LONG).show();
                if (isSp) {
                    // The response's data is a JSON string whose ids field is itself a JSON list
                    // of ChangeIdsBean. The first entry is taken as the id of the record just
                    // inserted.
                    String data = null;
                    try {
                        data = result.getString("data");
                        JSONObject obj = new JSONObject(data);
                        data = obj.getString("ids");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    List<ChangeIdsBean> idBeans = gson.fromJson(data, new TypeToken<List<ChangeIdsBean>>() {
                    }.getType());

                    // The approval request body is a single object {"relateId": id}, not an array
                    // like the insert.
                    Map<String, Object> map = new HashMap<>();
                    map.put("relateId", idBeans.get(0).getId());
                    data = gson.toJson(map);
                    http.postIns("submitForApproval", null, data, new XutilsHttp.CommonCallback() {
                        @Override
                        public void result(JSONObject result) {
                            // The "project" event is posted before finishing so that EventBus
                            // subscribers can refresh. The same happens on the draft-only path.
                            EventBus.getDefault().post(new EventBean("project"));
                            dia.dismiss();
                            Toast.makeText(AddProjectActivity.this, "提交审批成功！", Toast.LENGTH_LONG).show();
                            finish();
                        }

                        @Override
                        public void error() {
                            dia.dismiss();
                            Toast.makeText(AddProjectActivity.this, "提交审批失败！", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    dia.dismiss();
                    EventBus.getDefault().post(new EventBean("project"));
                    finish();
                }
            }

            // Insert failure only closes the loading dialog, with no toast here, and leaves the
            // form filled for another try.
            @Override
            public void error() {
                dia.dismiss();
            }
        });
    }

    /**
     * Loads the pick list that type names: 1 is xmlx, 2 is xmjd, 3 is cgfs and 4 is xmbwd. The same
     * type picks the bean type in the callback, so both switches must stay in step. The four calls
     * from initView run independently, and each list stays null until its own response arrives.
     */
    public void getList(int type) {
        Map<String, Object> map = new HashMap<>();
        // Every request asks for a pick list of the gcxmxx object. Only fieldApi changes with
        // type.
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
        String data = gson.toJson(map);

        XutilsHttp http = new XutilsHttp(this);
        http.postInfo("getPickListValue", data, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject result) {
                // The data field holds the JSON list of codes. type is read again inside the
                // callback to pick the bean class and target field.
                String data = null;
                try {
                    data = result.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                switch (type) {
                    case 1:
                        xmlxList = gson.fromJson(data, new TypeToken<List<XmlxBean>>() {
                        }.getType());
                        break;
                    case 2:
                        xmjdList = gson.fromJson(data, new TypeToken<List<XmjdBean>>() {
                        }.getType());
                        break;
                    case 3:
                        cgfsList = gson.fromJson(data, new TypeToken<List<CgfsBean>>() {
                        }.getType());
                        break;
                    case 4:
                        bwdList = gson.fromJson(data, new TypeToken<List<Xmbwd>>() {
                        }.getType());

                        break;
                }
            }

            // On failure the list stays null, so its choice dialog will not open until the
            // activity is recreated.
            @Override
            public void error() {

            }
        });
    }

    /**
     * Uploads the compressed file at url and stores the returned imgId in the slot chosen by
     * imgIndex (1, 2 or 3), then shows it in that slot's view. On error the slot's id is left as
     * it was.
     */
    private void putImg(int imgIndex, String url) {
        Map<String, Object> map = new HashMap<>();
        // The metadata is the same for all three slots, including the name img_s1. Only the file
        // path differs.
        map.put("imgName", "img_s1");
        map.put("imgType", "jpg");
        map.put("imgWidth", "");
        map.put("imgHeight", "");
        map.put("imgId", "");
        Gson gson = new Gson();
        String data = gson.toJson(map);
        XutilsHttp http = new XutilsHttp(this);
        http.postImg("uploadImg", data, url, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject result) {
                LogUtils.d("res", result.toString());
                try {
                    switch (imgIndex) {
                        case 1:
                            img1Id = result.getString("imgId");
                            // The view update is posted with runOnUiThread so Glide loads into the
                            // ImageView on the main thread, whatever thread runs this callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The image is shown from the server copy through
                                    // ImgUrl.getUrl and the new id, not from the local file.
                                    Glide.with(AddProjectActivity.this).load(ImgUrl.getUrl(AddProjectActivity.this, img1Id)).into(iv_ztt);
                                }
                            });
                            break;
                        case 2:
                            img2Id = result.getString("imgId");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.with(AddProjectActivity.this).load(ImgUrl.getUrl(AddProjectActivity.this, img2Id)).into(iv_nbt);
                                }
                            });
                            break;
                        case 3:
                            img3Id = result.getString("imgId");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.with(AddProjectActivity.this).load(ImgUrl.getUrl(AddProjectActivity.this, img3Id)).into(iv_zbt);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The folder used by all three slots. It is the same directory that initView creates.
        String filePath = Environment.getExternalStorageDirectory() + "/gongniu";
        // A cancelled pick or capture leaves the slot's id unchanged.
        if (resultCode == RESULT_OK) {
            // requestCode is the slot number (1, 2 or 3) given when the picker or camera was
            // started.
            switch (requestCode) {
                case 1:
                    // For a gallery pick, the Uri is normalised by geturi and then queried for the
                    // DATA column to get a file path for compression.
                    if (isTp) {
                        //获得图片的uri
                        Uri originalUri = geturi(data);

                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(originalUri, proj, null, null, null);
                        // A null cursor, an empty result or a missing DATA column ends handling
                        // for this slot without upload, and the cursor is closed first when it
                        // exists.
                        if (cursor == null || !cursor.moveToFirst() || cursor.getColumnIndex(proj[0]) < 0) {
                            if (cursor != null) cursor.close();
                            break;
                        }
                        //最后根据索引值获取图片路径
                        String path = cursor.getString(cursor.getColumnIndex(proj[0]));
                        cursor.close();
                        // The compressed copy goes to img_s1.jpg in the same folder, and the path
                        // returned by compressImage is what putImg uploads.
                        String imgUrl = ImgSmallUtils.compressImage(context, path, filePath + "/img_s1.jpg", 50, "");
                        putImg(1, imgUrl);
                    } else {
                        // For a camera capture, the photo is read from img1.jpg, where the capture
                        // intent was told to write it.
                        String imgUrl = ImgSmallUtils.compressImage(context, filePath + "/img1.jpg", filePath + "/img_s1.jpg", 50, "");
                        putImg(1, imgUrl);
                    }
                    break;
                // Slot 2 works like slot 1, with img2.jpg as the capture file and img_s2.jpg as
                // the compressed copy.
                case 2:
                    if (isTp) {
                        //获得图片的uri
                        Uri originalUri = geturi(data);

                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(originalUri, proj, null, null, null);
                        if (cursor == null || !cursor.moveToFirst() || cursor.getColumnIndex(proj[0]) < 0) {
                            if (cursor != null) cursor.close();
                            break;
                        }
                        //最后根据索引值获取图片路径
                        String path = cursor.getString(cursor.getColumnIndex(proj[0]));
                        cursor.close();

                        String imgUrl = ImgSmallUtils.compressImage(context, path, filePath + "/img_s2.jpg", 50, "");
                        putImg(2, imgUrl);
                    } else {
                        String imgUrl = ImgSmallUtils.compressImage(context, filePath + "/img2.jpg", filePath + "/img_s2.jpg", 50, "");
                        putImg(2, imgUrl);
                    }
                    break;
                // Slot 3 works like slot 1, with img3.jpg and img_s3.jpg.
                case 3:
                    if (isTp) {
                        //获得图片的uri
                        Uri originalUri = geturi(data);

                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(originalUri, proj, null, null, null);
                        if (cursor == null || !cursor.moveToFirst() || cursor.getColumnIndex(proj[0]) < 0) {
                            if (cursor != null) cursor.close();
                            break;
                        }
                        //最后根据索引值获取图片路径
                        String path = cursor.getString(cursor.getColumnIndex(proj[0]));
                        cursor.close();

                        String imgUrl = ImgSmallUtils.compressImage(context, path, filePath + "/img_s3.jpg", 50, "");
                        putImg(3, imgUrl);
                    } else {
                        String imgUrl = ImgSmallUtils.compressImage(context, filePath + "/img3.jpg", filePath + "/img_s3.jpg", 50, "");
                        putImg(3, imgUrl);
                    }
                    break;
            }
        }
    }

    //获取相册图片的uri
    public Uri geturi(android.content.Intent intent) {
        Uri uri = intent.getData();
        String type = intent.getType();
        if (uri.getScheme().equals("file") && (type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = getContentResolver();
                StringBuffer buff = new StringBuffer();
                // The query has the shape "(_data=?)", with the decoded path bound as the
                // selection argument rather than joined into the text.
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
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                }
                if (index != 0) {
                    Uri uri_temp = Uri.parse("content://media/external/images/media/"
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
     * Returns true only when every string equals "". Whitespace counts as content, so " " makes it
     * false, and an empty list gives true.
     */
    private boolean checkAllEm(List<String> backList) {
        boolean tag = true;
        for (String s : backList) {
            if (!"".equals(s)) {
                tag = false;
                break;
            }
        }
        return tag;
    }

    /**
     * The hardware back key gets the same leave check as the on-screen back button, over the same
     * 15 values.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK) {
            final String back_prjName = et_name.getText().toString();
            String back_prjAddress = et_address.getText().toString();
            String back_proFName = et_jia_name.getText().toString();
            String back_proFNumber = et_jia_tel.getText().toString();
            String back_proBName = et_yi_name.getText().toString();
            String back_proBNumber = et_yi_tel.getText().toString();
            String back_floorArea = et_area.getText().toString();
            String back_expectedPurchaseAmount = et_buy_price.getText().toString();
            String back_mainCompetingProducts = et_jingpin.getText().toString();
            String back_RMLRecommender = et_tuijian.getText().toString();
            String back_addRemark = et_remark.getText().toString();

            List<String> back_list = new ArrayList<>();
            back_list.add(back_prjName);
            back_list.add(back_prjAddress);
            back_list.add(back_proFName);
            back_list.add(back_proFNumber);
            back_list.add(back_proBName);
            back_list.add(back_proBNumber);
            back_list.add(back_floorArea);
            back_list.add(back_expectedPurchaseAmount);
            back_list.add(back_mainCompetingProducts);
            back_list.add(back_RMLRecommender);
            back_list.add(back_addRemark);
            back_list.add(tv_type.getText().toString());
            back_list.add(tv_jindu.getText().toString());
            back_list.add(tv_bawo.getText().toString());
            back_list.add(tv_buy_type.getText().toString());

            if (checkAllEm(back_list)) {
                finish();
            } else {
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
        // Returns false for every key, including back after it is handled above, so the event is
        // reported as not consumed.
        return false;
    }
}
