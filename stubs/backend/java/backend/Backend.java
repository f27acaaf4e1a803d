/*
 * Stand-in for the shop platform's REST server that the app reaches through Retrofit
 * (refactoring/Service.kt, the PlatformService interface and WebServiceOnlyHost). The real server can't be
 * had, so this small HTTP server runs on loopback for the tests and the start command; its state lives in
 * Shop, seeded from backend/seed.json. REST calls sit under /rest1/ (the app's HOST path); the region
 * lookups sit at the host root under /srv/service/region/, as Service.kt names them with a leading slash; the
 * Facebook Graph stand-in's profile route under /graph/ (see Graph).
 * It also stands in for the error-log server (posgrest_host, a PostgREST table API that no registry serves):
 * POST /posgrest/{table} keeps the row it is sent. The HTML files of the shop's editor are served under
 * /Data/EditorFiles/.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Backend {

    private final HttpServer server;
    private final ExecutorService pool;
    private final Shop shop;
    private final OrdersRoutes orders;
    private final CatalogueRoutes catalogue = new CatalogueRoutes();
    private final ShowcaseRoutes showcase = new ShowcaseRoutes();
    private final BasketRoutes basket;
    private final AccountRoutes account;
    /** What the error-log server (posgrest_host, a PostgREST table API) was sent: the table and the row's fields. */
    private final List<Map<String, String>> errorLogs = new ArrayList<>();
    /** The HTML files the shop owner saved in the panel's editor, by their path under Data/EditorFiles/. */
    private final Map<String, String> editorFiles = new ConcurrentHashMap<>();

    private Backend(HttpServer server, ExecutorService pool, Shop shop) {
        this.server = server;
        this.pool = pool;
        this.shop = shop;
        this.orders = new OrdersRoutes(shop);
        this.basket = new BasketRoutes(shop, orders);
        this.account = new AccountRoutes(shop);
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public static Backend start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newCachedThreadPool();
        Backend backend = new Backend(server, pool, Shop.fromSeed());
        server.createContext("/", backend::handle);
        server.createContext("/checkout/", backend.basket::page);
        server.setExecutor(pool);
        server.start();
        return backend;
    }

    /** The REST base the app's HOST points at; /srv/... calls resolve from its host root. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/rest1/";
    }

    int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** For a test's own use: makes the shop's service period run from today for the given days. */
    public void setServicePeriodDays(int days) {
        shop.setServicePeriodDays(days);
    }

    /** For a test's own use: turns the shop's web-app mode (mobile/init's android settings) on or off. */
    public void setWebAppMode(boolean on) {
        shop.setWebAppMode(on);
    }

    /** For a test's own use: sets a general shop setting (settings.general) that the init answer carries. */
    public void setShopSetting(String key, String value) {
        shop.setGeneralSetting(key, value);
    }

    /** For a test's own use: turns the shop's location-based shipping (mobile/init's store_cargo_service) on or off. */
    public void setLocationBasedShipping(boolean on) {
        shop.setLocationBasedShipping(on);
    }

    /** For a test's own use: starts the shop's coupon rain (mobile/init's settings.kuponYagmuru) with the codes to catch. */
    public void setCouponRain(String... codes) {
        shop.setCouponRain(codes);
    }

    /** For a test's own use: the delivery area the customer chose (location/setLocation's data), or null. */
    public String deliveryAreaOf(String customerId) {
        return orders.deliveryAreaOf(customerId);
    }

    /** For a test's own use: logs a customer in as the customer login does; answers {mobile token, customer hash}. */
    public String[] openCustomerSession(String customerId) {
        return shop.openCustomerSession(customerId);
    }

    /** For a test's own use: the titles of the customer's addresses. */
    public List<String> addressTitlesOf(String customerId) {
        return orders.addressTitlesOf(customerId);
    }

    /** For a test's own use: an order's status id, by its code. */
    public String orderStatusOf(String orderCode) {
        return orders.statusOf(orderCode);
    }

    /** For a test's own use: the return requests the shop holds. */
    public List<JsonObject> returns() {
        return orders.returns();
    }

    /** For a test's own use: the checkout flow customer/login answers (mobileRedirectVersion; 1: the app's address step). */
    public void setMobileRedirectVersion(int version) {
        basket.setMobileRedirectVersion(version);
    }

    /** For a test's own use: the Hopi campaign code the customer's cart holds, or null. */
    public String hopiCampaignOf(String customerId) {
        return basket.hopiCampaignOf(customerId);
    }

    /** For a test's own use: saves an HTML file of the shop's editor (e.g. tsoftmobile/product-description-header.html). */
    public void setEditorFile(String path, String html) {
        editorFiles.put(path, html);
    }

    /** For a test's own use: the rows the error-log server took, oldest first. */
    public List<Map<String, String>> errorLogs() {
        synchronized (errorLogs) {
            return new ArrayList<>(errorLogs);
        }
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println(backend.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // A path that starts with "//" (HOST's trailing slash doubled, as in the editor files' paths) parses as
            // an authority; a web server takes it as part of the path.
            String authority = exchange.getRequestURI().getRawAuthority();
            String path = (authority == null ? "" : "/" + authority) + exchange.getRequestURI().getRawPath();
            if (path.startsWith("/rest1/")) path = path.substring("/rest1".length());
            List<String> seg = new ArrayList<>();
            for (String s : path.split("/")) if (!s.isEmpty()) seg.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A JSON body (e.g. address/setAddress) is kept whole under "@json"; a form body is parsed.
            if (body.startsWith("{") || body.startsWith("[")) params.put("@json", body); else parseForm(body, params);
            boolean get = "GET".equals(exchange.getRequestMethod());
            boolean post = "POST".equals(exchange.getRequestMethod());
            String route = String.join("/", seg);
            String editorFile = route.startsWith("Data/EditorFiles/") ? editorFiles.get(route.substring(17)) : null;
            if (get && editorFile != null) {
                send(exchange, 200, "text/html; charset=utf-8", editorFile.getBytes(StandardCharsets.UTF_8));
                return;
            }

            // the error-log server's route (POST /posgrest/{table}, a form row): kept, answered with the row
            if (post && seg.size() == 2 && seg.get(0).equals("posgrest")) {
                params.put("table", seg.get(1));
                synchronized (errorLogs) {
                    errorLogs.add(params);
                }
                send(exchange, 201, new com.google.gson.Gson().toJsonTree(params).getAsJsonObject());
                return;
            }
            JsonObject answer = null;
            if (post && seg.size() == 3 && route.startsWith("auth/login/")) {
                answer = shop.login(seg.get(2), params.get("pass"));
            } else if (post && route.equals("mobile/init")) {
                answer = shop.init(params);
            } else if (post && route.equals("platform/refreshToken")) {
                answer = shop.refreshCustomerHash(params);
            } else if (post && (route.equals("mobile/getCountries") || route.equals("platform/getCountries"))) {
                answer = shop.countries();
            } else if (post && route.equals("mobile/registerDevice")) {
                answer = shop.registerDevice(params);
            } else if (post && seg.size() == 3 && route.startsWith("mobile/getSettingByKey/")) {
                answer = shop.siteSetting(seg.get(2), params);
            } else if (get && seg.size() == 3 && seg.get(0).equals("graph") && seg.get(2).equals("me")) {
                answer = account.facebookProfile(params.get("access_token"));
            } else if (get && route.startsWith("srv/service/region/")) {
                answer = region(seg.subList(3, seg.size()));
            }
            if (answer == null) answer = orders.answer(exchange.getRequestMethod(), seg, params);
            if (answer == null) answer = shop.product.handle(exchange.getRequestMethod(), seg, params);
            if (answer == null) answer = catalogue.answer(shop, exchange.getRequestMethod(), seg, params);
            if (answer == null) answer = showcase.answer(shop, exchange.getRequestMethod(), seg, params);
            if (answer == null) answer = basket.route(exchange, exchange.getRequestMethod(), seg, params);
            if (answer == null) answer = account.handle(post, seg, params);
            if (answer == null) {
                send(exchange, 404, Shop.refusal("NOT_FOUND", "No such endpoint: " + exchange.getRequestMethod() + " " + path));
            } else {
                send(exchange, 200, answer);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, Shop.refusal("SERVER_ERROR", String.valueOf(e.getMessage())));
        }
    }

    /** getCountries/1, get-list/E/{country}/0, getCities/{state or country}, getTowns/{city}, get-list/M/{town}. */
    private JsonObject region(List<String> seg) {
        if (seg.size() == 2 && seg.get(0).equals("getCountries")) return shop.countries();
        if (seg.size() == 4 && seg.get(0).equals("get-list") && seg.get(1).equals("E")) {
            return shop.regions("state", seg.get(2), "data");
        }
        if (seg.size() == 3 && seg.get(0).equals("get-list") && seg.get(1).equals("M")) {
            return shop.regions("district", seg.get(2), "data");
        }
        if (seg.size() == 2 && seg.get(0).equals("getCities")) return shop.regions("city", seg.get(1), "data");
        if (seg.size() == 2 && seg.get(0).equals("getTowns")) return shop.regions("town", seg.get(1), "data");
        return null;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
