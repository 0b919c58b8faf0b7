/*
 * ButterKnife binding for WebPrivacyToastActivity. The constructor resolves the four @BindView
 * fields and wires the know, decline and agree views to the activity's onViewClick. Each wiring
 * goes through a DebouncingOnClickListener, which ignores a click that arrives right after
 * another. The clicked views are kept in private fields so that unbind can remove their listeners
 * as well as null the activity fields. unbind works once and throws on a second call.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class WebPrivacyToastActivity_ViewBinding implements Unbinder {
  private WebPrivacyToastActivity target;

  private View knowClickView;

  private View noAgreeView;

  private View agreeView;

  @UiThread
  public WebPrivacyToastActivity_ViewBinding(final WebPrivacyToastActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", TextView.class);
    // know_view both fills a field and gets a listener. So it is found once with findRequiredView
    // and then cast, and the uncast view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.know_view, "field 'knowView' and method 'onViewClick'");
    target.knowView = Utils.castView(view, R.id.know_view, "field 'knowView'", TextView.class);
    knowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener routes to the same onViewClick, which switches on the clicked view's id.
        target.onViewClick(p0);
      }
    });
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", LinearLayout.class);
    // no_agree_view and agree_view have no fields. Only a listener is attached, and the view is
    // kept so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.no_agree_view, "method 'onViewClick'");
    noAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_view, "method 'onViewClick'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebPrivacyToastActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.contentView = null;
    target.knowView = null;
    target.btnLayout = null;

    // Removing the listeners drops the anonymous classes' references to the target activity.
    knowClickView.setOnClickListener(null);
    knowClickView = null;
    noAgreeView.setOnClickListener(null);
    noAgreeView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
