/*
 * Stand-in for the Baidu location SDK's BDLocationListener (com.baidu.location), which no package
 * registry serves: receives the locations a LocationClient reports.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
