/*
 * Drives the account screens end to end against the replacement server from AppTest, checking both
 * what each screen shows and what the server's stored users end up holding. Helpers read that
 * state directly: the SMS log for texted codes, the imgCodes map for picture codes and the users
 * list for tokens, passwords and devices. Wrong codes are made by shifting each digit, so most
 * flows try the rejected path before the accepted one. Whether a login counts as a new device
 * depends on the ANDROID_ID a test sets and the device list seeded for PHONE.
 */
package com.melvavex.QingTianZhu;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melvavex.QingTianZhu.Activity.Account_Settings;
import com.melvavex.QingTianZhu.Activity.Agreement;
import com.melvavex.QingTianZhu.Activity.Enroll;
import com.melvavex.QingTianZhu.Activity.Login_Check;
import com.melvavex.QingTianZhu.Activity.Login_One;
import com.melvavex.QingTianZhu.Activity.Login_Two;
import com.melvavex.QingTianZhu.Activity.MainActivity;
import com.melvavex.QingTianZhu.Activity.Modify_Login_Password01;
import com.melvavex.QingTianZhu.Activity.Modify_Login_Password02;
import com.melvavex.QingTianZhu.Activity.Modify_Pay_Password;
import com.melvavex.QingTianZhu.Activity.Modify_Pay_Password02;
import com.melvavex.QingTianZhu.Activity.Register01;
import com.melvavex.QingTianZhu.Activity.Register02;
import com.melvavex.QingTianZhu.Activity.Register03;
import com.melvavex.QingTianZhu.Activity.ResetTing_Login_PassWord;
import com.melvavex.QingTianZhu.Activity.Retrieve_Login_PassWord;
import com.melvavex.QingTianZhu.Activity.Retrieve_Login_PassWord_Code;
import com.melvavex.QingTianZhu.Activity.Retrieve_Password01;
import com.melvavex.QingTianZhu.Activity.Retrieve_Password02;
import com.melvavex.QingTianZhu.Activity.Set_Login_Password;
import com.melvavex.QingTianZhu.Activity.Set_Pay_Password;
import com.melvavex.QingTianZhu.Activity.Sign_In;
import com.melvavex.QingTianZhu.Activity.Verification;
import com.melvavex.QingTianZhu.Bean.Account_Settings_Bean;
import com.melvavex.QingTianZhu.Utils.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-up, log-in (new device, log-in again), log-out, login and pay passwords. */
public class AccountTest extends AppTest {
    /**
     * PHONE is a seeded, registered user whose login password is abc12345 and whose known device
     * is dev-1; NEW is unregistered until a test signs it up, as the not-registered toasts show.
     */
    private static final String PHONE = "13800000001", NEW = "13900000009";

    /**
     * Linear search of the server's users by phone; it returns null when none matches, so a get on
     * the result would throw.
     */
    private JsonObject user(String phone) {
        for (JsonElement u : backend.list("users")) {
            if (u.getAsJsonObject().get("phone").getAsString().equals(phone)) return u.getAsJsonObject();
        }
        return null;
    }

    /** The code last texted to the phone (waits for it and for the screen to have the send's answer). */
    private String sms(String phone) throws Exception {
        waitFor(() -> backend.smsLog.stream().anyMatch(s -> s.startsWith(phone + ":")) && answered());
        String last = null;
        // Each log entry is the 11-digit phone, a colon and the code, so substring(12) drops the
        // prefix: 13800000001:1234 gives 1234. The loop keeps the last match, which is the newest
        // code.
        for (String s : backend.smsLog) if (s.startsWith(phone + ":")) last = s.substring(12);
        return last;
    }

    private static String wrong(String code) {
        StringBuilder other = new StringBuilder();
        // Adds one to each digit modulo 10, so every position differs from the real code: 1239
        // becomes 2340. The code is expected to be all digits.
        for (char c : code.toCharArray()) other.append((char) ('0' + (c - '0' + 1) % 10));
        return other.toString();
    }

    /** Opens the picture-code dialog, types what the picture shows (or not) and confirms. */
    private void pictureCode(Activity a, boolean right) throws Exception {
        // Emptying imgCodes first means the size check below sees exactly the picture code this
        // click makes, and the single entry read is that one.
        backend.data.add("imgCodes", new JsonObject());
        click(a, R.id.tv_Send_Code);
        waitFor(() -> backend.data.getAsJsonObject("imgCodes").size() == 1);
        // The code the server stored for the picture, the one a user would read off the image.
        String code = backend.data.getAsJsonObject("imgCodes").entrySet().iterator().next().getValue().getAsJsonObject().get("code").getAsString();
        View dialog = dialog();
        ((TextView) dialog.findViewById(R.id.et_code)).setText(right ? code : wrong(code));
        dialog.findViewById(R.id.tv_dialog_Right_Button).performClick();
    }

    /** The device id the log-in sends (READ_PHONE_STATE granted). */
    private static void device(String id) {
        // The id put in ANDROID_ID is what the server later records in the user's devices list, as
        // the device assertions show.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, id);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private void loggedIn(String phone) throws Exception {
        follow(MainActivity.class);
        // Matching the server's current token with the one the app saved under Token shows the
        // login stored the server's reply.
        assertEquals(user(phone).get("token").getAsString(), CommonUtils.getString2("Token", app()));
    }

    private static Login_Two loginTwo() {
        // The phone extra tells Login_Two which account the password belongs to.
        return launch(Login_Two.class, new Intent(app(), Login_Two.class).putExtra("phone", PHONE));
    }

    @Test
    public void registerWithPictureAndSmsCodes() throws Exception {
        device("dev-7");
        Login_One one = launch(Login_One.class, new Intent(app(), Login_One.class).putExtra("Mark", "注册"));
        set(one, R.id.et_Phone_Number, "1390000000");
        // A 10-digit number keeps Next disabled; the 11-digit one enables it.
        assertFalse(one.findViewById(R.id.ll_Next).isEnabled());
        set(one, R.id.et_Phone_Number, NEW);
        click(one, R.id.ll_Next);
        // An unregistered number is sent on to the Enroll screen with this toast.
        toast("账户未注册,请先完成注册");
        Enroll enroll = follow(Enroll.class);
        click(enroll, R.id.tv_Agreement);
        assertTrue(texts(follow(Agreement.class)).contains("注册服务协议"));
        pictureCode(enroll, false);
        toast("图形验证码不正确");
        // The failed picture dialog is closed by hand so the next pictureCode call fills a fresh
        // dialog.
        ShadowDialog.getLatestDialog().dismiss();
        pictureCode(enroll, true);
        // With the right picture code the SMS send goes through, and sms waits for the text and
        // the screen's handling of the reply.
        String code = sms(NEW);
        set(enroll, R.id.et_Code, wrong(code));
        click(enroll, R.id.ll_Next);
        toast("短信验证码不正确");
        set(enroll, R.id.et_Code, code);
        click(enroll, R.id.ll_Next);
        Set_Login_Password password = next(Set_Login_Password.class);
        set(password, R.id.et_Login_Password, "abc12345");
        click(password, R.id.ll_Complete);
        Login_Two two = next(Login_Two.class);
        assertTrue(texts(two).contains(NEW));
        // The device used at sign-up becomes the new user's only device.
        assertEquals("[\"dev-7\"]", user(NEW).get("devices").toString());
    }

    @Test
    public void registerInThreeStepsThenSignIn() throws Exception {
        device("dev-7");
        Register01 step1 = launch(Register01.class, new Intent(app(), Register01.class));
        set(step1, R.id.et_Phone_Number, PHONE);
        click(step1, R.id.bt_Register01);
        // An already registered number is refused at the first step.
        toast("该手机号已注册");
        set(step1, R.id.et_Phone_Number, NEW);
        click(step1, R.id.bt_Register01);
        // No send button is pressed on step two; the step-one click has already had the code
        // texted to NEW.
        Register02 step2 = next(Register02.class);
        set(step2, R.id.et_Code, sms(NEW));
        set(step2, R.id.et_Sign_In_Password, "abcd1234");
        click(step2, R.id.bt_Register02);
        click(next(Register03.class), R.id.bt_Sign_In);
        Sign_In signIn = follow(Sign_In.class);
        set(signIn, R.id.et_Phone_Number, NEW);
        set(signIn, R.id.et_Login_Password, "abcd1234");
        click(signIn, R.id.bt_Sign_In);
        // Waiting for Sign_In to finish confirms the login reply was handled before the
        // MainActivity start is checked.
        waitFor(signIn::isFinishing);
        loggedIn(NEW);
    }

    @Test
    public void logInOnAKnownDevice() throws Exception {
        device("dev-1");
        Login_Two two = loginTwo();
        set(two, R.id.et_Login_Password, "abc12");
        // Five characters keep Complete disabled.
        assertFalse(two.findViewById(R.id.ll_Complete).isEnabled());
        set(two, R.id.et_Login_Password, "abc12999");
        click(two, R.id.ll_Complete);
        toast("登录密码错误");
        set(two, R.id.et_Login_Password, "abc12345");
        click(two, R.id.ll_Complete);
        waitFor(two::isFinishing);
        loggedIn(PHONE);
    }

    @Test
    public void aNewDeviceMustPassTheSmsCheck() throws Exception {
        // dev-9 is not on PHONE's device list, unlike dev-1, so the right password alone does not
        // finish the login.
        device("dev-9");
        Login_Two two = loginTwo();
        set(two, R.id.et_Login_Password, "abc12345");
        click(two, R.id.ll_Complete);
        toast("您正在使用新设备登录，请验证手机号");
        Login_Check check = follow(Login_Check.class);
        pictureCode(check, true);
        String code = sms(PHONE);
        set(check, R.id.et_Code, wrong(code));
        click(check, R.id.ll_Next);
        toast("短信验证码不正确");
        set(check, R.id.et_Code, code);
        click(check, R.id.ll_Next);
        waitFor(check::isFinishing);
        loggedIn(PHONE);
        // The verified device is appended after the known one.
        assertEquals("[\"dev-1\",\"dev-9\"]", user(PHONE).get("devices").toString());
    }

    /** My account meets the expired token; after the log-in it shows the user again. */
    @Test
    public void anExpiredTokenLeadsToLogInAgain() throws Exception {
        device("dev-1");
        // The server rejects this token as expired; the saved phone tells the login screen which
        // account to sign back in.
        CommonUtils.saveString("Token", "t-expired", app());
        CommonUtils.saveStringEntry("Phone", PHONE, app());
        MainActivity main = launch(MainActivity.class, new Intent(app(), MainActivity.class));
        // Opening My account makes a request with the expired token, and its rejection starts
        // Login_Two with the toast checked below.
        main.findViewById(R.id.rb_My_Account).performClick();
        Login_Two two = next(Login_Two.class);
        assertTrue(ShadowToast.showedToast("登录已失效，请重新登录"));
        set(two, R.id.et_Login_Password, "abc12345");
        click(two, R.id.ll_Complete);
        waitFor(two::isFinishing);
        loggedIn(PHONE);
        // Back on 我的, the tab shown already loads again with the new token.
        waitFor(() -> text(main, R.id.tv_Name).equals("张三"));
        assertEquals("170,000.00", text(main, R.id.tv_Wait_All_Money));
    }

    @Test
    public void logOutClearsTheTokenAndOpensLogIn() throws Exception {
        device("dev-1");
        CommonUtils.saveString("Token", "t-100", app());
        CommonUtils.saveStringEntry("Phone", PHONE, app());
        // Account_Settings takes the account data in its bankList extra; only the phone is filled
        // in.
        Account_Settings_Bean bean = new Gson().fromJson("{phone:'13800000001'}", Account_Settings_Bean.class);
        ActivityController<Account_Settings> settings = Robolectric.buildActivity(Account_Settings.class, new Intent(app(), Account_Settings.class).putExtra("bankList", bean)).setup();
        click(settings.get(), R.id.bt_Exit_Login);
        Login_Two two = next(Login_Two.class);
        settings.pause().stop().destroy();
        assertTrue(ShadowToast.showedToast("退出登录成功"));
        // Logging out clears the token both on the server and in the app's storage.
        assertEquals("", user(PHONE).get("token").getAsString());
        assertEquals("", CommonUtils.getString2("Token", app()));
    }

    @Test
    public void retrieveTheLoginPassword() throws Exception {
        // Forgot password starts the retrieval flow from the password step.
        click(loginTwo(), R.id.tv_Forgot_Password);
        Retrieve_Login_PassWord phone = follow(Retrieve_Login_PassWord.class);
        set(phone, R.id.et_Phone_Number, NEW);
        click(phone, R.id.ll_Next);
        // An unregistered number is refused before any code is sent.
        toast("该手机号暂未注册");
        set(phone, R.id.et_Phone_Number, PHONE);
        click(phone, R.id.ll_Next);
        Retrieve_Login_PassWord_Code check = next(Retrieve_Login_PassWord_Code.class);
        pictureCode(check, true);
        set(check, R.id.et_Code, sms(PHONE));
        click(check, R.id.ll_Next);
        ResetTing_Login_PassWord reset = next(ResetTing_Login_PassWord.class);
        set(reset, R.id.et_Login_Password, "12345678");
        click(reset, R.id.ll_Complete);
        // Eight digits with no letters are refused with this rule; xyz98765, letters and digits,
        // is accepted.
        toast("登录密码必须为6-20位数字和大小写字母组合");
        set(reset, R.id.et_Login_Password, "xyz98765");
        click(reset, R.id.ll_Complete);
        next(Login_Two.class);
        assertEquals("xyz98765", user(PHONE).get("password").getAsString());
    }

    @Test
    public void resetTheLoginPasswordInTheOlderFlow() throws Exception {
        Retrieve_Password01 step1 = launch(Retrieve_Password01.class, new Intent(app(), Retrieve_Password01.class));
        set(step1, R.id.et_Phone_Number, PHONE);
        click(step1, R.id.bt_Retrieve_Password_Next01);
        Retrieve_Password02 step2 = follow(Retrieve_Password02.class);
        set(step2, R.id.et_Code, sms(PHONE));
        set(step2, R.id.et_Login_Password, "new12345");
        click(step2, R.id.bt_Complete);
        dialogSays("密码重置成功，快去登录吧");
        // The success dialog's left button leads to Login_Two.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_Left_Button).performClick();
        follow(Login_Two.class);
        assertEquals("new12345", user(PHONE).get("password").getAsString());
    }

    @Test
    public void changeTheLoginPassword() throws Exception {
        // open logs in with the t-100 token; the phone extra is the number that receives the code.
        Modify_Login_Password01 step1 = open(Modify_Login_Password01.class, "Phone", PHONE);
        click(step1, R.id.tv_Send_Code);
        String code = sms(PHONE);
        set(step1, R.id.et_Code, wrong(code));
        click(step1, R.id.bt_Next_Step);
        toast("短信验证码不正确");
        set(step1, R.id.et_Code, code);
        click(step1, R.id.bt_Next_Step);
        Modify_Login_Password02 step2 = next(Modify_Login_Password02.class);
        set(step2, R.id.et_Old_Password, "wrong123");
        set(step2, R.id.et_Pay_Password, "new12345");
        click(step2, R.id.bt_Modify_Password);
        // A wrong old password is refused on step two before the retry with the seeded one.
        toast("原登录密码错误");
        set(step2, R.id.et_Old_Password, "abc12345");
        click(step2, R.id.bt_Modify_Password);
        dialogSays("密码修改成功");
        assertEquals("new12345", user(PHONE).get("password").getAsString());
    }

    @Test
    public void setThePayPassword() throws Exception {
        // t-200 belongs to the second seeded user, 13800000002, whose pay password is the one
        // checked at the end.
        CommonUtils.saveString("Token", "t-200", app());
        Set_Pay_Password screen = launch(Set_Pay_Password.class, new Intent(app(), Set_Pay_Password.class).putExtra("Mark", "账户设置"));
        set(screen, R.id.et_Pay_Password, "12345");
        // Five digits keep Done disabled; the six-digit password enables it.
        assertFalse(screen.findViewById(R.id.bt_Set_Done).isEnabled());
        set(screen, R.id.et_Pay_Password, "135790");
        click(screen, R.id.bt_Set_Done);
        next(MainActivity.class);
        assertEquals("135790", user("13800000002").get("payPassword").getAsString());
    }

    @Test
    public void changeThePayPasswordWithAnSmsCodeNotExpired() throws Exception {
        Modify_Pay_Password step1 = open(Modify_Pay_Password.class, "Phone", PHONE);
        click(step1, R.id.tv_Send_Code);
        set(step1, R.id.et_Code, sms(PHONE));
        // Setting expires to 0 makes the stored code count as expired without real time passing.
        backend.data.getAsJsonObject("smsCodes").getAsJsonObject(PHONE).addProperty("expires", 0);
        click(step1, R.id.bt_Modify_Password);
        toast("验证码已过期，请重新获取");
        // sms returns as soon as any matching entry exists, so without clearing the log it would
        // hand back the expired code before the resend arrives.
        backend.smsLog.clear();
        click(step1, R.id.tv_Send_Code);
        set(step1, R.id.et_Code, sms(PHONE));
        click(step1, R.id.bt_Modify_Password);
        Modify_Pay_Password02 step2 = next(Modify_Pay_Password02.class);
        set(step2, R.id.et_Old_Pay_Password, "123456");
        set(step2, R.id.et_Pay_Password, "654321");
        click(step2, R.id.bt_Modify_Password);
        dialogSays("支付密码修改成功");
        assertEquals("654321", user(PHONE).get("payPassword").getAsString());
    }

    @Test
    public void resetAForgottenPayPassword() throws Exception {
        Verification screen = open(Verification.class, "Phone", PHONE);
        // The phone is shown masked, with its first three and last four digits kept.
        assertTrue(texts(screen).contains("138****0001"));
        click(screen, R.id.tv_Send_Code);
        set(screen, R.id.et_Code, sms(PHONE));
        set(screen, R.id.et_ID_Number, "99999999");
        set(screen, R.id.et_Pay_Password, "888888");
        click(screen, R.id.bt_Modify_Password);
        // The server checks the last eight ID digits before it resets the pay password.
        toast("身份证号后8位不正确");
        set(screen, R.id.et_ID_Number, "01011234");
        click(screen, R.id.bt_Modify_Password);
        dialogSays("请妥善保管");
        assertEquals("888888", user(PHONE).get("payPassword").getAsString());
    }
}
