package stubserver;

/** Stub area: forums, interviews and ideas. */
public final class ForumApi {

    private ForumApi() {
    }

    static void register(StubServer s) {
        // Routes of this area go here, e.g. s.get("api/...", req -> StubServer.ok(...));
    }
}
