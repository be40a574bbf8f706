/*
 * Binds a list of MyassBean records to rows of the assets_list_item layout, showing five text
 * values per record. The list given to the constructor is kept by reference, so the row count and
 * contents follow whatever that list holds when the view asks for them. A null list gives zero
 * rows. getView inflates a row only when no recycled one is passed, then fills its TextViews from
 * the record at the requested position.
 */
package com.zennolia.gongniu.ui.myassets.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.bean.MyassBean;

import java.util.List;

/**
 * 查询资产列表的适配器
 * */
public class AssetsListAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyassBean> mInfos;

    public AssetsListAdapter(Context c, List<MyassBean> infos) {
        this.mContext = c;
        this.mInfos = infos;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the hosting view shows no rows instead of failing on
        // size().
        return mInfos != null ? mInfos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names the same record only while the list order
        // stays unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.assets_list_item, parent, false);
        }
        // The holder is read from the view's tag; when the tag holds none, the five TextViews are
        // looked up by id on this view before binding.
        viewHolder = (ViewHolder) view.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.tv_shop_name = (TextView) view
                    .findViewById(R.id.tv_shop_name);
            viewHolder.tv_no = (TextView) view
                    .findViewById(R.id.tv_no);
            viewHolder.tv_assets_name = (TextView) view
                    .findViewById(R.id.tv_assets_name);
            viewHolder.tv_time = (TextView) view
                    .findViewById(R.id.tv_time);
            viewHolder.tv_type = (TextView) view
                    .findViewById(R.id.tv_type);
        }
        // Every field is rewritten on each call, so a recycled row shows only the current record's
        // values.
        viewHolder.tv_shop_name.setText(mInfos.get(position).getSsmendianccname());
        viewHolder.tv_no.setText(mInfos.get(position).getName());
        viewHolder.tv_assets_name.setText(mInfos.get(position).getZcmc());
        viewHolder.tv_time.setText(mInfos.get(position).getTfsj());
        viewHolder.tv_type.setText(mInfos.get(position).getZclx());
        return view;
    }

    class ViewHolder {
        TextView tv_shop_name;
        TextView tv_no;
        TextView tv_assets_name;
        TextView tv_time;
        TextView tv_type;
    }
}
