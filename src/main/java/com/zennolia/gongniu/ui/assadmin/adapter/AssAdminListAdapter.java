/*
 * Supplies list rows for AssAdminBean records, one per element of a caller-owned list, each
 * filling five text views from the element at that position. A list row is inflated only when the
 * ListView offers no recycled view, and getCount reports zero for a null list. The list reference
 * is stored as given, so a caller that edits it in place must then call notifyDataSetChanged to
 * refresh the rows.
 */
package com.zennolia.gongniu.ui.assadmin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.bean.AssAdminBean;

import java.util.List;

public class AssAdminListAdapter extends BaseAdapter {


    private Context mContext;
    /**
     * Backing list shared with the caller; null is tolerated by getCount, which then returns 0 so
     * no row or item is ever requested.
     */
    private List<AssAdminBean> mInfos;

    public AssAdminListAdapter(Context mContext, List<AssAdminBean> mInfos) {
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
        // The id is just the position, so an id names whichever record currently sits at that
        // index, not a fixed record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row the parent's layout params
            // while leaving the ListView to attach it.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.assadmin_list_item, parent, false);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // When the row carries no tag, a fresh holder is made and each text view is looked up by
        // id.
        if (holder == null) {
            holder = new ViewHolder();
            holder.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
            holder.tv_no = (TextView) convertView.findViewById(R.id.tv_no);
            holder.tv_assets_name = (TextView) convertView.findViewById(R.id.tv_assets_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
        }

        // All five texts come from the element at the same position, so a row always shows fields
        // of a single record.
        holder.tv_shop_name.setText(mInfos.get(position).getDymendianccname());
        holder.tv_no.setText(mInfos.get(position).getDyyxzcccname());
        holder.tv_assets_name.setText(mInfos.get(position).getName());
        holder.tv_time.setText(mInfos.get(position).getCzsj());
        holder.tv_type.setText(mInfos.get(position).getCzlx());

        return convertView;
    }

    class ViewHolder {
        TextView tv_shop_name, tv_no, tv_assets_name, tv_time, tv_type;
    }
}
