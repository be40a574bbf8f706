/*
 * Supplies the rows of the asset filter menu: each TypeBean in the held list becomes one
 * shop_menu_item row whose single TextView shows the bean's name. The list is held by reference,
 * and a null list yields no rows. Recycled rows are refilled instead of being inflated again.
 */
package com.zennolia.gongniu.ui.myassets.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.bean.TypeBean;

import java.util.List;

/**
 * 资产筛选菜单的适配器
 * */
public class AssetsMenuAdapter extends BaseAdapter {
    private Context mContext;
    private List<TypeBean> mInfos;

    public AssetsMenuAdapter(Context c, List<TypeBean> infos) {
        this.mContext = c;
        this.mInfos = infos;
    }

    @Override
    public int getCount() {
        return mInfos != null ? mInfos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they carry no meaning beyond the current list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.shop_menu_item, parent, false);
        }
        viewHolder = (ViewHolder) view.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.tv = (TextView) view
                    .findViewById(R.id.tv_name);
        }
        // The label is set on every call, since a recycled row still carries the text of the item
        // it showed before.
        viewHolder.tv.setText(mInfos.get(position).getName());
        return view;
    }

    class ViewHolder {
        TextView tv;
    }
}
