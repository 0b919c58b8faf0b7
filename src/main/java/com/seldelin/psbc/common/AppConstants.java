package com.seldelin.psbc.common;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;

/**
 * Fixed pages the app opens; their addresses are settings (string resources), read when the class
 * is first used.
 */
public final class AppConstants {

    /** Page with the general remarks of the goods in the user's pick-up list. */
    public static final String GENERAL_REMARK_URL = App.getAppContext().getString(R.string.general_remark_url);

    /** Page with all merchants where the goods can be used. */
    public static final String ALL_MERCHANTS_URL = App.getAppContext().getString(R.string.all_merchants_url);

    /** The bank's quick-pay page (the old safe centre's entry). */
    public static final String fastPayUrl = App.getAppContext().getString(R.string.fast_pay_url);

    private AppConstants() {
    }
}
