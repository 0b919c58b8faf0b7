/*
 * Shows a centered, dimmed popup whose image, HTML text, close-button visibility and jump target
 * are all read from the dialog info held by the BirthdayDialogManager singleton. showDialog adds
 * the fragment the way show() does, but commits allowing state loss. onCreateDialog then builds
 * the window, binds the four views and fills them through initViews. A click on any of the image,
 * HTML, jump or close views reports a popup-click event and dismisses the popup. onCancel and
 * onDismiss both clear the manager's popShowing flag; onDismiss also reports the close and
 * forwards to the listener given to setOnDismissListener.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import tracking.SensorsTracker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.util.BirthdayDialogManager;
import com.seldelin.psbc.util.JumpRouter;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.lang.reflect.Field;

import constants.TrackConstants;

public class BirthdayDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Set by the bind call in onCreateDialog; it holds the binding that fills the four view fields
     * below.
     */
    Unbinder unbinder;

    @BindView(R.id.br_imageView)
    ImageView birthdayImgView;

    @BindView(R.id.br_button)
    Button closeButton;

    @BindView(R.id.br_webview)
    WebView webView;

    @BindView(R.id.br_jumpbutton)
    Button jumpButton;

    /**
     * Optional callback set through setOnDismissListener. It runs at the end of onDismiss, after
     * the manager has recorded the close, and is skipped while null.
     */
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Runs from onCreateDialog after binding, so every view field is non-null here. All four views
     * share this fragment as their click listener, so a tap on any of them ends in onClick and
     * closes the popup. getDialogInfo() is dereferenced directly, so the manager must hold dialog
     * info before the dialog is created.
     */
    private void initViews() {
        birthdayImgView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        webView.setOnClickListener(this);
        jumpButton.setOnClickListener(this);

        // A close-button state of 2 removes the close button from the layout (GONE), so the popup
        // is closed through the other views or a cancel.
        if (BirthdayDialogManager.getInstance().getDialogInfo().getCloseButtonState() == 2) {
            closeButton.setVisibility(View.GONE);
        }

        // A transparent WebView background lets the HTML text sit over the dialog layout instead
        // of a white page.
        webView.setBackgroundColor(Color.TRANSPARENT);
        String popContent = BirthdayDialogManager.getInstance().getDialogInfo().getPopContent();
        String imgUrl = BirthdayDialogManager.getInstance().getDialogInfo().getImgUrl();
        // The image is loaded only for a non-empty URL; Glide.with(this) ties the load to this
        // fragment's lifecycle.
        if (imgUrl != null && !imgUrl.isEmpty()) {
            Glide.with(this).load(imgUrl).into(birthdayImgView);
        }
        if (popContent != null && !popContent.isEmpty()) {
            // The content is wrapped in a full-height, zero-margin page with transparent html and
            // body and no paragraph margins, so it sits flush inside the WebView. For example,
            // popContent "<p>Hi</p>" becomes the unchanged body of that page.
            String htmlStr = "<html><head><style>html, body { height: 100%; margin: 0; background-color: transparent; }body { background-color: transparent; }p { margin: 0; }</style></head><body>" + popContent + "</body></html>";
            // The analytics hook receives the same page, MIME type and encoding before the WebView
            // itself loads it.
            JSHookAop.loadData(webView, htmlStr, "text/html; charset=utf-8", "UTF-8");
            webView.loadData(htmlStr, "text/html; charset=utf-8", "UTF-8");
        }
    }

    /**
     * No arguments are stored; all content is read from BirthdayDialogManager when the dialog is
     * built.
     */
    public static BirthdayDialogFragment newInstance() {
        return new BirthdayDialogFragment();
    }

    /**
     * Repeats what DialogFragment.show() does: the fragment is marked as not dismissed and as
     * shown by itself, then added under the tag flag. The commit uses commitAllowingStateLoss, so
     * it does not throw when called after the host has saved its state. Both flags are set by
     * reflection on DialogFragment's private fields. If a field is missing or inaccessible, the
     * stack trace is printed and the add still goes ahead.
     */
    public void showDialog(FragmentManager fragmentManager, String flag) {
        try {
            Field fragmentDidDismissDialog = DialogFragment.class
                    .getDeclaredField("mDismissed");
            fragmentDidDismissDialog.setAccessible(true);
            // mDismissed has to be false, otherwise a later dismiss() returns without closing
            // anything.
            fragmentDidDismissDialog.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field fragmentShownByMe = DialogFragment.class
                    .getDeclaredField("mShownByMe");
            fragmentShownByMe.setAccessible(true);
            fragmentShownByMe.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, flag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel (back key or outside touch, since canceledOnTouchOutside is true) clears the
        // showing flag here; onDismiss clears it too.
        BirthdayDialogManager.getInstance().popShowing = false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setContentView must come before the ButterKnife bind, because the views are looked up in
        // the dialog's content. The bind must come before initViews, because initViews uses the
        // bound views. The window gets a transparent background, a 0.7 dim behind it, vertical
        // centering and content width.
        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyleCover);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_birthday_dialog);
        dialog.setCanceledOnTouchOutside(true);
        unbinder = ButterKnife.bind(this, dialog);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.7f;
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        initViews();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every close path ends here. The showing flag is cleared and the close is reported to the
        // manager before the external listener runs, so the listener sees the manager already
        // updated.
        super.onDismiss(dialog);
        BirthdayDialogManager.getInstance().popShowing = false;
        BirthdayDialogManager.getInstance().reportPopClosed();
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Default click label for the image, HTML view and jump button; only the close button
        // replaces it with the close label.
        String clickPlace3 = "跳转";
        switch (v.getId()) {
            case R.id.br_button:
                clickPlace3 = "关闭";
                break;
            case R.id.br_jumpbutton:
                // The target comes from the image jump model. Its value is used as the URL,
                // falling back to its url when the value is null or empty. That URL goes into both
                // hrefUrl and the ShopSet H5 URL; the type is stored as a string and the collect
                // type as the selection type. For example, value "" and url "u" give hrefUrl "u".
                // With no jump model nothing navigates, but the click is still tracked and the
                // popup still closes.
                HomeItemDat itemDat = new HomeItemDat();
                if (BirthdayDialogManager.getInstance().getDialogInfo().getImgJumpValModel() != null) {
                    String hrefUrl = BirthdayDialogManager.getInstance().getDialogInfo().getImgJumpValModel().getValue();
                    int jumpType = BirthdayDialogManager.getInstance().getDialogInfo().getImgJumpValModel().getType();
                    if (hrefUrl == null || hrefUrl.isEmpty()) {
                        hrefUrl = BirthdayDialogManager.getInstance().getDialogInfo().getImgJumpValModel().getUrl();
                    }
                    itemDat.setHrefUrl(hrefUrl);
                    itemDat.setJumpType(String.valueOf(jumpType));
                    HomeItemDat.ShopSet shopSet = new HomeItemDat.ShopSet();
                    shopSet.setH5Url(hrefUrl);
                    shopSet.setSelectionType(BirthdayDialogManager.getInstance().getDialogInfo().getImgJumpValModel().getCollectType());
                    itemDat.setShopSet(shopSet);
                    JumpRouter.handleJump(getActivity(), itemDat);
                }
                break;
        }
        // Popup name for tracking; an empty string is sent when either the dialog info or its name
        // is null.
        String clickPlace1 = BirthdayDialogManager.getInstance().getDialogInfo() != null && BirthdayDialogManager.getInstance().getDialogInfo().getName() != null ? BirthdayDialogManager.getInstance().getDialogInfo().getName() : "";
        SensorsTracker.trackPlanPopupClick(clickPlace1, clickPlace3, "", TrackConstants.sourcePage, TrackConstants.sourceModule);
        // Every click closes the popup, which triggers onDismiss and its reports.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * This and the next four overrides call the superclass first, then pass the same lifecycle
     * event to the analytics fragment tracker.
     */
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Replaces any earlier listener; passing null stops the forwarding in onDismiss.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

}
