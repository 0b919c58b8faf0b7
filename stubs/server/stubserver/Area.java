package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * One area of the stand-in backend (README, "Stand-ins"): the cmds, paths and sockets of one part of the app, with the
 * state they keep. {@link StubServer} asks its areas in turn; an area answers what it serves and null for the rest
 * (cmd 413 by module and cmd 531 by data.path are shared that way).
 */
public abstract class Area {
    protected final StubServer server;

    Area(StubServer server) {
        this.server = server;
    }

    /** POST /api: the answer's envelope ({@link StubServer#ok}, {@link StubServer#envelope}), or null when not served here. */
    String api(int cmd, String sid, JsonObject data, JsonObject request) {
        return null;
    }

    /** Any request but POST /api (body read already): the reply, or null when not served here. */
    Reply http(HttpExchange ex, String path, String body) throws IOException {
        return null;
    }

    /** Called once the HTTP server listens: start sockets here. */
    void start() throws IOException {
    }

    void close() {
    }

    /** The logged-in user of this sid, or null. */
    protected JsonObject user(String sid) {
        return server.state.users.get(sid);
    }

    /** An HTTP reply. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(String json) {
            return new Reply(200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }
}
