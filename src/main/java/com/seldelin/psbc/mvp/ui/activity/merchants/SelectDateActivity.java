/*
 * Lets the user pick a period either as a start and end day or as a single month, then returns it
 * to the calling screen. initData builds three CustomDatePicker dialogs once; their callbacks
 * write the chosen value into the matching TextView and recolour it. Those TextViews are the only
 * store of the selection: onViewClicked reads them back when the title's right button is tapped,
 * checks them, and sends them out as Intent extras under result code 101 (day range) or 102
 * (month). The isDayMode flag decides which row is visible, what the delete button clears and
 * which values are returned.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.util.FormatUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.widget.datepicker.CustomDatePicker;
import com.seldelin.psbc.widget.datepicker.DateFormatUtils;

public class SelectDateActivity extends BaseActivity {
    /**
     * Built once in initData and kept for the life of the screen, so each tap reopens the same
     * dialog; released in onDestroy.
     */
    private CustomDatePicker startDayPicker, endDayPicker, monthPicker;
    @BindView(R.id.tv_day_select)
    TextView tvDaySelect;
    @BindView(R.id.title_left_txt)
    TextView tvLeft;
    @BindView(R.id.ll_day)
    LinearLayout llDay;
    @BindView(R.id.tv_start_day)
    TextView tvStartDay;
    @BindView(R.id.tv_end_day)
    TextView tvEndDay;
    @BindView(R.id.ll_month)
    LinearLayout llMonth;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.title_right_txt)
    TextView tvRight;
    private boolean isDayMode = true; //按日还是按月选择模式
    /**
     * Set once in initData and never updated, so every picker opens at the day or month the screen
     * was created, not at the last value chosen.
     */
    private long startTimeSeconds;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_data;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvLeft.setText("选择时间");
        tvRight.setText("完成");
        // Must run before the init calls below and before any click, because onViewClicked formats
        // this value to position the dialogs.
        startTimeSeconds = System.currentTimeMillis() / 1000;
        initStartDayPicker();
        initEndDayPicker();
        initMonthPicker();
    }

    private void initEndDayPicker() {
        // The upper bound is the current time when the screen opens, so days after that moment
        // cannot be picked; the lower bound is the fixed 2014-01-01 00:00 passed below.
        String endDate = DateFormatUtils.long2Str(System.currentTimeMillis(), true);
        endDayPicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // The `true` flag matches the precise-time mode enabled on this picker; the
                // resulting text is later parsed back by FormatUtils.parseDayToMillis on confirm.
                tvEndDay.setText(DateFormatUtils.long2Str(timestamp, true));
                tvEndDay.setTextColor(getResources().getColor(R.color.select_time_color));
            }
        }, "2014-01-01 00:00", endDate);
        endDayPicker.setCancelable(false);
        endDayPicker.setCanShowPreciseTime(true);
        endDayPicker.setScrollLoop(false);
        endDayPicker.setCanShowAnim(true);
    }

    private void initStartDayPicker() {
        // Same bounds as the end-day picker. Nothing here stops a start later than the end; that
        // is only checked when the user confirms.
        String startDate = DateFormatUtils.long2Str(System.currentTimeMillis(), true);
        startDayPicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                tvStartDay.setText(DateFormatUtils.long2Str(timestamp, true));
                tvStartDay.setTextColor(getResources().getColor(R.color.select_time_color));
            }
        }, "2014-01-01 00:00", startDate);
        startDayPicker.setCancelable(false);
        startDayPicker.setCanShowPreciseTime(true);
        startDayPicker.setScrollLoop(false);
        startDayPicker.setCanShowAnim(true);
    }

    private void initMonthPicker() {
        // Bounds are given as epoch millis rather than strings; the `false` flag, like
        // setCanShowPreciseTime(false) below, limits this picker to year and month.
        long startDate = DateFormatUtils.str2Long("2014-01-01", false);
        long endDate = System.currentTimeMillis();
        monthPicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                tvMonth.setText(DateFormatUtils.long2Str(timestamp, false));
                tvMonth.setTextColor(getResources().getColor(R.color.select_time_color));
            }
        }, startDate, endDate);
        monthPicker.setCancelable(false);
        monthPicker.setCanShowPreciseTime(false);
        monthPicker.setScrollLoop(false);
        monthPicker.setCanShowAnim(false);
    }

    @Override
    @Nullable
    public Presenter createPresenter() {
        return null;
    }


    /**
     * Single handler for every clickable view in the layout; the view ID picks the action.
     */
    @OnClick({R.id.ll_change_select, R.id.tv_start_day, R.id.tv_end_day, R.id.tv_month, R.id.title_right_txt, R.id.img_delete, R.id.title_left_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Restores the four-character hint text that the confirm branch treats as "nothing
            // selected", and only for the mode currently shown, so switching modes keeps the other
            // mode's values.
            case R.id.img_delete:
                if (isDayMode) {
                    tvStartDay.setText("开始日期");
                    tvStartDay.setTextColor(getResources().getColor(R.color.text_hint));
                    tvEndDay.setText("结束日期");
                    tvEndDay.setTextColor(getResources().getColor(R.color.text_hint));
                } else {
                    tvMonth.setText("选择日期");
                    tvMonth.setTextColor(getResources().getColor(R.color.text_hint));
                }
                break;
            case R.id.title_left_btn:
                finish();
                break;
            // Flips the mode and swaps which row is visible; tvDaySelect shows the label of the
            // mode just entered.
            case R.id.ll_change_select:
                if (isDayMode) {
                    isDayMode = !isDayMode;
                    tvDaySelect.setText("按月选择");
                    llDay.setVisibility(View.GONE);
                    llMonth.setVisibility(View.VISIBLE);
                } else {
                    isDayMode = !isDayMode;
                    tvDaySelect.setText("按日选择");
                    llDay.setVisibility(View.VISIBLE);
                    llMonth.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_end_day:
                // Both day pickers open at the same initial day, taken from startTimeSeconds.
                endDayPicker.show(FormatUtils.formatDay(startTimeSeconds));
                break;
            case R.id.tv_start_day:
                startDayPicker.show(FormatUtils.formatDay(startTimeSeconds));
                break;
            case R.id.tv_month:
                monthPicker.show(FormatUtils.formatYearMonth(startTimeSeconds));
                break;
            // A failed check exits through break or return, so finish() is skipped and the screen
            // stays open with no result set.
            case R.id.title_right_txt:
                Intent intent = new Intent();
                if (isDayMode) {
                    // Each placeholder string set in this class is four characters long, so a
                    // length of 4 is taken to mean no date has been picked yet.
                    if (tvStartDay.getText().toString().length() == 4) {
                        ToastUtil.showToast("请选择开始日期");
                        break;
                    } else if (tvEndDay.getText().toString().length() == 4) {
                        ToastUtil.showToast("请选择结束日期");
                        break;
                    }
                    long startTime = FormatUtils.parseDayToMillis(tvStartDay.getText().toString());
                    long endTime = FormatUtils.parseDayToMillis(tvEndDay.getText().toString());
                    // Equal days pass; only an end strictly before the start is rejected. For
                    // example, start 2020-03-05 and end 2020-03-04 shows the toast and returns.
                    if (endTime < startTime) {
                        ToastUtil.showToast("开始日期不能大于结束日期");
                        return;
                    }
                    intent.putExtra("date_start", tvStartDay.getText().toString());
                    intent.putExtra("date_end", tvEndDay.getText().toString());
                    // The caller tells the two result kinds apart by this code: 101 carries
                    // date_start and date_end, 102 carries date_month.
                    setResult(101, intent);
                } else {
                    if (tvMonth.getText().toString().length() == 4) {
                        ToastUtil.showToast("请选择日期");
                        break;
                    }
                    intent.putExtra("date_month", tvMonth.getText().toString());
                    setResult(102, intent);
                }
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The null checks cover a teardown that happens before initData has built the pickers.
        super.onDestroy();
        if (startDayPicker != null)
            startDayPicker.onDestroy();
        if (endDayPicker != null)
            endDayPicker.onDestroy();
        if (monthPicker != null)
            monthPicker.onDestroy();
    }

}
