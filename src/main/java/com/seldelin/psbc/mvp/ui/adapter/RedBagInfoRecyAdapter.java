/*
 * Lists a user's red packets, and each row shows the amount, the title, an expiry date or a live
 * countdown, and a usage hint. onCreateItemViewHolder inflates one layout whose views ItemHolder
 * binds through ButterKnife. onBindItem passes each entry from the base class's item list to
 * bindItemView. A countdown that runs out removes its entry from that shared list and redraws all
 * rows, and tapping the hint routes through JumpRouter to the packet's usage instructions.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.redbag.RedBagInfo;
import com.seldelin.psbc.util.DateFormatUtil;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.widget.AmountUnitView;
import com.seldelin.psbc.widget.RedPackageCounterTextView;

import org.jetbrains.annotations.NotNull;

public class RedBagInfoRecyAdapter extends CustomRecyclerAdapter<RedBagInfo.ItemsDTO> {
    /**
     * Used both for inflation and as the host that JumpRouter navigates from.
     */
    private FragmentActivity activity;

    public RedBagInfoRecyAdapter(FragmentActivity context) {
        super(context);
        this.activity=context;
    }


    @Override
    protected void onBindItem(int position, RecyclerView.ViewHolder holder) {
        RedBagInfo.ItemsDTO item = items.get(position);
        if (holder instanceof ItemHolder) {
            bindItemView((ItemHolder) holder, item);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.list_item_redbag_info, parent, false);
        return new ItemHolder(view);
    }

    private void bindItemView(@NotNull ItemHolder holder, RedBagInfo.ItemsDTO item) {
        //过期时间
        long expiryTime = item.getExpiryTime()*1000L;
        // Expiry in seconds is scaled to milliseconds, the current time is subtracted, and the
        // difference is turned back into seconds.
        long sTime = (expiryTime - System.currentTimeMillis()) / 1000;//离过期时间还有多少秒
        // Only packets expiring within the next day get a countdown. For example, 3600 s left
        // shows a one-hour counter, while packets already expired (0 or less) or expiring later
        // show the date instead.
        if (sTime < 60 * 60 * 24 && sTime > 0) {//如果离过期时间小于一天
            holder.tvDate.setVisibility(View.GONE);
            holder.tvCounter.setVisibility(View.VISIBLE);
            holder.tvCounter.setTime(sTime);
            holder.tvCounter.start();
            // The listener is replaced on every bind, so a recycled row removes the packet it
            // currently shows.
            holder.tvCounter.setShowListener(new RedPackageCounterTextView.OnCountdownFinishListener() {
                @Override
                public void onFinish() {
                    if (items.size() > 0) {
                        // The entry is removed by equality, and notifyDataSetChanged rebinds every
                        // row because the later positions shift.
                        items.remove(item);
                        notifyDataSetChanged();

                    }
                }
            });

        } else {
            holder.tvCounter.setVisibility(View.GONE);
            holder.tvDate.setVisibility(View.VISIBLE);
            // The expiry date is followed by "前有效" (valid before).
            holder.tvDate.setText(DateFormatUtil.formatDotDateTime(item.getExpiryTime())+"前有效");
        }
        //金额标题
        String amount = MiscUtils.formatMoney(item.getAmount().intValue()/ 100f);
        // The amount is in hundredths, so 500 becomes formatMoney(5.0), shown with an empty unit.
        holder.tvAmount.setFontChange(true);
        holder.tvAmount.setAmountAndUnit(amount, "");
        // Type 1 gets the general styling and the all-platform hint; every other type gets the
        // special styling and the limited-use hint.
        if (item.getRpItemType() == 1) {
            holder.tvAmount.setTextColor(activity.getResources().getColor(R.color.money_txt_color));
            holder.itemView.setBackgroundResource(R.mipmap.bg_rp_item_bg);
            holder.lineView.setBackgroundResource(R.mipmap.line_red_item);
            holder.tvHint.setText("*全平台商品、卡券、商户可用");
        } else {
            holder.tvAmount.setTextColor(activity.getResources().getColor(R.color.money_color));
            holder.itemView.setBackgroundResource(R.mipmap.bg_rp_item_bg_special);
            holder.lineView.setBackgroundResource(R.mipmap.line_red_normal);
            holder.tvHint.setText("*平台部分消费场景可用");
        }
        //标题
        holder.tvTitle.setText(item.getRpItemName());
        // Each tap builds the jump from the entry bound at that moment.
        holder.tvHint.setOnClickListener(v -> jumpToInstruction(item,v));
    }

    /**
     * 跳转红包使用说明
     */
    private void jumpToInstruction(RedBagInfo.ItemsDTO data, View v) {
        // Wraps the instruction type and target in a HomeItemDat, so JumpRouter handles it like
        // its other jump entries.
        HomeItemDat home = new HomeItemDat();
        home.setJumpType(String.valueOf( data.getInstructionsType()));
        home.setHrefUrl(data.getInstructionsVal());
        JumpRouter.handleJump(activity, home);
    }

    /**
     * Its fields are filled by ButterKnife.bind from the annotated ids, through
     * RedBagInfoRecyAdapter$ItemHolder_ViewBinding.
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date) TextView tvDate;
        @BindView(R.id.tv_amount) AmountUnitView tvAmount;
        @BindView(R.id.view_line) View lineView;
        @BindView(R.id.tv_hint) TextView tvHint;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_counter) RedPackageCounterTextView tvCounter;


        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
