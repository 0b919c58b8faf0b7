/*
 * Waiting dialog that inflates wait_dialog and shows, in tv_wait_message, the string stored under
 * the argument key EXTRA_CONTENT. onCreate reads that string before onCreateView calls bindView.
 * When no arguments are set, the message stays null.
 */
package com.seldelin.psbc.widget.Dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.ViewHolder;

/**
 * WaitDialog
 * 等待框
 */

public class WaitDialog extends BaseDialog {
    private String message;
    @Override
    public void bindView(ViewHolder viewHolder, Dialog dialog) {
        viewHolder.setText(R.id.tv_wait_message, message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wait_dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        message = bundle.getString("EXTRA_CONTENT");
    }
}
