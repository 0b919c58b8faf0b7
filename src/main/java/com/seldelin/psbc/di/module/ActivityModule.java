/*
 * Dagger module that hands out the one Activity given to its constructor, both as an Activity and
 * as a Context qualified by @ForActivity, each provided once per activity scope.
 */
package com.seldelin.psbc.di.module;

import android.app.Activity;
import android.content.Context;

import com.seldelin.psbc.di.scope.ForActivity;
import com.seldelin.psbc.di.scope.PerActivity;

import dagger.Provides;

@dagger.Module
public class ActivityModule {
    private Activity mActivity;

    public ActivityModule(Activity activity) {
        mActivity = activity;
    }

    @ForActivity
    @Provides
    @PerActivity
    public Context provideActivityContext() {
        return mActivity;
    }

    @Provides
    @PerActivity
    public Activity provideActivity() {
        return mActivity;
    }
}
