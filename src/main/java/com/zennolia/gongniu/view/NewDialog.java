/*
 * Same two-button pattern as CusDialog, but with a fixed title and a message that is always set.
 */
package com.zennolia.gongniu.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 版本更新提示框："确定"回调 sure()（去下载），"取消"回调 cancle()。
 */
public class NewDialog {

    /**
     * res must be non-null; each button dismisses the dialog and then calls res once, while Back
     * or an outside tap calls neither method.
     */
    public static void show(Context context, String msg, final Res res) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("版本更新");
        builder.setMessage(msg);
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
