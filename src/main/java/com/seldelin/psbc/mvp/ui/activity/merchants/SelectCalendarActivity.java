/*
 * Lets the user pick one day on a calendar and returns it to the caller in two forms, a padded
 * "yyyy-MM-dd" string and a display text. initView builds today's padded date, seeds the selection
 * with it, and installs the day-cell adapter and a click listener that update selectedDate,
 * selectedDateText and the title. The confirm button rejects any date after today. Otherwise it
 * returns both strings with result code 101 or 102, depending on the isStart extra.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.codbking.calendar.CaledarAdapter;
import com.codbking.calendar.CalendarBean;
import com.codbking.calendar.CalendarDateView;
import com.codbking.calendar.CalendarView;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.util.FormatUtils;
import com.seldelin.psbc.util.StatusBarUtil;
import com.seldelin.psbc.util.ToastUtil;

import java.util.Calendar;

public class SelectCalendarActivity extends BaseActivity {
    @BindView(R.id.title_left_btn)
    ImageView back;
    @BindView(R.id.title_right_txt)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.calendarDateView)
    CalendarDateView mCalendarDateView;
    @BindView(R.id.ll_root)
    LinearLayout llroot;

    /**
     * Read from the "isStart" extra, and it only chooses the result code.
     */
    private boolean isStart;
    /**
     * Always padded as "yyyy-MM-dd", since the confirm check parses it.
     */
    private String selectedDate;
    /**
     * The initial value uses padded month and day, while a tapped day uses the bean's unpadded
     * numbers.
     */
    private String selectedDateText;
    private String today;

    private void initView(){
        // Calendar.MONTH is zero-based, hence the +1. Example: MONTH 2 gives "03", and
        // DAY_OF_MONTH 7 gives "07".
        Calendar today_calendar = Calendar.getInstance();
        int year = today_calendar.get(Calendar.YEAR);
        String month,day;
        if ((today_calendar.get(Calendar.MONTH) + 1)<10){
            month = "0" + (today_calendar.get(Calendar.MONTH) + 1);
        }else{
            month = (today_calendar.get(Calendar.MONTH) + 1)+"";
        }
        if (today_calendar.get(Calendar.DAY_OF_MONTH)<10){
            day = "0" + today_calendar.get(Calendar.DAY_OF_MONTH);
        }else{
            day = today_calendar.get(Calendar.DAY_OF_MONTH)+"";
        }
        // Built in the same padded form as selectedDate, so onClick parses both in the same way.
        today = year+"-"+month+"-"+day;
        Log.e("select_calenar","1???"+today);
        mCalendarDateView.setAdapter(new CaledarAdapter() {

            @Override
            public View getView(View view, ViewGroup parent, CalendarBean bean) {
                // Inflates only when there is no recycled view to reuse, then refills the texts on
                // every call.
                if (view == null) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiaomi, null);
                }
                TextView chinaTextView = (TextView) view.findViewById(R.id.chinaText);
                TextView textView = (TextView) view.findViewById(R.id.text);
                textView.setText(bean.day + "");
                // Any nonzero mothFlag gets the first colour, and zero gets the second.
                if (bean.mothFlag != 0) {
                    textView.setTextColor(0xff9299a1);
                } else {
                    textView.setTextColor(0xff444444);
                }
                chinaTextView.setText(bean.chinaDay);
                return view;
            }
        });



        mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int postion, CalendarBean bean) {
                selectedDateText = bean.year+"年"+bean.moth+"月"+bean.day+"日";

                String month,day;
                // Pads month and day below 10 so the stored date matches the "yyyy-MM-dd" form of
                // today.
                if (bean.moth<10){
                    month = "0"+bean.moth;
                }else{
                    month = bean.moth+"";
                }
                if (bean.day<10){
                    day = "0"+bean.day;
                }else{
                    day = bean.day+"";
                }
                selectedDate = bean.year+"-"+month+"-"+day;
                tvTitle.setText(bean.year+"-"+month+"-"+day);

            }
        });


        // The initial selection is today, so confirming without tapping a day returns today.
        tvTitle.setText(today);
        selectedDate = today;
        selectedDateText = year+"年"+month+"月"+day+"日";
    }


    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarMode(this, true);
        // Missing extra means false, which gives result code 102.
        isStart = getIntent().getBooleanExtra("isStart",false);
        back.setImageResource(R.mipmap.ic_back);
        llroot.setBackgroundColor(getResources().getColor(R.color.select_time_color));
        tvRight.setText("完成");
        tvRight.setTextColor(getResources().getColor(R.color.ysf_white));
        tvTitle.setTextColor(getResources().getColor(R.color.ysf_white));
        // initView comes after the header styling and needs the bound views, so it must run after
        // binding.
        initView();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_select_calendar;
    }



    @Nullable
    @Override
    public Presenter createPresenter() {
        return null;
    }



    @OnClick({R.id.title_left_btn, R.id.title_right_txt})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.title_right_txt:
                // Both dates are compared as millis, so only a strictly later day is refused and
                // today itself is accepted.
                if (FormatUtils.parseDayToMillis(today)<FormatUtils.parseDayToMillis(selectedDate)){
                    Log.e("select_calenar","3???"+today+"\n"+selectedDate);
                    ToastUtil.showToast("选择的日期不能大于当前日期");
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("calendar",selectedDate);
                    intent.putExtra("calendar_show",selectedDateText);
                    // Code 101 when opened with isStart true, 102 otherwise. Both carry the same
                    // two extras.
                    if (isStart){
                        setResult(101,intent);
                    }else{
                        setResult(102,intent);
                    }
                    finish();
                }
                break;
        }
    }
}
