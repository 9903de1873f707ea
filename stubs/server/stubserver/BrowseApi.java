package stubserver;

/** Stub area: browsing: categories, search, learn / tutorials. */
public final class BrowseApi {

    private BrowseApi() {
    }

    static void register(StubServer s) {
        // Routes of this area go here, e.g. s.get("api/...", req -> StubServer.ok(...));
    }
}
