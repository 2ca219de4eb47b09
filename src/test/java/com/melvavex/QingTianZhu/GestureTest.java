/*
 * Drives the gesture-lock screens under Robolectric and checks the prompts, toasts, stored pattern
 * and the next started activity at each step. A test either stores CODE and switches the lock on
 * straight through GestureUnlockHelper with lockWith, or draws the pattern on Set_Gestures. draw
 * turns a list of dots into one touch stroke on the 3x3 lock view. answer hands a finished
 * screen's result back to Account_Security_Settings, which is how the lock switch learns whether
 * setting or verifying the pattern worked. The relock test resets MyApplication's started count
 * and moves its last stop time back, so the app's away-timer sees more than 60 s pass.
 */
package com.melvavex.QingTianZhu;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.melvavex.QingTianZhu.Activity.Account_Security_Settings;
import com.melvavex.QingTianZhu.Activity.Gesture;
import com.melvavex.QingTianZhu.Activity.Login_Two;
import com.melvavex.QingTianZhu.Activity.MainActivity;
import com.melvavex.QingTianZhu.Activity.MyApplication;
import com.melvavex.QingTianZhu.Activity.Set_Gestures;
import com.melvavex.QingTianZhu.Activity.Start_Up;
import com.melvavex.QingTianZhu.Bean.Account_Settings_Bean;
import com.melvavex.QingTianZhu.GestureUnlock.GestureUnlockHelper;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gesture lock and its gate at start: set the lock, unlock at start and after 60 s away, turn it off. */
public class GestureTest extends AppTest {
    /**
     * The dots are numbered row by row from the top left, so the pattern runs 0, 3, 6 down the
     * left column and then 7, the middle of the bottom row; four dots is the shortest pattern the
     * set screen accepts in the first test.
     */
    private static final int[] CODE = {0, 3, 6, 7};

    /** Draws through the given dots (0..8, row by row) of the screen's lock view. */
    private static void draw(Activity a, int... dots) {
        View v = a.findViewById(R.id.gesture_LockView);
        // The grid is taken as square from the view's top-left corner, using the shorter side; for
        // a 900x1200 view, cell is 300 and dot 7 (row 2, column 1) is touched at (450, 750).
        float cell = Math.min(v.getWidth(), v.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        // The loop runs one step past the last dot: step 0 is DOWN on the first dot, the middle
        // steps are MOVEs, and the extra step sends UP on the last dot again, because Math.min
        // clamps the index; for {0, 1, 2} that gives DOWN 0, MOVE 1, MOVE 2, UP 2.
        for (int i = 0; i <= dots.length; i++) {
            int d = dots[Math.min(i, dots.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Every event shares the same down time and event time t, so the stroke takes no
            // simulated time.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, cell * (d % 3 + 0.5f), cell * (d / 3 + 0.5f), 0));
        }
    }

    private static String prompt(Activity a) {
        return text(a, R.id.tv_Gesture_Prompt);
    }

    private static void lockWith() {
        // The pattern and the enable flag are written straight into storage, so tests that only
        // need a lock skip Set_Gestures.
        GestureUnlockHelper.saveGesture(app(), CODE);
        GestureUnlockHelper.setGestureEnabled(app(), true);
    }

    /** Account_Settings opens the security screen with the bean it parsed from the server. */
    private static Intent security() {
        // Only rcd and phone are filled in; the security screen gets no other account fields.
        Account_Settings_Bean bean = new Gson().fromJson("{\"rcd\":\"R0001\",\"phone\":\"13800000001\"}", Account_Settings_Bean.class);
        return new Intent(app(), Account_Security_Settings.class).putExtra("settings_bean", bean);
    }

    /** Hands a closed screen's result back to the one that started it. */
    private static void answer(Activity caller, Activity closed) {
        ShadowActivity s = shadowOf(closed);
        // The closed screen must already have called finish, or its result code and result intent
        // would not be final.
        assertTrue(closed.isFinishing());
        // The request intent is built from the closed screen's class, so it matches the caller's
        // earlier start for a result, and the caller's onActivityResult gets the code and data.
        shadowOf(caller).receiveResult(new Intent(caller, closed.getClass()), s.getResultCode(), s.getResultIntent());
        later(1000); // the switch animates to its new state
    }

    @Test
    public void setPatternByDrawingItTwice() throws Exception {
        Account_Security_Settings settings = launch(Account_Security_Settings.class, security());
        SwitchButton lock = settings.findViewById(R.id.switch_Button);
        assertFalse(lock.isChecked());
        // Turning the switch on opens Set_Gestures. The switch only shows as checked once that
        // screen's result comes back through answer.
        lock.toggle(false);
        Set_Gestures set = follow(Set_Gestures.class);
        // Three dots is below the minimum, so the screen keeps waiting for a first drawing.
        draw(set, 0, 1, 2);
        assertEquals("请至少输入4个以上的点", prompt(set));
        draw(set, CODE);
        assertEquals("再次绘制解锁图案", prompt(set));
        // A second drawing that differs from the first is refused and the screen stays open, so
        // the next CODE stroke is still taken as the confirmation.
        draw(set, 0, 1, 2, 5);
        assertEquals("与上一次绘制不一致，请重新绘制", prompt(set));
        assertFalse(set.isFinishing());
        draw(set, CODE);
        answer(settings, set);
        assertEquals("手势密码绘制成功", toast());
        assertTrue(lock.isChecked() && GestureUnlockHelper.isGestureEnabled(app()));
        assertArrayEquals(CODE, GestureUnlockHelper.getGestureCode(app()));
    }

    @Test
    public void unlockAtStartRefusesAWrongPatternAndHandsThePushedPageOn() throws Exception {
        lockWith();
        // Because lockWith switched the lock on, skipping the splash screen leads to Gesture
        // rather than straight to the main screen.
        launch(Start_Up.class, new Intent().putExtra("webUrl", "http://push/page")).findViewById(R.id.bt_Skip).performClick();
        Gesture gesture = follow(Gesture.class);
        draw(gesture, 0, 1, 2, 5);
        // Each wrong stroke lowers the count of tries left by one: 4 after the first, 3 after the
        // second. A two-dot stroke counts as a wrong try too.
        assertEquals("手势密码错误，还可以再绘制4次", prompt(gesture));
        draw(gesture, 0, 3);
        assertEquals("手势密码错误，还可以再绘制3次", prompt(gesture));
        assertFalse(gesture.isFinishing());
        draw(gesture, CODE);
        // The pushed URL comes in as "webUrl" on Start_Up and reaches MainActivity under "WebUrl",
        // after passing through Gesture.
        assertEquals("http://push/page", follow(MainActivity.class).getIntent().getStringExtra("WebUrl"));
        assertTrue(gesture.isFinishing());
    }

    /** The way out: Login_Two with "Mark" 验证手势 (logging in again clears the pattern). */
    private static void leadsToLogin() {
        // getNextStartedActivity takes the intent out of the queue, so each call checks the next
        // start.
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(Login_Two.class.getName(), next.getComponent().getClassName());
        assertEquals("验证手势", next.getStringExtra("Mark"));
    }

    @Test
    public void forgottenOrFiveTimesWrongPatternLeadsToLogInAgain() throws Exception {
        lockWith();
        Gesture gesture = launch(Gesture.class, new Intent(app(), Gesture.class).putExtra("gesture_type", 10));
        gesture.findViewById(R.id.tv_Forget_Gesture).performClick();
        leadsToLogin();
        gesture = launch(Gesture.class, new Intent(app(), Gesture.class));
        // Five wrong strokes in a row use up all the tries, so the screen sends the user to log in
        // again.
        for (int i = 0; i < 5; i++) draw(gesture, 1, 2, 5, 8);
        assertEquals("手势密码错误次数过多，请重新登录", toast());
        leadsToLogin();
        assertTrue(gesture.isFinishing());
    }

    @Test
    public void relocksOnlyAfterSixtySecondsAway() throws Exception {
        lockWith();
        // activities of earlier tests in this JVM never stopped; the app counts only this one
        ReflectionHelpers.setStaticField(MyApplication.class, "startedCount", 0);
        ActivityController<Account_Security_Settings> screen = Robolectric.buildActivity(Account_Security_Settings.class, security()).setup();
        // A stop and restart with no time moved on must not bring up the lock screen.
        screen.pause().stop().restart().resume();
        assertNull(shadowOf(app()).getNextStartedActivity());
        screen.pause().stop();
        // Moving the recorded stop time back 61 s makes the next restart look like more than 60 s
        // away, so Gesture is started.
        MyApplication.lastStopTime -= 61 * 1000;
        screen.restart();
        Gesture gesture = follow(Gesture.class);
        draw(gesture, CODE);
        assertTrue(gesture.isFinishing());
        // Unlocking only finishes Gesture, which shows the screen underneath again; no new screen
        // is started.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void turnLockOffOnlyAfterVerifyingThePattern() throws Exception {
        lockWith();
        Account_Security_Settings settings = launch(Account_Security_Settings.class, security());
        SwitchButton lock = settings.findViewById(R.id.switch_Button);
        assertTrue(lock.isChecked());
        lock.toggle(false);
        Gesture verify = follow(Gesture.class);
        // Backing out of the check returns a result that the settings screen treats as a failure,
        // so the switch stays on and the pattern stays stored.
        verify.onBackPressed();
        answer(settings, verify);
        assertEquals("手势密码关闭失败", toast());
        assertTrue(lock.isChecked() && GestureUnlockHelper.isGestureSet(app()));
        lock.toggle(false);
        verify = follow(Gesture.class);
        draw(verify, CODE);
        answer(settings, verify);
        assertEquals("手势密码已关闭", toast());
        // Only a verified pattern turns the switch off and clears the stored code, which reads
        // back as an empty array.
        assertFalse(lock.isChecked() || GestureUnlockHelper.isGestureSet(app()));
        assertEquals(0, GestureUnlockHelper.getGestureCode(app()).length);
    }
}
