// Stands in for the app's server: the clock-in area. Learners clock in on a lesson (section) of a
// course they may learn, with text and pictures; others comment. The share card is a PNG drawn
// from the clock-in. Lessons and ownership come from CourseArea. Seed section "clock".
package eduserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public final class ClockArea implements StubServer.Area {

    public static final class Clock {
        public String id;
        /** The account of the learner, or null for a seeded learner without one here. */
        public AccountArea.User user;
        public String username;
        public String avatar;
        public String sectionId;
        public String content;
        public final List<String> images = new ArrayList<>();
        public String date;
    }

    public static final class Comment {
        public String clockId;
        public AccountArea.User user;
        public String username;
        public String avatar;
        public String content;
        public String date;
    }

    private StubServer server;
    private AccountArea account;
    private CatalogArea catalog;
    private CourseArea courses;
    private final List<Clock> clocks = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private int lastId;

    @Override
    public void register(StubServer server) {
        this.server = server;
        account = server.area(AccountArea.class);
        catalog = server.area(CatalogArea.class);
        courses = server.area(CourseArea.class);
        JsonObject seed = server.seed("clock");
        if (seed.has("clocks")) {
            for (JsonElement e : seed.getAsJsonArray("clocks")) {
                JsonObject o = e.getAsJsonObject();
                Clock c = new Clock();
                c.id = String.valueOf(++lastId);
                c.user = o.has("phone") ? account.user(o.get("phone").getAsString()) : null;
                c.username = string(o, "username");
                c.avatar = string(o, "avatar");
                c.sectionId = string(o, "section");
                c.content = string(o, "content");
                o.getAsJsonArray("images").forEach(i -> c.images.add(i.getAsString()));
                c.date = string(o, "date");
                clocks.add(0, c);
            }
        }
        if (seed.has("comments")) {
            for (JsonElement e : seed.getAsJsonArray("comments")) {
                JsonObject o = e.getAsJsonObject();
                Comment c = new Comment();
                c.clockId = string(o, "clock");
                c.user = o.has("phone") ? account.user(o.get("phone").getAsString()) : null;
                c.username = string(o, "username");
                c.avatar = string(o, "avatar");
                c.content = string(o, "content");
                c.date = string(o, "date");
                comments.add(0, c);
            }
        }

        server.route("clock.clocklist", this::clockList);
        server.route("clock.addclock", this::addClock);
        server.route("clock.clockdetail", this::clockDetail);
        server.route("clock.clockcommentlist", this::commentList);
        server.route("clock.addcomment", this::addComment);
        server.route("clock.myclocklist", this::myClockList);
        server.route("clock.myclockcommentlist", this::myCommentList);
        server.route("clock.shareimage", this::shareImage);
    }

    // ---- accessors ----

    public synchronized List<Clock> clocks() {
        return new ArrayList<>(clocks);
    }

    public synchronized List<Comment> comments(String clockId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) {
            if (c.clockId.equals(clockId)) {
                list.add(c);
            }
        }
        return list;
    }

    /** Whether the user may clock in on the lesson now: one that they may learn, not yet clocked in on. */
    public synchronized boolean mayClockIn(AccountArea.User user, CourseArea.Section section) {
        if (user == null || section == null || !courses.mayLearn(user, section)) {
            return false;
        }
        for (Clock c : clocks) {
            if (c.user == user && c.sectionId.equals(section.id)) {
                return false;
            }
        }
        return true;
    }

    // ---- handlers ----

    /** course_id, section_id (the lesson last chosen; one of another course counts as none), page, limit. */
    private Reply clockList(Request request) {
        String courseId = request.text("course_id");
        if (catalog.course(courseId) == null) {
            return Reply.refuse("课程不存在");
        }
        CourseArea.Section section = courses.section(request.text("section_id"));
        if (section != null && !section.courseId().equals(courseId)) {
            section = null;
        }
        List<Clock> list = new ArrayList<>();
        for (Clock c : clocks()) {
            CourseArea.Section s = courses.section(c.sectionId);
            if (section == null ? s.courseId().equals(courseId) : s == section) {
                list.add(c);
            }
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Clock c : page(list, request)) {
            Map<String, Object> m = clockItem(c, request.baseUrl);
            m.put("id", Integer.parseInt(c.id));
            m.put("comment_count", comments(c.id).size());
            data.add(m);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("isClock", mayClockIn(account.currentUser(request), section) ? 1 : 0);
        answer.put("data", data);
        return Reply.ok("成功", answer);
    }

    /** Multipart: parameter {video_id, section_id, content} and pictures file0, file1, ... */
    private synchronized Reply addClock(Request request) {
        AccountArea.User user = account.currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        CourseArea.Section section = courses.section(request.text("section_id"));
        String content = request.text("content");
        if (section == null || !section.courseId().equals(request.text("video_id"))) {
            return Reply.refuse("请先选择要打卡的课时");
        }
        if (content.isEmpty()) {
            return Reply.refuse("请输入打卡内容");
        }
        if (!courses.mayLearn(user, section)) {
            return Reply.refuse("请先购买该课程");
        }
        if (!mayClockIn(user, section)) {
            return Reply.refuse("该课时已打卡");
        }
        Clock c = new Clock();
        c.id = String.valueOf(++lastId);
        c.user = user;
        c.sectionId = section.id;
        c.content = content;
        c.date = CourseArea.now();
        for (Request.Part part : request.parts.values()) {
            String name = part.filename == null ? "" : part.filename;
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png";
            c.images.add(server.putFile("clock_" + c.id + "_" + c.images.size() + ext, part.bytes));
        }
        clocks.add(0, c);
        return Reply.ok("打卡成功");
    }

    private Reply clockDetail(Request request) {
        Clock c = clock(request.text("clock_id"));
        if (c == null) {
            return Reply.refuse("打卡不存在");
        }
        return Reply.ok("成功", clockItem(c, request.baseUrl));
    }

    /** clock_id, page, limit. */
    private Reply commentList(Request request) {
        Clock c = clock(request.text("clock_id"));
        if (c == null) {
            return Reply.refuse("打卡不存在");
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Comment comment : page(comments(c.id), request)) {
            data.add(commentItem(comment, request.baseUrl));
        }
        return Reply.ok("成功", data);
    }

    private synchronized Reply addComment(Request request) {
        AccountArea.User user = account.currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        Clock clock = clock(request.text("clock_id"));
        if (clock == null) {
            return Reply.refuse("打卡不存在");
        }
        String content = request.text("content");
        if (content.isEmpty()) {
            return Reply.refuse("请输入评论内容");
        }
        Comment c = new Comment();
        c.clockId = clock.id;
        c.user = user;
        c.content = content;
        c.date = CourseArea.now();
        comments.add(0, c);
        return Reply.ok("评论成功");
    }

    private Reply myClockList(Request request) {
        AccountArea.User user = account.currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        List<Clock> mine = new ArrayList<>();
        for (Clock c : clocks()) {
            if (c.user == user) {
                mine.add(c);
            }
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Clock c : page(mine, request)) {
            CourseArea.Section s = courses.section(c.sectionId);
            Set<String> days = new LinkedHashSet<>();
            for (Clock o : mine) {
                if (courses.section(o.sectionId).courseId().equals(s.courseId()) && o.date.compareTo(c.date) <= 0) {
                    days.add(o.date.substring(0, 10));
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", Integer.parseInt(c.id));
            m.put("video_title", catalog.course(s.courseId()).title);
            m.put("section_title", s.title);
            m.put("clock_count", "已打卡" + days.size() + "天");
            m.put("content", c.content);
            m.put("create_time", c.date);
            m.put("comment_count", comments(c.id).size());
            data.add(m);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("data", data);
        return Reply.ok("成功", answer);
    }

    private Reply myCommentList(Request request) {
        AccountArea.User user = account.currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        List<Comment> mine = new ArrayList<>();
        synchronized (this) {
            for (Comment c : comments) {
                if (c.user == user) {
                    mine.add(c);
                }
            }
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Comment c : page(mine, request)) {
            Clock clock = clock(c.clockId);
            Map<String, Object> m = commentItem(c, request.baseUrl);
            Map<String, Object> about = new LinkedHashMap<>();
            about.put("id", Integer.parseInt(clock.id));
            about.put("username", name(clock.user, clock.username));
            about.put("content", clock.content);
            m.put("clock", about);
            data.add(m);
        }
        return Reply.ok("成功", data);
    }

    /** Draws the clock-in's card and answers its address. */
    private Reply shareImage(Request request) throws IOException {
        Clock c = clock(request.text("clock_id"));
        if (c == null) {
            return Reply.refuse("打卡不存在");
        }
        CourseArea.Section s = courses.section(c.sectionId);
        BufferedImage card = new BufferedImage(540, 720, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = card.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(0x37A0FC));
        g.fillRect(0, 0, 540, 720);
        g.setColor(Color.WHITE);
        g.fillRoundRect(30, 120, 480, 520, 24, 24);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 30));
        g.drawString(name(c.user, c.username), 40, 80);
        g.setColor(new Color(0x333333));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 24));
        g.drawString(catalog.course(s.courseId()).title, 60, 180);
        g.drawString(s.title, 60, 220);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 20));
        int y = 280;
        for (int i = 0; i < c.content.length() && y < 600; i += 20, y += 32) {
            g.drawString(c.content.substring(i, Math.min(c.content.length(), i + 20)), 60, y);
        }
        g.setColor(new Color(0x999999));
        g.drawString(c.date, 60, 620);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(card, "png", out);
        String path = server.putFile("clockcard_" + c.id + ".png", out.toByteArray());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("image", StubServer.absolute(request.baseUrl, path));
        return Reply.ok("成功", data);
    }

    // ---- helpers ----

    private synchronized Clock clock(String id) {
        for (Clock c : clocks) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** avatar, username, video_title, section_title, content, images, create_time. */
    private Map<String, Object> clockItem(Clock c, String baseUrl) {
        CourseArea.Section s = courses.section(c.sectionId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("avatar", StubServer.absolute(baseUrl, c.user == null ? c.avatar : c.user.avatar));
        m.put("username", name(c.user, c.username));
        m.put("video_title", catalog.course(s.courseId()).title);
        m.put("section_title", s.title);
        m.put("content", c.content);
        List<String> images = new ArrayList<>();
        for (String image : c.images) {
            images.add(StubServer.absolute(baseUrl, image));
        }
        m.put("images", images);
        m.put("create_time", c.date);
        return m;
    }

    private Map<String, Object> commentItem(Comment c, String baseUrl) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("avatar", StubServer.absolute(baseUrl, c.user == null ? c.avatar : c.user.avatar));
        m.put("username", name(c.user, c.username));
        m.put("content", c.content);
        m.put("create_time", c.date);
        return m;
    }

    private static String name(AccountArea.User user, String username) {
        return user == null ? username : user.nick;
    }

    /** The page asked for, "limit" rows a page (CatalogArea.PAGE_SIZE when not given). */
    private static <T> List<T> page(List<T> list, Request request) {
        int limit = Math.max(1, request.integer("limit", CatalogArea.PAGE_SIZE));
        int from = (Math.max(1, request.integer("page", 1)) - 1) * limit;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + limit)));
    }

    private static String string(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
