/*
 * Stand-in for the shop platform's product-page services (part of the REST server in Backend): product
 * detail (product/find/{id}), products by id or best sellers of categories (product/get), product
 * attributes, comments (list and send), the customer's price and stock alarms (list, add, delete; mobile/
 * and platform/ forms), the shop's branch offices and the stock each store holds (the ERP store call
 * Diger/Erp/store.php), and what a shop link stands for (mobile/link: a product page's link names its
 * product). State is held in memory, seeded from backend/product_seed.json beside the shop's catalogue
 * in backend/seed.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ProductRoutes {

    static final String UNKNOWN_PRODUCT = "PRD001";
    static final String NOT_LOGGED_IN = "CUS001";
    static final String UNKNOWN_ALARM = "ALM001";
    static final String BAD_ALARM = "ALM002";
    static final String BAD_COMMENT = "COM001";

    /** Status of a comment the shop has approved; sent comments wait at PENDING_REVIEW. */
    private static final int APPROVED = 2;
    private static final int PENDING_REVIEW = 1;

    private final Shop shop;
    private final JsonArray catalogue;
    private final JsonObject details;
    private final JsonArray comments;
    private final JsonArray alarms;
    private final JsonArray branchOffices;
    private final JsonArray storeStock;
    private int nextCommentId;
    private int nextAlarmId;

    ProductRoutes(Shop shop, JsonArray catalogue) {
        this.shop = shop;
        this.catalogue = catalogue;
        JsonObject seed;
        try (InputStream in = ProductRoutes.class.getResourceAsStream("/backend/product_seed.json")) {
            if (in == null) throw new IllegalStateException("backend/product_seed.json is not on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        details = seed.getAsJsonObject("productDetails");
        comments = seed.getAsJsonArray("comments");
        branchOffices = seed.getAsJsonArray("branchOffices");
        storeStock = seed.getAsJsonArray("storeStock");
        alarms = new JsonArray();
        long nowSec = System.currentTimeMillis() / 1000;
        for (JsonElement e : seed.getAsJsonArray("alarms")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("RecordTime", nowSec - a.remove("recordDaysAgo").getAsLong() * 86_400);
            alarms.add(a);
        }
        nextCommentId = comments.size() + 1;
        nextAlarmId = alarms.size() + 1;
    }

    /** The answer for a route of this area, or null when the route is not one of them. */
    synchronized JsonObject handle(String method, List<String> seg, Map<String, String> params) {
        if (!"POST".equals(method)) return null;
        String route = String.join("/", seg);
        boolean platform = route.startsWith("platform/");
        if (seg.size() == 3 && route.startsWith("product/find/")) return guarded(params, () -> productDetail(seg.get(2)));
        if (route.equals("product/get")) return guarded(params, () -> bestSellers(params));
        if (seg.size() == 3 && route.startsWith("product/getAttributes/")) return guarded(params, () -> attributes(seg.get(2)));
        if (route.equals("product/getComments")) return guarded(params, () -> commentList(params));
        if (route.equals("product/comment")) return guarded(params, () -> sendComment(params));
        if (route.equals("branchOffice/getBranchOffices")) return guarded(params, () -> branchOffices(params));
        if (route.equals("mobile/getAlarmList") || route.equals("platform/getAlarmList")) {
            return customerCall(params, platform, customer -> alarmList(customer, params));
        }
        if (route.equals("mobile/addAlarm") || route.equals("platform/addAlarm")) {
            return customerCall(params, platform, customer -> addAlarm(customer, params));
        }
        if (seg.size() == 3 && (route.startsWith("mobile/deleteAlarm/") || route.startsWith("platform/deleteAlarm/"))) {
            return customerCall(params, platform, customer -> deleteAlarm(customer, seg.get(2)));
        }
        if (route.equals("Diger/Erp/store.php")) return storesHolding(params.getOrDefault("code", ""));
        if (route.equals("mobile/link")) return guarded(params, () -> link(params.getOrDefault("link", "")));
        return null;
    }

    private interface Answer { JsonObject get(); }
    private interface CustomerAnswer { JsonObject get(String customerId); }

    private JsonObject guarded(Map<String, String> params, Answer answer) {
        JsonObject refused = shop.checkToken(params);
        return refused != null ? refused : answer.get();
    }

    /** Alarm calls are the logged-in customer's: platform calls name the customer hash, mobile calls the mobile token. */
    private JsonObject customerCall(Map<String, String> params, boolean platform, CustomerAnswer answer) {
        JsonObject refused = shop.checkToken(params);
        if (refused != null) return refused;
        String customer = platform ? shop.customerOfHash(params.get("CustomerHash"))
                : shop.customerOfMobileToken(params.get("MobileToken"));
        if (customer == null) {
            return platform ? Shop.refusal(Shop.SESSION_ENDED, "Customer session has ended, please log in again.")
                    : Shop.refusal(NOT_LOGGED_IN, "Please log in to use alarms.");
        }
        return answer.get(customer);
    }

    // ---- products ----

    private JsonObject catalogueProduct(String id) {
        for (JsonElement e : catalogue) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("id").getAsString().equals(id)) return p;
        }
        return null;
    }

    /** The product in the form the app reads (ProductItem), its rating from the approved comments. */
    private JsonObject productItem(JsonObject p) {
        String id = p.get("id").getAsString();
        JsonObject d = details.has(id) ? details.getAsJsonObject(id) : new JsonObject();
        double stock = p.get("stock").getAsDouble();
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("title", p.get("name").getAsString());
        item.addProperty("product_code", p.get("code").getAsString());
        item.addProperty("category_id", p.get("categoryId").getAsString());
        if (d.has("categoryName")) item.add("category_name", d.get("categoryName"));
        item.add("currency", p.get("currency"));
        item.add("target_currency", p.get("currency"));
        // The seed's prices carry VAT; the shop sends them before VAT with display_vat "1", and the app adds it back.
        int vat = d.has("vat") ? d.get("vat").getAsInt() : 0;
        item.addProperty("vat", vat);
        item.addProperty("display_vat", "1");
        double sell = p.get("price").getAsDouble();
        double before = d.has("priceNotDiscounted") ? d.get("priceNotDiscounted").getAsDouble() : sell;
        item.addProperty("price_sell", sell * 100 / (100 + vat));
        item.addProperty("price_not_discounted", before * 100 / (100 + vat));
        item.addProperty("discount_percent", before > sell ? (int) Math.round((before - sell) * 100 / before) : 0);
        // the shop shows the old price struck through (the app hides it where it equals the price)
        item.addProperty("is_display_discounted_active", "1");
        item.addProperty("stock", stock);
        item.addProperty("in_stock", stock > 0);
        item.addProperty("min_order_count", 1);
        item.addProperty("max_order_count", Math.max(stock, 0));
        item.addProperty("stock_increment", 1);
        // No product is on a timed deal: deal 0, its end date past, in the form the product page parses.
        item.addProperty("deal", 0);
        item.addProperty("deal_end_date", "01.01.1970 00:00:00");
        if (d.has("brand")) item.add("brand", d.get("brand"));
        if (d.has("detail")) item.add("detail", d.get("detail"));
        if (d.has("shortDescription")) item.add("short_description", d.get("shortDescription"));
        // Tiered discounts (from min pieces; max empty when the tier has no upper bound).
        if (d.has("multipleDiscount")) item.add("multiple_discount", d.get("multipleDiscount").deepCopy());
        // The page's path on the shop's site (https://<host>/dr-101), as the share link joins it.
        item.addProperty("url", p.get("code").getAsString().toLowerCase());

        JsonArray images = new JsonArray();
        if (d.has("images")) {
            for (JsonElement name : d.getAsJsonArray("images")) images.add(image(name.getAsString()));
        }
        if (images.size() > 0) item.add("image", images.get(0).deepCopy());
        item.add("image_list", images);

        JsonArray variants = new JsonArray();
        if (d.has("variants")) {
            for (JsonElement e : d.getAsJsonArray("variants")) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                v.addProperty("in_stock", v.get("stock").getAsInt() > 0);
                v.add("price", item.get("price_sell"));
                v.add("price_not_discounted", item.get("price_not_discounted"));
                variants.add(v);
            }
        }
        item.add("variants", variants);
        item.addProperty("has_variant", variants.size() > 0 ? "1" : "0");

        int count = 0;
        double sum = 0;
        for (JsonElement e : comments) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("productId").getAsString().equals(id) && c.get("status").getAsInt() == APPROVED) {
                count++;
                sum += c.get("rate").getAsDouble();
            }
        }
        item.addProperty("comment_count", Integer.toString(count));
        // The rank is the average rating on a 0-100 scale (5 stars = 100), as the app reads it.
        item.addProperty("comment_rank", Long.toString(count == 0 ? 0 : Math.round(sum / count * 20)));

        JsonArray banks = new JsonArray();
        if (d.has("installmentBanks")) {
            for (JsonElement e : d.getAsJsonArray("installmentBanks")) {
                JsonObject b = e.getAsJsonObject();
                JsonObject bank = new JsonObject();
                bank.add("bank_id", b.get("bank_id"));
                bank.add("card_name", b.get("card_name"));
                JsonArray installments = new JsonArray();
                for (JsonElement n : b.getAsJsonArray("counts")) {
                    int months = n.getAsInt();
                    JsonObject i = new JsonObject();
                    i.addProperty("count", months);
                    i.addProperty("amount", money(sell / months));
                    i.addProperty("total", money(sell));
                    i.addProperty("commission", "0");
                    installments.add(i);
                }
                bank.add("installments", installments);
                banks.add(bank);
            }
        }
        item.add("credit_card_installments", banks);
        return item;
    }

    /**
     * product/find's item for a product (null for an unknown one), its variant_name the given variant's: a cart line,
     * a list card and an alarm show what the product page shows.
     */
    synchronized JsonObject find(String id, String variantId) {
        JsonObject p = catalogueProduct(id);
        if (p == null) return null;
        JsonObject item = productItem(p);
        for (JsonElement e : item.getAsJsonArray("variants")) {
            JsonObject v = e.getAsJsonObject();
            if (!text(v, "variant_id").equals(variantId)) continue;
            String second = text(v, "variant2_name");
            item.addProperty("variant_name", text(v, "variant1_name") + (second.isEmpty() ? "" : " " + second));
        }
        return item;
    }

    private static JsonObject image(String name) {
        JsonObject i = new JsonObject();
        for (String size : new String[]{"small", "medium", "big"}) {
            i.addProperty(size, "/images/" + size + "/" + name + ".jpg");
        }
        return i;
    }

    private static String money(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", value);
    }

    /** product/find/{id}: the product (list) and the features shown on its page (extra). */
    private JsonObject productDetail(String id) {
        JsonObject p = catalogueProduct(id);
        if (p == null) return Shop.refusal(UNKNOWN_PRODUCT, "No product with id " + id + ".");
        JsonObject answer = ok();
        JsonArray list = new JsonArray();
        list.add(productItem(p));
        answer.add("list", list);
        JsonArray extra = new JsonArray();
        JsonObject d = details.has(id) ? details.getAsJsonObject(id) : new JsonObject();
        extra.add(d.has("features") ? d.getAsJsonArray("features").deepCopy() : new JsonArray());
        answer.add("extra", extra);
        return answer;
    }

    /**
     * product/get: the products of the given ids (id, comma separated) in that order, or else of the given
     * categories (CategoryIds, comma separated), most stock sold first; up to limit.
     */
    private JsonObject bestSellers(Map<String, String> params) {
        List<String> cats = List.of(params.getOrDefault("CategoryIds", "").split(","));
        int limit = intParam(params, "limit", 10);
        List<JsonObject> found = new ArrayList<>();
        if (params.containsKey("id")) {
            for (String id : params.get("id").split(",")) {
                JsonObject p = catalogueProduct(id.trim());
                if (p != null) found.add(p);
            }
        } else {
            for (JsonElement e : catalogue) {
                JsonObject p = e.getAsJsonObject();
                if (cats.contains(p.get("categoryId").getAsString())) found.add(p);
            }
            found.sort(Comparator.comparingInt(p -> -sold(p.get("id").getAsString())));
        }
        JsonArray list = new JsonArray();
        for (JsonObject p : found.subList(0, Math.min(limit, found.size()))) list.add(productItem(p));
        JsonObject answer = ok();
        answer.add("list", list);
        return answer;
    }

    private int sold(String id) {
        return details.has(id) && details.getAsJsonObject(id).has("sold") ? details.getAsJsonObject(id).get("sold").getAsInt() : 0;
    }

    private JsonObject attributes(String id) {
        if (catalogueProduct(id) == null) return Shop.refusal(UNKNOWN_PRODUCT, "No product with id " + id + ".");
        JsonObject d = details.has(id) ? details.getAsJsonObject(id) : new JsonObject();
        JsonObject answer = ok();
        JsonArray rows = d.has("features") ? d.getAsJsonArray("features").deepCopy() : new JsonArray();
        // Each row names the product it belongs to, as the page's catalog rows open it.
        for (JsonElement row : rows) row.getAsJsonObject().addProperty("id", id);
        answer.add("data", rows);
        return answer;
    }

    // ---- comments ----

    /** product/getComments: filter f ("Field | value | equal", comma separated), orderby "Rate DESC", start, limit. */
    private JsonObject commentList(Map<String, String> params) {
        List<String[]> filter = filter(params.get("f"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : comments) {
            JsonObject c = e.getAsJsonObject();
            boolean keep = true;
            for (String[] f : filter) {
                String field = f[0].equals("ProductId") ? "productId" : f[0].equals("Status") ? "status" : null;
                if (field == null || !c.get(field).getAsString().equals(f[1])) keep = false;
            }
            if (keep) found.add(c);
        }
        if ("Rate DESC".equalsIgnoreCase(params.getOrDefault("orderby", "").trim())) {
            found.sort(Comparator.comparingDouble(c -> -c.get("rate").getAsDouble()));
        } else {
            found.sort(Comparator.comparingLong(c -> -c.get("date").getAsLong()));
        }
        int start = Math.min(intParam(params, "start", 0), found.size());
        int end = Math.min(start + intParam(params, "limit", found.size()), found.size());
        JsonArray list = new JsonArray();
        for (JsonObject c : found.subList(start, end)) {
            JsonObject m = new JsonObject();
            m.add("id", c.get("id"));
            m.add("title", c.get("title"));
            m.add("comment", c.get("comment"));
            m.add("customerName", c.get("customerName"));
            m.add("isNameDisplayed", c.get("isNameDisplayed"));
            m.add("date", c.get("date"));
            m.add("rate", c.get("rate"));
            list.add(m);
        }
        JsonObject answer = ok();
        answer.add("list", list);
        JsonObject summary = new JsonObject();
        summary.addProperty("totalRecordCount", found.size());
        answer.add("summary", summary);
        return answer;
    }

    /** product/comment: data = [{CustomerId, ProductId, Comment, Title, Rate, IsNameDisplayed}]; it waits for review. */
    private JsonObject sendComment(Map<String, String> params) {
        JsonArray data = JsonParser.parseString(params.getOrDefault("data", "[]")).getAsJsonArray();
        if (data.size() == 0) return Shop.refusal(BAD_COMMENT, "No comment was sent.");
        for (JsonElement e : data) {
            JsonObject d = e.getAsJsonObject();
            String productId = text(d, "ProductId");
            String body = text(d, "Comment");
            double rate = d.has("Rate") ? d.get("Rate").getAsDouble() : 0;
            if (catalogueProduct(productId) == null) return Shop.refusal(UNKNOWN_PRODUCT, "No product with id " + productId + ".");
            // a rating alone (no title, no text) is taken, as the home page's rating popup sends it
            if (body.isBlank() && !text(d, "Title").isBlank()) return Shop.refusal(BAD_COMMENT, "The comment is empty.");
            if (rate < 1 || rate > 5) return Shop.refusal(BAD_COMMENT, "The rating must be between 1 and 5.");
            JsonObject c = new JsonObject();
            c.addProperty("id", Integer.toString(nextCommentId++));
            c.addProperty("productId", productId);
            c.addProperty("customerId", text(d, "CustomerId"));
            c.addProperty("customerName", "");
            c.addProperty("title", text(d, "Title"));
            c.addProperty("comment", body);
            c.addProperty("rate", rate);
            boolean shown = d.has("IsNameDisplayed") && (d.get("IsNameDisplayed").getAsString().equals("true")
                    || d.get("IsNameDisplayed").getAsString().equals("1"));
            c.addProperty("isNameDisplayed", shown ? "1" : "0");
            c.addProperty("status", PENDING_REVIEW);
            c.addProperty("date", System.currentTimeMillis());
            comments.add(c);
        }
        return okWith("Your comment was received; it will be published after review.");
    }

    // ---- alarms ----

    /** get*AlarmList: the customer's alarms of AlarmType, newest first, each with its days left and the product's price now. */
    private JsonObject alarmList(String customer, Map<String, String> params) {
        String type = params.getOrDefault("AlarmType", "");
        long nowSec = System.currentTimeMillis() / 1000;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : alarms) {
            JsonObject a = e.getAsJsonObject();
            if (!a.get("CustomerId").getAsString().equals(customer)) continue;
            if (!type.isEmpty() && !a.get("AlarmType").getAsString().equalsIgnoreCase(type)) continue;
            long daysGone = (nowSec - a.get("RecordTime").getAsLong()) / 86_400;
            long left = a.get("AlarmDay").getAsLong() - daysGone;
            if (left < 0) continue;
            JsonObject item = a.deepCopy();
            item.addProperty("RemainingDay", left);
            JsonObject p = catalogueProduct(a.get("ProductId").getAsString());
            if (p != null) {
                item.add("CurrentPrice", p.get("price"));
                if (Boolean.parseBoolean(params.getOrDefault("FetchProductData", "false"))) {
                    item.add("ProductData", find(a.get("ProductId").getAsString(), a.get("SubProductId").getAsString()));
                }
            }
            found.add(item);
        }
        found.sort(Comparator.comparingLong(a -> -a.get("RecordTime").getAsLong()));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        JsonObject answer = ok();
        answer.add("list", list);
        return answer;
    }

    /** add*Alarm: ProductId, SubProductId, AlarmType (Stock|Price), AlarmDay, StockLimit or AlarmPrice, Currency, VatIncluded. */
    private JsonObject addAlarm(String customer, Map<String, String> params) {
        String productId = params.getOrDefault("ProductId", "");
        JsonObject p = catalogueProduct(productId);
        if (p == null) return Shop.refusal(UNKNOWN_PRODUCT, "No product with id " + productId + ".");
        String type = params.getOrDefault("AlarmType", "");
        if (!type.equals("Stock") && !type.equals("Price")) return Shop.refusal(BAD_ALARM, "Unknown alarm type " + type + ".");
        int days = intParam(params, "AlarmDay", 0);
        if (days <= 0) return Shop.refusal(BAD_ALARM, "The alarm needs a number of days.");
        double price = p.get("price").getAsDouble();
        double alarmPrice = params.containsKey("AlarmPrice") ? Double.parseDouble(params.get("AlarmPrice")) : 0;
        if (type.equals("Price") && (alarmPrice <= 0 || alarmPrice >= price)) {
            return Shop.refusal(BAD_ALARM, "The alarm price must be below the current price.");
        }
        String sub = params.getOrDefault("SubProductId", "");
        for (JsonElement e : alarms) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("CustomerId").getAsString().equals(customer) && a.get("ProductId").getAsString().equals(productId)
                    && a.get("SubProductId").getAsString().equals(sub) && a.get("AlarmType").getAsString().equals(type)) {
                alarms.remove(e);
                break;
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("AlarmId", Integer.toString(nextAlarmId++));
        a.addProperty("CustomerId", customer);
        a.addProperty("ProductId", productId);
        a.addProperty("SubProductId", sub);
        a.addProperty("AlarmType", type);
        a.addProperty("AlarmPrice", alarmPrice);
        a.addProperty("CurrentPrice", price);
        a.addProperty("Currency", params.getOrDefault("Currency", p.get("currency").getAsString()));
        a.addProperty("VatIncluded", params.getOrDefault("VatIncluded", "1"));
        a.addProperty("AlarmDay", days);
        a.addProperty("StockLimit", intParam(params, "StockLimit", 0));
        a.addProperty("RecordTime", System.currentTimeMillis() / 1000);
        alarms.add(a);
        return okWith(type.equals("Stock") ? "We will let you know when the product is in stock."
                : "We will let you know when the price falls.");
    }

    private JsonObject deleteAlarm(String customer, String alarmId) {
        for (JsonElement e : alarms) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("AlarmId").getAsString().equals(alarmId) && a.get("CustomerId").getAsString().equals(customer)) {
                alarms.remove(e);
                return okWith("The alarm was deleted.");
            }
        }
        return Shop.refusal(UNKNOWN_ALARM, "No alarm " + alarmId + " of yours.");
    }

    // ---- links ----

    /**
     * mobile/link: what a shop link (https://host/path) stands for, as type / type_id pairs: a product's page
     * (its url) is that product, a category's page (/women) that category's list, a brand's page (/northway) that
     * brand's list, the search page (/arama?q=linen) that search; any other page answers an empty list (the app
     * opens it as a web page).
     */
    private JsonObject link(String link) {
        String trimmed = link.trim();
        java.net.URI uri = java.net.URI.create(trimmed.contains("://") ? trimmed : "https://" + trimmed);
        String path = uri.getPath() == null ? "" : uri.getPath().replaceAll("/+$", "");
        JsonArray list = new JsonArray();
        if (path.equalsIgnoreCase("/arama") && uri.getQuery() != null) {
            for (String pair : uri.getQuery().split("&")) {
                if (pair.startsWith("q=")) list.add(typeItem("q", java.net.URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8)));
            }
        }
        for (JsonElement e : shop.seed().getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (("/" + slug(c.get("title").getAsString())).equalsIgnoreCase(path)) list.add(typeItem("category", c.get("id").getAsString()));
        }
        for (JsonElement e : shop.seed().getAsJsonObject("catalogue").getAsJsonArray("brands")) {
            JsonObject b = e.getAsJsonObject();
            if (("/" + slug(b.get("title").getAsString())).equalsIgnoreCase(path)) list.add(typeItem("brand", b.get("id").getAsString()));
        }
        for (JsonElement e : catalogue) {
            JsonObject p = e.getAsJsonObject();
            if (("/" + p.get("code").getAsString().toLowerCase()).equalsIgnoreCase(path)) {
                list.add(typeItem("product", p.get("id").getAsString()));
            }
        }
        JsonObject answer = ok();
        answer.add("list", list);
        return answer;
    }

    private static JsonObject typeItem(String type, String typeId) {
        JsonObject item = new JsonObject();
        item.addProperty("type", type);
        item.addProperty("type_id", typeId);
        return item;
    }

    /** A page's name in a shop link: "Linen shirts" is /linen-shirts. */
    private static String slug(String title) {
        return title.trim().toLowerCase(java.util.Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
    }

    // ---- stores ----

    /** branchOffice/getBranchOffices: IsActive, f ("CountryCode | TR | equal"), limit. */
    private JsonObject branchOffices(Map<String, String> params) {
        boolean activeOnly = Boolean.parseBoolean(params.getOrDefault("IsActive", "false"));
        List<String[]> filter = filter(params.get("f"));
        int limit = intParam(params, "limit", branchOffices.size());
        JsonArray data = new JsonArray();
        for (JsonElement e : branchOffices) {
            if (data.size() >= limit) break;
            JsonObject b = e.getAsJsonObject();
            if (activeOnly && !b.get("IsActive").getAsBoolean()) continue;
            boolean keep = true;
            for (String[] f : filter) {
                if (!b.has(f[0]) || !b.get(f[0]).getAsString().equals(f[1])) keep = false;
            }
            if (!keep) continue;
            JsonObject item = b.deepCopy();
            item.remove("IsActive");
            item.remove("CountryCode");
            data.add(item);
        }
        JsonObject answer = ok();
        answer.add("data", data);
        return answer;
    }

    /** The ERP's store stock answer for a product code: each store's stock of it (none held reads 0). */
    private JsonObject storesHolding(String code) {
        JsonArray data = new JsonArray();
        for (JsonElement e : branchOffices) {
            JsonObject b = e.getAsJsonObject();
            if (!b.get("IsActive").getAsBoolean()) continue;
            int stock = 0;
            boolean carried = false;
            for (JsonElement s : storeStock) {
                JsonObject st = s.getAsJsonObject();
                if (st.get("storeCode").getAsString().equals(b.get("branchOfficeCode").getAsString())
                        && st.get("itemCode").getAsString().equals(code)) {
                    stock = st.get("availableStock").getAsInt();
                    carried = true;
                }
            }
            if (!carried) continue;
            JsonObject d = new JsonObject();
            d.add("storeCode", b.get("branchOfficeCode"));
            d.add("velvaniaStoreWsCode", b.get("branchOfficeCode"));
            d.add("storeDescription", b.get("branchOfficeName"));
            d.addProperty("itemCode", code);
            d.addProperty("availableStock", stock);
            data.add(d);
        }
        JsonObject answer = ok();
        answer.add("data", data);
        return answer;
    }

    // ---- helpers ----

    private static List<String[]> filter(String f) {
        List<String[]> out = new ArrayList<>();
        if (f == null || f.isBlank()) return out;
        for (String part : f.split(",")) {
            String[] bits = part.split("\\|");
            if (bits.length == 3 && bits[2].trim().equals("equal")) out.add(new String[]{bits[0].trim(), bits[1].trim()});
        }
        return out;
    }

    private static int intParam(Map<String, String> params, String key, int fallback) {
        try {
            return params.containsKey(key) ? (int) Double.parseDouble(params.get(key)) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("message", new JsonArray());
        return answer;
    }

    private static JsonObject okWith(String text) {
        JsonObject answer = ok();
        JsonObject m = new JsonObject();
        m.addProperty("type", "success");
        m.addProperty("code", "");
        JsonArray texts = new JsonArray();
        texts.add(text);
        m.add("text", texts);
        answer.getAsJsonArray("message").add(m);
        return answer;
    }
}
