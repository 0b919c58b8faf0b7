/*
 * Each inject method builds a fresh ActivityComponent from the App's application component and an
 * ActivityModule for that activity, then injects the activity's fields. The activity's application
 * must be App, or the cast throws ClassCastException. A new component is built on every call, so
 * no component is shared between calls.
 */
package com.seldelin.psbc.mvp.ui.activity.setting;

import android.app.Activity;

import com.seldelin.psbc.App;
import com.seldelin.psbc.di.component.ActivityComponent;
import com.seldelin.psbc.di.component.DaggerActivityComponent;
import com.seldelin.psbc.di.module.ActivityModule;

/**
 * Injects the pay-password screens of this package through the older activity component, built as their
 * BaseActivity builds it.
 */
final class ActivityInjector {

    static void injectModifyPayPwdActivity(ModifyPayPwdActivity activity) {
        component(activity).inject(activity);
    }

    static void injectResetPayPwdActivity(ResetPayPwdActivity activity) {
        component(activity).inject(activity);
    }

    private static ActivityComponent component(Activity activity) {
        return DaggerActivityComponent.builder()
                .applicationComponent(((App) activity.getApplication()).getApplicationComponent())
                .activityModule(new ActivityModule(activity))
                .build();
    }
}
