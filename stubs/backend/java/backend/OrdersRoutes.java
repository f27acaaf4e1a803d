/*
 * Stand-in for the shop platform's address, delivery-area/time and order endpoints (the calls of the app's
 * address, location-based shipping and order screens). The real server can't be had; these answers come
 * from in-memory state seeded from backend/orders-seed.json: customers with their addresses and their
 * order-address choice, the address form's field settings, tax offices, delivery areas with time slots and
 * their bookings, cargo companies, return reasons, orders and their returns, the customers' points. Registered by Backend.
 * A customer is known by a live CustomerHash (platform calls) or by the MobileToken the customer login gave.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Keeps addresses, order-address choices, delivery areas and slot bookings, orders and returns in
 * memory, loaded once from orders-seed.json in the constructor. While loading, seeded orders get
 * timestamps relative to now, status names, totals and copied address fields. answer sends POST
 * routes, chosen by their joined path, to handlers. Most handlers are wrapped by withToken or
 * withCustomer, which check the app token and find the customer from a live CustomerHash or a
 * MobileToken before the handler runs; null means this class does not serve the route. All entry
 * points are synchronized on the instance because the handlers change shared maps and counters.
 * Replies use the ok envelope, with withMessage adding a success text, or Shop.refusal with one of
 * the codes above.
 */
final class OrdersRoutes {

    static final String NOT_LOGGED_IN = "MOB002";
    static final String INVALID_ADDRESS = "ADR001";
    static final String NO_SUCH_ADDRESS = "ADR404";
    static final String AREA_NOT_SERVED = "LOC001";
    static final String NO_AREA_CHOSEN = "LOC002";
    static final String SLOT_UNAVAILABLE = "LOC003";
    static final String NO_SUCH_ORDER = "ORD404";
    static final String NOT_CANCELLABLE = "ORD002";
    static final String NOT_RETURNABLE = "RET001";
    static final String INVALID_RETURN = "RET002";

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private final Shop shop;
    private final JsonObject seed;
    private final ZoneId zone = ZoneId.systemDefault();
    private final Map<String, JsonObject> customers = new LinkedHashMap<>();
    private final Map<String, JsonObject> addresses = new LinkedHashMap<>();
    /** customer id -> {"1": delivery address id, "2": invoice address id} */
    private final Map<String, Map<String, String>> orderAddress = new HashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final List<JsonObject> returns = new ArrayList<>();
    /** customer id (or app token for a guest) -> chosen delivery area {CountryCode, CityCode, TownCode, DistrictCode} */
    private final Map<String, JsonObject> locations = new HashMap<>();
    /** customer key -> "date|slot id" chosen */
    private final Map<String, String> deliveryChoice = new HashMap<>();
    private int nextAddressId = 9100;
    private int nextReturnId = 1;

    OrdersRoutes(Shop shop) {
        this.shop = shop;
        try (InputStream in = OrdersRoutes.class.getResourceAsStream("/backend/orders-seed.json")) {
            if (in == null) throw new IllegalStateException("backend/orders-seed.json is not on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : seed.getAsJsonArray("customers")) customers.put(str(e, "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("addresses")) addresses.put(str(e, "id"), e.getAsJsonObject().deepCopy());
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            long placed = now - o.remove("daysAgo").getAsLong() * 86_400L;
            o.addProperty("OrderDateTimeStamp", placed);
            JsonObject status = status(str(o, "OrderStatusId"));
            o.addProperty("OrderStatus", status == null ? "" : str(status, "name"));
            if ("8".equals(str(o, "OrderStatusId"))) o.addProperty("DeliveryDateTimeStamp", placed + 2 * 86_400L);
            // a return may be asked for ("create") once the status allows it
            if (status != null && status.get("returnable").getAsBoolean()) o.addProperty("ReturnStatus", "create");
            rateLines(o);
            double total = 0;
            for (JsonElement d : o.getAsJsonArray("OrderDetails")) {
                total += Double.parseDouble(str(d, "Quantity")) * d.getAsJsonObject().get("SellingPrice").getAsDouble();
            }
            total += o.get("CargoChargeWithVat").getAsDouble() - o.get("DiscountTotal").getAsDouble();
            o.addProperty("OrderTotalPrice", Math.round(total * 100) / 100.0);
            copyAddress(o, "Delivery", o.get("deliveryAddressId").getAsString());
            copyAddress(o, "Invoice", o.get("invoiceAddressId").getAsString());
            orders.put(str(o, "OrderId"), o);
        }
    }

    /** The answer for a route this class serves, or null when the route is not one of them. */
    synchronized JsonObject answer(String method, List<String> seg, Map<String, String> params) {
        if (!"POST".equals(method)) return null;
        String route = String.join("/", seg);
        switch (route) {
            case "mobile/getAddress": case "platform/getAddress": return withCustomer(params, this::addressList);
            case "address/getFields": case "address/getFieldNames": return withToken(params, () -> ok("data", seed.getAsJsonArray("addressFields").deepCopy()));
            case "customer/getTax": return withToken(params, this::taxOffices);
            case "address/setAddress": return setAddress(params.get("@json"));
            case "order2/setOrderAddress": return withCustomer(params, c -> setOrderAddress(c, params.get("data")));
            case "location/setLocation": return withToken(params, () -> setLocation(locationKey(params), params));
            case "location/getAvailableDeliveryTimes": return withToken(params, () -> deliveryTimes(locationKey(params)));
            case "location/setDeliveryTime": return withToken(params, () -> setDeliveryTime(locationKey(params), params));
            case "mobile/getOrders": case "mobile/getOrders2": case "platform/getOrders": return withCustomer(params, c -> orderList(c, params));
            case "order2/getCargoCompanies": return withToken(params, () -> ok("data", seed.getAsJsonArray("cargoCompanies").deepCopy()));
            case "order2/getReturns": return withCustomer(params, c -> returnsOf(c, params.getOrDefault("OrderCode", "")));
            case "order2/setReturn": case "platform/setReturn": return withCustomer(params, c -> setReturn(c, params.get("data")));
            case "mobile/getPoints": case "platform/getPoints": return withCustomer(params, this::pointsOf);
            default: break;
        }
        if (seg.size() == 3 && (route.startsWith("mobile/deleteAddress/") || route.startsWith("platform/deleteAddress/"))) {
            return withCustomer(params, c -> deleteAddress(c, seg.get(2)));
        }
        if (seg.size() == 3 && (route.startsWith("order2/getReturn/") || route.startsWith("platform/getReturn/"))) {
            return withCustomer(params, c -> returnForm(c, seg.get(2)));
        }
        if (seg.size() == 3 && route.startsWith("order2/updateOrderStatusAs/")) {
            return withCustomer(params, c -> updateOrderStatus(c, seg.get(2), params.get("data")));
        }
        return null;
    }

    /** The titles of the customer's addresses. */
    synchronized List<String> addressTitlesOf(String customerId) {
        List<String> titles = new ArrayList<>();
        for (JsonObject a : addresses.values()) if (customerId.equals(str(a, "customer_id"))) titles.add(str(a, "title"));
        return titles;
    }

    /** An order's status id, by its code. */
    synchronized String statusOf(String orderCode) {
        for (JsonObject o : orders.values()) if (orderCode.equals(str(o, "OrderCode"))) return str(o, "OrderStatusId");
        return null;
    }

    /** The return requests made, as they were sent with their id, order code and status. */
    synchronized List<JsonObject> returns() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject r : returns) copy.add(r.deepCopy());
        return copy;
    }

    /** The customer's points history: each entry earned (receivable) or spent (debt), with its order. */
    private JsonObject pointsOf(String customerId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("points")) {
            if (!customerId.equals(str(e, "customerId"))) continue;
            JsonObject entry = e.getAsJsonObject().deepCopy();
            entry.remove("customerId");
            list.add(entry);
        }
        return ok("list", list);
    }

    // region addresses

    private JsonObject addressList(String customerId) {
        Map<String, String> chosen = orderAddress.getOrDefault(customerId, Map.of());
        JsonArray list = new JsonArray();
        for (JsonObject a : addresses.values()) {
            if (!customerId.equals(str(a, "customer_id"))) continue;
            JsonObject copy = a.deepCopy();
            copy.addProperty("is_delivery_address", str(a, "id").equals(chosen.get("1")));
            copy.addProperty("is_invoice_address", str(a, "id").equals(chosen.get("2")));
            list.add(copy);
        }
        return ok("data", list);
    }

    private JsonObject taxOffices() {
        JsonArray offices = new JsonArray();
        JsonArray names = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("taxOffices")) {
            offices.add(e.deepCopy());
            names.add(str(e, "name"));
        }
        JsonObject answer = ok("customerTaxList", offices);
        answer.add("list", names);
        return answer;
    }

    /** address/setAddress with the form as JSON: a new address without id, else an update of the customer's own. */
    private JsonObject setAddress(String json) {
        if (json == null || !json.startsWith("{")) return Shop.refusal(INVALID_ADDRESS, "The address is missing.");
        JsonObject form = JsonParser.parseString(json).getAsJsonObject();
        String customerId = str(form, "customer_id");
        if (!customers.containsKey(customerId)) return Shop.refusal(NOT_LOGGED_IN, "Please log in to save an address.");
        for (JsonElement e : seed.getAsJsonArray("addressFields")) {
            JsonObject field = e.getAsJsonObject();
            if (!"1".equals(str(field, "show_mobile"))) continue;
            String key = formKey(str(field, "field_name"));
            String value = str(form, key).trim();
            if (value.isEmpty()) {
                if ("1".equals(str(field, "required_mobile"))) return Shop.refusal(INVALID_ADDRESS, str(field, "title") + " is required.");
                continue;
            }
            if (key.endsWith("_code")) continue;
            int min = Integer.parseInt(str(field, "min_char_len").isEmpty() ? "0" : str(field, "min_char_len"));
            int max = Integer.parseInt(str(field, "max_char_len").isEmpty() ? "0" : str(field, "max_char_len"));
            if (value.length() < min || (max > 0 && value.length() > max)) {
                return Shop.refusal(INVALID_ADDRESS, str(field, "title") + " must be " + min + "-" + max + " characters long.");
            }
            for (char c : str(field, "exclude_char").toCharArray()) {
                if (value.indexOf(c) >= 0) return Shop.refusal(INVALID_ADDRESS, str(field, "title") + " may not contain '" + c + "'.");
            }
        }
        String id = str(form, "id");
        if (!id.isEmpty()) {
            JsonObject old = addresses.get(id);
            if (old == null || !customerId.equals(str(old, "customer_id"))) return Shop.refusal(NO_SUCH_ADDRESS, "No such address.");
        } else {
            id = Integer.toString(nextAddressId++);
        }
        form.addProperty("id", id);
        form.addProperty("status", "1");
        form.remove("is_delivery_address");
        form.remove("is_invoice_address");
        addresses.put(id, form);
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        return withMessage(ok("data", data), "Address saved.");
    }

    private static String formKey(String fieldName) {
        switch (fieldName) {
            case "country": case "city": case "town": return fieldName + "_code";
            default: return fieldName;
        }
    }

    private JsonObject deleteAddress(String customerId, String addressId) {
        JsonObject a = addresses.get(addressId);
        if (a == null || !customerId.equals(str(a, "customer_id"))) return Shop.refusal(NO_SUCH_ADDRESS, "No such address.");
        addresses.remove(addressId);
        Map<String, String> chosen = orderAddress.get(customerId);
        if (chosen != null) chosen.values().removeIf(addressId::equals);
        return withMessage(ok(null, null), "Address deleted.");
    }

    /** data = [{customer_id, address_type "1" delivery / "2" invoice, address_id}, …] */
    private JsonObject setOrderAddress(String customerId, String data) {
        JsonArray entries = data == null ? new JsonArray() : JsonParser.parseString(data).getAsJsonArray();
        Map<String, String> chosen = new HashMap<>();
        for (JsonElement e : entries) {
            String type = str(e, "address_type");
            String addressId = str(e, "address_id");
            JsonObject a = addresses.get(addressId);
            if (a == null || !customerId.equals(str(a, "customer_id"))) return Shop.refusal(NO_SUCH_ADDRESS, "No such address.");
            if (!type.equals("1") && !type.equals("2")) return Shop.refusal(INVALID_ADDRESS, "Unknown address type " + type + ".");
            chosen.put(type, addressId);
        }
        if (chosen.isEmpty()) return Shop.refusal(INVALID_ADDRESS, "Choose a delivery and an invoice address.");
        orderAddress.computeIfAbsent(customerId, k -> new HashMap<>()).putAll(chosen);
        return withMessage(ok(null, null), "Order addresses saved.");
    }

    // endregion

    // region delivery area and time

    private String locationKey(Map<String, String> params) {
        String customer = customerOf(params);
        return customer != null ? customer : "token:" + params.getOrDefault("token", "");
    }

    /** Whether the caller (its customer, else its app token) has chosen a delivery area. */
    synchronized boolean hasDeliveryArea(Map<String, String> params) {
        return locations.containsKey(locationKey(params));
    }

    synchronized String deliveryAreaOf(String customerId) {
        JsonObject area = locations.get(customerId);
        return area == null ? null : area.toString();
    }

    /** data = {CountryCode, CityCode, TownCode, DistrictCode?}; Reset clears the area. */
    private JsonObject setLocation(String key, Map<String, String> params) {
        if ("true".equals(params.get("Reset"))) {
            locations.remove(key);
            deliveryChoice.remove(key);
            return ok("list", new JsonArray());
        }
        JsonObject data = JsonParser.parseString(params.getOrDefault("data", "{}")).getAsJsonObject();
        if (area(data) == null) return Shop.refusal(AREA_NOT_SERVED, "We don't deliver to this area yet.");
        locations.put(key, data);
        deliveryChoice.remove(key);
        return ok("list", days(key));
    }

    private JsonObject deliveryTimes(String key) {
        if (!locations.containsKey(key)) return Shop.refusal(NO_AREA_CHOSEN, "Choose your delivery area first.");
        return ok("list", days(key));
    }

    private JsonObject setDeliveryTime(String key, Map<String, String> params) {
        if (!locations.containsKey(key)) return Shop.refusal(NO_AREA_CHOSEN, "Choose your delivery area first.");
        String date = params.getOrDefault("Date", "");
        String id = params.getOrDefault("Id", "");
        for (JsonElement d : days(key)) {
            if (!date.equals(str(d, "Date"))) continue;
            for (JsonElement item : d.getAsJsonObject().getAsJsonArray("Items")) {
                if (!id.equals(str(item, "Id"))) continue;
                if (!item.getAsJsonObject().get("Status").getAsBoolean() && !item.getAsJsonObject().get("IsSelected").getAsBoolean()) {
                    return Shop.refusal(SLOT_UNAVAILABLE, "This delivery time is no longer available.");
                }
                deliveryChoice.put(key, date + "|" + id);
                return withMessage(ok(null, null), "Delivery time saved.");
            }
        }
        return Shop.refusal(SLOT_UNAVAILABLE, "This delivery time is not offered for your area.");
    }

    private JsonObject area(JsonObject location) {
        for (JsonElement e : seed.getAsJsonArray("deliveryAreas")) {
            if (str(e, "cityCode").equals(str(location, "CityCode")) && str(e, "townCode").equals(str(location, "TownCode"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The area's next days from today, each slot open unless past, full or on a closed weekday. */
    private JsonArray days(String key) {
        JsonObject area = area(locations.get(key));
        Set<Integer> closed = new HashSet<>();
        for (JsonElement w : area.getAsJsonArray("closedWeekdays")) closed.add(w.getAsInt());
        Map<String, Integer> booked = new HashMap<>();
        for (Map.Entry<String, String> c : deliveryChoice.entrySet()) {
            if (!c.getKey().equals(key)) booked.merge(c.getValue(), 1, Integer::sum);
        }
        String mine = deliveryChoice.get(key);
        LocalDate today = LocalDate.now(zone);
        LocalTime now = LocalTime.now(zone);
        JsonArray list = new JsonArray();
        for (int i = 0; i < area.get("days").getAsInt(); i++) {
            LocalDate day = today.plusDays(i);
            boolean open = !closed.contains(day.getDayOfWeek().getValue());
            JsonArray items = new JsonArray();
            boolean any = false;
            for (JsonElement s : area.getAsJsonArray("slots")) {
                String choice = DAY.format(day) + "|" + str(s, "id");
                boolean started = i == 0 && !now.isBefore(LocalTime.parse(str(s, "start")));
                boolean full = booked.getOrDefault(choice, 0) >= s.getAsJsonObject().get("capacity").getAsInt();
                boolean available = open && !started && !full;
                any |= available;
                JsonObject item = new JsonObject();
                item.add("Id", s.getAsJsonObject().get("id"));
                item.add("ServiceNo", s.getAsJsonObject().get("serviceNo"));
                item.addProperty("TimeStart", str(s, "start"));
                item.addProperty("TimeEnd", str(s, "end"));
                item.addProperty("Status", available);
                item.addProperty("IsSelected", choice.equals(mine));
                items.add(item);
            }
            JsonObject d = new JsonObject();
            d.addProperty("Date", DAY.format(day));
            d.addProperty("DayOfWeek", day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
            d.addProperty("Time", day.atStartOfDay(zone).toEpochSecond());
            d.addProperty("Status", any);
            d.add("Items", items);
            list.add(d);
        }
        return list;
    }

    // endregion

    // region orders

    /** An order the checkout page placed (BasketRoutes): the customer's newest, awaiting approval. */
    synchronized void placed(JsonObject order) {
        String id = Integer.toString(80000 + orders.size() + 1);
        order.addProperty("OrderId", id);
        order.addProperty("OrderStatusId", "1");
        order.addProperty("OrderStatus", str(status("1"), "name"));
        order.addProperty("OrderDateTimeStamp", System.currentTimeMillis() / 1000);
        order.addProperty("ExchangeRate", 1.0);
        rateLines(order);
        // the delivery and invoice addresses the customer chose, else her first address
        String customer = str(order, "customerId");
        String first = null;
        for (JsonObject a : addresses.values()) if (first == null && customer.equals(str(a, "customer_id"))) first = str(a, "id");
        Map<String, String> chosen = orderAddress.getOrDefault(customer, Map.of());
        copyAddress(order, "Delivery", chosen.getOrDefault("1", first));
        copyAddress(order, "Invoice", chosen.getOrDefault("2", first));
        orders.put(id, order);
    }

    /** An order's lines are in its currency, so they take its rate, and are counted in pieces. */
    private static void rateLines(JsonObject order) {
        for (JsonElement d : order.getAsJsonArray("OrderDetails")) {
            d.getAsJsonObject().add("SellingCurrencyExchangeRate", order.get("ExchangeRate"));
            d.getAsJsonObject().addProperty("StockUnit", "Piece");
        }
    }

    /**
     * OrderStatusId (comma list), OrderDateTimeStart/End in seconds (0: no bound), Archive "1": the archive, OrderCode:
     * that order alone.
     */
    private JsonObject orderList(String customerId, Map<String, String> params) {
        Set<String> statuses = new HashSet<>();
        for (String s : params.getOrDefault("OrderStatusId", "").split(",")) if (!s.isBlank()) statuses.add(s.trim());
        long start = number(params.get("OrderDateTimeStart"));
        long end = number(params.get("OrderDateTimeEnd"));
        boolean archive = "1".equals(params.get("Archive"));
        long archiveBefore = System.currentTimeMillis() / 1000 - seed.get("archiveAfterDays").getAsLong() * 86_400L;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (!customerId.equals(str(o, "customerId"))) continue;
            if (!params.getOrDefault("OrderCode", "").isEmpty() && !params.get("OrderCode").equals(str(o, "OrderCode"))) continue;
            long placed = o.get("OrderDateTimeStamp").getAsLong();
            if (!statuses.isEmpty() && !statuses.contains(str(o, "OrderStatusId"))) continue;
            if (start > 0 && placed < start) continue;
            if (end > 0 && placed > end) continue;
            if (archive != placed < archiveBefore) continue;
            found.add(o);
        }
        found.sort((a, b) -> Long.compare(b.get("OrderDateTimeStamp").getAsLong(), a.get("OrderDateTimeStamp").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject o : found) list.add(publicOrder(o));
        return ok("list", list);
    }

    /** order2/updateOrderStatusAs/{status}, data = [{OrderCode, CargoCode, CargoTrackingCode}] */
    private JsonObject updateOrderStatus(String customerId, String statusId, String data) {
        JsonObject target = status(statusId);
        if (target == null) return Shop.refusal(NO_SUCH_ORDER, "Unknown order status " + statusId + ".");
        JsonArray entries = data == null ? new JsonArray() : JsonParser.parseString(data).getAsJsonArray();
        List<JsonObject> changed = new ArrayList<>();
        for (JsonElement e : entries) {
            JsonObject o = orderByCode(customerId, str(e, "OrderCode"));
            if (o == null) return Shop.refusal(NO_SUCH_ORDER, "No such order: " + str(e, "OrderCode") + ".");
            JsonObject current = status(str(o, "OrderStatusId"));
            if ("1000".equals(statusId) && (current == null || !current.get("cancellable").getAsBoolean())) {
                return Shop.refusal(NOT_CANCELLABLE, "Order " + str(o, "OrderCode") + " can no longer be cancelled.");
            }
            changed.add(o);
        }
        if (changed.isEmpty()) return Shop.refusal(NO_SUCH_ORDER, "No order given.");
        for (JsonObject o : changed) {
            o.addProperty("OrderStatusId", statusId);
            o.addProperty("OrderStatus", str(target, "name"));
        }
        return withMessage(ok(null, null), "Order status updated.");
    }

    /** What can still be returned of an order: its products with the counts left, the reasons and whether it is open. */
    private JsonObject returnForm(String customerId, String orderId) {
        JsonObject o = orders.get(orderId);
        if (o == null || !customerId.equals(str(o, "customerId"))) return Shop.refusal(NO_SUCH_ORDER, "No such order.");
        JsonArray products = new JsonArray();
        for (JsonElement d : o.getAsJsonArray("OrderDetails")) {
            int ordered = Integer.parseInt(str(d, "Quantity"));
            int returned = returnedCount(orderId, str(d, "ProductId"));
            JsonObject p = new JsonObject();
            p.addProperty("ProductId", str(d, "ProductId"));
            p.addProperty("ProductName", str(d, "ProductName"));
            p.addProperty("Quantity", ordered);
            p.addProperty("ReturnedCount", returned);
            p.addProperty("ReturnableCount", ordered - returned);
            products.add(p);
        }
        JsonObject data = new JsonObject();
        data.addProperty("OrderId", orderId);
        data.addProperty("IsReturnable", returnable(o) == null);
        data.add("Reasons", seed.getAsJsonArray("returnReasons").deepCopy());
        data.add("Products", products);
        return ok("data", data);
    }

    private JsonObject returnsOf(String customerId, String orderCode) {
        JsonObject o = orderByCode(customerId, orderCode);
        if (o == null) return Shop.refusal(NO_SUCH_ORDER, "No such order.");
        JsonArray list = new JsonArray();
        for (JsonObject r : returns) if (str(r, "OrderId").equals(str(o, "OrderId"))) list.add(r.deepCopy());
        return ok("data", list);
    }

    /** data = [{OrderId, ReturnDescription, ReasonId, Products: [{ProductId, Count, Note, ReasonId}], Iban}] */
    private JsonObject setReturn(String customerId, String data) {
        JsonArray requests = data == null ? new JsonArray() : JsonParser.parseString(data).getAsJsonArray();
        if (requests.isEmpty()) return Shop.refusal(INVALID_RETURN, "No return given.");
        List<JsonObject> made = new ArrayList<>();
        for (JsonElement e : requests) {
            JsonObject request = e.getAsJsonObject();
            JsonObject o = orders.get(str(request, "OrderId"));
            if (o == null || !customerId.equals(str(o, "customerId"))) return Shop.refusal(NO_SUCH_ORDER, "No such order.");
            String refused = returnable(o);
            if (refused != null) return Shop.refusal(NOT_RETURNABLE, refused);
            JsonArray products = request.has("Products") && request.get("Products").isJsonArray()
                    ? request.getAsJsonArray("Products") : new JsonArray();
            if (products.isEmpty()) return Shop.refusal(INVALID_RETURN, "Choose the products to return.");
            for (JsonElement p : products) {
                String productId = str(p, "ProductId");
                JsonObject line = null;
                for (JsonElement d : o.getAsJsonArray("OrderDetails")) if (str(d, "ProductId").equals(productId)) line = d.getAsJsonObject();
                if (line == null) return Shop.refusal(INVALID_RETURN, "Product " + productId + " is not in this order.");
                int count = p.getAsJsonObject().has("Count") ? p.getAsJsonObject().get("Count").getAsInt() : 0;
                int left = Integer.parseInt(str(line, "Quantity")) - returnedCount(str(o, "OrderId"), productId);
                if (count < 1 || count > left) return Shop.refusal(INVALID_RETURN, "At most " + left + " of " + str(line, "ProductName") + " can be returned.");
                String reason = str(p, "ReasonId").isEmpty() ? str(request, "ReasonId") : str(p, "ReasonId");
                if (!reason.isEmpty() && !knownReason(reason)) return Shop.refusal(INVALID_RETURN, "Unknown return reason " + reason + ".");
            }
            JsonObject r = request.deepCopy();
            r.addProperty("ReturnId", Integer.toString(nextReturnId++));
            r.addProperty("OrderCode", str(o, "OrderCode"));
            r.addProperty("Status", "Requested");
            r.addProperty("CreatedAt", System.currentTimeMillis() / 1000);
            made.add(r);
        }
        JsonArray ids = new JsonArray();
        for (JsonObject r : made) {
            returns.add(r);
            orders.get(str(r, "OrderId")).addProperty("ReturnStatus", "edit");
            ids.add(str(r, "ReturnId"));
        }
        return withMessage(ok("data", ids), "Your return request has been received.");
    }

    /** Null when the order may be returned, else why not. */
    private String returnable(JsonObject o) {
        JsonObject status = status(str(o, "OrderStatusId"));
        if (status == null || !status.get("returnable").getAsBoolean()) return "Only delivered orders can be returned.";
        long delivered = o.has("DeliveryDateTimeStamp") ? o.get("DeliveryDateTimeStamp").getAsLong() : 0;
        long limit = delivered + seed.get("returnDays").getAsLong() * 86_400L;
        if (System.currentTimeMillis() / 1000 > limit) return "The return period of this order has ended.";
        return null;
    }

    private int returnedCount(String orderId, String productId) {
        int n = 0;
        for (JsonObject r : returns) {
            if (!str(r, "OrderId").equals(orderId)) continue;
            for (JsonElement p : r.getAsJsonArray("Products")) if (str(p, "ProductId").equals(productId)) n += p.getAsJsonObject().get("Count").getAsInt();
        }
        return n;
    }

    private boolean knownReason(String id) {
        for (JsonElement e : seed.getAsJsonArray("returnReasons")) if (str(e, "id").equals(id)) return true;
        return false;
    }

    private JsonObject orderByCode(String customerId, String code) {
        for (JsonObject o : orders.values()) if (customerId.equals(str(o, "customerId")) && code.equals(str(o, "OrderCode"))) return o;
        return null;
    }

    private JsonObject status(String id) {
        for (JsonElement e : seed.getAsJsonArray("orderStatuses")) if (str(e, "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject publicOrder(JsonObject o) {
        JsonObject copy = o.deepCopy();
        copy.remove("customerId");
        copy.remove("deliveryAddressId");
        copy.remove("invoiceAddressId");
        return copy;
    }

    private void copyAddress(JsonObject order, String prefix, String addressId) {
        JsonObject a = addresses.get(addressId);
        if (a == null) return;
        order.addProperty(prefix + "Name", str(a, "fullname"));
        order.addProperty(prefix + "Mobile", str(a, "mobile_phone"));
        order.addProperty(prefix + "City", str(a, "city"));
        if (prefix.equals("Delivery")) {
            order.addProperty("DeliveryAddress", str(a, "address"));
            order.addProperty("DeliveryTown", str(a, "town"));
        }
    }

    // endregion

    // region customers and envelopes

    private interface CustomerAnswer { JsonObject answer(String customerId); }
    private interface Answer { JsonObject answer(); }

    private JsonObject withToken(Map<String, String> params, Answer answer) {
        JsonObject refused = shop.checkToken(params);
        return refused != null ? refused : answer.answer();
    }

    private JsonObject withCustomer(Map<String, String> params, CustomerAnswer answer) {
        JsonObject refused = shop.checkToken(params);
        if (refused != null) return refused;
        String hash = params.getOrDefault("CustomerHash", "");
        if (!hash.isEmpty() && shop.customerOfHash(hash) == null) {
            return Shop.refusal(Shop.SESSION_ENDED, "Customer session has ended, please log in again.");
        }
        String customerId = customerOf(params);
        if (customerId == null) return Shop.refusal(NOT_LOGGED_IN, "Please log in.");
        return answer.answer(customerId);
    }

    private String customerOf(Map<String, String> params) {
        String hash = params.getOrDefault("CustomerHash", "");
        if (!hash.isEmpty()) {
            String id = shop.customerOfHash(hash);
            if (id != null) return id;
        }
        String mobileToken = params.getOrDefault("MobileToken", "");
        if (mobileToken.isEmpty()) return null;
        String loggedIn = shop.customerOfMobileToken(mobileToken);
        if (loggedIn != null) return loggedIn;
        for (JsonObject c : customers.values()) if (mobileToken.equals(str(c, "mobileToken"))) return str(c, "id");
        return null;
    }

    private static long number(String s) {
        if (s == null || s.isBlank()) return 0;
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(JsonElement e, String name) {
        JsonElement v = e.getAsJsonObject().get(name);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static JsonObject ok(String name, JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("message", new JsonArray());
        if (name != null) answer.add(name, value);
        return answer;
    }

    private static JsonObject withMessage(JsonObject answer, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("type", "success");
        m.addProperty("code", "");
        JsonArray texts = new JsonArray();
        texts.add(text);
        m.add("text", texts);
        answer.getAsJsonArray("message").add(m);
        return answer;
    }

    // endregion
}
