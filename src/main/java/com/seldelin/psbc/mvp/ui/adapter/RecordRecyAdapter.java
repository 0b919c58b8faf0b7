/*
 * Builds the transaction history list, mixing month header rows and transaction rows in one item
 * list held by the CustomRecyclerAdapter base. getItemViewType maps each entry's itemType to view
 * type 10 (header) or 11 (row), and onCreateItemViewHolder inflates the matching layout.
 * onBindItem dispatches on the holder class and sends transaction rows to bindGoodsItem. Tapping a
 * row starts BillDetailActivity with that entry's serial number.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.RecordInfoBean;
import com.seldelin.psbc.mvp.ui.user.BillDetailActivity;
import com.seldelin.psbc.mvp.ui.user.RecordCodeUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MiscUtils;

import org.jetbrains.annotations.NotNull;

import java.math.BigDecimal;

/**
 * 交易记录的列表adapter
 */
public class RecordRecyAdapter extends CustomRecyclerAdapter<RecordInfoBean.ListBean> {
    /**
     * The constructor's context, kept for inflating layouts, resolving colors and starting the
     * detail screen.
     */
    private Context context3;

    public RecordRecyAdapter(Context context) {
        super(context);
        this.context3 = context;
    }

    /**
     * 跳转到账单详情
     */
    private void openBillDetail(RecordInfoBean.ListBean info, View v) {
        // The detail screen receives the order number under the "orderN" extra.
        Intent intent = new Intent(context3, BillDetailActivity.class);
        intent.putExtra("orderN",info.getSerialNumber());
        context3.startActivity(intent);
    }

    private void bindGoodsItem(@NotNull RecordGoodsHolder holder, RecordInfoBean.ListBean info) {
//        选择以yyyy-MM-dd HH:mm格式显示
        long time = info.getCreateTime()*1000L;
        // CAD entries are named after their first purchased item rather than the merchant, and the
        // match ignores case, so "cad" also counts.
        boolean isCad = info.getTransType().equalsIgnoreCase("CAD");
        if (isCad) {//如果交易类型为CAD
            if (ListUtils.isNotEmpty(info.getItemList())) {
                RecordInfoBean.ListBean.MlistBean listBean = info.getItemList().get(0);
                String name = listBean.getItemName();
                String show = listBean.getShowName() ;
                // The result is the type description, then "-" and the item name when the name is
                // non-empty; an empty name leaves just the description with no dash.
                holder.nameText.setText(RecordCodeUtils.getDescription(info.getTransType())+(name.isEmpty() ? "" : "-") +name);
            } else {
                // A CAD entry with no items falls back to the bare type description.
                holder.nameText.setText(RecordCodeUtils.getDescription(info.getTransType()));
            }
        } else {
            // Other types append "-" and the merchant name, or nothing when that name is empty.
            holder.nameText.setText(RecordCodeUtils.getDescription(info.getTransType())+(info.getMerchantName().isEmpty() ? "" :"-")+info.getMerchantName());
        }
        // createTime is in seconds and was scaled to milliseconds above in long arithmetic, so
        // large values cannot overflow int.
        holder.timeText.setText(MiscUtils.formatTimestamp("yyyy-MM-dd HH:mm",time));
        holder.logoView.setImageResource(RecordCodeUtils.getIconRes(info.getTransType()));
        String sign=RecordCodeUtils.getSign(info.getTransType());
        // The amount is in hundredths, and movePointLeft(2) yields exact decimal text: 1234
        // becomes "12.34" and 5 becomes "0.05", each prefixed by the sign for the type.
        holder.priceText.setText(sign + new BigDecimal(info.getAmount()).movePointLeft(2).toPlainString());
        // Only credits ("+") are highlighted; "-" and any other sign share the black color.
        if(sign.equals("+")){
            holder.priceText.setTextColor(context3.getResources().getColor(R.color.important_color));
        }else if(sign.equals("-")){
            holder.priceText.setTextColor(context3.getResources().getColor(R.color.colorBlack));
        }else{
            holder.priceText.setTextColor(context3.getResources().getColor(R.color.colorBlack));
        }
        // The listener is reset on every bind, so a recycled row opens the entry it currently
        // shows and not an earlier one.
        holder.itemView.setOnClickListener((v)->openBillDetail(info,v));
    }

    @Override
    protected void onBindItem(int position, RecyclerView.ViewHolder holder) {
        RecordInfoBean.ListBean info = items.get(position);
        if (holder instanceof RecordGoodsHolder) {
            bindGoodsItem((RecordGoodsHolder) holder, info);
        } else if (holder instanceof RecordMonthHolder) {
            ((RecordMonthHolder)holder).monthText.setText(info.getShowMonth());
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // 10 and 11 are the only values getItemViewType returns.
        if (viewType==10) {//月份标题
            View view = LayoutInflater.from(context3).inflate(R.layout.adapter_record_recy, parent, false);
            return new RecordMonthHolder(view);
        } else if (viewType==11) {//交易记录
            View view = LayoutInflater.from(context3).inflate(R.layout.adapter_record_recy_goods, parent, false);
            return new RecordGoodsHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        RecordInfoBean.ListBean listBean = items.get(position);
        // Only itemType 10 marks a month header; every other value, including unknown ones, is
        // drawn as a transaction row.
        if (listBean.getItemType() == 10) {
            return 10;
        } else {
            return 11;
        }
    }

    /**
     * Holder for transaction rows; RpRecordRecyAdapter reads the same ids from the same layout.
     */
    class RecordGoodsHolder extends RecyclerView.ViewHolder {
        TextView nameText, addText, timeText, priceText,showRefundText;
        ImageView logoView;


        public RecordGoodsHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            addText = itemView.findViewById(R.id.tv_add);
            timeText = itemView.findViewById(R.id.tv_time);
            priceText = itemView.findViewById(R.id.tv_price);
            showRefundText=itemView.findViewById(R.id.tv_show_refund);
            logoView = itemView.findViewById(R.id.iv_logo);
        }
    }

    /**
     * Holder for month header rows, which show only the entry's showMonth text.
     */
    class RecordMonthHolder extends RecyclerView.ViewHolder {
        private TextView monthText;
        public RecordMonthHolder(@NonNull View itemView) {
            super(itemView);
            monthText = itemView.findViewById(R.id.tv_month);
        }
    }
}
