/*
 * Drives the message box, the message list and a message's content screen, and checks the unread
 * count as messages are read one at a time or all at once. The saved token decides which account
 * the backend answers for: t-100 has unread messages, t-200 has none, and with no token the box
 * shows the expired-login toast. box() launches the box and waits until its groups are filled, so
 * the tests can read the counts without racing the load. Each test then clicks through the screens
 * with follow() and asserts on texts, on the screens that open and on the read-all button's state.
 */
package com.melvavex.QingTianZhu;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melvavex.QingTianZhu.Activity.About_Us;
import com.melvavex.QingTianZhu.Activity.Activity_Center;
import com.melvavex.QingTianZhu.Activity.MainActivity;
import com.melvavex.QingTianZhu.Activity.Message_Box;
import com.melvavex.QingTianZhu.Activity.My_Message;
import com.melvavex.QingTianZhu.Activity.My_Message_Content;
import com.melvavex.QingTianZhu.Activity.News;
import com.melvavex.QingTianZhu.Activity.Notice;
import com.melvavex.QingTianZhu.Utils.CommonUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The message box, my messages and a message's content, with their read state. */
public class MessagesTest extends AppTest {

    /** The box as My Account opens it, once its four groups are in. */
    private static Message_Box box() throws Exception {
        Message_Box box = launch(Message_Box.class, new Intent(app(), Message_Box.class));
        // The groups load asynchronously, so a non-empty content line is taken as the sign that
        // all four group summaries have arrived.
        waitFor(() -> !text(box, R.id.tv_Content).isEmpty());
        return box;
    }

    @Test
    public void readingAnUnreadMessageMarksItReadAndLowersTheBoxCount() throws Exception {
        // With t-100 the box starts at three unread messages, and reading one brings it down to
        // two at the end of this test.
        CommonUtils.saveString("Token", "t-100", app());
        Message_Box box = box();
        assertEquals("3", text(box, R.id.tv_Msg_Num));
        // The four group summaries are joined with single spaces so that one assertion covers all
        // of them.
        assertEquals("投资成功通知 系统升级维护公告 平台荣获年度金融科技创新奖 六月投资季，红包天天送", text(box, R.id.tv_Message_Announcement) + " "
                + text(box, R.id.tv_Content) + " " + text(box, R.id.tv_Media_Coverage) + " " + text(box, R.id.tv_Activity_Center));
        click(box, R.id.ll_Message_Announcement);
        My_Message messages = follow(My_Message.class);
        // Waits for the first row to appear, so the item count read next is taken from a loaded
        // list.
        row(messages.findViewById(R.id.rv_Msg), 0);
        // The count is kept so that, after coming back from the content screen, the test can check
        // that the reload neither added nor dropped any rows.
        int rows = ((RecyclerView) messages.findViewById(R.id.rv_Msg)).getAdapter().getItemCount();
        // Read-all is enabled here because the list still holds unread messages.
        assertTrue(messages.findViewById(R.id.tv_All_Read).isEnabled());
        My_Message_Content content = follow(My_Message_Content.class);
        // The content screen fills in after its request returns, so the test waits on the title
        // before it reads the date and the body.
        waitFor(() -> text(content, R.id.tv_Title).equals("投资成功通知"));
        assertEquals("2026-06-13 09:30", text(content, R.id.tv_Date));
        assertTrue(text(content, R.id.tv_Content).contains("投资成功通知，请在“我的账户”中查看详情"));
        click(content, R.id.img_Back);
        My_Message back = follow(My_Message.class);
        // Waits for the list's reload request to be answered before comparing the row count with
        // the earlier one.
        waitFor(AppTest::answered);
        assertEquals(rows, ((RecyclerView) back.findViewById(R.id.rv_Msg)).getAdapter().getItemCount());
        click(back, R.id.img_Back);
        Message_Box again = follow(Message_Box.class);
        // Going back to the box reloads its count, which drops from 3 to 2 because one message has
        // now been read.
        waitFor(() -> text(again, R.id.tv_Msg_Num).equals("2"));
    }

    @Test
    public void readAllClearsTheUnreadCount() throws Exception {
        CommonUtils.saveString("Token", "t-100", app());
        My_Message messages = launch(My_Message.class, new Intent(app(), My_Message.class));
        View readAll = messages.findViewById(R.id.tv_All_Read);
        // Read-all turns on only once the list has loaded with unread messages, so the test waits
        // for that before it clicks.
        waitFor(readAll::isEnabled);
        click(messages, R.id.tv_All_Read);
        // The button turning off again shows that the request succeeded and no unread messages
        // remain.
        waitFor(() -> !readAll.isEnabled());
        click(messages, R.id.img_Back);
        Message_Box box = follow(Message_Box.class);
        // With nothing unread, the announcement line shows its placeholder text and the count
        // badge is hidden.
        waitFor(() -> text(box, R.id.tv_Message_Announcement).equals("暂无未读消息"));
        assertEquals(View.GONE, box.findViewById(R.id.tv_Msg_Num).getVisibility());
    }

    @Test
    public void messagesPageOnAndAnEmptyOrLoggedOutBoxSaysSo() throws Exception {
        launch(Message_Box.class, new Intent(app(), Message_Box.class));
        // No token has been saved in this test yet, so the box answers with the expired-login
        // toast.
        toast("登录已失效，请重新登录");
        CommonUtils.saveString("Token", "t-200", app());
        My_Message empty = launch(My_Message.class, new Intent(app(), My_Message.class));
        waitFor(() -> texts(empty.findViewById(R.id.rv_Msg)).contains("您目前没有任何消息"));
        // Account t-200 has no messages, so the list shows a placeholder row and read-all stays
        // disabled.
        assertFalse(empty.findViewById(R.id.tv_All_Read).isEnabled());
        // Drops the t-200 login before the test saves the t-100 token.
        app().clearToken();
        CommonUtils.saveString("Token", "t-100", app());
        RecyclerView list = launch(My_Message.class, new Intent(app(), My_Message.class)).findViewById(R.id.rv_Msg);
        // Reaching row 11 and then finding 欢迎加入 shows that rows further down the list do load.
        row(list, 11);
        assertTrue(texts(list).contains("欢迎加入"));
    }

    @Test
    public void boxOpensItsGroupsAndGoesBackToMyAccount() throws Exception {
        CommonUtils.saveString("Token", "t-100", app());
        Message_Box box = box();
        // The customer-service entry opens Notice, not a separate screen, and passes its title
        // 消息公告 as an extra.
        click(box, R.id.ll_Customer_Service);
        assertEquals("消息公告", follow(Notice.class).getIntent().getStringExtra("title"));
        click(box, R.id.ll_Media_Coverage);
        assertEquals("媒体报道", follow(News.class).getIntent().getStringExtra("title"));
        click(box, R.id.ll_Activity_Center);
        follow(Activity_Center.class);
        click(box, R.id.tv_About_Us);
        follow(About_Us.class);
        // Back from the box returns to MainActivity and finishes the box.
        click(box, R.id.img_Back);
        follow(MainActivity.class);
        assertTrue(box.isFinishing());
    }
}
