/*
 * Wires MerchantBillActivity to its layout. Thirty typed view fields are looked up and assigned on
 * the activity. Eleven views get debounced click listeners that all call the activity's
 * onViewClicked, which must tell them apart by id. The four period selectors (day, week, month,
 * custom time) are both fields and click targets; the other seven clickable views, from the back
 * button to the reset and OK buttons, are held only here. Each clickable view is saved in a field
 * of this binding so that unbind can detach its listener, and unbind clears all thirty activity
 * fields once.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.CustomRecyclerView;

public class MerchantBillActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its already-released marker.
   */
  private MerchantBillActivity target;

  /**
   * tvDayView through tvOkView hold the eleven views that get click listeners, one per view, so
   * unbind can reach them even where the activity keeps no field.
   */
  private View tvDayView;

  private View tvWeekView;

  private View tvMonthView;

  private View tvCustomTimeView;

  private View titleLeftBtnView;

  private View llRightView;

  private View tvSearchView;

  private View llMerchantSelectView;

  private View llOperatorSelectView;

  private View tvResetView;

  private View tvOkView;

  /**
   * Runs on the UI thread once a layout containing every id below is in place. A missing id, or a
   * view of an unexpected class, throws during construction; the fields assigned before that point
   * stay assigned, leaving the activity partly bound.
   */
  @UiThread
  public MerchantBillActivity_ViewBinding(final MerchantBillActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is looked up untyped so it can get a listener, and
    // is then cast when the activity also needs it as a field.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names both the field and the method so that an error message says which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onViewClicked'");
    target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
    tvDayView = view;
    // Every listener, here and below, forwards the raw view to the same onViewClicked. The
    // debouncing base class drops further clicks on any debounced view until the main thread runs
    // the re-enable step it posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'onViewClicked'");
    target.tvWeek = Utils.castView(view, R.id.tv_week, "field 'tvWeek'", TextView.class);
    tvWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onViewClicked'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom_time, "field 'tvCustomTime' and method 'onViewClicked'");
    target.tvCustomTime = Utils.castView(view, R.id.tv_custom_time, "field 'tvCustomTime'", TextView.class);
    tvCustomTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views follow: typed lookups with no listeners, so undoing them takes nothing
    // more than clearing the field.
    target.imgDay = Utils.findRequiredViewAsType(source, R.id.img_day, "field 'imgDay'", ImageView.class);
    target.imgWeek = Utils.findRequiredViewAsType(source, R.id.img_week, "field 'imgWeek'", ImageView.class);
    target.imgMonth = Utils.findRequiredViewAsType(source, R.id.img_month, "field 'imgMonth'", ImageView.class);
    // Declared as CustomRecyclerView, so the view under recy_view must be that class or a
    // subclass; a plain RecyclerView there fails the cast.
    target.recyView = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'recyView'", CustomRecyclerView.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    target.tvReverseCount = Utils.findRequiredViewAsType(source, R.id.tv_reverse_count, "field 'tvReverseCount'", TextView.class);
    target.tvReverse = Utils.findRequiredViewAsType(source, R.id.tv_reverse, "field 'tvReverse'", TextView.class);
    // For the same reason, dl_view must be a DrawerLayout in the layout.
    target.dlView = Utils.findRequiredViewAsType(source, R.id.dl_view, "field 'dlView'", DrawerLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llTType = Utils.findRequiredViewAsType(source, R.id.ll_t_type, "field 'llTType'", LinearLayout.class);
    // recyCollType, recyMerchant and recyOperator are typed as plain RecyclerView, unlike
    // recyView.
    target.recyCollType = Utils.findRequiredViewAsType(source, R.id.recy_coll_type, "field 'recyCollType'", RecyclerView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    target.imgMerchant = Utils.findRequiredViewAsType(source, R.id.img_merchant, "field 'imgMerchant'", ImageView.class);
    target.llMerchant = Utils.findRequiredViewAsType(source, R.id.ll_merchant, "field 'llMerchant'", LinearLayout.class);
    target.recyMerchant = Utils.findRequiredViewAsType(source, R.id.recy_merchant, "field 'recyMerchant'", RecyclerView.class);
    target.imgOperator = Utils.findRequiredViewAsType(source, R.id.img_operator, "field 'imgOperator'", ImageView.class);
    target.recyOperator = Utils.findRequiredViewAsType(source, R.id.recy_operator, "field 'recyOperator'", RecyclerView.class);
    target.tvShow1 = Utils.findRequiredViewAsType(source, R.id.tv_show1, "field 'tvShow1'", TextView.class);
    target.tvShow2 = Utils.findRequiredViewAsType(source, R.id.tv_show2, "field 'tvShow2'", TextView.class);
    target.tvShow3 = Utils.findRequiredViewAsType(source, R.id.tv_show3, "field 'tvShow3'", TextView.class);
    target.tvShow4 = Utils.findRequiredViewAsType(source, R.id.tv_show4, "field 'tvShow4'", TextView.class);
    // From here on the clicked views are not stored on the activity. onViewClicked receives them
    // only as its argument and identifies them by id.
    view = Utils.findRequiredView(source, R.id.title_left_btn, "method 'onViewClicked'");
    titleLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_merchant_select, "method 'onViewClicked'");
    llMerchantSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_operator_select, "method 'onViewClicked'");
    llOperatorSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Saves target locally and nulls the field before touching anything else, so a repeated call
    // fails at the check.
    MerchantBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all thirty activity fields, in the same order they were bound, so the activity no
    // longer references the layout's views.
    target.tvTitle = null;
    target.tvDay = null;
    target.tvWeek = null;
    target.tvMonth = null;
    target.tvCustomTime = null;
    target.imgDay = null;
    target.imgWeek = null;
    target.imgMonth = null;
    target.recyView = null;
    target.imgNoData = null;
    target.etPhoneNum = null;
    target.tvCount = null;
    target.tvSum = null;
    target.tvReverseCount = null;
    target.tvReverse = null;
    target.dlView = null;
    target.tvRight = null;
    target.llTType = null;
    target.recyCollType = null;
    target.llSelect = null;
    target.tvMerchantName = null;
    target.imgMerchant = null;
    target.llMerchant = null;
    target.recyMerchant = null;
    target.imgOperator = null;
    target.recyOperator = null;
    target.tvShow1 = null;
    target.tvShow2 = null;
    target.tvShow3 = null;
    target.tvShow4 = null;

    // Each saved clickable view loses its listener before its reference is dropped. Skipping
    // setOnClickListener(null) would leave the anonymous listener, and through it the activity,
    // attached to the view.
    tvDayView.setOnClickListener(null);
    tvDayView = null;
    tvWeekView.setOnClickListener(null);
    tvWeekView = null;
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
    tvCustomTimeView.setOnClickListener(null);
    tvCustomTimeView = null;
    titleLeftBtnView.setOnClickListener(null);
    titleLeftBtnView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    llMerchantSelectView.setOnClickListener(null);
    llMerchantSelectView = null;
    llOperatorSelectView.setOnClickListener(null);
    llOperatorSelectView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
