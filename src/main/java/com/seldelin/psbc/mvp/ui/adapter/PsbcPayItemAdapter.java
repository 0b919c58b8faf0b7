/*
 * Lists bank cards as payment rows for NewConfirmPayFragment. The selected row is decided by the
 * fragment's selectedCardIndex, and only that row shows the hint and the payment amount, held in
 * cents. A row click passes its position to OnItemClickListener; the adapter never changes
 * selectedCardIndex itself, so the click handler must update it and refresh for the check mark to
 * move. Until setBanks is called the list reports zero rows.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.Bank;
import com.seldelin.psbc.mvp.ui.pay.newpay.NewConfirmPayFragment;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class PsbcPayItemAdapter extends RecyclerView.Adapter<PsbcPayItemAdapter.BankViewHolder> {

    private OnItemClickListener itemClickListener;
    private List<Bank> banks;

    private int amount;
    private NewConfirmPayFragment fragment;

    public PsbcPayItemAdapter(NewConfirmPayFragment confirmPayFragment) {
        this.fragment = confirmPayFragment;
    }

    @Override
    public void onBindViewHolder(@NonNull BankViewHolder holder, int position) {
        Bank bank = banks.get(position);
        if (StringHelper.isNotBlank(bank.getBankNo())) {
            // Shows the last four characters of the card number in full-width brackets;
            // "6217001234" shows "（1234）". The number must be at least four characters long or
            // substring throws.
            String tailNo = bank.getBankNo().substring(bank.getBankNo().length() - 4);
            holder.cardText.setText("（" + tailNo + "）");
        }
        // amount is in cents: 2550 becomes 25.5 before formatMoney. Every row gets the same text,
        // but only the selected row shows it.
        holder.amountText.setText(MiscUtils.formatMoney(amount / 100f));
        // Selection comes from the fragment field, not from the Bank object, so the fragment owns
        // which card is chosen.
        if (fragment.selectedCardIndex == position) {
            holder.checkIcon.setImageResource(R.mipmap.icon_selected);
            holder.hintText.setVisibility(View.VISIBLE);
            holder.amountText.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setImageResource(R.mipmap.icon_unselect);
            holder.hintText.setVisibility(View.GONE);
            holder.amountText.setVisibility(View.GONE);
        }
        // Setting this listener replaces the one the holder registered on itself. Clicks therefore
        // reach onBankClick with the position as it was when bound.
        holder.itemView.setOnClickListener(v -> onBankClick(position, v));
    }

    @SensorsDataInstrumented
    private void onBankClick(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @NonNull
    @Override
    public BankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the fragment's activity, so the fragment has to be attached when rows are
        // created.
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.list_item_psbc_bank_pay, parent, false);
        return new BankViewHolder(view);
    }

    /**
     * Amount in cents. It takes effect on the next bind, since no refresh is triggered here.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Replaces the list reference and rebinds every row.
     */
    public void setBanks(List<Bank> banks) {
        this.banks = banks;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (banks == null) return 0;
        return banks.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Looks up the row's views once per holder. The click listener set here is replaced in
     * onBindViewHolder.
     */
    static class BankViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView moneyText;
        final TextView amountText;
        final TextView cardText;
        final ImageView checkIcon;
        final TextView hintText;

        public BankViewHolder(@NonNull View itemView) {
            super(itemView);
            moneyText = itemView.findViewById(R.id.tv_psbc_money);
            amountText = itemView.findViewById(R.id.tv_third_amount4);
            cardText = itemView.findViewById(R.id.tv_psbc_card);
            checkIcon = itemView.findViewById(R.id.rb_psbc);
            hintText = itemView.findViewById(R.id.tv_psbc_hint);
            itemView.setOnClickListener(this);
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
