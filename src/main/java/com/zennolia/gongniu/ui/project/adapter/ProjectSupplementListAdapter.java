/*
 * Feeds a ListView from a list of ProjectSupplementBean entries, one project_supplement_list_item
 * row per entry. getCount treats a null list as empty, and getView fills the row from the entry's
 * name, xmdz, spzt and bdsj values. The list is held by reference, so the rows reflect its
 * contents at the moment each one is drawn.
 */
package com.zennolia.gongniu.ui.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.bean.ProjectSupplementBean;

import java.util.List;

public class ProjectSupplementListAdapter extends BaseAdapter {

    private Context mContext;

    private List<ProjectSupplementBean> mInfos;

    public ProjectSupplementListAdapter(Context mContext, List<ProjectSupplementBean> mInfos){
        this.mContext = mContext;
        this.mInfos = mInfos;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so no item is requested from it.
        return mInfos!=null ? mInfos.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        // Inflates a row only when the ListView has none to reuse, leaving attaching to the
        // ListView.
        if (view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.project_supplement_list_item, viewGroup, false);
        }
        // Uses the holder found in the tag, or looks up four of the row's TextViews into a new
        // holder when there is none.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        if (viewHolder == null){
            viewHolder = new ViewHolder();
            viewHolder.tv_name = view.findViewById(R.id.tv_name);
            viewHolder.tv_xmdz = view.findViewById(R.id.tv_xmdz);
            viewHolder.tv_spzt = view.findViewById(R.id.tv_spzt);
            viewHolder.tv_bdsj = view.findViewById(R.id.tv_bdsj);
        }
        viewHolder.tv_name.setText(mInfos.get(i).getName());
        viewHolder.tv_xmdz.setText(mInfos.get(i).getXmdz());
        viewHolder.tv_spzt.setText(mInfos.get(i).getSpzt());
        // The else branch clears the date explicitly; without it, a reused row whose new entry has
        // no bdsj would keep the previous entry's date.
        if (mInfos.get(i).getBdsj() != null) {
            viewHolder.tv_bdsj.setText(mInfos.get(i).getBdsj());
        } else {
            viewHolder.tv_bdsj.setText("");
        }

        return view;
    }

    class ViewHolder{

        TextView tv_name;
        TextView tv_zsbh;
        TextView tv_xmdz;
        TextView tv_spzt;
        TextView tv_bdsj;
    }
}
