package stubserver;

/** Screens that nothing starts (issue 17): search, store detail, messages, bills. */
final class RestArea extends Area {
    RestArea(StubServer server) {
        super(server);
    }
}
