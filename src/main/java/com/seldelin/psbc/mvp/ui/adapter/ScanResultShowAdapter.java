/*
 * Shows each item of a scan-payment result as a name with either a signed amount or a text note.
 * The layout id comes from the constructor, and BaseQuickAdapter calls convert once per item to
 * fill its row.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.scan.PayResponse;
import com.seldelin.psbc.util.MiscUtils;

public class ScanResultShowAdapter extends BaseQuickAdapter<PayResponse.Item, BaseViewHolder> {
    public ScanResultShowAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PayResponse.Item item) {
        TextView nameText=holder.findView(R.id.tv_name);
        TextView amountText=holder.findView(R.id.tv_amount);
        String itemName=item.getItemName();
        nameText.setText(item.getItemName());
        // An amount of -1 means there is no amount, so the item's description text is shown
        // instead.
        if(item.getAmount()==-1){
            amountText.setText(item.getDesc());
        }else if (item.isPay()){
            // Paid items show as deductions: 300 gives "-" plus formatMoney(3.0). All other items
            // get "+".
            amountText.setText("-"+MiscUtils.formatMoney(item.getAmount() / 100f));
        }else{
            amountText.setText("+"+MiscUtils.formatMoney(item.getAmount() / 100f));
        }
    }
}
