/*
 * Stand-in for the shop platform's home showcase endpoint (see Backend): POST mobile/index answers the home page's
 * sections, made from the catalogue in backend/seed.json: a row of balloons linking to the top-level categories, and
 * a catalogue section with one tab per top-level category listing the products of that category and its
 * sub-categories (price, list price from the catalogue facts, stock).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ShowcaseRoutes {

    /** The answer of the showcase route, or null when the request is not it. */
    JsonObject answer(Shop shop, String method, List<String> seg, Map<String, String> params) {
        if (!"POST".equals(method) || !String.join("/", seg).equals("mobile/index")) return null;
        JsonObject refused = shop.checkToken(params);
        if (refused != null) return refused;
        JsonArray balloons = new JsonArray();
        JsonArray tabs = new JsonArray();
        for (JsonElement e : shop.seed().getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("parent").getAsString().equals("0")) continue;
            String id = c.get("id").getAsString();
            JsonObject balloon = new JsonObject();
            balloon.addProperty("id", id);
            balloon.add("name", c.get("title"));
            balloon.addProperty("image", "/images/category-" + id + ".jpg");
            balloon.addProperty("type", "category");
            balloon.addProperty("type_id", id);
            balloons.add(balloon);

            JsonArray products = new JsonArray();
            for (JsonElement p : shop.seed().getAsJsonArray("products")) {
                JsonObject product = p.getAsJsonObject();
                if (underCategory(shop, product.get("categoryId").getAsString(), id)) products.add(option(shop, product));
            }
            if (products.isEmpty()) continue;
            JsonObject tab = new JsonObject();
            tab.addProperty("id", id);
            tab.add("name", c.get("title"));
            tab.addProperty("type", "category");
            tab.addProperty("type_id", id);
            tab.add("catalog_options", products);
            tabs.add(tab);
        }
        JsonArray sections = new JsonArray();
        sections.add(section("catalog_balloons", "", 0, balloons));
        sections.add(section("catalog", "Products", 2, tabs));
        return Shop.ok("data", sections);
    }

    private static JsonObject section(String type, String name, int column, JsonArray options) {
        JsonObject section = new JsonObject();
        section.addProperty("type", type);
        section.addProperty("name", name);
        section.addProperty("column", column);
        section.add("options", options);
        return section;
    }

    /** A product as a showcase cell reads it. */
    private static JsonObject option(Shop shop, JsonObject p) {
        String id = p.get("id").getAsString();
        double sell = p.get("price").getAsDouble();
        JsonObject facts = facts(shop, id);
        double list = facts != null && facts.has("listPrice") ? facts.get("listPrice").getAsDouble() : sell;
        JsonObject option = new JsonObject();
        option.addProperty("id", id);
        option.add("name", p.get("name"));
        option.addProperty("image", "/images/" + id + "-medium.jpg");
        option.addProperty("price_sell", sell);
        option.addProperty("price_not_discounted", list);
        option.addProperty("discount_percent", list > sell ? (int) Math.round((list - sell) * 100 / list) : 0);
        option.addProperty("is_discount_active", list > sell ? "1" : "0");
        option.addProperty("is_display_discounted_active", list > sell ? "1" : "0");
        option.add("target_currency", p.get("currency"));
        option.addProperty("in_stock", p.get("stock").getAsDouble() > 0);
        return option;
    }

    private static JsonObject facts(Shop shop, String productId) {
        JsonObject catalogue = shop.seed().getAsJsonObject("catalogue");
        if (catalogue == null || !catalogue.has("productFacts")) return null;
        JsonElement facts = catalogue.getAsJsonObject("productFacts").get(productId);
        return facts != null && facts.isJsonObject() ? facts.getAsJsonObject() : null;
    }

    /** Whether category is root or lies below it. */
    private static boolean underCategory(Shop shop, String category, String root) {
        List<String> seen = new ArrayList<>();
        String current = category;
        while (current != null && !seen.contains(current)) {
            if (current.equals(root)) return true;
            seen.add(current);
            String parent = null;
            for (JsonElement e : shop.seed().getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("id").getAsString().equals(current)) parent = c.get("parent").getAsString();
            }
            current = parent;
        }
        return false;
    }
}
