/*
 * Wraps DatePickerDialog so a caller gets the picked date as three ints through Res.
 */
package com.zennolia.gongniu.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * 日期选择对话框，默认今天；确定后回调 result(年, 月(从0开始), 日)。
 */
public class DataPickDia {

    public DataPickDia() {
    }

    public void show(Context context, final Res res) {
        // Calendar.getInstance() holds the current date in the default time zone; its year, month
        // and day become the picker's starting date.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Values pass through as the picker reports them, so 5 March arrives with month 2;
                // cancelling the picker calls nothing.
                res.result(year, month, dayOfMonth);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    public interface Res {
        void result(int year, int month, int day);
    }
}
