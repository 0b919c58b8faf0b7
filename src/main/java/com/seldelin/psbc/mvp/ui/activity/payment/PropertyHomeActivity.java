/*
 * Shows the bill-payment home screen: five fixed tiles and a two-column grid of payment entries.
 * initData wires the views, builds the adapter and asks the presenter for payment statuses;
 * showPaymentStatusList then fills the grid and routes each tap by entry id. Water, electricity
 * and gas all open PayListActivity and differ only in the whereFrom extra, while phone bills,
 * phone recharge and credit-card repayment open their own screens. Each navigation is paired with
 * a TCAgent tracking event.
 */
package com.seldelin.psbc.mvp.ui.activity.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.PaymentStatus;
import com.seldelin.psbc.mvp.contract.PaymentStatusContract;
import com.seldelin.psbc.mvp.presenter.PaymentStatusPresenter;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.credit.PayCreditCardAddActivity;
import com.seldelin.psbc.mvp.ui.adapter.PaymentItemAdapter;
import com.seldelin.psbc.util.TCAgent;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.PropertyLayout;

import java.util.List;

import javax.inject.Inject;

public class PropertyHomeActivity extends BaseActivity implements PaymentStatusContract.View {
    /**
     * Set by activityComponent.inject in initViews; until then it is null.
     */
    @Inject
    PaymentStatusPresenter presenter;
    private CustomRecyclerView recyclerView;
    private PaymentItemAdapter adapter;
    private PropertyLayout waterLayout;
    private PropertyLayout electricLayout;
    private PropertyLayout gasLayout;
    private PropertyLayout cardLayout;
    private PropertyLayout phoneLayout;


    /**
     * Tile handler for phone bills; it takes a View only so it can be passed as a
     * View.OnClickListener method reference.
     */
    private void onMobileBillClick(View view) {
        UiUtils.startActivity(PropertyHomeActivity.this, PayMobileActivity.class);
        TCAgent.trackEvent(PropertyHomeActivity.this, "生活缴费-手机费");
    }

    /**
     * Each tile handler sends the same whereFrom value as its grid counterpart (electricity 1
     * here, gas 2, water 6), so both entry points open the same list.
     */
    private void onElectricClick(View view) {
        Intent intent = new Intent(this, PayListActivity.class);
        intent.putExtra("whereFrom", 1);
        startActivity(intent);
        TCAgent.trackEvent(PropertyHomeActivity.this, "生活缴费-电费");
    }

    private void onGasClick(View view) {
        Intent intent = new Intent(this, PayListActivity.class);
        intent.putExtra("whereFrom", 2);
        startActivity(intent);
        TCAgent.trackEvent(PropertyHomeActivity.this, "生活缴费-气费");
    }

    private void onWaterClick(View view) {
        Intent intent = new Intent(this, PayListActivity.class);
        intent.putExtra("whereFrom", 6);
        startActivity(intent);
        TCAgent.trackEvent(PropertyHomeActivity.this, "生活缴费-水费");
    }

    /**
     * Grid-entry versions of the tile handlers. They take no View because the adapter listener
     * calls them directly rather than setting them as click listeners.
     */
    private void openWaterList() {
        Intent intent = new Intent(this, PayListActivity.class);
        intent.putExtra("whereFrom", 6);
        startActivity(intent);
        TCAgent.trackEvent(PropertyHomeActivity.this, "生活缴费-水费");
    }

    private void openElectricList() {
        Intent intent = new Intent(this, PayListActivity.class);
        intent.putExtra("whereFrom", 1);
        startActivity(intent);
        TCAgent.trackEvent(PropertyHomeActivity.this, "生活缴费-电费");
    }

    private void openGasList() {
        Intent intent = new Intent(this, PayListActivity.class);
        intent.putExtra("whereFrom", 2);
        startActivity(intent);
        TCAgent.trackEvent(PropertyHomeActivity.this, "生活缴费-气费");
    }

    /**
     * Opens the recharge page in WebActivity at the URL carried by the tapped grid item.
     */
    private void openPhoneRecharge(String url) {
        UiUtils.startWebUrl(PropertyHomeActivity.this, WebActivity.class, url);
        TCAgent.trackEvent(PropertyHomeActivity.this, "生活缴费-手机充值");
    }

    private void openCreditCardRepay() {
        UiUtils.startActivity(PropertyHomeActivity.this, PayCreditCardAddActivity.class);
        TCAgent.trackEvent(PropertyHomeActivity.this, "生活缴费-信用卡还款-入口");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_property_home;
    }

    /**
     * Returns the injected field, so it is null if called before initViews has run the injection.
     */
    @Nullable
    @Override
    public Presenter createPresenter() {
        return presenter;
    }

    @Override
    public void initViews() {
        // Fills the @Inject presenter field; initData calls the presenter, so this injection has
        // to happen first.
        activityComponent.inject(PropertyHomeActivity.this);
    }

    @Override
    public void showPaymentStatusList(List<PaymentStatus> paymentStatusList) {
        // Each call replaces the adapter's items, reattaches the adapter and installs a new item
        // listener, so a repeated load redoes the whole setup.
        adapter.setData(paymentStatusList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PaymentItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PaymentStatus paymentStatus) {
                // A tap on a disabled entry does nothing: no navigation and no tracking event.
                if (!paymentStatus.isEnable()) {
                    return;
                }
                // Ids map to handlers as 1 water, 2 electricity, 3 gas, 4 phone recharge and 5
                // credit-card repayment, and any other id is ignored. For example, an enabled
                // entry with id 4 opens its own URL in the web page.
                switch (paymentStatus.getId()) {
                    case 1:
                        openWaterList();
                        break;
                    case 2:
                        openElectricList();
                        break;
                    case 3:
                        openGasList();
                        break;
                    case 4:
                        openPhoneRecharge(paymentStatus.getUrl());
                        break;
                    case 5:
                        openCreditCardRepay();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        waterLayout = (PropertyLayout) findViewById(R.id.layout_water);
        electricLayout = (PropertyLayout) findViewById(R.id.layout_electric);
        gasLayout = (PropertyLayout) findViewById(R.id.layout_gas);
        cardLayout = (PropertyLayout) findViewById(R.id.layout_card);
        phoneLayout = (PropertyLayout) findViewById(R.id.layout_phone);
        recyclerView = findViewById(R.id.recycler_view);
        // Swipe is switched off on the custom list, and the two-column grid goes on the inner
        // recycler returned by getmRecycler.
        recyclerView.setSwipeEable(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.getmRecycler().setLayoutManager(gridLayoutManager);
        // The adapter is created before the status request so that showPaymentStatusList, which
        // uses it, does not find it null.
        adapter = new PaymentItemAdapter(PropertyHomeActivity.this);
        presenter.loadPaymentStatus();
        // Tile taps reuse the same whereFrom routing as the grid handlers.
        phoneLayout.setOnClickListener(this::onMobileBillClick);
        electricLayout.setOnClickListener(this::onElectricClick);
        gasLayout.setOnClickListener(this::onGasClick);
        waterLayout.setOnClickListener(this::onWaterClick);
        cardLayout.setOnClickListener(v -> {
        });
    }
}
