/*
 * Lets a user write feedback for the item whose id comes in the "id" intent extra, with a list of
 * preset suggestion texts loaded through the injected FeedbackPresenter. initViews fills the
 * presenter, and initData then wires the suggestion list, the submit button and a live character
 * counter before asking the presenter for suggestions. The presenter answers through
 * showFeedbackList, and after a successful send it calls onFeedbackSent. Tapping a suggestion
 * copies its text into the box, and sending needs a logged-in user and non-blank text.
 */
package com.seldelin.psbc.mvp.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.FeedBackList;
import com.seldelin.psbc.mvp.bean.SelectFeed;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.presenter.FeedbackPresenter;
import com.seldelin.psbc.mvp.ui.adapter.FeedBackItemAdapter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.user.LoginActivity;
import com.seldelin.psbc.util.LoginStateUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.util.UiUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.jakewharton.rxbinding3.widget.RxTextView;

import contract.FeedbackView;

public class StoreFeedbackActivity extends BaseActivity implements FeedbackView {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_bind)
    Button btnOk;
    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * Id sent with every feedback; it stays 0 when there is no intent or the intent carries no
     * "id" extra.
     */
    long feedbackId;

    @Inject
    FeedbackPresenter presenter;

    FeedBackItemAdapter adapter;

    @Override
    public Presenter createPresenter() {
        // Returns null until activityComponent.inject(this) in initViews has filled this field.
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_feed;
    }

    @Override
    public void initViews() {
        // Fills the @Inject presenter field, which createPresenter, initData and submitFeedback
        // all read.
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        Intent intent = getIntent();
        if (intent != null) {
            feedbackId = intent.getLongExtra("id", 0);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FeedBackItemAdapter(this);
        recyclerView.setAdapter(adapter);

        // Choosing a suggestion replaces the whole text box rather than appending to it.
        adapter.setOnItemClickListener(new FeedBackItemAdapter.OnItemClickListener() {
            @Override
            public void onItemSelected(String text) {
                etContent.setText(text);
                // Puts the cursor after the copied text so the user can keep typing.
                etContent.setSelection(text.length());
            }
        });

        btnOk.setOnClickListener(this::submitFeedback);

        // RxTextView emits the current text on subscribe and then on every edit, so the counter
        // shows 0/500 before any typing.
        RxTextView.textChanges(etContent).subscribe(this::updateWordCount);

        // The suggestions come back through showFeedbackList; the list stays empty until then.
        presenter.feedbackList();
    }

    @SensorsDataInstrumented
    private void submitFeedback(View view) {

        // When not logged in, the login screen opens and nothing is sent; the typed text stays in
        // the box.
        if (!LoginStateUtils.isLoggedIn()) {
            UiUtils.startActivity(this, LoginActivity.class);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        String content = etContent.getText().toString();

        // Text that StringHelper reports as blank is not sent, and a toast is shown instead.
        if (StringHelper.isNotBlank(content)) {
            presenter.doFeedback(feedbackId, content);
        } else {
            ToastUtils.show("输入内容为空");
        }
        // Click tracking runs on both paths: here, and before the early return for logged-out
        // users.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Counts UTF-16 chars via length(), so "abc" shows "3/500". The 500 is only displayed here and
     * is not enforced by this method.
     */
    private void updateWordCount(CharSequence s) throws Exception {
        int wordNum = s.length();
        tvNum.setText(wordNum + "/500");
    }

    @Override
    public void showFeedbackList(FeedBackList feedBackList) {

        // Each suggestion string becomes an unselected SelectFeed in the same order. An empty list
        // leaves the adapter's current rows untouched.
        List<String> list = feedBackList.getCorrection();
        if (ListUtils.isNotEmpty(list)) {
            List<SelectFeed> feeds = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                SelectFeed feed = new SelectFeed();
                feed.setSelect(false);
                feed.setName(list.get(i));

                feeds.add(feed);
            }

            // setData is followed by a full notifyDataSetChanged, so every row is redrawn.
            adapter.setData(feeds);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFeedbackSent() {
        // Called once the presenter reports a successful send: shows a toast and closes the
        // screen.
        ToastUtils.show("发送成功，感谢您的反馈！");
        finish();
    }
}
