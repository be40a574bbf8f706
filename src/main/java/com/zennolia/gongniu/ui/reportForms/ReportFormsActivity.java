/*
 * Hosts three report fragments in a ViewPager and keeps a NavigationTabStrip in step with it.
 * Swiping a page moves the tab highlight, and picking a tab scrolls the pager to the same index. A
 * back control closes the activity.
 */
package com.zennolia.gongniu.ui.reportForms;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.ui.message.MessagePageAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_reportforms)
public class ReportFormsActivity extends BaseActivity {

    @ViewInject(R.id.vp)
    ViewPager mViewPager;
    @ViewInject(R.id.nts)
    NavigationTabStrip mTabStrip;
    private List<Fragment> mFragments=new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        mTabStrip.setTabIndex(0);
        mTabStrip.setStripColor(Color.parseColor("#4a8a65"));
        // Insertion order fixes page indexes 0, 1 and 2, which must match the tab order defined
        // for the strip, because both listeners pass the index straight across.
        mFragments.add(new MyShopFormsFragment());
        mFragments.add(new MyPropertyFormsFragment());
        mFragments.add(new ProjectFormsFragment());

        mViewPager.setAdapter(new MessagePageAdapter(getSupportFragmentManager(),mFragments));

        // Only onPageSelected matters here; the other two callbacks are required by the interface
        // and left empty.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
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

                // Acts on the end of the tab change and scrolls smoothly; the resulting
                // onPageSelected sets the strip to the index it already holds.
                mViewPager.setCurrentItem(index, true);

            }
        });

    }

    @Event(R.id.back)
    private void click(View view){
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

}
