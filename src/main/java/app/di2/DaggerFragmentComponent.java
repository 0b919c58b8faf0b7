/*
 * Builds the fragment-level object graph. A Builder collects a FragmentModule and an
 * ApplicationComponent, and build() returns a FragmentComponentImpl that sets presenter fields on
 * each fragment passed to its inject methods. Each public inject method forwards to a private
 * injectXMembers helper, which calls a presenter factory method; that factory calls a repository
 * factory, which wraps the apiService() value read from the ApplicationComponent. Nothing on that
 * path is cached, so every inject call constructs new presenter and repository objects. The only
 * per-component state is the component reference and two activity providers, memoized through
 * DoubleCheck when the component is constructed.
 */
package app.di2;

import android.app.Activity;
import android.content.Context;

import com.seldelin.psbc.di.module.FragmentModule;
import com.seldelin.psbc.di.module.FragmentModule_ProvideActivityContextFactory;
import com.seldelin.psbc.di.module.FragmentModule_ProvideActivityFactory;
import com.seldelin.psbc.mvp.presenter.BrandListInfoPresenter;
import com.seldelin.psbc.mvp.presenter.ClassifyPresenter;
import com.seldelin.psbc.mvp.presenter.CouponPresenter;
import com.seldelin.psbc.mvp.presenter.DecorationPresenter;
import com.seldelin.psbc.mvp.presenter.DecorationVipPresenter;
import com.seldelin.psbc.mvp.presenter.EquityListPresenter;
import com.seldelin.psbc.mvp.presenter.HomePresenter;
import com.seldelin.psbc.mvp.presenter.HomePresenterV1;
import com.seldelin.psbc.mvp.presenter.ImitatePresenter;
import com.seldelin.psbc.mvp.presenter.NewPayPresenter;
import com.seldelin.psbc.mvp.presenter.RechargePresenter;
import com.seldelin.psbc.mvp.presenter.RecordPresenter;
import com.seldelin.psbc.mvp.presenter.RedBagPresenter;
import com.seldelin.psbc.mvp.presenter.SearchListPresenter;
import com.seldelin.psbc.mvp.presenter.StoreListPresenter;
import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;
import com.seldelin.psbc.mvp.presenter.VipSectionPresenter;
import com.seldelin.psbc.mvp.ui.fragment.ClassificationFragment;
import com.seldelin.psbc.mvp.ui.fragment.ClassificationFragment_MembersInjector;
import com.seldelin.psbc.mvp.ui.fragment.EquityListFragment;
import com.seldelin.psbc.mvp.ui.fragment.EquityListFragment_MembersInjector;
import com.seldelin.psbc.mvp.ui.fragment.FragmentMyManager;
import com.seldelin.psbc.mvp.ui.fragment.FragmentMyManager_MembersInjector;
import com.seldelin.psbc.mvp.ui.fragment.HomeComplexFragment;
import com.seldelin.psbc.mvp.ui.fragment.HomeComplexFragment_MembersInjector;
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
import com.seldelin.psbc.mvp.ui.fragment.HomeFragmentScrollerPager_MembersInjector;
import com.seldelin.psbc.mvp.ui.fragment.HomeFragmentScroller_MembersInjector;
import com.seldelin.psbc.mvp.ui.fragment.MyFragmentOld_MembersInjector;
import com.seldelin.psbc.mvp.ui.fragment.PayMethodChildFragment_MembersInjector;
import com.seldelin.psbc.mvp.ui.fragment.RecordFragment_MembersInjector;
import com.seldelin.psbc.mvp.ui.fragment.RedPackageFragment_MembersInjector;
import com.seldelin.psbc.mvp.ui.fragment.SearchListFragment_MembersInjector;
import com.seldelin.psbc.mvp.ui.fragment.HomeFragmentTabScroller_MembersInjector;
import com.seldelin.psbc.mvp.ui.fragment.HomeFragment_MembersInjector;
import com.seldelin.psbc.mvp.ui.fragment.MyCouponFragment_MembersInjector;
import com.seldelin.psbc.mvp.ui.fragment.MyFragment_MembersInjector;
import com.seldelin.psbc.mvp.ui.fragment.HomeFragmentScollerV1_MembersInjector;
import com.seldelin.psbc.mvp.ui.pay.newpay.NewConfirmPayFragment;
import com.seldelin.psbc.mvp.ui.pay.newpay.SelectNewConfirmPayFragment;
import com.seldelin.psbc.mvp.ui.pay.newpay.multi.NewConfirmPayFragmentV1;
import com.seldelin.psbc.mvp.ui.pay.newpay.multi.SelectNewConfirmPayFragmentV1;
import com.seldelin.psbc.mvp.ui.pay.normalpay.ConfirmPayFragment;
import com.seldelin.psbc.mvp.ui.pay.saaspay.ConfirmSaasPayFragment;
import com.seldelin.psbc.mvp.ui.store.StoreListFrament;
import com.seldelin.psbc.mvp.ui.store.StoreListFrament_MembersInjector;
import com.seldelin.psbc.mvp.ui.universal.fragment.TestChildListFragment;
import com.seldelin.psbc.mvp.ui.user.vip.fg.BelcomeVipFragment;
import com.seldelin.psbc.mvp.ui.user.vip.fg.VipCenterFragment;
import com.seldelin.psbc.widget.BrandWallRecyclerViewFragment;

import api.AccountInfoApi;
import api.BillApi;
import api.BrandApi;
import api.ClassifyApi;
import api.CouponApi;
import api.DecorateApi;
import api.EquityApi;
import api.HomeApi;
import api.HomeDataRepository;
import api.PaymentApi;
import api.RechargeApi;
import api.RedBagApi;
import api.SearchApi;
import api.StoreFilterRepository;
import api.VipDecorateApi;
import api.VipPayApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerFragmentComponent {
  /**
   * The private constructor leaves builder() as the only way in; this outer class holds no
   * instance state.
   */
  private DaggerFragmentComponent() {
  }

  /**
   * Returns a fresh, empty Builder on each call; both setModule and setDependencies must be called
   * before build() succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Required; stays null until setModule is called, and build() refuses to proceed while it is
     * null.
     */
    private FragmentModule module;

    /**
     * Required parent component; every repository built later gets its apiService() value from
     * here.
     */
    private ApplicationComponent dependencies;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException on a null module at once; calling this twice keeps
     * only the later module.
     */
    public Builder setModule(FragmentModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Same rule as setModule: null is rejected immediately, and a repeated call replaces the
     * earlier value.
     */
    public Builder setDependencies(ApplicationComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    /**
     * Both requirements are checked before anything is constructed; checkBuilderRequirement throws
     * IllegalStateException naming the missing class. So a builder with only setModule called
     * fails here rather than inside a later inject call. Each build() makes a separate component
     * with its own activity providers.
     */
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(this.module, FragmentModule.class);
      Preconditions.checkBuilderRequirement(this.dependencies, ApplicationComponent.class);
      return new FragmentComponentImpl(module, dependencies);
    }
  }

  /**
   * Object returned by build(); it keeps the ApplicationComponent for the repository factories and
   * holds the two memoized activity providers.
   */
  private static final class FragmentComponentImpl implements FragmentComponent {
    private final FragmentComponentImpl componentImpl = this;

    /**
     * Read on every repository construction rather than once, so each repository receives whatever
     * apiService() returns at that moment.
     */
    private final ApplicationComponent dependencies;

    /**
     * Assigned in initialize() to a DoubleCheck wrapper, so the module's activity-context factory
     * runs at most once for this component.
     */
    private Provider<Context> activityContextProvider;

    private Provider<Activity> activityProvider;

    /**
     * Stores the dependencies before initialize() runs, because the repository factories read this
     * field; initialize() itself uses only the module.
     */
    private FragmentComponentImpl(FragmentModule module, ApplicationComponent dependencies) {
      this.dependencies = dependencies;
      initialize(module, dependencies);
    }

    /**
     * Wraps apiService() in a new RedBagApi. checkNotNullFromComponent throws NullPointerException
     * if the parent returns null, so a misconfigured ApplicationComponent surfaces at the first
     * inject that needs a repository. Every repository factory below follows this same pattern.
     */
    private RedBagApi redBagRepository() {
      return new RedBagApi(Preconditions.checkNotNullFromComponent(dependencies.apiService()));
    }

    /**
     * Builds a new presenter over a new repository on each call; RedPackageFragment is its only
     * consumer in this class.
     */
    private RedBagPresenter redBagPresenter() {
      return new RedBagPresenter(redBagRepository());
    }

    private BrandApi brandListInfoRepository() {
      return new BrandApi(Preconditions.checkNotNullFromComponent(dependencies.apiService()));
    }

    private SearchApi searchListRepository() {
      return new SearchApi(Preconditions.checkNotNullFromComponent(dependencies.apiService()));
    }

    /**
     * Called only when injecting BrandWallRecyclerViewFragment.
     */
    private BrandListInfoPresenter brandListInfoPresenter() {
      return new BrandListInfoPresenter(brandListInfoRepository());
    }

    /**
     * Called only when injecting SearchListFragment.
     */
    private SearchListPresenter searchListPresenter() {
      return new SearchListPresenter(searchListRepository());
    }

    private ClassifyApi classifyRepository() {
      return new ClassifyApi(Preconditions.checkNotNullFromComponent(dependencies.apiService()));
    }

    /**
     * StoreFilterRepository takes the same apiService() value as the Api classes, so
     * StoreListPresenter depends on the same parent binding.
     */
    private StoreFilterRepository storeListRepository() {
      return new StoreFilterRepository(Preconditions.checkNotNullFromComponent(dependencies.apiService()));
    }

    /**
     * Called only when injecting ClassificationFragment.
     */
    private ClassifyPresenter classifyPresenter() {
      return new ClassifyPresenter(classifyRepository());
    }

    /**
     * Called only when injecting StoreListFrament.
     */
    private StoreListPresenter storeListPresenter() {
      return new StoreListPresenter(storeListRepository());
    }

    private CouponApi couponRepository() {
      return new CouponApi(Preconditions.checkNotNullFromComponent(dependencies.apiService()));
    }

    private AccountInfoApi userInfoRepository() {
      return new AccountInfoApi(Preconditions.checkNotNullFromComponent(dependencies.apiService()));
    }

    /**
     * Called only when injecting MyCouponFragment.
     */
    private CouponPresenter couponPresenter() {
      return new CouponPresenter(couponRepository());
    }

    /**
     * Called by three injectors: HomeFragment, MyFragment and MyFragmentOld. Each receives its own
     * UserInfoPresenter and its own AccountInfoApi.
     */
    private UserInfoPresenter userInfoPresenter() {
      return new UserInfoPresenter(userInfoRepository());
    }

    private DecorateApi decorationRepository() {
      return new DecorateApi(Preconditions.checkNotNullFromComponent(dependencies.apiService()));
    }

    private VipPayApi vipSectionRepository() {
      return new VipPayApi(Preconditions.checkNotNullFromComponent(dependencies.apiService()));
    }

    private VipDecorateApi decorationVipRepository() {
      return new VipDecorateApi(Preconditions.checkNotNullFromComponent(dependencies.apiService()));
    }

    /**
     * Both BelcomeVipFragment and VipCenterFragment take this presenter type. Each injection
     * builds a separate instance, so the two fragments never hold the same object.
     */
    private VipSectionPresenter vipSectionPresenter() {
      return new VipSectionPresenter(vipSectionRepository());
    }

    /**
     * Used only for FragmentMyManager; it is backed by DecorateApi, whereas the VIP fragments get
     * decorationVipPresenter over VipDecorateApi.
     */
    private DecorationPresenter decorationPresenter() {
      return new DecorationPresenter(decorationRepository());
    }

    private DecorationVipPresenter decorationVipPresenter() {
      return new DecorationVipPresenter(decorationVipRepository());
    }

    private EquityApi equityListRepository() {
      return new EquityApi(Preconditions.checkNotNullFromComponent(dependencies.apiService()));
    }

    /**
     * Called only when injecting EquityListFragment.
     */
    private EquityListPresenter equityListPresenter() {
      return new EquityListPresenter(equityListRepository());
    }

    /**
     * Two home repositories exist. HomeDataRepository feeds HomePresenter, and HomeApi feeds
     * HomePresenterV1.
     */
    private HomeDataRepository homeRepository() {
      return new HomeDataRepository(Preconditions.checkNotNullFromComponent(dependencies.apiService()));
    }

    private HomeApi homeRepositoryV1() {
      return new HomeApi(Preconditions.checkNotNullFromComponent(dependencies.apiService()));
    }

    /**
     * Called by five injectors: HomeComplexFragment, HomeFragment, HomeFragmentScroller,
     * HomeFragmentScrollerPager and HomeFragmentTabScroller.
     */
    private HomePresenter homePresenter() {
      return new HomePresenter(homeRepository());
    }

    /**
     * Called only by the HomeFragmentScollerV1 injector, which is the only home fragment backed by
     * HomeApi.
     */
    private HomePresenterV1 homePresenterV1() {
      return new HomePresenterV1(homeRepositoryV1());
    }

    /**
     * DoubleCheck.provider wraps each module factory so that the first get() calls the
     * FragmentModule method and later calls return that same object. Only the wrapping happens
     * here; the module methods do not run until a get().
     */
    private void initialize(final FragmentModule module, final ApplicationComponent dependencies) {
      this.activityContextProvider = DoubleCheck.provider(FragmentModule_ProvideActivityContextFactory.create(module));
      this.activityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(module));
    }

    /**
     * Sets two presenters in order, section first and then decoration, each from a fresh factory
     * call, so the fragment also gets two new repositories. Like every injectXMembers helper, it
     * returns the same instance it was given.
     */
    private BelcomeVipFragment injectBelcomeVipFragmentMembers(BelcomeVipFragment instance) {
      com.seldelin.psbc.mvp.ui.user.vip.fg.BelcomeVipFragmentMembersInjector.injectSectionPresenter(instance, vipSectionPresenter());
      com.seldelin.psbc.mvp.ui.user.vip.fg.BelcomeVipFragmentMembersInjector.injectDecorationPresenter(instance, decorationVipPresenter());
      return instance;
    }

    private BrandWallRecyclerViewFragment injectBrandWallRecyclerViewFragmentMembers(
        BrandWallRecyclerViewFragment instance) {
      com.seldelin.psbc.widget.BrandWallFragmentMembersInjector.injectBrandListInfoPresenter(instance, brandListInfoPresenter());
      return instance;
    }

    private ClassificationFragment injectClassificationFragmentMembers(
        ClassificationFragment instance) {
      ClassificationFragment_MembersInjector.injectClassifyPresenter(instance, classifyPresenter());
      return instance;
    }

    /**
     * ConfirmPayFragment, ConfirmSaasPayFragment, NewConfirmPayFragment, NewConfirmPayFragmentV1
     * and PayMethodChildFragment all receive a RechargePresenter. Only the two SelectNewConfirmPay
     * fragments get a NewPayPresenter.
     */
    private ConfirmPayFragment injectConfirmPayFragmentMembers(ConfirmPayFragment instance) {
      com.seldelin.psbc.mvp.ui.pay.normalpay.ConfirmPayFragmentInjector.injectRechargePresenter(instance, rechargePresenter());
      return instance;
    }

    private ConfirmSaasPayFragment injectConfirmSaasPayFragmentMembers(
        ConfirmSaasPayFragment instance) {
      com.seldelin.psbc.mvp.ui.pay.saaspay.ConfirmSaasPayFragmentInjector.injectRechargePresenter(instance, rechargePresenter());
      return instance;
    }

    private EquityListFragment injectEquityListFragmentMembers(EquityListFragment instance) {
      EquityListFragment_MembersInjector.injectPresenter(instance, equityListPresenter());
      return instance;
    }

    private FragmentMyManager injectFragmentMyManagerMembers(FragmentMyManager instance) {
      FragmentMyManager_MembersInjector.injectDecorationPresenter(instance, decorationPresenter());
      return instance;
    }

    private HomeComplexFragment injectHomeComplexFragmentMembers(HomeComplexFragment instance) {
      HomeComplexFragment_MembersInjector.injectHomePresenter(instance, homePresenter());
      return instance;
    }

    /**
     * Worked trace for injectHomeFragment(f): there are two apiService() reads and four
     * constructions. HomeDataRepository is built, then HomePresenter; then AccountInfoApi, then
     * UserInfoPresenter. The home presenter is set before the user-info presenter.
     */
    private HomeFragment injectHomeFragmentMembers(HomeFragment instance) {
      HomeFragment_MembersInjector.injectHomePresenter(instance, homePresenter());
      HomeFragment_MembersInjector.injectUserInfoPresenter(instance, userInfoPresenter());
      return instance;
    }

    private HomeFragmentScollerV1 injectHomeFragmentScollerV1Members(
        HomeFragmentScollerV1 instance) {
      // Uses homePresenterV1, backed by HomeApi rather than the HomeDataRepository used by the
      // other home fragments.
      HomeFragmentScollerV1_MembersInjector.injectHomePresenter(instance, homePresenterV1());
      return instance;
    }

    private HomeFragmentScroller injectHomeFragmentScrollerMembers(HomeFragmentScroller instance) {
      HomeFragmentScroller_MembersInjector.injectHomePresenter(instance, homePresenter());
      return instance;
    }

    private HomeFragmentScrollerPager injectHomeFragmentScrollerPagerMembers(
        HomeFragmentScrollerPager instance) {
      HomeFragmentScrollerPager_MembersInjector.injectHomePresenter(instance, homePresenter());
      return instance;
    }

    private HomeFragmentTabScroller injectHomeFragmentTabScrollerMembers(
        HomeFragmentTabScroller instance) {
      HomeFragmentTabScroller_MembersInjector.injectHomePresenter(instance, homePresenter());
      return instance;
    }

    private MyCouponFragment injectMyCouponFragmentMembers(MyCouponFragment instance) {
      MyCouponFragment_MembersInjector.injectPresenter(instance, couponPresenter());
      return instance;
    }

    private MyFragment injectMyFragmentMembers(MyFragment instance) {
      MyFragment_MembersInjector.injectUserInfoPresenter(instance, userInfoPresenter());
      return instance;
    }

    private MyFragmentOld injectMyFragmentOldMembers(MyFragmentOld instance) {
      MyFragmentOld_MembersInjector.injectUserInfoPresenter(instance, userInfoPresenter());
      return instance;
    }

    private NewConfirmPayFragment injectNewConfirmPayFragmentMembers(NewConfirmPayFragment instance) {
      com.seldelin.psbc.mvp.ui.pay.newpay.NewConfirmPayFragmentMembersInjector.injectPresenter(instance, rechargePresenter());
      return instance;
    }

    /**
     * Goes through the injector class in the multi package rather than the newpay one, although
     * both pass a RechargePresenter.
     */
    private NewConfirmPayFragmentV1 injectNewConfirmPayFragmentV1Members(
        NewConfirmPayFragmentV1 instance) {
      com.seldelin.psbc.mvp.ui.pay.newpay.multi.NewConfirmPayFragmentMembersInjector.injectPresenter(instance, rechargePresenter());
      return instance;
    }

    private PayMethodChildFragment injectPayMethodChildFragmentMembers(
        PayMethodChildFragment instance) {
      PayMethodChildFragment_MembersInjector.injectRechargePresenter(instance, rechargePresenter());
      return instance;
    }

    /**
     * RecordPresenter is built over BillApi, which comes from recordRepository().
     */
    private RecordFragment injectRecordFragmentMembers(RecordFragment instance) {
      RecordFragment_MembersInjector.injectPresenter(instance, recordPresenter());
      return instance;
    }

    private RedPackageFragment injectRedPackageFragmentMembers(RedPackageFragment instance) {
      RedPackageFragment_MembersInjector.injectRedBagPresenter(instance, redBagPresenter());
      return instance;
    }

    private SearchListFragment injectSearchListFragmentMembers(SearchListFragment instance) {
      SearchListFragment_MembersInjector.injectPresenter(instance, searchListPresenter());
      return instance;
    }

    /**
     * NewPayPresenter is built over PaymentApi; the V1 variant below uses the same presenter
     * through the multi-package injector.
     */
    private SelectNewConfirmPayFragment injectSelectNewConfirmPayFragmentMembers(
        SelectNewConfirmPayFragment instance) {
      com.seldelin.psbc.mvp.ui.pay.newpay.SelectNewConfirmPayFragmentMembersInjector.injectNewPayPresenter(instance, newPayPresenter());
      return instance;
    }

    private SelectNewConfirmPayFragmentV1 injectSelectNewConfirmPayFragmentV1Members(
        SelectNewConfirmPayFragmentV1 instance) {
      com.seldelin.psbc.mvp.ui.pay.newpay.multi.SelectNewConfirmPayFragmentMembersInjector.injectNewPayPresenter(instance, newPayPresenter());
      return instance;
    }

    private StoreListFrament injectStoreListFragmentMembers(StoreListFrament instance) {
      StoreListFrament_MembersInjector.injectListPresenter(instance, storeListPresenter());
      return instance;
    }

    /**
     * ImitatePresenter is constructed directly with no arguments. This injection therefore reads
     * nothing from the ApplicationComponent and cannot fail on a null apiService().
     */
    private TestChildListFragment injectTestChildListFragmentMembers(TestChildListFragment instance) {
      com.seldelin.psbc.mvp.ui.universal.fragment.TestChildListFragment_MembersInjector.injectImitatePresenter(instance, new ImitatePresenter());
      return instance;
    }

    /**
     * Gets the same two presenter types as BelcomeVipFragment, set in the same order, but through
     * VipCenterFragment's own injector class.
     */
    private VipCenterFragment injectVipCenterFragmentMembers(VipCenterFragment instance) {
      com.seldelin.psbc.mvp.ui.user.vip.fg.VipCenterFragmentMembersInjector.injectSectionPresenter(instance, vipSectionPresenter());
      com.seldelin.psbc.mvp.ui.user.vip.fg.VipCenterFragmentMembersInjector.injectDecorationPresenter(instance, decorationVipPresenter());
      return instance;
    }

    /**
     * PaymentApi backs NewPayPresenter, which both SelectNewConfirmPay fragments receive.
     */
    private PaymentApi newPayRepository() {
      return new PaymentApi(Preconditions.checkNotNullFromComponent(dependencies.apiService()));
    }

    private NewPayPresenter newPayPresenter() {
      return new NewPayPresenter(newPayRepository());
    }

    /**
     * Called through rechargePresenter() by five injectors. Each call makes a new RechargeApi, so
     * two pay fragments alive together hold independent repositories.
     */
    private RechargeApi rechargeRepository() {
      return new RechargeApi(Preconditions.checkNotNullFromComponent(dependencies.apiService()));
    }

    private RechargePresenter rechargePresenter() {
      return new RechargePresenter(rechargeRepository());
    }

    private BillApi recordRepository() {
      return new BillApi(Preconditions.checkNotNullFromComponent(dependencies.apiService()));
    }

    private RecordPresenter recordPresenter() {
      return new RecordPresenter(recordRepository());
    }

    /**
     * Each public method from here on implements FragmentComponent by delegating to its private
     * helper and discarding the returned instance. A caller sees the effect only in the fragment
     * passed in.
     */
    @Override
    public void injectBrandWallRecyclerViewFragment(BrandWallRecyclerViewFragment brandWallRecyclerViewFragment) {
      injectBrandWallRecyclerViewFragmentMembers(brandWallRecyclerViewFragment);
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
      injectHomeFragmentMembers(homeFragment);
    }

    @Override
    public void injectStoreListFrament(StoreListFrament storeListFrament) {
      injectStoreListFragmentMembers(storeListFrament);
    }

    @Override
    public void injectHomeFragmentScollerV1(HomeFragmentScollerV1 homeFragmentScollerV1) {
      injectHomeFragmentScollerV1Members(homeFragmentScollerV1);
    }

    @Override
    public void injectMyLynxFragment(MyLynxFragment myLynxFragment) {
    }

    @Override
    public void injectClassificationFragment(ClassificationFragment classificationFragment) {
      injectClassificationFragmentMembers(classificationFragment);
    }

    @Override
    public void injectConfirmPayFragment(ConfirmPayFragment confirmPayFragment) {
      injectConfirmPayFragmentMembers(confirmPayFragment);
    }

    @Override
    public void injectBelcomeVipFragment(BelcomeVipFragment belcomeVipFragment) {
      injectBelcomeVipFragmentMembers(belcomeVipFragment);
    }

    @Override
    public void injectConfirmSaasPayFragment(ConfirmSaasPayFragment confirmSaasPayFragment) {
      injectConfirmSaasPayFragmentMembers(confirmSaasPayFragment);
    }

    @Override
    public void injectEquityListFragment(EquityListFragment equityListFragment) {
      injectEquityListFragmentMembers(equityListFragment);
    }

    @Override
    public void injectMyFragmentOld(MyFragmentOld myFragmentOld) {
      injectMyFragmentOldMembers(myFragmentOld);
    }

    @Override
    public void injectRedPackageFragment(RedPackageFragment redPackageFragment) {
      injectRedPackageFragmentMembers(redPackageFragment);
    }

    @Override
    public void injectHomeComplexFragment(HomeComplexFragment homeComplexFragment) {
      injectHomeComplexFragmentMembers(homeComplexFragment);
    }

    @Override
    public void injectMyCouponFragment(MyCouponFragment myCouponFragment) {
      injectMyCouponFragmentMembers(myCouponFragment);
    }

    @Override
    public void injectHomeFragmentScrollerPager(HomeFragmentScrollerPager homeFragmentScrollerPager) {
      injectHomeFragmentScrollerPagerMembers(homeFragmentScrollerPager);
    }

    @Override
    public void injectSearchListFragment(SearchListFragment searchListFragment) {
      injectSearchListFragmentMembers(searchListFragment);
    }

    @Override
    public void injectSelectNewConfirmPayFragment(SelectNewConfirmPayFragment selectNewConfirmPayFragment) {
      injectSelectNewConfirmPayFragmentMembers(selectNewConfirmPayFragment);
    }

    @Override
    public void injectHomeFragmentTabScroller(HomeFragmentTabScroller homeFragmentTabScroller) {
      injectHomeFragmentTabScrollerMembers(homeFragmentTabScroller);
    }

    @Override
    public void injectVipCenterFragment(VipCenterFragment vipCenterFragment) {
      injectVipCenterFragmentMembers(vipCenterFragment);
    }

    @Override
    public void injectMyFragment(MyFragment myFragment) {
      injectMyFragmentMembers(myFragment);
    }

    @Override
    public void injectPayMethodChildFragment(PayMethodChildFragment payMethodChildFragment) {
      injectPayMethodChildFragmentMembers(payMethodChildFragment);
    }

    @Override
    public void injectNewConfirmPayFragment(NewConfirmPayFragment newConfirmPayFragment) {
      // As with every pay injector, a new RechargePresenter and RechargeApi are built on each
      // call.
      injectNewConfirmPayFragmentMembers(newConfirmPayFragment);
    }

    @Override
    public void injectHomeFragmentScroller(HomeFragmentScroller homeFragmentScroller) {
      injectHomeFragmentScrollerMembers(homeFragmentScroller);
    }

    @Override
    public void injectSelectNewConfirmPayFragmentV1(SelectNewConfirmPayFragmentV1 selectNewConfirmPayFragmentV1) {
      injectSelectNewConfirmPayFragmentV1Members(selectNewConfirmPayFragmentV1);
    }

    @Override
    public void injectNewConfirmPayFragmentV1(NewConfirmPayFragmentV1 newConfirmPayFragmentV1) {
      injectNewConfirmPayFragmentV1Members(newConfirmPayFragmentV1);
    }

    @Override
    public void injectRecordFragment(RecordFragment recordFragment) {
      // Each call reads apiService() once, for the BillApi behind the new RecordPresenter.
      injectRecordFragmentMembers(recordFragment);
    }

    @Override
    public void injectTestChildListFragment(TestChildListFragment testChildListFragment) {
      injectTestChildListFragmentMembers(testChildListFragment);
    }

    @Override
    public void injectFragmentMyManager(FragmentMyManager fragmentMyManager) {
      // FragmentMyManager gets DecorationPresenter over DecorateApi, not the VIP decoration
      // presenter.
      injectFragmentMyManagerMembers(fragmentMyManager);
    }
  }
}
