/*
 * Switches tab fragments through the RadioGroup. Each check maps the button id to an index, and
 * showTab hides the current fragment and then adds or shows the chosen one in fl_Content, reusing
 * each fragment. Other screens pick a tab by posting a sticky MessageEvent and then starting this
 * activity. The subscriber gets the event once registered, removes it, and checks the matching
 * button. Registration starts in onCreate after the first tab is shown and ends in onDestroy.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.melvavex.QingTianZhu.Fragment.Find_Fragment;
import com.melvavex.QingTianZhu.Fragment.HomeFragment;
import com.melvavex.QingTianZhu.Fragment.My_Account_Fragment;
import com.melvavex.QingTianZhu.Fragment.Project_List_Fragment;
import com.melvavex.QingTianZhu.R;
import com.qiyukf.unicorn.api.ConsultSource;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: four tabs (home, projects, discover, my account) under a bottom bar. A sticky
 * MessageEvent 1, 2, 3 or 5 shows tab 1, 2, 3 or 4. Extras: "WebUrl" (a pushed page, opened in
 * Banner_Web), "APP_TYPE", "isFirst" (handed to the home tab).
 */
public class MainActivity extends BaseActivity {
    /**
     * A button's position in this array is the tab index that showTab and onMessageEvent use.
     */
    private static final int[] TAB_IDS = {R.id.rb_Home, R.id.rb_Project, R.id.rb_Find, R.id.rb_My_Account};

    public String serviceTitle = "在线客服";
    public ConsultSource consultSource = new ConsultSource("Android", "首页", "");

    private RadioGroup mRgTabs;
    /**
     * The fragment on display. It stays null until the first showTab.
     */
    private Fragment current;

    public static class MessageEvent {
        private final int eventType;

        public MessageEvent(int eventType) {
            this.eventType = eventType;
        }

        public int getEventType() {
            return eventType;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        mRgTabs = (RadioGroup) findViewById(R.id.rg_Tabs);
        mRgTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TAB_IDS.length; i++) {
                    // An id matching no button, such as -1 after clearCheck, shows nothing and
                    // leaves the current fragment in place.
                    if (TAB_IDS[i] == checkedId) showTab(i);
                }
            }
        });
        // Checking fires the listener, so the home tab is shown and current is set here.
        mRgTabs.check(TAB_IDS[0]);
        // Registered after the first check, because a pending sticky event is delivered during
        // register and onMessageEvent reads current.
        EventBus.getDefault().register(this);
        String webUrl = getIntent().getStringExtra("WebUrl");
        // The pushed page opens on top of the main screen, with "Mark" telling Banner_Web it came
        // from a push.
        if (webUrl != null && !webUrl.isEmpty()) {
            startActivity(new Intent(this, Banner_Web.class).putExtra("webUrl", webUrl).putExtra("Mark", "推送"));
        }
    }

    /** A session was started here already, so there is nothing to go back to. */
    @Override
    protected void goToMain() {
    }

    /** The tab fragments, each the one instance its class keeps; the home tab gets "isFirst". */
    private Fragment tabFragment(int index) {
        switch (index) {
            case 0:
                HomeFragment home = HomeFragment.getInstance();
                // Arguments can be set only before the fragment is added. Once the home fragment
                // is in place, later calls leave its "isFirst" as it was.
                if (!home.isAdded()) {
                    Bundle arguments = new Bundle();
                    arguments.putBoolean("isFirst", getIntent().getBooleanExtra("isFirst", false));
                    home.setArguments(arguments);
                }
                return home;
            case 1:
                return Project_List_Fragment.getInstance();
            case 2:
                return Find_Fragment.getInstance();
            case 3:
                return My_Account_Fragment.getInstance();
            default:
                return null;
        }
    }

    private void showTab(int index) {
        Fragment fragment = tabFragment(index);
        // An unknown index gives null, and the fragment already shown needs no transaction; both
        // return unchanged.
        if (fragment == null || fragment == current) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) transaction.hide(current);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_Content, fragment);
        }
        // Allows the switch even after the activity's state has been saved, for example when a
        // sticky event arrives late.
        transaction.commitAllowingStateLoss();
        current = fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MessageEvent event) {
        // Event 5 maps to tab 3, and other values map to value − 1: 1→0, 2→1, 3→2, and 4 also
        // gives 3. Values such as 0 or 6 fall outside and are ignored.
        int tab = event.getEventType() == 5 ? 3 : event.getEventType() - 1;
        if (tab >= 0 && tab < TAB_IDS.length) {
            // Only events in range are removed; any other value stays sticky.
            EventBus.getDefault().removeStickyEvent(event);
            // Checking a button that is already checked fires no change, so the shown tab is
            // hidden and shown again by hand.
            if (mRgTabs.getCheckedRadioButtonId() == TAB_IDS[tab] && current.getView() != null) {
                // The tab is shown already: hide and show it again, so it reloads as when shown again.
                getSupportFragmentManager().executePendingTransactions();
                getSupportFragmentManager().beginTransaction().hide(current).commitNowAllowingStateLoss();
                getSupportFragmentManager().beginTransaction().show(current).commitNowAllowingStateLoss();
            }
            mRgTabs.check(TAB_IDS[tab]);
        }
    }

    /**
     * With no button checked, the listener finds no index and the current fragment stays visible.
     */
    public void clearTabChecks() {
        mRgTabs.clearCheck();
    }

    public void showListTab() {
        mRgTabs.check(TAB_IDS[1]);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event is delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
