// Stub server endpoints of the major area: the major catalogue, search, detail and follows, the
// major rankings with their filter, the personality test papers (page by page) and their results,
// and the VIP service (details, unlock-all status and activation, report list, purchase check, and
// the pages of its questionnaire and report tabs).
// Items come from data/major.json (colleges from the start data); what the app writes is kept in
// memory here.
// A VIP product counts as bought only through a paid order (StubServer's orders); no route marks
// an order paid: only a test's own call (StubServer.recordPayment) records a payment.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class MajorRoutes {
    /** Status codes the app's models check. */
    static final int PARAM_ERROR = 6;
    static final int ILLEGAL_ORDER = 22;

    private final StubServer server;
    /** user id → followed major ids ("m<id>") and college ids ("c<id>"). */
    private final Map<String, Set<String>> follows = new ConcurrentHashMap<>();
    /** user id → paper id → result type of the latest submitted test. */
    private final Map<String, Map<String, String>> paperResults = new ConcurrentHashMap<>();
    /** vip_service_id → result type of its submitted VIP test. */
    private final Map<String, String> vipResults = new ConcurrentHashMap<>();
    /** The VIP services (vip_service_id) whose questionnaire has been answered. */
    private final Set<String> questionnaires = ConcurrentHashMap.newKeySet();

    MajorRoutes(StubServer server) {
        this.server = server;
        if (!server.data.has("users")) {
            server.data.add("users", new JsonObject());
        }
        JsonObject users = server.data.getAsJsonObject("users");
        for (Map.Entry<String, JsonElement> user : server.object("major_users").entrySet()) {
            users.add(user.getKey(), user.getValue().deepCopy());
        }
        for (Map.Entry<String, JsonElement> session : server.object("major_sessions").entrySet()) {
            server.sessions.put(session.getKey(), session.getValue().getAsString());
        }
        server.route("major/list", this::majorList);
        server.route("major/search", this::search);
        server.route("major/detail", this::detail);
        server.route("user/follow/", q -> follow(q, true));
        server.route("user/unfollow/", q -> follow(q, false));
        server.route("major/ranking_condition", q -> rankingConditions());
        server.route("major/default_ranking", q -> ranking(q, server.data.getAsJsonArray("major_default_ranking")));
        server.route("major/ranking", this::filteredRanking);
        server.route("paper/analysis", this::paper);
        server.route("paper/up_analysis", this::submitPaper);
        server.page("paper/result", this::resultPage);
        server.route("zyvip/vip_service", q -> vipService());
        server.route("zyvip/vip_function", this::vipFunction);
        server.route("zyvip/active_fun", this::activate);
        server.route("zyvip/vipReportList", this::reportList);
        server.route("zyvip/vipReportStatus", this::reportStatus);
        server.page("web/question", this::questionPage);
        server.page("zyvip/report", this::reportPage);
        server.page("zyvip/recommend_majors", q -> majorsPage(q, "推荐专业", false));
        server.page("zyvip/majorSecret", q -> majorsPage(q, "专业揭秘", true));
    }

    // region users and orders

    /** The user id of the query's session, or null when signed out. */
    private String userId(Map<String, String> query) {
        return server.sessions.get(query.getOrDefault("sid", ""));
    }

    private static JsonObject sessionTimeout() {
        return StubServer.status(StubServer.SESSION_TIMEOUT, "登录已过期，请重新登录");
    }

    private boolean isUnlocked(Map<String, String> query) {
        return server.unlockedUntil(userId(query)) > System.currentTimeMillis();
    }

    /** How many rows of a college ranking the user sees: the first few without the unlock-all, all with it. */
    private int visibleRows(Map<String, String> query, JsonArray colleges) {
        return isUnlocked(query) ? colleges.size() : Math.min(colleges.size(), server.data.get("major_locked_rows").getAsInt());
    }

    // endregion

    // region majors

    private static JsonObject major(int id, String name) {
        JsonObject major = new JsonObject();
        major.addProperty("major_id", id);
        major.addProperty("major_name", name);
        return major;
    }

    /** Every major of the catalogue as [id, name], with its category chain. */
    private List<JsonArray> allMajors() {
        List<JsonArray> majors = new ArrayList<>();
        for (JsonElement first : server.data.getAsJsonArray("major_catalogue")) {
            for (JsonElement second : first.getAsJsonObject().getAsJsonArray("children")) {
                for (JsonElement third : second.getAsJsonObject().getAsJsonArray("children")) {
                    majors.add(third.getAsJsonArray());
                }
            }
        }
        return majors;
    }

    private String majorName(int id) {
        for (JsonArray major : allMajors()) {
            if (major.get(0).getAsInt() == id) {
                return major.get(1).getAsString();
            }
        }
        return null;
    }

    /**
     * One level of the catalogue: first_level (1 undergraduate, 2 junior college) alone lists its
     * categories; with second_level, that category's classes; with third_level too, the majors.
     */
    private JsonObject majorList(Map<String, String> query) {
        int level = Integer.parseInt(query.getOrDefault("first_level", "1"));
        String second = query.get("second_level");
        String third = query.get("third_level");
        JsonArray majors = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("major_catalogue")) {
            JsonObject category = element.getAsJsonObject();
            if (category.get("level").getAsInt() != level) {
                continue;
            }
            if (second == null) {
                majors.add(major(0, category.get("name").getAsString()));
                continue;
            }
            if (!second.equals(category.get("name").getAsString())) {
                continue;
            }
            for (JsonElement classElement : category.getAsJsonArray("children")) {
                JsonObject majorClass = classElement.getAsJsonObject();
                if (third == null) {
                    majors.add(major(0, majorClass.get("name").getAsString()));
                } else if (third.equals(majorClass.get("name").getAsString())) {
                    for (JsonElement item : majorClass.getAsJsonArray("children")) {
                        majors.add(major(item.getAsJsonArray().get(0).getAsInt(), item.getAsJsonArray().get(1).getAsString()));
                    }
                }
            }
        }
        JsonObject answer = StubServer.list("majors", majors);
        answer.addProperty("major_count", majors.size());
        return answer;
    }

    /** Majors whose name contains the query. */
    private JsonObject search(Map<String, String> query) {
        String key = query.getOrDefault("query", "").trim();
        JsonArray majors = new JsonArray();
        for (JsonArray item : allMajors()) {
            if (!key.isEmpty() && item.get(1).getAsString().contains(key)) {
                majors.add(major(item.get(0).getAsInt(), item.get(1).getAsString()));
            }
        }
        // no hit: the list is left out, which MajorListFragment shows as "no data"
        return majors.size() == 0 ? StubServer.status(StubServer.OK, null) : StubServer.list("majors", majors);
    }

    private JsonObject college(int id) {
        for (JsonElement element : server.data.getAsJsonArray("colleges")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A ranked school row (MajorOrderbyListData.School, also read as MajorDetailData.Ranking). */
    private JsonObject school(int collegeId, int rank) {
        JsonObject college = college(collegeId);
        JsonObject school = new JsonObject();
        school.addProperty("school_id", collegeId);
        school.addProperty("college_id", collegeId);
        school.addProperty("school_name", college.get("name").getAsString());
        school.addProperty("college_name", college.get("name").getAsString());
        school.addProperty("school_rank", rank);
        school.addProperty("rank", String.valueOf(rank));
        JsonArray tags = new JsonArray();
        tags.add(college.get("province").getAsString());
        school.add("school_tags", tags);
        return school;
    }

    /** College ids ranked for a major under a condition, or null. */
    private JsonArray rankedColleges(int rankValue, int majorId) {
        for (JsonElement element : server.data.getAsJsonArray("major_ranking_conditions")) {
            JsonObject condition = element.getAsJsonObject();
            if (condition.get("rank_value").getAsInt() == rankValue) {
                JsonElement ids = condition.getAsJsonObject("rankings").get(String.valueOf(majorId));
                return ids == null ? null : ids.getAsJsonArray();
            }
        }
        return null;
    }

    private JsonObject detail(Map<String, String> query) {
        int id = Integer.parseInt(query.getOrDefault("mid", "0"));
        String name = majorName(id);
        if (name == null) {
            return StubServer.status(StubServer.NOT_FOUND, "专业不存在");
        }
        JsonObject answer = StubServer.status(StubServer.OK, null);
        answer.addProperty("major_name", name);
        JsonObject info = server.object("major_details").getAsJsonObject(String.valueOf(id));
        if (info != null) {
            for (Map.Entry<String, JsonElement> field : info.entrySet()) {
                answer.add(field.getKey(), field.getValue());
            }
        }
        String user = userId(query);
        answer.addProperty("followed", user != null && follows.getOrDefault(user, Set.of()).contains("m" + id));
        answer.addProperty("is_lock", !isUnlocked(query));
        answer.addProperty("share_url", server.baseUrl() + "share/major?mid=" + id);
        JsonArray ranking = new JsonArray();
        JsonArray colleges = rankedColleges(1, id);
        if (colleges != null) {
            for (int i = 0, rows = visibleRows(query, colleges); i < rows; i++) {
                ranking.add(school(colleges.get(i).getAsInt(), i + 1));
            }
        }
        answer.add("ranking", ranking);
        return answer;
    }

    /** Follows or unfollows a major (mid) or a college (cid) for the signed-in user. */
    private JsonObject follow(Map<String, String> query, boolean on) {
        String user = userId(query);
        if (user == null) {
            return sessionTimeout();
        }
        String key;
        if (query.containsKey("mid") && majorName(Integer.parseInt(query.get("mid"))) != null) {
            key = "m" + query.get("mid");
        } else if (query.containsKey("cid") && college(Integer.parseInt(query.get("cid"))) != null) {
            key = "c" + query.get("cid");
        } else {
            return StubServer.status(PARAM_ERROR, "参数错误");
        }
        Set<String> mine = follows.computeIfAbsent(user, u -> ConcurrentHashMap.newKeySet());
        if (on) {
            mine.add(key);
        } else {
            mine.remove(key);
        }
        return StubServer.status(StubServer.OK, null);
    }

    // endregion

    // region rankings

    /** The filter panel: each condition with the majors ranked under it. */
    private JsonObject rankingConditions() {
        JsonArray conditions = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("major_ranking_conditions")) {
            JsonObject condition = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("rank_name", condition.get("rank_name").getAsString());
            item.addProperty("rank_value", condition.get("rank_value").getAsInt());
            JsonArray majors = new JsonArray();
            for (String id : condition.getAsJsonObject("rankings").keySet()) {
                majors.add(major(Integer.parseInt(id), majorName(Integer.parseInt(id))));
            }
            item.add("majors", majors);
            conditions.add(item);
        }
        return StubServer.list("rank_conditions", conditions);
    }

    private JsonObject filteredRanking(Map<String, String> query) {
        int rankValue = Integer.parseInt(query.getOrDefault("rank_value", "1"));
        int majorId = Integer.parseInt(query.getOrDefault("major_id", "0"));
        JsonArray colleges = rankedColleges(rankValue, majorId);
        return ranking(query, colleges == null ? new JsonArray() : colleges);
    }

    /**
     * One page of a ranking (page from 1, page_size rows). Without the unlock-all service only the
     * first rows are shown and the list says it is locked.
     */
    private JsonObject ranking(Map<String, String> query, JsonArray colleges) {
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(query.getOrDefault("page_size", "10")));
        boolean locked = !isUnlocked(query);
        int visible = visibleRows(query, colleges);
        JsonArray schools = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(visible, page * size); i++) {
            schools.add(school(colleges.get(i).getAsInt(), i + 1));
        }
        JsonObject answer = StubServer.list("schools", schools);
        answer.addProperty("is_lock", locked);
        answer.addProperty("total", visible);
        return answer;
    }

    // endregion

    // region papers

    private JsonObject paperData(Map<String, String> query) {
        return server.object("major_papers").getAsJsonObject(query.getOrDefault("id", ""));
    }

    /** One page of a paper's questions (page from 1, page_size questions), with the total and version. */
    private JsonObject paper(Map<String, String> query) {
        JsonObject paper = paperData(query);
        if (paper == null) {
            return StubServer.status(StubServer.NOT_FOUND, "测评不存在");
        }
        JsonArray all = paper.getAsJsonArray("questions");
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(query.getOrDefault("page_size", "20")));
        JsonArray questions = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            questions.add(all.get(i).deepCopy());
        }
        JsonObject answer = StubServer.list("questions", questions);
        answer.addProperty("total", all.size());
        answer.addProperty("version", paper.get("version").getAsInt());
        return answer;
    }

    /**
     * Takes "question_id:letter,..." for every question of the paper's current version and answers
     * the result page's address; the result type is the letter of the answer chosen most often.
     * The VIP test (it sends the vip_service_id of a paid VIP order) answers with scores instead,
     * "1" for the first answer to "4" for the fourth (ScoreUtil.toScore).
     */
    private JsonObject submitPaper(Map<String, String> query) {
        String user = userId(query);
        if (user == null) {
            return sessionTimeout();
        }
        JsonObject paper = paperData(query);
        if (paper == null || !String.valueOf(paper.get("version").getAsInt()).equals(query.get("version"))) {
            return StubServer.status(PARAM_ERROR, "测评已更新，请重新答题");
        }
        String vipService = query.get("vip_service_id");
        if (vipService != null && !paidVipServices(user).contains(vipService)) {
            return StubServer.status(ILLEGAL_ORDER, "订单未支付");
        }
        Map<String, String> answers = new ConcurrentHashMap<>();
        for (String pair : query.getOrDefault("answer", "").split(",")) {
            String[] parts = pair.split(":");
            if (parts.length == 2) {
                answers.put(parts[0], parts[1]);
            }
        }
        int[] counts = new int[26];
        for (JsonElement element : paper.getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject();
            String letter = answers.get(question.get("question_id").getAsString());
            int choice = letter == null || letter.length() != 1 ? -1 : letter.charAt(0) - (vipService == null ? 'A' : '1');
            if (choice < 0 || choice >= question.getAsJsonArray("answers").size()) {
                return StubServer.status(PARAM_ERROR, "还有题目没有回答");
            }
            counts[choice]++;
        }
        int best = 0;
        for (int i = 1; i < counts.length; i++) {
            if (counts[i] > counts[best]) {
                best = i;
            }
        }
        String type = String.valueOf((char) ('A' + best));
        paperResults.computeIfAbsent(user, u -> new ConcurrentHashMap<>()).put(query.get("id"), type);
        if (vipService != null) {
            vipResults.put(vipService, type);
        }
        JsonObject answer = StubServer.status(StubServer.OK, null);
        answer.addProperty("result_url", server.baseUrl() + "paper/result?id=" + query.get("id") + "&type=" + type);
        answer.addProperty("share_url", server.baseUrl() + "share/paper?id=" + query.get("id") + "&type=" + type);
        return answer;
    }

    /** The page result_url points to: the paper's result type. */
    private String resultPage(Map<String, String> query) {
        JsonObject paper = paperData(query);
        return paper == null ? StubServer.html("测评不存在", "")
                : StubServer.html(paper.get("name").getAsString() + "测评结果", "你的结果类型：" + query.get("type"));
    }

    // endregion

    // region VIP

    private JsonObject vipService() {
        JsonObject answer = server.object("major_vip_service").deepCopy();
        answer.addProperty("status", StubServer.OK);
        return answer;
    }

    /** The unlock-all product with whether the user has bought it (isbuy) and until when. */
    private JsonObject vipFunction(Map<String, String> query) {
        String user = userId(query);
        if (user == null) {
            return sessionTimeout();
        }
        JsonObject product = server.object("major_unlock_product");
        JsonObject answer = StubServer.status(StubServer.OK, null);
        answer.addProperty("product_id", product.get("product_id").getAsInt());
        answer.addProperty("name", product.get("name").getAsString());
        answer.addProperty("real_price", product.get("real_price").getAsInt());
        answer.add("fun_list", product.get("fun_list"));
        long until = server.unlockedUntil(user);
        answer.addProperty("isbuy", until > System.currentTimeMillis() ? 1 : 0);
        answer.addProperty("valid_time", until);
        return answer;
    }

    /** Activates the unlock-all service only for a paid order of the user. */
    private JsonObject activate(Map<String, String> query) {
        String user = userId(query);
        if (user == null) {
            return sessionTimeout();
        }
        for (JsonObject order : server.paidOrders(user, server.object("major_unlock_product").get("product_id").getAsInt())) {
            if (order.get("order_id").getAsString().equals(query.get("trade_no"))) {
                return StubServer.status(StubServer.OK, null);
            }
        }
        return StubServer.status(ILLEGAL_ORDER, "订单未支付");
    }

    /** The vip_service_id of each of the user's paid VIP orders, oldest first. */
    private List<String> paidVipServices(String user) {
        List<String> services = new ArrayList<>();
        for (JsonObject order : server.paidOrders(user, server.object("major_vip_service").get("product_id").getAsInt())) {
            services.add(order.get("vip_service_id").getAsString());
        }
        return services;
    }

    /**
     * The purchase check of 提交志愿 (VipReportStatusModel): without a paid VIP order isbuy 0;
     * otherwise isbuy 1 with the newest paid VIP service and how far it has come, as the recommend
     * dialog's action: process 2 (问卷调查) until its questionnaire is answered, 3 (职业测评) until
     * its VIP test is submitted, then 1 (the main screen).
     */
    private JsonObject reportStatus(Map<String, String> query) {
        String user = userId(query);
        if (user == null) {
            return sessionTimeout();
        }
        List<String> services = paidVipServices(user);
        JsonObject answer = StubServer.status(StubServer.OK, null);
        answer.addProperty("isbuy", services.isEmpty() ? 0 : 1);
        if (!services.isEmpty()) {
            String newest = services.get(services.size() - 1);
            answer.addProperty("vip_service_id", newest);
            answer.addProperty("process", !questionnaires.contains(newest) ? 2 : vipResults.containsKey(newest) ? 1 : 3);
        }
        return answer;
    }

    /** The user's VIP reports, one per paid VIP order, newest first. */
    private JsonObject reportList(Map<String, String> query) {
        String user = userId(query);
        if (user == null) {
            return sessionTimeout();
        }
        List<JsonObject> orders = server.paidOrders(user, server.object("major_vip_service").get("product_id").getAsInt());
        orders.sort((a, b) -> a.get("pay_time").getAsLong() != b.get("pay_time").getAsLong()
                ? Long.compare(b.get("pay_time").getAsLong(), a.get("pay_time").getAsLong())
                : b.get("order_id").getAsString().compareTo(a.get("order_id").getAsString()));
        JsonArray reports = new JsonArray();
        for (JsonObject order : orders) {
            JsonObject report = new JsonObject();
            String id = order.get("vip_service_id").getAsString();
            report.addProperty("vip_service_id", id);
            report.addProperty("buy_time", LocalDate.ofInstant(Instant.ofEpochSecond(order.get("pay_time").getAsLong()),
                    ZoneId.systemDefault()).toString());
            report.addProperty("analysis_url", server.baseUrl() + "zyvip/report?sid=" + query.get("sid") + "&vip_service_id=" + id);
            reports.add(report);
        }
        JsonObject answer = StubServer.list("report_list", reports);
        answer.addProperty("total_count", reports.size());
        return answer;
    }

    /**
     * web/question: the questionnaire of the session user's paid VIP service (vip_service_id): the
     * province to apply in (the user's own) and a wished category of the catalogue. Its submit
     * records it answered and links on to the VIP test (next://, which the app's web view opens).
     */
    private String questionPage(Map<String, String> query) {
        String user = userId(query);
        String service = query.get("vip_service_id");
        if (user == null || !paidVipServices(user).contains(service)) {
            return StubServer.html("VIP问卷", "没有这项VIP服务");
        }
        if (query.containsKey("category")) {
            questionnaires.add(service);
            return StubServer.html("问卷已提交", "<a href=\"next://lorrorex\">下一步：职业测评</a>");
        }
        StringBuilder options = new StringBuilder();
        for (JsonElement category : server.data.getAsJsonArray("major_catalogue")) {
            options.append("<option>").append(category.getAsJsonObject().get("name").getAsString()).append("</option>");
        }
        JsonElement province = server.user(query).get("user_province");
        return StubServer.html("VIP问卷", "<form action=\"question\"><input type=\"hidden\" name=\"sid\" value=\"" + query.get("sid")
                + "\"><input type=\"hidden\" name=\"vip_service_id\" value=\"" + service + "\">报考省份：<input name=\"province\" value=\""
                + (province == null ? "" : province.getAsString()) + "\"><br>意向学科：<select name=\"category\">" + options
                + "</select><br><input type=\"submit\" value=\"提交\"></form>");
    }

    /** The result type of the VIP test of the session user's paid VIP service (vip_service_id), or null before it. */
    private String vipType(Map<String, String> query) {
        String user = userId(query);
        String service = query.getOrDefault("vip_service_id", "");
        return user != null && paidVipServices(user).contains(service) ? vipResults.get(service) : null;
    }

    /** 测评报告: the VIP test's result type and what the data says of it. */
    private String reportPage(Map<String, String> query) {
        String type = vipType(query);
        if (type == null) {
            return StubServer.html("测评报告", "还没有完成VIP测评");
        }
        JsonObject about = server.object("major_vip_types").getAsJsonObject(type);
        return StubServer.html("测评报告", "你的结果类型：" + type + "（" + about.get("name").getAsString() + "）"
                + about.get("description").getAsString());
    }

    /** 推荐专业 (the majors that fit the VIP result) or 专业揭秘 (those with what major_details holds of each). */
    private String majorsPage(Map<String, String> query, String title, boolean secret) {
        String type = vipType(query);
        if (type == null) {
            return StubServer.html(title, "还没有完成VIP测评");
        }
        StringBuilder text = new StringBuilder();
        for (JsonElement id : server.object("major_vip_types").getAsJsonObject(type).getAsJsonArray("majors")) {
            JsonObject info = server.object("major_details").getAsJsonObject(id.getAsString());
            text.append("<br>").append(majorName(id.getAsInt()));
            if (secret) {
                text.append("：").append(info.get("major_description").getAsString()).append("主要课程：")
                        .append(info.get("courses").getAsString());
            }
        }
        return StubServer.html(title, text.substring(4));
    }

    // endregion
}
