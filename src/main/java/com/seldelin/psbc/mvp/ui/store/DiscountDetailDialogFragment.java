/*
 * Shows a bottom-sheet dialog that lists a store's discounts, using the coupon data held in the
 * host StoreDetailActivity's couponInfo field. onAttach keeps the activity, and onCreateView
 * inflates the layout and hands it to initViews, which wires up the views, the adapter and the
 * close handlers. refreshCoupons then sorts the coupons into rebate, red-packet and other groups,
 * sets which sections are visible and fills the list. A login event from RxBus asks the activity
 * to reload the store detail, and that subscription lasts until onDestroyView. ruleTitle and
 * ruleContent hold the rebate rule text that the clickable hint later passes to WebTextActivity.
 */
package com.seldelin.psbc.mvp.ui.store;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.event.LoginIn;
import com.seldelin.psbc.mvp.bean.shop.ShopDetail;
import com.seldelin.psbc.mvp.ui.adapter.DiscountAdapter;
import com.seldelin.psbc.mvp.ui.web.WebTextActivity;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class DiscountDetailDialogFragment extends DialogFragment {
    private RecyclerView recyclerView;
    private Button btnClose;
    DiscountAdapter adapter;
    /**
     * Holds the login-event subscription made in initViews, which is cleared in onDestroyView so
     * the callback stops once the view is gone.
     */
    io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    ShopDetail.CouponRpRes couponRes;
    private TextView tvRandomDiscount;
    private TextView tvRpDes;
    /**
     * Backing list shared with DiscountAdapter; refreshCoupons changes it in place and then
     * notifies the adapter, so the reference must not be replaced after initViews.
     */
    private List<ShopDetail.CouponRpRes.CouponRpItem> coupons;
    private LinearLayout llRandomRp;
    private LinearLayout llReductionRp;
    /**
     * Set by refreshCoupons from the rebate coupon and read by WebLinkSpan only when the link is
     * tapped.
     */
    String ruleContent = "";
    private TextView tvOther;
    StoreDetailActivity storeActivity;
    private RelativeLayout rlRight;
    private TextView tvCouponTitle;
    private TextView tvCouponHint;
    String ruleTitle = "";

    public static DiscountDetailDialogFragment newInstance() {
        DiscountDetailDialogFragment dialog = new DiscountDetailDialogFragment();
        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a StoreDetailActivity, because any other context throws
        // ClassCastException here, and both refreshCoupons and onLoginEvent depend on this
        // reference.
        storeActivity = (StoreDetailActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.diaglog_discount_detail, container, false);
        initViews(contentView);
        return contentView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a dialog with no title, anchored to the bottom at full width, with a transparent
        // window background, that closes when the user taps outside it.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_bottom_text_dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(layoutParams);
        }
        return dialog;
    }


    private void onCloseClick(View view) {
        dismiss();
    }

    private void onDismissClick(View view) {
        dismiss();
    }

    /**
     * Only asks the activity to reload; the list in this dialog changes only when refreshCoupons
     * is called again.
     */
    private void onLoginEvent(LoginIn in) throws Exception {
        storeActivity.loadStoreDetail();
    }

    private void initViews(View contentView) {
        recyclerView = contentView.findViewById(R.id.recyclerView);
        btnClose = contentView.findViewById(R.id.btn_close);
        tvRandomDiscount = contentView.findViewById(R.id.tv_random_discount);
        tvRpDes = contentView.findViewById(R.id.tv_rp_des);
        llRandomRp = contentView.findViewById(R.id.ll_random_rp);
        llReductionRp = contentView.findViewById(R.id.ll_reduction_rp);
        tvOther = contentView.findViewById(R.id.tv_other);
        rlRight = contentView.findViewById(R.id.rl_right);
        tvCouponTitle = contentView.findViewById(R.id.tv_coupon_title);
        tvCouponHint = contentView.findViewById(R.id.tv_coupon_hint);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        coupons = new ArrayList<>();
        // The adapter is given the same coupons list that refreshCoupons fills, so the list must
        // exist before this line runs.
        adapter = new DiscountAdapter(storeActivity, coupons);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new DiscountItemClickListener(this));
        btnClose.setOnClickListener(v -> onCloseClick(v));
        rlRight.setOnClickListener(v -> onDismissClick(v));
        // Fills the views from couponInfo at once, so the dialog shows the current data as soon as
        // it first appears.
        refreshCoupons();

        // Events are switched to the main thread so the handler runs where the activity's UI work
        // is allowed.
        Disposable disposable = RxBus.getInstance().observeType(LoginIn.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(in -> onLoginEvent(in));
        disposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() rather than dispose() keeps the container usable, so a recreated view can add a
        // fresh subscription in initViews.
        disposables.clear();
    }

    /**
     * Returns without touching any view when couponInfo is null. Each coupon is sorted by its H5
     * type: REBATE_COUPON or REBATE marks a rebate and keeps that item, with a later rebate
     * replacing an earlier one; RED_PACKET only sets the red-packet flag; any other type goes into
     * the list. For example, [REBATE, RED_PACKET, X, Y] gives the list [X, Y] and shows both
     * sections and the other-coupon headings.
     */
    public void refreshCoupons() {
        couponRes = storeActivity.couponInfo;
        if (couponRes == null) {
            return;
        }
        boolean redPakcage = false;
        boolean rebate = false;
        List<ShopDetail.CouponRpRes.CouponRpItem> others = new ArrayList<>();
        ShopDetail.CouponRpRes.CouponRpItem rebateItem = null;
        ShopDetail.CouponRpRes.CouponRpItem item;
        for (Iterator<ShopDetail.CouponRpRes.CouponRpItem> iterator = couponRes.getCoupons().iterator(); iterator.hasNext(); ) {
            item = iterator.next();
            if (item.getH5Type().equals("REBATE_COUPON") || item.getH5Type().equals("REBATE")) {
                rebate = true;
                rebateItem = item;
            } else if (item.getH5Type().equals("RED_PACKET")) {
                redPakcage = true;
            } else {
                others.add(item);
            }
        }

        coupons.clear();
        coupons.addAll(others);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (rebate) {
            llRandomRp.setVisibility(View.VISIBLE);
            // LinkMovementMethod lets the ClickableSpan in the hint receive taps; without it the
            // rule link would not respond.
            tvCouponHint.setMovementMethod(LinkMovementMethod.getInstance());
            ruleTitle = rebateItem.getCouponName();
            ruleContent = rebateItem.getExplainVal();

            // A coupon name that is not blank becomes the hint title; otherwise a fixed title is
            // chosen from the rebate type.
            if (StringHelper.isNotBlank(rebateItem.getCouponName())) {
                tvCouponHint.setText(buildLinkText(rebateItem.getCouponName(), "查看活动规则>"));
            } else {
                if (rebateItem.getH5Type().equals("REBATE_COUPON")) {
                    tvCouponHint.setText(buildLinkText("消费返优惠券", "查看活动规则>"));
                } else if (rebateItem.getH5Type().equals("REBATE")) {
                    tvCouponHint.setText(buildLinkText("消费返红包", "查看活动规则>"));
                }
            }
        } else {
            llRandomRp.setVisibility(View.GONE);
        }
        if (redPakcage) {
            llReductionRp.setVisibility(View.VISIBLE);
        } else {
            llReductionRp.setVisibility(View.GONE);
        }
        // The other-coupon headings appear only when a rebate or red-packet section sits above a
        // list that is not empty; when there are only ordinary coupons, the list shows without
        // them.
        if ((rebate || redPakcage) && ListUtils.isNotEmpty(others)) {
            tvOther.setVisibility(View.VISIBLE);
            tvCouponTitle.setVisibility(View.VISIBLE);
        } else {
            tvOther.setVisibility(View.GONE);
            tvCouponTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the title followed by the link text, with only the link part coloured blue and
     * clickable. For the title "A" and the seven-character link text, both spans end up covering
     * indices 1 to 8 of the result.
     */
    private SpannableStringBuilder buildLinkText(String title, String linkText) {
        SpannableString spannedText;
        spannedText = new SpannableString(linkText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.blue));
        spannedText.setSpan(colorSpan, 0, spannedText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannedText.setSpan(new WebLinkSpan(), 0, spannedText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(title);
        spannableStringBuilder.append(spannedText);
        return spannableStringBuilder;
    }

    /**
     * Opens WebTextActivity with ruleTitle and ruleContent as extras; it reads them at tap time,
     * so a later refreshCoupons still affects a hint that was already built.
     */
    private class WebLinkSpan extends ClickableSpan {
        public WebLinkSpan() {
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(getActivity(), WebTextActivity.class);
            intent.putExtra("content", ruleContent);
            intent.putExtra("title", ruleTitle);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Removes the default underline, leaving the blue colour as the only sign of the link.
            ds.setUnderlineText(false);
        }
    }
}
