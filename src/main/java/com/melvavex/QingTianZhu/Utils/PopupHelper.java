package com.melvavex.QingTianZhu.Utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow工具类
 */

public class PopupHelper {
    private PopupWindow popupWindow;

    /**
     * Both ints are layout resource ids. When the context is an activity the anchor is its window's
     * decor view, else a freshly inflated view. dismiss and getContentView need show to have run first and act on the latest
     * window.
     */
    public void show(Context context, int contentView, int parentView) {
        View view = LayoutInflater.from(context).inflate(contentView, null);
        // The focusable flag lets the popup receive key input.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(view);
        View rootview = LayoutInflater.from(context).inflate(parentView, null);
        if (context instanceof Activity) {
            rootview = ((Activity) context).getWindow().getDecorView();
        }
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public View getContentView() {
        return popupWindow.getContentView();
    }

}
