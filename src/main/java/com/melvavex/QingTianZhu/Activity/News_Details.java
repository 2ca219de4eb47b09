/*
 * Shows one news feed item in the news library's detail web view. onCreate reads the serialized
 * NNFNewsInfo from the "NNFNewsInfo" extra, puts its source field into the title bar and asks the
 * web view to load the item's details. A page-load failure shows the library's message as a toast,
 * and the back image closes the screen.
 */
package com.melvavex.QingTianZhu.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.youliao.newsfeeds.model.NNFImageInfo;
import com.netease.youliao.newsfeeds.model.NNFNewsInfo;
import com.netease.youliao.newsfeeds.webview.NNFNewsDetailsWebView;
import com.netease.youliao.newsfeeds.webview.NNFWebViewListener;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ToastUtils;

public class News_Details extends BaseActivity {



    @BindView(R.id.webView)
    NNFNewsDetailsWebView mWebView;
    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.tv_Title)
    TextView mTvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_details);
        ButterKnife.bind(this);
        // The extra must be present and of type NNFNewsInfo. A missing extra gives null, and the
        // next line's field access then throws.
        NNFNewsInfo newsInfo = (NNFNewsInfo) getIntent().getSerializableExtra("NNFNewsInfo");

        // The title bar shows the item's source field, not a headline.
        mTvTitle.setText(newsInfo.source);

        mWebView.loadNewsDetails(newsInfo, true, new NNFWebViewListener() {
            @Override
            public void onWebViewPageFinished() {

            }

            @Override
            public void onWebViewPageFailure(int failCode, String message) {
                // Only failures produce feedback here: the message string from the library is
                // shown as is.
                ToastUtils.showToast(News_Details.this,message,true);
            }

            @Override
            public void onWebImageClick(int i, String s, NNFImageInfo[] nnfImageInfos) {

            }
        });

    }

    @OnClick(R.id.img_Back)
    public void onViewClicked() {
        finish();
    }
}
