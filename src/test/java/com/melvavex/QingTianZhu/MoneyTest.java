/*
 * Covers the money screens end to end: real-name binding with a bank card, the opening branch of a
 * saved card, recharge through the payment web page, withdrawal with its pay-password sheet, and
 * the record and fund-detail lists with their filters. Each test checks what the screens show and,
 * where money or identity changes, the backend's stored state read through user(n) or
 * backend.data. The users start from known figures, such as a 50,000 balance for user 0 and no
 * real name for user 1 (token t-200). bindingBank fetches the account settings over HTTP itself
 * and hands them to the binding screen in its Intent. The payment tests reach the web page through
 * the JavaScript interface it registers.
 */
package com.melvavex.QingTianZhu;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvavex.QingTianZhu.Activity.Binding_Bank;
import com.melvavex.QingTianZhu.Activity.Fund_Details;
import com.melvavex.QingTianZhu.Activity.Money_Detailed;
import com.melvavex.QingTianZhu.Activity.My_Bank_Card;
import com.melvavex.QingTianZhu.Activity.Perfect_Information;
import com.melvavex.QingTianZhu.Activity.Recharge;
import com.melvavex.QingTianZhu.Activity.Recharge_Result;
import com.melvavex.QingTianZhu.Activity.Record;
import com.melvavex.QingTianZhu.Activity.WapPayActivity;
import com.melvavex.QingTianZhu.Activity.Withdrawals;
import com.melvavex.QingTianZhu.Activity.Withdrawals_Result;
import com.melvavex.QingTianZhu.Bean.Account_Settings_Bean;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.pay.PayJavaScriptInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.MoneyRoutes;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real name and bank card, recharge and its payment page, withdrawal, records, fund details. */
public class MoneyTest extends AppTest {

    /** The card-binding screen as My account opens it for a user without real name: with the account settings it loaded. */
    private Binding_Bank bindingBank() throws Exception {
        // t-200 is the account without a real name. The saved phone shows up masked as 138****0002
        // on the screen.
        CommonUtils.saveString("Token", "t-200", app());
        CommonUtils.saveStringEntry("Phone", "13800000002", app());
        // A blocking OkHttp call on the test thread gets the settings JSON. Gson then turns it
        // into the same bean type that the screen expects under bankList.
        String json = new OkHttpClient().newCall(new Request.Builder().url(ApiUrls.ACCOUNT_SETTINGS_URL + "?token=t-200").build()).execute().body().string();
        Binding_Bank screen = launch(Binding_Bank.class, new Intent().putExtra("bankList", new Gson().fromJson(json, Account_Settings_Bean.class)).putExtra("Mark", "充值"));
        set(screen, R.id.et_Bank_Card, "6222021234567890");
        // The bank is looked up from the card number asynchronously, so the test waits until 工商银行
        // is filled in before it types the name.
        waitFor(() -> text(screen, R.id.et_Select_Bank).equals("工商银行"));
        set(screen, R.id.et_Name, "李四");
        return screen;
    }

    @Test
    public void bindingACardVerifiesTheRealNameAndGoesOnToThePayPassword() throws Exception {
        Binding_Bank screen = bindingBank();
        // Shows the phone with its middle four digits masked, next to the single and daily limits
        // taken from the settings.
        assertEquals("138****0002 单笔50000,单日100000", text(screen, R.id.tv_Phone) + " " + text(screen, R.id.tv_Money_Info));
        set(screen, R.id.et_ID_Card, "11010519491231002X");
        // The ID is 18 characters long and ends in X, which the check-digit test accepts, so
        // real-name verification goes through.
        click(screen, R.id.bt_Next_Step);
        toast("实名认证成功");
        assertEquals("Set_Pay_Password", started());
        // Checks on the backend that user 1 now stores the typed name and a realStatus of 1.
        assertEquals("李四 1", user(1).get("realName").getAsString() + " " + user(1).get("realStatus"));
    }

    @Test
    public void bindingRefusesAnUnknownCardAShortIdAndAWrongCheckDigit() throws Exception {
        Binding_Bank screen = bindingBank();
        set(screen, R.id.et_ID_Card, "11010519491231002");
        // A 17-character ID keeps Next disabled, so no request can be sent.
        assertFalse(screen.findViewById(R.id.bt_Next_Step).isEnabled());
        set(screen, R.id.et_ID_Card, "110105194912310021");
        // All 18 digits are present but the last one fails the check. A dialog reports the error,
        // no screen opens and realStatus stays 0.
        click(screen, R.id.bt_Next_Step);
        dialogSays("身份证号码有误");
        assertNull(started());
        assertEquals(0, user(1).get("realStatus").getAsInt());
        set(screen, R.id.et_Bank_Card, "9999888877776666");
        // An unknown card number brings up the unsupported-card warning and clears the bank field
        // that had been filled in.
        waitFor(() -> text(screen, R.id.tv_Warn).startsWith("暂不支持该银行卡"));
        assertEquals("", text(screen, R.id.et_Select_Bank));
    }

    @Test
    public void myBankCardShowsTheCardAndTheOpeningBranchIsCompleted() throws Exception {
        // The account with phone 13800000001 has a saved card whose number ends in 0123.
        My_Bank_Card card = open(My_Bank_Card.class, "Phone", "13800000001");
        // The card number is masked to its first four and last four digits. The holder's name is
        // masked to its last character.
        waitFor(() -> text(card, R.id.tv_Bank_ID).equals("6222 **** **** **** 0123"));
        assertEquals("工商银行 *三 北京分行营业部", text(card, R.id.tv_Bank_Name) + " " + text(card, R.id.tv_Cardholder) + " " + text(card, R.id.et_Bank_Address));
        click(card, R.id.tv_Open_Bank_Name);
        // Clicking the branch name opens Modify_Open_Bank_Name instead of editing it in place.
        assertEquals("Modify_Open_Bank_Name", started());
        click(card, R.id.et_Bank_Address);
        Perfect_Information info = follow(Perfect_Information.class);
        waitFor(() -> text(info, R.id.tv_Bank_Name).equals("工商银行"));
        click(info, R.id.et_Bank_Address);
        // Accepting the region picker without changing it saves 北京市 and 东城区, as the final
        // assertion shows.
        click(info.getWindow().getDecorView(), "确定");
        set(info, R.id.et_Bank_Name, "东城支行");
        click(info, R.id.bt_Accomplish);
        // Saving asks for confirmation first. Only after 确认 is clicked does the success toast
        // appear and Account_Settings start.
        click(dialog(), "确认");
        toast("开户行信息保存成功");
        assertEquals("Account_Settings", started());
        // The backend keeps saved cards keyed by phone number.
        JsonObject saved = backend.data.getAsJsonObject("cards").getAsJsonObject("13800000001");
        assertEquals("东城支行 北京市 东城区", saved.get("branch").getAsString() + " " + saved.get("city").getAsString() + " " + saved.get("area").getAsString());
    }

    @Test
    public void rechargeOpensThePaymentPageThatAnswersItsResult() throws Exception {
        Recharge recharge = open(Recharge.class, "Mark", "");
        // The single-payment limit arrives asynchronously, so the test waits for it before typing
        // an amount.
        waitFor(() -> text(recharge, R.id.tv_Single_Money).equals("50,000.00"));
        assertEquals("储蓄卡(0123)", text(recharge, R.id.tv_Bank_Card));
        set(recharge, R.id.et_Recharge_Money, "1000");
        click(recharge, R.id.bt_Next);
        // A valid amount finishes Recharge and starts WapPayActivity with the payment page.
        waitFor(recharge::isFinishing);
        WapPayActivity pay = follow(WapPayActivity.class);
        WebView web = pay.findViewById(R.id.news_webview);
        assertEquals("https://www.payment-host.example/h5/pay.html", shadowOf(web).getLastLoadedUrl());
        // The page is reached through the Java object registered under the name mghdweb, just as
        // the page's own script would reach it.
        PayJavaScriptInterface page = (PayJavaScriptInterface) shadowOf(web).getJavascriptInterface("mghdweb");
        // payPage answers for the order in the pay data. Because the order is still unpaid, the
        // toast says so.
        page.payResult(MoneyRoutes.payPage(backend, page.getPayData()));
        toast("订单未支付");
        // Marks the order paid, using the orderId taken from the same pay data. The next identical
        // call then reports success.
        MoneyRoutes.markPaid(backend, new Gson().fromJson(page.getPayData(), JsonObject.class).get("orderId").getAsString());
        page.payResult(MoneyRoutes.payPage(backend, page.getPayData()));
        toast("支付成功");
        // finish() from the page takes effect only after the main looper runs, hence idle() before
        // the check.
        page.finish();
        idle();
        assertTrue(pay.isFinishing());
    }

    @Test
    public void rechargeRefusesAmountsOverTheSingleLimitAndUpToFive() throws Exception {
        Recharge recharge = open(Recharge.class, "Mark", "");
        waitFor(() -> text(recharge, R.id.tv_Single_Money).equals("50,000.00"));
        set(recharge, R.id.et_Recharge_Money, "50001");
        // 50001 is one more than the 50,000 single limit.
        click(recharge, R.id.bt_Next);
        assertEquals("充值金额不能大于单笔限额", toast());
        set(recharge, R.id.et_Recharge_Money, "5");
        // 5 is refused because the minimum must be greater than 5. Neither refusal opens another
        // screen.
        click(recharge, R.id.bt_Next);
        assertEquals("充值最小金额必须大于5元", toast());
        assertNull(started());
    }

    /** Types the amount and, with a password, confirms it and enters the password. */
    private void withdraw(String amount, String password) throws Exception {
        Withdrawals screen = open(Withdrawals.class, "Mark", "");
        // Waits for user 0's balance of 50,000.00 to load, so the amount checks compare against
        // it.
        waitFor(() -> text(screen, R.id.tv_Account_Money).equals("账户余额：50,000.00元"));
        set(screen, R.id.et_Withdrawals_Money, amount);
        click(screen, R.id.bt_Next);
        // With no password the flow stops after Next, so the caller can read the validation toast.
        if (password == null) return;
        // Confirming the amount opens a second dialog, the password sheet, which is then the
        // latest dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_Confirm));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.et_Pay_Password)).setText(password);
        click(sheet.findViewById(R.id.tv_Next_Step));
    }

    @Test
    public void withdrawalFreezesTheMoneyAndShowsTheResult() throws Exception {
        withdraw("1000", "123456");
        assertEquals("1,000", text(next(Withdrawals_Result.class), R.id.tv_Withdrawals_Money));
        // 1000 moves from balance to frozen: 50000 − 1000 = 49000.
        assertEquals("49000.0 1000.0", user(0).get("balance") + " " + user(0).get("frozen"));
    }

    @Test
    public void withdrawalRefusesMoreThanTheBalanceLessThan100AndAWrongPassword() throws Exception {
        // 50000.01 is one cent over the balance.
        withdraw("50000.01", null);
        assertEquals("提现金额不能大于账户余额", toast());
        withdraw("99", null);
        assertEquals("提现金额不能低于100", toast());
        // A lone dot cannot be parsed as an amount and gets its own message.
        withdraw(".", null);
        assertEquals("请输入正确的提现金额", toast());
        withdraw("100", "654321");
        toast("支付密码错误");
        // A wrong password leaves the balance at 50000 untouched.
        assertEquals(50000, user(0).get("balance").getAsDouble(), 0);
    }

    @Test
    public void recordsListRechargesAndWithdrawalsByStatus() throws Exception {
        Record record = open(Record.class, "type", "充值");
        View root = record.getWindow().getDecorView();
        // Opened with type 充值, the screen shows recharges first: a total of 20,000.00 and a failed
        // recharge of 300 among the rows.
        waitFor(() -> texts(root).contains("累计充值金额20,000.00元"));
        assertTrue(texts(root).contains("充值失败\n+300.00"));
        click(record, R.id.tv_Filter);
        ((ListView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_Filter)).performItemClick(null, 3, 3);
        // Picking position 3 in the filter popup leaves no failed rows, and the successful 20,000
        // recharge stays.
        waitFor(() -> !texts(root).contains("充值失败"));
        assertTrue(texts(root).contains("充值成功\n+20,000.00"));
        // The other tab switches the list to withdrawals, with their own total.
        click(record, R.id.rb_Cash_Register);
        waitFor(() -> texts(root).contains("累计提现金额1,000.00元"));
        assertTrue(texts(root).contains("提现成功\n-1,000.00"));
    }

    @Test
    public void fundDetailsFilterByTypeAndOpenARecord() throws Exception {
        // The record link on the recharge result screen opens the fund-detail list.
        click(open(Recharge_Result.class, "Mark", ""), R.id.tv_Recharge_Record);
        Money_Detailed funds = follow(Money_Detailed.class);
        RecyclerView list = funds.findViewById(R.id.rv_Money_Detailed);
        // The newest entry is the 1,000 withdrawal to the card ending in 0123.
        waitFor(() -> texts(list).startsWith("提现\n-1,000.00\n提现到工商银行(0123)"));
        assertTrue(texts(list).contains("回款\n+3,000.00"));
        click(funds, R.id.tv_Filter);
        // The filter popup is shown asynchronously, so the test waits for it before picking an
        // item.
        waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null);
        ((ListView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_Filter)).performItemClick(null, 1, 1);
        // Position 1 removes the repayment rows, which leaves the 20,000 recharge as the first
        // row.
        waitFor(() -> !texts(list).contains("回款"));
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Fund_Details details = follow(Fund_Details.class);
        waitFor(() -> text(details, R.id.tv_Payment_Account).equals("+20,000.00"));
        // The recharge shows as income, by online banking, with a balance of 48,000.00 after it.
        assertEquals("收入(元) 充值 网银充值 48,000.00元", text(details, R.id.tv_Sign) + " " + text(details, R.id.tv_Type) + " " + text(details, R.id.tv_Remark) + " " + text(details, R.id.tv_Balance));
    }
}
