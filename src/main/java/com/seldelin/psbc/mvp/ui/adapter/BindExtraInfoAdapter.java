/*
 * Shows one labelled text field per issue and writes what the user types straight back into that
 * issue's value. setIssues keeps the caller's list and refreshes the rows. onBindViewHolder fills
 * the title and hint from the issue name and restores the saved value. It then subscribes to text
 * changes, so later edits update the same issue object and the caller can read the entered values
 * from its own list.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.QueryCardType;

import java.util.List;

import com.jakewharton.rxbinding3.widget.RxTextView;

import io.reactivex.disposables.Disposable;

public class BindExtraInfoAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<QueryCardType.EquityInfo.IssueByName> issues;

    public BindExtraInfoAdapter(Context context) {
        this.context = context;
    }

    public void setIssues(List<QueryCardType.EquityInfo.IssueByName> issues) {
        this.issues = issues;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list, as before setIssues is first called, counts as empty.
        return issues == null ? 0 : issues.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExtraInfoViewHolder viewHolder = (ExtraInfoViewHolder) holder;
        QueryCardType.EquityInfo.IssueByName issue = issues.get(position);
        viewHolder.titleView.setText(issue.getName());
        viewHolder.inputView.setHint("请输入您的" + issue.getName());
        // A recycled holder still has the subscription for the issue it showed before. That
        // subscription must be dropped before the setText below, or setText would copy this
        // issue's value into the previous issue.
        if (viewHolder.textDisposable != null) {
            viewHolder.textDisposable.dispose();
        }
        viewHolder.inputView.setText(issue.getValue());
        // skipInitialValue stops the text just restored from the issue from being written back as
        // if the user had typed it.
        viewHolder.textDisposable = RxTextView.textChanges(viewHolder.inputView)
            .skipInitialValue()
            .subscribe(text -> {
                issue.setValue(text.toString());
            });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.input_bind_card_edit, parent, false);
        return new ExtraInfoViewHolder(view);
    }

    class ExtraInfoViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private EditText inputView;
        /**
         * Subscription that feeds this field's edits into the currently bound issue; it is
         * replaced on each bind.
         */
        private Disposable textDisposable;

        public ExtraInfoViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_hint);
            inputView = itemView.findViewById(R.id.et_input);
        }
    }
}
