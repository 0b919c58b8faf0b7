// Stand-in for CalendarDateView's cell adapter (com.codbking.calendar), which is not served here:
// makes the view of one day cell.
package com.codbking.calendar;

import android.view.View;
import android.view.ViewGroup;

public interface CaledarAdapter {
    View getView(View convertView, ViewGroup parentView, CalendarBean bean);
}
