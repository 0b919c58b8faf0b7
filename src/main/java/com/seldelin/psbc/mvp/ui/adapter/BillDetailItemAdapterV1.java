/*
 * Renders bill line items in one list where the first one or two rows can be shown in a separate
 * rlPayRp section, and the first ordinary row after them carries a label. For each bind, isFlagRow
 * decides from the row's position and the previous item whether this row gets the label.
 * onBindViewHolder then picks between the rlPayRp section and the rlPayMethod section. The record
 * type set on the adapter chooses the sign prefix and the label text: '退款' for '+' and '实付'
 * otherwise.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class BillDetailItemAdapterV1 extends RecyclerView.Adapter {
    private Context context;
    private List<BillDetail.ItemsDTO> items;
    /**
     * This is the record type code for all rows. setType does not refresh the view, so it should
     * be set before setItems.
     */
    private String type;
    /**
     * This flag is shared by every row, not kept per holder. It is set from the row's position at
     * the start of each bind, so which row shows tvFlag does not depend on the order rows are bound.
     */
    private boolean  flagShown;

    public BillDetailItemAdapterV1(Context context) {
        this.context = context;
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
        // For example, items with ids -2, 5 and 7 give flags false, false and true at positions 0,
        // 1 and 2, so tvFlag appears at position 1 only.
        flagShown = !isFlagRow(position);
        viewHolder.tvTitle.setText(dto.getItemName());
        // The title and signed amount are set for every row, including rows later routed to
        // rlPayRp. Amounts are in hundredths, so 1050 becomes 10.5f.
        viewHolder.tvAmount.setText(RecordCodeUtils.getSign(type) + MiscUtils.formatMoney(dto.getAmount()/100f));

        if (RecordCodeUtils.getSign(type).equals("+")) {
            // Only positions 0 and 1 can use the rlPayRp section. Items with id -2, -3 or -4
            // further down are shown as ordinary rows.
            if (position < 2) {
                if (dto.getItemId() == -2 ||dto.getItemId() ==-3||dto.getItemId() == -4) {
                    viewHolder.tvRpTitle.setText(dto.getItemName());
                    viewHolder.tvRpAmount.setText(RecordCodeUtils.getSign(type) + MiscUtils.formatMoney(dto.getAmount()/100f));
                    // rlPayRp replaces rlPayMethod for this row, and tvFlag is hidden because a
                    // special row never carries the label.
                    viewHolder.rlPayRp.setVisibility(View.VISIBLE);
                    viewHolder.rlPayMethod.setVisibility(View.GONE);
                    viewHolder.tvFlag.setVisibility(View.GONE);
                    // The next ordinary row shows the label: isFlagRow sees this row before it.
                    flagShown = false;
                } else {
                    // When the flag is already set, tvFlag is hidden here, so a reused view does
                    // not keep a stale label.
                    if (!flagShown) {
                        viewHolder.tvFlag.setVisibility(View.VISIBLE);
                        viewHolder.tvFlag.setText("退款");
                    } else {
                        viewHolder.tvFlag.setVisibility(View.GONE);
                    }
                    viewHolder.rlPayRp.setVisibility(View.GONE);
                    // isFlagRow sets the flag again at the next bind, from that row's position.
                    flagShown = true;
                    viewHolder.rlPayMethod.setVisibility(View.VISIBLE);
                }
            } else {
                // From position 2 on, the label shows only when isFlagRow matched, which here
                // means the item at position 1 had a special id.
                if (!flagShown) {
                    viewHolder.tvFlag.setVisibility(View.VISIBLE);
                    viewHolder.tvFlag.setText("退款");
                    flagShown = true;
                } else {
                    viewHolder.tvFlag.setVisibility(View.GONE);
                }
                viewHolder.rlPayMethod.setVisibility(View.VISIBLE);
                viewHolder.rlPayRp.setVisibility(View.GONE);
            }
        } else {
            // This branch makes the same layout choices as the '+' branch, with '实付' as the label
            // text.
            if (position < 2) {
                if (dto.getItemId() == -2 ||dto.getItemId() ==-3||dto.getItemId() == -4) {
                    viewHolder.tvRpTitle.setText(dto.getItemName());
                    viewHolder.tvRpAmount.setText(RecordCodeUtils.getSign(type) + MiscUtils.formatMoney(dto.getAmount()/100f));
                    viewHolder.rlPayRp.setVisibility(View.VISIBLE);
                    viewHolder.rlPayMethod.setVisibility(View.GONE);
                    viewHolder.tvFlag.setVisibility(View.GONE);
                    flagShown = false;
                } else {
                    if (!flagShown) {
                        viewHolder.tvFlag.setVisibility(View.VISIBLE);
                        viewHolder.tvFlag.setText("实付");
                    } else {
                        viewHolder.tvFlag.setVisibility(View.GONE);
                    }
                    viewHolder.rlPayRp.setVisibility(View.GONE);
                    flagShown = true;
                    viewHolder.rlPayMethod.setVisibility(View.VISIBLE);
                }
            } else {
                if (!flagShown) {
                    viewHolder.tvFlag.setVisibility(View.VISIBLE);
                    viewHolder.tvFlag.setText("实付");
                    flagShown = true;
                } else {
                    viewHolder.tvFlag.setVisibility(View.GONE);
                }
                viewHolder.rlPayMethod.setVisibility(View.VISIBLE);
                viewHolder.rlPayRp.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns true for position 0, and for position 1 or 2 when the item just before it has id -2,
     * -3 or -4. Positions 3 and beyond always return false. It reads items, so position must be
     * below the list's size.
     */
    private boolean isFlagRow(int position) {
        if (position == 0) {
            return true;
        }
        BillDetail.ItemsDTO prev = items.get(position - 1);
        return position - 1 < 2 && (prev.getItemId() == -2 || prev.getItemId() == -3 || prev.getItemId() == -4);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHolder holder = new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_bill_detail_layout_v1, parent, false));
        return holder;
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_flag)
        TextView tvFlag;
        @BindView(R.id.rl_pay_rp)
        RelativeLayout rlPayRp;
        @BindView(R.id.tv_rp_title)
        TextView tvRpTitle;
        @BindView(R.id.tv_rp_amount)
        TextView tvRpAmount;
        @BindView(R.id.rl_pay_method)
        RelativeLayout rlPayMethod;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



}
