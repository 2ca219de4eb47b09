/*
 * Opens Project_Details the way the project list does, with Mark and project_Id extras, and checks
 * what it shows and where its buttons lead. The open helper stores a token when one is given,
 * builds the activity while holding the backend's monitor, and waits for the loading dialog to go
 * before a test reads the screen. Started activities are then checked through Robolectric's shadow
 * application, and the kept controller lets a test deliver a new intent to the same screen.
 */
package com.melvavex.QingTianZhu;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.melvavex.QingTianZhu.Activity.Fund_Security;
import com.melvavex.QingTianZhu.Activity.Look_Big_Img;
import com.melvavex.QingTianZhu.Activity.Project_Details;
import com.melvavex.QingTianZhu.Activity.Reward_Description;
import com.melvavex.QingTianZhu.Bean.Project_Details_Bean;
import com.melvavex.QingTianZhu.Utils.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A project's summary, borrower, pictures, tender records and rewards, and the buy button's
 * checks (on a tall screen, so the tender list shows all its rows).
 */
@Config(qualifiers = "h1400dp")
public class ProjectDetailsTest extends AppTest {
    /**
     * Controller of the activity the latest open call built; kept so a test can hand the same
     * screen a new intent with newIntent.
     */
    private ActivityController<Project_Details> screen;

    /**
     * Opens a project as the list does and waits for the details and the user centre (the loading
     * dialog closes); the server answers once the screen has drawn its pages.
     */
    private Project_Details open(int id, String token) throws Exception {
        // A null token stores nothing, so the screen opens logged out unless a token is already
        // saved.
        if (token != null) CommonUtils.saveString("Token", token, app());
        synchronized (backend) {
            screen = Robolectric.buildActivity(Project_Details.class, new Intent().putExtra("Mark", "项目列表").putExtra("project_Id", id)).setup();
        }
        Project_Details details = screen.get();
        // The loading dialog is detected as a fragment under the empty tag; no such fragment means
        // the answers have arrived.
        waitFor(() -> details.getSupportFragmentManager().findFragmentByTag("") == null);
        return details;
    }

    /**
     * Takes the next started activity and asserts it is the named class in the Activity package;
     * the intent is consumed, so a second call returns the one started after it.
     */
    private static Intent started(String screen) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.melvavex.QingTianZhu.Activity." + screen, intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void detailsShowProjectBorrowerPicturesAndTenders() throws Exception {
        Project_Details details = open(103, "t-100");
        String shown = texts(details);
        // Every expected string is searched in the whole screen text, and a failure message names
        // the missing string together with everything shown.
        for (String s : new String[]{"企易融E01", "11.00", "+0.50%", "180", "300,000.00元", "(剩余可购买金额120,000.00元)", "按月付息到期还本", "投资最高获得150元现金奖励", "购买",
                "企业借款人基本信息", "******贸有限公司", "5,000,000.00", "B12345******"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        // 11.00 plus 0.50 gives 11.5%, and 10,000 × 0.115 × 180 / 365 = 567.12, so the estimate
        // counts a 365-day year.
        assertEquals("567.12", text(details, R.id.tv_Income_Money)); // 10,000 at 11.5% a year for 180 days
        ViewPager pages = details.findViewById(R.id.vp);
        // Page 2 holds the tender records; the wait for a bidder's masked phone covers their
        // loading.
        pages.setCurrentItem(2);
        waitFor(() -> texts(pages).contains("138****0001"));
        String records = texts(pages);
        // The first-bid reward names its winner while the closing-bid reward is still unclaimed,
        // and the remaining amount matches the summary's 120,000.00.
        assertTrue(records, records.contains("急先锋:恭喜138****0002") && records.contains("收官大侠:虚位以待") && records.contains("剩余可投金额120,000.00元") && records.contains("80,000.00"));
        pages.setCurrentItem(1);
        RecyclerView pictures = details.findViewById(R.id.vr_Project_Information);
        // Page 1 lists the project's pictures; project 103 has exactly one.
        waitFor(() -> pictures.getChildCount() == 1);
        pictures.getChildAt(0).performClick();
        Look_Big_Img big = follow(Look_Big_Img.class);
        assertEquals("p103_1.png", big.getIntent().getStringExtra("img"));
        // Storage permission is granted first so the save can write; the picture must then be the
        // single non-empty file in qtz_pic under the public Pictures folder.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        big.findViewById(R.id.bt_Save).performClick();
        toast("图片保存成功");
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "qtz_pic").listFiles();
        assertTrue(saved.length == 1 && saved[0].length() > 0);
    }

    @Test
    public void soldOutProjectCannotBeBoughtAndShowsItsRewards() throws Exception {
        Project_Details details = open(110, null);
        // Project 110 is sold out: the buy label reads 已售罄 and its container is disabled.
        assertEquals("已售罄", text(details, R.id.tv_Buy));
        assertFalse(details.findViewById(R.id.ll_Buy).isEnabled());
        details.findViewById(R.id.tv_Encourage_And_Reward).performClick();
        Reward_Description rewards = follow(Reward_Description.class);
        // The wait is on the closing-bid reward, so the whole rewards list has loaded before the
        // other entries are checked.
        waitFor(() -> texts(rewards).contains("收官大侠:恭喜138****0002"));
        String shown = texts(rewards);
        assertTrue(shown, shown.contains("急先锋:恭喜138****0001") && shown.contains("投资30,000.00元暂居榜首") && shown.contains("最后一名投资完成满标的用户获得10元现金红包"));
        // The fund-security page still opens for a sold-out project.
        details.findViewById(R.id.ll_Fund_Security).performClick();
        follow(Fund_Security.class);
    }

    @Test
    public void buyingLoggedOutAsksToLogInWithTheProject() throws Exception {
        Project_Details details = open(102, null);
        // Without a token, buying only toasts and starts Login_One, carrying Mark and project_Id
        // over unchanged.
        details.findViewById(R.id.ll_Buy).performClick();
        assertEquals("请先登录", toast());
        Intent login = started("Login_One");
        assertEquals("项目列表", login.getStringExtra("Mark"));
        assertEquals(102, login.getIntExtra("project_Id", 0));
    }

    @Test
    public void buyingWithoutRiskAssessmentOpensTheAssessmentAndReloadsAfterIt() throws Exception {
        Project_Details details = open(101, "t-200");
        // The user behind t-200 has no risk assessment, so the buy label carries the assessment
        // prompt in place of 购买.
        assertEquals("您还没有进行风险等级评测，请在评测之后尝试出借操作", text(details, R.id.tv_Buy));
        details.findViewById(R.id.ll_Buy).performClick();
        Intent web = started("Home_Web");
        assertEquals("风险能力评估", web.getStringExtra("name"));
        assertEquals("项目详情", web.getStringExtra("Mark"));
        // Marking the backend's user(1) as assessed and delivering an intent with type 刷新 makes
        // the screen load again; once the dialog closes, the label is back to 购买.
        user(1).addProperty("assess", 1);
        screen.newIntent(new Intent().putExtra("type", "刷新"));
        waitFor(() -> details.getSupportFragmentManager().findFragmentByTag("") == null);
        assertEquals("购买", text(details, R.id.tv_Buy));
    }

    @Test
    public void directedProjectAsksItsPasswordBeforePaying() throws Exception {
        Project_Details details = open(102, "t-100");
        // Project 102 is a directed project, so buying first opens a password dialog; a wrong code
        // only toasts and leaves it open, the right one closes it and starts Pay with that
        // project's bean.
        details.findViewById(R.id.ll_Buy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View password = dialog.findViewById(R.id.password_View);
        type(password, "111111");
        assertEquals("定向标密码输入错误", toast());
        assertTrue(dialog.isShowing());
        type(password, "666888");
        assertFalse(dialog.isShowing());
        Project_Details_Bean bean = started("Pay").getParcelableExtra("detailsBean");
        assertEquals(102, bean.getId());
    }

    /**
     * Sends one key-down per character; the digit keycodes are consecutive, so KEYCODE_0 + (c -
     * '0') turns '6' into KEYCODE_6. Only the characters 0 to 9 map to digit keys.
     */
    private static void type(View view, String digits) {
        for (char c : digits.toCharArray()) view.onKeyDown(KeyEvent.KEYCODE_0 + c - '0', new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + c - '0'));
    }
}
