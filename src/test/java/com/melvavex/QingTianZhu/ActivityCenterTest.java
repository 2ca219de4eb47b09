/*
 * Checks the activity centre against the server's seeded activities: which row opens a web page,
 * which one is marked ended, and what an empty list shows. The second test also mounts the
 * activities list fragment in a bare FragmentActivity and checks it loads the restored seed.
 */
package com.melvavex.QingTianZhu;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.melvavex.QingTianZhu.Activity.Activity_Center;
import com.melvavex.QingTianZhu.Fragment.Project_huodong_Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The activity centre and its unhosted list fragment; running activities open, ended ones are marked. */
public class ActivityCenterTest extends AppTest {

    @Test
    public void runningActivitiesOpenTheirPageEndedOnesAreMarkedExpired() throws Exception {
        Activity_Center centre = launch(Activity_Center.class, new Intent());
        RecyclerView list = centre.findViewById(R.id.rv_Activity_List);
        waitFor(() -> list.getChildCount() == 3);
        // Across the three rows the only shown text is the ended label, so the other rows show no
        // text at all.
        assertEquals("已结束\n", texts(list));
        list.getChildAt(0).performClick();
        Intent web = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.melvavex.QingTianZhu.Activity.Home_Web", web.getComponent().getClassName());
        // The first row starts Home_Web with its page address in the url extra.
        assertEquals("http://wealth.example/activity/invite.html", web.getStringExtra("url"));
        list.getChildAt(2).performClick();
        // The third row is the ended one, so it answers with this toast.
        assertEquals("该活动已过期", toast());
    }

    @Test
    public void emptyCentreSaysSoAndTheListFragmentShowsActivities() throws Exception {
        // An empty activities array replaces the seed for this launch.
        backend.data.add("activities", new JsonArray());
        Activity_Center centre = launch(Activity_Center.class, new Intent());
        waitFor(() -> texts(centre.findViewById(R.id.rv_Activity_List)).contains("暂无活动"));
        // reset restores the three seeded activities before the fragment loads them.
        backend.reset();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, Project_huodong_Fragment.getInstance()).commitNow();
        RecyclerView list = host.findViewById(R.id.project_Buy_List);
        waitFor(() -> list.getAdapter().getItemCount() == 4); // three activities and the end-of-list row
    }
}
