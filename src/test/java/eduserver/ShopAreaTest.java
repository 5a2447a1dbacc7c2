/*
 * Checks the shop rules of the stub server over real HTTP. Requests are sent the way the app sends
 * them, with JSON encrypted by ProtocolCipher and posted as a form field, and the session cookie
 * returned at login is kept for later calls. Each test compares the refusal messages, then reads
 * ShopArea's buyer, goods and order records, and AccountArea's user, directly to check stock,
 * points, balance and order states.
 */
package eduserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The shop's rules as the server keeps them: order states, stock, points, coupons, payment. */
public class ShopAreaTest {

    /**
     * Each test starts its own server and stops it in tearDown, so changes made by one test, such
     * as stock, points, coupons and order states, stay inside that test.
     */
    private StubServer server;
    /**
     * Holds the name=value part of the last Set-Cookie. It is null until the server sends one, and
     * after login it carries the session on every later post.
     */
    private String cookie;
    /**
     * The server's record for the test phone number. Tests read order ids, order numbers,
     * addresses and points from it instead of parsing answers.
     */
    private ShopArea.Buyer buyer;

    @Before
    public void setUp() throws IOException {
        server = StubServer.start(0);
        buyer = server.area(ShopArea.class).buyer("13800000000");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject post(String name, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "api/" + name).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        try (OutputStream out = connection.getOutputStream()) {
            // The server expects a single form field, "parameter", whose value is the encrypted
            // JSON, URL-encoded because the ciphertext may contain characters that are reserved in
            // forms.
            out.write(("parameter=" + URLEncoder.encode(ProtocolCipher.encrypt(json), StandardCharsets.UTF_8))
                    .getBytes(StandardCharsets.UTF_8));
        }
        String setCookie = connection.getHeaderField("Set-Cookie");
        if (setCookie != null) {
            // split(";")[0] drops cookie attributes, so only the name=value pair is sent back in
            // the Cookie header.
            cookie = setCookie.split(";")[0];
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The answer's msg, or "200" when it succeeded. */
    private String call(String name, String json) throws IOException {
        JsonObject answer = post(name, json);
        // A refused answer must carry msg, because get("msg") would be null and getAsString would
        // throw.
        return "200".equals(answer.get("code").getAsString()) ? "200" : answer.get("msg").getAsString();
    }

    /**
     * Wraps the caller's fields in braces together with the buyer's first address. For example,
     * goods 3 with count 2 becomes {"address_id":"<id>","goods_id":"3","goods_num":"2"}.
     */
    private String order(String json) throws IOException {
        String address = buyer.addresses.get(0).id;
        return call("shop.generateOrder", "{\"address_id\":\"" + address + "\"," + json + "}");
    }

    @Test
    public void ordersMoveOnlyFromTheStatesThatAllowIt() throws IOException {
        // Before login there is no session cookie, so the order list is refused with a request to
        // log in first.
        assertEquals("请先登录", call("shop.orderList", "{}"));
        call("authority.login", "{\"phone\":\"13800000000\",\"pwd\":\"123456\"}");
        // The seeded orders are, in order, one shipped, one cancelled and one unpaid.
        String shipped = buyer.orders.get(0).id;
        String cancelled = buyer.orders.get(1).id;
        String unpaid = buyer.orders.get(2).id;

        assertEquals("当前订单不能确认收货", call("shop.receiveOrder", "{\"order_id\":\"" + cancelled + "\"}"));
        assertEquals("当前订单不能确认收货", call("shop.receiveOrder", "{\"order_id\":\"" + unpaid + "\"}"));
        assertEquals("当前订单不能删除", call("shop.delOrder", "{\"order_id\":\"" + shipped + "\"}"));
        assertEquals("当前订单不能评价", call("shop.addComment", "{\"order_id\":\"" + shipped + "\",\"comment\":\"[]\"}"));
        assertEquals("当前订单不能取消", call("shop.cancelOrder", "{\"order_id\":\"" + shipped + "\"}"));
        assertEquals("200", call("shop.cancelOrder", "{\"order_id\":\"" + unpaid + "\"}"));
        // Cancelling the unpaid order a second time is refused, because the first cancel moved it
        // out of the state that allows cancelling.
        assertEquals("当前订单不能取消", call("shop.cancelOrder", "{\"order_id\":\"" + unpaid + "\"}"));

        assertEquals("200", call("shop.receiveOrder", "{\"order_id\":\"" + shipped + "\"}"));
        // The comment is a JSON array carried as a string inside the JSON, so its quotes are
        // escaped twice. A rank of 0 falls outside 1 to 5 stars and is refused.
        assertEquals("请为商品评分（1到5星）", call("shop.addComment", "{\"order_id\":\"" + shipped
                + "\",\"comment\":\"[{\\\"rec_id\\\":\\\"" + buyer.orders.get(0).lines.get(0).recId + "\\\",\\\"goods_rank\\\":\\\"0\\\",\\\"content\\\":\\\"\\\"}]\"}"));
        // The refused comment leaves the received order waiting for a comment.
        assertEquals(ShopArea.WAITCOMMENT, buyer.orders.get(0).state);
    }

    @Test
    public void orderingTakesStockPointsAndCouponsWhichCancellingGivesBack() throws IOException {
        call("authority.login", "{\"phone\":\"13800000000\",\"pwd\":\"123456\"}");
        ShopArea.Goods tablet = server.area(ShopArea.class).goods("3");
        // The tablet has 3 in stock: 4 is refused, 2 succeeds and leaves 1, and a second order for
        // 2 is then refused.
        assertEquals("学习平板 库存不足", order("\"goods_id\":\"3\",\"goods_num\":\"4\""));
        assertEquals("200", order("\"goods_id\":\"3\",\"goods_num\":\"2\""));
        assertEquals(1, tablet.stock());
        assertEquals("学习平板 库存不足", order("\"goods_id\":\"3\",\"goods_num\":\"2\""));
        assertEquals("请选择商品属性", order("\"goods_id\":\"2\",\"goods_num\":\"1\""));

        assertEquals("200", call("shop.shopCouponGet", "{\"couponId\":\"1\"}"));
        assertEquals("该优惠券不可用", order("\"goods_id\":\"4\",\"goods_num\":\"1\",\"coupon_id\":\"1\""));
        assertEquals("积分不足", order("\"goods_id\":\"1\",\"goods_num\":\"1\",\"integral\":\"501\""));
        assertEquals("200", order("\"goods_id\":\"1\",\"goods_num\":\"1\",\"coupon_id\":\"1\",\"integral\":\"500\""));
        ShopArea.Order withDiscounts = buyer.orders.get(buyer.orders.size() - 1);
        assertEquals(new BigDecimal("49.00"), withDiscounts.amount());
        // The points start at 1000, as the cancel restores them, so spending 500 leaves 500.
        assertEquals(500, buyer.integral);
        // The coupon is bound to the order that used it, so a second order cannot use it until
        // that order is cancelled.
        assertEquals("该优惠券不可用", order("\"goods_id\":\"1\",\"goods_num\":\"1\",\"coupon_id\":\"1\""));

        assertEquals("200", call("shop.cancelOrder", "{\"order_id\":\"" + withDiscounts.id + "\"}"));
        assertEquals(1000, buyer.integral);
        assertEquals(20, server.area(ShopArea.class).goods("1").stock());
        assertEquals("200", order("\"goods_id\":\"1\",\"goods_num\":\"1\",\"coupon_id\":\"1\""));
    }

    @Test
    public void balancePaymentNeedsThePayPasswordAndEnoughMoney() throws IOException {
        AccountArea.User user = server.area(AccountArea.class).user("13800000000");
        call("authority.login", "{\"phone\":\"13800000000\",\"pwd\":\"123456\"}");
        assertEquals("200", order("\"goods_id\":\"3\",\"goods_num\":\"1\""));
        String sn = buyer.orders.get(buyer.orders.size() - 1).sn;
        // With no pay password set, the refusal comes before the password or the balance is
        // checked.
        assertEquals("请先设置支付密码", call("shop.balace", "{\"order_sn\":\"" + sn + "\",\"paypwd\":\"123456\"}"));
        user.payPwd = "123456";
        assertEquals("支付密码错误", call("shop.balace", "{\"order_sn\":\"" + sn + "\",\"paypwd\":\"654321\"}"));
        assertEquals("余额不足", call("shop.balace", "{\"order_sn\":\"" + sn + "\",\"paypwd\":\"123456\"}"));
        // The refused payment leaves the balance at 500.00 and the order in WAITPAY.
        assertEquals(new BigDecimal("500.00"), user.balance);
        assertEquals(ShopArea.WAITPAY, buyer.orders.get(buyer.orders.size() - 1).state);
        // shop.alipay answers 200 but does not mark the order paid, which stays in WAITPAY.
        assertEquals("200", call("shop.alipay", "{\"order_sn\":\"" + sn + "\"}"));
        assertEquals(ShopArea.WAITPAY, buyer.orders.get(buyer.orders.size() - 1).state);
    }
}
