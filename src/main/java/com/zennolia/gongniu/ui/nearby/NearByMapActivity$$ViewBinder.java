/*
 * Copies the views of the near-by map screen into the matching fields of a NearByMapActivity, and
 * clears them again. bind looks up each view by its resource id in source through the Finder and
 * casts it to the field's declared type. unbind sets each of the same fields back to null. The
 * layout must be inflated before bind runs, because every lookup is required: a missing id or a
 * view of the wrong type makes ButterKnife throw an error that names the quoted field text.
 */
package com.zennolia.gongniu.ui.nearby;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.zennolia.gongniu.R;

/**
 * Generic over T, so the same binder also serves subclasses of NearByMapActivity. The fields it
 * writes have no access modifier in the activity, so the binder has to sit in the same package.
 */
public class NearByMapActivity$$ViewBinder<T extends NearByMapActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * For an activity that binds itself, the activity is both target and source. Each assignment
     * below pairs one field with one id, and no lookup depends on another, so their order does not
     * matter.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws instead of returning null. castView then checks the view against
        // the field's type, here ImageView.
        target.nearByBackIv = finder.castView(finder.findRequiredView(source, R.id.near_by_back_iv, "field 'nearByBackIv'"), R.id.near_by_back_iv, "field 'nearByBackIv'");
        target.nearByListIv = finder.castView(finder.findRequiredView(source, R.id.near_by_list_iv, "field 'nearByListIv'"), R.id.near_by_list_iv, "field 'nearByListIv'");
        target.nearByTitleLongTv = finder.castView(finder.findRequiredView(source, R.id.near_by_title_long_tv, "field 'nearByTitleLongTv'"), R.id.near_by_title_long_tv, "field 'nearByTitleLongTv'");
        target.nearByTitleLongIv = finder.castView(finder.findRequiredView(source, R.id.near_by_title_long_iv, "field 'nearByTitleLongIv'"), R.id.near_by_title_long_iv, "field 'nearByTitleLongIv'");
        target.nearByTitleLongLayout = finder.castView(finder.findRequiredView(source, R.id.near_by_title_long_layout, "field 'nearByTitleLongLayout'"), R.id.near_by_title_long_layout, "field 'nearByTitleLongLayout'");
        target.nearByTitleLeiTv = finder.castView(finder.findRequiredView(source, R.id.near_by_title_lei_tv, "field 'nearByTitleLeiTv'"), R.id.near_by_title_lei_tv, "field 'nearByTitleLeiTv'");
        target.nearByTitleLeiIv = finder.castView(finder.findRequiredView(source, R.id.near_by_title_lei_iv, "field 'nearByTitleLeiIv'"), R.id.near_by_title_lei_iv, "field 'nearByTitleLeiIv'");
        target.nearByTitleLeiLayout = finder.castView(finder.findRequiredView(source, R.id.near_by_title_lei_layout, "field 'nearByTitleLeiLayout'"), R.id.near_by_title_lei_layout, "field 'nearByTitleLeiLayout'");
        target.nearByMapTopLayout = finder.castView(finder.findRequiredView(source, R.id.near_by_map_top_layout, "field 'nearByMapTopLayout'"), R.id.near_by_map_top_layout, "field 'nearByMapTopLayout'");
        // nearByTopLine is declared as a plain View, so only the lookup is needed and there is no
        // cast step.
        target.nearByTopLine = finder.findRequiredView(source, R.id.near_by_top_line, "field 'nearByTopLine'");
        target.nearByLocationTv = finder.castView(finder.findRequiredView(source, R.id.near_by_location_tv, "field 'nearByLocationTv'"), R.id.near_by_location_tv, "field 'nearByLocationTv'");
        target.nearByRefreshIv = finder.castView(finder.findRequiredView(source, R.id.near_by_refresh_iv, "field 'nearByRefreshIv'"), R.id.near_by_refresh_iv, "field 'nearByRefreshIv'");
        target.nearByNumberTv = finder.castView(finder.findRequiredView(source, R.id.near_by_number_tv, "field 'nearByNumberTv'"), R.id.near_by_number_tv, "field 'nearByNumberTv'");
        // The activity reads its BaiduMap from this field in initView, so this lookup must succeed
        // before the activity's init runs.
        target.nearByMap = finder.castView(finder.findRequiredView(source, R.id.near_by_map, "field 'nearByMap'"), R.id.near_by_map, "field 'nearByMap'");
        target.nearByList = finder.castView(finder.findRequiredView(source, R.id.near_by_list, "field 'nearByList'"), R.id.near_by_list, "field 'nearByList'");
        target.nearByCustomNameTv = finder.castView(finder.findRequiredView(source, R.id.near_by_custom_name_tv, "field 'nearByCustomNameTv'"), R.id.near_by_custom_name_tv, "field 'nearByCustomNameTv'");
        target.nearByCustomLongTv = finder.castView(finder.findRequiredView(source, R.id.near_by_custom_long_tv, "field 'nearByCustomLongTv'"), R.id.near_by_custom_long_tv, "field 'nearByCustomLongTv'");
        target.nearByDetailLayout = finder.castView(finder.findRequiredView(source, R.id.near_by_detail_layout, "field 'nearByDetailLayout'"), R.id.near_by_detail_layout, "field 'nearByDetailLayout'");
        target.nearByRouteLayout = finder.castView(finder.findRequiredView(source, R.id.near_by_route_layout, "field 'nearByRouteLayout'"), R.id.near_by_route_layout, "field 'nearByRouteLayout'");
        target.nearByCustomLayout = finder.castView(finder.findRequiredView(source, R.id.near_by_custom_layout, "field 'nearByCustomLayout'"), R.id.near_by_custom_layout, "field 'nearByCustomLayout'");
        target.nearByMapAll = finder.castView(finder.findRequiredView(source, R.id.near_by_map_all, "field 'nearByMapAll'"), R.id.near_by_map_all, "field 'nearByMapAll'");
        target.nearByLongTv = finder.castView(finder.findRequiredView(source, R.id.near_by_long_tv, "field 'nearByLongTv'"), R.id.near_by_long_tv, "field 'nearByLongTv'");
        target.nearByObjectTv = finder.castView(finder.findRequiredView(source, R.id.near_by_object_tv, "field 'nearByObjectTv'"), R.id.near_by_object_tv, "field 'nearByObjectTv'");
        // The field name and the id differ here. Only the id drives the lookup; the quoted text
        // just labels the error.
        target.nearByNoData = finder.castView(finder.findRequiredView(source, R.id.near_by_nodata_layout, "field 'nearByNoData'"), R.id.near_by_nodata_layout, "field 'nearByNoData'");
    }

    /**
     * Nulls exactly the fields that bind assigned, in the same order. Any code that touches one of
     * them after unbind gets a NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.nearByBackIv = null;
        target.nearByListIv = null;
        target.nearByTitleLongTv = null;
        target.nearByTitleLongIv = null;
        target.nearByTitleLongLayout = null;
        target.nearByTitleLeiTv = null;
        target.nearByTitleLeiIv = null;
        target.nearByTitleLeiLayout = null;
        target.nearByMapTopLayout = null;
        target.nearByTopLine = null;
        target.nearByLocationTv = null;
        target.nearByRefreshIv = null;
        target.nearByNumberTv = null;
        target.nearByMap = null;
        target.nearByList = null;
        target.nearByCustomNameTv = null;
        target.nearByCustomLongTv = null;
        target.nearByDetailLayout = null;
        target.nearByRouteLayout = null;
        target.nearByCustomLayout = null;
        target.nearByMapAll = null;
        target.nearByLongTv = null;
        target.nearByObjectTv = null;
        target.nearByNoData = null;
    }
}
