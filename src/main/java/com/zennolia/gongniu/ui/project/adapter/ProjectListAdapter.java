/*
 * Feeds a ListView from a list of ProjectBean entries, one project_list_item row per entry.
 * getCount treats a null list as empty, and getView fills five TextViews with the entry's xmmc,
 * name, xmlx, sbsj and xmdz values. The list passed in is kept by reference and read on each call,
 * so its current contents are what the rows show.
 */
package com.zennolia.gongniu.ui.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.bean.ProjectBean;

import java.util.List;

public class ProjectListAdapter extends BaseAdapter {

    private Context mContext;

    private List<ProjectBean> mInfos;

    public ProjectListAdapter(Context mContext, List<ProjectBean> mInfos){
        this.mContext = mContext;
        this.mInfos = mInfos;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view asks for no items.
        return mInfos!=null ? mInfos.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids track positions rather than entries.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        // Reuses the row the ListView offers and inflates a new one only when none is given; the
        // parent supplies layout params without attaching the row.
        if (view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.project_list_item, viewGroup, false);
        }
        // Takes the holder from the tag, or builds a new one from the row's five TextViews when
        // the tag holds none.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        if (viewHolder == null){
            viewHolder = new ViewHolder();
            viewHolder.tv_name = view.findViewById(R.id.tv_name);
            viewHolder.tv_no = view.findViewById(R.id.tv_no);
            viewHolder.tv_type = view.findViewById(R.id.tv_type);
            viewHolder.tv_time = view.findViewById(R.id.tv_time);
            viewHolder.tv_address = view.findViewById(R.id.tv_address);
        }
        // The view names differ from the getters: tv_name shows xmmc, while tv_no shows getName.
        // All five are set every time, so a reused row never keeps old text.
        viewHolder.tv_name.setText(mInfos.get(i).getXmmc());
        viewHolder.tv_no.setText(mInfos.get(i).getName());
        viewHolder.tv_type.setText(mInfos.get(i).getXmlx());
        viewHolder.tv_time.setText(mInfos.get(i).getSbsj());
        viewHolder.tv_address.setText(mInfos.get(i).getXmdz());

        return view;
    }

    class ViewHolder{

        TextView tv_name;
        TextView tv_no;
        TextView tv_type;
        TextView tv_time;
        TextView tv_address;
    }
}
