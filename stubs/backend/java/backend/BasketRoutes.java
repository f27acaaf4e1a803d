/*
 * Stand-in for the shop platform's cart, coupon and web checkout endpoints (see Backend): each customer's cart
 * (add, list, change count, delete, empty), the discount coupon set on it, the campaigns it may take, the customer's
 * coupon list, and the checkout page the app's web checkout loads, where placing the order empties the cart and
 * tells the page's app bridge (window.mobileApp.sendOrderNumber) the order code. Products come from
 * backend/seed.json (their VAT, old price and variant names as the product page gives them), coupons, campaigns, cargo
 * and gift package cost from backend/seed-basket.json; carts, coupon usage and checkout pages are held in memory; placed
 * orders go to the order routes (OrdersRoutes).
 *
 * A cart belongs to the customer_id the call names (in its data or path); without one (a guest), to the
 * MobileToken, else to the app token; on the platform/ routes, to the customer of the CustomerHash. The checkout page
 * is made for the cart the app token last worked on (customer/login binds the token to the customer).
 * With the shop's location-based shipping on (mobile/init's store_cargo_service), an add is refused (CRE007) until the
 * caller has chosen a delivery area (location/setLocation, held by OrdersRoutes).
 * Hopi (a loyalty program, backend/seed-basket.json "hopi"): the cart answer carries the shop's Hopi status and the
 * cart's Hopi state; hopi/signin takes the connect token the Hopi app gave a member and answers the member's coins and
 * the campaigns (fit for the cart when it reaches their minimum), hopi/setCampaign and hopi/removeCampaign set and clear
 * the cart's campaign and the coins spent.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BasketRoutes {

    static final String NO_PRODUCT = "CRT001";
    static final String NO_STOCK = "CRT002";
    static final String NO_LINE = "CRT003";
    static final String NO_COUPON = "CPN001";
    static final String COUPON_OUT_OF_DATE = "CPN002";
    static final String COUPON_BELOW_LIMIT = "CPN003";
    static final String COUPON_USED_UP = "CPN004";
    static final String NO_CAMPAIGN = "CMP001";
    static final String NO_CHECKOUT = "CHK001";
    static final String NO_DELIVERY_AREA = "CRE007";

    private final Shop shop;
    /** The delivery areas the customers chose (location-based shipping), and the orders, which take the placed ones. */
    private final OrdersRoutes areas;
    private final JsonObject products = new JsonObject();
    private final JsonObject basketSeed;
    private final Map<String, Cart> carts = new HashMap<>();
    /** app token -> the cart key it last worked on (the session the checkout URL is made for). */
    private final Map<String, String> sessions = new HashMap<>();
    /** MobileToken -> customer id, learned from calls that carry both. */
    private final Map<String, String> mobileTokens = new HashMap<>();
    /** coupon code -> customer -> times used in placed orders. */
    private final Map<String, Map<String, Integer>> couponUse = new HashMap<>();
    private final Map<String, String> checkouts = new HashMap<>();
    /** Personalization images by their stored address. */
    private final Map<String, byte[]> personalizationImages = new LinkedHashMap<>();
    private int nextCheckout = 1;
    private int nextOrder = 1;

    private static final class Line {
        String productId;
        String variantId;
        double count;
        boolean gift;
        String giftNotes = "";
        String orderNotes = "";
    }

    /** The cart's Hopi member (by the connect token its sign-in gave), campaign and coins spent. */
    private static final class Hopi {
        JsonObject member;
        String campaign;
        double coins;
    }

    private static final class Cart {
        final List<Line> lines = new ArrayList<>();
        String coupon;
        /** campaign group -> selected campaign id */
        final Map<String, String> campaigns = new LinkedHashMap<>();
        final Hopi hopi = new Hopi();
    }

    BasketRoutes(Shop shop, OrdersRoutes areas) {
        this.shop = shop;
        this.areas = areas;
        for (JsonElement e : read("/backend/seed.json").getAsJsonArray("products")) {
            products.add(e.getAsJsonObject().get("id").getAsString(), e);
        }
        basketSeed = read("/backend/seed-basket.json");
    }

    private static JsonObject read(String resource) {
        try (InputStream in = BasketRoutes.class.getResourceAsStream(resource)) {
            if (in == null) throw new IllegalStateException(resource + " is not on the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The JSON routes under /rest1/; null when the route is not one of these. */
    synchronized JsonObject route(HttpExchange exchange, String method, List<String> seg, Map<String, String> params) {
        String route = String.join("/", seg);
        boolean post = "POST".equals(method);
        if ("GET".equals(method) && !seg.isEmpty() && (seg.get(0).startsWith("order") || seg.get(0).equals("siparis.php"))) {
            return checkoutUrl(exchange, params);
        }
        if (!post) return null;
        boolean platform = route.startsWith("platform/");
        switch (platform ? "cart/" + route.substring("platform/".length()) : route) {
            case "cart/addToCart": return guarded(params, platform, () -> addToCart(params, platform));
            case "cart/getCart": return guarded(params, platform, () -> cartAnswer(cartKey(params, null, platform)));
            case "cart/removeItems": return guarded(params, platform, () -> removeItems(params, platform));
            case "cart/selectCampaign": return guarded(params, platform, () -> selectCampaign(params, platform));
            case "cart/setCouponCode": return guarded(params, platform, () -> setCoupon(params, platform));
            case "cart/removeAll": return platform ? guarded(params, true, () -> removeAll(cartKey(params, null, true))) : null;
            case "cart/getCouponList": return guarded(params, platform, () -> couponList(params, platform));
            default: break;
        }
        if (seg.size() == 3 && route.startsWith("cart/getCart/")) {
            return guarded(params, false, () -> cartAnswer(cartKey(params, seg.get(2), false)));
        }
        if (seg.size() == 3 && route.startsWith("cart/removeAll/")) {
            return guarded(params, false, () -> removeAll(cartKey(params, seg.get(2), false)));
        }
        if (route.equals("mobile/getCouponList")) return guarded(params, false, () -> couponList(params, false));
        if (route.equals("product/uploadPersonalizationImage")) {
            return guarded(params, false, () -> uploadPersonalizationImage(params));
        }
        if (route.equals("customer/login")) return guarded(params, false, () -> customerLogin(params));
        if (route.startsWith("hopi/")) return guarded(params, false, () -> hopi(seg.get(seg.size() - 1), params));
        return null;
    }

    /** hopi/signin (BearerToken), hopi/setCampaign (Coin, Campaign), hopi/removeCampaign, on the caller's cart. */
    private JsonObject hopi(String action, Map<String, String> params) {
        Hopi hopi = cart(cartKey(params, null, false)).hopi;
        double cartPrice = totals(cart(cartKey(params, null, false))).general;
        JsonObject seed = basketSeed.getAsJsonObject("hopi");
        if (action.equals("signin")) {
            hopi.member = null;
            for (JsonElement m : seed.getAsJsonArray("members")) {
                if (str(m.getAsJsonObject(), "connectToken").equals(params.getOrDefault("BearerToken", ""))) hopi.member = m.getAsJsonObject();
            }
            if (hopi.member == null) return Shop.refusal("HOP001", "Hopi could not sign you in.");
            JsonObject customer = new JsonObject();
            customer.add("coinBalance", hopi.member.get("coinBalance"));
            JsonObject summary = new JsonObject();
            summary.add("customer", customer);
            JsonArray campaigns = new JsonArray();
            for (JsonElement c : seed.getAsJsonArray("campaigns")) {
                JsonObject o = c.getAsJsonObject().deepCopy();
                o.addProperty("appropriate", cartPrice >= o.remove("minCart").getAsDouble());
                campaigns.add(o);
            }
            JsonObject item = new JsonObject();
            item.add("summary", summary);
            item.addProperty("cartPrice", cartPrice);
            item.add("campaigns", campaigns);
            JsonObject answer = ok();
            answer.add("item", item);
            return answer;
        }
        if (hopi.member == null) return Shop.refusal("TIMEOUT", "Your Hopi session has ended.");
        if (action.equals("removeCampaign")) {
            hopi.campaign = null;
            hopi.coins = 0;
            JsonObject answer = ok();
            answer.getAsJsonArray("message").add(message("success", "", "The Hopi campaign was removed."));
            return answer;
        }
        if (!action.equals("setCampaign")) return null;
        String code = params.getOrDefault("Campaign", "");
        double coins = Double.parseDouble(params.getOrDefault("Coin", "0"));
        if (coins < 0 || coins > hopi.member.get("coinBalance").getAsDouble()) return Shop.refusal("HOP002", "You don't have that much paracık.");
        JsonObject chosen = null;
        for (JsonElement c : seed.getAsJsonArray("campaigns")) if (str(c.getAsJsonObject(), "code").equals(code)) chosen = c.getAsJsonObject();
        if (!code.isEmpty() && (chosen == null || cartPrice < chosen.get("minCart").getAsDouble())) {
            return Shop.refusal("HOP003", "This Hopi campaign does not apply to your cart.");
        }
        hopi.campaign = code.isEmpty() ? null : code;
        hopi.coins = coins;
        JsonObject answer = ok();
        answer.getAsJsonArray("message").add(message("success", "", "Your Hopi choice was saved."));
        return answer;
    }

    /** The cart answer's Hopi block: the shop's Hopi status, and whether the cart is signed in, with its campaign. */
    private JsonObject hopiBlock(Cart cart) {
        JsonObject customer = new JsonObject();
        customer.addProperty("signedIn", cart.hopi.member == null ? 0 : 1);
        if (cart.hopi.campaign != null) {
            for (JsonElement c : basketSeed.getAsJsonObject("hopi").getAsJsonArray("campaigns")) {
                if (str(c.getAsJsonObject(), "code").equals(cart.hopi.campaign)) customer.add("campaignName", c.getAsJsonObject().get("name"));
            }
        }
        customer.addProperty("coinAmount", cart.hopi.coins);
        JsonObject block = new JsonObject();
        block.add("status", basketSeed.getAsJsonObject("hopi").get("status"));
        block.add("customer", customer);
        return block;
    }

    synchronized void setMobileRedirectVersion(int version) {
        basketSeed.addProperty("mobileRedirectVersion", version);
    }

    /** For a test's own use: the Hopi campaign code the customer's cart holds, or null. */
    synchronized String hopiCampaignOf(String customerId) {
        Cart cart = carts.get("c:" + customerId);
        return cart == null ? null : cart.hopi.campaign;
    }

    private interface Answer { JsonObject get(); }

    private JsonObject guarded(Map<String, String> params, boolean platform, Answer answer) {
        JsonObject refused = shop.tokenRefusal(params);
        if (refused != null) return refused;
        if (platform && shop.customerOfHash(params.getOrDefault("CustomerHash", "")) == null) {
            return Shop.refusal(Shop.SESSION_ENDED, "Customer session has ended, please log in again.");
        }
        return answer.get();
    }

    /** The first item of the form's data array (the app sends one). */
    private static JsonObject item(Map<String, String> params) {
        String data = params.get("data");
        if (data == null || data.isEmpty()) return new JsonObject();
        JsonElement parsed = JsonParser.parseString(data);
        if (parsed.isJsonArray()) {
            return parsed.getAsJsonArray().size() == 0 ? new JsonObject() : parsed.getAsJsonArray().get(0).getAsJsonObject();
        }
        return parsed.getAsJsonObject();
    }

    private String cartKey(Map<String, String> params, String customerId, boolean platform) {
        String key;
        String mobileToken = params.getOrDefault("MobileToken", "");
        if (platform) {
            key = "c:" + shop.customerOfHash(params.getOrDefault("CustomerHash", ""));
        } else {
            if (customerId == null) customerId = str(item(params), "customer_id");
            if (!customerId.isEmpty() && !customerId.equals("0")) {
                key = "c:" + customerId;
                if (!mobileToken.isEmpty()) mobileTokens.put(mobileToken, customerId);
            } else if (!mobileToken.isEmpty()) {
                key = mobileTokens.containsKey(mobileToken) ? "c:" + mobileTokens.get(mobileToken) : "m:" + mobileToken;
            } else {
                key = "t:" + params.getOrDefault("token", "");
            }
        }
        sessions.put(params.getOrDefault("token", ""), key);
        return key;
    }

    private Cart cart(String key) {
        return carts.computeIfAbsent(key, k -> new Cart());
    }

    /** cart_index -1 adds the count (onto the same product and variant if present); an index sets that line. */
    private JsonObject addToCart(Map<String, String> params, boolean platform) {
        JsonObject item = item(params);
        String key = cartKey(params, null, platform);
        Cart cart = cart(key);
        String productId = str(item, "product_id");
        String variantId = str(item, "variant_id");
        if (variantId.isEmpty()) variantId = "0";
        JsonObject product = products.has(productId) ? products.getAsJsonObject(productId) : null;
        if (product == null) return Shop.refusal(NO_PRODUCT, "No product " + productId + ".");
        if (shop.locationBasedShipping() && !areas.hasDeliveryArea(params)) {
            return Shop.refusal(NO_DELIVERY_AREA, "Choose your delivery area first.");
        }
        double count = item.has("count") ? item.get("count").getAsDouble() : 1.0;
        int index = item.has("cart_index") ? item.get("cart_index").getAsInt() : -1;

        Line line;
        double newCount;
        if (index >= 0) {
            if (index >= cart.lines.size() || !cart.lines.get(index).productId.equals(productId)) {
                return Shop.refusal(NO_LINE, "The cart has no such line.");
            }
            line = cart.lines.get(index);
            newCount = count;
        } else {
            line = null;
            for (Line l : cart.lines) if (l.productId.equals(productId) && l.variantId.equals(variantId)) line = l;
            newCount = (line == null ? 0 : line.count) + count;
        }
        if (newCount <= 0) {
            if (line != null) cart.lines.remove(line);
            return countAnswer(cart, "The product was removed from your cart.");
        }
        double stock = product.get("stock").getAsDouble();
        if (newCount > stock) {
            return Shop.refusal(NO_STOCK, "Only " + fmt(stock) + " of " + product.get("name").getAsString() + " in stock.");
        }
        if (line == null) {
            line = new Line();
            line.productId = productId;
            line.variantId = variantId;
            cart.lines.add(line);
        }
        line.count = newCount;
        if (item.has("is_gift_package_active")) line.gift = item.get("is_gift_package_active").getAsBoolean();
        if (item.has("gift_notes")) line.giftNotes = item.get("gift_notes").getAsString();
        if (item.has("order_notes")) line.orderNotes = item.get("order_notes").getAsString();
        return countAnswer(cart, "The product was added to your cart.");
    }

    private JsonObject removeItems(Map<String, String> params, boolean platform) {
        JsonObject item = item(params);
        Cart cart = cart(cartKey(params, null, platform));
        int index = item.has("cart_index") ? item.get("cart_index").getAsInt()
                : Integer.parseInt(params.getOrDefault("CartIndex", "-1"));
        String productId = str(item, "product_id");
        if (index < 0 || index >= cart.lines.size()
                || (!productId.isEmpty() && !cart.lines.get(index).productId.equals(productId))) {
            return Shop.refusal(NO_LINE, "The cart has no such line.");
        }
        cart.lines.remove(index);
        return countAnswer(cart, "The product was removed from your cart.");
    }

    /**
     * product/uploadPersonalizationImage: image (Base64) is stored for product_id; status 1 with
     * the stored image's address in images, status 0 with a statusText when there is no readable image.
     */
    private JsonObject uploadPersonalizationImage(Map<String, String> params) {
        JsonObject answer = ok();
        byte[] bytes;
        try {
            bytes = java.util.Base64.getDecoder().decode(params.getOrDefault("image", ""));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            answer.addProperty("status", 0);
            answer.addProperty("statusText", "The image could not be read.");
            return answer;
        }
        String name = params.getOrDefault("file_name", "image").replaceAll("[^A-Za-z0-9._-]", "_");
        String address = "personalization/" + params.getOrDefault("product_id", "") + "/"
                + (personalizationImages.size() + 1) + "-" + name;
        personalizationImages.put(address, bytes);
        answer.addProperty("status", 1);
        JsonArray images = new JsonArray();
        images.add(address);
        answer.add("images", images);
        return answer;
    }

    private JsonObject removeAll(String key) {
        carts.remove(key);
        JsonObject answer = ok();
        answer.getAsJsonArray("message").add(message("success", "", "Your cart is empty."));
        return answer;
    }

    /** campaign_id "0" takes the group's campaign off. */
    private JsonObject selectCampaign(Map<String, String> params, boolean platform) {
        JsonObject item = item(params);
        String key = cartKey(params, null, platform);
        String group = str(item, "campaign_group_id");
        String id = str(item, "campaign_id");
        Cart cart = cart(key);
        if (id.equals("0")) {
            cart.campaigns.remove(group);
        } else {
            JsonObject campaign = campaign(id);
            if (campaign == null || !campaign.get("group").getAsString().equals(group)) {
                return Shop.refusal(NO_CAMPAIGN, "No campaign " + id + " in group " + group + ".");
            }
            cart.campaigns.put(group, id);
        }
        return cartAnswer(key);
    }

    /** An empty code takes the cart's coupon off. */
    private JsonObject setCoupon(Map<String, String> params, boolean platform) {
        String key = cartKey(params, null, platform);
        String code = str(item(params), "code").trim();
        Cart cart = cart(key);
        if (code.isEmpty()) {
            cart.coupon = null;
            return cartAnswer(key);
        }
        JsonObject coupon = coupon(code, key);
        if (coupon == null) return Shop.refusal(NO_COUPON, "No coupon " + code + ".");
        if (timeOver(coupon) || LocalDate.now().isBefore(LocalDate.parse(coupon.get("StartDate").getAsString()))) {
            return Shop.refusal(COUPON_OUT_OF_DATE, "Coupon " + code + " can't be used today.");
        }
        if (used(coupon, key) >= Integer.parseInt(coupon.get("MaxUsageCount").getAsString())) {
            return Shop.refusal(COUPON_USED_UP, "Coupon " + code + " has been used up.");
        }
        double limit = coupon.get("PriceMinLimit").getAsDouble();
        if (totals(cart).cart < limit) {
            return Shop.refusal(COUPON_BELOW_LIMIT, "Coupon " + code + " needs a cart of at least " + fmt(limit) + ".");
        }
        cart.coupon = coupon.get("Code").getAsString();
        JsonObject answer = cartAnswer(key);
        answer.getAsJsonArray("message").add(message("success", "", "Coupon " + code + " was applied."));
        return answer;
    }

    /** The coupons the customer may use (their own and everyone's), with IsUsed and IsTimeOver. */
    private JsonObject couponList(Map<String, String> params, boolean platform) {
        String session = sessions.get(params.getOrDefault("token", ""));
        String key = cartKey(params, null, platform);
        if (session != null) sessions.put(params.getOrDefault("token", ""), session);
        JsonArray list = new JsonArray();
        for (JsonElement e : basketSeed.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!owns(c, key)) continue;
            JsonObject out = c.deepCopy();
            out.remove("owner");
            int used = used(c, key);
            out.addProperty("UsageCount", Integer.toString(used));
            out.addProperty("IsUsed", used >= Integer.parseInt(c.get("MaxUsageCount").getAsString()) ? 1 : 0);
            out.addProperty("IsTimeOver", timeOver(c) ? 1 : 0);
            list.add(out);
        }
        JsonObject data = new JsonObject();
        data.addProperty("currency", "TL");
        data.add("coupons", list);
        JsonObject answer = ok();
        answer.add("data", data);
        return answer;
    }

    /**
     * POST customer/login (customerId, loginRedirectUrl): the checkout continues for this customer's cart in the
     * token's session, at the redirect URL the app gave, in the shop's checkout flow (mobileRedirectVersion 1: the
     * app's own address choice first, when the shop's adressayfasiniwebviewgoster setting is "0").
     */
    private JsonObject customerLogin(Map<String, String> params) {
        cartKey(params, params.getOrDefault("customerId", ""), false);
        JsonObject data = new JsonObject();
        data.addProperty("loginRedirectUrl", params.getOrDefault("loginRedirectUrl", ""));
        data.addProperty("mobileRedirectVersion", basketSeed.get("mobileRedirectVersion").getAsInt());
        JsonObject answer = ok();
        answer.add("data", data);
        return answer;
    }

    /** GET order…?…&token= or siparis.php?…&token=: a checkout page for the token's cart. */
    private JsonObject checkoutUrl(HttpExchange exchange, Map<String, String> params) {
        JsonObject refused = shop.tokenRefusal(params);
        if (refused != null) return refused;
        String key = sessions.get(params.get("token"));
        if (key == null || !carts.containsKey(key) || carts.get(key).lines.isEmpty()) {
            return Shop.refusal(NO_CHECKOUT, "Your cart is empty.");
        }
        String id = "k" + (nextCheckout++);
        checkouts.put(id, key);
        JsonObject answer = ok();
        answer.addProperty("url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/checkout/" + id);
        return answer;
    }

    /** GET /checkout/{id}: the order summary and its form; POST /checkout/{id}: places the order. */
    void page(HttpExchange exchange) throws IOException {
        String html;
        int status = 200;
        synchronized (this) {
            String id = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring("/checkout/".length()),
                    StandardCharsets.UTF_8);
            String key = checkouts.get(id);
            if (id.equals("done")) {
                html = "<html><body><p>Thank you.</p></body></html>";
            } else if (key == null) {
                status = 404;
                html = "<html><body><p>This checkout page has expired.</p></body></html>";
            } else if ("POST".equals(exchange.getRequestMethod())) {
                String code = placeOrder(key);
                checkouts.remove(id);
                html = "<html><body><p id=\"order\">Your order " + code + " was placed.</p>"
                        + "<a id=\"exit\" href=\"/checkout/done?key=exitAndroidWebview\">Back to the shop</a>"
                        + "<script>if (window.mobileApp) window.mobileApp.sendOrderNumber('" + code + "');</script>"
                        + "</body></html>";
            } else {
                html = summary(id, carts.get(key));
            }
        }
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        exchange.getRequestBody().readAllBytes();
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String summary(String id, Cart cart) {
        StringBuilder sb = new StringBuilder("<html><body><h1>Payment</h1><table>");
        for (Line l : cart.lines) {
            JsonObject p = products.getAsJsonObject(l.productId);
            sb.append("<tr><td>").append(escape(p.get("name").getAsString())).append("</td><td>")
                    .append(fmt(l.count)).append("</td><td>").append(fmt(lineTotal(l))).append("</td></tr>");
        }
        Totals t = totals(cart);
        sb.append("</table><p id=\"total\">").append(fmt(t.general)).append(" TL</p>")
                .append("<form method=\"post\" action=\"/checkout/").append(id)
                .append("\"><button type=\"submit\">Place order</button></form></body></html>");
        return sb.toString();
    }

    /** The cart's order, in the order routes' form, handed to them (listed with the customer's orders). */
    private String placeOrder(String key) {
        Cart cart = carts.remove(key);
        Totals t = totals(cart);
        String code = "SIP" + (1000 + nextOrder++);
        JsonObject order = new JsonObject();
        order.addProperty("OrderCode", code);
        order.addProperty("customerId", key.substring(2));
        order.addProperty("OrderTotalPrice", t.general);
        order.addProperty("Currency", "TL");
        order.addProperty("PaymentType", "Credit card");
        order.addProperty("CargoChargeWithVat", t.cargo);
        order.addProperty("DiscountTotal", t.coupon + t.campaign);
        order.addProperty("VoucherCode", cart.coupon == null ? "" : cart.coupon);
        JsonArray details = new JsonArray();
        for (Line l : cart.lines) {
            JsonObject d = new JsonObject();
            d.addProperty("ProductId", l.productId);
            d.addProperty("OrderProductId", Integer.toString(details.size() + 1));
            d.addProperty("ProductCode", products.getAsJsonObject(l.productId).get("code").getAsString());
            d.addProperty("ProductName", products.getAsJsonObject(l.productId).get("name").getAsString());
            d.addProperty("Quantity", fmt(l.count));
            d.addProperty("SellingPrice", products.getAsJsonObject(l.productId).get("price").getAsDouble());
            d.addProperty("SellingCurrency", "TL");
            d.addProperty("ImageUrl", "");
            details.add(d);
        }
        order.add("OrderDetails", details);
        areas.placed(order);
        if (cart.coupon != null && t.coupon > 0) {
            couponUse.computeIfAbsent(cart.coupon, c -> new HashMap<>()).merge(key, 1, Integer::sum);
        }
        return code;
    }

    private JsonObject countAnswer(Cart cart, String text) {
        JsonObject data = new JsonObject();
        data.addProperty("totalRecordCount", totalCount(cart));
        JsonObject answer = ok();
        answer.add("data", data);
        answer.getAsJsonArray("message").add(message("success", "", text));
        return answer;
    }

    private static final class Totals {
        double cart;
        double coupon;
        double campaign;
        double gift;
        double cargo;
        double general;
    }

    private Totals totals(Cart cart) {
        Totals t = new Totals();
        for (Line l : cart.lines) {
            t.cart += lineTotal(l);
            if (l.gift) t.gift += basketSeed.get("giftPackageCost").getAsDouble();
        }
        for (String id : cart.campaigns.values()) {
            JsonObject c = campaign(id);
            double value = c.get("value").getAsDouble();
            if (c.get("type").getAsString().equals("percent")) t.campaign += t.cart * value / 100;
            else if (c.get("type").getAsString().equals("amount")) t.campaign += Math.min(value, t.cart);
            else if (c.get("type").getAsString().equals("gift")) t.gift = 0;
        }
        if (cart.coupon != null) {
            JsonObject c = couponByCode(cart.coupon);
            if (t.cart >= c.get("PriceMinLimit").getAsDouble()) {
                double value = c.get("PercentValue").getAsDouble();
                t.coupon = c.get("PercentType").getAsString().equals("1") ? t.cart * value / 100 : Math.min(value, t.cart);
            }
        }
        double goods = Math.max(0, t.cart - t.coupon - t.campaign);
        JsonObject cargo = basketSeed.getAsJsonObject("cargo");
        t.cargo = cart.lines.isEmpty() || goods >= cargo.get("freeLimit").getAsDouble() ? 0 : cargo.get("price").getAsDouble();
        t.cart = round(t.cart);
        t.coupon = round(t.coupon);
        t.campaign = round(t.campaign);
        t.gift = round(t.gift);
        t.general = round(goods + t.gift + t.cargo);
        return t;
    }

    /** POST cart/getCart/{customer}: the cart's lines, campaigns and price lines. */
    private JsonObject cartAnswer(String key) {
        Cart cart = cart(key);
        Totals t = totals(cart);
        JsonObject data = new JsonObject();
        data.addProperty("target_currency", "TL");
        JsonArray lines = new JsonArray();
        for (int i = 0; i < cart.lines.size(); i++) {
            Line l = cart.lines.get(i);
            JsonObject p = products.getAsJsonObject(l.productId);
            JsonObject found = shop.product.find(l.productId, l.variantId);
            JsonObject o = new JsonObject();
            o.addProperty("id", l.productId);
            o.addProperty("variant_id", l.variantId);
            o.addProperty("title", p.get("name").getAsString());
            o.addProperty("count", l.count);
            o.addProperty("cart_index", i);
            o.addProperty("stock", p.get("stock").getAsDouble());
            o.addProperty("stock_unit", "Piece");
            o.addProperty("min_order_count", 1);
            o.addProperty("stock_increment", 1);
            o.addProperty("vat", vat(l));
            o.addProperty("price_sell", price(l));
            // on price_sell's basis (two decimals), so that an undiscounted line's two prices are equal
            o.addProperty("price_not_discounted", round(found.get("price_not_discounted").getAsDouble()));
            o.add("is_display_discounted_active", found.get("is_display_discounted_active"));
            if (found.has("variant_name")) o.add("variant_name", found.get("variant_name"));
            o.addProperty("price_total", round(lineTotal(l)));
            o.addProperty("target_currency", "TL");
            o.addProperty("is_gift_package_active", l.gift);
            o.addProperty("gift_notes", l.giftNotes);
            o.addProperty("order_notes", l.orderNotes);
            lines.add(o);
        }
        data.add("products", lines);
        JsonArray campaigns = new JsonArray();
        if (!cart.lines.isEmpty()) {
            for (JsonElement e : basketSeed.getAsJsonArray("campaigns")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.add("id", c.get("id"));
                o.addProperty("type", c.get("type").getAsString());
                o.add("title", c.get("title"));
                o.add("group", c.get("group"));
                o.addProperty("selected", c.get("id").getAsString().equals(cart.campaigns.get(c.get("group").getAsString())));
                campaigns.add(o);
            }
        }
        data.add("campaign_list", campaigns);
        data.addProperty("cart_total_count", totalCount(cart));
        data.addProperty("price_cart", t.cart);
        data.addProperty("price_coupon", t.coupon);
        data.addProperty("price_campaign", t.campaign);
        data.addProperty("price_gift_package", t.gift);
        data.addProperty("price_personalization", 0.0);
        data.addProperty("price_cargo", t.cargo);
        data.addProperty("price_general", t.general);
        data.addProperty("display_cargo", true);
        data.addProperty("is_cargo_free", t.cargo == 0);
        data.addProperty("is_buy_button_active", !cart.lines.isEmpty());
        data.addProperty("is_discount_coupon_active", true);
        data.addProperty("is_order_note_active", true);
        data.addProperty("is_gift_note_active", true);
        data.addProperty("gift_package_cost", fmt(basketSeed.get("giftPackageCost").getAsDouble()));
        if (cart.coupon != null) data.addProperty("coupon_code", cart.coupon);
        data.add("hopi", hopiBlock(cart));
        JsonObject answer = ok();
        answer.add("data", data);
        return answer;
    }

    private double totalCount(Cart cart) {
        double n = 0;
        for (Line l : cart.lines) n += l.count;
        return n;
    }

    /** The VAT the product page (product/find) gives the product, so that the line's prices are on its basis. */
    private int vat(Line l) {
        return shop.product.find(l.productId, l.variantId).get("vat").getAsInt();
    }

    /** The seed price carries VAT; price_sell is the price before it, as the app adds VAT back. */
    private double price(Line l) {
        double gross = products.getAsJsonObject(l.productId).get("price").getAsDouble();
        return round(gross * 100 / (100 + vat(l)));
    }

    private double lineTotal(Line l) {
        return products.getAsJsonObject(l.productId).get("price").getAsDouble() * l.count;
    }

    private JsonObject campaign(String id) {
        for (JsonElement e : basketSeed.getAsJsonArray("campaigns")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject couponByCode(String code) {
        for (JsonElement e : basketSeed.getAsJsonArray("coupons")) {
            if (e.getAsJsonObject().get("Code").getAsString().equalsIgnoreCase(code)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject coupon(String code, String key) {
        JsonObject c = couponByCode(code);
        return c != null && owns(c, key) ? c : null;
    }

    private static boolean owns(JsonObject coupon, String key) {
        String owner = coupon.get("owner").getAsString();
        return owner.equals("*") || key.equals("c:" + owner);
    }

    private static boolean timeOver(JsonObject coupon) {
        return LocalDate.now().isAfter(LocalDate.parse(coupon.get("FinishDate").getAsString()));
    }

    private int used(JsonObject coupon, String key) {
        return couponUse.getOrDefault(coupon.get("Code").getAsString(), Map.of()).getOrDefault(key, 0);
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String fmt(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("message", new JsonArray());
        return answer;
    }

    private static JsonObject message(String type, String code, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("code", code);
        JsonArray texts = new JsonArray();
        texts.add(text);
        m.add("text", texts);
        return m;
    }
}
