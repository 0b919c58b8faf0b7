/*
 * Shows a full-screen launcher carousel: a ViewPager of rounded-corner images taken from a
 * LauncherList, a row of page dots, and skip, next, finish and detail buttons. onCreateDialog
 * builds the dialog and calls initViews. initViews uses the LauncherList passed through
 * newInstance, or asks LauncherPresenter for one when none was given. Both paths end in
 * bindLauncherData, which builds one page and one dot per image URL. Page selection then drives
 * the dots and the button visibility. Skip, finish and detail record a preference flag chosen by
 * VIP status, and every dismissal posts an event on RxBus.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.LauncherList;
import com.seldelin.psbc.mvp.bean.LauncherState;
import com.seldelin.psbc.mvp.presenter.LauncherPresenter;
import com.seldelin.psbc.mvp.ui.contain.ContainHomeActivity;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.RoundedCornerTransformation;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import statusbar.StatusBarUtils;

import contract.LauncherView;

public class LauncherDialogFragment extends DialogFragment implements LauncherView, ViewPager.OnPageChangeListener {

    /**
     * Injected; it is dereferenced only when no LauncherList argument was given, and then it must
     * be set before initViews runs.
     */
    @Inject
    LauncherPresenter presenter;
    LauncherList launcherList;
    @BindView(R.id.iv_jump)
    ImageView jumpView;
    @BindView(R.id.image_page)
    ViewPager viewPager;
    @BindView(R.id.indicator_layout)
    LinearLayout indicatorLayout;
    @BindView(R.id.btn_detail)
    Button btnDetail;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    Unbinder unbinder;
    private List<ImageView> indicatorViews;
    /**
     * Defaults to 1 and becomes 2 for VIP users in initViews; it picks the list the presenter
     * loads and the preference key markLauncherShown writes.
     */
    int launcherType = 1;
    /**
     * Index of the most recently selected page; onNextClick advances from here.
     */
    private int currentPosition;
    private BannerAdapter bannerAdapter;
    /**
     * 1 shows the detail button with the list's button name; any other value hides it.
     */
    int isSkip;
    String buttonUrl;
    /**
     * Filled in onStart from the display's real metrics, which include the system bar areas.
     */
    int screenWidth;
    int screenHeight;
    private int selectedIndicatorRes = R.drawable.point_select_white;
    private int unselectedIndicatorRes = R.drawable.point_unselect_white;
    private List<String> imageUrls;

    public LauncherDialogFragment() {

    }

    /**
     * Marks only the dot at index as selected; for example, with 3 dots and index 1, dot 1 is
     * selected and dots 0 and 2 are not. An index out of range leaves all dots unselected.
     */
    private void updateIndicators(int index) {
        for (int i = 0; i < indicatorViews.size(); i++) {
            if (i == index) {
                indicatorViews.get(i).setImageResource(selectedIndicatorRes);
            } else {
                indicatorViews.get(i).setImageResource(unselectedIndicatorRes);
            }
        }
    }

    /**
     * Ignores indices past the last page: with 3 pages, index 3 is dropped, so "next" on the last
     * page does nothing.
     */
    private void goToPage(int index) {
        if (index <= bannerAdapter.getCount() - 1) {
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * The skip flag and button label are applied on every call, but pages are rebuilt only for a
     * non-empty URL list; an empty or null list keeps the previous pages. The dots for page 0 are
     * set directly here instead of waiting for onPageSelected.
     */
    private void bindLauncherData() {
        isSkip = launcherList.getIsSkip();
        buttonUrl = launcherList.getButtonUrl();
        if (isSkip == 1) {
            btnDetail.setVisibility(View.VISIBLE);
            btnDetail.setText(launcherList.getButtonName());
        } else {
            btnDetail.setVisibility(View.GONE);
        }
        if (ListUtils.isNotEmpty(launcherList.getUrl())) {
            imageUrls = launcherList.getUrl();
            buildPages();
            currentPosition = 0;
            viewPager.setCurrentItem(0);
            updateIndicators(0);
        }
    }

    /**
     * Glide loads the image asynchronously into the returned view, applying
     * RoundedCornerTransformation with a radius argument of 8.
     */
    private ImageView createPageImage(String imageUrl) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(this).load(imageUrl).transform(new RoundedCornerTransformation(getActivity(), 8)).into(imageView);
        return imageView;
    }

    /**
     * Clears the old dots and indicator views first so repeated calls don't add duplicates. It
     * adds one page and one dot per URL in the same order, so dot i always belongs to page i.
     * bannerAdapter must already exist, which initViews ensures.
     */
    private void buildPages() {
        if (indicatorViews == null) {
            indicatorViews = new ArrayList<>();
        }
        indicatorViews.clear();
        indicatorLayout.removeAllViews();

        List<View> pages = new ArrayList<>();
        for (String imageUrl : imageUrls) {
            pages.add(createPageImage(imageUrl));
            ImageView indicatorView = createIndicatorView();
            indicatorLayout.addView(indicatorView);
            indicatorViews.add(indicatorView);
        }
        bannerAdapter.setViews(pages);
    }

    private ImageView createIndicatorView() {
        ImageView indicatorView = new ImageView(getActivity());
        indicatorView.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // LayoutParams margins are raw pixels, unlike the pager margin, which is converted from
        // dp.
        params.leftMargin = 8;
        params.rightMargin = 8;
        indicatorView.setLayoutParams(params);
        return indicatorView;
    }

    /**
     * Skip: records the launcher as seen and closes it, exactly like the finish button.
     */
    @SensorsDataInstrumented
    private void onJumpClick(View view) {
        markLauncherShown();
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCommitClick(View view) {
        markLauncherShown();
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Records the launcher as seen. ContainHomeActivity is opened only for a non-blank buttonUrl,
     * passed as "id" with whereFrom 544. The dialog is dismissed either way.
     */
    @SensorsDataInstrumented
    private void onDetailClick(View view) {
        markLauncherShown();
        if (StringHelper.isNotBlank(buttonUrl)) {
            Intent intent = new Intent(getActivity(), ContainHomeActivity.class);
            intent.putExtra("id", buttonUrl);
            intent.putExtra("whereFrom", 544);
            startActivity(intent);
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onNextClick(View view) {
        goToPage(currentPosition + 1);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Needs an attached activity; getRealMetrics reports the full display size, including the
     * status and navigation bar areas.
     */
    private void updateScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
    }

    /**
     * The list travels as a Serializable argument; passing null makes initViews fetch one through
     * the presenter instead.
     */
    public static LauncherDialogFragment newInstance(LauncherList launcherList) {
        LauncherDialogFragment fragment = new LauncherDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", launcherList);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Writes "launcher_vip" for VIP users and "launcher" otherwise. Only skip, finish and detail
     * call this, so other dismissals record nothing.
     */
    private void markLauncherShown() {
        if (launcherType == 2) {
            PrefsHelper.getInstance().putBoolean("launcher_vip", true);
        } else {
            PrefsHelper.getInstance().putBoolean("launcher", true);
        }
    }

    /**
     * This LauncherView callback, like onLoadError, showMessage, onLauncherStateChanged and
     * onLoadEnd, is left empty, so load progress and errors produce no UI.
     */
    @Override
    public void onLoadStart() {

    }

    /**
     * Same reflective show sequence as in IdentifyAlertFragment: both private flags are forced,
     * failures are only printed, and the add is committed allowing state loss.
     */
    public void showDialog(FragmentManager fragmentManager, String tag) {

        try {
            //利用反射 将mDismissed置为false
            Field mDismissedField;
            mDismissedField = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            mDismissedField.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            //利用反射 将mShownByMe置为true
            Field mShownByMeField;
            mShownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(this, true);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }


    /**
     * Presenter result: replaces the current list and rebinds it through the same path as an
     * argument list.
     */
    @Override
    public void onLauncherLoaded(LauncherList launcherList) {
        this.launcherList = launcherList;
        bindLauncherData();
    }

    @Override
    public void onLoadError(String message) {

    }

    /**
     * Called from onCreateDialog after binding, because it touches the bound views. VIP status is
     * read before the presenter call, and the adapter is attached before bindLauncherData, because
     * buildPages needs it.
     */
    public void initViews() {
        if (UserDataUtils.isVip()) {
            launcherType = 2;
        }
        launcherList = (LauncherList) getArguments().getSerializable("bean");

        bannerAdapter = new BannerAdapter();
        viewPager.setAdapter(bannerAdapter);
        viewPager.addOnPageChangeListener(this);

        // A 5dp gap between pages, converted to pixels.
        viewPager.setPageMargin(UiUtils.dp2px(5));
        jumpView.setOnClickListener(this::onJumpClick);
        btnCommit.setOnClickListener(this::onCommitClick);
        btnDetail.setOnClickListener(this::onDetailClick);
        btnNext.setOnClickListener(this::onNextClick);
        if (launcherList != null) {
            bindLauncherData();
        } else {
            presenter.getLauncherList(launcherType);
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onLauncherStateChanged(LauncherState launcherState) {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The gravity and width set here are later overridden in onStart, which sets the window to
        // bottom gravity with an explicit size.
        Dialog dialog = new Dialog(getActivity(), R.style.CenterDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_launcher);
        dialog.setCanceledOnTouchOutside(false);
        unbinder = ButterKnife.bind(this, dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);
        }
        initViews();
        return dialog;
    }

    /**
     * Runs for every dismissal, whatever closed the dialog, and posts an EmptyDialogStubOne
     * instance on RxBus after the superclass has handled it.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        RxBus.getInstance().post(new EmptyDialogStubOne());
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * On the last page, finish is shown while next and skip are hidden; on any other page, skip
     * and next are shown while finish is hidden. Detail visibility is then reapplied from isSkip,
     * because the last-page branch hides it. For example, with 3 pages and isSkip 1, selecting
     * page 2 shows finish and detail only. Positions beyond the dot count are ignored.
     */
    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        if (position < indicatorViews.size()) {
            updateIndicators(position);
            if (currentPosition == indicatorViews.size() - 1) {
                btnDetail.setVisibility(View.GONE);
                btnNext.setVisibility(View.GONE);
                btnCommit.setVisibility(View.VISIBLE);
                jumpView.setVisibility(View.GONE);
            } else {
                jumpView.setVisibility(View.VISIBLE);
                btnCommit.setVisibility(View.GONE);
                btnNext.setVisibility(View.VISIBLE);
            }
            if (isSkip == 1) {
                btnDetail.setVisibility(View.VISIBLE);
            } else {
                btnDetail.setVisibility(View.GONE);
            }
        }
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

        Dialog dialog = getDialog();
        // Rebinds the annotated fields to the dialog's views, replacing the unbinder stored in
        // onCreateDialog.
        unbinder = ButterKnife.bind(this, dialog);
        updateScreenSize();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
            );
            window.setGravity(Gravity.BOTTOM);
            // Fills the screen below the status bar; for example, a 1080×2400 display with an 80px
            // status bar gives a 1080×2320 window anchored at the bottom.
            window.setLayout(screenWidth, screenHeight - StatusBarUtils.getStatusBarHeight(getActivity()));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Pages are prebuilt views: instantiateItem adds the view at a position and returns that same
     * view as its key, so isViewFromObject is a plain identity check.
     */
    public static class BannerAdapter extends PagerAdapter {

        private List<View> views;

        /**
         * Replaces the whole page list and notifies the pager that the data changed.
         */
        public void setViews(List<View> views) {
            this.views = views;
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same instance that instantiateItem added, so that view can be added
            // again when its page comes back into range.
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            // Before setViews is called there are no views, so the pager reports 0 pages.
            return views == null ? 0 : views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
