/*
 * Drives the notice list, the media-report list and the news-feed details screen, each launched
 * with the intent extras its caller would pass. Each test waits for rows from the backend, checks
 * the visible text, then follows the activity a click starts and checks the content or extras it
 * carries.
 */
package com.melvavex.QingTianZhu;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melvavex.QingTianZhu.Activity.Home_Web;
import com.melvavex.QingTianZhu.Activity.News;
import com.melvavex.QingTianZhu.Activity.News_Content;
import com.melvavex.QingTianZhu.Activity.News_Details;
import com.melvavex.QingTianZhu.Activity.Notice;

import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.netease.youliao.newsfeeds.model.NNFNewsInfo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Site notices with their pages and a notice's content; media reports; a news-feed article. */
public class NoticesAndNewsTest extends AppTest {

    @Test
    public void noticesPageOnAndOpenTheirContent() throws Exception {
        Notice notice = launch(Notice.class, new Intent(app(), Notice.class).putExtra("title", "消息公告"));
        RecyclerView list = notice.findViewById(R.id.rv_content);
        // The first page fills the adapter to eleven items before the title is checked.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("消息公告", text(notice, R.id.tv_Title));
        // Scrolling to the last item, position 10, makes the list fetch more; the count growing
        // from 11 to 13 shows the new rows were appended.
        list.scrollToPosition(10);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the list is
        // scrolled back to the top before row 0 is read and clicked.
        list.scrollToPosition(0);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertTrue(texts(list).startsWith("系统升级维护公告\n"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        News_Content content = follow(News_Content.class);
        TextView body = content.findViewById(R.id.tv_Content);
        // The notice body arrives after the content screen opens, so the title and time are
        // checked only once the body text is there.
        waitFor(() -> body.getText().toString().contains("详情如下"));
        assertEquals("系统升级维护公告", text(content, R.id.tv_Content_Title));
        assertTrue(text(content, R.id.tv_Time).contains("2026-06-1"));
    }

    @Test
    public void mediaReportsOpenTheirPages() throws Exception {
        News news = launch(News.class, new Intent(app(), News.class).putExtra("title", "媒体报道"));
        RecyclerView list = news.findViewById(R.id.rv_content);
        // Waiting for position 2 makes sure at least three rows are bound before the second one,
        // position 1, is clicked.
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("媒体报道", text(news, R.id.tv_Title));
        assertTrue(texts(list).startsWith("平台荣获年度金融科技创新奖\n"));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // A media report opens in Home_Web, and its url extra is the base URL plus that report's
        // path.
        assertEquals(ApiUrls.BASE_URL + "/h5/media_2", follow(Home_Web.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void newsFeedArticleIsTitledByItsSource() throws Exception {
        // A bare NNFNewsInfo with only source set is enough: the title comes from the source, and
        // the toast shows the feed service cannot be reached in the test.
        NNFNewsInfo info = new NNFNewsInfo();
        info.source = "财经日报";
        News_Details details = launch(News_Details.class, new Intent(app(), News_Details.class).putExtra("NNFNewsInfo", info));
        assertEquals("财经日报", text(details, R.id.tv_Title));
        toast("新闻服务不可用");
    }
}
