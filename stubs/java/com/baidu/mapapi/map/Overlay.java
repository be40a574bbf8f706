/*
 * Stand-in for the Baidu map SDK's Overlay (com.baidu.mapapi.map), which no package registry
 * serves: something put on the map, carrying the extra info the app attaches to it.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {

    private Bundle extraInfo;

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
