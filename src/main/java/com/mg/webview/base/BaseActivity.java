/*
 * Gives each screen a shared base. On creation it tints the status bar on pre-Lollipop devices. It
 * also offers toast helpers, three ways to install a Toolbar as the action bar, and up-navigation
 * that finishes the activity. Subclasses supply the layout through getLayoutId and may override
 * getStatusBarColor or isStatusBarEnabled. The status bar step runs inside onCreate, before any
 * subclass code that follows super.onCreate.
 */
package com.mg.webview.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.mg.webview.R;
import com.mg.webview.util.StatusBarHelper;

/**
 * 所有的Activity的基类
 */

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Holds the runtime subclass name, so a BaseWebActivity instance gets "BaseWebActivity", not
     * "BaseActivity".
     */
    protected final String tag = getClass().getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before a subclass calls setContentView, because subclasses call super.onCreate
        // first.
        initStatusBar();
    }

    abstract protected int getLayoutId();

    protected void showToast(String content) {
        // A null message becomes an empty toast rather than being passed on. The application
        // context keeps the toast from depending on this activity.
        if (content == null) {
            content = "";
        }
        Toast.makeText(getApplicationContext(), content, Toast.LENGTH_SHORT).show();
    }

    protected void showToastRes(int resId) {
        showToast(getString(resId));
    }

    /**
     * 手机操作系统是否是Android 6.0或者更高级版本
     */
    public boolean isMarshmallowOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initStatusBar() {
        if (isStatusBarEnabled()) {
            setupStatusBar(this);
        }
    }

    private void setupStatusBar(Activity activity) {
        // 仅在Android 5.0之前手动设置状态栏颜色
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // On API 19 and 20 the status bar is made translucent first; below 19 only the tint
            // step runs, and from API 21 nothing here runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                applyTranslucency(activity, true);
            }

            StatusBarHelper statusBar = new StatusBarHelper(activity);
            statusBar.setTintEnabled(true);
            int statusBarColor = getStatusBarColor();
            statusBar.setTintResource(statusBarColor);
        }
    }

    /**
     * Installs the toolbar as the action bar with an up arrow and the given title. Pressing the
     * arrow reaches onOptionsItemSelected as android.R.id.home, which finishes the activity. A
     * null toolbar is ignored.
     */
    public void setupToolbarWithBack(Toolbar toolbar, String title) {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }
    }

    public void setupToolbarTitle(Toolbar toolbar, String title) {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Works like setupToolbarWithBack but with a null title. BaseWebActivity uses it so its own
     * titleView can show the page title instead.
     */
    public void setupToolbarClearTitle(Toolbar toolbar) {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(null);
        }
    }

    @ColorRes
    protected int getStatusBarColor() {
        return R.color.colorPrimary;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void applyTranslucency(Activity activity, boolean on) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }

        window.setAttributes(winParams);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    protected boolean isStatusBarEnabled() {
        return true;
    }

    protected boolean isNavigationEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
