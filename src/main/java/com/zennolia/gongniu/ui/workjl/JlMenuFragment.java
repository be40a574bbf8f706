package com.zennolia.gongniu.ui.workjl;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 工作记录菜单
 */

@ContentView(R.layout.fragment_menu)
public class JlMenuFragment extends BaseFragment {

    @ViewInject(R.id.lv)
    ListView lv;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {

    }


}
