// Stands in for the app's server: payment of orders through Alipay and WeChat pay (join.alipay,
// join.wxpay) and the check of an order's result (join.checkResult). The orders are made by other
// areas (a recharge by WalletArea, kind "recharge"; a course by BuyingArea, kind "video"). The
// payment apps are billing: no payment ever reaches this server from them, so an order paid here
// stays unpaid. Seed section "join".
package eduserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class JoinArea implements StubServer.Area {

    /** An order to pay; kind is the pay_type the screens send with it ("recharge", ...). */
    public static final class Order {
        public final String id;
        public final String kind;
        public final String userId;
        public final BigDecimal money;
        public final String subject;
        public final String date;
        public boolean paid;

        Order(String id, String kind, String userId, BigDecimal money, String subject) {
            this.id = id;
            this.kind = kind;
            this.userId = userId;
            this.money = money;
            this.subject = subject;
            this.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        }

        public String money() {
            return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
        }
    }

    private StubServer server;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, BiFunction<Order, String, Map<String, Object>>> details = new java.util.HashMap<>();
    private JsonObject seed;
    private int lastOrder;

    @Override
    public void register(StubServer server) {
        this.server = server;
        seed = server.seed("join");
        server.route("join.alipay", this::alipay);
        server.route("join.wxpay", this::wxpay);
        server.route("join.checkResult", this::checkResult);
    }

    public synchronized Order create(AccountArea.User user, String kind, BigDecimal money, String subject) {
        lastOrder++;
        String id = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", lastOrder);
        Order order = new Order(id, kind, user.id, money, subject);
        orders.put(id, order);
        return order;
    }

    /** Fields that a paid order of that kind adds to its join.checkResult answer (given the base URL). */
    public void details(String kind, BiFunction<Order, String, Map<String, Object>> fields) {
        details.put(kind, fields);
    }

    /** The user's order of that kind, or null. */
    public synchronized Order order(AccountArea.User user, String kind, String id) {
        Order order = orders.get(id);
        return order != null && order.kind.equals(kind) && order.userId.equals(user.id) ? order : null;
    }

    /** Answers for the order of the request (id, pay_type) when it can still be paid. */
    private Reply payable(Request request, Function<Order, Reply> answer) {
        AccountArea.User user = server.area(AccountArea.class).currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        Order order = order(user, request.text("pay_type"), request.text("id"));
        if (order == null) {
            return Reply.refuse("订单不存在");
        }
        if (order.paid) {
            return Reply.refuse("订单已支付");
        }
        return answer.apply(order);
    }

    /** The order string the Alipay SDK takes. */
    private Reply alipay(Request request) {
        return payable(request, order -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", "app_id=" + seed.get("alipayAppId").getAsString()
                    + "&out_trade_no=" + order.id
                    + "&subject=" + URLEncoder.encode(order.subject, StandardCharsets.UTF_8)
                    + "&total_amount=" + order.money());
            return Reply.ok("成功", data);
        });
    }

    /** The signed request the WeChat SDK takes. */
    private Reply wxpay(Request request) {
        return payable(request, order -> {
            Map<String, String> req = new TreeMap<>();
            req.put("appid", seed.get("wxAppId").getAsString());
            req.put("noncestr", StubServer.randomToken());
            req.put("package", "Sign=WXPay");
            req.put("partnerid", seed.get("wxPartnerId").getAsString());
            req.put("prepayid", "wx" + order.id);
            req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder text = new StringBuilder();
            req.forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
            Map<String, Object> data = new LinkedHashMap<>(req);
            data.put("packagevalue", data.remove("package"));
            data.put("sign", md5(text + "key=" + seed.get("wxKey").getAsString()));
            return Reply.ok("成功", data);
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

    private Reply checkResult(Request request) {
        AccountArea.User user = server.area(AccountArea.class).currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        Order order = order(user, request.text("pay_type"), request.text("id"));
        if (order == null) {
            return Reply.refuse("订单不存在");
        }
        if (!order.paid) {
            return Reply.refuse("订单未支付");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", "1");
        if (details.containsKey(order.kind)) {
            data.putAll(details.get(order.kind).apply(order, request.baseUrl));
        }
        return Reply.ok("支付成功", data);
    }
}
