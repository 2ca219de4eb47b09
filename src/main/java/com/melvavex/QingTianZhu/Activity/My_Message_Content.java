/*
 * Shows one message's title, time and text, fetched by the id passed in the intent. How the screen
 * goes back depends on the status extra. When status is "NO", going back posts a sticky type-15
 * MessageEvent and reopens My_Message with FLAG_ACTIVITY_CLEAR_TOP, so that the list reloads from
 * page 1; otherwise the screen simply finishes.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melvavex.QingTianZhu.Bean.My_Message_Content_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息内容
 */

public class My_Message_Content extends BaseActivity {

    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.tv_Title)
    TextView mTvTitle;
    @BindView(R.id.tv_Date)
    TextView mTvDate;
    @BindView(R.id.tv_Content)
    TextView mTvContent;
    private String id;
    private String status;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_message_content);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        // Both extras are read as Strings, and status must not be null because goBack calls equals
        // on it.
        status = getIntent().getStringExtra("status");
        loadContent();
    }

    @OnClick(R.id.img_Back)
    public void onViewClicked() {
        goBack();
    }


    @Override
    public void onBackPressed() {
        goBack();
    }


    private void goBack() {
        // The back arrow and the system back key both come here.
        if (status.equals("NO")) {
            EventBus.getDefault().postSticky(new MainActivity.MessageEvent(15));
            // The type-15 event is posted before My_Message starts; a new My_Message then skips
            // its own first load and reloads page 1 when the event arrives in onStart.
            startActivity(new Intent(My_Message_Content.this, My_Message.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        } else {
            finish();
        }
    }

    /**
     * 加载消息内容
     **/
    public void loadContent() {
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");//加载Dialog
        OkHttpUtils.post().tag(this).url(ApiUrls.MESSAGE_CONTENT_URL)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        parseResponse(response,id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), "网络数据请求失败，请稍候重试", true);
                    }

                    public void parseResponse(String response, int id) {
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();//关闭Dialog
                        }
                        Gson jsonParser = new Gson();
                        My_Message_Content_Bean bean = jsonParser.fromJson(response, My_Message_Content_Bean.class);
                        // The views are filled only when rcd is 0000; otherwise they keep what the
                        // layout shows.
                        if (bean.getRcd().equals("0000")) {
                            mTvTitle.setText(bean.getData().getTitle());
                            mTvDate.setText(bean.getData().getTime());
                            // The two tabs indent the first line of the message body.
                            mTvContent.setText("\t\t" + bean.getData().getDesc());
                        }
                    }
                });
    }
}
