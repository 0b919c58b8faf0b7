package stubserver;

/** Settings, privacy, errors, crash reports and customer service (issue 9). */
final class SettingsArea extends Area {
    SettingsArea(StubServer server) {
        super(server);
    }
}
