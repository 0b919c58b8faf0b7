/*
 * Hosts a content page whose fragment, look and tabs are driven by intent extras and RxBus events.
 * initData picks the fragment from whereFrom: a StoreListFrament for 312, otherwise a
 * HomeFragmentScroller for the "id" extra. It may also open the web privacy page and subscribes to
 * three event types. ContainHomeBgBean events for this page's id set the background colour, image
 * and tabs, and they fill tabItems, which tab selection indexes into. ShowStoreList events add a
 * tagged store list, TitleName events fill an empty title, and onDestroy removes the three
 * subscriptions from accentColor.
 */
package com.seldelin.psbc.mvp.ui.contain;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.event.ContainHomeBgBean;
import com.seldelin.psbc.mvp.bean.event.ShowStoreList;
import com.seldelin.psbc.mvp.bean.event.TitleName;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.fragment.HomeFragmentScroller;
import com.seldelin.psbc.mvp.ui.fragment.dialog.EmptyDialogStubOne;
import com.seldelin.psbc.mvp.ui.setting.WebPrivacyToastActivity;
import com.seldelin.psbc.mvp.ui.store.StoreListFrament;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.widget.TitleBarView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ContainHomeActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBarView;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_home_bg)
    ImageView viewHomeBg;
    @BindView(R.id.frame_layout_bg)
    FrameLayout frameLayoutBg;

    /**
     * Value of the "id" extra; it picks the home content and filters ContainHomeBgBean events.
     */
    String homeId;
    HomeFragmentScroller homeFragment;

    String storeKeyword;
    String storeArea;
    StoreListFrament storeListFragment;

    /**
     * Read from the "whereFrom" extra and 0 when absent. A value of 312 shows the store list at
     * start, and 544 makes onDestroy post EmptyDialogStubOne.
     */
    int whereFrom;
    private int storeSort;
    private boolean showTitleBar = false;

    /**
     * Filled by applyHomeBg in the same order the tabs are added, so tab position N maps to
     * tabItems.get(N).
     */
    List<HomeItemDat> tabItems;

    Disposable titleDisposable;
    Disposable showStoreDisposable;
    Disposable bgDisposable;

    /**
     * Taken from the "shopSet" serializable extra, or null when absent. It is replaced by the
     * shopSet a ShowStoreList event carries before a new store list is built.
     */
    HomeItemDat.ShopSet shopSet;
    private boolean showHomeBg = true;

    private String type;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A subscription field is still null if initData stopped before assigning it, hence the
        // check before each removal.
        if (titleDisposable != null) {
            accentColor.remove(titleDisposable);
        }
        if (showStoreDisposable != null) {
            accentColor.remove(showStoreDisposable);
        }
        if (bgDisposable != null) {
            accentColor.remove(bgDisposable);
        }

        // Only pages started with whereFrom 544 post EmptyDialogStubOne on the bus when they are
        // destroyed.
        if (whereFrom == 544) {
            RxBus.getInstance().post(new EmptyDialogStubOne());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contain_home;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        whereFrom = getIntent().getIntExtra("whereFrom", 0);
        homeId = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        whereFrom = getIntent().getIntExtra("whereFrom", 0);
        shopSet = (HomeItemDat.ShopSet) getIntent().getSerializableExtra("shopSet");
        // With 312 the tab strip is hidden, and the store list is built at once from the current
        // keyword, sort and area and the extra's shopSet.
        if (whereFrom == 312) {
            tabLayout.setVisibility(View.GONE);
            storeListFragment = StoreListFrament.newInstance(homeId, storeKeyword, storeSort, storeArea, false, shopSet, true);
            getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, storeListFragment).commit();
        } else {
            homeFragment = HomeFragmentScroller.newInstance(homeId);
            getSupportFragmentManager().beginTransaction().add(R.id.frame_layout,
                    homeFragment).commit();
        }
        // The web privacy page opens only when type is non-blank and the preference stored under
        // that type key is false. A blank type or a true flag skips it.
        if (!StringHelper.isNotBlank(type)) {
        } else if (PrefsHelper.getInstance().getBoolean(type)) {
        } else {
            WebPrivacyToastActivity.goWebPrivacyToastActivity(this, type);
        }

        // Both selection and reselection go through selectTab, so tapping the current tab again
        // repeats the jump.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                selectTab(position);
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                selectTab(position);
            }
        });

        //接收更新title事件
        titleDisposable = RxBus.getInstance().observeType(TitleName.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> updateTitle(event));
        // Each of the three subscriptions is observed on the main thread because its handler
        // changes views. Each is kept in a field so onDestroy can remove it.
        accentColor.add(titleDisposable);
        showStoreDisposable = RxBus.getInstance().observeType(ShowStoreList.class).
                observeOn(AndroidSchedulers.mainThread()).subscribe(showStoreList -> showStoreList(showStoreList));
        accentColor.add(showStoreDisposable);

        bgDisposable = RxBus.getInstance().observeType(ContainHomeBgBean.class).observeOn(AndroidSchedulers.mainThread()).
                subscribe(containHomeBgBean -> applyHomeBg(containHomeBgBean));
        accentColor.add(bgDisposable);
    }

    /**
     * tab切换
     */
    private void selectTab(int position) {
        // The position comes straight from the TabLayout, so this relies on tabs having been added
        // from tabItems in the same order, as applyHomeBg does.
        JumpRouter.jumpToItem(this, tabItems.get(position));
    }

    /**
     * 更新title显示
     */
    private void updateTitle(TitleName event) throws Exception {
        // A title is set only while the bar's text is empty, so once one TitleName fills it, later
        // ones are ignored.
        if (titleBarView.getTitleText().isEmpty()) {
            titleBarView.setTitleText(event.name);
        }
    }

    private void showStoreList(ShowStoreList showStoreList) throws Exception {
        // Once state is saved (the page is stopped under another one), a commit throws
        // IllegalStateException; the event then comes from the page on top and is left to it.
        if (getSupportFragmentManager().isStateSaved()) {
            return;
        }
        // The 10 dp top padding is set before the existence check, so it applies even when no
        // fragment is added.
        frameLayout.setPadding(0, UiUtils.dp2px(10), 0, 0);
        // Only a fragment added under this tag is found, and the one initData adds for whereFrom
        // 312 has no tag. If a tagged fragment is already added, the event does nothing more.
        Fragment stroreFragment = getSupportFragmentManager().findFragmentByTag("STORE_LIST_FRAGMENT");
        if (stroreFragment != null && stroreFragment.isAdded()) {
        } else {
            // The event's shopSet replaces the field first, so the new list uses it rather than
            // the intent extra.
            shopSet = showStoreList.shopSet;
            frameLayout.setPadding(0, UiUtils.dp2px(10), 0, 0);
            storeListFragment = StoreListFrament.newInstance(homeId, storeKeyword, storeSort, storeArea, false, shopSet, true);
            getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, storeListFragment, "STORE_LIST_FRAGMENT").commit();
        }

    }

    /**
     * 应用背景
     */
    private void applyHomeBg(ContainHomeBgBean event) throws Exception {
        // The bus is shared, so events carrying another home id are ignored here. A page opened
        // without an id has a null homeId.
        if (TextUtils.equals(homeId, event.id)) {
            applyBackground(event.isBgImg, event.bgImg, event.width, event.height, event.bgImgType, event.bodyBgColor);
            // A non-empty tab list replaces all current tabs and becomes tabItems. Otherwise the
            // strip is hidden and tabItems keeps its previous value.
            if (ListUtils.isNotEmpty(event.tabs)) {
                tabLayout.setVisibility(View.VISIBLE);
                tabItems = event.tabs;
                tabLayout.removeAllTabs();
                for (HomeItemDat item : tabItems) {
                    // Tabs are added unselected, so building the strip does not fire onTabSelected
                    // and jump away.
                    tabLayout.addTab(tabLayout.newTab().setText(item.getName()), false);
                }
            } else {
                tabLayout.setVisibility(View.GONE);
            }
        }
    }

    private void applyBackground(String isBg, String bgImg, int width, int height, String bgImgType, String bodyColor) {
        // A literal "null" string counts as no colour. Any other non-blank value that
        // Color.parseColor rejects also leaves the container transparent.
        if (StringHelper.isNotBlank(bodyColor) && !bodyColor.equals("null")) {
            try {
                frameLayoutBg.setBackgroundColor(Color.parseColor(bodyColor));
            } catch (IllegalArgumentException e) {
                frameLayoutBg.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        } else {
            frameLayoutBg.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        // Boolean.parseBoolean yields true only for "true" in any letter case. Any other isBg
        // value, null included, stops here after the colour is set and leaves the image view
        // untouched.
        boolean isBgImg = Boolean.parseBoolean(isBg);
        if (!isBgImg || !StringHelper.isNotBlank(isBg)) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = viewHomeBg.getLayoutParams();

        // With a zero width or height the current layout size is kept, which also avoids dividing
        // by zero. Otherwise the view spans the screen width and keeps the image's aspect: width
        // 750 and height 300 on a 1080 px screen give ratio 0.4 and a height of 432.
        if (!(width == 0 || height == 0)) {
            // 屏幕宽度
            int screenWidth = UiUtils.getScreenWidth();
            // 设置图片视图的宽度
            layoutParams.width = screenWidth;
            // 计算比例系数
            float ratio = (float) height / (float) width;
            // 设置图片视图的高度 = 图片宽高比例系数 * 屏幕宽度值
            int h = (int) (ratio * screenWidth);
            layoutParams.height = h;
        }

        // The placeholder keeps the view transparent until Glide delivers bgImg.
        Glide.with(this)
                .load(bgImg)
                .placeholder(R.color.transparent)
                .into(viewHomeBg);
        //强制设置为透明背景
        viewHomeBg.setBackgroundColor(getResources().getColor(R.color.transparent));
        // A blank bgImgType leaves the gravity as it was.
        if (StringHelper.isNotBlank(bgImgType)) {
            // The cast assumes viewHomeBg sits in a FrameLayout. containerLp and layoutParams are
            // the same object, so height and gravity changes land on the same params.
            FrameLayout.LayoutParams containerLp = (FrameLayout.LayoutParams) layoutParams;
            if ("TOP".equalsIgnoreCase(bgImgType)) {
                containerLp.gravity = Gravity.TOP;
            } else if ("BOTTOM".equalsIgnoreCase(bgImgType)) {
                containerLp.gravity = Gravity.BOTTOM;
            } else if ("CENTER".equalsIgnoreCase(bgImgType)) {
                containerLp.gravity = Gravity.CENTER;
            } else if ("COVER".equalsIgnoreCase(bgImgType)) {
                // COVER overrides the ratio height above with the full screen height and fills the
                // parent.
                layoutParams.height = UiUtils.getScreenHeight();
                containerLp.gravity = Gravity.FILL;
            } else {
                // Any unrecognised type falls back to TOP.
                containerLp.gravity = Gravity.TOP;
            }
        }
    }

}
