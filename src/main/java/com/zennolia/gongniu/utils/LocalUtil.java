package com.zennolia.gongniu.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One position fix of the device, with its address.
 */
public class LocalUtil {

    private LocationClient locationClient;

    /**
     * Asks the location client for one report and stops it after the first; the answer comes on
     * the main thread. A report without a position (no fix) is not passed on.
     */
    public void getLoc(Context context, final Res res) {
        locationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setAddrType("all");
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                locationClient.stop();
                if (location == null || (location.getLocType() != BDLocation.TypeGpsLocation
                        && location.getLocType() != BDLocation.TypeNetWorkLocation)) {
                    LogUtils.e("LocalUtil", "no location fix");
                    return;
                }
                res.getLoc(location);
            }
        });
        locationClient.start();
    }

    public interface Res {
        void getLoc(BDLocation location);
    }
}
