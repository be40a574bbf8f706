/*
 * Stand-in for the Baidu map SDK's MapView (com.baidu.mapapi.map), which no package registry
 * serves. A plain view usable from layouts and code: it draws no map tiles; its only child (index
 * 0) stands where the map surface would be, and getMap() gives the BaiduMap that keeps what the
 * app puts on the map.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
        init(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The map surface (the app sets a touch listener on getChildAt(0)).
        addView(new View(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Lifecycle call from the activity; the stand-in has nothing to resume. */
    public void onResume() {
    }

    /** Lifecycle call from the activity; the stand-in has nothing to pause. */
    public void onPause() {
    }

    /** Lifecycle call from the activity: drops what the map holds. */
    public void onDestroy() {
        map.clear();
    }
}
