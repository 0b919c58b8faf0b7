/*
 * Holds connection settings for SocketClient, set only through the nested Builder, which starts
 * from defaults and lets host, port, buffer size and timeout be overridden in chained calls. build
 * copies the builder's current values into a fresh config, so one builder can produce several
 * independent configs. The context is kept as given; SocketClient only holds it weakly.
 */
package app.socket;

import android.content.Context;

public class SocketConfig {

    private Context context;
    private String host;
    private int port;
    private int bufferSize;
    private long timeout;

    public Context getContext() {
        return context;
    }
    public String getHost() {
        return host;
    }
    public int getPort() {
        return port;
    }
    public int getBufferSize() {
        return bufferSize;
    }
    public long getTimeout() {
        return timeout;
    }

    public static class Builder {
        private Context context;
        private String host = "socket-api.example";
        private int port = 30000;
        private int bufferSize = 4096;
        /**
         * Timeout is in milliseconds and becomes the connector's connect timeout; bufferSize sets
         * the session read buffer size in bytes.
         */
        private long timeout = 10000L;

        public Builder(Context context) {
            this.context = context;
        }

        private void applyTo(SocketConfig config) {
            config.context = context;
            config.host = host;
            config.port = port;
            config.bufferSize = bufferSize;
            config.timeout = timeout;
        }
        public SocketConfig build() {
            SocketConfig config = new SocketConfig();
            applyTo(config);
            return config;
        }

        public Builder withTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }
        public Builder withHost(String host) {
            this.host = host;
            return this;
        }
        public Builder withPort(int port) {
            this.port = port;
            return this;
        }
        public Builder withBufferSize(int bufferSize) {
            this.bufferSize = bufferSize;
            return this;
        }
    }

}
