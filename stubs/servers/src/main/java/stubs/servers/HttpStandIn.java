/*
 * Stand-in for the outside HTTP APIs the services call (farm platform, data sync, LYT platform,
 * message centre, model and recognition APIs, insect-device cloud, Qiniu upload, ...): one JDK
 * HttpServer on loopback; each API is a route class under stubs.servers.http that registers a
 * handler under its own path prefix and computes its answers from the request.
 */
package stubs.servers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.Executors;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class HttpStandIn {

    /** Answers one request; returning null answers 404 (no such path under this prefix). */
    @FunctionalInterface
    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    /** Longest prefix first, so "/farm/api" wins over "/farm". */
    private final Map<String, Handler> routes =
        new ConcurrentSkipListMap<>((a, b) -> a.length() != b.length() ? b.length() - a.length() : a.compareTo(b));

    private HttpServer server;

    /**
     * Registers a handler for every path under a prefix: "/lyt/" (or "/lyt") takes "/lyt" and
     * "/lyt/..."; the handler sees the rest of the path, starting with "/".
     */
    public HttpStandIn route(String prefix, Handler handler) {
        String p = prefix.startsWith("/") ? prefix : "/" + prefix;
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        if (routes.putIfAbsent(p, handler) != null) {
            throw new IllegalStateException("prefix registered twice: " + p);
        }
        return this;
    }

    public void start(String host, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            String fullPath = exchange.getRequestURI().getPath();
            response = null;
            for (Map.Entry<String, Handler> e : routes.entrySet()) {
                String prefix = e.getKey();
                String rest;
                if (prefix.equals("/")) {
                    rest = fullPath;
                } else if (fullPath.equals(prefix)) {
                    rest = "/";
                } else if (fullPath.startsWith(prefix + "/")) {
                    rest = fullPath.substring(prefix.length());
                } else {
                    continue;
                }
                response = e.getValue().handle(new Request(exchange, prefix, rest));
                break;
            }
            if (response == null) {
                response = Response.error(404, "no stand-in for " + exchange.getRequestMethod() + " " + fullPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            response = Response.error(500, String.valueOf(e));
        }
        for (Map.Entry<String, String> h : response.headers.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        if (response.contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", response.contentType);
        }
        byte[] body = response.body == null ? new byte[0] : response.body;
        boolean noBody = body.length == 0 || "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(response.status, noBody ? -1 : body.length);
        if (!noBody) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** One uploaded file of a multipart/form-data body. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public static final class Request {
        /** GET, POST, ... */
        public final String method;
        /** The registered prefix, e.g. "/lyt". */
        public final String prefix;
        /** The path after the prefix, starting with "/" ("/" for the prefix itself). */
        public final String path;
        /** Query parameters, URL-decoded, in order. */
        public final Map<String, List<String>> query;
        /** Form fields: application/x-www-form-urlencoded body, or multipart/form-data fields without a filename. */
        public final Map<String, List<String>> form;
        /** Files of a multipart/form-data body, by field name. */
        public final Map<String, List<Part>> files;
        /** Request headers, names case-insensitive. */
        public final Map<String, List<String>> headers;
        /** The raw body (empty when none). */
        public final byte[] body;

        Request(HttpExchange exchange, String prefix, String path) throws IOException {
            this.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            this.prefix = prefix;
            this.path = path;
            Map<String, List<String>> h = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            h.putAll(exchange.getRequestHeaders());
            this.headers = Collections.unmodifiableMap(h);
            try (InputStream in = exchange.getRequestBody()) {
                this.body = in.readAllBytes();
            }
            this.query = parseUrlEncoded(exchange.getRequestURI().getRawQuery(), StandardCharsets.UTF_8);
            Map<String, List<String>> formFields = new LinkedHashMap<>();
            Map<String, List<Part>> fileParts = new LinkedHashMap<>();
            String type = contentType().toLowerCase(Locale.ROOT);
            if (type.startsWith("application/x-www-form-urlencoded")) {
                formFields.putAll(parseUrlEncoded(new String(body, StandardCharsets.ISO_8859_1), charset()));
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(formFields, fileParts);
            }
            this.form = formFields;
            this.files = fileParts;
        }

        public String header(String name) {
            List<String> v = headers.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        public String contentType() {
            String ct = header("Content-Type");
            return ct == null ? "" : ct;
        }

        /** First value of a query parameter or else of a form field; null when neither is there. */
        public String param(String name) {
            List<String> v = params(name);
            return v.isEmpty() ? null : v.get(0);
        }

        public String param(String name, String fallback) {
            String v = param(name);
            return v == null ? fallback : v;
        }

        /** All values of a name, query parameters first, then form fields. */
        public List<String> params(String name) {
            List<String> all = new ArrayList<>(query.getOrDefault(name, List.of()));
            all.addAll(form.getOrDefault(name, List.of()));
            return all;
        }

        public Part file(String name) {
            List<Part> v = files.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /** Any uploaded file: the named one if given and there, else the first. */
        public Part anyFile(String preferredName) {
            Part p = preferredName == null ? null : file(preferredName);
            if (p == null) {
                for (List<Part> v : files.values()) {
                    if (!v.isEmpty()) {
                        return v.get(0);
                    }
                }
            }
            return p;
        }

        public String bodyText() {
            return new String(body, charset());
        }

        /** The body as a JSON object (an empty one for an empty body). */
        public JSONObject json() {
            String text = bodyText().trim();
            return text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
        }

        /** The body parsed as any JSON value (object, array, ...), null for an empty body. */
        public Object jsonValue() {
            String text = bodyText().trim();
            return text.isEmpty() ? null : JSON.parse(text);
        }

        private Charset charset() {
            String cs = headerParam(contentType(), "charset");
            try {
                return cs == null ? StandardCharsets.UTF_8 : Charset.forName(cs);
            } catch (RuntimeException e) {
                return StandardCharsets.UTF_8;
            }
        }

        private void parseMultipart(Map<String, List<String>> formFields, Map<String, List<Part>> fileParts) {
            String boundary = headerParam(contentType(), "boundary");
            if (boundary == null) {
                return;
            }
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break; // closing delimiter
                }
                start = skipLineEnd(start);
                int next = indexOf(body, delimiter, start);
                if (next < 0) {
                    break;
                }
                int end = next;
                if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                    end -= 2;
                } else if (end >= 1 && body[end - 1] == '\n') {
                    end -= 1;
                }
                readPart(start, end, formFields, fileParts);
                pos = next;
            }
        }

        private void readPart(int start, int end, Map<String, List<String>> formFields, Map<String, List<Part>> fileParts) {
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int contentStart = headerEnd + 4;
            if (headerEnd < 0 || headerEnd > end) {
                headerEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
                contentStart = headerEnd + 2;
                if (headerEnd < 0 || headerEnd > end) {
                    return;
                }
            }
            String disposition = null;
            String partType = null;
            String headerText = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            for (String line : headerText.split("\r?\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String name = line.substring(0, colon).trim();
                String value = line.substring(colon + 1).trim();
                if (name.equalsIgnoreCase("Content-Disposition")) {
                    disposition = value;
                } else if (name.equalsIgnoreCase("Content-Type")) {
                    partType = value;
                }
            }
            if (disposition == null) {
                return;
            }
            String name = headerParam(disposition, "name");
            String filename = headerParam(disposition, "filename");
            byte[] content = Arrays.copyOfRange(body, contentStart, Math.max(contentStart, end));
            if (filename != null) {
                fileParts.computeIfAbsent(name, k -> new ArrayList<>()).add(new Part(name, filename, partType, content));
            } else {
                formFields.computeIfAbsent(name, k -> new ArrayList<>()).add(new String(content, StandardCharsets.UTF_8));
            }
        }

        private int skipLineEnd(int i) {
            if (i < body.length && body[i] == '\r') {
                i++;
            }
            if (i < body.length && body[i] == '\n') {
                i++;
            }
            return i;
        }
    }

    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        /** 200 with the value written as JSON (fastjson: maps, lists, beans, JSONObject, ...); a String is sent as is, as JSON text. */
        public static Response json(Object value) {
            return json(200, value);
        }

        public static Response json(int status, Object value) {
            String text = value instanceof String ? (String) value : JSON.toJSONString(value);
            return new Response(status, "application/json;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Response text(int status, String text) {
            return new Response(status, "text/plain;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Response bytes(String contentType, byte[] body) {
            return new Response(200, contentType, body);
        }

        /** A JSON error: {"error": message, "status": status}. */
        public static Response error(int status, String message) {
            JSONObject o = new JSONObject(true);
            o.put("error", message);
            o.put("status", status);
            return json(status, o);
        }

        public Response header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    static Map<String, List<String>> parseUrlEncoded(String raw, Charset charset) {
        Map<String, List<String>> result = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return result;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), charset);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), charset);
            result.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
        return result;
    }

    /** A parameter of a header value such as {@code multipart/form-data; boundary=xyz}. */
    static String headerParam(String headerValue, String param) {
        for (String piece : headerValue.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(param)) {
                String v = p.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
