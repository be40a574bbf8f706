/*
 * Shows the asset management menu from Contracts.assetsManageList and, when a row is tapped, asks
 * the host AssAdminActivity to show that entry through reShopView.
 */
package com.zennolia.gongniu.ui.assadmin;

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

@ContentView(R.layout.fragment_ass_admin_menu)
public class AssAdminMenuFragment extends BaseFragment {

    @ViewInject(R.id.lv)
    ListView lv;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        String[] titles = {"我的全部资产管理记录", "最近资产管理记录","今天的资产管理记录",
                "审批中","审批通过","审批拒绝","展板","展柜","普通店招","高档门头","户外广告","店招类","其他广告"};
        // The adapter and the click handler both read Contracts.assetsManageList, so a row index
        // always refers to the same entry in each.
        MenuAdapter adapter = new MenuAdapter(getActivity(), Contracts.assetsManageList);
        lv.setAdapter(adapter);

        // The value passed on is the entry's own getPosition(), not the row index; the host must
        // be an AssAdminActivity.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((AssAdminActivity)getActivity()).
                        reShopView(Contracts.assetsManageList.get(position).getPosition());
            }
        });
    }
}
