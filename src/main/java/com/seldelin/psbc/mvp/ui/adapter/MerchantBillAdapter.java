/*
 * Lists merchant payment bills and supports load-more paging through the quick adapter's
 * LoadMoreModule. convert shows the account and serial labels and the amount converted from cents
 * with two decimals. It also maps the textual status into one of three display states, which
 * control the fail label and the refund icon.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.MerchantBillBean;
import com.seldelin.psbc.util.Arith;

import java.text.DecimalFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MerchantBillAdapter extends BaseQuickAdapter<MerchantBillBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public MerchantBillAdapter(int layoutResId, @Nullable List<MerchantBillBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MerchantBillBean.ListBean item) {
        helper.setText(R.id.tv_account, "账户号:" + item.getUserCode());
        helper.setText(R.id.tv_pc, "流水号:" + item.getPlatformSerial());
        helper.setText(R.id.tv_time, item.getFinishTime());
        // The amount is divided by 100, so 12345 becomes 123.45. The "#0.00" pattern always prints
        // two decimals and at least one integer digit, so 5 becomes "0.05".
        double money = Arith.div(item.getAmount(), 100.00);
        Log.e("?????", item.getAmount() + "???" + money);
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        String num = decimalFormat.format(money);
        // Rows whose type is 撤销 show the bare amount in the neutral colour, and all others get a
        // plus sign and the primary colour; a null type description would throw here.
        if (item.getTypeDesc().equals("撤销")) {
            helper.setText(R.id.tv_money, num);
            helper.setTextColor(R.id.tv_money, App.getContext().getResources().getColor(R.color.color_20));
        } else {
            helper.setText(R.id.tv_money, "+" + num);
            helper.setTextColor(R.id.tv_money, App.getContext().getResources().getColor(R.color.colorPrimary));
        }

        // Zero means no listed status matched; then neither tv_fail nor img_open is touched, and a
        // recycled row keeps its old visibility.
        int payStatus = 0;

        if (item.getStatus().equals("Created")
                || item.getStatus().equals("UserPaying")
                || item.getStatus().equals("Success")) {
            payStatus = 1;
        } else if (item.getStatus().equals("Revoked")
                || item.getStatus().equals("Refund")
                || item.getStatus().equals("Reversed")) { //已退款
            payStatus = 2;
        } else if (item.getStatus().equals("Failure")
                || item.getStatus().equals("AuthCodeInvalid")
                || item.getStatus().equals("Timeout")
                || item.getStatus().equals("Unknown")) { //已失败
            payStatus = 3;
        }
        // State 1 hides both views, state 2 shows only the refund icon, and state 3 shows only the
        // fail label.
        if (payStatus == 1) {
            helper.setGone(R.id.tv_fail, true);
            helper.setGone(R.id.img_open, true);
        } else if (payStatus == 2) {
            helper.setGone(R.id.tv_fail, true);
            helper.setGone(R.id.img_open, false);
            helper.setImageResource(R.id.img_open, R.mipmap.icon_refund_unopen);
        } else if (payStatus == 3) {
            helper.setGone(R.id.tv_fail, false);
            helper.setGone(R.id.img_open, true);
        }


    }
}
