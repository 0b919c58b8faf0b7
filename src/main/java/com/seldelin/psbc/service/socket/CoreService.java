/*
 * Runs a socket client on its own background thread for as long as the service lives. onCreate
 * builds and starts the thread. Once the thread's looper is ready, it connects and retries until
 * it succeeds or the service is destroyed. onDestroy sets the shared stop flag and disconnects
 * before it quits the looper, which ends any pending retry loop.
 */
package com.seldelin.psbc.service.socket;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.util.Log;

import com.seldelin.psbc.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import app.socket.SocketClient;
import app.socket.SocketConfig;

import java.util.concurrent.TimeUnit;

/**
 * 跟服务器end交互的核心服务
 */

public class CoreService extends Service {
    private SocketThread socketThread;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        socketThread = new SocketThread("mina", getApplicationContext());
        socketThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(socketThread != null){
            // shutdown must come first so the stop flag ends the reconnect loop. quit alone would
            // not stop it, because the loop holds this thread inside onLooperPrepared before the
            // looper starts.
            socketThread.shutdown();
            socketThread.quit();
            socketThread = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        return super.onStartCommand(intent, flags, startId);
    }

    static class SocketThread extends HandlerThread {
        boolean connected;

        /**
         * Volatile because onDestroy writes it from the main thread while the connect loop reads
         * it on this thread.
         */
        private volatile boolean stopped = false;
        SocketClient client;

        public SocketThread(String name, Context context) {
            super(name);
            // Host and port come from string resources. The port string goes through
            // Integer.parseInt, so a non-numeric value throws here, during the service's onCreate.
            SocketConfig config = new SocketConfig.Builder(context)
                    .withHost(context.getString(R.string.pay_socket_host))
                    .withPort(Integer.parseInt(context.getString(R.string.pay_socket_port)))
                    .withBufferSize(2048)
                    .withTimeout(10000L)
                    .build();
            client = new SocketClient(config);
        }

        public void shutdown(){
            this.stopped = true;
            client.disconnect();
        }

        @Override
        protected void onLooperPrepared() {
            super.onLooperPrepared();

            client.init2();

            // 连接失败时每 3 秒重试，直到连接成功或服务停止
            while (!stopped){
                connected = client.connect();
                // Checking stopped again avoids a three-second wait when shutdown arrived while
                // connect was running.
                if (!connected && !stopped){
                    try {
                        Log.d("SocketService", "尝试重新连接");
                        TimeUnit.SECONDS.sleep(3);
                    } catch (InterruptedException e) {
                        // An interrupt only cuts the wait short, and the loop then tries to
                        // connect again.
                        e.printStackTrace();
                    }
                    continue;
                }
                Log.d("SocketService", "连接成功跳出循环");
                break;
            }
        }
    }
}
