/*
 * Built around one Fragment, it provides the fragment itself plus the fragment's host activity,
 * both as an Activity and as a ForActivity-qualified Context. All three bindings are marked
 * PerFragment.
 */
package com.seldelin.psbc.di.module;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.seldelin.psbc.di.scope.ForActivity;
import com.seldelin.psbc.di.scope.PerFragment;

import dagger.Provides;

@dagger.Module
public class FragmentModule {
    private Fragment mFragment;

    public FragmentModule(Fragment fragment) {
        mFragment = fragment;
    }

    @ForActivity
    @Provides
    @PerFragment
    public Context provideActivityContext() {
        // getActivity() returns null while the fragment is detached, and the matching factory's
        // null check then throws.
        return mFragment.getActivity();
    }

    @Provides
    @PerFragment
    public Activity provideActivity() {
        return mFragment.getActivity();
    }

    @Provides
    @PerFragment
    public Fragment provideFragment() {
        return mFragment;
    }
}
