/*
 * Shows a centred coupon popup whose rows come from the CouponList given to newInstance, with a
 * close icon and a button that opens MyCouponPagerActivity before closing. The list is held in a
 * field rather than the arguments Bundle, so a fragment rebuilt by the system starts with none,
 * and the adapter then shows zero rows. Every dismissal, by either button or by back press,
 * reaches the optional dismiss listener after DialogFragment's own handling, which lets the caller
 * move on. showDialog adds the fragment with a commit that is allowed after the host saved its
 * state.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.Coupon;
import com.seldelin.psbc.mvp.bean.CouponList;
import com.seldelin.psbc.mvp.ui.user.MyCouponPagerActivity;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.UiUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Home popup that lists the coupons the user has just received. "View" opens the coupon pages.
 */
public class HomeCouponDialogFragment extends DialogFragment {

    /**
     * Set only by newInstance and may be null, which the adapter treats as an empty list.
     */
    private CouponList couponList;
    private DialogInterface.OnDismissListener onDismissListener;

    public static HomeCouponDialogFragment newInstance(CouponList couponList) {
        HomeCouponDialogFragment fragment = new HomeCouponDialogFragment();
        fragment.couponList = couponList;
        return fragment;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_home_coupon);
        // Outside taps are ignored, so the popup closes only through its two buttons or back
        // press.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(params);
        }
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new CouponAdapter(couponList == null ? null : couponList.getData()));
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        dialog.findViewById(R.id.agree_view).setOnClickListener(v -> {
            // Starts the coupon screen, then closes the popup; the dismiss listener still fires
            // afterwards.
            UiUtils.startActivity(getActivity(), MyCouponPagerActivity.class);
            dismissAllowingStateLoss();
        });
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) onDismissListener.onDismiss(dialog);
    }

    /** Like show(), but commits with state loss allowed. */
    public void showDialog(FragmentManager fragmentManager, String tag) {
        try {
            // Sets the two fields that show() sets, so DialogFragment's dismissal bookkeeping
            // treats this as a shown dialog. A failure only prints a trace, and the add proceeds.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Read-only adapter that binds each Coupon to a name and an amount text and has no click
     * handling.
     */
    private static class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.Holder> {
        private final List<Coupon> coupons;

        CouponAdapter(List<Coupon> coupons) {
            this.coupons = coupons;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_coupon, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Only called for positions below getItemCount, which is 0 for a null list, so coupons
            // is non-null here.
            Coupon coupon = coupons.get(position);
            holder.tvName.setText(coupon.getName());
            // The literal is on the left of equals, so a null coupon type falls through to the
            // amount branch instead of throwing.
            if ("discount".equals(coupon.getCouponType())) {
                holder.tvAmount.setText(coupon.getDiscount() + "折");
            } else if (coupon.getAmount() != null) {
                // The amount is divided by 100 as a float before formatting: for example, 1250
                // becomes 12.5 and 5 becomes 0.05. A null amount takes the else branch instead.
                holder.tvAmount.setText(MiscUtils.formatMoney(coupon.getAmount() / 100f));
            } else {
                // The text is cleared explicitly because holders are recycled and could otherwise
                // still show a previous row's amount.
                holder.tvAmount.setText("");
            }
        }

        @Override
        public int getItemCount() {
            return coupons == null ? 0 : coupons.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final TextView tvName;
            final TextView tvAmount;

            Holder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                tvAmount = itemView.findViewById(R.id.tv_amount);
            }
        }
    }
}
