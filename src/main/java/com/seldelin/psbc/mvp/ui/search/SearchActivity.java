/*
 * Runs the search screen: it takes a keyword, either prefilled from the launching intent or typed,
 * shows live suggestions, search history, hot words and recommended products and stores, and then
 * either routes to a hot word's configured destination or loads result tabs into a ViewPager of
 * list fragments. The keyword field and the editing flag are the shared state: setEditMode swaps
 * between the read-only tvKey and the editable etKey, and onKeywordChanged only tracks typing
 * while editing is true. Presenter results come back through the show* callbacks of the three view
 * contracts. History is kept as a JSON list in prefs under "key_history", newest first and without
 * duplicates. The city label and city ids come from App.locationPoint, which is refreshed through
 * a location-permission and city-picker flow.
 */
package com.seldelin.psbc.mvp.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import tracking.SensorsTracker;

import butterknife.BindView;

import app.di.ApiClient;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.google.android.material.tabs.TabLayout;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.CityBean;
import com.seldelin.psbc.mvp.bean.LocationPoint;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.search.HotWord;
import com.seldelin.psbc.mvp.bean.search.SearchList;
import com.seldelin.psbc.mvp.bean.search.SearchItem;
import com.seldelin.psbc.mvp.bean.search.Suggestion;
import com.seldelin.psbc.mvp.bean.shop.FilterEntity;
import com.seldelin.psbc.mvp.bean.shop.ShopBrand;
import com.seldelin.psbc.mvp.bean.shop.ShopVoList;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.presenter.SearchListPresenter;
import com.seldelin.psbc.mvp.presenter.StoreListPresenter;
import com.seldelin.psbc.mvp.ui.LynxActivity;
import com.seldelin.psbc.mvp.ui.adapter.ViewPagerAdapter;
import com.seldelin.psbc.mvp.ui.adapter.search.HotWordsAdapter;
import com.seldelin.psbc.mvp.ui.adapter.search.RecommendProductAdatper;
import com.seldelin.psbc.mvp.ui.adapter.search.SearchBrandAdapter;
import com.seldelin.psbc.mvp.ui.adapter.search.SearchSuggestionAdapter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.fragment.SearchListFragment;
import com.seldelin.psbc.util.AMapLocationHelper;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MiniProgramUtils;
import com.seldelin.psbc.util.GsonUtils;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import citymodel.CityItem;
import citymodel.CityLocation;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import contract.CityListView;
import contract.FilterView;
import contract.SearchListView;

import api.SearchApi;
import api.StoreFilterRepository;

import citypicker.CityPickerBuilder;
import listener.CityPickerListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.jakewharton.rxbinding3.widget.RxTextView;

/**
 * Receives results from three presenters through the SearchListView, CityListView and FilterView
 * callbacks; each show* method below updates a part of the screen.
 */
public class SearchActivity extends BaseActivity implements SearchListView, CityListView, FilterView {

    /**
     * Kept between searches so the previous result fragments can be removed before a new adapter
     * replaces it.
     */
    private ViewPagerAdapter pagerAdapter;
    /**
     * Rebuilt on every result set; its order matches the tab list, with "全部" at index 0.
     */
    private List<String> tabNames;
    /**
     * Start from intent extras and are overwritten from App.locationPoint or a fresh location fix;
     * cityId is the first four characters of the city code, e.g. "ABCDEF" gives "ABCD".
     */
    public String cityName,cityId;

    @BindView(R.id.tv_city)
    TextView tvCity;

    @BindView(R.id.tv_search)
    Button tvSearch;

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.labels_view)
    LabelsView labelsView;
    @BindView(R.id.ll_hot_words)
    LinearLayout layoutHotWords;
    @BindView(R.id.rv_hot_words)
    RecyclerView rvHotWords;
    @BindView(R.id.et_key)
    EditText etKey;
    @BindView(R.id.ll_recommend_produt)
    LinearLayout layoutRecommendProdut;


    @BindView(R.id.ll_recommend_store)
    LinearLayout layoutRecommendStore;
    @BindView(R.id.rv_search_suggestion)
    RecyclerView rvSuggestion;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.fl_content)
    LinearLayout flContent;
    @BindView(R.id.view_page)
    ViewPager viewPage;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.tv_key)
    TextView tvKey;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.rl_del)
    RelativeLayout rlDel;
    @BindView(R.id.rv_recommend_product)
    RecyclerView rvRecommendProduct;

    @BindView(R.id.rv_recommend_store)
    RecyclerView rvRecommendStore;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    @BindView(R.id.rl_left)
    RelativeLayout layoutLeft;

    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    @BindView(R.id.tv_recommend_title)
    TextView tvRecommendTitle;

    /**
     * Backing list for the suggestion rows; showSuggestions swaps in the new list so a click
     * position indexes the same items the adapter shows.
     */
    private List<Suggestion> suggestions = new ArrayList<>();
    SearchSuggestionAdapter suggestionAdapter;

    /**
     * Intent extra; when non-blank it becomes the initial keyword, either searched at once or
     * shown as the input hint.
     */
    String placeholder;

    String tradeName;

    CityLocation currentCity;

    List<CityItem> cityList;

    /**
     * Full history terms, newest first, as parsed from prefs.
     */
    List<String> historyWords = new ArrayList<>();
    /**
     * Display copies of historyWords in the same order, cut to five characters plus "..." when
     * longer.
     */
    List<String> historyLabels = new ArrayList<>();

    /**
     * The current search term, set by typing, suggestion, history or hot-word clicks, or the
     * placeholder; doSearch reads only this field.
     */
    String keyword;

    /**
     * True while a prefilled keyword is shown only as the hint and nothing has been typed yet;
     * cleared by the first non-blank input or by readTypedKeyword.
     */
    boolean hintPending;

    @Inject
    SearchListPresenter searchListPresenter;

    /**
     * Created in initData rather than injected, and attached to this activity.
     */
    StoreListPresenter storePresenter;

    /**
     * A second SearchListPresenter used for recommended products and, in one case, hot words, so
     * those results also arrive at this activity's callbacks.
     */
    SearchListPresenter recommendPresenter;

    /**
     * The last non-empty hot-word list; doSearch compares the keyword against it to decide between
     * a jump and a normal search.
     */
    List<HotWord> hotWords;

    String pageName;
    String selectCodes;
    int categoryId;
    /**
     * The "search" extra; when true and a placeholder is present, initData searches right away
     * instead of waiting for input.
     */
    boolean fromSearch;

    // 当前是否处于编辑模式
    private boolean editing;
    // 定位权限说明弹窗
    private PopNotification permissionNotice;
    // 定位权限
    private String[] locationPermissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    private String[] requiredLocationPermissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};


    @Override
    public Presenter createPresenter() {
        return searchListPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initViews() {
        // Injection fills searchListPresenter, which createPresenter returns and initData uses for
        // suggestions, tabs and hot words.
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both extra presenters share one API service from ApiClient; attachView routes their
        // results to this activity.
        recommendPresenter = new SearchListPresenter(new SearchApi(ApiClient.getInstance().getService()));
        recommendPresenter.attachView(this);
        storePresenter = new StoreListPresenter(new StoreFilterRepository(ApiClient.getInstance().getService()));
        storePresenter.attachView(this);
        // Reads the launch parameters; when the intent is null these fields stay null, and
        // categoryId and fromSearch keep their defaults of 0 and false.
        Intent intent = getIntent();
        if (intent != null) {
            selectCodes = intent.getStringExtra("selectCodes");
            categoryId = intent.getIntExtra("id", 0);
            tradeName = intent.getStringExtra("tradeName");
            placeholder = intent.getStringExtra("placeholder");
            fromSearch = intent.getBooleanExtra("search", false);
            pageName = intent.getStringExtra("pageName");

            cityName = intent.getStringExtra("cityName");
            cityId = intent.getStringExtra("cityId");
        }
        // 加载推荐内容
        recommendPresenter.getSearchRecommendProduct(selectCodes, categoryId, "INDEX", "", 1, 10);
        // 加载可选城市（从 MMKV 缓存中）
        String cityListStr = MMKV.defaultMMKV().decodeString("cityList");
        // The city list is read from the "cityList" MMKV entry and parsed only when that string is
        // non-blank, so cityList can stay null.
        if (StringHelper.isNotBlank(cityListStr)) {
            cityList = GsonUtils.parseList(cityListStr, CityItem.class);
        }
        // Hot words are requested through recommendPresenter only when no cached city list exists;
        // the tradeName check below may request them again through searchListPresenter.
        if (ListUtils.isEmpty(cityList)) {
            // 加载热词
            recommendPresenter.getHotWords(tradeName);
        }

        // 如果有传入占位符或相关标志，处理搜索逻辑
        if (StringHelper.isNotBlank(placeholder)) {
            // The placeholder becomes the keyword in both branches, so a later search without
            // typing uses it.
            keyword = placeholder;
            if (fromSearch) {
                doSearch();
                setEditMode(false);
            } else {
                // 有占位且非直接搜索，进入等待输入状态
                hintPending = true;
                // Edit mode is set by hand here instead of through setEditMode so etKey stays
                // empty and shows the keyword only as a hint, while tvKey still holds it for
                // readTypedKeyword to recover.
                editing = true;
                tvKey.setText(keyword);
                tvKey.setVisibility(View.GONE);
                etKey.setVisibility(View.VISIBLE);
                etKey.setHint(keyword); // 输入框占位显示
                etKey.requestFocus();
                UiUtils.showSoftInputDelayed(this);
            }
        } else {
            // 无占位：直接进入输入
            setEditMode(true);
            // No placeholder: the editable field is shown with an empty keyword and the keyboard
            // is raised.
            UiUtils.showSoftInputDelayed(this);
        }

        if (StringHelper.isNotBlank(tradeName)) {
            searchListPresenter.getHotWords(tradeName);
        }

        // 按钮监听
        tvCity.setOnClickListener(this::onCityClick);
        tvSearch.setOnClickListener(this::onSearchClick);

        // 搜索建议初始化
        suggestionAdapter = new SearchSuggestionAdapter(R.layout.adapter_search_item_suggestion, suggestions);
        rvSuggestion.setLayoutManager(new LinearLayoutManager(this));
        rvSuggestion.setAdapter(suggestionAdapter);
        // The click position indexes the suggestions field, which showSuggestions keeps in step
        // with the adapter data.
        suggestionAdapter.setOnItemClickListener(this::onSuggestionClick);

        // 输入变化监听
        RxTextView.textChanges(etKey)
                .subscribe(this::onKeywordChanged);
        // 搜索动作
        etKey.setOnEditorActionListener(this::onEditorAction);
        // 历史标签点击
        labelsView.setOnLabelClickListener(this::onHistoryClick);
        // 清空历史
        ivDel.setOnClickListener(this::clearHistory);

        layoutLeft.setOnClickListener(this::onBackClick);

        tvKey.setOnClickListener(this::onKeyClick);

        // A known city code wins: the name is shown with the trailing "市" cut at its last
        // occurrence, e.g. "Foo市" becomes "Foo", and cityId takes the first four code characters.
        if (StringHelper.isNotBlank(App.locationPoint.cityCode)) {
            cityName = App.locationPoint.cityName;
            if (StringHelper.isNotBlank(App.locationPoint.cityCode)&&App.locationPoint.cityCode.length()>=4){
                cityId = App.locationPoint.cityCode.substring(0,4);
            }
            String cityAreaName = App.locationPoint.cityName;
            // 去掉末尾的“市”
            int index = cityAreaName.lastIndexOf("市");
            if (index != -1) {
                cityAreaName = cityAreaName.substring(0,index);
            }
            tvCity.setText(cityAreaName);
            currentCity = new CityLocation(cityAreaName,App.locationPoint.provinceName,App.locationPoint.cityCode);

        } else if (tvCity.getText().toString().equals("去定位")) {
            // 检查已经授权的定位权限
            locateCity(true);
        } else {
            // Reached with a blank city code and a city label not reading "去定位", so cityId keeps
            // its intent value and only the name and currentCity are refreshed.
            cityName = App.locationPoint.cityName;
            if (StringHelper.isNotBlank(App.locationPoint.cityCode)&&App.locationPoint.cityCode.length()>=4){
                cityId = App.locationPoint.cityCode.substring(0,4);
            }
            String cityAreaName = App.locationPoint.cityName;
            // 去掉末尾的“市”
            int index = cityAreaName.lastIndexOf("市");
            if (index != -1) {
                cityAreaName = cityAreaName.substring(0,index);
            }
            currentCity = new CityLocation(cityAreaName,App.locationPoint.provinceName,App.locationPoint.cityCode);
            tvCity.setText(cityAreaName);
        }
    }

    @SensorsDataInstrumented
    private void onKeyClick(View v) {
        // Tapping the read-only keyword goes back to editing; setEditMode puts the keyword into
        // etKey with the cursor at its end.
        setEditMode(true);
        UiUtils.showSoftInputDelayed(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        // Closes the screen before the click is reported to the tracking helper.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared location helper, which requestLocation may have started for this
        // screen.
        AMapLocationHelper.getInstance().destroy();
    }

    @SensorsDataInstrumented
    private void onCityClick(View v) {
        // The picker works from currentCity and cityList as they stand at the moment of the click.
        openCityPicker();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSearchClick(View v) {
        // 点击搜索：读取当前真实输入；若处于预填待输入态则使用占位关键字
        if (editing) {
            // While editing, the typed text is used, or the prefilled keyword if nothing was typed
            // (see readTypedKeyword).
            readTypedKeyword();
        } else {
            // Outside edit mode the term shown in tvKey is searched again.
            keyword = tvKey.getText().toString().trim();
        }
        // Leaving edit mode before doSearch makes tvKey show the searched term and stops
        // onKeywordChanged from reacting to later changes.
        setEditMode(false);
        doSearch();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void openCityPicker() {
        // Picker callbacks either take a chosen city into App.locationPoint or start the location
        // flow; onNoCityCode asks for location only when no city code is known yet.
        CityPickerBuilder.create(this)
                .setLocateEnabled(true)
                .setCurrentCity(currentCity)           // 当前城市
                .setHotCities(null)
                .setCityList(cityList)              // 可选城市列表
                .setListener(new CityPickerListener() {
                    @Override
                    public void onCitySelected(int type, CityItem city) {
                        // The label always shows the chosen name, but App.locationPoint is changed
                        // only when the name differs; cityName and cityId are not touched here,
                        // while doSearch reads App.locationPoint.cityName.
                        tvCity.setText(city.getName());
                        if (!city.getName().equals(App.locationPoint.cityName)){
                            App.locationPoint.cityName = city.getName();
                            App.locationPoint.cityCode = city.getCode();
                        }
                    }

                    @Override
                    public void onNoCityCode() {
                        // Only when no city code is stored does a missing code trigger locating,
                        // with request set to true so a stored refusal is respected.
                        if (StringHelper.isNullOrEmpty(App.locationPoint.cityCode)){
                            locateCity(true);
                        }
                    }

                    // An explicit locate request passes false, so the permission prompt runs even
                    // when "not_allow_location" is set.
                    @Override
                    public void onLocateRequested() {
                        // 重新检查并请求定位权限
                        locateCity(false);
                    }

                    @Override
                    public void onCancel() {
                        // 取消选择，无需处理
                    }
                })
                .show();
    }

    /**
     * Does nothing for a blank keyword. Otherwise it hides suggestions and the keyboard, records
     * history, and then either follows a matching hot word's jump data and returns, or shows a
     * loading dialog and requests result tabs, which showSearchTabs or showError later dismiss.
     */
    private void doSearch() {
        if (StringHelper.isNotBlank(keyword)) {
            // 隐藏建议列表
            if (rvSuggestion.getVisibility() == View.VISIBLE) rvSuggestion.setVisibility(View.GONE);
            // 隐藏键盘
            UiUtils.hideSoftInputView(this,etKey);
            // 保存历史并刷新标签
            saveHistory(keyword);
            refreshHistoryLabels();
            if (ListUtils.isNotEmpty(hotWords)){
                // When several hot words share the keyword, the loop keeps the last match, e.g.
                // matches at 1 and 3 give index 3.
                int index = -1;
                for (int i = 0; i < hotWords.size(); i++) {
                    if (hotWords.get(i).getTrendingWordName().equals(keyword)){
                        index = i;
                    }
                }
                if (index!=-1){
                    String jumpData = hotWords.get(index).getJumpData();
                    // A matching hot word without jump data falls through to a normal tab search.
                    if (StringHelper.isNotBlank(jumpData)){
                        HomeItemDat homeItemDat = GsonUtils.fromJson(jumpData, HomeItemDat.class);
                        JumpRouter.handleJump(this, homeItemDat);
                        return;
                    }
                }
            }
            // The search uses App.locationPoint's city and coordinates, not the cityName and
            // cityId fields.
            showLoading("查询中...");
            // 加载tabs
            searchListPresenter.getSearchTabs(selectCodes,"","",categoryId,keyword,App.locationPoint.cityName,App.locationPoint.latitude,App.locationPoint.longitude);
        }
    }

    /**
     * Sets editing before touching the views, so the setText in the editing branch fires
     * onKeywordChanged with editing already true and requests suggestions for a non-blank keyword.
     */
    private void setEditMode(boolean show) {
        editing = show;
        if (!show) {
            // 非编辑态：显示 TextView，隐藏 EditText
            tvKey.setText(keyword);
            tvKey.setVisibility(View.VISIBLE);
            etKey.setVisibility(View.GONE);
        } else {
            // 编辑态：仅切换控件，不改变 keyword，不加载历史
            etKey.setText(keyword); // 保留已有文字
            // Places the cursor after the restored text, e.g. "shoes" puts it at 5.
            if (StringHelper.isNotBlank(keyword)) etKey.setSelection(keyword.length());
            tvKey.setVisibility(View.GONE);
            etKey.setVisibility(View.VISIBLE);
            etKey.requestFocus();
        }
    }

    /**
     * Tracks typing only in edit mode; a non-blank term requests suggestions and ends the hint
     * state, and a blank one hides the result area, suggestions and empty message.
     */
    private void onKeywordChanged(CharSequence chars) throws Exception {
        if (!editing) return;
        keyword = chars.toString().trim();
        if (StringHelper.isNotBlank(keyword)) {
            searchListPresenter.getSearchSuggestion(keyword);
            hintPending = false;
        } else {
            // 隐藏内容容器 & 建议列表 & 空结果
            flContent.post(this::hideContent);
            // The hides are posted to each view's queue, so they run after this text-change
            // callback returns.
            rvSuggestion.post(this::hideSuggestions);
            tvEmpty.post(this::hideEmpty);
        }
    }

    /** The typed keyword, or the prefilled one while it still waits for input. */
    private void readTypedKeyword() {
        // In the hint state etKey is empty and the prefilled term lives only in tvKey, so it is
        // taken from there and the hint is cleared.
        if (hintPending) {
            keyword = tvKey.getText().toString().trim();
            hintPending = false;
            etKey.setHint("");
        } else {
            keyword = etKey.getText().toString().trim();
        }
    }

    /**
     * Only the IME search action is consumed, by returning true; other actions return false and
     * are left to default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            readTypedKeyword();
            setEditMode(false);
            doSearch();
            return true;
        }
        return false;
    }

    /**
     * position indexes the labels, which are built from historyWords in the same order, so it maps
     * back to the full, untruncated term.
     */
    private void onHistoryClick(TextView textView, Object data, int position) {
        // position is not range-checked against historyWords; the guard covers only an empty list.
        if (ListUtils.isNotEmpty(historyWords)) {
            keyword = historyWords.get(position);
            setEditMode(false);
            doSearch();
        }
    }

    /**
     * Reads the term from the clicked suggestion, searches it, then hides the list, since doSearch
     * hides it only for a non-blank keyword.
     */
    private void onSuggestionClick(BaseQuickAdapter adapter, View view, int position) {
        keyword = suggestions.get(position).getName();
        setEditMode(false);
        doSearch();
        rvSuggestion.setVisibility(View.GONE);
    }

    /**
     * History is read and the labels are applied on the main thread. Errors are
     * dropped, so a failed read leaves the labels as they were.
     */
    private void refreshHistoryLabels() {
        // loadHistory runs when subscribe is called, so the label views are updated before this
        // method returns.
        Observable.create(this::loadHistory)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<String> labels) {
                        // Reads the historyLabels field, which is the list loadHistory emitted,
                        // rather than the labels parameter.
                        if (ListUtils.isNotEmpty(historyLabels)) {
                            // 在 LabelsView 设置文本前，先根据已知行数调整大小
                            if (labelsView.getLines() >= 2) {
                                scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dp2px(86)));
                                scrollView.invalidate();
                            }
                            labelsView.setLabels(historyLabels);
                            labelsView.setVisibility(View.VISIBLE);
                            rlDel.setVisibility(View.VISIBLE);
                            scrollView.setVisibility(View.VISIBLE);
                        } else {
                            labelsView.setVisibility(View.GONE);
                            rlDel.setVisibility(View.GONE);
                            scrollView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs on the main thread and replaces historyWords and historyLabels there.
     */
    private void loadHistory(ObservableEmitter<List<String>> emitter) throws Exception {
        // Emits historyLabels after loadHistoryWords has replaced it, so subscribers see the fresh
        // list.
        loadHistoryWords();
        emitter.onNext(historyLabels);
        emitter.onComplete();
    }


    @SensorsDataInstrumented
    private void clearHistory(View v) {
        // An empty string is stored, which loadHistoryWords treats as no history; the lists are
        // also cleared so the refresh shows the hidden state.
        PrefsHelper.getInstance().putString("key_history", "");
        historyWords.clear();
        historyLabels.clear();
        refreshHistoryLabels();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void hideSuggestions() {
        rvSuggestion.setVisibility(View.GONE);
    }

    private void hideEmpty() {
        tvEmpty.setVisibility(View.GONE);
    }

    private void hideContent() {
        flContent.setVisibility(View.GONE);
    }


    /**
     * Replaces both lists with new instances parsed from prefs, e.g. "abcdefg" shows as "abcde..."
     * while historyWords keeps the full term.
     */
    private void loadHistoryWords() {
        String history = PrefsHelper.getInstance().getString("key_history");
        if (StringHelper.isNotBlank(history)) {
            historyWords = GsonUtils.fromJsonList(history, String.class);
        } else {
            historyWords = new ArrayList<>();
        }
        // 标签文字超过5个字符时截断并加省略号
        historyLabels = new ArrayList<>();
        for (String item : historyWords) {
            String processItem = item;
            if (item.length() > 5) {
                processItem = item.substring(0, 5) + "...";
            }
            historyLabels.add(processItem);
        }
    }

    /**
     * Reloads from prefs first so stored history is the base, removes equal entries, puts the
     * value first and writes the list back; saving "a" over ["b","a"] gives ["a","b"], and this
     * method sets no size limit.
     */
    private void saveHistory(String value) {
        if (StringHelper.isNullOrEmpty(value)) return;
        loadHistoryWords();
        if (ListUtils.isNotEmpty(historyWords)) {
            //去重
            historyWords.removeIf(s -> isSameWord(value, s));
        }
        historyWords.add(0, value);
        PrefsHelper.getInstance().putString("key_history", GsonUtils.toJson(historyWords));
    }

    /**
     * Exact, case-sensitive equality, so "Shoe" and "shoe" are kept as two entries.
     */
    private static boolean isSameWord(String value, String s) {
        return s.equals(value);
    }

    /**
     * With request true and the "not_allow_location" pref set, no permission prompt is shown and
     * the stored city name is displayed. Otherwise a notice is shown when permission is missing,
     * fine location is requested, and a grant leads to requestLocation.
     */
    private void locateCity(boolean request) {
        // 检查已经授权的定位权限
        boolean hasLocationPermission = XXPermissions.isGrantedPermission(this, PermissionLists.getAccessFineLocationPermission());
        if (request && PrefsHelper.getInstance().getBoolean("not_allow_location")) {
            String cityAreaName = App.locationPoint.cityName;
            if (StringHelper.isNotBlank(App.locationPoint.cityCode)&&App.locationPoint.cityCode.length()>=4){
                cityId = App.locationPoint.cityCode.substring(0,4);
            }
            int index = cityAreaName.lastIndexOf("市");
            if (index != -1) {
                cityAreaName = cityAreaName.substring(0,index);
            }
            tvCity.setText(cityAreaName);
            return;
        }
        // 没有授权则先弹出权限说明
        if (!hasLocationPermission) {
            // The notice does not dismiss by itself; onResult closes it after either outcome.
            permissionNotice = PopNotification.show("位置权限使用说明", "根据您的位置信息，为您查询周边商户或在售商品信息。").noAutoDismiss();
        }
        XXPermissions.with(this).permission(PermissionLists.getAccessFineLocationPermission()).request(new OnPermissionCallback() {

            @Override
            public void onResult(@NonNull List<IPermission> grantedList, @NonNull List<IPermission> deniedList) {
                // Any denied entry ends the flow with the stored city name displayed and no
                // location request.
                if (permissionNotice != null) permissionNotice.dismiss();
                if (!deniedList.isEmpty()) {
                    // 是否用户点击了“不再提醒”
                    XXPermissions.isDoNotAskAgainPermissions(SearchActivity.this, deniedList);
                    String cityAreaName = App.locationPoint.cityName;
                    int index = cityAreaName.lastIndexOf("市");
                    if (index != -1) {
                        cityAreaName = cityAreaName.substring(0,index);
                    }
                    tvCity.setText(cityAreaName);
                    return;
                }
                requestLocation();
            }
        });
    }

    /**
     * On success the fix replaces App.locationPoint, the city fields and label are updated, and
     * the picker is shown with the located city; on failure it is shown with a "重新定位" entry
     * instead.
     */
    private void requestLocation() {
        AMapLocationHelper.getInstance().requestLocation(this, new AMapLocationHelper.LocationCallback() {
            @Override
            public void onLocationReady(LocationPoint point) {
                App.locationPoint = point;
                String displayName = point.cityName;
                cityName = displayName;
                if (StringHelper.isNotBlank(point.cityCode)){
                    cityId = point.cityCode.substring(0,4);
                }
                int  index = displayName.lastIndexOf("市");
                if (index != -1) {
                    // 去掉末尾的“市”
                    displayName = displayName.substring(0,index);
                }
                tvCity.setText(displayName);
                currentCity = new CityLocation(displayName, point.provinceName, point.cityCode);
                // 将定位结果通知城市选择器
                CityPickerBuilder.create(SearchActivity.this).showWithLocation(currentCity,132);
            }

            @Override
            public void onFailed() {
                CityPickerBuilder.create(SearchActivity.this).showWithLocation(new CityLocation("重新定位", "未知", "0"),321);
            }
        });
    }

    /**
     * An empty result hides the section but keeps the previous hotWords, which doSearch still
     * matches against; each call builds a new adapter.
     */
    @Override
    public void showHotWords(List<HotWord> hotWords) {
        if (ListUtils.isNotEmpty(hotWords)) {
            this.hotWords = hotWords;
            layoutHotWords.setVisibility(View.VISIBLE);
            HotWordsAdapter hotWordsAdapter = new HotWordsAdapter(R.layout.item_hot_words, hotWords);
            rvHotWords.setLayoutManager(new LinearLayoutManager(this));
            rvHotWords.setAdapter(hotWordsAdapter);
            hotWordsAdapter.setOnItemClickListener((adapter, view, position) ->
                    onHotWordClick(hotWords, adapter, view, position));
        } else {
            layoutHotWords.setVisibility(View.GONE);
        }
    }
    /**
     * Jump data whose type is "-1" searches the hot word as a keyword and returns without
     * tracking; other jump data routes through JumpRouter; without jump data the word is searched,
     * and both of those paths reach the tracking call.
     */
    private void onHotWordClick(List<HotWord> hotWords, BaseQuickAdapter adapter, View view, int position) {
        HotWord hotWord = hotWords.get(position);
        String jumpData = hotWords.get(position).getJumpData();
        if (StringHelper.isNotBlank(jumpData)){
            HomeItemDat homeItemDat = GsonUtils.fromJson(jumpData, HomeItemDat.class);
            if (homeItemDat.getJumpType().equals("-1")){
                keyword = hotWord.getTrendingWordName();
                setEditMode(false);
                doSearch();
                return;
            } else {
                JumpRouter.handleJump(this, homeItemDat);
            }
        } else {
            keyword = hotWord.getTrendingWordName();
            setEditMode(false);
            doSearch();
        }

        // On the JumpRouter path the keyword field still holds the previous term, so that is what
        // is tracked.
        SensorsTracker.trackProductClick("search","","",
                keyword,"",hotWord.getTrendingWordName(),"","","search",pageName+"搜索页面","","",0,"","","PRODUCT","","","","热门搜索",categoryId>0?String.valueOf(categoryId):"",pageName,"");

    }

    /**
     * Results are dropped, and the list emptied, when the input has been cleared since the
     * request, so a late response cannot reopen the list.
     */
    @Override
    public void showSuggestions(List<Suggestion> suggestions) {
        if (StringHelper.isNullOrEmpty(etKey.getText().toString().trim())) {
            this.suggestions.clear();
            suggestionAdapter.getData().clear();
            if (rvSuggestion.getVisibility() == View.VISIBLE) rvSuggestion.setVisibility(View.GONE);
            return;
        }
        if (ListUtils.isNotEmpty(suggestions)) {
            if (rvSuggestion.getVisibility() == View.GONE) rvSuggestion.setVisibility(View.VISIBLE);

            this.suggestions.clear();
            // Replacing the reference keeps onSuggestionClick positions aligned with the items
            // just added to the adapter.
            this.suggestions = suggestions;
            suggestionAdapter.getData().clear();
            suggestionAdapter.addData(suggestions);
            // Passes the current keyword to the adapter along with the new rows.
            suggestionAdapter.setKeyword(keyword);
            suggestionAdapter.notifyDataSetChanged();
        } else {
            suggestionAdapter.getData().clear();
            suggestionAdapter.notifyDataSetChanged();
            if (rvSuggestion.getVisibility() == View.VISIBLE) rvSuggestion.setVisibility(View.GONE);
        }
    }

    /**
     * An empty result shows the empty message. Otherwise an "全部" tab with an empty code is put
     * first in the passed list, one fragment is made per tab with that tab's code, e.g. [X,Y]
     * gives three fragments, and the old fragments and adapter are removed before the new adapter
     * is bound to the TabLayout.
     */
    @Override
    public void showSearchTabs(List<SearchItem> tabs) {
        hideLoading();
        if (ListUtils.isEmpty(tabs)) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvSuggestion.setVisibility(View.GONE);
            flContent.setVisibility(View.GONE);

            return;
        }
        SearchItem tab = new SearchItem();
        tab.setTabCode("");
        tab.setTabName("全部");
        tabs.add(0,tab);
        flContent.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        rvSuggestion.setVisibility(View.GONE);
        // 动态生成标题列表
        if (ListUtils.isNotEmpty(tabs)) {
            tabNames = new ArrayList<>();
            for (int i = 0; i < tabs.size(); i++) {
                tabNames.add(tabs.get(i).getTabName()); // 动态标题
            }
        }
        // 创建Fragment列表
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabNames.size(); i++) {
            fragments.add(SearchListFragment.newInstance(selectCodes,tabs.get(i).getTabCode(),keyword ,"", "",categoryId));
        }

        if (pagerAdapter!=null){
            // Old fragments are removed and the adapter is set to null first, so the new adapter
            // starts with only the new fragment set.
            pagerAdapter.removeFragments(viewPage);
        }
        viewPage.setAdapter(null);
        // 设置适配器
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, tabNames);
        viewPage.setAdapter(pagerAdapter);

        // 将 TabLayout 与 ViewPager 绑定
        tabLayout.setupWithViewPager(viewPage);
    }

    @Override
    public void showRecommendStores(List<ShopBrand> brands) {
        // The row is shown only for four or more brands; fewer, or none, hides it.
        if (ListUtils.isNotEmpty(brands) && brands.size()>=4){
            layoutRecommendStore.setVisibility(View.VISIBLE);
            SearchBrandAdapter brandAdapter = new SearchBrandAdapter(this);
            brandAdapter.setBrands(brands);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvRecommendStore.setLayoutManager(linearLayoutManager);
            rvRecommendStore.setAdapter(brandAdapter);
            brandAdapter.setOnItemClickListener(position -> onBrandClick(brands,position));
        }else {
            layoutRecommendStore.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the merchant list page in LynxActivity for the clicked brand's index, then reports the
     * click together with the current keyword.
     */
    private void onBrandClick(List<ShopBrand> brands, int position) {
        Intent intent = new Intent(this, LynxActivity.class);
        intent.putExtra("path","/merchant-list");
        intent.putExtra("brand",brands.get(position).getBrandIndex());
        startActivity(intent);

        SensorsTracker.trackProductClick("search","","",
                keyword,"",brands.get(position).getBrandName(),"","","search",pageName+"搜索页面","","",0,"","","","","","","线下直扫",categoryId>0?String.valueOf(categoryId):"",pageName,"");
    }

    @Override
    public void showRecommendProducts(SearchList searchList) {
        // Like the stores row, four or more records are needed; the title replaces the layout's
        // text only when non-blank.
        if (ListUtils.isNotEmpty(searchList.getRecords()) && searchList.getRecords().size() >= 4) {
            layoutRecommendProdut.setVisibility(View.VISIBLE);
            if (StringHelper.isNotBlank(searchList.getTitle())) tvRecommendTitle.setText(searchList.getTitle());
            RecommendProductAdatper recommendProductAdatper = new RecommendProductAdatper(this);
            recommendProductAdatper.setSearchInfo(categoryId, pageName);
            recommendProductAdatper.setItems(searchList.getRecords());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvRecommendProduct.setLayoutManager(linearLayoutManager);
            rvRecommendProduct.setAdapter(recommendProductAdatper);
        } else {
            layoutRecommendProdut.setVisibility(View.GONE);
        }
    }

    @Override
    public void showShops(ShopVoList info) {

    }

    /**
     * Converts each CityBean into a CityItem with an empty second field; cityList is replaced only
     * for a non-empty result.
     */
    @Override
    public void showCities(List<CityBean> list) {
        if (ListUtils.isNotEmpty(list)) {
            cityList = new ArrayList<>();
            for (CityBean item : list) {
                CityItem city = new CityItem(item.getName(), "", item.getPinyinName(), item.getAreaCode());
                cityList.add(city);
            }
        }
    }

    @Override
    public void showFilter(FilterEntity filter) {
    }

    /**
     * 显示错误信息
     */
    @Override
    public void showError(String errorMessage) {
        // Hides the loading dialog from doSearch, since showSearchTabs is not reached on failure.
        super.showError(errorMessage);
        hideLoading();
    }

    @Override
    protected void onResume() {
        // History labels are refreshed each time the screen resumes, so changes made elsewhere
        // show on return.
        super.onResume();
        SensorsTracker.trackPageView("首页搜索页面","首页","");
        refreshHistoryLabels();
    }

    /**
     * Static helper that opens a mini program by appId with the application context rather than
     * this activity.
     */
    public static void openUniMPPage(String appId) {
        MiniProgramUtils.openMiniProgram(App.getAppContext(), appId);
    }
}
