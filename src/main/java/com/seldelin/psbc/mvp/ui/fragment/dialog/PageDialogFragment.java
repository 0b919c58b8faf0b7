/*
 * Shows a centred pop-up with a server-configured image taken from a PageDialog in the arguments,
 * logging a display event as it is built. Tapping the image logs a "跳转" click and, for a usable
 * jump type, routes through JumpRouter and closes; the optional close button logs "关闭" and closes.
 * onCreateDialog sets the content view, binds views with ButterKnife, shapes the window and only
 * then calls loadPageModel, which writes to the bound views, so that order must stay.
 * showAllowingStateLoss stands in for show() when a commit may come after the host has saved its
 * state.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import tracking.SensorsTracker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.home.HomeDataV2;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.JumpRouter;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;

import constants.TrackConstants;

public class PageDialogFragment extends DialogFragment {

    /**
     * Null until ButterKnife.bind runs in onCreateDialog.
     */
    @BindView(R.id.iv_pic)
    ImageView vPic;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    Unbinder unbinder;
    String imgUrl;
    /**
     * True only when the model's flag equals 1; any other value hides the close button.
     */
    boolean showCloseButton;
    HomeDataV2.PageDialog pageModel;

    private DatePickerDialog.OnDateSetListener listener;

    /**
     * Returns early when the fragment has no arguments, leaving the image empty and no click
     * handlers set.
     */
    private void loadPageModel() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        pageModel = (HomeDataV2.PageDialog) args.getSerializable("pageModel");

        // The popup name falls back to "页面弹窗" when the model or its name is null, and a current
        // page of "个人中心" is reported as "首页".
        SensorsTracker.trackPlanPopupDisplay(pageModel == null || pageModel.getName() == null ? "页面弹窗" : pageModel.getName(),
                "",
                TrackConstants.currentPage.equals("个人中心") ? "首页" : TrackConstants.currentPage, TrackConstants.pageSource);

        imgUrl = pageModel.getImgUrl();
        showCloseButton = pageModel.getShowCloseButton() == 1;
        Glide.with(getContext()).load(imgUrl).into(vPic);
        // The image view is resized only when both dimensions are present and non-zero; otherwise
        // the layout's own size is kept.
        if (pageModel.getImgHeight() != null && pageModel.getImgWidth() != null && pageModel.getImgHeight() != 0 && pageModel.getImgWidth() != 0) {
            ViewGroup.LayoutParams lp = vPic.getLayoutParams();
            // Width is the screen width less 60 dp of margin.
            lp.width = UiUtils.getScreenWidth() - UiUtils.dp2px(60);
            // The float cast keeps the ratio from being cut to an integer. For example, at 3x
            // density with a 1080 px screen the width is 1080 - 180 = 900, and an 800x600 image
            // gets a height of 1200. Without an image width the layout's height stays.
            if (pageModel.getImgWidth() > 0)
                lp.height = (int) ((float) pageModel.getImgHeight() / pageModel.getImgWidth() * lp.width);
            vPic.setLayoutParams(lp);
        }
        vPic.setOnClickListener(this::onPageClick);
        if (showCloseButton) {
            ivCancel.setVisibility(View.VISIBLE);
        } else {
            ivCancel.setVisibility(View.GONE);
        }
        // The listener is set even when the button is hidden, so it only matters when
        // showCloseButton is true.
        ivCancel.setOnClickListener(this::onCloseClick);
    }

    /**
     * The click is logged before any check, so taps that do nothing are still counted.
     */
    @SensorsDataInstrumented
    private void onPageClick(View view) {
        HomeItemDat homeItemDat = new HomeItemDat();
        trackClick("跳转");
        // Without a jump type the dialog stays open and nothing is routed.
        if(pageModel.getJumpType() == null){
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // The jump type is turned into text, so a value of -1 becomes "-1" and is caught below.
        homeItemDat.setJumpType(String.valueOf(pageModel.getJumpType()));
        homeItemDat.setHrefUrl(pageModel.getHrefUrl());
        // The shop set is copied only when present, leaving the new item's default otherwise.
        if(pageModel.getShopSet() != null){
            homeItemDat.setShopSet(pageModel.getShopSet());
        }
        // A jump type of "-1" marks an image that navigates nowhere; the dialog stays open.
        if(homeItemDat.getJumpType().equals("-1")) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Routing runs before dismiss while getActivity() still returns the host.
        JumpRouter.handleJump(getActivity(), homeItemDat);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        // dismissAllowingStateLoss avoids the IllegalStateException that dismiss() throws once the
        // host has saved its state.
        trackClick("关闭");
        dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The model goes into the arguments, so it survives the fragment being re-created by the
     * system.
     */
    public static PageDialogFragment newInstance(HomeDataV2.PageDialog pageModel) {

        Bundle args = new Bundle();
        args.putSerializable("pageModel", pageModel);
        PageDialogFragment fragment = new PageDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The last two tracking arguments always resolve to the same value: the current page, or "首页"
     * when it is "个人中心".
     */
    public void trackClick(String feature) {
        SensorsTracker.trackPlanPopupClick(pageModel == null || pageModel.getName() == null ? "页面弹窗" : pageModel.getName(),
                feature,
                "",
                TrackConstants.currentPage.equals("个人中心") ? "首页" : TrackConstants.currentPage,
                !TrackConstants.currentPage.equals("个人中心") ? TrackConstants.currentPage : "首页");


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the bottom-dialog style, but the gravity set below centres the window vertically.
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.diaglog_page_cover);
        // Taps outside do not close the pop-up; closing goes through the image jump or the close
        // button.
        dialog.setCanceledOnTouchOutside(false);

        // Must follow setContentView, since binding looks the views up inside the dialog's
        // content.
        unbinder = ButterKnife.bind(this, dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The transparent ColorDrawable lets only the layout's own background show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(layoutParams);


        // Runs last because it writes to vPic and ivCancel, which exist only after binding.
        loadPageModel();

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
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
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }


    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Marks the fragment as not dismissed and shown by itself, as show() would, then adds it with
     * commitAllowingStateLoss so a commit after the host saved its state does not throw. If either
     * field is not found the error is printed and the transaction still commits.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        //反射获取mDismissed,重置它的值
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        //反射获取mShownByMe,重置它的值
        try {
            Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction transaction = manager.beginTransaction();
        // Added without a back-stack entry, so Back does not pop the transaction.
        transaction.add(this, tag).commitAllowingStateLoss();
    }
}
