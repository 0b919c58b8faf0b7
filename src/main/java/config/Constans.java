package config;

import constants.TrackConstants;

/**
 * Preference keys and the WeChat app id used by the H5 bridge.
 */
public class Constans {

    /** The signed-in account, cleared on logout (UserDataUtils saves it under this key). */
    public static final String USER_KEY = "user_account";
    public static final String FUND_UNIT_KEY = TrackConstants.FUND_UNIT_KEY;
    public static final String WX_APP_ID = TrackConstants.WX_APP_ID;
}
