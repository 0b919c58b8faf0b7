/*
 * Shows a small dialog-like screen whose content depends on the integer extra "type". Types 1 and
 * 2 show the string list extra "list" as labels with different background and text colours, and
 * type 3 shows the string extra "text" as plain content. Views are bound in onCreate before the
 * intent is read. Back presses are ignored, so the agree view is the only way to close the screen.
 */
package com.seldelin.psbc.mvp.ui.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.seldelin.psbc.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;

public class StoreToastActivity extends Activity {

    @BindView(R.id.content_view)
    TextView tvContent;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.labels_view)
    LabelsView labelsView;
    @BindView(R.id.btn_layout)
    LinearLayout btnLayout;

    private int toastType;//（1可用福利 2商户服务 3公告）
    private String text;
    /**
     * Stays null unless type is 1 or 2.
     */
    private ArrayList<String> labelList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_toast_layout);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // A missing extra gives 0, which matches no branch: the title is left as laid out, and
        // only the setLabels call below runs, with a null list.
        toastType = intent.getIntExtra("type", 0);
        if (toastType == 1) {
            labelsView.setVisibility(View.VISIBLE);
            labelList = intent.getStringArrayListExtra("list");
            titleView.setText("可用福利");
            labelsView.setLabelBackgroundDrawable(getResources().getDrawable(R.drawable.shape_section_light_yellow_r3));
            labelsView.setLabelTextColor(getResources().getColor(R.color.theme_color));
        } else if (toastType == 2) {
            labelsView.setVisibility(View.VISIBLE);
            labelList = intent.getStringArrayListExtra("list");
            titleView.setText("商户服务");
            labelsView.setLabelBackgroundDrawable(getResources().getDrawable(R.drawable.shape_section_light_grey_r3));
            labelsView.setLabelTextColor(getResources().getColor(R.color.text_content));
        } else if (toastType == 3) {
            tvContent.setVisibility(View.VISIBLE);
            text = intent.getStringExtra("text");
            titleView.setText("公告");
            tvContent.setText(text);
        }
        // Runs for every type, so types 3 and 0 also pass the null list.
        labelsView.setLabels(labelList);
    }

    @OnClick(R.id.agree_view)
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.agree_view:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the new intent to the Sensors Data push tracking helper after the default
        // handling; getIntent is not updated and onCreate does not rerun, so the shown content
        // stays as first read.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
