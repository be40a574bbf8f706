/*
 * Turns a list of ChangeShopBean records into change_shop_item rows, one per record. Each row gets
 * five text fields from the bean at that position.
 */
package com.zennolia.gongniu.ui.myshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.bean.ChangeShopBean;

import java.util.List;

public class ChangeListAdapter extends BaseAdapter {

    private List<ChangeShopBean> mInfos;
    private Context mContext;

    public ChangeListAdapter(Context context,List<ChangeShopBean> list){
        mContext = context;
        // Keeps the caller's list by reference, so changes the caller makes show up after
        // notifyDataSetChanged.
        mInfos = list;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows, so the ListView never asks getView or getItem for
        // a position.
        return mInfos != null ? mInfos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id, so an id names a place in the list, not a particular
        // record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            // Inflates with attachToRoot false, so the parent's layout params apply while the
            // ListView adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.change_shop_item,parent,false);
        }
        // The holder is read from the view's tag. When none is there, a new one is built by
        // looking up the five TextViews by id.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (null == holder){
            holder = new ViewHolder();
            holder.tv_q_name = (TextView)convertView.findViewById(R.id.tv_q_name);
            holder.tv_no = (TextView)convertView.findViewById(R.id.tv_no);
            holder.tv_h_name = (TextView)convertView.findViewById(R.id.tv_h_name);
            holder.tv_time = (TextView)convertView.findViewById(R.id.tv_time);
            holder.tv_status = (TextView)convertView.findViewById(R.id.tv_status);
        }

        // All five fields are set on every call, so a reused row never keeps text from an earlier
        // record.
        holder.tv_q_name.setText(mInfos.get(position).getBgqmdmc());
        holder.tv_no.setText(mInfos.get(position).getName());
        holder.tv_h_name.setText(mInfos.get(position).getBghmdmc());
        holder.tv_time.setText(mInfos.get(position).getCreatedate());
        holder.tv_status.setText(mInfos.get(position).getSpzt());
        return convertView;
    }

    class ViewHolder{
        TextView tv_q_name;
        TextView tv_no;
        TextView tv_h_name;
        TextView tv_time;
        TextView tv_status;
    }
}
