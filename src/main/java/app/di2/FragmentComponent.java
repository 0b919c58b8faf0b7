/*
 * Declares the fragment-scoped injection contract that DaggerFragmentComponent implements. It is
 * built from FragmentModule plus an ApplicationComponent and exposes one named inject method per
 * fragment type. The default inject overloads let fragments call a single name: Java picks the
 * overload from the argument's compile-time type and forwards to the matching named method. A
 * fragment must therefore be passed as its concrete class, since a reference typed as a common
 * supertype matches no overload.
 */
package app.di2;

import com.seldelin.psbc.di.module.FragmentModule;
import com.seldelin.psbc.di.scope.PerFragment;
import com.seldelin.psbc.mvp.ui.fragment.ClassificationFragment;
import com.seldelin.psbc.mvp.ui.fragment.EquityListFragment;
import com.seldelin.psbc.mvp.ui.fragment.FragmentMyManager;
import com.seldelin.psbc.mvp.ui.fragment.HomeComplexFragment;
import com.seldelin.psbc.mvp.ui.fragment.HomeFragment;
import com.seldelin.psbc.mvp.ui.fragment.HomeFragmentScollerV1;
import com.seldelin.psbc.mvp.ui.fragment.HomeFragmentScroller;
import com.seldelin.psbc.mvp.ui.fragment.HomeFragmentScrollerPager;
import com.seldelin.psbc.mvp.ui.fragment.HomeFragmentTabScroller;
import com.seldelin.psbc.mvp.ui.fragment.MyCouponFragment;
import com.seldelin.psbc.mvp.ui.fragment.MyFragment;
import com.seldelin.psbc.mvp.ui.fragment.MyFragmentOld;
import com.seldelin.psbc.mvp.ui.fragment.MyLynxFragment;
import com.seldelin.psbc.mvp.ui.fragment.PayMethodChildFragment;
import com.seldelin.psbc.mvp.ui.fragment.RecordFragment;
import com.seldelin.psbc.mvp.ui.fragment.RedPackageFragment;
import com.seldelin.psbc.mvp.ui.fragment.SearchListFragment;
import com.seldelin.psbc.mvp.ui.pay.newpay.NewConfirmPayFragment;
import com.seldelin.psbc.mvp.ui.pay.newpay.SelectNewConfirmPayFragment;
import com.seldelin.psbc.mvp.ui.pay.newpay.multi.NewConfirmPayFragmentV1;
import com.seldelin.psbc.mvp.ui.pay.newpay.multi.SelectNewConfirmPayFragmentV1;
import com.seldelin.psbc.mvp.ui.pay.normalpay.ConfirmPayFragment;
import com.seldelin.psbc.mvp.ui.pay.saaspay.ConfirmSaasPayFragment;
import com.seldelin.psbc.mvp.ui.store.StoreListFrament;
import com.seldelin.psbc.mvp.ui.universal.fragment.TestChildListFragment;
import com.seldelin.psbc.mvp.ui.user.vip.fg.BelcomeVipFragment;
import com.seldelin.psbc.mvp.ui.user.vip.fg.VipCenterFragment;
import com.seldelin.psbc.widget.BrandWallRecyclerViewFragment;

import dagger.Component;

/**
 * PerFragment scopes this component. Listing ApplicationComponent under dependencies means this
 * component sees only that interface's provision methods, such as apiService(), rather than
 * inheriting its bindings, so the builder must be given a parent instance.
 */
@PerFragment
@Component(
    modules = FragmentModule.class,
    dependencies = ApplicationComponent.class
)
public interface FragmentComponent {
    /**
     * Twenty-eight named methods follow, one per fragment type. DaggerFragmentComponent implements
     * each by forwarding to a private helper that sets presenter fields, building new presenters
     * on every call.
     */
    void injectStoreListFrament(StoreListFrament frament);

    void injectHomeFragmentScollerV1(HomeFragmentScollerV1 homeFragmentScroller);
    void injectMyLynxFragment(MyLynxFragment fragment);
    void injectClassificationFragment(ClassificationFragment fragment);
    void injectConfirmPayFragment(ConfirmPayFragment fragment);
    void injectBelcomeVipFragment(BelcomeVipFragment fragment);
    void injectConfirmSaasPayFragment(ConfirmSaasPayFragment fragment);
    void injectEquityListFragment(EquityListFragment fragment);
    void injectMyFragmentOld(MyFragmentOld fragment);
    void injectRedPackageFragment(RedPackageFragment fragment);
    void injectHomeComplexFragment(HomeComplexFragment fragment);
    void injectMyCouponFragment(MyCouponFragment fragment);
    void injectHomeFragmentScrollerPager(HomeFragmentScrollerPager fragment);
    void injectSearchListFragment(SearchListFragment fragment);
    void injectSelectNewConfirmPayFragment(SelectNewConfirmPayFragment fragment);
    void injectHomeFragmentTabScroller(HomeFragmentTabScroller fragment);
    void injectVipCenterFragment(VipCenterFragment fragment);
    void injectMyFragment(MyFragment fragment);
    void injectPayMethodChildFragment(PayMethodChildFragment fragment);
    void injectNewConfirmPayFragment(NewConfirmPayFragment fragment);
    void injectHomeFragmentScroller(HomeFragmentScroller fragment);
    void injectSelectNewConfirmPayFragmentV1(SelectNewConfirmPayFragmentV1 fragment);
    void injectNewConfirmPayFragmentV1(NewConfirmPayFragmentV1 fragment);
    void injectRecordFragment(RecordFragment fragment);
    /**
     * TestChildListFragment and BrandWallRecyclerViewFragment are reached only through their named
     * methods; no inject overload below accepts either type.
     */
    void injectTestChildListFragment(TestChildListFragment fragment);
    void injectFragmentMyManager(FragmentMyManager fragment);
    void injectBrandWallRecyclerViewFragment(BrandWallRecyclerViewFragment fragment);
    /**
     * HomeFragment is one of three fragments that receive two presenters; BelcomeVipFragment and
     * VipCenterFragment are the others.
     */
    void injectHomeFragment(HomeFragment fragment);

    // Fragments call fragmentComponent.inject(this); each overload hands off to the method above.
    default void inject(BelcomeVipFragment f) { injectBelcomeVipFragment(f); }
    /**
     * The overloads add no logic, so changing what a fragment receives means changing the named
     * method's implementation, not these defaults. A new fragment type needs a named method and,
     * for callers that use inject(), an overload here as well.
     */
    default void inject(ClassificationFragment f) { injectClassificationFragment(f); }
    default void inject(ConfirmPayFragment f) { injectConfirmPayFragment(f); }
    default void inject(ConfirmSaasPayFragment f) { injectConfirmSaasPayFragment(f); }
    default void inject(EquityListFragment f) { injectEquityListFragment(f); }
    default void inject(FragmentMyManager f) { injectFragmentMyManager(f); }
    default void inject(HomeComplexFragment f) { injectHomeComplexFragment(f); }
    default void inject(HomeFragment f) { injectHomeFragment(f); }
    default void inject(HomeFragmentScollerV1 f) { injectHomeFragmentScollerV1(f); }
    default void inject(HomeFragmentScroller f) { injectHomeFragmentScroller(f); }
    default void inject(HomeFragmentScrollerPager f) { injectHomeFragmentScrollerPager(f); }
    default void inject(HomeFragmentTabScroller f) { injectHomeFragmentTabScroller(f); }
    default void inject(MyCouponFragment f) { injectMyCouponFragment(f); }
    default void inject(MyFragment f) { injectMyFragment(f); }
    default void inject(MyFragmentOld f) { injectMyFragmentOld(f); }
    default void inject(MyLynxFragment f) { injectMyLynxFragment(f); }
    default void inject(NewConfirmPayFragment f) { injectNewConfirmPayFragment(f); }
    default void inject(NewConfirmPayFragmentV1 f) { injectNewConfirmPayFragmentV1(f); }
    default void inject(PayMethodChildFragment f) { injectPayMethodChildFragment(f); }
    default void inject(RecordFragment f) { injectRecordFragment(f); }
    default void inject(RedPackageFragment f) { injectRedPackageFragment(f); }
    default void inject(SearchListFragment f) { injectSearchListFragment(f); }
    default void inject(SelectNewConfirmPayFragment f) { injectSelectNewConfirmPayFragment(f); }
    default void inject(SelectNewConfirmPayFragmentV1 f) { injectSelectNewConfirmPayFragmentV1(f); }
    /**
     * Forwards to injectStoreListFrament, whose implementation sets a StoreListPresenter over a
     * new StoreFilterRepository.
     */
    default void inject(StoreListFrament f) { injectStoreListFrament(f); }
    /**
     * VipCenterFragment receives two presenters, section first and then decoration, each newly
     * built per call.
     */
    default void inject(VipCenterFragment f) { injectVipCenterFragment(f); }
}
