package com.zennolia.gongniu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over its own list of items: each row is getLayoutId() inflated once and filled
 * by convert.
 */
public abstract class CommonAdapter extends BaseAdapter {

    protected Context mContext;
    protected List<Object> mDatas = new ArrayList<>();

    public CommonAdapter(Context context) {
        this.mContext = context;
    }

    /** Appends the items and redraws the list. */
    public void addData(List<?> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /** Removes all items and redraws the list. */
    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, getLayoutId());
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, Object item);

    public abstract int getLayoutId();
}
