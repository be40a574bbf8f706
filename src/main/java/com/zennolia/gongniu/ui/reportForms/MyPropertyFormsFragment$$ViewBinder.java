/*
 * Shows an asset report screen as a grid of counts. For each of the fragment's 20 TextView fields,
 * bind looks up the view by its id and assigns it. It then attaches one click listener to each of
 * 18 card views, and every listener calls the fragment's single onViewClicked method. unbind
 * clears those same 20 fields so the fragment holds no views after teardown. The fragment's layout
 * must contain every id used here, since each lookup is a required one.
 */
package com.zennolia.gongniu.ui.reportForms;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennolia.gongniu.R;

/**
 * Generic over the fragment type so the same binder also serves subclasses of
 * MyPropertyFormsFragment. It writes straight into the fragment's package-private fields, so it
 * has to stay in the same package as the fragment.
 */
public class MyPropertyFormsFragment$$ViewBinder<T extends com.zennolia.gongniu.ui.reportForms.MyPropertyFormsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per view creation, when the fragment calls ButterKnife.bind(this, view). Field
   * assignments come first and listener registration second, but neither step depends on the
   * other. The source object is the inflated root view, and every lookup searches beneath it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for all 18 click targets, because each target only needs a listener
    // attached and is never stored.
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted description
    // names the field in that error. castView then casts the found view to the field's declared
    // TextView type, so a layout widget of another kind fails here rather than later.
    target.tvMyproperyFormAllNameCount = finder.castView(finder.findRequiredView(source, R.id.tv_mypropery_form_all_name_count, "field 'tvMyproperyFormAllNameCount'"), R.id.tv_mypropery_form_all_name_count, "field 'tvMyproperyFormAllNameCount'");
    target.tvMyproperyFormUnsureNameCount = finder.castView(finder.findRequiredView(source, R.id.tv_mypropery_form_unsure_name_count, "field 'tvMyproperyFormUnsureNameCount'"), R.id.tv_mypropery_form_unsure_name_count, "field 'tvMyproperyFormUnsureNameCount'");
    target.tvMyproperyFormSureNameCount = finder.castView(finder.findRequiredView(source, R.id.tv_mypropery_form_sure_name_count, "field 'tvMyproperyFormSureNameCount'"), R.id.tv_mypropery_form_sure_name_count, "field 'tvMyproperyFormSureNameCount'");
    // These status count fields line up with query positions 3 to 8 in the fragment's switch, in
    // the same order as listed here.
    target.tvMyproperyFormNormalNameCount = finder.castView(finder.findRequiredView(source, R.id.tv_mypropery_form_normal_name_count, "field 'tvMyproperyFormNormalNameCount'"), R.id.tv_mypropery_form_normal_name_count, "field 'tvMyproperyFormNormalNameCount'");
    target.tvMyproperyFormLimitNameCount = finder.castView(finder.findRequiredView(source, R.id.tv_mypropery_form_limit_name_count, "field 'tvMyproperyFormLimitNameCount'"), R.id.tv_mypropery_form_limit_name_count, "field 'tvMyproperyFormLimitNameCount'");
    target.tvMyproperyFormOverdueNameCount = finder.castView(finder.findRequiredView(source, R.id.tv_mypropery_form_overdue_name_count, "field 'tvMyproperyFormOverdueNameCount'"), R.id.tv_mypropery_form_overdue_name_count, "field 'tvMyproperyFormOverdueNameCount'");
    target.tvMyproperyFormCancleNameCount = finder.castView(finder.findRequiredView(source, R.id.tv_mypropery_form_cancle_name_count, "field 'tvMyproperyFormCancleNameCount'"), R.id.tv_mypropery_form_cancle_name_count, "field 'tvMyproperyFormCancleNameCount'");
    target.tvMyproperyFormArtificialNameCount = finder.castView(finder.findRequiredView(source, R.id.tv_mypropery_form_artificial_name_count, "field 'tvMyproperyFormArtificialNameCount'"), R.id.tv_mypropery_form_artificial_name_count, "field 'tvMyproperyFormArtificialNameCount'");
    target.tvMyproperyFormObjectiveNameCount = finder.castView(finder.findRequiredView(source, R.id.tv_mypropery_form_objective_name_count, "field 'tvMyproperyFormObjectiveNameCount'"), R.id.tv_mypropery_form_objective_name_count, "field 'tvMyproperyFormObjectiveNameCount'");
    // The asset-type counts begin here. Cabinet through other receive query results 9 to 14.
    target.tvMyproperyFormCabinetNameCount = finder.castView(finder.findRequiredView(source, R.id.tv_mypropery_form_cabinet_name_count, "field 'tvMyproperyFormCabinetNameCount'"), R.id.tv_mypropery_form_cabinet_name_count, "field 'tvMyproperyFormCabinetNameCount'");
    target.tvMyproperyFormOrdinaryNameCount = finder.castView(finder.findRequiredView(source, R.id.tv_mypropery_form_ordinary_name_count, "field 'tvMyproperyFormOrdinaryNameCount'"), R.id.tv_mypropery_form_ordinary_name_count, "field 'tvMyproperyFormOrdinaryNameCount'");
    target.tvMyproperyFormHighdoorNameCount = finder.castView(finder.findRequiredView(source, R.id.tv_mypropery_form_highdoor_name_count, "field 'tvMyproperyFormHighdoorNameCount'"), R.id.tv_mypropery_form_highdoor_name_count, "field 'tvMyproperyFormHighdoorNameCount'");
    target.tvMyproperyFormOutdoorNameCount = finder.castView(finder.findRequiredView(source, R.id.tv_mypropery_form_outdoor_name_count, "field 'tvMyproperyFormOutdoorNameCount'"), R.id.tv_mypropery_form_outdoor_name_count, "field 'tvMyproperyFormOutdoorNameCount'");
    target.tvMyproperyFormShopNameCount = finder.castView(finder.findRequiredView(source, R.id.tv_mypropery_form_shop_name_count, "field 'tvMyproperyFormShopNameCount'"), R.id.tv_mypropery_form_shop_name_count, "field 'tvMyproperyFormShopNameCount'");
    target.tvMyproperyFormOtherNameCount = finder.castView(finder.findRequiredView(source, R.id.tv_mypropery_form_other_name_count, "field 'tvMyproperyFormOtherNameCount'"), R.id.tv_mypropery_form_other_name_count, "field 'tvMyproperyFormOtherNameCount'");
    // The last few fields hold the special counts. Only tvMyproperyForm2019NameCount,
    // tvMyproperyForm2019OverNameCount and tvMyproperyForm2020NameCount are filled from queries;
    // the progress and 2019-all fields are computed from the first two.
    target.tvMyproperyForm2019NameCount = finder.castView(finder.findRequiredView(source, R.id.tv_mypropery_form_2019_name_count, "field 'tvMyproperyForm2019NameCount'"), R.id.tv_mypropery_form_2019_name_count, "field 'tvMyproperyForm2019NameCount'");
    target.tvMyproperyForm2019OverNameCount = finder.castView(finder.findRequiredView(source, R.id.tv_mypropery_form_2019_over_name_count, "field 'tvMyproperyForm2019OverNameCount'"), R.id.tv_mypropery_form_2019_over_name_count, "field 'tvMyproperyForm2019OverNameCount'");
    // Bound like the others but has no clickable card; the fragment writes a percentage into it.
    target.tvMyproperyFormProgressNameCount = finder.castView(finder.findRequiredView(source, R.id.tv_mypropery_form_progress_name_count, "field 'tvMyproperyFormProgressNameCount'"), R.id.tv_mypropery_form_progress_name_count, "field 'tvMyproperyFormProgressNameCount'");
    target.tvMyproperyForm2019AllNameCount = finder.castView(finder.findRequiredView(source, R.id.tv_mypropery_form_2019_all_name_count, "field 'tvMyproperyForm2019AllNameCount'"), R.id.tv_mypropery_form_2019_all_name_count, "field 'tvMyproperyForm2019AllNameCount'");
    target.tvMyproperyForm2020NameCount = finder.castView(finder.findRequiredView(source, R.id.tv_mypropery_form_2020_name_count, "field 'tvMyproperyForm2020NameCount'"), R.id.tv_mypropery_form_2020_name_count, "field 'tvMyproperyForm2020NameCount'");
    // The description string here names the handler method rather than a field, so a missing card
    // id produces an error that points at onViewClicked.
    view = finder.findRequiredView(source, R.id.frag_mypropery_form_all, "method 'onViewClicked'");
    // DebouncingOnClickListener swallows a second click that arrives before the first has been
    // handled, so a double tap opens only one asset-list activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        // The clicked view itself is forwarded, and onViewClicked switches on its id to choose the
        // position extra. All 18 listeners are therefore interchangeable apart from the view they
        // sit on.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_mypropery_form_unsure, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_mypropery_form_sure, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_mypropery_form_normal, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // The limit card; onViewClicked turns this id into position 5.
    view = finder.findRequiredView(source, R.id.frag_mypropery_form_limit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_mypropery_form_overdue, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_mypropery_form_cancle, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_mypropery_form_artificial, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // The objective card maps to position 9 in the launched intent.
    view = finder.findRequiredView(source, R.id.frag_mypropery_form_objective, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_mypropery_form_cabinet, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // The ordinary card maps to position 11.
    view = finder.findRequiredView(source, R.id.frag_mypropery_form_ordinary, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_mypropery_form_highdoor, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_mypropery_form_outdoor, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // The shop card maps to position 14, even though its count comes from query index 13.
    view = finder.findRequiredView(source, R.id.frag_mypropery_form_shop, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_mypropery_form_other, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // The first of the 3 special cards, mapping to positions 16, 17 and 18 in that order.
    view = finder.findRequiredView(source, R.id.frag_mypropery_form_2019, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_mypropery_form_2019_over, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // The last registration. No card exists for the progress or 2019-all text views, so clicks on
    // them do nothing.
    view = finder.findRequiredView(source, R.id.frag_mypropery_form_2020, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Called from the fragment's onDestroyView. It nulls every field that bind assigned, including
   * the 2 computed ones. Click listeners remain attached to the discarded views. Any late network
   * callback must therefore check getView() before touching these fields, or it will dereference
   * null.
   */
  @Override
  public void unbind(T target) {
    target.tvMyproperyFormAllNameCount = null;
    target.tvMyproperyFormUnsureNameCount = null;
    target.tvMyproperyFormSureNameCount = null;
    target.tvMyproperyFormNormalNameCount = null;
    target.tvMyproperyFormLimitNameCount = null;
    target.tvMyproperyFormOverdueNameCount = null;
    target.tvMyproperyFormCancleNameCount = null;
    target.tvMyproperyFormArtificialNameCount = null;
    target.tvMyproperyFormObjectiveNameCount = null;
    target.tvMyproperyFormCabinetNameCount = null;
    target.tvMyproperyFormOrdinaryNameCount = null;
    target.tvMyproperyFormHighdoorNameCount = null;
    target.tvMyproperyFormOutdoorNameCount = null;
    target.tvMyproperyFormShopNameCount = null;
    target.tvMyproperyFormOtherNameCount = null;
    target.tvMyproperyForm2019NameCount = null;
    target.tvMyproperyForm2019OverNameCount = null;
    target.tvMyproperyFormProgressNameCount = null;
    target.tvMyproperyForm2019AllNameCount = null;
    target.tvMyproperyForm2020NameCount = null;
  }
}
