/*
 * Lists the work menu entries from Contracts.workList and, when one is tapped, hands that entry's
 * getPosition value to the hosting WorkActivity through reShopView.
 */
package com.zennolia.gongniu.ui.work;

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
public class WorkMenuFragment extends BaseFragment {
    @ViewInject(R.id.lv)
    ListView lv;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        MenuAdapter adapter = new MenuAdapter(getActivity(), Contracts.workList);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The cast requires a WorkActivity host; the value passed is the entry's own position
            // field, not the row index.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((WorkActivity) getActivity()).reShopView(Contracts.workList.get(position).getPosition());
            }
        });
    }
}
