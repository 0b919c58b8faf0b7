/*
 * Shows open_toast_layout and closes when agree_view is clicked. The click reaches onViewClick
 * through OpenToastActivity_ViewBinding.
 */
package com.seldelin.psbc.mvp.ui.activity.user.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldelin.psbc.R;

public class OpenToastActivity extends Activity {
    @BindView(R.id.title_view)
    TextView titleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_toast_layout);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.agree_view)
    void onViewClick(View view){
        // agree_view is the only view wired to this method, so the switch has one case.
        switch (view.getId()){
            case R.id.agree_view:
                finish();
                break;
        }
    }
}
