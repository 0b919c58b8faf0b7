/*
 * Shows a title bar and an OK button, with no presenter. OK asks the App to clear its stack. Setup
 * calls App.popStack with this screen. Teardown calls openWebPage with a fixed page path and then
 * removes the screen from the App.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.widget.TitleBarView;

public class AuthSuccessActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Hands control to App.clearStack instead of calling finish(), so what closes depends on that
     * method.
     */
    private void onOkClick(View view) {
        ((App) getApplication()).clearStack();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        btnOk.setOnClickListener(this::onOkClick);
        ((App) getApplication()).popStack(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy on every destroy, whether OK was pressed or the user went
        // back.
        openWebPage("wenchuang/Certified.html");
        ((App) getApplication()).removeActivity(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_success;
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        // Returns null, so the base class gets no presenter for this screen.
        return null;
    }
}
