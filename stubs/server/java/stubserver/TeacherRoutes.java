// Stub server endpoints of the teachers / consult / chat area: teacher list and page, follows,
// course videos, comments and evaluations, gift catalogue and gift wall, reservation time slots,
// the consult message centre and the chat room (entry, history, leaving: the rooms are on the chat
// server, ChatServer). Items come from data/teacher.json; the consultations are the users' paid
// consultation orders (StubServer's orders); what the app writes (follows, evaluations, read and
// deleted messages) is kept in memory here.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

class TeacherRoutes {
    /** Status codes the app's teacher screens check. */
    static final int PARAM_ERROR = 6;
    static final int CHATROOM_BANNED = 30;
    static final int CHATROOM_NOT_OPEN = 34;
    static final int ILLEGAL_CHARACTER = 64;

    private static final String[] WEEK_DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private final StubServer server;
    /** user id → teacher ids followed. */
    private final Map<String, Set<Integer>> follows = new ConcurrentHashMap<>();
    /** Evaluations written by the app, newest last. */
    private final List<JsonObject> evaluations = new CopyOnWriteArrayList<>();
    private final Set<Integer> readMessages = ConcurrentHashMap.newKeySet();
    private final Set<Integer> deletedMessages = ConcurrentHashMap.newKeySet();

    TeacherRoutes(StubServer server) {
        this.server = server;
        for (Map.Entry<String, JsonElement> session : server.object("teacher_sessions").entrySet()) {
            server.sessions.put(session.getKey(), session.getValue().getAsString());
        }
        server.route("consult/teacher_list", this::teacherList);
        server.route("consult/teacher_detail", this::teacherDetail);
        server.route("user/follow_teacher", q -> follow(q, true));
        server.route("user/unfollow_teacher", q -> follow(q, false));
        server.route("consult/video_list", this::videoList);
        // each course video's page: its title
        for (JsonObject video : items("teacher_videos")) {
            server.page(video.get("url").getAsString(), q -> StubServer.html(video.get("video_title").getAsString(), ""));
        }
        server.route("consult/comment_list", this::commentList);
        server.route("consult/add_teacher_comment", this::addComment);
        server.route("consult/gift_wall", this::giftWall);
        server.route("pay/product_list", this::productList);
        server.route("consult/teacher_time", this::teacherTime);
        server.route("consult/msg_list", this::messageList);
        server.route("consult/new_msg", this::newMessages);
        server.route("consult/read_message", q -> message(q, readMessages));
        server.route("consult/del_message", q -> message(q, deletedMessages));
        server.route("consult/get_server_time", q -> StubServer.status(StubServer.OK, null));
        server.route("consult/consult_password", this::chatRoom);
        server.route("consult/history", this::chatHistory);
        server.route("chat/logout", this::chatLogout);
    }

    // region helpers

    private String userId(Map<String, String> query) {
        return server.sessions.get(query.getOrDefault("sid", ""));
    }

    private static JsonObject timedOut() {
        return StubServer.status(StubServer.SESSION_TIMEOUT, "登录已过期，请重新登录");
    }

    private static int intOf(Map<String, String> query, String key, int fallback) {
        try {
            return Integer.parseInt(query.getOrDefault(key, ""));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private List<JsonObject> items(String name) {
        List<JsonObject> items = new ArrayList<>();
        JsonElement array = server.data.get(name);
        if (array != null) {
            for (JsonElement item : array.getAsJsonArray()) {
                items.add(item.getAsJsonObject());
            }
        }
        return items;
    }

    private JsonObject find(String name, String key, int id) {
        for (JsonObject item : items(name)) {
            if (item.get(key).getAsInt() == id) {
                return item;
            }
        }
        return null;
    }

    /** Items page (1-based page numbers, or 0-based when first is 0) of the given size. */
    private static JsonArray page(List<JsonObject> items, int page, int first, int size) {
        JsonArray answer = new JsonArray();
        int from = Math.max(0, (page - first) * size);
        for (int i = from; i < items.size() && i < from + size; i++) {
            answer.add(items.get(i).deepCopy());
        }
        return answer;
    }

    private Set<Integer> followed(String userId) {
        return userId == null ? Set.of() : follows.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet());
    }

    private int followers(int teacherId) {
        int count = 0;
        for (Set<Integer> teachers : follows.values()) {
            count += teachers.contains(teacherId) ? 1 : 0;
        }
        return count;
    }

    /** A teacher as the viewer sees it: fans count with the follows made here, followed flag. */
    private JsonObject teacher(JsonObject item, String userId) {
        JsonObject teacher = item.deepCopy();
        int id = teacher.get("teacher_id").getAsInt();
        teacher.addProperty("fans_count", item.get("fans_count").getAsInt() + followers(id));
        teacher.addProperty("display_fans_count", teacher.get("fans_count").getAsInt());
        teacher.addProperty("followed", followed(userId).contains(id));
        return teacher;
    }

    // endregion

    // region teachers

    /** Sorted by id; load-more continues after lasttid. */
    private JsonObject teacherList(Map<String, String> query) {
        int after = intOf(query, "lasttid", 0);
        int size = intOf(query, "page_size", 10);
        String userId = userId(query);
        List<JsonObject> teachers = items("teacher_list");
        teachers.sort(Comparator.comparingInt(t -> t.get("teacher_id").getAsInt()));
        JsonArray page = new JsonArray();
        for (JsonObject item : teachers) {
            if (item.get("teacher_id").getAsInt() > after && page.size() < size) {
                page.add(teacher(item, userId));
            }
        }
        JsonObject answer = StubServer.list("teachers", page);
        answer.addProperty("total", teachers.size());
        return answer;
    }

    /** The teacher with its comments (newest first) and its gift wall as previews. */
    private JsonObject teacherDetail(Map<String, String> query) {
        JsonObject item = find("teacher_list", "teacher_id", intOf(query, "teacher_id", -1));
        if (item == null) {
            return StubServer.status(PARAM_ERROR, "老师不存在");
        }
        JsonObject answer = teacher(item, userId(query));
        int id = item.get("teacher_id").getAsInt();
        List<JsonObject> comments = comments(id);
        List<JsonObject> gifts = gifts(id);
        answer.add("comments", page(comments, 1, 1, comments.size()));
        answer.addProperty("comments_total", comments.size());
        answer.add("gifts", page(gifts, 1, 1, gifts.size()));
        answer.addProperty("gifts_total", gifts.size());
        for (Map.Entry<String, JsonElement> field : StubServer.status(StubServer.OK, null).entrySet()) {
            answer.add(field.getKey(), field.getValue());
        }
        return answer;
    }

    private JsonObject follow(Map<String, String> query, boolean follow) {
        String userId = userId(query);
        if (userId == null) {
            return timedOut();
        }
        int id = intOf(query, "teacher_id", -1);
        if (find("teacher_list", "teacher_id", id) == null) {
            return StubServer.status(PARAM_ERROR, "老师不存在");
        }
        if (follow) {
            followed(userId).add(id);
        } else {
            followed(userId).remove(id);
        }
        return StubServer.status(StubServer.OK, null);
    }

    /** Newest (highest id) first; load-more continues below lastvid. */
    private JsonObject videoList(Map<String, String> query) {
        int before = intOf(query, "lastvid", 0);
        int size = intOf(query, "pagesize", 10);
        List<JsonObject> videos = items("teacher_videos");
        videos.sort(Comparator.comparingInt((JsonObject v) -> v.get("video_id").getAsInt()).reversed());
        JsonArray page = new JsonArray();
        for (JsonObject video : videos) {
            if ((before <= 0 || video.get("video_id").getAsInt() < before) && page.size() < size) {
                JsonObject item = video.deepCopy();
                item.addProperty("url", server.url(video.get("url").getAsString()));
                page.add(item);
            }
        }
        JsonObject answer = StubServer.list("videos", page);
        answer.addProperty("total", videos.size());
        return answer;
    }

    // endregion

    // region comments and gifts

    /** The teacher's comments, the app's evaluations first, newest first. */
    private List<JsonObject> comments(int teacherId) {
        List<JsonObject> comments = new ArrayList<>(evaluations);
        comments.addAll(items("teacher_comments"));
        comments.removeIf(c -> c.get("teacher_id").getAsInt() != teacherId);
        comments.sort(Comparator.comparingLong((JsonObject c) -> c.get("comment_time").getAsLong()).reversed());
        return comments;
    }

    private JsonObject commentList(Map<String, String> query) {
        List<JsonObject> comments = comments(intOf(query, "teacher_id", -1));
        JsonObject answer = StubServer.list("comments",
                page(comments, intOf(query, "page", 1), 1, intOf(query, "page_size", 10)));
        answer.addProperty("total", comments.size());
        return answer;
    }

    /**
     * An evaluation of one of the user's own consults with that teacher once it has ended, once;
     * text with a forbidden word is refused.
     */
    private JsonObject addComment(Map<String, String> query) {
        String userId = userId(query);
        if (userId == null) {
            return timedOut();
        }
        int teacherId = intOf(query, "teacher_id", -1);
        int consultId = intOf(query, "consult_id", -1);
        JsonObject consult = consult(userId, consultId);
        if (consult == null || consult.get("teacher_id").getAsInt() != teacherId || System.currentTimeMillis() / 1000 < end(consult)) {
            return StubServer.status(PARAM_ERROR, "没有评价资格");
        }
        if (evaluated(consultId)) {
            return StubServer.status(PARAM_ERROR, "本次咨询已评价");
        }
        String content = query.getOrDefault("content", "");
        for (JsonElement word : server.data.getAsJsonArray("teacher_forbidden_words")) {
            if (content.contains(word.getAsString())) {
                return StubServer.status(ILLEGAL_CHARACTER, "包含敏感词");
            }
        }
        JsonObject user = server.object("users").getAsJsonObject(userId);
        JsonObject comment = new JsonObject();
        comment.addProperty("comment_id", 1000 + evaluations.size());
        comment.addProperty("teacher_id", teacherId);
        comment.addProperty("consult_id", consultId);
        comment.addProperty("user_name", user == null ? userId : user.get("name").getAsString());
        comment.addProperty("grade", intOf(query, "grade", 5));
        comment.addProperty("comment_content", content);
        comment.addProperty("anonymous", "1".equals(query.get("anonymous")));
        comment.addProperty("comment_time", System.currentTimeMillis() / 1000);
        evaluations.add(comment);
        return StubServer.status(StubServer.OK, null);
    }

    /** Whether the consultation (its order number) has its evaluation. */
    boolean evaluated(int consultId) {
        return evaluations.stream().anyMatch(c -> c.get("consult_id").getAsInt() == consultId);
    }

    private List<JsonObject> gifts(int teacherId) {
        List<JsonObject> gifts = items("teacher_gift_wall");
        gifts.removeIf(g -> g.get("teacher_id").getAsInt() != teacherId);
        return gifts;
    }

    private JsonObject giftWall(Map<String, String> query) {
        List<JsonObject> gifts = gifts(intOf(query, "teacher_id", -1));
        JsonObject answer = StubServer.list("gifts",
                page(gifts, intOf(query, "page", 1), 1, intOf(query, "page_size", 10)));
        answer.addProperty("total", gifts.size());
        return answer;
    }

    /** Products of a type; type 3 is the gift catalogue, the only type served here. */
    private JsonObject productList(Map<String, String> query) {
        if (userId(query) == null) {
            return timedOut();
        }
        JsonArray gifts = intOf(query, "type", 0) == 3 ? server.data.getAsJsonArray("teacher_gift_products") : new JsonArray();
        JsonObject answer = StubServer.list("gifts", gifts);
        answer.addProperty("gift_total", gifts.size());
        return answer;
    }

    // endregion

    // region reservations

    /**
     * The next three days, each with the day's time slots at the teacher's price for the consult
     * type (2 = phone); slots others have booked are marked bought. Each slot is a product that
     * pay/buy then sells to this user: its teacher, consult type, price and start.
     */
    private JsonObject teacherTime(Map<String, String> query) {
        if (userId(query) == null) {
            return timedOut();
        }
        int teacherId = intOf(query, "teacher_id", -1);
        JsonObject teacher = find("teacher_list", "teacher_id", teacherId);
        if (teacher == null) {
            return StubServer.status(PARAM_ERROR, "老师不存在");
        }
        int type = intOf(query, "consult_type", 1);
        int price = teacher.get(type == 2 ? "tel_teacher_price" : "teacher_price").getAsInt();
        JsonArray days = new JsonArray();
        LocalDate today = LocalDate.now();
        for (int day = 1; day <= 3; day++) {
            LocalDate date = today.plusDays(day);
            JsonArray spans = new JsonArray();
            int index = 0;
            List<Boolean> bookings = new ArrayList<>();
            for (JsonElement element : server.data.getAsJsonArray("teacher_timespans")) {
                final int d = day;
                bookings.add(items("teacher_booked").stream().anyMatch(b -> b.get("teacher_id").getAsInt() == teacherId
                        && b.get("day").getAsInt() == d && element.getAsString().startsWith(b.get("start").getAsString())));
            }
            // "available" tells whether the day has any slot left
            boolean dayAvailable = bookings.contains(false);
            for (JsonElement element : server.data.getAsJsonArray("teacher_timespans")) {
                String[] times = element.getAsString().split("-");
                boolean booked = bookings.get(index);
                JsonObject span = new JsonObject();
                span.addProperty("consult_id", teacherId * 10000 + day * 100 + index);
                span.addProperty("product_id", teacherId * 10000 + day * 100 + index);
                span.addProperty("product_name", teacher.get("teacher_name").getAsString() + " " + date + " " + element.getAsString());
                span.addProperty("start_time", times[0]);
                span.addProperty("end_time", times[1]);
                span.addProperty("available", dayAvailable);
                span.addProperty("has_bought", booked);
                span.addProperty("real_price", price);
                span.addProperty("orig_price", price);
                spans.add(span);
                JsonObject product = new JsonObject();
                product.addProperty("product_id", span.get("product_id").getAsInt());
                product.addProperty("name", span.get("product_name").getAsString());
                product.addProperty("price", price);
                product.addProperty("teacher_id", teacherId);
                product.addProperty("consult_type", type);
                product.addProperty("start_time", date.atTime(LocalTime.parse(times[0])).atZone(ZoneId.systemDefault()).toEpochSecond());
                server.slotProducts.put(userId(query) + "/" + span.get("product_id").getAsInt(), product);
                index++;
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("day", date.toString());
            bean.addProperty("day_name", WEEK_DAYS[date.getDayOfWeek().getValue() - 1]);
            bean.addProperty("teacher_id", teacherId);
            bean.addProperty("teacher_name", teacher.get("teacher_name").getAsString());
            bean.add("timespan", spans);
            days.add(bean);
        }
        JsonObject answer = StubServer.list("result", days);
        answer.addProperty("teacher_id", teacherId);
        answer.addProperty("teacher_name", teacher.get("teacher_name").getAsString());
        return answer;
    }

    // endregion

    // region messages

    /** A consultation lasts an hour from its start. */
    static final int CONSULT_MINUTES = 60;

    /**
     * The user's paid consultations: their orders (StubServer's), each known by its consult id,
     * the number of its order id, as the user's consult list gives it.
     */
    private List<JsonObject> consults(String userId) {
        List<JsonObject> consults = new ArrayList<>();
        for (JsonObject order : server.paidOrders(userId, 0)) {
            if (order.has("consult_type")) {
                consults.add(order);
            }
        }
        return consults;
    }

    private JsonObject consult(String userId, int consultId) {
        for (JsonObject consult : consults(userId)) {
            if (StubServer.orderNumber(consult) == consultId) {
                return consult;
            }
        }
        return null;
    }

    private static String time(long seconds) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").format(Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()));
    }

    private static long begin(JsonObject consult) {
        return consult.get("start_time").getAsLong();
    }

    private static long end(JsonObject consult) {
        return begin(consult) + CONSULT_MINUTES * 60;
    }

    /**
     * The user's messages not deleted: one for each paid consultation, on its state now (type 3:
     * it will begin or has begun, 4: it has ended and may be evaluated), with its teacher, times
     * and read state.
     */
    private List<JsonObject> messages(String userId, Predicate<JsonObject> filter) {
        List<JsonObject> messages = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject consult : consults(userId)) {
            int id = StubServer.orderNumber(consult);
            if (deletedMessages.contains(id)) {
                continue;
            }
            boolean phone = consult.get("consult_type").getAsInt() == 2;
            JsonObject message = new JsonObject();
            message.addProperty("msg_id", id);
            message.addProperty("consult_id", id);
            message.addProperty("msg_type", now >= end(consult) ? 4 : 3);
            message.addProperty("text_content", now >= end(consult) ? "咨询已结束，请评价老师"
                    : now >= begin(consult) ? "您预约的咨询已开始，请进入聊天室"
                    : "您预约的" + (phone ? "电话" : "") + "咨询将于" + time(begin(consult)) + "开始");
            message.addProperty("msg_time", time(Math.min(now, begin(consult))));
            JsonObject teacher = find("teacher_list", "teacher_id", consult.get("teacher_id").getAsInt());
            message.addProperty("teacher_id", teacher.get("teacher_id").getAsInt());
            message.addProperty("teacher_name", teacher.get("teacher_name").getAsString());
            message.add("teacher_icon", teacher.get("teacher_icon").deepCopy());
            message.addProperty("consult_type", consult.get("consult_type").getAsInt());
            message.addProperty("order_id", consult.get("order_id").getAsString());
            message.addProperty("begin_time", begin(consult));
            message.addProperty("end_time", end(consult));
            message.addProperty("msg_readstate", readMessages.contains(id) ? 1 : 0);
            if (filter.test(message)) {
                messages.add(message);
            }
        }
        return messages;
    }

    /** 0-based pages; msg_total is the count of unread messages. */
    private JsonObject messageList(Map<String, String> query) {
        String userId = userId(query);
        if (userId == null) {
            return timedOut();
        }
        List<JsonObject> messages = messages(userId, m -> true);
        JsonObject answer = StubServer.list("msgs",
                page(messages, intOf(query, "page", 0), 0, intOf(query, "page_size", 10)));
        answer.addProperty("msg_total", messages(userId, m -> m.get("msg_readstate").getAsInt() == 0).size());
        return answer;
    }

    private JsonObject newMessages(Map<String, String> query) {
        String userId = userId(query);
        if (userId == null) {
            return timedOut();
        }
        int unread = messages(userId, m -> m.get("msg_readstate").getAsInt() == 0).size();
        JsonObject answer = StubServer.status(StubServer.OK, null);
        answer.addProperty("has_new_msg", unread > 0);
        answer.addProperty("msg_total", unread);
        return answer;
    }

    /** Marks one of the user's messages (read or deleted). */
    private JsonObject message(Map<String, String> query, Set<Integer> marks) {
        String userId = userId(query);
        if (userId == null) {
            return timedOut();
        }
        int id = intOf(query, "mid", -1);
        if (messages(userId, m -> m.get("msg_id").getAsInt() == id).isEmpty()) {
            return StubServer.status(PARAM_ERROR, "消息不存在");
        }
        marks.add(id);
        return StubServer.status(StubServer.OK, null);
    }

    // endregion

    // region chat room

    /** A room's history page: the messages come in pages of this size. */
    static final int HISTORY_PAGE = 20;

    private static String roomId(JsonObject consult) {
        return "consult" + StubServer.orderNumber(consult);
    }

    /**
     * The room of the user's consult with teacher tid that is on now: its XMPP server (the chat
     * server's host and port), room, password and latest messages. Before answering, the user's
     * chat account gets that password and the stub server's client opens the room. No consult
     * with the teacher: 30; one that has ended: 34.
     */
    private JsonObject chatRoom(Map<String, String> query) {
        String userId = userId(query);
        if (userId == null) {
            return timedOut();
        }
        int teacherId = intOf(query, "tid", -1);
        long now = System.currentTimeMillis() / 1000;
        JsonObject ended = null;
        for (JsonObject consult : consults(userId)) {
            if (consult.get("teacher_id").getAsInt() != teacherId || consult.get("consult_type").getAsInt() != 1) {
                continue;
            }
            if (now >= end(consult)) {
                ended = consult;
            } else if (now >= begin(consult)) {
                JsonObject teacher = find("teacher_list", "teacher_id", teacherId);
                JsonObject answer = StubServer.status(StubServer.OK, null);
                String password = Integer.toHexString((roomId(consult) + userId).hashCode());
                server.chat.register(server.object("users").getAsJsonObject(userId).get("chat_name").getAsString(), password);
                server.chat.open(roomId(consult));
                answer.addProperty("room_id", roomId(consult));
                answer.addProperty("password", password);
                answer.addProperty("host", ChatServer.HOST);
                answer.addProperty("port", server.chat.port());
                answer.addProperty("role", 0);
                answer.addProperty("teacher_id", teacherId);
                answer.addProperty("teacher_name", teacher.get("teacher_name").getAsString());
                answer.addProperty("consult_start_time", begin(consult));
                answer.addProperty("consult_end_time", end(consult));
                answer.addProperty("sys_tip", "咨询时间为" + CONSULT_MINUTES + "分钟");
                answer.add("history", history(roomId(consult), Long.MAX_VALUE, HISTORY_PAGE));
                return answer;
            }
        }
        return ended != null ? StubServer.status(CHATROOM_NOT_OPEN, "咨询已结束")
                : StubServer.status(CHATROOM_BANNED, "本聊课室不对你开放");
    }

    private JsonArray history(String roomId, long before, int size) {
        JsonArray page = new JsonArray();
        server.chat.history(roomId, before, size).forEach(page::add);
        return page;
    }

    /**
     * Earlier messages of the room rid of one of the user's consults, newest first: those before
     * lasttime (seconds), when given, pagesize at most.
     */
    private JsonObject chatHistory(Map<String, String> query) {
        String userId = userId(query);
        if (userId == null) {
            return timedOut();
        }
        String roomId = query.getOrDefault("rid", "");
        if (consults(userId).stream().noneMatch(c -> roomId(c).equals(roomId))) {
            return StubServer.status(PARAM_ERROR, "聊课室不存在");
        }
        long before = query.containsKey("lasttime") ? Long.parseLong(query.get("lasttime")) * 1000 : Long.MAX_VALUE;
        return StubServer.list("result", history(roomId, before, intOf(query, "pagesize", HISTORY_PAGE)));
    }

    /** Records that the user (chat name uid) left the room rid. */
    private JsonObject chatLogout(Map<String, String> query) {
        if (userId(query) == null) {
            return timedOut();
        }
        server.chat.leave(query.getOrDefault("rid", ""), query.getOrDefault("uid", ""));
        return StubServer.status(StubServer.OK, null);
    }

    // endregion
}
