/*
 * Connects the views of PrivacyManagerActivity to the activity's bound fields and disconnects them
 * again. The constructor looks up each field by id in the given root view. unbind nulls the same
 * fields and can run only once.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class PrivacyManagerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are live; unbind uses null here to detect a second call.
   */
  private PrivacyManagerActivity target;

  @UiThread
  public PrivacyManagerActivity_ViewBinding(PrivacyManagerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // type, so a layout change fails here rather than later.
    target.rlPermission = Utils.findRequiredViewAsType(source, R.id.rl_permission, "field 'rlPermission'", RelativeLayout.class);
    target.rlPrivacy = Utils.findRequiredViewAsType(source, R.id.rl_privacy, "field 'rlPrivacy'", RelativeLayout.class);
    target.rlRecommend = Utils.findRequiredViewAsType(source, R.id.rl_recommend, "field 'rlRecommend'", RelativeLayout.class);
    target.rlPrivacyMain = Utils.findRequiredViewAsType(source, R.id.rl_privacy_main, "field 'rlPrivacyMain'", RelativeLayout.class);
    target.rlRevokePrivacy = Utils.findRequiredViewAsType(source, R.id.rl_revoke_privacy, "field 'rlRevokePrivacy'", RelativeLayout.class);
    // Assigned without a type check because the field is a plain View.
    target.viewReLine = Utils.findRequiredView(source, R.id.view_re_line, "field 'viewReLine'");
    target.stRecommend = Utils.findRequiredViewAsType(source, R.id.st_recommend, "field 'stRecommend'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyManagerActivity target = this.target;
    // A second unbind throws instead of silently nulling the fields of an already released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding does not keep the
    // activity alive.
    this.target = null;

    target.rlPermission = null;
    target.rlPrivacy = null;
    target.rlRecommend = null;
    target.rlPrivacyMain = null;
    target.rlRevokePrivacy = null;
    target.viewReLine = null;
    target.stRecommend = null;
  }
}
