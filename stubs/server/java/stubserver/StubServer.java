// Stand-in for the app's API server, which can't be had here: the tests start it in-process on the
// port of the app's api_base_url. It answers the app's form POSTs by their "action" field, keeps its
// members, codes and points in memory, and serves the placeholder images of its data file.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {
    public static final int PORT = 18765;
    public static final String BASE_URL = "http://127.0.0.1:" + PORT + "/";

    /** One action of the API: answers a parsed form. */
    public interface Action {
        JsonObject answer(Map<String, String> form);
    }

    /** One target of request_otp / submit_otp. */
    public interface OtpTarget {
        /** A refusal of the request, or null to send a code. */
        JsonObject refuseRequest(Map<String, String> form);

        /** The number the code of this submission was sent to. */
        String codeNumber(Map<String, String> form);

        /** The answer once the code is right. */
        JsonObject onVerified(Map<String, String> form);
    }

    private static StubServer running;

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    final Map<String, Action> actions = new HashMap<>();
    final Map<String, OtpTarget> otpTargets = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Integer> wrongCodes = new HashMap<>();
    /** The code of the last SMS that would have been sent, for a test to type as the user does. */
    public volatile String lastCode;
    /** The last form of each action, as the app sent it. */
    public final Map<String, Map<String, String>> lastForms = new HashMap<>();
    public final JsonObject data;
    public final JsonArray members;

    private StubServer() throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(
                StubServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        members = data.getAsJsonArray("members");
        actions.put("get_metadata", form -> {
            JsonObject answer = success(null);
            answer.add("data", metadata());
            return answer;
        });
        actions.put("request_otp", this::requestOtp);
        actions.put("submit_otp", this::submitOtp);
        AccountActions.register(this);
        PointActions.register(this);
        ExchangeActions.register(this);
        ProfileActions.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server with a fresh copy of its data, stopping the one before. */
    public static synchronized StubServer start() throws IOException {
        if (running != null)
            running.http.stop(0);
        running = new StubServer();
        return running;
    }

    public static synchronized void stopRunning() {
        if (running != null)
            running.http.stop(0);
        running = null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        String type = "application/json";
        String path = exchange.getRequestURI().getPath();
        if ("POST".equals(exchange.getRequestMethod())) {
            Map<String, String> form = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            Action action = actions.get(form.get("action"));
            JsonObject answer;
            synchronized (this) {
                lastForms.put(form.get("action"), form);
                answer = action == null ? fail("unknown action") : action.answer(form);
            }
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
        } else {
            InputStream image = path.startsWith("/img/") ? StubServer.class.getResourceAsStream(path.substring(1)) : null;
            if (image == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = readAll(image);
            type = "image/png";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }

    static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty())
                continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    /** The metadata of the data file, with its image names turned into this server's URLs. */
    private JsonObject metadata() {
        JsonObject meta = data.getAsJsonObject("metadata").deepCopy();
        for (JsonElement page : meta.getAsJsonArray("pageimages")) {
            JsonArray urls = new JsonArray();
            for (JsonElement name : page.getAsJsonObject().getAsJsonArray("pageimage"))
                urls.add(imageUrl(name.getAsString()));
            page.getAsJsonObject().add("pageimage", urls);
        }
        return meta;
    }

    public static String imageUrl(String name) {
        return BASE_URL + "img/" + name;
    }

    static JsonObject success(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.addProperty("message", message);
        return answer;
    }

    static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "fail");
        answer.addProperty("message", message);
        return answer;
    }

    static JsonObject sessionEnded() {
        return fail("Your session has ended, please log in again");
    }

    static JsonObject notMobileNumber() {
        return fail("The mobile number must have 10 digits");
    }

    static boolean isMobileNumber(String number) {
        return number != null && number.matches("\\d{10}");
    }

    String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    public JsonObject memberBy(String field, String value) {
        if (value == null || value.isEmpty())
            return null;
        for (JsonElement member : members) {
            JsonElement found = member.getAsJsonObject().get(field);
            if (found != null && !found.isJsonNull() && value.equalsIgnoreCase(found.getAsString()))
                return member.getAsJsonObject();
        }
        return null;
    }

    public JsonObject memberByToken(Map<String, String> form) {
        return memberBy("login_token", form.get("login_token"));
    }

    /** The member as the app's ProfileModel reads it, without the server's own fields. */
    static JsonObject userData(JsonObject member) {
        JsonObject user = member.deepCopy();
        user.remove("password");
        user.remove("login_token");
        user.remove("notitoken");
        return user;
    }

    private JsonObject requestOtp(Map<String, String> form) {
        OtpTarget target = otpTargets.get(form.get("target"));
        if (target == null)
            return fail("unknown target");
        JsonObject refusal = target.refuseRequest(form);
        if (refusal != null)
            return refusal;
        String number = form.containsKey("newmobileno") ? form.get("newmobileno") : form.get("member_registermobileno");
        String key = form.get("target") + ":" + number;
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(key, code);
        wrongCodes.remove(key);
        // No SMS exists here: the code is kept as the last one sent, and goes back in the answer
        // as the test OTP, as a test server does.
        lastCode = code;
        JsonObject answer = success("The OTP was sent to " + number);
        answer.addProperty("testotp", code);
        return answer;
    }

    private JsonObject submitOtp(Map<String, String> form) {
        OtpTarget target = otpTargets.get(form.get("target"));
        if (target == null)
            return fail("unknown target");
        String key = form.get("target") + ":" + target.codeNumber(form);
        String code = codes.get(key);
        if (code == null || !code.equals(form.get("member_otp"))) {
            int wrong = wrongCodes.containsKey(key) ? wrongCodes.get(key) + 1 : 1;
            wrongCodes.put(key, wrong);
            JsonObject answer = fail("The OTP is not correct");
            if (wrong >= 3)
                answer.addProperty("action", "lock-submit-button");
            return answer;
        }
        codes.remove(key);
        wrongCodes.remove(key);
        return target.onVerified(form);
    }
}
