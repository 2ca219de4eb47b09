/*
 * Shows the app's version label and handles three taps: back closes the screen, the account row
 * copies the text of mTvWechat to the clipboard and opens a one-button CustomDialog, and the
 * microblog row opens Home_Web. The views and the click handler are wired by ButterKnife.bind.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.CustomDialog;

/**
 * 关于我们
 */
public class About_Us extends BaseActivity {
    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.tv_Version)
    TextView mTvVersion;
    @BindView(R.id.tv_Wechat)
    TextView mTvWechat;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        // Binding looks up views in the layout inflated just above, so it must come after
        // setContentView; mTvVersion stays null until this call.
        ButterKnife.bind(this);

        //获取当前APP版本号
        PackageManager pkgM = getPackageManager();
        try {
            // Flags 0 asks only for basic info about this app's own package; if the lookup fails,
            // the trace is printed and the version label keeps its layout text.
            String versionName = pkgM.getPackageInfo(getPackageName(), 0).versionName;
            mTvVersion.setText("v" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.img_Back, R.id.ll_Wechat, R.id.ll_Microblog})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_Back:
                finish();
                break;
            case R.id.ll_Wechat:
                //复制公众号到剪切板
                ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied text is whatever mTvWechat shows at tap time, so editing that label
                // changes what lands on the clipboard.
                ClipData data = ClipData.newPlainText("",mTvWechat.getText().toString());
                manager.setPrimaryClip(data);
                final CustomDialog dialog = new CustomDialog("关注微信公众号", "示例平台公众号已经" +
                        "复制到您的剪切板" + "你可以在微信中搜索并关注我们", "我知道了", "");
                dialog.setCenterContent(true);
                dialog.show(getSupportFragmentManager(),"");
                // The listener is attached after show, and its only effect is to close the dialog.
                dialog.setLeftListener(new CustomDialog.OnLeftClickListener() {
                    @Override
                    public void onLeftClick() {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.ll_Microblog:
                // Home_Web gets the page to open and its title as string extras keyed url, flag
                // and name.
                Intent intent = new Intent(About_Us.this,Home_Web.class);
                intent.putExtra("url","http://weibo.com/example_account");
                intent.putExtra("flag","not_to_share");
                intent.putExtra("name","官方微博");
                startActivity(intent);
                break;
        }
    }
}
