/*
 * Connects a MerchantManagerAdd screen to its inflated layout. The constructor looks up each
 * required view by id in source and stores the title text, the two edit fields, the four image
 * views, the store row and the list on the target. Clicks from seven views are routed to the
 * target's single onViewClicked. Each clickable view is also kept in a private field so unbind can
 * later detach its listener. The constructor must run before the target uses those fields, and
 * unbind works only once: a second call throws IllegalStateException.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class MerchantManagerAdd_ViewBinding implements Unbinder {
  /**
   * Screen being bound; unbind sets this to null, which is how a repeated unbind is detected.
   */
  private MerchantManagerAdd target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners.
   */
  private View viewImgMerchant;

  private View viewImgStore;

  private View viewImgFinancial;

  private View viewImgOperator;

  /**
   * These last three views have no matching field on the target, so the binding holds the only
   * reference to them.
   */
  private View viewTitleLeftBtn;

  private View viewLlRight;

  private View viewTvNote;

  @UiThread
  public MerchantManagerAdd_ViewBinding(final MerchantManagerAdd target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up untyped first, so the same instance can be
    // cast into the target field and also given a listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // findRequiredView throws when the id is absent from source; the description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.img_merchant, "field 'imgMerchant' and method 'onViewClicked'");
    target.imgMerchant = Utils.castView(view, R.id.img_merchant, "field 'imgMerchant'", ImageView.class);
    viewImgMerchant = view;
    // The debouncing listener drops a click that arrives right after another handled click, so a
    // quick double tap calls onViewClicked once; the view is passed on so the target can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_store, "field 'imgStore' and method 'onViewClicked'");
    target.imgStore = Utils.castView(view, R.id.img_store, "field 'imgStore'", ImageView.class);
    viewImgStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_financial, "field 'imgFinancial' and method 'onViewClicked'");
    target.imgFinancial = Utils.castView(view, R.id.img_financial, "field 'imgFinancial'", ImageView.class);
    viewImgFinancial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_operator, "field 'imgOperator' and method 'onViewClicked'");
    target.imgOperator = Utils.castView(view, R.id.img_operator, "field 'imgOperator'", ImageView.class);
    viewImgOperator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llStore = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'llStore'", LinearLayout.class);
    target.recyView = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'recyView'", RecyclerView.class);
    // These three views are bound only for clicks, so the target has no field for them.
    view = Utils.findRequiredView(source, R.id.title_left_btn, "method 'onViewClicked'");
    viewTitleLeftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
    viewLlRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_note, "method 'onViewClicked'");
    viewTvNote = view;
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
    MerchantManagerAdd target = this.target;
    // The target is read into a local and the field is cleared before any views, so a later call
    // fails fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etName = null;
    target.etPhone = null;
    target.imgMerchant = null;
    target.imgStore = null;
    target.imgFinancial = null;
    target.imgOperator = null;
    target.llStore = null;
    target.recyView = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture target.
    viewImgMerchant.setOnClickListener(null);
    viewImgMerchant = null;
    viewImgStore.setOnClickListener(null);
    viewImgStore = null;
    viewImgFinancial.setOnClickListener(null);
    viewImgFinancial = null;
    viewImgOperator.setOnClickListener(null);
    viewImgOperator = null;
    viewTitleLeftBtn.setOnClickListener(null);
    viewTitleLeftBtn = null;
    viewLlRight.setOnClickListener(null);
    viewLlRight = null;
    viewTvNote.setOnClickListener(null);
    viewTvNote = null;
  }
}
