/*
 * Edits one existing sales record. The record arrives as a Serializable "bean" extra, and its date
 * and 46 values are shown in a TextView and 46 numeric EditTexts. onCreate binds the views,
 * collects the EditTexts into edts and then fills them in initView, so binding must happen first.
 * Clicks on back, save and the date all go through onViewClicked. The save button opens a bottom
 * dialog whose save action calls save(), which validates the form, builds a one-element JSON array
 * and posts it. On success it posts an EventBus event and closes; both the back view and the
 * hardware back key ask for confirmation before closing.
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
import com.zennolia.gongniu.ui.sales.bean.SalesBean;
import com.zennolia.gongniu.utils.SpInfo;
import com.zennolia.gongniu.view.CusDialog;
import com.zennolia.gongniu.view.DataPickDia;
import com.zennolia.gongniu.view.ProgressDialogUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_change_sales)
public class ChangeSalesActivity extends BaseActivity {

    @Bind(R.id.tv_date)
    TextView tvDate;
    /**
     * edtSalesNN is simply the NN-th box on the screen, not a bean property. initView and save
     * each hold the mapping from box to property, and the two must stay in step.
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
     * Holds the same 46 EditTexts in screen order. It is null until onCreate fills it after
     * binding, and it is used only to set each box's input type.
     */
    EditText[] edts = null;
    /**
     * The record being edited, read from the intent in initView. save() copies its spzt and id
     * into the request unchanged; only the date and the 46 values come from the screen.
     */
    SalesBean salesBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before edts is built. The array copies the field values at that moment, so
        // building it first would store 46 nulls and initView would throw on edts[0].
        ButterKnife.bind(this);

        // Index i holds edtSales(i+1), so edts[0] is edtSales01 and edts[45] is edtSales46.
        edts = new EditText[]{edtSales01, edtSales02, edtSales03, edtSales04, edtSales05,
                edtSales06, edtSales07, edtSales08, edtSales09, edtSales10, edtSales11, edtSales12,
                edtSales13, edtSales14, edtSales15, edtSales16, edtSales17, edtSales18, edtSales19,
                edtSales20, edtSales21, edtSales22, edtSales23, edtSales24, edtSales25, edtSales26,
                edtSales27, edtSales28, edtSales29, edtSales30, edtSales31, edtSales32, edtSales33,
                edtSales34, edtSales35, edtSales36, edtSales37, edtSales38, edtSales39, edtSales40,
                edtSales41, edtSales42, edtSales43, edtSales44, edtSales45, edtSales46};

        initView();
    }


    /**
     * The launching intent must carry a SalesBean under "bean". Without it, salesBean is null and
     * the first getter call throws.
     */
    private void initView() {
        for (int i = 0; i < edts.length; i++) {
            // Combining the number class with the signed and decimal flags lets the keyboard
            // accept a minus sign and a decimal point, so a value such as -3.5 can be typed.
            edts[i].setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED
                    | InputType.TYPE_CLASS_NUMBER);
        }

        salesBean = (SalesBean) getIntent().getSerializableExtra("bean");
        // The bean's date text is shown unchanged. A date picked later replaces it in
        // year-month-day form without zero padding.
        tvDate.setText(salesBean.getSjrq());
        // The pairing of boxes to getters is not in getter-name order: edtSales27 shows chg01xl,
        // and edtSales07 shows xg04xl. save() writes each box back under the key of the same
        // property, so any change here needs the matching change there.
        edtSales01.setText(salesBean.getChddy());
        edtSales02.setText(salesBean.getChtdy());
        edtSales03.setText(salesBean.getChthdy());
        edtSales04.setText(salesBean.getChxddy());
        edtSales05.setText(salesBean.getChmbdy());
        edtSales06.setText(salesBean.getChg04xl());
        edtSales07.setText(salesBean.getXg04xl());
        edtSales08.setText(salesBean.getChg05xl());
        edtSales09.setText(salesBean.getChg06xl());
        edtSales10.setText(salesBean.getChxg06xl());
        edtSales11.setText(salesBean.getChg07xl());
        edtSales12.setText(salesBean.getChg09xl());
        edtSales13.setText(salesBean.getChg15xl());
        edtSales14.setText(salesBean.getChg18xl());
        edtSales15.setText(salesBean.getChg19xl());
        edtSales16.setText(salesBean.getChg20xl());
        edtSales17.setText(salesBean.getChg21xl());
        edtSales18.setText(salesBean.getChg22xl());
        edtSales19.setText(salesBean.getChg26xl());
        edtSales20.setText(salesBean.getChg28xl());
        edtSales21.setText(salesBean.getChg30xl());
        edtSales22.setText(salesBean.getChg32xl());
        edtSales23.setText(salesBean.getChg33xl());
        edtSales24.setText(salesBean.getChdjcy());
        edtSales25.setText(salesBean.getChdhy());
        edtSales26.setText(salesBean.getChczzjx());
        edtSales27.setText(salesBean.getChg01xl());
        edtSales28.setText(salesBean.getChxg01xl());
        edtSales29.setText(salesBean.getChg02xl());
        edtSales30.setText(salesBean.getChg03xl());
        edtSales31.setText(salesBean.getChg08xl());
        edtSales32.setText(salesBean.getChxg09xl());
        edtSales33.setText(salesBean.getChg10xl());
        edtSales34.setText(salesBean.getChg16xl());
        edtSales35.setText(salesBean.getChg25xl());
        edtSales36.setText(salesBean.getChxg25xl());
        edtSales37.setText(salesBean.getChg29xl());
        edtSales38.setText(salesBean.getChgwxl());
        edtSales39.setText(salesBean.getChdlq());
        edtSales40.setText(salesBean.getChshdqcf());
        edtSales41.setText(salesBean.getChznjjs());
        edtSales42.setText(salesBean.getChg11xl());
        edtSales43.setText(salesBean.getChg24xl());
        edtSales44.setText(salesBean.getChg27xl());
        edtSales45.setText(salesBean.getChdsd());
        edtSales46.setText(salesBean.getChhqs());
    }

    /**
     * Receives clicks from the listeners that bind attached to these three ids, and chooses the
     * action by the clicked view's id.
     */
    @OnClick({R.id.back, R.id.save, R.id.tv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Leaving needs confirmation. sure() finishes the activity, while cancle() does
                // nothing, so the edits stay on screen.
                CusDialog.show(this, "退出", "确认放弃修改？", new CusDialog.Res() {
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
                // The save dialog is built from shop_save_item. Its tv_put view is hidden, leaving
                // only the save and cancel actions.
                final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
                final View dialogView = LayoutInflater.from(this).inflate(R.layout.shop_save_item, null);
                builder.setView(dialogView);
                final Dialog dialog = builder.create();
                dialogView.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // save() runs before the dialog is dismissed. If validation fails, save()
                        // only shows a toast, so the dialog still closes and the user is back on
                        // the form.
                        save();
                        dialog.dismiss();
                    }
                });
                dialogView.findViewById(R.id.tv_put).setVisibility(View.GONE);
                dialogView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // Gravity and width are applied after show(). The dialog is pinned to the bottom
                // edge and stretched to the display's full pixel width, for example 1080 on a
                // screen 1080 pixels wide.
                dialog.show();
                //得到当前显示设备的宽度，单位是像素
                Window dialogWindow = dialog.getWindow();
                // lp comes from the same window as dialogWindow, so setAttributes writes the width
                // change back to that window.
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
                Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
                lp.width = d.getWidth(); // 宽度设置为屏幕
                dialogWindow.setAttributes(lp);
                break;
            case R.id.tv_date:
                new DataPickDia().show(this, new DataPickDia.Res() {
                    @Override
                    public void result(int year, int month, int day) {
                        // The + 1 treats the picker's month as zero-based, and no zero padding is
                        // added. For example, month 2 and day 7 give text ending in -3-7.
                        tvDate.setText(year + "-" + (month + 1) + "-" + day);
                    }
                });
                break;
        }
    }

    /**
     * Reads every box into a map keyed by the bean property that box was filled from in initView.
     * The save is rejected if any box or the date is empty; otherwise the record's fixed fields
     * are added and the map is posted.
     */
    private void save() {
        Map<String, String> map = new HashMap<>();
        map.put("chddy", edtSales01.getText().toString());
        map.put("chtdy", edtSales02.getText().toString());
        map.put("chthdy", edtSales03.getText().toString());
        map.put("chxddy", edtSales04.getText().toString());
        map.put("chmbdy", edtSales05.getText().toString());
        map.put("chg04xl", edtSales06.getText().toString());
        map.put("xg04xl", edtSales07.getText().toString());
        map.put("chg05xl", edtSales08.getText().toString());
        map.put("chg06xl", edtSales09.getText().toString());
        map.put("chxg06xl", edtSales10.getText().toString());
        map.put("chg07xl", edtSales11.getText().toString());
        map.put("chg09xl", edtSales12.getText().toString());
        map.put("chg15xl", edtSales13.getText().toString());
        map.put("chg18xl", edtSales14.getText().toString());
        map.put("chg19xl", edtSales15.getText().toString());
        map.put("chg20xl", edtSales16.getText().toString());
        map.put("chg21xl", edtSales17.getText().toString());
        map.put("chg22xl", edtSales18.getText().toString());
        map.put("chg26xl", edtSales19.getText().toString());
        map.put("chg28xl", edtSales20.getText().toString());
        map.put("chg30xl", edtSales21.getText().toString());
        map.put("chg32xl", edtSales22.getText().toString());
        map.put("chg33xl", edtSales23.getText().toString());
        map.put("chdjcy", edtSales24.getText().toString());
        map.put("chdhy", edtSales25.getText().toString());
        map.put("chczzjx", edtSales26.getText().toString());
        map.put("chg01xl", edtSales27.getText().toString());
        map.put("chxg01xl", edtSales28.getText().toString());
        map.put("chg02xl", edtSales29.getText().toString());
        map.put("chg03xl", edtSales30.getText().toString());
        map.put("chg08xl", edtSales31.getText().toString());
        map.put("chxg09xl", edtSales32.getText().toString());
        map.put("chg10xl", edtSales33.getText().toString());
        map.put("chg16xl", edtSales34.getText().toString());
        map.put("chg25xl", edtSales35.getText().toString());
        map.put("chxg25xl", edtSales36.getText().toString());
        map.put("chg29xl", edtSales37.getText().toString());
        map.put("chgwxl", edtSales38.getText().toString());
        map.put("chdlq", edtSales39.getText().toString());
        map.put("chshdqcf", edtSales40.getText().toString());
        map.put("chznjjs", edtSales41.getText().toString());
        map.put("chg11xl", edtSales42.getText().toString());
        map.put("chg24xl", edtSales43.getText().toString());
        map.put("chg27xl", edtSales44.getText().toString());
        map.put("chdsd", edtSales45.getText().toString());
        map.put("chhqs", edtSales46.getText().toString());

        // A single empty value stops the whole save with one toast, so the HashMap's iteration
        // order does not matter. Only the empty string counts as empty, so a lone "-" or "."
        // passes and is sent as typed.
        for (Map.Entry entry : map.entrySet()) {
            if ("".equals(entry.getValue())) {
                Toast.makeText(this, "有未填项，请仔细检查！", Toast.LENGTH_LONG).show();
                return;
            }
        }
        // The date is checked separately because it is added to the map only after this point.
        if ("".equals(tvDate.getText().toString())) {
            Toast.makeText(this, "数据日期不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        // These four keys are added after validation, so the date is the only one of them checked
        // for emptiness. The value for ssjxs comes from SpInfo, and spzt and id are copied from
        // the bean.
        map.put("sjrq", tvDate.getText().toString());
        map.put("ssjxs", SpInfo.getJxsId(this));
        map.put("spzt", salesBean.getSpzt());
        map.put("id", salesBean.getId());


        // The body is a JSON array holding one object whose values are all strings, for example
        // [{"chddy":"12",...}]. Gson writes keys in the HashMap's iteration order, not insertion
        // order.
        String json = "[" + new Gson().toJson(map) + "]";

        XutilsHttp http = new XutilsHttp(ChangeSalesActivity.this);
        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(this, "加载中,请稍后...");
        // isLoginDia is set to false before the post. The loading dialog belongs to this method
        // and is dismissed in both callbacks.
        http.isLoginDia = false;
        dialog.show();
        http.postIns("updateWithRoleRight", "aljxsch", json, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject res) {
                // On success the loading dialog closes, an EventBean built with "sales" is posted
                // to the default EventBus, and the activity finishes.
                Toast.makeText(ChangeSalesActivity.this, "修改日销量统计成功！", Toast.LENGTH_LONG).show();
                dialog.dismiss();

                EventBus.getDefault().post(new EventBean("sales"));

                finish();
            }

            @Override
            public void error() {
                // On error only the loading dialog closes. The form stays open with its values, so
                // the user can save again.
                dialog.dismiss();
            }
        });
    }

    /**
     * The hardware back key shows the same confirmation as the back view, and finish() runs only
     * from sure(). The method returns false for every key, including back, and does not call
     * super, so it reports each key as not handled here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CusDialog.show(this, "退出", "确认放弃修改？", new CusDialog.Res() {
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
}
