// Backend replacement: stands in for the app's real server. A small HTTP server on loopback that
// answers every path of the app's ApiService from in-memory state (see Api), serves the media files
// its data names and stores uploads. Replies are {"code":..,"message":..,"data":..}.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves each request on a cached thread pool, bound to the loopback address only. Each request is
 * turned into a Req: the path loses its leading and trailing slashes; query, JSON-object and
 * url-encoded body fields merge into params; and the kmsession cookie becomes the token.
 * Api.handle then gives plain data, a Reply, a Raw, or throws. A Fail keeps its own code, other
 * exceptions become code 500, and both still go out with HTTP 200. HTTP 404 is sent only for code
 * 404 on files/ paths or on "no such path" messages. Every call is logged to stdout and to a
 * synchronized console buffer.
 */
public class BackendServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final StringBuilder console = new StringBuilder();
    private final Api api;

    public static void main(String[] args) {
        BackendServer server = start(Integer.parseInt(args[0]));
        server.log("Backend replacement running at " + server.baseUrl());
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        api = new Api(this, new String(readData("seed.json"), StandardCharsets.UTF_8));
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public String console() {
        synchronized (console) {
            return console.toString();
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    void log(String line) {
        synchronized (console) {
            console.append(line).append('\n');
        }
        System.out.println(line);
    }

    /** A data file: from the class path under /server/, else from stubs/server/data on disk. */
    static byte[] readData(String name) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/server/" + name)) {
            if (in != null) {
                return in.readAllBytes();
            }
        }
        for (String dir : new String[]{"stubs/server/data", "data", "../data"}) {
            Path p = Paths.get(dir, name);
            if (Files.isRegularFile(p)) {
                return Files.readAllBytes(p);
            }
        }
        throw new IOException("no data file " + name);
    }

    // ---- one request ----

    /** A failed call: the app shows message; code 300 means "log in again". */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A reply whose message carries meaning for the app. */
    record Reply(String message, Object data) {
    }

    /** A non-JSON answer (pages, files). */
    record Raw(String type, byte[] bytes) {
    }

    /** One parsed request: query string and JSON/form body merged into params. */
    static class Req {
        String method;
        String path;
        Map<String, Object> params = new LinkedHashMap<>();
        Object body;
        byte[] raw;
        String contentType = "";
        String accept = "";
        String token;
        String setCookie;
        int pathId;
        Api api;

        boolean has(String k) {
            return params.get(k) != null && !s(k).isEmpty();
        }

        int i(String k) {
            return Api.I(params.get(k));
        }

        String s(String k) {
            return Api.str(params.get(k));
        }

        /** The logged-in user's id, or null. */
        Integer uid() {
            return token == null ? null : api.sessions.get(token);
        }

        /** The logged-in user's id; code 300 when there is none. */
        int login() {
            Integer uid = uid();
            if (uid == null) {
                throw new Fail(300, "请先登录");
            }
            return uid;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            Req r = new Req();
            r.api = api;
            r.method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
            r.path = path;
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            r.raw = ex.getRequestBody().readAllBytes();
            r.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            r.accept = String.valueOf(ex.getRequestHeaders().getFirst("Accept"));
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            if (cookie != null) {
                for (String c : cookie.split(";")) {
                    if (c.trim().startsWith("kmsession=")) {
                        r.token = c.trim().substring("kmsession=".length());
                    }
                }
            }
            String text = new String(r.raw, StandardCharsets.UTF_8).trim();
            if (r.contentType.contains("json") && (text.startsWith("{") || text.startsWith("["))) {
                r.body = Api.norm(GSON.fromJson(text, Object.class));
                if (r.body instanceof Map) {
                    ((Map<?, ?>) r.body).forEach((k, v) -> r.params.put(String.valueOf(k), v));
                }
            } else if (r.contentType.contains("x-www-form-urlencoded")) {
                parseForm(text, r.params);
            }

            int status = 200;
            String type = "application/json; charset=utf-8";
            byte[] out;
            Object result;
            String message = "success";
            int code = 200;
            try {
                result = api.handle(r);
                if (result instanceof Reply reply) {
                    message = reply.message();
                    result = reply.data();
                }
            } catch (Fail f) {
                code = f.code;
                message = f.getMessage();
                result = null;
            } catch (Exception e) {
                code = 500;
                message = "服务器错误: " + e;
                result = null;
                e.printStackTrace();
            }
            if (result instanceof Raw raw) {
                type = raw.type();
                out = raw.bytes();
            } else {
                if (code == 404 && (path.startsWith("files/") || message.startsWith("no such path"))) {
                    status = 404;
                }
                Map<String, Object> resp = new LinkedHashMap<>();
                resp.put("code", code);
                resp.put("message", message);
                resp.put("data", result);
                out = GSON.toJson(resp).getBytes(StandardCharsets.UTF_8);
            }
            log("[server] " + r.method + " /" + path + " -> " + (result instanceof Raw ? status + " " + type : code + " " + message));
            if (r.setCookie != null) {
                ex.getResponseHeaders().add("Set-Cookie", r.setCookie);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            if (out.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(out);
                }
            }
        }
    }

    static void parseForm(String query, Map<String, Object> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    /** The file part of a multipart body, or the body itself. */
    static byte[] filePart(Req r) {
        int b = r.contentType.indexOf("boundary=");
        if (!r.contentType.startsWith("multipart") || b < 0) {
            return r.raw;
        }
        byte[] boundary = ("--" + r.contentType.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String all = new String(r.raw, StandardCharsets.ISO_8859_1);
        String sep = new String(boundary, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(sep))) {
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.substring(0, head).contains("filename=")) {
                String content = part.substring(head + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                return content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return r.raw;
    }

    static String mimeOf(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        return switch (ext) {
            case "png" -> "image/png";
            case "jpg", "jpeg" -> "image/jpeg";
            case "mp4" -> "video/mp4";
            case "apk" -> "application/vnd.android.package-archive";
            case "html" -> "text/html; charset=utf-8";
            default -> "application/octet-stream";
        };
    }
}
