package com.melvavex.QingTianZhu.Utils;

import android.app.Activity;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

/** A bottom sheet holding one content view, shown and closed as often as needed. */
public class BottomSheetHelper {
    private BottomSheetDialog dialog;
    private View contentView;

    public void setup(Activity activity, View contentView) {
        this.contentView = contentView;
        dialog = new BottomSheetDialog(activity);
        dialog.setContentView(contentView);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public View getContentView() {
        return contentView;
    }

    /** The sheet's container, which holds the content view. */
    public View getParentView() {
        return (View) contentView.getParent();
    }
}
