/*
 * Fetches VIP decoration for the stored user's VIP record and converts it into a
 * DecorateVipResult. getVipDecorate reads the company and platform VIP ids from UserDataUtils and
 * posts them under code 168. The reply is mapped to a VipDecorateTemp. toVipDecorateResult then
 * copies the message, dates, prices and decoration lists into the result for the listener.
 */
package api;

import com.seldelin.psbc.mvp.bean.UserVip;
import com.seldelin.psbc.mvp.bean.decoration.DecorateVipItem;
import com.seldelin.psbc.mvp.bean.decoration.DecorateVipResult;
import com.seldelin.psbc.mvp.bean.decoration.PlatFormVipDetails;
import com.seldelin.psbc.mvp.bean.decoration.VipDecorateTemp;
import com.seldelin.psbc.util.GsonUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UserDataUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import callback.ResultCallback;
import app.di.ApiService;
import app.di.RequestUtil;
import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;

public class VipDecorateApi {

    private final ApiService service;

    @Inject
    public VipDecorateApi(ApiService service) {
        this.service = service;
    }

    private static DecorateVipResult toVipDecorateResult(VipDecorateTemp vipDecorateTemp) throws Exception {
        DecorateVipResult result = new DecorateVipResult();
        PlatFormVipDetails details = vipDecorateTemp.getPlatformVipDetails();
        // The message text is always copied; when platform details are null it is the only field
        // set.
        result.textMsg = vipDecorateTemp.getMsgText();
        if (details != null) {
            PlatFormVipDetails.PlatformVip platformVip = details.getPlatformVip();
            if (platformVip != null) {
                result.dateType = platformVip.getDateType();
                result.crossPrice = platformVip.getCrossedPrice();
                result.endTime = platformVip.getEndTime();
            }

            // Price source: priceType 2 takes the temp's own price; any other priceType takes the
            // platform VIP bid price, or leaves price unset when platformVip is null.
            if (vipDecorateTemp.getPriceType() == 2) {
                result.price = vipDecorateTemp.getPrice();
            } else if (platformVip != null) {
                result.price = platformVip.getBidPrice();
            }

            PlatFormVipDetails.UserCeterDecorate userCeterDecorate = details.getUserCenterDecoration();
            PlatFormVipDetails.EquityCenterDecoration equityCenterDecoration = details.getEquityCenterDecoration();

            // Each decoration list is parsed only when its JSON string is not blank; otherwise
            // that list field is left as it was.
            if (StringHelper.isNotBlank(userCeterDecorate.getDecorationData())) {
                List<DecorateVipItem> items = GsonUtils.parseList(userCeterDecorate.getDecorationData(), DecorateVipItem.class);
                result.vipCenter = items;
            }
            if (StringHelper.isNotBlank(equityCenterDecoration.getDecorationData())) {
                List<DecorateVipItem> items = GsonUtils.parseList(equityCenterDecoration.getDecorationData(), DecorateVipItem.class);
                result.equityCenter = items;
            }
        }
        return result;
    }

    public void getVipDecorate(final ResultCallback<DecorateVipResult> listener) {
        Map<String, Object> map = new HashMap<>();
        UserVip userVip = UserDataUtils.getUserVip();
        // Without a stored UserVip the method returns before building a request, and the listener
        // receives no callback.
        if (null == userVip) {
            return;
        }
        map.put("companyId", userVip.getCompanyId());
        map.put("platformVipId", userVip.getPlatformVipId());
        String request = RequestUtil.buildRequestWithMap(168, map);
        final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json");
        okhttp3.RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, request);

        service.getVipDecorate(requestBody)
                .map(new ResponseMapper<VipDecorateTemp>())
                .map(vipDecorateTemp -> toVipDecorateResult(vipDecorateTemp))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<DecorateVipResult>(listener));
    }

}
