/*
 * Lists account entries as rows of a fixed layout. Each row shows a label picked from the entry's
 * syb code and a check image, which is visible only on the row whose code equals the code given at
 * construction. The list is held by reference, and a null list yields zero rows.
 */
package com.zennolia.gongniu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.bean.AccountBean;

import java.util.List;

public class AccountAdapter extends BaseAdapter {
    private List<AccountBean> mAccounts;
    private Context mContext;
    private String name;
    /**
     * The selected code, compared with each row's code, so it must not be null once rows are
     * drawn.
     */
    private String currentSyb;

    public AccountAdapter(Context context, List<AccountBean> accountBean, String name, String syb) {
        mContext=context;
        mAccounts = accountBean;
        this.name=name;
        this.currentSyb=syb;
    }

    @Override
    public int getCount() {
        return mAccounts != null ? mAccounts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mAccounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if(convertView==null){
            convertView=LayoutInflater.from(mContext).inflate(R.layout.account_item,parent,false);
        }
        holder=(ViewHolder)convertView.getTag();
        if(holder==null){
            holder=new ViewHolder();
            holder.account_image=(ImageView) convertView.findViewById(R.id.account_image);
            holder.account_name=(TextView) convertView.findViewById(R.id.account_name);
        }
        // Codes 2200, 2400 and 1000 each map to a fixed label, and any other code leaves the label
        // empty. For example, code 2400 gets the second label, while code 3000 gets "". The row's
        // code must not be null, since equals is called on it.
        String item = mAccounts.get(position).getSyb();
        String name="";
        if(item.equals("2200")){
            name="墙开";
        }
        if(item.equals("2400")){
            name="数码";
        }
        if(item.equals("1000")){
            name="转换器";
        }
        if(currentSyb.equals(item)){
            holder.account_image.setVisibility(View.VISIBLE);
        }else{
            holder.account_image.setVisibility(View.INVISIBLE);
        }
        holder.account_name.setText(name);

        return convertView;
    }


   class ViewHolder{
        ImageView account_image;//对号
        TextView account_name;//账户名称
    }

}
