// Stub server endpoints of the account / profile / orders / coupons / payment area (user/*, pay/*,
// zyvip/view_coupons, zyvip/unlock_status, consult/my_consults, consult/my_teachers,
// college/compare): accounts and sessions, verification codes (sms/outbox stands in for the
// phone's inbox), profile updates, followed lists, coupons and orders. Items come from
// data/user.json; what the app writes is kept in memory here. Payments never complete through a
// channel: an order stays unpaid, as no payment stand-in ever gives a receipt to confirm.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.concurrent.ConcurrentHashMap;

class UserRoutes {
    /** Status codes the app's screens check. */
    static final int ALREADY_REGISTERED = 11;
    static final int WRONG_CODE = 12;
    static final int NOT_REGISTERED = 13;
    static final int FORBIDDEN = 78;
    /** Not one the app's CommonResponseHandler takes (78 there means signed out). */
    static final int WRONG_OLD_PASSWORD = 15;
    /** Minutes an unpaid order may still be paid. */
    static final int PAY_WINDOW_MINUTES = 30;
    /** Order states: 1 unpaid, 2 to 4 paid (2 = paid, then a consultation's progress), 5 out of time. */
    static final int ORDER_UNPAID = 1;
    static final int ORDER_PAID = 2;
    static final int ORDER_EXPIRED = 5;
    /** PayBuyData.isLackCNY: the balance does not cover the order, a payment channel must. */
    static final int LACK_CNY = 21;
    static final int ILLEGAL_ORDER = 22;
    static final int ORDER_OUT_OF_TIME = 23;
    static final int NOT_PAID = 24;

    private final StubServer server;
    private final Random random = new Random();

    /** user id → what the user follows, in the order followed: "c<college>", "m<major>", "t<teacher>". */
    private final Map<String, Set<String>> follows = new ConcurrentHashMap<>();

    /** The orders of every area, the data's earlier ones first. */
    private final List<JsonObject> orders;
    private int nextOrder = 1;

    /** phone → last verification code sent to it (the phone's SMS inbox). */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** device id / session id → the phone it last asked a code for. */
    private final Map<String, String> pendingPhone = new ConcurrentHashMap<>();
    /** session id → phone whose code was checked for binding. */
    private final Map<String, String> verifiedBind = new ConcurrentHashMap<>();

    UserRoutes(StubServer server) {
        this.server = server;
        this.orders = server.orders;
        JsonObject users = users();
        for (Map.Entry<String, JsonElement> user : server.object("user_users").entrySet()) {
            users.add(user.getKey(), user.getValue().deepCopy());
        }
        for (Map.Entry<String, JsonElement> session : server.object("user_sessions").entrySet()) {
            server.sessions.put(session.getKey(), session.getValue().getAsString());
        }
        server.route("user/login", this::login);
        server.route("user/logout", this::logout);
        server.route("sms/outbox", this::outbox);
        server.route("user/register_v2/telnum", q -> sendCode(q, "did", false));
        server.route("user/register_v2/login", this::registerLogin);
        server.route("user/reset_pswd/telnum", q -> sendCode(q, "did", true));
        server.route("user/register_v2/reset_pswd", this::resetPassword);
        server.route("user/bind/telnum", this::bindTelnum);
        server.route("user/bind/verify", this::bindVerify);
        server.route("user/bind/pswd", this::bindPassword);
        server.route("user/update_pswd", this::updatePassword);
        server.route("user/setprofile", this::setProfile);
        server.route("zyvip/view_coupons", this::coupons);
        server.route("pay/get_pay_info", this::payInfo);
        server.route("pay/buy", this::buy);
        server.route("pay/prepare", this::prepare);
        server.route("pay/failed", this::payNotDone);
        server.route("pay/cancel", this::payNotDone);
        server.route("pay/confirm", this::confirm);
        server.route("pay/finish", this::finish);
        server.route("pay/order_detail", this::orderDetail);
        server.route("pay/has_bought", this::hasBought);
        server.route("consult/my_consults", this::myConsults);
        keepFollows("user/follow/", true);
        keepFollows("user/unfollow/", false);
        keepFollows("user/follow_teacher", true);
        keepFollows("user/unfollow_teacher", false);
        server.route("user/colleges", this::followedColleges);
        server.route("user/majors", this::followedMajors);
        server.route("consult/my_teachers", this::followedTeachers);
        server.route("college/compare", this::compare);
        server.route("zyvip/unlock_status", this::unlockStatus);
        seedFollows();
        long now = System.currentTimeMillis() / 1000;
        JsonElement seeds = server.data.get("user_orders");
        if (seeds != null) {
            for (JsonElement seed : seeds.getAsJsonArray()) {
                JsonObject order = seed.getAsJsonObject().deepCopy();
                order.addProperty("created", now + order.remove("created_minutes").getAsLong() * 60);
                order.addProperty("start_time", now + order.remove("start_minutes").getAsLong() * 60);
                orders.add(order);
                nextOrder = Math.max(nextOrder, StubServer.orderNumber(order) + 1);
            }
        }
    }

    // region accounts

    private JsonObject users() {
        if (!server.data.has("users")) {
            server.data.add("users", new JsonObject());
        }
        return server.data.getAsJsonObject("users");
    }

    private String userIdOf(String phone) {
        for (Map.Entry<String, JsonElement> user : users().entrySet()) {
            JsonElement mobile = user.getValue().getAsJsonObject().get("mobile");
            if (mobile != null && !mobile.isJsonNull() && mobile.getAsString().equals(phone)) {
                return user.getKey();
            }
        }
        return null;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app sends the MD5 of the password; the data may hold it plain or already hashed. */
    private static boolean passwordMatches(JsonObject user, String hashed) {
        JsonElement stored = user.get("password");
        if (stored == null || stored.isJsonNull() || hashed == null) {
            return false;
        }
        return stored.getAsString().equals(hashed) || md5(stored.getAsString()).equals(hashed);
    }

    private static JsonObject signedOut() {
        return StubServer.status(StubServer.SESSION_TIMEOUT, "登录已过期，请重新登录");
    }

    /** A new session for the user: the UserProfile answer of sign-in and registration. */
    private JsonObject signIn(String userId) {
        String sid = "sid-" + UUID.randomUUID();
        server.sessions.put(sid, userId);
        return profileAnswer(users().getAsJsonObject(userId), sid);
    }

    private static JsonObject profileAnswer(JsonObject user, String sid) {
        JsonObject answer = StubServer.status(StubServer.OK, null);
        for (Map.Entry<String, JsonElement> field : user.entrySet()) {
            if (field.getKey().equals("password")) {
                continue;
            }
            // UserProfile.uid is a number: an id written as text stays in user_id only
            if (field.getKey().equals("uid") && !field.getValue().getAsString().matches("\\d+")) {
                continue;
            }
            answer.add(field.getKey(), field.getValue());
        }
        answer.addProperty("session_id", sid);
        return answer;
    }

    private JsonObject login(Map<String, String> query) {
        String userId = userIdOf(query.getOrDefault("telnum", ""));
        if (userId == null) {
            return StubServer.status(NOT_REGISTERED, "该手机号尚未注册");
        }
        if (!passwordMatches(users().getAsJsonObject(userId), query.get("password"))) {
            return StubServer.status(FORBIDDEN, "手机号或密码错误");
        }
        return signIn(userId);
    }

    private JsonObject logout(Map<String, String> query) {
        server.sessions.remove(query.getOrDefault("sid", ""));
        return StubServer.status(StubServer.OK, null);
    }

    // endregion

    // region verification codes

    /** What the SMS stand-in delivered to a phone: the last code sent to it. */
    private JsonObject outbox(Map<String, String> query) {
        String code = codes.get(query.getOrDefault("telnum", ""));
        if (code == null) {
            return StubServer.status(StubServer.NOT_FOUND, "没有发给该手机号的验证码");
        }
        JsonObject answer = StubServer.status(StubServer.OK, null);
        answer.addProperty("verify_code", code);
        return answer;
    }

    private void issueCode(String requester, String phone) {
        // Each code is four digits drawn from java.util.Random and zero-padded, so 7 becomes
        // "0007". It is only stored in the codes map and read back through sms/outbox; no text
        // message is sent to the phone, which a real verification service would do.
        codes.put(phone, String.format("%04d", random.nextInt(10000)));
        pendingPhone.put(requester, phone);
    }

    /** Sends a code for registration (the phone must be new) or for a reset (it must be registered). */
    private JsonObject sendCode(Map<String, String> query, String requesterKey, boolean mustExist) {
        String phone = query.getOrDefault("telnum", "");
        if (!phone.matches("1\\d{10}")) {
            return StubServer.status(6, "手机号格式错误");
        }
        boolean exists = userIdOf(phone) != null;
        if (mustExist && !exists) {
            return StubServer.status(NOT_REGISTERED, "该手机号尚未注册");
        }
        if (!mustExist && exists) {
            return StubServer.status(ALREADY_REGISTERED, "该手机号已注册");
        }
        issueCode(query.getOrDefault(requesterKey, ""), phone);
        return StubServer.status(StubServer.OK, null);
    }

    /** The phone whose code the requester sent, or null when the code is not the one issued. */
    private String checkCode(String requester, String code, boolean consume) {
        String phone = pendingPhone.get(requester);
        if (phone == null || code == null || !code.equals(codes.get(phone))) {
            return null;
        }
        if (consume) {
            codes.remove(phone);
            pendingPhone.remove(requester);
        }
        return phone;
    }

    private static JsonObject wrongCode() {
        return StubServer.status(WRONG_CODE, "验证码错误");
    }

    private String createUser(String phone) {
        int id = 1000;
        while (users().has(String.valueOf(id))) {
            id++;
        }
        JsonObject user = new JsonObject();
        user.addProperty("uid", id);
        user.addProperty("user_id", String.valueOf(id));
        user.addProperty("mobile", phone);
        user.addProperty("name", "");
        user.addProperty("user_subject", 0);
        user.addProperty("score", 0);
        user.addProperty("diamond_balance", 0);
        user.addProperty("coupons_count", 0);
        users().add(String.valueOf(id), user);
        return String.valueOf(id);
    }

    /** Registration by code: a checked code creates the account and signs it in. */
    private JsonObject registerLogin(Map<String, String> query) {
        String phone = checkCode(query.getOrDefault("did", ""), query.get("verify_code"), true);
        if (phone == null) {
            return wrongCode();
        }
        String userId = userIdOf(phone);
        return signIn(userId != null ? userId : createUser(phone));
    }

    private JsonObject resetPassword(Map<String, String> query) {
        String phone = checkCode(query.getOrDefault("did", ""), query.get("verify_code"), true);
        if (phone == null) {
            return wrongCode();
        }
        users().getAsJsonObject(userIdOf(phone)).addProperty("password", query.getOrDefault("password", ""));
        return StubServer.status(StubServer.OK, null);
    }

    private JsonObject bindTelnum(Map<String, String> query) {
        if (server.user(query) == null) {
            return signedOut();
        }
        String phone = query.getOrDefault("telnum", "");
        if (!phone.matches("1\\d{10}")) {
            return StubServer.status(6, "手机号格式错误");
        }
        if (userIdOf(phone) != null) {
            return StubServer.status(ALREADY_REGISTERED, "该手机号已被绑定");
        }
        issueCode(query.get("sid"), phone);
        return StubServer.status(StubServer.OK, null);
    }

    private JsonObject bindVerify(Map<String, String> query) {
        if (server.user(query) == null) {
            return signedOut();
        }
        String phone = checkCode(query.get("sid"), query.get("verify_code"), true);
        if (phone == null) {
            return wrongCode();
        }
        verifiedBind.put(query.get("sid"), phone);
        return StubServer.status(StubServer.OK, null);
    }

    /** The last step of binding: the checked phone and the password go into the account. */
    private JsonObject bindPassword(Map<String, String> query) {
        JsonObject user = server.user(query);
        if (user == null) {
            return signedOut();
        }
        String phone = verifiedBind.remove(query.get("sid"));
        if (phone == null && (!user.has("mobile") || user.get("mobile").isJsonNull())) {
            return StubServer.status(WRONG_CODE, "请先验证手机号");
        }
        if (phone != null) {
            user.addProperty("mobile", phone);
        }
        user.addProperty("password", query.getOrDefault("password", ""));
        return profileAnswer(user, query.get("sid"));
    }

    private JsonObject updatePassword(Map<String, String> query) {
        JsonObject user = server.user(query);
        if (user == null) {
            return signedOut();
        }
        if (!passwordMatches(user, query.get("old_password"))) {
            return StubServer.status(WRONG_OLD_PASSWORD, "原密码错误");
        }
        user.addProperty("password", query.getOrDefault("new_password", ""));
        return StubServer.status(StubServer.OK, null);
    }

    // endregion

    // region profile

    private static final String[] TEXT_FIELDS = {"name", "school", "user_province", "province", "city", "birthday"};
    private static final String[] NUMBER_FIELDS = {"sex", "user_subject", "score", "grade"};

    private JsonObject setProfile(Map<String, String> query) {
        JsonObject user = server.user(query);
        if (user == null) {
            return signedOut();
        }
        for (String field : TEXT_FIELDS) {
            if (query.containsKey(field)) {
                user.addProperty(field, query.get(field));
            }
        }
        for (String field : NUMBER_FIELDS) {
            if (query.containsKey(field)) {
                try {
                    user.addProperty(field, Integer.parseInt(query.get(field)));
                } catch (NumberFormatException e) {
                    return StubServer.status(6, "参数错误: " + field);
                }
            }
        }
        if (query.containsKey("user_icon")) {
            user.add("user_icon", JsonParser.parseString(query.get("user_icon")));
        }
        return StubServer.status(StubServer.OK, null);
    }

    // endregion

    // region coupons

    private static long seconds() {
        return System.currentTimeMillis() / 1000;
    }

    /** The user's coupons with their state now: used by a paid order, expired, or unused. */
    private JsonArray couponsOf(JsonObject user) {
        JsonArray answer = new JsonArray();
        JsonElement mine = server.object("user_coupons").get(user.get("user_id").getAsString());
        if (mine == null) {
            return answer;
        }
        long now = seconds();
        for (JsonElement element : mine.getAsJsonArray()) {
            JsonObject coupon = element.getAsJsonObject().deepCopy();
            long start = now + coupon.remove("start_days").getAsLong() * 86400;
            long end = now + coupon.remove("end_days").getAsLong() * 86400;
            coupon.addProperty("valid_start_time", start);
            coupon.addProperty("valid_end_time", end);
            boolean used = false;
            for (JsonObject order : orders) {
                used |= order.get("order_status").getAsInt() != ORDER_UNPAID && order.has("coupon_id")
                        && order.get("coupon_id").getAsInt() == coupon.get("coupon_id").getAsInt();
            }
            coupon.addProperty("status", used ? 2 : end < now ? 3 : 1);
            answer.add(coupon);
        }
        return answer;
    }

    private JsonObject coupons(Map<String, String> query) {
        JsonObject user = server.user(query);
        if (user == null) {
            return signedOut();
        }
        JsonObject answer = StubServer.list("coupons", couponsOf(user));
        answer.addProperty("coupons_count", answer.getAsJsonArray("coupons").size());
        return answer;
    }

    // endregion

    // region orders and payment

    private static JsonArray payPlats() {
        JsonArray plats = new JsonArray();
        String[][] items = {{"1", "支付宝支付"}, {"2", "微信支付"}};
        for (String[] item : items) {
            JsonObject plat = new JsonObject();
            plat.addProperty("plat_id", Integer.parseInt(item[0]));
            plat.addProperty("plat_description", item[1]);
            plats.add(plat);
        }
        return plats;
    }

    private static int balance(JsonObject user) {
        return user.has("diamond_balance") ? user.get("diamond_balance").getAsInt() : 0;
    }

    private JsonObject payInfo(Map<String, String> query) {
        JsonObject user = server.user(query);
        if (user == null) {
            return signedOut();
        }
        JsonObject answer = StubServer.status(StubServer.OK, null);
        answer.addProperty("diamond_balance", balance(user));
        answer.add("pay_plats", payPlats());
        return answer;
    }

    /** A product of this area's data, a teacher's gift, the VIP service or the unlock product: id, name, price, teacher. */
    private JsonObject product(String productId) {
        for (JsonElement element : arrayOf("user_products")) {
            if (element.getAsJsonObject().get("product_id").getAsString().equals(productId)) {
                return element.getAsJsonObject();
            }
        }
        for (JsonElement element : arrayOf("teacher_gift_products")) {
            JsonObject gift = element.getAsJsonObject();
            if (gift.get("product_id").getAsString().equals(productId)) {
                JsonObject product = new JsonObject();
                product.addProperty("product_id", gift.get("product_id").getAsInt());
                product.addProperty("name", gift.get("gift_name").getAsString());
                product.addProperty("price", gift.get("real_gift_price").getAsInt());
                return product;
            }
        }
        for (String name : new String[]{"major_vip_service", "major_unlock_product"}) {
            JsonElement service = server.data.get(name);
            if (service != null && service.getAsJsonObject().get("product_id").getAsString().equals(productId)) {
                JsonObject product = new JsonObject();
                product.addProperty("product_id", service.getAsJsonObject().get("product_id").getAsInt());
                product.addProperty("name", service.getAsJsonObject().get("name").getAsString());
                product.addProperty("price", service.getAsJsonObject().get("real_price").getAsInt());
                return product;
            }
        }
        return null;
    }

    private JsonArray arrayOf(String name) {
        JsonElement element = server.data.get(name);
        return element == null ? new JsonArray() : element.getAsJsonArray();
    }

    private JsonObject teacher(int teacherId) {
        for (JsonElement element : arrayOf("teacher_list")) {
            if (element.getAsJsonObject().get("teacher_id").getAsInt() == teacherId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject order(JsonObject user, String tradeNo) {
        for (JsonObject order : orders) {
            if (order.get("order_id").getAsString().equals(tradeNo)
                    && order.get("user_id").getAsString().equals(user.get("user_id").getAsString())) {
                return order;
            }
        }
        return null;
    }

    /** Seconds left to pay an unpaid order (0 when the window has passed). */
    private static long timeLeft(JsonObject order) {
        return Math.max(0, order.get("created").getAsLong() + PAY_WINDOW_MINUTES * 60 - seconds());
    }

    /** The PayBuyData of an order: its total against the user's balance. */
    private static JsonObject buyAnswer(JsonObject user, JsonObject order) {
        int total = order.get("total").getAsInt();
        int balance = balance(user);
        JsonObject answer = StubServer.status(balance >= total ? StubServer.OK : LACK_CNY, null);
        answer.addProperty("server_trade_no", order.get("order_id").getAsString());
        answer.addProperty("total_price", total);
        answer.addProperty("diamond_balance", balance);
        answer.addProperty("need_more_diamond", Math.max(0, total - balance));
        answer.addProperty("lack_cny", Math.max(0, total - balance));
        answer.addProperty("live_ticket_balance", user.has("ticket_count") ? user.get("ticket_count").getAsInt() : 0);
        answer.add("pay_plats", payPlats());
        return answer;
    }

    /** Creates an unpaid order for a product, or answers for an existing one (server_trade_no). */
    private JsonObject buy(Map<String, String> query) {
        JsonObject user = server.user(query);
        if (user == null) {
            return signedOut();
        }
        if (query.containsKey("server_trade_no")) {
            JsonObject order = order(user, query.get("server_trade_no"));
            if (order == null || order.get("order_status").getAsInt() != ORDER_UNPAID) {
                return StubServer.status(ILLEGAL_ORDER, "订单不存在或已支付");
            }
            if (timeLeft(order) == 0) {
                return StubServer.status(ORDER_OUT_OF_TIME, "订单已超时");
            }
            return buyAnswer(user, order);
        }
        // a teacher's time slot offered to this user, or a product of the data
        String productId = query.getOrDefault("product_id", "");
        JsonObject product = server.slotProducts.getOrDefault(user.get("user_id").getAsString() + "/" + productId, product(productId));
        if (product == null) {
            return StubServer.status(6, "商品不存在");
        }
        int num = Integer.parseInt(query.getOrDefault("num", "1"));
        int total = product.get("price").getAsInt() * num;
        JsonObject order = new JsonObject();
        if (query.containsKey("coupon_id")) {
            for (JsonElement element : couponsOf(user)) {
                JsonObject coupon = element.getAsJsonObject();
                if (coupon.get("coupon_id").getAsString().equals(query.get("coupon_id")) && coupon.get("status").getAsInt() == 1) {
                    total = Math.max(0, total - coupon.get("price").getAsInt());
                    order.addProperty("coupon_id", coupon.get("coupon_id").getAsInt());
                }
            }
            if (!order.has("coupon_id")) {
                return StubServer.status(6, "优惠券不可用");
            }
        }
        if (query.containsKey("mobile")) {
            order.addProperty("mobile", query.get("mobile"));
        }
        addOrder(order, user, product, num, total, query.get("teacher_id"));
        return buyAnswer(user, order);
    }

    /** Fills in an unpaid order of the product (num of it, at total) for the user and keeps it. */
    private synchronized void addOrder(JsonObject order, JsonObject user, JsonObject product, int num, int total, String teacher) {
        order.addProperty("order_id", String.format("T%06d", nextOrder++));
        order.addProperty("user_id", user.get("user_id").getAsString());
        order.addProperty("product_id", product.get("product_id").getAsInt());
        order.addProperty("name", product.get("name").getAsString());
        order.addProperty("num", num);
        order.addProperty("orig_price", product.get("price").getAsInt() * num);
        order.addProperty("total", total);
        order.addProperty("order_status", ORDER_UNPAID);
        order.addProperty("created", seconds());
        String teacherId = teacher != null ? teacher : product.has("teacher_id") ? product.get("teacher_id").getAsString() : null;
        if (teacherId != null) {
            order.addProperty("teacher_id", Integer.parseInt(teacherId));
        }
        // a consultation (a gift to a teacher is none): its type and start (a slot's own, else a day from now)
        if (product.has("consult_type")) {
            order.addProperty("consult_type", product.get("consult_type").getAsInt());
            order.addProperty("start_time", product.has("start_time") ? product.get("start_time").getAsLong() : seconds() + 86400);
        }
        orders.add(order);
    }

    /**
     * A paid order of the product, as a payment channel's confirmed receipt leaves it; a VIP order
     * gets its VIP service (report) id, a consultation its start (seconds) when one is given.
     */
    JsonObject recordPayment(String userId, String productId, Long startTime) {
        JsonObject product = product(productId);
        JsonObject order = new JsonObject();
        addOrder(order, users().getAsJsonObject(userId), product, 1, product.get("price").getAsInt(), null);
        order.addProperty("order_status", ORDER_PAID);
        order.addProperty("pay_time", seconds());
        if (startTime != null) {
            order.addProperty("start_time", startTime);
        }
        if (productId.equals(server.object("major_vip_service").get("product_id").getAsString())) {
            order.addProperty("vip_service_id", String.valueOf(StubServer.orderNumber(order)));
        }
        return order;
    }

    /** What the payment channel needs to start: the order's trade number, subject and signature. */
    private JsonObject prepare(Map<String, String> query) {
        JsonObject user = server.user(query);
        if (user == null) {
            return signedOut();
        }
        JsonObject order = order(user, query.getOrDefault("buy_trade_no", ""));
        if (order == null || order.get("order_status").getAsInt() != ORDER_UNPAID) {
            return StubServer.status(ILLEGAL_ORDER, "订单不存在或已支付");
        }
        if (timeLeft(order) == 0) {
            return StubServer.status(ORDER_OUT_OF_TIME, "订单已超时");
        }
        JsonObject answer = StubServer.status(StubServer.OK, null);
        String tradeNo = order.get("order_id").getAsString();
        answer.addProperty("server_trade_no", tradeNo);
        answer.addProperty("subject", order.get("name").getAsString());
        answer.addProperty("body", order.get("name").getAsString() + " x" + order.get("num").getAsInt());
        answer.addProperty("notify_url", server.baseUrl() + "pay/notify");
        answer.addProperty("pay_type", query.getOrDefault("type", "1"));
        // trade_sign is only the MD5 of the trade number and the price the app sent, joined by
        // "|", with no merchant key involved. A payment channel, which checks a signature made
        // with the merchant's key, would not accept it.
        answer.addProperty("trade_sign", md5(tradeNo + "|" + query.getOrDefault("price", "")));
        answer.addProperty("prepay_id", "prepay-" + tradeNo);
        answer.addProperty("params", "out_trade_no=\"" + tradeNo + "\"&total_fee=\"" + query.getOrDefault("price", "") + "\"");
        return answer;
    }

    /** A payment the channel reports failed or cancelled: the order stays unpaid. */
    private JsonObject payNotDone(Map<String, String> query) {
        JsonObject user = server.user(query);
        if (user == null) {
            return signedOut();
        }
        JsonObject order = order(user, query.getOrDefault("server_trade_no", ""));
        if (order == null) {
            return StubServer.status(ILLEGAL_ORDER, "订单不存在");
        }
        JsonObject answer = StubServer.status(StubServer.OK, null);
        answer.addProperty("server_trade_no", order.get("order_id").getAsString());
        return answer;
    }

    /**
     * A payment channel's receipt would mark the order paid once the channel confirms it; no channel
     * is reachable here, so no receipt is ever confirmed and the order stays unpaid.
     */
    private JsonObject confirm(Map<String, String> query) {
        JsonObject user = server.user(query);
        if (user == null) {
            return signedOut();
        }
        if (order(user, query.getOrDefault("server_trade_no", "")) == null) {
            return StubServer.status(ILLEGAL_ORDER, "订单不存在");
        }
        return StubServer.status(NOT_PAID, "支付平台未确认该笔支付");
    }

    /** Pays an order from the balance: only when the balance covers it (or it costs nothing). */
    private JsonObject finish(Map<String, String> query) {
        JsonObject user = server.user(query);
        if (user == null) {
            return signedOut();
        }
        JsonObject order = order(user, query.getOrDefault("server_trade_no", ""));
        if (order == null || order.get("order_status").getAsInt() != ORDER_UNPAID) {
            return StubServer.status(ILLEGAL_ORDER, "订单不存在或已支付");
        }
        int total = order.get("total").getAsInt();
        if (balance(user) < total) {
            return StubServer.status(LACK_CNY, "余额不足");
        }
        user.addProperty("diamond_balance", balance(user) - total);
        order.addProperty("order_status", ORDER_PAID);
        order.addProperty("pay_time", seconds());
        JsonObject answer = StubServer.status(StubServer.OK, null);
        answer.addProperty("server_trade_no", order.get("order_id").getAsString());
        answer.addProperty("diamond_balance", balance(user));
        return answer;
    }

    /** The user's order of the product still waiting to be paid, if any (exist_order_id). */
    private JsonObject hasBought(Map<String, String> query) {
        JsonObject user = server.user(query);
        if (user == null) {
            return signedOut();
        }
        JsonObject answer = StubServer.status(StubServer.OK, null);
        for (JsonObject order : orders) {
            if (order.get("user_id").getAsString().equals(user.get("user_id").getAsString())
                    && order.get("product_id").getAsString().equals(query.get("product_id"))
                    && order.get("order_status").getAsInt() == ORDER_UNPAID && timeLeft(order) > 0) {
                answer.addProperty("exist_order_id", order.get("order_id").getAsString());
            }
        }
        return answer;
    }

    private JsonObject orderDetail(Map<String, String> query) {
        JsonObject user = server.user(query);
        if (user == null) {
            return signedOut();
        }
        JsonObject order = order(user, query.getOrDefault("oid", ""));
        if (order == null) {
            return StubServer.status(ILLEGAL_ORDER, "订单不存在");
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("order_id", order.get("order_id").getAsString());
        detail.addProperty("order_status", order.get("order_status").getAsInt());
        detail.addProperty("pay_time", order.has("pay_time") ? order.get("pay_time").getAsLong() : 0);
        detail.addProperty("order_price", order.get("total").getAsInt());
        detail.addProperty("orig_price", order.get("orig_price").getAsInt());
        detail.addProperty("time_left", order.get("order_status").getAsInt() == ORDER_UNPAID ? timeLeft(order) : 0);
        JsonObject product = new JsonObject();
        product.addProperty("product_id", order.get("product_id").getAsInt());
        product.addProperty("product_name", order.get("name").getAsString());
        product.addProperty("real_price", order.get("total").getAsInt());
        product.addProperty("orig_price", order.get("orig_price").getAsInt());
        product.addProperty("count", order.get("num").getAsInt());
        product.addProperty("entity_type", order.has("consult_type") ? 8 : 0);
        JsonArray products = new JsonArray();
        products.add(product);
        detail.add("products", products);
        JsonObject answer = StubServer.status(StubServer.OK, null);
        answer.add("order_detail", detail);
        return answer;
    }

    /** The user's consultation orders: unpaid or not yet over are current, the rest history. */
    private JsonObject myConsults(Map<String, String> query) {
        JsonObject user = server.user(query);
        if (user == null) {
            return signedOut();
        }
        JsonArray current = new JsonArray();
        JsonArray history = new JsonArray();
        long now = seconds();
        for (JsonObject order : orders) {
            if (!order.get("user_id").getAsString().equals(user.get("user_id").getAsString()) || !order.has("consult_type")) {
                continue;
            }
            JsonObject consult = new JsonObject();
            int status = order.get("order_status").getAsInt();
            long start = order.get("start_time").getAsLong();
            consult.addProperty("consult_id", StubServer.orderNumber(order));
            consult.addProperty("order_id", order.get("order_id").getAsString());
            consult.addProperty("order_status", status);
            consult.addProperty("teacher_id", order.get("teacher_id").getAsInt());
            JsonObject teacher = teacher(order.get("teacher_id").getAsInt());
            if (teacher != null) {
                consult.add("teacher_name", teacher.get("teacher_name"));
                consult.add("teacher_icon", teacher.get("teacher_icon"));
            }
            consult.addProperty("consult_type", order.get("consult_type").getAsInt());
            consult.addProperty("real_price", order.get("total").getAsInt());
            consult.addProperty("orig_price", order.get("orig_price").getAsInt());
            consult.addProperty("time_pay_begin", order.get("created").getAsLong());
            consult.addProperty("time_left", status == ORDER_UNPAID ? timeLeft(order) : 0);
            consult.addProperty("start_time", start);
            consult.addProperty("end_time", start + 3600);
            consult.addProperty("buy_time", order.has("pay_time") ? order.get("pay_time").getAsLong() : 0);
            if (order.has("mobile")) {
                consult.add("mobile", order.get("mobile"));
            }
            // the consult's own progress: 0 not started, 1 in progress, 2 over (to evaluate), 3 evaluated
            consult.addProperty("status", now < start ? 0 : now < start + 3600 ? 1 : server.teachers.evaluated(StubServer.orderNumber(order)) ? 3 : 2);
            boolean over = status == ORDER_UNPAID ? timeLeft(order) == 0 : now >= start + 3600;
            (over ? history : current).add(consult);
        }
        JsonObject answer = StubServer.status(StubServer.OK, null);
        answer.add("current_consults", current);
        answer.add("history_consults", history);
        return answer;
    }

    // endregion

    // region follows

    /**
     * Follows are written by the major and teacher areas' endpoints; each successful (un)follow
     * passing through them is noted here too, so the followed lists can be computed.
     */
    private void keepFollows(String path, boolean on) {
        Function<Map<String, String>, JsonObject> owner = server.routeOf(path);
        if (owner == null) {
            return;
        }
        server.route(path, query -> {
            JsonObject answer = owner.apply(query);
            String userId = server.sessions.get(query.getOrDefault("sid", ""));
            String key = query.containsKey("cid") ? "c" + query.get("cid")
                    : query.containsKey("mid") ? "m" + query.get("mid")
                    : query.containsKey("teacher_id") ? "t" + query.get("teacher_id") : null;
            if (userId != null && key != null && answer.get("status").getAsInt() == StubServer.OK) {
                Set<String> mine = follows.computeIfAbsent(userId, u -> Collections.synchronizedSet(new LinkedHashSet<>()));
                if (on) {
                    mine.add(key);
                } else {
                    mine.remove(key);
                }
            }
            return answer;
        });
    }

    /**
     * The data's follows ("user_follows"), kept here only: the owners' counts (a teacher's fans)
     * stay as their own data says.
     */
    private void seedFollows() {
        for (Map.Entry<String, JsonElement> user : server.object("user_follows").entrySet()) {
            Set<String> mine = follows.computeIfAbsent(user.getKey(), u -> Collections.synchronizedSet(new LinkedHashSet<>()));
            for (JsonElement item : user.getValue().getAsJsonArray()) {
                mine.add(item.getAsString());
            }
        }
    }

    /** The ids (without their letter) the user follows of one kind, in the order followed. */
    private List<Integer> followed(JsonObject user, char kind) {
        List<Integer> ids = new ArrayList<>();
        Set<String> mine = follows.get(user.get("user_id").getAsString());
        if (mine != null) {
            synchronized (mine) {
                for (String key : mine) {
                    if (key.charAt(0) == kind) {
                        ids.add(Integer.parseInt(key.substring(1)));
                    }
                }
            }
        }
        return ids;
    }

    /** The page after the item with this id (from the start when absent), of page_size items. */
    private static List<Integer> page(List<Integer> ids, Map<String, String> query, String lastKey) {
        int from = 0;
        if (query.containsKey(lastKey)) {
            from = ids.indexOf(Integer.parseInt(query.get(lastKey))) + 1;
        }
        int size = Integer.parseInt(query.getOrDefault("page_size", "10"));
        return ids.subList(Math.min(from, ids.size()), Math.min(from + size, ids.size()));
    }

    private JsonObject college(int collegeId) {
        for (JsonElement element : arrayOf("colleges")) {
            if (element.getAsJsonObject().get("id").getAsInt() == collegeId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject followedColleges(Map<String, String> query) {
        JsonObject user = server.user(query);
        if (user == null) {
            return signedOut();
        }
        List<Integer> ids = followed(user, 'c');
        String subject = query.getOrDefault("subject", "2");
        JsonArray colleges = new JsonArray();
        for (int id : page(ids, query, "last_cid")) {
            JsonObject college = college(id);
            if (college == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("college_id", id);
            item.addProperty("college_name", college.get("name").getAsString());
            item.addProperty("followed", true);
            JsonElement line = college.getAsJsonObject("lines").get(subject);
            if (line != null) {
                item.addProperty("expect_line", line.getAsInt());
                JsonObject scoreLine = new JsonObject();
                scoreLine.addProperty("type", Integer.parseInt(subject));
                scoreLine.addProperty("line", line.getAsInt());
                item.add("score_line", scoreLine);
            }
            JsonObject detail = server.object("college_details").getAsJsonObject(String.valueOf(id));
            if (detail != null) {
                item.add("tags", detail.get("tags"));
                item.add("ranking", detail.get("ranking"));
            }
            colleges.add(item);
        }
        JsonObject answer = StubServer.list("colleges", colleges);
        answer.addProperty("college_count", ids.size());
        answer.addProperty("time", seconds());
        return answer;
    }

    private JsonObject followedMajors(Map<String, String> query) {
        JsonObject user = server.user(query);
        if (user == null) {
            return signedOut();
        }
        List<Integer> ids = followed(user, 'm');
        Function<Map<String, String>, JsonObject> detail = server.routeOf("major/detail");
        JsonArray majors = new JsonArray();
        for (int id : page(ids, query, "last_mid")) {
            JsonObject major = new JsonObject();
            major.addProperty("major_id", id);
            if (detail != null) {
                major.add("major_name", detail.apply(new java.util.HashMap<>(Map.of("mid", String.valueOf(id)))).get("major_name"));
            }
            majors.add(major);
        }
        JsonObject answer = StubServer.list("majors", majors);
        answer.addProperty("major_count", ids.size());
        answer.addProperty("time", seconds());
        return answer;
    }

    private JsonObject followedTeachers(Map<String, String> query) {
        JsonObject user = server.user(query);
        if (user == null) {
            return signedOut();
        }
        JsonArray teachers = new JsonArray();
        for (int id : followed(user, 't')) {
            JsonObject teacher = teacher(id);
            if (teacher != null) {
                JsonObject item = teacher.deepCopy();
                item.addProperty("followed", true);
                teachers.add(item);
            }
        }
        JsonObject answer = StubServer.list("teachers", teachers);
        answer.addProperty("total", teachers.size());
        return answer;
    }

    /** The colleges of cids side by side: each one's factors under the same keys. */
    private JsonObject compare(Map<String, String> query) {
        JsonArray compare = new JsonArray();
        for (String cid : query.getOrDefault("cids", "").split(",")) {
            JsonObject college = cid.matches("\\d+") ? college(Integer.parseInt(cid)) : null;
            if (college == null) {
                continue;
            }
            JsonObject detail = server.object("college_details").getAsJsonObject(cid);
            JsonObject lines = college.getAsJsonObject("lines");
            String[][] factors = {
                    {"所在地", college.get("province").getAsString()},
                    {"院校类型", detail != null && detail.has("college_type") ? detail.get("college_type").getAsString() : "-"},
                    {"排名", detail != null && detail.has("ranking") ? detail.get("ranking").getAsString() : "-"},
                    {"文科录取线", lines.has("1") ? lines.get("1").getAsString() : "-"},
                    {"理科录取线", lines.has("2") ? lines.get("2").getAsString() : "-"},
                    {"博士点", detail != null && detail.has("doctor_num") ? detail.get("doctor_num").getAsString() : "-"},
                    {"硕士点", detail != null && detail.has("master_num") ? detail.get("master_num").getAsString() : "-"}};
            JsonArray items = new JsonArray();
            for (String[] factor : factors) {
                JsonObject item = new JsonObject();
                item.addProperty("key", factor[0]);
                item.addProperty("value", factor[1]);
                items.add(item);
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("college_name", college.get("name").getAsString());
            entry.add("factors", items);
            compare.add(entry);
        }
        return StubServer.list("compare", compare);
    }

    // endregion

    // region unlock

    /**
     * The profile tab's unlock row: bought (isbuy 1, valid_time in millis) when the user has a paid
     * order of the unlock product still within its days.
     */
    private JsonObject unlockStatus(Map<String, String> query) {
        JsonObject user = server.user(query);
        if (user == null) {
            return signedOut();
        }
        JsonObject product = server.object("major_unlock_product");
        JsonObject answer = StubServer.status(StubServer.OK, null);
        if (!product.has("product_id")) {
            answer.addProperty("isbuy", 0);
            return answer;
        }
        int productId = product.get("product_id").getAsInt();
        long until = server.unlockedUntil(user.get("user_id").getAsString());
        boolean bought = until > System.currentTimeMillis();
        answer.addProperty("isbuy", bought ? 1 : 0);
        answer.addProperty("product_id", productId);
        answer.add("name", product.get("name"));
        answer.add("real_price", product.get("real_price"));
        answer.add("fun_list", product.get("fun_list"));
        if (bought) {
            answer.addProperty("valid_time", until);
        }
        return answer;
    }

    // endregion
}
