/*
 * Loads and displays per-dealer asset statistics, with a click-through from each card to a
 * filtered asset list. onViewCreated creates a loading dialog, builds 18 WHERE-clause fragments
 * for the stored dealer id, and starts a login through BasePresenter. When the login succeeds,
 * getBaseLoginData saves the returned binding and sends one count query per fragment, tagged with
 * its index. Each inquireReportCountData reply writes its count into the matching TextView and
 * then recomputes a completion percentage and a total from two of the counts. The views are bound
 * in onCreateView and unbound in onDestroyView, and both callbacks return early once the view is
 * gone.
 */
package com.zennolia.gongniu.ui.reportForms;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseFragment;
import com.zennolia.gongniu.base.BaseListEntity;
import com.zennolia.gongniu.base.bean.BaseLoginBean;
import com.zennolia.gongniu.base.model.impl.BaseModel;
import com.zennolia.gongniu.base.presenter.impl.BasePresenter;
import com.zennolia.gongniu.base.view.IBaseLoginView;
import com.zennolia.gongniu.ui.myassets.MyAssetsActivity;
import com.zennolia.gongniu.ui.reportForms.bean.ReportCountBean;
import com.zennolia.gongniu.ui.reportForms.model.impl.ReportCountModel;
import com.zennolia.gongniu.ui.reportForms.presenter.impl.ReportCountPresenter;
import com.zennolia.gongniu.ui.reportForms.view.IReportCountView;
import com.zennolia.gongniu.utils.SpInfo;
import com.zennolia.gongniu.view.ProgressDialogUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.util.MD5;
import org.xutils.view.annotation.ContentView;

/**
 * 我的资产表单 fragment
 */
@ContentView(R.layout.fragment_myproperty_forms)
public class MyPropertyFormsFragment extends BaseFragment implements IBaseLoginView, IReportCountView {

    /**
     * Each field receives the count for one category. The binder fills them in onCreateView and
     * clears them in onDestroyView, so they are only valid while getView() is non-null.
     */
    @Bind(R.id.tv_mypropery_form_all_name_count)
    TextView tvMyproperyFormAllNameCount;
    @Bind(R.id.tv_mypropery_form_unsure_name_count)
    TextView tvMyproperyFormUnsureNameCount;
    @Bind(R.id.tv_mypropery_form_sure_name_count)
    TextView tvMyproperyFormSureNameCount;
    @Bind(R.id.tv_mypropery_form_normal_name_count)
    TextView tvMyproperyFormNormalNameCount;
    @Bind(R.id.tv_mypropery_form_limit_name_count)
    TextView tvMyproperyFormLimitNameCount;
    @Bind(R.id.tv_mypropery_form_overdue_name_count)
    TextView tvMyproperyFormOverdueNameCount;
    @Bind(R.id.tv_mypropery_form_cancle_name_count)
    TextView tvMyproperyFormCancleNameCount;
    @Bind(R.id.tv_mypropery_form_artificial_name_count)
    TextView tvMyproperyFormArtificialNameCount;
    @Bind(R.id.tv_mypropery_form_objective_name_count)
    TextView tvMyproperyFormObjectiveNameCount;
    @Bind(R.id.tv_mypropery_form_cabinet_name_count)
    TextView tvMyproperyFormCabinetNameCount;
    @Bind(R.id.tv_mypropery_form_ordinary_name_count)
    TextView tvMyproperyFormOrdinaryNameCount;
    @Bind(R.id.tv_mypropery_form_highdoor_name_count)
    TextView tvMyproperyFormHighdoorNameCount;
    @Bind(R.id.tv_mypropery_form_outdoor_name_count)
    TextView tvMyproperyFormOutdoorNameCount;
    @Bind(R.id.tv_mypropery_form_shop_name_count)
    TextView tvMyproperyFormShopNameCount;
    @Bind(R.id.tv_mypropery_form_other_name_count)
    TextView tvMyproperyFormOtherNameCount;
    /**
     * Holds 18 WHERE fragments. The array index is the position sent with each count query, and it
     * selects the TextView in inquireReportCountData's switch, so reordering entries also reorders
     * which view gets which count.
     */
    String[] expressionsArray;
    @Bind(R.id.tv_mypropery_form_2019_name_count)
    TextView tvMyproperyForm2019NameCount;
    @Bind(R.id.tv_mypropery_form_2019_over_name_count)
    TextView tvMyproperyForm2019OverNameCount;
    /**
     * Never queried directly; inquireReportCountData writes over / (over + pending) as a
     * percentage here.
     */
    @Bind(R.id.tv_mypropery_form_progress_name_count)
    TextView tvMyproperyFormProgressNameCount;
    /**
     * Also derived rather than queried: the integer sum of the two 2019 counts.
     */
    @Bind(R.id.tv_mypropery_form_2019_all_name_count)
    TextView tvMyproperyForm2019AllNameCount;
    @Bind(R.id.tv_mypropery_form_2020_name_count)
    TextView tvMyproperyForm2020NameCount;

    /**
     * Public and assigned in initdata. The login callback relies on it existing before
     * ApiGetLoginData is called.
     */
    public BasePresenter basePresenter;
    public ReportCountPresenter reportCountPresenter;
    /**
     * Shared by every request through showDialog, so overlapping requests show and dismiss the
     * same instance.
     */
    public Dialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the inflated view. Binding must happen here, before
        // onViewCreated, because initdata's network callbacks write into the bound fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must run before initdata, because initdata starts a request whose presenter may
        // call showDialog, and showDialog uses the dialog created here.
        initView();
        initdata();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the fields are null. That is why both network callbacks test getView()
        // first.
        ButterKnife.unbind(this);
    }

    public void initView() {
        // Created once per view and reused for every showDialog call.
        dialog = ProgressDialogUtils.createLoadingDialog(getActivity(), "加载中,请稍后...");
    }

    private void initdata() {
        // Every fragment excludes rows where is_deleted is '1', limits rows to ssjxs equal to the
        // dealer id from SpInfo.getJxsId, and ends with an order clause. The dealer id is spliced
        // in between quotes as it stands. Index 1 takes normal or limited-rectification rows with
        // tfzb null, while index 2 takes any row with tfzb set. Indices 15 to 17 add a fixed
        // recordtype, date cutoffs and exclusions for names containing LED.
        expressionsArray = new String[]{"id is not null and is_deleted <> '1' and ssjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc",//全部
                "id is not null and is_deleted <> '1' and zt in ('正常','限期整改') and tfzb is null and ssjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc",//待审核
                "id is not null and is_deleted <> '1' and tfzb is not null and ssjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc",
                "id is not null and is_deleted <> '1' and zt = '正常' and ssjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc",//正常
                "id is not null and is_deleted <> '1' and zt = '限期整改' and ssjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc",//限期整改
                "id is not null and is_deleted <> '1' and zt = '过期' and ssjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc",//过期
                "id is not null and is_deleted <> '1' and zt = '作废' and ssjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc",//作废
                "id is not null and is_deleted <> '1' and zt = '人为损毁' and ssjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc",//人为损坏
                "id is not null and is_deleted <> '1' and zt = '客观损毁' and ssjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc",//客观损坏
                "id is not null and is_deleted <> '1' and zclx='展柜' and ssjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc",//展柜
                "id is not null and is_deleted <> '1' and zclx='普通店招' and ssjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc",//普通店招
                "id is not null and is_deleted <> '1' and zclx='高档门头' and ssjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc",//高档门头
                "id is not null and is_deleted <> '1' and zclx='户外广告' and ssjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc",//户外广告
                "id is not null and is_deleted <> '1' and zclx='店招类' and ssjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc",//店招类
                "id is not null and is_deleted <> '1' and zclx='其他广告' and ssjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc",//其他广告
                "id is not null and is_deleted <> '1' and recordtype='20176D326DE303EkgI2z' and (zt='正常' or zt='限期整改') and (zhpdsj<to_date('2019-10-01','yyyy-mm-dd') or zhpdsj is null or tfdz is null) and pfsj<to_date('2019-10-01','yyyy-mm-dd') and (tfsj<to_date('2019-10-01','yyyy-mm-dd') or tfsj is null) and zcmc not like '%LED%' and ssjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc",//待张贴2019
                "id is not null and is_deleted <> '1' and recordtype='20176D326DE303EkgI2z' and (zt='正常' or zt='限期整改') and (zhpdsj>=to_date('2019-06-01','yyyy-mm-dd') or tfsj>=to_date('2019-06-01','yyyy-mm-dd')) and tfdz is not null and zcmc not like '%LED%' and ssjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc",//已完成2019
                "id is not null and recordtype='20176D326DE303EkgI2z' and is_deleted <> '1' and (zt='正常' or zt='限期整改') and createdate<to_date('2020-06-01','yyyy-mm-dd') and cxjzsj>to_date('2020-08-31','yyyy-MM-dd') and (zhpdsj<to_date('2020-06-01','yyyy-mm-dd') or zhpdsj is null) and  zcmc not like '%LED%' and (tflx != '车体广告' OR tflx is null OR tflx='null') and (gghm = '墙开广告' or gghm is null or gghm='null' ) and ssjxs='" + SpInfo.getJxsId(getActivity()) + "' order by createdate desc",//2020统计

        };

        // Both presenters receive this fragment as their view, which is how the login and count
        // results reach the two callbacks below.
        basePresenter = new BasePresenter(this, new BaseModel());
        reportCountPresenter = new ReportCountPresenter(this, new ReportCountModel());
        // Counts are not requested here. They wait for the login reply, which supplies the binding
        // that each count query sends.
        ApiGetLoginData();
    }

    private void ApiGetLoginData() {
        Map<String, String> params = new HashMap<>();
        params.put("serviceName", "clogin");
        // Credentials come from shared preferences under "un" and "pw". A missing value falls back
        // to an empty string, so an absent login is still sent.
        params.put("userName", SpInfo.getSp(getActivity()).getString("un", ""));
        // The stored password is hashed with MD5 before sending, and isMD5 tells the service it is
        // already hashed.
        params.put("password", MD5.md5(SpInfo.getSp(getActivity()).getString("pw", "")));
        params.put("isMD5", "true");
        basePresenter.getBaseLoginData(params);
    }

    private void ApiGetReportCountData(String expressions, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("serviceName", "cqlQuery");
        params.put("objectApiName", "mendian");
        // The fragment is appended to a fixed count query. For index 3, the query becomes "select
        // count(*) as count from yxzc where id is not null and is_deleted <> '1' and zt = '正常' and
        // ssjxs='…' order by createdate desc", and the reply carries a single row with field
        // count.
        params.put("expressions", "select count(*) as count from yxzc where " + expressions);
        params.put("binding", SpInfo.getBinding(getActivity()));
        // position travels with the request unchanged, so replies can be matched to views even
        // when they arrive out of order.
        reportCountPresenter.inquireReportCountData(params, position);
    }

    @OnClick({R.id.frag_mypropery_form_all, R.id.frag_mypropery_form_unsure, R.id.frag_mypropery_form_sure, R.id.frag_mypropery_form_normal, R.id.frag_mypropery_form_limit, R.id.frag_mypropery_form_overdue, R.id.frag_mypropery_form_cancle, R.id.frag_mypropery_form_artificial, R.id.frag_mypropery_form_objective, R.id.frag_mypropery_form_cabinet, R.id.frag_mypropery_form_ordinary, R.id.frag_mypropery_form_highdoor, R.id.frag_mypropery_form_outdoor, R.id.frag_mypropery_form_shop, R.id.frag_mypropery_form_other, R.id.frag_mypropery_form_2019, R.id.frag_mypropery_form_2019_over, R.id.frag_mypropery_form_2020})
    public void onViewClicked(View view) {
        // Card positions here run 1 to 18, one above the query indices 0 to 17. The all card sends
        // position 1, although its count came from query 0.
        Intent intentAll = new Intent(getActivity(), MyAssetsActivity.class);
        // Passed as false on every click.
        intentAll.putExtra("isFromMain", false);
        switch (view.getId()) {
            case R.id.frag_mypropery_form_all:
                intentAll.putExtra("position", 1);
                startActivity(intentAll);
                break;
            case R.id.frag_mypropery_form_unsure:
                intentAll.putExtra("position", 2);
                startActivity(intentAll);
                break;
            case R.id.frag_mypropery_form_sure:
                intentAll.putExtra("position", 3);
                startActivity(intentAll);
                break;
            case R.id.frag_mypropery_form_normal:
                intentAll.putExtra("position", 4);
                startActivity(intentAll);
                break;
            case R.id.frag_mypropery_form_limit:
                intentAll.putExtra("position", 5);
                startActivity(intentAll);
                break;
            case R.id.frag_mypropery_form_overdue:
                intentAll.putExtra("position", 6);
                startActivity(intentAll);
                break;
            case R.id.frag_mypropery_form_cancle:
                intentAll.putExtra("position", 7);
                startActivity(intentAll);
                break;
            case R.id.frag_mypropery_form_artificial:
                intentAll.putExtra("position", 8);
                startActivity(intentAll);
                break;
            case R.id.frag_mypropery_form_objective:
                intentAll.putExtra("position", 9);
                startActivity(intentAll);
                break;
            case R.id.frag_mypropery_form_cabinet:
                intentAll.putExtra("position", 10);
                startActivity(intentAll);
                break;
            case R.id.frag_mypropery_form_ordinary:
                intentAll.putExtra("position", 11);
                startActivity(intentAll);
                break;
            case R.id.frag_mypropery_form_highdoor:
                intentAll.putExtra("position", 12);
                startActivity(intentAll);
                break;
            case R.id.frag_mypropery_form_outdoor:
                intentAll.putExtra("position", 13);
                startActivity(intentAll);
                break;
            case R.id.frag_mypropery_form_shop:
                intentAll.putExtra("position", 14);
                startActivity(intentAll);
                break;
            case R.id.frag_mypropery_form_other:
                intentAll.putExtra("position", 15);
                startActivity(intentAll);
                break;
            case R.id.frag_mypropery_form_2019:
                intentAll.putExtra("position", 16);
                startActivity(intentAll);
                break;
            case R.id.frag_mypropery_form_2019_over:
                intentAll.putExtra("position", 17);
                startActivity(intentAll);
                break;
            case R.id.frag_mypropery_form_2020:
                intentAll.putExtra("position", 18);
                startActivity(intentAll);
                break;
        }
    }

    @Override
    public void showDialog(boolean ifLoad) {
        // true shows the shared dialog and false dismisses it. The presenters decide when each is
        // called.
        if (ifLoad) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public void getBaseLoginData(BaseLoginBean baseLoginBean) {
        // A reply that arrives after onDestroyView is dropped, so no count queries start for a
        // screen that no longer exists.
        if (getView() == null) return;
        // On a null or failed login nothing is saved and no counts are requested, so every
        // TextView keeps its layout text.
        if (baseLoginBean != null && baseLoginBean.isResult()) {
            SharedPreferences.Editor edit = SpInfo.getEditor(getActivity());
            edit.putString("binding", baseLoginBean.getBinding());
            // commit writes synchronously, so the binding is on disk before the loop below builds
            // any query.
            edit.commit();

            // Sends all 18 requests at once without waiting between them. Replies can come back in
            // any order, and each one updates only its own view.
            for (int i = 0; i < expressionsArray.length; i++) {
                ApiGetReportCountData(expressionsArray[i], i);
            }
        }
    }

    @Override
    public void inquireReportCountData(BaseListEntity<ReportCountBean> entity, int position) {
        // Guards against replies that arrive after unbind has nulled the fields.
        if (getView() == null) return;
        // A position of -1 skips the switch, but the ratio below still runs with whatever values
        // the views hold.
        if (position != -1) {
            switch (position) {
                case 0://全部
                    // Every case reads the first row only, so each reply must carry at least one
                    // row. The empty-string prefix turns the count into text.
                    tvMyproperyFormAllNameCount.setText("" + entity.getData().get(0).getCount());
                    break;
                case 1://待审核
                    tvMyproperyFormUnsureNameCount.setText("" + entity.getData().get(0).getCount());
                    break;
                case 2:
                    tvMyproperyFormSureNameCount.setText("" + entity.getData().get(0).getCount());
                    break;
                case 3://正常
                    tvMyproperyFormNormalNameCount.setText("" + entity.getData().get(0).getCount());
                    break;
                case 4://限期整改
                    tvMyproperyFormLimitNameCount.setText("" + entity.getData().get(0).getCount());
                    break;
                case 5://过期
                    tvMyproperyFormOverdueNameCount.setText("" + entity.getData().get(0).getCount());
                    break;
                case 6://作废
                    tvMyproperyFormCancleNameCount.setText("" + entity.getData().get(0).getCount());
                    break;
                case 7://人为损坏
                    tvMyproperyFormArtificialNameCount.setText("" + entity.getData().get(0).getCount());
                    break;
                case 8://客观损坏
                    tvMyproperyFormObjectiveNameCount.setText("" + entity.getData().get(0).getCount());
                    break;
                case 9://展柜
                    tvMyproperyFormCabinetNameCount.setText("" + entity.getData().get(0).getCount());
                    break;
                case 10://普通店招
                    tvMyproperyFormOrdinaryNameCount.setText("" + entity.getData().get(0).getCount());
                    break;
                case 11://高档门头类
                    tvMyproperyFormHighdoorNameCount.setText("" + entity.getData().get(0).getCount());
                    break;
                case 12://户外广告
                    tvMyproperyFormOutdoorNameCount.setText("" + entity.getData().get(0).getCount());
                    break;
                case 13://店招类
                    tvMyproperyFormShopNameCount.setText("" + entity.getData().get(0).getCount());
                    break;
                case 14://其他广告
                    tvMyproperyFormOtherNameCount.setText("" + entity.getData().get(0).getCount());
                    break;
                case 15://待张贴2019
                    tvMyproperyForm2019NameCount.setText("" + entity.getData().get(0).getCount());
                    break;
                case 16://已完成2019
                    tvMyproperyForm2019OverNameCount.setText("" + entity.getData().get(0).getCount());
                    break;
                case 17://2020
                    tvMyproperyForm2020NameCount.setText("" + entity.getData().get(0).getCount());
                    break;
            }
        }
        // Runs after every reply, not only after the last one. It computes only once both 2019
        // texts are non-empty, which may be before either query has answered if the layout gives
        // them default text.
        if (tvMyproperyForm2019OverNameCount.getText().toString().length() > 0 && tvMyproperyForm2019NameCount.getText().toString().length() > 0) {
            DecimalFormat df = new DecimalFormat("0.00");
            // For example, with over = 30 and pending = 70 the value is 30 / (30 + 70) * 100 = 30,
            // which is written as "30.00%".
            double i = Double.valueOf(tvMyproperyForm2019OverNameCount.getText().toString()) / (Double.valueOf(tvMyproperyForm2019OverNameCount.getText().toString()) + Double.valueOf(tvMyproperyForm2019NameCount.getText().toString())) * 100;
            tvMyproperyFormProgressNameCount.setText(df.format(i) + "%");
            // The total is the integer sum, 100 in the example above. Integer.valueOf requires
            // both texts to be plain integers, which the count replies provide.
            tvMyproperyForm2019AllNameCount.setText("" + (Integer.valueOf(tvMyproperyForm2019OverNameCount.getText().toString()) + Integer.valueOf(tvMyproperyForm2019NameCount.getText().toString())));
        }
    }
}
