/*
 * Feeds a ListView with one row per ShopBean, showing only the shop's name in a chose_shop_item
 * row. getView fills recycled rows in place, and getCount treats a null list as empty.
 */
package com.zennolia.gongniu.ui.assadmin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.bean.ShopBean;

import java.util.List;

public class CmdLvAdapter extends BaseAdapter {


    private Context mContext;
    /**
     * Held by reference, so in-place changes by the caller appear after notifyDataSetChanged.
     */
    private List<ShopBean> mInfos;

    public CmdLvAdapter(Context mContext, List<ShopBean> mInfos) {
        this.mContext = mContext;
        this.mInfos = mInfos;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent without attaching, so layout params resolve while ListView
            // keeps control of attachment.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.chose_shop_item, parent, false);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // A row without a tag gets a new holder and a fresh lookup of its name view.
        if (holder == null) {
            holder = new ViewHolder();
            holder.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
        }

        // Only the name is bound; other ShopBean fields are not shown in this row.
        holder.tv_shop_name.setText(mInfos.get(position).getName());

        return convertView;
    }

    class ViewHolder {
        TextView tv_shop_name;
    }
}
