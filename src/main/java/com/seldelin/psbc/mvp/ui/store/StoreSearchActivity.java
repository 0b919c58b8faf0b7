/*
 * Store search screen: the user types a keyword or taps a past one, and the keyword is saved to
 * history, posted as a StoreSearch event on RxBus, and the screen closes. History is kept as a
 * JSON array of strings in preferences under "key_store_history", newest first with duplicates
 * removed. It is shown as labels and reloaded on each onResume. The historyList field is shared
 * state that every loadSearchHistory call overwrites, and onClearHistory empties both the stored
 * value and that list.
 */
package com.seldelin.psbc.mvp.ui.store;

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
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.event.StoreSearch;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.presenter.GoodGroupPresenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.GsonUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class StoreSearchActivity extends BaseActivity {

    @BindView(R.id.rl_left)
    RelativeLayout layoutLeft;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.et_key)
    EditText etKey;
    @BindView(R.id.labels_view)
    LabelsView labelsView;
    @BindView(R.id.rl_del)
    RelativeLayout rlDel;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    //搜索历史
    List<String> historyList = null;

    @Inject
    GoodGroupPresenter presenter;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contain_search;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        etKey.setHint("搜索商户");

        tvSearch.setOnClickListener(this::onSearchClick);
        etKey.setOnEditorActionListener(this::onEditorAction);

        //加载历史搜索
        labelsView.setLabels(loadSearchHistory());
        labelsView.setOnLabelClickListener(this::onLabelClick);
        ivDel.setOnClickListener(this::onClearHistory);
        // App.locationPoint must be non-null here, or reading cityName throws.
        tvCity.setText(App.locationPoint.cityName);
        layoutLeft.setOnClickListener(this::onBackClick);

        // Focusing etKey first gives the keyboard from showSoftInputDelayed a field to type into.
        etKey.requestFocus();
        UiUtils.showSoftInputDelayed(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads history on every resume, so the labels match preferences; rlDel is shown only
        // when the list has entries.
        historyList = loadSearchHistory();
        labelsView.setLabels(historyList);

        if (ListUtils.isNotEmpty(historyList)) {
            rlDel.setVisibility(View.VISIBLE);
        } else {
            rlDel.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the stored JSON string; a blank value yields a new empty ArrayList. The result is both
     * returned and stored in historyList, so callers and onClearHistory work on the same list
     * object.
     */
    private List<String> loadSearchHistory() {
        //获取历史搜索
        String history = PrefsHelper.getInstance().getString("key_store_history");

        if (StringHelper.isNotBlank(history)) {
            historyList = GsonUtils.fromJsonList(history, String.class);
        } else {
            historyList = new ArrayList<>();
        }
        return historyList;
    }

    @SensorsDataInstrumented
    private void onSearchClick(View v) {
        doSearch(etKey.getText().toString());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only the keyboard's Search action starts a search and returns true to consume the event;
     * other actions return false and keep their default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String searchKey = etKey.getText().toString();
            doSearch(searchKey);

            return true;
        }
        return false;
    }

    /**
     * Tapping a history label searches that text again, which also moves it to the front of the
     * history.
     */
    private void onLabelClick(TextView label, Object data, int position) {
        doSearch(label.getText().toString());
    }

    @SensorsDataInstrumented
    private void onClearHistory(View v) {
        //清除搜索历史
        PrefsHelper.getInstance().putString("key_store_history", "");
        // historyList is cleared in place and rebound so that the labels disappear at once.
        historyList.clear();
        labelsView.setLabels(historyList);
        rlDel.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Skips keys that StringHelper.isNullOrEmpty reports as empty, though doSearch still posts the
     * event and closes for them.
     */
    private void saveSearchHistory(String searchKey) {
        if (StringHelper.isNullOrEmpty(searchKey)) {
            return;
        }

        // Reloads from preferences rather than using historyList, so the write is based on the
        // stored copy.
        List<String> history = loadSearchHistory();

        if (ListUtils.isNotEmpty(history)) {
            // Removes every existing copy of the key through the iterator, which avoids
            // ConcurrentModificationException, before it is reinserted at the front. Example:
            // stored [b, a] and a search for a gives [b], then [a, b].
            for (Iterator<String> iterator = history.iterator(); iterator.hasNext(); ) {
                String goodsKey = iterator.next();
                if (goodsKey.equals(searchKey)) {
                    iterator.remove();
                }
            }
        }

        // No size limit is applied, so the stored list grows with each distinct key.
        history.add(0, searchKey);

        PrefsHelper.getInstance().putString("key_store_history", GsonUtils.toJson(history));
    }

    private void doSearch(String searchKey) {

        // Hides the keyboard opened for etKey before the screen closes.
        UiUtils.hideSoftInputView(this, etKey);

        // History is saved and the event posted before finish. The search itself runs wherever
        // StoreSearch events are observed.
        saveSearchHistory(searchKey);

        //搜索
        RxBus.getInstance().post(new StoreSearch(searchKey));

        finish();
    }
}
