package stubserver;

/** The Lynx pages (issue 6): the page bundle, the city list and the pages' gateway paths. */
final class LynxArea extends Area {
    LynxArea(StubServer server) {
        super(server);
    }
}
