package com.melvavex.QingTianZhu.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.melvavex.QingTianZhu.Fragment.Notice_Fragment;
import com.melvavex.QingTianZhu.R;

/**
 * Site notices: hosts Notice_Fragment, whose list layout carries the title bar; the bar shows the
 * caller's "title" extra and its back image closes the screen.
 */
public class Notice extends BaseActivity {
    /** A fresh list for each screen, so each one starts at page 1. */
    private final Notice_Fragment fragment = new Notice_Fragment();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_Notice, fragment).commit();
    }

    @Override
    protected void onStart() {
        // The fragment's view exists once the activity has started.
        super.onStart();
        View view = fragment.getView();
        ((TextView) view.findViewById(R.id.tv_Title)).setText(getIntent().getStringExtra("title"));
        view.findViewById(R.id.img_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
