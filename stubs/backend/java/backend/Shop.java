/*
 * Stand-in for the shop platform's data and rules behind its REST server (see Backend): web-service
 * users and the tokens issued to them, customer hashes, registered devices, shop settings with the
 * service period, languages, currencies, countries and regions, all held in memory and seeded from
 * backend/seed.json. Every answer is built from this state.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class Shop {

    /** Missing, unknown or expired app token; the app refreshes its token and retries. */
    static final String TOKEN_REFUSED = "AUI001";
    /** Wrong web-service user or password. */
    static final String LOGIN_REFUSED = "AUTH001";
    /** Unknown or expired customer hash: the customer's session is over (the app logs out). */
    static final String SESSION_ENDED = "MOB001";
    static final String UNKNOWN_SETTING = "SET001";

    private static final DateTimeFormatter EXPIRY = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Long> tokenExpiry = new HashMap<>();
    /** customer hash -> [customer id, end time in epoch seconds]; sessions are opened by the customer login. */
    private final Map<String, String[]> customerHashes = new HashMap<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    /** mobile token -> customer id; a customer's mobile calls carry it as MobileToken. */
    private final Map<String, String> mobileTokens = new HashMap<>();
    /** The product page's services: detail, comments, alarms, stores. */
    final ProductRoutes product;
    private LocalDate serviceStart;
    private LocalDate serviceEnd;

    private Shop(JsonObject seed) {
        this.seed = seed;
        // The shop's service period has ended: it closed yesterday after its full length.
        int length = seed.getAsJsonObject("servicePeriod").get("lengthDays").getAsInt();
        serviceEnd = LocalDate.now().minusDays(1);
        serviceStart = serviceEnd.minusDays(length);
        product = new ProductRoutes(this, seed.getAsJsonArray("products"));
    }

    static Shop fromSeed() {
        try (InputStream in = Shop.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IllegalStateException("backend/seed.json is not on the class path");
            return new Shop(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized void setServicePeriodDays(int days) {
        serviceStart = LocalDate.now();
        serviceEnd = serviceStart.plusDays(days);
    }

    /** The shop owner's switch for the web-app mode: the app shows the shop's site in place of its own screens. */
    synchronized void setWebAppMode(boolean on) {
        seed.getAsJsonObject("settings").getAsJsonObject("android")
                .addProperty("mobilUygulamadaWebGorunumuneZorla", on ? "1" : "0");
    }

    /** The shop owner's switch for location-based shipping: the customer chooses a delivery area before adding. */
    synchronized void setLocationBasedShipping(boolean on) {
        seed.addProperty("storeCargoService", on);
    }

    synchronized boolean locationBasedShipping() {
        return seed.get("storeCargoService").getAsBoolean();
    }

    /** The shop owner's coupon rain: on, with the coupon codes a customer may catch. */
    synchronized void setCouponRain(String... codes) {
        JsonObject rain = new JsonObject();
        rain.addProperty("enabled", "1");
        JsonArray list = new JsonArray();
        for (String code : codes) list.add(code);
        rain.add("couponCodes", list);
        seed.getAsJsonObject("settings").add("kuponYagmuru", rain);
    }

    /** Sets one of the shop's general settings (settings.general), as the shop owner does in the panel. */
    synchronized void setGeneralSetting(String key, String value) {
        seed.getAsJsonObject("settings").getAsJsonObject("general").addProperty(key, value);
    }

    /** POST auth/login/{user}, field pass. */
    synchronized JsonObject login(String user, String pass) {
        for (JsonElement e : seed.getAsJsonArray("wsUsers")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("user").getAsString().equals(user) && u.get("password").getAsString().equals(pass)) {
                String token = newSecret();
                long expiry = System.currentTimeMillis() + seed.get("tokenLifetimeMinutes").getAsLong() * 60_000L;
                tokenExpiry.put(token, expiry);
                JsonObject data = new JsonObject();
                data.addProperty("token", token);
                data.addProperty("expirationTime",
                        EXPIRY.format(Instant.ofEpochMilli(expiry).atZone(ZoneId.systemDefault())));
                return ok("data", data);
            }
        }
        return refusal(LOGIN_REFUSED, "Web service user or password is wrong.");
    }

    /** POST mobile/init with the default params (token, language, currency, country_code, MobileToken). */
    synchronized JsonObject init(Map<String, String> params) {
        JsonObject refused = checkToken(params);
        if (refused != null) return refused;
        JsonObject settings = seed.getAsJsonObject("settings").deepCopy();
        JsonObject period = new JsonObject();
        period.addProperty("startDate", DAY.format(serviceStart));
        period.addProperty("endDate", DAY.format(serviceEnd));
        period.addProperty("text", seed.getAsJsonObject("servicePeriod").get("text").getAsString());
        settings.add("hizmetsayaci", period);

        JsonArray defaults = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("countries")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject d = new JsonObject();
            d.add("code", c.get("code"));
            d.add("is_active", c.get("active"));
            d.add("lang", c.get("lang"));
            d.add("currency", c.get("currency"));
            defaults.add(d);
        }
        JsonObject data = new JsonObject();
        data.add("settings", settings);
        data.add("language_list", seed.getAsJsonArray("languages").deepCopy());
        data.add("currency_list", seed.getAsJsonArray("currencies").deepCopy());
        data.add("country_defaults", defaults);
        data.addProperty("show_count_on_filters", false);
        data.add("revision", seed.get("revision"));
        // which IP location service the app asks when the shop picks the country by IP (ipBazliUlkeOtomatikSec)
        data.add("ip_location", seed.getAsJsonObject("ipLocation").deepCopy());
        // when the data-protection (KVKK) text last changed; an approval older than this is asked again
        data.add("kvkk_last_change", seed.get("kvkkLastChange"));
        // location-based shipping: an add to the cart needs the delivery area chosen first (CRE007)
        data.add("store_cargo_service", seed.get("storeCargoService"));
        // the customer's own cancellation and return of orders: offered, return days, cancel minutes (-1: no limit)
        for (Map.Entry<String, JsonElement> rule : seed.getAsJsonObject("orderRules").entrySet()) data.add(rule.getKey(), rule.getValue());
        return ok("data", data);
    }

    /** POST platform/refreshToken with the default params and CustomerHash: a live hash is replaced by a new one. */
    synchronized JsonObject refreshCustomerHash(Map<String, String> params) {
        JsonObject refused = checkToken(params);
        if (refused != null) return refused;
        String[] session = customerHashes.remove(params.getOrDefault("CustomerHash", ""));
        long nowSec = System.currentTimeMillis() / 1000;
        if (session == null || Long.parseLong(session[1]) < nowSec) {
            return refusal(SESSION_ENDED, "Customer session has ended, please log in again.");
        }
        String hash = newSecret();
        long end = nowSec + seed.get("customerHashLifetimeMinutes").getAsLong() * 60;
        customerHashes.put(hash, new String[]{session[0], Long.toString(end)});
        JsonObject data = new JsonObject();
        data.addProperty("customer_hash", hash);
        data.addProperty("customer_hash_end_time", end);
        return ok("data", data);
    }

    /** Countries for the country pickers (mobile/getCountries, platform/getCountries, region/getCountries/1). */
    synchronized JsonObject countries() {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("countries")) {
            JsonObject c = e.getAsJsonObject();
            if (!"1".equals(c.get("active").getAsString())) continue;
            JsonObject item = new JsonObject();
            item.add("code", c.get("code"));
            item.add("title", c.get("title"));
            item.addProperty("hasState", children("state", c.get("code").getAsString()).size() > 0 ? "1" : "0");
            list.add(item);
        }
        return ok("data", list);
    }

    /** The regions of one type under one parent, answered under the list name the app reads. */
    synchronized JsonObject regions(String type, String parent, String listName) {
        return ok(listName, children(type, parent));
    }

    /** POST mobile/registerDevice with the default params and data = JSON array of device records. */
    synchronized JsonObject registerDevice(Map<String, String> params) {
        JsonObject refused = checkToken(params);
        if (refused != null) return refused;
        JsonArray records = JsonParser.parseString(params.getOrDefault("data", "[]")).getAsJsonArray();
        for (JsonElement e : records) {
            JsonObject device = e.getAsJsonObject();
            devices.put(device.get("deviceId").getAsString(), device);
        }
        JsonObject answer = ok(null, null);
        answer.getAsJsonArray("message").add(message("success", "", records.size() + " device(s) registered."));
        return answer;
    }

    /** POST mobile/getSettingByKey/{key} with the default params. */
    synchronized JsonObject siteSetting(String key, Map<String, String> params) {
        JsonObject refused = checkToken(params);
        if (refused != null) return refused;
        JsonElement value = seed.getAsJsonObject("siteSettings").get(key);
        if (value == null) return refusal(UNKNOWN_SETTING, "No site setting named " + key + ".");
        JsonObject data = new JsonObject();
        data.addProperty("key", key);
        data.add("value", value);
        return ok("data", data);
    }

    /** The refusal for a call whose app token is missing, unknown or expired; null for a good token. */
    synchronized JsonObject tokenRefusal(Map<String, String> params) {
        return checkToken(params);
    }

    /** Opens a customer's session as the customer login does: {mobile token, customer hash}. */
    synchronized String[] openCustomerSession(String customerId) {
        String mobileToken = newSecret();
        String hash = newSecret();
        mobileTokens.put(mobileToken, customerId);
        long end = System.currentTimeMillis() / 1000 + seed.get("customerHashLifetimeMinutes").getAsLong() * 60;
        customerHashes.put(hash, new String[]{customerId, Long.toString(end)});
        return new String[]{mobileToken, hash};
    }

    /** The customer of a live customer hash, else null. */
    synchronized String customerOfHash(String hash) {
        String[] session = hash == null ? null : customerHashes.get(hash);
        if (session == null || Long.parseLong(session[1]) < System.currentTimeMillis() / 1000) return null;
        return session[0];
    }

    /** Ends every session of a customer (logout, deleted account). */
    synchronized void endCustomerSessions(String customerId) {
        customerHashes.values().removeIf(session -> session[0].equals(customerId));
        mobileTokens.values().removeIf(customerId::equals);
    }

    /** A general setting of the shop (settings.general), or null. */
    synchronized JsonElement generalSetting(String key) {
        return seed.getAsJsonObject("settings").getAsJsonObject("general").get(key);
    }

    /** The end time (epoch seconds) of a customer hash that a session opened. */
    synchronized long customerHashEnd(String hash) {
        return Long.parseLong(customerHashes.get(hash)[1]);
    }

    /** The customer of a mobile token, else null. */
    synchronized String customerOfMobileToken(String token) {
        return token == null ? null : mobileTokens.get(token);
    }

    synchronized JsonObject checkToken(Map<String, String> params) {
        Long expiry = tokenExpiry.get(params.getOrDefault("token", ""));
        if (expiry == null || expiry < System.currentTimeMillis()) {
            return refusal(TOKEN_REFUSED, "Token is missing, unknown or expired.");
        }
        return null;
    }

    /** The seed the shop was built from, for the route classes that keep their own state beside it. */
    JsonObject seed() {
        return seed;
    }

    /**
     * The customer a request speaks for: the owner of its live CustomerHash (platform route) or of its
     * MobileToken (mobile route); null for a guest.
     */
    synchronized String customerOf(Map<String, String> params) {
        String[] session = customerHashes.get(params.getOrDefault("CustomerHash", ""));
        if (session != null && Long.parseLong(session[1]) >= System.currentTimeMillis() / 1000) return session[0];
        return mobileTokens.get(params.getOrDefault("MobileToken", ""));
    }

    private JsonArray children(String type, String parent) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("regions")) {
            JsonObject r = e.getAsJsonObject();
            if (!r.get("type").getAsString().equals(type) || !r.get("parent").getAsString().equals(parent)) continue;
            JsonObject item = new JsonObject();
            item.add("code", r.get("code"));
            item.add("title", r.get("title"));
            item.add(typeOf(parent) + "Code", r.get("parent"));
            list.add(item);
        }
        return list;
    }

    /** A region's type, or "country" for a code that is not a region. */
    private String typeOf(String code) {
        for (JsonElement e : seed.getAsJsonArray("regions")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("code").getAsString().equals(code)) return r.get("type").getAsString();
        }
        return "country";
    }

    String newSecret() {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    static JsonObject ok(String name, JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("message", new JsonArray());
        if (name != null) answer.add(name, value);
        return answer;
    }

    static JsonObject refusal(String code, String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        JsonArray messages = new JsonArray();
        messages.add(message("error", code, text));
        answer.add("message", messages);
        return answer;
    }

    static JsonObject message(String type, String code, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("code", code);
        JsonArray texts = new JsonArray();
        texts.add(text);
        m.add("text", texts);
        return m;
    }
}
