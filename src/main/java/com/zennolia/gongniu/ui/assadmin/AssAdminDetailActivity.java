/*
 * Shows one asset-management record passed in the intent: its three photos, fields, approval
 * status and refusal reason. It also shows the original asset the record refers to, fetched by id
 * from the server. The update button is hidden whenever a status is present that is not the
 * refusal status, and it opens the change screen with the same record. The activity registers with
 * EventBus so that the change screen's "assert-admin" event also closes it once a save finishes.
 */
package com.zennolia.gongniu.ui.assadmin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.AssAdminBean;
import com.zennolia.gongniu.bean.EventBean;
import com.zennolia.gongniu.bean.MyassBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.utils.ImgUrl;
import com.zennolia.gongniu.utils.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 资产管理详细
 */
@ContentView(R.layout.activity_ass_admin_detail)
public class AssAdminDetailActivity extends BaseActivity {
    @ViewInject(R.id.tv_cz_type)
    TextView tv_cz_type;
    @ViewInject(R.id.tv_cz_address)
    TextView tv_cz_address;

    @ViewInject(R.id.iv1)
    ImageView iv1;
    @ViewInject(R.id.iv2)
    ImageView iv2;
    @ViewInject(R.id.iv3)
    ImageView iv3;

    @ViewInject(R.id.tv_assets_num)
    TextView tv_assets_num;
    @ViewInject(R.id.tv_title)
    TextView tv_title;

    @ViewInject(R.id.tv_des)
    TextView tv_des;

    @ViewInject(R.id.tv_cz_time)
    TextView tv_cz_time;

     //原资产
    @ViewInject(R.id.tv_assets_name)
    TextView tv_assets_name;
    @ViewInject(R.id.tv_address)
    TextView tv_address;
    @ViewInject(R.id.tv_shop_name)
    TextView tv_shop_name;

    @ViewInject(R.id.tv_assets_no)
    TextView tv_assets_no;
    @ViewInject(R.id.tv_type)
    TextView tv_type;

    @ViewInject(R.id.tv_market)//市场
    TextView tv_market;

    @ViewInject(R.id.tv_assets_zt)//资产状态
    TextView tv_assets_zt;

    @ViewInject(R.id.tv_assets_approve)//审批状态
    TextView tv_assets_approve;

    @ViewInject(R.id.tv_assets_refuse_reason)//拒绝原因
    TextView tv_assets_refuse_reason;

    @ViewInject(R.id.update)
    Button bt_update;


    /**
     * Set from the intent in initView and handed unchanged to the change screen.
     */
    AssAdminBean bean=null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        EventBus.getDefault().register(this);
    }

    private void initView() {
      bean= (AssAdminBean) getIntent().getSerializableExtra("bean");
        LogUtils.d("url",ImgUrl.getUrl(this,bean.getXctp1()));
        //设置图片
        Glide.with(this).load(ImgUrl.getUrl(this,bean.getXctp1())).into(iv1);
        Glide.with(this).load(ImgUrl.getUrl(this,bean.getXctp2())).into(iv2);
        Glide.with(this).load(ImgUrl.getUrl(this,bean.getXctp3())).into(iv3);
        //设置各个参数
        tv_cz_type.setText(bean.getCzlx());
        tv_cz_address.setText(bean.getCzdd());
        tv_cz_time.setText(bean.getCzsj());
        tv_assets_num.setText(bean.getSl());
        tv_des.setText(bean.getQkms());
        tv_title.setText(bean.getDyyxzcccname());
        // A null market name shows as empty text, and a null status leaves the layout's text in
        // place.
        tv_market.setText(bean.getSszyscmc()!=null?bean.getSszyscmc():"");
        if(bean.getZt()!=null)
            tv_assets_zt.setText(bean.getZt());

        if(bean.getSpzt()!=null){
            tv_assets_approve.setText(bean.getSpzt());
            // Editing is allowed only for a refused record, so any other status hides the button.
            // A null status leaves the button as the layout sets it.
            if(!bean.getSpzt().equals("审批拒绝")){
                bt_update.setVisibility(View.GONE);
            }
        }

        if(bean.getSpfkyy()!=null){
         tv_assets_refuse_reason.setText(bean.getSpfkyy());
        }
        //查询原资产显示
        String filter="id='"+quoteValue(bean.getDyyxzc())+"'";
        XutilsHttp xh = new XutilsHttp(this);
        xh.post("cquery","yxzc",filter,null,new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject js) {
                String data= null;
                try {
                    data = js.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Gson gson=new Gson();
                List<MyassBean> assetsList = gson.fromJson(data, new TypeToken<List<MyassBean>>(){}.getType());
                // If no original asset matches, those fields stay as laid out; otherwise only the
                // first result is shown.
                if(assetsList.size()==0){
                    return;
                }
                MyassBean myassBean = assetsList.get(0);
                tv_assets_no.setText(myassBean.getName());
                tv_shop_name.setText(myassBean.getSsmendianccname());
                tv_address.setText(myassBean.getTfdz());
                tv_type.setText(myassBean.getZclx());
                tv_assets_name.setText(myassBean.getZcmc());
            }
            @Override
            public void error() {}
        });



    }

    /**
     * Doubles every single quote, e.g. O'Neil becomes O''Neil. A null value becomes the text
     * "null" through String.valueOf.
     */
    private static String quoteValue(String value){
        return String.valueOf(value).replace("'", "''");
    }

    @Event({R.id.back,R.id.update})
    private void click(View v){
     switch (v.getId()){
         case R.id.back:
             finish();
             break;
         case R.id.update:
             Intent intent=new Intent(this,AssAdminChangeActivity.class);
             intent.putExtra("bean",bean);
             startActivity(intent);
             break;
     }
    }

    /**
     * Any EventBean whose message is "assert-admin" closes this screen, and other messages are
     * ignored.
     */
    @Subscribe
    public void onEventMainThread(EventBean ev){
        String msg = ev.getMsg();
        if(msg.equals("assert-admin")){//修改成功，退出
           finish();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering to this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }


}
