package com.melvavex.QingTianZhu.Utils;

/** A second loading dialog, independent of the shared one (the recharge order shows it). */
public class LoadingDialogFragment2 extends LoadingDialogFragment {
    private static LoadingDialogFragment2 instance;

    public static LoadingDialogFragment2 getInstance() {
        if (instance == null) {
            instance = new LoadingDialogFragment2();
        }
        return instance;
    }

    @Override
    protected void release() {
        if (instance == this) {
            instance = null;
        }
    }
}
