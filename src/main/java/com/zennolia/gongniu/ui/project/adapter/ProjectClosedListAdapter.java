/*
 * Feeds a ListView from a list of ProjectClosedBean entries, one project_closed_list_item row per
 * entry. getCount treats a null list as empty, and getView fills five TextViews from the entry's
 * name, xmbwd, xmdz, zsbh and spzt values. The constructor keeps the list itself, not a copy, and
 * every call reads it again, so the rows show whatever that list holds when the ListView asks.
 */
package com.zennolia.gongniu.ui.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.bean.ProjectClosedBean;

import java.util.List;

public class ProjectClosedListAdapter extends BaseAdapter {

    private Context mContext;

    private List<ProjectClosedBean> mInfos;

    public ProjectClosedListAdapter(Context mContext, List<ProjectClosedBean> mInfos){
        this.mContext = mContext;
        this.mInfos = mInfos;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view requests no items from it.
        return mInfos!=null ? mInfos.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names the same entry only while the list order
        // stays unchanged.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        // convertView is an old row handed back for reuse; a new row is inflated only when none is
        // offered, with attachToRoot false so the ListView adds it itself.
        if (view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.project_closed_list_item, viewGroup, false);
        }
        // Reads a holder from the view's tag; when the tag holds none, a new holder is built by
        // looking up the row's five TextViews.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        if (viewHolder == null){
            viewHolder = new ViewHolder();
            viewHolder.tv_name = view.findViewById(R.id.tv_name);
            viewHolder.tv_xmbwd = view.findViewById(R.id.tv_xmbwd);
            viewHolder.tv_xmdz = view.findViewById(R.id.tv_xmdz);
            viewHolder.tv_zsbh = view.findViewById(R.id.tv_zsbh);
            viewHolder.tv_spzt = view.findViewById(R.id.tv_spzt);
        }
        // Every field is set on each call, so a reused row shows this position's values instead of
        // those it last displayed.
        viewHolder.tv_name.setText(mInfos.get(i).getName());
        viewHolder.tv_xmbwd.setText(mInfos.get(i).getXmbwd());
        viewHolder.tv_xmdz.setText(mInfos.get(i).getXmdz());
        viewHolder.tv_zsbh.setText(mInfos.get(i).getZsbh());
        viewHolder.tv_spzt.setText(mInfos.get(i).getSpzt());

        return view;
    }

    class ViewHolder{

        TextView tv_name;
        TextView tv_xmbwd;
        TextView tv_xmdz;
        TextView tv_zsbh;
        TextView tv_spzt;
    }
}
