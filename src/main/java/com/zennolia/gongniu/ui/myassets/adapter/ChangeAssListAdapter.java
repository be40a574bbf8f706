/*
 * Shows change records in a list: each ChangeAssetsBean fills the five TextViews of one
 * change_ass_item row from its getters. The adapter keeps the caller's list by reference and
 * reports zero rows when that list is null. getView inflates only when no recycled row is passed,
 * then binds the record at the given position.
 */
package com.zennolia.gongniu.ui.myassets.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.bean.ChangeAssetsBean;

import java.util.List;

public class ChangeAssListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ChangeAssetsBean> mInfos;

    public ChangeAssListAdapter(Context c, List<ChangeAssetsBean> infos) {
        this.mContext = c;
        this.mInfos = infos;
    }

    @Override
    public int getCount() {
        // Null is treated as an empty list, so the view can be attached before any data has
        // arrived.
        return mInfos != null ? mInfos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order and change if records are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.change_ass_item, parent, false);
        }
        // The holder comes from the view's tag; when there is none, the five TextViews are found
        // by id on this row.
        viewHolder = (ViewHolder) view.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.tv_ass = (TextView) view.findViewById(R.id.tv_ass);
            viewHolder.tv_no = (TextView) view.findViewById(R.id.tv_no);
            viewHolder.tv_shop = (TextView) view.findViewById(R.id.tv_shop);
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.tv_status = (TextView) view.findViewById(R.id.tv_status);
        }
        // All five values are written on every call, so a reused row never keeps text from an
        // earlier position.
        viewHolder.tv_ass.setText(mInfos.get(position).getDyyxzcccname());
        viewHolder.tv_no.setText(mInfos.get(position).getName());
        viewHolder.tv_shop.setText(mInfos.get(position).getDymendianccname());
        viewHolder.tv_time.setText(mInfos.get(position).getBgsj());
        viewHolder.tv_status.setText(mInfos.get(position).getSpzt());
        return view;
    }

    class ViewHolder {
        TextView tv_ass;
        TextView tv_no;
        TextView tv_shop;
        TextView tv_time;
        TextView tv_status;
    }
}
