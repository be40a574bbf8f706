/*
 * Screen for entering one day's sales figures: 46 numeric inputs plus a date, saved as a draft
 * record. onCreate binds the views, gathers the inputs into edts and makes each one accept signed
 * decimals. Clicks on back, save and the date arrive in onViewClicked. The date comes from a
 * picker, and save opens a bottom sheet whose save button calls save(). save() checks that every
 * input and the date are filled, turns the values into a one-element JSON array and posts it; on
 * success it broadcasts an EventBean and closes. Leaving by the back view or the back key always
 * asks for confirmation first.
 */
package com.zennolia.gongniu.ui.sales;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.EventBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.utils.SpInfo;
import com.zennolia.gongniu.view.CusDialog;
import com.zennolia.gongniu.view.DataPickDia;
import com.zennolia.gongniu.view.ProgressDialogUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;

/**
 * 新增日销量统计页
 */
@ContentView(R.layout.activity_add_sales)
public class AddSalesActivity extends BaseActivity {
    /**
     * save() will not send until the date picker has filled this view, and its text is sent as
     * sjrq.
     */
    @Bind(R.id.tv_date)
    TextView tvDate;
    /**
     * edtSales01 through edtSales46 are read in save(), each under its own key, from edtSales01 as
     * chddy to edtSales46 as chhqs. They must stay package-visible so the binder can assign them.
     */
    @Bind(R.id.edt_sales_01)
    EditText edtSales01;
    @Bind(R.id.edt_sales_02)
    EditText edtSales02;
    @Bind(R.id.edt_sales_03)
    EditText edtSales03;
    @Bind(R.id.edt_sales_04)
    EditText edtSales04;
    @Bind(R.id.edt_sales_05)
    EditText edtSales05;
    @Bind(R.id.edt_sales_06)
    EditText edtSales06;
    @Bind(R.id.edt_sales_07)
    EditText edtSales07;
    @Bind(R.id.edt_sales_08)
    EditText edtSales08;
    @Bind(R.id.edt_sales_09)
    EditText edtSales09;
    @Bind(R.id.edt_sales_10)
    EditText edtSales10;
    @Bind(R.id.edt_sales_11)
    EditText edtSales11;
    @Bind(R.id.edt_sales_12)
    EditText edtSales12;
    @Bind(R.id.edt_sales_13)
    EditText edtSales13;
    @Bind(R.id.edt_sales_14)
    EditText edtSales14;
    @Bind(R.id.edt_sales_15)
    EditText edtSales15;
    @Bind(R.id.edt_sales_16)
    EditText edtSales16;
    @Bind(R.id.edt_sales_17)
    EditText edtSales17;
    @Bind(R.id.edt_sales_18)
    EditText edtSales18;
    @Bind(R.id.edt_sales_19)
    EditText edtSales19;
    @Bind(R.id.edt_sales_20)
    EditText edtSales20;
    @Bind(R.id.edt_sales_21)
    EditText edtSales21;
    @Bind(R.id.edt_sales_22)
    EditText edtSales22;
    @Bind(R.id.edt_sales_23)
    EditText edtSales23;
    @Bind(R.id.edt_sales_24)
    EditText edtSales24;
    @Bind(R.id.edt_sales_25)
    EditText edtSales25;
    @Bind(R.id.edt_sales_26)
    EditText edtSales26;
    @Bind(R.id.edt_sales_27)
    EditText edtSales27;
    @Bind(R.id.edt_sales_28)
    EditText edtSales28;
    @Bind(R.id.edt_sales_29)
    EditText edtSales29;
    @Bind(R.id.edt_sales_30)
    EditText edtSales30;
    @Bind(R.id.edt_sales_31)
    EditText edtSales31;
    @Bind(R.id.edt_sales_32)
    EditText edtSales32;
    @Bind(R.id.edt_sales_33)
    EditText edtSales33;
    @Bind(R.id.edt_sales_34)
    EditText edtSales34;
    @Bind(R.id.edt_sales_35)
    EditText edtSales35;
    @Bind(R.id.edt_sales_36)
    EditText edtSales36;
    @Bind(R.id.edt_sales_37)
    EditText edtSales37;
    @Bind(R.id.edt_sales_38)
    EditText edtSales38;
    @Bind(R.id.edt_sales_39)
    EditText edtSales39;
    @Bind(R.id.edt_sales_40)
    EditText edtSales40;
    @Bind(R.id.edt_sales_41)
    EditText edtSales41;
    @Bind(R.id.edt_sales_42)
    EditText edtSales42;
    @Bind(R.id.edt_sales_43)
    EditText edtSales43;
    @Bind(R.id.edt_sales_44)
    EditText edtSales44;
    @Bind(R.id.edt_sales_45)
    EditText edtSales45;
    @Bind(R.id.edt_sales_46)
    EditText edtSales46;

    /**
     * Holds the same 46 inputs so they can be handled in loops; it stays null until onCreate fills
     * it.
     */
    EditText[] edts = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before the array is built, because the array copies the field values
        // at that moment. If it were built earlier it would hold 46 nulls and initView would
        // throw.
        ButterKnife.bind(this);
        edts = new EditText[]{edtSales01, edtSales02, edtSales03, edtSales04, edtSales05, edtSales06, edtSales07, edtSales08,
                edtSales09, edtSales10, edtSales11, edtSales12, edtSales13, edtSales14, edtSales15, edtSales16, edtSales17,
                edtSales18, edtSales19, edtSales20, edtSales21, edtSales22, edtSales23, edtSales24, edtSales25, edtSales26,
                edtSales27, edtSales28, edtSales29, edtSales30, edtSales31, edtSales32, edtSales33, edtSales34, edtSales35,
                edtSales36, edtSales37, edtSales38, edtSales39, edtSales40, edtSales41, edtSales42, edtSales43, edtSales44,
                edtSales45, edtSales46};
        initView();
    }

    private void initView() {
        // Each input switches to a number keyboard that accepts a sign and a decimal point, which
        // replaces any input type set in the layout.
        for (int i=0;i<edts.length;i++){
            edts[i].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    /**
     * One handler serves three views and picks its action by view id; the binder routes clicks on
     * back, save and tv_date here.
     */
    @OnClick({R.id.back, R.id.save, R.id.tv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Back asks for confirmation. Only sure() finishes the activity; cancle() leaves
                // the form and its typed values as they are.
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
                // Save does not save at once. It opens a sheet built from shop_save_item, where
                // tv_save runs save() and tv_cancle just closes the sheet.
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
                View view1 = LayoutInflater.from(this).inflate(R.layout.shop_save_item, null);
                builder.setView(view1);
                final Dialog dialog = builder.create();
                view1.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        save();
                        // The sheet closes as soon as save() returns, even when validation failed
                        // and only a toast was shown, so the user must tap save again after fixing
                        // the fields.
                        dialog.dismiss();
                    }
                });
                // tv_put from the layout is hidden, which leaves only the save and cancel choices.
                view1.findViewById(R.id.tv_put).setVisibility(View.GONE);
                view1.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // Once the dialog is shown, its window is pinned to the bottom and stretched to
                // the full display width.
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                Display d = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
                p.width = d.getWidth();
                window.setAttributes(p);
                break;
            case R.id.tv_date:
                DataPickDia dataPickDia = new DataPickDia();
                dataPickDia.show(this, new DataPickDia.Res() {
                    @Override
                    public void result(int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear counts from 0, so one is added. Parts are not zero-padded,
                        // so month index 2 with day 5 gives text ending in -3-5.
                        tvDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                });
                break;
        }
    }

    /**
     * Collects every input under its key and rejects the form if any input or the date is empty.
     * It then adds sjrq, ssjxs from SpInfo.getJxsId and spzt, and posts the result as a
     * one-element JSON array.
     */
    private void save() {
        Map<String, String> map = new HashMap<>();
        map.put("chddy",edtSales01.getText().toString());
        map.put("chtdy",edtSales02.getText().toString());
        map.put("chthdy",edtSales03.getText().toString());
        map.put("chxddy",edtSales04.getText().toString());
        map.put("chmbdy",edtSales05.getText().toString());
        map.put("chg04xl",edtSales06.getText().toString());
        map.put("xg04xl",edtSales07.getText().toString());
        map.put("chg05xl",edtSales08.getText().toString());
        map.put("chg06xl",edtSales09.getText().toString());
        map.put("chxg06xl",edtSales10.getText().toString());
        map.put("chg07xl",edtSales11.getText().toString());
        map.put("chg09xl",edtSales12.getText().toString());
        map.put("chg15xl",edtSales13.getText().toString());
        map.put("chg18xl",edtSales14.getText().toString());
        map.put("chg19xl",edtSales15.getText().toString());
        map.put("chg20xl",edtSales16.getText().toString());
        map.put("chg21xl",edtSales17.getText().toString());
        map.put("chg22xl",edtSales18.getText().toString());
        map.put("chg26xl",edtSales19.getText().toString());
        map.put("chg28xl",edtSales20.getText().toString());
        map.put("chg30xl",edtSales21.getText().toString());
        map.put("chg32xl",edtSales22.getText().toString());
        map.put("chg33xl",edtSales23.getText().toString());
        map.put("chdjcy",edtSales24.getText().toString());
        map.put("chdhy",edtSales25.getText().toString());
        map.put("chczzjx",edtSales26.getText().toString());
        map.put("chg01xl",edtSales27.getText().toString());
        map.put("chxg01xl",edtSales28.getText().toString());
        map.put("chg02xl",edtSales29.getText().toString());
        map.put("chg03xl",edtSales30.getText().toString());
        map.put("chg08xl",edtSales31.getText().toString());
        map.put("chxg09xl",edtSales32.getText().toString());
        map.put("chg10xl",edtSales33.getText().toString());
        map.put("chg16xl",edtSales34.getText().toString());
        map.put("chg25xl",edtSales35.getText().toString());
        map.put("chxg25xl",edtSales36.getText().toString());
        map.put("chg29xl",edtSales37.getText().toString());
        map.put("chgwxl",edtSales38.getText().toString());
        map.put("chdlq",edtSales39.getText().toString());
        map.put("chshdqcf",edtSales40.getText().toString());
        map.put("chznjjs",edtSales41.getText().toString());
        map.put("chg11xl",edtSales42.getText().toString());
        map.put("chg24xl",edtSales43.getText().toString());
        map.put("chg27xl",edtSales44.getText().toString());
        map.put("chdsd",edtSales45.getText().toString());
        map.put("chhqs",edtSales46.getText().toString());

        // Only exact empty strings are rejected, so a lone minus sign or decimal point passes.
        // This check runs before the date check, so if both are missing the user first sees the
        // unfilled-field toast.
        for (Map.Entry<String, String> s : map.entrySet()) {
            if ("".equals(s.getValue())) {
                Toast.makeText(this, "有未填项，请仔细检查！", Toast.LENGTH_LONG).show();
                return;
            }
        }
        if ("".equals(tvDate.getText().toString())) {
            Toast.makeText(this, "数据日期不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        // These three keys are added after the loop, so they are never checked for emptiness; spzt
        // is always the fixed value 草稿.
        map.put("sjrq", tvDate.getText().toString());
        map.put("ssjxs", SpInfo.getJxsId(this));
        map.put("spzt", "草稿");

        Gson gson = new Gson();
        String s = gson.toJson(map);

        // Gson produces one JSON object such as {"chddy":"3",...}, and the brackets turn it into a
        // one-element array. HashMap has no fixed key order, so the key order in the text can
        // vary.
        String json = "[" + s + "]";

        XutilsHttp http = new XutilsHttp(this);
        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(this, "加载中,请稍后...");
        // isLoginDia is set to false before the request. The loading dialog shown next is closed
        // by both callbacks.
        http.isLoginDia = false;
        dialog.show();
        http.postIns("insert", "aljxsch", json, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject jsonObject) {
                // On success the activity posts an EventBean tagged sales for any subscriber to
                // act on, then closes.
                Toast.makeText(AddSalesActivity.this, "增加日销量统计成功！", Toast.LENGTH_LONG).show();
                dialog.dismiss();
                EventBus.getDefault().post(new EventBean("sales"));
                finish();
            }

            @Override
            public void error() {
                // On failure only the loading dialog closes; the activity and all typed values
                // stay, so the user can retry.
                dialog.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key gets the same confirmation as the back view.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CusDialog.show(AddSalesActivity.this, "退出", "确认放弃保存？", new CusDialog.Res() {
                @Override
                public void sure() {
                    finish();
                }

                @Override
                public void cancle() {

                }
            });
        }
        // false is returned for every key, including back, and the superclass is not called; only
        // sure() finishes the activity.
        return false;
    }
}
