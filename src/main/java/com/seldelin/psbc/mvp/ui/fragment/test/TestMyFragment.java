/*
 * Drives a collapsing profile header. Offset changes from the AppBarLayout are turned into a
 * scroll percentage of the app bar's total scroll range. At 60% or more, the title text and a dark
 * settings icon appear, the title bar fades toward white, and the profile image shrinks away.
 * Below 60% all of this is reversed. profileVisible makes sure each crossing of the 60% line
 * starts the image animation once.
 */
package com.seldelin.psbc.mvp.ui.fragment.test;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.widget.TitleBarView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import statusbar.StatusBarUtils;

/**
 * Registers itself as the offset listener in initView, so onOffsetChanged runs for every scroll
 * step of the app bar.
 */
public class TestMyFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.title_bar)
    TitleBarView titleBarView;

    /**
     * Looked up with findViewById in initView instead of through the view binding.
     */
    private ImageView profileImage;
    /**
     * Records which way the image was last animated, so repeated offset events on the same side of
     * 60% do not restart the animation.
     */
    private boolean profileVisible = true;
    /**
     * May read as 0 in initView if the app bar has not been laid out yet; onOffsetChanged reads it
     * again while it is still 0.
     */
    private int totalScrollRange;

    public static TestMyFragment newInstance() {
        return new TestMyFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void initView(View view) {
        AppBarLayout appBarLayout = view.findViewById(R.id.materialup_appbar);


        profileImage = view.findViewById(R.id.materialup_profile_image);
        Toolbar toolbar = view.findViewById(R.id.materialup_toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // The navigation click is only reported to the tracker; it causes no navigation.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        appBarLayout.addOnOffsetChangedListener(this);
        // Read straight after the listener is attached, before any offset event arrives.
        totalScrollRange = appBarLayout.getTotalScrollRange();

    }

    @Override
    public void initData() {

    }



    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (totalScrollRange == 0) {
            totalScrollRange = appBarLayout.getTotalScrollRange();
        }
        // The offset is negative while collapsing, so its absolute value is used. Integer division
        // truncates: with a range of 500, an offset of -300 gives 60, but -299 gives 59.
        int scrollPercentage = Math.abs(verticalOffset) * 100 / totalScrollRange;
        float alphaPercentage = scrollPercentage / 100.0f;
        // The first branch covers 60 to 100 and sets the title, a dark settings icon, and white at
        // alpha equal to the percentage, for example 0.6 at 60.
        if (scrollPercentage >= 60) {
            titleBarView.setTitleText("我的");
            titleBarView.getTitleRightBtn().setImageResource(R.drawable.ic_baseline_settings_24);
            titleBarView.setBackgroundColorAlpha(getResources().getColor(R.color.colorWhite), alphaPercentage);
            // Between 60 and 69 the status bar is left as it was; it turns white only from 70
            // upward.
            if (scrollPercentage >= 70) {
                StatusBarUtils.setColor(getActivity(), getResources().getColor(R.color.colorWhite));
            }
        } else {
            titleBarView.setTitleText("");
            titleBarView.getTitleRightBtn().setImageResource(R.drawable.ic_white_settings_24);
            // Below 60 the title is cleared and the transparent color is applied at alpha 1 minus
            // the percentage; for example, 20 gives 0.8.
            titleBarView.setBackgroundColorAlpha(getResources().getColor(R.color.transparent), 1.0f - alphaPercentage);
            StatusBarUtils.setColor(getActivity(), getResources().getColor(R.color.transparent));

        }

        if (scrollPercentage >= 60) {
            if (profileVisible) {
                profileVisible = false;
                // Shrinks the image to zero scale over 200 ms.
                profileImage.animate().scaleY(0.0f).scaleX(0.0f).setDuration(200).start();

            }
        }

        if (scrollPercentage < 60) {
            if (!profileVisible) {
                profileVisible = true;
                // Restores full scale using the default animation duration.
                profileImage.animate().scaleY(1.0f).scaleX(1.0f).start();
            }
        }

    }
}
