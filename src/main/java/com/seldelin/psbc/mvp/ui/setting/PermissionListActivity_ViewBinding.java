/*
 * Binds the four permission rows to PermissionListActivity's fields and sends their clicks to
 * onViewClicked. It keeps each view so unbind can remove its click listener.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class PermissionListActivity_ViewBinding implements Unbinder {
  private PermissionListActivity target;

  /**
   * Kept only so unbind can detach the click listener. The same holds for the three fields below.
   */
  private View cameraView;

  private View storageView;

  private View locationView;

  private View micView;

  @UiThread
  public PermissionListActivity_ViewBinding(PermissionListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing. castView then checks the type. The string
    // names both the field and the method for that error.
    view = Utils.findRequiredView(source, R.id.tv_camera, "field 'tvCamera' and method 'onViewClicked'");
    target.tvCamera = Utils.castView(view, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    cameraView = view;
    // DebouncingOnClickListener ignores clicks that come too soon after another. The clicked view
    // is forwarded, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same find, cast, store and listen steps as the camera row.
    view = Utils.findRequiredView(source, R.id.tv_storage, "field 'tvStorage' and method 'onViewClicked'");
    target.tvStorage = Utils.castView(view, R.id.tv_storage, "field 'tvStorage'", TextView.class);
    storageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same steps for the location row.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same steps for the mic row.
    view = Utils.findRequiredView(source, R.id.tv_mic, "field 'tvMic' and method 'onViewClicked'");
    target.tvMic = Utils.castView(view, R.id.tv_mic, "field 'tvMic'", TextView.class);
    micView = view;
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
    PermissionListActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call fails at the check above.
    this.target = null;

    target.tvCamera = null;
    target.tvStorage = null;
    target.tvLocation = null;
    target.tvMic = null;

    // Removing each listener drops that listener's hold on target before the view reference is
    // cleared.
    cameraView.setOnClickListener(null);
    cameraView = null;
    storageView.setOnClickListener(null);
    storageView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    micView.setOnClickListener(null);
    micView = null;
  }
}
