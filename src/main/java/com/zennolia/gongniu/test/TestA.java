/*
 * Shows the network-provider location and a reverse-geocoded address in two text views. loca
 * checks location permission, reports whether the network provider is enabled, and registers a
 * listener. Each fix from that listener goes to getAddrByhandler and its coordinates go to tv.
 * getAddrByhandler looks up one address and writes its joined lines to tv2. loca runs once from
 * onCreate and again on every click.
 */
package com.zennolia.gongniu.test;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.util.ArraySet;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_test)
public class TestA extends BaseActivity {

    @ViewInject(R.id.tv)
    TextView tv;
    @ViewInject(R.id.tv2)
    TextView tv2;
    Context  context;
String  TAG="test";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stored so the anonymous listener's toasts can reach the activity without qualifying
        // this.
        context=this;
        loca();
        ArraySet arraySet=new ArraySet<>();

        ArrayList arrayList=new ArrayList();

        HashMap hashMap=new HashMap();

    }

    public void click(View view){
        loca();
    }
    /**
     * Each call registers a new listener and none is removed, so after onCreate and two clicks,
     * three listeners receive every fix.
     */
    private void loca() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Returns only when both fine and coarse permission are missing; either one alone lets the
        // request go ahead.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this,"定位权限已经关闭，请在设置里面打开", Toast.LENGTH_LONG).show();
            return;
        }

        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            Toast.makeText(context, "true", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, "false", Toast.LENGTH_LONG).show();
        }
        // Minimum time 0 and distance 0 ask for every update. With no Looper argument, callbacks
        // arrive on this thread's looper, the main thread here, which lets them touch views
        // directly.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                LogUtils.d(TAG,"11111");
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();
                // Reverse geocoding runs synchronously in this callback, so tv is updated only
                // after the lookup returns or fails.
                getAddrByhandler(location);

                tv.setText("经度:==>" + longitude + " \n 纬度==>" + latitude + "\n");
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                // Only these three status codes show a toast; any other value is ignored.
                switch (status) {
                    case LocationProvider.AVAILABLE:
                        Toast.makeText(context, "当前GPS为可用状态!", Toast.LENGTH_LONG).show();
                        break;
                    case LocationProvider.OUT_OF_SERVICE:
                        Toast.makeText(context, "当前GPS不在服务内", Toast.LENGTH_LONG).show();
                        break;
                    case LocationProvider.TEMPORARILY_UNAVAILABLE:
                        Toast.makeText(context, "当前GPS为暂停服务状态", Toast.LENGTH_LONG).show();
                        break;

                }

            }

            @Override
            public void onProviderEnabled(String provider) {
                Toast.makeText(context, "GPS开启了", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onProviderDisabled(String provider) {

            }

        });

    }
    private void getAddrByhandler(Location location) {
        List<Address> addresses = null;
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            // Asks for at most one result; both caught exceptions leave addresses null, which
            // falls into the not-found branch below.
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException ioException) {
            Log.e(TAG, "服务不可用！", ioException);

        } catch (IllegalArgumentException illegalArgumentException) {
            Log.e(TAG, "无效的经纬度. " +
                    "Latitude = " + location.getLatitude() +
                    ", Longitude = " +
                    location.getLongitude(), illegalArgumentException);
        }

        if (addresses == null || addresses.size() == 0) {
            Log.e(TAG, "没有找到相关地址!");
        } else {
            Address address = addresses.get(0);
            ArrayList<String> addressFragments = new ArrayList<String>();

            // Lines are concatenated with no separator; addressFragments collects the same pieces,
            // but only address2 is displayed.
            String address2="";
            // getMaxAddressLineIndex() is the index of the last line, so it is included
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                addressFragments.add(address.getAddressLine(i));
                address2=  address2+ address.getAddressLine(i);
            }
            if(!TextUtils.isEmpty(address.getFeatureName())){
                // The feature name is appended only when there is at least one line and it differs
                // from the last line. For example, lines "A Rd" and "B City" with feature "No.5"
                // give "A RdB CityNo.5", while feature "B City" adds nothing. With no lines, the
                // feature name is dropped.
                if(!addressFragments.isEmpty()&&!addressFragments.get(addressFragments.size()-1).equals(address.getFeatureName())){
                    addressFragments.add(address.getFeatureName());
                    address2=  address2+ address.getFeatureName();
                }
            }

            tv2.setText(address2);
            Log.i(TAG, "详情地址已经找到,地址:" + address2);
        }
    }

}
