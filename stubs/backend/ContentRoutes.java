/*
 * Part of the server replacement (see Backend): each user's messages with their read state, and
 * the articles of every channel (site notices, media reports, activity news, help articles).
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

class ContentRoutes {
    private static final String[] HELP_TYPES = {"app_registandauth", "app_cash", "app_Investment", "app_guarantee"};
    private Backend backend;

    void register(final Backend backend) {
        this.backend = backend;
        backend.seed("data-content.json");
        // The message box: [0] my messages with the unread count, then the newest notice, media report and activity.
        backend.route(ApiUrls.NOTICE, call -> {
            JsonArray messages = messages(call);
            if (messages == null) return Backend.answer("E0001", "登录已失效，请重新登录", null);
            JsonArray groups = new JsonArray();
            int unread = unread(backend, call.user());
            JsonObject newest = messages.size() > 0 ? messages.get(0).getAsJsonObject() : null;
            groups.add(group(unread, newest == null ? "" : newest.get("title").getAsString(), newest == null ? "" : newest.get("time").getAsString()));
            for (String channel : new String[]{"app_site_notice", "app_media_report", "app_activity"}) {
                JsonArray list = channel(channel);
                JsonObject a = list.size() > 0 ? list.get(0).getAsJsonObject() : null;
                groups.add(group(0, a == null ? "" : a.get("title").getAsString(), a == null ? "" : day(a)));
            }
            JsonObject data = new JsonObject();
            data.add("result", groups);
            return Backend.answer("0000", "成功", data);
        });
        // My messages, newest first, ten to a page.
        backend.route(ApiUrls.MESSAGE_LIST_URL, call -> {
            JsonArray messages = messages(call);
            if (messages == null) return Backend.answer("E0001", "登录已失效，请重新登录", null);
            JsonObject data = new JsonObject();
            data.add("result", page(messages, SettingsRoutes.number(call.param("pageNumber"), 1), 10));
            data.addProperty("totalCount", messages.size());
            return Backend.answer("0000", "成功", data);
        });
        backend.route(ApiUrls.MESSAGE_READ_ALL_URL, call -> {
            JsonArray messages = messages(call);
            if (messages == null) return Backend.answer("E0001", "登录已失效，请重新登录", null);
            for (JsonElement m : messages) m.getAsJsonObject().addProperty("status", "YES");
            return Backend.answer("0000", "成功", null);
        });
        // Reading a message marks it read.
        backend.route(ApiUrls.MESSAGE_CONTENT_URL, call -> {
            JsonArray messages = messages(call);
            if (messages == null) return Backend.answer("E0001", "登录已失效，请重新登录", null);
            for (JsonElement m : messages) {
                JsonObject message = m.getAsJsonObject();
                if (message.get("id").getAsString().equals(call.param("id"))) {
                    message.addProperty("status", "YES");
                    return Backend.answer("0000", "成功", message);
                }
            }
            return Backend.answer("E0002", "消息不存在", null);
        });
        backend.route(ApiUrls.BASE_URL + "/app_site_notice", call -> articles(call, "app_site_notice"));
        backend.route(ApiUrls.newsList, call -> articles(call, "app_media_report"));
        backend.route(ApiUrls.MEDIA_REPORT_URL, call -> articles(call, "app_media_report"));
        backend.route(ApiUrls.ARTICLE_LIST_URL, call -> articles(call, call.pathId));
        backend.route(ApiUrls.newsContent, call -> article(call.pathId));
        backend.route(ApiUrls.ARTICLE_DETAIL_URL, call -> article(call.pathId));
        // Help questions of one category, or of all four when the type is empty.
        backend.route(ApiUrls.HELP_CENTER_LIST, call -> {
            String type = call.param("type");
            JsonArray all = new JsonArray();
            for (String t : HELP_TYPES) if (type.isEmpty() || type.equals(t)) all.addAll(channel(t));
            if (all.size() == 0) return Backend.answer("E0002", "没有该类问题", null);
            JsonArray result = new JsonArray();
            for (JsonElement a : page(all, SettingsRoutes.number(call.param("pageNumber"), 1), 10)) {
                JsonObject row = new JsonObject();
                row.add("id", a.getAsJsonObject().get("id"));
                row.add("desc", a.getAsJsonObject().get("title"));
                result.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("result", result);
            data.addProperty("totalCount", all.size());
            return Backend.answer("0000", "成功", data);
        });
    }

    /** How many of this user's messages are unread (My Account's "msgNum" too). */
    static int unread(Backend backend, JsonObject user) {
        JsonArray messages = backend.data.getAsJsonObject("messages").getAsJsonArray(user.get("phone").getAsString());
        int unread = 0;
        if (messages != null) for (JsonElement m : messages) if ("NO".equals(m.getAsJsonObject().get("status").getAsString())) unread++;
        return unread;
    }

    /** The messages of the user whose token the call carries, or null without a valid token. */
    private JsonArray messages(Backend.Call call) {
        JsonObject user = call.user();
        if (user == null) return null;
        JsonObject all = backend.data.getAsJsonObject("messages");
        String phone = user.get("phone").getAsString();
        if (!all.has(phone)) all.add(phone, new JsonArray());
        return all.getAsJsonArray(phone);
    }

    private static JsonObject group(int count, String title, String pubTime) {
        JsonObject g = new JsonObject();
        g.addProperty("count", count);
        g.addProperty("title", title);
        g.addProperty("pubTime", pubTime);
        return g;
    }

    /** A channel's articles, newest first. */
    private JsonArray channel(String channel) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : backend.list("articles")) {
            if (channel.equals(e.getAsJsonObject().get("channel").getAsString())) found.add(whole(e.getAsJsonObject()));
        }
        found.sort((x, y) -> Long.compare(y.get("createDate").getAsLong(), x.get("createDate").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject a : found) out.add(a);
        return out;
    }

    /** A copy of an article with its link and its pictures' addresses made whole. */
    private static JsonObject whole(JsonObject article) {
        JsonObject a = article.deepCopy();
        if (a.has("link")) a.addProperty("link", ApiUrls.BASE_URL + a.get("link").getAsString());
        if (a.has("content")) a.addProperty("content", a.get("content").getAsString().replace("src=\"/", "src=\"" + ApiUrls.BASE_URL + "/"));
        return a;
    }

    /** One page of a channel, as the article lists answer it (pager.pageSize, pager.pageNumber). */
    private JsonObject articles(Backend.Call call, String channel) {
        JsonArray list = channel(channel);
        JsonObject answer = new JsonObject();
        answer.add("articleItemList", page(list, SettingsRoutes.number(call.param("pager.pageNumber"), 1), SettingsRoutes.number(call.param("pager.pageSize"), 10)));
        JsonObject pageBean = new JsonObject();
        pageBean.addProperty("totalCount", list.size());
        answer.add("pageBean", pageBean);
        return answer;
    }

    /** One article by id with its title, date and content (all empty when there is none). */
    private JsonObject article(String id) {
        for (JsonElement e : backend.list("articles")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return whole(e.getAsJsonObject());
        }
        JsonObject none = new JsonObject();
        none.addProperty("title", "");
        none.addProperty("content", "");
        return none;
    }

    private static JsonArray page(JsonArray list, int number, int size) {
        JsonArray out = new JsonArray();
        for (int i = (number - 1) * size; i >= 0 && i < Math.min(list.size(), number * size); i++) out.add(list.get(i));
        return out;
    }

    private static String day(JsonObject article) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(article.get("createDate").getAsLong()));
    }
}
