/*
 * Displays Contracts.projectList as a menu; a tap passes that entry's own getPosition() value to
 * the hosting ProjectActivity's reShopView.
 */
package com.zennolia.gongniu.ui.project;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseFragment;
import com.zennolia.gongniu.ui.myshop.adapter.MenuAdapter;
import com.zennolia.gongniu.utils.Contracts;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_menu)
public class ProjectMenuFragment extends BaseFragment {
    @ViewInject(R.id.lv)
    ListView lv;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {

        MenuAdapter adapter = new MenuAdapter(getActivity(), Contracts.projectList);
        lv.setAdapter(adapter);
        // The value sent is the entry's position field, not the row index i, and the host must be
        // a ProjectActivity for the cast to succeed.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ((ProjectActivity)getActivity()).reShopView(Contracts.projectList.get(i).getPosition());
            }
        });

    }
}
