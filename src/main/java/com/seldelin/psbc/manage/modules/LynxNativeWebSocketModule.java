/*
 * Bridges WebSocket connections between Lynx script and OkHttp, and reports their lifecycle back
 * to script as global events. Script calls connect, send and close with a numeric id it chooses.
 * SocketRegistry keeps at most one current WebSocket per id in a static map, so every module
 * instance and view share the same sockets. OkHttp listener callbacks, and exceptions raised
 * inside the bridge methods, become open, message, error and close maps, which EventDispatcher
 * hands to every registered listener. A Publisher attaches a LynxView as a listener only between
 * start and stop; while no publisher is started, events are built and dropped.
 */
package com.seldelin.psbc.manage.modules;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.lynx.jsbridge.LynxMethod;
import com.lynx.jsbridge.LynxModule;
import com.lynx.react.bridge.JavaOnlyArray;
import com.lynx.react.bridge.JavaOnlyMap;
import com.lynx.react.bridge.ReadableArray;
import com.lynx.tasm.LynxView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class LynxNativeWebSocketModule extends LynxModule {
    public static final String EVENT_NAME = "__sghWebSocketEvent";
    /**
     * Close code the WebSocket standard reserves for a connection lost without a close frame. It
     * is always paired with wasClean false in close events that follow a failure.
     */
    private static final int CLOSE_ABNORMAL = 1006;

    public LynxNativeWebSocketModule(Context context) {
        super(context);
    }

    /**
     * Each call returns a new, unstarted publisher for the view, and nothing reaches the view
     * until start is called.
     */
    public static Publisher createPublisher(LynxView view) {
        return new Publisher(view);
    }

    public static void cancelAll() {
        SocketRegistry.cancelAll();
    }

    /**
     * Because the socket is removed from the map before it is cancelled, its later callbacks no
     * longer match the map and emit no events.
     */
    public static void cancel(int id) {
        SocketRegistry.cancelSocket(id);
    }

    @LynxMethod
    public void connect(int id, String url, ReadableArray protocols) {
        try {
            SocketRegistry.connect(id, normalizeUrl(url), parseProtocols(protocols));
        } catch (Throwable error) {
            String message = error.getMessage() == null ? "WebSocket create failed" : error.getMessage();
            EventDispatcher.emitError(id, message);
            EventDispatcher.emitClose(id, CLOSE_ABNORMAL, message, false);
        }
    }

    /**
     * Only exceptions produce an event here. For example, binary text that Base64 cannot decode
     * throws IllegalArgumentException and is reported as an error event.
     */
    @LynxMethod
    public void send(int id, String message, boolean isBinary) {
        try {
            SocketRegistry.sendMessage(id, message == null ? "" : message, isBinary);
        } catch (Throwable error) {
            EventDispatcher.emitError(id, error.getMessage() == null ? "WebSocket send failed" : error.getMessage());
        }
    }

    /**
     * If OkHttp rejects the close request, for example for a code outside the valid range or a
     * reason too long for a close frame, it throws and only an error event is emitted.
     */
    @LynxMethod
    public void close(int id, int code, String reason) {
        try {
            SocketRegistry.closeSocket(id, code, reason == null ? "" : reason);
        } catch (Throwable error) {
            EventDispatcher.emitError(id, error.getMessage() == null ? "WebSocket close failed" : error.getMessage());
        }
    }

    private static String normalizeUrl(String rawUrl) {
        if (rawUrl == null || rawUrl.trim().isEmpty()) {
            throw new IllegalArgumentException("Invalid WebSocket URL");
        }

        String url = rawUrl.trim();
        if (url.startsWith("http://")) {
            return "ws://" + url.substring("http://".length());
        }
        if (url.startsWith("https://")) {
            return "wss://" + url.substring("https://".length());
        }
        if (url.startsWith("ws://") || url.startsWith("wss://")) {
            return url;
        }
        throw new IllegalArgumentException("WebSocket URL scheme must be ws, wss, http, or https");
    }

    /**
     * Drops null and blank entries, trims the rest and keeps the first copy of each in order, for
     * example ["chat", " chat ", "", "v2"] becomes ["chat", "v2"]. A null array gives an empty
     * list.
     */
    private static List<String> parseProtocols(ReadableArray protocols) {
        List<String> result = new ArrayList<>();
        if (protocols == null) {
            return result;
        }
        for (int index = 0; index < protocols.size(); index++) {
            String protocol = protocols.getString(index);
            if (protocol != null && !protocol.trim().isEmpty() && !result.contains(protocol.trim())) {
                result.add(protocol.trim());
            }
        }
        return result;
    }

    /**
     * Both start and stop are synchronized and guarded by started, so a second start registers
     * nothing new and a stop without a start does nothing.
     */
    public static final class Publisher {
        private final LynxView view;
        private boolean started;
        private UUID listenerId;

        private Publisher(LynxView view) {
            this.view = view;
        }

        public synchronized void start() {
            if (started) {
                return;
            }
            started = true;
            // Events arrive on whichever thread calls dispatch, which is either an OkHttp callback
            // thread or the thread of the bridge call.
            listenerId = EventDispatcher.addListener(this::sendEvent);
        }

        public synchronized void stop() {
            if (!started) {
                return;
            }
            started = false;
            EventDispatcher.removeListener(listenerId);
            listenerId = null;
        }

        /**
         * The event map is wrapped as the single element of the global event's argument array.
         */
        private void sendEvent(JavaOnlyMap event) {
            JavaOnlyArray params = new JavaOnlyArray();
            params.pushMap(event);
            view.sendGlobalEvent(EVENT_NAME, params);
        }
    }

    private static final class SocketRegistry {
        /**
         * A read timeout of 0 disables the timeout, so idle sockets are not dropped, and a ping
         * interval of 0 disables pings. One client serves all sockets.
         */
        private static final OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .pingInterval(0, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .build();
        /**
         * Each callback compares its own socket with the one mapped to its id to decide whether it
         * is still current.
         */
        private static final ConcurrentHashMap<Integer, WebSocket> sockets = new ConcurrentHashMap<>();

        /**
         * Reusing an id removes and cancels the old socket first, so the old socket's callbacks
         * become stale. The method holds the class lock until put, and isCurrentSocket and
         * removeCurrent take the same lock, so callbacks of the new socket wait until it is
         * registered.
         */
        static synchronized void connect(int id, String url, List<String> protocols) {
            WebSocket existing = sockets.remove(id);
            if (existing != null) {
                existing.cancel();
            }

            Request.Builder builder = new Request.Builder().url(url);
            if (!protocols.isEmpty()) {
                // Several protocols go in one comma-separated header, for example ["chat", "v2"]
                // becomes "chat, v2".
                builder.header("Sec-WebSocket-Protocol", joinProtocols(protocols));
            }

            WebSocket socket = client.newWebSocket(builder.build(), new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    if (!isCurrentSocket(id, webSocket)) {
                        return;
                    }
                    // Either header may be absent. emitOpen turns a null value into "".
                    EventDispatcher.emitOpen(
                            id,
                            response.header("Sec-WebSocket-Protocol"),
                            response.header("Sec-WebSocket-Extensions")
                    );
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    if (isCurrentSocket(id, webSocket)) {
                        EventDispatcher.emitTextMessage(id, text);
                    }
                }

                @Override
                public void onMessage(WebSocket webSocket, ByteString bytes) {
                    if (isCurrentSocket(id, webSocket)) {
                        // The bridge carries strings, so binary frames are sent as Base64 without
                        // line breaks. The send method decodes the same encoding in the other
                        // direction.
                        EventDispatcher.emitBinaryMessage(id, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
                    }
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    if (isCurrentSocket(id, webSocket)) {
                        // Echoes the peer's close code (1000 when the peer sent none) to finish
                        // the close handshake. The close event is emitted later, from onClosed.
                        webSocket.close(code == 1005 ? 1000 : code, reason);
                    }
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    // removeCurrent only removes the entry while it still maps to this socket, so
                    // each socket emits at most one close or failure event, and a replaced socket
                    // emits none.
                    if (removeCurrent(id, webSocket)) {
                        EventDispatcher.emitClose(id, code, reason, true);
                    }
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable error, Response response) {
                    if (!removeCurrent(id, webSocket)) {
                        return;
                    }
                    String message = error.getMessage() == null ? "WebSocket connection failed" : error.getMessage();
                    EventDispatcher.emitError(id, message);
                    EventDispatcher.emitClose(id, CLOSE_ABNORMAL, message, false);
                }
            });

            sockets.put(id, socket);
        }

        /**
         * Returns false when the id has no socket; otherwise it returns OkHttp's send result,
         * which is false when OkHttp refuses the frame, for example once closing has begun.
         */
        static boolean sendMessage(int id, String message, boolean isBinary) {
            WebSocket socket = sockets.get(id);
            if (socket == null) {
                return false;
            }
            if (isBinary) {
                return socket.send(ByteString.of(Base64.decode(message, Base64.DEFAULT)));
            }
            return socket.send(message);
        }

        /**
         * An id with no socket still gets a clean close event with code 1000, so a close request
         * always resolves. A known socket stays in the map until onClosed or onFailure removes it.
         */
        static void closeSocket(int id, int code, String reason) {
            WebSocket socket = sockets.get(id);
            if (socket == null) {
                EventDispatcher.emitClose(id, 1000, "", true);
                return;
            }
            socket.close(code, reason);
        }

        static void cancelSocket(int id) {
            WebSocket socket = sockets.remove(id);
            if (socket != null) {
                socket.cancel();
            }
        }

        static void cancelAll() {
            for (WebSocket socket : sockets.values()) {
                socket.cancel();
            }
            sockets.clear();
        }

        /**
         * Compares by reference, so a new socket under the same id never passes as the old one.
         */
        private static synchronized boolean isCurrentSocket(int id, WebSocket socket) {
            return sockets.get(id) == socket;
        }

        private static synchronized boolean removeCurrent(int id, WebSocket socket) {
            return sockets.remove(id, socket);
        }

        private static String joinProtocols(List<String> protocols) {
            StringBuilder builder = new StringBuilder();
            for (String protocol : protocols) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(protocol);
            }
            return builder.toString();
        }
    }

    /**
     * The listener list is static and copy-on-write, so dispatch iterates over a snapshot while
     * publishers are added or removed from other threads.
     */
    private static final class EventDispatcher {
        private static final CopyOnWriteArrayList<ListenerEntry> listeners = new CopyOnWriteArrayList<>();

        /**
         * A random UUID is the handle for removal. Adding the same listener twice creates two
         * entries that are removed separately.
         */
        static UUID addListener(EventListener listener) {
            UUID listenerId = UUID.randomUUID();
            listeners.add(new ListenerEntry(listenerId, listener));
            return listenerId;
        }

        static void removeListener(UUID listenerId) {
            if (listenerId != null) {
                listeners.removeIf(entry -> matches(listenerId, entry));
            }
        }

        private static boolean matches(UUID listenerId, ListenerEntry entry) {
            return entry.id.equals(listenerId);
        }

        static void emitOpen(int id, String protocol, String extensions) {
            JavaOnlyMap event = createEvent(id, "open");
            event.putString("protocol", protocol == null ? "" : protocol);
            event.putString("extensions", extensions == null ? "" : extensions);
            dispatch(event);
        }

        /**
         * Text events carry "data" while binary events carry Base64 in "binary". The isBinary flag
         * tells script which key to read.
         */
        static void emitTextMessage(int id, String data) {
            JavaOnlyMap event = createEvent(id, "message");
            event.putString("data", data == null ? "" : data);
            event.putBoolean("isBinary", false);
            dispatch(event);
        }

        static void emitBinaryMessage(int id, String binary) {
            JavaOnlyMap event = createEvent(id, "message");
            event.putString("binary", binary);
            event.putBoolean("isBinary", true);
            dispatch(event);
        }

        /**
         * Every caller in this class passes a non-null message, because each substitutes a
         * fallback text when the exception has none.
         */
        static void emitError(int id, String data) {
            JavaOnlyMap event = createEvent(id, "error");
            event.putString("data", data);
            dispatch(event);
        }

        static void emitClose(int id, int code, String reason, boolean wasClean) {
            JavaOnlyMap event = createEvent(id, "close");
            event.putInt("code", code);
            event.putString("reason", reason == null ? "" : reason);
            event.putBoolean("wasClean", wasClean);
            dispatch(event);
        }

        /**
         * Every event map starts with the socket id and the event type.
         */
        private static JavaOnlyMap createEvent(int id, String type) {
            JavaOnlyMap event = new JavaOnlyMap();
            event.putInt("id", id);
            event.putString("type", type);
            return event;
        }

        /**
         * Runs each listener on the calling thread. A listener that throws is logged and skipped,
         * so the others still receive the event.
         */
        private static void dispatch(JavaOnlyMap event) {
            for (ListenerEntry entry : listeners) {
                try {
                    entry.listener.onEvent(event);
                } catch (Throwable error) {
                    Log.w("PageSpyWebSocket", "event publish failed", error);
                }
            }
        }

        private static final class ListenerEntry {
            final UUID id;
            final EventListener listener;

            ListenerEntry(UUID id, EventListener listener) {
                this.id = id;
                this.listener = listener;
            }
        }

        interface EventListener {
            void onEvent(JavaOnlyMap event);
        }
    }
}
