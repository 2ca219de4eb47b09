/*
 * Part of the stand-in for the Qiyu customer-service SDK (a remote service that no registry
 * serves): the chat screen, which here only says whom it would talk to.
 */
package com.qiyukf.unicorn.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

/** Shows the chat's title, where it was opened from and the user; no messages are exchanged. */
public class ServiceMessageActivity extends Activity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SOURCE_TITLE = "sourceTitle";
    public static final String EXTRA_USER_ID = "userId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(title);
        TextView text = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setTextColor(Color.DKGRAY);
        text.setBackgroundColor(Color.WHITE);
        text.setText(title + "\n来自：" + getIntent().getStringExtra(EXTRA_SOURCE_TITLE)
                + "\n用户：" + getIntent().getStringExtra(EXTRA_USER_ID) + "\n（客服服务未接入）");
        setContentView(text);
    }
}
