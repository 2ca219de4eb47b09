/*
 * Part of the server replacement (see Backend): real name and bank card, recharge and its payment
 * page, withdrawal, their records and the fund flow. Seed: data-money.json (bank catalogue with
 * limits and card-number prefixes; cards, records and fund flow per user, keyed by phone).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvavex.QingTianZhu.Utils.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Registers account, bank-card, recharge, withdrawal and fund-flow handlers on the Backend. Banks
 * are found in the seeded banks list by a field or by card-number prefix, and most money routes
 * first need a card bound under the user's phone in cards. A recharge only stores an order with
 * status 2; markPaid later sets it to 1, adds the money to the balance and writes a fund entry,
 * and payPage reports success only for a status-1 order. A withdrawal moves the amount from
 * balance to frozen. Each user's records are created on first use, and their ids share one
 * moneySeq counter that starts at 2001 and takes a letter prefix.
 */
public class MoneyRoutes {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    void register(final Backend backend) {
        backend.seed("data-money.json");
        Backend.Route settings = call -> {
            JsonObject user = call.user();
            if (user == null) return Backend.answer("E0001", "请先登录", null);
            JsonObject o = Backend.answer("R0001", "成功", null);
            for (String k : new String[]{"phone", "realName", "registerTime"}) o.add(k, user.get(k));
            o.addProperty("isPayPassword", user.get("payPassword").getAsString().isEmpty() ? "0" : "1");
            JsonObject card = card(backend, user);
            if (card != null) for (String k : new String[]{"status", "cardNo", "bankId", "branch"}) o.add(k, card.get(k));
            JsonArray banks = new JsonArray();
            for (JsonElement e : backend.list("banks")) {
                JsonObject bank = new JsonObject();
                bank.add("bankId", e.getAsJsonObject().get("bankId"));
                bank.add("bankName", e.getAsJsonObject().get("bankName"));
                banks.add(bank);
            }
            o.add("bankCardList", banks);
            return o;
        };
        backend.route(ApiUrls.ACCOUNT_SETTINGS, settings);
        backend.route(ApiUrls.ACCOUNT_SETTINGS_URL, settings);
        backend.route(ApiUrls.BANK_INFO_URL, settings);
        // POST: the bank a card number belongs to (by its prefix); GET: the user's bound card.
        backend.route(ApiUrls.BANK_CARD_INFO, call -> {
            if ("GET".equals(call.method)) {
                JsonObject user = call.user();
                JsonObject card = user == null ? null : card(backend, user);
                if (card == null) return Backend.answer("B0001", "请先绑定银行卡", null);
                JsonObject o = Backend.answer("R0001", "成功", null);
                for (String k : new String[]{"bankName", "cardNo", "bankId"}) o.add(k, card.get(k));
                return o;
            }
            JsonObject bank = bankOfCard(backend, call.param("cardNo")), rmg = new JsonObject(), o = new JsonObject();
            if (bank == null) {
                rmg.addProperty("respCode", "0001");
                rmg.addProperty("respMsg", "暂不支持该银行卡，请选择银行或更换银行卡");
            } else {
                rmg.addProperty("respCode", "0000");
                rmg.add("keyValue", bank.get("bankId"));
                rmg.add("name", bank.get("bankName"));
                rmg.add("singleLimit", bank.get("singleLimit"));
                rmg.add("dailyLimit", bank.get("dailyLimit"));
            }
            o.add("rmg", rmg);
            return o;
        });
        backend.route(ApiUrls.BANK_LIMIT, call -> {
            JsonObject bank = bank(backend, "bankId", call.param("bankId")), o = new JsonObject();
            o.addProperty("singleLimit", bank == null ? 0 : bank.get("singleLimit").getAsDouble());
            o.addProperty("dailyLimit", bank == null ? 0 : bank.get("dailyLimit").getAsDouble());
            return o;
        });
        backend.route(ApiUrls.BANK_LIMIT_LIST, call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : backend.list("banks")) list.add(norm(e.getAsJsonObject()));
            JsonObject o = new JsonObject();
            o.add("bankList", list);
            return o;
        });
        backend.route(ApiUrls.BANK_NORM, call -> {
            JsonObject bank = bank(backend, "bankName", call.param("bankName"));
            return bank == null ? new JsonObject() : norm(bank);
        });
        // Real-name verification and card binding in one step.
        backend.route(ApiUrls.BIND_BANK_CARD, call -> {
            JsonObject user = call.user();
            if (user == null) return Backend.answer("E0001", "请先登录", null);
            if (card(backend, user) != null) return Backend.answer("B0002", "您已绑定银行卡", null);
            String name = call.param("realName").trim(), idNo = call.param("idNo"), cardNo = call.param("cashBank.cardNo");
            if (name.length() < 2) return Backend.answer("B0003", "请输入持卡人真实姓名", null);
            if (!validIdNo(idNo)) return Backend.answer("B0004", "身份证号码有误，请重新输入", null);
            if (!cardNo.matches("\\d{16,19}")) return Backend.answer("B0005", "银行卡号有误，请重新输入", null);
            JsonObject bank = bankOfCard(backend, cardNo);
            if (bank == null) bank = bank(backend, "bankId", call.param("bankId"));
            if (bank == null) return Backend.answer("B0006", "请选择银行", null);
            JsonObject card = new JsonObject();
            card.add("bankId", bank.get("bankId"));
            card.add("bankName", bank.get("bankName"));
            card.addProperty("cardNo", cardNo);
            card.addProperty("status", "1");
            backend.data.getAsJsonObject("cards").add(Backend.phone(user), card);
            user.addProperty("realName", name);
            user.addProperty("idNo", idNo);
            user.addProperty("realStatus", 1);
            return Backend.answer("R0001", "实名认证成功", null);
        });
        backend.route(ApiUrls.SAVE_CASH_BANK, call -> {
            JsonObject user = call.user();
            JsonObject card = user == null ? null : card(backend, user);
            if (card == null) return Backend.answer("B0001", "请先绑定银行卡", null);
            if (call.param("cashBank.branch").trim().isEmpty() || call.param("cashBank.province").isEmpty()) {
                return Backend.answer("B0007", "请填写开户行信息", null);
            }
            for (String k : new String[]{"branch", "province", "city", "area"}) card.addProperty(k, call.param("cashBank." + k));
            return Backend.answer("R0001", "开户行信息保存成功", null);
        });
        // An order for the payment page; the money moves only when the payment is made (markPaid).
        backend.route(ApiUrls.RECHARGE, call -> {
            JsonObject user = call.user();
            JsonObject card = user == null ? null : card(backend, user);
            if (card == null) return Backend.answer("B0001", "请先绑定银行卡", null);
            JsonObject bank = bank(backend, "bankId", card.get("bankId").getAsString());
            int money;
            try {
                money = Integer.parseInt(call.param("userAccountRecharge.money"));
            } catch (NumberFormatException e) {
                return Backend.answer("C0001", "请输入正确的充值金额", null);
            }
            if (money <= 5) return Backend.answer("C0002", "充值最小金额必须大于5元", null);
            if (money > bank.get("singleLimit").getAsDouble()) return Backend.answer("C0003", "充值金额不能大于单笔限额", null);
            String today = now().substring(0, 10);
            double paidToday = money;
            for (JsonElement e : records(backend, "recharges", user)) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("status").getAsInt() == 1 && r.get("rechargeDate").getAsString().startsWith(today)) paidToday += r.get("money").getAsDouble();
            }
            if (paidToday > bank.get("dailyLimit").getAsDouble()) return Backend.answer("C0004", "充值金额超过单日限额", null);
            JsonObject order = new JsonObject();
            order.addProperty("id", nextId(backend, "R"));
            order.addProperty("status", 2);
            order.addProperty("money", money);
            order.addProperty("rechargeDate", now());
            order.add("ableMony", user.get("balance"));
            order.addProperty("failMsg", "");
            records(backend, "recharges", user).add(order);
            JsonObject req = new JsonObject();
            req.add("orderId", order.get("id"));
            req.addProperty("amt", money);
            req.add("bankCard", card.get("cardNo"));
            JsonObject o = Backend.answer("R0001", "下单成功", null);
            o.addProperty("reqData", req.toString());
            return o;
        });
        backend.route(ApiUrls.WITHDRAWALS_INFO, call -> {
            JsonObject user = call.user();
            JsonObject card = user == null ? null : card(backend, user);
            if (card == null) return Backend.answer("B0001", "请先绑定银行卡", null);
            JsonObject o = Backend.answer("R0001", "成功", null);
            for (String k : new String[]{"bankName", "cardNo", "bankId", "branch"}) o.add(k, card.get(k));
            String balance = String.format("%.2f", user.get("balance").getAsDouble());
            o.addProperty("cashMoney", balance);
            o.addProperty("ableMoney", balance);
            o.addProperty("isPayPassword", user.get("payPassword").getAsString().isEmpty() ? "0" : "1");
            return o;
        });
        // Checks the pay password and the amount, moves it from the balance to frozen money, and records it.
        backend.route(ApiUrls.WITHDRAWALS_APPLY, call -> {
            JsonObject user = call.user();
            JsonObject card = user == null ? null : card(backend, user);
            if (card == null) return Backend.answer("B0001", "请先绑定银行卡", null);
            if (!card.has("branch")) return Backend.answer("W0001", "请先完善开户行信息", null);
            String password = user.get("payPassword").getAsString();
            if (password.isEmpty()) return Backend.answer("W0002", "请先设置支付密码", null);
            if (!password.equals(call.param("safepwd"))) return Backend.answer("W0003", "支付密码错误", null);
            double money, balance = user.get("balance").getAsDouble();
            try {
                money = Double.parseDouble(call.param("cashMoney"));
            } catch (NumberFormatException e) {
                return Backend.answer("W0004", "请输入正确的提现金额", null);
            }
            if (money <= 0 || money > balance) return Backend.answer("W0005", "提现金额不能大于账户余额", null);
            if (money < 100) return Backend.answer("W0006", "提现金额不能低于100", null);
            user.addProperty("balance", balance - money);
            user.addProperty("frozen", user.get("frozen").getAsDouble() + money);
            JsonObject cash = new JsonObject();
            cash.addProperty("status", 0);
            cash.addProperty("addTime", now());
            cash.addProperty("credited", money);
            cash.addProperty("endTime", "");
            cash.addProperty("ableMoney", balance - money);
            records(backend, "withdrawals", user).add(cash);
            String cardNo = card.get("cardNo").getAsString();
            fund(backend, user, "0", money, "cash", "提现", "提现到" + card.get("bankName").getAsString() + "(" + cardNo.substring(cardNo.length() - 4) + ")");
            JsonObject o = Backend.answer("R0001", "提现申请成功", null);
            o.addProperty("banlance", money);
            o.addProperty("opTime", System.currentTimeMillis());
            return o;
        });
        backend.route(ApiUrls.rechargeRecordUrl, call -> recordPage(backend, call, "recharges", "money"));
        backend.route(ApiUrls.CASH_REGISTER_LIST, call -> recordPage(backend, call, "withdrawals", "credited"));
        backend.route(ApiUrls.FUND_DETAILS_LIST, call -> {
            JsonObject user = call.user();
            if (user == null) return Backend.answer("E0001", "请先登录", null);
            JsonArray all = new JsonArray();
            for (JsonElement e : records(backend, "funds", user)) {
                if (call.param("type").isEmpty() || call.param("type").equals(e.getAsJsonObject().get("type").getAsString())) all.add(e);
            }
            return Backend.answer("0000", "成功", page(all, call.param("pager.pageNumber"), call.param("pager.pageSize")));
        });
        backend.route(ApiUrls.FUND_FILTER_TYPES, call -> Backend.answer("0000", "成功", backend.list("fundTypes")));
        backend.route(ApiUrls.FUND_DETAILS, call -> {
            JsonObject user = call.user();
            if (user == null) return Backend.answer("E0001", "请先登录", null);
            for (JsonElement e : records(backend, "funds", user)) {
                JsonObject f = e.getAsJsonObject();
                if (!f.get("id").getAsString().equals(call.param("id"))) continue;
                JsonObject d = new JsonObject();
                d.add("time", f.get("createDate"));
                d.add("type", f.get("typeShow"));
                d.addProperty("swiftNumber", "LS" + f.get("createDate").getAsLong() / 1000 + f.get("id").getAsString());
                d.add("remark", f.get("remark"));
                d.add("balance", f.get("balance"));
                d.add("sign", f.get("sign"));
                d.add("paymentAccount", f.get("money"));
                return Backend.answer("0000", "成功", d);
            }
            return Backend.answer("F0001", "记录不存在", null);
        });
    }

    /** The billing stand-in's payment: marks the recharge order paid, moves the money to the balance and records it. */
    public static void markPaid(Backend backend, String orderId) {
        for (JsonElement u : backend.list("users")) {
            JsonObject user = u.getAsJsonObject();
            for (JsonElement e : records(backend, "recharges", user)) {
                JsonObject order = e.getAsJsonObject();
                if (!order.get("id").getAsString().equals(orderId) || order.get("status").getAsInt() == 1) continue;
                double money = order.get("money").getAsDouble(), balance = user.get("balance").getAsDouble() + money;
                user.addProperty("balance", balance);
                order.addProperty("status", 1);
                order.addProperty("ableMony", balance);
                fund(backend, user, "1", money, "recharge", "充值", "网银充值");
            }
        }
    }

    /**
     * What the payment page hands back to the app for the order in its request data: unpaid
     * unless markPaid was called for it.
     */
    public static String payPage(Backend backend, String reqData) {
        String orderId = new JsonParser().parse(reqData).getAsJsonObject().get("orderId").getAsString();
        for (JsonElement u : backend.list("users")) {
            for (JsonElement e : records(backend, "recharges", u.getAsJsonObject())) {
                JsonObject order = e.getAsJsonObject();
                if (order.get("id").getAsString().equals(orderId) && order.get("status").getAsInt() == 1) {
                    return "{\"success\":true,\"data\":\"" + orderId + "\"}";
                }
            }
        }
        return "{\"success\":false,\"errMsg\":\"订单未支付\"}";
    }

    /** Writes one entry of a user's fund flow (sign "1" income, "0" expense) with the balance after it. */
    public static void fund(Backend backend, JsonObject user, String sign, double money, String type, String typeShow, String remark) {
        JsonObject f = new JsonObject();
        f.addProperty("id", nextId(backend, "F"));
        f.addProperty("sign", sign);
        f.addProperty("money", money);
        f.addProperty("createDate", System.currentTimeMillis());
        f.addProperty("type", type);
        f.addProperty("typeShow", typeShow);
        f.addProperty("remark", remark);
        f.add("balance", user.get("balance"));
        records(backend, "funds", user).add(f);
    }

    private static JsonObject card(Backend backend, JsonObject user) {
        JsonElement card = backend.data.getAsJsonObject("cards").get(Backend.phone(user));
        return card == null ? null : card.getAsJsonObject();
    }

    /** A user's records of one kind, oldest first (created empty when the user has none). */
    private static JsonArray records(Backend backend, String kind, JsonObject user) {
        JsonObject byPhone = backend.data.getAsJsonObject(kind);
        if (!byPhone.has(Backend.phone(user))) byPhone.add(Backend.phone(user), new JsonArray());
        return byPhone.getAsJsonArray(Backend.phone(user));
    }

    private static JsonObject bank(Backend backend, String key, String value) {
        for (JsonElement e : backend.list("banks")) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The bank whose card-number prefix the digits start with (or, while fewer are typed, begin). */
    private static JsonObject bankOfCard(Backend backend, String cardNo) {
        if (cardNo.length() < 4) return null;
        for (JsonElement e : backend.list("banks")) {
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("prefixes")) {
                if (cardNo.startsWith(p.getAsString()) || p.getAsString().startsWith(cardNo)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject norm(JsonObject bank) {
        JsonObject o = new JsonObject();
        o.add("bankName", bank.get("bankName"));
        o.add("singleLlimit", bank.get("singleLimit"));
        o.add("dailyLimit", bank.get("dailyLimit"));
        return o;
    }

    /** 18 characters, a valid birth date part and the check character of GB 11643. */
    static boolean validIdNo(String id) {
        if (!id.matches("\\d{6}(19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dX]")) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    /** A recharge or withdrawal record page, newest first, filtered by "Status", with the total of the successful ones. */
    private static Object recordPage(Backend backend, Backend.Call call, String kind, String amount) {
        JsonObject user = call.user();
        if (user == null) return Backend.answer("E0001", "请先登录", null);
        JsonArray all = new JsonArray();
        double total = 0;
        for (JsonElement e : records(backend, kind, user)) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("status").getAsInt() == 1) total += r.get(amount).getAsDouble();
            if (call.param("Status").isEmpty() || call.param("Status").equals(r.get("status").getAsString())) all.add(r);
        }
        JsonObject data = page(all, call.param("pageNumber"), call.param("pageSize"));
        data.addProperty("topUpAccount", String.format("%.2f", total));
        return Backend.answer("0000", "成功", data);
    }

    /** One page of a list kept oldest first, newest first, with the whole count. */
    private static JsonObject page(JsonArray all, String number, String size) {
        int n = number.isEmpty() ? 1 : Integer.parseInt(number), s = size.isEmpty() ? 10 : Integer.parseInt(size);
        JsonArray result = new JsonArray();
        for (int i = all.size() - 1 - (n - 1) * s; i >= 0 && result.size() < s; i--) result.add(all.get(i));
        JsonObject data = new JsonObject();
        data.add("result", result);
        data.addProperty("totalCount", all.size());
        return data;
    }

    private static String nextId(Backend backend, String prefix) {
        int seq = backend.data.has("moneySeq") ? backend.data.get("moneySeq").getAsInt() + 1 : 2001;
        backend.data.addProperty("moneySeq", seq);
        return prefix + seq;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
