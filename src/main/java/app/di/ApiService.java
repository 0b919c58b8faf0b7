/*
 * Declares the HTTP endpoints that Retrofit turns into a client. Each method returns an RxJava
 * Observable that sends its request when subscribed and emits the parsed response. Almost every
 * method posts a caller-built RequestBody to the same /api path, so the body's contents choose the
 * server operation, and the method only fixes the type the response JSON is parsed into, usually a
 * BaseBean wrapping a payload. The other methods fetch caller-given or fixed URLs, upload
 * multipart image parts, or post to their own paths. No state is kept here; the base URL and
 * converters come from whoever builds the Retrofit instance.
 */
package app.di;

import com.seldelin.psbc.mvp.bean.AccountUnit;
import com.seldelin.psbc.mvp.bean.Adv;
import com.seldelin.psbc.mvp.bean.BankList;
import com.seldelin.psbc.mvp.bean.BankUrl;
import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.BillDetail;
import com.seldelin.psbc.mvp.bean.BindCardType;
import com.seldelin.psbc.mvp.bean.BindCardUser;
import com.seldelin.psbc.mvp.bean.BrandCategoryList;
import com.seldelin.psbc.mvp.bean.BrandList;
import com.seldelin.psbc.mvp.bean.CardList;
import com.seldelin.psbc.mvp.bean.CardNo;
import com.seldelin.psbc.mvp.bean.CityListBean;
import com.seldelin.psbc.mvp.bean.ClassifyList;
import com.seldelin.psbc.mvp.bean.CouponList;
import com.seldelin.psbc.mvp.bean.CouponStateList;
import com.seldelin.psbc.mvp.bean.EquityList;
import com.seldelin.psbc.mvp.bean.EquityPageBean;
import com.seldelin.psbc.mvp.bean.FeedBackList;
import com.seldelin.psbc.mvp.bean.GoodGroupTemp;
import com.seldelin.psbc.mvp.bean.HomeCouponNotify;
import com.seldelin.psbc.mvp.bean.HomeWelfareNotifyList;
import com.seldelin.psbc.mvp.bean.LauncherList;
import com.seldelin.psbc.mvp.bean.LauncherState;
import com.seldelin.psbc.mvp.bean.LimitAmount;
import com.seldelin.psbc.mvp.bean.MarketRemainAmount;
import com.seldelin.psbc.mvp.bean.MessageType;
import com.seldelin.psbc.mvp.bean.Msg;
import com.seldelin.psbc.mvp.bean.OrderUrl;
import com.seldelin.psbc.mvp.bean.PayPwdStatus;
import com.seldelin.psbc.mvp.bean.PaySequence;
import com.seldelin.psbc.mvp.bean.PhoneSerial;
import com.seldelin.psbc.mvp.bean.PicUrl;
import com.seldelin.psbc.mvp.bean.QueryCardType;
import com.seldelin.psbc.mvp.bean.Recharge;
import com.seldelin.psbc.mvp.bean.RecordInfoBean;
import com.seldelin.psbc.mvp.bean.SaasUrl;
import com.seldelin.psbc.mvp.bean.SelectionCodesByItem;
import com.seldelin.psbc.mvp.bean.ShowRecharge;
import com.seldelin.psbc.mvp.bean.TabAdv;
import com.seldelin.psbc.mvp.bean.TabDetail;
import com.seldelin.psbc.mvp.bean.UniappVersion;
import com.seldelin.psbc.mvp.bean.UpdateProtocol;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.bean.UserAccountNo;
import com.seldelin.psbc.mvp.bean.VerifyPhone;
import com.seldelin.psbc.mvp.bean.Version;
import com.seldelin.psbc.mvp.bean.VipOrderList;
import com.seldelin.psbc.mvp.bean.WelfareAppListResponse;
import com.seldelin.psbc.mvp.bean.WelfareItemId;
import com.seldelin.psbc.mvp.bean.decoration.DecorateModel;
import com.seldelin.psbc.mvp.bean.decoration.VipDecorateTemp;
import com.seldelin.psbc.mvp.bean.dialog.BirthdayDialogInfo;
import com.seldelin.psbc.mvp.bean.home.HomeDataV2Temp;
import com.seldelin.psbc.mvp.bean.home.HomeGood;
import com.seldelin.psbc.mvp.bean.home.HomeGoodTemp;
import com.seldelin.psbc.mvp.bean.limittime.LimitTimeActivityTemp;
import com.seldelin.psbc.mvp.bean.pay.AliOrder;
import com.seldelin.psbc.mvp.bean.pay.OrderPayInfo;
import com.seldelin.psbc.mvp.bean.pay.OrderSaasPayInfo;
import com.seldelin.psbc.mvp.bean.pay.PayOrderResult;
import com.seldelin.psbc.mvp.bean.pay.PayTypeSwitch;
import com.seldelin.psbc.mvp.bean.pay.VipOrderNo;
import com.seldelin.psbc.mvp.bean.pay.newpay.NewOrderInfo;
import com.seldelin.psbc.mvp.bean.pay.newpay.NewPayInfo;
import com.seldelin.psbc.mvp.bean.redbag.RedBagInfo;
import com.seldelin.psbc.mvp.bean.redbag.RedBagRecord;
import com.seldelin.psbc.mvp.bean.search.HotWord;
import com.seldelin.psbc.mvp.bean.search.SearchList;
import com.seldelin.psbc.mvp.bean.search.SearchItem;
import com.seldelin.psbc.mvp.bean.search.Suggestion;
import com.seldelin.psbc.mvp.bean.shop.CategoryModel;
import com.seldelin.psbc.mvp.bean.shop.CityListEntify;
import com.seldelin.psbc.mvp.bean.shop.FilterEntity;
import com.seldelin.psbc.mvp.bean.shop.FilterItemEntity;
import com.seldelin.psbc.mvp.bean.shop.ShopBrand;
import com.seldelin.psbc.mvp.bean.shop.ShopDetail;
import com.seldelin.psbc.mvp.bean.shop.ShopVoList;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * For the /api calls, method names do not route anything: two methods with the same path and
 * types, such as getFilterEntity and searchFilter, send identical requests when given the same
 * body.
 */
public interface ApiService {

    /**
     * A raw BaseBean leaves the payload type unbound, so the response's data is not mapped to any
     * bean class; changePassword, sendSmsCode, setHideZeroCard, submitPayment, verifyPassword,
     * addToCart, reportCrash and uploadCrashLog work the same way.
     */
    @POST("/api")
    Observable<BaseBean> submitNoResult(@Body RequestBody requestBody);

    /**
     * The leading slash in /api resolves against the host of the base URL and replaces any path
     * the base URL carries, so every /api method reaches the same address.
     */
    @POST("/api")
    Observable<BaseBean<Msg>> getMsg(@Body RequestBody requestBody);

    @POST("/api")
    Observable<BaseBean<LimitAmount>> getLimitAmount(@Body RequestBody requestBody);

    /**
     * getUserRecommend, getUserByToken, loginUser, switchWelfareApp and updateUser parse the same
     * User payload from the same path, so only the request body tells them apart.
     */
    @POST("/api")
    Observable<BaseBean<User>> getUser(@Body RequestBody requestBody);

    @POST("/api")
    Observable<BaseBean<Recharge>> getRecharge(@Body RequestBody requestBody);

    @POST("/api")
    Observable<BaseBean<BillDetail>> getBillDetail(@Body RequestBody requestBody);

    /**
     * A List payload means the response's data is parsed as a JSON array; a JSON object in that
     * position fails Gson parsing and reaches the subscriber through onError.
     */
    @POST("/api")
    Observable<BaseBean<List<MessageType>>> getMessageTypes(@Body RequestBody requestBody);

    @POST("/api")
    Observable<BaseBean<BindCardUser>> getBindCardUser(@Body RequestBody requestBody);

    @Multipart
    @POST("/user/v2/profile/company_image")
    Observable<BaseBean<PicUrl>> uploadCompanyImage(@Part List<MultipartBody.Part> imagePart);

    /**
     * With no leading slash, this path is appended to the base URL's own path rather than the host
     * root, unlike the /api methods. The payload is left as Object.
     */
    @POST("app/user/updateNickname")
    Observable<BaseBean<Object>> updateNickname(@Body RequestBody body);

    @GET
    Observable<ResponseBody> fetchUrl(@Url String url);

    /** The area list (was https://cg-cdn.portal.example/info/area_info.json): the area_info_url setting. */
    @GET
    Observable<CityListEntify> getCityListEntify(@Url String url);

    @POST("/api")
    Observable<BaseBean<ShopVoList>> getShopVoList(@Body RequestBody body);

    /**
     * searchSmartProducts and smartSearch parse the same HomeGoodTemp payload from the same path.
     */
    @POST("/api")
    Observable<BaseBean<HomeGoodTemp>> getHomeGoodTemp(@Body RequestBody body);

    @POST("/api")
    Observable<BaseBean<FilterEntity>> getFilterEntity(@Body RequestBody body);

    /**
     * This method has the same path, body and response type as getFilterEntity and searchFilter,
     * so any difference between the three comes only from the body the caller builds.
     */
    @POST("/api")
    Observable<BaseBean<FilterEntity>> getFilterEntityWithParams(@Body RequestBody body);

    /**
     * postUniappRequest and queryUniappVersion share this request and response shape.
     */
    @POST("/api")
    Observable<BaseBean<UniappVersion>> getUniappVersion(@Body RequestBody body);

    @POST("/api")
    Observable<BaseBean<List<TabAdv>>> getTabAdvList(@Body RequestBody body);

    @POST("/api")
    Observable<BaseBean<SaasUrl> > getSaasUrl(@Body RequestBody body);

    @POST("/api")
    Observable<BaseBean<HomeDataV2Temp>> getHomeDataV2(@Body RequestBody body);

    @POST("/api")
    Observable<BaseBean<List<Suggestion>>> getSuggestions(@Body RequestBody body);

    /**
     * With an Object payload, Gson maps the data to maps, lists, strings, Double numbers or
     * booleans, so a caller that needs fields must cast or read them by key; submitObjectActionII,
     * submitUpdatePayPwdReq, submitFeedbackResult and requestByType behave alike.
     */
    @POST("/api")
    Observable<BaseBean<Object>> submitObjectAction(@Body RequestBody body);

    /**
     * The absolute URL in the annotation bypasses the base URL entirely. The response is a bare
     * JSON array with no BaseBean wrapper; getEquityPages parses the same type from a URL passed
     * at call time.
     */
    @GET("https://bc-cdn.portal.example/static/configs/vip-equity.json")
    Observable<List<EquityPageBean>> getVipEquityConfig();

    @POST("/api")
    Observable<BaseBean<CardList>> getCardList(@Body RequestBody body);

    /**
     * searchRecommend parses the same SearchList payload from the same path.
     */
    @POST("/api")
    Observable<BaseBean<SearchList>> searchList(@Body RequestBody body);

    /**
     * fetchSelectCodeList and getSelectCodeListByCode share this request and response shape.
     */
    @POST("/api")
    Observable<BaseBean<List<SelectionCodesByItem>>> getSelectionCodes(@Body RequestBody body);

    /**
     * getRecommendGoods, getGoodList, getActivityProducts, getHomeGoodListS and topSaleProducts
     * also parse a HomeGood array from this path.
     */
    @POST("/api")
    Observable<BaseBean<List<HomeGood>>> getHomeGoodList(@Body RequestBody body);

    @POST("/api")
    Observable<BaseBean<FeedBackList>> getFeedbackList(@Body RequestBody body);

    @POST("/api")
    Observable<BaseBean<RedBagRecord>> getRedBagRecord(@Body RequestBody requestBody);

    @POST("/api")
    Observable<BaseBean<RedBagInfo>> getRedBagInfo(@Body RequestBody requestBody);

    @POST("/api")
    Observable<BaseBean<List<HomeGood>>> getRecommendGoods(@Body RequestBody requestBody);

    @POST("/api")
    Observable<BaseBean<User>> getUserRecommend(@Body RequestBody requestBody);

    @POST("/api")
    Observable<BaseBean<ClassifyList>> getClassifyList(@Body RequestBody requestBody);

    @POST("/api")
    Observable<BaseBean<AliOrder>> getAliOrder(@Body RequestBody requestBody);

    @POST("/api")
    Observable<BaseBean<BankList>> getBankList(@Body RequestBody requestBody);

    /**
     * Payment flows here span several methods with distinct payloads: getAliOrder,
     * getPayTypeSwitch, getPaySequence, getOrderSaasPayInfo and getPayOrderResult. Each is bound
     * to its own bean only by the type argument.
     */
    @POST("/api")
    Observable<BaseBean<OrderPayInfo>> getOrderPayInfo(@Body RequestBody requestBody);

    @POST("/api")
    Observable<BaseBean<PayTypeSwitch>> getPayTypeSwitch(@Body RequestBody requestBody);

    @POST("/api")
    Observable<BaseBean<VerifyPhone>> verifyPhone(@Body RequestBody requestBody);

    @POST("/api")
    Observable<BaseBean<PhoneSerial>> getPhoneSerial(@Body RequestBody requestBody);

    /**
     * getWelfareNotify and getWelfareNotifyList parse the same HomeWelfareNotifyList payload.
     */
    @POST("/api")
    Observable<BaseBean<HomeWelfareNotifyList>> getHomeWelfareNotifyList(@Body RequestBody requestBody);

    @POST("/api")
    Observable<BaseBean<VipOrderList>> getVipOrderList(@Body RequestBody requestBody);

    @POST("/api")
    Observable<BaseBean<PayOrderResult>> getPayOrderResult(@Body RequestBody requestBody);

    /**
     * Unlike the /api methods, this one posts to its own root-relative path, and its payload is
     * parsed as a String.
     */
    @POST("/getImageCode")
    Observable<BaseBean<String>> getImageCode(@Body RequestBody requestBody);

    @POST("/api")
    Observable<BaseBean<VipOrderNo>> getVipOrderNo(@Body RequestBody requestBody);

    @POST("/api")
    Observable<BaseBean<BankUrl>> getBankUrl(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<VipDecorateTemp>> getVipDecorate(@Body RequestBody params);

    /**
     * The whole response comes back as a String with no BaseBean parsing, which needs a converter
     * able to produce String to be registered with Retrofit. Without one, the call cannot be
     * created.
     */
    @POST("/api")
    Observable<String> postForString(@Body RequestBody params);

    /**
     * Unlike postForString, the response here is parsed as a BaseBean and only its payload is a
     * String.
     */
    @POST("/api")
    Observable<BaseBean<String>> requestString(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<List<CityListBean>>> getCityList(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<List<SearchItem>>> getSearchTabs(@Body RequestBody params);

    /**
     * getDecorateModel parses the decoration payload into DecorateModel, while getDecorate further
     * down returns the same kind of call as a raw String.
     */
    @POST("/api")
    Observable<BaseBean<DecorateModel>> getDecorateModel(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<List<HotWord>>> getHotWords(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<List<BrandList>>> getBrandList(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<List<BrandCategoryList>>> getBrandCategoryList(@Body RequestBody params);

    /**
     * getRightsMoney parses the same MarketRemainAmount payload from the same path.
     */
    @POST("/api")
    Observable<BaseBean<MarketRemainAmount>> getMarketRemainAmount(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<PaySequence>> getPaySequence(@Body RequestBody params);

    /**
     * getSaasPayInfo shares this request and response shape.
     */
    @POST("/api")
    Observable<BaseBean<OrderSaasPayInfo>> getOrderSaasPayInfo(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<OrderUrl>> getOrderUrl(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<HomeCouponNotify>> getHomeCouponNotify(@Body RequestBody params);

    /**
     * getWelfareApps shares this request and response shape.
     */
    @POST("/api")
    Observable<BaseBean<WelfareAppListResponse>> getWelfareAppList(@Body RequestBody params);

    /**
     * queryWelfareItemIds shares this request and response shape.
     */
    @POST("/api")
    Observable<BaseBean<WelfareItemId>> getWelfareItemId(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<RecordInfoBean>> getRecordInfo(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<CouponList>> getCouponList(@Body RequestBody params);

    /**
     * getActivitySchedule parses the same LimitTimeActivityTemp payload.
     */
    @POST("/api")
    Observable<BaseBean<LimitTimeActivityTemp>> getLimitTimeActivity(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<BindCardType>> getBindCardType(@Body RequestBody requestBody);

    /**
     * getCouponStates parses the same CouponStateList payload.
     */
    @POST("/api")
    Observable<BaseBean<CouponStateList>> getCouponStateList(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<FilterEntity>> searchFilter(@Body RequestBody requestBody);

    @POST("/api")
    Observable<BaseBean<CardNo>> getCardNo(@Body RequestBody requestBody);

    /**
     * This method matches submitObjectAction in shape; the two differ only in the body callers
     * pass.
     */
    @POST("/api")
    Observable<BaseBean<Object>> submitObjectActionII(@Body RequestBody obj);

    @POST("/api")
    Observable<BaseBean<GoodGroupTemp>> getGoodGroup(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<QueryCardType>> getQueryCardType(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<LauncherList>> getLauncherList(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<LauncherState>> getLauncherState(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<List<ShopBrand>>> getShopBrands(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<ShopDetail>> getShopDetail(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<List<FilterItemEntity>>> getFilterItems(@Body RequestBody params);

    /**
     * postRequest also parses its payload as BirthdayDialogInfo from the same path.
     */
    @POST("/api")
    Observable<BaseBean<BirthdayDialogInfo>> getBirthdayDialogInfo(@Body RequestBody params);

    /**
     * fetchEquityList shares this request and response shape.
     */
    @POST("/api")
    Observable<BaseBean<EquityList>> getEquityList(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<List<CategoryModel>>> getCategoryList(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<List<HomeGood>>> getGoodList(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<TabDetail>> getTabDetail(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<UpdateProtocol>> getUpdateProtocol(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<Version>> getVersion(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<UserAccountNo>> getUserAccountNo(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<AccountUnit>> getAccountUnit(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<PayPwdStatus>> getPayPwdStatus(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<Object>> submitUpdatePayPwdReq(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<User>> getUserByToken(@Body RequestBody params);

    /**
     * createNewOrder parses the same NewOrderInfo payload, so order creation can go through either
     * method with the matching body.
     */
    @POST("/api")
    Observable<BaseBean<NewOrderInfo>> createOrder(@Body RequestBody params);

    /**
     * getNewPayInfo parses the same NewPayInfo payload from the same path.
     */
    @POST("/api")
    Observable<BaseBean<NewPayInfo>> pay(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<Object>> submitFeedbackResult(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<Adv>> getAdv(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<List<Adv>>> getAdvList(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<ShowRecharge>> getShowRecharge(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean> changePassword(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<NewOrderInfo>> createNewOrder(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<String>> fetchDynamicUrl(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<EquityList>> fetchEquityList(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<List<SelectionCodesByItem>>> fetchSelectCodeList(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<List<HomeGood>>> getActivityProducts(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<LimitTimeActivityTemp>> getActivitySchedule(@Body RequestBody params);

    /**
     * The payload is parsed as a String. Gson also accepts a JSON number or boolean here, so a
     * count of 3 arrives as "3", but an object or array fails parsing and reaches onError.
     */
    @POST("/api")
    Observable<BaseBean<String>> getCartCount(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<CouponStateList>> getCouponStates(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<List<HomeGood>>> getHomeGoodListS(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<NewPayInfo>> getNewPayInfo(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<String>> getOpenAccess(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<String>> getRedirectUrl(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<MarketRemainAmount>> getRightsMoney(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<OrderSaasPayInfo>> getSaasPayInfo(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<List<SelectionCodesByItem>>> getSelectCodeListByCode(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<String>> getUserByChannelId(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<WelfareAppListResponse>> getWelfareApps(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<HomeWelfareNotifyList>> getWelfareNotify(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<HomeWelfareNotifyList>> getWelfareNotifyList(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<User>> loginUser(@Body RequestBody params);

    /**
     * Despite its generic name, this method's response is parsed as BirthdayDialogInfo.
     */
    @POST("/api")
    Observable<BaseBean<BirthdayDialogInfo>> postRequest(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<UniappVersion>> postUniappRequest(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<UniappVersion>> queryUniappVersion(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<WelfareItemId>> queryWelfareItemIds(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<Object>> requestByType(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<SearchList>> searchRecommend(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean> sendSmsCode(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean> setHideZeroCard(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean> submitPayment(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<User>> switchWelfareApp(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<User>> updateUser(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean> verifyPassword(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean> addToCart(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean> reportCrash(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean> uploadCrashLog(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<HomeGoodTemp>> searchSmartProducts(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<HomeGoodTemp>> smartSearch(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<List<HomeGood>>> topSaleProducts(@Body RequestBody params);

    @POST("/api")
    Observable<BaseBean<String>> getWeather(@Body RequestBody params);

    /**
     * Like postForString, this method returns the raw response text, so it needs a String-capable
     * converter and the caller parses the text itself.
     */
    @POST("/api")
    Observable<String> getDecorate(@Body RequestBody params);

    /** The VIP equity pages; url is the vip_equity_url setting (was https://bc-cdn.portal.example/static/configs/vip-equity.json). */
    @GET
    Observable<List<EquityPageBean>> getEquityPages(@Url String url);
}
