package stubserver;

/** Stores, the in-app browser's pages and the JS bridge's cmds (issue 14). */
final class StoreArea extends Area {
    StoreArea(StubServer server) {
        super(server);
    }
}
