package com.seldelin.psbc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seldelin.psbc.App;
import com.seldelin.psbc.mvp.bean.event.RefreshBalance;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.UUID;

import constants.TrackConstants;
import event.PayResultEvent;

/**
 * Pay callback screen, no layout. WeChat opens it with the pay response (the origin is
 * App.wxPayFrom); the Alipay handlers open it with the extras "whereFrom", "result" and "token"
 * (TOKEN: another app, which may start this exported screen, cannot know it).
 * It hands the result (1 success, 0 failure, -1 cancelled) to the screen that started the payment
 * and finishes: top-ups (recharge 2112, pay-code page 2110/2115, old charge 1) get RefreshBalance
 * on success; order, H5 and test payments (2111, 2113, 2114, 50) get a PayResultEvent.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String TOKEN = UUID.randomUUID().toString();

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, TrackConstants.WX_APP_ID);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        if (intent != null && intent.hasExtra("whereFrom") && TOKEN.equals(intent.getStringExtra("token"))) {
            deliver(intent.getIntExtra("whereFrom", 0), intent.getIntExtra("result", 0));
        } else if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int result = resp.errCode == BaseResp.ErrCode.ERR_OK ? 1
                    : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? -1 : 0;
            deliver(App.wxPayFrom, result);
        } else {
            finish();
        }
    }

    private void deliver(int whereFrom, int result) {
        switch (whereFrom) {
            case 1:
            case 2110:
            case 2112:
            case 2115:
                if (result == 1) {
                    RxBus.getInstance().post(new RefreshBalance());
                } else {
                    ToastUtils.show(result == -1 ? "取消支付" : "支付失败");
                }
                break;
            default:
                RxBus.getInstance().post(new PayResultEvent(result));
                break;
        }
        finish();
    }
}
