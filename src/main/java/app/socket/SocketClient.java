/*
 * Owns a MINA NIO connector to the configured host and port, turns server frames into app events,
 * and keeps the link alive by reconnecting after unplanned closes. init2 must run before connect,
 * since connect refuses a null or disposed connector; connect then blocks until the attempt ends
 * and registers the session with SessionManager. The chain puts ReconnectFilter first and the
 * packet codec last, and MessageHandler receives decoded byte[] frames and posts typed
 * SocketEvents on RxBus. A closed session, including one closed by the idle handler, starts the
 * reconnect loop unless disconnect or SessionManager.close marked the close as deliberate.
 */
package app.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.seldelin.psbc.mvp.bean.scan.NeedPwd;
import com.seldelin.psbc.mvp.bean.scan.PayResponse;
import com.seldelin.psbc.mvp.bean.scan.PayWait;
import com.seldelin.psbc.mvp.bean.scan.Response;
import com.seldelin.psbc.mvp.bean.scan.SocketEvent;
import com.seldelin.psbc.util.GsonUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.UserDataUtils;

import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.util.Arrays;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.filterchain.IoFilterAdapter;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class SocketClient {
    private SocketConfig config;
    private InetSocketAddress remoteAddress;
    /**
     * Held weakly so the client does not keep the context alive; it is only read when init2 builds
     * the handler.
     */
    private WeakReference<Context> contextRef;
    private IoSession session;
    /**
     * The reconnect loop reads this on its own thread. It is volatile so that a disconnect from
     * another thread stops the loop between attempts.
     */
    private volatile boolean closing = false;

    /**
     * Null before init2 and after disconnect; the reconnect loop reads it from its own thread.
     */
    public NioSocketConnector connector;
    
    public SocketClient(SocketConfig config) {
        super();
        this.config = config;
        this.contextRef = new WeakReference(config.getContext());
    }
    public boolean connect() {
        if (connector == null || connector.isDisposed()) {
            Log.e("SocketService", "Connection failed - mConnection is null or disposed");
            return false;
        }
        try {
            // awaitUninterruptibly blocks the caller until the attempt succeeds, fails or hits the
            // configured timeout; on failure getSession throws, which the catch turns into false.
            ConnectFuture future = connector.connect();
            future.awaitUninterruptibly();
            IoSession session = future.getSession();
            // Stored even when not connected, so disconnect closes whatever the last attempt
            // produced.
            this.session = session;
            if (session != null && session.isConnected()) {
                SessionManager.getInstance().setSession(session);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public void disconnect() {
        // closing is set before the session is closed, so the sessionClosed that follows sees it
        // and starts no reconnect; nothing in this class resets it, so the reconnect filter stays
        // inert for this instance afterwards.
        closing = true;
        IoSession sessionToClose = session;
        NioSocketConnector connectorToDispose = connector;
        connector = null;
        session = null;
        remoteAddress = null;
        contextRef = null;
        // Closing and dispose(true), which waits for the connector's threads to stop, run on a
        // fresh thread so the caller is not blocked.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sessionToClose != null) {
                        sessionToClose.closeNow();
                    }
                    if (connectorToDispose != null) {
                        connectorToDispose.dispose(true);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }
    public void init2() {
        try {
            this.remoteAddress = new InetSocketAddress(config.getHost(), config.getPort());
            connector = new NioSocketConnector();
            // Read buffer size and connect timeout come from SocketConfig, by default 4096 bytes
            // and 10000 ms.
            connector.getSessionConfig().setReadBufferSize(config.getBufferSize());
            connector.setConnectTimeoutMillis(config.getTimeout());
            // Idle times are in seconds: 30 s without reads or without writes, or 60 s without
            // either, fires sessionIdle, which closes the session.
            connector.getSessionConfig().setReaderIdleTime(30);
            connector.getSessionConfig().setWriterIdleTime(30);
            connector.getSessionConfig().setBothIdleTime(60);
            // addFirst lets the reconnect filter see sessionClosed before the rest of the chain;
            // the codec sits last so the handler receives decoded byte[] frames.
            connector.getFilterChain().addFirst("reconnection", new ReconnectFilter());
            connector.getFilterChain().addLast("mycoder", new ProtocolCodecFilter(new PacketCodecFactory()));
            connector.setHandler(new MessageHandler(contextRef.get()));
            connector.setDefaultRemoteAddress(remoteAddress);
        } catch (Exception e) {
            // MINA 初始化失败时捕获异常，延迟后重试
            e.printStackTrace();
            // 清理失败的连接器
            if (connector != null) {
                connector.dispose();
                connector = null;
            }
            // 延迟 500ms 后重试
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                init2();
            }, 500);
        }
    }

    /**
     * Restarts the connection after any close that was not marked deliberate.
     */
    private class ReconnectFilter extends IoFilterAdapter {
        /**
         * Runs on every close. It makes up to 10 attempts with 3 s pauses on a separate thread,
         * so the thread that delivered the event is not blocked.
         */
        @Override
        public void sessionClosed(NextFilter nextFilter, IoSession session) throws Exception {
            Log.d("SocketService", "连接关闭");
            // The close is passed down the chain first, so the handler still sees it even when no
            // reconnect follows.
            nextFilter.sessionClosed(session);
            // Both flags are checked: this client's closing from disconnect and SessionManager's
            // from close.
            if (closing || !SessionManager.getInstance().shouldReconnect()) {
                Log.d("SocketService", "正在断开连接或主动关闭，取消重连");
                return;
            }
            new Thread(() -> {
            int maxAttempts = 10;
            int i = 0;
            // Conditions are rechecked before every attempt, so a deliberate close or a connection
            // made elsewhere ends the loop early.
            while (i < maxAttempts && !closing && SessionManager.getInstance().shouldReconnect()) {
                i++;
                if (connector == null) {
                    Log.d("SocketService", "连接器为null，重新初始化... (尝试 " + i + "/" + maxAttempts + ")");
                    // 此处调用的是过滤器自身的 init()
                    try {
                        // Calls init() and abandons the whole loop if the connector is still null
                        // afterwards.
                        init();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (connector == null) {
                        Log.e("SocketService", "初始化失败");
                        break;
                    }
                }
                // Same recovery for a connector that exists but has been disposed; a null
                // connector after init() ends the loop.
                if (connector.isDisposed()) {
                    Log.d("SocketService", "连接器已销毁，重新初始化... (尝试 " + i + "/" + maxAttempts + ")");
                    // 此处调用的是过滤器自身的 init()
                    try {
                        init();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if(connector == null){
                        Log.e("SocketService", "初始化失败");
                        break;
                    }
                }
                Log.d("SocketService", "尝试重连 (" + i + "/" + maxAttempts + ")...");
                // A successful connect registers the new session with SessionManager, which also
                // makes shouldReconnect false.
                if (connect()) {
                    Log.d("SocketService", "断线重连成功 [" + connector.getDefaultRemoteAddress().getHostName() + ":" + connector.getDefaultRemoteAddress().getPort() + "]");
                    return;
                }
                // With the default 10 s connect timeout, ten failing attempts take at most about
                // 10 × (10 + 3) = 130 s, since the sleep follows even the last failure.
                int reconnectDelay = 3000;
                Log.w("SocketService", "重连失败，" + reconnectDelay / 1000 + "秒后重试...");
                try {
                    Thread.sleep(reconnectDelay);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and stops retrying.
                    Thread.currentThread().interrupt();
                    Log.d("SocketService", "重连被中断");
                    break;
                }
            }
            // Reached when all ten attempts were used; this thread makes no further attempts.
            if (i >= maxAttempts) {
                Log.e("SocketService", "达到最大重连次数(" + maxAttempts + ")，停止重连");
            }
            }).start();
        }
    }

    /**
     * Turns each decoded frame into a typed object posted on RxBus as a SocketEvent, and reacts to
     * idle and open events for the session.
     */
    private class MessageHandler extends IoHandlerAdapter {
            private Context context;
            private MessageHandler(Context context) {
                this.context = context;
            }
            @Override
            public void messageReceived(IoSession session, Object message) throws Exception {
                //获取到服务器发送的信息
                byte[] by = (byte[]) message;
                // The frame still carries the 12-byte header; the length field is only logged, and
                // the body is taken as everything after byte 12, which the decoder makes exactly
                // length bytes.
                int type =MiscUtils.bytesToInt(by,0);
                int userId =  MiscUtils.bytesToInt(by,4);
                int length =  MiscUtils.bytesToInt(by,8);
                byte[] bys = Arrays.copyOfRange(by,12,by.length);
                // trim strips surrounding whitespace and control characters, such as NUL padding,
                // before JSON parsing.
                String data=new String(bys, "UTF-8").trim();
                Log.d("SocketService","收到数据"+type+"|"+userId+"|"+length+"|"+data);
                //分发数据包
                switch (type){
                    // A login reply whose result is "ok" is reported as event 102, not 101; other
                    // results post nothing.
                    case 101:
                        Response response =new Gson().fromJson(data, Response.class);
                        if(response.getResult().equals("ok")){
                            RxBus.getInstance().post(new SocketEvent(102));
                        }
                        break;
                    case 102:
                        Response code =new Gson().fromJson(data, Response.class);
                        // Create-code replies are reported under event 201, carrying the parsed
                        // Response.
                        SocketEvent socketEvent2  = new SocketEvent(201);
                        socketEvent2.t = code;
                        RxBus.getInstance().post(socketEvent2);
                        break;
                    case 103:
                        PayResponse pld=new Gson().fromJson(data, PayResponse.class);
                        SocketEvent socketEvent = new SocketEvent(type);
                        socketEvent.t = pld;
                        RxBus.getInstance().post(socketEvent);
                        break;
                    case 104:
                        PayResponse payResponse =new Gson().fromJson(data, PayResponse.class);
                        SocketEvent socketEvent1 = new SocketEvent(104);
                        socketEvent1.t = payResponse;
                        RxBus.getInstance().post(socketEvent1);
                        break;
                    case 108:
                        PayResponse payResult =new Gson().fromJson(data, PayResponse.class);
                        SocketEvent socketEvent3 = new SocketEvent(108);
                        socketEvent3.t = payResult;
                        RxBus.getInstance().post(socketEvent3);
                        break;
                    case 110:
                        // Parse failures are swallowed here, so event 110 is still posted, with
                        // msg left unset.
                        Response authResponse = null;
                        try {
                            authResponse = new Gson().fromJson(data, Response.class);
                        } catch (Exception e) {
                        }
                        // 发送事件，携带结果
                        SocketEvent authEvent = new SocketEvent(110);
                        if (authResponse != null) {
                            authEvent.msg = authResponse.getResult();
                        }
                        RxBus.getInstance().post(authEvent);
                        break;
                    case 120:   //需要支付密码
                        NeedPwd needPwd = GsonUtils.fromJson(data, NeedPwd.class);
                        SocketEvent socketEven = new SocketEvent(120);
                        socketEven.t = needPwd;
                        RxBus.getInstance().post(socketEven);
                        break;
                    case 121:   //支付等待
                        // Wait notices ignore the body and carry a fresh PayWait; frame types not
                        // listed in this switch are dropped silently.
                        PayWait payWait = new PayWait();
                        SocketEvent payWaitEvent = new SocketEvent(121);
                        payWaitEvent.t = payWait;
                        RxBus.getInstance().post(payWaitEvent);
                        break;
                }
            }
            @Override
            public void sessionIdle(IoSession session, IdleStatus status) throws Exception {
                super.sessionIdle(session, status);
                Log.d("SocketService","-客户端与服务端连接空闲");
                if(session != null) {
                    // Any idle status closes after pending writes flush; the resulting
                    // sessionClosed lets ReconnectFilter open a fresh connection.
                    session.closeOnFlush();
                }
            }
            @Override
            public void sessionOpened(IoSession session) throws Exception {
                super.sessionOpened(session);
                Log.d("SocketService","连接打开");
                try {
                    // 检查用户是否已登录
                    int userId = UserDataUtils.getUserId();
                    String sid = UserDataUtils.getUserSid();
                    
                    // Runs on every open, reconnects included, so a logged-in user (positive id
                    // and non-empty sid) is re-authenticated automatically; the server's type-101
                    // reply becomes event 102.
                    if (userId > 0 && !TextUtils.isEmpty(sid)) {
                        // 用户已登录，自动发送 Socket 登录报文
                        Log.d("SocketService", "检测到已登录用户(" + userId + ")，自动发送 Socket 登录鉴权报文...");
                        IoBuffer loginBuffer = PacketBuilder.buildSidPacket();
                        // Flip is required because the builder leaves the position at the end of
                        // the frame.
                        loginBuffer.flip();
                        session.write(loginBuffer);
                    }else{
                        Log.w("SocketService", "未检测到已登录用户，跳过 Socket 自动登录");
                    }
                } catch (Exception e) {
                    Log.e("SocketService", "自动登录绑定异常: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }
