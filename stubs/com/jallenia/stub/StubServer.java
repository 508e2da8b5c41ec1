package com.jallenia.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's own backend (the server behind com.jallenia.base.data.net.ApiService).
 * A plain JDK HTTP server on 127.0.0.1: POST /api/&lt;methodName&gt; with a JSON body of string
 * parameters and header {@code token}; answers {@code {"code":..,"msg":..,"data":..}} (200 = success)
 * or, for raw-string calls, the text itself. It keeps what it is sent in memory and answers from the
 * data files in stubs/data/ (directory: system property {@code jallenia.stub.data}).
 * Add a method: {@code server.handle("name", call -> data)} or a line in {@link #registerDefaults()}.
 */
public final class StubServer {

    /** One API method. Returns the {@code data} of the answer, or {@link #raw(String)} for text. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A failed call: answered as {@code {"code":code,"msg":msg}}. */
    public static final class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A raw text answer (calls the app reads as a String). */
    public static final class Raw {
        public final String text;

        Raw(String text) {
            this.text = text;
        }
    }

    public static Raw raw(String text) {
        return new Raw(text);
    }

    /** A user the server knows; password is kept but never sent. */
    public static final class User {
        public String token;
        public String userId;
        public String nickname;
        public String avatar;
        public String mobile;
        public boolean isTourist;
        public boolean isMember;
        public transient String password;
        /** What the app sent when it registered this user (device id, model, channel). */
        public transient Map<String, String> registeredWith;
    }

    /** One request: method name, its string parameters and the exchange. */
    public final class Call {
        public final String method;
        public final Map<String, String> params;
        public final HttpExchange exchange;

        Call(String method, Map<String, String> params, HttpExchange exchange) {
            this.method = method;
            this.params = params;
            this.exchange = exchange;
        }

        public String param(String key) {
            return params.get(key);
        }

        public String param(String key, String def) {
            String v = params.get(key);
            return v == null || v.isEmpty() ? def : v;
        }

        public User requireUser() {
            return StubServer.this.requireUser(exchange);
        }

        public StubServer server() {
            return StubServer.this;
        }
    }

    public static final Gson GSON = new GsonBuilder().create();

    // In-memory state, shared by the handlers.
    public final Map<String, User> usersByToken = new ConcurrentHashMap<>();
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    public final Map<String, Object> store = new ConcurrentHashMap<>();
    public final List<Map<String, String>> feedback = new ArrayList<>();
    private final AtomicInteger nextUserId = new AtomicInteger(100001);

    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final HttpServer server;
    private final ExecutorService executor;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        registerDefaults();
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot listen on " + port, e);
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
        System.out.println("stub server at " + s.url());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public StubServer handle(String method, Handler h) {
        handlers.put(method, h);
        return this;
    }

    /** The built-in table of methods. */
    private void registerDefaults() {
        handle("getAppConfig", call -> data(choose("app_config", call.param("channel"))));
        handle("doRegisterTourist", call -> {
            User u = newTourist();
            u.registeredWith = call.params;
            return u;
        });
        // Each area's calls live in <Area>Handlers.register(StubServer), when that class exists.
        for (String area : new String[] {"Calendar", "Almanac", "Weather", "Account", "Tools", "Ad"}) {
            try {
                Class.forName("com.jallenia.stub." + area + "Handlers")
                        .getMethod("register", StubServer.class).invoke(null, this);
            } catch (ClassNotFoundException absent) {
                // that area has no calls yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // ---- users and tokens ----

    public User newTourist() {
        User u = new User();
        u.userId = String.valueOf(nextUserId.getAndIncrement());
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.nickname = "游客" + u.userId;
        u.avatar = "";
        u.mobile = "";
        u.isTourist = true;
        u.isMember = false;
        usersByToken.put(u.token, u);
        return u;
    }

    /** The user for the request's token, or a {@code 401 token invalid} failure. */
    public User requireUser(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("token");
        User u = token == null ? null : usersByToken.get(token);
        if (u == null) throw new Fail(401, "token invalid");
        return u;
    }

    // ---- data files ----

    public static File dataDir() {
        return new File(System.getProperty("jallenia.stub.data", "stubs/data"));
    }

    /** {@code <prefix>_<key>.json} when that file exists, else {@code <prefix>.json}. */
    public static String choose(String prefix, String key) {
        if (key != null && !key.isEmpty() && new File(dataDir(), prefix + "_" + key + ".json").isFile()) {
            return prefix + "_" + key + ".json";
        }
        return prefix + ".json";
    }

    public static String text(String name) {
        try {
            return new String(Files.readAllBytes(new File(dataDir(), name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new Fail(500, "no data " + name);
        }
    }

    public static JsonElement data(String name) {
        return JsonParser.parseString(text(name));
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = path.substring(path.lastIndexOf('/') + 1);
        int status = 200;
        String body;
        String type = "application/json; charset=utf-8";
        try {
            Handler h = handlers.get(method);
            if (h == null) throw new Fail(404, "unknown method " + method);
            Object result = h.handle(new Call(method, params(ex), ex));
            if (result instanceof Raw) {
                body = ((Raw) result).text;
                type = "text/plain; charset=utf-8";
            } else {
                body = answer(200, "ok", result);
            }
        } catch (Fail f) {
            body = answer(f.code, f.getMessage(), null);
        } catch (Exception e) {
            status = 500;
            body = answer(500, String.valueOf(e), null);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String answer(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return GSON.toJson(o);
    }

    /** Query string, form body or JSON body, all as strings. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        decodeForm(ex.getRequestURI().getRawQuery(), p);
        String body = read(ex.getRequestBody()).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                p.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else {
            decodeForm(body, p);
        }
        return p;
    }

    private static void decodeForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        return buf.toString(StandardCharsets.UTF_8);
    }
}
