package stubserver;

/** VIP membership and the cashier (issue 11): orders and their payment. */
final class CashierArea extends Area {
    CashierArea(StubServer server) {
        super(server);
    }
}
