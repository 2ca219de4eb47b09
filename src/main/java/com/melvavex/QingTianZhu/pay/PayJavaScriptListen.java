package com.melvavex.QingTianZhu.pay;

/**
 * What the payment page may ask of its screen: show the account, or close.
 */
public interface PayJavaScriptListen {
    void toAccountView();

    void finish();
}
