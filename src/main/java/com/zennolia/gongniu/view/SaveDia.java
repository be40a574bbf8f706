/*
 * Two bottom sheets built from AlertDialog with R.style.MyDialogTheme, both placed by
 * showAtBottom. Only a confirming tap reaches the caller: "取消" just dismisses, and no callback
 * runs then or when the dialog is cancelled.
 */
package com.zennolia.gongniu.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.zennolia.gongniu.R;

/**
 * 底部弹窗：
 * show() 询问是否保存，"确定"回调 res()；
 * cameraPick() 选择图片来源，"相册"回调 res(1)，"拍照"回调 res(2)。
 */
public class SaveDia {

    /**
     * res.res() is called only after "确定"; res must be non-null.
     */
    public static void show(Context context, final Res res) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialogTheme);
        builder.setMessage("确定保存吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                res.res();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        showAtBottom(context, builder.create());
    }

    /**
     * Row index 0 becomes 1 and index 1 becomes 2, so the codes the caller sees are one-based
     * rather than the raw which.
     */
    public static void cameraPick(Context context, final Res2 res) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialogTheme);
        builder.setItems(new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //1：相册；2：拍照
                res.res(which == 0 ? 1 : 2);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        showAtBottom(context, builder.create());
    }

    //显示在屏幕底部，宽度铺满屏幕
    private static void showAtBottom(Context context, Dialog dialog) {
        // show() runs first, and the window's gravity and width are then set on the dialog as it
        // is shown.
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is the full display width in pixels, e.g. 1080 on a 1080 px wide screen, so the
        // sheet spans edge to edge.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);
    }

    public interface Res {
        void res();
    }

    public interface Res2 {
        void res(int which);
    }
}
