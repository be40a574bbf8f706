package com.zennolia.gongniu.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TelUtils {

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void tel(Context context, String tel) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        context.startActivity(intent);
    }
}
