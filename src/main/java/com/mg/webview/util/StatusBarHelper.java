/*
 * Colours the status bar by laying a plain view across the top of the window's decor view, as tall
 * as the system's status_bar_height dimension. setTintEnabled creates that view the first time it
 * is enabled and afterwards only toggles its visibility; setTintResource paints it.
 */
package com.mg.webview.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Colours the status bar before Android 5.0 with a view of its height laid over the window's top. */
public class StatusBarHelper {
    private final Activity activity;
    private View tintView;

    public StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public void setTintEnabled(boolean enabled) {
        if (enabled && tintView == null) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // If the system has no such dimension the id is 0 and the view gets height 0.
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            tintView = new View(activity);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(tintView,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        }
        // Disabling before any enabling leaves tintView null, so no view is made just to be
        // hidden.
        if (tintView != null) {
            tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Call setTintEnabled(true) first; a colour set before the view exists is dropped.
     */
    public void setTintResource(int colorResId) {
        if (tintView != null) {
            tintView.setBackgroundResource(colorResId);
        }
    }
}
