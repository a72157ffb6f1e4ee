// The main area's endpoints of the stand-in server: suggestion feedback, with the session checks
// whose statuses the app's CommonResponseHandler handles (16, 29, 78). Sign-out (user/logout) is
// UserRoutes'.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class MainRoutes {

    static final int OTHER_DEVICE = 29;
    static final int FORBIDDEN = 78;
    static final int BAD_INPUT = 1;

    private final StubServer server;
    /** Sessions ended by a later sign-in of their user on another device. */
    private final Set<String> replacedSessions = new HashSet<>();
    /** Users whose account may no longer sign in. */
    private final Set<String> forbiddenUsers = new HashSet<>();
    /** Feedback received: suggest, contact and the user (empty when signed out). */
    final List<Map<String, String>> feedbacks = new ArrayList<>();

    MainRoutes(StubServer server) {
        this.server = server;
        for (Map.Entry<String, JsonElement> session : server.object("main_sessions").entrySet()) {
            server.sessions.put(session.getKey(), session.getValue().getAsString());
        }
        if (server.data.has("main_replaced_sessions")) {
            for (JsonElement sid : server.data.getAsJsonArray("main_replaced_sessions")) {
                replacedSessions.add(sid.getAsString());
            }
        }
        if (server.data.has("main_forbidden_users")) {
            for (JsonElement user : server.data.getAsJsonArray("main_forbidden_users")) {
                forbiddenUsers.add(user.getAsString());
            }
        }
        server.route("user/suggestion_feedback", this::feedback);
    }

    /** The status that ends this session, or null while it is good. */
    private JsonObject sessionProblem(String sid) {
        if (replacedSessions.contains(sid)) {
            return StubServer.status(OTHER_DEVICE, "您的账号已在另一台设备登录");
        }
        String userId = server.sessions.get(sid);
        if (userId == null) {
            return StubServer.status(StubServer.SESSION_TIMEOUT, "登录已过期，请重新登录");
        }
        if (forbiddenUsers.contains(userId)) {
            return StubServer.status(FORBIDDEN, "该账号已被禁止登录");
        }
        return null;
    }

    /** Takes a suggestion with an 11-digit mobile contact; signed out (no sid) is allowed. */
    private JsonObject feedback(Map<String, String> query) {
        String sid = query.getOrDefault("sid", "");
        if (!sid.isEmpty()) {
            JsonObject problem = sessionProblem(sid);
            if (problem != null) {
                return problem;
            }
        }
        String suggest = query.getOrDefault("suggest", "").trim();
        String contact = query.getOrDefault("contact", "").trim();
        if (suggest.isEmpty()) {
            return StubServer.status(BAD_INPUT, "请填写反馈内容");
        }
        if (!contact.matches("1\\d{10}")) {
            return StubServer.status(BAD_INPUT, "请填写正确的手机号");
        }
        synchronized (feedbacks) {
            feedbacks.add(Map.of("suggest", suggest, "contact", contact,
                    "user", sid.isEmpty() ? "" : server.sessions.get(sid)));
        }
        return StubServer.status(StubServer.OK, null);
    }
}
