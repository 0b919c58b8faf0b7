/*
 * Shows the user's cards as a paged, refreshable list that can be filtered by card type, by a
 * search key and by a switch that hides zero-amount cards. Refresh and load-more callbacks from
 * CustomRecyclerView ask CardPresenter for a page, and onCardListLoaded rebuilds the type list
 * with an "all" entry first, then fills or extends the adapter. RxBus events for a chosen type
 * index or a successful binding trigger a new refresh, and a binding makes onDestroy post
 * RefreshCard. The zero-card switch goes through the presenter before onCardStatusChanged stores
 * it and reloads.
 */
package com.seldelin.psbc.mvp.ui.card;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import contract.CardView2;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.BindCardType;
import com.seldelin.psbc.mvp.bean.BindCardUser;
import com.seldelin.psbc.mvp.bean.Card;
import com.seldelin.psbc.mvp.bean.CardList;
import com.seldelin.psbc.mvp.bean.CardNo;
import com.seldelin.psbc.mvp.bean.CardType;
import com.seldelin.psbc.mvp.bean.QueryCardType;
import com.seldelin.psbc.mvp.bean.RefreshCard;
import com.seldelin.psbc.mvp.bean.event.BindCardSuccess;
import com.seldelin.psbc.mvp.bean.event.SelectIndex;
import com.seldelin.psbc.mvp.presenter.CardPresenter;
import com.seldelin.psbc.mvp.ui.adapter.CardRecyAdapter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.TitleBarView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class MyCardListActivity extends BaseActivity
        implements CardView2, CustomRecyclerView.LoadListener {
    @Inject
    CardPresenter cardPresenter;

    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.title_bar)
    TitleBarView titleBarView;
    @BindView(R.id.et_key)
    EditText etKey;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_btm)
    RelativeLayout layoutBottom;
    @BindView(R.id.recycler)
    CustomRecyclerView recyclerView;
    @BindView(R.id.btn_bind)
    Button btnBind;
    @BindView(R.id.ck_box)
    CheckBox checkBox;

    /**
     * Current page, starting at 1; onRefresh resets it and onLoadMore pre-increments it, so
     * requests go 1, 2, 3 as the user scrolls.
     */
    private int pageIndex;
    private final int pageSize = 20;
    /**
     * Search text sent with every request; it is read from etKey only when the search button is
     * tapped, so typing alone does not change results.
     */
    String searchKey;
    /**
     * Card type filter sent to the presenter; 0 is the id given to the "all" entry in
     * onCardListLoaded and is also the default when the launching intent has no itemId.
     */
    int selectedItemId;
    /**
     * Type list from the last load with the "all" entry at index 0; SelectIndex events index into
     * it, so they have no effect until a list has loaded.
     */
    public List<CardType> cardTypes;
    CardRecyAdapter adapter;
    /**
     * Set when a BindCardSuccess event arrives; decides whether onDestroy posts RefreshCard.
     */
    private boolean cardBound;
    /**
     * 1 hides cards whose amount is zero, any other value shows all of them; kept in step with the
     * zero_card_status preference.
     */
    int zeroCardStatus;


    public MyCardListActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_recycer;
    }

    @Override
    public Presenter createPresenter() {
        return cardPresenter;
    }

    @Override
    public void initViews() {
        // Injection fills cardPresenter here; createPresenter returns whatever the field holds at
        // the moment it is called.
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        selectedItemId = intent.getIntExtra("itemId", 0);
        titleBarView.setTitleRightColor(R.color.text_title);
        titleBarView.setOnRightTextClickListener(this::onTitleRightClick);

        // Starting at page 1 makes the first response replace the adapter's data instead of
        // appending to it.
        pageIndex = 1;
        adapter = new CardRecyAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshEable(true);
        recyclerView.autoRefresh();
        recyclerView.setListener(this);

        tvSearch.setOnClickListener(this::onSearchClick);
        etKey.setOnFocusChangeListener(this::onKeyboardFocusChange);
        btnBind.setOnClickListener(this::onBindClick);

        // The saved filter is applied to the checkbox before its listener is attached, so
        // restoring the state does not send a status change to the presenter.
        zeroCardStatus = PrefsHelper.getInstance().getInt("zero_card_status");
        checkBox.setChecked(zeroCardStatus == 1);
        checkBox.setOnCheckedChangeListener(this::onZeroStatusChanged);
        // Events are observed on the main thread because their handlers update views; both
        // subscriptions go into compositeDisposable alongside each other.
        Disposable disposable = RxBus.getInstance()
                .observeType(SelectIndex.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSelectIndex);
        compositeDisposable.add(disposable);

        Disposable disposable2 = RxBus.getInstance()
                .observeType(BindCardSuccess.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBindCardSuccessEvent);
        compositeDisposable.add(disposable2);

        // Runs on every global layout pass, re-measuring the keyboard each time the layout
        // changes.
        rootLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        this::checkKeyboardVisible
                );

    }

    @SensorsDataInstrumented
    private void onTitleRightClick(View view) {
        CardTypeAlertFragment.show(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSearchClick(View view) {
        // The key is captured only here; the refresh then sends it with the current type filter
        // from page 1.
        searchKey = etKey.getText().toString();
        recyclerView.autoRefresh();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Focus alone also toggles the bottom bar, independently of the keyboard-height check, so
     * whichever runs last decides its visibility.
     */
    private void onKeyboardFocusChange(View view, boolean focus) {
        if (focus) {
            layoutBottom.setVisibility(View.GONE);
        } else {
            layoutBottom.setVisibility(View.VISIBLE);
        }
    }

    @SensorsDataInstrumented
    private void onBindClick(View view) {
        UiUtils.startActivity(this, BindWelfareCardActivity.class);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onZeroStatusChanged(CompoundButton view, boolean checked) {
        // The checkbox does not set zeroCardStatus itself; the presenter is asked to update it,
        // and the local value changes only in onCardStatusChanged.
        if (checked) {
            cardPresenter.zeroCardStatus(1);
        } else {
            cardPresenter.zeroCardStatus(0);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onSelectIndex(SelectIndex selectIndex) throws Exception {
        if (selectIndex != null) {
            // Ignored until a card list has loaded, because the index refers into cardTypes, where
            // 0 is the "all" entry.
            if (ListUtils.isNotEmpty(cardTypes)) {
                titleBarView.setTitleText(cardTypes.get(selectIndex.index).getItemName());
                selectedItemId = cardTypes.get(selectIndex.index).getItemId();
                recyclerView.autoRefresh();
            }
        }
    }

    private void onBindCardSuccessEvent(BindCardSuccess bindCardSuccess) throws Exception {
        if (bindCardSuccess != null) {
            cardBound = true;
            recyclerView.autoRefresh();
        }
    }

    // Hides the bottom bar while the soft keyboard covers more than 200px of the window
    private void checkKeyboardVisible() {
        Rect r = new Rect();

        rootLayout.getWindowVisibleDisplayFrame(r);
        int screenHeight = rootLayout.getRootView().getHeight();
        // Height hidden below the visible frame; for example a root height of 2000 and a visible
        // bottom of 1200 give 800, which is above 200, so the bar is hidden.
        int keypadHeight = screenHeight - r.bottom;

        if (keypadHeight > 200) {
            layoutBottom.setVisibility(View.GONE);
        } else {
            layoutBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCardNoReceived(CardNo cardNo) {

    }

    @Override
    public void onCardListLoaded(CardList cardList) {
        recyclerView.refreshComplete();
        cardTypes = cardList.getCardItems();

        // A synthetic entry with id 0 is put first so "all" can be selected like any other type;
        // cardTypes is replaced on every load, so the entry is rebuilt each time.
        CardType cardType0 = new CardType();
        cardType0.setItemId(0);
        cardType0.setItemName("全部提货券");
        cardTypes.add(0, cardType0);

        // Marks each entry whose id equals selectedItemId and titles the bar with it; when no
        // entry matches, the title keeps its previous text.
        for (int i = 0; i < cardTypes.size(); i++) {
            CardType type = cardTypes.get(i);
            if (selectedItemId == type.getItemId()) {
                type.setSelected(true);
                titleBarView.setTitleText(type.getItemName());
            } else {
                type.setSelected(false);
            }
        }
        List<Card> cards = cardList.getCards();

        // An empty first page shows the empty view, and the return below then exits before
        // hideEmptyView can run.
        if (pageIndex == 1) {
            if (cards == null || cards.isEmpty()) {
                recyclerView.showEmptyView("没有数据", getResources().getDrawable(R.mipmap.list_bill_empty));
            }
        }

        // An empty page also ends paging, so load-more stops at the first page that returns no
        // cards.
        if (ListUtils.isEmpty(cards)) {
            recyclerView.setNoMore();
            return;
        }

        // Drop cards with a zero amount when the zero-card filter is on
        if (zeroCardStatus == 1) {
            // Removal goes through the iterator so the list is not modified under a running loop;
            // this filter runs after the empty check, so a page whose cards were all zero still
            // reaches the adapter as an empty list.
            for (Iterator<Card> iterator = cards.iterator(); iterator.hasNext(); ) {
                Card card = iterator.next();
                if (card.getAmount().intValue() == 0) {
                    iterator.remove();
                }
            }
        }

        // Page 1 replaces the adapter data and later pages append to it.
        if (pageIndex == 1) {
            recyclerView.hideEmptyView();
            adapter.setData(cards);
        } else {
            adapter.addData(cards);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public void onCardStatusChanged(int status) {
        // Storing the status keeps the checkbox state for the next launch, and the refresh
        // reapplies the filter to the list.
        zeroCardStatus = status;
        PrefsHelper.getInstance().putInt("zero_card_status", status);

        recyclerView.autoRefresh();
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // Ends the refresh indicator so a failed load does not leave it running.
        recyclerView.refreshComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // RefreshCard is posted only after a bind succeeded on this screen, telling its listeners
        // that the cards changed.
        if (cardBound) {
            RxBus.getInstance().post(new RefreshCard());
        }
    }

    @Override
    public void onRefresh(RecyclerView recyclerView) {
        // Resetting here makes the response be handled as a first page.
        pageIndex = 1;

        cardPresenter.getMyCardList(1, pageSize, "", selectedItemId, searchKey);
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        // Incremented before the request, so pageIndex already names the page being fetched when
        // onCardListLoaded checks it.
        cardPresenter.getMyCardList(++pageIndex, pageSize, "", selectedItemId, searchKey);
    }

    @Override
    public void onQueryCardTypeSuccess(QueryCardType queryCardType) {

    }

    @Override
    public void onBindCardFailed(String msg) {

    }

    @Override
    public void onBindCardSuccess(BindCardType bindCardType) {

    }

    @Override
    public void onBindCardUserSuccess(BindCardUser bindCardUser) {

    }
}
