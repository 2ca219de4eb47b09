package com.melvavex.QingTianZhu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvavex.QingTianZhu.Activity.MyApplication;
import com.melvavex.QingTianZhu.BroadcastReceiver.NetBroadcastReceiver;
import com.melvavex.QingTianZhu.Fragment.Available_HongBao_Fragment;
import com.melvavex.QingTianZhu.Fragment.Expired_HongBao_Fragment;
import com.melvavex.QingTianZhu.Fragment.Find_Fragment;
import com.melvavex.QingTianZhu.Fragment.HomeFragment;
import com.melvavex.QingTianZhu.Fragment.My_Account_Fragment;
import com.melvavex.QingTianZhu.Fragment.Project_List_Fragment;
import com.melvavex.QingTianZhu.Fragment.Used_HongBao_Fragment;
import com.melvavex.QingTianZhu.Fragment.Youhui_Fragment;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the screen tests: the server replacement runs with its seeded state, and screens start as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        backend.reset();
        MyApplication.sessionFlag = 0;
        // What earlier tests leave in static state: the tab, packet-tab and dialog singletons, screens
        // still on the event bus, ButterKnife's click gate and the network receiver's screens.
        for (Class<?> type : new Class<?>[]{HomeFragment.class, Find_Fragment.class, Project_List_Fragment.class,
                My_Account_Fragment.class, LoadingDialogFragment.class, Youhui_Fragment.class, Available_HongBao_Fragment.class,
                Used_HongBao_Fragment.class, Expired_HongBao_Fragment.class}) {
            setStatic(type, "instance", null);
        }
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        Field listeners = NetBroadcastReceiver.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((Map<?, ?>) listeners.get(NetBroadcastReceiver.getInstance())).clear();
    }

    /** Answers still on their way are dropped, so none reaches the main thread while the next test sets up. */
    @After
    public void dropAnswers() {
        OkHttpUtils.getInstance().getOkHttpClient().dispatcher().cancelAll();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen the app asked to start last, started as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Class<T> expected) throws Exception {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return launch(expected, intent);
    }

    /** The screen the app starts once the server has answered. */
    protected static <T extends Activity> T next(Class<T> type) throws Exception {
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return follow(type);
    }

    /** The simple class name of the screen the app asked to start last, or null. */
    protected static String started() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /** The screen started as the caller opens it, logged in as 13800000001, with one extra. */
    protected static <T extends Activity> T open(Class<T> type, String key, String value) {
        CommonUtils.saveString("Token", "t-100", app());
        return launch(type, new Intent(app(), type).putExtra(key, value));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread's clock on by ms; false, so it can pad a waitFor condition. */
    protected static boolean later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        return false;
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** Clicks the view under root that shows exactly this text. */
    protected static void click(View root, String label) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (((TextView) v).getText().toString().equals(label)) click(v);
    }

    protected static void set(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The texts of these views under root, joined by spaces. */
    protected static String text(View root, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) out.append(out.length() > 0 ? " " : "").append(((TextView) root.findViewById(id)).getText());
        return out.toString();
    }

    protected static String text(Activity screen, int... ids) {
        return text(screen.getWindow().getDecorView(), ids);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for this toast (the server's answer brings it). */
    protected static void toast(String text) throws Exception {
        waitFor(() -> text.equals(toast()));
    }

    /** The latest dialog's view tree. */
    protected static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Waits for a dialog showing this text. */
    protected static void dialogSays(String text) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(dialog()).contains(text));
    }

    /** Clicks the row at position, scrolling on (so further pages load) until the list has it. */
    protected static void row(RecyclerView list, int position) throws Exception {
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() > position;
        });
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The shown row of the list whose texts hold name. */
    protected static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        }
        throw new AssertionError(name + " not shown in " + texts(list));
    }

    /** The page an AgentWeb screen shows in its ll_linearlayout. */
    protected static WebView web(Activity screen) {
        return (WebView) ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.ll_linearlayout)).getChildAt(0)).getChildAt(0);
    }

    /** A form posted to the server as the app posts it, and its JSON answer. */
    protected static JsonObject post(String url, String... pairs) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < pairs.length; i += 2) form.add(pairs[i], pairs[i + 1]);
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            return new JsonParser().parse(r.body().string()).getAsJsonObject();
        }
    }

    /** A seeded user: 0 is 13800000001, 1 is 13800000002. */
    protected JsonObject user(int index) {
        return backend.list("users").get(index).getAsJsonObject();
    }

    /** A seeded project: 0 is 101, 1 is 102, 2 is 103. */
    protected JsonObject project(int index) {
        return backend.list("projects").get(index).getAsJsonObject();
    }

    /** Runs the main thread, letting the server's answers arrive, until the condition holds (at most 10 s). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }

    /** True once no request is on its way and the answers that came have been handed to the screens (which asked nothing new). */
    protected static boolean answered() {
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        boolean none = calls.runningCallsCount() == 0;
        idle();
        return none && calls.runningCallsCount() == 0;
    }

    /** Every text the view tree shows, in order. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    protected static String texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }
}
