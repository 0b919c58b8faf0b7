/*
 * Shows the outcome of a payment and, when the caller reports success, confirms it with the server
 * before showing it. initData calls initView, which reads the "error" and "success" extras and
 * binds the views. On failure it shows the result at once; on success with a non-empty
 * App.serialNoList it starts queryPayResult, which keeps calling itself through a one-second timer
 * while the order is pending. The final answer sets success and payResult, shows any red packet
 * and fills the item list. queryDisposable holds whichever request or timer is current so
 * onDestroy can cancel it, and the finish button posts payResult on RxBus before closing.
 */
package com.seldelin.psbc.mvp.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.ApiClient;
import app.di.RequestUtil;

import callback.ResultCallback;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.BillDetail;
import com.seldelin.psbc.mvp.bean.RecordInfoBean;
import com.seldelin.psbc.mvp.bean.pay.PayOrderResult;
import com.seldelin.psbc.mvp.bean.pay.PaySaasInfo;
import com.seldelin.psbc.mvp.presenter.RecordPresenter;
import com.seldelin.psbc.mvp.ui.adapter.BillDetailPayItemAdapter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.fragment.dialog.VipRpAlertFragment;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.AmountUnitView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import contract.BillDetailView;

import event.PayResultEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;

import tracking.SensorsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PayResultActivity extends BaseActivity implements BillDetailView
{

	private RelativeLayout resultLayout;
	private TextView resultText;
	private TextView errorText;
	private Button okButton;
	private RecyclerView recyclerView;
	private TextView detailButton;
	private LinearLayout recyclerLayout;
	private AmountUnitView amountView;
	private RelativeLayout loadLayout;
	private TextView redBagText;

    /**
     * Set by activityComponent.inject in initViews through PayResultActivity_MembersInjector,
     * which writes the field directly, so it must stay non-private.
     */
    @Inject
    RecordPresenter recordPresenter;

	/**
	 * Text of the "error" extra; shown under the failure header and null when the extra is absent.
	 */
	private String errorMessage;
	/**
	 * Refers to the same list as App.serialNoList; the query and the tracking code read
	 * App.serialNoList directly.
	 */
	List<String> serialNumbers;
	/**
	 * Starts as the caller's "success" extra and is overwritten by the final query state;
	 * showPayResult picks its branch from it.
	 */
	private boolean success;
	/**
	 * Value posted in PayResultEvent: 1 only when the final query returned state 1, otherwise the
	 * default 0, including when no query ran.
	 */
	private int payResult;
	/**
	 * Counts follow-up queries already scheduled; it starts at 0 and is never reset.
	 */
	int retryCount;
	/**
	 * Holds the in-flight request (through beforeRequest) or the pending one-second timer,
	 * whichever came last.
	 */
	private Disposable queryDisposable;

	@Override
	public Presenter createPresenter()
	{
		return recordPresenter;
	}

	/**
	 * requestWindowFeature has to run before any content is set, so this relies on getLayoutId
	 * being called before the layout is applied; the activity is fullscreen and ignores outside
	 * touches.
	 */
	@Override
	public int getLayoutId() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setFinishOnTouchOutside(false);
		return R.layout.fragment_common_commit_pwd;
	}

	@Override
	public void initViews() {
		activityComponent.inject(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		initView();
		((App) getApplication()).popStack(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling here stops a pending timer or response from touching views after destruction.
		if (queryDisposable != null) {
			queryDisposable.dispose();
		}
		((App) getApplication()).removeActivity(this);
	}

	/**
	 * Queries all serial numbers in one request. State 0 means pending and triggers another query a
	 * second later, at most 10 more. Any other state ends polling, and only state 1 counts as success.
	 */
	private void queryPayResult(){
		// The whole list goes under one key, so a single request covers every serial number.
		Map<String, Object> params = new HashMap<>();
		params.put("serialNumber", App.serialNoList);
		String json = RequestUtil.buildRequestWithMap(219, params);
		RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
		// The callbacks below change views, so they rely on ioToMain delivering results on the
		// main thread.
		ApiClient.getInstance().getApiService().getPayOrderResult(body)
				.map(new ResponseMapper<PayOrderResult>())
				.compose(RxSchedulers.ioToMain())
				.subscribe(new CallbackObserver<>(new ResultCallback<PayOrderResult>() {
					@Override
					public void onSuccess(PayOrderResult payOrderResult) {
						// keep polling while the order is still pending, at most 10 times, a second apart
						if (retryCount<10 && payOrderResult.getState() == 0) {
							// The timer's disposable replaces the request's, and the next query's
							// beforeRequest replaces it again. If the order stays pending, the
							// first query plus 10 retries make 11 calls; on the 11th reply
							// retryCount is 10, so control falls to the else branch and pending
							// state 0 is reported as failure.
							queryDisposable = Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(aLong -> queryPayResult());
							retryCount++;
						}else {
							loadLayout.setVisibility(View.GONE);
							// Only state 1 is success; a pending state left after the retries, or
							// any other state, sets failure.
							if(payOrderResult.getState() == 1){
								success = true;
								payResult = 1;
							}
							else {
								success = false;
								payResult = 0;
							}
							if(payOrderResult.getRpAmount() > 0) {
								redBagText.setVisibility(View.VISIBLE);
								// The amount is in hundredths; float division turns 250 into 2.5
								// before formatMoney formats it.
								String amount = MiscUtils.formatMoney((float)payOrderResult.getRpAmount()/100);
								// The label stays empty for item types other than 1 and 3, so the
								// text then reads "获得红包 " plus the amount.
								String typestr ="";
								if(payOrderResult.getRpItemType() == 1) typestr="通用";
								else if (payOrderResult.getRpItemType() == 3)
								{
									typestr ="品牌直供";
								}
								redBagText.setText("获得"+typestr+"红包 "+amount);
								// Both branches show the same dialog with the same amount; the
								// literal tag equals the class's simple name, so VIP status
								// changes nothing here.
								if (UserDataUtils.isVip()){
									VipRpAlertFragment.newInstance(amount).show(getSupportFragmentManager(), "VipRpAlertFragment");
								}else {
									VipRpAlertFragment.newInstance(amount).show(getSupportFragmentManager(), VipRpAlertFragment.class.getSimpleName());
								}
							}
							// Called after success is set above, so the header shows the server's
							// verdict rather than the intent's.
							showPayResult(0);
							if(payOrderResult.getState() == 1) {
								// A null list is replaced so the red-packet deduction line below
								// can be appended.
								if(payOrderResult.getItems() == null) {
									payOrderResult.setItems(new ArrayList<PaySaasInfo.Items>());
								}
								// Red packet money used for the order is listed as an extra "红包抵扣"
								// item after the server's items.
								if(payOrderResult.getUseRpAmount() > 0){
									PaySaasInfo.Items items = new PaySaasInfo.Items();
									items.setItemName("红包抵扣");
									items.setAmount(payOrderResult.getUseRpAmount());
									payOrderResult.getItems().add(items);
								}
                                // The item list is built only for state 1; on failure the recycler
                                // stays empty.
                                BillDetailPayItemAdapter adapter = new BillDetailPayItemAdapter(PayResultActivity.this);
                                adapter.setItems(payOrderResult.getItems());
                                adapter.notifyDataSetChanged();
                                recyclerView.setAdapter(adapter);
                            }
						}

					}

					@Override
					public void onError(String error) {
						// A failed query hides the overlay and shows the error. showPayResult is
						// not called, so the result header stays hidden.
						loadLayout.setVisibility(View.GONE);
						PayResultActivity.this.showError(error);
					}

					@Override
					public void beforeRequest(Disposable d) {
						// Storing the request's disposable lets onDestroy cancel a query that is
						// still in flight.
						queryDisposable = d;
					}
				}));
	}

	@Override
	public void showError(String error) {
		super.showError(error);
	}

	/**
	 * The BillDetailView callbacks have empty bodies; what this screen shows comes from
	 * queryPayResult's own callback.
	 */
	@Override
	public void onError(String error) {

	}

	@Override
	public void onBillDetail(BillDetail detail) {
    }

    @Override
    public void onRecordInfo(RecordInfoBean detail) {

    }

	@SensorsDataInstrumented
	private void onFinishClick(View view)
	{
		SensorsTracker.trackClick("", "", "", "完成");
		// Subscribers receive 1 only after a confirmed success, 0 in every other case.
		RxBus.getInstance().post(new PayResultEvent(payResult));
		finish();
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	@SensorsDataInstrumented
	private static void onDetailClick(View view)
	{
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	private void showPayResult(int totalPrice)
	{
		resultLayout.setVisibility(View.VISIBLE);
		// App.payAmount is in hundredths, for example 1999 is shown as 19.99; the totalPrice
		// argument does not affect what is shown.
		amountView.setAmountAndUnit(MiscUtils.formatMoney((float) App.payAmount / 100), UserDataUtils.getSessionId());
		if (success)
		{
			resultText.setText("付款成功：");
			errorText.setVisibility(View.GONE);
			// Joins the serial numbers with commas, for example ["A","B"] becomes "A,B," and then
			// "A,B".
			StringBuffer serialNum =new StringBuffer();
			for (int i=0;i<App.serialNoList.size();i++){
				serialNum.append(App.serialNoList.get(i)+",");
			}
			// With an empty list nothing was appended, and deleteCharAt(-1) would throw, so the
			// trim is skipped.
			if (serialNum.toString().length()>0)
			{
				serialNum.deleteCharAt(serialNum.toString().length()-1);
			}
			SensorsTracker.trackPaymentSuccess("付款成功", serialNum.toString(), "2","线上");
		}
		else
		{
			resultText.setText("付款失败：");
			errorText.setVisibility(View.VISIBLE);
			// TextView shows empty text when errorMessage is null.
			errorText.setText(errorMessage);
		}
	}

	public void initView()
	{
		Intent intent = getIntent();
		serialNumbers = App.serialNoList;
		// Without an intent, success keeps its default false and the failure path runs.
		if (intent != null)
		{
			errorMessage = intent.getStringExtra("error");
			success = intent.getBooleanExtra("success", false);
        }
		resultLayout = (RelativeLayout) findViewById(R.id.result_layout);
		resultText = (TextView) findViewById(R.id.result_text);
		errorText = (TextView) findViewById(R.id.error_text);
		okButton = (Button) findViewById(R.id.btn_ok);
		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		detailButton = (TextView) findViewById(R.id.btn_detail);
		recyclerLayout = (LinearLayout) findViewById(R.id.ll_recycler);
		amountView = (AmountUnitView) findViewById(R.id.tv_amount);
		loadLayout = (RelativeLayout) findViewById(R.id.load_layout);
		redBagText = (TextView) findViewById(R.id.tv_red_bag);
		// RecyclerView lays out no items until it has a layout manager.
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		okButton.setOnClickListener(view -> onFinishClick(view));
		detailButton.setOnClickListener(view -> onDetailClick(view));
		// A failure reported by the caller is shown at once, with no server query.
		if (!success)
		{
			showPayResult(0);
			loadLayout.setVisibility(View.GONE);
		}
		else {
			// A success reported by the caller is only confirmed by polling; the header stays
			// hidden until a query settles, and no query runs when the serial list is empty.
			if(ListUtils.isNotEmpty(App.serialNoList))
				queryPayResult();
		}
	}

}
