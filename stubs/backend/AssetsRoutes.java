/*
 * Part of the server replacement (see Backend): the account figures, investment records, their
 * repayment plans and the repayment calendar. It keeps nothing of its own: a user's investments
 * are the tenders of the projects (data-project.json, added to by TENDER in InvestRoutes); an
 * investment of a project not yet full is "applying", and one of a full project earns interest
 * from the day the project filled, repaid by its plan (rate with the tender's rate-up coupon, term
 * in days, repayment style). An entry of a plan whose day has come counts as repaid (the seeded
 * balances hold those repayments).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melvavex.QingTianZhu.Utils.ApiUrls;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class AssetsRoutes {
    private static final long DAY = 24 * 3600 * 1000L;

    /** One tender of a user with its plan: {time, capital, interest} per repayment, in order. */
    static class Investment {
        JsonObject project, tender;
        int id;
        long start;
        double account, interest;
        boolean full;
        final List<double[]> plan = new ArrayList<>();

        /** The sum of a column (1 capital, 2 interest) of the entries repaid or not; nothing is repaid before the project is full. */
        double due(boolean repaid, int column) {
            double sum = 0;
            for (double[] e : plan) if ((full && e[0] <= System.currentTimeMillis()) == repaid) sum += e[column];
            return round(sum);
        }
    }

    void register(final Backend backend) {
        backend.route(ApiUrls.ASSETS_URL, call -> {
            JsonObject user = call.user();
            if (user == null) return Backend.answer("E0001", "登录已失效，请重新登录", null);
            JsonObject result = new JsonObject();
            double[] a = assets(backend, user);
            result.addProperty("ableMony", a[0]);
            result.addProperty("investorCollectionCapital", a[1]);
            result.addProperty("investorCollectionInterest", a[2]);
            result.addProperty("investingMony", a[3]);
            result.addProperty("accBalance", a[4]);
            return total(round(a[0] + a[1] + a[2] + a[3] + a[4]), result);
        });
        backend.route(ApiUrls.INCOME_URL, call -> {
            JsonObject user = call.user();
            if (user == null) return Backend.answer("E0001", "登录已失效，请重新登录", null);
            JsonObject result = new JsonObject();
            double[] i = income(backend, user);
            result.addProperty("receivedIncome", i[0]);
            result.addProperty("hongbaoIncome", i[1]);
            result.addProperty("frendIncome", i[2]);
            return total(round(i[0] + i[1] + i[2]), result);
        });
        backend.route(ApiUrls.REPAYMENTS_LIST, call -> records(backend, call, true));
        backend.route(ApiUrls.PROJECT_INVESTMENT_DETAILS, call -> {
            JsonObject user = call.user();
            if (user == null) return Backend.answer("E0001", "登录已失效，请重新登录", null);
            for (Investment v : investments(backend, user)) {
                if (!String.valueOf(v.id).equals(call.param("id"))) continue;
                JsonObject p = v.project, o = Backend.answer("R0001", "成功", null);
                SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
                o.add("borrowId", p.get("id"));
                for (String k : new String[]{"name", "baseApr", "awardApr", "style", "styleName"}) o.add(k, p.get(k));
                o.addProperty("investDeadline", p.get("timeLimit").getAsInt());
                o.addProperty("receivedInterest", ProjectRoutes.money(v.due(true, 2)));
                o.addProperty("interestPrincipal", ProjectRoutes.money(v.account));
                o.addProperty("deductionRedPacket", ProjectRoutes.money(v.tender.has("hongbaoMoney") ? v.tender.get("hongbaoMoney").getAsDouble() : 0));
                o.addProperty("successTime", v.full ? day.format(new Date(v.start)) : "-");
                o.addProperty("expireTime", day.format(new Date((long) v.plan.get(v.plan.size() - 1)[0])));
                return o;
            }
            return Backend.answer("M0001", "记录不存在", null);
        });
        backend.route(ApiUrls.RECEIVED_PAYMENTS_CALENDAR, call -> {
            JsonObject user = call.user();
            if (user == null) return Backend.answer("E0001", "登录已失效，请重新登录", null);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(Long.parseLong(call.param("repaymentDate")));
            int month = c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH);
            long dayStart = c.getTimeInMillis();
            JsonObject d = new JsonObject();
            JsonArray monthStay = new JsonArray(), monthRepaid = new JsonArray(), stay = new JsonArray(), repaid = new JsonArray();
            double capital = 0, interest = 0;
            for (Investment v : investments(backend, user)) {
                if (!v.full) continue;
                for (double[] e : v.plan) {
                    c.setTimeInMillis((long) e[0]);
                    if (c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH) != month) continue;
                    boolean done = e[0] <= System.currentTimeMillis();
                    JsonObject mark = new JsonObject();
                    mark.addProperty("time", (long) e[0]);
                    (done ? monthRepaid : monthStay).add(mark);
                    if (!done) {
                        capital += e[1];
                        interest += e[2];
                    }
                    if (e[0] >= dayStart && e[0] < dayStart + DAY) {
                        JsonObject row = mark.deepCopy();
                        row.addProperty("id", v.id);
                        row.add("name", v.project.get("name"));
                        row.addProperty("waitAccount", ProjectRoutes.money(e[1]));
                        row.addProperty("waitInterest", ProjectRoutes.money(e[2]));
                        (done ? repaid : stay).add(row);
                    }
                }
            }
            if (monthStay.size() > 0) {
                d.addProperty("waitAccount", ProjectRoutes.money(round(capital)));
                d.addProperty("waitInterest", ProjectRoutes.money(round(interest)));
            }
            d.add("monthStayRepay", monthStay);
            d.add("monthAlreadyRepay", monthRepaid);
            d.add("stayRepay", stay);
            d.add("alreadyRepay", repaid);
            return Backend.answer("0000", "成功", d);
        });
    }

    /** The in-progress records (plain INVESTMENT_RECORD_URL) or, repaid, the fully repaid ones; newest first, paged. */
    static Object records(Backend backend, Backend.Call call, boolean repaid) {
        JsonObject user = call.user();
        if (user == null) return Backend.answer("E0001", "登录已失效，请重新登录", null);
        List<JsonObject> rows = new ArrayList<>();
        for (Investment v : investments(backend, user)) {
            boolean done = v.due(false, 1) == 0;
            if (done != repaid) continue;
            JsonObject p = v.project, row = new JsonObject();
            double balance = p.get("balance").getAsDouble(), whole = p.get("account").getAsDouble();
            row.addProperty("id", v.id);
            row.add("borrowName", p.get("name"));
            row.add("createDate", v.tender.get("createDate"));
            row.addProperty("waitAccount", ProjectRoutes.money(repaid ? v.account : v.due(false, 1)));
            row.addProperty("waitInterest", ProjectRoutes.money(repaid ? v.interest : v.due(false, 2)));
            long next = (long) v.plan.get(v.plan.size() - 1)[0];
            for (int i = v.plan.size() - 1; !repaid && i >= 0; i--) if (v.plan.get(i)[0] > System.currentTimeMillis()) next = (long) v.plan.get(i)[0];
            row.addProperty("repaymentDate", next);
            row.addProperty("balance", ProjectRoutes.money(balance));
            row.addProperty("repaymentStatus", v.full ? 0 : 1);
            row.addProperty("schedule", (int) Math.floor((whole - balance) * 100 / whole));
            rows.add(row);
        }
        rows.sort((a, b) -> Long.compare(b.get("createDate").getAsLong(), a.get("createDate").getAsLong()));
        String number = call.param("pager.pageNumber"), size = call.param("pager.pageSize");
        int n = number.isEmpty() ? 1 : Integer.parseInt(number), s = size.isEmpty() ? 10 : Integer.parseInt(size);
        JsonArray page = new JsonArray();
        for (int i = (n - 1) * s; i < Math.min(rows.size(), n * s); i++) page.add(rows.get(i));
        JsonObject d = new JsonObject();
        d.add("result", page);
        d.addProperty("totalCount", rows.size());
        return Backend.answer("R0001", "成功", d);
    }

    /** Available, uncollected principal, uncollected interest, applying (project not full), frozen. */
    static double[] assets(Backend backend, JsonObject user) {
        double[] a = {user.get("balance").getAsDouble(), 0, 0, 0, user.get("frozen").getAsDouble()};
        for (Investment v : investments(backend, user)) {
            if (v.full) {
                a[1] += v.due(false, 1);
                a[2] += v.due(false, 2);
            } else {
                a[3] += v.account;
            }
        }
        for (int i = 0; i < a.length; i++) a[i] = round(a[i]);
        return a;
    }

    /** Received interest, red packets (money off in tenders, cash packets paid in), rewards for invited friends (none is kept yet). */
    static double[] income(Backend backend, JsonObject user) {
        double[] i = new double[3];
        for (Investment v : investments(backend, user)) {
            i[0] += v.due(true, 2);
            if (v.tender.has("hongbaoMoney")) i[1] += v.tender.get("hongbaoMoney").getAsDouble();
        }
        JsonArray funds = backend.data.getAsJsonObject("funds").getAsJsonArray(user.get("phone").getAsString());
        for (int k = 0; funds != null && k < funds.size(); k++) {
            JsonObject f = funds.get(k).getAsJsonObject();
            if ("hongbao".equals(f.get("type").getAsString())) i[1] += f.get("money").getAsDouble();
        }
        for (int k = 0; k < i.length; k++) i[k] = round(i[k]);
        return i;
    }

    /** The red-packet badge of the user centre: usable packets and coupons, and whether any is still unseen. */
    static void badge(Backend backend, JsonObject user, JsonObject d) {
        JsonObject groups = backend.data.getAsJsonObject("hongbaos").getAsJsonObject(user.get("phone").getAsString());
        for (String[] g : new String[][]{{"cash", "hb"}, {"jiaxi", "jx"}}) {
            int usable = 0;
            boolean unseen = false;
            for (JsonElement e : groups == null ? new JsonArray() : groups.getAsJsonArray(g[0])) {
                if (e.getAsJsonObject().get("status").getAsInt() != 0) continue;
                usable++;
                unseen |= "true".equals(e.getAsJsonObject().get("clickStatus").getAsString());
            }
            d.addProperty(g[1] + "Nums", usable);
            d.addProperty(g[1] + "Status", String.valueOf(unseen));
        }
    }

    /**
     * The user's tenders, each with its plan from the day its project filled (the day of its last
     * tender; for a project not yet full, from the tender's own day): style "2" repays principal
     * and interest at the end of the term, the others pay interest every 30 days and the principal
     * with the last payment. Interest is simple, by the year of 365 days. A seeded tender without
     * an id takes the project's id times 1000 plus its place among the project's tenders.
     */
    static List<Investment> investments(Backend backend, JsonObject user) {
        List<Investment> list = new ArrayList<>();
        for (JsonElement e : backend.list("projects")) {
            JsonObject p = e.getAsJsonObject();
            JsonArray tenders = p.getAsJsonArray("tenders");
            long filled = 0;
            for (JsonElement t : tenders) filled = Math.max(filled, t.getAsJsonObject().get("createDate").getAsLong());
            for (int k = 0; k < tenders.size(); k++) {
                JsonObject t = tenders.get(k).getAsJsonObject();
                if (!t.get("phone").equals(user.get("phone"))) continue;
                Investment v = new Investment();
                v.project = p;
                v.tender = t;
                v.id = t.has("id") ? t.get("id").getAsInt() : p.get("id").getAsInt() * 1000 + k + 1;
                v.account = t.get("account").getAsDouble();
                v.full = p.get("balance").getAsDouble() <= 0;
                int days = p.get("timeLimit").getAsInt();
                double apr = p.get("baseApr").getAsDouble() + p.get("awardApr").getAsDouble() + (t.has("addApr") ? t.get("addApr").getAsDouble() : 0);
                v.interest = round(v.account * apr / 100 * days / 365);
                v.start = v.full ? filled : t.get("createDate").getAsLong();
                int periods = "2".equals(p.get("style").getAsString()) ? 1 : Math.max(1, (days + 29) / 30);
                double paid = 0;
                for (int n = 1; n <= periods; n++) {
                    double part = n == periods ? round(v.interest - paid) : round(v.interest / periods);
                    paid += part;
                    v.plan.add(new double[]{v.start + (n == periods ? days : n * 30L) * DAY, n == periods ? v.account : 0, part});
                }
                list.add(v);
            }
        }
        return list;
    }

    private static JsonObject total(double total, JsonObject result) {
        JsonObject d = new JsonObject();
        d.addProperty("total", total);
        d.add("result", result);
        return Backend.answer("0000", "成功", d);
    }

    private static double round(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
