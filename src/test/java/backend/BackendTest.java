package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BackendTest {

    private Backend backend;

    @Before
    public void start() throws IOException {
        backend = Backend.start(0);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void tokenFromWsLoginOpensInitAndRequestsWithoutItAreRefused() throws IOException {
        JsonObject login = post("auth/login/velvania-mobile", "pass", "ws-local-secret");
        assertTrue(login.get("success").getAsBoolean());
        String token = login.getAsJsonObject("data").get("token").getAsString();
        assertFalse(login.getAsJsonObject("data").get("expirationTime").getAsString().isEmpty());

        assertTrue(post("mobile/init", "token", token, "language", "tr").get("success").getAsBoolean());
        JsonObject refused = post("mobile/init", "token", "forged", "language", "tr");
        assertFalse(refused.get("success").getAsBoolean());
        assertEquals(Shop.TOKEN_REFUSED, code(refused));
    }

    @Test
    public void wrongWsPasswordIsRefusedWithoutToken() throws IOException {
        JsonObject refused = post("auth/login/velvania-mobile", "pass", "guess");
        assertFalse(refused.get("success").getAsBoolean());
        assertEquals(Shop.LOGIN_REFUSED, code(refused));
        assertNull(refused.get("data"));
    }

    @Test
    public void initAnswersAnEndedServicePeriodUntilATestSetsARunningOne() throws IOException {
        String token = post("auth/login/velvania-mobile", "pass", "ws-local-secret")
                .getAsJsonObject("data").get("token").getAsString();
        LocalDate today = LocalDate.now();

        JsonObject period = servicePeriod(token);
        assertTrue(LocalDate.parse(period.get("endDate").getAsString(), DAY).isBefore(today));

        backend.setServicePeriodDays(30);
        period = servicePeriod(token);
        assertFalse(LocalDate.parse(period.get("startDate").getAsString(), DAY).isAfter(today));
        assertTrue(LocalDate.parse(period.get("endDate").getAsString(), DAY).isAfter(today));
    }

    @Test
    public void regionListsHoldOnlyTheParentsChildren() throws IOException {
        assertEquals(List.of("München", "Nürnberg"), titles(get("/srv/service/region/getCities/DE-BY"), "data"));
        assertEquals(List.of("Kadıköy", "Beşiktaş"), titles(get("/srv/service/region/getTowns/TR-34"), "data"));
        assertEquals(List.of(), titles(get("/srv/service/region/get-list/E/TR/0"), "data"));
    }

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private JsonObject servicePeriod(String token) throws IOException {
        return post("mobile/init", "token", token).getAsJsonObject("data")
                .getAsJsonObject("settings").getAsJsonObject("hizmetsayaci");
    }

    private static String code(JsonObject answer) {
        return answer.getAsJsonArray("message").get(0).getAsJsonObject().get("code").getAsString();
    }

    private static List<String> titles(JsonObject answer, String list) {
        List<String> titles = new ArrayList<>();
        for (JsonElement e : answer.getAsJsonArray(list)) titles.add(e.getAsJsonObject().get("title").getAsString());
        return titles;
    }

    private JsonObject post(String path, String... fields) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            if (form.length() > 0) form.append('&');
            form.append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }

    private JsonObject get(String rootPath) throws IOException {
        return read((HttpURLConnection) new URL(new URL(backend.baseUrl()), rootPath).openConnection());
    }

    private static JsonObject read(HttpURLConnection c) throws IOException {
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
