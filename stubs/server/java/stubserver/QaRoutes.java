// Stub server endpoints of the love-share / Q&A area (post/pub/*): posts, hot topics, answers
// (comments), replies, praise, follows, my posts and their new-message dots. Items come from
// data/qa.json; what the app writes is kept in memory here.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class QaRoutes {
    /** Status codes the app's models check. */
    static final int PARAM_ERROR = 6;
    static final int COMMENT_DELETED = 59;
    static final int POST_DELETED = 61;
    static final int FORBIDDEN = 78;

    /** post_time is in unix seconds, as the app's views read it. */
    private static final long MINUTE = 60L;
    private static final long DAY = 24 * 60 * MINUTE;

    private final StubServer server;
    private final List<JsonObject> posts = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<JsonObject> replies = new ArrayList<>();
    /** user id → post ids followed; "p<id>" / "c<id>" keys → user ids who praised. */
    private final Map<Integer, Set<Integer>> follows = new ConcurrentHashMap<>();
    private final Map<String, Set<Integer>> praises = new ConcurrentHashMap<>();
    /** user id → my-Q&A tab (0 questions, 1 answers, 2 follows) → post ids with news not yet read (high_light). */
    private final Map<Integer, Map<Integer, Set<Integer>>> unread = new ConcurrentHashMap<>();
    /** user id → the my-Q&A tabs whose red dot is on (news since the tab was last opened). */
    private final Map<Integer, Set<Integer>> dots = new ConcurrentHashMap<>();
    /** user id → post ids reported. */
    private final Map<Integer, Set<Integer>> reports = new ConcurrentHashMap<>();

    QaRoutes(StubServer server) {
        this.server = server;
        long now = System.currentTimeMillis() / 1000;
        for (String[] list : new String[][]{{"qa_posts"}, {"qa_comments"}, {"qa_replies"}}) {
            JsonElement items = server.data.get(list[0]);
            if (items == null) {
                continue;
            }
            for (JsonElement item : items.getAsJsonArray()) {
                JsonObject copy = item.getAsJsonObject().deepCopy();
                if (copy.has("age_minutes")) {
                    copy.addProperty("post_time", now - copy.get("age_minutes").getAsLong() * MINUTE);
                }
                (list[0].equals("qa_posts") ? posts : list[0].equals("qa_comments") ? comments : replies).add(copy);
            }
        }
        for (Map.Entry<String, JsonElement> session : server.object("qa_sessions").entrySet()) {
            server.sessions.put(session.getKey(), session.getValue().getAsString());
        }
        server.route("post/pub/hot_topics", q -> hotTopics());
        server.route("post/pub/post_list", this::postList);
        server.route("post/pub/hot_topic_detail", this::hotTopicDetail);
        server.route("post/pub/post", this::post);
        server.route("post/pub/publish", this::publish);
        server.route("post/pub/praise", this::praise);
        server.route("post/pub/follow", this::follow);
        server.route("post/pub/delete", this::delete);
        server.route("post/pub/report", this::report);
        server.route("post/pub/my_post", this::myPosts);
        server.route("post/pub/new_msg", this::newMessages);
        server.route("post/pub/msg_clear", this::clearMessages);
        server.route("post/pub/high_light_clear", this::clearHighLight);
    }

    // region users

    /** The signed-in user's numeric id (a non-numeric account id is mapped to a number), or -1. */
    private int viewer(Map<String, String> query) {
        String id = server.sessions.get(query.getOrDefault("sid", ""));
        if (id == null) {
            return -1;
        }
        return id.matches("\\d+") ? Integer.parseInt(id) : 10000 + (id.hashCode() & 0xffff);
    }

    /**
     * The writer's user_name, sex, role and province: a user of data/qa.json, else an account of
     * the other data files (those the app signs in with), else null.
     */
    private JsonObject userOf(int userId) {
        String id = String.valueOf(userId);
        JsonObject users = server.object("qa_users");
        if (users.has(id)) {
            return users.getAsJsonObject(id);
        }
        for (String accounts : new String[]{"user_users", "users"}) {
            JsonObject account = server.object(accounts).getAsJsonObject(id);
            if (account != null) {
                JsonObject user = new JsonObject();
                user.addProperty("user_name", account.has("name") ? account.get("name").getAsString() : "用户" + id);
                user.addProperty("sex", account.has("sex") ? account.get("sex").getAsInt() : 2);
                user.addProperty("role", account.has("role") ? account.get("role").getAsInt() : 0);
                user.addProperty("province", account.has("province") ? account.get("province").getAsString()
                        : account.has("user_province") ? account.get("user_province").getAsString() : "");
                return user;
            }
        }
        return null;
    }

    private static JsonObject signedOut() {
        return StubServer.status(StubServer.SESSION_TIMEOUT, "登录已过期，请重新登录");
    }

    private void addAuthor(JsonObject item, JsonObject answer) {
        JsonObject user = userOf(item.get("user_id").getAsInt());
        boolean anonymous = item.has("anonymous") && item.get("anonymous").getAsInt() == 1;
        if (user != null) {
            answer.addProperty("user_name", anonymous ? "匿名用户" : user.get("user_name").getAsString());
            answer.add("sex", user.get("sex"));
            answer.add("role", user.get("role"));
            answer.add("province", user.get("province"));
        } else if (!item.has("user_name")) {
            answer.addProperty("user_name", anonymous ? "匿名用户" : "用户" + item.get("user_id").getAsInt());
        }
    }

    // endregion

    // region lookups

    private JsonObject findPost(int postId) {
        for (JsonObject post : posts) {
            if (post.get("post_id").getAsInt() == postId && !post.has("deleted")) {
                return post;
            }
        }
        return null;
    }

    private JsonObject findComment(int commentId) {
        for (JsonObject comment : comments) {
            if (comment.get("comment_id").getAsInt() == commentId && !comment.has("deleted")) {
                return comment;
            }
        }
        return null;
    }

    private List<JsonObject> commentsOf(int postId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject comment : comments) {
            if (comment.get("post_id").getAsInt() == postId && !comment.has("deleted")) {
                list.add(comment);
            }
        }
        return list;
    }

    private List<JsonObject> repliesOf(int commentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject reply : replies) {
            if (reply.get("comment_id").getAsInt() == commentId && !reply.has("deleted")) {
                list.add(reply);
            }
        }
        return list;
    }

    private static int intOf(Map<String, String> query, String key, int fallback) {
        String value = query.get(key);
        return value == null || !value.matches("-?\\d+") ? fallback : Integer.parseInt(value);
    }

    private static <T> List<T> page(List<T> items, Map<String, String> query) {
        int size = Math.max(1, intOf(query, "page_size", 20));
        int page = Math.max(1, intOf(query, "page", 1));
        int from = Math.min(items.size(), (page - 1) * size);
        return items.subList(from, Math.min(items.size(), from + size));
    }

    private int praiseCount(JsonObject item, String key) {
        return item.get("praise_count").getAsInt() + praises.getOrDefault(key, Set.of()).size();
    }

    // endregion

    // region answers in the app's shapes (Post, PostCommentInfo, PostReplyInfo)

    private JsonObject postView(JsonObject post, int viewer) {
        JsonObject answer = post.deepCopy();
        int postId = post.get("post_id").getAsInt();
        answer.remove("age_minutes");
        answer.remove("topic");
        addAuthor(post, answer);
        String key = "p" + postId;
        answer.addProperty("praise_count", praiseCount(post, key));
        answer.addProperty("praised", praises.getOrDefault(key, Set.of()).contains(viewer));
        answer.addProperty("commented", commentsOf(postId).size());
        answer.addProperty("followed", follows.getOrDefault(viewer, Set.of()).contains(postId));
        answer.addProperty("owner", post.get("user_id").getAsInt() == viewer);
        return answer;
    }

    private JsonObject commentView(JsonObject comment, int viewer) {
        JsonObject answer = comment.deepCopy();
        answer.remove("age_minutes");
        addAuthor(comment, answer);
        String key = "c" + comment.get("comment_id").getAsInt();
        answer.addProperty("msg_type", 2);
        answer.addProperty("praise_count", praiseCount(comment, key));
        answer.addProperty("praised", praises.getOrDefault(key, Set.of()).contains(viewer));
        answer.addProperty("owner", comment.get("user_id").getAsInt() == viewer);
        List<JsonObject> list = repliesOf(comment.get("comment_id").getAsInt());
        answer.addProperty("reply_total", list.size());
        JsonArray shown = new JsonArray();
        for (JsonObject reply : list.subList(0, Math.min(3, list.size()))) {
            shown.add(replyView(reply, viewer));
        }
        answer.add("replys", shown);
        return answer;
    }

    private JsonObject replyView(JsonObject reply, int viewer) {
        JsonObject answer = reply.deepCopy();
        answer.remove("replied_reply_id");
        addAuthor(reply, answer);
        answer.addProperty("owner", reply.get("user_id").getAsInt() == viewer);
        if (reply.has("replied_reply_id")) {
            for (JsonObject target : replies) {
                if (target.get("reply_id").getAsInt() == reply.get("replied_reply_id").getAsInt()) {
                    JsonObject user = new JsonObject();
                    addAuthor(target, user);
                    answer.add("replied_user_id", target.get("user_id"));
                    answer.add("replied_user_name", user.get("user_name"));
                    answer.add("replied_user_role", user.get("role"));
                }
            }
        }
        return answer;
    }

    // endregion

    // region lists

    private JsonObject hotTopics() {
        JsonArray topics = new JsonArray();
        for (JsonObject post : posts) {
            if (post.has("topic") && !post.has("deleted")) {
                JsonObject banner = new JsonObject();
                banner.add("post_id", post.get("post_id"));
                banner.add("title", post.get("title"));
                banner.add("subheading", post.get("subheading"));
                banner.add("share_url", post.get("share_url"));
                banner.add("cover", post.get("cover"));
                topics.add(banner);
            }
        }
        JsonObject answer = StubServer.status(StubServer.OK, null);
        answer.addProperty("hot_topic_total", topics.size());
        answer.add("hot_topics", topics);
        return answer;
    }

    private JsonObject postListAnswer(List<JsonObject> list, Map<String, String> query, int viewer) {
        JsonArray shown = new JsonArray();
        for (JsonObject post : page(list, query)) {
            shown.add(postView(post, viewer));
        }
        JsonObject answer = StubServer.status(StubServer.OK, null);
        answer.addProperty("post_total", list.size());
        answer.add("posts", shown);
        return answer;
    }

    /**
     * The questions (hot topics left out): type 0 newest first; 1 today's / 2 this week's posts
     * by praise and answers; keyword: the posts whose text or title holds it.
     */
    private JsonObject postList(Map<String, String> query) {
        int viewer = viewer(query);
        int type = intOf(query, "type", 0);
        String keyword = query.getOrDefault("keyword", "").trim();
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject post : posts) {
            if (post.has("deleted") || post.has("topic")) {
                continue;
            }
            long age = now - post.get("post_time").getAsLong();
            if ((type == 1 && age > DAY) || (type == 2 && age > 7 * DAY)) {
                continue;
            }
            String text = post.get("text_content").getAsString() + " " + post.get("title").getAsString();
            if (!keyword.isEmpty() && !text.contains(keyword)) {
                continue;
            }
            list.add(post);
        }
        Comparator<JsonObject> newest = Comparator.comparingLong(p -> -p.get("post_time").getAsLong());
        if (type == 1 || type == 2) {
            list.sort(Comparator.<JsonObject>comparingInt(p -> -(praiseCount(p, "p" + p.get("post_id").getAsInt())
                    + commentsOf(p.get("post_id").getAsInt()).size())).thenComparing(newest));
        } else {
            list.sort(newest);
        }
        return postListAnswer(list, query, viewer);
    }

    /** My questions (type 0), the questions I answered (1), the questions I follow (2). */
    private JsonObject myPosts(Map<String, String> query) {
        int viewer = viewer(query);
        if (viewer < 0) {
            return signedOut();
        }
        int type = intOf(query, "type", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject post : posts) {
            int postId = post.get("post_id").getAsInt();
            if (post.has("deleted")) {
                continue;
            }
            boolean mine = type == 0 ? post.get("user_id").getAsInt() == viewer
                    : type == 1 ? commentsOf(postId).stream().anyMatch(c -> c.get("user_id").getAsInt() == viewer)
                    : follows.getOrDefault(viewer, Set.of()).contains(postId);
            if (mine) {
                list.add(post);
            }
        }
        list.sort(Comparator.comparingLong(p -> -p.get("post_time").getAsLong()));
        JsonObject answer = postListAnswer(list, query, viewer);
        Set<Integer> news = unreadOf(viewer, type);
        for (JsonElement post : answer.getAsJsonArray("posts")) {
            post.getAsJsonObject().addProperty("high_light", news.contains(post.getAsJsonObject().get("post_id").getAsInt()));
        }
        return answer;
    }

    // endregion

    // region details

    private JsonObject commentPage(JsonObject post, Map<String, String> query, int viewer, String postKey) {
        int postId = post.get("post_id").getAsInt();
        List<JsonObject> list = commentsOf(postId);
        if (intOf(query, "type", 0) == 1) {
            list.sort(Comparator.<JsonObject>comparingInt(c -> -praiseCount(c, "c" + c.get("comment_id").getAsInt()))
                    .thenComparingLong(c -> -c.get("post_time").getAsLong()));
        } else {
            list.sort(Comparator.comparingLong(c -> -c.get("post_time").getAsLong()));
        }
        JsonArray shown = new JsonArray();
        for (JsonObject comment : page(list, query)) {
            shown.add(commentView(comment, viewer));
        }
        JsonObject answer = StubServer.status(StubServer.OK, null);
        answer.add(postKey, postView(post, viewer));
        answer.add("comments", shown);
        return answer;
    }

    /** A hot topic and its answers. */
    private JsonObject hotTopicDetail(Map<String, String> query) {
        JsonObject post = findPost(intOf(query, "post_id", -1));
        if (post == null) {
            return StubServer.status(POST_DELETED, "该话题已被删除");
        }
        return commentPage(post, query, viewer(query), "topic");
    }

    /**
     * A question with a page of its answers (type 0 by time, 1 by praise); with comment_id, an
     * answer with its replies (after last_reply when given).
     */
    private JsonObject post(Map<String, String> query) {
        int viewer = viewer(query);
        JsonObject post = findPost(intOf(query, "post_id", -1));
        if (post == null) {
            return StubServer.status(POST_DELETED, "该问题已被删除");
        }
        if (!query.containsKey("comment_id")) {
            post.addProperty("scan_count", post.get("scan_count").getAsInt() + 1);
            return commentPage(post, query, viewer, "post");
        }
        JsonObject comment = findComment(intOf(query, "comment_id", -1));
        if (comment == null) {
            return StubServer.status(COMMENT_DELETED, "该回答已被删除");
        }
        List<JsonObject> list = repliesOf(comment.get("comment_id").getAsInt());
        int lastReply = intOf(query, "last_reply", 0);
        List<JsonObject> after = new ArrayList<>();
        for (JsonObject reply : list) {
            if (reply.get("reply_id").getAsInt() > lastReply) {
                after.add(reply);
            }
        }
        JsonArray shown = new JsonArray();
        for (JsonObject reply : after.subList(0, Math.min(after.size(), Math.max(1, intOf(query, "page_size", 20))))) {
            shown.add(replyView(reply, viewer));
        }
        JsonObject answer = StubServer.status(StubServer.OK, null);
        answer.add("comment", commentView(comment, viewer));
        answer.addProperty("reply_total", list.size());
        answer.add("replys", shown);
        return answer;
    }

    // endregion

    // region writes

    private Set<Integer> unreadOf(int userId, int tab) {
        return unread.computeIfAbsent(userId, u -> new ConcurrentHashMap<>()).computeIfAbsent(tab, t -> ConcurrentHashMap.newKeySet());
    }

    private Set<Integer> dotsOf(int userId) {
        return dots.computeIfAbsent(userId, u -> ConcurrentHashMap.newKeySet());
    }

    /** News on a post for one of the user's my-Q&A tabs: the post is highlighted and the tab gets a dot. */
    private void addNews(int userId, int tab, int postId) {
        unreadOf(userId, tab).add(postId);
        dotsOf(userId).add(tab);
    }

    private static int nextId(List<JsonObject> items, String key) {
        int max = 0;
        for (JsonObject item : items) {
            max = Math.max(max, item.get(key).getAsInt());
        }
        return max + 1;
    }

    /** type 1 a question, 2 an answer to post_id, 3 a reply to comment_id (and to reply_id). */
    private JsonObject publish(Map<String, String> query) {
        int viewer = viewer(query);
        if (viewer < 0) {
            return signedOut();
        }
        String text = query.getOrDefault("text_content", "").trim();
        String images = query.get("image_content");
        if (text.isEmpty() && images == null) {
            return StubServer.status(PARAM_ERROR, "内容不能为空");
        }
        int type = intOf(query, "type", 1);
        long now = System.currentTimeMillis() / 1000;
        JsonObject item = new JsonObject();
        item.addProperty("user_id", viewer);
        item.addProperty("anonymous", intOf(query, "anonymous", 0));
        item.addProperty("post_time", now);
        JsonObject answer = StubServer.status(StubServer.OK, null);
        answer.addProperty("user_id", viewer);
        answer.addProperty("post_time", now);
        JsonObject user = userOf(viewer);
        answer.addProperty("role", user == null ? 0 : user.get("role").getAsInt());
        if (type == 1) {
            item.addProperty("post_id", nextId(posts, "post_id"));
            item.addProperty("title", "");
            item.addProperty("text_content", text);
            item.addProperty("msg_type", 1);
            item.addProperty("attribute", 0);
            item.addProperty("praise_count", 0);
            item.addProperty("scan_count", 0);
            if (images != null) {
                item.add("image_content", JsonParser.parseString(images));
            }
            posts.add(item);
            answer.add("post_id", item.get("post_id"));
            answer.add("post", postView(item, viewer));
            return answer;
        }
        JsonObject post = findPost(intOf(query, "post_id", -1));
        if (post == null) {
            return StubServer.status(POST_DELETED, "该问题已被删除");
        }
        int postId = post.get("post_id").getAsInt();
        item.addProperty("post_id", postId);
        answer.addProperty("post_id", postId);
        if (type == 2) {
            item.addProperty("comment_id", nextId(comments, "comment_id"));
            item.addProperty("text_content", text);
            item.addProperty("praise_count", 0);
            if (images != null) {
                item.add("image_content", JsonParser.parseString(images));
            }
            comments.add(item);
            answer.add("comment_id", item.get("comment_id"));
            // the asker and the followers get a new-message dot
            if (post.get("user_id").getAsInt() != viewer) {
                addNews(post.get("user_id").getAsInt(), 0, postId);
            }
            follows.forEach((userId, followed) -> {
                if (userId != viewer && followed.contains(postId)) {
                    addNews(userId, 2, postId);
                }
            });
            return answer;
        }
        JsonObject comment = findComment(intOf(query, "comment_id", -1));
        if (comment == null) {
            return StubServer.status(COMMENT_DELETED, "该回答已被删除");
        }
        item.addProperty("reply_id", nextId(replies, "reply_id"));
        item.add("comment_id", comment.get("comment_id"));
        item.addProperty("reply_content", text);
        if (query.containsKey("reply_id")) {
            item.addProperty("replied_reply_id", intOf(query, "reply_id", 0));
        }
        replies.add(item);
        answer.add("comment_id", comment.get("comment_id"));
        answer.add("reply_id", item.get("reply_id"));
        if (comment.get("user_id").getAsInt() != viewer) {
            addNews(comment.get("user_id").getAsInt(), 1, postId);
        }
        return answer;
    }

    /** praise=1 adds the user's praise of the post (or comment_id), 0 takes it back. */
    private JsonObject praise(Map<String, String> query) {
        int viewer = viewer(query);
        if (viewer < 0) {
            return signedOut();
        }
        JsonObject post = findPost(intOf(query, "post_id", -1));
        if (post == null) {
            return StubServer.status(POST_DELETED, "该问题已被删除");
        }
        String key = "p" + post.get("post_id").getAsInt();
        if (query.containsKey("comment_id")) {
            JsonObject comment = findComment(intOf(query, "comment_id", -1));
            if (comment == null) {
                return StubServer.status(COMMENT_DELETED, "该回答已被删除");
            }
            key = "c" + comment.get("comment_id").getAsInt();
        }
        Set<Integer> users = praises.computeIfAbsent(key, k -> ConcurrentHashMap.newKeySet());
        if (intOf(query, "praise", 1) == 1) {
            users.add(viewer);
        } else {
            users.remove(viewer);
        }
        return StubServer.status(StubServer.OK, null);
    }

    private JsonObject follow(Map<String, String> query) {
        int viewer = viewer(query);
        if (viewer < 0) {
            return signedOut();
        }
        JsonObject post = findPost(intOf(query, "post_id", -1));
        if (post == null) {
            return StubServer.status(POST_DELETED, "该问题已被删除");
        }
        Set<Integer> followed = follows.computeIfAbsent(viewer, u -> ConcurrentHashMap.newKeySet());
        if (intOf(query, "follow", 1) == 1) {
            followed.add(post.get("post_id").getAsInt());
        } else {
            followed.remove(post.get("post_id").getAsInt());
        }
        return StubServer.status(StubServer.OK, null);
    }

    /** Deletes the post, or its comment_id, or that comment's reply_id: only its own writer may. */
    private JsonObject delete(Map<String, String> query) {
        int viewer = viewer(query);
        if (viewer < 0) {
            return signedOut();
        }
        JsonObject post = findPost(intOf(query, "post_id", -1));
        if (post == null) {
            return StubServer.status(POST_DELETED, "该问题已被删除");
        }
        JsonObject target = post;
        if (query.containsKey("comment_id")) {
            target = findComment(intOf(query, "comment_id", -1));
            if (target == null) {
                return StubServer.status(COMMENT_DELETED, "该回答已被删除");
            }
            if (query.containsKey("reply_id")) {
                target = null;
                for (JsonObject reply : repliesOf(intOf(query, "comment_id", -1))) {
                    if (reply.get("reply_id").getAsInt() == intOf(query, "reply_id", -1)) {
                        target = reply;
                    }
                }
                if (target == null) {
                    return StubServer.status(58, "该回复已被删除");
                }
            }
        }
        if (target.get("user_id").getAsInt() != viewer) {
            return StubServer.status(FORBIDDEN, "只能删除自己发布的内容");
        }
        target.addProperty("deleted", true);
        return StubServer.status(StubServer.OK, null);
    }

    private JsonObject report(Map<String, String> query) {
        int viewer = viewer(query);
        if (viewer < 0) {
            return signedOut();
        }
        JsonObject post = findPost(intOf(query, "post_id", -1));
        if (post == null) {
            return StubServer.status(POST_DELETED, "该问题已被删除");
        }
        reports.computeIfAbsent(viewer, u -> new HashSet<>()).add(post.get("post_id").getAsInt());
        return StubServer.status(StubServer.OK, null);
    }

    /** {msg_status: {questions, answers, follows}}: whether each my-Q&A tab has unread news. */
    private JsonObject newMessages(Map<String, String> query) {
        int viewer = viewer(query);
        if (viewer < 0) {
            return signedOut();
        }
        JsonObject status = new JsonObject();
        status.addProperty("questions", dotsOf(viewer).contains(0));
        status.addProperty("answers", dotsOf(viewer).contains(1));
        status.addProperty("follows", dotsOf(viewer).contains(2));
        JsonObject answer = StubServer.status(StubServer.OK, null);
        answer.add("msg_status", status);
        return answer;
    }

    /** Clears one tab's dot (type), or all of them; the highlighted posts stay until each is read. */
    private JsonObject clearMessages(Map<String, String> query) {
        int viewer = viewer(query);
        if (viewer < 0) {
            return signedOut();
        }
        for (int tab = 0; tab < 3; tab++) {
            if (!query.containsKey("type") || intOf(query, "type", -1) == tab) {
                dotsOf(viewer).remove(tab);
            }
        }
        return StubServer.status(StubServer.OK, null);
    }

    private JsonObject clearHighLight(Map<String, String> query) {
        int viewer = viewer(query);
        if (viewer < 0) {
            return signedOut();
        }
        unreadOf(viewer, intOf(query, "type", 0)).remove(intOf(query, "post_id", -1));
        return StubServer.status(StubServer.OK, null);
    }

    // endregion
}
