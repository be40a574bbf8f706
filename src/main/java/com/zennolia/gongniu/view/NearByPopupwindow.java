/*
 * A filter popup for the nearby screens: the constructor builds a white ListView and fills it
 * through setDataToView according to mType, and taps go to the host activity. showPopupWindow
 * places it under an anchor; Back or an outside tap dismisses it, and onDismiss acts only for
 * NearByMapActivity.
 */
package com.zennolia.gongniu.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.ui.nearby.NearByMapActivity;
import com.zennolia.gongniu.ui.nearby.adapter.NearByPopupAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近页的筛选弹窗。
 * type 1：距离（1km/3km/5km/10km）；type 2：对象（门店/营销资产）。
 * 点击一项后把该项的字符串资源 id 和 type 交给宿主 Activity（须实现 onItemPopupClick）；
 * 弹窗关闭时让附近页把箭头转回来。
 */
public class NearByPopupwindow extends PopupWindow implements PopupWindow.OnDismissListener {

    private Activity mActivity;
    private int mType;
    private NearByPopupAdapter mAdapter;

    /**
     * activity must implement onItemPopupClick: the item listener casts it, so any other activity
     * throws ClassCastException on the first tap.
     */
    public NearByPopupwindow(final Activity activity, final int type) {
        super(activity);
        mActivity = activity;
        mType = type;
        mAdapter = new NearByPopupAdapter(activity);
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(mAdapter);
        // Each adapter item is an Integer string resource id; the popup does not dismiss itself on
        // a tap.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((onItemPopupClick) mActivity).onItemPopupClick((Integer) mAdapter.getItem(position), mType);
            }
        });
        setContentView(listView);
        // Width is fixed at 120 dp in pixels; at density 2.0 that is 240 px, the value
        // showPopupWindow reads back through getWidth() to centre the popup.
        setWidth((int) (120 * activity.getResources().getDisplayMetrics().density));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOnDismissListener(this);
        setDataToView();
    }

    /**
     * 填充本弹窗的选项
     */
    public void setDataToView() {
        List<Integer> list = new ArrayList<>();
        // Any type other than 1 gets the two object options.
        if (mType == 1) {
            list.add(R.string.near_by_1km);
            list.add(R.string.near_by_3km);
            list.add(R.string.near_by_5km);
            list.add(R.string.near_by_maxkm);
        } else {
            list.add(R.string.near_by_md);
            list.add(R.string.near_by_jxs);
        }
        // Clearing first keeps repeated calls from adding the options twice.
        mAdapter.clear();
        mAdapter.addData(list);
    }

    /**
     * 显示在 anchor 下方，水平方向以 xCenter 为中心
     */
    public void showPopupWindow(View parent, int xCenter, View anchor, int statusBarHeight) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Example: anchor top at 30 px, status bar 60 px, anchor height 40 px gives y = 60 + 40 =
        // 100, so the popup never starts inside the status bar.
        int y = Math.max(location[1], statusBarHeight) + anchor.getHeight();
        // With width 240 px and xCenter 100, 100 - 120 = -20 is clamped to 0, keeping the left
        // edge on screen.
        int x = Math.max(xCenter - getWidth() / 2, 0);
        showAtLocation(parent, Gravity.TOP | Gravity.LEFT, x, y);
    }

    @Override
    public void onDismiss() {
        if (mActivity instanceof NearByMapActivity) {
            ((NearByMapActivity) mActivity).changeAnima();
        }
    }

    public interface onItemPopupClick {
        void onItemPopupClick(int strRes, int type);
    }
}
