/*
 * Binds RechargeActivity's six view fields by id in the given root and sends clicks on the four
 * preset amounts and the next button to onViewClicked. Each clickable view is also kept in its own
 * field, so unbind can detach its listener after the activity's fields are nulled. A missing id or
 * a wrong view type throws in the constructor, naming the field and method in the message.
 */
package com.seldelin.psbc.mvp.ui.activity.charge;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * Kept only so unbind can remove the click listener; the typed field on the activity is cleared
   * separately.
   */
  private View money1View;

  private View money2View;

  private View money3View;

  private View money4View;

  private View nextCommitView;

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and then castView, so the view is looked up once and reused for the typed
    // field, the saved reference and the listener.
    view = Utils.findRequiredView(source, R.id.money1, "field 'money1' and method 'onViewClicked'");
    target.money1 = Utils.castView(view, R.id.money1, "field 'money1'", TextView.class);
    money1View = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, so after one
    // click the others are dropped until the main thread re-enables it; a quick tap on a preset
    // and then on the next button runs only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.money2, "field 'money2' and method 'onViewClicked'");
    target.money2 = Utils.castView(view, R.id.money2, "field 'money2'", TextView.class);
    money2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.money3, "field 'money3' and method 'onViewClicked'");
    target.money3 = Utils.castView(view, R.id.money3, "field 'money3'", TextView.class);
    money3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.money4, "field 'money4' and method 'onViewClicked'");
    target.money4 = Utils.castView(view, R.id.money4, "field 'money4'", TextView.class);
    money4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // input_money gets no listener here, so it needs no saved view.
    target.mEditMoney = Utils.findRequiredViewAsType(source, R.id.input_money, "field 'mEditMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_commit, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.next_commit, "field 'mBtnNext'", Button.class);
    nextCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // Nulling target before the rest makes a second call throw here instead of reaching the
    // already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money1 = null;
    target.money2 = null;
    target.money3 = null;
    target.money4 = null;
    target.mEditMoney = null;
    target.mBtnNext = null;

    money1View.setOnClickListener(null);
    money1View = null;
    money2View.setOnClickListener(null);
    money2View = null;
    money3View.setOnClickListener(null);
    money3View = null;
    money4View.setOnClickListener(null);
    money4View = null;
    nextCommitView.setOnClickListener(null);
    nextCommitView = null;
  }
}
