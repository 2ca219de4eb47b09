/*
 * Fetches one article with a GET on the article-detail URL plus "/" and the id, then renders the
 * returned content as HTML in the WebView. The API base URL serves as the page's base. A failed
 * request only shows a toast and leaves the view blank.
 */
package com.melvavex.QingTianZhu.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.melvavex.QingTianZhu.Bean.Common_Problem_Content_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/** One help article: the HTML content of the article whose "id" (int) Help_Center_List or Help_Center passes. */
public class Help_Center_Html extends BaseActivity {
    private WebView mWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_center_html);
        mWebView = (WebView) findViewById(R.id.webView);
        findViewById(R.id.img_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing "id" extra gives -1, so the request path ends in "/-1". The request is tagged
        // with this activity.
        OkHttpUtils.get().tag(this).url(ApiUrls.ARTICLE_DETAIL_URL + "/" + getIntent().getIntExtra("id", -1)).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Common_Problem_Content_Bean bean = new Gson().fromJson(response, Common_Problem_Content_Bean.class);
                // With BASE_URL as the base, relative links and image paths in the article resolve
                // against the API host.
                mWebView.loadDataWithBaseURL(ApiUrls.BASE_URL, bean.getContent(), "text/html", "utf-8", null);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(Help_Center_Html.this, "网络数据请求失败，请稍候重试", true);
            }
        });
    }
}
