/*
 * Runs the Pay screen and the red packet screens against the test backend, on a tall screen.
 * openPay fetches a project's details from the backend, builds Pay through a kept controller and
 * waits until all answers are in. amount types a sum and waits for the recommended packet, and
 * payWith goes through the password sheet and the loading dialog and returns its result text. The
 * packet tests change packet status in the backend through packet(), merge packets on the pickers
 * and on the user's packet screens, and check the lists, toasts and backend balances and tenders
 * afterwards.
 */
package com.melvavex.QingTianZhu;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvavex.QingTianZhu.Activity.HongBao;
import com.melvavex.QingTianZhu.Activity.HongBao_select_activity;
import com.melvavex.QingTianZhu.Activity.HongBaobf;
import com.melvavex.QingTianZhu.Activity.MainActivity;
import com.melvavex.QingTianZhu.Activity.Pay;
import com.melvavex.QingTianZhu.Activity.Pay_Result;
import com.melvavex.QingTianZhu.Activity.Pay_Select_HongBao;
import com.melvavex.QingTianZhu.Activity.Verification;
import com.melvavex.QingTianZhu.Bean.Project_Details_Bean;
import com.melvavex.QingTianZhu.Fragment.Available_HongBao_Fragment;
import com.melvavex.QingTianZhu.Fragment.Expired_HongBao_Fragment;
import com.melvavex.QingTianZhu.Fragment.HongBao_Fragment;
import com.melvavex.QingTianZhu.Fragment.Jiaxi_Fragment;
import com.melvavex.QingTianZhu.Fragment.Used_HongBao_Fragment;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buying into a project on Pay, choosing its red packet, my red packets and coupons (on
 * a tall screen, so the lists show all their rows).
 */
@Config(qualifiers = "h1400dp")
public class InvestTest extends AppTest {
    /**
     * The controller is kept so tests can stop and restart Pay and deliver a new intent to it.
     */
    private ActivityController<Pay> pay;

    /** Pay for a project (103: 180 days, step 100, 120,000 left) with the details its screen hands on, logged in with 50,000, once all its answers are in. */
    private Pay openPay(int id) throws Exception {
        CommonUtils.saveString("Token", "t-100", app());
        // The bean is parsed from the backend's details answer for this project and token.
        Project_Details_Bean bean = new Gson().fromJson(post(ApiUrls.PROJECT_DETAILS_URL + "/" + id, "token", "t-100"), Project_Details_Bean.class);
        pay = Robolectric.buildActivity(Pay.class, new Intent().putExtra("detailsBean", bean)).setup();
        waitFor(() -> answered() && pay.get().getSupportFragmentManager().findFragmentByTag("") == null);
        return pay.get();
    }

    /** Types an amount and waits for the red packet recommended 800 ms later. */
    private void amount(String money) throws Exception {
        ((TextView) pay.get().findViewById(R.id.et_Buy_Money)).setText(money);
        // The recommendation is requested 800 ms after typing, so the clock is moved on that far
        // before waiting.
        later(800);
        // The packet row ll_Select being shown means the recommendation has arrived.
        waitFor(() -> answered() && pay.get().findViewById(R.id.ll_Select).isShown());
    }

    /**
     * "去支付", the pay password, "下一步"; the clock runs on until the answer has turned the
     * spinner into its result (success shows 2 s after the answer).
     */
    private String payWith(String password) throws Exception {
        pay.get().findViewById(R.id.bt_Go_Pay).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.et_Pay_Password)).setText(password);
        sheet.findViewById(R.id.tv_Next_Step).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // While the loading dialog still shows the in-progress text, the clock is moved on 500 ms
        // per check until the answer changes it.
        waitFor(() -> !"正在支付中...".equals(text(loading, R.id.tv_Pay_Type)) || later(500));
        // The success text only shows 2 s after the answer, so the clock is moved on again before
        // reading.
        later(2000);
        // The result is the type text and the error text joined by a space, so a success ends with
        // a trailing space.
        return text(loading, R.id.tv_Pay_Type) + " " + text(loading, R.id.tv_Pay_Error);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private JsonObject packet(String group, int index) {
        // Packets of the test user 13800000001 in the backend, by group name and index.
        return backend.data.getAsJsonObject("hongbaos").getAsJsonObject("13800000001").getAsJsonArray(group).get(index).getAsJsonObject();
    }

    @Test
    public void investingWithTheRecommendedPacketMovesTheMoneyAndRecordsTheTender() throws Exception {
        Pay screen = openPay(103);
        String shown = texts(screen);
        assertTrue(shown, shown.contains("11.50%") && shown.contains("180天") && shown.contains("120,000.00") && shown.contains("50,000.00"));
        amount("1000");
        shown = texts(screen);
        // The 10 packet needs 1,000 to be used, so it is picked for 1,000, and the amount to pay
        // is 1000 - 10 = 990.00.
        assertTrue(shown, shown.contains("抵扣红包\n10.0\n元\n使用条件:投资满1000元可用") && shown.contains("990.00元"));
        // 1000 × 0.115 × 180 / 365 = 56.712, shown with two decimals as 56.71.
        assertEquals("56.71", text(screen, R.id.tv_Profit)); // 1,000 at 11.5% a year for 180 days
        assertEquals("支付成功 ", payWith("123456"));
        later(2000);
        Pay_Result result = follow(Pay_Result.class);
        // The new tender is the third one in project(2)'s tender list.
        JsonObject tender = project(2).getAsJsonArray("tenders").get(2).getAsJsonObject();
        // The tender records the phone, the amount 1000.0, packet id 502 and the packet's 10.0.
        assertEquals("13800000001 1000.0 502 10.0", tender.get("phone").getAsString() + " " + tender.get("account") + " " + tender.get("hongbaoId") + " " + tender.get("hongbaoMoney"));
        result.findViewById(R.id.bt_Investment_Other).performClick();
        follow(MainActivity.class);
    }

    @Test
    public void payRefusesBadAmountsAndAWrongPassword() throws Exception {
        Pay screen = openPay(103);
        screen.findViewById(R.id.tv_All_Put).performClick();
        // Investing everything fills in the user's 50,000 balance, not the 120,000 still left on
        // the project.
        assertEquals("50000", text(screen, R.id.et_Buy_Money));
        amount("12345678901");
        // A sum that is too long is replaced with 300000.
        assertEquals("300000", text(screen, R.id.et_Buy_Money));
        amount("50");
        // 50 is below the project's step of 100, so the pay button is disabled.
        assertFalse(screen.findViewById(R.id.bt_Go_Pay).isEnabled());
        amount("60000");
        screen.findViewById(R.id.bt_Go_Pay).performClick();
        later(1);
        // 60,000 is more than the 50,000 balance, so paying asks whether to top up.
        assertTrue(texts(dialog()).contains("您当前的账户余额不足\n是否现在去充值"));
        amount("1000");
        assertEquals("支付失败 支付密码错误", payWith("654321"));
        screen.findViewById(R.id.bt_Go_Pay).performClick();
        // The stored phone number is what the forgotten-password link passes on to Verification,
        // and Pay finishes when it does.
        CommonUtils.saveStringEntry("Phone", "13800000001", app());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_Forget_Password).performClick();
        assertEquals("13800000001", follow(Verification.class).getIntent().getStringExtra("Phone"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPacketIsChosenOnlyIfTheAmountAndTermMeetItsConditionAndPacketsMerge() throws Exception {
        openPay(108); // 360 days: packet 502 (10 for 1,000, 30 to 180 days) is out of its term
        amount("1000");
        // Packet 502's term doesn't cover 360 days, so the 8 packet, whose condition is only that
        // it can go to the balance, is picked instead.
        assertTrue(texts(pay.get()).contains("抵扣红包\n8.0\n元\n使用条件:可充值到账户余额"));
        Pay screen = openPay(103);
        amount("1000");
        screen.findViewById(R.id.ll_More).performClick();
        HongBao_select_activity select = follow(HongBao_select_activity.class);
        RecyclerView list = select.fragments.get(0).getView().findViewById(R.id.rv_Available_Hongbao);
        waitFor(() -> texts(list).contains("现金红包"));
        // A packet that needs 2,000 can't be used on 1,000, so clicking it starts no screen.
        row(list, ">=2000元").performClick();
        assertNull(shadowOf(app()).getNextStartedActivity());
        // In merge mode, clicking rows selects them. The 1,000 and 500 packets merge into one
        // packet worth 15.0, which is listed as >=1500元.
        select.findViewById(R.id.tv_Merge_HongBao).performClick();
        row(list, ">=1000元").performClick();
        row(list, ">=500元").performClick();
        later(1);
        select.findViewById(R.id.bt_Affirm_Merge).performClick();
        waitFor(() -> select.mergeDialog != null);
        assertTrue(texts(select.mergeDialog.getWindow().getDecorView()).contains("15.0\n元"));
        select.mergeDialog.findViewById(R.id.ll_Affirm_Merge).performClick();
        waitFor(() -> "合并成功".equals(toast()) && texts(list).contains(">=1500元"));
        assertFalse(select.mergeDialog.isShowing() || texts(list).contains(">=500元"));
        select.findViewById(R.id.tv_Merge_HongBao).performClick();
        // Out of merge mode, choosing the cash packet starts Pay again. The intent is handed to
        // the kept controller as a new intent, and Pay then shows 1000 - 8 = 992.00.
        row(list, "现金红包").performClick();
        Intent back = shadowOf(app()).getNextStartedActivity();
        assertEquals(Pay.class.getName(), back.getComponent().getClassName());
        pay.newIntent(back);
        String shown = texts(screen);
        assertTrue(shown, shown.contains("抵扣红包\n8.0\n元\n使用条件:可充值到账户余额") && shown.contains("992.00元"));
    }

    @Test
    public void myPacketsConvertToCashFilterByStatusAndMerge() throws Exception {
        CommonUtils.saveString("Token", "t-100", app());
        HongBao mine = launch(HongBao.class, new Intent());
        RecyclerView[] lists = new RecyclerView[3];
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            // Each tab's fragment is mapped by type: red packets to 0, Jiaxi to 1, and any other
            // fragment to 2.
            int tab = f instanceof HongBao_Fragment ? 0 : f instanceof Jiaxi_Fragment ? 1 : 2;
            lists[tab] = f.getView().findViewById(R.id.rv_Available_Hongbao);
        }
        RecyclerView list = lists[0];
        waitFor(() -> texts(list).contains("现金红包") && texts(lists[1]).contains("1.50%") && texts(lists[2]).contains(">=400元"));
        row(list, "现金红包").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "红包充值成功".equals(toast()) && !texts(list).contains("现金红包"));
        assertEquals(50008.0, user(0).get("balance").getAsDouble(), 0);
        // Clicking a usable packet goes to MainActivity.
        row(list, ">=2000元").performClick();
        follow(MainActivity.class);
        mine.findViewById(R.id.xuanz_hongbao_imageview).performClick();
        // The report_two filter lists the 30 and 8 packets; report_one then leaves the 30 packet
        // out.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.report_two).performClick();
        waitFor(() -> texts(list).contains("30.0\n") && texts(list).contains("8.0\n"));
        mine.findViewById(R.id.xuanz_hongbao_imageview).performClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.report_one).performClick();
        waitFor(() -> !texts(list).contains("30.0\n"));
        mine.findViewById(R.id.tv_Merge_HongBao).performClick();
        row(list, ">=1000元").performClick();
        row(list, ">=500元").performClick();
        // The merge total shown for the two selected packets is 15.00.
        assertEquals("合并总面额:15.00元", text(mine, R.id.tv_Merge_Money));
        mine.findViewById(R.id.bt_Affirm_Merge).performClick();
        ((AlertDialog) mine.mergeDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "合并成功".equals(toast()) && texts(list).contains(">=1500元"));
        assertFalse(texts(list).contains(">=500元"));
    }

    @Test
    public void backFromTheOlderPickerReloadsPaysRecommendation() throws Exception {
        Pay screen = openPay(103);
        amount("1000");
        // Pay is stopped while the older picker is in front, and packet cash 1's status is changed
        // in the backend meanwhile.
        pay.pause().stop();
        packet("cash", 1).addProperty("status", 1);
        Pay_Select_HongBao older = launch(Pay_Select_HongBao.class, new Intent().putExtra("id", 103).putExtra("buyMoney", "1000"));
        RecyclerView list = older.findViewById(R.id.rv_Select_Hongbao);
        waitFor(() -> texts(list).contains("现金红包"));
        // The server refuses the merge at its first check: its reason is shown.
        older.findViewById(R.id.tv_Merge_HongBao).performClick();
        row(list, ">=2000元").performClick();
        row(list, ">=500元").performClick();
        // The status of packet cash 2 changes after both rows are selected and before the merge is
        // confirmed.
        packet("cash", 2).addProperty("status", 1);
        later(1);
        older.findViewById(R.id.bt_Affirm_Merge).performClick();
        toast("只有同类可用红包才能合并");
        later(1);
        older.findViewById(R.id.tv_Merge_HongBao).performClick();
        older.onBackPressed();
        // Restarting Pay reloads its recommendation, which now shows the 8 packet.
        pay.restart().resume();
        waitFor(() -> texts(screen).contains("抵扣红包\n8.0\n元"));
    }

    @Test
    public void theOlderPacketScreenListsByStatusAndMerges() throws Exception {
        CommonUtils.saveString("Token", "t-100", app());
        HongBaobf older = launch(HongBaobf.class, new Intent());
        // The three status tabs are static fragment instances, read straight from getInstance.
        RecyclerView list = Available_HongBao_Fragment.getInstance().getView().findViewById(R.id.rv_Available_Hongbao);
        waitFor(() -> texts(list).contains("现金红包") && texts(Used_HongBao_Fragment.getInstance().getView()).contains("30.0")
                && texts(Expired_HongBao_Fragment.getInstance().getView()).contains("15.0"));
        older.findViewById(R.id.tv_Merge_HongBao).performClick();
        row(list, ">=1000元").performClick();
        row(list, ">=500元").performClick();
        later(1);
        older.findViewById(R.id.bt_Affirm_Merge).performClick();
        waitFor(() -> older.mergeDialog != null);
        older.mergeDialog.findViewById(R.id.ll_Affirm_Merge).performClick();
        waitFor(() -> "合并成功".equals(toast()) && texts(list).contains(">=1500元"));
        // After the merge, the dialog is closed and the 500 packet is gone from the list.
        assertFalse(older.mergeDialog.isShowing() || texts(list).contains(">=500元"));
    }
}
