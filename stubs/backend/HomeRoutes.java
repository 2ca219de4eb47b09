/*
 * Part of the server replacement (see Backend): the home page (banners, the site notices of the
 * content area in the marquee, the headline, the featured project and three more from the project
 * area's "projects"), the ad popup, the user's sign-in state, the daily sign-in (one a day, adding
 * its credits to the user's "credits") and the discover tab's tasks. Seed: data-home.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.melvavex.QingTianZhu.Utils.ApiUrls;

import java.time.LocalDate;

class HomeRoutes {
    private Backend backend;

    void register(final Backend backend) {
        this.backend = backend;
        backend.seed("data-home.json");
        backend.route(ApiUrls.HOME_URL, call -> {
            JsonObject answer = Backend.answer("R0001", "成功", null);
            JsonArray banners = new JsonArray();
            for (JsonElement b : backend.list("homeBanners")) banners.add(linked(b.getAsJsonObject()));
            answer.add("indexImageItemList", banners);
            JsonArray notices = new JsonArray();
            for (JsonElement e : backend.list("articles")) {
                JsonObject a = e.getAsJsonObject();
                if (notices.size() < 3 && a.get("channel").getAsString().equals("app_site_notice")) {
                    JsonObject notice = new JsonObject();
                    notice.add("id", a.get("id"));
                    notice.add("title", a.get("title"));
                    notices.add(notice);
                }
            }
            answer.add("indexNoticeItemList", notices);
            JsonObject headline = backend.data.getAsJsonObject("headline").deepCopy();
            headline.addProperty("link", ApiUrls.BASE_URL + headline.get("link").getAsString());
            JsonArray articles = new JsonArray();
            articles.add(headline);
            answer.add("indexNewestNumArticle", articles);
            // Featured: the first novice project (type "16"), else the first project.
            JsonElement featured = backend.list("projects").get(0);
            for (JsonElement e : backend.list("projects")) {
                if (e.getAsJsonObject().get("type").getAsString().equals("16")) {
                    featured = e;
                    break;
                }
            }
            JsonObject borrow = ProjectRoutes.item(featured.getAsJsonObject());
            borrow.add("remainAmount", borrow.get("balance"));
            answer.add("indexBorrow", borrow);
            // The top three: the first three other projects, sold out or not.
            JsonArray top = new JsonArray();
            for (JsonElement e : backend.list("projects")) {
                if (top.size() < 3 && e != featured && !e.getAsJsonObject().get("type").getAsString().equals("16")) top.add(ProjectRoutes.item(e.getAsJsonObject()));
            }
            answer.add("indexTop3BorrowList", top);
            return answer;
        });
        backend.route(ApiUrls.AD_POPUP_URL, call -> linked(backend.data.getAsJsonObject("adPopup")));
        backend.route(ApiUrls.USER_INFO_URL, call -> {
            JsonObject user = call.user();
            if (user == null) return Backend.answer("E0001", "请先登录", null);
            JsonObject answer = Backend.answer("R0001", "成功", null);
            answer.addProperty("signType", signedToday(user) ? 1 : 0);
            answer.add("realStatus", user.get("realStatus"));
            answer.addProperty("safePwdStatus", user.get("payPassword").getAsString().isEmpty() ? 0 : 1);
            return answer;
        });
        Backend.Route sign = call -> {
            JsonObject user = call.user();
            if (user == null) return Backend.answer("E0001", "请先登录", null);
            if (signedToday(user)) return Backend.answer("E0004", "今天已经签到过了，明天再来吧", null);
            JsonObject days = backend.data.getAsJsonObject("signIns");
            String phone = user.get("phone").getAsString();
            if (!days.has(phone)) days.add(phone, new JsonArray());
            days.getAsJsonArray(phone).add(LocalDate.now().toString());
            int credits = tasks().get("sign").getAsInt();
            user.addProperty("credits", user.get("credits").getAsInt() + credits);
            JsonObject data = new JsonObject();
            data.addProperty("credits", credits);
            data.add("picUrl", backend.data.get("signPicUrl"));
            return Backend.answer("0000", "签到成功", data);
        };
        backend.route(ApiUrls.SIGN_URL, sign);
        backend.route(ApiUrls.SIGN_IN_URL, sign);
        // A token that matches no user was replaced by a log-in elsewhere: "E0005".
        backend.route(ApiUrls.FIND_URL, call -> {
            JsonObject user = call.user();
            if (user == null && !call.param("token").isEmpty()) return Backend.answer("E0005", "您的账号已在其他设备登录，请重新登录", null);
            JsonObject answer = Backend.answer("0000", "成功", null);
            answer.addProperty("isLogin", user == null ? 0 : 1);
            answer.addProperty("remainCredits", user == null ? "0" : user.get("credits").getAsString());
            answer.add("sign", task("sign", user != null && signedToday(user)));
            answer.add("realName", task("realName", user != null && user.get("realStatus").getAsInt() == 1));
            answer.add("first", task("first", user != null && !AssetsRoutes.investments(backend, user).isEmpty()));
            answer.add("reg", task("reg", user != null));
            answer.add("indexImageItemList", backend.list("findBanners"));
            return answer;
        });
        backend.route(ApiUrls.INTEGRAL_URL, call -> {
            JsonObject data = new JsonObject();
            data.addProperty("url", ApiUrls.BASE_URL + "/h5/integral_mall");
            return Backend.answer("0000", "成功", data);
        });
    }

    private JsonObject tasks() {
        return backend.data.getAsJsonObject("tasks");
    }

    /** A banner or ad with its page address made whole ("#" = no page). */
    private static JsonObject linked(JsonObject banner) {
        JsonObject copy = banner.deepCopy();
        String target = copy.get("typeTarget").getAsString();
        if (target.startsWith("/")) copy.addProperty("typeTarget", ApiUrls.BASE_URL + target);
        return copy;
    }

    private JsonObject task(String name, boolean done) {
        JsonObject task = new JsonObject();
        task.add("credits", tasks().get(name));
        task.addProperty("type", done ? 1 : 0);
        return task;
    }

    private boolean signedToday(JsonObject user) {
        JsonElement days = backend.data.getAsJsonObject("signIns").get(user.get("phone").getAsString());
        return days != null && days.getAsJsonArray().contains(new JsonPrimitive(LocalDate.now().toString()));
    }
}
