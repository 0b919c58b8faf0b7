/*
 * Fills a BelcomeVipFragment's two presenter fields from the lazy providers it is given at
 * construction. injectMembers resolves the decoration presenter first and then the section
 * presenter. It passes each result to a public static setter that writes the field directly.
 * Either setter can also be called on its own to set just one field.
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
public final class BelcomeVipFragmentMembersInjector implements MembersInjector<BelcomeVipFragment> {
  @Override
  public void injectMembers(BelcomeVipFragment instance) {
    // A dagger Lazy computes its value on the first get and returns that same value afterwards, so
    // every fragment injected through one injector receives the same presenter instances.
    injectDecorationPresenter(instance, lazyDecorationPresenter.get());
      injectSectionPresenter(instance, lazySectionPresenter.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.user.vip.fg.BelcomeVipFragment.decorationPresenter")
  public static void injectDecorationPresenter(BelcomeVipFragment instance,
      DecorationVipPresenter decorationVipPresenter) {
    instance.decorationPresenter = decorationVipPresenter;
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.user.vip.fg.BelcomeVipFragment.sectionPresenter")
  public static void injectSectionPresenter(BelcomeVipFragment instance,
      VipSectionPresenter sectionPresenter) {
    instance.sectionPresenter = sectionPresenter;
  }

  /**
   * Only the providers are stored here; no presenter is created until injectMembers calls get.
   */
  BelcomeVipFragmentMembersInjector(
      Lazy<DecorationVipPresenter> lazyDecorationPresenter,
      Lazy<VipSectionPresenter> lazySectionPresenter
  )
  { this.lazyDecorationPresenter = lazyDecorationPresenter; this.lazySectionPresenter = lazySectionPresenter; }
  
  private final Lazy<DecorationVipPresenter> lazyDecorationPresenter;
  private final Lazy<VipSectionPresenter> lazySectionPresenter;


}
