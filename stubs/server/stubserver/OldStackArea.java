package stubserver;

/** The older stack (issues 15, 16): POST /appApi, the merchant REST paths and the MINA socket. */
final class OldStackArea extends Area {
    OldStackArea(StubServer server) {
        super(server);
    }
}
