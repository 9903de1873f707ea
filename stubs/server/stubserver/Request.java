/*
 * Builds a snapshot of one incoming HttpExchange. read() percent-decodes the path segments, keeps
 * the first value of each header in a case-insensitive map, and reads the whole body. It parses
 * the body as a URL-encoded form only when the body is non-empty and the Content-Type is absent or
 * form-encoded. Path parameters are added afterwards through putPathParam.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One request received by the stub server: what handlers read and what the request log keeps.
 * Path values are decoded; the app's empty placeholder "''" reads as "".
 */
public final class Request {

    private final StubServer server;
    private final String method;
    private final String path;
    private final String[] rawSegments;
    private final Map<String, String> query;
    private final Map<String, String> headers;
    private final Map<String, String> form;
    private final byte[] body;
    private final Map<String, String> pathParams = new LinkedHashMap<>();

    private Request(StubServer server, String method, String path, String[] rawSegments, Map<String, String> query,
                    Map<String, String> headers, Map<String, String> form, byte[] body) {
        this.server = server;
        this.method = method;
        this.path = path;
        this.rawSegments = rawSegments;
        this.query = query;
        this.headers = headers;
        this.form = form;
        this.body = body;
    }

    static Request read(StubServer server, HttpExchange exchange) throws IOException {
        String rawPath = exchange.getRequestURI().getRawPath();
        if (rawPath.startsWith("/")) {
            rawPath = rawPath.substring(1);
        }
        String[] rawSegments = rawPath.split("/", -1);
        StringBuilder path = new StringBuilder();
        for (String segment : rawSegments) {
            path.append(path.length() > 0 ? "/" : "").append(decodeSegment(segment));
        }

        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            if (!header.getValue().isEmpty()) {
                headers.put(header.getKey(), header.getValue().get(0));
            }
        }

        byte[] body = readAll(exchange.getRequestBody());
        String contentType = headers.get("Content-Type");
        Map<String, String> form = new LinkedHashMap<>();
        if (body.length > 0 && (contentType == null || contentType.toLowerCase().contains("x-www-form-urlencoded"))) {
            form = parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        }

        return new Request(server, exchange.getRequestMethod().toUpperCase(), path.toString(), rawSegments,
                parseUrlEncoded(exchange.getRequestURI().getRawQuery()), headers, form, body);
    }

    String[] rawSegments() {
        return rawSegments;
    }

    void putPathParam(String name, String rawValue) {
        pathParams.put(name, decodeSegment(rawValue));
    }

    public StubServer server() {
        return server;
    }

    /** "GET", "POST", ... */
    public String method() {
        return method;
    }

    /** Decoded path without the leading "/", e.g. "api/Content/List/0/Articles". */
    public String path() {
        return path;
    }

    /** A {name} segment of the route pattern; "" for the app's "''" placeholder. */
    public String path(String name) {
        String value = pathParams.get(name);
        return "''".equals(value) ? "" : value;
    }

    public int pathInt(String name) {
        return Integer.parseInt(path(name));
    }

    public Map<String, String> pathParams() {
        return Collections.unmodifiableMap(pathParams);
    }

    public String query(String name) {
        return query.get(name);
    }

    public Map<String, String> query() {
        return Collections.unmodifiableMap(query);
    }

    /** A field of an application/x-www-form-urlencoded body (UTF-8), or null. */
    public String form(String name) {
        return form.get(name);
    }

    public Map<String, String> form() {
        return Collections.unmodifiableMap(form);
    }

    /** Header value, name case-insensitive, or null. */
    public String header(String name) {
        return headers.get(name);
    }

    /** All headers (first value each), looked up case-insensitively. */
    public Map<String, String> headers() {
        return Collections.unmodifiableMap(headers);
    }

    public byte[] bodyBytes() {
        return body.clone();
    }

    public String body() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The access token of "Authorization: bearer <token>", or null. */
    public String accessToken() {
        String authorization = header("Authorization");
        if (authorization == null) {
            return null;
        }
        String[] parts = authorization.trim().split("\\s+", 2);
        return parts.length == 2 && parts[0].equalsIgnoreCase("bearer") ? parts[1] : null;
    }

    /** The member (live object of data().members) whose access token came with the request, or null. */
    public JsonObject currentMember() {
        return server.memberForToken(accessToken());
    }

    @Override
    public String toString() {
        return method + " " + path + (form.isEmpty() ? "" : " " + form);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Percent-decoding of one path segment ("+" stays "+"). */
    static String decodeSegment(String raw) {
        return decode(raw.replace("+", "%2B"));
    }

    private static Map<String, String> parseUrlEncoded(String text) {
        Map<String, String> values = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return values;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            values.put(name, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return values;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
