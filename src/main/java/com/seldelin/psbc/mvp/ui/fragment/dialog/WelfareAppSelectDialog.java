/*
 * Shows the user's welfare applications as a list inside a title-less dialog whose layout and
 * gravity come from two overridable methods, so WelfareAppSelectCenterDialog reuses all the logic
 * as a centred variant. The list travels in the arguments Bundle. On each dialog creation every
 * app's selected flag is reset to its current flag, row taps move the single selection, and
 * confirm reports the selected app to the optional listener and closes.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.WelfareApp;
import com.seldelin.psbc.mvp.ui.adapter.WelfareAppAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing the welfare applications (tenants) of the user. A tap selects one; the
 * confirm button hands the selected one to the listener and closes the sheet.
 */
public class WelfareAppSelectDialog extends DialogFragment {

    public interface OnAppSelectedListener {
        void onAppSelected(WelfareApp app);
    }

    private OnAppSelectedListener onAppSelectedListener;

    public static WelfareAppSelectDialog newInstance(List<WelfareApp> apps) {
        return withApps(new WelfareAppSelectDialog(), apps);
    }

    /**
     * Shared by both factories. It copies apps into an ArrayList so the Bundle gets a Serializable
     * list, which means apps must not be null.
     */
    static <T extends WelfareAppSelectDialog> T withApps(T dialog, List<WelfareApp> apps) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("apps", new ArrayList<>(apps));
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnAppSelectedListener(OnAppSelectedListener listener) {
        this.onAppSelectedListener = listener;
    }

    protected int getLayoutId() {
        return R.layout.dialog_welfare_app_select;
    }

    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(getLayoutId());
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = getGravity();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(params);
        }
        // Unchecked cast: the Bundle holds the ArrayList written by withApps.
        List<WelfareApp> apps = (List<WelfareApp>) getArguments().getSerializable("apps");
        for (WelfareApp app : apps) {
            // Selection starts from the app marked current. For example, with three apps where
            // only the second is current, the second row begins selected; if none is current,
            // nothing is selected and confirm does nothing.
            app.setSelected(app.isCurrent());
        }
        WelfareAppAdapter adapter = new WelfareAppAdapter(getActivity());
        adapter.setApps(apps);
        adapter.setOnItemClickListener((position, app) -> {
            for (WelfareApp item : apps) {
                // Compared by identity, so exactly the tapped object is selected and all others
                // are cleared. The whole list is then handed back to the adapter to redraw.
                item.setSelected(item == app);
            }
            adapter.setApps(apps);
        });
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        dialog.findViewById(R.id.agree_view).setOnClickListener(v -> onConfirm(apps));
        return dialog;
    }

    /** Hands the selected application to the listener; with none selected the dialog stays open. */
    private void onConfirm(List<WelfareApp> apps) {
        // The first selected app in list order wins; because taps keep only one app selected, that
        // is the tapped or the current one.
        for (WelfareApp app : apps) {
            if (app.isSelected()) {
                if (onAppSelectedListener != null) onAppSelectedListener.onAppSelected(app);
                dismissAllowingStateLoss();
                return;
            }
        }
    }
}
