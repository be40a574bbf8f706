package com.zennolia.gongniu.utils;

import android.content.Context;

public class ImgUrl {

    /**
     * The address the server serves an uploaded image at, by the id uploadImg answered.
     */
    public static String getUrl(Context context, String imgId) {
        return Contans.SERVER + "img/" + imgId;
    }
}
