// Stand-in for CalendarView (com.codbking.calendar), which is not served here: a grid of seven
// columns with the six weeks around one month, each cell made by a CaledarAdapter.
package com.codbking.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

import java.util.Calendar;

public class CalendarView extends GridLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, int postion, CalendarBean bean);
    }

    private OnItemClickListener onItemClickListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(7);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Shows the month of year/month (month 1-12), starting the grid on the Sunday before its first day. */
    public void setData(int year, int month, CaledarAdapter adapter) {
        removeAllViews();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(Calendar.DAY_OF_MONTH, -(c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        for (int i = 0; i < 42; i++) {
            final CalendarBean bean = new CalendarBean(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                    c.get(Calendar.DAY_OF_MONTH));
            bean.week = c.get(Calendar.DAY_OF_WEEK) - 1;
            int shown = year * 12 + month, cell = bean.year * 12 + bean.moth;
            bean.mothFlag = Integer.compare(cell, shown);
            final int position = i;
            View cellView = adapter.getView(null, this, bean);
            cellView.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(v, position, bean);
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(i / 7, 1f), GridLayout.spec(i % 7, 1f));
            lp.width = 0;
            addView(cellView, lp);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
