/*
 * Shows the TaskBean passed under the "bean" extra and opens a full-width dialog anchored to the
 * top of the screen with three actions. Scanning with CaptureActivity is allowed only while today
 * falls within the start and end dates (getRwkssj and getRwjssj) and getSypdsl is above zero.
 * Opening MyAssListActivity needs only the date window. Opening MyAssAdminListActivity has no
 * check. A refused or failed check shows the same toast.
 */
package com.zennolia.gongniu.ui.task;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.TaskBean;
import com.zennolia.gongniu.ui.myassets.MyAssAdminListActivity;
import com.zennolia.gongniu.ui.myshop.MyAssListActivity;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_task_detail)
public class TaskDetailActivity extends BaseActivity {
    TaskBean bean;
    @ViewInject(R.id.tv_s_time)
    TextView tv_s_time;
    @ViewInject(R.id.tv_end_time)
    TextView tv_end_time;
    @ViewInject(R.id.tv_require)
    TextView tv_require;
    @ViewInject(R.id.tv_need_num)
    TextView tv_need_num;
    @ViewInject(R.id.tv_yi_num)
    TextView tv_yi_num;
    @ViewInject(R.id.tv_finish)
    TextView tv_finish;
    @ViewInject(R.id.tv_remain_num)
    TextView tv_remain_num;
    @ViewInject(R.id.tv_zclx)
    TextView tv_zclx;
    @ViewInject(R.id.tv_status)
    TextView tv_status;
    @ViewInject(R.id.tv_info)
    TextView tv_info;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // The caller must put a TaskBean under "bean". Without it, bean is null and the setText
        // calls that follow throw.
        bean=(TaskBean)getIntent().getSerializableExtra("bean");
        tv_s_time.setText(bean.getRwkssj());
        tv_end_time.setText(bean.getRwjssj());

        tv_status.setText(bean.getWczt());
        tv_require.setText(bean.getPdyq());
        // Concatenating with "" turns the value into a String, so it is shown as text.
        tv_need_num.setText(""+bean.getXpdsl());
        tv_yi_num.setText(""+bean.getYpdsl());
        tv_finish.setText(bean.getWcbl()+"%");
        tv_remain_num.setText(bean.getSypdsl());
        tv_zclx.setText(bean.getZclx());

        // The pattern always gives two decimals and no required leading digit, so 85.5 becomes
        // "85.50" and 0.5 becomes ".50".
        DecimalFormat decimalFormat = new DecimalFormat("###.00");

        // The message is shown only for a non-empty value, which must be numeric text for
        // Double.valueOf to parse.
        if (bean.getScbfb()!=null &&!"".equals(bean.getScbfb()))
            tv_info.setText("不错哦，你的任务已经超过了全国"+decimalFormat.format(Double.valueOf(bean.getScbfb()))+"%的经销商，继续加油！");

    }

    @Event({R.id.back,R.id.change})
    private void click(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.change:
                changeDia();
                break;
        }
    }

    private void changeDia(){
        AlertDialog.Builder builder=new AlertDialog.Builder(this, R.style.MyDialogTheme);
        View view= LayoutInflater.from(this).inflate(R.layout.task_change_item,null);
        builder.setView(view);
        // Kept in a field so the shared dialogListener can dismiss it. The listener does nothing
        // while the field is null.
        dialog=builder.create();
        view.findViewById(R.id.back).setOnClickListener(dialogListener);
        view.findViewById(R.id.re_sure).setOnClickListener(dialogListener);
        view.findViewById(R.id.re_note).setOnClickListener(dialogListener);
        view.findViewById(R.id.re_zc).setOnClickListener(dialogListener);
        dialog.show();
        // Gravity and width are set after show(), once the dialog's window exists. The width is
        // made equal to the display width.
        Window dialogWindow=dialog.getWindow();
        dialogWindow.setGravity(Gravity.TOP);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width=display.getWidth();
        dialogWindow.setAttributes(lp);
    }

    Dialog dialog;
    View.OnClickListener dialogListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (dialog==null)
                return;
            Intent intent;
            // Both the task dates and today are read at day precision with this pattern.
            SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
            Date startDate;
            Date endDate;
            Date date;
            switch (view.getId()){
                case R.id.back:
                    dialog.dismiss();
                    break;
                case R.id.re_sure:
                    try {
                        startDate=format.parse(bean.getRwkssj());
                        endDate=format.parse(bean.getRwjssj());
                        // Formatting and then parsing today drops the time of day, so all three
                        // values are midnights and both bounds are inclusive. If start and end are
                        // the same day, the action is allowed for that whole day.
                        date=format.parse(format.format(new Date()));
                        // The remaining count arrives as a String. Non-numeric text throws here
                        // and ends in the catch below.
                        int yu=Integer.valueOf(bean.getSypdsl());
                        // For example, with today inside the window but the remaining count at
                        // "0", the toast is shown instead of the scanner.
                        if (date.getTime()>=startDate.getTime()&&date.getTime()<=endDate.getTime()&&yu>0){
                            intent = new Intent(TaskDetailActivity.this, com.zbar.lib.CaptureActivity.class);
                            // The scanner receives the task id under "rw" and the marker "rw"
                            // under "type", and is started with request code 1.
                            intent.putExtra("rw",bean.getId());
                            intent.putExtra("type","rw");
                            startActivityForResult(intent, 1);
                        }else {
                            Toast.makeText(TaskDetailActivity.this,"不允许此操作",Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(TaskDetailActivity.this,"不允许此操作",Toast.LENGTH_LONG).show();
                    }

                    break;
                case R.id.re_note:

                    // No date or count check applies here. The list receives the task id, name,
                    // getDyjxs and getZclx.
                    intent=new Intent(TaskDetailActivity.this, MyAssAdminListActivity.class);
                    intent.putExtra("rw",bean.getId());
                    intent.putExtra("name",bean.getName());
                    intent.putExtra("type","rw");
                    intent.putExtra("jxs",bean.getDyjxs());
                    intent.putExtra("zclx",bean.getZclx());
                    startActivity(intent);
                    break;
                case R.id.re_zc:
                    try {
                        startDate=format.parse(bean.getRwkssj());
                        endDate=format.parse(bean.getRwjssj());
                        date=format.parse(format.format(new Date()));
                        // Same inclusive day-window test as re_sure, but without the
                        // remaining-count condition.
                        if (date.getTime()>=startDate.getTime()&&date.getTime()<=endDate.getTime()){
                            intent=new Intent(TaskDetailActivity.this, MyAssListActivity.class);
                            intent.putExtra("type","task");
                            intent.putExtra("jxs",bean.getDyjxs());
                            // The start-date value is passed under the key "md", along with the
                            // getQrtfkssj and getQrtfjssj values.
                            intent.putExtra("md",bean.getRwkssj());
                            intent.putExtra("qrtfkssj",bean.getQrtfkssj());
                            intent.putExtra("qrtfjssj",bean.getQrtfjssj());
                            intent.putExtra("name",bean.getName());
                            intent.putExtra("zclx",bean.getZclx());
                            startActivity(intent);
                        }else {
                            Toast.makeText(TaskDetailActivity.this,"不允许此操作",Toast.LENGTH_LONG).show();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        Toast.makeText(TaskDetailActivity.this,"不允许此操作",Toast.LENGTH_LONG).show();
                    }

                    break;
            }
        }
    };


}
