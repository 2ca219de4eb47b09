/*
 * Shows AlertDialogs through a single builder method that the convenience overloads fill in. Where
 * no button text is passed, the overloads use the localized ok and cancel strings. The dialog is
 * shown at once, and nothing is returned that could dismiss it later.
 */
package com.melvavex.QingTianZhu.Utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.melvavex.QingTianZhu.R;

public class DialogUtils {

    public static void showSimpleDialog(Activity activity, String message, DialogInterface.OnClickListener
            onPositiveListener) {
        // Passes a null negative listener; AlertDialog buttons dismiss the dialog by default, so
        // that button still closes it.
        showConfirmDialog(activity, message, onPositiveListener, null);
    }

    public static void showConfirmDialog(Activity activity, String message, DialogInterface.OnClickListener
            onPositiveListener,
                                         DialogInterface.OnClickListener onNegativeListener) {
        // No title is passed, so showDialog leaves the title out.
        showDialog(activity, null, message, activity.getString(R.string.ok), activity.getString(R.string.cancel),
                onPositiveListener, onNegativeListener);
    }

    public static void showTitledDialog(Activity activity, String title, String message, DialogInterface
            .OnClickListener onPositiveListener) {
        showDialog(activity, title, message, activity.getString(R.string.ok), activity.getString(R.string.cancel),
                onPositiveListener, null);
    }

    public static void showTitledDialogWithPositive(Activity activity, String title, String message,
                                                    String positive, DialogInterface.OnClickListener
                                                            onPositiveListener) {
        // Only the positive text is custom; the negative button still shows the cancel string.
        showDialog(activity, title, message, positive, activity.getString(R.string.cancel),
                onPositiveListener, null);
    }

    public static void showDialog(Activity activity,
                                  String title,
                                  String message,
                                  String positive,
                                  String negative,
                                  DialogInterface.OnClickListener
                                          onPositiveListener,
                                  DialogInterface.OnClickListener
                                          onNegativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // TextUtils.isEmpty treats null and "" alike, so either value leaves the title unset; the
        // message is set exactly as given.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setPositiveButton(positive, onPositiveListener);
        // Both buttons are always added, even when their listener is null.
        builder.setNegativeButton(negative, onNegativeListener);
        // show() creates and displays the dialog in one step, so the activity must still be able
        // to attach a window.
        builder.show();
    }
}
