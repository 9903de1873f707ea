package stubserver;

/** Stub area: messages, chat and the notification list. */
public final class MessageApi {

    private MessageApi() {
    }

    static void register(StubServer s) {
        // Routes of this area go here, e.g. s.get("api/...", req -> StubServer.ok(...));
    }
}
