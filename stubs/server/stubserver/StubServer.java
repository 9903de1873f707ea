package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stub of the app's web API (JDK HttpServer + Gson), for tests and for running the app against.
 *
 * <p>Each area lives in its own class {@code <Area>Api} with {@code static void register(StubServer s)}, which adds
 * routes with {@link #get} / {@link #post}; patterns are paths relative to the base URL with {@code {name}} segments,
 * e.g. {@code s.get("api/Content/List/{page}/{type}", req -> ok(...))}. Handlers read and change {@link #data()},
 * seeded from every stubs/server/data/*.json file (top-level keys merged) at start and on {@link #reset()}.
 * Handlers run one at a time.
 *
 * <p>Answers: {@link #ok} (envelope, Status 1), {@link #error} (envelope, Status 0), {@link #bare} (no envelope),
 * {@link #json} (any HTTP status), {@link #unauthorized} (HTTP 401; also what {@link #requireMember} causes).
 * Any GET under images/ answers the image kept there by {@link #keepImage}, else a generated square image; any GET
 * under files/ a small text attachment.
 */
public final class StubServer {

    /** Answers one routed request. */
    public interface Handler {
        Response handle(Request req) throws Exception;
    }

    /** Thrown by requireMember; answered with unauthorized(). */
    public static final class Unauthorized extends RuntimeException {
        Unauthorized() {
            super("Authorization has been denied for this request.");
        }
    }

    public static final String API_KEY_HEADER = "ApiKey";
    public static final String API_KEY = "YOUR_API_KEY";
    public static final String DATA_DIR = "stubs/server/data";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static StubServer shared;

    private final HttpServer http;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    /** access token -> AuthorID, so sessions survive reset(). */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> keptImages = new ConcurrentHashMap<>();
    private JsonObject data;

    private StubServer(int port) throws IOException {
        data = loadSeed();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);

        AccountApi.register(this);
        FeedApi.register(this);
        BrowseApi.register(this);
        ForumApi.register(this);
        CareerApi.register(this);
        ProfileApi.register(this);
        MessageApi.register(this);
        SettingsApi.register(this);
        GoogleApi.register(this);

        // Started from a daemon thread so that the server's own dispatcher thread is a daemon too
        // and never keeps a test JVM alive.
        Thread starter = new Thread(http::start, "stub-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ------------------------------------------------------------------ lifecycle

    /** Starts a new server on 127.0.0.1 (port 0 = any free port). */
    public static synchronized StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the stub server on port " + port, e);
        }
    }

    /**
     * The one server of this JVM (started on first use on a free port). Sets the system properties
     * api.live.url and api.test.url to its base URL, which ApiManager reads.
     */
    public static synchronized StubServer shared() {
        if (shared == null) {
            shared = start(0);
            System.setProperty("api.live.url", shared.baseUrl());
            System.setProperty("api.test.url", shared.baseUrl());
        }
        return shared;
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server listening on " + server.baseUrl());
        Thread.currentThread().join();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Absolute URL of a server-relative path ("/images/a.png" -> "http://127.0.0.1:<port>/images/a.png"). */
    public String url(String relativePath) {
        if (relativePath == null || relativePath.isEmpty() || relativePath.startsWith("http")) {
            return relativePath;
        }
        return baseUrl() + (relativePath.startsWith("/") ? relativePath.substring(1) : relativePath);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        synchronized (StubServer.class) {
            if (shared == this) {
                shared = null;
            }
        }
    }

    /** Reloads the seed data and clears the request log (issued access tokens stay valid). */
    public synchronized void reset() {
        data = loadSeed();
        requests.clear();
        keptImages.clear();
    }

    /** Keeps an uploaded image, which a GET of its server-relative path ("/images/...") then answers. */
    public void keepImage(String relativePath, byte[] bytes) {
        keptImages.put(relativePath.substring(1), bytes);
    }

    // ------------------------------------------------------------------ routes

    public void get(String pattern, Handler handler) {
        route("GET", pattern, handler);
    }

    public void post(String pattern, Handler handler) {
        route("POST", pattern, handler);
    }

    /** Adds a route; registering the same method and pattern twice is an error. */
    public synchronized void route(String method, String pattern, Handler handler) {
        Route added = new Route(method.toUpperCase(), pattern, handler);
        for (Route route : routes) {
            if (route.method.equals(added.method) && route.pattern.equalsIgnoreCase(added.pattern)) {
                throw new IllegalStateException("Route registered twice: " + method + " " + pattern);
            }
        }
        routes.add(added);
    }

    // ------------------------------------------------------------------ data, members, tokens

    /** The in-memory store (all seed files merged); handlers may read and change it. */
    public synchronized JsonObject data() {
        return data;
    }

    /** data().members */
    public JsonArray members() {
        return data().getAsJsonArray("members");
    }

    /** The member whose string field equals value (case-insensitive), or null. */
    public JsonObject findMember(String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement element : members()) {
            JsonObject member = element.getAsJsonObject();
            JsonElement current = member.get(field);
            if (current != null && !current.isJsonNull() && value.equalsIgnoreCase(current.getAsString())) {
                return member;
            }
        }
        return null;
    }

    /** A new access token for the member (as the token endpoint issues them). */
    public String issueToken(JsonObject member) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, member.get("AuthorID").getAsString());
        return token;
    }

    /** A new access token for the member with this e-mail, for tests that skip the login screen. */
    public String tokenFor(String email) {
        JsonObject member = findMember("Email", email);
        if (member == null) {
            throw new IllegalArgumentException("No member " + email);
        }
        return issueToken(member);
    }

    JsonObject memberForToken(String token) {
        String authorId = token == null ? null : tokens.get(token);
        return authorId == null ? null : findMember("AuthorID", authorId);
    }

    // ------------------------------------------------------------------ request log

    /** Every request received since start / reset, oldest first. */
    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The latest request whose path starts with pathPrefix (case-insensitive, leading "/" optional), or null. */
    public Request lastRequest(String pathPrefix) {
        String prefix = pathPrefix.startsWith("/") ? pathPrefix.substring(1) : pathPrefix;
        for (int i = requests.size() - 1; i >= 0; i--) {
            Request request = requests.get(i);
            if (request.path().regionMatches(true, 0, prefix, 0, prefix.length())) {
                return request;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ answers

    /**
     * Envelope with Status 1 and Result = result serialised by Gson. A String stays a JSON string
     * (e.g. ok("{\"Message\":\"Done\"}") for callers that parse Result again); a JsonElement goes in as it is.
     */
    public static Response ok(Object result) {
        JsonObject envelope = new JsonObject();
        envelope.add("ErrorObject", errorObject(1, 0, ""));
        envelope.add("Result", toJson(result));
        return Response.json(HttpURLConnection.HTTP_OK, GSON.toJson(envelope));
    }

    /** Envelope with Status 0; errorCode 1 = server error (onServerError), 2 = message (onErrorMessage). */
    public static Response error(int errorCode, String message) {
        JsonObject envelope = new JsonObject();
        envelope.add("ErrorObject", errorObject(0, errorCode, message));
        envelope.add("Result", JsonNull.INSTANCE);
        return Response.json(HttpURLConnection.HTTP_OK, GSON.toJson(envelope));
    }

    /** The object serialised by Gson without the envelope (HTTP 200). */
    public static Response bare(Object body) {
        return json(HttpURLConnection.HTTP_OK, body);
    }

    /** The object serialised by Gson with any HTTP status. */
    public static Response json(int httpStatus, Object body) {
        return Response.json(httpStatus, GSON.toJson(toJson(body)));
    }

    /** HTTP 401 as the real API answers a missing or invalid access token. */
    public static Response unauthorized() {
        JsonObject body = new JsonObject();
        body.addProperty("Message", "Authorization has been denied for this request.");
        return json(HttpURLConnection.HTTP_UNAUTHORIZED, body);
    }

    /** The request's member; without a valid access token the request is answered with unauthorized(). */
    public static JsonObject requireMember(Request req) {
        JsonObject member = req.currentMember();
        if (member == null) {
            throw new Unauthorized();
        }
        return member;
    }

    /** Gson of the server (to build payloads). */
    public static Gson gson() {
        return GSON;
    }

    public static JsonElement toJson(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        if (value instanceof String) {
            return new JsonPrimitive((String) value);
        }
        return GSON.toJsonTree(value);
    }

    private static JsonObject errorObject(int status, int errorCode, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("Status", status);
        error.addProperty("ErrorCode", errorCode);
        error.addProperty("ErrorMessage", message);
        return error;
    }

    // ------------------------------------------------------------------ dispatch

    private void exchange(HttpExchange exchange) throws IOException {
        try {
            Response response;
            try {
                Request request = Request.read(this, exchange);
                requests.add(request);
                synchronized (this) {
                    response = dispatch(request);
                }
            } catch (Unauthorized e) {
                response = unauthorized();
            } catch (Exception e) {
                e.printStackTrace();
                response = new Response(HttpURLConnection.HTTP_INTERNAL_ERROR, "text/plain; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
            }
            send(exchange, response);
        } finally {
            exchange.close();
        }
    }

    private Response dispatch(Request request) throws Exception {
        String path = request.path();
        byte[] kept = keptImages.get(path);
        if (request.method().equals("GET") && kept != null) {
            String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(kept));
            return new Response(HttpURLConnection.HTTP_OK, type == null ? "application/octet-stream" : type, kept);
        }
        if (request.method().equals("GET") && path.startsWith("images/")) {
            return image(path);
        }
        if (request.method().equals("GET") && path.startsWith("files/")) {
            return file(path.substring("files/".length()));
        }
        Route best = null;
        boolean otherMethod = false;
        for (Route route : routes) {
            if (route.matches(request.rawSegments())) {
                if (!route.method.equals(request.method())) {
                    otherMethod = true;
                } else if (best == null || route.literals > best.literals) {
                    best = route;
                }
            }
        }
        if (best == null) {
            JsonObject body = new JsonObject();
            body.addProperty("Message", otherMethod
                    ? "The requested resource does not support http method '" + request.method() + "'."
                    : "No HTTP resource was found that matches the request URI '" + baseUrl() + path + "'.");
            return json(otherMethod ? HttpURLConnection.HTTP_BAD_METHOD : HttpURLConnection.HTTP_NOT_FOUND, body);
        }
        best.bind(request);
        Response response = best.handler.handle(request);
        if (response == null) {
            throw new IllegalStateException("Handler of " + best.pattern + " returned null");
        }
        return response;
    }

    private static void send(HttpExchange exchange, Response response) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        for (Map.Entry<String, String> header : response.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        if (response.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(response.body);
            }
        }
    }

    /** A solid square whose colour follows from the path, so different images differ. */
    private static Response image(String path) throws IOException {
        int rgb = (path.hashCode() * 0x9E3779B1) >>> 8;
        if (path.toLowerCase().endsWith(".svg")) {
            String svg = String.format("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"48\" height=\"48\">"
                    + "<rect width=\"48\" height=\"48\" fill=\"#%06x\"/></svg>", rgb & 0xFFFFFF);
            return new Response(HttpURLConnection.HTTP_OK, "image/svg+xml", svg.getBytes(StandardCharsets.UTF_8));
        }
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Response(HttpURLConnection.HTTP_OK, "image/png", png.toByteArray());
    }

    private static Response file(String relativePath) {
        String name = relativePath.substring(relativePath.lastIndexOf('/') + 1);
        return new Response(HttpURLConnection.HTTP_OK, "text/plain; charset=utf-8", ("file " + relativePath).getBytes(StandardCharsets.UTF_8))
                .header("Content-Disposition", "attachment; filename=\"" + name + "\"");
    }

    // ------------------------------------------------------------------ seed data

    private static JsonObject loadSeed() {
        Path dir = Paths.get(DATA_DIR);
        List<Path> files = new ArrayList<>();
        try (DirectoryStream<Path> stream = Files.newDirectoryStream(dir, "*.json")) {
            for (Path file : stream) {
                files.add(file);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read seed data in " + dir.toAbsolutePath(), e);
        }
        files.sort(null);
        JsonObject store = new JsonObject();
        Map<String, Path> origin = new TreeMap<>();
        for (Path file : files) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                JsonObject content = new JsonParser().parse(reader).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : content.entrySet()) {
                    if (origin.containsKey(entry.getKey())) {
                        throw new IllegalStateException("Seed key \"" + entry.getKey() + "\" is in both "
                                + origin.get(entry.getKey()) + " and " + file);
                    }
                    origin.put(entry.getKey(), file);
                    store.add(entry.getKey(), entry.getValue());
                }
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("Bad seed file " + file + ": " + e.getMessage(), e);
            }
        }
        return store;
    }

    private static final class Route {
        final String method;
        final String pattern;
        final String[] segments;
        final Handler handler;
        final int literals;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern.startsWith("/") ? pattern.substring(1) : pattern;
            this.segments = this.pattern.split("/", -1);
            this.handler = handler;
            int count = 0;
            for (String segment : segments) {
                if (!isParam(segment)) {
                    count++;
                }
            }
            this.literals = count;
        }

        static boolean isParam(String segment) {
            return segment.startsWith("{") && segment.endsWith("}");
        }

        boolean matches(String[] rawSegments) {
            if (rawSegments.length != segments.length) {
                return false;
            }
            for (int i = 0; i < segments.length; i++) {
                if (!isParam(segments[i]) && !segments[i].equalsIgnoreCase(Request.decodeSegment(rawSegments[i]))) {
                    return false;
                }
            }
            return true;
        }

        void bind(Request request) {
            String[] raw = request.rawSegments();
            for (int i = 0; i < segments.length; i++) {
                if (isParam(segments[i])) {
                    request.putPathParam(segments[i].substring(1, segments[i].length() - 1), raw[i]);
                }
            }
        }
    }
}
