/*
 * Renders staff members. convert masks the phone number and maps the type code to a role label. It
 * picks the merchant or store name as the address and sets up a per-row menu card that a tap on
 * the more icon toggles.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.ManagerBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ManagerAdapter extends BaseQuickAdapter<ManagerBean.ListBean, BaseViewHolder> {


    public ManagerAdapter(int layoutResId, @Nullable List<ManagerBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ManagerBean.ListBean item) {

        // Keeps the first three and last four characters, so "13812345678" becomes "138****5678";
        // a phone shorter than four characters makes substring throw.
        String phone = item.getPhone().substring(0, 3) + "****" + item.getPhone().substring(item.getPhone().length() - 4);
        helper.setText(R.id.tv_name, item.getName() + "(" + phone + ")");
        String type = item.getTypeDesc();
        // MerchantManager rows hide the divider and delete views, while FinancialManager,
        // StoreManager and Operator rows show them. An unlisted type sets no label, address or
        // visibility, so those views keep whatever a recycled row held.
        if (type.equals("MerchantManager") || type.equals("FinancialManager")) {
            if (type.equals("MerchantManager")){
                helper.setText(R.id.tv_type,"管理员");
                helper.setGone(R.id.view,true);
                helper.setGone(R.id.tv_delete,true);
            }else {
                helper.setText(R.id.tv_type,"财务员");
                helper.setGone(R.id.view,false);
                helper.setGone(R.id.tv_delete,false);
            }
            helper.setText(R.id.tv_address, item.getMerchantName());
        } else if (type.equals("StoreManager") || type.equals("Operator")) {
            if (type.equals("StoreManager")){
                helper.setText(R.id.tv_type,"主管");
            }else {
                helper.setText(R.id.tv_type,"收银员");
            }
            helper.setGone(R.id.view,false);
            helper.setGone(R.id.tv_delete,false);
            helper.setText(R.id.tv_address, item.getStoreName());
        }
        ImageView imgMore = helper.getView(R.id.img_more);
        CardView cardMore = helper.getView(R.id.card_more);
        // Hidden on every bind so that a recycled row never starts with another item's menu open;
        // the listener below then captures this row's card and replaces any earlier listener.
        cardMore.setVisibility(View.GONE);
        imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardMore.getVisibility() == View.VISIBLE) {
                    cardMore.setVisibility(View.GONE);
                } else {
                    cardMore.setVisibility(View.VISIBLE);
                }
            }
        });

    }
}
