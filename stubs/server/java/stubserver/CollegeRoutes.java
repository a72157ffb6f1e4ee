// Stub server endpoints of the college area: the college list with its filters, search and paging
// (college/suggest_list), the detail page (college/detail, college/line, college/major_summary,
// college/comments), the ranking tabs (college/ranking_condition, college/ranking), batch lines by
// province (pici), and ranking / career articles and news by tag (paper/list, paper/tags,
// paper/read). Colleges come from the start data's "colleges" with the fuller fields of
// data/college.json; every answer is computed from them and from the signed-in user. College
// follows are written through user/follow/ (MajorRoutes) and listed by user/colleges (UserRoutes),
// which the followed flags here are read from.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

class CollegeRoutes {
    /** Within this many points under the score a college is steady (risk 2); further below safe (1). */
    static final int STEADY_GAP = 20;
    /** An unknown college id (the app's ContractBase.STATUS_PARAM_VALUE_ERROR). */
    static final int PARAM_ERROR = 6;

    private final StubServer server;

    CollegeRoutes(StubServer server) {
        this.server = server;
        for (Map.Entry<String, JsonElement> session : server.object("college_sessions").entrySet()) {
            server.sessions.put(session.getKey(), session.getValue().getAsString());
        }
        server.route("college/suggest_list", this::suggestList);
        server.route("college/detail", this::detail);
        server.route("college/line", this::lines);
        server.route("college/major_summary", this::majorSummary);
        server.route("college/comments", this::comments);
        server.route("college/ranking_condition", q -> rankingConditions());
        server.route("college/ranking", this::ranking);
        server.route("pici", this::batchLines);
        server.route("paper/list", this::papers);
        server.route("paper/tags", q -> StubServer.list("tags", server.data.getAsJsonArray("college_news_tags")));
        server.route("paper/read", this::read);
        // the college's pages: the share page, the enrolment plan (its majors) and guide
        for (JsonObject college : colleges()) {
            String name = college.get("name").getAsString();
            JsonObject details = details(college);
            String about = details.get("college_description").getAsString();
            server.page("web/college/" + college.get("id").getAsString(), q -> StubServer.html(name, about));
            server.page(details.get("enrol_plan_url").getAsString(),
                    q -> StubServer.html(name + "招生计划", String.join("、", strings(details.get("majors")))));
            server.page(details.get("enrol_guide_url").getAsString(), q -> StubServer.html(name + "招生简章", about));
        }
        // each article's page: its title and snippet
        for (JsonElement element : server.data.getAsJsonArray("college_papers")) {
            JsonObject paper = element.getAsJsonObject();
            server.page(paper.get("paper_url").getAsString(),
                    q -> StubServer.html(paper.get("paper_title").getAsString(), paper.get("paper_snippet").getAsString()));
        }
    }

    // region colleges

    private List<JsonObject> colleges() {
        List<JsonObject> colleges = new ArrayList<>();
        for (JsonElement element : server.data.getAsJsonArray("colleges")) {
            colleges.add(element.getAsJsonObject());
        }
        colleges.sort(Comparator.comparingInt(c -> details(c).get("ranking").getAsInt()));
        return colleges;
    }

    private JsonObject college(int id) {
        for (JsonObject college : colleges()) {
            if (college.get("id").getAsInt() == id) {
                return college;
            }
        }
        return null;
    }

    private JsonObject details(JsonObject college) {
        return server.object("college_details").getAsJsonObject(college.get("id").getAsString());
    }

    private static List<String> strings(JsonElement array) {
        List<String> values = new ArrayList<>();
        if (array != null) {
            for (JsonElement element : array.getAsJsonArray()) {
                values.add(element.getAsString());
            }
        }
        return values;
    }

    private static int intValue(Map<String, String> query, String key, int fallback) {
        try {
            return Integer.parseInt(query.getOrDefault(key, ""));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean isSet(Map<String, String> query, String key) {
        return query.containsKey(key) && !query.get(key).isEmpty();
    }

    /** The college's last admission line for the subject, or -1. */
    private static int lastLine(JsonObject college, int subject) {
        JsonElement line = college.getAsJsonObject("lines").get(String.valueOf(subject));
        return line == null ? -1 : line.getAsInt();
    }

    /** 3 sprint (line above the score), 2 steady, 1 safe: the same split as the home summary. */
    static int risk(int score, int line) {
        int gap = score - line;
        return gap < 0 ? 3 : gap <= STEADY_GAP ? 2 : 1;
    }

    /**
     * The one rule of the home summary's counts and of the risk lists: a college of the exam
     * province (any province when none is given) with a line for the subject has the risk of its
     * last line; any other college has none (0).
     */
    static int risk(JsonObject college, String province, int score, int subject) {
        int line = lastLine(college, subject);
        if (line < 0 || (!province.isEmpty() && !province.equals(college.get("province").getAsString()))) {
            return 0;
        }
        return risk(score, line);
    }

    /** Chance of admission from the score's distance to the expected line, 0.05 .. 0.95. */
    static float possibility(int score, int line) {
        float p = 0.5f + (score - line) / 50f;
        return Math.max(0.05f, Math.min(0.95f, p));
    }

    /** Major names under a catalogue entry (first or second level) or with that id. */
    private List<String> majorNames(String name, int id) {
        List<String> names = new ArrayList<>();
        JsonElement catalogue = server.data.get("major_catalogue");
        if (catalogue != null) {
            collect(catalogue.getAsJsonArray(), name, id, false, names);
        }
        return names;
    }

    private static void collect(JsonArray nodes, String name, int id, boolean under, List<String> names) {
        for (JsonElement node : nodes) {
            if (node.isJsonArray()) {
                JsonArray major = node.getAsJsonArray();
                if (under || major.get(0).getAsInt() == id || major.get(1).getAsString().equals(name)) {
                    names.add(major.get(1).getAsString());
                }
            } else {
                JsonObject group = node.getAsJsonObject();
                boolean match = under || group.get("name").getAsString().equals(name);
                collect(group.getAsJsonArray("children"), name, id, match, names);
            }
        }
    }

    private boolean offersMajor(JsonObject college, Map<String, String> query) {
        List<String> wanted = null;
        if (isSet(query, "major")) {
            wanted = majorNames(null, intValue(query, "major", -1));
        } else if (isSet(query, "major2")) {
            wanted = majorNames(query.get("major2"), -1);
        } else if (isSet(query, "major1")) {
            wanted = majorNames(query.get("major1"), -1);
        }
        if (wanted == null) {
            return true;
        }
        for (String major : strings(details(college).get("majors"))) {
            if (wanted.contains(major)) {
                return true;
            }
        }
        return false;
    }

    private boolean matches(JsonObject college, Map<String, String> query, int score, int subject, String province) {
        JsonObject details = details(college);
        if (isSet(query, "query") && !college.get("name").getAsString().contains(query.get("query").trim())) {
            return false;
        }
        if (isSet(query, "college_province") && !query.get("college_province").equals(college.get("province").getAsString())) {
            return false;
        }
        if (isSet(query, "college_type") && !query.get("college_type").equals(details.get("college_type").getAsString())) {
            return false;
        }
        if (isSet(query, "tag") && !strings(details.get("tags")).containsAll(Arrays.asList(query.get("tag").split(",")))) {
            return false;
        }
        if (isSet(query, "risk") && risk(college, province, score, subject) != intValue(query, "risk", 0)) {
            return false;
        }
        return offersMajor(college, query);
    }

    /** A list row (College): the expected line is the last line of the user's subject. */
    private JsonObject row(JsonObject college, int score, int subject, Set<Integer> followed) {
        JsonObject details = details(college);
        int line = lastLine(college, subject);
        JsonObject row = new JsonObject();
        row.addProperty("college_id", college.get("id").getAsInt());
        row.addProperty("college_name", college.get("name").getAsString());
        row.addProperty("expect_line", line);
        row.addProperty("ranking", details.get("ranking").getAsInt());
        row.addProperty("possibility", line < 0 ? -1 : possibility(score, line));
        row.addProperty("followed", followed.contains(college.get("id").getAsInt()));
        row.add("tags", details.get("tags").deepCopy());
        JsonObject scoreLine = new JsonObject();
        scoreLine.addProperty("type", line >= batchLine(subject, "yiben") ? 1 : 2);
        scoreLine.addProperty("line", line);
        row.add("score_line", scoreLine);
        return row;
    }

    private int batchLine(int subject, String batch) {
        JsonObject lines = server.object("batch_lines").getAsJsonObject(String.valueOf(subject));
        return lines == null ? 0 : lines.get(batch).getAsInt();
    }

    /** A field of the signed-in user, or the fallback when signed out or not set. */
    private static String userValue(JsonObject user, String field, String fallback) {
        return user == null || !user.has(field) ? fallback : user.get(field).getAsString();
    }

    /** A session id was sent but is not (or no longer) signed in. */
    private boolean staleSession(Map<String, String> query) {
        return isSet(query, "sid") && server.user(query) == null;
    }

    /** The ids of the colleges the signed-in user follows, as the user/colleges list gives them. */
    private Set<Integer> followedIds(Map<String, String> query) {
        Set<Integer> ids = new HashSet<>();
        Function<Map<String, String>, JsonObject> followed = server.routeOf("user/colleges");
        if (followed == null || server.user(query) == null) {
            return ids;
        }
        Map<String, String> ask = new HashMap<>();
        ask.put("sid", query.get("sid"));
        ask.put("page_size", String.valueOf(Integer.MAX_VALUE));
        JsonElement colleges = followed.apply(ask).get("colleges");
        for (JsonElement college : colleges == null ? new JsonArray() : colleges.getAsJsonArray()) {
            ids.add(college.getAsJsonObject().get("college_id").getAsInt());
        }
        return ids;
    }

    /**
     * The filtered colleges by rank, page_size at a time, after last_cid when the app loads more;
     * college_count is the number of all matches.
     */
    private JsonObject suggestList(Map<String, String> query) {
        if (staleSession(query)) {
            return StubServer.status(StubServer.SESSION_TIMEOUT, "登录已过期，请重新登录");
        }
        // what the query leaves out (the VIP report sends no score, subject or province): the user's own
        JsonObject user = server.user(query);
        int score = intValue(query, "score", Integer.parseInt(userValue(user, "score", "0")));
        int subject = intValue(query, "subject", Integer.parseInt(userValue(user, "user_subject", "2")));
        String province = isSet(query, "province") ? query.get("province") : userValue(user, "user_province", "");
        int pageSize = Math.max(1, intValue(query, "page_size", 20));
        int lastCid = intValue(query, "last_cid", 0);
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject college : colleges()) {
            if (matches(college, query, score, subject, province)) {
                matches.add(college);
            }
        }
        int start = 0;
        for (int i = 0; lastCid > 0 && i < matches.size(); i++) {
            if (matches.get(i).get("id").getAsInt() == lastCid) {
                start = i + 1;
            }
        }
        Set<Integer> followed = followedIds(query);
        JsonArray rows = new JsonArray();
        for (JsonObject college : matches.subList(start, Math.min(matches.size(), start + pageSize))) {
            rows.add(row(college, score, subject, followed));
        }
        JsonObject answer = StubServer.list("colleges", rows);
        answer.addProperty("college_count", matches.size());
        answer.addProperty("time", System.currentTimeMillis() / 1000);
        return answer;
    }

    // endregion

    // region detail

    private static final String[] DETAIL_FIELDS = {"college_code", "ranking", "college_type", "tags", "belong_to",
            "telnum", "address", "doctor_num", "master_num", "important_lab_num", "important_major_num", "sex_rate",
            "college_description", "employment", "graduation_salary"};

    private JsonObject detail(Map<String, String> query) {
        if (staleSession(query)) {
            return StubServer.status(StubServer.SESSION_TIMEOUT, "登录已过期，请重新登录");
        }
        JsonObject college = college(intValue(query, "cid", -1));
        if (college == null) {
            return StubServer.status(PARAM_ERROR, "参数错误");
        }
        JsonObject details = details(college);
        JsonObject answer = StubServer.status(StubServer.OK, null);
        answer.addProperty("college_name", college.get("name").getAsString());
        for (String field : DETAIL_FIELDS) {
            answer.add(field, details.get(field).deepCopy());
        }
        answer.addProperty("share_url", server.url("web/college/" + college.get("id").getAsString()));
        answer.addProperty("followed", followedIds(query).contains(college.get("id").getAsInt()));
        return answer;
    }

    /**
     * Users who bought the unlock-all see everything; others a first part under a lock (the detail
     * tabs' unlock prompts, which lead signed-in users to that purchase).
     */
    private boolean locked(Map<String, String> query) {
        return server.unlockedUntil(server.sessions.get(query.getOrDefault("sid", ""))) <= System.currentTimeMillis();
    }

    /**
     * The admission lines of the college for the subject: history by year, the expected line (the
     * last year's), the chance for the score, and yiben_* or erben_* by the batch the line reaches.
     */
    private JsonObject lines(Map<String, String> query) {
        JsonObject college = college(intValue(query, "cid", -1));
        int subject = intValue(query, "subject", 2);
        int score = intValue(query, "score", 0);
        if (college == null) {
            return StubServer.status(PARAM_ERROR, "参数错误");
        }
        JsonObject details = details(college);
        JsonArray history = details.getAsJsonObject("history").getAsJsonArray(String.valueOf(subject));
        JsonObject answer = StubServer.status(StubServer.OK, null);
        if (history == null) {
            return answer;
        }
        JsonArray years = new JsonArray();
        for (JsonElement element : history) {
            JsonObject year = new JsonObject();
            year.add("year", element.getAsJsonObject().get("year"));
            year.add("line", element.getAsJsonObject().get("line"));
            years.add(year);
        }
        int expect = lastLine(college, subject);
        boolean yiben = expect >= batchLine(subject, "yiben");
        String batch = yiben ? "yiben" : "erben";
        answer.add("line_history", history.deepCopy());
        answer.add("lines", years.deepCopy());
        answer.add(batch + "_lines", years);
        answer.addProperty(batch + "_expect_line", expect);
        answer.addProperty(batch + "_possibility", possibility(score, expect));
        answer.addProperty("expect_line", expect);
        answer.addProperty("possibility", possibility(score, expect));
        answer.addProperty("pici", yiben ? "一批" : "二批");
        answer.addProperty("enrol_plan_url", server.url(details.get("enrol_plan_url").getAsString()));
        answer.addProperty("enrol_guide_url", server.url(details.get("enrol_guide_url").getAsString()));
        return answer;
    }

    /** Each major's lines for the last three years (the college's lines plus its place) and the majors by rank. */
    private JsonObject majorSummary(Map<String, String> query) {
        JsonObject college = college(intValue(query, "cid", -1));
        int subject = intValue(query, "subject", 2);
        if (college == null) {
            return StubServer.status(PARAM_ERROR, "参数错误");
        }
        JsonObject details = details(college);
        JsonArray history = details.getAsJsonObject("history").getAsJsonArray(String.valueOf(subject));
        List<String> majors = strings(details.get("majors"));
        boolean locked = locked(query);
        JsonArray majorLines = new JsonArray();
        JsonArray majorRank = new JsonArray();
        for (int i = 0; i < majors.size() && !(locked && i >= 1); i++) {
            JsonObject line = new JsonObject();
            line.addProperty("major_name", majors.get(i));
            line.addProperty("type", 1);
            line.addProperty("plan_number", 5 + i);
            JsonArray years = new JsonArray();
            for (JsonElement element : history == null ? new JsonArray() : history) {
                JsonObject year = new JsonObject();
                year.add("year", element.getAsJsonObject().get("year"));
                // the first majors ask a few points more than the college's line
                year.addProperty("line", element.getAsJsonObject().get("line").getAsInt() + (majors.size() - i) * 2);
                years.add(year);
            }
            line.add("lines", years);
            majorLines.add(line);
            JsonObject rank = new JsonObject();
            rank.addProperty("rank", i + 1);
            rank.addProperty("major_name", majors.get(i));
            majorRank.add(rank);
        }
        JsonObject answer = StubServer.list("major_lines", majorLines);
        answer.add("major_rank", majorRank);
        answer.addProperty("is_lock", locked);
        return answer;
    }

    private JsonObject comments(Map<String, String> query) {
        JsonObject college = college(intValue(query, "cid", -1));
        if (college == null) {
            return StubServer.status(PARAM_ERROR, "参数错误");
        }
        JsonArray all = details(college).getAsJsonArray("comments");
        boolean locked = locked(query);
        JsonArray comments = new JsonArray();
        for (int i = 0; i < all.size() && !(locked && i >= 1); i++) {
            comments.add(all.get(i).deepCopy());
        }
        JsonObject answer = StubServer.list("comments", comments);
        answer.addProperty("is_lock", locked);
        return answer;
    }

    // endregion

    // region rankings, batch lines, papers

    private JsonObject rankingConditions() {
        JsonArray types = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("college_ranking_types")) {
            JsonObject type = new JsonObject();
            type.add("name", element.getAsJsonObject().get("name"));
            type.add("value", element.getAsJsonObject().get("value"));
            types.add(type);
        }
        return StubServer.list("rank_types", types);
    }

    /** The colleges of the rank type (all, or those with its tag / type) by rank, page (from 1) by page_size. */
    private JsonObject ranking(Map<String, String> query) {
        JsonObject type = null;
        for (JsonElement element : server.data.getAsJsonArray("college_ranking_types")) {
            if (element.getAsJsonObject().get("value").getAsString().equals(query.get("rank_type"))) {
                type = element.getAsJsonObject();
            }
        }
        if (type == null) {
            return StubServer.status(PARAM_ERROR, "参数错误");
        }
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonObject college : colleges()) {
            JsonObject details = details(college);
            if ((!type.has("tag") || strings(details.get("tags")).contains(type.get("tag").getAsString()))
                    && (!type.has("college_type") || type.get("college_type").equals(details.get("college_type")))) {
                ranked.add(college);
            }
        }
        int page = Math.max(1, intValue(query, "page", 1));
        int pageSize = Math.max(1, intValue(query, "page_size", 10));
        JsonArray schools = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(ranked.size(), page * pageSize); i++) {
            JsonObject college = ranked.get(i);
            JsonObject school = new JsonObject();
            school.addProperty("school_id", college.get("id").getAsInt());
            school.addProperty("school_name", college.get("name").getAsString());
            school.addProperty("school_rank", i + 1);
            school.add("school_tags", details(college).get("tags").deepCopy());
            schools.add(school);
        }
        JsonObject answer = StubServer.list("schools", schools);
        answer.addProperty("total", ranked.size());
        return answer;
    }

    /** BatchData: the province's batch lines by year, arts (subject 1) and science (subject 2). */
    private JsonObject batchLines(Map<String, String> query) {
        JsonObject province = server.object("college_batch_lines").getAsJsonObject(query.getOrDefault("province", ""));
        JsonObject answer = new JsonObject();
        answer.add("wen_pici", province == null ? new JsonArray() : province.getAsJsonArray("1").deepCopy());
        answer.add("li_pici", province == null ? new JsonArray() : province.getAsJsonArray("2").deepCopy());
        return answer;
    }

    /** paper id → times read here (paper/read), added to the data's paper_views. */
    private final Map<Integer, Integer> reads = new ConcurrentHashMap<>();

    /**
     * Papers of the type, newest first; with tag, those tagged so; with query, those whose title
     * holds it; page (from 1) by page_size when the app pages. paper_count counts all matches.
     */
    private JsonObject papers(Map<String, String> query) {
        List<JsonObject> papers = new ArrayList<>();
        for (JsonElement element : server.data.getAsJsonArray("college_papers")) {
            JsonObject paper = element.getAsJsonObject();
            if (paper.get("type").getAsString().equals(query.get("type"))
                    && (!isSet(query, "tag") || strings(paper.get("tags")).contains(query.get("tag")))
                    && (!isSet(query, "query") || paper.get("paper_title").getAsString().contains(query.get("query")))) {
                papers.add(paper);
            }
        }
        papers.sort(Comparator.comparingLong((JsonObject p) -> p.get("update_time").getAsLong()).reversed());
        int pageSize = Math.max(1, intValue(query, "page_size", Math.max(1, papers.size())));
        int page = Math.max(1, intValue(query, "page", 1));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(papers.size(), page * pageSize); i++) {
            JsonObject item = papers.get(i).deepCopy();
            item.remove("type");
            item.addProperty("paper_url", server.url(item.get("paper_url").getAsString()));
            item.addProperty("paper_views", item.get("paper_views").getAsInt() + reads.getOrDefault(item.get("paper_id").getAsInt(), 0));
            items.add(item);
        }
        JsonObject answer = StubServer.list("papers", items);
        answer.addProperty("paper_count", papers.size());
        return answer;
    }

    private JsonObject read(Map<String, String> query) {
        int pid = intValue(query, "pid", -1);
        for (JsonElement element : server.data.getAsJsonArray("college_papers")) {
            if (element.getAsJsonObject().get("paper_id").getAsInt() == pid) {
                reads.merge(pid, 1, Integer::sum);
                return StubServer.status(StubServer.OK, null);
            }
        }
        return StubServer.status(PARAM_ERROR, "参数错误");
    }

    // endregion
}
