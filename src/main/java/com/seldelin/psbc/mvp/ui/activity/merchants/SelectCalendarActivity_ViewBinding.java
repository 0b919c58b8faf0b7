/*
 * Binds five views of SelectCalendarActivity and routes taps on the back image and on the right
 * title text to its onClick. Those two views are also stored as click sources, so unbind can
 * detach their listeners after nulling the fields. Calling unbind twice throws.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.codbking.calendar.CalendarDateView;
import com.seldelin.psbc.R;

public class SelectCalendarActivity_ViewBinding implements Unbinder {
  private SelectCalendarActivity target;

  private View viewTitleLeftBtn;

  private View viewTitleRightTxt;

  @UiThread
  public SelectCalendarActivity_ViewBinding(final SelectCalendarActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves as both the back field and the click source, so the failure message names
    // both.
    view = Utils.findRequiredView(source, R.id.title_left_btn, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.title_left_btn, "field 'back'", ImageView.class);
    viewTitleLeftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llroot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llroot'", LinearLayout.class);
    // The right title text gets the same treatment: it is both the tvRight field and a click
    // source for onClick.
    view = Utils.findRequiredView(source, R.id.title_right_txt, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.title_right_txt, "field 'tvRight'", TextView.class);
    viewTitleRightTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mCalendarDateView = Utils.findRequiredViewAsType(source, R.id.calendarDateView, "field 'mCalendarDateView'", CalendarDateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCalendarActivity target = this.target;
    // Guards against a second unbind, since the target reference is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.llroot = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.mCalendarDateView = null;

    // The listeners are removed through the stored views because the target's fields were already
    // nulled above.
    viewTitleLeftBtn.setOnClickListener(null);
    viewTitleLeftBtn = null;
    viewTitleRightTxt.setOnClickListener(null);
    viewTitleRightTxt = null;
  }
}
