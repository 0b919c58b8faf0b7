package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.view.Gravity;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.WelfareApp;

import java.util.List;

/**
 * The welfare application list as a centred dialog (shown from the main screen when the current
 * application has no balance left).
 */
public class WelfareAppSelectCenterDialog extends WelfareAppSelectDialog {

    public static WelfareAppSelectCenterDialog newInstance(List<WelfareApp> apps) {
        return withApps(new WelfareAppSelectCenterDialog(), apps);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_welfare_app_select_center;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }
}
