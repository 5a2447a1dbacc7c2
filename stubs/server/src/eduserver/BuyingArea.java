// Stands in for the app's server: buying courses and their sections (join.info, join.create,
// join.balace; Alipay, WeChat pay and the result check are JoinArea's, kind "video"), the course
// orders by state (order.list, order.detail, order.operate), course coupons (home.couponList,
// home.couponGet, user.couponList), the user's courses (user.course) and classes
// (user.myclasslist, user.myclasslistdetail), and the user's course comments (user.courseComment,
// user.getCommentList, user.delComment). Seed section "buying".
package eduserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class BuyingArea implements StubServer.Area {

    public static final String KIND = "video";

    /** Order states as the screens read them. */
    public static final String WAITPAY = "1";
    public static final String CANCELLED = "2";
    public static final String PAID = "3";
    public static final String REFUNDING = "4";
    public static final String REFUNDED = "5";
    public static final String REFUSED = "6";

    /** Coupon states: the user's coupon unused, used, expired. */
    public static final String UNUSED = "1";
    public static final String USED = "2";
    public static final String EXPIRED = "3";

    /** Coupon types: "1" takes limit off the price, "2" is a discount of limit tenths. */
    public static final String MONEY_OFF = "1";

    public static final class Coupon {
        public String id;
        public String organizationId;
        public String title;
        public String type;
        public String limit;
        public String threshold;
        /** The last day it may be used, yyyy-MM-dd. */
        public String date;
    }

    /** A coupon the user received; used while an order of it is kept. */
    public static final class Owned {
        public final String userId;
        public final Coupon coupon;
        public boolean used;

        Owned(String userId, Coupon coupon) {
            this.userId = userId;
            this.coupon = coupon;
        }

        public String state() {
            return used ? USED : expired(coupon) ? EXPIRED : UNUSED;
        }
    }

    /** A course order: the JoinArea order paid online or from the balance, and its own states. */
    public static final class CourseOrder {
        public final JoinArea.Order order;
        public final String courseId;
        public final String sectionId;
        public final BigDecimal price;
        public final BigDecimal coupon;
        public final Owned owned;
        public String state = WAITPAY;
        public String createDate;
        public String joinDate = "";
        public String cancelDate = "";
        public String applyRefundDate = "";
        public String refundDate = "";
        public String refuseRefundDate = "";
        public String cancelRefundDate = "";
        public boolean deleted;

        CourseOrder(JoinArea.Order order, String courseId, String sectionId, BigDecimal price, BigDecimal coupon, Owned owned) {
            this.order = order;
            this.courseId = courseId;
            this.sectionId = sectionId;
            this.price = price;
            this.coupon = coupon;
            this.owned = owned;
            this.createDate = order.date;
        }
    }

    /** The user's comment of a course, with the judgement and comments it made elsewhere. */
    public static final class CourseComment {
        public final String id;
        public final String userId;
        public final String courseId;
        public final String date;
        public CourseArea.Judgement course;
        public SchoolArea.Comment teacher;
        public SchoolArea.Comment school;

        CourseComment(String id, String userId, String courseId, String date) {
            this.id = id;
            this.userId = userId;
            this.courseId = courseId;
            this.date = date;
        }
    }

    public static final class SchoolClass {
        public int class_id;
        public String classname;
        public String logo;
        public List<String> members = new ArrayList<>();
        public List<String> courses = new ArrayList<>();
    }

    private AccountArea account;
    private CatalogArea catalog;
    private CourseArea courses;
    private JoinArea join;
    private SchoolArea school;
    private List<String> joinType = new ArrayList<>();
    private String singleKey;
    private String contact;
    private int refundDays;
    private final Map<String, Coupon> coupons = new LinkedHashMap<>();
    private final List<Owned> owned = new ArrayList<>();
    private final List<CourseOrder> orders = new ArrayList<>();
    private final List<CourseComment> comments = new ArrayList<>();
    private final List<SchoolClass> classes = new ArrayList<>();
    private int lastComment;

    @Override
    public void register(StubServer server) {
        account = server.area(AccountArea.class);
        catalog = server.area(CatalogArea.class);
        courses = server.area(CourseArea.class);
        join = server.area(JoinArea.class);
        school = server.area(SchoolArea.class);
        JsonObject seed = server.seed("buying");
        seed.getAsJsonArray("joinType").forEach(t -> joinType.add(t.getAsString()));
        singleKey = seed.get("singleKey").getAsString();
        contact = seed.get("contact").getAsString();
        refundDays = seed.get("refundDays").getAsInt();
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            Coupon c = Reply.GSON.fromJson(e, Coupon.class);
            coupons.put(c.id, c);
        }
        for (JsonElement e : seed.getAsJsonArray("userCoupons")) {
            JsonObject o = e.getAsJsonObject();
            Owned c = new Owned(account.user(o.get("phone").getAsString()).id, coupons.get(o.get("couponId").getAsString()));
            c.used = o.has("used") && o.get("used").getAsBoolean();
            owned.add(c);
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            AccountArea.User user = account.user(o.get("phone").getAsString());
            CatalogArea.Course c = catalog.course(o.get("courseId").getAsString());
            BigDecimal price = new BigDecimal(c.price);
            CourseOrder order = new CourseOrder(join.create(user, KIND, price, c.title), c.id, "", price, BigDecimal.ZERO, null);
            order.state = o.get("state").getAsString();
            order.createDate = o.get("createDate").getAsString();
            order.joinDate = o.has("joinDate") ? o.get("joinDate").getAsString() : "";
            order.cancelDate = o.has("cancelDate") ? o.get("cancelDate").getAsString() : "";
            if (PAID.equals(order.state)) {
                order.order.paid = true;
                courses.grant(user, c.id);
            }
            orders.add(order);
        }
        for (JsonElement e : seed.getAsJsonArray("classes")) {
            classes.add(Reply.GSON.fromJson(e, SchoolClass.class));
        }
        join.details(KIND, this::paidDetails);

        server.route("join.info", this::info);
        server.route("join.create", this::create);
        server.route("join.balace", this::balace);
        server.route("order.list", this::orderList);
        server.route("order.detail", this::orderDetail);
        server.route("order.operate", this::orderOperate);
        server.route("home.couponList", this::homeCouponList);
        server.route("home.couponGet", this::homeCouponGet);
        server.route("user.couponList", this::userCouponList);
        server.route("user.course", this::userCourse);
        server.route("user.myclasslist", this::classList);
        server.route("user.myclasslistdetail", this::classDetail);
        server.route("user.courseComment", this::courseComment);
        server.route("user.getCommentList", this::commentList);
        server.route("user.delComment", this::delComment);
    }

    // ---- accessors ----

    /** The user's orders, the latest first (deleted ones left out). */
    public synchronized List<CourseOrder> orders(AccountArea.User user) {
        List<CourseOrder> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            CourseOrder o = orders.get(i);
            if (o.order.userId.equals(user.id) && !o.deleted) {
                list.add(o);
            }
        }
        return list;
    }

    /** The user's coupons, in the order received. */
    public synchronized List<Owned> coupons(AccountArea.User user) {
        List<Owned> list = new ArrayList<>();
        for (Owned o : owned) {
            if (o.userId.equals(user.id)) {
                list.add(o);
            }
        }
        return list;
    }

    public synchronized List<CourseComment> comments(AccountArea.User user) {
        List<CourseComment> list = new ArrayList<>();
        for (CourseComment c : comments) {
            if (c.userId.equals(user.id)) {
                list.add(c);
            }
        }
        return list;
    }

    // ---- buying ----

    /** courseId (and sectionId) of a new order, or orderId of one to pay. */
    private Reply info(Request request) {
        AccountArea.User user = account.currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        String orderId = request.text("orderId");
        if (!orderId.isEmpty()) {
            CourseOrder o = order(user, orderId);
            if (o == null) {
                return Reply.refuse("订单不存在");
            }
            if (!WAITPAY.equals(o.state)) {
                return Reply.refuse("订单无需支付");
            }
            data.put("courseInfo", courseInfo(o.courseId, o.sectionId, request.baseUrl));
            data.put("joinInfo", joinInfo(o));
            data.put("couponInfo", new ArrayList<>());
        } else {
            String sectionId = request.text("sectionId");
            BigDecimal price = price(request.text("courseId"), sectionId);
            if (price == null) {
                return Reply.refuse("课程不存在");
            }
            if (bought(user, request.text("courseId"), sectionId)) {
                return Reply.refuse("您已购买该课程");
            }
            List<Map<String, Object>> usable = new ArrayList<>();
            for (Owned o : coupons(user)) {
                if (usable(o, catalog.course(request.text("courseId")), price)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", o.coupon.id);
                    m.put("type", o.coupon.type);
                    m.put("limit", o.coupon.limit);
                    m.put("title", o.coupon.title);
                    m.put("date", o.coupon.date);
                    usable.add(m);
                }
            }
            data.put("courseInfo", courseInfo(request.text("courseId"), sectionId, request.baseUrl));
            data.put("couponInfo", usable);
        }
        data.put("balance", money(user.balance));
        data.put("joinSingleKey", singleKey);
        data.put("joinType", joinType);
        return Reply.ok("成功", data);
    }

    /** courseId, sectionId, courseType, couponId, money (the price the screen showed). */
    private synchronized Reply create(Request request) {
        AccountArea.User user = account.currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        String courseId = request.text("courseId");
        String sectionId = request.text("sectionId");
        BigDecimal price = price(courseId, sectionId);
        if (price == null) {
            return Reply.refuse("课程不存在");
        }
        if (bought(user, courseId, sectionId)) {
            return Reply.refuse("您已购买该课程");
        }
        Owned coupon = null;
        BigDecimal money = price;
        String couponId = request.text("couponId");
        if (!couponId.isEmpty()) {
            for (Owned o : coupons(user)) {
                if (o.coupon.id.equals(couponId)) {
                    coupon = o;
                }
            }
            if (coupon == null || !usable(coupon, catalog.course(courseId), price)) {
                return Reply.refuse("优惠券不可用");
            }
            money = afterCoupon(price, coupon.coupon);
        }
        BigDecimal sent;
        try {
            sent = new BigDecimal(request.text("money"));
        } catch (NumberFormatException e) {
            sent = null;
        }
        if (sent == null || sent.compareTo(money) != 0) {
            return Reply.refuse("订单金额有误，请重新下单");
        }
        CatalogArea.Course c = catalog.course(courseId);
        CourseArea.Section s = courses.section(sectionId);
        JoinArea.Order jo = join.create(user, KIND, money, s == null ? c.title : c.title + " - " + s.title);
        CourseOrder order = new CourseOrder(jo, courseId, sectionId, price, price.subtract(money), coupon);
        if (coupon != null) {
            coupon.used = true;
        }
        orders.add(order);
        if (money.signum() == 0) {
            paid(user, order);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", jo.id);
        return Reply.ok("下单成功", data);
    }

    /** id (order), paypwd. */
    private synchronized Reply balace(Request request) {
        AccountArea.User user = account.currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        CourseOrder order = order(user, request.text("id"));
        if (order == null) {
            return Reply.refuse("订单不存在");
        }
        if (!WAITPAY.equals(order.state)) {
            return Reply.refuse("订单无需支付");
        }
        if (user.payPwd.isEmpty()) {
            return Reply.refuse("请先设置支付密码");
        }
        if (!user.payPwd.equals(request.text("paypwd"))) {
            return Reply.refuse("支付密码错误");
        }
        if (!account.pay(user, order.order.money, "购买课程《" + order.order.subject + "》")) {
            return Reply.refuse("余额不足");
        }
        paid(user, order);
        return Reply.ok("支付成功", paidDetails(order.order, request.baseUrl));
    }

    private void paid(AccountArea.User user, CourseOrder order) {
        order.state = PAID;
        order.order.paid = true;
        order.joinDate = now();
        if (order.sectionId.isEmpty()) {
            courses.grant(user, order.courseId);
        } else {
            courses.grantSection(user, order.sectionId);
        }
    }

    /** What a paid order answers: result, the course and the amounts. */
    private synchronized Map<String, Object> paidDetails(JoinArea.Order jo, String baseUrl) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (CourseOrder o : orders) {
            if (o.order == jo) {
                data.put("result", "1");
                data.put("courseInfo", courseInfo(o.courseId, o.sectionId, baseUrl));
                data.put("joinInfo", joinInfo(o));
            }
        }
        return data;
    }

    // ---- orders ----

    /** state "" all, "1" to pay, "2" paid, "3" refunded, "4" cancelled; page. */
    private Reply orderList(Request request) {
        AccountArea.User user = account.currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        String filter = request.text("state");
        List<CourseOrder> list = new ArrayList<>();
        for (CourseOrder o : orders(user)) {
            boolean shown;
            switch (filter) {
                case "1":
                    shown = WAITPAY.equals(o.state);
                    break;
                case "2":
                    shown = PAID.equals(o.state) || REFUNDING.equals(o.state) || REFUSED.equals(o.state);
                    break;
                case "3":
                    shown = REFUNDED.equals(o.state);
                    break;
                case "4":
                    shown = CANCELLED.equals(o.state);
                    break;
                default:
                    shown = true;
            }
            if (shown) {
                list.add(o);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (CourseOrder o : CatalogArea.page(list, request.integer("page", 1))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", o.order.id);
            m.put("state", o.state);
            m.put("isCanRefund", canRefund(o) ? "1" : "0");
            m.put("createDate", o.createDate);
            m.put("coupon", money(o.coupon));
            m.put("money", o.order.money());
            m.put("contact", contact);
            m.put("courseInfo", courseInfo(o.courseId, o.sectionId, request.baseUrl));
            rows.add(m);
        }
        return Reply.ok("成功", rows);
    }

    private Reply orderDetail(Request request) {
        AccountArea.User user = account.currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        CourseOrder o = order(user, request.text("id"));
        if (o == null || o.deleted) {
            return Reply.refuse("订单不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("state", o.state);
        data.put("orderNum", o.order.id);
        data.put("createDate", o.createDate);
        data.put("joinDate", o.joinDate);
        data.put("cancelDate", o.cancelDate);
        data.put("applyRefundDate", o.applyRefundDate);
        data.put("refundDate", o.refundDate);
        data.put("refuseRefundDate", o.refuseRefundDate);
        data.put("cancelRefundDate", o.cancelRefundDate);
        data.put("isCanRefund", canRefund(o) ? "1" : "0");
        data.put("coupon", money(o.coupon));
        data.put("money", o.order.money());
        data.put("contact", contact);
        data.put("courseInfo", courseInfo(o.courseId, o.sectionId, request.baseUrl));
        return Reply.ok("成功", data);
    }

    /** id, operate "1" cancel, "2" ask for a refund, "3" withdraw the refund request, "4" delete. */
    private synchronized Reply orderOperate(Request request) {
        AccountArea.User user = account.currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        CourseOrder o = order(user, request.text("id"));
        if (o == null || o.deleted) {
            return Reply.refuse("订单不存在");
        }
        switch (request.text("operate")) {
            case "1":
                if (!WAITPAY.equals(o.state)) {
                    return Reply.refuse("该订单不能取消");
                }
                o.state = CANCELLED;
                o.cancelDate = now();
                if (o.owned != null) {
                    o.owned.used = false;
                }
                return Reply.ok("订单已取消");
            case "2":
                if (!canRefund(o)) {
                    return Reply.refuse("该订单不能申请退款");
                }
                o.state = REFUNDING;
                o.applyRefundDate = now();
                return Reply.ok("退款申请已提交");
            case "3":
                if (!REFUNDING.equals(o.state)) {
                    return Reply.refuse("该订单没有退款申请");
                }
                o.state = PAID;
                o.cancelRefundDate = now();
                return Reply.ok("已撤回退款申请");
            case "4":
                if (!CANCELLED.equals(o.state) && !REFUNDED.equals(o.state)) {
                    return Reply.refuse("该订单不能删除");
                }
                o.deleted = true;
                return Reply.ok("订单已删除");
            default:
                return Reply.refuse("操作有误");
        }
    }

    /** A paid order may ask for a refund within refundDays of paying, once. */
    private boolean canRefund(CourseOrder o) {
        if (!PAID.equals(o.state) || !o.cancelRefundDate.isEmpty() || o.joinDate.isEmpty()) {
            return false;
        }
        try {
            Date paid = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(o.joinDate);
            return System.currentTimeMillis() - paid.getTime() < TimeUnit.DAYS.toMillis(refundDays);
        } catch (ParseException e) {
            return false;
        }
    }

    // ---- coupons ----

    /** organizationId, page: the coupons of the school still to be used, with the user's state. */
    private Reply homeCouponList(Request request) {
        AccountArea.User user = account.currentUser(request);
        String organizationId = request.text("organizationId");
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : coupons.values()) {
            if (c.organizationId.equals(organizationId) && !expired(c)) {
                list.add(c);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Coupon c : CatalogArea.page(list, request.integer("page", 1))) {
            Map<String, Object> m = coupon(c);
            m.put("id", c.id);
            Owned o = user == null ? null : owned(user, c.id);
            m.put("isGet", o == null ? "" : o.state());
            rows.add(m);
        }
        return Reply.ok("成功", rows);
    }

    private synchronized Reply homeCouponGet(Request request) {
        AccountArea.User user = account.currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        Coupon c = coupons.get(request.text("couponId"));
        if (c == null || expired(c)) {
            return Reply.refuse("优惠券不存在或已过期");
        }
        if (owned(user, c.id) != null) {
            return Reply.refuse("您已领取过该优惠券");
        }
        owned.add(new Owned(user.id, c));
        return Reply.ok("领取成功");
    }

    /** state "1" unused, "2" used, "3" expired; page. */
    private Reply userCouponList(Request request) {
        AccountArea.User user = account.currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        List<Owned> list = new ArrayList<>();
        for (Owned o : coupons(user)) {
            if (o.state().equals(request.text("state"))) {
                list.add(0, o);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Owned o : CatalogArea.page(list, request.integer("page", 1))) {
            Map<String, Object> m = coupon(o.coupon);
            m.put("isGet", o.state());
            rows.add(m);
        }
        return Reply.ok("成功", rows);
    }

    private static Map<String, Object> coupon(Coupon c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", c.type);
        m.put("title", c.title);
        m.put("limit", c.limit);
        m.put("threshold", c.threshold);
        m.put("date", c.date);
        return m;
    }

    private Owned owned(AccountArea.User user, String couponId) {
        for (Owned o : coupons(user)) {
            if (o.coupon.id.equals(couponId)) {
                return o;
            }
        }
        return null;
    }

    /** Unused, in time, of the course's school (or of every school), and the price reaches its threshold. */
    private static boolean usable(Owned o, CatalogArea.Course course, BigDecimal price) {
        return UNUSED.equals(o.state())
                && (o.coupon.organizationId.isEmpty() || o.coupon.organizationId.equals(course.organizationId))
                && price.compareTo(new BigDecimal(o.coupon.threshold)) >= 0;
    }

    /** The price after the coupon, as the buying screen works it out (never below 0). */
    private static BigDecimal afterCoupon(BigDecimal price, Coupon c) {
        BigDecimal money = MONEY_OFF.equals(c.type)
                ? price.subtract(new BigDecimal(c.limit))
                : price.multiply(new BigDecimal(c.limit).divide(BigDecimal.TEN, 3, RoundingMode.HALF_UP));
        money = money.setScale(2, RoundingMode.HALF_UP);
        return money.signum() > 0 ? money : BigDecimal.ZERO;
    }

    private static boolean expired(Coupon c) {
        return c.date.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0;
    }

    // ---- my courses and classes ----

    /** type "0"/"" all, else the course type; categoryid (a first level takes in its children); page. */
    private Reply userCourse(Request request) {
        AccountArea.User user = account.currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        String type = request.text("type");
        String category = request.text("categoryid");
        List<CatalogArea.Course> inCategory = category.isEmpty() ? null : catalog.coursesInCategory(category);
        List<CatalogArea.Course> list = new ArrayList<>();
        for (String id : courses.grantedCourses(user)) {
            CatalogArea.Course c = catalog.course(id);
            if ((type.isEmpty() || "0".equals(type) || type.equals(c.type)) && (inCategory == null || inCategory.contains(c))) {
                list.add(c);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (CatalogArea.Course c : CatalogArea.page(list, request.integer("page", 1))) {
            CatalogArea.Teacher t = catalog.teacher(c.teacherId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("type", c.type);
            m.put("title", c.title);
            m.put("imgUrl", StubServer.absolute(request.baseUrl, c.imgUrl));
            m.put("teacherName", t == null ? "" : t.name);
            m.put("teacherAvatar", t == null ? "" : StubServer.absolute(request.baseUrl, t.avatar));
            m.put("isComment", comment(user, c.id) == null ? "0" : "1");
            m.put("isDelete", "");
            rows.add(m);
        }
        return Reply.ok("成功", rows);
    }

    private Reply classList(Request request) {
        AccountArea.User user = account.currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        List<SchoolClass> list = new ArrayList<>();
        for (SchoolClass c : classes) {
            if (c.members.contains(user.phone)) {
                list.add(c);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (SchoolClass c : CatalogArea.page(list, request.integer("page", 1))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("class_id", c.class_id);
            m.put("logo", StubServer.absolute(request.baseUrl, c.logo));
            m.put("classname", c.classname);
            m.put("course_num", c.courses.size());
            rows.add(m);
        }
        return Reply.ok("成功", rows);
    }

    /** class_id, page. */
    private Reply classDetail(Request request) {
        AccountArea.User user = account.currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        int id = request.integer("class_id", 0);
        for (SchoolClass c : classes) {
            if (c.class_id == id && c.members.contains(user.phone)) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (String courseId : CatalogArea.page(c.courses, request.integer("page", 1))) {
                    CatalogArea.Course course = catalog.course(courseId);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("course_id", course.id);
                    m.put("course_name", course.title);
                    m.put("t_price", course.free() ? "免费" : "¥" + course.price);
                    m.put("video_order_count", String.valueOf(course.count));
                    m.put("course_imgUrl", StubServer.absolute(request.baseUrl, course.imgUrl));
                    list.add(m);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("course", list);
                return Reply.ok("成功", data);
            }
        }
        return Reply.refuse("班级不存在");
    }

    // ---- comments ----

    /** id (course), courseScore, teacherScore, courseContent, teacherContent, organizationScore, organizationContent. */
    private synchronized Reply courseComment(Request request) {
        AccountArea.User user = account.currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        CatalogArea.Course c = catalog.course(request.text("id"));
        if (c == null || !courses.grantedCourses(user).contains(c.id)) {
            return Reply.refuse("您未购买该课程");
        }
        if (comment(user, c.id) != null) {
            return Reply.refuse("您已评价过该课程");
        }
        String courseScore = request.text("courseScore");
        String teacherScore = request.text("teacherScore");
        String organizationScore = request.text("organizationScore");
        if (!score(courseScore) || !score(teacherScore) || !organizationScore.isEmpty() && !score(organizationScore)) {
            return Reply.refuse("请评分");
        }
        CourseComment comment = new CourseComment(String.valueOf(++lastComment), user.id, c.id, now());
        comment.course = courses.judge(user, c.id, courseScore, request.text("courseContent"));
        comment.teacher = school.commentTeacher(user, c.teacherId, c.id, teacherScore, request.text("teacherContent"));
        if (!organizationScore.isEmpty()) {
            comment.school = school.commentSchool(user, c.organizationId, c.id, organizationScore, request.text("organizationContent"));
        }
        comments.add(0, comment);
        return Reply.ok("评价成功");
    }

    private Reply commentList(Request request) {
        AccountArea.User user = account.currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (CourseComment cc : CatalogArea.page(comments(user), request.integer("page", 1))) {
            CatalogArea.Course c = catalog.course(cc.courseId);
            Map<String, Object> video = new LinkedHashMap<>();
            video.put("type", c.type);
            video.put("title", c.title);
            video.put("image", StubServer.absolute(request.baseUrl, c.imgUrl));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", cc.id);
            m.put("date", cc.date);
            m.put("video", video);
            m.put("video_comment", scored(cc.course.score, cc.course.content));
            m.put("teacher_comment", scored(cc.teacher.score, cc.teacher.content));
            if (cc.school != null) {
                m.put("school_comment", scored(cc.school.score, cc.school.content));
            }
            rows.add(m);
        }
        return Reply.ok("成功", rows);
    }

    private synchronized Reply delComment(Request request) {
        AccountArea.User user = account.currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        for (CourseComment cc : comments(user)) {
            if (cc.id.equals(request.text("comment_id"))) {
                comments.remove(cc);
                courses.unjudge(cc.course);
                school.uncomment(cc.teacher);
                if (cc.school != null) {
                    school.uncomment(cc.school);
                }
                return Reply.ok("删除成功");
            }
        }
        return Reply.refuse("评价不存在");
    }

    private CourseComment comment(AccountArea.User user, String courseId) {
        for (CourseComment cc : comments(user)) {
            if (cc.courseId.equals(courseId)) {
                return cc;
            }
        }
        return null;
    }

    private static Map<String, Object> scored(String score, String content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("score", score);
        m.put("content", content);
        return m;
    }

    private static boolean score(String score) {
        return score.matches("[1-5]");
    }

    // ---- helpers ----

    private synchronized CourseOrder order(AccountArea.User user, String id) {
        for (CourseOrder o : orders) {
            if (o.order.id.equals(id) && o.order.userId.equals(user.id)) {
                return o;
            }
        }
        return null;
    }

    /** The price of the course, or of its section sold on its own; null when neither is for sale. */
    private BigDecimal price(String courseId, String sectionId) {
        CatalogArea.Course c = catalog.course(courseId);
        if (c == null || c.free()) {
            return null;
        }
        if (sectionId.isEmpty()) {
            return new BigDecimal(c.price);
        }
        CourseArea.Section s = courses.section(sectionId);
        if (s == null || !courseId.equals(s.courseId()) || s.price.isEmpty() || "0".equals(s.price)) {
            return null;
        }
        return new BigDecimal(s.price);
    }

    private boolean bought(AccountArea.User user, String courseId, String sectionId) {
        return sectionId.isEmpty() ? courses.owns(user, courseId) : courses.ownsSection(user, sectionId);
    }

    private Map<String, Object> courseInfo(String courseId, String sectionId, String baseUrl) {
        CatalogArea.Course c = catalog.course(courseId);
        CourseArea.Section s = courses.section(sectionId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", s == null ? c.title : c.title + " - " + s.title);
        m.put("type", c.type);
        m.put("price", s == null ? c.price : s.price);
        m.put("imgUrl", StubServer.absolute(baseUrl, c.imgUrl));
        return m;
    }

    private static Map<String, Object> joinInfo(CourseOrder o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("money", o.order.money());
        m.put("coupon", money(o.coupon));
        return m;
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
