package constants;

/**
 * Tracking state of the page on screen (read by the SensorsData calls), preference keys and
 * the third-party app ids.
 */
public class TrackConstants {

    // page currently shown, set by the page fragments and read by the tracking calls
    public static String pageName = "";
    public static String pageId = "";
    public static String pageType = "";
    public static String pageCode = "";
    public static String pageTitle = "";
    public static String pageSource = "";
    public static String selectionCodes = "";
    public static String whiteIds = "";
    public static String zoneId = "";
    public static String currentPage = "";
    public static String currentPageName = "";
    public static String currentPageId = "";
    public static String currentPageType = "";
    public static String currentPageTitle = "";
    public static String previousPageName = "";
    public static String sourcePage = "";
    public static String sourceModule = "";
    public static String PAGE_NAME = "";
    public static String PAGE_TYPE = "";
    public static String MODULE_NAME = "";
    public static String PAGE_SEARCH = "";
    public static String CLASSIFY_PAGE_TYPE = "";
    public static String POPUP_POSITION = "";
    public static String POPUP_TYPE = "";

    // preference keys
    public static final String KEY_SAAS_TOKEN = "saas_token";
    public static final String KEY_SAAS_URL = "saas_url";
    public static final String UPDATE_PROMPT_DATE = "last_update_dialog";
    public static final String FUND_UNIT_KEY = "fund_unit";
    // UserDataUtils.getSessionId() reads the unit shown after every amount
    public static final String KEY_SESSION_ID = FUND_UNIT_KEY;
    public static final String KEY_MONEY_UNIT = FUND_UNIT_KEY;
    public static final String MONEY_UNIT = FUND_UNIT_KEY;
    public static final String CURRENCY_UNIT = FUND_UNIT_KEY;
    public static final String USER_FUND_UNIT = FUND_UNIT_KEY;
    public static final String unitKey = FUND_UNIT_KEY;
    public static final String currencyUnitKey = FUND_UNIT_KEY;

    // intent extra of a scan result
    public static final String EXTRA_RESULT = "result";

    // third-party app ids (WeChat, one-click login)
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String appId = APP_ID;
    public static final String WX_APP_ID = APP_ID;
    public static final String WX_APPID = APP_ID;
    public static final String WECHAT_APP_ID = APP_ID;
    public static final String wechatAppId = APP_ID;
    public static final String APP_KEY = "YOUR_APP_KEY";
}
