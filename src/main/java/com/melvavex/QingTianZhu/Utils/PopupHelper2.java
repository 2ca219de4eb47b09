package com.melvavex.QingTianZhu.Utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** Builds a popup around a content view and shows it next to an anchor; a touch outside closes it. */
public class PopupHelper2 {
    private static PopupHelper2 instance;
    private PopupWindow popupWindow;

    public static PopupHelper2 getInstance() {
        if (instance == null) {
            instance = new PopupHelper2();
        }
        return instance;
    }

    /** animationStyle 0 keeps the default animation. */
    public PopupHelper2 initPopup(Activity activity, View anchor, View content, int animationStyle) {
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        if (animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        return this;
    }

    /** Shows the popup x, y pixels off the anchor's bottom-left corner, placed with gravity. */
    public PopupWindow showAtLocation(Activity activity, View anchor, int x, int y, int gravity) {
        if (!activity.isFinishing()) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            popupWindow.showAtLocation(anchor, gravity, location[0] + x, location[1] + anchor.getHeight() + y);
        }
        return popupWindow;
    }
}
