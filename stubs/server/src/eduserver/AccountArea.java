// Stands in for the app's server: the account area (SMS codes, registration, login and logout,
// passwords, pay password, profile, feedback) and the app's configuration, upgrade and single
// pages. Seed section "account".
package eduserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountArea implements StubServer.Area {

    /** SMS code purposes, as the screens send them. */
    public static final String PURPOSE_REGISTER = "1";
    public static final String PURPOSE_FORGET_PWD = "2";
    public static final String PURPOSE_PAY_PWD = "3";

    public static final class User {
        public final String id;
        public final String phone;
        public String pwd;
        public String payPwd = "";
        public String nick;
        public String avatar = "";
        /** The wallet: every area that takes or gives money goes through pay / credit. */
        public BigDecimal balance = BigDecimal.ZERO;
        public final List<JsonObject> balanceRecords = new ArrayList<>();

        User(String id, String phone, String pwd, String nick) {
            this.id = id;
            this.phone = phone;
            this.pwd = pwd;
            this.nick = nick;
        }
    }

    private StubServer server;
    private final Map<String, User> usersByPhone = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private JsonObject configure;
    private JsonObject upgrade;
    private JsonObject single;
    private int lastUserId;

    @Override
    public void register(StubServer server) {
        this.server = server;
        JsonObject seed = server.seed("account");
        if (seed.has("users")) {
            for (JsonElement element : seed.getAsJsonArray("users")) {
                JsonObject u = element.getAsJsonObject();
                User user = addUser(u.get("phone").getAsString(), u.get("pwd").getAsString(), string(u, "nick"));
                user.payPwd = string(u, "payPwd");
                user.avatar = string(u, "avatar");
                if (u.has("balance")) {
                    user.balance = u.get("balance").getAsBigDecimal();
                }
            }
        }
        configure = object(seed, "configure");
        upgrade = object(seed, "upgrade");
        single = object(seed, "single");

        server.route("authority.getcode", this::getCode);
        server.route("authority.register", this::register);
        server.route("authority.login", this::login);
        server.route("authority.logout", this::logout);
        server.route("authority.forgetpwd", this::forgetPwd);
        server.route("authority.modifypwd", this::modifyPwd);
        server.route("authority.setpaypwd", this::setPayPwd);
        server.route("user.infomation", this::infomation);
        server.route("user.modifyInfo", this::modifyInfo);
        server.route("user.feedBack", this::feedBack);
        server.route("user.balance", this::balance);
        server.route("single.getKey", this::singleGetKey);
        server.route("home.configure", this::configure);
        server.route("home.upgrade", this::upgrade);
        server.page("index.single/", (key, baseUrl) ->
                single.has(key) ? StubServer.Page.html(key, single.get(key).getAsString()) : null);
    }

    /** Takes money from the user's balance; false (and nothing taken) when the balance is short. */
    public synchronized boolean pay(User user, BigDecimal amount, String title) {
        if (amount.signum() < 0 || user.balance.compareTo(amount) < 0) {
            return false;
        }
        user.balance = user.balance.subtract(amount);
        record(user, amount, title, "2");
        return true;
    }

    /** Adds money to the user's balance. */
    public synchronized void credit(User user, BigDecimal amount, String title) {
        user.balance = user.balance.add(amount);
        record(user, amount, title, "1");
    }

    private void record(User user, BigDecimal amount, String title, String isIncrease) {
        JsonObject r = new JsonObject();
        r.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        r.addProperty("isIncrease", isIncrease);
        r.addProperty("title", title);
        r.addProperty("money", amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        user.balanceRecords.add(0, r);
    }

    /** The logged-in user of the request's session, or null. */
    public User currentUser(Request request) {
        String id = request.session.userId;
        if (id == null) {
            return null;
        }
        for (User user : usersByPhone.values()) {
            if (user.id.equals(id)) {
                return user;
            }
        }
        return null;
    }

    public User user(String phone) {
        return usersByPhone.get(phone);
    }

    /** The SMS code last sent to the phone for the purpose, or null. */
    public String smsCode(String phone, String purpose) {
        return smsCodes.get(phone + "/" + purpose);
    }

    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    private synchronized User addUser(String phone, String pwd, String nick) {
        lastUserId++;
        User user = new User(String.valueOf(lastUserId), phone, pwd,
                nick.isEmpty() ? "用户" + phone.substring(Math.max(0, phone.length() - 4)) : nick);
        usersByPhone.put(phone, user);
        return user;
    }

    /** Checks and uses up the code sent for the purpose; answers a refusal or null. */
    private Reply useCode(String phone, String purpose, String code) {
        String sent = smsCode(phone, purpose);
        if (sent == null || !sent.equals(code)) {
            return Reply.refuse("验证码错误");
        }
        smsCodes.remove(phone + "/" + purpose);
        return null;
    }

    private Reply getCode(Request request) {
        String phone = request.text("phone");
        String purpose = request.text("purpose");
        if (phone.isEmpty()) {
            return Reply.refuse("请填写手机号");
        }
        boolean registered = usersByPhone.containsKey(phone);
        switch (purpose) {
            case PURPOSE_REGISTER:
                if (registered) {
                    return Reply.refuse("该手机号已注册");
                }
                break;
            case PURPOSE_FORGET_PWD:
            case PURPOSE_PAY_PWD:
                if (!registered) {
                    return Reply.refuse("该手机号未注册");
                }
                break;
            default:
                return Reply.refuse("验证码用途错误");
        }
        String code = StubServer.randomDigits(6);
        smsCodes.put(phone + "/" + purpose, code);
        // The code reaches no phone and is only printed to the server's console, where it must be
        // read to finish registering, resetting the password or setting the pay password.
        System.out.println("[server] SMS code for " + phone + " (purpose " + purpose + "): " + code);
        return Reply.ok("验证码已发送");
    }

    private Reply register(Request request) {
        String phone = request.text("phone");
        String pwd = request.str("pwd");
        if (phone.isEmpty() || pwd == null || pwd.isEmpty()) {
            return Reply.refuse("请填写手机号和密码");
        }
        if (usersByPhone.containsKey(phone)) {
            return Reply.refuse("该手机号已注册");
        }
        Reply refused = useCode(phone, PURPOSE_REGISTER, request.text("code"));
        if (refused != null) {
            return refused;
        }
        request.session.userId = addUser(phone, pwd, "").id;
        return Reply.ok("注册成功");
    }

    private Reply login(Request request) {
        User user = usersByPhone.get(request.text("phone"));
        if (user == null) {
            return Reply.refuse("该手机号未注册");
        }
        if (!user.pwd.equals(request.str("pwd"))) {
            return Reply.refuse("密码错误");
        }
        request.session.userId = user.id;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isSetPayPwd", user.payPwd.isEmpty() ? "0" : "1");
        return Reply.ok("登录成功", data);
    }

    private Reply logout(Request request) {
        if (currentUser(request) == null) {
            return Reply.notLoggedIn();
        }
        request.session.userId = null;
        return Reply.ok("已退出登录");
    }

    private Reply forgetPwd(Request request) {
        String phone = request.text("phone");
        String pwd = request.str("pwd");
        User user = usersByPhone.get(phone);
        if (user == null) {
            return Reply.refuse("该手机号未注册");
        }
        if (pwd == null || pwd.isEmpty()) {
            return Reply.refuse("请填写密码");
        }
        Reply refused = useCode(phone, PURPOSE_FORGET_PWD, request.text("code"));
        if (refused != null) {
            return refused;
        }
        user.pwd = pwd;
        return Reply.ok("密码已重置");
    }

    private Reply modifyPwd(Request request) {
        User user = currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        String newPwd = request.str("newpwd");
        if (!user.pwd.equals(request.str("oldpwd"))) {
            return Reply.refuse("原密码错误");
        }
        if (newPwd == null || newPwd.isEmpty()) {
            return Reply.refuse("请输入新密码");
        }
        user.pwd = newPwd;
        return Reply.ok("密码修改成功");
    }

    private Reply setPayPwd(Request request) {
        User user = currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        String payPwd = request.text("paypwd");
        if (!user.phone.equals(request.text("phone"))) {
            return Reply.refuse("手机号与账号不符");
        }
        if (!payPwd.matches("\\d{6}")) {
            return Reply.refuse("支付密码须为6位数字");
        }
        Reply refused = useCode(user.phone, PURPOSE_PAY_PWD, request.text("code"));
        if (refused != null) {
            return refused;
        }
        user.payPwd = payPwd;
        return Reply.ok("支付密码设置成功");
    }

    private Reply infomation(Request request) {
        User user = currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("avatar", StubServer.absolute(request.baseUrl, user.avatar));
        data.put("nick", user.nick);
        data.put("phone", user.phone);
        return Reply.ok("成功", data);
    }

    private Reply modifyInfo(Request request) {
        User user = currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        String nick = request.str("nick");
        Request.Part avatar = request.parts.get("avatar");
        if ((nick == null || nick.trim().isEmpty()) && (avatar == null || avatar.bytes.length == 0)) {
            return Reply.refuse("没有要修改的资料");
        }
        if (nick != null && !nick.trim().isEmpty()) {
            user.nick = nick.trim();
        }
        if (avatar != null && avatar.bytes.length > 0) {
            String name = avatar.filename;
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
            user.avatar = server.putFile("avatar_" + user.id + "_" + StubServer.randomToken() + ext, avatar.bytes);
        }
        return Reply.ok("修改成功");
    }

    private Reply feedBack(Request request) {
        User user = currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        String title = request.text("title");
        String content = request.text("content");
        if (title.isEmpty() || content.isEmpty()) {
            return Reply.refuse("请填写反馈标题和内容");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("userId", user.id);
        entry.addProperty("title", title);
        entry.addProperty("content", content);
        synchronized (this) {
            feedback.add(entry);
        }
        return Reply.ok("反馈已提交");
    }

    private Reply balance(Request request) {
        User user = currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("balance", user.balance.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        data.putAll(server.area(WalletArea.class).withdrawRules());
        return Reply.ok("成功", data);
    }

    private Reply singleGetKey(Request request) {
        String key = request.text("key");
        if (!single.has(key)) {
            return Reply.refuse("内容不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("content", single.get(key).getAsString());
        return Reply.ok("成功", data);
    }

    private Reply configure(Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : configure.entrySet()) {
            data.put(entry.getKey(), StubServer.absolute(request.baseUrl, entry.getValue().getAsString()));
        }
        return Reply.ok("成功", data);
    }

    private Reply upgrade(Request request) {
        JsonObject data = upgrade.deepCopy();
        if (data.has("url")) {
            data.addProperty("url", StubServer.absolute(request.baseUrl, data.get("url").getAsString()));
        }
        return Reply.ok("成功", data);
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject object(JsonObject seed, String key) {
        return seed.has(key) ? seed.getAsJsonObject(key) : new JsonObject();
    }
}
