/*
 * Runs the help screens against the test backend and waits for each asynchronous load before it
 * clicks. Help_Center's question list, a category page (Help_Center_List) leading to an article
 * (Help_Center_Html), and the chat entry are checked through the extras of the screens they start.
 * Common_Problem is checked through the text of its expandable list before and after a question is
 * opened.
 */
package com.melvavex.QingTianZhu;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import com.melvavex.QingTianZhu.Activity.Common_Problem;
import com.melvavex.QingTianZhu.Activity.Help_Center;
import com.melvavex.QingTianZhu.Activity.Help_Center_Html;
import com.melvavex.QingTianZhu.Activity.Help_Center_List;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.CommonUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The help centre, its categories and articles, and the common problems. */
public class HelpCenterTest extends AppTest {

    @Test
    public void helpCentreOpensCategoriesQuestionsAndTheChat() throws Exception {
        CommonUtils.saveString("Token", "t-100", app());
        Help_Center centre = launch(Help_Center.class, new Intent(app(), Help_Center.class).putExtra("header_url", ApiUrls.IMAGE_BASE_URL + "avatar_1.png"));
        RecyclerView questions = centre.findViewById(R.id.rv_Question);
        // A bound view holder at position 1 means the questions have loaded and at least two rows
        // are shown.
        waitFor(() -> questions.findViewHolderForAdapterPosition(1) != null);
        centre.findViewById(R.id.tv_Recharge).performClick();
        Help_Center_List category = follow(Help_Center_List.class);
        RecyclerView list = category.findViewById(R.id.rv_Authentication);
        // Clicking a row in the category list opens its article. The rows shown must hold that
        // category's questions and leave out questions from other categories.
        row(list, 2);
        String shown = texts(list);
        assertTrue(shown, shown.contains("充值有手续费吗？\n提现多久到账？"));
        assertFalse(shown.contains("如何注册账户？"));
        Help_Center_Html article = follow(Help_Center_Html.class);
        WebView page = article.findViewById(R.id.webView);
        // The article body arrives through loadDataWithBaseURL, so the test reads the last such
        // call from the WebView's shadow instead of a loaded URL.
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("节假日顺延"));
        row(questions, 6);
        // The question at position 6 opens a screen with the article id 22 as an extra.
        assertEquals(22, shadowOf(app()).getNextStartedActivity().getIntExtra("id", 0));
        centre.findViewById(R.id.tv_Feedback).performClick();
        Intent chat = shadowOf(app()).getNextStartedActivity();
        assertEquals("示例财富在线客服", chat.getStringExtra("title"));
        // The chat screen gets both its own title and the title of the screen it was opened from.
        assertEquals("帮助中心", chat.getStringExtra("sourceTitle"));
    }

    @Test
    public void commonProblemShowsTheAnswerUnderTheExpandedQuestion() throws Exception {
        Common_Problem problems = launch(Common_Problem.class, new Intent(app(), Common_Problem.class));
        ExpandableListView list = problems.findViewById(R.id.expand_List);
        // Three child views means the question groups are in place before one is clicked.
        waitFor(() -> list.getChildCount() == 3);
        assertTrue(texts(list).startsWith("忘记登录密码怎么办？\n"));
        // Clicking group 1 expands it, and its answer is listed straight after the question's
        // text.
        list.performItemClick(list.getChildAt(1), 1, 1);
        waitFor(() -> texts(list).contains("如何修改支付密码？\n在“账户设置-安全设置”中修改支付密码"));
    }
}
