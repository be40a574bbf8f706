/*
 * Turns a list of ShopBean records into shop_list_item rows, one per bean. Each row gets five text
 * fields; ShopListFragment supplies the list.
 */
package com.zennolia.gongniu.ui.myshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.bean.ShopBean;

import java.util.List;

public class ShopListAdapter extends BaseAdapter {

    private List<ShopBean> mInfos;
    private Context mContext;

    public ShopListAdapter(Context context,List<ShopBean> list){
        mContext = context;
        // Stores the list by reference. ShopListFragment appends to and clears this same list,
        // then calls notifyDataSetChanged.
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
        // The row position is used as the id, so it changes whenever rows are cleared or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            // Inflates with attachToRoot false, so the parent's layout params apply while the
            // ListView adds the row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.shop_list_item,parent,false);
        }
        // The holder is read from the view's tag. When none is there, the five TextViews are
        // looked up by id.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (null == holder){
            holder = new ViewHolder();
            holder.tv_shop_name = (TextView)convertView.findViewById(R.id.tv_shop_name);
            holder.tv_no = (TextView)convertView.findViewById(R.id.tv_no);
            holder.tv_persion_name = (TextView)convertView.findViewById(R.id.tv_persion_name);
            holder.tv_tel_phone = (TextView)convertView.findViewById(R.id.tv_tel_phone);
            holder.tv_address = (TextView)convertView.findViewById(R.id.tv_address);
        }

        // All five fields are set on every call, so a reused row carries no text from an earlier
        // bean.
        holder.tv_shop_name.setText(mInfos.get(position).getName());
        holder.tv_no.setText(mInfos.get(position).getMdbh());
        holder.tv_address.setText(mInfos.get(position).getMddz());
        holder.tv_persion_name.setText(mInfos.get(position).getMdfzr());
        holder.tv_tel_phone.setText(mInfos.get(position).getLxdh());
        return convertView;
    }

    class ViewHolder{
        TextView tv_shop_name;
        TextView tv_no;
        TextView tv_persion_name;
        TextView tv_tel_phone;
        TextView tv_address;
    }
}
