/*
 * Shows notifications on two pages of a ViewPager, unread first and read second, with a
 * NavigationTabStrip above it as the page selector. A page change, by swipe or by tab tap, is
 * mirrored to the other control by two listeners, so both always show the same index. The back
 * view finishes the activity.
 */
package com.zennolia.gongniu.ui.message;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_message)
public class MessageActivity extends BaseActivity {

    /**
     * init dereferences both views, so they must be injected by the time super.onCreate returns.
     */
    @ViewInject(R.id.nts)
    NavigationTabStrip mTabStrip;
    @ViewInject(R.id.vp)
    ViewPager mViewPager;

    /**
     * Order matters: index 0 is the unread page and index 1 the read page, matching tab indices 0
     * and 1 of the strip.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Starts on tab 0 so the strip agrees with the pager, whose first page is index 0.
        mTabStrip.setTabIndex(0);
        mTabStrip.setStripColor(Color.parseColor("#4a8a65"));
        mFragments.add(new UnreadMessageFragment());
        mFragments.add(new ReadMessageFragment());
        mViewPager.setAdapter(new MessagePageAdapter(getSupportFragmentManager(), mFragments));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the strip in step when the user swipes, e.g. swiping to page 1 moves the
                // strip to tab 1.
                mTabStrip.setTabIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {

            }

            @Override
            public void onEndTabSelected(String title, int index) {
                // A tap on tab index i scrolls the pager to page i with animation, relying on tabs
                // and fragments sharing the same indices.
                mViewPager.setCurrentItem(index, true);
            }
        });
    }

    @Event(R.id.back)
    private void click(View view) {
        // The id check keeps this handler limited to the back view should more ids be bound to it.
        if (view.getId() == R.id.back) {
            finish();
        }
    }
}
