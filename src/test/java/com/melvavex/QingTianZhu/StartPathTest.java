package com.melvavex.QingTianZhu;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.melvavex.QingTianZhu.Activity.Guide;
import com.melvavex.QingTianZhu.Activity.MainActivity;
import com.melvavex.QingTianZhu.Activity.SplashActivity;
import com.melvavex.QingTianZhu.Activity.Start_Up;
import com.melvavex.QingTianZhu.Fragment.Guide_Fragment04;
import com.melvavex.QingTianZhu.Utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The splash, the countdown screen and the way on to the main screen (through the guide on a first launch). */
public class StartPathTest extends AppTest {
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MainActivity.MessageEvent event) {
        events.add(event.getEventType());
    }

    private Start_Up splashToStartUp() throws Exception {
        EventBus.getDefault().register(this);
        launch(SplashActivity.class, new Intent());
        later(1000);
        return follow(Start_Up.class);
    }

    @Test
    public void countdownEndsOnGuideThenMainScreenWithHomeEventsWhenLoggedOut() throws Exception {
        Start_Up startUp = splashToStartUp();
        later(6000);
        // A first launch shows the guide; "进入" on its last page goes on to the main screen.
        Guide guide = follow(Guide.class);
        ((ViewPager) guide.findViewById(R.id.vp_Guide)).setCurrentItem(3);
        idle();
        for (Fragment page : guide.getSupportFragmentManager().getFragments()) {
            if (page instanceof Guide_Fragment04) ((Guide_Fragment04) page).onViewClicked(page.getView().findViewById(R.id.bt_In));
        }
        MainActivity main = follow(MainActivity.class);
        assertTrue(startUp.isFinishing());
        assertEquals("[1, 1]", events.toString());
        assertTrue(texts(main).contains("签到\n首页"));
    }

    @Test
    public void skipGoesOnAtOnceToTheAccountTabWhenLoggedInAndStoresLaunchImage() throws Exception {
        CommonUtils.saveString("Token", "t-100", app());
        Start_Up startUp = splashToStartUp();
        assertNull("no action bar over 跳过", startUp.getSupportActionBar());
        waitFor(() -> CommonUtils.getStringKeyed("icon", app()).equals("launch_2026.png"));
        startUp.findViewById(R.id.bt_Skip).performClick();
        MainActivity main = follow(MainActivity.class);
        assertEquals("[5]", events.toString());
        // The event was posted before the main screen existed; it still opens 我的 with the user's figures.
        waitFor(() -> text(main, R.id.tv_Name).equals("张三"));
        assertEquals("170,000.00", text(main, R.id.tv_Wait_All_Money));
    }
}
