package stubserver;

/** Stub area: profiles, follows and friends. */
public final class ProfileApi {

    private ProfileApi() {
    }

    static void register(StubServer s) {
        // Routes of this area go here, e.g. s.get("api/...", req -> StubServer.ok(...));
    }
}
