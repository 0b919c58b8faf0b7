/*
 * Renders pick-up goods records in two layouts chosen by item type: type 0 is a general balance
 * card, and type 1 is a special card with an expiry line and merchant links. convert fills the
 * amount and name and wires the buttons. Those buttons open the home tab, a payment-code flow
 * gated by two stored flags, or web pages. The Activity passed in is kept so the home button can
 * finish it.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.common.AppConstants;
import com.seldelin.psbc.mvp.bean.RecordGoodsBean;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.mvp.ui.scan.CreateCodeAcitivity;
import com.seldelin.psbc.mvp.ui.activity.setting.SetPayPwdActivity;
import com.seldelin.psbc.mvp.ui.activity.setting.ValidatePayPwdActivity;
import com.seldelin.psbc.mvp.ui.TabActivity;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.SpUtils;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.TCAgent;
import com.seldelin.psbc.util.UiUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PickUpGoodsRecyAdapter extends BaseMultiItemQuickAdapter<RecordGoodsBean, BaseViewHolder> {
    /**
     * Only the home button of a type 0 row uses this, to finish the screen after starting
     * TabActivity.
     */
    private Activity activity;

    public PickUpGoodsRecyAdapter(Activity mContext, @Nullable List<RecordGoodsBean> data) {
        super(data);
        activity = mContext;
        // Type 0 uses the general layout and type 1 the special one, and convert switches on the
        // same two values.
        addItemType(0, R.layout.adapter_record_general);
        addItemType(1, R.layout.adapter_record_special);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, RecordGoodsBean item) {
        // Only types 0 and 1 are handled, so a row of any other type is left unfilled.
        switch (helper.getItemViewType()) {
            case 0:
                TextView tv_amount = (TextView) helper.findView(R.id.tv_amount);
                TextView tv_name = (TextView) helper.findView(R.id.tv_name);
                // The amount is in hundredths: 1250 becomes 12.5f before formatMoney formats it
                // behind a fixed label.
                tv_amount.setText("余额：" + MiscUtils.formatMoney(item.getAmount() / 100f));
                tv_name.setText(item.getItemName());
                helper.findView(R.id.tv_general_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), TabActivity.class);
                        intent.putExtra("backHome", 1);
                        getContext().startActivity(intent);
                        activity.finish();
                    }
                });
                helper.findView(R.id.tv_general_2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both flags are read when tapped, so changes made on other screens apply
                        // without a rebind. A password flag of 0 leads to SetPayPwdActivity.
                        // Otherwise a switch of 1 opens CreateCodeAcitivity directly, a switch of
                        // 0 goes through ValidatePayPwdActivity, and any other switch value does
                        // nothing. Every launch from the general card sends itemId 0.
                        int payPwdCondition = SpUtils.getInstance().getInt("condition_pay_pass");
                        int mSwitchCondition = SpUtils.getInstance().getInt("condition_pay_switch");
                        if (payPwdCondition == 0) {
                            //未设置支付密码
                            Intent intent = new Intent(getContext(), SetPayPwdActivity.class);
                            intent.putExtra("itemId", 0);
                            intent.putExtra("whereFrom", 341);
                            getContext().startActivity(intent);
                        } else if (mSwitchCondition == 1) {
                            Intent intent = new Intent(getContext(), CreateCodeAcitivity.class);
                            intent.putExtra("itemId", 0);
                            getContext().startActivity(intent);
                        } else if (mSwitchCondition == 0) {
                            Intent intent = new Intent(getContext(), ValidatePayPwdActivity.class);
                            intent.putExtra("itemId", 0);
                            intent.putExtra("whereFrom", 80);
                            getContext().startActivity(intent);
                        }
                    }
                });
                helper.findView(R.id.tv_general_3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An itemId of 0 opens the fixed general remark URL, and any other id
                        // opens the item's own remark as the URL.
                        if (item.getItemId() == 0) {
                            UiUtils.startWebUrl(getContext(), WebActivity.class, AppConstants.GENERAL_REMARK_URL);
                        } else {
                            UiUtils.startWebUrl(getContext(), WebActivity.class, item.getRemark());
                        }
                    }
                });
                helper.findView(R.id.tv_general_4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This launch uses the application context instead of the row's context,
                        // and the tap is logged to TCAgent under a fixed event label.
                        UiUtils.startWebUrl(App.getInstance(), WebActivity.class, AppConstants.ALL_MERCHANTS_URL);
                        TCAgent.trackContextEvent(App.getInstance(), "我的-全部商户");
                    }
                });
                break;
            case 1:
                TextView tv_amount2 = (TextView) helper.findView(R.id.tv_amount);
                TextView tv_time = (TextView) helper.findView(R.id.tv_time);
                TextView tv_name2 = (TextView) helper.findView(R.id.tv_name);
                tv_amount2.setText("余额：" + MiscUtils.formatMoney(item.getAmount() / 100f));
                // expireTime is in seconds and is multiplied by 1000 to get milliseconds:
                // 1,700,000,000 becomes 1,700,000,000,000, which is then formatted as
                // year-month-day. A value of 0 or less makes the text INVISIBLE, which still keeps
                // its space in the layout.
                if (item.getExpireTime() > 0L) {
                    tv_time.setText("有效期至" + MiscUtils.formatTime("yyyy-MM-dd", item.getExpireTime() * 1000L));
                    tv_time.setVisibility(View.VISIBLE);
                } else {
                    tv_time.setVisibility(View.INVISIBLE);
                }
                tv_name2.setText(item.getItemName());
                helper.findView(R.id.tv_special_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null or empty shop URL makes the tap a no-op, because
                        // TextUtils.isEmpty covers both cases.
                        if (!TextUtils.isEmpty(item.getShopUrl())) {
                            UiUtils.startWebUrl(getContext(), WebActivity.class, item.getShopUrl());
                        }
                    }
                });
                helper.findView(R.id.tv_special_2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag checks are the same as on the general card, but every launch
                        // carries this item's own itemId.
                        int payPwdCondition = SpUtils.getInstance().getInt("condition_pay_pass");
                        int mSwitchCondition = SpUtils.getInstance().getInt("condition_pay_switch");
                        if (payPwdCondition == 0) {
                            //未设置支付密码
                            Intent intent = new Intent(getContext(), SetPayPwdActivity.class);
                            intent.putExtra("itemId", item.getItemId());
                            intent.putExtra("whereFrom", 341);
                            getContext().startActivity(intent);
                        } else if (mSwitchCondition == 1) {
                            Intent intent = new Intent(getContext(), CreateCodeAcitivity.class);
                            intent.putExtra("itemId", item.getItemId());
                            getContext().startActivity(intent);
                        } else if (mSwitchCondition == 0) {
                            Intent intent = new Intent(getContext(), ValidatePayPwdActivity.class);
                            intent.putExtra("itemId", item.getItemId());
                            intent.putExtra("whereFrom", 80);
                            getContext().startActivity(intent);
                        }
                    }
                });
                helper.findView(R.id.tv_special_3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null or empty remark makes the tap a no-op, whereas the general card
                        // falls back to a fixed URL.
                        if (!TextUtils.isEmpty(item.getRemark())) {
                            UiUtils.startWebUrl(getContext(), WebActivity.class, item.getRemark());
                        }
                    }
                });
                // The special layout also has a view with the tv_general_4 id. Here it opens the
                // item's merchant URL through the application context and logs a different event
                // label.
                helper.findView(R.id.tv_general_4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UiUtils.startWebUrl(App.getInstance(), WebActivity.class, item.getMerchantUrl());
                        TCAgent.trackContextEvent(App.getInstance(), "我的-商户");
                    }
                });
                // result is not used
                TextUtils.isEmpty(item.getShopUrl());
                // The merchant button and the pay button are shown or hidden together, depending
                // on whether the merchant URL is non-empty. Both branches set visibility because
                // rows are reused.
                if (StringUtils.isNotEmpty(item.getMerchantUrl())) {
                    helper.findView(R.id.tv_general_4).setVisibility(View.VISIBLE);
                    helper.findView(R.id.tv_special_2).setVisibility(View.VISIBLE);
                } else {
                    helper.findView(R.id.tv_special_2).setVisibility(View.GONE);
                    helper.findView(R.id.tv_general_4).setVisibility(View.GONE);
                }
                break;
        }
    }
}
