/*
 * Shows one news article. onCreate reads the "id" extra and requests that article, using the id
 * both as a path segment and as the "id" query parameter. The response is parsed with Gson, and
 * the title and a minute-precision timestamp are set right away. The HTML body is turned into
 * styled text on a new worker thread, which also downloads each inline image. The result is handed
 * to a Handler, which sets the content view's text on the main thread. The image bounds are fixed,
 * whatever the image's own size.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melvavex.QingTianZhu.Bean.New_Content_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

public class News_Content extends BaseActivity {


    @BindView(R.id.img_Back) ImageView mImgBack;
    @BindView(R.id.tv_Title) TextView mTvTitle;
    @BindView(R.id.tv_Content_Title) TextView mTvContentTitle;
    @BindView(R.id.tv_Time) TextView mTvTime;
    @BindView(R.id.tv_Content) TextView mTvContent;
    private int contentId;
    /**
     * Created while the activity instance is constructed, so the Handler uses that thread's
     * looper, and handleMessage sets the TextView there rather than on the worker thread.
     * Returning false lets the Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            mTvContent.setText((CharSequence) msg.obj);
            return false;
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_content);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null){
            // Falls back to -1 when the extra is missing. If there is no intent, contentId stays
            // 0. The request is sent in either case.
            contentId = intent.getIntExtra("id", -1);
        }
        loadContent();
    }




    public void loadContent() {

        // The same id goes into both the URL path and the query string.
        OkHttpUtils.get().tag(this).url(ApiUrls.newsContent+"/"+contentId).addParams("id",String.valueOf(contentId)).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                parseContent(response,id);
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(News_Content.this,"网络数据请求失败，请稍候重试",true);
            }

            public void parseContent(String response, int id) {
                New_Content_Bean new_content_bean = new Gson().fromJson(response, New_Content_Bean.class);
                // Formats the creation date to minutes in the device's default time zone and
                // locale.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date = new Date(new_content_bean.getCreateDate());
                String time = simpleDateFormat.format(date);
                mTvContentTitle.setText(new_content_bean.getTitle());
                // showContent returns at once, so the body text appears after the title and the
                // time have already been set.
                showContent(new_content_bean.getContent());
                mTvTime.setText(time);

            }
        });


    }

    public void showContent(final String content) {

        new Thread(new Runnable() {
            // The message is taken from the handler's pool when the Runnable is created, so each
            // showContent call gets its own message.
            Message msg = handler.obtainMessage();

            @Override
            public void run() {
                // Html.fromHtml calls this getter once for each image tag, on this worker thread.
                // Each image is therefore downloaded synchronously, one after another, and not on
                // the main thread.
                Html.ImageGetter imgGetter = new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        Drawable drawable = null;
                        URL url;
                        InputStream is = null;
                        try {
                            url = new URL(source);
                            is = url.openStream();
                            drawable = Drawable.createFromStream(is,
                                    null); // 获取网路图片
                            if (drawable != null) {
                                // Every image is given a fixed 1000 by 800 pixel box, whatever its
                                // real size.
                                drawable.setBounds(0, 0, 1000, 800);
                            }
                        } catch (IOException e) {
                            // On a bad URL or read error the getter returns null for that image,
                            // and the rest of the body still renders.
                            e.printStackTrace();
                        } finally {
                            // The stream is closed in finally, so it is released whether decoding
                            // succeeded or failed.
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                        return drawable;
                    }
                };
                CharSequence charSequence = Html.fromHtml(content, imgGetter,
                        null);

                msg.obj = charSequence;
                // The text is sent through the handler, because the TextView may only be changed
                // on the thread that created it.
                handler.sendMessage(msg);
            }
        }).start();

    }






    @OnClick({R.id.img_Back})
    public void onClick(){
        finish();
    }




}
