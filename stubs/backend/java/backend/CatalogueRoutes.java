/*
 * Stand-in for the shop platform's catalogue endpoints (see Backend): the category tree with its brands entry,
 * the product list with its filters, sort and paging (product/find), the word and grouped search suggestions
 * (each with its group's type), and each customer's favourites (mobile/ and platform/ routes). Categories,
 * products and brands come from backend/seed.json (a product marked "displayOnly" is shown but not sold; the
 * "catalogue" part holds brands, product facts (brand, barcode, list price, related products), sort options and
 * price ranges); the favourites are held in memory per customer.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Answers the catalogue requests from the parsed route segments: answer joins the segments, picks
 * a handler by method and path, and returns null for anything else so the caller can try other
 * routes. Categories, products, brands and product facts are read afresh from the shop's seed on
 * every call, so each lookup is a linear scan over the seed arrays. Only the favourites map is
 * kept between calls, and answer is synchronized so that updates to it do not interleave. Product
 * rows for the product list and the favourites list are both built by productItem, which merges
 * the seed facts, the caller's favourites and the rating given by the product page.
 */
final class CatalogueRoutes {

    /** A favourites call without a customer (a guest). */
    static final String LOGIN_NEEDED = "FAV001";
    static final String UNKNOWN_PRODUCT = "FAV002";
    static final String NOT_A_FAVORITE = "FAV003";

    /** customer id -> product id -> [sub product id, time added in epoch millis], in the order added. */
    private final Map<String, LinkedHashMap<String, String[]>> favorites = new HashMap<>();

    /** The answer of a catalogue route, or null when the request is none of them. */
    synchronized JsonObject answer(Shop shop, String method, List<String> seg, Map<String, String> params) {
        String route = String.join("/", seg);
        if ("POST".equals(method)) {
            if (seg.size() == 3 && route.startsWith("category/tree/")) return categoryTree(shop, seg.get(2), params);
            if (route.equals("product/find")) return productList(shop, params);
            if (route.equals("mobile/addToFavoriteList") || route.equals("platform/addToFavoriteList")) {
                return addFavorite(shop, params);
            }
            if (route.equals("mobile/deleteFromFavoriteList") || route.equals("platform/deleteFromFavoriteList")) {
                return removeFavorite(shop, params);
            }
            if (route.equals("mobile/getFavoriteList") || route.equals("platform/getFavoriteList")) {
                return favoriteList(shop, params);
            }
        } else if ("GET".equals(method) && seg.size() == 5 && route.startsWith("srv/service/product/")) {
            if (seg.get(3).equals("search-json")) return Shop.ok("list", searchModels(shop, matching(shop, seg.get(4))));
            if (seg.get(3).equals("searchAll")) return searchAll(shop, seg.get(4), params);
        }
        return null;
    }

    /** POST category/tree/{parent}: the parent's child categories; the root also lists the brands entry. */
    private JsonObject categoryTree(Shop shop, String parent, Map<String, String> params) {
        JsonObject refused = shop.checkToken(params);
        if (refused != null) return refused;
        JsonArray list = new JsonArray();
        for (JsonObject c : categories(shop)) {
            if (!c.get("parent").getAsString().equals(parent)) continue;
            String id = c.get("id").getAsString();
            list.add(category(id, parent, c.get("title").getAsString(), "category",
                    childCategories(shop, id).isEmpty() ? "1" : "0", null));
        }
        if (parent.equals("0")) {
            JsonArray brands = new JsonArray();
            for (JsonElement e : catalogue(shop).getAsJsonArray("brands")) {
                JsonObject b = e.getAsJsonObject();
                brands.add(category(b.get("id").getAsString(), "brands", b.get("title").getAsString(), "brand", "1", null));
                brands.get(brands.size() - 1).getAsJsonObject().addProperty("image", "/images/brand-" + b.get("id").getAsString() + ".jpg");
            }
            list.add(category("brands", "0", "Brands", "brands", "0", brands));
        }
        return Shop.ok("data", list);
    }

    /**
     * POST product/find: the products matching id (ids joined with ",", "-" or "+"), category (with its
     * sub-categories), brand or brand_id (ids joined likewise), q (name or code), barcode, price
     * ("min-max") and stock=1, sorted by sort, one page of pg
     * (from 1) and perpage; extra lists the filter groups and sort options with the chosen ones selected.
     */
    private JsonObject productList(Shop shop, Map<String, String> params) {
        JsonObject refused = shop.checkToken(params);
        if (refused != null) return refused;
        String category = params.getOrDefault("category", "");
        Set<String> brands = ids(params.get("brand"));
        brands.addAll(ids(params.get("brand_id")));
        Set<String> wanted = ids(params.get("id"));
        String q = params.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        String barcode = params.getOrDefault("barcode", "");
        double[] price = range(params.get("price"));
        boolean inStock = "1".equals(params.get("stock"));

        Set<String> inCategory = category.isEmpty() ? null : subtree(shop, category);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : products(shop)) {
            JsonObject facts = facts(shop, p);
            if (!wanted.isEmpty() && !wanted.contains(p.get("id").getAsString())) continue;
            if (inCategory != null && !inCategory.contains(p.get("categoryId").getAsString())) continue;
            if (!brands.isEmpty() && !brands.contains(str(facts, "brandId"))) continue;
            if (!q.isEmpty() && !p.get("name").getAsString().toLowerCase(Locale.ROOT).contains(q)
                    && !p.get("code").getAsString().toLowerCase(Locale.ROOT).equals(q)) continue;
            if (!barcode.isEmpty() && !barcode.equals(str(facts, "barcode"))) continue;
            double sell = p.get("price").getAsDouble();
            if (price != null && (sell < price[0] || sell > price[1])) continue;
            if (inStock && p.get("stock").getAsDouble() <= 0) continue;
            found.add(p);
        }
        String sort = params.getOrDefault("sort", "0");
        if (sort.equals("1")) found.sort(Comparator.comparingDouble(p -> p.get("price").getAsDouble()));
        if (sort.equals("2")) found.sort(Comparator.comparingDouble((JsonObject p) -> p.get("price").getAsDouble()).reversed());
        if (sort.equals("3")) found.sort(Comparator.comparing(p -> p.get("name").getAsString()));

        int page = Math.max(1, intOf(params.get("pg"), 1));
        int perPage = Math.max(1, intOf(params.get("perpage"), 12));
        String customer = shop.customerOf(params);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(found.size(), page * perPage); i++) {
            list.add(productItem(shop, found.get(i), customer));
        }
        JsonObject answer = Shop.ok("list", list);
        JsonObject summary = new JsonObject();
        summary.addProperty("totalRecordCount", found.size());
        answer.add("summary", summary);
        answer.add("extra", filterGroups(shop, found, category, brands, params.get("price"), inStock, sort));
        return answer;
    }

    private JsonArray filterGroups(Shop shop, List<JsonObject> found, String category, Set<String> brands,
                                   String price, boolean inStock, String sort) {
        JsonArray groups = new JsonArray();
        JsonArray sorts = new JsonArray();
        for (JsonElement e : catalogue(shop).getAsJsonArray("sorts")) {
            JsonObject s = e.getAsJsonObject();
            sorts.add(child(s.get("id").getAsString(), s.get("name").getAsString(), s.get("id").getAsString().equals(sort), -1));
        }
        groups.add(group("sort", "Sort", 1, sorts));

        JsonArray cats = new JsonArray();
        for (JsonObject c : childCategories(shop, category.isEmpty() ? "0" : category)) {
            Set<String> sub = subtree(shop, c.get("id").getAsString());
            int count = 0;
            for (JsonObject p : found) if (sub.contains(p.get("categoryId").getAsString())) count++;
            if (count > 0) cats.add(child(c.get("id").getAsString(), c.get("title").getAsString(), false, count));
        }
        groups.add(group("category", "Category", 1, cats));

        JsonArray brandList = new JsonArray();
        for (JsonElement e : catalogue(shop).getAsJsonArray("brands")) {
            JsonObject b = e.getAsJsonObject();
            String id = b.get("id").getAsString();
            int count = 0;
            for (JsonObject p : found) if (id.equals(str(facts(shop, p), "brandId"))) count++;
            if (count > 0 || brands.contains(id)) brandList.add(child(id, b.get("title").getAsString(), brands.contains(id), count));
        }
        groups.add(group("brand", "Brand", 0, brandList));

        JsonArray prices = new JsonArray();
        for (JsonElement e : catalogue(shop).getAsJsonArray("priceRanges")) {
            String id = e.getAsString();
            double[] r = range(id);
            int count = 0;
            for (JsonObject p : found) {
                double sell = p.get("price").getAsDouble();
                if (sell >= r[0] && sell <= r[1]) count++;
            }
            prices.add(child(id, id, id.equals(price), count));
        }
        groups.add(group("price", "Price", 1, prices));

        JsonArray stock = new JsonArray();
        stock.add(child("1", "In stock", inStock, -1));
        groups.add(group("stock", "In stock", 1, stock));
        return groups;
    }

    /**
     * GET srv/service/product/searchAll/{word}?token=…: matching products, categories and brands. The token is the
     * shop's search token (the app sends Config.searchToken) or a live app token.
     */
    private JsonObject searchAll(Shop shop, String word, Map<String, String> params) {
        if (!params.getOrDefault("token", "").equals(str(catalogue(shop), "searchToken"))) {
            JsonObject refused = shop.checkToken(params);
            if (refused != null) return refused;
        }
        String w = word.trim().toLowerCase(Locale.ROOT);
        JsonArray products = searchModels(shop, matching(shop, word));
        for (JsonElement e : products) e.getAsJsonObject().addProperty("type", "PRODUCT");
        JsonObject answer = Shop.ok("products", products);
        JsonArray cats = new JsonArray();
        for (JsonObject c : categories(shop)) {
            if (!w.isEmpty() && c.get("title").getAsString().toLowerCase(Locale.ROOT).contains(w)) {
                cats.add(suggestion(c.get("id").getAsString(), c.get("title").getAsString()));
                cats.get(cats.size() - 1).getAsJsonObject().addProperty("type", "CATEGORY");
            }
        }
        answer.add("categories", cats);
        JsonArray brands = new JsonArray();
        for (JsonElement e : catalogue(shop).getAsJsonArray("brands")) {
            JsonObject b = e.getAsJsonObject();
            if (!w.isEmpty() && b.get("title").getAsString().toLowerCase(Locale.ROOT).contains(w)) {
                brands.add(suggestion(b.get("id").getAsString(), b.get("title").getAsString()));
                brands.get(brands.size() - 1).getAsJsonObject().addProperty("type", "BRAND");
            }
        }
        answer.add("brands", brands);
        return answer;
    }

    /** POST {mobile|platform}/addToFavoriteList with ProductId and SubProductId. */
    private JsonObject addFavorite(Shop shop, Map<String, String> params) {
        JsonObject refused = shop.checkToken(params);
        if (refused != null) return refused;
        String customer = shop.customerOf(params);
        if (customer == null) return noCustomer(params);
        String productId = params.getOrDefault("ProductId", "");
        if (product(shop, productId) == null) return Shop.refusal(UNKNOWN_PRODUCT, "No product " + productId + ".");
        favorites.computeIfAbsent(customer, k -> new LinkedHashMap<>())
                .putIfAbsent(productId, new String[]{params.getOrDefault("SubProductId", ""),
                        Long.toString(System.currentTimeMillis())});
        return Shop.ok(null, null);
    }

    /** POST {mobile|platform}/deleteFromFavoriteList with ProductId. */
    private JsonObject removeFavorite(Shop shop, Map<String, String> params) {
        JsonObject refused = shop.checkToken(params);
        if (refused != null) return refused;
        String customer = shop.customerOf(params);
        if (customer == null) return noCustomer(params);
        String productId = params.getOrDefault("ProductId", "");
        Map<String, String[]> mine = favorites.get(customer);
        if (mine == null || mine.remove(productId) == null) {
            return Shop.refusal(NOT_A_FAVORITE, "Product " + productId + " is not in the favourites.");
        }
        return Shop.ok(null, null);
    }

    /** POST {mobile|platform}/getFavoriteList: the customer's favourites, the last added first. */
    private JsonObject favoriteList(Shop shop, Map<String, String> params) {
        JsonObject refused = shop.checkToken(params);
        if (refused != null) return refused;
        String customer = shop.customerOf(params);
        if (customer == null) return noCustomer(params);
        List<Map.Entry<String, String[]>> mine = new ArrayList<>(favorites.getOrDefault(customer, new LinkedHashMap<>()).entrySet());
        JsonArray list = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject p = product(shop, mine.get(i).getKey());
            if (p == null) continue;
            JsonObject item = productItem(shop, p, customer);
            String sub = mine.get(i).getValue()[0];
            if (!sub.isEmpty()) item.addProperty("variant_id", sub);
            item.addProperty("favorite_time", Long.parseLong(mine.get(i).getValue()[1]));
            // no timed deal, its end date in the form the favourites list parses (as the product page answers)
            item.addProperty("deal", 0);
            item.addProperty("deal_end_date", "01.01.1970 00:00:00");
            list.add(item);
        }
        return Shop.ok("list", list);
    }

    /** A credential that names no live session ends it; no credential at all asks for a login. */
    private static JsonObject noCustomer(Map<String, String> params) {
        if (!params.getOrDefault("CustomerHash", "").isEmpty() || !params.getOrDefault("MobileToken", "").isEmpty()) {
            return Shop.refusal(Shop.SESSION_ENDED, "Customer session has ended, please log in again.");
        }
        return Shop.refusal(LOGIN_NEEDED, "Please log in to keep favourites.");
    }

    /** A product as the app's ProductItem reads it. */
    private JsonObject productItem(Shop shop, JsonObject p, String customer) {
        JsonObject facts = facts(shop, p);
        String id = p.get("id").getAsString();
        double sell = p.get("price").getAsDouble();
        double list = facts.has("listPrice") ? facts.get("listPrice").getAsDouble() : sell;
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("title", p.get("name").getAsString());
        item.addProperty("supplier_product_code", p.get("code").getAsString());
        item.add("currency", p.get("currency"));
        item.add("target_currency", p.get("currency"));
        item.addProperty("price_sell", sell);
        item.addProperty("price_not_discounted", list);
        item.addProperty("discount_percent", list > sell ? (int) Math.round((list - sell) * 100 / list) : 0);
        item.addProperty("is_discount_active", list > sell ? "1" : "0");
        item.add("stock", p.get("stock"));
        item.addProperty("in_stock", p.get("stock").getAsDouble() > 0);
        item.addProperty("min_order_count", 1);
        item.addProperty("max_order_count", p.get("stock").getAsDouble());
        item.addProperty("stock_increment", 1);
        item.addProperty("has_variant", "0");
        item.addProperty("is_active", "1");
        item.addProperty("is_display_product", p.has("displayOnly") && p.get("displayOnly").getAsBoolean() ? "1" : "0");
        item.addProperty("category_id", p.get("categoryId").getAsString());
        JsonObject cat = categoryById(shop, p.get("categoryId").getAsString());
        if (cat != null) item.add("category_name", cat.get("title"));
        JsonObject brand = brand(shop, str(facts, "brandId"));
        if (brand != null) {
            item.add("brand", brand.get("title"));
            item.add("brand_id", brand.get("id"));
        }
        if (facts.has("related")) {
            item.add("related_products_ids1", facts.get("related"));
            item.addProperty("related_products_ids1_count", Integer.toString(ids(facts.get("related").getAsString()).size()));
        }
        JsonObject image = new JsonObject();
        image.addProperty("small", "/images/" + id + "-small.jpg");
        image.addProperty("medium", "/images/" + id + "-medium.jpg");
        image.addProperty("big", "/images/" + id + "-big.jpg");
        item.add("image", image);
        item.addProperty("is_favorite", customer != null && favorites.getOrDefault(customer, new LinkedHashMap<>()).containsKey(id));
        // the rating the product page (product/find) gives
        JsonObject found = shop.product.find(id, "");
        item.add("comment_count", found.get("comment_count"));
        item.add("comment_rank", found.get("comment_rank"));
        return item;
    }

    private JsonArray searchModels(Shop shop, List<JsonObject> products) {
        JsonArray list = new JsonArray();
        for (JsonObject p : products) {
            JsonObject m = suggestion(p.get("id").getAsString(), p.get("name").getAsString());
            m.addProperty("image", "/images/" + p.get("id").getAsString() + "-small.jpg");
            m.add("price_sell", p.get("price"));
            JsonObject facts = facts(shop, p);
            m.add("price_not_discounted", facts.has("listPrice") ? facts.get("listPrice") : p.get("price"));
            list.add(m);
        }
        return list;
    }

    private List<JsonObject> matching(Shop shop, String word) {
        String w = word.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        if (w.isEmpty()) return found;
        for (JsonObject p : products(shop)) {
            if (p.get("name").getAsString().toLowerCase(Locale.ROOT).contains(w)) found.add(p);
        }
        return found;
    }

    private static JsonObject catalogue(Shop shop) {
        return shop.seed().getAsJsonObject("catalogue");
    }

    private static List<JsonObject> categories(Shop shop) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : shop.seed().getAsJsonArray("categories")) list.add(e.getAsJsonObject());
        return list;
    }

    private static List<JsonObject> products(Shop shop) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : shop.seed().getAsJsonArray("products")) list.add(e.getAsJsonObject());
        return list;
    }

    private static JsonObject product(Shop shop, String id) {
        for (JsonObject p : products(shop)) if (p.get("id").getAsString().equals(id)) return p;
        return null;
    }

    private static JsonObject categoryById(Shop shop, String id) {
        for (JsonObject c : categories(shop)) if (c.get("id").getAsString().equals(id)) return c;
        return null;
    }

    private static JsonObject brand(Shop shop, String id) {
        for (JsonElement e : catalogue(shop).getAsJsonArray("brands")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject facts(Shop shop, JsonObject product) {
        JsonElement f = catalogue(shop).getAsJsonObject("productFacts").get(product.get("id").getAsString());
        return f == null ? new JsonObject() : f.getAsJsonObject();
    }

    private static List<JsonObject> childCategories(Shop shop, String parent) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : categories(shop)) if (c.get("parent").getAsString().equals(parent)) list.add(c);
        return list;
    }

    /** The category and all categories under it. */
    private static Set<String> subtree(Shop shop, String id) {
        Set<String> ids = new HashSet<>();
        ids.add(id);
        for (JsonObject c : childCategories(shop, id)) ids.addAll(subtree(shop, c.get("id").getAsString()));
        return ids;
    }

    private static JsonObject category(String id, String parent, String name, String type, String leaf, JsonArray children) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("parent_id", parent);
        c.addProperty("name", name);
        c.addProperty("type", type);
        c.add("type_arr", new JsonArray());
        c.addProperty("is_leaf", leaf);
        if (children != null) c.add("children", children);
        return c;
    }

    private static JsonObject group(String id, String name, int single, JsonArray list) {
        JsonObject g = new JsonObject();
        g.addProperty("id", id);
        g.addProperty("name", name);
        g.addProperty("select_single", single);
        g.add("list", list);
        return g;
    }

    private static JsonObject child(String id, String name, boolean selected, int count) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("name", name);
        c.addProperty("selected", selected ? "1" : "0");
        if (count >= 0) c.addProperty("count", count);
        return c;
    }

    private static JsonObject suggestion(String id, String title) {
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("title", title);
        return m;
    }

    private static Set<String> ids(String joined) {
        Set<String> ids = new HashSet<>();
        if (joined == null) return ids;
        for (String s : joined.split("[-+,]")) if (!s.isBlank()) ids.add(s.trim());
        return ids;
    }

    /** "min-max" as {min, max}; null when absent or unreadable. */
    private static double[] range(String text) {
        if (text == null || !text.contains("-")) return null;
        String[] parts = text.split("-", 2);
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int intOf(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }
}
