/*
 * Lists LifePayAccount entries, each with a nickname, payment number, fixed action text and an
 * icon chosen by list type. It forwards taps and long presses to a PayListActionListener.
 * setAccounts keeps the caller's list object itself, so updateAccount and removeAccount edit that
 * same list before refreshing rows. Each holder receives the listener when it is created, so the
 * listener should be set before the first rows are built.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.payment.LifePayAccount;

import java.util.List;

public class PayListAdapter extends RecyclerView.Adapter {

    private final Context context;
    private List<LifePayAccount> accounts;
    private PayListActionListener actionListener;
    /**
     * Only the values 1, 2 and 6 pick an icon, and any other value leaves the row's current
     * background in place. The value is read at bind time, so a change shows only on rows bound
     * afterwards.
     */
    private int listType;
    public PayListAdapter(Context context){
        this.context = context;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PayListHolder ph = (PayListHolder) holder;
        ph.tvNickName.setText(accounts.get(position).getAccountNickName());
        ph.tvActionMsg.setText("立即缴费");
        ph.tvActionMsg.setTextColor(context.getResources().getColor(R.color.payment_company_txt_color));
        ph.tvPayNum.setText(accounts.get(position).getPayNum());
        ph.tvPayNum.setVisibility(View.VISIBLE);

        if(listType==1){
            ph.ivIcon.setBackgroundResource(R.mipmap.icon_payment_electric_red);
        }else if(listType==2){
            ph.ivIcon.setBackgroundResource(R.mipmap.icon_payment_gas);
        }else if(listType==6){
            ph.ivIcon.setBackgroundResource(R.mipmap.icon_payment_water_red);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_pay_list,parent,false);
        PayListHolder ph = new PayListHolder(itemView,actionListener);
        return ph;
    }


    public List<LifePayAccount> getAccounts() {
        return accounts;
    }

    /**
     * Finds the entry with indexOf, which relies on LifePayAccount.equals, and stores the new
     * object there so only that row redraws. It does nothing when the list is null or empty.
     */
    public void updateAccount(LifePayAccount account){
        if(accounts==null||accounts.isEmpty()){
            return;
        }
        int index = accounts.indexOf(account);
        accounts.set(index,account);
        notifyItemChanged(index);
    }

    /**
     * Removes the entry at this position and redraws every row, so the index must be within 0 to
     * size-1. A null or empty list makes this a no-op.
     */
    public void removeAccount(int index){
        if(accounts==null||accounts.isEmpty()){
            return;
        }
        accounts.remove(index);
        notifyDataSetChanged();
    }

    public void setActionListener(PayListActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setAccounts(List<LifePayAccount> accounts) {
        this.accounts = accounts;
        notifyDataSetChanged();
    }

    public void setListType(int listType){
        this.listType=listType;
    }


    @Override
    public int getItemCount() {

        // A null list counts as zero rows, so nothing is bound before setAccounts supplies data.
        return accounts == null?0:accounts.size();
    }

    class PayListHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private ImageView ivIcon;
        private TextView tvNickName;
        private TextView tvActionMsg;
        private TextView tvPayNum;
        private PayListActionListener listener;

        /**
         * The holder keeps the listener it was created with, so a later setActionListener call
         * does not reach holders that already exist.
         */
        public PayListHolder(View itemView,PayListActionListener listener) {
            super(itemView);
            this.listener = listener;
            this.ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            this.tvNickName = (TextView) itemView.findViewById(R.id.tv_nick_name);
            tvPayNum= (TextView) itemView.findViewById(R.id.tv_paylist_num);
            this.tvActionMsg = (TextView) itemView.findViewById(R.id.tv_action_msg);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }


        @Override
        public void onClick(View v) {
            if(listener!=null){
                listener.onItemClick(v,getPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if(listener!=null){
                listener.onItemLongClick(getPosition());
            }
            // Returning false leaves the long press unconsumed, so Android may still deliver a
            // click when the finger lifts, which calls onItemClick as well.
            return false;
        }
    }


    public interface PayListActionListener{
        void onItemClick(View view, int index);
        void onItemLongClick(int index);
    }
}
