package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.widget.TextView;

import com.seldelin.psbc.mvp.bean.UpdateProtocol;
import com.seldelin.psbc.mvp.bean.event.GoLogin;
import com.seldelin.psbc.mvp.bean.event.LogouOut;
import com.seldelin.psbc.mvp.bean.event.SeverError;
import com.seldelin.psbc.mvp.ui.ServerErrorActivity;
import com.seldelin.psbc.mvp.ui.TabActivity;
import com.seldelin.psbc.start.Phone;
import com.seldelin.psbc.util.RxBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.di.ApiClient;
import app.di.RequestUtil;
import callback.ResultCallback;
import exception.ApiException;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.CallbackObserver;
import rx.ResponseMapper;

import org.junit.Test;

/**
 * The rules every request rests on: the answer envelope (rx.ResponseMapper) and the error
 * path (rx.CallbackObserver -> util.NetUtil -> the screens).
 */
public class NetRulesTest extends OnPhone {

    /** The privacy-protocol request (cmd 701) through the app's ApiService, unwrapped by ResponseMapper. */
    private Observable<UpdateProtocol> protocol() {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), RequestUtil.buildRequestWithMap(701, new HashMap<>()));
        return ApiClient.getInstance().getApi().getUpdateProtocol(body).map(new ResponseMapper<>());
    }

    @Test
    public void envelope_code0GivesData_otherCodesAnApiExceptionWithCodeAndMessage() {
        UpdateProtocol p = protocol().blockingFirst();
        assertEquals(server.state.protocolTime, p.getUpdateTime());
        assertEquals(server.state.protocolUrl, p.getUrl());
        server.state.fail(701, 82000);
        try {
            protocol().blockingFirst();
            fail("no ApiException");
        } catch (ApiException e) {
            assertEquals(82000, e.getErrorCode());
            assertEquals("error 82000", e.getErrorMsg());
        }
    }

    /** Each code reaches the request's callback as its message; some also tell the screens (util.NetUtil). */
    @Test
    public void errorCodes_reachTheCallbackAndTheScreens() {
        List<Object> events = new ArrayList<>();
        // the failed envelope itself is posted too (for screens that watch one code): only the mapped events count here
        RxBus.getInstance().observeType(Object.class).filter(e -> !(e instanceof com.seldelin.psbc.mvp.bean.BaseBean)).subscribe(events::add);
        Object[][] cases = {{80005, "error 80005", LogouOut.class}, {82059, "error 82059", GoLogin.class},
                {-500, "", SeverError.class}, {82000, "error 82000", null}};
        for (Object[] c : cases) {
            server.state.fail(701, (Integer) c[0]);
            events.clear();
            List<String> errors = new ArrayList<>();
            protocol().subscribe(new CallbackObserver<>(new ResultCallback<UpdateProtocol>() {
                @Override
                public void beforeRequest(Disposable d) {
                }

                @Override
                public void onSuccess(UpdateProtocol p) {
                    fail("success for code " + c[0]);
                }

                @Override
                public void onError(String message) {
                    errors.add(message);
                }
            }));
            assertEquals(Arrays.asList(c[1]), errors);
            assertEquals("events for code " + c[0], c[2] == null ? 0 : 1, events.size());
            if (c[2] != null) assertEquals(c[2], events.get(0).getClass());
            if (c[2] == SeverError.class) assertEquals("error -500", ((SeverError) events.get(0)).getErrMsg());
        }
    }

    /** 80005 while the main screen loads: the session is cleared and the screen asks for its tabs again. */
    @Test
    public void sessionExpired_clearsTheUserAndReloads() throws Exception {
        agreedEarlier();
        prefs().edit().putString("userSID", "expired").commit();
        server.state.fail(402, 80005);
        phone.launch().settle();
        assertEquals("", prefs().getString("userSID", ""));
        assertEquals("tabs asked again after the logout", 2, cmds().stream().filter(c -> c == 402).count());
        assertEquals("error 80005", Phone.lastToast());
        assertEquals(Arrays.asList(TabActivity.class), task());
    }

    /** -500: the server-error screen with the server's message; back there ends the app. */
    @Test
    public void serverError_opensTheErrorScreen() throws Exception {
        agreedEarlier();
        server.state.fail(402, -500);
        phone.launch().settle();
        assertForeground(ServerErrorActivity.class);
        assertEquals("error -500", ((TextView) phone.find("tv_content")).getText().toString());
        assertEquals(0, exitStatus(() -> phone.back().settle()));
    }
}
