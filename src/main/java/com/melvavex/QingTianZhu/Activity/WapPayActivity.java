/*
 * Shows a web page for payment inside the base web activity. The page is loaded when the web view
 * is set up. Once the web view is ready, a script bridge named "mghdweb" is registered; it carries
 * the intent's "data" extra and closes the screen through its finish callback. The back key steps
 * through the page history before leaving the screen, and onPayResult turns a JSON result into a
 * toast.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.mg.webview.utils.Logger;
import com.mg.webview.utils.UrlUtils;
import com.mg.webview.base.BaseWebActivity;
import com.melvavex.QingTianZhu.pay.PayJavaScriptInterface;
import com.melvavex.QingTianZhu.pay.PayJavaScriptListen;

import org.json.JSONObject;

public class WapPayActivity extends BaseWebActivity {


    private String title;

    protected MyApplication myApplication;
    private PayJavaScriptInterface payJsInterface;
    private String payData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title is a fixed, non-empty string, so the check below takes the else branch and
        // sets the title text directly, leaving titleUpdatable unchanged.
        backNavigationEnabled = true;
        title = "支付";

        if (UrlUtils.isEmpty(this.title)) {//empty
            titleUpdatable = true;
        } else {
            titleView.setText(this.title);
        }
        Logger.init(true,false);
    }

    /**
     * Caches the application object on first use; onWebViewReady and onResume both call this
     * before the field is needed.
     */
    public void ensureApplication() {
        if (this.myApplication == null) {
            this.myApplication = ((MyApplication) this.getApplication());
        }
    }

    @Override
    public void initWebView() {
        super.initWebView();
        // The page is loaded only after the base class has set up the web view, so the load has a
        // web view to run in.
        loadUrl();
    }

    @Override
    protected void onWebViewReady() {
        super.onWebViewReady();
        ensureApplication();
        // getStringExtra returns null when the launching intent has no "data" extra, and that null
        // is passed to the bridge as is.
        payData = getIntent().getStringExtra("data");

        payJsInterface = new PayJavaScriptInterface(this,payData, new PayJavaScriptListen() {
            @Override
            public void toAccountView() {
            }

            @Override
            public void finish() {
                closeActivity();
            }

        });

        // Script on the page reaches the bridge under this exact name, so the name here and the
        // name in the page script must match.
        this.webView.addJavascriptInterface(payJsInterface, "mghdweb");
    }

    @Override
    public void onResume() {
        super.onResume();
        ensureApplication();
    }

    public void closeActivity(){
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back steps through the page history first and leaves the screen only when there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack()) {
            this.webView.goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 处理支付结果并提示
     */
    public void onPayResult(String result) {
        Logger.debug(result);
        try {
            JSONObject resultJson = new JSONObject(result);
            Logger.debug(result);
            boolean success = resultJson.getBoolean("success");
            if (success) {
                String data = resultJson.getString("data");
                showToast("支付成功");
            } else {
                showToast(resultJson.getString("errMsg"));
            }
        } catch (Exception e) {
            Logger.debug(e.getMessage());
            e.printStackTrace();
            showToast("支付出现异常,如支付成功后日期没有改变，请联系客服");
        }
    }
}
