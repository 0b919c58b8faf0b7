/*
 * Base DialogFragment whose subclasses supply a layout id and a bindView callback. In onCreate it
 * sets a no-title style and copies getLayoutId() into layoutRes. onCreateView then inflates
 * layoutRes and passes a ViewHolder over the new view, together with the dialog, to bindView. The
 * fluent setters only store size, margin, dim, gravity, animation and cancel options in fields.
 * applyWindowParams writes those fields onto the window in each onStart, so they must be set
 * before the dialog starts. The remaining lifecycle overrides call the superclass and then report
 * the event to FragmentTrackHelper.
 */
package com.seldelin.psbc.widget.Dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.FloatRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.ViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BaseDialog extends DialogFragment {
    @LayoutRes
    protected int layoutRes = -1;
    public abstract void bindView(ViewHolder viewHolder, Dialog dialog);
    public abstract int getLayoutId();
    /**
     * Zero, the default, means the width fills the screen less twice horizontalMargin and the
     * height wraps its content.
     */
    private int dialogWidth, dialogHeight;
    private int horizontalMargin;
    private float dimAmount = 0.5f;
    private int gravity = Gravity.CENTER;
    /**
     * -1 keeps the window's own animations.
     */
    private int animationRes = -1;
    private boolean cancelable = true;

    /**
     * 调整 Dialog 窗口参数
     */
    private void applyWindowParams() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // 设置窗口背景暗度
            params.dimAmount = dimAmount;
            // 设置窗口重心
            params.gravity = gravity;
            // 设置窗口宽高
            if (dialogWidth == 0) {
                // Example: on a 1080 px wide screen with horizontalMargin 40, the window is 1080 -
                // 80 = 1000 px wide.
                params.width = getContext().getResources().getDisplayMetrics().widthPixels - this.horizontalMargin * 2;
            } else {
                params.width = dialogWidth;
            }
            if (dialogHeight == 0) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                params.height = dialogHeight;
            }
            // 设置动画样式
            if (animationRes != -1) {
                window.setWindowAnimations(animationRes);
            }
            window.setAttributes(params);
        }
        // Runs outside the window check, so the cancel setting applies even when there is no
        // window.
        setCancelable(cancelable);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is built, to take effect.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
        // Read once, so a layout changed after onCreate is never inflated.
        layoutRes = getLayoutId();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutRes, container, false);
        bindView(new ViewHolder(view), getDialog());
        return view;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists by onStart, and running here reapplies the stored options each time
        // the dialog starts.
        applyWindowParams();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public BaseDialog setAnimStyle(@StyleRes int animRes) {
        animationRes = animRes;
        return this;
    }

    public BaseDialog setDimAmount(@FloatRange(from = 0, to = 1) float dim) {
        dimAmount = dim;
        return this;
    }

    public BaseDialog setHorizontalMargin(int margin) {
        horizontalMargin = margin;
        return this;
    }

    /**
     * Only stores the flag; applyWindowParams passes it to setCancelable in onStart.
     */
    public BaseDialog setCancelable2(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    // Other names under which callers use the two methods.
    public BaseDialog setOutCancel(boolean cancelable) { return setCancelable2(cancelable); }
    public void show(FragmentManager manager) { showDialog(manager); }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Pass 0 for either side to keep its default, screen width less margins or wrap content.
     */
    public BaseDialog setSize(int width, int height) {
        dialogWidth = width;
        dialogHeight = height;
        return this;
    }

    public void showDialog(FragmentManager manager) {
        // Every subclass uses the same tag, the BaseDialog class name.
        super.show(manager, BaseDialog.class.getName());
    }

    public void showBottomDialog(FragmentManager manager) {
        // The BOTTOM gravity stays on this instance, so later showDialog calls also open at the
        // bottom.
        gravity = Gravity.BOTTOM;
        super.show(manager, BaseDialog.class.getName());
    }
}
