/*
 * Builds and shows a two-button AlertDialog in one call; the caller gets no handle to the dialog,
 * only the Res callback.
 */
package com.zennolia.gongniu.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 确认对话框：标题和内容可为空（为空则不显示），"确定"回调 sure()，"取消"回调 cancle()。
 */
public class CusDialog {

    /**
     * res must be non-null, as both button listeners call it without a check; a dialog closed with
     * Back or an outside tap calls neither sure() nor cancle().
     */
    public static void show(Context context, String title, String msg, final Res res) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        if (msg != null) {
            builder.setMessage(msg);
        }
        // Each listener dismisses first and then calls back, so the callback runs with the dialog
        // already closing.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                res.sure();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                res.cancle();
            }
        });
        builder.create().show();
    }

    public interface Res {
        void sure();

        void cancle();
    }
}
