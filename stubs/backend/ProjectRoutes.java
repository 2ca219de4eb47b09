/*
 * Part of the server replacement (see Backend): the project lists, a project's details, its
 * borrower, tender records and rewards, the user centre summary and the activity list. Projects
 * live in data-project.json ("projects", "borrowers", "activities"); a project's remaining amount
 * is its "balance" (0 = sold out, status 3) and its tenders are {phone, account, createDate}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melvavex.QingTianZhu.Utils.ApiUrls;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class ProjectRoutes {
    private Backend backend;

    void register(final Backend backend) {
        this.backend = backend;
        backend.seed("data-project.json");
        backend.route(ApiUrls.PROJECT_LIST_URL, call -> {
            if (call.param("label").equals("0")) return soldOut(call);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : projects()) {
                if (!call.param("type").equals("1") || balance(p) > 0) list.add(p);
            }
            if (call.param("sort").equals("asc") || call.param("sort").equals("desc")) {
                Comparator<JsonObject> byTerm = Comparator.comparingDouble(p -> p.get("timeLimit").getAsDouble());
                list.sort(call.param("sort").equals("asc") ? byTerm : byTerm.reversed());
            } else {
                list.sort(Comparator.comparingInt(p -> balance(p) > 0 ? 0 : 1));
            }
            return page(call, items(list), "canBuyItemList");
        });
        backend.route(ApiUrls.BORROW_LIST_URL, this::soldOut);
        backend.route(ApiUrls.PROJECT_DETAILS_URL, call -> {
            JsonObject p = project(call.pathId);
            if (p == null) return Backend.answer("M0001", "项目不存在", null);
            JsonObject d = Backend.answer("R0001", "成功", null);
            for (String key : new String[]{"id", "name", "type", "businessType", "isDxb", "pwd", "style", "styleName", "baseApr", "awardApr", "timeLimit", "lowestAccount"}) {
                if (p.has(key)) d.add(key, p.get(key));
            }
            // The app reads apr per thousand a day: the yearly percentage ÷ 365 × 10.
            d.addProperty("apr", (p.get("baseApr").getAsDouble() + p.get("awardApr").getAsDouble()) / 365 * 10);
            d.addProperty("account", money(p.get("account").getAsDouble()));
            d.addProperty("balance", money(balance(p)));
            JsonObject r = p.getAsJsonObject("rewards");
            d.addProperty("total", money(r.get("first").getAsDouble() + r.get("max").getAsDouble() + r.get("last").getAsDouble()));
            JsonArray images = new JsonArray();
            for (JsonElement url : p.getAsJsonArray("images")) {
                JsonObject image = new JsonObject();
                image.add("url", url);
                images.add(image);
            }
            d.addProperty("borImage", images.toString());
            d.add("idCardImageItemList", p.get("idCards"));
            JsonObject user = call.user();
            d.addProperty("userAbleMoney", user == null ? 0 : user.get("balance").getAsDouble());
            return d;
        });
        backend.route(ApiUrls.PROJECT_DETAILS, call -> {
            JsonObject p = project(call.pathId);
            if (p == null) return Backend.answer("M0001", "项目不存在", null);
            JsonObject b = null;
            for (JsonElement e : backend.list("borrowers")) {
                if (e.getAsJsonObject().get("id").equals(p.get("borrowerId"))) b = e.getAsJsonObject();
            }
            JsonObject d = Backend.answer("R0001", "成功", null);
            if (p.has("businessType")) d.add("businessType", p.get("businessType"));
            d.addProperty("content", p.get("content").getAsString());
            d.addProperty("useReason", p.get("useReason").getAsString());
            d.addProperty("capital", money(p.get("account").getAsDouble()));
            d.addProperty("verifyJson", b.get("verify").toString());
            d.addProperty("borrowerJson", b.has("car") ? b.get("car").toString() : "{}");
            JsonObject borrower = new JsonObject();
            JsonObject info = new JsonObject();
            for (String key : new String[]{"nameShow", "gender", "age", "education", "job"}) borrower.add(key, b.get(key));
            for (String key : new String[]{"privateName", "registeredCapital", "registration", "clsjTime", "typeMoney", "others"}) {
                if (b.has(key)) info.add(key, b.get(key));
            }
            d.add("borrerBean", borrower);
            d.add("userInfo", info);
            return d;
        });
        // A project's tender records, paged; the list use (no project id) is the user's own records.
        backend.route(ApiUrls.INVESTMENT_RECORD_URL, call -> {
            if (call.pathId == null) return AssetsRoutes.records(backend, call, false);
            JsonObject p = project(call.pathId);
            if (p == null) return Backend.answer("M0001", "项目不存在", null);
            List<JsonObject> records = new ArrayList<>();
            for (JsonElement e : p.getAsJsonArray("tenders")) {
                JsonObject t = e.getAsJsonObject(), row = new JsonObject();
                row.addProperty("username", mask(t.get("phone").getAsString()));
                row.addProperty("account", money(t.get("account").getAsDouble()));
                row.add("createDate", t.get("createDate"));
                records.add(row);
            }
            JsonObject answer = records.isEmpty() ? Backend.answer("M0006", "暂无投资记录", null) : page(call, records, "borrowTenderItemList");
            return rewards(p, answer);
        });
        backend.route(ApiUrls.REWARD_DESCRIPTION_URL, call -> {
            JsonObject p = project(call.pathId);
            return p == null ? Backend.answer("M0001", "项目不存在", null) : rewards(p, Backend.answer("R0001", "成功", null));
        });
        backend.route(ApiUrls.USER_CENTER_URL, call -> {
            JsonObject user = call.user();
            if (user == null) return Backend.answer("E0001", "登录已失效，请重新登录", null);
            JsonObject d = Backend.answer("R0001", "成功", null);
            double[] assets = AssetsRoutes.assets(backend, user), income = AssetsRoutes.income(backend, user);
            d.addProperty("litpic", user.get("litpic").getAsString());
            d.addProperty("realName", user.get("realName").getAsString());
            d.addProperty("realStatus", user.get("realStatus").getAsInt());
            d.addProperty("assess", user.get("assess").getAsInt());
            d.addProperty("ableMoney", money(assets[0]));
            d.addProperty("totalSssets", money(assets[0] + assets[1] + assets[2] + assets[3] + assets[4]));
            d.addProperty("totalIncome", money(income[0] + income[1] + income[2]));
            d.addProperty("msgNum", ContentRoutes.unread(backend, user));
            AssetsRoutes.badge(backend, user, d);
            return d;
        });
        backend.route(ApiUrls.ACTIVITY_LIST_URL, call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : backend.list("activities")) list.add(e.getAsJsonObject());
            JsonObject answer = page(call, list, "activityList");
            answer.addProperty("rcd", "R0001");
            return answer;
        });
    }

    /** The sold-out projects, as the list of label "0" gives them. */
    private Object soldOut(Backend.Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : projects()) {
            if (balance(p) <= 0) list.add(p);
        }
        return page(call, items(list), "borrowItemList");
    }

    /** One page of a list under "name", with pageBean.totalCount. */
    private JsonObject page(Backend.Call call, List<JsonObject> list, String name) {
        String number = call.param("pageNumber").isEmpty() ? call.param("pager.pageNumber") : call.param("pageNumber");
        String size = call.param("pageSize").isEmpty() ? call.param("pager.pageSize") : call.param("pageSize");
        int n = number.isEmpty() ? 1 : Integer.parseInt(number), s = size.isEmpty() ? 10 : Integer.parseInt(size);
        JsonArray rows = new JsonArray();
        for (int i = (n - 1) * s; i < Math.min(list.size(), n * s); i++) {
            rows.add(list.get(i));
        }
        JsonObject answer = Backend.answer("R0001", "成功", null);
        answer.add(name, rows);
        JsonObject pageBean = new JsonObject();
        pageBean.addProperty("totalCount", list.size());
        answer.add("pageBean", pageBean);
        return answer;
    }

    /** Projects as the list beans read them. */
    private static List<JsonObject> items(List<JsonObject> projects) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject p : projects) items.add(item(p));
        return items;
    }

    /** A project as the list beans read it; schedule is the whole percent sold ("100" = sold out, status 3). */
    static JsonObject item(JsonObject p) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "name", "type", "businessType", "isDxb", "baseApr", "awardApr", "timeLimit"}) {
            if (p.has(key)) item.add(key, p.get(key));
        }
        double account = p.get("account").getAsDouble(), balance = balance(p);
        item.addProperty("balance", money(balance));
        item.addProperty("status", balance > 0 ? 1 : 3);
        item.addProperty("schedule", String.valueOf((int) Math.floor((account - balance) * 100 / account)));
        return item;
    }

    /** The three reward titles: first tender, largest tender, and the tender that filled the project. */
    private JsonObject rewards(JsonObject p, JsonObject answer) {
        JsonArray tenders = p.getAsJsonArray("tenders");
        JsonObject first = null, max = null;
        for (JsonElement e : tenders) {
            JsonObject t = e.getAsJsonObject();
            if (first == null || t.get("createDate").getAsLong() < first.get("createDate").getAsLong()) first = t;
            if (max == null || t.get("account").getAsDouble() > max.get("account").getAsDouble()) max = t;
        }
        JsonObject last = balance(p) > 0 || tenders.size() == 0 ? null : tenders.get(tenders.size() - 1).getAsJsonObject();
        JsonObject r = p.getAsJsonObject("rewards");
        answer.add("firstReward", reward(first, first == null ? 0 : first.get("account").getAsDouble(), r.get("first")));
        answer.add("maxReward", reward(max, max == null ? 0 : max.get("account").getAsDouble(), r.get("max")));
        answer.add("lastReward", reward(last, balance(p), r.get("last")));
        return answer;
    }

    private static JsonObject reward(JsonObject tender, double money, JsonElement reward) {
        JsonObject o = new JsonObject();
        if (tender != null) o.addProperty("name", mask(tender.get("phone").getAsString()));
        o.addProperty("money", money(money));
        o.addProperty("reward", money(reward.getAsDouble()));
        return o;
    }

    private List<JsonObject> projects() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : backend.list("projects")) list.add(e.getAsJsonObject());
        return list;
    }

    private JsonObject project(String id) {
        for (JsonObject p : projects()) {
            if (p.get("id").getAsString().equals(id)) return p;
        }
        return null;
    }

    private static double balance(JsonObject p) {
        return p.get("balance").getAsDouble();
    }

    /** An amount as the app's beans read it: "0" when sold out, no trailing zeros. */
    static String money(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    static String mask(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
