/*
 * Coupon click callback for DiscountAdapter that keeps the DiscountDetailDialogFragment passed at
 * construction; clicks arrive with the item's adapter position.
 */
package com.seldelin.psbc.mvp.ui.store;

import com.seldelin.psbc.mvp.ui.adapter.DiscountAdapter;

public final class DiscountItemClickListener implements
    DiscountAdapter.OnCouponListener {
	public final DiscountDetailDialogFragment fragment;

	public DiscountItemClickListener(DiscountDetailDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(int position) {

	}
}
