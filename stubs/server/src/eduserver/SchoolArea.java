// Stands in for the app's server: the schools (organizations) and teachers of the catalogue as
// their own screens list them, their comments, each user's follows of both, and the search with
// its hot words. Seed section "school".
package eduserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class SchoolArea implements StubServer.Area {

    /** A user's comment on a school or a teacher, made with a course of theirs. */
    public static final class Comment {
        public String targetId;
        public String courseId;
        public String userId;
        public String name;
        public String avatar;
        public String score;
        public String content;
        public String date;
    }

    /** Who follows what: followers the seed gives besides this server's users, and each user's follows. */
    private static final class Follows {
        final Map<String, Integer> seeded = new HashMap<>();
        final Map<String, List<String>> byUser = new HashMap<>();

        List<String> of(AccountArea.User user) {
            return byUser.computeIfAbsent(user.id, k -> new ArrayList<>());
        }

        boolean has(AccountArea.User user, String id) {
            return user != null && of(user).contains(id);
        }

        int count(String id) {
            int n = seeded.getOrDefault(id, 0);
            for (List<String> ids : byUser.values()) {
                n += ids.contains(id) ? 1 : 0;
            }
            return n;
        }
    }

    private StubServer server;
    private final List<String> hotWords = new ArrayList<>();
    private final List<Comment> schoolComments = new ArrayList<>();
    private final List<Comment> teacherComments = new ArrayList<>();
    private final Follows schoolFollows = new Follows();
    private final Follows teacherFollows = new Follows();

    @Override
    public void register(StubServer server) {
        this.server = server;
        JsonObject seed = server.seed("school");
        if (seed.has("hotWords")) {
            seed.getAsJsonArray("hotWords").forEach(w -> hotWords.add(w.getAsString()));
        }
        seedFollowers(seed, "schoolFollowers", schoolFollows);
        seedFollowers(seed, "teacherFollowers", teacherFollows);
        seedComments(seed, "schoolComments", "schoolId", schoolComments);
        seedComments(seed, "teacherComments", "teacherId", teacherComments);

        server.route("home.getSearchConfig", this::searchConfig);
        server.route("home.search", this::search);
        server.route("home.organizationList", this::organizationList);
        server.route("school.detail", this::schoolDetail);
        server.route("school.getCourse", r -> courses(catalog().coursesOfOrganization(r.text("id")), r));
        server.route("school.getComment", r -> comments(schoolComments, r.text("id"), r));
        server.route("teacher.teacherList", this::teacherList);
        server.route("teacher.detail", this::teacherDetail);
        server.route("teacher.getCourse", r -> courses(catalog().coursesOfTeacher(r.text("teacher_id")), r));
        server.route("teacher.getComment", r -> comments(teacherComments, r.text("teacher_id"), r));
        Predicate<String> isSchool = id -> catalog().organization(id) != null;
        Predicate<String> isTeacher = id -> catalog().teacher(id) != null;
        server.route("user.addSchoolCollection", r -> follow(r, schoolFollows, r.text("school_id"), isSchool, true, "机构"));
        server.route("user.delSchoolCollection", r -> follow(r, schoolFollows, r.text("school_id"), isSchool, false, "机构"));
        server.route("user.schoolCollectionList", this::schoolCollectionList);
        server.route("user.addTeacherCollection", r -> follow(r, teacherFollows, r.text("teacher_id"), isTeacher, true, "讲师"));
        server.route("user.delTeacherCollection", r -> follow(r, teacherFollows, r.text("teacher_id"), isTeacher, false, "讲师"));
        server.route("user.teacherCollectionList", this::teacherCollectionList);
    }

    // ---- for other areas (a course's evaluation comments on its school and teacher) ----

    public Comment commentSchool(AccountArea.User user, String schoolId, String courseId, String score, String content) {
        Comment c = comment(user, schoolId, courseId, score, content);
        schoolComments.add(0, c);
        return c;
    }

    public Comment commentTeacher(AccountArea.User user, String teacherId, String courseId, String score, String content) {
        Comment c = comment(user, teacherId, courseId, score, content);
        teacherComments.add(0, c);
        return c;
    }

    public void uncomment(Comment comment) {
        schoolComments.remove(comment);
        teacherComments.remove(comment);
    }

    public List<String> followedSchools(AccountArea.User user) {
        return new ArrayList<>(schoolFollows.of(user));
    }

    public List<String> followedTeachers(AccountArea.User user) {
        return new ArrayList<>(teacherFollows.of(user));
    }

    // ---- handlers ----

    private Reply searchConfig(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String word : hotWords) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("keyword", word);
            list.add(m);
        }
        return Reply.ok("成功", list);
    }

    /** keyword: courses by title or description, teachers and schools by name or description. */
    private Reply search(Request request) {
        String key = request.text("keyword");
        if (key.isEmpty()) {
            return Reply.refuse("请输入搜索内容");
        }
        CatalogArea catalog = catalog();
        List<Map<String, Object>> courses = new ArrayList<>();
        for (CatalogArea.Course c : catalog.courses(c -> matches(key, c.title, c.describe))) {
            courses.add(CatalogArea.courseItem(c, request.baseUrl));
        }
        List<Map<String, Object>> teachers = new ArrayList<>();
        for (CatalogArea.Teacher t : catalog.teachers()) {
            if (matches(key, t.name, t.describe)) {
                teachers.add(teacherItem(t, request.baseUrl));
            }
        }
        List<Map<String, Object>> schools = new ArrayList<>();
        for (CatalogArea.Organization o : catalog.organizations()) {
            if (matches(key, o.name, o.describe)) {
                schools.add(catalog.organizationItem(o, request.baseUrl));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("video_list", courses);
        data.put("video_count", String.valueOf(courses.size()));
        data.put("teacher_list", teachers);
        data.put("teacher_count", String.valueOf(teachers.size()));
        data.put("school_list", schools);
        data.put("school_count", String.valueOf(schools.size()));
        return Reply.ok("成功", data);
    }

    /** searchKey, sequence 0 as listed / 1 most followed / 2 most courses / 3 best score, page. */
    private Reply organizationList(Request request) {
        CatalogArea catalog = catalog();
        String key = request.text("searchKey");
        List<CatalogArea.Organization> list = catalog.organizations();
        list.removeIf(o -> !matches(key, o.name, o.describe));
        switch (request.text("sequence")) {
            case "1":
                list.sort(Comparator.comparingInt((CatalogArea.Organization o) -> schoolFollows.count(o.id)).reversed());
                break;
            case "2":
                list.sort(Comparator.comparingInt((CatalogArea.Organization o) -> catalog.coursesOfOrganization(o.id).size()).reversed());
                break;
            case "3":
                list.sort(Comparator.comparingDouble((CatalogArea.Organization o) -> score(o.score)).reversed());
                break;
            default:
                break;
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (CatalogArea.Organization o : CatalogArea.page(list, request.integer("page", 1))) {
            items.add(catalog.organizationItem(o, request.baseUrl));
        }
        return Reply.ok("成功", items);
    }

    private Reply schoolDetail(Request request) {
        CatalogArea.Organization o = catalog().organization(request.text("id"));
        if (o == null) {
            return Reply.refuse("机构不存在");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("avatar", StubServer.absolute(request.baseUrl, o.avatar));
        m.put("name", o.name);
        m.put("describe", o.describe);
        m.put("info", o.info);
        m.put("score", o.score);
        m.put("isCollect", schoolFollows.has(user(request), o.id) ? "1" : "0");
        m.put("collectCount", String.valueOf(schoolFollows.count(o.id)));
        return Reply.ok("成功", m);
    }

    /** organizationId (optional), page. */
    private Reply teacherList(Request request) {
        String organizationId = request.text("organizationId");
        List<CatalogArea.Teacher> list = organizationId.isEmpty() ? catalog().teachers() : catalog().teachersOfOrganization(organizationId);
        List<Map<String, Object>> items = new ArrayList<>();
        for (CatalogArea.Teacher t : CatalogArea.page(list, request.integer("page", 1))) {
            items.add(teacherItem(t, request.baseUrl));
        }
        return Reply.ok("成功", items);
    }

    /** The teacher with the newest four courses and three comments; the rest are a page away. */
    private Reply teacherDetail(Request request) {
        CatalogArea catalog = catalog();
        CatalogArea.Teacher t = catalog.teacher(request.text("teacher_id"));
        if (t == null) {
            return Reply.refuse("讲师不存在");
        }
        List<CatalogArea.Course> courses = catalog.coursesOfTeacher(t.id);
        courses.sort(Comparator.comparing((CatalogArea.Course c) -> c.date).reversed());
        List<Map<String, Object>> courseList = new ArrayList<>();
        for (CatalogArea.Course c : courses.subList(0, Math.min(4, courses.size()))) {
            courseList.add(CatalogArea.courseItem(c, request.baseUrl));
        }
        List<Map<String, Object>> commentList = commentItems(teacherComments, t.id, request.baseUrl);
        CatalogArea.Organization o = catalog.organization(t.organizationId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("avatar", StubServer.absolute(request.baseUrl, t.avatar));
        m.put("name", t.name);
        m.put("info", t.info);
        m.put("isCollect", teacherFollows.has(user(request), t.id) ? "1" : "0");
        m.put("score", t.score);
        m.put("courseCount", String.valueOf(courses.size()));
        m.put("collectCount", String.valueOf(teacherFollows.count(t.id)));
        m.put("schoolName", o == null ? "" : o.name);
        m.put("courseList", courseList);
        m.put("commentList", commentList.subList(0, Math.min(3, commentList.size())));
        return Reply.ok("成功", m);
    }

    private Reply courses(List<CatalogArea.Course> list, Request request) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (CatalogArea.Course c : CatalogArea.page(list, request.integer("page", 1))) {
            items.add(CatalogArea.courseItem(c, request.baseUrl));
        }
        return Reply.ok("成功", items);
    }

    private Reply comments(List<Comment> all, String targetId, Request request) {
        return Reply.ok("成功", CatalogArea.page(commentItems(all, targetId, request.baseUrl), request.integer("page", 1)));
    }

    /** Follows (add) or unfollows the school or teacher for the logged-in user. */
    private Reply follow(Request request, Follows follows, String id, Predicate<String> exists, boolean add, String what) {
        AccountArea.User user = user(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        if (!exists.test(id)) {
            return Reply.refuse(what + "不存在");
        }
        List<String> ids = follows.of(user);
        if (add == ids.contains(id)) {
            return Reply.refuse(add ? "已关注该" + what : "未关注该" + what);
        }
        if (add) {
            ids.add(0, id);
        } else {
            ids.remove(id);
        }
        return Reply.ok(add ? "关注成功" : "已取消关注");
    }

    private Reply schoolCollectionList(Request request) {
        AccountArea.User user = user(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        CatalogArea catalog = catalog();
        List<Map<String, Object>> items = new ArrayList<>();
        for (String id : CatalogArea.page(schoolFollows.of(user), request.integer("page", 1))) {
            CatalogArea.Organization o = catalog.organization(id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("school_id", id);
            m.put("avatar", StubServer.absolute(request.baseUrl, o.avatar));
            m.put("name", o.name);
            m.put("content", o.describe);
            m.put("score", o.score);
            m.put("courseCount", String.valueOf(catalog.coursesOfOrganization(id).size()));
            m.put("teacherCount", String.valueOf(catalog.teachersOfOrganization(id).size()));
            m.put("isDelete", "0");
            items.add(m);
        }
        return Reply.ok("成功", items);
    }

    private Reply teacherCollectionList(Request request) {
        AccountArea.User user = user(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (String id : CatalogArea.page(teacherFollows.of(user), request.integer("page", 1))) {
            CatalogArea.Teacher t = catalog().teacher(id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("teacher_id", id);
            m.put("avatar", StubServer.absolute(request.baseUrl, t.avatar));
            m.put("name", t.name);
            m.put("score", t.score);
            m.put("courseCount", String.valueOf(catalog().coursesOfTeacher(id).size()));
            m.put("collectionCount", String.valueOf(teacherFollows.count(id)));
            m.put("isDelete", "0");
            items.add(m);
        }
        return Reply.ok("成功", items);
    }

    // ---- helpers ----

    private CatalogArea catalog() {
        return server.area(CatalogArea.class);
    }

    private AccountArea.User user(Request request) {
        return server.area(AccountArea.class).currentUser(request);
    }

    private Map<String, Object> teacherItem(CatalogArea.Teacher t, String baseUrl) {
        Map<String, Object> m = catalog().teacherItem(t, baseUrl);
        m.put("collectCount", String.valueOf(teacherFollows.count(t.id)));
        return m;
    }

    /** Comments on the target, newest first, as the rows read them (id is the course's, which a row opens). */
    private static List<Map<String, Object>> commentItems(List<Comment> all, String targetId, String baseUrl) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Comment c : all) {
            if (c.targetId.equals(targetId)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", c.courseId);
                m.put("avatar", StubServer.absolute(baseUrl, c.avatar));
                m.put("name", c.name);
                m.put("content", c.content);
                m.put("date", c.date);
                m.put("score", c.score);
                items.add(m);
            }
        }
        return items;
    }

    private static Comment comment(AccountArea.User user, String targetId, String courseId, String score, String content) {
        Comment c = new Comment();
        c.targetId = targetId;
        c.courseId = courseId;
        c.userId = user.id;
        c.name = user.nick;
        c.avatar = user.avatar;
        c.score = score;
        c.content = content;
        c.date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return c;
    }

    private static boolean matches(String key, String... fields) {
        if (key.isEmpty()) {
            return true;
        }
        for (String field : fields) {
            if (field != null && field.contains(key)) {
                return true;
            }
        }
        return false;
    }

    private static double score(String score) {
        try {
            return Double.parseDouble(score);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static void seedFollowers(JsonObject seed, String key, Follows follows) {
        if (seed.has(key)) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject(key).entrySet()) {
                follows.seeded.put(e.getKey(), e.getValue().getAsInt());
            }
        }
    }

    private static void seedComments(JsonObject seed, String key, String targetKey, List<Comment> into) {
        if (seed.has(key)) {
            for (JsonElement e : seed.getAsJsonArray(key)) {
                Comment c = Reply.GSON.fromJson(e, Comment.class);
                c.targetId = e.getAsJsonObject().get(targetKey).getAsString();
                into.add(c);
            }
            into.sort(Comparator.comparing((Comment c) -> c.date).reversed());
        }
    }
}
