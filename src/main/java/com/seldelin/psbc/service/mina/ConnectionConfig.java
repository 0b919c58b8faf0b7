/*
 * Holds the host, port, buffer size and timeout for a MINA connection, and is filled only through
 * the nested Builder. The Builder constructor reads host and port from string resources and sets a
 * default buffer size and timeout. Optional setters override these values and return the builder
 * so calls chain. build copies every value into a new config, so setter calls made after a build
 * don't change configs already built.
 */
package com.seldelin.psbc.service.mina;

import android.content.Context;

import com.seldelin.psbc.R;

public class ConnectionConfig {
    private String host;
    private int port;
    private Context context;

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

    public static class Builder{
        private Context context;
        private String host;
        private int port;
        private int bufferSize;
        private long timeout;


        public Builder(Context context) {
            this.host = context.getString(R.string.mina_host);
            // Throws NumberFormatException if the port resource is not a plain integer string.
            this.port = Integer.parseInt(context.getString(R.string.mina_port));
            this.bufferSize = 4096;
            this.timeout = 10000L;
            this.context = context;
        }

        private void applyTo(ConnectionConfig config){
            config.context = this.context;
            config.host = this.host;
            config.port = this.port;
            config.bufferSize = this.bufferSize;
            config.timeout = this.timeout;
        }

        /**
         * Each call returns a separate instance carrying the builder's current values.
         */
        public ConnectionConfig build(){
            ConnectionConfig config = new ConnectionConfig();
            applyTo(config);
            return config;
        }

        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setPort(int port) {
            this.port = port;
            return this;
        }

        public Builder setBufferSize(int bufferSize) {
            this.bufferSize = bufferSize;
            return this;
        }
    }
}
