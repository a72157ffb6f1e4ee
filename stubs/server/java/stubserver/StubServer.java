// Stand-in for the app's server: a small HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver).
// Items come from the JSON data files of the folder given at start (each file's top-level keys are
// merged); what the app writes is kept in memory; every answer is computed from them in the JSON
// shapes of the app's model classes (status 0 = success), and the web pages the app opens are plain
// HTML pages of their items. Each area's endpoints are registered by a routes class beside this one.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** Sample data shipped beside this server. */
    public static final Path SAMPLE_DATA = Paths.get("stubs/server/data");

    static final int OK = 0;
    /** Session timed out or unknown: the app's CommonResponseHandler signs the user out. */
    static final int SESSION_TIMEOUT = 16;
    static final int NOT_FOUND = 404;

    final JsonObject data = new JsonObject();
    private final HttpServer server;
    private final Map<String, Function<Map<String, String>, JsonObject>> routes = new HashMap<>();
    private final Map<String, Function<Map<String, String>, String>> pages = new HashMap<>();
    /** Signed-in sessions: session id → user id, written by sign-in and read by every sid call. */
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** Every area's orders (products, VIP services, unlocks, consultations, gifts), oldest first. */
    final List<JsonObject> orders = new CopyOnWriteArrayList<>();
    /** The time-slot products offered to each user (TeacherRoutes), which pay/buy sells: "user id/product id" → product. */
    final Map<String, JsonObject> slotProducts = new ConcurrentHashMap<>();
    /** The chat rooms' XMPP server (prosody), started beside this server. */
    final ChatServer chat;
    private final UserRoutes accounts;
    final TeacherRoutes teachers;
    /** Files the app uploaded, by their path here (no leading slash): served back as they came. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public StubServer(int port, Path dataFolder, ChatServer chat) throws IOException {
        this.chat = chat;
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dataFolder, "*.json")) {
            for (Path file : files) {
                try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> item : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                        data.add(item.getKey(), item.getValue());
                    }
                }
            }
        }
        for (Map.Entry<String, JsonElement> session : object("sessions").entrySet()) {
            sessions.put(session.getKey(), session.getValue().getAsString());
        }
        route("user/welcome", q -> welcome());
        route("version", q -> version());
        route("user/renew", this::renew);
        route("user/profile", this::profile);
        route("college/get_gaokao_time", q -> gaokaoTime());
        route("college/suggest_summary", this::suggestSummary);
        route("banner/list", q -> banners());
        for (JsonElement banner : data.getAsJsonArray("banners")) {
            JsonObject item = banner.getAsJsonObject();
            page(item.get("forward").getAsString(), q -> html(item.get("title").getAsString(), item.get("description").getAsString()));
        }
        route("college/hot_query", q -> list("querys", data.getAsJsonArray("college_hot_queries")));
        route("major/hot_query", q -> list("querys", data.getAsJsonArray("major_hot_queries")));
        route("consult/recommend", q -> consultRecommend());
        // each area's endpoints
        new CollegeRoutes(this);
        teachers = new TeacherRoutes(this);
        new MajorRoutes(this);
        new MainRoutes(this);
        new QaRoutes(this);
        new UploadRoutes(this);
        // after the others: it keeps a copy of the follows that MajorRoutes and TeacherRoutes write
        accounts = new UserRoutes(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /** Answers requests to this path (no leading slash) with the query and form values. */
    void route(String path, Function<Map<String, String>, JsonObject> answer) {
        routes.put(path, answer);
    }

    /** Answers this path (no leading slash) with an HTML page made from the query; an empty path is no page. */
    void page(String path, Function<Map<String, String>, String> page) {
        if (!path.isEmpty()) {
            pages.put(path, page);
        }
    }

    /** A plain HTML page of an item: its title and text. */
    static String html(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
    }

    /** The absolute address on this server of a path the data holds ("" stays empty, absolute ones stay). */
    String url(String path) {
        return path.isEmpty() ? path : URI.create(baseUrl()).resolve(path).toString();
    }

    /** The answer registered for this path, or null: a routes class may pass a request on to it. */
    Function<Map<String, String>, JsonObject> routeOf(String path) {
        return routes.get(path);
    }

    /**
     * Records a payment for a user, as a payment channel's confirmed receipt would: a paid order of
     * the product (a VIP service, the unlock-all, a consultation). A Java call for tests only, never
     * an HTTP route, so the app can't reach it; every user of the sample data starts unpaid.
     */
    public JsonObject recordPayment(String userId, int productId) {
        return accounts.recordPayment(userId, String.valueOf(productId), null);
    }

    /** Records a paid consultation of the product that starts startMinutes from now (negative: begun or over). */
    public JsonObject recordPaidConsult(String userId, int productId, int startMinutes) {
        return accounts.recordPayment(userId, String.valueOf(productId), System.currentTimeMillis() / 1000 + startMinutes * 60L);
    }

    /** The number of an order's id (T000012: 12): its consultation's consult id, its VIP service id. */
    public static int orderNumber(JsonObject order) {
        return Integer.parseInt(order.get("order_id").getAsString().substring(1));
    }

    /** The user's paid orders of a product (of every product when productId is 0), oldest first. */
    List<JsonObject> paidOrders(String userId, int productId) {
        List<JsonObject> paid = new ArrayList<>();
        for (JsonObject order : orders) {
            int state = order.get("order_status").getAsInt();
            if (order.get("user_id").getAsString().equals(userId) && state > UserRoutes.ORDER_UNPAID && state < UserRoutes.ORDER_EXPIRED
                    && (productId == 0 || order.get("product_id").getAsInt() == productId)) {
                paid.add(order);
            }
        }
        return paid;
    }

    /** Millis until which the user's unlock-all lasts (the latest paid order plus its days), or 0. */
    long unlockedUntil(String userId) {
        JsonObject product = object("major_unlock_product");
        long until = 0;
        if (userId != null && product.has("product_id")) {
            long days = product.has("valid_days") ? product.get("valid_days").getAsLong() : 365;
            for (JsonObject order : paidOrders(userId, product.get("product_id").getAsInt())) {
                until = Math.max(until, (order.get("pay_time").getAsLong() + days * 86400) * 1000);
            }
        }
        return until;
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app's ServerConfig setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        byte[] file = files.get(path);
        if (file != null) {
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        try (InputStream body = exchange.getRequestBody()) {
            byte[] bytes = body.readAllBytes();
            query.putAll(type != null && type.startsWith("multipart/form-data")
                    ? multipart(bytes, type.substring(type.indexOf("boundary=") + 9))
                    : parse(new String(bytes, StandardCharsets.UTF_8)));
        }
        Function<Map<String, String>, JsonObject> route = routes.get(path);
        Function<Map<String, String>, String> page = pages.get(path);
        Object answer = page != null ? page.apply(query) : route == null ? status(NOT_FOUND, "no such endpoint: " + path) : route.apply(query);
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (page != null ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> parse(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    /** The parts of a multipart form by name; a value holds the part's bytes, a char each (ISO-8859-1). */
    static Map<String, String> multipart(byte[] body, String boundary) {
        Map<String, String> values = new LinkedHashMap<>();
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head > 0 && name.find() && name.start() < head) {
                values.put(name.group(1), part.substring(head + 4, part.length() - 2));
            }
        }
        return values;
    }

    static JsonObject status(int status, String errorInfo) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        if (errorInfo != null) {
            answer.addProperty("error_info", errorInfo);
        }
        answer.addProperty("server_time", System.currentTimeMillis() / 1000);
        return answer;
    }

    JsonObject object(String name) {
        JsonElement element = data.get(name);
        return element == null ? new JsonObject() : element.getAsJsonObject();
    }

    static JsonObject list(String name, JsonArray items) {
        JsonObject answer = status(OK, null);
        answer.add(name, items == null ? new JsonArray() : items.deepCopy());
        return answer;
    }

    /** Days from today to the next 7 June (today itself when it is 7 June). */
    public static int daysToExam(LocalDate today) {
        LocalDate exam = LocalDate.of(today.getYear(), 6, 7);
        if (today.isAfter(exam)) {
            exam = exam.plusYears(1);
        }
        return (int) ChronoUnit.DAYS.between(today, exam);
    }

    private JsonObject welcome() {
        JsonObject answer = status(OK, null);
        LocalDate today = LocalDate.now();
        answer.addProperty("hold_time", object("welcome").get("hold_time").getAsInt());
        answer.addProperty("days_left", daysToExam(today));
        answer.addProperty("coming_year", today.plusDays(daysToExam(today)).getYear());
        return answer;
    }

    private JsonObject version() {
        JsonObject answer = status(OK, null);
        for (Map.Entry<String, JsonElement> field : object("version").entrySet()) {
            answer.add(field.getKey(), field.getValue());
        }
        return answer;
    }

    /** The banners, each forwarding to its page's address on this server. */
    private JsonObject banners() {
        JsonObject answer = list("banners", data.getAsJsonArray("banners"));
        for (JsonElement banner : answer.getAsJsonArray("banners")) {
            banner.getAsJsonObject().addProperty("forward", url(banner.getAsJsonObject().get("forward").getAsString()));
        }
        return answer;
    }

    private JsonObject gaokaoTime() {
        JsonObject answer = status(OK, null);
        answer.addProperty("last_time", daysToExam(LocalDate.now()));
        return answer;
    }

    /** The user of a signed-in session, or null. */
    JsonObject user(Map<String, String> query) {
        String userId = sessions.get(query.getOrDefault("sid", ""));
        return userId == null ? null : object("users").getAsJsonObject(userId);
    }

    private JsonObject renew(Map<String, String> query) {
        return user(query) == null ? status(SESSION_TIMEOUT, "登录已过期，请重新登录") : status(OK, null);
    }

    private JsonObject profile(Map<String, String> query) {
        JsonObject user = user(query);
        if (user == null) {
            return status(SESSION_TIMEOUT, "登录已过期，请重新登录");
        }
        JsonObject answer = status(OK, null);
        for (Map.Entry<String, JsonElement> field : user.entrySet()) {
            if (!field.getKey().equals("password")) {
                answer.add(field.getKey(), field.getValue());
            }
        }
        answer.addProperty("session_id", query.get("sid"));
        return answer;
    }

    /**
     * Counts the colleges of the province by the risk of applying with this score, against each
     * college's last admission line for the subject: above the score is a sprint (high risk),
     * within 20 points below is steady (mid), further below is safe (low). The risk lists of
     * college/suggest_list apply the same rule (CollegeRoutes.risk), so a card's count is its rows.
     */
    private JsonObject suggestSummary(Map<String, String> query) {
        int score = Integer.parseInt(query.getOrDefault("score", "0"));
        String subject = query.getOrDefault("subject", "2");
        String province = query.getOrDefault("province", "");
        int high = 0, mid = 0, low = 0;
        for (JsonElement element : data.getAsJsonArray("colleges")) {
            int risk = CollegeRoutes.risk(element.getAsJsonObject(), province, score, Integer.parseInt(subject));
            if (risk == 3) {
                high++;
            } else if (risk == 2) {
                mid++;
            } else if (risk == 1) {
                low++;
            }
        }
        JsonObject lines = object("batch_lines").getAsJsonObject(subject);
        JsonObject answer = status(OK, null);
        answer.addProperty("high_risk_count", high);
        answer.addProperty("mid_risk_count", mid);
        answer.addProperty("low_risk_count", low);
        answer.addProperty("high_risk_possibility", 40);
        answer.addProperty("mid_risk_possibility", 70);
        answer.addProperty("low_risk_possibility", 90);
        if (lines != null) {
            answer.addProperty("line_year", lines.get("year").getAsInt());
            answer.addProperty("yiben_line", lines.get("yiben").getAsInt());
            answer.addProperty("erben_line", lines.get("erben").getAsInt());
            answer.addProperty("sanben_line", lines.get("sanben").getAsInt());
        }
        return answer;
    }

    private JsonObject consultRecommend() {
        JsonObject answer = new Gson().toJsonTree(object("consult_recommend")).getAsJsonObject();
        answer.addProperty("status", OK);
        answer.addProperty("now_time", LocalDate.now().toString());
        return answer;
    }

    /**
     * Starts the server and its chat server: StubServer [PORT [DATA_FOLDER [XMPP_PORT]]] (ports 8088
     * and 5222, and the sample data by default).
     */
    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        Path dataFolder = args.length > 1 ? Paths.get(args[1]) : SAMPLE_DATA;
        ChatServer chat = new ChatServer(args.length > 2 ? Integer.parseInt(args[2]) : 5222).start();
        StubServer server = new StubServer(port, dataFolder, chat).start();
        System.out.println("stub server on " + server.baseUrl());
    }
}
