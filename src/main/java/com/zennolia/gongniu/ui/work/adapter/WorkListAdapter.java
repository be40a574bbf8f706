/*
 * Adapts a list of WorkBean items to work_list_item rows, filling name, time, applicant and
 * subject for each position. The list is held by reference, so the owner's changes appear after
 * notifyDataSetChanged.
 */
package com.zennolia.gongniu.ui.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.bean.WorkBean;

import java.util.List;

public class WorkListAdapter extends BaseAdapter{
    private Context mContext;
    private List<WorkBean> mInfos;

    public WorkListAdapter(Context context, List<WorkBean> lists) {
        mContext = context;
        mInfos = lists;
    }
    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
        return mInfos != null ? mInfos.size() : 0;
    }
    @Override
    public Object getItem(int position) {
        return mInfos.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row is reused when offered; inflating with attachToRoot false leaves
        // attaching to the ListView.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.work_list_item, parent, false);
        }
        // The tag is read but not written in this method, so the lookups below run whenever the
        // row carries no holder.
        holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_persion_name = (TextView) convertView.findViewById(R.id.tv_persion_name);
            holder.tv_zhuti = (TextView) convertView.findViewById(R.id.tv_zhuti);
        }
        // Each field of the item at position goes straight into its TextView.
        holder.tv_name.setText(mInfos.get(position).getName());
        holder.tv_time.setText(mInfos.get(position).getSj());
        holder.tv_persion_name.setText(mInfos.get(position).getSqr());
        holder.tv_zhuti.setText(mInfos.get(position).getZt());
        return convertView;
    }



    /**
     * Holds the four TextViews of one row.
     */
    class ViewHolder {
        TextView tv_name;
        TextView tv_time;
        TextView tv_persion_name;//申请人
        TextView tv_zhuti;
    }
}
