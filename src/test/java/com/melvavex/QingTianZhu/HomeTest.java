/*
 * Runs the first-run guide, MainActivity's bottom tabs, the home page, daily sign-in and the
 * discover tab against the test backend. main() stores an optional token, launches MainActivity
 * and waits for the headline, so home data is loaded. Each check then clicks a view and reads the
 * next started intent through opened() or a showing dialog through dialog(). Tests change the
 * backend's projects, tenders or token and switch tabs away and back, so the home and discover
 * pages reload with the new data.
 */
package com.melvavex.QingTianZhu;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.melvavex.QingTianZhu.Activity.Guide;
import com.melvavex.QingTianZhu.Activity.Integral_Rule;
import com.melvavex.QingTianZhu.Activity.MainActivity;
import com.melvavex.QingTianZhu.Bean.HomeBean;
import com.melvavex.QingTianZhu.Fragment.Find_Fragment;
import com.melvavex.QingTianZhu.Fragment.Guide_Fragment04;
import com.melvavex.QingTianZhu.Fragment.HomeFragment;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first-run guide, the main tabs, the home page, the daily sign-in, the discover tab. */
public class HomeTest extends AppTest {
    /**
     * The login screen is compared only by class name.
     */
    private static final String LOGIN_ONE = "com.melvavex.QingTianZhu.Activity.Login_One";
    private MainActivity main;

    /**
     * A null token leaves whatever token is already stored. Waiting for a non-empty headline makes
     * sure the home page's data has arrived before any clicks.
     */
    private void main(String token) throws Exception {
        if (token != null) CommonUtils.saveString("Token", token, app());
        main = launch(MainActivity.class, new Intent(app(), MainActivity.class));
        waitFor(() -> !text(main, R.id.tv_News_Headline).isEmpty());
    }

    /** The intent of the next screen the app starts (waits for it). */
    private static Intent opened() throws Exception {
        // peek leaves the intent in the queue while waiting; the get that follows consumes it, so
        // the next call sees the next start.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The showing dialog whose texts hold this text (the ad popup: "" and the picture), once it shows. */
    private static Dialog dialog(String text) throws Exception {
        // The dialog is only shown after an asynchronous load, so the test waits until any shown
        // dialog matches before it picks the first match.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> shows(d, text)));
        return ShadowDialog.getShownDialogs().stream().filter(d -> shows(d, text)).findFirst().get();
    }

    private static boolean shows(Dialog d, String text) {
        // contains("") is true for any dialog, so for an empty text only the ad picture img_sjb
        // tells the ad popup apart.
        return d.isShowing() && texts(d.getWindow().getDecorView()).contains(text) && (!text.isEmpty() || d.findViewById(R.id.img_sjb) != null);
    }

    private int credits() {
        // The credits of the first user in the backend's data, read again after each sign-in.
        return user(0).get("credits").getAsInt();
    }

    /** The first view under root that answers clicks (a banner page). */
    private static View clickable(View root) {
        // The search is depth-first and checks a view before its children, so the root itself is
        // returned when it is clickable; null means no view under root is clickable.
        if (root.hasOnClickListeners()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = clickable(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The guide's last page, paged to as a user swipes. */
    private static View lastPage(Guide guide) {
        ((ViewPager) guide.findViewById(R.id.vp_Guide)).setCurrentItem(3);
        // The pager makes its page fragments lazily, so the looper has to run before the fourth
        // page's fragment can be found.
        idle();
        // The page's view is null-checked by its caller only through the click, so a missing
        // fragment fails there.
        for (Fragment f : guide.getSupportFragmentManager().getFragments()) if (f instanceof Guide_Fragment04) return f.getView();
        return null;
    }

    private void row(int position) throws Exception {
        RecyclerView list = main.findViewById(R.id.project_Buy_List);
        // The list fills after a network answer, so the row is clicked only once its view holder
        // is bound.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void guideLeadsToMainWithNoviceRedPacketOrToLogin() throws Exception {
        Guide guide = launch(Guide.class, new Intent(app(), Guide.class));
        // The guide has four pages, so item 3 set by lastPage is the last one.
        assertEquals(4, ((ViewPager) guide.findViewById(R.id.vp_Guide)).getAdapter().getCount());
        lastPage(guide).findViewById(R.id.bt_In).performClick();
        assertTrue(guide.isFinishing());
        main = follow(MainActivity.class);
        // Entering from the guide shows the new-user red packet dialog, and its button leads to
        // login.
        dialog("新手红包").findViewById(R.id.tv_Sign).performClick();
        assertEquals(LOGIN_ONE, opened().getComponent().getClassName());
        idle();
        // A second run of the guide, started from its last page's sign-in link, also opens the
        // login screen.
        lastPage(launch(Guide.class, new Intent(app(), Guide.class))).findViewById(R.id.tv_Sign_In).performClick();
        assertEquals(LOGIN_ONE, opened().getComponent().getClassName());
    }

    @Test
    public void tabsSwitchByBottomBarAndByEvents() throws Exception {
        main(null);
        assertTrue(HomeFragment.getInstance().isVisible());
        click(main, R.id.rb_Find);
        assertTrue(Find_Fragment.getInstance().isVisible());
        assertFalse(HomeFragment.getInstance().isVisible());
        // Tab events are posted as sticky, and idle runs the looper to deliver them; as the
        // asserts show, 1 selects the home tab and 3 the discover tab.
        EventBus.getDefault().postSticky(new MainActivity.MessageEvent(1));
        idle();
        assertTrue(HomeFragment.getInstance().isVisible());
        EventBus.getDefault().postSticky(new MainActivity.MessageEvent(3));
        idle();
        assertTrue(Find_Fragment.getInstance().isVisible());
    }

    @Test
    public void homePageShowsNoticesHeadlineFeaturedProjectTopThreeAndAd() throws Exception {
        main(null);
        String shown = texts(main);
        assertTrue(shown, shown.contains("系统升级维护公告") && shown.contains("30天") && shown.contains("60,000.00元"));
        assertEquals("平台累计成交额突破十亿元", text(main, R.id.tv_News_Headline));
        // An empty text picks the ad popup by its picture; clicking the picture passes the ad item
        // to the next screen.
        dialog("").findViewById(R.id.img_sjb).performClick();
        HomeBean.IndexImageItemListBean ad = opened().getParcelableExtra("bean");
        assertEquals(ApiUrls.BASE_URL + "/h5/ad_newcomer", ad.getTypeTarget());
        click(main, R.id.ll_News_Headline);
        assertEquals(ApiUrls.BASE_URL + "/h5/headline_1", opened().getStringExtra("url"));
        click(main, R.id.tv_See_More);
        assertEquals("消息公告", opened().getStringExtra("title"));
        click(main, R.id.bt_Sign_In);
        Intent login = opened();
        assertEquals(LOGIN_ONE, login.getComponent().getClassName());
        // Logged out, the featured project's button leads to login, carrying the source Mark and
        // project 101.
        assertEquals("首页标的", login.getStringExtra("Mark"));
        assertEquals(101, login.getIntExtra("project_Id", 0));
        // The second row of the buy list opens project 103.
        row(1);
        assertEquals(103, opened().getIntExtra("project_Id", 0));
        click(main, R.id.tv_Qiandao);
        toast("请先登录");
    }

    @Test
    public void featuredButtonFollowsLoginAndScheduleAndSoldOutRowsStayShut() throws Exception {
        // With project(1)'s balance at 0, the first row of the buy list is sold out and does not
        // open.
        project(1).addProperty("balance", 0);
        main(null);
        waitFor(() -> text(main, R.id.bt_Sign_In).equals("先去登录"));
        row(0);
        assertEquals("已售罄，暂不可查看", toast());
        CommonUtils.saveString("Token", "t-100", app());
        // Switching to the discover tab and back reloads the home page with the token that was
        // just stored.
        click(main, R.id.rb_Find);
        click(main, R.id.rb_Home);
        waitFor(() -> text(main, R.id.bt_Sign_In).equals("立即投资"));
        click(main, R.id.bt_Sign_In);
        Intent details = opened();
        assertEquals("com.melvavex.QingTianZhu.Activity.Project_Details", details.getComponent().getClassName());
        assertEquals(101, details.getIntExtra("project_Id", 0));
        // Once project(0) is sold out as well, the featured button offers other projects and
        // switches to the project tab.
        project(0).addProperty("balance", 0);
        click(main, R.id.rb_Find);
        click(main, R.id.rb_Home);
        waitFor(() -> text(main, R.id.bt_Sign_In).equals("申购其他项目"));
        click(main, R.id.bt_Sign_In);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_Project)).isChecked());
    }

    @Test
    public void signInFromHomeShowsRewardAndSignedLabel() throws Exception {
        main("t-100");
        waitFor(() -> text(main, R.id.tv_Qiandao).equals("签到"));
        click(main, R.id.tv_Qiandao);
        dialog("+5");
        waitFor(() -> text(main, R.id.tv_Qiandao).equals("已签到"));
        // One sign-in adds 5 credits, taking the user from 120 to 125.
        assertEquals(125, credits());
    }

    @Test
    public void signInFromDiscoverTabThenSecondSameDayIsRefused() throws Exception {
        main("t-100");
        click(main, R.id.rb_Find);
        waitFor(() -> text(main, R.id.bt_Qiandao).equals("去签到"));
        click(main, R.id.bt_Qiandao);
        dialog("+5");
        waitFor(() -> text(main, R.id.bt_Qiandao).equals("已签到") && text(main, R.id.tv_Integral).equals("125.00"));
        // After a sign-in the discover tab's button is disabled.
        assertFalse(main.findViewById(R.id.bt_Qiandao).isEnabled());
        click(main, R.id.rb_Home);
        click(main, R.id.tv_Qiandao);
        // A second sign-in on the same day, from the home tab, only shows the already-signed-in
        // dialog and adds no credits.
        assertTrue(texts(dialog("今天已经签到过了").getWindow().getDecorView()).contains("我知道了"));
        assertEquals(125, credits());
    }

    @Test
    public void discoverTabShowsTasksCreditsRulesAndPointsMall() throws Exception {
        main(null);
        click(main, R.id.rb_Find);
        waitFor(() -> text(main, R.id.tv_Integral).equals("先去登录"));
        // Logged out, the discover tab hides its sign-in button and offers login in the credits
        // field.
        assertEquals(View.GONE, main.findViewById(R.id.bt_Qiandao).getVisibility());
        click(main, R.id.tv_Integral);
        assertEquals("发现", opened().getStringExtra("Mark"));
        click(main, R.id.tv_Integral_Rule);
        Integral_Rule rule = follow(Integral_Rule.class);
        rule.findViewById(R.id.img_Back).performClick();
        assertTrue(rule.isFinishing());

        // Every project's tenders are emptied, so user t-200 has no purchase and the buy task
        // shows as not done.
        for (JsonElement p : backend.list("projects")) p.getAsJsonObject().add("tenders", new JsonArray());
        CommonUtils.saveString("Token", "t-200", app());
        click(main, R.id.rb_Home);
        click(main, R.id.rb_Find);
        waitFor(() -> text(main, R.id.tv_Integral).equals("0.00") && text(main, R.id.bt_Register).equals("已完成"));
        assertEquals("去实名 去购买 晴天币50", text(main, R.id.bt_Real_Name) + " " + text(main, R.id.bt_Pay) + " " + text(main, R.id.tv_Real_Name_Integral));
        click(main, R.id.bt_Real_Name);
        Intent bind = opened();
        assertEquals("发现", bind.getStringExtra("Mark"));
        assertTrue(bind.hasExtra("bankList"));
        // The banner's pages can appear late, so the click is retried inside waitFor until a
        // screen has been started.
        waitFor(() -> { clickable(Find_Fragment.getInstance().getView().findViewById(R.id.banner)).performClick(); return shadowOf(app()).peekNextStartedActivity() != null; });
        assertEquals(ApiUrls.BASE_URL + "/h5/integral_mall", opened().getStringExtra("url"));
        click(main, R.id.bt_Pay);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_Project)).isChecked());
    }

    @Test
    public void discoverTabAsksToLogInAgainWhenTheTokenIsStale() throws Exception {
        CommonUtils.saveString("Phone", "13800000001", app());
        // With the stale token "t-old", opening the discover tab brings up the log-in-again
        // dialog. Its left button opens Login_Two with overdue set, and the stored Phone is there
        // for that screen.
        main("t-old");
        click(main, R.id.rb_Find);
        dialog("重新登录").findViewById(R.id.tv_dialog_Left_Button).performClick();
        Intent login = opened();
        assertEquals("com.melvavex.QingTianZhu.Activity.Login_Two", login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("overdue", false));
    }
}
