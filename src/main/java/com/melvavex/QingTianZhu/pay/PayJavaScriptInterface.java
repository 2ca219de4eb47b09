package com.melvavex.QingTianZhu.pay;

import android.webkit.JavascriptInterface;

import com.melvavex.QingTianZhu.Activity.WapPayActivity;

/**
 * The payment page's JavaScript object "mghdweb": the page reads the order data and hands its
 * answer back. Page calls arrive off the UI thread, so each is passed on to it.
 */
public class PayJavaScriptInterface {
    private WapPayActivity activity;
    private String payData;
    private PayJavaScriptListen listener;

    public PayJavaScriptInterface(WapPayActivity activity, String payData, PayJavaScriptListen listener) {
        this.activity = activity;
        this.payData = payData;
        this.listener = listener;
    }

    @JavascriptInterface
    public String getPayData() {
        return payData;
    }

    @JavascriptInterface
    public void payResult(final String result) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.onPayResult(result);
            }
        });
    }

    @JavascriptInterface
    public void toAccountView() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.toAccountView();
            }
        });
    }

    @JavascriptInterface
    public void finish() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.finish();
            }
        });
    }
}
