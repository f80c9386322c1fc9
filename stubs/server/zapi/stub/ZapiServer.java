package zapi.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's API server ("zapi"), which can't be had here: a small working replacement
 * with its own in-memory state. The app reaches it through its sandbox API environment
 * (http://sandbox.tvapi.example/), which stubs/hosts maps to this machine. Requests are
 * form-encoded, answers JSON, and the session is a cookie. Each answer is computed from the request
 * and the state; routes of the app's parts are added with {@link #route}.
 */
public class ZapiServer {

    public static final String COOKIE = "zapi_session";

    /** One registered account. */
    public static class Account {
        public String login;
        public String password;
        public final String publicId = UUID.randomUUID().toString().substring(0, 8);
        public final String registered = java.time.Instant.now().toString();
        /** Profile fields of sign-up and account update (gender, yearborn, monthborn, domborn, sendalerts). */
        public final Map<String, String> profile = new HashMap<>();
        /** Consent answers by identifier; an absent key is a consent still pending. */
        public final Map<String, Boolean> consents = new LinkedHashMap<>();
        public boolean recallEligible = true;
        /** Whether the session lets the app show ads (ads_allowed). */
        public boolean adsAllowed;
        /** When recall was activated (zapi/channels/recall); null while it is not. */
        public String recallStartTime;
        /** Made by a sign-in provider's first login, until the account's details are completed. */
        public boolean newSsoUser;
        /** Token of the last forgot-password request. */
        public String resetToken;
        /** Favourite channel ids, in favourite order (zapi/channels/favorites). */
        public final List<String> favorites = new ArrayList<>();

        Account(String login, String password) {
            this.login = login;
            this.password = password;
        }
    }

    /** One session, made by hello and found again through the cookie. */
    public static class Session {
        public final String id = UUID.randomUUID().toString();
        public Account account;
        public String language = "en";
        /** The device that said hello (its uuid), and the app's token. */
        public String uuid;
        public String appToken;
        /** Consent answers of a session that nobody is logged in to. */
        public final Map<String, Boolean> consents = new LinkedHashMap<>();
        /** A session that has run out: every API call but hello answers code 3 until hello renews it. */
        public boolean expired;
    }

    /** A request as the routes see it: path parameters, query and form fields, the session. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final List<String> pathParams = new ArrayList<>();
        public final String body;
        public Session session;

        Request(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        public String param(String name) {
            return params.get(name);
        }
    }

    /** An answer: HTTP status and a JSON body. */
    public static class Response {
        public final int status;
        public final Object body;

        public Response(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    /** A body sent as it is (media files, manifests, VAST), not as JSON. */
    public static class Raw {
        public final String contentType;
        public final byte[] bytes;

        Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public static Response raw(String contentType, byte[] bytes) {
        return new Response(200, new Raw(contentType, bytes));
    }

    /** The address the app reaches this server at, as the stream URLs name it. */
    public String baseUrl() {
        int port = server != null ? server.getAddress().getPort() : 80;
        return "http://sandbox.tvapi.example" + (port == 80 ? "" : ":" + port) + "/";
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Function<Request, Response> handler;

        Route(String method, Pattern pattern, Function<Request, Response> handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new HashMap<>();
    /** Sign-in provider logins: "provider:access_token" to the account it names. */
    public final Map<String, Account> ssoLogins = new HashMap<>();
    /** The consents the server asks for, as zapi/zuya_list_consents lists them (without value). */
    public final List<JsonObject> consentTypes = new ArrayList<>();
    /** The channels, each with its "group" name and qualities, as ChannelRoutes lists them. */
    public final List<JsonObject> channels = new ArrayList<>();
    public final List<String> requests = new ArrayList<>();
    /** Whether sessions without a login name the shop page too: the sign-up shop of onboarding. */
    public boolean signupShop;
    public final Gson gson = new Gson();
    private final List<Route> routes = new ArrayList<>();
    private final Map<Class<?>, Object> parts = new HashMap<>();
    private HttpServer server;

    public ZapiServer() {
        route("POST", "zapi/v2/session/hello", this::hello);
        route("GET", "zapi/v2/session", r -> ok(sessionJson(r.session)));
        route("POST", "zapi/v2/account/login", this::login);
        route("POST", "zapi/v2/account/logout", r -> {
            r.session.account = null;
            return ok(sessionJson(r.session));
        });
        AccountRoutes.register(this);
        VodRoutes.register(this);
        ChannelRoutes.register(this);
        GuideRoutes.register(this);
        RecordingRoutes.register(this);
        HubRoutes.register(this);
        CastRoutes.register(this);
        WatchRoutes.register(this);
    }

    /** Keeps a part's state (its route class) with this server. */
    public void addPart(Object part) {
        parts.put(part.getClass(), part);
    }

    /** The state of the part of the given route class. */
    public <T> T part(Class<T> type) {
        return type.cast(parts.get(type));
    }

    /** Adds an account that can log in. */
    public Account addAccount(String login, String password) {
        Account account = new Account(login, password);
        accounts.put(login, account);
        return account;
    }

    /** Registers a route; {x} in the path matches one path segment, handed on in pathParams. */
    public void route(String method, String path, Function<Request, Response> handler) {
        String regex = Pattern.quote(path).replaceAll("\\{[^}]+}", "\\\\E([^/]+)\\\\Q");
        routes.add(new Route(method, Pattern.compile("/?" + regex), handler));
    }

    public static Response ok(JsonObject body) {
        body.addProperty("success", true);
        return new Response(200, body);
    }

    /** The error answer that the app reads as ZapiErrorResponse ("errors" is an object, ZapiErrorMessage). */
    public static Response error(int status, int internalCode, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("success", false);
        body.addProperty("http_status", status);
        body.addProperty("internal_code", internalCode);
        JsonObject err = new JsonObject();
        err.addProperty("message", message);
        body.add("errors", err);
        return new Response(status, body);
    }

    /**
     * Opens the session, or renews the one that the cookie names (a logged-in user stays logged
     * in): the app's token and the device's uuid are required, lang sets the session's language.
     */
    private Response hello(Request r) {
        String appToken = r.param("app_tid");
        String uuid = r.param("uuid");
        if (appToken == null || appToken.isEmpty() || uuid == null || uuid.isEmpty()) {
            return error(400, 1, "app_tid and uuid are required");
        }
        r.session.appToken = appToken;
        r.session.uuid = uuid;
        r.session.expired = false;
        String language = r.param("lang");
        if (language != null && !language.isEmpty()) {
            r.session.language = language;
        }
        return ok(sessionJson(r.session));
    }

    private Response login(Request r) {
        String login = r.param("login");
        String password = r.param("password");
        if (login == null || login.isEmpty() || password == null || password.isEmpty()) {
            return error(400, 1, "login and password are required");
        }
        Account account = accounts.get(login);
        if (account == null || !account.password.equals(password)) {
            return error(403, 200, "wrong login or password");
        }
        r.session.account = account;
        return ok(sessionJson(r.session));
    }

    /** The session object of the hello, session and login answers. */
    public JsonObject sessionJson(Session session) {
        JsonObject s = new JsonObject();
        s.addProperty("active", true);
        s.addProperty("loggedin", session.account != null);
        s.addProperty("language", session.language);
        s.addProperty("power_guide_hash", "pg1");
        s.addProperty("aliased_country_code", "de");
        s.addProperty("block_size", 4);
        s.addProperty("current_time", java.time.Instant.now().toString());
        s.addProperty("logo_base_url", "http://sandbox.tvapi.example/logos");
        s.addProperty("image_base_url", "http://sandbox.tvapi.example/images");
        Account account = session.account;
        s.addProperty("recording_eligible", account != null);
        s.addProperty("recall_eligible", account != null && account.recallEligible);
        s.addProperty("ads_allowed", account != null && account.adsAllowed);
        if (account != null && account.recallStartTime != null) {
            s.addProperty("recall_start_time", account.recallStartTime);
        }
        com.google.gson.JsonArray pending = new com.google.gson.JsonArray();
        Map<String, Boolean> answers = account != null ? account.consents : session.consents;
        for (JsonObject type : consentTypes) {
            String id = type.get("identifier").getAsString();
            if (!answers.containsKey(id)) {
                pending.add(id);
            }
        }
        s.add("consent_required", pending);
        s.add("vod_providers", VodRoutes.providersJson());
        HubRoutes.addSessionFields(s);
        if (account != null) {
            RecordingRoutes.of(this).addSessionFields(account, s);
            JsonObject user = new JsonObject();
            user.addProperty("login", account.login);
            user.addProperty("public_id", account.publicId);
            user.addProperty("dateregistered", account.registered);
            user.addProperty("new_sso_user", account.newSsoUser);
            if (account.newSsoUser) {
                // the temporary password that completing the account sends back as the old one
                user.addProperty("password", account.password);
            }
            user.add("subscriptions", VodRoutes.subscriptionsJson(this, account));
            user.add("services", new com.google.gson.JsonArray());
            user.add("products", new com.google.gson.JsonArray());
            user.add("recorded_tv_series", RecordingRoutes.of(this).seriesJson(account));
            s.add("user", user);
            s.addProperty("public_id", account.publicId);
            // the shop page (ChannelRoutes' shop) for a logged-in user; onboarding without it shows the start screen
            s.addProperty("shop_url", baseUrl() + "shop");
        } else if (signupShop) {
            s.addProperty("shop_url", baseUrl() + "shop");
        }
        JsonObject body = new JsonObject();
        body.add("session", s);
        body.add("urls", new com.google.gson.JsonArray());
        return body;
    }

    /**
     * Listens on 127.0.0.1. Test runs of several checkouts on one machine share that address, so a
     * port in use is waited for (up to ten minutes) rather than failing the run.
     */
    public void start(int port) throws IOException {
        for (long giveUp = System.currentTimeMillis() + 600_000; server == null; ) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > giveUp) {
                    throw e;
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException interrupted) {
                    throw e;
                }
            }
        }
        server.createContext("/", this::handle);
        server.start();
    }

    /** Stops listening; the state stays, so a test may start the server again (an outage). */
    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        String body = read(exchange.getRequestBody());
        Request request = new Request(method, path, body);
        decode(exchange.getRequestURI().getRawQuery(), request.params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            decode(body, request.params);
        }
        synchronized (this) {
            requests.add(method + " " + path);
            request.session = session(exchange);
            Response response = dispatch(request);
            boolean raw = response.body instanceof Raw;
            byte[] bytes = raw ? ((Raw) response.body).bytes : gson.toJson(response.body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", raw ? ((Raw) response.body).contentType : "application/json");
            exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + request.session.id + "; Path=/");
            exchange.sendResponseHeaders(response.status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private Response dispatch(Request request) {
        if (request.session.expired && request.path.startsWith("/zapi/") && !request.path.equals("/zapi/v2/session/hello")) {
            return error(403, 3, "the session has expired");
        }
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(request.path);
            if (route.method.equals(request.method) && m.matches()) {
                for (int i = 1; i <= m.groupCount(); i++) {
                    request.pathParams.add(m.group(i));
                }
                return route.handler.apply(request);
            }
        }
        return error(404, 404, "no such endpoint: " + request.method + " " + request.path);
    }

    private Session session(HttpExchange exchange) {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";\\s*")) {
                if (cookie.startsWith(COOKIE + "=") && sessions.containsKey(cookie.substring(COOKIE.length() + 1))) {
                    return sessions.get(cookie.substring(COOKIE.length() + 1));
                }
            }
        }
        Session session = new Session();
        sessions.put(session.id, session);
        return session;
    }

    private static void decode(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
