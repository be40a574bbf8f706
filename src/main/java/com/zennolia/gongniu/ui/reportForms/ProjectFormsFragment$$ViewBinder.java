/*
 * Wires a ProjectFormsFragment to its inflated layout for ButterKnife. bind looks up eleven count
 * TextViews and stores them in the fragment's fields, then attaches a click handler to each of
 * eleven container views, all routed to the fragment's single onViewClicked method. unbind later
 * clears the TextView fields, so the fragment must not touch them after its view is torn down.
 */
package com.zennolia.gongniu.ui.reportForms;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennolia.gongniu.R;

/**
 * The generic bound lets one binder serve ProjectFormsFragment or any subclass, since it only
 * reaches fields and methods declared on ProjectFormsFragment.
 */
public class ProjectFormsFragment$$ViewBinder<T extends ProjectFormsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view is either assigned to a field or given
    // a listener before the next lookup overwrites it.
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // absent from source, so every id here must exist in the fragment layout; castView then
    // converts the View to the field's declared TextView type.
    view = finder.findRequiredView(source, R.id.tv_project_form_all_name_count, "field 'tvProjectFormAllNameCount'");
    target.tvProjectFormAllNameCount = finder.castView(view, R.id.tv_project_form_all_name_count, "field 'tvProjectFormAllNameCount'");
    view = finder.findRequiredView(source, R.id.tv_project_form_today_name_count, "field 'tvProjectFormTodayNameCount'");
    target.tvProjectFormTodayNameCount = finder.castView(view, R.id.tv_project_form_today_name_count, "field 'tvProjectFormTodayNameCount'");
    view = finder.findRequiredView(source, R.id.tv_project_form_year_name_count, "field 'tvProjectFormYearNameCount'");
    target.tvProjectFormYearNameCount = finder.castView(view, R.id.tv_project_form_year_name_count, "field 'tvProjectFormYearNameCount'");
    view = finder.findRequiredView(source, R.id.tv_project_form_unapproved_name_count, "field 'tvProjectFormUnapprovedNameCount'");
    target.tvProjectFormUnapprovedNameCount = finder.castView(view, R.id.tv_project_form_unapproved_name_count, "field 'tvProjectFormUnapprovedNameCount'");
    view = finder.findRequiredView(source, R.id.tv_project_form_approving_name_count, "field 'tvProjectFormApprovingNameCount'");
    target.tvProjectFormApprovingNameCount = finder.castView(view, R.id.tv_project_form_approving_name_count, "field 'tvProjectFormApprovingNameCount'");
    view = finder.findRequiredView(source, R.id.tv_project_form_approval_name_count, "field 'tvProjectFormApprovalNameCount'");
    target.tvProjectFormApprovalNameCount = finder.castView(view, R.id.tv_project_form_approval_name_count, "field 'tvProjectFormApprovalNameCount'");
    view = finder.findRequiredView(source, R.id.tv_project_form_unclosedmonth_name_count, "field 'tvProjectFormUnclosedmonthNameCount'");
    target.tvProjectFormUnclosedmonthNameCount = finder.castView(view, R.id.tv_project_form_unclosedmonth_name_count, "field 'tvProjectFormUnclosedmonthNameCount'");
    view = finder.findRequiredView(source, R.id.tv_project_form_unclosed_name_count, "field 'tvProjectFormUnclosedNameCount'");
    target.tvProjectFormUnclosedNameCount = finder.castView(view, R.id.tv_project_form_unclosed_name_count, "field 'tvProjectFormUnclosedNameCount'");
    view = finder.findRequiredView(source, R.id.tv_project_form_concluded_name_count, "field 'tvProjectFormConcludedNameCount'");
    target.tvProjectFormConcludedNameCount = finder.castView(view, R.id.tv_project_form_concluded_name_count, "field 'tvProjectFormConcludedNameCount'");
    view = finder.findRequiredView(source, R.id.tv_project_form_stop_name_count, "field 'tvProjectFormStopNameCount'");
    target.tvProjectFormStopNameCount = finder.castView(view, R.id.tv_project_form_stop_name_count, "field 'tvProjectFormStopNameCount'");
    view = finder.findRequiredView(source, R.id.tv_project_form_rcc_name_count, "field 'tvProjectFormRccNameCount'");
    target.tvProjectFormRccNameCount = finder.castView(view, R.id.tv_project_form_rcc_name_count, "field 'tvProjectFormRccNameCount'");
    // The eleven containers are looked up only to attach listeners and are not kept in fields, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.frag_project_form_all, "method 'onViewClicked'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still being handled, so rapid taps start at most one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // target is final so the anonymous listener can capture it; the clicked view is passed
        // through, and onViewClicked picks its destination by that view's id.
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_project_form_today, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_project_form_year, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_project_form_unapproved, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_project_form_approving, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_project_form_approval, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_project_form_unclosedmonth, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_project_form_unclosed, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_project_form_concluded, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_project_form_stop, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_project_form_rcc, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Clears only the eleven TextView fields that bind assigned, so a late callback that writes to
   * them finds null rather than a detached view.
   */
  @Override
  public void unbind(T target) {
    target.tvProjectFormAllNameCount = null;
    target.tvProjectFormTodayNameCount = null;
    target.tvProjectFormYearNameCount = null;
    target.tvProjectFormUnapprovedNameCount = null;
    target.tvProjectFormApprovingNameCount = null;
    target.tvProjectFormApprovalNameCount = null;
    target.tvProjectFormUnclosedmonthNameCount = null;
    target.tvProjectFormUnclosedNameCount = null;
    target.tvProjectFormConcludedNameCount = null;
    target.tvProjectFormStopNameCount = null;
    target.tvProjectFormRccNameCount = null;
  }
}
