/*
 * Turns a list of JlBean into rows of R.layout.jl_item for a ListView, six text fields per row. It
 * keeps the caller's list reference, so JlListFragment edits that list and then calls
 * notifyDataSetChanged to refresh the rows.
 */
package com.zennolia.gongniu.ui.workjl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.bean.JlBean;

import java.util.List;

/**
 * 工作记录适配器
 */

public class JlAdapter extends BaseAdapter{
    private Context mContext;

    /**
     * Held by reference, not copied; if null, getCount reports 0.
     */
    private List<JlBean> mInfos;

    public JlAdapter(Context mContext, List<JlBean> mInfos) {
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
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the ListView passes one; otherwise inflates with parent for
        // layout params but without attaching it.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.jl_item, parent, false);
        }
        // Looks for a ViewHolder in the row's tag and builds one from findViewById when none is
        // there.
        ViewHolder holder = (ViewHolder) convertView.getTag();

        if (holder == null) {
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_persion_name = (TextView) convertView.findViewById(R.id.tv_persion_name);
            holder.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
            holder.tv_s_time = (TextView) convertView.findViewById(R.id.tv_s_time);
            holder.tv_e_time = (TextView) convertView.findViewById(R.id.tv_e_time);
            holder.tv_work_type = (TextView) convertView.findViewById(R.id.tv_work_type);
        }

        // Every field is set on each call, so a recycled row never keeps text from its earlier
        // position.
        JlBean jlBean = mInfos.get(position);
        holder.tv_name.setText(jlBean.getName());
        holder.tv_persion_name.setText(jlBean.getOwneridccname());
        holder.tv_shop_name.setText(jlBean.getDymdccname());
        holder.tv_s_time.setText(jlBean.getSj());
        holder.tv_e_time.setText(jlBean.getJssj());
        holder.tv_work_type.setText(jlBean.getGzlx());
        return convertView;
    }

    /**
     * Holds the six text views of one row so they can be filled without looking them up by name.
     */
    class ViewHolder {
        TextView tv_persion_name;
        TextView tv_shop_name;
        TextView tv_s_time;
        TextView tv_e_time;
        TextView tv_name;
        TextView tv_work_type;
    }
}
