// Stands in for the app's server: promotion and partners. The members that came through a user's
// invitation link and the rebate orders they brought (extend.myExtend, extend.myExtendList,
// extend.myExtendOrder), the invitation QR code (extend.getQRCode, an image made from the link
// invite/<user id>), the invited users (distributor.myuser) and a partner's figures
// (distributor.info). Seed section "extend".
package eduserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public final class ExtendArea implements StubServer.Area {

    /** A member who registered through the invitation of the user (or member) with phone referrer. */
    public static final class Member {
        public final String id;
        public final String phone;
        public final String nick;
        public final String avatar;
        public final String date;
        public final String referrer;

        Member(JsonObject m) {
            id = m.get("id").getAsString();
            phone = m.get("phone").getAsString();
            nick = m.get("nick").getAsString();
            avatar = m.get("avatar").getAsString();
            date = m.get("date").getAsString();
            referrer = m.get("referrer").getAsString();
        }
    }

    /** A rebate: an order of a member that earned its referrer money. */
    public static final class Rebate {
        public final String memberId;
        public final String title;
        public final BigDecimal money;
        public final String date;

        Rebate(JsonObject o) {
            memberId = o.get("member").getAsString();
            title = o.get("title").getAsString();
            money = o.get("money").getAsBigDecimal();
            date = o.get("date").getAsString();
        }
    }

    private StubServer server;
    private final List<Member> members = new ArrayList<>();
    private final List<Rebate> rebates = new ArrayList<>();
    private final Map<String, JsonObject> distributors = new LinkedHashMap<>();

    @Override
    public void register(StubServer server) {
        this.server = server;
        JsonObject seed = server.seed("extend");
        seed.getAsJsonArray("members").forEach(m -> members.add(new Member(m.getAsJsonObject())));
        seed.getAsJsonArray("rebates").forEach(o -> rebates.add(new Rebate(o.getAsJsonObject())));
        for (JsonElement d : seed.getAsJsonArray("distributors")) {
            distributors.put(d.getAsJsonObject().get("phone").getAsString(), d.getAsJsonObject());
        }

        server.route("extend.myExtend", this::myExtend);
        server.route("extend.myExtendList", this::myExtendList);
        server.route("extend.myExtendOrder", this::myExtendOrder);
        server.route("extend.getQRCode", this::getQRCode);
        server.route("distributor.myuser", this::myUser);
        server.route("distributor.info", this::info);
        server.page("extend/qrcode/", (name, baseUrl) -> qrCode(name, baseUrl));
        server.page("invite/", (id, baseUrl) -> invitation(id));
    }

    /** The members invited by the holder of that phone. */
    public List<Member> invited(String phone) {
        return members.stream().filter(m -> m.referrer.equals(phone)).collect(Collectors.toList());
    }

    /** The rebates from the members invited by the holder of that phone, newest first. */
    public List<Rebate> rebates(String phone) {
        List<String> ids = invited(phone).stream().map(m -> m.id).collect(Collectors.toList());
        return rebates.stream().filter(r -> ids.contains(r.memberId))
                .sorted((a, b) -> b.date.compareTo(a.date)).collect(Collectors.toList());
    }

    /** The partner record of the holder of that phone, or null; VipArea takes withdrawals from its money. */
    public JsonObject distributor(String phone) {
        return distributors.get(phone);
    }

    /** The invitation link of a user, which the QR code holds. */
    public static String invitationLink(String baseUrl, String userId) {
        return baseUrl + "invite/" + userId;
    }

    private Member member(String id) {
        return members.stream().filter(m -> m.id.equals(id)).findFirst().orElse(null);
    }

    /** The phone whose invitations the request asks for: the user's own, or a member's of the user. */
    private String owner(AccountArea.User user, String memberId) {
        if (memberId.isEmpty()) {
            return user.phone;
        }
        Member member = member(memberId);
        return member != null && member.referrer.equals(user.phone) ? member.phone : null;
    }

    private Reply myExtend(Request request) {
        AccountArea.User user = server.area(AccountArea.class).currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        List<Rebate> list = rebates(user.phone);
        BigDecimal all = list.stream().map(r -> r.money).reduce(BigDecimal.ZERO, BigDecimal::add);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("extend_all", all.setScale(2, RoundingMode.HALF_UP).toPlainString());
        data.put("extend_user", String.valueOf(invited(user.phone).size()));
        data.put("extend_orders", String.valueOf(list.size()));
        return Reply.ok("成功", data);
    }

    private Reply myExtendList(Request request) {
        AccountArea.User user = server.area(AccountArea.class).currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        String owner = owner(user, request.text("user_id"));
        if (owner == null) {
            return Reply.refuse("用户不存在");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Member m : CatalogArea.page(invited(owner), request.integer("page", 1))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", m.id);
            item.put("avatar", StubServer.absolute(request.baseUrl, m.avatar));
            item.put("title", m.nick);
            item.put("date", m.date);
            item.put("extend_user", String.valueOf(invited(m.phone).size()));
            item.put("extend_orders", String.valueOf(rebates.stream().filter(r -> r.memberId.equals(m.id)).count()));
            items.add(item);
        }
        return Reply.ok("成功", items);
    }

    private Reply myExtendOrder(Request request) {
        AccountArea.User user = server.area(AccountArea.class).currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        String memberId = request.text("user_id");
        if (!memberId.isEmpty() && owner(user, memberId) == null) {
            return Reply.refuse("用户不存在");
        }
        List<Rebate> list = rebates(user.phone).stream()
                .filter(r -> memberId.isEmpty() || r.memberId.equals(memberId)).collect(Collectors.toList());
        List<Map<String, Object>> items = new ArrayList<>();
        for (Rebate r : CatalogArea.page(list, request.integer("page", 1))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", r.title);
            item.put("date", r.date);
            item.put("money", r.money.setScale(2, RoundingMode.HALF_UP).toPlainString());
            items.add(item);
        }
        return Reply.ok("成功", items);
    }

    private Reply getQRCode(Request request) {
        AccountArea.User user = server.area(AccountArea.class).currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("qrCode", request.baseUrl + "extend/qrcode/" + user.id + ".png");
        return Reply.ok("成功", data);
    }

    private Reply myUser(Request request) {
        AccountArea.User user = server.area(AccountArea.class).currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        List<Member> all = invited(user.phone);
        int limit = Math.max(1, request.integer("limit", CatalogArea.PAGE_SIZE));
        int from = Math.max(0, (request.integer("page", 1) - 1) * limit);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Member m : all.subList(Math.min(from, all.size()), Math.min(all.size(), from + limit))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("avatar", StubServer.absolute(request.baseUrl, m.avatar));
            item.put("username", m.nick);
            item.put("create_time", m.date);
            items.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", items);
        return Reply.ok("成功", data);
    }

    private Reply info(Request request) {
        AccountArea.User user = server.area(AccountArea.class).currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        JsonObject d = distributors.get(user.phone);
        if (d == null) {
            return Reply.refuse("您还不是盟商");
        }
        JsonObject data = d.deepCopy();
        data.remove("phone");
        return Reply.ok("成功", data);
    }

    /** extend/qrcode/<user id>.png: the QR code of the user's invitation link. */
    private StubServer.Page qrCode(String name, String baseUrl) {
        if (!name.matches("\\d+\\.png")) {
            return null;
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(
                    invitationLink(baseUrl, name.substring(0, name.length() - 4)), BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return new StubServer.Page("image/png", out.toByteArray());
        } catch (WriterException | IOException e) {
            return null;
        }
    }

    /** invite/<user id>: the page the invitation link opens. */
    private static StubServer.Page invitation(String userId) {
        return userId.matches("\\d+") ? StubServer.Page.html("邀请注册",
                "<p>邀请码：" + userId + "</p><p>下载应用，用手机号注册即可。</p>") : null;
    }
}
