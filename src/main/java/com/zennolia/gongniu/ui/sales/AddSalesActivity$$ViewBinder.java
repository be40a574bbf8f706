/*
 * Connects an AddSalesActivity to the views in its content. bind looks up tv_date and edt_sales_01
 * to edt_sales_46 in source through finder, casts each one and stores it in the matching field of
 * target. It then attaches a debouncing click listener to tv_date, back and save, and each
 * listener passes the clicked view to target.onViewClicked. unbind sets those same 47 fields back
 * to null. bind must run before the activity touches any bound field, and a missing or mistyped
 * view stops bind with an exception.
 */
package com.zennolia.gongniu.ui.sales;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennolia.gongniu.R;

/**
 * The type parameter lets one binder serve AddSalesActivity and its subclasses. The binder assigns
 * the target's fields directly, so those fields must stay non-private and this class must stay in
 * the activity's package.
 */
public class AddSalesActivity$$ViewBinder<T extends AddSalesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for the three views that get click listeners: tv_date, back and save.
    View view;
    // The description string appears only in the exception message when the view is absent, and it
    // names both the field and the method that need the view.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    // castView checks the found view against the field's declared type, TextView here, and on a
    // mismatch throws an error that names the field.
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    // The debouncing listener drops clicks that come after the first one until the main thread
    // re-enables it, so a fast double tap on the date opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        // Every listener in this binder calls the same onViewClicked, which tells the three views
        // apart by v.getId().
        target.onViewClicked(v);
      }
    });
    // Each EditText is found and cast in one expression. None of them gets a listener, so these 46
    // fields only hold references for the activity to read and configure.
    target.edtSales01 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_01, "field 'edtSales01'"), R.id.edt_sales_01, "field 'edtSales01'");
    target.edtSales02 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_02, "field 'edtSales02'"), R.id.edt_sales_02, "field 'edtSales02'");
    target.edtSales03 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_03, "field 'edtSales03'"), R.id.edt_sales_03, "field 'edtSales03'");
    target.edtSales04 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_04, "field 'edtSales04'"), R.id.edt_sales_04, "field 'edtSales04'");
    target.edtSales05 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_05, "field 'edtSales05'"), R.id.edt_sales_05, "field 'edtSales05'");
    target.edtSales06 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_06, "field 'edtSales06'"), R.id.edt_sales_06, "field 'edtSales06'");
    target.edtSales07 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_07, "field 'edtSales07'"), R.id.edt_sales_07, "field 'edtSales07'");
    target.edtSales08 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_08, "field 'edtSales08'"), R.id.edt_sales_08, "field 'edtSales08'");
    target.edtSales09 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_09, "field 'edtSales09'"), R.id.edt_sales_09, "field 'edtSales09'");
    target.edtSales10 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_10, "field 'edtSales10'"), R.id.edt_sales_10, "field 'edtSales10'");
    target.edtSales11 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_11, "field 'edtSales11'"), R.id.edt_sales_11, "field 'edtSales11'");
    target.edtSales12 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_12, "field 'edtSales12'"), R.id.edt_sales_12, "field 'edtSales12'");
    target.edtSales13 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_13, "field 'edtSales13'"), R.id.edt_sales_13, "field 'edtSales13'");
    target.edtSales14 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_14, "field 'edtSales14'"), R.id.edt_sales_14, "field 'edtSales14'");
    target.edtSales15 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_15, "field 'edtSales15'"), R.id.edt_sales_15, "field 'edtSales15'");
    target.edtSales16 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_16, "field 'edtSales16'"), R.id.edt_sales_16, "field 'edtSales16'");
    target.edtSales17 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_17, "field 'edtSales17'"), R.id.edt_sales_17, "field 'edtSales17'");
    target.edtSales18 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_18, "field 'edtSales18'"), R.id.edt_sales_18, "field 'edtSales18'");
    target.edtSales19 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_19, "field 'edtSales19'"), R.id.edt_sales_19, "field 'edtSales19'");
    target.edtSales20 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_20, "field 'edtSales20'"), R.id.edt_sales_20, "field 'edtSales20'");
    target.edtSales21 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_21, "field 'edtSales21'"), R.id.edt_sales_21, "field 'edtSales21'");
    target.edtSales22 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_22, "field 'edtSales22'"), R.id.edt_sales_22, "field 'edtSales22'");
    target.edtSales23 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_23, "field 'edtSales23'"), R.id.edt_sales_23, "field 'edtSales23'");
    target.edtSales24 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_24, "field 'edtSales24'"), R.id.edt_sales_24, "field 'edtSales24'");
    target.edtSales25 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_25, "field 'edtSales25'"), R.id.edt_sales_25, "field 'edtSales25'");
    target.edtSales26 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_26, "field 'edtSales26'"), R.id.edt_sales_26, "field 'edtSales26'");
    target.edtSales27 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_27, "field 'edtSales27'"), R.id.edt_sales_27, "field 'edtSales27'");
    target.edtSales28 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_28, "field 'edtSales28'"), R.id.edt_sales_28, "field 'edtSales28'");
    target.edtSales29 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_29, "field 'edtSales29'"), R.id.edt_sales_29, "field 'edtSales29'");
    target.edtSales30 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_30, "field 'edtSales30'"), R.id.edt_sales_30, "field 'edtSales30'");
    target.edtSales31 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_31, "field 'edtSales31'"), R.id.edt_sales_31, "field 'edtSales31'");
    target.edtSales32 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_32, "field 'edtSales32'"), R.id.edt_sales_32, "field 'edtSales32'");
    target.edtSales33 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_33, "field 'edtSales33'"), R.id.edt_sales_33, "field 'edtSales33'");
    target.edtSales34 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_34, "field 'edtSales34'"), R.id.edt_sales_34, "field 'edtSales34'");
    target.edtSales35 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_35, "field 'edtSales35'"), R.id.edt_sales_35, "field 'edtSales35'");
    target.edtSales36 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_36, "field 'edtSales36'"), R.id.edt_sales_36, "field 'edtSales36'");
    target.edtSales37 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_37, "field 'edtSales37'"), R.id.edt_sales_37, "field 'edtSales37'");
    target.edtSales38 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_38, "field 'edtSales38'"), R.id.edt_sales_38, "field 'edtSales38'");
    target.edtSales39 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_39, "field 'edtSales39'"), R.id.edt_sales_39, "field 'edtSales39'");
    target.edtSales40 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_40, "field 'edtSales40'"), R.id.edt_sales_40, "field 'edtSales40'");
    target.edtSales41 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_41, "field 'edtSales41'"), R.id.edt_sales_41, "field 'edtSales41'");
    target.edtSales42 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_42, "field 'edtSales42'"), R.id.edt_sales_42, "field 'edtSales42'");
    target.edtSales43 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_43, "field 'edtSales43'"), R.id.edt_sales_43, "field 'edtSales43'");
    target.edtSales44 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_44, "field 'edtSales44'"), R.id.edt_sales_44, "field 'edtSales44'");
    target.edtSales45 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_45, "field 'edtSales45'"), R.id.edt_sales_45, "field 'edtSales45'");
    // edt_sales_46 is the last input; the activity builds its edts array from these same 46 fields
    // in this order.
    target.edtSales46 = finder.castView(finder.findRequiredView(source, R.id.edt_sales_46, "field 'edtSales46'"), R.id.edt_sales_46, "field 'edtSales46'");
    // The back view has no field on the activity, so its description names only the method; the
    // view is looked up only to attach the listener.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // Like back, save is bound only for clicks; a click here opens the activity's confirmation
    // sheet rather than saving at once.
    view = finder.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Sets tvDate and all 46 EditText fields to null so the activity holds no view references
   * afterwards; any read of them after this call returns null.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order that bind set them, starting with tvDate.
    target.tvDate = null;
    target.edtSales01 = null;
    target.edtSales02 = null;
    target.edtSales03 = null;
    target.edtSales04 = null;
    target.edtSales05 = null;
    target.edtSales06 = null;
    target.edtSales07 = null;
    target.edtSales08 = null;
    target.edtSales09 = null;
    target.edtSales10 = null;
    target.edtSales11 = null;
    target.edtSales12 = null;
    target.edtSales13 = null;
    target.edtSales14 = null;
    target.edtSales15 = null;
    target.edtSales16 = null;
    target.edtSales17 = null;
    target.edtSales18 = null;
    target.edtSales19 = null;
    target.edtSales20 = null;
    target.edtSales21 = null;
    target.edtSales22 = null;
    target.edtSales23 = null;
    target.edtSales24 = null;
    target.edtSales25 = null;
    target.edtSales26 = null;
    target.edtSales27 = null;
    target.edtSales28 = null;
    target.edtSales29 = null;
    target.edtSales30 = null;
    target.edtSales31 = null;
    target.edtSales32 = null;
    target.edtSales33 = null;
    target.edtSales34 = null;
    target.edtSales35 = null;
    target.edtSales36 = null;
    target.edtSales37 = null;
    target.edtSales38 = null;
    target.edtSales39 = null;
    target.edtSales40 = null;
    target.edtSales41 = null;
    target.edtSales42 = null;
    target.edtSales43 = null;
    target.edtSales44 = null;
    target.edtSales45 = null;
    target.edtSales46 = null;
  }
}
