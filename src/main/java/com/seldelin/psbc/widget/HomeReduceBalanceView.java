/*
 * Shows a home-page card with the logged-in user's remaining marketing balance and the amount
 * already saved. initViews must run before bindData, because bindData reads contentLayout and
 * attaches the rootView that initViews inflates. bindData applies margins, attaches the layout and
 * hides the card. For a logged-in user it then posts a request, and the asynchronous callback
 * either shows and fills the card or keeps it hidden. Amounts from the response are divided by 100
 * before formatting.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.MarketRemainAmount;
import com.seldelin.psbc.mvp.bean.home.HomeItemV2;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.LoginStateUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;

import app.di.ApiClient;
import app.di.RequestUtil;

import callback.ResultCallback;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;

/**
 * The views are looked up once in initViews and then updated by both callbacks of the request
 * started in bindData.
 */
public class HomeReduceBalanceView extends FrameLayout {
    TextView reduceAmountText;
    LinearLayout topLayout;
    AmountUnitView amountView;
    View rootView;
    Context context;
    private RelativeLayout contentLayout;
    public  int spacing;
    private int position;

    public HomeReduceBalanceView(Context context) {
        this(context, null);
    }

    public HomeReduceBalanceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The constructors only keep the context; no layout exists until initViews is called.
     */
    public HomeReduceBalanceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        this.context = context;
    }

    /**
     * The layout is inflated with no parent, so it is not attached here; bindData adds it as the
     * only child.
     */
    public void initViews(int position){
        this.position = position;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_cell_reduce_balance_layout, null);
        contentLayout = rootView.findViewById(R.id.rl_content);
        reduceAmountText = rootView.findViewById(R.id.tv_reduce_amount);
        amountView = rootView.findViewById(R.id.tv_amount);
        topLayout = rootView.findViewById(R.id.ll_top);
        bottomLayout = rootView.findViewById(R.id.rl_bottom);
    }

    RelativeLayout bottomLayout;

    public void bindData(FragmentActivity activity, HomeItemV2 homeItemV2) {
        // The cast requires rl_content to sit inside a LinearLayout in the inflated layout. Each
        // configured margin is halved with integer division before conversion, so a marginTop of
        // 25 becomes dp2px(12).
        LinearLayout.LayoutParams contentLayoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        int marginTopPx = UiUtils.dp2px(homeItemV2.getMarginTop() / 2);
        Log.d("MarginDebug", "marginTop: " + marginTopPx + "px, homeItemV2.getMarginTop(): " + homeItemV2.getMarginTop());
        contentLayoutParams.setMargins(
            UiUtils.dp2px(homeItemV2.getMarginLeft() / 2),
            marginTopPx,
            UiUtils.dp2px(homeItemV2.getMarginRight() / 2),
            UiUtils.dp2px(homeItemV2.getMarginBottom() / 2)
        );
        contentLayout.setLayoutParams(contentLayoutParams);
        // Removing every child first keeps repeated bindData calls from stacking copies, and it
        // detaches rootView so it can be added again.
        if (rootView != null) {
            removeAllViews();
            addView(rootView);
        }
        // The card stays hidden until the response shows there is something to display.
        setVisibility(View.GONE);
        if (LoginStateUtils.isLoggedIn()) {
            // The raw map carries the target path and HTTP method, and RequestUtil turns it into
            // the JSON body posted below.
            Map object = new HashMap();
            object.put("path", "/platform/marketing/h5/marketing/rights/money");
            object.put("httpMethod", "POST");
            String route = RequestUtil.buildRequestWithMap(531, object);
            MediaType JSON = MediaType.parse("application/json");
            RequestBody requestBody = RequestBody.create(JSON, route.toString());
            ApiClient.getInstance().getApiService().getMarketRemainAmount(requestBody)
                    .map(new ResponseMapper<>())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new CallbackObserver<>(new ResultCallback<MarketRemainAmount>() {
                        @Override
                        public void beforeRequest(Disposable disposable) {
                        }

                        @Override
                        public void onSuccess(MarketRemainAmount marketRemainAmount) {
                            if (marketRemainAmount != null) {
                                // When both amounts are zero the card stays hidden, and nothing
                                // else is updated.
                                if (marketRemainAmount.getRemainingAmount() == 0 && marketRemainAmount.getUseAmount() == 0) {
                                    setVisibility(View.GONE);
                                } else {
                                    setVisibility(View.VISIBLE);
                                    // The remaining amount is divided by 100 as a float, so 1250
                                    // is passed to formatMoney as 12.5 and shown with the user's
                                    // unit.
                                    amountView.setAmountAndUnit(MiscUtils.formatMoney(marketRemainAmount.getRemainingAmount() / 100f), UserDataUtils.getAmountUnit());
                                    // The savings line and the negative offset are set only when
                                    // something has been used. With a used amount of zero,
                                    // topLayout visibility and the bottom margin keep their
                                    // existing state.
                                    if (marketRemainAmount.getUseAmount() > 0) {
                                        reduceAmountText.setText("已为您直省 " + MiscUtils.formatMoney(marketRemainAmount.getUseAmount() / 100f) + UserDataUtils.getAmountUnit());
                                        topLayout.setVisibility(View.VISIBLE);
                                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
                                        // The -12dp top margin pulls the bottom block up so it
                                        // overlaps the visible top strip.
                                        layoutParams.setMargins(0, UiUtils.dp2px(-12), 0, 0);
                                        bottomLayout.setLayoutParams(layoutParams);
                                    }
                                }

                            }
                        }

                        @Override
                        public void onError(String errorMsg) {
                            // On failure the amount is masked and the top strip is removed. The
                            // bottom margin is reset to 0, undoing the -12dp overlap.
                            amountView.setAmountAndUnit("**", UserDataUtils.getAmountUnit());
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
                            layoutParams.setMargins(0, UiUtils.dp2px(0), 0, 0);
                            bottomLayout.setLayoutParams(layoutParams);
                            topLayout.setVisibility(View.GONE);
                        }
                    }));
        } else {
            setVisibility(View.GONE);
        }
    }

}
