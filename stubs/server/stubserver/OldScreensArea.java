package stubserver;

/** The older screens (issue 16): POST /appApi cmds of life payments, the old wallet, account opening, user and settings. */
final class OldScreensArea extends Area {
    OldScreensArea(StubServer server) {
        super(server);
    }
}
