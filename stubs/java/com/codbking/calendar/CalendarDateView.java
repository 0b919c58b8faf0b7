// Stand-in for CalendarDateView (com.codbking.calendar), which is not served here: shows the
// current month as a CalendarView grid once an adapter is set.
package com.codbking.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Calendar;

public class CalendarDateView extends FrameLayout {

    private final CalendarView monthView;

    public CalendarDateView(Context context) {
        this(context, null);
    }

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        monthView = new CalendarView(context);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(CaledarAdapter adapter) {
        Calendar today = Calendar.getInstance();
        monthView.setData(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, adapter);
    }

    public void setOnItemClickListener(CalendarView.OnItemClickListener onItemClickListener) {
        monthView.setOnItemClickListener(onItemClickListener);
    }
}
