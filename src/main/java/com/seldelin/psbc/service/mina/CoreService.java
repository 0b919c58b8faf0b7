/*
 * Each service instance runs one background HandlerThread that owns a MINA connector. onCreate
 * creates and starts the thread. Once its looper is ready, the thread loops on connect and retries
 * until a session opens or shutdown sets the stopped flag. Incoming messages reach MessageHandler,
 * which routes each frame by its leading int. When a session closes, the handler clears
 * SessionManager and starts a new connect loop on a fresh thread. onDestroy stops retrying,
 * releases the connector and ends the looper.
 */
package com.seldelin.psbc.service.mina;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;
import com.seldelin.psbc.mvp.bean.scan.PayResponse;
import com.seldelin.psbc.mvp.bean.scan.Response;
import com.seldelin.psbc.mvp.bean.scan.SocketEvent;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.RxBus;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

/**
 * The old pay code's service: keeps the old MINA socket (ConnectionConfig: mina_host, mina_port) connected, hands
 * the session to SessionManager and posts what comes in as SocketEvents: 101 once connected (the screen then sends
 * its sid), 102 when the sid is taken, 201 with the new code, 103 and 104 with a payment's result.
 */
public class CoreService extends Service {
    /**
     * Null before onCreate and after onDestroy.
     */
    private ConnectionThread connectionThread;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        connectionThread = new ConnectionThread(new ConnectionConfig.Builder(getApplicationContext()).build());
        // start leads to onLooperPrepared, which runs connect on the new thread, so onCreate
        // returns without waiting for the network.
        connectionThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (connectionThread != null) {
            // shutdown sets stopped first, so neither the connect loop nor sessionClosed starts
            // another attempt, and then quit ends the looper.
            connectionThread.shutdown();
            connectionThread.quit();
            connectionThread = null;
        }
    }

    static class ConnectionThread extends HandlerThread {
        private final ConnectionConfig config;
        private final NioSocketConnector connector = new NioSocketConnector();
        /**
         * volatile because onDestroy's thread writes it, while the connect loop and MINA's handler
         * thread read it.
         */
        private volatile boolean stopped = false;

        ConnectionThread(ConnectionConfig config) {
            super("mina");
            this.config = config;
            connector.getSessionConfig().setReadBufferSize(config.getBufferSize());
            connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new MyCodecFactory()));
            connector.setHandler(new MessageHandler(this));
            // connect() with no arguments dials this default address, so every retry goes to the
            // same host and port.
            connector.setDefaultRemoteAddress(new InetSocketAddress(config.getHost(), config.getPort()));
        }

        void shutdown() {
            stopped = true;
            // The session is cleared before disposal, so SessionManager holds no session of a
            // connector that is being torn down.
            SessionManager.getInstance().setSession(null);
            // dispose(true) waits for MINA to terminate, so it runs on its own thread rather than
            // blocking onDestroy's thread.
            new Thread(() -> connector.dispose(true)).start();
        }

        @Override
        protected void onLooperPrepared() {
            // Blocks this thread's looper until a connection is made or stopped is set.
            connect();
        }

        /** Tries every 3 seconds until connected or stopped. */
        void connect() {
            while (!stopped) {
                try {
                    ConnectFuture future = connector.connect();
                    // Waits until the attempt succeeds or fails, and an interrupt does not end the
                    // wait.
                    future.awaitUninterruptibly();
                    IoSession session = future.getSession();
                    // A failed attempt either gives no connected session or throws from
                    // getSession. Both paths fall through to the 3 second sleep.
                    if (session != null && session.isConnected()) {
                        SessionManager.getInstance().setSession(session);
                        // 101 is posted only after SessionManager holds the session, so a listener
                        // that sends at once finds it.
                        RxBus.getInstance().post(new SocketEvent(101));
                        return;
                    }
                } catch (Exception e) {
                    Log.d("SocketService", "连接失败 " + config.getHost() + ":" + config.getPort() + " " + e);
                }
                try {
                    TimeUnit.SECONDS.sleep(3);
                } catch (InterruptedException e) {
                    // An interrupt during the sleep ends the loop without another attempt.
                    return;
                }
            }
        }
    }

    private static class MessageHandler extends IoHandlerAdapter {
        private final ConnectionThread thread;

        MessageHandler(ConnectionThread thread) {
            this.thread = thread;
        }

        @Override
        public void messageReceived(IoSession session, Object message) throws Exception {
            // Each frame must hold at least the 12 header bytes, or copyOfRange throws. The type
            // is read from offset 0 and the JSON body starts at offset 12.
            byte[] by = (byte[]) message;
            int type = MiscUtils.bytesToInt(by, 0);
            // trim removes leading and trailing characters up to space, including any NUL padding
            // around the JSON.
            String data = new String(Arrays.copyOfRange(by, 12, by.length), "UTF-8").trim();
            Log.d("SocketService", "收到数据" + type + "|" + data);
            // Socket type 101 answers the sid the screen sent, and only an "ok" result becomes
            // event 102. Type 102 carries the code and is reposted as 201. Types 103 and 104 keep
            // their number. Any other type is logged and dropped.
            switch (type) {
                case 101:
                    if ("ok".equals(new Gson().fromJson(data, Response.class).getResult())) {
                        RxBus.getInstance().post(new SocketEvent(102));
                    }
                    break;
                case 102:
                    SocketEvent<Response> code = new SocketEvent<>(201);
                    code.t = new Gson().fromJson(data, Response.class);
                    RxBus.getInstance().post(code);
                    break;
                case 103:
                case 104:
                    // The socket type is passed through, so subscribers can tell 103 from 104.
                    SocketEvent<PayResponse> result = new SocketEvent<>(type);
                    result.t = new Gson().fromJson(data, PayResponse.class);
                    RxBus.getInstance().post(result);
                    break;
            }
        }

        /** A dropped socket connects again (and the screen sends its sid again). */
        @Override
        public void sessionClosed(IoSession session) {
            // Cleared before reconnecting so SessionManager never hands out the closed session.
            SessionManager.getInstance().setSession(null);
            // connect blocks and sleeps, so it runs on a new thread instead of this callback's
            // thread. After shutdown, the stopped flag prevents any new attempt.
            if (!thread.stopped) new Thread(thread::connect).start();
        }
    }
}
