/*
 * Shows a bottom-sheet dialog that lists companies so the user can pick one. newInstance packs the
 * list and the current company id into the arguments, onCreate reads them back, and onCreateView
 * inflates the layout and hands both values to SelectCompanyDialogAdapter. The adapter's item
 * callback stores the chosen company's id and name, notifies subscribers through RxBus and closes
 * the dialog. The close icon or a touch outside only closes it. Lifecycle callbacks are also
 * reported to the analytics tracker.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.SelectCompany;
import com.seldelin.psbc.mvp.bean.event.RefreshCompanyShow;
import com.seldelin.psbc.mvp.ui.adapter.SelectCompanyDialogAdapter;
import com.seldelin.psbc.util.BirthdayDialogManager;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.UserDataUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class SelectCompanyDialog extends DialogFragment {
    private int currentCompanyId;
    private SelectCompanyDialogAdapter adapter;
    private List<SelectCompany> companies;
    private RecyclerView recyclerView;

    public static SelectCompanyDialog newInstance(List<SelectCompany> list, int currentCompanyId) {
        SelectCompanyDialog selectCompanyDialog = new SelectCompanyDialog();
        Bundle bundle = new Bundle();
        // The caller must pass an ArrayList, because any other List type throws ClassCastException
        // at this cast; the elements must also be serializable to go into the Bundle.
        bundle.putSerializable("companies", (ArrayList) list);
        bundle.putInt("currentCompanyId", currentCompanyId);
        selectCompanyDialog.setArguments(bundle);
        return selectCompanyDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        // Without arguments, companies stays null and currentCompanyId stays 0, and those values
        // are still handed to the adapter.
        if (getArguments() != null) {
            this.companies = (List) getArguments().getSerializable("companies");
            this.currentCompanyId = getArguments().getInt("currentCompanyId");
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_select_company, viewGroup, false);
        initViews(inflate);
        return inflate;
    }

    private void initViews(View view) {
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_companies);
        view.findViewById(R.id.iv_close).setOnClickListener(closeView -> onCloseClick(closeView));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.adapter = new SelectCompanyDialogAdapter(getContext());
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setData(this.companies, this.currentCompanyId);
        this.adapter.setOnItemClickListener((position, company) -> onCompanySelected(position, company));
        // DialogFragment builds the dialog before onCreateView runs, so it normally exists here;
        // the check only matters if the fragment is used without a dialog.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onCompanySelected(int position, SelectCompany selectCompany) {
        // The choice is saved in two places: the id through UserDataUtils and the name under the
        // 'company_s_name' preference key.
        UserDataUtils.saveCompanyId(selectCompany.getId());
        PrefsHelper.getInstance().putString("company_s_name", selectCompany.getName());
        // Clears the requesting flag on the BirthdayDialogManager singleton before the change is
        // announced.
        BirthdayDialogManager.getInstance().requesting = false;
        // Subscribers to RefreshCompanyShow receive the chosen name; the dialog closes only after
        // the id, the name and the event have been handled.
        RxBus.getInstance().post(new RefreshCompanyShow(selectCompany.getName()));
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings go in onStart, once the dialog and its window exist.
        Window window = getDialog().getWindow();
        if (window != null) {
            // A full-width sheet at the bottom of the screen.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            // The attributes object is edited and then passed back through setAttributes, which is
            // what makes the window apply the new size.
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
    }

    /**
     * This override and the four below it call super first and then report the same lifecycle
     * event to the analytics tracker.
     */
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }
}
