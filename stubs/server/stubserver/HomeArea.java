package stubserver;

/** The router and the native home pages (issue 8): decorations, category, launcher, coupons, welfare apps, mini programs. */
final class HomeArea extends Area {
    HomeArea(StubServer server) {
        super(server);
    }
}
