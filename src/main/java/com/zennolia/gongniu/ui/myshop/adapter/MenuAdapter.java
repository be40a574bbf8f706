/*
 * Turns a list of TypeBean menu entries into shop_menu_item rows. Each row shows the entry's name
 * in a single TextView.
 */
package com.zennolia.gongniu.ui.myshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.bean.TypeBean;

import java.util.List;

public class MenuAdapter extends BaseAdapter {

    private List<TypeBean> mInfos;
    private Context mContext;

    public MenuAdapter(Context context,List<TypeBean> list){
        mContext = context;
        mInfos = list;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows, so getView is never called for it.
        return mInfos != null ? mInfos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            // Inflates without attaching, so the parent's layout params apply and the ListView
            // adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.shop_menu_item,parent,false);
        }
        // The holder is read from the view's tag. When none is there, a new one is built by
        // looking up tv_name.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (null == holder){
            holder = new ViewHolder();
            holder.tv = (TextView)convertView.findViewById(R.id.tv_name);
        }

        // The name is set on every call, so a reused row shows the current entry and not an
        // earlier one.
        holder.tv.setText(mInfos.get(position).getName());
        return convertView;
    }

    class ViewHolder{
        TextView tv;
    }
}
