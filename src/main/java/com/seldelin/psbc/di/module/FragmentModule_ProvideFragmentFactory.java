/*
 * Supplies the Fragment passed to FragmentModule's constructor through provideFragment(), throwing
 * a NullPointerException if that stored fragment is null.
 */
package com.seldelin.psbc.di.module;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.seldelin.psbc.di.scope.PerFragment")
public final class FragmentModule_ProvideFragmentFactory implements Factory<Fragment> {
  private final FragmentModule module;

  public FragmentModule_ProvideFragmentFactory(FragmentModule module) {
    this.module = module;
  }

  public static FragmentModule_ProvideFragmentFactory create(FragmentModule module) {
    return new FragmentModule_ProvideFragmentFactory(module);
  }

  public static Fragment provideFragment(FragmentModule instance) {
    // Returns the same stored fragment on every call, so repeated get() calls yield one instance
    // even without scope caching.
    return Preconditions.checkNotNullFromProvides(instance.provideFragment());
  }

  @Override
  public Fragment get() {
    return provideFragment(module);
  }
}
