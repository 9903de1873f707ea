package stubserver;

/** Stub area: settings. */
public final class SettingsApi {

    private SettingsApi() {
    }

    static void register(StubServer s) {
        // Routes of this area go here, e.g. s.get("api/...", req -> StubServer.ok(...));
    }
}
