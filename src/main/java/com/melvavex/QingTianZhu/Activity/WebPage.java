/*
 * Shows a contract page inside an embedded web view. onCreate reads a title and a numeric id from
 * the launching intent, then builds the page address from that id and the application's token. It
 * loads the page through AgentWeb inside the layout's linear container. The pause, resume and
 * destroy callbacks pass each step on to AgentWeb, so they depend on onCreate having set agentWeb
 * first. Tapping the back image closes the activity.
 */
package com.melvavex.QingTianZhu.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.just.library.AgentWeb;
import com.melvavex.QingTianZhu.R;

public class WebPage extends BaseActivity {

    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.tv_Title)
    TextView mTvTitle;
    @BindView(R.id.ll_linearlayout)
    LinearLayout mLlLinearlayout;
    private WebView webView;
    private AgentWeb agentWeb;

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web);
        // Binding has to come after setContentView so the annotated views exist, because mTvTitle
        // is used a few lines below.
        ButterKnife.bind(this);
        Intent in = getIntent();
        String title = in.getStringExtra("name");
        // A missing extra gives -1, and that value still goes into the address as id=-1.
        int id = in.getIntExtra("id", -1);
        mTvTitle.setText(title);
        String url = "https://contracts.example/mobile/h5/html/contract/contract.html?id=" + id + "&token=" + MyApplication.getInstance().getToken();

        // The -1, -1 layout params mean MATCH_PARENT in both directions, so the web view fills
        // mLlLinearlayout.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLlLinearlayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setIndicatorColor(ContextCompat.getColor(this, R.color.listRed))
                .setReceivedTitleCallback(null)
                .createAgentWeb()
                .ready()
                .go(url);
        // These settings are applied after go(url) has started the load, and LOAD_NO_CACHE makes
        // loads skip the cache.
        webView = agentWeb.getWebCreator().get();
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);

    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own onPause runs.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }


    @OnClick(R.id.img_Back)
    public void onViewClicked() {
        finish();
    }
}
