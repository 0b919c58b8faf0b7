/*
 * Declares the Retrofit endpoints the app calls. Each one is a POST whose result arrives as an
 * RxJava Observable wrapped in one of two envelopes. Most methods post to the fixed path /appApi
 * and differ only in the result type they parse, so the request body alone tells the server which
 * operation is wanted. A few methods use their own relative paths under app/. The postMerchant
 * methods take their target from the caller through @Url, send an authorization header, and parse
 * into BaseMerchantBean instead of BaseBean. RetrofitManager builds the single implementation, so
 * every call shares its base URL, converter, cache and interceptors.
 */
package com.seldelin.psbc.repository.net;

import com.seldelin.psbc.mvp.bean.Adv;
import com.seldelin.psbc.mvp.bean.Bank;
import com.seldelin.psbc.mvp.bean.BankCardBean;
import com.seldelin.psbc.mvp.bean.Bill;
import com.seldelin.psbc.mvp.bean.CardBalance;
import com.seldelin.psbc.mvp.bean.Condition;
import com.seldelin.psbc.mvp.bean.CreditInfo;
import com.seldelin.psbc.mvp.bean.CreditRecord;
import com.seldelin.psbc.mvp.bean.HomeDataV2;
import com.seldelin.psbc.mvp.bean.HomeHeaderData;
import com.seldelin.psbc.mvp.bean.HomeItem;
import com.seldelin.psbc.mvp.bean.HomeNewsInfo;
import com.seldelin.psbc.mvp.bean.HomeNewsItem;
import com.seldelin.psbc.mvp.bean.IdentifyEntity;
import com.seldelin.psbc.mvp.bean.LoadByUserBean;
import com.seldelin.psbc.mvp.bean.ManagerBean;
import com.seldelin.psbc.mvp.bean.ManagerDetailBean;
import com.seldelin.psbc.mvp.bean.ManagerNoteBean;
import com.seldelin.psbc.mvp.bean.MerchantBillBean;
import com.seldelin.psbc.mvp.bean.MerchantBillDetailBean;
import com.seldelin.psbc.mvp.bean.MerchantDetail;
import com.seldelin.psbc.mvp.bean.MessageType;
import com.seldelin.psbc.mvp.bean.Msg;
import com.seldelin.psbc.mvp.bean.OrderList;
import com.seldelin.psbc.mvp.bean.PaymentStatus;
import com.seldelin.psbc.mvp.bean.ReadOneBean;
import com.seldelin.psbc.mvp.bean.Recharge;
import com.seldelin.psbc.mvp.bean.RechargeBean;
import com.seldelin.psbc.mvp.bean.RecordInfoBeanV2;
import com.seldelin.psbc.mvp.bean.Str;
import com.seldelin.psbc.mvp.bean.UnBindBankInfo;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.bean.UserBankStatus;
import com.seldelin.psbc.mvp.bean.UserInfoBean;
import com.seldelin.psbc.mvp.bean.Version;
import com.seldelin.psbc.mvp.bean.account.AccountId;
import com.seldelin.psbc.mvp.bean.account.CommonInfo;
import com.seldelin.psbc.mvp.bean.account.PhoneSerial;
import com.seldelin.psbc.mvp.bean.base.BaseBean;
import com.seldelin.psbc.mvp.bean.base.BaseMerchantBean;
import com.seldelin.psbc.mvp.bean.pay.AliOrder;
import com.seldelin.psbc.mvp.bean.pay.HeXinPayOrder;
import com.seldelin.psbc.mvp.bean.pay.NewOrderWechatBean;
import com.seldelin.psbc.mvp.bean.pay.OrderInfo;
import com.seldelin.psbc.mvp.bean.payment.LifeCardList;
import com.seldelin.psbc.mvp.bean.payment.LifeHistory;
import com.seldelin.psbc.mvp.bean.payment.LifePayAccount;
import com.seldelin.psbc.mvp.bean.payment.PhoneAddr;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit generates the implementation at runtime. Every method returns a cold Observable, so
 * nothing is sent until something subscribes, and each new subscriber sends the request again.
 */
public interface ApiService {

    /**
     * The leading slash makes /appApi resolve against the host root and drops any path the base
     * URL carries. For a base URL ending in /v1/, the request still goes to /appApi. A non-2xx
     * HTTP status reaches onError as an HttpException instead of being parsed into the envelope.
     */
    @POST("/appApi")
    Observable<BaseBean<LifeCardList>> fetchLifeCardList(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<List<CommonInfo.CodeValue>>> fetchCodeValueList(@Body RequestBody requestBody);

    /**
     * An absolute url is used as it is, and a relative one is resolved against the base URL.
     * Retrofit leaves the authorization header out when that argument is null. Several
     * postMerchant methods share this exact signature and the Object result, so choosing one over
     * another changes nothing on the wire; only url and body do.
     */
    @POST
    Observable<BaseMerchantBean<Object>> postMerchantObject(@Url String url, @Header("authorization") String authorization, @Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<Object>> fetchObject(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<List<HomeItem>>> fetchHomeItemList(@Body RequestBody requestBody);

    /**
     * Uses the raw BaseBean type, so the converter gets no type argument for the data part, unlike
     * fetchObject, which asks for Object. postBase, submitBase, sendBase, requestBase, queryBase,
     * commitBase, invokeBase, callBase, executeBase and performBase carry the same annotation and
     * type, so they differ only by the body the caller builds.
     */
    @POST("/appApi")
    Observable<BaseBean> fetchBase(@Body RequestBody requestBody);

    @POST
    Observable<BaseMerchantBean<String>> postMerchantText(@Url String url, @Header("authorization") String authorization, @Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<List<LifeHistory>>> fetchLifeHistoryList(@Body RequestBody requestBody);

    /**
     * The data part is itself parsed as a BaseBean, which gives an envelope inside an envelope.
     */
    @POST("/appApi")
    Observable<BaseBean<BaseBean>> fetchNestedBase(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<HomeHeaderData>> fetchHomeHeaderData(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<Bill>> fetchBill(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<User>> fetchUser(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<CardBalance>> fetchCardBalance(@Body RequestBody requestBody);

    /**
     * Parses into a single ManagerBean, while postMerchantManagerDetail and postMerchantNoteList
     * parse detail and list shapes from whatever url the caller passes.
     */
    @POST
    Observable<BaseMerchantBean<ManagerBean>> postMerchantManager(@Url String url, @Header("authorization") String authorization, @Body RequestBody requestBody);

    @POST
    Observable<BaseMerchantBean<Object>> postMerchantPayload(@Url String url, @Header("authorization") String authorization, @Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<HomeDataV2>> fetchHomeDataV2(@Body RequestBody requestBody);

    /**
     * Has the same path and result type as fetchUser and queryUser. The three differ only in the
     * name a caller uses, so what comes back depends on the body.
     */
    @POST("/appApi")
    Observable<BaseBean<User>> fetchUserProfile(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<String>> fetchString(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<Object>> fetchPayload(@Body RequestBody requestBody);

    /**
     * createAliOrder has the same path and result type, so both rely on the body to pick the
     * operation.
     */
    @POST("/appApi")
    Observable<BaseBean<AliOrder>> fetchAliOrder(@Body RequestBody requestBody);

    /**
     * List results are parsed from the data part as a JSON array of the element type. A single
     * object there would not fit that shape.
     */
    @POST("/appApi")
    Observable<BaseBean<List<OrderList>>> fetchOrderList(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<List<RecordInfoBeanV2>>> fetchRecordInfoList(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean> postBase(@Body RequestBody requestBody);

    @POST
    Observable<BaseMerchantBean<List<ManagerNoteBean>>> postMerchantNoteList(@Url String url, @Header("authorization") String authorization, @Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean> submitBase(@Body RequestBody requestBody);

    /**
     * This path has no leading slash, so it is appended to the base URL's path. With a base URL
     * ending in /v1/, the request goes to /v1/app/user/bannerAdvertising, not next to /appApi.
     * Retrofit requires the base URL to end with a slash, so that last segment is kept.
     */
    @POST("app/user/bannerAdvertising")
    Observable<BaseBean<List<Adv>>> fetchBannerAdvList(@Body RequestBody requestBody);

    @POST("app/user/updateNickname")
    Observable<BaseBean<Object>> updateNickname(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<String>> fetchText(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<Str>> fetchStr(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<IdentifyEntity>> fetchIdentifyEntity(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean> sendBase(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<Msg>> fetchMsg(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<List<MessageType>>> fetchMessageTypeList(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<HeXinPayOrder>> fetchHeXinPayOrder(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<Version>> fetchVersion(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean> requestBase(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<CreditInfo>> fetchCreditInfo(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean> queryBase(@Body RequestBody requestBody);

    /**
     * Also relative to the base URL path. The path string is sent exactly as written, so changing
     * it here changes the server route.
     */
    @POST("app/user/popouAdvertising")
    Observable<BaseBean<Adv>> fetchPopupAdv(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<Condition>> fetchCondition(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<LifePayAccount>> fetchLifePayAccount(@Body RequestBody requestBody);

    @POST
    Observable<BaseMerchantBean<Object>> postMerchantStatus(@Url String url, @Header("authorization") String authorization, @Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<List<HomeNewsItem>>> fetchHomeNewsItemList(@Body RequestBody requestBody);

    @POST
    Observable<BaseMerchantBean<Object>> postMerchantRecord(@Url String url, @Header("authorization") String authorization, @Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<CommonInfo>> fetchCommonInfo(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<PhoneAddr>> fetchPhoneAddr(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<AliOrder>> createAliOrder(@Body RequestBody requestBody);

    /**
     * Goes to its own relative path and parses into the BaseBean envelope, not BaseMerchantBean,
     * and it takes no authorization header.
     */
    @POST("app/custom/merchantDetails")
    Observable<BaseBean<MerchantDetail>> fetchMerchantDetail(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<List<CreditRecord>>> fetchCreditRecordList(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<String>> requestString(@Body RequestBody requestBody);

    @POST
    Observable<BaseMerchantBean<Object>> postMerchantReceipt(@Url String url, @Header("authorization") String authorization, @Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<Msg>> queryMsg(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<List<RechargeBean>>> fetchRechargeBeanList(@Body RequestBody requestBody);

    @POST
    Observable<BaseMerchantBean<MerchantBillDetailBean>> postMerchantBillDetail(@Url String url, @Header("authorization") String authorization, @Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<CardBalance>> queryCardBalance(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean> commitBase(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<List<PaymentStatus>>> fetchPaymentStatusList(@Body RequestBody requestBody);

    /**
     * Recharge orders for the two payment channels go to separate relative paths and parse into
     * different order types: NewOrderWechatBean here and AliOrder in postRechargeAli.
     */
    @POST("app/pays/rechargeWechatApp")
    Observable<BaseBean<NewOrderWechatBean>> postRechargeWechat(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<String>> queryString(@Body RequestBody requestBody);

    @POST
    Observable<BaseMerchantBean<LoadByUserBean>> postMerchantLoadByUser(@Url String url, @Header("authorization") String authorization, @Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<List<Bank>>> fetchBankList(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<PhoneSerial>> fetchPhoneSerial(@Body RequestBody requestBody);

    @POST
    Observable<BaseMerchantBean<UserInfoBean>> postMerchantUserInfo(@Url String url, @Header("authorization") String authorization, @Body RequestBody requestBody);

    @POST
    Observable<BaseMerchantBean<ReadOneBean>> postMerchantReadOne(@Url String url, @Header("authorization") String authorization, @Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<AccountId>> fetchAccountId(@Body RequestBody requestBody);

    @POST
    Observable<BaseMerchantBean<ManagerDetailBean>> postMerchantManagerDetail(@Url String url, @Header("authorization") String authorization, @Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<User>> queryUser(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean> invokeBase(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<BankCardBean>> fetchBankCardBean(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<LifePayAccount>> queryLifePayAccount(@Body RequestBody requestBody);

    @POST
    Observable<BaseMerchantBean<Object>> postMerchantOrder(@Url String url, @Header("authorization") String authorization, @Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<Bill>> queryBill(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<Recharge>> fetchRecharge(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<Adv>> fetchAdv(@Body RequestBody requestBody);

    @POST
    Observable<BaseMerchantBean<Object>> postMerchantRefund(@Url String url, @Header("authorization") String authorization, @Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<UserBankStatus>> fetchUserBankStatus(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<Object>> postObject(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<UnBindBankInfo>> fetchUnBindBankInfo(@Body RequestBody requestBody);

    /**
     * The result is a boxed Integer, which a caller must null-check before unboxing it into an
     * int.
     */
    @POST("/appApi")
    Observable<BaseBean<Integer>> fetchInteger(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean> callBase(@Body RequestBody requestBody);

    /**
     * Despite the list-like name, this parses a single MerchantBillBean, not a List.
     */
    @POST
    Observable<BaseMerchantBean<MerchantBillBean>> postMerchantBillList(@Url String url, @Header("authorization") String authorization, @Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<Object>> submitObject(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<HomeNewsInfo>> fetchHomeNewsInfo(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<Object>> submitPayload(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean> executeBase(@Body RequestBody requestBody);

    @POST
    Observable<BaseMerchantBean<Object>> postMerchantPayment(@Url String url, @Header("authorization") String authorization, @Body RequestBody requestBody);

    @POST
    Observable<BaseMerchantBean<Object>> postMerchantData(@Url String url, @Header("authorization") String authorization, @Body RequestBody requestBody);

    @POST("app/pays/rechargeAliApp")
    Observable<BaseBean<AliOrder>> postRechargeAli(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean> performBase(@Body RequestBody requestBody);

    @POST("/appApi")
    Observable<BaseBean<OrderInfo>> fetchOrderInfo(@Body RequestBody requestBody);

    /**
     * Has the same path and String result as fetchString, fetchText, requestString and
     * queryString. Each of these parses the data part as text and depends on the body for its
     * meaning.
     */
    @POST("/appApi")
    Observable<BaseBean<String>> queryText(@Body RequestBody requestBody);
}
