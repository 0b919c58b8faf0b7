/*
 * Result screen with one button that calls App.clearStack. It needs no presenter, so
 * createPresenter returns null and initViews does nothing. It passes itself to App.popStack on
 * setup and to App.removeActivity on destroy.
 */
package com.seldelin.psbc.mvp.ui.activity.user.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;

public class AccountResultActivity extends BaseActivity {
    @BindView(R.id.btn_next)
    Button btnNext;

    private void onNextClick(View view) {
        ((App) getApplication()).clearStack();
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle bundle) {
        btnNext.setOnClickListener(view -> onNextClick(view));

        ((App) getApplication()).popStack(this);
    }

    @Override
    public void initViews() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((App) getApplication()).removeActivity(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_result;
    }
}
