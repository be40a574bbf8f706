/*
 * Connects a SalesDetailActivity instance to the views of its layout. bind looks up fifty-four
 * TextViews by resource id and stores each in the matching field of the target, then attaches
 * click handling to the back and change views. unbind clears those same fields again. Both methods
 * write the target's fields directly, so those fields can't be private and the class must sit in
 * the same package as the activity. bind must run once the layout is in place, because every
 * lookup is a required one; unbind does nothing to the two listeners.
 */
package com.zennolia.gongniu.ui.sales;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennolia.gongniu.R;

/**
 * Generic over T so the same binder also serves any subclass of SalesDetailActivity. ButterKnife
 * finds this class by taking the activity's class name and adding the $$ViewBinder suffix, so
 * renaming or moving either class alone breaks the pairing.
 */
public class SalesDetailActivity$$ViewBinder<T extends SalesDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * When an activity is bound, source is that activity and the Finder searches its view tree. Each
   * field is filled in two steps: findRequiredView throws, with the quoted description in the
   * message, if the id is absent, and castView throws if the view found is not of the field's
   * type. A failure stops binding there, so fields earlier in the list stay set and later ones
   * stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; its value only matters between a find and the cast or
    // listener call right after it.
    View view;
    // Title and date come first, then the numbered sales fields, then status and the five totals;
    // this is only the order of lookups and has no effect on the screen.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    // The numbered fields tvSales01 to tvSales46 match ids tv_sales_01 to tv_sales_46 one to one.
    // Adding a row means adding a field in the activity, an id in the layout, and a matching pair
    // of lines here plus a null assignment in unbind.
    view = finder.findRequiredView(source, R.id.tv_sales_01, "field 'tvSales01'");
    target.tvSales01 = finder.castView(view, R.id.tv_sales_01, "field 'tvSales01'");
    view = finder.findRequiredView(source, R.id.tv_sales_02, "field 'tvSales02'");
    target.tvSales02 = finder.castView(view, R.id.tv_sales_02, "field 'tvSales02'");
    view = finder.findRequiredView(source, R.id.tv_sales_03, "field 'tvSales03'");
    target.tvSales03 = finder.castView(view, R.id.tv_sales_03, "field 'tvSales03'");
    view = finder.findRequiredView(source, R.id.tv_sales_04, "field 'tvSales04'");
    target.tvSales04 = finder.castView(view, R.id.tv_sales_04, "field 'tvSales04'");
    view = finder.findRequiredView(source, R.id.tv_sales_05, "field 'tvSales05'");
    target.tvSales05 = finder.castView(view, R.id.tv_sales_05, "field 'tvSales05'");
    view = finder.findRequiredView(source, R.id.tv_sales_06, "field 'tvSales06'");
    target.tvSales06 = finder.castView(view, R.id.tv_sales_06, "field 'tvSales06'");
    view = finder.findRequiredView(source, R.id.tv_sales_07, "field 'tvSales07'");
    target.tvSales07 = finder.castView(view, R.id.tv_sales_07, "field 'tvSales07'");
    view = finder.findRequiredView(source, R.id.tv_sales_08, "field 'tvSales08'");
    target.tvSales08 = finder.castView(view, R.id.tv_sales_08, "field 'tvSales08'");
    view = finder.findRequiredView(source, R.id.tv_sales_09, "field 'tvSales09'");
    target.tvSales09 = finder.castView(view, R.id.tv_sales_09, "field 'tvSales09'");
    view = finder.findRequiredView(source, R.id.tv_sales_10, "field 'tvSales10'");
    target.tvSales10 = finder.castView(view, R.id.tv_sales_10, "field 'tvSales10'");
    view = finder.findRequiredView(source, R.id.tv_sales_11, "field 'tvSales11'");
    target.tvSales11 = finder.castView(view, R.id.tv_sales_11, "field 'tvSales11'");
    view = finder.findRequiredView(source, R.id.tv_sales_12, "field 'tvSales12'");
    target.tvSales12 = finder.castView(view, R.id.tv_sales_12, "field 'tvSales12'");
    view = finder.findRequiredView(source, R.id.tv_sales_13, "field 'tvSales13'");
    target.tvSales13 = finder.castView(view, R.id.tv_sales_13, "field 'tvSales13'");
    view = finder.findRequiredView(source, R.id.tv_sales_14, "field 'tvSales14'");
    target.tvSales14 = finder.castView(view, R.id.tv_sales_14, "field 'tvSales14'");
    view = finder.findRequiredView(source, R.id.tv_sales_15, "field 'tvSales15'");
    target.tvSales15 = finder.castView(view, R.id.tv_sales_15, "field 'tvSales15'");
    view = finder.findRequiredView(source, R.id.tv_sales_16, "field 'tvSales16'");
    target.tvSales16 = finder.castView(view, R.id.tv_sales_16, "field 'tvSales16'");
    view = finder.findRequiredView(source, R.id.tv_sales_17, "field 'tvSales17'");
    target.tvSales17 = finder.castView(view, R.id.tv_sales_17, "field 'tvSales17'");
    view = finder.findRequiredView(source, R.id.tv_sales_18, "field 'tvSales18'");
    target.tvSales18 = finder.castView(view, R.id.tv_sales_18, "field 'tvSales18'");
    view = finder.findRequiredView(source, R.id.tv_sales_19, "field 'tvSales19'");
    target.tvSales19 = finder.castView(view, R.id.tv_sales_19, "field 'tvSales19'");
    view = finder.findRequiredView(source, R.id.tv_sales_20, "field 'tvSales20'");
    target.tvSales20 = finder.castView(view, R.id.tv_sales_20, "field 'tvSales20'");
    view = finder.findRequiredView(source, R.id.tv_sales_21, "field 'tvSales21'");
    target.tvSales21 = finder.castView(view, R.id.tv_sales_21, "field 'tvSales21'");
    view = finder.findRequiredView(source, R.id.tv_sales_22, "field 'tvSales22'");
    target.tvSales22 = finder.castView(view, R.id.tv_sales_22, "field 'tvSales22'");
    view = finder.findRequiredView(source, R.id.tv_sales_23, "field 'tvSales23'");
    target.tvSales23 = finder.castView(view, R.id.tv_sales_23, "field 'tvSales23'");
    view = finder.findRequiredView(source, R.id.tv_sales_24, "field 'tvSales24'");
    target.tvSales24 = finder.castView(view, R.id.tv_sales_24, "field 'tvSales24'");
    view = finder.findRequiredView(source, R.id.tv_sales_25, "field 'tvSales25'");
    target.tvSales25 = finder.castView(view, R.id.tv_sales_25, "field 'tvSales25'");
    view = finder.findRequiredView(source, R.id.tv_sales_26, "field 'tvSales26'");
    target.tvSales26 = finder.castView(view, R.id.tv_sales_26, "field 'tvSales26'");
    view = finder.findRequiredView(source, R.id.tv_sales_27, "field 'tvSales27'");
    target.tvSales27 = finder.castView(view, R.id.tv_sales_27, "field 'tvSales27'");
    view = finder.findRequiredView(source, R.id.tv_sales_28, "field 'tvSales28'");
    target.tvSales28 = finder.castView(view, R.id.tv_sales_28, "field 'tvSales28'");
    view = finder.findRequiredView(source, R.id.tv_sales_29, "field 'tvSales29'");
    target.tvSales29 = finder.castView(view, R.id.tv_sales_29, "field 'tvSales29'");
    view = finder.findRequiredView(source, R.id.tv_sales_30, "field 'tvSales30'");
    target.tvSales30 = finder.castView(view, R.id.tv_sales_30, "field 'tvSales30'");
    view = finder.findRequiredView(source, R.id.tv_sales_31, "field 'tvSales31'");
    target.tvSales31 = finder.castView(view, R.id.tv_sales_31, "field 'tvSales31'");
    view = finder.findRequiredView(source, R.id.tv_sales_32, "field 'tvSales32'");
    target.tvSales32 = finder.castView(view, R.id.tv_sales_32, "field 'tvSales32'");
    view = finder.findRequiredView(source, R.id.tv_sales_33, "field 'tvSales33'");
    target.tvSales33 = finder.castView(view, R.id.tv_sales_33, "field 'tvSales33'");
    view = finder.findRequiredView(source, R.id.tv_sales_34, "field 'tvSales34'");
    target.tvSales34 = finder.castView(view, R.id.tv_sales_34, "field 'tvSales34'");
    view = finder.findRequiredView(source, R.id.tv_sales_35, "field 'tvSales35'");
    target.tvSales35 = finder.castView(view, R.id.tv_sales_35, "field 'tvSales35'");
    view = finder.findRequiredView(source, R.id.tv_sales_36, "field 'tvSales36'");
    target.tvSales36 = finder.castView(view, R.id.tv_sales_36, "field 'tvSales36'");
    view = finder.findRequiredView(source, R.id.tv_sales_37, "field 'tvSales37'");
    target.tvSales37 = finder.castView(view, R.id.tv_sales_37, "field 'tvSales37'");
    view = finder.findRequiredView(source, R.id.tv_sales_38, "field 'tvSales38'");
    target.tvSales38 = finder.castView(view, R.id.tv_sales_38, "field 'tvSales38'");
    view = finder.findRequiredView(source, R.id.tv_sales_39, "field 'tvSales39'");
    target.tvSales39 = finder.castView(view, R.id.tv_sales_39, "field 'tvSales39'");
    view = finder.findRequiredView(source, R.id.tv_sales_40, "field 'tvSales40'");
    target.tvSales40 = finder.castView(view, R.id.tv_sales_40, "field 'tvSales40'");
    view = finder.findRequiredView(source, R.id.tv_sales_41, "field 'tvSales41'");
    target.tvSales41 = finder.castView(view, R.id.tv_sales_41, "field 'tvSales41'");
    view = finder.findRequiredView(source, R.id.tv_sales_42, "field 'tvSales42'");
    target.tvSales42 = finder.castView(view, R.id.tv_sales_42, "field 'tvSales42'");
    view = finder.findRequiredView(source, R.id.tv_sales_43, "field 'tvSales43'");
    target.tvSales43 = finder.castView(view, R.id.tv_sales_43, "field 'tvSales43'");
    view = finder.findRequiredView(source, R.id.tv_sales_44, "field 'tvSales44'");
    target.tvSales44 = finder.castView(view, R.id.tv_sales_44, "field 'tvSales44'");
    view = finder.findRequiredView(source, R.id.tv_sales_45, "field 'tvSales45'");
    target.tvSales45 = finder.castView(view, R.id.tv_sales_45, "field 'tvSales45'");
    view = finder.findRequiredView(source, R.id.tv_sales_46, "field 'tvSales46'");
    target.tvSales46 = finder.castView(view, R.id.tv_sales_46, "field 'tvSales46'");
    // Status is bound after all forty-six numbered fields, although the activity declares it near
    // the top; declaration order there has no effect on binding.
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    // The five totals close the field list. The id tv_lifeelectric_total pairs with the field
    // tvLifeElectricTotal, so the id and field spellings differ in case and each must be kept as
    // written.
    view = finder.findRequiredView(source, R.id.tv_led_total, "field 'tvLedTotal'");
    target.tvLedTotal = finder.castView(view, R.id.tv_led_total, "field 'tvLedTotal'");
    view = finder.findRequiredView(source, R.id.tv_new_total, "field 'tvNewTotal'");
    target.tvNewTotal = finder.castView(view, R.id.tv_new_total, "field 'tvNewTotal'");
    view = finder.findRequiredView(source, R.id.tv_old_total, "field 'tvOldTotal'");
    target.tvOldTotal = finder.castView(view, R.id.tv_old_total, "field 'tvOldTotal'");
    view = finder.findRequiredView(source, R.id.tv_delist_total, "field 'tvDelistTotal'");
    target.tvDelistTotal = finder.castView(view, R.id.tv_delist_total, "field 'tvDelistTotal'");
    view = finder.findRequiredView(source, R.id.tv_lifeelectric_total, "field 'tvLifeElectricTotal'");
    target.tvLifeElectricTotal = finder.castView(view, R.id.tv_lifeelectric_total, "field 'tvLifeElectricTotal'");
    // Click targets use the same required lookup, so a layout without a back view fails here. The
    // description names the method rather than a field, so an error points at onViewClicked.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a click that comes before the previous click's frame is
    // over, on this or any other debounced view. A double tap on back or change therefore reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        // The tapped view is passed through unchanged, and onViewClicked tells back and change
        // apart by its id.
        target.onViewClicked(clickedView);
      }
    });
    // The second listener calls the same target method as the first; only the view it is attached
    // to differs.
    view = finder.findRequiredView(source, R.id.change, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears all fifty-four view fields in the same order bind set them, so the activity stops
   * holding its views. The two click listeners stay attached and still reference the target.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvDate = null;
    target.tvSales01 = null;
    target.tvSales02 = null;
    target.tvSales03 = null;
    target.tvSales04 = null;
    target.tvSales05 = null;
    target.tvSales06 = null;
    target.tvSales07 = null;
    target.tvSales08 = null;
    target.tvSales09 = null;
    target.tvSales10 = null;
    target.tvSales11 = null;
    target.tvSales12 = null;
    target.tvSales13 = null;
    target.tvSales14 = null;
    target.tvSales15 = null;
    target.tvSales16 = null;
    target.tvSales17 = null;
    target.tvSales18 = null;
    target.tvSales19 = null;
    target.tvSales20 = null;
    target.tvSales21 = null;
    target.tvSales22 = null;
    target.tvSales23 = null;
    target.tvSales24 = null;
    target.tvSales25 = null;
    target.tvSales26 = null;
    target.tvSales27 = null;
    target.tvSales28 = null;
    target.tvSales29 = null;
    target.tvSales30 = null;
    target.tvSales31 = null;
    target.tvSales32 = null;
    target.tvSales33 = null;
    target.tvSales34 = null;
    target.tvSales35 = null;
    target.tvSales36 = null;
    target.tvSales37 = null;
    target.tvSales38 = null;
    target.tvSales39 = null;
    target.tvSales40 = null;
    target.tvSales41 = null;
    target.tvSales42 = null;
    target.tvSales43 = null;
    target.tvSales44 = null;
    target.tvSales45 = null;
    target.tvSales46 = null;
    // Status and the totals are cleared last, matching their place in bind.
    target.tvStatus = null;
    target.tvLedTotal = null;
    target.tvNewTotal = null;
    target.tvOldTotal = null;
    target.tvDelistTotal = null;
    target.tvLifeElectricTotal = null;
  }
}
