/*
 * Part of the server replacement (see Backend): buying into a project (pay info, recommended red
 * packet, tender) and the user's red packets (lists, "seen" marks, merging, cash packets to the
 * balance). Seed: data-invest.json, "hongbaos" keyed by phone, each with the groups "cash" (red
 * packets: type 0 deduction, 1 cash), "jiaxi" (type 2 rate-up coupons) and "youhui" (coupons);
 * status 0 usable, 1 used, 2 expired, 3 merged into another. A tender is kept in its project's
 * "tenders" list (data-project.json) as {phone, account, createDate, id, hongbaoId, hongbaoMoney,
 * addApr}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melvavex.QingTianZhu.Utils.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Registers the invest and red-packet handlers on the Backend and serves them from its shared JSON
 * data, changing user, project and packet objects in place. Every handler answers E0001 unless a
 * user is logged in. Packet lookups go through packets, which adds an empty set of groups for a
 * phone seen the first time. A tender is checked in order (directed password, pay password,
 * amount, packet), then lowers both balances, marks the packet used, appends the tender and writes
 * a fund entry through MoneyRoutes.fund. New tender and merged-packet ids come from the investSeq
 * counter, which seq expects to find in the data.
 */
class InvestRoutes {
    private static final String[] GROUPS = {"cash", "jiaxi", "youhui"};
    private Backend backend;

    void register(final Backend backend) {
        this.backend = backend;
        backend.seed("data-invest.json");
        backend.route(ApiUrls.PAY_INFO, call -> {
            JsonObject user = call.user();
            if (user == null) return Backend.answer("E0001", "请先登录", null);
            if (onSale(call.pathId) == null) return Backend.answer("M0007_12", "该项目已售罄或不存在", null);
            JsonObject o = Backend.answer("R0001", "成功", null);
            o.addProperty("ableMoney", ProjectRoutes.money(user.get("balance").getAsDouble()));
            return o;
        });
        backend.route(ApiUrls.USER_INFO, call -> {
            JsonObject user = call.user();
            if (user == null) return Backend.answer("E0001", "请先登录", null);
            JsonObject o = Backend.answer("R0001", "成功", null);
            o.add("realStatus", user.get("realStatus"));
            o.addProperty("safePwdStatus", user.get("payPassword").getAsString().isEmpty() ? 0 : 1);
            return o;
        });
        backend.route(ApiUrls.RECOMMEND_HONGBAO, call -> {
            JsonObject user = call.user();
            if (user == null) return Backend.answer("E0001", "请先登录", null);
            double money = number(call.param("money"));
            JsonObject best = null;
            for (JsonObject h : usable(user, onSale(call.param("borrowId")))) {
                if (h.get("limitAmount").getAsDouble() > money) continue;
                if (best == null || worth(h) > worth(best)) best = h;
            }
            JsonObject o = new JsonObject();
            o.addProperty("rcd", "0000");
            o.addProperty("title", best == null ? "暂无满足使用条件的红包" : best.get("msg").getAsString());
            if (best != null) o.add("data", best);
            return o;
        });
        backend.route(ApiUrls.TENDER, this::tender);
        Backend.Route forProject = call -> {
            JsonObject user = call.user();
            if (user == null) return Backend.answer("E0001", "请先登录", null);
            JsonObject p = onSale(call.pathId);
            if (p == null) return Backend.answer("M0007_12", "该项目已售罄或不存在", null);
            return list(usable(user, p), call);
        };
        Backend.Route byType = call -> userList(call, call.param("typeIds").equals("1") ? "jiaxi" : "cash");
        // With a project id: the packets usable for it; without: one group of the user's packets.
        backend.route(ApiUrls.HONGBAO_LIST, call -> call.pathId != null ? forProject.handle(call) : byType.handle(call));
        backend.route(ApiUrls.USER_HONGBAO, forProject);
        backend.route(ApiUrls.HONGBAO_LIST_URL, byType);
        // The coupon tab posts; the older expired-packets tab gets.
        backend.route(ApiUrls.USER_HONGBAO_LIST, call -> userList(call, "POST".equals(call.method) ? "youhui" : "cash"));
        backend.route(ApiUrls.hongBaoListUrl, call -> userList(call, "cash"));
        backend.route(ApiUrls.HONGBAO_CLICK, call -> {
            JsonObject user = call.user();
            if (user == null) return Backend.answer("E0001", "请先登录", null);
            for (String id : call.param("hbIds").split(",")) {
                JsonObject h = packet(user, id);
                if (h == null) continue;
                h.addProperty("isNew", 0);
                h.addProperty("clickStatus", "false");
            }
            return Backend.answer("0000", "成功", null);
        });
        backend.route(ApiUrls.HONGBAO_MERGE, this::merge);
        backend.route(ApiUrls.MERGE_HONGBAO, this::merge);
        backend.route(ApiUrls.MERGE_HONGBAO_URL, this::merge);
        backend.route(ApiUrls.HONGBAO_RECHARGE, call -> {
            JsonObject user = call.user();
            if (user == null) return Backend.answer("E0001", "请先登录", null);
            JsonObject h = packet(user, call.param("hongbaoId"));
            if (h == null || h.get("type").getAsInt() != 1 || h.get("status").getAsInt() != 0) {
                return Backend.answer("H0001", "该红包不能充值到余额", null);
            }
            double money = h.get("money").getAsDouble();
            h.addProperty("status", 1);
            user.addProperty("balance", user.get("balance").getAsDouble() + money);
            MoneyRoutes.fund(backend, user, "1", money, "hongbao", "红包", "现金红包充值");
            return Backend.answer("000", "成功", null);
        });
    }

    /**
     * The investment: checks the directed-project password, the pay password, the amount (minimum,
     * step, remaining, balance) and the chosen packet (minimum amount, term range); then moves the
     * money, lowers the project's remaining amount, uses the packet and records the tender.
     */
    private Object tender(Backend.Call call) {
        JsonObject user = call.user();
        if (user == null) return Backend.answer("E0001", "请先登录", null);
        JsonObject p = onSale(call.pathId);
        if (p == null) return Backend.answer("M0007_12", "该项目已售罄或不存在", null);
        if ("1".equals(p.get("isDxb").getAsString()) && !p.get("pwd").getAsString().equals(call.param("dxpwd"))) {
            return Backend.answer("T0001", "定向标密码错误", null);
        }
        String payPassword = user.get("payPassword").getAsString();
        if (payPassword.isEmpty()) return Backend.answer("T0002", "请先设置支付密码", null);
        if (!payPassword.equals(call.param("safepwd"))) return Backend.answer("T0003", "支付密码错误", null);
        double amount = number(call.param("tenderMoney")), lowest = number(p.get("lowestAccount").getAsString());
        double remaining = p.get("balance").getAsDouble(), balance = user.get("balance").getAsDouble();
        if (amount < lowest) return Backend.answer("T0004", "购买金额不能小于起投金额" + ProjectRoutes.money(lowest) + "元", null);
        if (amount % lowest != 0) return Backend.answer("T0005", "购买金额必须是" + ProjectRoutes.money(lowest) + "的倍数", null);
        if (amount > remaining) return Backend.answer("T0006", "购买金额不能大于剩余可投金额" + ProjectRoutes.money(remaining) + "元", null);
        JsonObject h = null;
        double deduction = 0;
        if (!call.param("hongbaoArray").isEmpty()) {
            h = packet(user, call.param("hongbaoArray"));
            if (h == null || !usable(user, p).contains(h) || h.get("limitAmount").getAsDouble() > amount) {
                return Backend.answer("T0007", "所选红包不满足使用条件", null);
            }
            if (h.get("type").getAsInt() != 2) deduction = Math.min(h.get("money").getAsDouble(), amount);
        }
        double pay = amount - deduction;
        if (pay > balance) return Backend.answer("T0008", "账户余额不足", null);
        user.addProperty("balance", balance - pay);
        p.addProperty("balance", remaining - amount);
        JsonObject t = new JsonObject();
        t.add("phone", user.get("phone"));
        t.addProperty("account", amount);
        t.addProperty("createDate", System.currentTimeMillis());
        t.addProperty("id", seq());
        t.addProperty("hongbaoId", h == null ? 0 : h.get("id").getAsInt());
        t.addProperty("hongbaoMoney", deduction);
        t.addProperty("addApr", h == null || h.get("type").getAsInt() != 2 ? 0 : h.get("addApr").getAsDouble());
        p.getAsJsonArray("tenders").add(t);
        if (h != null) h.addProperty("status", 1);
        MoneyRoutes.fund(backend, user, "0", pay, "tender", "投资", "投资" + p.get("name").getAsString());
        return Backend.answer("R0001", "投资成功", null);
    }

    /**
     * Two or more usable packets of one group and type become one: sums of money, rate and minimum
     * amount, the narrower term range, the earlier end. "sub" empty only checks and shows the
     * result; "1" merges.
     */
    private Object merge(Backend.Call call) {
        JsonObject user = call.user();
        if (user == null) return Backend.answer("E0001", "请先登录", null);
        List<JsonObject> chosen = new ArrayList<>();
        for (String id : call.param("hbIds").split(",")) {
            JsonObject h = packet(user, id);
            if (h != null && !chosen.contains(h)) chosen.add(h);
        }
        if (chosen.size() < 2) return Backend.answer("H0002", "请至少选择两个红包", null);
        JsonArray group = groupOf(user, chosen.get(0));
        JsonObject m = new JsonObject();
        double money = 0, apr = 0, limit = 0;
        int start = 0, end = Integer.MAX_VALUE;
        long endTime = Long.MAX_VALUE;
        for (JsonObject h : chosen) {
            if (h.get("status").getAsInt() != 0 || !group.contains(h) || !h.get("type").equals(chosen.get(0).get("type"))) {
                return Backend.answer("H0003", "只有同类可用红包才能合并", null);
            }
            money += h.get("money").getAsDouble();
            apr += h.get("addApr").getAsDouble();
            limit += h.get("limitAmount").getAsDouble();
            start = Math.max(start, h.get("limitStart").getAsInt());
            end = Math.min(end, h.get("limitEnd").getAsInt());
            endTime = Math.min(endTime, h.get("endTime").getAsLong());
        }
        for (String key : new String[]{"type", "addDays", "isApp", "isPc", "isHfive"}) m.add(key, chosen.get(0).get(key));
        m.addProperty("money", money);
        m.addProperty("addApr", apr);
        m.addProperty("limitAmount", limit);
        m.addProperty("limitStart", start);
        m.addProperty("limitEnd", Math.max(start, end));
        m.addProperty("endTime", endTime);
        m.addProperty("sourceString", "合并红包");
        m.addProperty("msg", "投资满" + ProjectRoutes.money(limit) + "元可用");
        if (!call.param("sub").equals("1")) {
            JsonObject result = new JsonObject();
            for (String key : new String[]{"money", "limitStart", "limitEnd", "sourceString"}) result.add(key, m.get(key));
            result.addProperty("endTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(endTime)));
            JsonObject data = new JsonObject();
            data.add("result", result);
            return Backend.answer("0000", "能够合并", data);
        }
        for (JsonObject h : chosen) h.addProperty("status", 3);
        m.addProperty("id", seq());
        m.addProperty("status", 0);
        m.addProperty("isNew", 1);
        m.addProperty("clickStatus", "true");
        group.add(m);
        return Backend.answer("0000", "合并成功", null);
    }

    /** One group of the user's packets with the asked status ("1" also lists merged ones), paged. */
    private Object userList(Backend.Call call, String group) {
        JsonObject user = call.user();
        if (user == null) return Backend.answer("E0001", "请先登录", null);
        String status = call.param("status").isEmpty() ? "0" : call.param("status");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : packets(user).getAsJsonArray(group)) {
            String s = e.getAsJsonObject().get("status").getAsString();
            if (s.equals(status) || status.equals("1") && s.equals("3")) list.add(e.getAsJsonObject());
        }
        return list(list, call);
    }

    private static JsonObject list(List<JsonObject> all, Backend.Call call) {
        int n = call.param("pageNumber").isEmpty() ? 1 : Integer.parseInt(call.param("pageNumber"));
        int s = call.param("pageSize").isEmpty() ? all.size() + 1 : Integer.parseInt(call.param("pageSize"));
        JsonArray rows = new JsonArray();
        for (int i = (n - 1) * s; i < Math.min(all.size(), n * s); i++) rows.add(all.get(i));
        JsonObject o = Backend.answer("R0001", "成功", null);
        o.add("userHongbaoItem", rows);
        JsonObject pageBean = new JsonObject();
        pageBean.addProperty("totalCount", all.size());
        o.add("pageBean", pageBean);
        return o;
    }

    /**
     * The user's usable red packets and rate-up coupons that the app (channel 1) may use on the
     * project: its term lies in their range (limitStart to limitEnd days). None without a project.
     */
    private List<JsonObject> usable(JsonObject user, JsonObject p) {
        List<JsonObject> list = new ArrayList<>();
        double days = p == null ? -1 : number(p.get("timeLimit").getAsString());
        for (String group : new String[]{"cash", "jiaxi"}) {
            for (JsonElement e : packets(user).getAsJsonArray(group)) {
                JsonObject h = e.getAsJsonObject();
                if (h.get("status").getAsInt() == 0 && h.get("isApp").getAsInt() == 1
                        && days >= h.get("limitStart").getAsInt() && days <= h.get("limitEnd").getAsInt()) list.add(h);
            }
        }
        return list;
    }

    /** Money off counts before a rate-up: a packet's money, or a coupon's rate in thousandths. */
    private static double worth(JsonObject h) {
        return h.get("type").getAsInt() == 2 ? h.get("addApr").getAsDouble() / 1000 : h.get("money").getAsDouble();
    }

    private JsonObject packets(JsonObject user) {
        JsonObject byPhone = backend.data.getAsJsonObject("hongbaos");
        String phone = user.get("phone").getAsString();
        if (!byPhone.has(phone)) {
            JsonObject groups = new JsonObject();
            for (String g : GROUPS) groups.add(g, new JsonArray());
            byPhone.add(phone, groups);
        }
        return byPhone.getAsJsonObject(phone);
    }

    private JsonObject packet(JsonObject user, String id) {
        for (String g : GROUPS) {
            for (JsonElement e : packets(user).getAsJsonArray(g)) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id.trim())) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray groupOf(JsonObject user, JsonObject h) {
        for (String g : GROUPS) {
            if (packets(user).getAsJsonArray(g).contains(h)) return packets(user).getAsJsonArray(g);
        }
        return new JsonArray();
    }

    /** The project of that id while it still has an amount left, else null. */
    private JsonObject onSale(String id) {
        for (JsonElement e : backend.list("projects")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("id").getAsString().equals(id)) return p.get("balance").getAsDouble() > 0 ? p : null;
        }
        return null;
    }

    private int seq() {
        int next = backend.data.get("investSeq").getAsInt() + 1;
        backend.data.addProperty("investSeq", next);
        return next;
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
