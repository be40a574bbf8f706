package com.zennolia.gongniu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes the small copy of a photo that is uploaded.
 */
public class ImgSmallUtils {

    /** the longer side of the copy is at most this many pixels */
    private static final int MAX_SIDE = 1280;

    /**
     * Decodes the photo at {@code srcPath} scaled down to fit MAX_SIDE, writes the watermark text
     * (its lines split at "\n") at the bottom left unless it is empty, and saves it as JPEG with
     * the given quality (0-100) to {@code outPath}, making the folder if needed.
     *
     * @return outPath (nothing is written there when the photo cannot be read)
     */
    public static String compressImage(Context context, String srcPath, String outPath, int quality, String watermark) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (longer / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inMutable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            LogUtils.e("ImgSmallUtils", "cannot read " + srcPath);
            return outPath;
        }
        if (!bitmap.isMutable()) {
            Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            bitmap.recycle();
            bitmap = copy;
        }
        if (watermark != null && watermark.length() > 0) {
            drawWatermark(bitmap, watermark);
        }
        File out = new File(outPath);
        File dir = out.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.flush();
        } catch (IOException e) {
            LogUtils.e("ImgSmallUtils", e.toString());
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    LogUtils.e("ImgSmallUtils", e.toString());
                }
            }
            bitmap.recycle();
        }
        return outPath;
    }

    /** White text with a dark shadow, so that it reads on light and dark photos alike. */
    private static void drawWatermark(Bitmap bitmap, String watermark) {
        Canvas canvas = new Canvas(bitmap);
        float textSize = Math.max(12f, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 25f);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setShadowLayer(textSize / 8f, 1f, 1f, Color.BLACK);
        String[] lines = watermark.split("\n");
        float margin = textSize / 2f;
        float lineHeight = textSize * 1.3f;
        float y = bitmap.getHeight() - margin - paint.descent() - lineHeight * (lines.length - 1);
        for (String line : lines) {
            canvas.drawText(line, margin, y, paint);
            y += lineHeight;
        }
    }
}
