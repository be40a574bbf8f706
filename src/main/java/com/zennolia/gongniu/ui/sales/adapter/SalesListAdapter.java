/*
 * Backs a ListView with the caller's own list, held by reference, so changes to that list show
 * after notifyDataSetChanged. Each row view keeps a ViewHolder in its tag, so the two TextViews
 * are looked up only once per inflated view.
 */
package com.zennolia.gongniu.ui.sales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.ui.sales.bean.SalesBean;

import java.util.List;

/**
 * The daily sales reports: each row shows the report's date and its approval status.
 */
public class SalesListAdapter extends BaseAdapter {

    private List<SalesBean> mInfos;
    private Context mContext;

    public SalesListAdapter(Context context, List<SalesBean> list) {
        mContext = context;
        mInfos = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mInfos != null ? mInfos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when rows before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sales, parent, false);
        }
        // A recycled convertView already carries its holder; only a freshly inflated view gets a
        // new one.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_sales_date);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_sales_status);
            convertView.setTag(holder);
        }
        SalesBean bean = mInfos.get(position);
        // TextView shows a null value as empty text, so a row with no date or status stays blank.
        holder.tv_date.setText(bean.getSjrq());
        holder.tv_status.setText(bean.getSpzt());
        return convertView;
    }

    class ViewHolder {
        TextView tv_date;
        TextView tv_status;
    }
}
