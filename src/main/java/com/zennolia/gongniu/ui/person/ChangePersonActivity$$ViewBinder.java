/*
 * Connects the layout views of ChangePersonActivity to its fields and its click handler. bind
 * looks up each view by id in source, casts it to the field's type and stores it on target, while
 * unbind clears those fields again. The status text, the back button and the save button all
 * forward clicks to target.onViewClicked, which tells them apart by view id. Every lookup is
 * required, so a layout that lacks any of these ids fails inside bind, and the quoted description
 * names the field or method involved.
 */
package com.zennolia.gongniu.ui.person;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennolia.gongniu.R;

public class ChangePersonActivity$$ViewBinder<T extends ChangePersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_agent_id, "field 'tvAgentId'");
    target.tvAgentId = finder.castView(view, R.id.tv_agent_id, "field 'tvAgentId'");
    view = finder.findRequiredView(source, R.id.edt_person_name, "field 'edtPersonName'");
    target.edtPersonName = finder.castView(view, R.id.edt_person_name, "field 'edtPersonName'");
    view = finder.findRequiredView(source, R.id.edt_depetment_name, "field 'edtDepetmentName'");
    target.edtDepetmentName = finder.castView(view, R.id.edt_depetment_name, "field 'edtDepetmentName'");
    view = finder.findRequiredView(source, R.id.edt_position_name, "field 'edtPositionName'");
    target.edtPositionName = finder.castView(view, R.id.edt_position_name, "field 'edtPositionName'");
    view = finder.findRequiredView(source, R.id.edt_phone_name, "field 'edtPhoneName'");
    target.edtPhoneName = finder.castView(view, R.id.edt_phone_name, "field 'edtPhoneName'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onViewClicked'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    // DebouncingOnClickListener ignores further clicks until its re-enable task runs on the main
    // thread, so a fast double tap on the status text opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
    // back and save have no field; they are looked up only to attach the shared click handler.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind so the activity no longer holds its views; back and save set
    // no field, so there is nothing to clear for them.
    target.tvAgentId = null;
    target.edtPersonName = null;
    target.edtDepetmentName = null;
    target.edtPositionName = null;
    target.edtPhoneName = null;
    target.tvStatus = null;
    target.etRemark = null;
  }
}
