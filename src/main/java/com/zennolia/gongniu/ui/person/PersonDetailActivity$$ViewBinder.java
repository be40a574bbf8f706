/*
 * Connects the read-only detail views of PersonDetailActivity to its fields and routes the back
 * and change buttons to target.onViewClicked. bind resolves each id in source, casts the view to
 * the field's type and stores it, failing with the quoted description if an id is missing. unbind
 * sets those fields back to null.
 */
package com.zennolia.gongniu.ui.person;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennolia.gongniu.R;

public class PersonDetailActivity$$ViewBinder<T extends PersonDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_agent_name, "field 'tvAgentName'");
    target.tvAgentName = finder.castView(view, R.id.tv_agent_name, "field 'tvAgentName'");
    view = finder.findRequiredView(source, R.id.tv_person_name, "field 'tvPersonName'");
    target.tvPersonName = finder.castView(view, R.id.tv_person_name, "field 'tvPersonName'");
    view = finder.findRequiredView(source, R.id.tv_dept_name, "field 'tvDeptName'");
    target.tvDeptName = finder.castView(view, R.id.tv_dept_name, "field 'tvDeptName'");
    view = finder.findRequiredView(source, R.id.tv_position_name, "field 'tvPositionName'");
    target.tvPositionName = finder.castView(view, R.id.tv_position_name, "field 'tvPositionName'");
    view = finder.findRequiredView(source, R.id.tv_phone_name, "field 'tvPhoneName'");
    target.tvPhoneName = finder.castView(view, R.id.tv_phone_name, "field 'tvPhoneName'");
    // tv_status is display-only here, unlike the edit screen, where the same id also opens the
    // status picker.
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // back and change share one handler, debounced so that a fast double tap is handled once and
    // cannot open the edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.change, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears all eight fields set in bind; the two buttons were never stored, so nothing else is
    // held.
    target.tvTitle = null;
    target.tvAgentName = null;
    target.tvPersonName = null;
    target.tvDeptName = null;
    target.tvPositionName = null;
    target.tvPhoneName = null;
    target.tvStatus = null;
    target.tvRemark = null;
  }
}
