/*
 * Binds PersonBean rows to the person_list_item layout, showing name, sjh and zt. It keeps the
 * caller's list reference rather than a copy, so PersonListFragment adds rows to its own list and
 * calls notifyDataSetChanged to display them.
 */
package com.zennolia.gongniu.ui.person.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.ui.person.bean.PersonBean;

import java.util.List;

public class PersonListAdapter extends BaseAdapter {
    private Context mContext;
    private List<PersonBean> mInfos;

    public PersonListAdapter(Context context, List<PersonBean> infos) {
        mContext = context;
        mInfos = infos;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view never asks getItem or getView for a
        // position.
        return mInfos != null ? mInfos.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay with a record across a refresh.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated only when the list view passes in no recycled view.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.person_list_item, viewGroup, false);
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        if (null == holder) {
            holder = new ViewHolder();
            holder.tv_person_name=view.findViewById(R.id.tv_person_name);
            holder.tv_phone=view.findViewById(R.id.tv_phone);
            holder.tv_status=view.findViewById(R.id.tv_status);
        }

        holder.tv_person_name.setText(mInfos.get(i).getName());
        holder.tv_phone.setText(mInfos.get(i).getSjh());
        holder.tv_status.setText(mInfos.get(i).getZt());

        return view;
    }

    class ViewHolder {
        TextView tv_person_name;
        TextView tv_phone;
        TextView tv_status;
    }
}
