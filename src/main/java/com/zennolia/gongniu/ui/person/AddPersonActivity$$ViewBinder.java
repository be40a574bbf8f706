/*
 * Connects AddPersonActivity's layout views to its fields and click handlers. bind finds each view
 * by id in the source, casts it into the target field, and attaches debounced click listeners. All
 * of these listeners forward to target.onViewClicked, and unbind clears the fields again.
 */
package com.zennolia.gongniu.ui.person;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennolia.gongniu.R;

public class AddPersonActivity$$ViewBinder<T extends AddPersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so the layout must
    // contain every id listed here. The description text only names the field or method in that
    // failure message.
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
    // tv_status is both a field and a click target, so the same view gets a listener right after
    // the cast.
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onViewClicked'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    // The debouncing wrapper ignores a repeat click that arrives before the previous click has
    // been handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
    // back and save get no field, only a listener. onViewClicked tells the three click targets
    // apart by view id.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  /**
   * unbind clears only the fields. The click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvAgentId = null;
    target.edtPersonName = null;
    target.edtDepetmentName = null;
    target.edtPositionName = null;
    target.edtPhoneName = null;
    target.tvStatus = null;
    target.etRemark = null;
  }
}
