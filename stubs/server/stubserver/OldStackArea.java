package stubserver;

/** The older stack and the merchant cashier (issue 15): POST /appApi cmds of the merchant screens, the merchant REST paths and the MINA socket. */
final class OldStackArea extends Area {
    OldStackArea(StubServer server) {
        super(server);
    }
}
