// Stands in for the app's server: the exams area (categories, papers, taking a paper answer by
// answer, scoring it from the stored answers, result and ranking, analysis, the user's records,
// wrong records and collected questions). Seed section "exams".
package eduserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ExamsArea implements StubServer.Area {

    static final class Question {
        int id;
        String typeId;
        String title;
        int score;
        JsonArray options;
        List<String> answer = new ArrayList<>();
        String analyze;
    }

    static final class Paper {
        int id;
        String title;
        int firstCatId;
        int secondCatId;
        int level;
        int minutes;
        String createTime;
        JsonArray musters;
        final List<Question> questions = new ArrayList<>();

        int totalScore() {
            int total = 0;
            for (Question q : questions) {
                total += q.score;
            }
            return total;
        }
    }

    /** One attempt at a paper; seeded attempts have a name and no user. */
    static final class Record {
        int id;
        Paper paper;
        AccountArea.User user;
        String name;
        long startMillis;
        String startTime;
        String submitTime;
        int answerTime;
        int score;
        int rightNum;
        final List<Integer> wrongIds = new ArrayList<>();
        final Map<Integer, List<String>> answers = new HashMap<>();

        boolean submitted() {
            return submitTime != null;
        }
    }

    private StubServer server;
    private final List<JsonObject> categories = new ArrayList<>();
    private final Map<Integer, Paper> papers = new LinkedHashMap<>();
    private final Map<Integer, Question> questions = new HashMap<>();
    private final List<Record> records = new ArrayList<>();
    /** Collected question ids per user id, with the time each was collected, newest last. */
    private final Map<String, LinkedHashMap<Integer, String>> collections = new HashMap<>();
    private int lastRecordId;

    @Override
    public void register(StubServer server) {
        this.server = server;
        JsonObject seed = server.seed("exams");
        for (JsonElement c : array(seed, "categories")) {
            categories.add(c.getAsJsonObject());
        }
        for (JsonElement e : array(seed, "papers")) {
            JsonObject p = e.getAsJsonObject();
            Paper paper = new Paper();
            paper.id = p.get("id").getAsInt();
            paper.title = p.get("title").getAsString();
            paper.firstCatId = p.get("first_cat_id").getAsInt();
            paper.secondCatId = p.get("second_cat_id").getAsInt();
            paper.level = p.get("level").getAsInt();
            paper.minutes = p.get("minutes").getAsInt();
            paper.createTime = p.get("create_time").getAsString();
            paper.musters = p.getAsJsonArray("musters");
            for (JsonElement m : paper.musters) {
                for (JsonElement qe : m.getAsJsonObject().getAsJsonArray("questions")) {
                    JsonObject qo = qe.getAsJsonObject();
                    Question q = new Question();
                    q.id = qo.get("id").getAsInt();
                    q.typeId = m.getAsJsonObject().get("type_id").getAsString();
                    q.title = qo.get("title").getAsString();
                    q.score = qo.get("score").getAsInt();
                    q.options = qo.getAsJsonArray("options");
                    for (JsonElement a : qo.getAsJsonArray("answer")) {
                        q.answer.add(a.getAsString());
                    }
                    q.analyze = qo.get("analyze").getAsString();
                    paper.questions.add(q);
                    questions.put(q.id, q);
                }
            }
            papers.put(paper.id, paper);
        }
        for (JsonElement e : array(seed, "attempts")) {
            JsonObject a = e.getAsJsonObject();
            Record r = new Record();
            r.id = ++lastRecordId;
            r.paper = papers.get(a.get("paper_id").getAsInt());
            r.name = a.get("name").getAsString();
            r.score = a.get("score").getAsInt();
            r.answerTime = a.get("answer_time").getAsInt();
            r.startTime = a.get("start_time").getAsString();
            r.submitTime = a.get("submit_time").getAsString();
            records.add(r);
        }

        server.route("exams.cateList", this::cateList);
        server.route("exams.paperList", this::paperList);
        server.route("exams.startExams", this::startExams);
        server.route("exams.goAnswers", this::goAnswers);
        server.route("exams.submitPaper", this::submitPaper);
        server.route("exams.paperRecord", this::paperRecord);
        server.route("exams.examsAnaly", this::examsAnaly);
        server.route("exams.examsRecord", this::examsRecord);
        server.route("exams.wrongRecord", this::wrongRecord);
        server.route("exams.collectionQuestion", this::collectionQuestion);
        server.route("exams.cancelCollectionQuestion", this::cancelCollectionQuestion);
        server.route("exams.collectionQuestionList", this::collectionQuestionList);
    }

    private AccountArea.User user(Request request) {
        return server.area(AccountArea.class).currentUser(request);
    }

    private Reply cateList(Request request) {
        String pid = request.text("pid").isEmpty() ? "0" : request.text("pid");
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject c : categories) {
            if (c.get("pid").getAsString().equals(pid)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", c.get("id").getAsInt());
                item.put("title", c.get("title").getAsString());
                list.add(item);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cat_list", list);
        return Reply.ok("成功", data);
    }

    private Reply paperList(Request request) {
        String first = request.text("first_cat_id");
        String second = request.text("second_cat_id");
        String level = request.text("level");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Paper p : papers.values()) {
            if ((!first.isEmpty() && !first.equals(String.valueOf(p.firstCatId)))
                    || (!second.isEmpty() && !second.equals(String.valueOf(p.secondCatId)))
                    || (!level.isEmpty() && !level.equals("0") && !level.equals(String.valueOf(p.level)))) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", p.id);
            item.put("title", p.title);
            item.put("users_exams_count", submitted(p).size());
            item.put("QuestionNum", p.questions.size());
            item.put("create_time", p.createTime);
            list.add(item);
        }
        return Reply.ok("成功", page(list, request, 10));
    }

    private Reply startExams(Request request) {
        AccountArea.User user = user(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        Paper paper = papers.get(request.integer("id", -1));
        if (paper == null) {
            return Reply.refuse("试卷不存在");
        }
        Record record = null;
        for (Record r : records) {
            if (r.user == user && r.paper == paper && !r.submitted()) {
                record = r;
            }
        }
        if (record == null) {
            record = new Record();
            record.id = ++lastRecordId;
            record.paper = paper;
            record.user = user;
            record.startMillis = System.currentTimeMillis();
            record.startTime = now();
            records.add(record);
        }
        Map<Integer, String> collected = collections.getOrDefault(user.id, new LinkedHashMap<>());
        List<Map<String, Object>> musters = new ArrayList<>();
        for (JsonElement m : paper.musters) {
            JsonObject mo = m.getAsJsonObject();
            Map<String, Object> muster = new LinkedHashMap<>();
            muster.put("id", mo.get("id").getAsString());
            muster.put("type_id", mo.get("type_id").getAsString());
            muster.put("type_text", mo.get("type_text").getAsString());
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement qe : mo.getAsJsonArray("questions")) {
                Question q = questions.get(qe.getAsJsonObject().get("id").getAsInt());
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", String.valueOf(q.id));
                item.put("type_id", q.typeId);
                item.put("is_collect", collected.containsKey(q.id) ? 1 : 0);
                StringBuilder content = new StringBuilder("<p>" + q.title + "</p>");
                List<Map<String, Object>> options = new ArrayList<>();
                for (int i = 0; i < q.options.size(); i++) {
                    JsonObject o = q.options.get(i).getAsJsonObject();
                    if (o.has("text")) {
                        content.append("<p>").append(o.get("symbol").getAsString()).append(". ")
                                .append(o.get("text").getAsString()).append("</p>");
                    }
                    Map<String, Object> option = new LinkedHashMap<>();
                    option.put("id", optionId(q, i));
                    option.put("symbol", o.get("symbol").getAsString());
                    options.add(option);
                }
                item.put("content", content.toString());
                item.put("exams_question_option", options);
                list.add(item);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("muster", muster);
            group.put("questionList", list);
            musters.add(group);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", String.valueOf(paper.id));
        info.put("title", paper.title);
        info.put("exams_time", String.valueOf(paper.minutes * 60));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("record_id", String.valueOf(record.id));
        data.put("paper_info", info);
        data.put("paperQuestionList", musters);
        return Reply.ok("成功", data);
    }

    private static String optionId(Question q, int index) {
        return String.valueOf(q.id * 10 + index + 1);
    }

    /** The user's own record named by record_id; null when there is none. */
    private Record record(Request request, AccountArea.User user) {
        int id = request.integer("record_id", -1);
        for (Record r : records) {
            if (r.id == id && r.user == user) {
                return r;
            }
        }
        return null;
    }

    private Reply goAnswers(Request request) {
        AccountArea.User user = user(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        Record record = record(request, user);
        if (record == null) {
            return Reply.refuse("考试记录不存在");
        }
        if (record.submitted()) {
            return Reply.refuse("试卷已提交");
        }
        Question q = questions.get(request.integer("question_id", -1));
        if (q == null || !record.paper.questions.contains(q)) {
            return Reply.refuse("题目不存在");
        }
        List<String> answer = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(request.text("answer")).getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                if (a.has("option_id")) {
                    String symbol = null;
                    for (int i = 0; i < q.options.size(); i++) {
                        if (optionId(q, i).equals(a.get("option_id").getAsString())) {
                            symbol = q.options.get(i).getAsJsonObject().get("symbol").getAsString();
                        }
                    }
                    if (symbol == null) {
                        return Reply.refuse("选项不存在");
                    }
                    answer.add(symbol);
                } else if (a.has("content") && !a.get("content").getAsString().trim().isEmpty()) {
                    answer.add(a.get("content").getAsString().trim());
                }
            }
        } catch (RuntimeException e) {
            return Reply.refuse("答案格式错误");
        }
        record.answers.put(q.id, answer);
        return Reply.ok("答题成功");
    }

    private static boolean right(Question q, List<String> answer) {
        if (answer.isEmpty()) {
            return false;
        }
        if (q.typeId.equals("4") || q.typeId.equals("5")) {
            return answer.equals(q.answer);
        }
        return new HashSet<>(answer).equals(new HashSet<>(q.answer));
    }

    private Reply submitPaper(Request request) {
        AccountArea.User user = user(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        Record record = record(request, user);
        if (record == null) {
            return Reply.refuse("考试记录不存在");
        }
        if (record.submitted()) {
            return Reply.refuse("试卷已提交");
        }
        for (Question q : record.paper.questions) {
            List<String> answer = record.answers.getOrDefault(q.id, new ArrayList<>());
            if (right(q, answer)) {
                record.score += q.score;
                record.rightNum++;
            } else if (!answer.isEmpty()) {
                record.wrongIds.add(q.id);
            }
        }
        record.answerTime = (int) ((System.currentTimeMillis() - record.startMillis) / 1000);
        record.submitTime = now();
        return Reply.ok("交卷成功");
    }

    /** The submitted attempts at a paper, best first (higher score, then less time). */
    private List<Record> submitted(Paper paper) {
        List<Record> list = new ArrayList<>();
        for (Record r : records) {
            if (r.paper == paper && r.submitted()) {
                list.add(r);
            }
        }
        list.sort(Comparator.comparingInt((Record r) -> -r.score).thenComparingInt(r -> r.answerTime)
                .thenComparingInt(r -> r.id));
        return list;
    }

    private Reply paperRecord(Request request) {
        AccountArea.User user = user(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        Record record = record(request, user);
        if (record == null || !record.submitted()) {
            return Reply.refuse("考试记录不存在");
        }
        List<Record> ranked = submitted(record.paper);
        List<Map<String, Object>> rankList = new ArrayList<>();
        for (int i = 0; i < ranked.size(); i++) {
            Record r = ranked.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("place", i + 1);
            item.put("avatar", r.user == null ? "" : StubServer.absolute(request.baseUrl, r.user.avatar));
            item.put("real_name", r.user == null ? r.name : r.user.nick);
            item.put("answer_time", r.answerTime);
            item.put("score", r.score);
            rankList.add(item);
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("title", record.paper.title);
        detail.put("total_score", record.paper.totalScore());
        detail.put("score", record.score);
        detail.put("total_time", record.paper.minutes);
        detail.put("answer_time", record.answerTime);
        detail.put("submit_time", record.submitTime);
        detail.put("my_place", ranked.indexOf(record) + 1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("detail", detail);
        data.put("rankList", rankList);
        return Reply.ok("成功", data);
    }

    private Reply examsAnaly(Request request) {
        AccountArea.User user = user(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        Record record = record(request, user);
        if (record == null || !record.submitted()) {
            return Reply.refuse("请先交卷");
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (JsonElement m : record.paper.musters) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement qe : m.getAsJsonObject().getAsJsonArray("questions")) {
                Question q = questions.get(qe.getAsJsonObject().get("id").getAsInt());
                List<String> answer = record.answers.getOrDefault(q.id, new ArrayList<>());
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("type_id", Integer.parseInt(q.typeId));
                item.put("user_answer", answer);
                item.put("true_answer", q.answer);
                item.put("is_true", right(q, answer) ? 1 : 0);
                item.put("analyze", q.analyze);
                list.add(item);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("questionList", list);
            groups.add(group);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("paperQuestionList", groups);
        return Reply.ok("成功", data);
    }

    /** The user's submitted records, newest first. */
    private List<Record> mine(AccountArea.User user) {
        List<Record> list = new ArrayList<>();
        for (Record r : records) {
            if (r.user == user && r.submitted()) {
                list.add(0, r);
            }
        }
        return list;
    }

    private Reply examsRecord(Request request) {
        AccountArea.User user = user(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Record r : mine(user)) {
            Map<String, Object> paper = new LinkedHashMap<>();
            paper.put("title", r.paper.title);
            paper.put("questionNum", r.paper.questions.size());
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", r.id);
            item.put("examsPaper", paper);
            item.put("start_time", r.startTime);
            item.put("right_num", r.rightNum);
            item.put("score", r.score);
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("recordList", page(list, request, 20));
        return Reply.ok("成功", data);
    }

    private Reply wrongRecord(Request request) {
        AccountArea.User user = user(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Record r : mine(user)) {
            if (r.wrongIds.isEmpty()) {
                continue;
            }
            Map<String, Object> paper = new LinkedHashMap<>();
            paper.put("title", r.paper.title);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", r.id);
            item.put("examsPaper", paper);
            item.put("start_time", r.startTime);
            item.put("wrong_num", r.wrongIds.size());
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("recordList", page(list, request, 20));
        return Reply.ok("成功", data);
    }

    private Reply collectionQuestion(Request request) {
        AccountArea.User user = user(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        Question q = questions.get(request.integer("question_id", -1));
        if (q == null) {
            return Reply.refuse("题目不存在");
        }
        LinkedHashMap<Integer, String> collected = collections.computeIfAbsent(user.id, k -> new LinkedHashMap<>());
        if (collected.containsKey(q.id)) {
            return Reply.refuse("已收藏过该题目");
        }
        collected.put(q.id, now());
        return Reply.ok("收藏成功");
    }

    private Reply cancelCollectionQuestion(Request request) {
        AccountArea.User user = user(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        LinkedHashMap<Integer, String> collected = collections.get(user.id);
        if (collected == null || collected.remove(request.integer("question_id", -1)) == null) {
            return Reply.refuse("未收藏该题目");
        }
        return Reply.ok("已取消收藏");
    }

    private Reply collectionQuestionList(Request request) {
        AccountArea.User user = user(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Integer, String> e : collections.getOrDefault(user.id, new LinkedHashMap<>()).entrySet()) {
            Map<String, Object> question = new LinkedHashMap<>();
            question.put("title", questions.get(e.getKey()).title);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("question_id", e.getKey());
            item.put("create_time", e.getValue());
            item.put("examsQuestion", question);
            list.add(0, item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("collectionList", page(list, request, 20));
        return Reply.ok("成功", data);
    }

    /** Questions a user has collected, for tests. */
    public List<Integer> collected(String userId) {
        synchronized (server) {
            return new ArrayList<>(collections.getOrDefault(userId, new LinkedHashMap<>()).keySet());
        }
    }

    /** How many answers a user's attempts not yet submitted hold, for tests. */
    public int openAnswers(String userId) {
        synchronized (server) {
            int count = 0;
            for (Record r : records) {
                if (r.user != null && r.user.id.equals(userId) && !r.submitted()) {
                    count += r.answers.size();
                }
            }
            return count;
        }
    }

    private static <T> List<T> page(List<T> list, Request request, int defaultLimit) {
        int limit = Math.max(1, request.integer("limit", defaultLimit));
        int page = Math.max(1, request.integer("page", 1));
        int from = Math.min(list.size(), (page - 1) * limit);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + limit)));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonArray array(JsonObject seed, String key) {
        return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }
}
