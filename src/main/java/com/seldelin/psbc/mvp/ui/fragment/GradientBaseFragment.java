/*
 * Base for fragments that draw a gradient. It holds a start alpha of 0, four fixed colours, and
 * two empty hooks: onGradientCreate runs right after onCreate, and onGradientDestroy runs after
 * onDestroyView.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;

import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;

public abstract class GradientBaseFragment extends BaseFragment {
    protected float gradientStartAlpha = 0;

    //    深色
    protected int colorDark = Color.parseColor("#333333");

    //    浅色
    protected int colorLight = Color.parseColor("#ffffff");

    protected int colorRed = Color.parseColor("#ff1423");

    protected int colorGray = Color.parseColor("#999999");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onGradientCreate();
    }

    protected void onGradientCreate() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The hook runs after the view is destroyed, so overrides must not touch views.
        onGradientDestroy();
    }

    protected void onGradientDestroy() {
    }
}
