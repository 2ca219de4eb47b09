/*
 * Robolectric tests that drive the app's web screens, its push service and the customer-service
 * button, then check what each step caused. Each test first stores the state it needs through
 * CommonUtils, such as a token or a phone number. It then either calls the JavaScript bridge
 * methods directly or clicks views. Results are read from the shadow application's queue of
 * started activities, the latest dialog, toasts and the URL a WebView last loaded.
 */
package com.melvavex.QingTianZhu;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RadioButton;

import com.igexin.sdk.message.GTTransmitMessage;
import com.melvavex.QingTianZhu.Activity.Banner_Web;
import com.melvavex.QingTianZhu.Activity.Home_Web;
import com.melvavex.QingTianZhu.Activity.MainActivity;
import com.melvavex.QingTianZhu.Activity.Money_Detailed;
import com.melvavex.QingTianZhu.Activity.SplashActivity;
import com.melvavex.QingTianZhu.Activity.Start_Up;
import com.melvavex.QingTianZhu.Activity.WebPage;
import com.melvavex.QingTianZhu.Service.PushIntentService;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages and their bridges, customer service, push messages, the network-loss notice. */
public class WebTest extends AppTest {

    @Test
    public void homeWebBridgesSwitchTheTabOpenScreensAndShareTheInvite() throws Exception {
        CommonUtils.saveString("Token", "t-100", app());
        MainActivity main = launch(MainActivity.class, new Intent(app(), MainActivity.class));
        Intent invite = new Intent(app(), Home_Web.class).putExtra("url", ApiUrls.INVITE_FRIENDS_URL).putExtra("name", "邀请好友");
        Home_Web page = launch(Home_Web.class, invite);
        // Calling the bridge method directly stands in for the page's JavaScript. One call must
        // finish the web page, check the find tab on the main screen that is already running, and
        // queue a start of MainActivity.
        page.androidToFind();
        assertTrue(page.isFinishing());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_Find)).isChecked());
        // getNextStartedActivity removes the intent from the queue, so the peek on the second page
        // only sees intents started after this one.
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        Home_Web page2 = launch(Home_Web.class, invite);
        // A new page is needed because the first one is finishing. The call is repeated until an
        // intent is queued, and peek leaves that intent in place for the next assertion.
        waitFor(() -> { page2.androidToInvestment(); return shadowOf(app()).peekNextStartedActivity() != null; });
        assertEquals(Money_Detailed.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // Both storage permissions are granted before the share tap, and the test then expects a
        // list dialog to appear.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        page2.findViewById(R.id.tv_Share).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Clicking position 0 picks the first share target in the dialog's list.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        assertEquals("分享成功啦", toast());
    }

    @Test
    public void investmentBridgeAsksAnUnverifiedUserForRealName() throws Exception {
        CommonUtils.saveString("Token", "t-200", app());
        Home_Web page = launch(Home_Web.class, new Intent(app(), Home_Web.class).putExtra("url", ApiUrls.GUIDE_URL));
        waitFor(() -> { page.androidToInvestment(); return ShadowDialog.getLatestDialog() != null && texts(dialog()).contains("立即实名认证"); });
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void pushedPageOpensInTheWebScreenOrStartsTheAppWithIt() throws Exception {
        CommonUtils.saveString("Token", "t-100", app());
        GTTransmitMessage message = new GTTransmitMessage();
        // The push payload is the URL's raw bytes.
        message.setPayload("https://pages.example/push/9".getBytes());
        Intent delivery = new Intent(app(), PushIntentService.class).putExtra("transmit", message);
        // handleIntent runs the service's work at once, on the test thread.
        Robolectric.buildIntentService(PushIntentService.class, delivery).create().handleIntent();
        Home_Web page = follow(Home_Web.class);
        // The web screen loads the pushed URL with the saved token and isAPP=1 appended as query
        // parameters.
        assertEquals("https://pages.example/push/9?token=t-100&isAPP=1", shadowOf(web(page)).getLastLoadedUrl());
        // An empty process list sends the second delivery through the start-up path, splash to
        // Start_Up to main, instead of straight to the web screen.
        shadowOf(app().getSystemService(ActivityManager.class)).setProcesses(Collections.emptyList());
        Robolectric.buildIntentService(PushIntentService.class, delivery).create().handleIntent();
        follow(SplashActivity.class);
        later(1000);
        follow(Start_Up.class).findViewById(R.id.bt_Skip).performClick();
        follow(MainActivity.class);
        // Reached through the start-up path, the page loads the bare pushed URL, without the token
        // query.
        assertEquals("https://pages.example/push/9", shadowOf(web(follow(Banner_Web.class))).getLastLoadedUrl());
    }

    @Test
    public void customerServiceOpensTheChatWithTheMainScreensTitleAndSource() throws Exception {
        CommonUtils.saveStringEntry("Phone", "13800000001", app());
        MainActivity main = launch(MainActivity.class, new Intent(app(), MainActivity.class));
        main.findViewById(R.id.tv_Custom_Service).performClick();
        Intent chat = shadowOf(app()).getNextStartedActivity();
        assertEquals(ServiceMessageActivity.class.getName(), chat.getComponent().getClassName());
        // The three extras are joined into one string so a single assertion checks the chat title,
        // the main screen's tab as source, and the saved phone as userId.
        assertEquals("在线客服 首页 13800000001", chat.getStringExtra("title") + " " + chat.getStringExtra("sourceTitle") + " " + chat.getStringExtra("userId"));
    }

    @Test
    public void losingTheNetworkShowsTheNoticeOncePerOpenScreen() {
        // Closed first: the host drops every registration of the one receiver when any screen lets it go.
        Robolectric.buildActivity(WebPage.class, new Intent(app(), WebPage.class)).setup().pause().stop().destroy();
        launch(MainActivity.class, new Intent(app(), MainActivity.class));
        launch(WebPage.class, new Intent(app(), WebPage.class));
        ConnectivityManager connectivity = app().getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A baseline is taken because earlier steps may already have shown toasts.
        int before = ShadowToast.shownToastCount();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("网络消失了...请检查网络状况", toast());
        // Two screens are open, so the loss shows the notice twice, once per screen.
        assertEquals(2, ShadowToast.shownToastCount() - before);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        // Restoring the network and broadcasting again adds no toast, so the count stays at 2.
        assertEquals(2, ShadowToast.shownToastCount() - before);
    }
}
