/*
 * Renders bill rows with fixed content: every row gets the same icon, account, batch number, time,
 * amount and visibility, whatever the item holds. It uses the adapter_merchant_bill layout and the
 * same view ids that MerchantBillAdapter's rows use.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.MerchantBillBean;

import org.jetbrains.annotations.NotNull;

public class MerchantUndoAdapter extends BaseQuickAdapter<MerchantBillBean.ListBean, BaseViewHolder> {

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MerchantBillBean.ListBean item) {
        helper.setImageResource(R.id.img_view, R.mipmap.icon_pay_bg);
        helper.setText(R.id.tv_account, "账户号:" + "145****2574");
        helper.setText(R.id.tv_pc, "批次号:" + "00256");
        helper.setText(R.id.tv_time, "2020年12月17日 14:25");
        helper.setText(R.id.tv_money, "+200.00");
        helper.setGone(R.id.tv_fail, true);
        helper.setGone(R.id.img_open, false);
    }

    /**
     * The layout is fixed here, so the adapter is created without arguments, from inside the
     * package or from a subclass.
     */
    protected MerchantUndoAdapter() {
        super(R.layout.adapter_merchant_bill);
    }
}
