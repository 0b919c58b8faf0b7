/*
 * Lists messages with a title, a short formatted date and the content, and supports an edit mode
 * for picking rows. A tap either flips the row's entry in a caller-owned list of Boolean flags and
 * notifies onSelectListener, or, outside edit mode or when no matching flag exists, reports the
 * row position to onItemClickListener. Callers set the mode, the flags list and both listeners;
 * the adapter keeps no selection of its own and only reads and writes the shared flags.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.Message;
import com.seldelin.psbc.util.FormatUtils;

public class MessageCenterAdapter extends CustomRecyclerAdapter{
    /**
     * Both listeners may be null; a tap then changes at most a flag and tells no one.
     */
    private OnItemClickListener onItemClickListener;
    private onSelectListener onSelectListener;
    /** In edit mode a tap toggles the row's flag in selectFlags instead of opening the row. */
    private boolean editMode;
    private List<Boolean> selectFlags;

    public MessageCenterAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_activity_center, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    protected void onBindItem(int position, RecyclerView.ViewHolder viewHolder) {
        MessageViewHolder messageViewHolder = (MessageViewHolder) viewHolder;
        // the demo lists (ImitatePresenter) hand placeholder numbers, whose rows stay blank
        if (items.get(position) instanceof Message) {
            Message message = (Message) items.get(position);
            messageViewHolder.title.setText(message.getTitle());
            messageViewHolder.date.setText(FormatUtils.formatShortDateTime(message.getCreateTime()));
            messageViewHolder.description.setText(message.getContent());
        }
        messageViewHolder.itemView.setOnClickListener(v -> {
            // Toggling needs all three: edit mode on, a flags list set, and the position inside
            // it. For example, with three flags a tap on position 3 fails 3 < 3 and falls through
            // to the item-click branch even in edit mode.
            if (editMode && selectFlags != null && position < selectFlags.size()) {
                // The flip writes into the caller's list, so the caller reads the selection
                // straight from it; onSelect passes no arguments.
                selectFlags.set(position, !selectFlags.get(position));
                if (onSelectListener != null) {
                    onSelectListener.onSelect();
                }
            } else if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {


        TextView title;
        TextView date;
        TextView description;

        public MessageViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            date = itemView.findViewById(R.id.tv_date);
            description = itemView.findViewById(R.id.tv_des);
        }
    }

    /**
     * The listener receives the adapter position of a row tapped outside edit mode.
     */
    public void setOnItemClickListener(OnItemClickListener l) {
        onItemClickListener = l;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnSelectListener(onSelectListener l) {
        onSelectListener = l;
    }

    /** Told after a tap in edit mode changed a row's flag. */
    public interface onSelectListener {
        void onSelect();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * The new mode only affects taps made afterwards; no rows are rebound here.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * The flags are shared with the caller, one per row in data order; taps in edit mode change
     * them in place.
     */
    public void setSelectFlags(List<Boolean> selectFlags) {
        this.selectFlags = selectFlags;
    }
}
