/*
 * Supplies the ForActivity-qualified Context for fragment bindings by calling
 * FragmentModule.provideActivityContext(), which returns the fragment's host activity. A null
 * result is rejected with a NullPointerException.
 */
package com.seldelin.psbc.di.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("com.seldelin.psbc.di.scope.ForActivity")
@ScopeMetadata("com.seldelin.psbc.di.scope.PerFragment")
public final class FragmentModule_ProvideActivityContextFactory implements Factory<Context> {
  private final FragmentModule module;

  public FragmentModule_ProvideActivityContextFactory(FragmentModule module) {
    this.module = module;
  }

  public static FragmentModule_ProvideActivityContextFactory create(FragmentModule module) {
    return new FragmentModule_ProvideActivityContextFactory(module);
  }

  public static Context provideActivityContext(FragmentModule instance) {
    // Throws when the fragment is not attached, since getActivity() is then null, so resolve this
    // binding only after attachment.
    return Preconditions.checkNotNullFromProvides(instance.provideActivityContext());
  }

  @Override
  public Context get() {
    return provideActivityContext(module);
  }
}
