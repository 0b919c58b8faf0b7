/*
 * Dagger factory for UnbindBankInfoPresenter; because the constructor takes no arguments, get
 * simply builds a new presenter on every call.
 */
package com.seldelin.psbc.mvp.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class UnbindBankInfoPresenter_Factory implements Factory<UnbindBankInfoPresenter> {
  @Override
  public UnbindBankInfoPresenter get() {
    return newInstance();
  }

  public static UnbindBankInfoPresenter newInstance() {
    return new UnbindBankInfoPresenter();
  }

  /**
   * Initialization-on-demand holder: the JVM creates INSTANCE only when this class is first
   * accessed, which yields one factory without explicit locking.
   */
  private static final class InstanceHolder {
    private static final UnbindBankInfoPresenter_Factory INSTANCE = new UnbindBankInfoPresenter_Factory();
  }
}
