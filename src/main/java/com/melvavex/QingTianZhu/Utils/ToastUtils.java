package com.melvavex.QingTianZhu.Utils;

import android.content.Context;
import android.widget.Toast;

/** Toasts; the flag asks for the short duration. */
public class ToastUtils {
    public static void showToast(Context context, String message, boolean isShort) {
        Toast.makeText(context, message, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }
}
