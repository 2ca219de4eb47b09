/*
 * Opens MainActivity on its project tab and checks the three lists Project_List_Fragment hosts,
 * plus BeOverdue_Project and Over_Project_List_Fragmentbf. The page helper scans the hosted
 * fragments for the one whose index argument matches and polls until its first row shows an
 * expected title, so a single call waits out loads, sorts and tab switches. Tests add projects to
 * the backend's project list or click rows found by text, then check the toast or the intent
 * started.
 */
package com.melvavex.QingTianZhu;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melvavex.QingTianZhu.Activity.BeOverdue_Project;
import com.melvavex.QingTianZhu.Activity.MainActivity;
import com.melvavex.QingTianZhu.Activity.Project_Details;
import com.melvavex.QingTianZhu.Fragment.Over_Project_List_Fragmentbf;
import com.melvavex.QingTianZhu.Fragment.Project_List_Fragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The project tab's three lists, the term sort, paging, and the way on to a project. */
public class ProjectListTest extends AppTest {
    private MainActivity main;

    @Before
    public void openProjectTab() throws Exception {
        main = launch(MainActivity.class, new Intent());
        main.showListTab();
    }

    /** The list of page "index" (0 全部, 1 在售中, 2 已售罄) once its first row shows "first". */
    private RecyclerView page(int index, String first) throws Exception {
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // hand out the list it finds.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            // The fragments are scanned on every poll because a page's view may not exist yet; a
            // matching fragment without a view is skipped.
            for (Fragment f : Project_List_Fragment.getInstance().getChildFragmentManager().getFragments()) {
                if (f.getArguments().getInt("index") == index && f.getView() != null) list[0] = f.getView().findViewById(R.id.project_Buy_List);
            }
            // The first row must begin with first plus a newline, so the whole first line must
            // match: "新手专享A0" would not match a row titled 新手专享A01.
            return list[0] != null && list[0].getChildCount() > 0 && texts(list[0].getChildAt(0)).startsWith(first + "\n");
        });
        return list[0];
    }

    @Test
    public void allProjectsOnSaleFirstThenNextPageAndOneOpens() throws Exception {
        RecyclerView all = page(0, "新手专享A01");
        assertEquals(11, all.getAdapter().getItemCount()); // ten projects and the load-more row
        // Scrolling to the load-more row at position 10 fetches page two, and the count grows from
        // 11 to 14.
        all.scrollToPosition(10);
        waitFor(() -> all.getAdapter().getItemCount() == 14);
        all.scrollToPosition(13);
        // Position 13 is the end of the list, where 会明保H00 shows; back at the top, 车易抵D01 is among
        // the bound rows and gets clicked.
        waitFor(() -> texts(all).contains("会明保H00"));
        all.scrollToPosition(0);
        waitFor(() -> texts(all).contains("车易抵D01"));
        row(all, "车易抵D01").performClick();
        Project_Details details;
        // Following the click builds the details activity, so it is done under the backend lock,
        // like any other Project_Details setup.
        synchronized (backend) {
            details = follow(Project_Details.class);
        }
        assertEquals("项目列表", details.getIntent().getStringExtra("Mark"));
        assertEquals(102, details.getIntent().getIntExtra("project_Id", 0));
    }

    @Test
    public void sortTogglesTermOrderOfOnSaleListFromAnyPage() throws Exception {
        page(1, "企易融E02");
        // Two copies of the first on-sale project, with ids 120 and 121, make the on-sale list too
        // long for one page.
        for (int id = 120; id < 122; id++) {
            JsonObject more = project(1).deepCopy();
            more.addProperty("id", id);
            backend.list("projects").add(more);
        }
        // One click switches the term sort to descending, which puts 会明保H01 at the top of the
        // on-sale page.
        main.findViewById(R.id.img_Sort).performClick();
        assertEquals("理财期限降序排列", toast());
        RecyclerView onSale = page(1, "会明保H01");
        assertEquals(11, onSale.getAdapter().getItemCount()); // eleven on sale: ten rows and the load-more row
        onSale.scrollToPosition(10);
        // The eleventh project comes with the second page, making twelve items.
        waitFor(() -> onSale.getAdapter().getItemCount() == 12);
        // The second click, made while the list is scrolled down, switches back to ascending, and
        // the top row returns to 企易融E02.
        main.findViewById(R.id.img_Sort).performClick();
        assertEquals("理财期限升序排列", toast());
        onSale.scrollToPosition(0);
        page(1, "企易融E02");
    }

    @Test
    public void soldOutListDoesNotOpenItsProjects() throws Exception {
        page(0, "新手专享A01");
        // The 已售罄 button switches to page 2, whose list holds five items.
        main.findViewById(R.id.local_shouqing_btn).performClick();
        RecyclerView soldOut = page(2, "车易抵D00");
        assertEquals(5, soldOut.getAdapter().getItemCount());
        // Clicking a sold-out row only toasts; no activity is started.
        row(soldOut, "车易抵D00").performClick();
        assertEquals("已售罄，暂不可查看", toast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** The sold-out screen and list fragment nothing starts: their rows open projects, marked "售罄标的". */
    @Test
    public void beOverdueProjectAndItsFragmentListSoldOutProjects() throws Exception {
        // In this screen's list the row 车易抵D00 opens project 110 with Mark 售罄标的.
        BeOverdue_Project screen = launch(BeOverdue_Project.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.project_Not_Buy_List);
        waitFor(() -> texts(list).contains("新手专享A00"));
        row(list, "车易抵D00").performClick();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals("售罄标的", intent.getStringExtra("Mark"));
        assertEquals(110, intent.getIntExtra("project_Id", 0));
        // A plain FragmentActivity hosts the fragment, and commitNow attaches it at once, so the
        // next line can find its list.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, Over_Project_List_Fragmentbf.getInstance()).commitNow();
        RecyclerView soldOut = host.findViewById(R.id.project_Buy_List);
        waitFor(() -> texts(soldOut).contains("新手专享A00"));
        row(soldOut, "企易融E00").performClick();
        // In this fragment's list the row 企易融E00 is project 111.
        assertEquals(111, shadowOf(app()).getNextStartedActivity().getIntExtra("project_Id", 0));
    }
}
