// Stands in for the app's server: the catalogue every area reads (course categories, courses,
// teachers, organizations, home banners), the home page data and the course list. Covers and
// avatars are plain one-colour placeholders served under img/<rrggbb>.png. Seed section "catalog".
package eduserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public final class CatalogArea implements StubServer.Area {

    /** Course types as the screens send and read them. */
    public static final String TYPE_VIDEO = "1";
    public static final String TYPE_LIVE = "2";
    public static final String TYPE_OFFLINE = "3";

    public static final int PAGE_SIZE = 10;

    public static final class Category {
        public final String id;
        public final String title;
        /** The parent's id for a second-level category, else null. */
        public final String parentId;
        public final List<Category> child = new ArrayList<>();

        Category(String id, String title, String parentId) {
            this.id = id;
            this.title = title;
            this.parentId = parentId;
        }
    }

    public static final class Organization {
        public String id;
        public String name;
        public String avatar;
        public String describe;
        public String info;
        public String score;
    }

    public static final class Teacher {
        public String id;
        public String name;
        public String avatar;
        public String describe;
        public String info;
        public String organizationId;
        public String score;
    }

    public static final class Course {
        public String id;
        public String title;
        public String describe;
        /** TYPE_VIDEO, TYPE_LIVE or TYPE_OFFLINE. */
        public String type;
        /** A second-level category id. */
        public String categoryId;
        public String teacherId;
        public String organizationId;
        public String price;
        public String markPrice;
        public String imgUrl;
        /** Learners; areas that enrol a user raise it. */
        public int count;
        /** Publication date, yyyy-MM-dd. */
        public String date;
        /** Start of a live or offline course, else "". */
        public String beginDate;
        public boolean recommend;
        /** The course's description page (HTML). */
        public String info;

        public boolean free() {
            return price == null || price.isEmpty() || new BigDecimal(price).signum() <= 0;
        }
    }

    public static final class Banner {
        public String imgUrl;
        /** "0" web page, "1"/"2" course, "3" teacher, "4" organization. */
        public String type;
        public String value;
    }

    private String platform;
    private String organizationId;
    private final List<Category> categories = new ArrayList<>();
    private final Map<String, Organization> organizations = new LinkedHashMap<>();
    private final Map<String, Teacher> teachers = new LinkedHashMap<>();
    private final Map<String, Course> courses = new LinkedHashMap<>();
    private final List<Banner> banners = new ArrayList<>();

    @Override
    public void register(StubServer server) {
        JsonObject seed = server.seed("catalog");
        platform = string(seed, "platform");
        organizationId = string(seed, "organizationId");
        for (JsonElement e : array(seed, "categories")) {
            JsonObject c = e.getAsJsonObject();
            Category category = new Category(string(c, "id"), string(c, "title"), null);
            for (JsonElement k : array(c, "child")) {
                JsonObject ch = k.getAsJsonObject();
                category.child.add(new Category(string(ch, "id"), string(ch, "title"), category.id));
            }
            categories.add(category);
        }
        for (JsonElement e : array(seed, "organizations")) {
            Organization o = Reply.GSON.fromJson(e, Organization.class);
            organizations.put(o.id, o);
        }
        for (JsonElement e : array(seed, "teachers")) {
            Teacher t = Reply.GSON.fromJson(e, Teacher.class);
            teachers.put(t.id, t);
        }
        for (JsonElement e : array(seed, "courses")) {
            Course c = Reply.GSON.fromJson(e, Course.class);
            courses.put(c.id, c);
        }
        for (JsonElement e : array(seed, "banners")) {
            banners.add(Reply.GSON.fromJson(e, Banner.class));
        }

        server.route("home.data", this::homeData);
        server.route("course.category", this::courseCategory);
        server.route("course.list", this::courseList);
        server.page("img/", (name, baseUrl) -> placeholder(name));
    }

    // ---- accessors for other areas ----

    public List<Category> categories() {
        return categories;
    }

    /** The category of that id at either level, or null. */
    public Category category(String id) {
        for (Category c : categories) {
            if (c.id.equals(id)) {
                return c;
            }
            for (Category ch : c.child) {
                if (ch.id.equals(id)) {
                    return ch;
                }
            }
        }
        return null;
    }

    public List<Course> courses() {
        return new ArrayList<>(courses.values());
    }

    public Course course(String id) {
        return id == null ? null : courses.get(id);
    }

    public List<Course> coursesOfTeacher(String teacherId) {
        return courses(c -> c.teacherId.equals(teacherId));
    }

    public List<Course> coursesOfOrganization(String organizationId) {
        return courses(c -> c.organizationId.equals(organizationId));
    }

    /** Courses in that category, a first-level id taking in its children. */
    public List<Course> coursesInCategory(String categoryId) {
        return courses(c -> {
            Category category = category(c.categoryId);
            return c.categoryId.equals(categoryId) || category != null && categoryId.equals(category.parentId);
        });
    }

    public List<Course> courses(Predicate<Course> filter) {
        return courses.values().stream().filter(filter).collect(Collectors.toList());
    }

    public List<Teacher> teachers() {
        return new ArrayList<>(teachers.values());
    }

    public Teacher teacher(String id) {
        return id == null ? null : teachers.get(id);
    }

    public List<Teacher> teachersOfOrganization(String organizationId) {
        return teachers.values().stream().filter(t -> t.organizationId.equals(organizationId))
                .collect(Collectors.toList());
    }

    public List<Organization> organizations() {
        return new ArrayList<>(organizations.values());
    }

    public Organization organization(String id) {
        return id == null ? null : organizations.get(id);
    }

    /** A course as list rows read it: id, title, describe, type, price, imgUrl, count. */
    public static Map<String, Object> courseItem(Course c, String baseUrl) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("title", c.title);
        m.put("describe", c.describe);
        m.put("type", c.type);
        m.put("price", c.price);
        m.put("imgUrl", StubServer.absolute(baseUrl, c.imgUrl));
        m.put("count", String.valueOf(c.count));
        return m;
    }

    /** A teacher as list rows read it: id, name, avatar, describe, school_name, score, courseCount. */
    public Map<String, Object> teacherItem(Teacher t, String baseUrl) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("name", t.name);
        m.put("avatar", StubServer.absolute(baseUrl, t.avatar));
        m.put("describe", t.describe);
        Organization o = organization(t.organizationId);
        m.put("school_name", o == null ? "" : o.name);
        m.put("score", t.score);
        m.put("courseCount", String.valueOf(coursesOfTeacher(t.id).size()));
        return m;
    }

    /** An organization as list rows read it: id, name, describe, avatar, score, courseCount, teacherCount. */
    public Map<String, Object> organizationItem(Organization o, String baseUrl) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        m.put("name", o.name);
        m.put("describe", o.describe);
        m.put("avatar", StubServer.absolute(baseUrl, o.avatar));
        m.put("score", o.score);
        m.put("courseCount", String.valueOf(coursesOfOrganization(o.id).size()));
        m.put("teacherCount", String.valueOf(teachersOfOrganization(o.id).size()));
        return m;
    }

    /** Page (from 1) of a list, PAGE_SIZE a page; empty past the end. */
    public static <T> List<T> page(List<T> list, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    // ---- handlers ----

    private Reply homeData(Request request) {
        String base = request.baseUrl;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("platform", platform);
        data.put("organizationId", organizationId);
        List<Map<String, Object>> banner = new ArrayList<>();
        for (Banner b : banners) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("imgUrl", StubServer.absolute(base, b.imgUrl));
            m.put("type", b.type);
            m.put("value", b.value);
            banner.add(m);
        }
        data.put("banner", banner);
        List<Map<String, Object>> teacher = new ArrayList<>();
        for (Teacher t : teachers.values()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t.id);
            m.put("avatar", StubServer.absolute(base, t.avatar));
            m.put("name", t.name);
            m.put("describe", t.describe);
            teacher.add(m);
        }
        data.put("teacher", teacher);
        List<Map<String, Object>> live = new ArrayList<>();
        for (Course c : sorted(courses(c -> TYPE_LIVE.equals(c.type)), Comparator.comparing(c -> c.beginDate))) {
            Map<String, Object> m = courseItem(c, base);
            m.put("beginDate", c.beginDate);
            Teacher t = teacher(c.teacherId);
            Map<String, Object> who = new LinkedHashMap<>();
            who.put("avatar", t == null ? "" : StubServer.absolute(base, t.avatar));
            who.put("name", t == null ? "" : t.name);
            m.put("teacher", who);
            live.add(m);
        }
        data.put("live", live);
        data.put("recommend", items(courses(c -> c.recommend), base));
        List<Course> newest = sorted(courses(c -> !TYPE_OFFLINE.equals(c.type)), Comparator.comparing((Course c) -> c.date).reversed());
        data.put("newCourse", items(newest.subList(0, Math.min(4, newest.size())), base));
        data.put("offline", items(courses(c -> TYPE_OFFLINE.equals(c.type)), base));
        List<Map<String, Object>> organization = new ArrayList<>();
        for (Organization o : organizations.values()) {
            organization.add(organizationItem(o, base));
        }
        data.put("organization", organization);
        return Reply.ok("成功", data);
    }

    private Reply courseCategory(Request request) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Category c : categories) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("title", c.title);
            List<Map<String, Object>> child = new ArrayList<>();
            for (Category ch : c.child) {
                Map<String, Object> k = new LinkedHashMap<>();
                k.put("id", ch.id);
                k.put("title", ch.title);
                child.add(k);
            }
            m.put("child", child);
            data.add(m);
        }
        return Reply.ok("成功", data);
    }

    /** type ("" or "0" = all), categoryid (either level), sequence 0 smart / 1 hot / 2 new / 3 price up / 4 price down, page. */
    private Reply courseList(Request request) {
        String type = request.text("type");
        String categoryId = request.text("categoryid");
        List<Course> list = categoryId.isEmpty() ? courses() : coursesInCategory(categoryId);
        if (!type.isEmpty() && !"0".equals(type)) {
            list.removeIf(c -> !type.equals(c.type));
        }
        Comparator<Course> price = Comparator.comparing(c -> c.free() ? BigDecimal.ZERO : new BigDecimal(c.price));
        switch (request.text("sequence")) {
            case "1":
                list.sort(Comparator.comparingInt((Course c) -> c.count).reversed());
                break;
            case "2":
                list.sort(Comparator.comparing((Course c) -> c.date).reversed());
                break;
            case "3":
                list.sort(price);
                break;
            case "4":
                list.sort(price.reversed());
                break;
            default:
                list.sort(Comparator.comparing((Course c) -> !c.recommend));
                break;
        }
        return Reply.ok("成功", items(page(list, request.integer("page", 1)), request.baseUrl));
    }

    private static List<Map<String, Object>> items(List<Course> list, String baseUrl) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Course c : list) {
            items.add(courseItem(c, baseUrl));
        }
        return items;
    }

    private static List<Course> sorted(List<Course> list, Comparator<Course> order) {
        list.sort(order);
        return list;
    }

    /** img/<rrggbb>.png: a small PNG of that one colour. */
    private static StubServer.Page placeholder(String name) {
        if (!name.matches("[0-9a-fA-F]{6}\\.png")) {
            return null;
        }
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(new Color(Integer.parseInt(name.substring(0, 6), 16)));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            return null;
        }
        return new StubServer.Page("image/png", out.toByteArray());
    }

    private static String string(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }
}
