/*
 * Part of the server replacement (see Backend): account settings (avatar, update check), shipping
 * addresses, devices, the sensitive-operation log and inviting friends. Seed: data-settings.json
 * (one address per phone in "addresses"; the devices each phone logged in with, by device id, in
 * "deviceLog", status 2 = the device of the current log-in; the reward per real-named friend; the
 * newest app version). The sensitive operations are AccountRoutes' "operations" and MoneyRoutes'
 * "withdrawals"; friends are the users whose invitePhone is the user's phone.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.melvavex.QingTianZhu.Utils.ApiUrls;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Map;

public class SettingsRoutes {
    private static final String EXPIRED = "登录已失效，请重新登录";

    void register(final Backend backend) {
        backend.seed("data-settings.json");
        // The picture is kept under a new name and served under IMAGE_BASE_URL; the user's avatar points at it.
        backend.route(ApiUrls.UPLOAD_HEAD_URL, call -> {
            JsonObject user = call.user();
            if (user == null) return Backend.answer("E0001", EXPIRED, null);
            byte[] picture = call.files.get("imgFile");
            if (picture == null || picture.length == 0) return Backend.answer("H0001", "请选择头像图片", null);
            String name = "head_" + Backend.phone(user) + "_" + System.currentTimeMillis() + ".jpg";
            backend.data.getAsJsonObject("uploads").addProperty(name, Base64.getEncoder().encodeToString(picture));
            user.addProperty("litpic", name);
            JsonObject o = Backend.answer("R0001", "上传头像成功", null);
            o.addProperty("url", name);
            return o;
        });
        // The newest version's notes when it is newer than the asking one; "/<file>" downloads its package.
        backend.route(ApiUrls.CHECK_UPDATE_URL, call -> {
            JsonObject latest = backend.data.getAsJsonObject("appUpdate"), d = new JsonObject();
            String version = latest.get("version").getAsString();
            if (call.pathId != null) return ("installer package stand-in v" + version).getBytes(StandardCharsets.UTF_8);
            d.addProperty("needUpdate", newer(version, call.param("version")) ? 1 : 0);
            d.addProperty("version", version);
            d.add("content", latest.get("content"));
            d.add("isForce", latest.get("isForce"));
            d.addProperty("link", ApiUrls.CHECK_UPDATE_URL + "/qtz_v" + version + ".apk");
            return Backend.answer("0000", "成功", d);
        });
        addresses(backend);
        devices(backend);
        invites(backend);
    }

    private void addresses(final Backend backend) {
        backend.route(ApiUrls.SHIPPING_ADDRESS_URL, call -> {
            JsonObject user = call.user();
            if (user == null) return Backend.answer("E0001", EXPIRED, null);
            return Backend.answer("0000", "成功", backend.data.getAsJsonObject("addresses").get(Backend.phone(user)));
        });
        Backend.Route save = call -> {
            JsonObject user = call.user(), all = backend.data.getAsJsonObject("addresses");
            if (user == null) return Backend.answer("E0001", EXPIRED, null);
            JsonObject old = all.getAsJsonObject(Backend.phone(user));
            boolean edit = call.params.containsKey("addressId");
            if (edit && (old == null || !old.get("id").getAsString().equals(call.param("addressId")))) {
                return Backend.answer("S0005", "收货地址不存在", null);
            }
            String name = call.param("consigneeName").trim(), tel = call.param("consigneePhone");
            if (name.length() < 2) return Backend.answer("S0001", "收货人姓名不少于2个字符", null);
            if (!tel.matches("[\\d-]{8,20}") || tel.replaceAll("\\D", "").length() < 7) return Backend.answer("S0002", "请输入正确的电话或手机号码", null);
            if (call.param("province").isEmpty() || call.param("city").isEmpty()) return Backend.answer("S0003", "请选择所在地区", null);
            if (call.param("detailAddress").trim().length() < 5) return Backend.answer("S0004", "详细地址不少于5个字符", null);
            JsonObject a = new JsonObject();
            int id = 1;
            for (Map.Entry<String, JsonElement> e : all.entrySet()) id = Math.max(id, e.getValue().getAsJsonObject().get("id").getAsInt() + 1);
            a.addProperty("id", edit ? old.get("id").getAsInt() : id);
            a.addProperty("consigneeName", name);
            a.addProperty("consigneePhone", tel);
            for (String k : new String[]{"province", "city", "detailAddress"}) a.addProperty(k, call.param(k));
            a.addProperty("county", call.param("area"));
            all.add(Backend.phone(user), a);
            return Backend.answer("0000", edit ? "更改成功" : "保存成功", a);
        };
        backend.route(ApiUrls.ADD_ADDRESS_URL, save);
        backend.route(ApiUrls.EDIT_ADDRESS_URL, save);
        backend.route(ApiUrls.DELETE_ADDRESS, call -> {
            JsonObject user = call.user(), all = backend.data.getAsJsonObject("addresses");
            if (user == null) return Backend.answer("E0001", EXPIRED, null);
            JsonObject old = all.getAsJsonObject(Backend.phone(user));
            if (old == null || !old.get("id").getAsString().equals(call.param("id"))) return Backend.answer("S0005", "收货地址不存在", null);
            all.remove(Backend.phone(user));
            return Backend.answer("0000", "删除成功", null);
        });
    }

    private void devices(final Backend backend) {
        backend.route(ApiUrls.DEVICE_LIST, call -> {
            JsonObject user = call.user();
            if (user == null) return Backend.answer("E0001", EXPIRED, null);
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonElement> e : devicesOf(backend, user).entrySet()) list.add(e.getValue());
            return Backend.answer("0000", "成功", list);
        });
        // A deleted device leaves the user's known devices, so a log-in from it must pass the SMS check again.
        backend.route(ApiUrls.DELETE_DEVICE, call -> {
            JsonObject user = call.user();
            if (user == null) return Backend.answer("E0001", EXPIRED, null);
            JsonObject devices = devicesOf(backend, user);
            for (Map.Entry<String, JsonElement> e : devices.entrySet()) {
                JsonObject d = e.getValue().getAsJsonObject();
                if (!d.get("id").getAsString().equals(call.param("id"))) continue;
                if (d.get("status").getAsInt() == 2) return Backend.answer("D0002", "当前登录设备不能删除", null);
                devices.remove(e.getKey());
                user.getAsJsonArray("devices").remove(new JsonPrimitive(e.getKey()));
                return Backend.answer("0000", "设备删除成功", null);
            }
            return Backend.answer("D0001", "设备不存在", null);
        });
        // The latest log-in, login-password change, pay-password change (AccountRoutes) and withdrawal (MoneyRoutes).
        backend.route(ApiUrls.SENSITIVE_OPERATION_URL, call -> {
            JsonObject user = call.user();
            if (user == null) return Backend.answer("E0001", EXPIRED, null);
            JsonObject current = null;
            for (Map.Entry<String, JsonElement> e : devicesOf(backend, user).entrySet()) {
                if (e.getValue().getAsJsonObject().get("status").getAsInt() == 2) current = e.getValue().getAsJsonObject();
            }
            String place = current == null ? "" : current.get("operateAddr").getAsString();
            JsonObject[] latest = new JsonObject[5];
            if (current != null) latest[1] = operation(1, current.get("operateTime").getAsLong(), place);
            JsonArray done = backend.data.getAsJsonObject("operations").getAsJsonArray(Backend.phone(user));
            if (done != null) {
                for (JsonElement e : done) {
                    JsonObject o = e.getAsJsonObject();
                    latest[o.get("type").getAsInt()] = operation(o.get("type").getAsInt(), o.get("operateTime").getAsLong(), place);
                }
            }
            JsonArray cash = backend.data.getAsJsonObject("withdrawals").getAsJsonArray(Backend.phone(user));
            if (cash != null && cash.size() > 0) {
                String time = cash.get(cash.size() - 1).getAsJsonObject().get("addTime").getAsString();
                latest[4] = operation(4, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime(), place);
            }
            JsonArray list = new JsonArray();
            for (JsonObject o : latest) if (o != null) list.add(o);
            return Backend.answer("0000", "成功", list);
        });
    }

    private void invites(final Backend backend) {
        // The invite texts and link (as FRIENDS_URL gives them) with a page of the user's friends.
        Backend.Route friends = call -> {
            JsonObject user = call.user();
            if (user == null) return Backend.answer("E0001", EXPIRED, null);
            String code = user.get("inviteCode").getAsString();
            JsonObject o = Backend.answer("R0001", "成功", null);
            o.addProperty("spreadText", "邀请好友一起来理财");
            o.addProperty("spreadTextarea", "注册即送新手红包，邀请码 " + code);
            o.addProperty("tgNo", ApiUrls.INVITE_FRIEND + "?inviteCode=" + code);
            JsonArray all = new JsonArray(), page = new JsonArray();
            for (JsonElement u : backend.list("users")) {
                JsonObject friend = u.getAsJsonObject();
                if (!friend.has("invitePhone") || !friend.get("invitePhone").getAsString().equals(Backend.phone(user))) continue;
                JsonObject f = new JsonObject();
                f.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(friend.get("registerTime").getAsString()).getTime());
                f.addProperty("username", Backend.phone(friend));
                f.addProperty("uadSumMoney", String.valueOf(friend.get("realStatus").getAsInt() == 1 ? backend.data.get("inviteReward").getAsDouble() : 0));
                all.add(f);
            }
            int size = number(call.param("pager.pageSize"), 10), first = (number(call.param("pager.pageNumber"), 1) - 1) * size;
            for (int i = Math.max(first, 0); i < Math.min(first + size, all.size()); i++) page.add(all.get(i));
            o.add("friendList", page);
            JsonObject pageBean = new JsonObject();
            pageBean.addProperty("totalCount", all.size());
            o.add("pageBean", pageBean);
            return o;
        };
        backend.route(ApiUrls.INVITE_FRIENDS, call -> call.params.containsKey("isAPP") ? invitePage(call) : friends.handle(call));
        backend.route(ApiUrls.FRIEND_LIST, friends);
        backend.route(ApiUrls.INVITE_FRIEND, this::invitePage);
        backend.route(ApiUrls.INVITE_FRIENDS_URL, this::invitePage);
    }

    /** The invite web page: the user's code when the (possibly doubled) token names one. */
    private Object invitePage(Backend.Call call) {
        call.params.put("token", call.param("token").replaceAll("\\?.*", ""));
        JsonObject user = call.user();
        String code = user != null ? user.get("inviteCode").getAsString() : call.param("inviteCode");
        return "<html><body><h1>邀请好友</h1><p>注册即送新手红包</p>" + (code.isEmpty() ? "" : "<p>邀请码 " + code + "</p>") + "</body></html>";
    }

    /** Called by a log-in with a device id: that device becomes the current one (status 2), recorded with its name and time. */
    static void loggedIn(Backend backend, JsonObject user, Backend.Call call) {
        JsonObject all = backend.data.getAsJsonObject("deviceLog"), devices = devicesOf(backend, user), d = devices.getAsJsonObject(call.param("imei"));
        if (d == null) {
            int id = 1;
            for (Map.Entry<String, JsonElement> p : all.entrySet()) {
                for (Map.Entry<String, JsonElement> e : p.getValue().getAsJsonObject().entrySet()) id = Math.max(id, e.getValue().getAsJsonObject().get("id").getAsInt() + 1);
            }
            d = new JsonObject();
            d.addProperty("id", id);
            d.addProperty("operateAddr", "本地网络");
            devices.add(call.param("imei"), d);
        }
        for (Map.Entry<String, JsonElement> e : devices.entrySet()) e.getValue().getAsJsonObject().addProperty("status", 1);
        d.addProperty("name", call.param("deviceName").isEmpty() ? "Android" : call.param("deviceName"));
        d.addProperty("deviceType", number(call.param("deviceType"), 1));
        d.addProperty("status", 2);
        d.addProperty("authen", 1);
        d.addProperty("operateTime", System.currentTimeMillis());
    }

    private static JsonObject devicesOf(Backend backend, JsonObject user) {
        JsonObject all = backend.data.getAsJsonObject("deviceLog");
        if (!all.has(Backend.phone(user))) all.add(Backend.phone(user), new JsonObject());
        return all.getAsJsonObject(Backend.phone(user));
    }

    private static JsonObject operation(int type, long time, String place) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("operateTime", time);
        o.addProperty("operateAddr", place);
        return o;
    }

    /** Whether version a (like "2.4.0") is newer than backend. */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i], 0) : 0, q = i < y.length ? number(y[i], 0) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
