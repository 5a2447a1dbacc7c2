// Stands in for the app's server: course VIPs. The VIP levels with their courses and prices and the
// user's memberships (v2/vip.mylist, vip.courselist), buying one (vip.createorder, vip.getpaytype,
// vip.alipay, vip.wxpay, vip.balace), exchange codes (vip.exchange), and for partners the VIP orders
// of the members they invited (distributor.viporder) and withdrawals of their earnings
// (distributor.withdrawAdd, distributor.withdrawList). A VIP grants its courses through CourseArea;
// the payment apps are billing: an order paid through them stays unpaid. Seed section "vip".
package eduserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiFunction;
import java.util.stream.Collectors;

public final class VipArea implements StubServer.Area {

    public static final int WITHDRAW_BANK = 1;
    public static final int WITHDRAW_ALIPAY = 2;
    public static final int WITHDRAW_PENDING = 1;
    public static final int WITHDRAW_DONE = 2;
    public static final int WITHDRAW_REFUSED = 3;

    public static final class Vip {
        public int id;
        public String title;
        public String pic;
        public int expiry;
        public String price;
        public int count;
        public List<String> courses;
    }

    /** A VIP order; paid when successTime is set. */
    public static final class Order {
        public String id;
        public String phone;
        public int vip;
        public String consignee;
        public String mobile;
        public String address;
        public String successTime;
        public String expiryTime;
    }

    public static final class Withdrawal {
        public String phone;
        public int payType;
        public String account;
        public String accountMaster;
        public String bank;
        public String mobile;
        public BigDecimal money;
        public int status = WITHDRAW_PENDING;
        public String errorInfo = "";
        public String createTime;
    }

    private StubServer server;
    private final Map<Integer, Vip> vips = new LinkedHashMap<>();
    private final List<Integer> joinType = new ArrayList<>();
    /** phone -> VIP id -> last day of the membership. */
    private final Map<String, Map<Integer, LocalDate>> members = new HashMap<>();
    /** code -> VIP id; usedCodes holds the codes already exchanged. */
    private final Map<String, Integer> codes = new HashMap<>();
    private final Map<String, String> usedCodes = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Withdrawal> withdrawals = new ArrayList<>();
    private int lastOrder;

    @Override
    public void register(StubServer server) {
        this.server = server;
        JsonObject seed = server.seed("vip");
        for (JsonElement e : seed.getAsJsonArray("levels")) {
            Vip vip = Reply.GSON.fromJson(e, Vip.class);
            vips.put(vip.id, vip);
        }
        seed.getAsJsonArray("joinType").forEach(t -> joinType.add(t.getAsInt()));
        for (JsonElement e : seed.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            members.computeIfAbsent(m.get("phone").getAsString(), k -> new HashMap<>())
                    .put(m.get("vip").getAsInt(), LocalDate.parse(m.get("expiry").getAsString()));
        }
        for (JsonElement e : seed.getAsJsonArray("codes")) {
            codes.put(e.getAsJsonObject().get("code").getAsString(), e.getAsJsonObject().get("vip").getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            Order order = Reply.GSON.fromJson(e, Order.class);
            order.expiryTime = LocalDate.parse(order.successTime.substring(0, 10))
                    .plusDays(vips.get(order.vip).expiry).toString();
            orders.add(order);
        }
        for (JsonElement e : seed.getAsJsonArray("withdrawals")) {
            withdrawals.add(Reply.GSON.fromJson(e, Withdrawal.class));
        }

        server.route("v2/vip.mylist", this::myList);
        server.route("vip.courselist", this::courseList);
        server.route("vip.exchange", this::exchange);
        server.route("vip.createorder", this::createOrder);
        server.route("vip.getpaytype", this::payType);
        server.route("vip.alipay", this::alipay);
        server.route("vip.wxpay", this::wxpay);
        server.route("vip.balace", this::balance);
        server.route("distributor.viporder", this::vipOrders);
        server.route("distributor.withdrawAdd", this::withdrawAdd);
        server.route("distributor.withdrawList", this::withdrawList);
    }

    // ---- accessors for tests and other areas ----

    /** The last day of the user's membership of that VIP, or null when never held. */
    public LocalDate expiry(AccountArea.User user, int vipId) {
        return members.getOrDefault(user.phone, Map.of()).get(vipId);
    }

    public List<Order> orders() {
        return new ArrayList<>(orders);
    }

    public List<Withdrawal> withdrawals() {
        return new ArrayList<>(withdrawals);
    }

    /** Gives the user the VIP for its days (from its end when still running) and its courses. */
    private LocalDate join(AccountArea.User user, Vip vip) {
        Map<Integer, LocalDate> held = members.computeIfAbsent(user.phone, k -> new HashMap<>());
        LocalDate today = LocalDate.now();
        LocalDate end = held.get(vip.id);
        if (end == null) {
            vip.count++;
        }
        end = (end == null || end.isBefore(today) ? today : end).plusDays(vip.expiry);
        held.put(vip.id, end);
        CourseArea courses = server.area(CourseArea.class);
        vip.courses.forEach(id -> courses.grant(user, id));
        return end;
    }

    // ---- VIPs ----

    private Reply myList(Request request) {
        AccountArea.User user = server.area(AccountArea.class).currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        Map<Integer, LocalDate> held = members.getOrDefault(user.phone, Map.of());
        List<Map<String, Object>> purchase = new ArrayList<>();
        List<Map<String, Object>> purchased = new ArrayList<>();
        for (Vip vip : vips.values()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("vip_id", vip.id);
            item.put("vip_pic", StubServer.absolute(request.baseUrl, vip.pic));
            item.put("vip_title", vip.title);
            item.put("vip_expiry", String.valueOf(vip.expiry));
            item.put("vip_price", vip.price);
            if (held.containsKey(vip.id)) {
                item.put("my_vip_expiry", held.get(vip.id).toString());
                purchased.add(item);
            } else {
                purchase.add(item);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("purchase", purchase);
        data.put("purchased", purchased);
        return Reply.ok("成功", data);
    }

    private Reply courseList(Request request) {
        Vip vip = vips.get(request.integer("vipid", -1));
        if (vip == null) {
            return Reply.refuse("会员不存在");
        }
        Map<String, Object> head = new LinkedHashMap<>();
        head.put("vip_icon", StubServer.absolute(request.baseUrl, vip.pic));
        head.put("vip_title", vip.title);
        head.put("vip_count", String.valueOf(vip.count));
        List<Map<String, Object>> list = new ArrayList<>();
        CatalogArea catalog = server.area(CatalogArea.class);
        for (String id : vip.courses) {
            CatalogArea.Course c = catalog.course(id);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", Integer.parseInt(c.id));
            item.put("image", StubServer.absolute(request.baseUrl, c.imgUrl));
            item.put("video_title", c.title);
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("vip", head);
        data.put("courselist", list);
        return Reply.ok("成功", data);
    }

    private Reply exchange(Request request) {
        AccountArea.User user = server.area(AccountArea.class).currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        String code = request.text("code");
        Integer vipId = codes.get(code);
        if (vipId == null) {
            return Reply.refuse("兑换码不存在");
        }
        if (usedCodes.containsKey(code)) {
            return Reply.refuse("兑换码已被使用");
        }
        usedCodes.put(code, user.phone);
        Vip vip = vips.get(vipId);
        join(user, vip);
        return Reply.ok("兑换成功，已开通" + vip.title);
    }

    // ---- buying ----

    private Reply createOrder(Request request) {
        AccountArea.User user = server.area(AccountArea.class).currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        Vip vip = vips.get(request.integer("vipid", -1));
        if (vip == null) {
            return Reply.refuse("会员不存在");
        }
        Order order = new Order();
        order.consignee = request.text("consignee");
        order.mobile = request.text("mobile");
        order.address = request.text("address");
        if (order.consignee.isEmpty() || order.mobile.isEmpty() || order.address.isEmpty()) {
            return Reply.refuse("请将收货信息填写完整");
        }
        order.id = new SimpleDateFormat("yyyyMMddHHmm").format(new Date()) + String.format("%04d", ++lastOrder);
        order.phone = user.phone;
        order.vip = vip.id;
        orders.add(order);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", order.id);
        return Reply.ok("成功", data);
    }

    private Reply payType(Request request) {
        AccountArea.User user = server.area(AccountArea.class).currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("balance", user.balance.setScale(2, RoundingMode.HALF_UP).toPlainString());
        data.put("joinType", joinType);
        return Reply.ok("成功", data);
    }

    /** Answers for the user's unpaid order of the request's id. */
    private Reply payable(Request request, BiFunction<AccountArea.User, Order, Reply> answer) {
        AccountArea.User user = server.area(AccountArea.class).currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        String id = request.text("id");
        Order order = orders.stream().filter(o -> o.id.equals(id) && o.phone.equals(user.phone))
                .findFirst().orElse(null);
        if (order == null) {
            return Reply.refuse("订单不存在");
        }
        if (order.successTime != null) {
            return Reply.refuse("订单已支付");
        }
        return answer.apply(user, order);
    }

    /** The order string the Alipay SDK takes, as a JSON string (the screen strips its quotes). */
    private Reply alipay(Request request) {
        return payable(request, (user, order) -> {
            Vip vip = vips.get(order.vip);
            // The Alipay SDK's order string normally also carries the method, charset, timestamp,
            // biz_content, sign_type and sign parameters; this stub builds only four unsigned
            // fields, so Alipay will not accept it as a real payment.
            String pay = "app_id=" + server.seed("join").get("alipayAppId").getAsString()
                    + "&out_trade_no=" + order.id
                    + "&subject=" + URLEncoder.encode(vip.title, StandardCharsets.UTF_8)
                    + "&total_amount=" + vip.price;
            return Reply.ok("成功").with("data", ProtocolCipher.encrypt("\"" + pay + "\""));
        });
    }

    /** The signed request the WeChat SDK takes. */
    private Reply wxpay(Request request) {
        return payable(request, (user, order) -> {
            JsonObject join = server.seed("join");
            Map<String, String> req = new TreeMap<>();
            req.put("appid", join.get("wxAppId").getAsString());
            req.put("noncestr", StubServer.randomToken());
            req.put("package", "Sign=WXPay");
            req.put("partnerid", join.get("wxPartnerId").getAsString());
            // In a WeChat Pay app payment, the prepay id comes back from WeChat's unified order
            // call; this stub makes one from the order id instead, so WeChat will not accept it as
            // a real payment.
            req.put("prepayid", "wx" + order.id);
            req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder text = new StringBuilder();
            req.forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
            Map<String, Object> data = new LinkedHashMap<>(req);
            data.put("packagevalue", data.remove("package"));
            data.put("sign", md5(text + "key=" + join.get("wxKey").getAsString()));
            return Reply.ok("成功", data);
        });
    }

    private Reply balance(Request request) {
        return payable(request, (user, order) -> {
            if (user.payPwd.isEmpty()) {
                return Reply.refuse("请先设置支付密码");
            }
            if (!user.payPwd.equals(request.text("paypwd"))) {
                return Reply.refuse("支付密码错误");
            }
            Vip vip = vips.get(order.vip);
            if (!server.area(AccountArea.class).pay(user, new BigDecimal(vip.price), "购买" + vip.title)) {
                return Reply.refuse("余额不足");
            }
            order.successTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            order.expiryTime = join(user, vip).toString();
            return Reply.ok("支付成功");
        });
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- partners ----

    /** The partner record of the request's user, or null. */
    private JsonObject partner(AccountArea.User user) {
        return user == null ? null : server.area(ExtendArea.class).distributor(user.phone);
    }

    private static <T> Map<String, Object> page(Request request, List<T> list) {
        int limit = Math.max(1, request.integer("limit", CatalogArea.PAGE_SIZE));
        int from = Math.max(0, (request.integer("page", 1) - 1) * limit);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", list.subList(Math.min(from, list.size()), Math.min(list.size(), from + limit)));
        return data;
    }

    private Reply vipOrders(Request request) {
        AccountArea.User user = server.area(AccountArea.class).currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        if (partner(user) == null) {
            return Reply.refuse("您还不是盟商");
        }
        List<String> phones = server.area(ExtendArea.class).invited(user.phone).stream()
                .map(m -> m.phone).collect(Collectors.toList());
        List<Map<String, Object>> items = new ArrayList<>();
        for (Order o : orders) {
            if (o.successTime != null && phones.contains(o.phone)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("vip_title", vips.get(o.vip).title);
                item.put("order_id", o.id);
                item.put("consignee", o.consignee);
                item.put("mobile", o.mobile);
                item.put("address", o.address);
                item.put("success_time", o.successTime);
                item.put("expiry_time", o.expiryTime);
                items.add(item);
            }
        }
        items.sort((a, b) -> ((String) b.get("success_time")).compareTo((String) a.get("success_time")));
        return Reply.ok("成功", page(request, items));
    }

    private Reply withdrawAdd(Request request) {
        AccountArea.User user = server.area(AccountArea.class).currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject partner = partner(user);
        if (partner == null) {
            return Reply.refuse("您还不是盟商");
        }
        Withdrawal w = new Withdrawal();
        w.phone = user.phone;
        w.payType = request.integer("pay_type", 0);
        w.account = request.text("account");
        w.accountMaster = request.text("accountmaster");
        w.bank = request.text("accounttype");
        w.mobile = request.text("phone");
        try {
            w.money = new BigDecimal(request.text("money")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return Reply.refuse("提现金额有误");
        }
        BigDecimal available = partner.get("money").getAsBigDecimal();
        BigDecimal min = partner.get("minWithdraw").getAsBigDecimal();
        if (w.payType != WITHDRAW_BANK && w.payType != WITHDRAW_ALIPAY) {
            return Reply.refuse("提现方式有误");
        }
        if (user.payPwd.isEmpty()) {
            return Reply.refuse("请先设置支付密码");
        }
        if (!user.payPwd.equals(request.text("paypwd"))) {
            return Reply.refuse("支付密码错误");
        }
        if (w.money.signum() <= 0 || w.money.compareTo(min) < 0) {
            return Reply.refuse("最低提现金额为" + min.toPlainString());
        }
        if (w.money.compareTo(available) > 0) {
            return Reply.refuse("提现金额不能大于可提现金额");
        }
        if (w.account.isEmpty() || w.accountMaster.isEmpty()
                || w.payType == WITHDRAW_BANK && (w.bank.isEmpty() || w.mobile.isEmpty())) {
            return Reply.refuse("请填写完整的收款信息");
        }
        partner.addProperty("money", available.subtract(w.money).setScale(2, RoundingMode.HALF_UP).toPlainString());
        w.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        withdrawals.add(w);
        return Reply.ok("提现申请已提交");
    }

    private Reply withdrawList(Request request) {
        AccountArea.User user = server.area(AccountArea.class).currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        if (partner(user) == null) {
            return Reply.refuse("您还不是盟商");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Withdrawal w : withdrawals) {
            if (w.phone.equals(user.phone)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("pay_type", w.payType);
                item.put("pay_type_text", w.payType == WITHDRAW_BANK ? "银行卡" : "支付宝");
                item.put("account", w.account);
                item.put("money", w.money.setScale(2, RoundingMode.HALF_UP).toPlainString());
                item.put("status", w.status);
                item.put("status_text", w.status == WITHDRAW_PENDING ? "审核中" : w.status == WITHDRAW_DONE ? "已到账" : "已驳回");
                item.put("error_info", w.errorInfo);
                item.put("create_time", w.createTime);
                items.add(item);
            }
        }
        items.sort((a, b) -> ((String) b.get("create_time")).compareTo((String) a.get("create_time")));
        return Reply.ok("成功", page(request, items));
    }
}
