/*
 * Connects SafeCenterActivity's @BindView fields to the views of its inflated layout and releases
 * them again. The constructor looks up each view by id under the given root and casts it to the
 * field's declared type. unbind then clears the target reference and sets every one of those
 * fields back to null. Only view fields are touched; the activity's presenters, servicePhone,
 * aboutSetting and logoutDialog are never assigned here.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class SafeCenterActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null as its "already cleared" marker.
     */
    private SafeCenterActivity target;

    @UiThread
    public SafeCenterActivity_ViewBinding(SafeCenterActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the quoted field when an id is
        // missing from the layout or has a different view class, so the layout and these field
        // types must stay in step.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.llPaySetting = Utils.findRequiredViewAsType(source, R.id.ll_pay_setting, "field 'llPaySetting'", LinearLayout.class);
        target.llPwdManager = Utils.findRequiredViewAsType(source, R.id.ll_pwd_manager, "field 'llPwdManager'", LinearLayout.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_change_company, "field 'tvCompany'", TextView.class);
        target.tvPrivacyManager = Utils.findRequiredViewAsType(source, R.id.tv_privacy_manager, "field 'tvPrivacyManager'", TextView.class);
        target.tvUserPrivacyList = Utils.findRequiredViewAsType(source, R.id.tv_userprivacy_list, "field 'tvUserPrivacyList'", TextView.class);
        target.layoutPrivacyList = Utils.findRequiredViewAsType(source, R.id.ll_privacy_list, "field 'layoutPrivacyList'", LinearLayout.class);
        target.layoutPrivacyThird = Utils.findRequiredViewAsType(source, R.id.ll_privacy_third, "field 'layoutPrivacyThird'", LinearLayout.class);
        target.layoutFeedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'layoutFeedback'", LinearLayout.class);
        target.tvFeedBack = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedBack'", TextView.class);
        target.tvThirdPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_thirdprivacy_list, "field 'tvThirdPrivacy'", TextView.class);
        target.btnLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout_user, "field 'btnLogout'", TextView.class);
        target.tvLogoutState = Utils.findRequiredViewAsType(source, R.id.tv_logout_state, "field 'tvLogoutState'", TextView.class);
        // The id must resolve to a RelativeLayout, matching rlLogout's declared type; the layout
        // and the field must change together.
        target.rlLogout = Utils.findRequiredViewAsType(source, R.id.rl_logout, "field 'rlLogout'", RelativeLayout.class);
        target.tvKf = Utils.findRequiredViewAsType(source, R.id.tv_kf, "field 'tvKf'", TextView.class);
        target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
        target.tvCommon_ = Utils.findRequiredViewAsType(source, R.id.tv_common_, "field 'tvCommon_'", TextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
        target.llBankSetting = Utils.findRequiredViewAsType(source, R.id.ll_bank_setting, "field 'llBankSetting'", LinearLayout.class);
        target.tvPaySetting = Utils.findRequiredViewAsType(source, R.id.tv_pay_setting, "field 'tvPaySetting'", TextView.class);
        target.layoutPrivacy = Utils.findRequiredViewAsType(source, R.id.ll_privacy_manage, "field 'layoutPrivacy'", LinearLayout.class);
        target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
        target.llKf = Utils.findRequiredViewAsType(source, R.id.ll_kf, "field 'llKf'", LinearLayout.class);
        // The id must resolve to a RelativeLayout, as layoutContactUs is declared in the activity.
        target.layoutContactUs = Utils.findRequiredViewAsType(source, R.id.rl_contact_us, "field 'layoutContactUs'", RelativeLayout.class);
        target.tvContactUs = Utils.findRequiredViewAsType(source, R.id.tv_contact_us, "field 'tvContactUs'", TextView.class);
        target.layoutLogoutUser = Utils.findRequiredViewAsType(source, R.id.ll_logout_user, "field 'layoutLogoutUser'", LinearLayout.class);
        target.layoutAbout = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'layoutAbout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SafeCenterActivity target = this.target;
        // A second call throws instead of silently succeeding, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the instance is marked released even
        // before the nulling below finishes.
        this.target = null;

        // Nulling every bound field drops the activity's references to the view hierarchy, letting
        // those views be garbage-collected.
        target.titleBar = null;
        target.llPaySetting = null;
        target.llPwdManager = null;
        target.tvCompany = null;
        target.tvPrivacyManager = null;
        target.tvUserPrivacyList = null;
        target.layoutPrivacyList = null;
        target.layoutPrivacyThird = null;
        target.layoutFeedback = null;
        target.tvFeedBack = null;
        target.tvThirdPrivacy = null;
        target.btnLogout = null;
        target.tvLogoutState = null;
        target.rlLogout = null;
        target.tvKf = null;
        target.tvAbout = null;
        target.tvCommon_ = null;
        target.tvTel = null;
        target.llBankSetting = null;
        target.tvPaySetting = null;
        target.layoutPrivacy = null;
        target.tvLogout = null;
        target.llKf = null;
        target.layoutContactUs = null;
        target.tvContactUs = null;
        target.layoutLogoutUser = null;
        target.layoutAbout = null;
    }
}
