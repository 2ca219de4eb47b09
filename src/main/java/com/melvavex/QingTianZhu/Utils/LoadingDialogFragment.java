package com.melvavex.QingTianZhu.Utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.melvavex.QingTianZhu.R;

/**
 * The loading dialog screens share while a request runs. A second show before the dismiss, or a
 * show on a destroyed screen, is ignored; a dismiss without a show does nothing; and a dismissed
 * dialog is replaced by a fresh one, so the next show never meets a fragment still being removed.
 */
public class LoadingDialogFragment extends DialogFragment {
    private static LoadingDialogFragment instance;
    private boolean shown;

    public static LoadingDialogFragment getInstance() {
        if (instance == null) {
            instance = new LoadingDialogFragment();
        }
        return instance;
    }

    /** Forgets this dialog as the shared one. */
    protected void release() {
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (shown || manager.isDestroyed()) {
            return;
        }
        shown = true;
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (!shown) {
            return;
        }
        shown = false;
        release();
        super.dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.loading_dialog, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        release();
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }
}
