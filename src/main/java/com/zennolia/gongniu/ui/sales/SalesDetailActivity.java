/*
 * Shows one sales record read-only. The record arrives as a Serializable extra, and its date,
 * status, forty-six row values and five totals are copied into TextViews once, at creation. The
 * same record is forwarded when the user asks to change it. Views are filled in through the
 * ButterKnife binder, so onCreate binds before initView touches any field. The activity listens on
 * the default EventBus from onCreate until onDestroy and closes itself when an EventBean with the
 * message "sales" arrives.
 */
package com.zennolia.gongniu.ui.sales;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.EventBean;
import com.zennolia.gongniu.ui.sales.bean.SalesBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_sales_detail)
public class SalesDetailActivity extends BaseActivity{


    /**
     * Fields are package-private because the binder in this package assigns them directly; making
     * one private would stop that assignment from compiling.
     */
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_status)
    TextView tvStatus;

    @Bind(R.id.tv_led_total)
    TextView tvLedTotal;

    @Bind(R.id.tv_sales_01)
    TextView tvSales01;
    @Bind(R.id.tv_sales_02)
    TextView tvSales02;
    @Bind(R.id.tv_sales_03)
    TextView tvSales03;
    @Bind(R.id.tv_sales_04)
    TextView tvSales04;
    @Bind(R.id.tv_sales_05)
    TextView tvSales05;
    @Bind(R.id.tv_sales_06)
    TextView tvSales06;
    @Bind(R.id.tv_sales_07)
    TextView tvSales07;
    @Bind(R.id.tv_sales_08)
    TextView tvSales08;
    @Bind(R.id.tv_sales_09)
    TextView tvSales09;
    @Bind(R.id.tv_sales_10)
    TextView tvSales10;

    @Bind(R.id.tv_new_total)
    TextView tvNewTotal;
    @Bind(R.id.tv_sales_11)
    TextView tvSales11;
    @Bind(R.id.tv_sales_12)
    TextView tvSales12;
    @Bind(R.id.tv_sales_13)
    TextView tvSales13;
    @Bind(R.id.tv_sales_14)
    TextView tvSales14;
    @Bind(R.id.tv_sales_15)
    TextView tvSales15;
    @Bind(R.id.tv_sales_16)
    TextView tvSales16;
    @Bind(R.id.tv_sales_17)
    TextView tvSales17;
    @Bind(R.id.tv_sales_18)
    TextView tvSales18;
    @Bind(R.id.tv_sales_19)
    TextView tvSales19;
    @Bind(R.id.tv_sales_20)
    TextView tvSales20;
    @Bind(R.id.tv_sales_21)
    TextView tvSales21;
    @Bind(R.id.tv_sales_22)
    TextView tvSales22;
    @Bind(R.id.tv_sales_23)
    TextView tvSales23;
    @Bind(R.id.tv_sales_24)
    TextView tvSales24;
    @Bind(R.id.tv_sales_25)
    TextView tvSales25;
    @Bind(R.id.tv_sales_26)
    TextView tvSales26;

    @Bind(R.id.tv_old_total)
    TextView tvOldTotal;
    @Bind(R.id.tv_sales_27)
    TextView tvSales27;
    @Bind(R.id.tv_sales_28)
    TextView tvSales28;
    @Bind(R.id.tv_sales_29)
    TextView tvSales29;
    @Bind(R.id.tv_sales_30)
    TextView tvSales30;
    @Bind(R.id.tv_sales_31)
    TextView tvSales31;
    @Bind(R.id.tv_sales_32)
    TextView tvSales32;
    @Bind(R.id.tv_sales_33)
    TextView tvSales33;
    @Bind(R.id.tv_sales_34)
    TextView tvSales34;
    @Bind(R.id.tv_sales_35)
    TextView tvSales35;
    @Bind(R.id.tv_sales_36)
    TextView tvSales36;
    @Bind(R.id.tv_sales_37)
    TextView tvSales37;
    @Bind(R.id.tv_sales_38)
    TextView tvSales38;
    @Bind(R.id.tv_sales_39)
    TextView tvSales39;
    @Bind(R.id.tv_sales_40)
    TextView tvSales40;
    @Bind(R.id.tv_sales_41)
    TextView tvSales41;
    @Bind(R.id.tv_sales_42)
    TextView tvSales42;
    @Bind(R.id.tv_sales_43)
    TextView tvSales43;
    @Bind(R.id.tv_sales_44)
    TextView tvSales44;
    @Bind(R.id.tv_sales_45)
    TextView tvSales45;
    @Bind(R.id.tv_sales_46)
    TextView tvSales46;

    @Bind(R.id.tv_delist_total)
    TextView tvDelistTotal;

    @Bind(R.id.tv_lifeelectric_total)
    TextView tvLifeElectricTotal;

    /**
     * The record on display. It is set once in initView and passed on unchanged to the change
     * screen.
     */
    SalesBean salesBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView: until bind runs, every TextView field is null and the first
        // setText would throw.
        ButterKnife.bind(this);
        initView();
        // Paired with the unregister in onDestroy. EventBus refuses to register a class with no
        // @Subscribe method, and onEventMainThread supplies one.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        // Precondition: the starting Intent carries a SalesBean under the key "bean". Without it
        // salesBean is null and the next getter call throws.
        salesBean = (SalesBean) getIntent().getSerializableExtra("bean");
        // The title is a fixed string and is not taken from the record.
        tvTitle.setText("每日出货提报");
        tvDate.setText(salesBean.getSjrq());
        tvStatus.setText(salesBean.getSpzt());

        // Row numbers and getter names do not run in the same order: tvSales06 shows getChg04xl,
        // tvSales27 shows getChg01xl and tvSales42 shows getChg11xl. Check each line against the
        // layout rather than infer it from the numbers, because swapping lines moves values to
        // other rows.
        tvSales01.setText(salesBean.getChddy());
        tvSales02.setText(salesBean.getChtdy());
        tvSales03.setText(salesBean.getChthdy());
        tvSales04.setText(salesBean.getChxddy());
        tvSales05.setText(salesBean.getChmbdy());
        tvSales06.setText(salesBean.getChg04xl());
        tvSales07.setText(salesBean.getXg04xl());
        tvSales08.setText(salesBean.getChg05xl());
        tvSales09.setText(salesBean.getChg06xl());
        tvSales10.setText(salesBean.getChxg06xl());
        tvSales11.setText(salesBean.getChg07xl());
        tvSales12.setText(salesBean.getChg09xl());
        tvSales13.setText(salesBean.getChg15xl());
        tvSales14.setText(salesBean.getChg18xl());
        tvSales15.setText(salesBean.getChg19xl());
        tvSales16.setText(salesBean.getChg20xl());
        tvSales17.setText(salesBean.getChg21xl());
        tvSales18.setText(salesBean.getChg22xl());
        tvSales19.setText(salesBean.getChg26xl());
        tvSales20.setText(salesBean.getChg28xl());
        tvSales21.setText(salesBean.getChg30xl());
        tvSales22.setText(salesBean.getChg32xl());
        tvSales23.setText(salesBean.getChg33xl());
        tvSales24.setText(salesBean.getChdjcy());
        tvSales25.setText(salesBean.getChdhy());
        tvSales26.setText(salesBean.getChczzjx());
        tvSales27.setText(salesBean.getChg01xl());
        tvSales28.setText(salesBean.getChxg01xl());
        tvSales29.setText(salesBean.getChg02xl());
        tvSales30.setText(salesBean.getChg03xl());
        tvSales31.setText(salesBean.getChg08xl());
        tvSales32.setText(salesBean.getChxg09xl());
        tvSales33.setText(salesBean.getChg10xl());
        tvSales34.setText(salesBean.getChg16xl());
        tvSales35.setText(salesBean.getChg25xl());
        tvSales36.setText(salesBean.getChxg25xl());
        tvSales37.setText(salesBean.getChg29xl());
        tvSales38.setText(salesBean.getChgwxl());
        tvSales39.setText(salesBean.getChdlq());
        tvSales40.setText(salesBean.getChshdqcf());
        tvSales41.setText(salesBean.getChznjjs());
        tvSales42.setText(salesBean.getChg11xl());
        tvSales43.setText(salesBean.getChg24xl());
        tvSales44.setText(salesBean.getChg27xl());
        tvSales45.setText(salesBean.getChdsd());
        tvSales46.setText(salesBean.getChhqs());

        // The totals come from their own getters and are shown as returned; nothing here sums the
        // row values.
        tvLedTotal.setText(salesBean.getLedzchje());
        tvNewTotal.setText(salesBean.getChxkcpje());
        tvOldTotal.setText(salesBean.getChlkcpje());
        tvDelistTotal.setText(salesBean.getChtsclje());
        tvLifeElectricTotal.setText(salesBean.getShdqzchje());

    }

    /**
     * The binder wires both ids to this one method, which branches on the clicked view's id.
     */
    @OnClick({R.id.back, R.id.change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.change:
                // Example: tapping change builds an Intent for ChangeSalesActivity with the same
                // salesBean under "bean", the key initView reads. This screen is not finished, so
                // it stays underneath.
                Intent intent = new Intent(this, ChangeSalesActivity.class);
                intent.putExtra("bean", salesBean);
                startActivity(intent);
                break;
        }
    }

    /**
     * No threadMode is given, so EventBus delivers on the thread that posts the event, whatever
     * the method name suggests.
     */
    @Subscribe
    public void onEventMainThread(EventBean eventBean) {
        // Every EventBean posted to the default bus reaches this method while the activity is
        // registered. Only the message "sales" closes the screen and others are ignored. getMsg
        // must not return null, or equals throws.
        if(eventBean.getMsg().equals("sales")){
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering lets the bus drop its reference to the destroyed activity. Without it, a
        // later "sales" event would still call finish on it.
        EventBus.getDefault().unregister(this);
    }

}
