/*
 * Draws each SystemItemBean of the given list as one item_system row. The two text views of a row
 * are kept in a Holder stored as the row's tag, so they are looked up only when the row is first
 * built. The list is the caller's own object, so later changes to it show once the list is
 * redrawn.
 */
package com.zennolia.gongniu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.bean.SystemItemBean;

import java.util.List;

/**
 * The marketing systems of the user: each row shows the system's name, and the one chosen last
 * time is marked.
 */
public class SystemItemListAdapter extends BaseAdapter {

    private List<SystemItemBean> mInfos;
    private Context mContext;

    public SystemItemListAdapter(Context context, List<SystemItemBean> list) {
        mContext = context;
        // Kept as given, not copied, and it may be null; getCount then reports no rows, so the
        // list never asks for one.
        mInfos = list;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_system, parent, false);
        }
        // A recycled row already carries its Holder, but a newly inflated row has no tag yet, so
        // the holder is built and stored once per row.
        Holder holder = (Holder) convertView.getTag();
        if (holder == null) {
            holder = new Holder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_system_name);
            holder.tv_last = (TextView) convertView.findViewById(R.id.tv_system_last);
            convertView.setTag(holder);
        }
        SystemItemBean bean = mInfos.get(position);
        holder.tv_name.setText(bean.getName());
        // The visibility is set on every call because a recycled row may still show the mark of
        // the item it held before.
        holder.tv_last.setVisibility(bean.isLastUsed() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    class Holder {
        TextView tv_name;
        TextView tv_last;
    }
}
