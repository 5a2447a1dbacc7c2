// Stands in for the app's server: the shop area (home, goods with specs, prices and stock,
// comments, each user's cart, addresses, orders with their states, points, shop coupons and
// payment of orders). Seed section "shop".
package eduserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ShopArea implements StubServer.Area {

    /** Order states, as the order list screens ask for them, plus the two the list shows only under "all". */
    public static final String WAITPAY = "WAITPAY";
    public static final String WAITSHIPPING = "WAITSHIPPING";
    public static final String WAITRECEIVE = "WAITRECEIVE";
    public static final String WAITCOMMENT = "WAITCCOMMENT";
    public static final String FINISH = "FINISH";
    public static final String CANCELLED = "CANCELLED";
    public static final String RETURNING = "RETURNING";

    public static final class Item {
        public final String id;
        final String name;
        final BigDecimal price;
        public int stock;

        Item(JsonObject o) {
            id = o.get("item_id").getAsString();
            name = o.get("item").getAsString();
            price = o.get("price").getAsBigDecimal();
            stock = o.get("store_count").getAsInt();
        }
    }

    public static final class Goods {
        public final String id;
        final JsonObject seed;
        final BigDecimal price;
        final BigDecimal freight;
        final BigDecimal integralMoney;
        final String specName;
        final Map<String, Item> items = new LinkedHashMap<>();
        final List<JsonObject> comments = new ArrayList<>();
        int ownStock;
        int sales;

        Goods(JsonObject o) {
            seed = o;
            id = o.get("goods_id").getAsString();
            price = o.get("shop_price").getAsBigDecimal();
            freight = o.get("freight").getAsBigDecimal();
            integralMoney = o.get("integral_money").getAsBigDecimal();
            ownStock = o.has("store_count") ? o.get("store_count").getAsInt() : 0;
            sales = o.get("sales_sum").getAsInt();
            JsonObject spec = o.getAsJsonObject("spec");
            specName = spec == null ? null : spec.get("spec_name").getAsString();
            if (spec != null) {
                for (JsonElement e : spec.getAsJsonArray("spec_value")) {
                    Item item = new Item(e.getAsJsonObject());
                    items.put(item.id, item);
                }
            }
            if (o.has("comments")) {
                for (JsonElement e : o.getAsJsonArray("comments")) {
                    comments.add(e.getAsJsonObject());
                }
            }
        }

        String text(String key) {
            return seed.has(key) ? seed.get(key).getAsString() : "";
        }

        public int stock() {
            if (items.isEmpty()) {
                return ownStock;
            }
            int sum = 0;
            for (Item item : items.values()) {
                sum += item.stock;
            }
            return sum;
        }
    }

    static final class Coupon {
        final String id;
        final String name;
        final BigDecimal money;
        final BigDecimal condition;
        final String start;
        final String end;

        Coupon(JsonObject o) {
            id = o.get("id").getAsString();
            name = o.get("name").getAsString();
            money = o.get("money").getAsBigDecimal();
            condition = o.get("condition").getAsBigDecimal();
            start = o.get("use_start_time").getAsString();
            end = o.get("use_end_time").getAsString();
        }

        boolean expired() {
            return end.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0;
        }
    }

    public static final class HeldCoupon {
        final Coupon coupon;
        public boolean used;

        HeldCoupon(Coupon coupon) {
            this.coupon = coupon;
        }
    }

    public static final class CartLine {
        public final String id;
        public final String goodsId;
        public final String itemId;
        public int num;

        CartLine(String id, String goodsId, String itemId, int num) {
            this.id = id;
            this.goodsId = goodsId;
            this.itemId = itemId;
            this.num = num;
        }
    }

    public static final class Address {
        public final String id;
        final Map<String, String> fields = new LinkedHashMap<>();
        public boolean isDefault;

        Address(String id) {
            this.id = id;
        }

        public String get(String key) {
            String value = fields.get(key);
            return value == null ? "" : value;
        }
    }

    /** One goods line of an order, or of the lines being ordered. */
    public static final class Line {
        public String recId;
        final Goods goods;
        final Item item;
        public final int num;

        Line(Goods goods, Item item, int num) {
            this.goods = goods;
            this.item = item;
            this.num = num;
        }

        BigDecimal price() {
            return item == null ? goods.price : item.price;
        }

        int stock() {
            return item == null ? goods.ownStock : item.stock;
        }

        void take(int count) {
            if (item == null) {
                goods.ownStock -= count;
            } else {
                item.stock -= count;
            }
            goods.sales += count;
        }

        String keyName() {
            return item == null ? "" : goods.specName + ":" + item.name;
        }
    }

    public static final class Order {
        public final String id;
        public final String sn;
        public String state;
        String stateBeforeReturn;
        public final List<Line> lines = new ArrayList<>();
        final Address address = new Address("");
        BigDecimal shipping = BigDecimal.ZERO;
        BigDecimal couponPrice = BigDecimal.ZERO;
        BigDecimal creditPrice = BigDecimal.ZERO;
        int credit;
        HeldCoupon coupon;
        String userNote = "";
        String payName = "";
        final Map<String, String> times = new LinkedHashMap<>();

        Order(String id, String sn) {
            this.id = id;
            this.sn = sn;
        }

        BigDecimal goodsTotal() {
            BigDecimal sum = BigDecimal.ZERO;
            for (Line line : lines) {
                sum = sum.add(line.price().multiply(BigDecimal.valueOf(line.num)));
            }
            return sum;
        }

        public BigDecimal amount() {
            return goodsTotal().add(shipping).subtract(couponPrice).subtract(creditPrice);
        }
    }

    /** One user's part of the shop. */
    public static final class Buyer {
        public int integral;
        public final List<HeldCoupon> coupons = new ArrayList<>();
        public final List<Address> addresses = new ArrayList<>();
        public final List<CartLine> cart = new ArrayList<>();
        public final List<Order> orders = new ArrayList<>();
    }

    /** A refusal raised while reading a request. */
    private static final class Refused extends Exception {
        final Reply reply;

        Refused(Reply reply) {
            this.reply = reply;
        }

        Refused(String msg) {
            this(Reply.refuse(msg));
        }
    }

    private interface Handler {
        Reply handle(Request request) throws Refused;
    }

    private StubServer server;
    private JsonObject seed;
    private int integralRate;
    private final Map<String, Goods> goods = new LinkedHashMap<>();
    private final Map<String, Coupon> coupons = new LinkedHashMap<>();
    private final Map<String, Buyer> buyers = new LinkedHashMap<>();
    private int lastId = 1000;

    @Override
    public void register(StubServer server) {
        this.server = server;
        seed = server.seed("shop");
        integralRate = seed.has("integral_rate") ? seed.get("integral_rate").getAsInt() : 100;
        for (JsonElement e : array(seed, "goods")) {
            Goods g = new Goods(e.getAsJsonObject());
            goods.put(g.id, g);
        }
        for (JsonElement e : array(seed, "coupons")) {
            Coupon c = new Coupon(e.getAsJsonObject());
            coupons.put(c.id, c);
        }
        JsonObject users = seed.has("users") ? seed.getAsJsonObject("users") : new JsonObject();
        for (Map.Entry<String, JsonElement> entry : users.entrySet()) {
            seedBuyer(buyer(entry.getKey()), entry.getValue().getAsJsonObject());
        }

        route("shop.home", this::home);
        route("shop.goodsList", this::goodsList);
        route("shop.goodsInfo", this::goodsInfo);
        route("shop.GoodsSpecPrice", this::specPrice);
        route("shop.commentList", this::commentList);
        route("shop.cartList", this::cartList);
        route("shop.addCart", this::addCart);
        route("shop.changeGoodsNum", this::changeGoodsNum);
        route("shop.deleteCart", this::deleteCart);
        route("shop.getAddressList", this::addressList);
        route("shop.addAddress", this::addAddress);
        route("shop.delAddress", this::delAddress);
        route("shop.couponList", this::couponList);
        route("shop.shopCouponGet", this::couponGet);
        route("shop.myShopCouponList", this::myCoupons);
        route("shop.readyOrder", this::readyOrder);
        route("shop.integralCalculation", this::integralCalculation);
        route("shop.generateOrder", this::generateOrder);
        route("shop.orderList", this::orderList);
        route("shop.orderInfo", this::orderInfo);
        route("shop.cancelOrder", r -> move(r, "取消订单成功", "当前订单不能取消", WAITPAY));
        route("shop.receiveOrder", r -> move(r, "确认收货成功", "当前订单不能确认收货", WAITRECEIVE));
        route("shop.returnOrder", r -> move(r, "已申请退款", "当前订单不能申请退款", WAITSHIPPING, WAITRECEIVE));
        route("shop.cancelReturnOrder", r -> move(r, "已取消退款申请", "当前订单没有退款申请", RETURNING));
        route("shop.delOrder", r -> move(r, "删除成功", "当前订单不能删除", CANCELLED, FINISH));
        route("shop.addComment", this::addComment);
        route("shop.balace", this::payByBalance);
        route("shop.alipay", this::alipay);
        route("shop.wxpay", this::wxpay);
    }

    private void route(String name, Handler handler) {
        server.route(name, request -> {
            try {
                return handler.handle(request);
            } catch (Refused refused) {
                return refused.reply;
            }
        });
    }

    /** The shop part of the user with that phone (made empty on first use). */
    public synchronized Buyer buyer(String phone) {
        return buyers.computeIfAbsent(phone, p -> new Buyer());
    }

    public Goods goods(String id) {
        return goods.get(id);
    }

    private void seedBuyer(Buyer buyer, JsonObject o) {
        buyer.integral = o.has("integral") ? o.get("integral").getAsInt() : 0;
        for (JsonElement e : array(o, "coupons")) {
            JsonObject c = e.getAsJsonObject();
            HeldCoupon held = new HeldCoupon(coupons.get(c.get("id").getAsString()));
            held.used = c.has("used") && c.get("used").getAsBoolean();
            buyer.coupons.add(held);
        }
        for (JsonElement e : array(o, "cart")) {
            JsonObject c = e.getAsJsonObject();
            String itemId = c.has("item_id") ? c.get("item_id").getAsString() : "";
            buyer.cart.add(new CartLine(nextId(), c.get("goods_id").getAsString(), itemId, c.get("goods_num").getAsInt()));
        }
        for (JsonElement e : array(o, "addresses")) {
            Address a = new Address(nextId());
            JsonObject fields = e.getAsJsonObject();
            for (String key : new String[]{"consignee", "mobile", "province", "city", "district", "twon", "address"}) {
                a.fields.put(key, fields.get(key).getAsString());
            }
            a.isDefault = "1".equals(fields.get("is_default").getAsString());
            buyer.addresses.add(a);
        }
        for (JsonElement e : array(o, "orders")) {
            JsonObject so = e.getAsJsonObject();
            Order order = new Order(nextId(), so.get("order_sn").getAsString());
            order.state = so.get("state").getAsString();
            for (JsonElement le : so.getAsJsonArray("lines")) {
                JsonObject l = le.getAsJsonObject();
                Goods g = goods.get(l.get("goods_id").getAsString());
                Item item = l.has("item_id") ? g.items.get(l.get("item_id").getAsString()) : null;
                Line line = new Line(g, item, l.get("goods_num").getAsInt());
                line.recId = nextId();
                order.lines.add(line);
            }
            order.address.fields.putAll(buyer.addresses.get(0).fields);
            order.shipping = freight(order.lines);
            order.credit = so.has("integral") ? so.get("integral").getAsInt() : 0;
            order.creditPrice = pointsMoney(order.credit);
            order.payName = so.has("pay_name") ? so.get("pay_name").getAsString() : "";
            for (String key : new String[]{"create_time", "pay_time", "shipping_time", "confirm_time"}) {
                if (so.has(key)) {
                    order.times.put(key, so.get(key).getAsString());
                }
            }
            buyer.orders.add(order);
        }
    }

    // ---- goods ----

    private Reply home(Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        List<Object> banners = new ArrayList<>();
        for (JsonElement e : array(seed, "banners")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            b.addProperty("image_url", StubServer.absolute(request.baseUrl, b.get("image_url").getAsString()));
            banners.add(b);
        }
        data.put("banner", banners);
        List<Object> groups = new ArrayList<>();
        for (JsonElement e : array(seed, "groups")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            g.addProperty("image", StubServer.absolute(request.baseUrl, g.get("image").getAsString()));
            groups.add(g);
        }
        data.put("goods_group", groups);
        List<Object> hot = new ArrayList<>();
        for (Goods g : goods.values()) {
            if (g.seed.has("is_hot") && g.seed.get("is_hot").getAsBoolean()) {
                hot.add(brief(g, request));
            }
        }
        data.put("goods_hot", hot);
        data.put("goods_category", array(seed, "categories"));
        return Reply.ok("成功", data);
    }

    private Map<String, Object> brief(Goods g, Request request) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("goods_id", g.id);
        m.put("goods_name", g.text("goods_name"));
        m.put("shop_price", money(g.price));
        m.put("original_img", StubServer.absolute(request.baseUrl, g.text("original_img")));
        return m;
    }

    private Reply goodsList(Request request) {
        String cat = request.text("cat_id");
        String group = request.text("group_id");
        List<Object> found = new ArrayList<>();
        for (Goods g : goods.values()) {
            if ((cat.isEmpty() || cat.equals(g.text("cat_id"))) && (group.isEmpty() || group.equals(g.text("group_id")))) {
                found.add(brief(g, request));
            }
        }
        return Reply.ok("成功", page(found, request));
    }

    private Reply goodsInfo(Request request) {
        Goods g = goods.get(request.text("goods_id"));
        if (g == null) {
            return Reply.refuse("商品不存在");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("commentCount", String.valueOf(g.comments.size()));
        int current = 0;
        for (Coupon c : coupons.values()) {
            current += c.expired() ? 0 : 1;
        }
        info.put("coupon", String.valueOf(current));
        Map<String, Object> m = brief(g, request);
        m.put("cat_id", g.text("cat_id"));
        m.put("goods_remark", g.text("goods_remark"));
        m.put("market_price", g.text("market_price"));
        m.put("free_price", money(g.freight));
        m.put("goods_content", g.text("goods_content"));
        m.put("store_count", String.valueOf(g.stock()));
        m.put("sales_sum", String.valueOf(g.sales));
        m.put("integral_money", g.integralMoney.signum() > 0 ? "积分最多抵扣" + money(g.integralMoney) + "元" : "");
        info.put("goods", m);
        List<Object> gallery = new ArrayList<>();
        for (JsonElement e : array(g.seed, "gallery")) {
            gallery.add(Map.of("image_url", StubServer.absolute(request.baseUrl, e.getAsString())));
        }
        info.put("gallery", gallery);
        info.put("comment", comments(g, request, 0, 2));
        return Reply.ok("成功", info);
    }

    private List<Object> comments(Goods g, Request request, int from, int count) {
        List<Object> list = new ArrayList<>();
        for (int i = from; i < Math.min(g.comments.size(), from + count); i++) {
            JsonObject c = g.comments.get(i).deepCopy();
            JsonObject user = c.getAsJsonObject("user");
            user.addProperty("avatar", StubServer.absolute(request.baseUrl, user.get("avatar").getAsString()));
            list.add(c);
        }
        return list;
    }

    private Reply specPrice(Request request) {
        Goods g = goods.get(request.text("goods_id"));
        if (g == null) {
            return Reply.refuse("商品不存在");
        }
        List<Object> spec = new ArrayList<>();
        Map<String, Object> sku = new LinkedHashMap<>();
        if (g.specName != null) {
            List<Object> values = new ArrayList<>();
            for (Item item : g.items.values()) {
                values.add(Map.of("item_id", item.id, "item", item.name));
                Map<String, Object> value = new LinkedHashMap<>();
                value.put("item_id", Integer.parseInt(item.id));
                value.put("price", money(item.price));
                value.put("store_count", String.valueOf(item.stock));
                sku.put(item.id, value);
            }
            spec.add(Map.of("spec_name", g.specName, "spec_value", values));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("spec", spec);
        data.put("sku", sku);
        return Reply.ok("成功", data);
    }

    private Reply commentList(Request request) {
        Goods g = goods.get(request.text("goods_id"));
        if (g == null) {
            return Reply.refuse("商品不存在");
        }
        int limit = request.integer("limit", 10);
        int page = Math.max(1, request.integer("page", 1));
        return Reply.ok("成功", comments(g, request, (page - 1) * limit, limit));
    }

    // ---- cart ----

    private Reply cartList(Request request) throws Refused {
        Buyer buyer = buyer(request);
        List<Object> list = new ArrayList<>();
        for (CartLine c : buyer.cart) {
            Line line = line(c.goodsId, c.itemId, c.num);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cart_id", c.id);
            m.put("goods_name", line.goods.text("goods_name"));
            m.put("shop_price", money(line.price()));
            m.put("goods_num", String.valueOf(c.num));
            m.put("key_name", line.keyName());
            m.put("original_img", StubServer.absolute(request.baseUrl, line.goods.text("original_img")));
            list.add(m);
        }
        return Reply.ok("成功", list);
    }

    private Reply addCart(Request request) throws Refused {
        Buyer buyer = buyer(request);
        int num = request.integer("goods_num", 0);
        Line line = line(request.text("goods_id"), request.text("item_id"), num);
        String itemId = line.item == null ? "" : line.item.id;
        CartLine same = null;
        for (CartLine c : buyer.cart) {
            if (c.goodsId.equals(line.goods.id) && c.itemId.equals(itemId)) {
                same = c;
            }
        }
        int total = num + (same == null ? 0 : same.num);
        if (total > line.stock()) {
            return Reply.refuse("库存不足");
        }
        if (same == null) {
            buyer.cart.add(new CartLine(nextId(), line.goods.id, itemId, num));
        } else {
            same.num = total;
        }
        return Reply.ok("加入购物车成功");
    }

    private Reply changeGoodsNum(Request request) throws Refused {
        Buyer buyer = buyer(request);
        CartLine c = cartLine(buyer, request.text("cart_id"));
        int num = request.integer("goods_num", 0);
        if (c == null) {
            return Reply.refuse("购物车中没有该商品");
        }
        if (num < 1) {
            return Reply.refuse("商品数量不能为0");
        }
        if (num > line(c.goodsId, c.itemId, num).stock()) {
            return Reply.refuse("商品数量已超过库存");
        }
        c.num = num;
        return Reply.ok("修改成功");
    }

    private Reply deleteCart(Request request) throws Refused {
        Buyer buyer = buyer(request);
        List<CartLine> chosen = new ArrayList<>();
        for (String id : request.text("cart_ids").split(",")) {
            CartLine c = cartLine(buyer, id.trim());
            if (c == null) {
                return Reply.refuse("购物车中没有该商品");
            }
            chosen.add(c);
        }
        buyer.cart.removeAll(chosen);
        return Reply.ok("删除成功");
    }

    private static CartLine cartLine(Buyer buyer, String id) {
        for (CartLine c : buyer.cart) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** A line of goods: the spec item must be given exactly when the goods has specs. */
    private Line line(String goodsId, String itemId, int num) throws Refused {
        Goods g = goods.get(goodsId);
        if (g == null) {
            throw new Refused("商品不存在");
        }
        Item item = null;
        if (g.specName != null) {
            item = g.items.get(itemId == null ? "" : itemId);
            if (item == null) {
                throw new Refused("请选择商品属性");
            }
        }
        if (num < 1) {
            throw new Refused("商品数量不能为0");
        }
        return new Line(g, item, num);
    }

    // ---- addresses ----

    private Reply addressList(Request request) throws Refused {
        Buyer buyer = buyer(request);
        List<Object> list = new ArrayList<>();
        for (Address a : buyer.addresses) {
            list.add(address(a));
        }
        return Reply.ok("成功", list);
    }

    private static Map<String, Object> address(Address a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("address_id", a.id);
        m.putAll(a.fields);
        m.put("is_default", a.isDefault ? "1" : "0");
        return m;
    }

    private Reply addAddress(Request request) throws Refused {
        Buyer buyer = buyer(request);
        String id = request.text("address_id");
        Address a = id.isEmpty() ? new Address(nextId()) : address(buyer, id);
        if (a == null) {
            return Reply.refuse("地址不存在");
        }
        Map<String, String> fields = new LinkedHashMap<>();
        for (String key : new String[]{"consignee", "mobile", "province", "city", "district", "twon", "address"}) {
            if (request.text(key).isEmpty()) {
                return Reply.refuse("请填写完整的收货信息");
            }
            fields.put(key, request.text(key));
        }
        if (!fields.get("mobile").matches("1\\d{10}")) {
            return Reply.refuse("手机号格式不正确");
        }
        a.fields.putAll(fields);
        if (!buyer.addresses.contains(a)) {
            buyer.addresses.add(a);
        }
        setDefault(buyer, request.integer("is_default", 0) == 1 ? a : null);
        return Reply.ok("保存成功", Map.of("address_id", a.id));
    }

    private Reply delAddress(Request request) throws Refused {
        Buyer buyer = buyer(request);
        Address a = address(buyer, request.text("address_id"));
        if (a == null) {
            return Reply.refuse("地址不存在");
        }
        buyer.addresses.remove(a);
        setDefault(buyer, null);
        return Reply.ok("删除成功");
    }

    /** Makes the address the only default; with null, keeps one default (the first) when none is left. */
    private static void setDefault(Buyer buyer, Address chosen) {
        boolean any = false;
        for (Address a : buyer.addresses) {
            if (chosen != null) {
                a.isDefault = a == chosen;
            }
            any |= a.isDefault;
        }
        if (!any && !buyer.addresses.isEmpty()) {
            buyer.addresses.get(0).isDefault = true;
        }
    }

    private static Address address(Buyer buyer, String id) {
        for (Address a : buyer.addresses) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    // ---- coupons ----

    private Reply couponList(Request request) throws Refused {
        buyer(request);
        List<Object> list = new ArrayList<>();
        for (Coupon c : coupons.values()) {
            if (!c.expired()) {
                list.add(Map.of("id", c.id, "name", c.name, "money", money(c.money)));
            }
        }
        return Reply.ok("成功", Map.of("list", list));
    }

    private Reply couponGet(Request request) throws Refused {
        Buyer buyer = buyer(request);
        Coupon c = coupons.get(request.text("couponId"));
        if (c == null || c.expired()) {
            return Reply.refuse("优惠券不存在或已过期");
        }
        for (HeldCoupon held : buyer.coupons) {
            if (held.coupon == c) {
                return Reply.refuse("您已领取过该优惠券");
            }
        }
        buyer.coupons.add(new HeldCoupon(c));
        return Reply.ok("领取成功");
    }

    /** type 1: usable, 2: used, 3: expired. */
    private Reply myCoupons(Request request) throws Refused {
        Buyer buyer = buyer(request);
        String type = request.text("type");
        List<Object> list = new ArrayList<>();
        for (HeldCoupon held : buyer.coupons) {
            String state = held.used ? "2" : held.coupon.expired() ? "3" : "1";
            if (state.equals(type)) {
                Coupon c = held.coupon;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", c.id);
                m.put("name", c.name);
                m.put("money", money(c.money));
                m.put("condition", money(c.condition));
                m.put("use_start_time", c.start);
                m.put("use_end_time", c.end);
                list.add(m);
            }
        }
        return Reply.ok("成功", page(list, request));
    }

    /** The buyer's usable coupon of that id that the goods total reaches, or null. */
    private static HeldCoupon usableCoupon(Buyer buyer, String id, BigDecimal goodsTotal) {
        for (HeldCoupon held : buyer.coupons) {
            if (held.coupon.id.equals(id) && !held.used && !held.coupon.expired()
                    && held.coupon.condition.compareTo(goodsTotal) <= 0) {
                return held;
            }
        }
        return null;
    }

    // ---- checkout ----

    /** The lines being ordered: the chosen cart lines, or one goods bought at once; stock checked. */
    private List<Line> orderLines(Buyer buyer, Request request) throws Refused {
        List<Line> lines = new ArrayList<>();
        if (!request.text("cart_ids").isEmpty()) {
            for (String id : request.text("cart_ids").split(",")) {
                CartLine c = cartLine(buyer, id.trim());
                if (c == null) {
                    throw new Refused("购物车中没有该商品");
                }
                lines.add(line(c.goodsId, c.itemId, c.num));
            }
        } else {
            lines.add(line(request.text("goods_id"), request.text("item_id"), request.integer("goods_num", 0)));
        }
        for (Line line : lines) {
            if (line.num > line.stock()) {
                throw new Refused(line.goods.text("goods_name") + " 库存不足");
            }
        }
        return lines;
    }

    private static BigDecimal freight(List<Line> lines) {
        BigDecimal max = BigDecimal.ZERO;
        for (Line line : lines) {
            max = max.max(line.goods.freight);
        }
        return max;
    }

    private static BigDecimal goodsTotal(List<Line> lines) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Line line : lines) {
            sum = sum.add(line.price().multiply(BigDecimal.valueOf(line.num)));
        }
        return sum;
    }

    /** The points the buyer may spend on the lines: capped by each goods' deduction, the points held and the price left after the coupon. */
    private int usablePoints(Buyer buyer, List<Line> lines, BigDecimal couponMoney) {
        BigDecimal cap = BigDecimal.ZERO;
        for (Line line : lines) {
            cap = cap.add(line.goods.integralMoney.multiply(BigDecimal.valueOf(line.num)));
        }
        cap = cap.min(goodsTotal(lines).subtract(couponMoney));
        int points = cap.multiply(BigDecimal.valueOf(integralRate)).setScale(0, RoundingMode.DOWN).intValue();
        return Math.max(0, Math.min(points, buyer.integral));
    }

    private BigDecimal pointsMoney(int points) {
        return BigDecimal.valueOf(points).divide(BigDecimal.valueOf(integralRate), 2, RoundingMode.DOWN);
    }

    private Reply readyOrder(Request request) throws Refused {
        Buyer buyer = buyer(request);
        AccountArea.User user = server.area(AccountArea.class).currentUser(request);
        List<Line> lines = orderLines(buyer, request);
        BigDecimal total = goodsTotal(lines);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("freePrice", money(freight(lines)));
        List<Object> addresses = new ArrayList<>();
        for (Address a : buyer.addresses) {
            if (a.isDefault) {
                addresses.add(0, address(a));
            } else {
                addresses.add(address(a));
            }
        }
        data.put("addressList", addresses);
        List<Object> usable = new ArrayList<>();
        for (HeldCoupon held : buyer.coupons) {
            if (usableCoupon(buyer, held.coupon.id, total) == held) {
                Coupon c = held.coupon;
                usable.add(Map.of("id", c.id, "name", c.name, "money", money(c.money), "condition", money(c.condition),
                        "use_start_time", c.start, "use_end_time", c.end));
            }
        }
        data.put("couponList", usable);
        data.put("balance", money(user.balance));
        List<Object> goodsList = new ArrayList<>();
        for (Line line : lines) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("goods_id", line.goods.id);
            m.put("goods_name", line.goods.text("goods_name"));
            m.put("item_id", line.item == null ? "" : line.item.id);
            m.put("key_name", line.keyName());
            m.put("shop_price", money(line.price()));
            m.put("goods_num", String.valueOf(line.num));
            m.put("integral_money", money(line.goods.integralMoney));
            m.put("original_img", StubServer.absolute(request.baseUrl, line.goods.text("original_img")));
            goodsList.add(m);
        }
        data.put("goodsList", goodsList);
        return Reply.ok("成功", data);
    }

    private BigDecimal couponMoney(Buyer buyer, Request request, List<Line> lines) throws Refused {
        String id = request.text("coupon_id");
        if (id.isEmpty()) {
            return BigDecimal.ZERO;
        }
        HeldCoupon held = usableCoupon(buyer, id, goodsTotal(lines));
        if (held == null) {
            throw new Refused("该优惠券不可用");
        }
        return held.coupon.money;
    }

    private Reply integralCalculation(Request request) throws Refused {
        Buyer buyer = buyer(request);
        List<Line> lines = orderLines(buyer, request);
        int points = usablePoints(buyer, lines, couponMoney(buyer, request, lines));
        return Reply.ok("成功", Map.of("integral", String.valueOf(points), "integralMoney", money(pointsMoney(points))));
    }

    private Reply generateOrder(Request request) throws Refused {
        Buyer buyer = buyer(request);
        Address address = address(buyer, request.text("address_id"));
        if (address == null) {
            return Reply.refuse("请选择收货地址");
        }
        List<Line> lines = orderLines(buyer, request);
        BigDecimal couponMoney = couponMoney(buyer, request, lines);
        int points = request.integer("integral", 0);
        if (points < 0 || points > usablePoints(buyer, lines, couponMoney)) {
            return Reply.refuse("积分不足");
        }
        String id = nextId();
        Order order = new Order(id, new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
        order.state = WAITPAY;
        order.address.fields.putAll(address.fields);
        for (Line line : lines) {
            line.recId = nextId();
            line.take(line.num);
            order.lines.add(line);
        }
        order.shipping = freight(lines);
        if (couponMoney.signum() > 0) {
            order.coupon = usableCoupon(buyer, request.text("coupon_id"), goodsTotal(lines));
            order.coupon.used = true;
            order.couponPrice = couponMoney;
        }
        order.credit = points;
        order.creditPrice = pointsMoney(points);
        buyer.integral -= points;
        order.userNote = request.text("user_note");
        order.times.put("create_time", now());
        if (!request.text("cart_ids").isEmpty()) {
            for (String cartId : request.text("cart_ids").split(",")) {
                buyer.cart.remove(cartLine(buyer, cartId.trim()));
            }
        }
        buyer.orders.add(order);
        return Reply.ok("下单成功", Map.of("order_sn", order.sn));
    }

    // ---- orders ----

    private Reply orderList(Request request) throws Refused {
        Buyer buyer = buyer(request);
        String type = request.text("type");
        List<Object> list = new ArrayList<>();
        for (int i = buyer.orders.size() - 1; i >= 0; i--) {
            Order order = buyer.orders.get(i);
            if (type.isEmpty() || type.equals(order.state)) {
                list.add(order(order, request, false));
            }
        }
        return Reply.ok("成功", page(list, request));
    }

    private Reply orderInfo(Request request) throws Refused {
        Order order = order(buyer(request), request.text("order_id"));
        if (order == null) {
            return Reply.refuse("订单不存在");
        }
        return Reply.ok("成功", order(order, request, true));
    }

    private static Order order(Buyer buyer, String id) {
        for (Order order : buyer.orders) {
            if (order.id.equals(id) || order.sn.equals(id)) {
                return order;
            }
        }
        return null;
    }

    private Map<String, Object> order(Order order, Request request, boolean details) {
        Map<String, Object> m = new LinkedHashMap<>();
        List<Object> goodsList = new ArrayList<>();
        for (Line line : order.lines) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("rec_id", line.recId);
            g.put("order_id", order.id);
            g.put("goods_id", line.goods.id);
            g.put("goods_name", line.goods.text("goods_name"));
            g.put("spec_key_name", line.keyName());
            g.put("goods_num", String.valueOf(line.num));
            g.put("shop_price", money(line.price()));
            g.put("original_img", StubServer.absolute(request.baseUrl, line.goods.text("original_img")));
            goodsList.add(g);
        }
        m.put("shop_order_goods", goodsList);
        m.put("order_id", order.id);
        m.put("order_sn", order.sn);
        String state = order.state;
        boolean paid = !WAITPAY.equals(state) && !CANCELLED.equals(state);
        m.put("order_status", state);
        m.put("shipping_status", WAITPAY.equals(state) || WAITSHIPPING.equals(state) || CANCELLED.equals(state) ? "0" : "1");
        m.put("pay_status", paid ? "已支付" : "未支付");
        m.put("coupon_price", money(order.couponPrice));
        m.put("credit_price", money(order.creditPrice));
        m.put("total_amount", money(order.goodsTotal().add(order.shipping)));
        m.put("order_amount", money(order.amount()));
        m.put("PayBtn", flag(WAITPAY.equals(state)));
        m.put("CancelBtn", flag(WAITPAY.equals(state)));
        m.put("ReturnBtn", flag(WAITSHIPPING.equals(state) || WAITRECEIVE.equals(state)));
        m.put("ReceiveBtn", flag(WAITRECEIVE.equals(state)));
        m.put("CommentBtn", flag(WAITCOMMENT.equals(state)));
        m.put("DelBtn", flag(CANCELLED.equals(state) || FINISH.equals(state)));
        m.put("CancelReturnBtn", flag(RETURNING.equals(state)));
        String[] status = statusText(state);
        String latest = order.times.isEmpty() ? "" : new ArrayList<>(order.times.values()).get(order.times.size() - 1);
        m.put("OrderStatusDetail", Map.of("status_text", status[0], "status_desc", status[1], "new_status_time", latest));
        if (details) {
            m.putAll(order.address.fields);
            m.put("pay_name", order.payName);
            m.put("shipping_price", money(order.shipping));
            m.put("credit", String.valueOf(order.credit));
            m.put("user_note", order.userNote);
            for (String key : new String[]{"create_time", "pay_time", "shipping_time", "confirm_time", "cancel_time"}) {
                m.put(key, order.times.containsKey(key) ? order.times.get(key) : "");
            }
        }
        return m;
    }

    private static String[] statusText(String state) {
        switch (state) {
            case WAITPAY:
                return new String[]{"待支付", "请尽快完成支付"};
            case WAITSHIPPING:
                return new String[]{"待发货", "商家正在备货"};
            case WAITRECEIVE:
                return new String[]{"待收货", "商品已发出，请注意查收"};
            case WAITCOMMENT:
                return new String[]{"待评价", "已确认收货，欢迎评价"};
            case FINISH:
                return new String[]{"已完成", "订单已完成"};
            case CANCELLED:
                return new String[]{"已取消", "订单已取消"};
            default:
                return new String[]{"退款中", "已申请退款，等待商家处理"};
        }
    }

    /** Moves an order on from one of the allowed states (cancel, receive, return, cancel return, delete). */
    private Reply move(Request request, String done, String refused, String... from) throws Refused {
        Buyer buyer = buyer(request);
        Order order = order(buyer, request.text("order_id"));
        if (order == null) {
            return Reply.refuse("订单不存在");
        }
        if (!List.of(from).contains(order.state)) {
            return Reply.refuse(refused);
        }
        switch (request.name) {
            case "shop.cancelOrder":
                for (Line line : order.lines) {
                    line.take(-line.num);
                }
                buyer.integral += order.credit;
                if (order.coupon != null) {
                    order.coupon.used = false;
                }
                order.state = CANCELLED;
                order.times.put("cancel_time", now());
                break;
            case "shop.receiveOrder":
                order.state = WAITCOMMENT;
                order.times.put("confirm_time", now());
                break;
            case "shop.returnOrder":
                order.stateBeforeReturn = order.state;
                order.state = RETURNING;
                break;
            case "shop.cancelReturnOrder":
                order.state = order.stateBeforeReturn;
                break;
            default:
                buyer.orders.remove(order);
                break;
        }
        return Reply.ok(done);
    }

    private Reply addComment(Request request) throws Refused {
        Buyer buyer = buyer(request);
        AccountArea.User user = server.area(AccountArea.class).currentUser(request);
        Order order = order(buyer, request.text("order_id"));
        if (order == null) {
            return Reply.refuse("订单不存在");
        }
        if (!WAITCOMMENT.equals(order.state)) {
            return Reply.refuse("当前订单不能评价");
        }
        JsonArray entries;
        try {
            entries = JsonParser.parseString(request.text("comment")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.refuse("评价内容有误");
        }
        Map<Line, JsonObject> found = new LinkedHashMap<>();
        for (JsonElement e : entries) {
            JsonObject entry = e.getAsJsonObject();
            Line line = null;
            for (Line l : order.lines) {
                if (l.recId.equals(entry.get("rec_id").getAsString())) {
                    line = l;
                }
            }
            int rank = entry.has("goods_rank") ? entry.get("goods_rank").getAsInt() : 0;
            if (line == null) {
                return Reply.refuse("评价的商品不在订单中");
            }
            if (rank < 1 || rank > 5) {
                return Reply.refuse("请为商品评分（1到5星）");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("id", nextId());
            comment.addProperty("content", entry.has("content") ? entry.get("content").getAsString() : "");
            comment.addProperty("goods_rank", String.valueOf(rank));
            comment.addProperty("create_time", now());
            JsonObject author = new JsonObject();
            author.addProperty("real_name", user.nick);
            author.addProperty("avatar", user.avatar);
            comment.add("user", author);
            found.put(line, comment);
        }
        if (found.isEmpty()) {
            return Reply.refuse("评价内容有误");
        }
        for (Map.Entry<Line, JsonObject> entry : found.entrySet()) {
            entry.getKey().goods.comments.add(0, entry.getValue());
        }
        order.state = FINISH;
        return Reply.ok("评价成功");
    }

    // ---- payment ----

    private Order unpaidOrder(Buyer buyer, Request request) throws Refused {
        Order order = order(buyer, request.text("order_sn"));
        if (order == null) {
            throw new Refused("订单不存在");
        }
        if (!WAITPAY.equals(order.state)) {
            throw new Refused("该订单无需支付");
        }
        return order;
    }

    private Reply payByBalance(Request request) throws Refused {
        Buyer buyer = buyer(request);
        AccountArea.User user = server.area(AccountArea.class).currentUser(request);
        Order order = unpaidOrder(buyer, request);
        if (user.payPwd.isEmpty()) {
            return Reply.refuse("请先设置支付密码");
        }
        if (!user.payPwd.equals(request.text("paypwd"))) {
            return Reply.refuse("支付密码错误");
        }
        if (!server.area(AccountArea.class).pay(user, order.amount(), "商城订单" + order.sn)) {
            return Reply.refuse("余额不足");
        }
        order.state = WAITSHIPPING;
        order.payName = "余额支付";
        order.times.put("pay_time", now());
        return Reply.ok("支付成功");
    }

    /** The order string handed to the Alipay SDK; with no Alipay app here nothing is paid, and the order stays unpaid. */
    private Reply alipay(Request request) throws Refused {
        Order order = unpaidOrder(buyer(request), request);
        String biz = "{\"out_trade_no\":\"" + order.sn + "\",\"total_amount\":\"" + money(order.amount())
                + "\",\"subject\":\"商城订单\"}";
        // The order string holds only the method, charset, timestamp and biz_content. An order
        // string for Alipay app payment also carries the app id, version, sign type and a
        // signature, so the Alipay SDK would not accept this one.
        String info = "method=alipay.trade.app.pay&charset=utf-8&timestamp=" + now() + "&biz_content=" + biz;
        return Reply.ok("成功", Map.of("alipay", info));
    }

    /** The request handed to the WeChat SDK; with no WeChat app here nothing is paid, and the order stays unpaid. */
    private Reply wxpay(Request request) throws Refused {
        Order order = unpaidOrder(buyer(request), request);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("appid", seed.has("wx_appid") ? seed.get("wx_appid").getAsString() : "");
        data.put("partnerid", seed.has("wx_partnerid") ? seed.get("wx_partnerid").getAsString() : "");
        data.put("prepayid", "prepay" + order.sn);
        data.put("packagevalue", "Sign=WXPay");
        data.put("noncestr", StubServer.randomToken());
        data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is fixed empty here. A WeChat Pay app payment request carries a signature
        // computed over the other fields, and the WeChat SDK relies on it.
        data.put("sign", "");
        return Reply.ok("成功", data);
    }

    // ---- helpers ----

    /** The logged-in user's shop part; refuses with "999" when nobody is logged in. */
    private Buyer buyer(Request request) throws Refused {
        AccountArea.User user = server.area(AccountArea.class).currentUser(request);
        if (user == null) {
            throw new Refused(Reply.notLoggedIn());
        }
        return buyer(user.phone);
    }

    private static List<Object> page(List<Object> all, Request request) {
        int limit = Math.max(1, request.integer("limit", 10));
        int page = Math.max(1, request.integer("page", 1));
        int from = Math.min(all.size(), (page - 1) * limit);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    private synchronized String nextId() {
        return String.valueOf(++lastId);
    }

    private static String flag(boolean on) {
        return on ? "1" : "0";
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }
}
