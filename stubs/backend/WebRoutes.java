/* Part of the server replacement (see Backend): what the web pages' bridges ask of the server. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melvavex.QingTianZhu.Utils.ApiUrls;

class WebRoutes {
    void register(final Backend backend) {
        // The user's latest fund movement: sign 1 money in, -1 money out, 0 none yet.
        backend.route(ApiUrls.HELPER_URL, call -> {
            JsonObject user = call.user(), latest = new JsonObject();
            if (user == null) return Backend.answer("E0001", "登录已失效，请重新登录", null);
            JsonObject funds = backend.data.getAsJsonObject("funds");
            JsonArray list = funds == null ? null : funds.getAsJsonArray(user.get("phone").getAsString());
            latest.addProperty("sign", 0);
            if (list != null && list.size() > 0) {
                JsonObject f = list.get(list.size() - 1).getAsJsonObject();
                latest.addProperty("sign", "1".equals(f.get("sign").getAsString()) ? 1 : -1);
                latest.add("typeShow", f.get("typeShow"));
                latest.addProperty("money", f.get("money").getAsString());
                latest.add("createDate", f.get("createDate"));
            }
            return Backend.answer("0000", "成功", latest);
        });
        // The texts and link the invite share carries: the invite page with the user's code.
        backend.route(ApiUrls.FRIENDS_URL, call -> {
            JsonObject user = call.user();
            if (user == null) return Backend.answer("E0001", "登录已失效，请重新登录", null);
            JsonObject o = Backend.answer("R0001", "成功", null);
            o.addProperty("spreadText", "邀请好友一起来理财");
            o.addProperty("spreadTextarea", "注册即送新手红包，邀请码 " + user.get("inviteCode").getAsString());
            o.addProperty("tgNo", ApiUrls.INVITE_FRIEND + "?inviteCode=" + user.get("inviteCode").getAsString());
            return o;
        });
    }
}
