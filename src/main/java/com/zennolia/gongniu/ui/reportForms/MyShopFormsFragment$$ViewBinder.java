/*
 * Connects MyShopFormsFragment to its inflated layout for ButterKnife. bind finds four count
 * TextViews by id, casts them into the target's fields, and gives four tappable areas a click
 * listener that forwards the tapped view to target.onViewClicked. The fragment triggers bind from
 * onCreateView and unbind from onDestroyView, and unbind clears only the four TextView fields
 * while the click listeners stay on their views.
 */
package com.zennolia.gongniu.ui.reportForms;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennolia.gongniu.R;

public class MyShopFormsFragment$$ViewBinder<T extends MyShopFormsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an error naming the field when the id is missing from the layout, so
    // these ids must match the fragment's layout.
    view = finder.findRequiredView(source, R.id.tv_myshop_form_all_name_count, "field 'tvMyshopFormAllNameCount'");
    target.tvMyshopFormAllNameCount = finder.castView(view, R.id.tv_myshop_form_all_name_count, "field 'tvMyshopFormAllNameCount'");
    view = finder.findRequiredView(source, R.id.tv_myshop_form_today_name_count, "field 'tvMyshopFormTodayNameCount'");
    target.tvMyshopFormTodayNameCount = finder.castView(view, R.id.tv_myshop_form_today_name_count, "field 'tvMyshopFormTodayNameCount'");
    view = finder.findRequiredView(source, R.id.tv_myshop_form_unuse_name_count, "field 'tvMyshopFormUnuseNameCount'");
    target.tvMyshopFormUnuseNameCount = finder.castView(view, R.id.tv_myshop_form_unuse_name_count, "field 'tvMyshopFormUnuseNameCount'");
    view = finder.findRequiredView(source, R.id.tv_myshop_form_normal_name_count, "field 'tvMyshopFormNormalNameCount'");
    target.tvMyshopFormNormalNameCount = finder.castView(view, R.id.tv_myshop_form_normal_name_count, "field 'tvMyshopFormNormalNameCount'");
    view = finder.findRequiredView(source, R.id.frag_myshop_form_all, "method 'onViewClicked'");
    // The debouncing listener ignores a second tap that comes before the main thread has run
    // again, so a quick double tap starts the list screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All four areas share onViewClicked, which tells them apart by the id of the view it
    // receives.
    view = finder.findRequiredView(source, R.id.frag_myshop_form_today, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_myshop_form_unuse, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_myshop_form_normal, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing these references means any use of the count fields after the view is destroyed
    // finds null; the fragment's callbacks check getView first for that reason.
    target.tvMyshopFormAllNameCount = null;
    target.tvMyshopFormTodayNameCount = null;
    target.tvMyshopFormUnuseNameCount = null;
    target.tvMyshopFormNormalNameCount = null;
  }
}
