/*
 * Single-choice list dialogs: show and showReInt both go through showList, which reports the
 * tapped row's index as a string, while showMarket builds its own dialog over MarketBean names. A
 * tap dismisses the dialog and calls Res once; closing without a tap calls nothing.
 */
package com.zennolia.gongniu.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.zennolia.gongniu.ui.assadmin.bean.MarketBean;

import java.util.List;

/**
 * 列表单选对话框：
 * show() 返回所选文字；showReInt() 返回所选下标（字符串）；showMarket() 显示市场名称并返回所选市场名称。
 */
public class DialogLv {

    /**
     * Wraps res so the index string from showList is parsed back and mapped to its entry: for
     * ["A","B","C"], tapping the second row yields "1", then "B".
     */
    public static void show(Context context, final List<String> list, final Res res) {
        showList(context, list, new Res() {
            @Override
            public void result(String string) {
                res.result(list.get(Integer.valueOf(string)));
            }
        });
    }

    /**
     * Hands res straight to showList, so the caller receives "0", "1", ... and must parse it
     * itself.
     */
    public static void showReInt(Context context, List<String> list, Res res) {
        showList(context, list, res);
    }

    public static void showMarket(Context context, final List<MarketBean> list, final Res res) {
        // Names are copied in list order, so the dialog's which index lines up with list
        // positions.
        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getZyscmc();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                res.result(list.get(which).getZyscmc());
            }
        });
        builder.create().show();
    }

    //显示列表，回调所选下标
    private static void showList(Context context, List<String> list, final Res res) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(list.toArray(new String[list.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                res.result(String.valueOf(which));
            }
        });
        builder.create().show();
    }

    public interface Res {
        void result(String string);
    }
}
