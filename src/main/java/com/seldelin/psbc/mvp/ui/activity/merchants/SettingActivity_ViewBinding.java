/*
 * Connects SettingActivity's three annotated fields to views in an inflated layout and sends
 * clicks from five text views to its onViewClicked. The constructor assigns the fields first, then
 * finds each clickable view, keeps it locally and sets a debouncing listener that calls the
 * activity. unbind nulls the activity's fields and removes every listener, and throws if called a
 * second time.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * Kept only so unbind can detach the listeners; none of these views are fields on the
     * activity.
     */
    private View viewPManager;
    private View viewChangeLeaderPw;
    private View viewModifyLoginPwd;
    private View viewLostLeaderPw;
    private View viewLogout;

    @UiThread

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // pushSwitch must be a SwitchButton, since initData sets its checked-change listener.
        target.llLeader = Utils.findRequiredViewAsType(source, R.id.ll_leader, "field 'llLeader'", LinearLayout.class);
        target.llPManager = Utils.findRequiredViewAsType(source, R.id.ll_p_manager, "field 'llPManager'", LinearLayout.class);
        target.mPushSwitcher = Utils.findRequiredViewAsType(source, R.id.pushSwitch, "field 'mPushSwitcher'", SwitchButton.class);

        // DebouncingOnClickListener drops a second tap that arrives too soon after the first, so a
        // quick double tap does not start a screen twice.
        View view = Utils.findRequiredView(source, R.id.tv_p_manager, "method 'onViewClicked'");
        viewPManager = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_modify_login_pwd, "method 'onViewClicked'");
        viewModifyLoginPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_change_leader_pw, "method 'onViewClicked'");
        viewChangeLeaderPw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_lost_leader_pw, "method 'onViewClicked'");
        viewLostLeaderPw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
        viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }


    /**
     * Call only once, after the views are no longer used; afterwards the activity's fields are
     * null.
     */
    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // this.target is cleared on the first call, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llLeader = null;
        target.llPManager = null;
        target.mPushSwitcher = null;

        // Removing listeners stops the views from holding on to the activity after unbind.
        viewPManager.setOnClickListener(null);
        viewPManager = null;
        viewModifyLoginPwd.setOnClickListener(null);
        viewModifyLoginPwd = null;
        viewChangeLeaderPw.setOnClickListener(null);
        viewChangeLeaderPw = null;
        viewLostLeaderPw.setOnClickListener(null);
        viewLostLeaderPw = null;
        viewLogout.setOnClickListener(null);
        viewLogout = null;
    }
}
