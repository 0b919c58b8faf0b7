/*
 * Shows a search screen that sends the entered keyword to a web search page and keeps a search
 * history. initData reads the zone codes, selection codes and placeholder from the intent and
 * wires the click, editor-action and label listeners. search builds the web URL from the stored
 * SaasUrl and saves the keyword through saveHistory. loadHistory parses the history that
 * PrefsHelper stores as JSON under "key_history". It refills historyKeywords and the shortened
 * displayLabels, which the label view shows. onResume reloads the history each time the screen is
 * shown.
 */
package com.seldelin.psbc.mvp.ui.search;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.donkingliang.labels.LabelsView;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.GoodGroupTemp;
import com.seldelin.psbc.mvp.bean.OrderUrl;
import com.seldelin.psbc.mvp.bean.SaasUrl;
import com.seldelin.psbc.mvp.presenter.GoodGroupPresenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.GsonUtils;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import tracking.SensorsTracker;

import contract.GoodGroupView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import constants.TrackConstants;

/**
 * 自定义搜索页面
 */
public class SearchContainActivity extends BaseActivity implements GoodGroupView{

    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.et_key)
    EditText etKey;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.labels_view)
    LabelsView labelsView;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.rl_left)
    RelativeLayout layoutLeft;
    @BindView(R.id.rl_del)
    RelativeLayout rlDel;
    @BindView(R.id.tv_city)
    TextView tvCity;

    @Inject
    GoodGroupPresenter goodGroupPresenter;

    /**
     * Null until loadHistory first runs; after that it holds the full keywords, most recent first,
     * in the order that label positions refer to.
     */
    List<String> historyKeywords = null;

    /**
     * Rebuilt by every loadHistory call, with one entry per history keyword.
     */
    List<String> displayLabels = new ArrayList<>();

    /**
     * Zone and selection codes come from the intent extras "zoneCodes" and "selectCodes". Either
     * may be null, and search appends it only when it is not blank.
     */
    String zoneCodes;
    String goodsSelectionCodes;
    String placeholder;


    @Override
    public Presenter createPresenter() {
        // Returns the injected field, so the result is null until initViews has run the injection.
        return goodGroupPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contain_search;
    }

    @Override
    public void initViews() {
        // Fills goodGroupPresenter, which initData calls when no selection codes were passed.
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        zoneCodes = getIntent().getStringExtra("zoneCodes");
        goodsSelectionCodes = getIntent().getStringExtra("selectCodes");
        placeholder = getIntent().getStringExtra("placeholder");

        // When no selection codes arrived, the presenter is asked for the SaaS URL.
        // onGoodsSelectionLoaded can still supply codes later.
        if (StringHelper.isNullOrEmpty(goodsSelectionCodes)) {
            goodGroupPresenter.getSaasUrl();
        }

        if (StringHelper.isNotBlank(placeholder)) {
            etKey.setHint(placeholder);
        }

        // A static method reference, because the city label only reports the click.
        tvCity.setOnClickListener(SearchContainActivity::onCityClick);

        tvSearch.setOnClickListener(this::onSearchClick);

        etKey.setOnEditorActionListener(this::onEditorAction);

        // Besides the labels, this call sets historyKeywords, which onLabelClick and
        // onClearHistoryClick use.
        labelsView.setLabels(loadHistory());

        labelsView.setOnLabelClickListener(this::onLabelClick);

        ivDel.setOnClickListener(this::onClearHistoryClick);
        layoutLeft.setOnClickListener(this::onBackClick);

        etKey.requestFocus();
        UiUtils.showSoftInputDelayed(this);

    }

    // The city label only reports the click; it has no action of its own.
    @SensorsDataInstrumented
    private static void onCityClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the keyboard's search action is consumed; returning false for other actions leaves
        // them to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search(etKey.getText().toString());
            return true;
        }
        return false;
    }


    private void onLabelClick(TextView textView, Object data, int position) {
        // Label positions match historyKeywords indexes, so the full keyword is searched rather
        // than the shortened label text.
        if (ListUtils.isNotEmpty(historyKeywords)) {
            search(historyKeywords.get(position));
        }
    }

    @SensorsDataInstrumented
    private void onSearchClick(View view) {
        search(etKey.getText().toString());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returns without doing anything for a null or empty keyword, and also when no SaasUrl is
     * stored. In that case the history is not saved either.
     */
    private void search(String keyword) {
        if (StringHelper.isNullOrEmpty(keyword)) {
            return;
        }
        UiUtils.hideSoftInputView(this, etKey);
        String url = null;
        SaasUrl saasUrl = UserDataUtils.getSaasUrl();
        if (saasUrl == null) {
            return;
        }
        url = saasUrl.getH5Search();
        // Only the keyword is URL-encoded. For example, a keyword "tea cup" with zoneCodes "A1"
        // gives h5Search + "?keyword=tea%20cup&zoneCodes=A1", and the codes are appended as they
        // are.
        url = url + "?keyword=" + Uri.encode(keyword);

        if (StringHelper.isNotBlank(zoneCodes)) {
            url = url + "&zoneCodes=" + this.zoneCodes;
        }

        if (StringHelper.isNotBlank(goodsSelectionCodes)) {
            url = url + "&selectionCodes=" + this.goodsSelectionCodes;
        }

        // The keyword is saved only once a URL has been built. The label view is not refreshed
        // here; onResume reloads it when the screen returns.
        saveHistory(keyword);

        UiUtils.startWebActivity(this, WebActivity.class, url);


    }

    @SensorsDataInstrumented
    private void onClearHistoryClick(View view) {
        // The empty string stored here makes loadHistory treat the history as blank and start a
        // new empty list.
        PrefsHelper.getInstance().putString("key_history", "");
        // historyKeywords was set by the loadHistory call in initData, so it is not null here.
        historyKeywords.clear();
        labelsView.setLabels(historyKeywords);
        rlDel.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Moves the keyword to the front of the stored history and drops any earlier copies. For
     * example, history ["a","b"] with keyword "b" is saved as ["b","a"].
     */
    private void saveHistory(String keyword){
        if (StringHelper.isNullOrEmpty(keyword)) {
            return;
        }
        // Reloads first so the stored JSON is the base, then edits a copy of historyKeywords
        // before writing it back.
        loadHistory();
        List<String> list = new ArrayList<>(historyKeywords);

        if (ListUtils.isNotEmpty(list)){
            for (Iterator<String> iterator = list.iterator(); iterator.hasNext(); ){
                String value = iterator.next();
                if (value.equals(keyword)) {
                    iterator.remove();
                }
            }
        }
        list.add(0, keyword);
        PrefsHelper.getInstance().putString("key_history", GsonUtils.toJson(list));
    }

    /**
     * Blank or missing JSON yields an empty history rather than a parse.
     */
    private List<String> loadHistory() {
        String json = PrefsHelper.getInstance().getString("key_history");
        if (StringHelper.isNotBlank(json)) {
            historyKeywords = GsonUtils.fromJsonList(json, String.class);
        } else {
            historyKeywords = new ArrayList<>();
        }

        // Long keywords are shortened to five characters for the labels.
        displayLabels = new ArrayList<>();
        for (Iterator<String> iterator = historyKeywords.iterator(); iterator.hasNext(); ){
            String str = iterator.next();
            // For example, "abcdefg" is shown as "abcde...", while "abcde" stays unchanged.
            if (str.length() > 5) {
                displayLabels.add(str.substring(0, 5) + "...");
                continue;
            }
            displayLabels.add(str);
        }

        return displayLabels;
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onSaasUrlLoaded(SaasUrl saasUrl) {

    }

    @Override
    public void onOrderUrlLoaded(OrderUrl orderUrl) {

    }

    @Override
    public void onGoodsSelectionLoaded(GoodGroupTemp goodGroupTemp) {
        // Only a non-blank selection list replaces the codes, so an empty response keeps any codes
        // from the intent.
        if (StringHelper.isNotBlank(goodGroupTemp.getGoodsSelectionList())) {
            this.goodsSelectionCodes = goodGroupTemp.getGoodsSelectionList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SensorsTracker.trackPageView("自定义搜索页", TrackConstants.PAGE_SEARCH, "");
        // Reloads the history so keywords saved by a search appear when the screen is shown again.
        // The delete row is visible only while history exists.
        labelsView.setLabels(loadHistory());
        if (ListUtils.isNotEmpty(historyKeywords)) {
            rlDel.setVisibility(View.VISIBLE);
        }else {
            rlDel.setVisibility(View.GONE);
        }
    }

}
