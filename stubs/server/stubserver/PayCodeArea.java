package stubserver;

/** The pay code and its TCP push socket (issue 13), and the merchant's scan that pays it. */
final class PayCodeArea extends Area {
    PayCodeArea(StubServer server) {
        super(server);
    }
}
