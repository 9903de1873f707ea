package stubserver;

/** Stub area: home feed and content: content lists and detail, reactions, bookmarks, comments, stories. */
public final class FeedApi {

    private FeedApi() {
    }

    static void register(StubServer s) {
        // Routes of this area go here, e.g. s.get("api/...", req -> StubServer.ok(...));
    }
}
