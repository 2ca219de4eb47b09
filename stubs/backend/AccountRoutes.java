/*
 * Part of the server replacement (see Backend): sign-up, log-in with the new-device SMS check,
 * log-out, and the login and pay passwords. Picture codes are kept per imgKey ("imgCodes") and SMS
 * codes per phone ("smsCodes"), each with the time it expires (data-account.json seeds them empty);
 * a text "sent" is logged in smsLog. A login hands out a fresh token, so an older one stops working.
 * Log-ins and password changes are kept per phone in "operations" {type 1 log-in, 2 login password,
 * 3 pay password; operateTime}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melvavex.QingTianZhu.Utils.ApiUrls;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Random;

import javax.imageio.ImageIO;

public class AccountRoutes {
    private static final long CODE_LIFE = 5 * 60 * 1000;
    private static final String WRONG = "短信验证码不正确";
    /** Digits 0-9 as 3x5 pixel rows, for the picture codes. */
    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};
    private final Random random = new Random();
    private Backend backend;

    void register(final Backend backend) {
        this.backend = backend;
        backend.seed("data-account.json");
        Backend.Route picture = call -> picture(call.param("imgKey"));
        backend.route(ApiUrls.IMAGE_CODE, picture);
        backend.route(ApiUrls.IMG_CODE, picture);
        backend.route(ApiUrls.imgCodeUrl, picture);
        // POST: {flag: registered}; GET (old sign-up): "A0002" when the number may register.
        Backend.Route registered = call -> {
            JsonObject user = user(call.param("phoneReg"));
            if (!"GET".equals(call.method)) return flag(user != null);
            if (user != null) return Backend.answer("A0001", "该手机号已注册", null);
            String inviter = call.param("invitePhone");
            if (!inviter.isEmpty() && !inviter.equals("null") && user(inviter) == null) {
                return Backend.answer("A0003", "邀请人手机号未注册", null);
            }
            return Backend.answer("A0002", "该手机号可以注册", null);
        };
        backend.route(ApiUrls.CHECK_PHONE_REGISTERED, registered);
        backend.route(ApiUrls.checkPhoneUrl, registered);
        backend.route(ApiUrls.SEND_REGISTER_CODE, call -> sendWithPicture(call, false));
        backend.route(ApiUrls.SEND_SMS_CODE, call -> sendWithPicture(call, true));
        backend.route(ApiUrls.sendSmsCodeUrl, call -> sendWithPicture(call, true));
        backend.route(ApiUrls.REGISTER_SEND_CODE, call -> {
            String phone = call.param("phoneReg");
            if (user(phone) != null) return Backend.answer("A0001", "该手机号已注册", null);
            return send(phone);
        });
        Backend.Route checkCode = call -> {
            String problem = codeProblem(call.param("phoneReg"), call.param("codeReg"));
            return problem == null || problem.equals(WRONG) ? flag(problem == null) : Backend.answer("C0002", problem, null);
        };
        backend.route(ApiUrls.CHECK_REGISTER_CODE, checkCode);
        backend.route(ApiUrls.CHECK_SMS_CODE, checkCode);
        backend.route(ApiUrls.checkSmsCodeUrl, checkCode);
        backend.route(ApiUrls.REGISTER, this::signUp);
        backend.route(ApiUrls.LOGIN, this::logIn);
        backend.route(ApiUrls.LOGOUT_URL, call -> {
            JsonObject user = call.user();
            if (user == null) return Backend.answer("E0001", "登录已失效，请重新登录", null);
            user.addProperty("token", "");
            return Backend.answer("R0001", "退出登录成功", null);
        });
        // Forgotten login password: the number and its SMS code stand for the user.
        Backend.Route resetLogin = call -> {
            String phone = call.param("phone"), problem = codeProblem(phone, call.param("codeReg"));
            if (user(phone) == null) return Backend.answer("A0004", "该手机号暂未注册", null);
            if (problem != null) return Backend.answer("C0001", problem, null);
            if (!loginPasswordOk(call.param("newPass"))) return Backend.answer("P0002", "登录密码必须为6-20位数字和字母组合", null);
            user(phone).addProperty("password", call.param("newPass"));
            useCode(phone);
            record(user(phone), 2);
            return Backend.answer("R0001", "密码重置成功", null);
        };
        backend.route(ApiUrls.RESET_LOGIN_PASSWORD, resetLogin);
        backend.route(ApiUrls.RESET_PASSWORD, resetLogin);
        backend.route(ApiUrls.RESET_PASSWORD_CODE, call -> {
            String phone = call.param("phoneReg");
            return user(phone) == null ? Backend.answer("A0004", "该手机号暂未注册", null) : send(phone);
        });
        // SMS codes to the logged-in user's own phone, and their check ("true" lets the next step on).
        Backend.Route ownCode = call -> {
            JsonObject user = call.user();
            if (user == null) return Backend.answer("E0001", "登录已失效，请重新登录", null);
            if (!Backend.phone(user).equals(call.param("phoneReg"))) return Backend.answer("C0003", "手机号与账户不符", null);
            return send(Backend.phone(user));
        };
        backend.route(ApiUrls.SEND_CODE, ownCode);
        backend.route(ApiUrls.sendPayPasswordCode, ownCode);
        backend.route(ApiUrls.SEND_CODE_URL, ownCode);
        Backend.Route check = call -> {
            String phone = call.param("phone"), problem = codeProblem(phone, call.param("codeReg"));
            if (problem != null) return Backend.answer("false", problem, null);
            useCode(phone);
            return Backend.answer("true", "验证成功", null);
        };
        backend.route(ApiUrls.CHECK, check);
        backend.route(ApiUrls.checkPayPasswordCode, check);
        backend.route(ApiUrls.changePasswordUrl, call -> {
            JsonObject user = call.user();
            if (user == null) return Backend.answer("E0001", "登录已失效，请重新登录", null);
            if (!user.get("password").getAsString().equals(call.param("oldPassword"))) return Backend.answer("P0001", "原登录密码错误", null);
            if (!loginPasswordOk(call.param("newPassword"))) return Backend.answer("P0002", "登录密码必须为6-20位数字和字母组合", null);
            user.addProperty("password", call.param("newPassword"));
            record(user, 2);
            return Backend.answer("R0001", "密码修改成功", null);
        });
        backend.route(ApiUrls.SET_PAY_PASSWORD_URL, call -> {
            JsonObject user = call.user();
            if (user == null) return Backend.answer("E0001", "登录已失效，请重新登录", null);
            if (!user.get("payPassword").getAsString().isEmpty()) return Backend.answer("P0003", "您已设置过支付密码", null);
            return setPayPassword(user, call.param("setPayPassword"), "支付密码设置成功");
        });
        backend.route(ApiUrls.modifyPayPassword, call -> {
            JsonObject user = call.user();
            if (user == null) return Backend.answer("E0001", "登录已失效，请重新登录", null);
            if (!user.get("payPassword").getAsString().equals(call.param("oldPassword"))) return Backend.answer("P0001", "原支付密码错误", null);
            return setPayPassword(user, call.param("newPassword"), "支付密码修改成功");
        });
        // Forgotten pay password: the last 8 characters of the ID number and an SMS code.
        backend.route(ApiUrls.RESET_PAY_PASSWORD_URL, call -> {
            JsonObject user = call.user();
            if (user == null) return Backend.answer("E0001", "登录已失效，请重新登录", null);
            String idNo = user.get("idNo").getAsString(), problem = codeProblem(Backend.phone(user), call.param("codeReq"));
            if (idNo.length() < 8 || !idNo.substring(idNo.length() - 8).equalsIgnoreCase(call.param("cardId"))) {
                return Backend.answer("P0004", "身份证号后8位不正确", null);
            }
            if (problem != null) return Backend.answer("C0001", problem, null);
            useCode(Backend.phone(user));
            return setPayPassword(user, call.param("newPassword"), "支付密码重置成功");
        });
    }

    private Object signUp(Backend.Call call) {
        String phone = call.param("user.phone"), password = call.param("user.password"), inviter = call.param("invitePhone");
        if (!phone.matches("1[3-9]\\d{9}")) return Backend.answer("A0005", "请输入正确的手机号码", null);
        if (user(phone) != null) return Backend.answer("A0001", "该手机号已注册", null);
        String problem = codeProblem(phone, call.param("codeReg"));
        if (problem != null) return Backend.answer("C0001", problem, null);
        if (password.length() < 6 || password.length() > 20) return Backend.answer("P0002", "登录密码必须为6-20位", null);
        if (!inviter.isEmpty() && !inviter.equals("null") && user(inviter) == null) return Backend.answer("A0003", "邀请人手机号未注册", null);
        useCode(phone);
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("username", phone);
        user.addProperty("password", password);
        user.addProperty("payPassword", "");
        user.addProperty("token", "");
        user.addProperty("realName", "");
        user.addProperty("idNo", "");
        user.addProperty("realStatus", 0);
        user.addProperty("assess", -1);
        user.addProperty("litpic", "");
        user.addProperty("registerTime", MoneyRoutes.now());
        user.addProperty("balance", 0.0);
        user.addProperty("frozen", 0.0);
        user.addProperty("credits", 0);
        JsonArray devices = new JsonArray();
        if (!call.param("im").isEmpty()) devices.add(call.param("im"));
        user.add("devices", devices);
        user.addProperty("inviteCode", "A" + (100 + backend.list("users").size()) + "0");
        if (!inviter.isEmpty() && !inviter.equals("null")) user.addProperty("invitePhone", inviter);
        backend.list("users").add(user);
        return Backend.answer("R0001", "注册成功", null);
    }

    /** A device the user has not used yet must pass an SMS check (codeReg) first; the old sign-in sends no device. */
    private Object logIn(Backend.Call call) {
        JsonObject user = user(call.param("username"));
        if (user == null) return Backend.answer("A0004", "该手机号暂未注册", null);
        if (!user.get("password").getAsString().equals(call.param("password"))) return Backend.answer("A0007", "登录密码错误", null);
        if (call.params.containsKey("imei")) {
            String device = call.param("imei");
            boolean known = false;
            for (JsonElement d : user.getAsJsonArray("devices")) known |= d.getAsString().equals(device);
            if (!known) {
                if (!call.params.containsKey("codeReg")) return Backend.answer("A0006", "您正在使用新设备登录，请验证手机号", null);
                String problem = codeProblem(Backend.phone(user), call.param("codeReg"));
                if (problem != null) return Backend.answer("C0001", problem, null);
                useCode(Backend.phone(user));
                user.getAsJsonArray("devices").add(device);
            }
            SettingsRoutes.loggedIn(backend, user, call);
        }
        String token = "t-" + Long.toString(Math.abs(random.nextLong()), 36);
        user.addProperty("token", token);
        record(user, 1);
        JsonObject answer = Backend.answer("R0001", "登录成功", null);
        answer.addProperty("token", token);
        answer.add("username", user.get("username"));
        answer.add("realStatus", user.get("realStatus"));
        return answer;
    }

    private Object sendWithPicture(Backend.Call call, boolean mustBeRegistered) {
        String phone = call.param("phoneReg"), key = call.param("imgKey");
        JsonObject picture = backend.data.getAsJsonObject("imgCodes").getAsJsonObject(key);
        if (picture == null || picture.get("expires").getAsLong() < System.currentTimeMillis()) {
            return Backend.answer("C0004", "图形验证码已失效，请换一张", null);
        }
        if (!picture.get("code").getAsString().equalsIgnoreCase(call.param("imgCode"))) return Backend.answer("C0005", "图形验证码不正确", null);
        if ((user(phone) != null) != mustBeRegistered) {
            return mustBeRegistered ? Backend.answer("A0004", "该手机号暂未注册", null) : Backend.answer("A0001", "该手机号已注册", null);
        }
        backend.data.getAsJsonObject("imgCodes").remove(key);
        return send(phone);
    }

    private Object send(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        JsonObject sms = new JsonObject();
        sms.addProperty("code", code);
        sms.addProperty("expires", System.currentTimeMillis() + CODE_LIFE);
        backend.data.getAsJsonObject("smsCodes").add(phone, sms);
        backend.smsLog.add(phone + ":" + code);
        return Backend.answer("R0001", "验证码已发送", null);
    }

    /** Why the code does not pass for the phone, or null when it does. */
    private String codeProblem(String phone, String code) {
        JsonObject sms = backend.data.getAsJsonObject("smsCodes").getAsJsonObject(phone);
        if (sms == null) return "请先获取短信验证码";
        if (sms.get("expires").getAsLong() < System.currentTimeMillis()) return "验证码已过期，请重新获取";
        return sms.get("code").getAsString().equals(code) ? null : WRONG;
    }

    private void useCode(String phone) {
        backend.data.getAsJsonObject("smsCodes").remove(phone);
    }

    private Object setPayPassword(JsonObject user, String password, String done) {
        if (password.length() < 6 || password.length() > 20) return Backend.answer("P0005", "支付密码须为6-20位", null);
        user.addProperty("payPassword", password);
        record(user, 3);
        return Backend.answer("R0001", done, null);
    }

    private void record(JsonObject user, int type) {
        JsonObject operation = new JsonObject();
        operation.addProperty("type", type);
        operation.addProperty("operateTime", System.currentTimeMillis());
        JsonObject all = backend.data.getAsJsonObject("operations");
        if (!all.has(Backend.phone(user))) all.add(Backend.phone(user), new JsonArray());
        all.getAsJsonArray(Backend.phone(user)).add(operation);
    }

    private static boolean loginPasswordOk(String password) {
        return password.matches("(?=.*\\d)(?=.*[a-zA-Z])[a-zA-Z\\d]{6,20}");
    }

    private static JsonObject flag(boolean flag) {
        JsonObject data = new JsonObject();
        data.addProperty("flag", flag);
        return Backend.answer("0000", "成功", data);
    }

    private JsonObject user(String phone) {
        for (JsonElement u : backend.list("users")) {
            if (Backend.phone(u.getAsJsonObject()).equals(phone)) return u.getAsJsonObject();
        }
        return null;
    }

    /** A new 4-digit code for the key, drawn as a picture. */
    private byte[] picture(String key) throws Exception {
        String code = String.format("%04d", random.nextInt(10000));
        JsonObject picture = new JsonObject();
        picture.addProperty("code", code);
        picture.addProperty("expires", System.currentTimeMillis() + CODE_LIFE);
        backend.data.getAsJsonObject("imgCodes").add(key, picture);
        int scale = 6;
        BufferedImage image = new BufferedImage(4 * 4 * scale + 2 * scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, 0xF2F2F2);
        }
        for (int i = 0; i < 4; i++) {
            String rows = DIGITS[code.charAt(i) - '0'];
            for (int p = 0; p < 15; p++) {
                if (rows.charAt(p) != '1') continue;
                int left = (2 + i * 4 + p % 3) * scale, top = (1 + p / 3) * scale;
                for (int x = 0; x < scale; x++) {
                    for (int y = 0; y < scale; y++) image.setRGB(left + x, top + y, 0x2E5C9A);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
