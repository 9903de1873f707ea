package stubserver;

/** Stub area: careers: jobs, events, chapters, certifications. */
public final class CareerApi {

    private CareerApi() {
    }

    static void register(StubServer s) {
        // Routes of this area go here, e.g. s.get("api/...", req -> StubServer.ok(...));
    }
}
