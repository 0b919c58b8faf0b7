/*
 * Dialog pinned to the bottom of the screen that hands an order code to its listener. The code
 * comes either from the text field via the search button or from a scan. The scan path runs from
 * the scan button to a camera permission request, then CameraPermissionCallback, then startScan.
 * startScan launches an activity for a result and delivers the returned extra through
 * onScanResult. The search button acts only while searchEnabled, which a TextWatcher keeps in step
 * with the field. Both paths dismiss after notifying, and dismissal clears pending scan
 * subscriptions.
 */
package com.seldelin.psbc.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldelin.psbc.R;
import com.seldelin.psbc.util.StartForResultUtils;
import com.seldelin.psbc.util.StringHelper;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

import activityresult.ActivityResult;
import constants.TrackConstants;

public class SearchOrderDialog extends Dialog {

    /**
     * These fields are package-private so the generated SearchOrderDialog_ViewBinding can assign
     * them directly.
     */
    @BindView(R.id.search_scan_edit)
    EditText editText;
    @BindView(R.id.search_scan_btn)
    Button scanBtn;
    @BindView(R.id.search_btn)
    Button searchBtn;


    private OnOrderSelectedListener listener;
    private CompositeDisposable disposables;
    private boolean searchEnabled;

    /**
     * Package-private because CameraPermissionCallback reads it. It is also the host for the
     * permission request and for startForResult.
     */
    AppCompatActivity activity;

    public interface OnOrderSelectedListener {
        void onOrderSelected(String code);
    }

    public SearchOrderDialog(AppCompatActivity activity, OnOrderSelectedListener listener) {
        super(activity, R.style.utils_circle_dialog);
        this.activity = activity;
        this.listener = listener;
    }

    private Intent createScanIntent() {
        return null;
    }

    private void disposeRequests(DialogInterface dialogInterface) {
        disposables.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_order_dialog_layout);
        // Binding must come after setContentView, because the views it looks up exist only once
        // the layout is set.
        ButterKnife.bind(this);
        disposables = new CompositeDisposable();
        // On dismiss, disposeRequests calls clear() on the container that startScan adds its
        // subscriptions to.
        setOnDismissListener(this::disposeRequests);

        scanBtn.setOnClickListener(this::onScanClick);
        searchBtn.setOnClickListener(this::onSearchClick);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // onSearchClick reads this flag, so the button background and whether a tap acts
                // are updated together on every edit.
                searchEnabled = StringHelper.isNotBlank(s.toString());
                searchBtn.setBackgroundResource(searchEnabled ? R.mipmap.button_pre : R.mipmap.button_nor);
            }
        });
    }

    @SensorsDataInstrumented
    private void onScanClick(View v) {
        XXPermissions.with(activity)
                .permission(PermissionLists.getCameraPermission())
                .request(new CameraPermissionCallback(this));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSearchClick(View v) {
        // With searchEnabled false the tap is only tracked and the dialog stays open.
        if (searchEnabled) {
            if (listener != null) {
                listener.onOrderSelected(editText.getText().toString().trim());
            }
            this.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onScanResult(ActivityResult activityResult) throws Exception {
        // A cancelled result or a missing Intent is ignored and the dialog stays open. An absent
        // extra reaches the listener as null.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent data = activityResult.getData();
            if (null != data) {
                String result = data.getStringExtra(TrackConstants.EXTRA_RESULT);
                if (listener != null) {
                    listener.onOrderSelected(result);
                }
                this.dismiss();
            }
        }
    }

    public void startScan() {
        // Requires onCreate to have run, because disposables is created there. Adding the
        // subscription lets a dismissal cancel delivery of a late result.
        Disposable disposable = StartForResultUtils.attach(activity).startForResult(createScanIntent(), 123).subscribe(this::onScanResult);
        disposables.add(disposable);
    }

    @Override
    public void show() {
        super.show();
        // Attributes are adjusted after super.show(): the window sits at the bottom, spans the
        // full width and fits its content height. Zeroing the decor padding removes the space
        // around the content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
