/*
 * Shows a list of contacts as rows of mobile number and name, followed by one footer row after the
 * last contact. getItemCount sets hasFooter and footerPosition, and getItemViewType and
 * onBindViewHolder read them to tell the footer from a contact row, so these checks depend on the
 * count computed for the current list. setContacts needs setRecyclerView to have been called
 * first, because it shows or hides that list. Row clicks and footer clicks both go to one
 * OnItemClickListener: rows report their position and the footer reports only the click.
 */
package com.seldelin.psbc.widget.MobileInputView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.ContactBean;

import java.util.List;

public class MobileChargeAdapter extends RecyclerView.Adapter {
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int TYPE_FOOTER = 0;
    private final int TYPE_ITEM = 1;

    private String footerText;
    private OnItemClickListener itemClickListener;
    private Context context;
    private RecyclerView recyclerView;
    private List<ContactBean> contacts;

    public MobileChargeAdapter(Context context) {
        this.context = context;
    }

    private boolean hasFooter = false;
    /**
     * One-based count of rows including the footer, not the footer's index; a list of 3 contacts
     * gives 4.
     */
    private int footerPosition;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer has no contact to bind. With 3 contacts footerPosition is 4, so position 3 (3
        // + 1 == 4) is the footer and positions 0 to 2 index the contacts.
        if (hasFooter && position + 1 == footerPosition) {
            return;
        }

        Holder h = (Holder) holder;
        h.phoneNumText.setText(contacts.get(position).getMobileNum());
        h.tipText.setText(contacts.get(position).getName());

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false);
            return new FooterHolder(view, footerText, itemClickListener);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_mobile_input_widget, parent, false);
            return new Holder(view, itemClickListener);
        }
        return null;
    }

    public List<ContactBean> getContacts() {
        return contacts;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setContacts(List<ContactBean> contacts) {
        this.contacts = contacts;
        // Hides the whole list when there is nothing to show, so an empty list never shows a lone
        // footer.
        recyclerView.setVisibility(contacts == null || contacts.isEmpty() ? View.GONE : View.VISIBLE);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Null or empty data gives zero rows and clears hasFooter, so stale footer checks cannot
        // match.
        if (contacts == null || contacts.isEmpty()) {
            hasFooter = false;
            return 0;
        }
        // one extra row for the footer
        footerPosition = contacts.size() + 1;
        hasFooter = true;
        return footerPosition;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasFooter && position + 1 == footerPosition) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Row holder that keeps the number and name views and forwards a click on the whole row to the
     * listener it was created with.
     */
    public class Holder extends RecyclerView.ViewHolder implements  View.OnClickListener{
        private TextView phoneNumText;
        private TextView tipText;
        private OnItemClickListener clickListener;

        public Holder(View itemView, OnItemClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;

            phoneNumText = itemView.findViewById(R.id.tv_phone_num);
            tipText = itemView.findViewById(R.id.tv_phone_tips);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // The position indexes the adapter's current contact list; footer clicks never
                // reach this path.
                clickListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Footer holder whose click goes to onFooterClick instead of onItemClick.
     */
    public class FooterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView footerText;
        private OnItemClickListener clickListener;

        public FooterHolder(View itemView, String text, OnItemClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;
            footerText = itemView.findViewById(R.id.tv_footer);
            // Text is applied only when it is non-blank; otherwise the layout's own text stays.
            if (text != null && !text.trim().isEmpty()) {
                footerText.setText(text);
            }
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onFooterClick(v);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onFooterClick(View view);
    }
}
