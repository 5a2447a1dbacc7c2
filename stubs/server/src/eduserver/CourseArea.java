// Stands in for the app's server: the course area (course details, catalogues of video, audio,
// document and live lessons, judgements), and per user the owned courses, video collections,
// learn history and watch records. Document lessons are served as small PDFs under
// course/doc/<section>.pdf. Courses come from CatalogArea. Seed section "course".
package eduserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CourseArea implements StubServer.Area {

    /** Section types as the screens read them. */
    public static final String SECTION_VIDEO = "1";
    public static final String SECTION_AUDIO = "2";
    public static final String SECTION_DOCUMENT = "3";
    public static final String SECTION_LIVE = "4";

    public static final class Section {
        public String id;
        public String title;
        public String type;
        /** "" sold with the course only, "0" free to try, else sold on its own at that price. */
        public String price = "";
        /** Video or audio: its length and address. */
        public int seconds;
        public String url;
        /** Document: the lines of each page. */
        public List<List<String>> pages;
        /** Live: start in minutes from the server's start, length in minutes, room and playback. */
        public int start;
        public int minutes;
        public JsonObject room;
        public JsonObject playback;
        String courseId;
        String chapterTitle;

        public String courseId() {
            return courseId;
        }
    }

    public static final class Judgement {
        public String course;
        public String name;
        public String avatar;
        public String content;
        public String score;
        public String date;
    }

    public static final class Learn {
        public final String id;
        public final String userId;
        public final String courseId;
        public final String sectionId;
        public final String date;

        Learn(String id, String userId, String courseId, String sectionId, String date) {
            this.id = id;
            this.userId = userId;
            this.courseId = courseId;
            this.sectionId = sectionId;
            this.date = date;
        }
    }

    private CatalogArea catalog;
    private AccountArea account;
    private final long startedAt = System.currentTimeMillis();
    private final Map<String, List<Section>> catalogues = new LinkedHashMap<>();
    private final Map<String, Section> sections = new LinkedHashMap<>();
    private final List<Judgement> judgements = new ArrayList<>();
    private final Map<String, Set<String>> ownedCourses = new HashMap<>();
    private final Map<String, Set<String>> ownedSections = new HashMap<>();
    private final Map<String, List<String>> collections = new HashMap<>();
    private final List<Learn> learns = new ArrayList<>();
    private final Map<String, Integer> watched = new HashMap<>();
    private int lastLearnId;

    @Override
    public void register(StubServer server) {
        catalog = server.area(CatalogArea.class);
        account = server.area(AccountArea.class);
        JsonObject seed = server.seed("course");
        if (seed.has("catalogues")) {
            for (Map.Entry<String, JsonElement> course : seed.getAsJsonObject("catalogues").entrySet()) {
                List<Section> list = new ArrayList<>();
                for (JsonElement chapter : course.getValue().getAsJsonArray()) {
                    JsonObject c = chapter.getAsJsonObject();
                    for (JsonElement e : c.getAsJsonArray("section")) {
                        Section s = Reply.GSON.fromJson(e, Section.class);
                        s.courseId = course.getKey();
                        s.chapterTitle = c.has("chapterTitle") ? c.get("chapterTitle").getAsString() : "";
                        list.add(s);
                        sections.put(s.id, s);
                    }
                }
                catalogues.put(course.getKey(), list);
            }
        }
        if (seed.has("judgements")) {
            for (JsonElement e : seed.getAsJsonArray("judgements")) {
                judgements.add(0, Reply.GSON.fromJson(e, Judgement.class));
            }
        }

        server.route("course.detail", this::detail);
        server.route("course.catalogue", this::catalogue);
        server.route("course.catalogueInfo", this::catalogueInfo);
        server.route("course.judgelist", this::judgeList);
        server.route("course.watch", this::watch);
        server.route("user.addLearn", this::addLearn);
        server.route("user.getLearnList", this::learnList);
        server.route("user.delLearn", this::delLearn);
        server.route("user.addVideoCollection", this::addCollection);
        server.route("user.delVideoCollection", this::delCollection);
        server.route("user.videoCollectionList", this::collectionList);
        server.page("course/doc/", (name, baseUrl) -> document(name));
    }

    // ---- accessors for other areas ----

    /** Whether the user may learn the whole course: a free course, or one granted (bought). */
    public synchronized boolean owns(AccountArea.User user, String courseId) {
        CatalogArea.Course course = catalog.course(courseId);
        return user != null && course != null
                && (course.free() || ownedCourses.getOrDefault(user.id, Set.of()).contains(courseId));
    }

    /** Gives the user the course (after buying it); raises its learner count the first time. */
    public synchronized void grant(AccountArea.User user, String courseId) {
        if (ownedCourses.computeIfAbsent(user.id, k -> new LinkedHashSet<>()).add(courseId)) {
            catalog.course(courseId).count++;
        }
    }

    /** Whether the user owns the section: through its course, or bought on its own. */
    public synchronized boolean ownsSection(AccountArea.User user, String sectionId) {
        Section s = sections.get(sectionId);
        return s != null && (owns(user, s.courseId)
                || user != null && ownedSections.getOrDefault(user.id, Set.of()).contains(sectionId));
    }

    /** Gives the user one section (bought on its own). */
    public synchronized void grantSection(AccountArea.User user, String sectionId) {
        ownedSections.computeIfAbsent(user.id, k -> new LinkedHashSet<>()).add(sectionId);
    }

    /** The courses granted to the user, whole or by a section, the latest first. */
    public synchronized List<String> grantedCourses(AccountArea.User user) {
        Set<String> ids = new LinkedHashSet<>(ownedCourses.getOrDefault(user.id, Set.of()));
        for (String id : ownedSections.getOrDefault(user.id, Set.of())) {
            ids.add(sections.get(id).courseId);
        }
        List<String> list = new ArrayList<>(ids);
        java.util.Collections.reverse(list);
        return list;
    }

    /** Adds the user's judgement of the course (shown by course.judgelist). */
    public synchronized Judgement judge(AccountArea.User user, String courseId, String score, String content) {
        Judgement j = new Judgement();
        j.course = courseId;
        j.name = user.nick;
        j.avatar = user.avatar;
        j.content = content;
        j.score = score;
        j.date = now();
        judgements.add(0, j);
        return j;
    }

    public synchronized void unjudge(Judgement judgement) {
        judgements.remove(judgement);
    }

    /** Whether the user may open the section: owned, or free to try. */
    public boolean mayLearn(AccountArea.User user, Section s) {
        return user != null && ("0".equals(s.price) || ownsSection(user, s.id));
    }

    public Section section(String id) {
        return id == null ? null : sections.get(id);
    }

    public List<Section> sections(String courseId) {
        return catalogues.getOrDefault(courseId, List.of());
    }

    public synchronized List<String> collections(AccountArea.User user) {
        return new ArrayList<>(collections.getOrDefault(user.id, List.of()));
    }

    public synchronized List<Learn> learnHistory(AccountArea.User user) {
        List<Learn> list = new ArrayList<>();
        for (Learn l : learns) {
            if (l.userId.equals(user.id)) {
                list.add(l);
            }
        }
        return list;
    }

    /** The last watched second of the section, or null when never reported. */
    public synchronized Integer watchTime(AccountArea.User user, String sectionId) {
        return watched.get(user.id + "/" + sectionId);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    // ---- handlers ----

    private Reply detail(Request request) {
        CatalogArea.Course c = catalog.course(request.text("id"));
        if (c == null) {
            return Reply.refuse("课程不存在");
        }
        AccountArea.User user = account.currentUser(request);
        List<Judgement> judged = judgements(c.id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", c.id);
        data.put("title", c.title);
        data.put("imgUrl", StubServer.absolute(request.baseUrl, c.imgUrl));
        data.put("isCollect", user != null && collections(user).contains(c.id) ? "1" : "0");
        data.put("price", c.price);
        data.put("markPrice", c.markPrice);
        data.put("isJoin", owns(user, c.id) ? "1" : "0");
        data.put("type", c.type);
        data.put("isShowJudge", judged.isEmpty() ? "0" : "1");
        data.put("score", judged.isEmpty() ? "" : String.format("%.1f",
                judged.stream().mapToDouble(j -> Double.parseDouble(j.score)).average().orElse(0)));
        data.put("info", c.info);
        return Reply.ok("成功", data);
    }

    private Reply catalogue(Request request) {
        String id = request.text("id");
        if (catalog.course(id) == null) {
            return Reply.refuse("课程不存在");
        }
        AccountArea.User user = account.currentUser(request);
        List<Map<String, Object>> chapters = new ArrayList<>();
        Map<String, Object> chapter = null;
        for (Section s : sections(id)) {
            if (chapter == null || !s.chapterTitle.equals(chapter.get("chapterTitle"))) {
                chapter = new LinkedHashMap<>();
                chapter.put("chapterTitle", s.chapterTitle);
                chapter.put("section", new ArrayList<Map<String, Object>>());
                chapters.add(chapter);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", s.id);
            m.put("title", s.title);
            m.put("type", s.type);
            m.put("price", s.price);
            m.put("isJoin", ownsSection(user, s.id) ? "1" : "0");
            if (SECTION_LIVE.equals(s.type)) {
                m.put("live", Map.of("state", liveState(s)));
            } else {
                m.put("demand", Map.of("length", SECTION_DOCUMENT.equals(s.type)
                        ? String.valueOf(s.pages.size()) : String.format("%02d:%02d", s.seconds / 60, s.seconds % 60)));
            }
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> list = (List<Map<String, Object>>) chapter.get("section");
            list.add(m);
        }
        return Reply.ok("成功", chapters);
    }

    /** id (section), type "1" on demand / "2" live. */
    private Reply catalogueInfo(Request request) {
        AccountArea.User user = account.currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        Section s = section(request.text("id"));
        if (s == null) {
            return Reply.refuse("课时不存在");
        }
        if (!mayLearn(user, s)) {
            return Reply.refuse("请先购买该课程");
        }
        boolean live = "2".equals(request.text("type"));
        if (live != SECTION_LIVE.equals(s.type)) {
            return Reply.refuse("课时类型错误");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        if (live) {
            Map<String, Object> info = new LinkedHashMap<>();
            String state = liveState(s);
            info.put("state", state);
            info.put("domain", StubServer.absolute(request.baseUrl, "live"));
            info.put("account", s.room.get("account").getAsString());
            info.put("pwd", s.room.get("pwd").getAsString());
            info.put("join_pwd", s.room.get("join_pwd").getAsString());
            info.put("nickname", user.nick);
            info.put("number", s.room.get("number").getAsString());
            if ("4".equals(state)) {
                Map<String, Object> playback = new LinkedHashMap<>();
                playback.put("id", s.playback.get("id").getAsString());
                playback.put("url", StubServer.absolute(request.baseUrl, "live/playback/" + s.playback.get("id").getAsString()));
                playback.put("number", s.playback.get("number").getAsString());
                playback.put("token", s.playback.get("token").getAsString());
                info.put("livePlayback", playback);
            }
            data.put("liveInfo", info);
        } else {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("url", StubServer.absolute(request.baseUrl,
                    SECTION_DOCUMENT.equals(s.type) ? "course/doc/" + s.id + ".pdf" : s.url));
            Integer seconds = watchTime(user, s.id);
            info.put("watch_time", seconds == null ? 0 : seconds);
            data.put("demandInfo", info);
        }
        return Reply.ok("成功", data);
    }

    private Reply judgeList(Request request) {
        String id = request.text("id");
        if (catalog.course(id) == null) {
            return Reply.refuse("课程不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Judgement j : CatalogArea.page(judgements(id), request.integer("page", 1))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", j.name);
            m.put("content", j.content);
            m.put("date", j.date);
            m.put("avatar", StubServer.absolute(request.baseUrl, j.avatar));
            m.put("score", j.score);
            list.add(m);
        }
        return Reply.ok("成功", list);
    }

    /** course_id, section_id, duration (seconds reached). */
    private synchronized Reply watch(Request request) {
        AccountArea.User user = account.currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        Section s = section(request.text("section_id"));
        int duration = request.integer("duration", -1);
        if (s == null || !s.courseId.equals(request.text("course_id"))) {
            return Reply.refuse("课时不存在");
        }
        if (duration < 0) {
            return Reply.refuse("观看时长错误");
        }
        watched.put(user.id + "/" + s.id, duration);
        return Reply.ok("记录成功");
    }

    /** video_id (course), section_id, section_type. */
    private synchronized Reply addLearn(Request request) {
        AccountArea.User user = account.currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        Section s = section(request.text("section_id"));
        if (s == null || !s.courseId.equals(request.text("video_id"))) {
            return Reply.refuse("课时不存在");
        }
        learns.removeIf(l -> l.userId.equals(user.id) && l.courseId.equals(s.courseId));
        learns.add(0, new Learn(String.valueOf(++lastLearnId), user.id, s.courseId, s.id, now()));
        return Reply.ok("成功");
    }

    private Reply learnList(Request request) {
        AccountArea.User user = account.currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Learn l : CatalogArea.page(learnHistory(user), request.integer("page", 1))) {
            CatalogArea.Course c = catalog.course(l.courseId);
            Section s = section(l.sectionId);
            Map<String, Object> video = new LinkedHashMap<>();
            video.put("id", c.id);
            video.put("type", c.type);
            video.put("title", c.title);
            video.put("image", StubServer.absolute(request.baseUrl, c.imgUrl));
            video.put("section_title", s.title);
            video.put("section_type", s.type);
            video.put("isDelete", "");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", l.id);
            m.put("date", l.date);
            m.put("video", video);
            list.add(m);
        }
        return Reply.ok("成功", list);
    }

    private synchronized Reply delLearn(Request request) {
        AccountArea.User user = account.currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        String id = request.text("learn_id");
        if (!learns.removeIf(l -> l.id.equals(id) && l.userId.equals(user.id))) {
            return Reply.refuse("记录不存在");
        }
        return Reply.ok("删除成功");
    }

    private synchronized Reply addCollection(Request request) {
        AccountArea.User user = account.currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        String id = request.text("video_id");
        if (catalog.course(id) == null) {
            return Reply.refuse("课程不存在");
        }
        List<String> list = collections.computeIfAbsent(user.id, k -> new ArrayList<>());
        if (list.contains(id)) {
            return Reply.refuse("已收藏该课程");
        }
        list.add(0, id);
        return Reply.ok("收藏成功");
    }

    private synchronized Reply delCollection(Request request) {
        AccountArea.User user = account.currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        if (!collections.getOrDefault(user.id, new ArrayList<>()).remove(request.text("video_id"))) {
            return Reply.refuse("未收藏该课程");
        }
        return Reply.ok("已取消收藏");
    }

    private Reply collectionList(Request request) {
        AccountArea.User user = account.currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : CatalogArea.page(collections(user), request.integer("page", 1))) {
            CatalogArea.Course c = catalog.course(id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("video_id", c.id);
            m.put("type", c.type);
            m.put("title", c.title);
            m.put("imgUrl", StubServer.absolute(request.baseUrl, c.imgUrl));
            m.put("price", c.price);
            m.put("isDelete", "");
            list.add(m);
        }
        return Reply.ok("成功", list);
    }

    // ---- helpers ----

    private List<Judgement> judgements(String courseId) {
        List<Judgement> list = new ArrayList<>();
        for (Judgement j : judgements) {
            if (j.course.equals(courseId)) {
                list.add(j);
            }
        }
        return list;
    }

    /** "1" not started, "2" live, "3" ended, "4" ended with a playback. */
    private String liveState(Section s) {
        long begin = startedAt + s.start * 60_000L;
        long now = System.currentTimeMillis();
        if (now < begin) {
            return "1";
        }
        if (now < begin + s.minutes * 60_000L) {
            return "2";
        }
        return s.playback == null ? "3" : "4";
    }

    /** course/doc/<section>.pdf: the document lesson as a PDF, one page per page of lines. */
    private StubServer.Page document(String name) {
        Section s = name.endsWith(".pdf") ? section(name.substring(0, name.length() - 4)) : null;
        if (s == null || !SECTION_DOCUMENT.equals(s.type)) {
            return null;
        }
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < s.pages.size(); i++) {
            kids.append(4 + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + s.pages.size() + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < s.pages.size(); i++) {
            StringBuilder text = new StringBuilder("BT /F1 16 Tf 50 780 Td 24 TL\n");
            for (String line : s.pages.get(i)) {
                text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
            }
            text.append("ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return new StubServer.Page("application/pdf", pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
    }
}
