// Stands in for the app's server: the wallet's balance records, withdrawals and recharge
// (user.balanceRecord, user.withdraw, join.rechargeConfig, join.yueRecharge). The balance itself
// and its records live on AccountArea.User; a recharge is an order of JoinArea (kind "recharge").
// Seed section "wallet".
package eduserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WalletArea implements StubServer.Area {

    public static final String WITHDRAW_BANK = "1";
    public static final String WITHDRAW_ALIPAY = "2";

    /** A withdrawal asked for: money leaves the balance, arrival is what reaches the account. */
    public static final class Withdrawal {
        public final String userId;
        public final String type;
        public final BigDecimal money;
        public final BigDecimal arrival;
        public final String account;
        public final String name;
        public final String bankName;
        public final String date;

        Withdrawal(String userId, String type, BigDecimal money, BigDecimal arrival, String account, String name,
                   String bankName) {
            this.userId = userId;
            this.type = type;
            this.money = money;
            this.arrival = arrival;
            this.account = account;
            this.name = name;
            this.bankName = bankName;
            this.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        }
    }

    private StubServer server;
    private BigDecimal minWithdraw;
    private BigDecimal withdrawRate;
    private List<String> joinType = new ArrayList<>();
    private final List<BigDecimal> amounts = new ArrayList<>();
    private String singleKey;
    private final List<Withdrawal> withdrawals = new ArrayList<>();

    @Override
    public void register(StubServer server) {
        this.server = server;
        JsonObject seed = server.seed("wallet");
        minWithdraw = seed.get("minWithdraw").getAsBigDecimal();
        withdrawRate = seed.get("withdrawRate").getAsBigDecimal();
        JsonObject recharge = seed.getAsJsonObject("recharge");
        recharge.getAsJsonArray("joinType").forEach(t -> joinType.add(t.getAsString()));
        recharge.getAsJsonArray("amounts").forEach(a -> amounts.add(a.getAsBigDecimal()));
        singleKey = recharge.get("singleKey").getAsString();
        AccountArea account = server.area(AccountArea.class);
        for (JsonElement element : seed.getAsJsonArray("records")) {
            JsonObject r = element.getAsJsonObject().deepCopy();
            AccountArea.User user = account.user(r.remove("phone").getAsString());
            user.balanceRecords.add(r);
        }

        server.route("user.balanceRecord", this::balanceRecord);
        server.route("user.withdraw", this::withdraw);
        server.route("join.rechargeConfig", this::rechargeConfig);
        server.route("join.yueRecharge", this::yueRecharge);
    }

    /** The withdrawal rules that user.balance answers with the balance. */
    public Map<String, Object> withdrawRules() {
        Map<String, Object> rules = new LinkedHashMap<>();
        rules.put("minWithdraw", money(minWithdraw));
        rules.put("withdrawRate", withdrawRate.stripTrailingZeros().toPlainString());
        return rules;
    }

    public synchronized List<Withdrawal> withdrawals() {
        return new ArrayList<>(withdrawals);
    }

    private Reply balanceRecord(Request request) {
        AccountArea.User user = server.area(AccountArea.class).currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        return Reply.ok("成功", CatalogArea.page(user.balanceRecords, request.integer("page", 1)));
    }

    private Reply withdraw(Request request) {
        AccountArea.User user = server.area(AccountArea.class).currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        String type = request.text("type");
        String account = request.text("account");
        String name = request.text("name");
        String bankName = request.text("bankName");
        BigDecimal money = amount(request.text("money"));
        if (!type.equals(WITHDRAW_BANK) && !type.equals(WITHDRAW_ALIPAY)) {
            return Reply.refuse("提现方式有误");
        }
        if (money == null || money.signum() <= 0) {
            return Reply.refuse("提现金额有误");
        }
        if (money.compareTo(minWithdraw) < 0) {
            return Reply.refuse("最低提现金额为" + money(minWithdraw));
        }
        if (account.isEmpty() || name.isEmpty() || (type.equals(WITHDRAW_BANK) && bankName.isEmpty())) {
            return Reply.refuse("请填写完整的收款信息");
        }
        if (!server.area(AccountArea.class).pay(user, money, "余额提现")) {
            return Reply.refuse("提现金额不能大于账户余额");
        }
        BigDecimal fee = money.multiply(withdrawRate).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        synchronized (this) {
            withdrawals.add(new Withdrawal(user.id, type, money, money.subtract(fee), account, name, bankName));
        }
        return Reply.ok("提现申请已提交");
    }

    private Reply rechargeConfig(Request request) {
        List<Map<String, Object>> config = new ArrayList<>();
        for (BigDecimal amount : amounts) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("money", money(amount));
            config.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("joinType", joinType);
        data.put("joinConfig", config);
        data.put("joinSingleKey", singleKey);
        return Reply.ok("成功", data);
    }

    private Reply yueRecharge(Request request) {
        AccountArea.User user = server.area(AccountArea.class).currentUser(request);
        if (user == null) {
            return Reply.notLoggedIn();
        }
        BigDecimal money = amount(request.text("money"));
        if (money == null || amounts.stream().noneMatch(a -> a.compareTo(money) == 0)) {
            return Reply.refuse("请选择充值金额");
        }
        JoinArea.Order order = server.area(JoinArea.class).create(user, "recharge", money, "余额充值");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", order.id);
        return Reply.ok("成功", data);
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
