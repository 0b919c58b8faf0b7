/*
 * Fills VipCenterFragment's two presenter fields from the lazy providers held since construction.
 * injectMembers resolves the decoration presenter, then the section presenter, and hands each to a
 * static setter that assigns the field.
 */
package com.seldelin.psbc.mvp.ui.user.vip.fg;

import com.seldelin.psbc.mvp.presenter.DecorationVipPresenter;
import com.seldelin.psbc.mvp.presenter.VipSectionPresenter;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class VipCenterFragmentMembersInjector implements MembersInjector<VipCenterFragment> {
  @Override
  public void injectMembers(VipCenterFragment instance) {
    // A dagger Lazy computes its value once and returns it on every later get, so repeated
    // injection through this injector reuses the same presenters.
    injectDecorationPresenter(instance, lazyDecorationPresenter.get());
      injectSectionPresenter(instance, lazySectionPresenter.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.user.vip.fg.VipCenterFragment.decorationVipPresenter")
  public static void injectDecorationPresenter(VipCenterFragment instance,
      DecorationVipPresenter decorationVipPresenter) {
    instance.decorationVipPresenter = decorationVipPresenter;
  }

  /**
   * Despite its name, this setter writes mPresenter, which is the value the fragment's
   * createPresenter returns.
   */
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.user.vip.fg.VipCenterFragment.mPresenter")
  public static void injectSectionPresenter(VipCenterFragment instance,
      VipSectionPresenter sectionPresenter) {
    instance.mPresenter = sectionPresenter;
  }

  VipCenterFragmentMembersInjector(
      Lazy<DecorationVipPresenter> lazyDecorationPresenter,
      Lazy<VipSectionPresenter> lazySectionPresenter
  )
  { this.lazyDecorationPresenter = lazyDecorationPresenter; this.lazySectionPresenter = lazySectionPresenter; }
  
  private final Lazy<DecorationVipPresenter> lazyDecorationPresenter;
  private final Lazy<VipSectionPresenter> lazySectionPresenter;


}
