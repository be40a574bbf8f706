package com.zennolia.gongniu.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * Helpers of the nearby map screen.
 */
public class NearByUtil {

    /** Turns the arrow of a title menu down to up (0 to 180 degrees). */
    public static void startPropertyAnim(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 180f);
        animator.setDuration(300);
        animator.start();
    }

    /** Turns the arrow of a title menu back (180 to 0 degrees). */
    public static void startPropertyAnim2(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 180f, 0f);
        animator.setDuration(300);
        animator.start();
    }

    /** The height of the system status bar in pixels, 0 if the system does not say. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Whether the app with that package is installed (its data folder exists). */
    public static boolean isInstallByRead(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

    /**
     * Opens the map app with a driving route from here to the given point (bd09ll coordinates).
     */
    public static void startBaiduMap(String lat, String lng, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?destination=latlng:"
                + lat + "," + lng + "|name:终点&coord_type=bd09ll&mode=driving&src=" + context.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * A copy of the marker picture with the text (the marker's number) drawn in its middle, in the
     * colour of the given colour resource.
     */
    public static Bitmap createDrawable(String text, Bitmap bg, int colorRes, Context context) {
        Bitmap bitmap = bg.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(colorRes));
        paint.setTextSize(bitmap.getWidth() / 2.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        float y = bitmap.getHeight() / 2f + bounds.height() / 2f - bounds.bottom;
        canvas.drawText(text, bitmap.getWidth() / 2f, y, paint);
        return bitmap;
    }
}
