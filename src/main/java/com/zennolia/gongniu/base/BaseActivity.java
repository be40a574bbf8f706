package com.zennolia.gongniu.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 简述：对XUtil框架Activity的二次封装。
 * <br/>
 * xUtils sets the subclass layout and binds its annotated views in onCreate. It also keeps the
 * open screens, so that one can close them all.
 */
public class BaseActivity extends AppCompatActivity {
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.add(this);
        x.view().inject(this);
    }

    @Override
    protected void onDestroy() {
        activities.remove(this);
        super.onDestroy();
    }

    /** Closes every open screen (leaves the app). */
    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /** Closes every open screen but the given one. */
    public void finishAllNotThis(Activity keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != keep) {
                activity.finish();
            }
        }
    }
}
