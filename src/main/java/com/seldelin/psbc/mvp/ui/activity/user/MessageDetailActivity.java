/*
 * Displays one message passed in the launching Intent under "message", which MessageCenterActivity
 * puts there, filling the title, time and content views; it uses no presenter and its views are
 * bound through MessageDetailActivity_ViewBinding.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.Message;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.util.FormatUtils;
import com.seldelin.psbc.widget.TitleBarView;

public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBarView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public void initData(Bundle savedInstanceState) {
        Message message = (Message) getIntent().getSerializableExtra("message");
        // Without the extra the method returns and the views keep their layout defaults.
        if(message == null){
            return;
        }
        tvTitle.setText(message.getTitle());
        // A create time of 0 is treated as having no time, so the time view is left unchanged.
        if(message.getCreateTime() != 0){
            tvTime.setText(FormatUtils.formatShortDateTime(message.getCreateTime()));
        }
        tvContent.setText(message.getContent());
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        // Returns null because this screen makes no requests.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initViews() {

    }
}
