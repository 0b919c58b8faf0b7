/*
 * Lets the user edit their nickname. initData prefills the field from the current user and wires
 * the title bar's right text to save. Saving sends the text through the presenter. On success the
 * value is stored in shared preferences and the screen closes; on failure only the loading dialog
 * is hidden.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.presenter.UpdateUserInfoPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.SpUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.widget.TitleBarView;

import javax.inject.Inject;

import contract.UpdateUserInfoView;

public class ModifyNickNameActivity extends BaseActivity implements UpdateUserInfoView {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;

    @Inject
    UpdateUserInfoPresenter presenter;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.email_login_form)
    LinearLayout emailLoginForm;

    private String nickname;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_nickname;
    }


    private void onSaveClick(View v) {
        // Kept in a field so onUpdateSuccess stores exactly the value that was sent.
        nickname = this.etNickname.getText().toString();
        // Empty input shows a toast and sends nothing, so no loading dialog is shown.
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.showToast("输入为空");
            return;
        }

        // Hidden again in whichever of onUpdateSuccess or onUpdateFailed the presenter calls.
        showLoading("");
        presenter.netUpdateNiName(nickname);
    }

    @Override
    public void onUpdateSuccess() {
        hideLoading();
        // Stores the field set at click time, under the "nickname" key.
        SpUtils.getInstance().putString("nickname", nickname);
        finish();
    }

    @Override
    public void onUpdateFailed() {
        hideLoading();
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return presenter;
    }

    @Override
    public void initViews() {
        // Fills the presenter field before createPresenter returns it.
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setOnRightTextClickListener(this::onSaveClick);
        String nickName = AppUtils.getUser().getNickName();
        etNickname.setText(nickName);
        // Puts the cursor at the end of the prefilled text; this needs getNickName to return a
        // non-null string.
        etNickname.setSelection(nickName.length());

    }
}
