/*
 * Tests the My account tab of MainActivity and the screens it opens: asset information, investment
 * records and their details, contract and repaid list, and the repayment calendar. The @Before
 * method logs in as t-100 for every test, and some tests then switch to t-200, the account without
 * a real name. The helpers open the tab, reach list rows behind a header, place an investment the
 * way the pay screen does, and find a showing dialog by one of its views. onEvent catches the
 * event the empty record list posts, while the test is registered on the default EventBus.
 */
package com.melvavex.QingTianZhu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.melvavex.QingTianZhu.Activity.Account_Asset_Information;
import com.melvavex.QingTianZhu.Activity.MainActivity;
import com.melvavex.QingTianZhu.Activity.My_Investment_Record;
import com.melvavex.QingTianZhu.Activity.Project_Investment_Details;
import com.melvavex.QingTianZhu.Activity.Received_Payments_Calendar;
import com.melvavex.QingTianZhu.Activity.Repayments_List;
import com.melvavex.QingTianZhu.Activity.WebPage;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My account tab, asset information, investment records and details, repayment calendar. */
public class MyAccountTest extends AppTest {

    /**
     * Runs before each test, so every screen starts logged in as t-100 unless the test saves
     * another token.
     */
    @Before
    public void loggedIn() {
        CommonUtils.saveString("Token", "t-100", app());
    }

    private static MainActivity accountTab() throws Exception {
        MainActivity main = launch(MainActivity.class, new Intent(app(), MainActivity.class));
        click(main, R.id.rb_My_Account);
        // The info line fills only after the account figures load, so it serves as the ready
        // signal.
        waitFor(() -> !text(main, R.id.tv_Info).isEmpty());
        return main;
    }

    /** Row i of a list (its header aside), once shown. */
    private static View row(Activity a, int list, int i) throws Exception {
        RecyclerView rv = a.findViewById(list);
        // Position 0 is the header, so row i sits at adapter position i + 1. For example, row 0
        // needs at least 2 items.
        waitFor(() -> rv.getAdapter().getItemCount() > i + 1);
        rv.scrollToPosition(i + 1);
        // Scrolling binds the holder later, so the test waits both for the holder to be bound and
        // for its view type to be 0, and never returns a row of another type.
        waitFor(() -> rv.findViewHolderForAdapterPosition(i + 1) != null && rv.getAdapter().getItemViewType(i + 1) == 0);
        return rv.findViewHolderForAdapterPosition(i + 1).itemView;
    }

    /** An investment as the pay screen makes it. */
    private static void tender(int project, String money) throws Exception {
        // Sends the fields the pay screen sends: pay password 123456, client type 1, and empty
        // dxpwd and hongbaoArray.
        post(ApiUrls.TENDER + "/" + project, "token", "t-100", "tenderMoney", money, "safepwd", "123456", "clientType", "1", "dxpwd", "", "hongbaoArray", "");
    }

    private static Dialog dialogWith(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives null unless the latest dialog is showing and holds the given view, so callers can
        // tell which dialog is up.
        return d != null && d.isShowing() && d.findViewById(id) != null ? d : null;
    }

    @Test
    public void accountTabShowsFiguresFromTheStateHidesThemAndOpensItsEntries() throws Exception {
        MainActivity main = accountTab();
        // The figures come from user t-100's state: name, pending total, balance, income, the last
        // withdrawal and five usable red packets.
        assertEquals("张三 170,000.00 50,000.00 3,698.63 提现：-1,000.00 5张可用", text(main, R.id.tv_Name, R.id.tv_Wait_All_Money,
                R.id.tv_Account_Balance, R.id.tv_Accumulated_Income, R.id.tv_Info, R.id.hongbao_tips_textviw));
        // The switch hides the amounts and shows *** in their place. A second click shows them
        // again.
        click(main, R.id.img_Switch);
        assertFalse(main.findViewById(R.id.tv_Wait_All_Money).isShown());
        assertEquals("***", text(main, R.id.tv_shouye_textview));
        click(main, R.id.img_Switch);
        assertTrue(main.findViewById(R.id.tv_Wait_All_Money).isShown());
        click(main, R.id.ll_Investment_Record);
        assertEquals("My_Investment_Record", started());
        click(main, R.id.tv_Wait_All_Money);
        assertEquals("Account_Asset_Information", started());
        click(main, R.id.tv_Call_Phone);
        // The second menu item of the call dialog starts a dial intent for the hotline number.
        click(dialogWith(R.id.tv_Menu02).findViewById(R.id.tv_Menu02));
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:4005550100", dial.getAction() + " " + dial.getData());
    }

    @Test
    public void amountsHiddenBeforeTheFiguresArriveAreShownOnceTheyDo() throws Exception {
        // The hidden-amounts flag is saved before launch, so the tab starts with its amounts
        // hidden.
        CommonUtils.saveBoolean("isAsterisk", true, app());
        final MainActivity main;
        // The launch and both clicks run inside a block synchronized on backend. The wait below
        // then requires the pending total to be visible and set to its loaded value.
        synchronized (backend) {
            main = launch(MainActivity.class, new Intent(app(), MainActivity.class));
            click(main, R.id.rb_My_Account);
            click(main, R.id.img_Switch);
        }
        waitFor(() -> main.findViewById(R.id.tv_Wait_All_Money).isShown() && text(main, R.id.tv_Wait_All_Money).equals("170,000.00"));
    }

    @Test
    public void accountTabAsksForRealNameAndSendsAnExpiredTokenToLogin() throws Exception {
        CommonUtils.saveString("Token", "t-200", app());
        MainActivity main = accountTab();
        // For t-200 the name shows as 未实名 and the tab pops up the real-name dialog.
        waitFor(() -> text(main, R.id.tv_Name).equals("未实名") && dialogWith(R.id.bt_Real_Name_Authentication) != null);
        assertEquals("未完成实名认证信息,请先去开通实名认证", text(main, R.id.tv_Info));
        dialogWith(R.id.bt_Real_Name_Authentication).dismiss();
        click(main, R.id.ll_Investment_Record);
        // Without a real name, the record entry opens no screen.
        assertEquals(null, started());
        // The dialog's button is clicked again on each try until a start is queued, which then
        // carries Mark 我的账户.
        waitFor(() -> {
            click(dialogWith(R.id.bt_Real_Name_Authentication).findViewById(R.id.bt_Real_Name_Authentication));
            return shadowOf(app()).peekNextStartedActivity() != null;
        });
        assertEquals("我的账户", shadowOf(app()).getNextStartedActivity().getStringExtra("Mark"));
        // Giving user 1 a new token makes the saved t-200 stale. Reloading the tab then brings the
        // expired toast and Login_One.
        user(1).addProperty("token", "t-201");
        click(main, R.id.rb_Home);
        click(main, R.id.rb_My_Account);
        toast("登录已失效，请重新登录");
        assertEquals("Login_One", started());
    }

    @Test
    public void assetsShowTheUsersFiguresAndHideThem() throws Exception {
        Account_Asset_Information assets = launch(Account_Asset_Information.class, new Intent());
        waitFor(() -> !text(assets, R.id.tv_Money_Rewards).isEmpty());
        // The figures add up: balance 50,000.00 plus 120,000.00 under application gives the
        // 170,000.00 total, with nothing uncollected or frozen.
        assertEquals("170,000.00 50,000.00 0.00 0.00 120,000.00 0.00 3,698.63", text(assets, R.id.tv_Total_Assets_Money, R.id.tv_Available_Balance,
                R.id.tv_Uncollected_Money, R.id.tv_Uncollected_Interest, R.id.tv_Apply_For, R.id.tv_Freeze, R.id.tv_Cumulative_Money));
        click(assets, R.id.tv_Changing);
        // Hidden amounts use masks of different lengths, six stars for the total and four for
        // income.
        assertEquals("****** ****", text(assets, R.id.tv_Total_Assets_Money, R.id.tv_Received_Income));
    }

    @Test
    public void recordsOpenTheirDetailsContractAndRepaidList() throws Exception {
        // A new 40,000 tender in project 109 becomes the first record. At 7.50% for 15 days its
        // profit is 40000 × 0.075 × 15 / 365 ≈ 123.29.
        tender(109, "40000");
        My_Investment_Record records = launch(My_Investment_Record.class, new Intent());
        View first = row(records, R.id.rv_Investment_Memo, 0);
        assertEquals("企易融E02 计息中 40,000.00元 123.29元", text(first, R.id.tv_Mark_Name, R.id.tv_Type, R.id.tv_Capital, R.id.tv_Profit));
        // A record still under application shows - for profit, and clicking it opens nothing.
        assertEquals("企易融E01 投资申请中 80,000.00元 -", text(row(records, R.id.rv_Investment_Memo, 1), R.id.tv_Mark_Name, R.id.tv_Type, R.id.tv_Capital, R.id.tv_Profit));
        click(row(records, R.id.rv_Investment_Memo, 1));
        assertEquals(null, started());
        click(first);
        Project_Investment_Details details = follow(Project_Investment_Details.class);
        waitFor(() -> text(details, R.id.tv_Details_Apr).equals("7.50"));
        assertEquals("15 40,000.00元 0.00 一次性还本付息", text(details, R.id.tv_Time, R.id.tv_Capital, R.id.tv_Profit_Money, R.id.tv_Explain));
        click(details, R.id.ll_Look_Project_Info);
        assertEquals(109, shadowOf(app()).getNextStartedActivity().getIntExtra("project_Id", 0));
        click(details, R.id.ll_Contract);
        WebView page = web(follow(WebPage.class));
        // The contract URL carries the record's id from the details Intent and the t-100 token.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("contract.html?id=" + details.getIntent().getIntExtra("id", 0) + "&token=t-100"));
        click(records, R.id.tv_Look_Project);
        Repayments_List repaid = follow(Repayments_List.class);
        assertEquals("会明保H00 20,000.00元 1,084.93元", text(row(repaid, R.id.rv_Repayments, 0), R.id.tv_Mark_Name, R.id.tv_Capital, R.id.tv_Profit));
        assertEquals("车易抵D00", text(row(repaid, R.id.rv_Repayments, 2), R.id.tv_Mark_Name));
    }

    private int tabEvent;

    /**
     * The default EventBus calls this only while the test is registered, which is around the
     * single click below.
     */
    @Subscribe
    public void onEvent(MainActivity.MessageEvent event) {
        tabEvent = event.getEventType();
    }

    @Test
    public void anEmptyRecordListLeadsBackToTheProjectTab() throws Exception {
        CommonUtils.saveString("Token", "t-200", app());
        // Removing project 2's first tender leaves account t-200 with no investments, so the list
        // shows its empty text.
        project(2).getAsJsonArray("tenders").remove(0);
        My_Investment_Record records = launch(My_Investment_Record.class, new Intent());
        waitFor(() -> texts(records).contains("您目前没有任何在投资的项目"));
        EventBus.getDefault().register(this);
        click(records, R.id.bt_Investment);
        EventBus.getDefault().unregister(this);
        // The button posts event type 2 before starting MainActivity and finishing the record
        // list.
        assertEquals(2, tabEvent);
        assertEquals("MainActivity", started());
        assertTrue(records.isFinishing());
    }

    @Test
    public void calendarMarksRepaymentsOfAMonthAndSaysWhenThereAreNone() throws Exception {
        Received_Payments_Calendar calendar = launch(Received_Payments_Calendar.class, new Intent());
        waitFor(() -> texts(calendar).contains("当日暂无回款记录"));
        assertTrue(texts(calendar).contains("本月待还款本金：暂无，本月待还款利息：暂无"));
        Calendar now = Calendar.getInstance();
        Dispatcher requests = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Steps back one month per click to January 2026. Calendar.MONTH counts from 0, so in
        // March 2026 this is 0 × 12 + 2 = 2 clicks.
        for (int m = (now.get(Calendar.YEAR) - 2026) * 12 + now.get(Calendar.MONTH); m > 0; m--) {
            click(calendar, R.id.img_The_Left);
            // Each month's request must finish before the next click, so that answers do not
            // overlap.
            waitFor(() -> requests.runningCallsCount() == 0);
        }
        assertEquals("1/2026", text(calendar, R.id.tv_ToDay));
        waitFor(() -> texts(calendar).contains("车易抵D00"));
        String shown = texts(calendar);
        // On failure the full shown text is printed. January 2026 lists a repaid D00 repayment of
        // 20,000.00 with 147.95 interest.
        assertTrue(shown, shown.contains("2026年1月1日\n") && shown.contains("已还\n车易抵D00\n110001\n20,000.00\n147.95"));
        assertFalse(((CheckBox) calendar.findViewById(R.id.ck_Today)).isChecked());
    }
}
