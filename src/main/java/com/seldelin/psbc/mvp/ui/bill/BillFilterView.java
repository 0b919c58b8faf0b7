/*
 * A filter overlay that shows at most one of three filters at a time, tracked in selectedFilter.
 * The values are -1 for hidden, 0 for store, 1 for time and 2 for people. Each show method
 * toggles: if its filter is already open it hides the overlay, otherwise it makes the overlay
 * visible and marks only its own arrow as pressed. hideFilter resets the index, hides the view and
 * sets all arrows back to normal. The arrow images belong to the host and must be supplied through
 * setArrowImages before any show or hide call, because those methods use them without null checks.
 */
package com.seldelin.psbc.mvp.ui.bill;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.seldelin.psbc.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BillFilterView extends LinearLayout {

    private ImageView storeArrow;
    private ImageView timeArrow;
    private ImageView peopleArrow;

    /**
     * Starts at -1, so the first tap on any tab opens its filter.
     */
    private int selectedFilter = -1;

    public BillFilterView(Context context) {
        this(context, null);
    }

    public BillFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BillFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this view as root adds the layout's content as children of this
        // LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.bill_filter_layout, this);
        // A tap on the overlay that no child consumes reaches this listener and closes the filter.
        setOnClickListener(this::onOverlayClick);
    }

    @SensorsDataInstrumented
    private void onOverlayClick(View view) {
        hideFilter();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void showPeopleFilter() {
        // Example: with people open (2), tapping people again hides the overlay; with store open
        // (0), tapping people sets the index to 2 and marks only the people arrow as pressed.
        if (selectedFilter == 2) {
            hideFilter();
            return;
        }
        selectedFilter = 2;
        setVisibility(VISIBLE);
        storeArrow.setImageResource(R.mipmap.ic_choose_arrow_nor);
        timeArrow.setImageResource(R.mipmap.ic_choose_arrow_nor);
        peopleArrow.setImageResource(R.mipmap.ic_choose_arrow_pre);
    }

    public void showStoreFilter() {
        if (selectedFilter == 0) {
            hideFilter();
            return;
        }
        selectedFilter = 0;
        setVisibility(VISIBLE);
        storeArrow.setImageResource(R.mipmap.ic_choose_arrow_pre);
        timeArrow.setImageResource(R.mipmap.ic_choose_arrow_nor);
        peopleArrow.setImageResource(R.mipmap.ic_choose_arrow_nor);
    }

    public void showTimeFilter() {
        if (selectedFilter == 1) {
            hideFilter();
            return;
        }
        selectedFilter = 1;
        setVisibility(VISIBLE);
        storeArrow.setImageResource(R.mipmap.ic_choose_arrow_nor);
        timeArrow.setImageResource(R.mipmap.ic_choose_arrow_pre);
        peopleArrow.setImageResource(R.mipmap.ic_choose_arrow_nor);
    }

    public void hideFilter() {
        selectedFilter = -1;
        setVisibility(GONE);
        storeArrow.setImageResource(R.mipmap.ic_choose_arrow_nor);
        timeArrow.setImageResource(R.mipmap.ic_choose_arrow_nor);
        peopleArrow.setImageResource(R.mipmap.ic_choose_arrow_nor);
    }

    public void setLabelViews(TextView storeLabel, TextView timeLabel, TextView peopleLabel) {
    }

    /**
     * Stores the host's arrow views, which every show and hide call then updates.
     */
    public void setArrowImages(ImageView store, ImageView time, ImageView people) {
        storeArrow = store;
        timeArrow = time;
        peopleArrow = people;
    }
}
