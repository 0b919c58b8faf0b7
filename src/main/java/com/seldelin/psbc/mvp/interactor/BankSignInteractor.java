/*
 * Sends bank-card signing requests: phone serial lookups, SMS code status and verification, sign
 * status, card binding, card image upload and identity certification. Each method puts its inputs
 * in a map and wraps them with JsonUtils.buildCmdBody under a fixed command number. It then posts
 * the JSON through the injected ApiService and routes the reply to the callback via the
 * ioToMainThread transform and DefaultHttpSubscriber. Methods that need a payload apply
 * ResultFilter first, while bindCard, uploadViewFile, verifySmsCode and bindPhoneVerify hand the
 * callback the whole BaseBean. bindCard and submitIdCertification encrypt one field and stop with
 * onError if that fails.
 */
package com.seldelin.psbc.mvp.interactor;

import callback.ResultCallback;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilter;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.bean.account.AccountId;
import com.seldelin.psbc.mvp.bean.account.PhoneSerial;
import com.seldelin.psbc.mvp.bean.base.BaseBean;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;
import com.seldelin.psbc.util.Base64Encoder;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.NetUtil;
import com.seldelin.psbc.util.OSUtils;
import com.seldelin.psbc.util.RSAUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BankSignInteractor {

    private final ApiService apiService;

    @Inject
    public BankSignInteractor(ApiService apiService){
        this.apiService = apiService;
    }
    /**
     * 获取手机校验热点区
     */
    public void getPhoneSerial(ResultCallback<PhoneSerial> callBack) {
        // Command 1000 with an empty map. requestPhoneSerialByPhone posts to the same
        // fetchPhoneSerial endpoint, but under command 1001 and with a phone.
        String body = JsonUtils.buildCmdBody(1000, new HashMap<String, Object>());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body);
        apiService.fetchPhoneSerial(requestBody)
                .map(new ResultFilter<PhoneSerial>())
                .compose(TransformUtils.<PhoneSerial>ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(callBack));
    }

    /**
     * 获取银行卡签约验证码的发送状态
     */
    public void getSignSmsCode(ResultCallback<String> callBack) {
        // getSignSmsCode and getSignStatus share fetchText and differ only by command number: 3011
        // here and 3010 in getSignStatus.
        String body = JsonUtils
                .buildCmdBody(3011, new HashMap<String, Object>());
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json"), String.valueOf(body.toString()));
        apiService.fetchText(requestBody).map(new ResultFilter<String>())
                .compose(TransformUtils.<String>ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(callBack));
    }

    /**
     * 获取本地银行卡签约状态
     */
    public void getSignStatus(ResultCallback<String> callBack) {
        String body = JsonUtils.buildCmdBody(3010, new HashMap<String, Object>());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), String.valueOf(body.toString()));
        apiService.fetchText(requestBody).map(new ResultFilter<String>())
                .compose(TransformUtils.<String>ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(callBack));
    }

    /**
     * 添加协议银行卡
     */
    public void bindCard(String userId, String phone, String bindCardType,
                         String bindBankCode, String occType, String taxFlag,
                         String bindCardNo, String workAddr,ResultCallback<BaseBean> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);

        // If encryption throws, including a NullPointerException from a null phone, the callback
        // gets the error and no request is sent.
        try {
            params.put("phone", Base64Encoder.encode(RSAUtils.encryptByPublicKey(phone.getBytes())));
        } catch (Exception e) {
            callBack.onError(NetUtil.getErrorMessage(e));
            return;
        }
        // Remaining fields are copied as given. A null argument becomes a null map value here
        // rather than an exception.
        params.put("workAddr", workAddr);
        params.put("bindCardType", bindCardType);
        params.put("bindCardNo", bindCardNo);
        params.put("bindBankCode", bindBankCode);
        // deviceInfo is not an argument; it is read from OSUtils.getIpAddress() at the moment of
        // the call.
        params.put("deviceInfo", OSUtils.getIpAddress());
        params.put("occType", occType);
        params.put("taxFlag", taxFlag);

        // Command 3003 carries the encrypted phone together with the plain fields.
        String body = JsonUtils.buildCmdBody(3003, params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body);
        // queryBase has no ResultFilter step, so the callback receives the BaseBean reply itself
        // rather than an extracted payload.
        apiService.queryBase(requestBody).compose(TransformUtils.<BaseBean>ioToMainThread()).subscribe(new DefaultHttpSubscriber<>(callBack));
    }


    /**
     * 上传获取银行卡影像文件
     */
    public void uploadViewFile(String userId, String filePath,ResultCallback<BaseBean> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // The file content is placed in the JSON body as a string from MiscUtils.encodeFile, not
        // sent as multipart. A null filePath makes new File throw NullPointerException before any
        // request is built.
        params.put("viewFile", MiscUtils.encodeFile(new File(filePath)));
        // Command 3002. As in bindCard, the BaseBean reply goes to the callback unfiltered.
        String body = JsonUtils.buildCmdBody(3002, params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body);
        apiService.queryBase(requestBody).compose(TransformUtils.<BaseBean>ioToMainThread()).subscribe(new DefaultHttpSubscriber<>(callBack));
    }

    /**
     * 身份信息验证
     */
    public void submitIdCertification(String userName, String certNo, String idStartDate, String idEndDate, String addr, String workAddr, String issueOrg,
                                      String frontImagePath, String backImagePath, ResultCallback<AccountId> callBack) {
        Map<String, Object> params = new HashMap<>();

        params.put("userName", userName);
        try {
            // Same handling as the phone in bindCard. On any exception, the callback gets the
            // error and no request is sent.
            params.put("certNo", Base64Encoder.encode(RSAUtils.encryptByPublicKey(certNo.getBytes())));
        } catch (Exception e) {
            callBack.onError(NetUtil.getErrorMessage(e));
            return;
        }
        params.put("idStartDate", idStartDate);
        params.put("idEndDate", idEndDate);
        params.put("addr", addr);
        params.put("workAddr", workAddr);
        params.put("issueOrg", issueOrg);
        // Both images are read and encoded into the JSON body before the request is built. A null
        // path throws NullPointerException from new File, after certNo has already been encrypted.
        // That exception is not caught here, so it reaches the caller instead of callBack.
        String certImgFront = MiscUtils.encodeFile(new File(frontImagePath));
        String certImgBack = MiscUtils.encodeFile(new File(backImagePath));
        params.put("certImgFront", certImgFront);
        params.put("certImgBack", certImgBack);

        // Command 3001. ResultFilter reduces the reply to the AccountId handed to the callback.
        String body = JsonUtils.buildCmdBody(3001, params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body);
        apiService.fetchAccountId(requestBody).map(new ResultFilter<AccountId>())
                .compose(TransformUtils.<AccountId>ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(callBack));
    }

    /**
     * 银行签约验证短信验证码
     *
     * @param smsCode 短信验证码
     * @param userId 用户ID
     */
    public void verifySmsCode(int type, String serial, String smsCode, String userId,
                              ResultCallback<BaseBean<String>> callBack) {
        // The body carries smsCode and userId under command 3004. requestString's BaseBean<String>
        // reaches the callback whole, without ResultFilter.
        Map<String, Object> params = new HashMap<>();
        params.put("smsCode", smsCode);
        params.put("userId", userId);
        String body = JsonUtils.buildCmdBody(3004, params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                String.valueOf(body.toString()));
        apiService.requestString(requestBody).compose(TransformUtils.<BaseBean<String>>ioToMainThread()).subscribe(new DefaultHttpSubscriber<>(callBack));
    }

    /**
     * 银行卡签约 设置手机号码请求短信验证码
     *
     * @param phone 手机号码
     * @param code 手机验证码
     * @param serial 验证短信热点区
     */
    public void bindPhoneVerify(String phone, String code, String serial
            , ResultCallback<BaseBean> callBack) {
        // phone, code and serial go into the body as given, with no encryption of the phone,
        // unlike bindCard. The command is 1002, and commitBase's BaseBean goes to the callback
        // unfiltered.
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("serial", serial);
        String body = JsonUtils.buildCmdBody(1002, params);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json"), String.valueOf(body.toString()));
        apiService.commitBase(requestBody).compose(TransformUtils.<BaseBean>ioToMainThread()).subscribe(new DefaultHttpSubscriber<>(callBack));
    }

    /**
     * 银行卡签约 根据手机号申请新的校验热点区
     *
     * @param phone 手机号码
     */
    public void requestPhoneSerialByPhone(String phone, ResultCallback<PhoneSerial> callBack) {
        // Command 1001 with the phone as its only parameter. The reply is filtered to a
        // PhoneSerial, as in getPhoneSerial.
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        String body = JsonUtils.buildCmdBody(1001, params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body);
        apiService.fetchPhoneSerial(requestBody)
                .map(new ResultFilter<PhoneSerial>())
                .compose(TransformUtils.<PhoneSerial>ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(callBack));
    }
}
