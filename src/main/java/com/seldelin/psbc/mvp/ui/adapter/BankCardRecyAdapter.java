/*
 * Shows a list of Bank entries as card rows on top of CustomRecyclerAdapter, which supplies the
 * items list and calls onCreateItemViewHolder and onBindItem. Each row view is inflated from
 * list_item_bank_card and wrapped in an ItemHolder whose fields ButterKnife fills. Binding writes
 * only the formatted card number.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.Bank;
import com.seldelin.psbc.util.StringUtils;

import org.jetbrains.annotations.NotNull;

public class BankCardRecyAdapter extends CustomRecyclerAdapter<Bank> {
    private FragmentActivity activity;

    public BankCardRecyAdapter(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_card_no)
        TextView tvCardNo;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void bindCardNo(@NotNull ItemHolder viewHolder, Bank bank) {
        // The raw number from getBankNo is passed through StringUtils.formatCardNumber before it
        // is displayed.
        viewHolder.tvCardNo.setText(StringUtils.formatCardNumber(bank.getBankNo()));
    }

    @Override
    protected void onBindItem(int position, RecyclerView.ViewHolder viewHolder) {
        Bank bank = items.get(position);
        // Holders of any other type are left untouched.
        if (viewHolder instanceof ItemHolder) {
            bindCardNo((ItemHolder) viewHolder, bank);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView adds the view itself, while parent still
        // supplies the layout params for the row's root.
        View view = LayoutInflater.from(activity).inflate(R.layout.list_item_bank_card, parent, false);
        ItemHolder holder = new ItemHolder(view);
        return holder;
    }
}
