/*
 * Renders the line items of a bill detail, where one record type string set on the adapter decides
 * the layout of every row. onBindViewHolder asks RecordCodeUtils for the sign of that type. '+'
 * rows use the llC block with company name, amount and joined name, and '-' rows use the llS block
 * with wallet name and amount. A few type codes then hide or reveal extra sections. setItems
 * replaces the list and refreshes the view, but setType only stores the code, so the code must be
 * set before items are bound.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.BillDetail;
import com.seldelin.psbc.mvp.ui.user.RecordCodeUtils;
import com.seldelin.psbc.util.MiscUtils;

import java.util.List;

public class BillDetailItemAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<BillDetail.ItemsDTO> items;
    /**
     * This is the record type code shared by every row, so all rows in one list take the same
     * visibility branch.
     */
    private String type;
    private String sign;

    public BillDetailItemAdapter(Context context) {
        this.context = context;
    }


    public void setSign(String sign) {
        this.sign=sign;
    }

    public void setItems(List<BillDetail.ItemsDTO> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder viewHolder = (ItemHolder) holder;
        BillDetail.ItemsDTO dto = items.get(position);
        if (RecordCodeUtils.getSign(type).equals("+")) {
            viewHolder.llC.setVisibility(View.VISIBLE);
            viewHolder.tvCName.setText(dto.getCompanyName());
            // Amounts are in hundredths: 1999 becomes 19.99f before formatMoney, and the sign
            // string is prefixed.
            viewHolder.tvCAmount.setText(RecordCodeUtils.getSign(type) + MiscUtils.formatMoney(dto.getAmount()/100F));
            // The dash is added only when showName is non-empty. 'A' and 'B' give 'A-B', while ''
            // and 'B' give 'B'. getShowName must not return null here.
            viewHolder.tvCtype.setText(dto.getShowName() + (dto.getShowName().isEmpty() ? "" : "-") + dto.getItemName());
            // For PRF, the company name line is replaced by the joined name, the type row is
            // hidden, and tvFlagAmount carries the item name.
            if (type.equals("PRF")) {
                viewHolder.rlPayM.setVisibility(View.GONE);
                viewHolder.tvFlagC.setText("");
                viewHolder.rlType.setVisibility(View.GONE);
                viewHolder.tvFlagAmount.setText(dto.getItemName());
                viewHolder.tvCName.setText(dto.getShowName() + (dto.getShowName().isEmpty() ? "" : "-") + dto.getItemName());
            } else if (type.equals("CAD")) {
                viewHolder.rlPayM.setVisibility(View.VISIBLE);
                viewHolder.rlType.setVisibility(View.GONE);
                viewHolder.rlPayMethod.setVisibility(View.GONE);
                viewHolder.rlClayout.setVisibility(View.GONE);
                // CAD hides llC, which was made visible above, along with the type, pay-method and
                // company layouts, and shows rlPayM instead.
                viewHolder.llC.setVisibility(View.GONE);

            }


            // This is a separate check, but TAG reaches it only after neither PRF nor CAD matched,
            // so it just adds the hiding of rlClayout.
            if (type.equals("TAG")) {
                viewHolder.rlClayout.setVisibility(View.GONE);
            }

        } else if (RecordCodeUtils.getSign(type).equals("-")) {
            viewHolder.llS.setVisibility(View.VISIBLE);
            viewHolder.tvPayWallet.setText(dto.getShowName() + (dto.getShowName().isEmpty() ? "" : "-") + dto.getItemName());
            viewHolder.tvIntegral.setText(RecordCodeUtils.getSign(type) + MiscUtils.formatMoney(dto.getAmount()/100F));

            if (type.equals("TAR")||type.equals("TAH")) {
                // For TAR and TAH, the pay-method row is hidden and tvPayM shows the type's
                // description from RecordCodeUtils.
                viewHolder.tvPayM.setText(RecordCodeUtils.getDescription(type));
                viewHolder.rlPayMethod.setVisibility(View.GONE);
            }

        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHolder holder = new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_bill_detail_layout, parent, false));
        return holder;
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_pay_wallet)
        TextView tvPayWallet;
        @BindView(R.id.tv_pay_amount)
        TextView tvIntegral;
        @BindView(R.id.ll_s)
        LinearLayout llS;
        @BindView(R.id.ll_c)
        LinearLayout llC;
        @BindView(R.id.tv_c_name)
        TextView tvCName;
        @BindView(R.id.tv_c_amount)
        TextView tvCAmount;
        @BindView(R.id.tv_c_type)
        TextView tvCtype;
        @BindView(R.id.tv_flag_c)
        TextView tvFlagC;
        @BindView(R.id.rl_type)
        RelativeLayout rlType;
        @BindView(R.id.tv_flag_amount)
        TextView tvFlagAmount;
        @BindView(R.id.rl_c_layout)
        RelativeLayout rlClayout;
        @BindView(R.id.rl_pay_method)
        RelativeLayout rlPayMethod;
        @BindView(R.id.rl_pay_m)
        RelativeLayout rlPayM;
        @BindView(R.id.tv_pay_m)
        TextView tvPayM;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
