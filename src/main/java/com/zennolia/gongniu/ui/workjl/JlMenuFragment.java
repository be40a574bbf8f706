/*
 * Shows the entries of Contracts.jlList through MenuAdapter and, on a tap, asks the host
 * WorkJlActivity to replace this menu with a JlListFragment built for that entry.
 */
package com.zennolia.gongniu.ui.workjl;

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
        // The same Contracts.jlList is read again in the click handler, so a tapped row index maps
        // to the entry shown there.
        MenuAdapter adapter = new MenuAdapter(getActivity(), Contracts.jlList);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((WorkJlActivity) getActivity()).reShopView(Contracts.jlList.get(position).getPosition());
            }
        });
    }


}
