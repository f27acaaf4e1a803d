/*
 * Stand-in for the shop platform's customer account endpoints (part of the REST server in Backend):
 * registration, the customer login (e-mail or phone with password, classic and platform form; Facebook or Google
 * sign-in, by the e-mail the sign-in service gave), forgotten
 * passwords, reading and updating the account (data, password change, data-protection approval), deleting
 * the account, the registration/account form fields, representatives, and the customer's messages
 * (tickets by department), and the customer's points history. Customers, fields, representatives, departments,
 * tickets and points live in memory,
 * seeded from backend/account.json; a customer is known by the MobileToken the login gave (classic) or
 * by a live CustomerHash (platform).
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AccountRoutes {

    /** Wrong e-mail/phone or password at login. */
    static final String LOGIN_FAILED = "CUS001";
    /** The e-mail (or phone) belongs to another customer. */
    static final String ALREADY_REGISTERED = "CUS002";
    /** A required or malformed field. */
    static final String INVALID_FIELD = "CUS003";
    /** No customer with this e-mail. */
    static final String UNKNOWN_CUSTOMER = "CUS004";
    /** The old password given with a password change is wrong. */
    static final String WRONG_OLD_PASSWORD = "MOB003";
    static final String UNKNOWN_TICKET = "TIC001";
    static final String UNKNOWN_FORM = "FLD001";

    private final Shop shop;
    private final JsonObject seed;
    private final Map<String, JsonObject> customers = new LinkedHashMap<>();
    private final Map<String, JsonObject> tickets = new LinkedHashMap<>();
    /** E-mails a password-reset mail went to, in order. */
    private final List<String> resetMails = new ArrayList<>();
    private int nextCustomerId = 6000;
    private int nextTicketId = 9500;

    AccountRoutes(Shop shop) {
        this.shop = shop;
        try (InputStream in = AccountRoutes.class.getResourceAsStream("/backend/account.json")) {
            if (in == null) throw new IllegalStateException("backend/account.json is not on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : seed.getAsJsonArray("customers")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            customers.put(c.get("Id").getAsString(), c);
        }
        for (JsonElement e : seed.getAsJsonArray("tickets")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            tickets.put(t.get("TicketId").getAsString(), t);
        }
    }

    /** The answer of an account route, or null when the route is not one of these. */
    synchronized JsonObject handle(boolean post, List<String> seg, Map<String, String> params) {
        if (!post) return null;
        String route = String.join("/", seg);
        switch (route) {
            case "customer/check":
                return guarded(params, () -> login(params.get("email"), params.get("phone"), params.get("password")));
            case "platform/login":
                return guarded(params, () -> login(params.get("Email"), params.get("Phone"), params.get("Password")));
            case "customer/facebookCheck":
                return guarded(params, () -> socialLogin(dataObject(params), "FacebookId"));
            case "customer/googleCheck":
                return guarded(params, () -> socialLogin(dataObject(params), "GoogleId"));
            case "customer/addCustomers":
                return guarded(params, () -> register(params));
            case "customer/forgotPassword":
                // the login screen sends the e-mail alone, without the app token
                return forgotPassword(params.get("email"));
            case "mobile/getPoints":
                return forCustomer(params, this::points);
            case "mobile/getCustomer":
            case "platform/getCustomer":
                return forCustomer(params, this::customerAnswer);
            case "mobile/updateCustomer":
                return forCustomer(params, c -> update(c, dataObject(params)));
            case "mobile/deleteCustomer":
            case "platform/deleteCustomer":
                return forCustomer(params, this::delete);
            case "customer/getRepresentative":
                return guarded(params, () -> Shop.ok("data", seed.getAsJsonArray("representatives").deepCopy()));
            case "ticket/getDepartments":
                return guarded(params, () -> Shop.ok("data", seed.getAsJsonArray("departments").deepCopy()));
            case "ticket/getTickets":
                return forCustomer(params, this::ticketList);
            case "ticket/createTicket":
                return forCustomer(params, c -> createTicket(c, params));
            case "ticket/sendNewMessage":
                return forCustomer(params, c -> sendMessage(c, value(params, "TicketId"), value(params, "Text")));
            default:
                break;
        }
        if (seg.size() == 3 && route.startsWith("ticket/getTicketDetails/")) {
            return forCustomer(params, c -> ticketDetails(c, seg.get(2)));
        }
        if (seg.size() == 4 && seg.get(0).equals("customer") && seg.get(1).equals("getFields")) {
            return guarded(params, () -> fields(seg.get(2)));
        }
        return null;
    }

    /** The customer a request speaks for: its live CustomerHash, else the MobileToken of a login; null when none. */
    synchronized String customerIdOf(Map<String, String> params) {
        String hash = params.get("CustomerHash");
        if (hash != null && !hash.isEmpty()) return shop.customerOfHash(hash);
        String id = shop.customerOfMobileToken(params.getOrDefault("MobileToken", ""));
        return id != null && customers.containsKey(id) ? id : null;
    }

    /** For tests of the password reset: the e-mails reset mails went to. */
    synchronized List<String> resetMails() {
        return new ArrayList<>(resetMails);
    }

    private interface Answer { JsonObject get(); }

    private interface CustomerAnswer { JsonObject get(JsonObject customer); }

    private JsonObject guarded(Map<String, String> params, Answer answer) {
        JsonObject refused = shop.checkToken(params);
        return refused != null ? refused : answer.get();
    }

    private JsonObject forCustomer(Map<String, String> params, CustomerAnswer answer) {
        return guarded(params, () -> {
            String id = customerIdOf(params);
            if (id == null) return Shop.refusal(Shop.SESSION_ENDED, "Customer session has ended, please log in again.");
            return answer.get(customers.get(id));
        });
    }

    private JsonObject login(String email, String phone, String password) {
        JsonObject customer = null;
        if (email != null && !email.isEmpty()) customer = byEmail(email);
        else if (phone != null && !phone.isEmpty()) customer = byPhone(phone);
        if (customer == null || password == null || !password.equals(text(customer, "Password"))) {
            return Shop.refusal(LOGIN_FAILED, "E-mail/phone or password is wrong.");
        }
        return signedIn(customer);
    }

    /**
     * customer/facebookCheck and customer/googleCheck: data is the person the sign-in service gave ({id, name, email,
     * picture_url}). The customer with that e-mail is logged in; an e-mail the shop doesn't know becomes a new
     * customer, who has not approved the data-protection text yet.
     */
    private JsonObject socialLogin(JsonObject person, String idKey) {
        String email = text(person, "email");
        if (text(person, "id").isEmpty() || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Shop.refusal(LOGIN_FAILED, "The sign-in service gave no e-mail.");
        }
        JsonObject customer = byEmail(email);
        if (customer == null) {
            String name = text(person, "name").trim();
            int space = name.lastIndexOf(' ');
            customer = new JsonObject();
            customer.addProperty("Id", Integer.toString(nextCustomerId++));
            customer.addProperty("Name", space < 0 ? name : name.substring(0, space));
            customer.addProperty("Surname", space < 0 ? "" : name.substring(space + 1));
            customer.addProperty("Email", email);
            customer.addProperty("CustomerGroupId", "1");
            customer.addProperty("Kvkk", 0);
            customer.addProperty("CartTotalCount", 0);
            customers.put(text(customer, "Id"), customer);
        }
        customer.addProperty(idKey, text(person, "id"));
        return signedIn(customer);
    }

    /**
     * The Graph stand-in's GET /graph/{version}/me: the profile of the Facebook account the access token was given to
     * (account.json's facebookAccounts, the sign-in service's own users), or Graph's error for an unknown token.
     */
    synchronized JsonObject facebookProfile(String accessToken) {
        // This stub returns the whole stored account minus its access_token, with no selection of
        // fields. Graph's /me returns only the fields asked for, and id and name when none are
        // asked for.
        for (JsonElement e : seed.getAsJsonArray("facebookAccounts")) {
            JsonObject account = e.getAsJsonObject();
            if (text(account, "access_token").equals(accessToken)) {
                JsonObject profile = account.deepCopy();
                profile.remove("access_token");
                return profile;
            }
        }
        JsonObject error = new JsonObject();
        error.addProperty("message", "Invalid OAuth access token.");
        error.addProperty("type", "OAuthException");
        error.addProperty("code", 190);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return answer;
    }

    /** A login's answer: a new session for the customer, with the account's data. */
    private JsonObject signedIn(JsonObject customer) {
        String id = text(customer, "Id");
        String[] session = shop.openCustomerSession(id);
        String mobileToken = session[0];

        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("name", text(customer, "Name"));
        data.addProperty("surname", text(customer, "Surname"));
        data.addProperty("email", text(customer, "Email"));
        data.addProperty("gender", text(customer, "Gender"));
        data.addProperty("birthdate", number(customer, "Birthdate"));
        data.addProperty("mobile_phone", text(customer, "Mobile"));
        data.addProperty("mobile_token", mobileToken);
        data.addProperty("customer_hash", session[1]);
        data.addProperty("customer_hash_end_time", shop.customerHashEnd(session[1]));
        data.addProperty("customer_group_id", text(customer, "CustomerGroupId"));
        data.addProperty("kvkk", number(customer, "Kvkk"));
        if (customer.has("KvkkApprovalTime")) data.addProperty("kvkk_approval_time", number(customer, "KvkkApprovalTime"));
        data.addProperty("sms_notify", "true".equals(text(customer, "IsSmsNotificationOn")));
        data.addProperty("mail_notify", "true".equals(text(customer, "IsEmailNotificationOn")));
        data.addProperty("cart_total_count", (double) number(customer, "CartTotalCount"));
        return Shop.ok("data", data);
    }

    /** customer/addCustomers: data is the new customer as a JSON object (or an array holding it). */
    private JsonObject register(Map<String, String> params) {
        JsonObject fields = dataObject(params);
        String email = text(fields, "Email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Shop.refusal(INVALID_FIELD, "A valid e-mail is required.");
        JsonObject refused = checkPassword(text(fields, "Password"));
        if (refused != null) return refused;
        if (byEmail(email) != null) return Shop.refusal(ALREADY_REGISTERED, "This e-mail is already registered.");
        String mobile = text(fields, "Mobile");
        if (!mobile.isEmpty() && byPhone(mobile) != null) {
            return Shop.refusal(ALREADY_REGISTERED, "This phone number is already registered.");
        }
        JsonObject customer = new JsonObject();
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (!e.getValue().isJsonNull()) customer.add(e.getKey(), e.getValue());
        }
        String id = Integer.toString(nextCustomerId++);
        customer.addProperty("Id", id);
        customer.addProperty("CustomerGroupId", "1");
        customer.addProperty("CartTotalCount", 0);
        approveKvkkIfGiven(customer, fields);
        customers.put(id, customer);
        JsonObject answer = Shop.ok(null, null);
        answer.getAsJsonArray("message").add(Shop.message("success", "", "Your membership has been created."));
        return answer;
    }

    private JsonObject forgotPassword(String email) {
        JsonObject customer = email == null ? null : byEmail(email);
        if (customer == null) return Shop.refusal(UNKNOWN_CUSTOMER, "No customer is registered with this e-mail.");
        resetMails.add(text(customer, "Email"));
        JsonObject answer = Shop.ok(null, null);
        answer.getAsJsonArray("message").add(Shop.message("success", "", "A password reset link was sent to your e-mail."));
        return answer;
    }

    /** mobile/getPoints: the customer's points history (earned or spent, each with its order if any), oldest first. */
    private JsonObject points(JsonObject customer) {
        JsonElement list = seed.getAsJsonObject("points").get(text(customer, "Id"));
        return Shop.ok("list", list == null ? new JsonArray() : list.deepCopy());
    }

    private JsonObject customerAnswer(JsonObject customer) {
        JsonObject data = customer.deepCopy();
        data.remove("Password");
        return Shop.ok("data", data);
    }

    /** mobile/updateCustomer: a password change (OldPassword, Password) or new values of the account's fields. */
    private JsonObject update(JsonObject customer, JsonObject fields) {
        if (fields.has("Password")) {
            if (!text(fields, "OldPassword").equals(text(customer, "Password"))) {
                return Shop.refusal(WRONG_OLD_PASSWORD, "The old password is wrong.");
            }
            JsonObject refused = checkPassword(text(fields, "Password"));
            if (refused != null) return refused;
        }
        if (fields.has("Email")) {
            String email = text(fields, "Email");
            JsonObject other = byEmail(email);
            if (!email.isEmpty() && other != null && other != customer) {
                return Shop.refusal(ALREADY_REGISTERED, "This e-mail is already registered.");
            }
        }
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (e.getKey().equals("OldPassword") || e.getKey().equals("Id") || e.getValue().isJsonNull()) continue;
            if (e.getKey().equals("Email") && text(fields, "Email").isEmpty()) continue;
            customer.add(e.getKey(), e.getValue());
        }
        approveKvkkIfGiven(customer, fields);
        JsonObject answer = customerAnswer(customer);
        answer.getAsJsonArray("message").add(Shop.message("success", "", "Your information has been updated."));
        return answer;
    }

    private JsonObject delete(JsonObject customer) {
        String id = text(customer, "Id");
        customers.remove(id);
        shop.endCustomerSessions(id);
        JsonObject answer = Shop.ok(null, null);
        answer.getAsJsonArray("message").add(Shop.message("success", "", "Your account has been deleted."));
        return answer;
    }

    private JsonObject fields(String type) {
        JsonArray list = seed.getAsJsonObject("fields").getAsJsonArray(type);
        if (list == null) return Shop.refusal(UNKNOWN_FORM, "No customer form named " + type + ".");
        return Shop.ok("data", list.deepCopy());
    }

    private JsonObject ticketList(JsonObject customer) {
        JsonArray list = new JsonArray();
        for (JsonObject t : tickets.values()) {
            if (t.get("CustomerId").getAsString().equals(text(customer, "Id"))) list.add(summary(t));
        }
        return Shop.ok("data", list);
    }

    private JsonObject createTicket(JsonObject customer, Map<String, String> params) {
        String department = value(params, "DepartmentId");
        String title = value(params, "Title");
        String text = value(params, "Text");
        if (departmentName(department) == null) return Shop.refusal(INVALID_FIELD, "Choose a department.");
        if (title.isEmpty() || text.isEmpty()) return Shop.refusal(INVALID_FIELD, "Title and message are required.");
        String now = Long.toString(System.currentTimeMillis() / 1000);
        JsonObject ticket = new JsonObject();
        ticket.addProperty("TicketId", Integer.toString(nextTicketId++));
        ticket.addProperty("CustomerId", text(customer, "Id"));
        ticket.addProperty("DepartmentId", department);
        ticket.addProperty("Title", title);
        ticket.addProperty("CreateDateTimeStamp", now);
        JsonArray messages = new JsonArray();
        messages.add(customerMessage(text, now));
        ticket.add("messages", messages);
        tickets.put(ticket.get("TicketId").getAsString(), ticket);

        JsonObject answer = Shop.ok(null, null);
        answer.addProperty("CustomerId", text(customer, "Id"));
        answer.addProperty("DepartmentId", department);
        answer.addProperty("AdminUserId", "0");
        answer.addProperty("Status", "true");
        answer.addProperty("Title", title);
        answer.addProperty("Text", text);
        return answer;
    }

    private JsonObject ticketDetails(JsonObject customer, String ticketId) {
        JsonObject ticket = ownTicket(customer, ticketId);
        if (ticket == null) return Shop.refusal(UNKNOWN_TICKET, "No such message.");
        return Shop.ok("data", ticket.getAsJsonArray("messages").deepCopy());
    }

    private JsonObject sendMessage(JsonObject customer, String ticketId, String text) {
        JsonObject ticket = ownTicket(customer, ticketId);
        if (ticket == null) return Shop.refusal(UNKNOWN_TICKET, "No such message.");
        if (text.isEmpty()) return Shop.refusal(INVALID_FIELD, "The message is empty.");
        ticket.getAsJsonArray("messages").add(customerMessage(text, Long.toString(System.currentTimeMillis() / 1000)));
        return Shop.ok("data", ticket.getAsJsonArray("messages").deepCopy());
    }

    private JsonObject ownTicket(JsonObject customer, String ticketId) {
        JsonObject ticket = tickets.get(ticketId == null ? "" : ticketId);
        if (ticket == null || !ticket.get("CustomerId").getAsString().equals(text(customer, "Id"))) return null;
        return ticket;
    }

    private JsonObject summary(JsonObject ticket) {
        JsonArray messages = ticket.getAsJsonArray("messages");
        JsonObject last = messages.get(messages.size() - 1).getAsJsonObject();
        JsonObject s = new JsonObject();
        for (String key : new String[]{"TicketId", "CustomerId", "DepartmentId", "Title", "CreateDateTimeStamp"}) {
            s.add(key, ticket.get(key));
        }
        s.addProperty("DepartmentName", departmentName(ticket.get("DepartmentId").getAsString()));
        // flags as the app reads them: "true"/"false" strings; Status "true" is an open ticket
        s.addProperty("IsReplied", "0".equals(last.get("AdminUserId").getAsString()) ? "false" : "true");
        s.addProperty("Status", "true");
        s.addProperty("IsCustomerDeleted", "false");
        s.addProperty("IsAdminUserDeleted", "false");
        s.add("UpdateDateTimeStamp", last.get("CreateDateTimeStamp"));
        return s;
    }

    private String departmentName(String id) {
        for (JsonElement e : seed.getAsJsonArray("departments")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("DepartmentId").getAsString().equals(id)) return d.get("DepartmentName").getAsString();
        }
        return null;
    }

    private static JsonObject customerMessage(String text, String time) {
        JsonObject m = new JsonObject();
        m.addProperty("AdminUserId", "0");
        m.addProperty("Text", text);
        m.addProperty("CreateDateTimeStamp", time);
        return m;
    }

    private JsonObject checkPassword(String password) {
        int min = shop.generalSetting("loginMinimumKarakter").getAsInt();
        if (password.length() < min) {
            return Shop.refusal(INVALID_FIELD, "The password must have at least " + min + " characters.");
        }
        return null;
    }

    private static void approveKvkkIfGiven(JsonObject customer, JsonObject fields) {
        if ("1".equals(text(fields, "Kvkk")) || "true".equals(text(fields, "Kvkk"))) {
            customer.addProperty("Kvkk", 1);
            customer.addProperty("KvkkApprovalTime", System.currentTimeMillis() / 1000);
        }
    }

    private JsonObject byEmail(String email) {
        for (JsonObject c : customers.values()) if (text(c, "Email").equalsIgnoreCase(email.trim())) return c;
        return null;
    }

    private JsonObject byPhone(String phone) {
        String digits = phone.replaceAll("\\D", "");
        for (JsonObject c : customers.values()) {
            String mobile = text(c, "Mobile").replaceAll("\\D", "");
            if (!mobile.isEmpty() && mobile.equals(digits)) return c;
        }
        return null;
    }

    /** The "data" field as one JSON object (given as an object or as an array holding it); empty when absent. */
    private static JsonObject dataObject(Map<String, String> params) {
        String raw = params.get("data");
        if (raw == null || raw.isEmpty()) return new JsonObject();
        JsonElement data = JsonParser.parseString(raw);
        if (data.isJsonArray()) return data.getAsJsonArray().size() > 0 ? data.getAsJsonArray().get(0).getAsJsonObject() : new JsonObject();
        return data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
    }

    /** A value sent inside "data" or as a plain field. */
    private static String value(Map<String, String> params, String key) {
        String inData = text(dataObject(params), key);
        return !inData.isEmpty() ? inData : params.getOrDefault(key, "");
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long number(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return 0L;
        try {
            return e.getAsLong();
        } catch (NumberFormatException ex) {
            return 0L;
        }
    }
}
