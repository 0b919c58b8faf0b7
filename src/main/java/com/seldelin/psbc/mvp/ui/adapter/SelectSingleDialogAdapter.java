/*
 * Binds ThirdMap entries through BaseQuickAdapter and shows each name in a text view. A tap on
 * that text view is reported to the SingleDialogSelectListener as the ThirdMap itself, and then to
 * analytics tracking.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.shop.ThirdMap;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SelectSingleDialogAdapter extends BaseQuickAdapter<ThirdMap, BaseViewHolder> {
    public SelectSingleDialogAdapter(int layoutResId, @Nullable List<ThirdMap> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, ThirdMap thirdMap) {
        TextView textView = baseViewHolder.findView(R.id.tv_month);
        textView.setText(thirdMap.getName());
        // The handler is set on the text view, not on the whole row, so only taps that land on
        // that view are reported; each bind replaces the handler.
        textView.setOnClickListener(v -> {
            dispatchItemClick(thirdMap, v);
        });
    }

    @SensorsDataInstrumented
    private void dispatchItemClick(ThirdMap thirdMap, View v) {
        if (listener != null) {
            listener.onMapSelected(thirdMap);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Optional; dispatchItemClick checks it for null at tap time.
     */
    SingleDialogSelectListener listener;

    public void setOnItemClickerListener(SingleDialogSelectListener listener) {
        this.listener = listener;
    }

    public interface SingleDialogSelectListener {
        void onMapSelected(ThirdMap thirdMap);
    }
}
