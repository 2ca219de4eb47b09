/*
 * Hosts a web page in an AgentWeb view and lets the user share it. onCreate reads the page URL,
 * share title and text, a Mark and a flag from the launching Intent, hides the share button when
 * the flag asks for it, and loads the URL into the LinearLayout container. Back navigation first
 * walks the WebView history, then decides by Mark whether to return to MainActivity. Sharing
 * builds a UMWeb from the URL, title and text; on API 23 and above it waits for both storage
 * permissions, and finishes in permissionCallback when they have to be requested.
 */
package com.melvavex.QingTianZhu.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.just.library.AgentWeb;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class Banner_Web extends BaseActivity {
    /**
     * Created in onCreate and used by every lifecycle override below, so those overrides assume
     * onCreate completed.
     */
    private AgentWeb agentWeb;
    private WebView webView;
    private String webUrl;
    /**
     * Built in the share click handler and read later by permissionCallback, so the share is
     * always prepared there before the permission request starts.
     */
    private UMWeb shareMedia;
    private String shareTitle;
    private String shareContent;
    /**
     * Decides where back navigation goes; only the values "推送" and "发现" lead to MainActivity, and
     * anything else just finishes.
     */
    private String mark;
    @BindView(R.id.img_Share)
    ImageView mImgShare;
    @BindView(R.id.ll_linearlayout)
    LinearLayout mLlLinearlayout;


    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.banner_web);
        ButterKnife.bind(this);

        webUrl = getIntent().getStringExtra("webUrl");
        shareTitle = getIntent().getStringExtra("share_Title");
        shareContent = getIntent().getStringExtra("share_Content");
        mark = getIntent().getStringExtra("Mark");
        //跳转过来的活动是不是要展示分享按钮
        String flag = getIntent().getStringExtra("flag");
        // Missing extras become empty strings because flag.equals and the switch statements on
        // mark would otherwise throw NullPointerException.
        if (flag == null) {
            flag = "";
        }
        if (mark == null) {
            mark = "";
        }
        if (flag.equals("not_to_share")) {
            mImgShare.setVisibility(View.GONE);
        }
        // Both layout parameters are -1, which is MATCH_PARENT, so the web view fills the
        // container; the default progress indicator uses the listRed color and no title callback
        // is set.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLlLinearlayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setIndicatorColor(ContextCompat.getColor(this, R.color.listRed))
                .setReceivedTitleCallback(null)
                .createAgentWeb()
                .ready()
                .go(webUrl);
        // The underlying WebView is kept for the history checks in onBackPressed; its cache is
        // switched off and JavaScript is enabled.
        webView = agentWeb.getWebCreator().get();
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
    }

    @Override
    protected void onPause() {
        // Each lifecycle event is forwarded to AgentWeb before the superclass handles it, so
        // AgentWeb can pause, resume or tear down its WebView.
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

    /**
     * 返回上一层
     */
    @Override
    public void onBackPressed() {
        // Web history takes priority: a back press inside the page goes back one page and returns
        // without finishing.
        if (webView.canGoBack()) {
            webView.goBack();//返回上个页面
            return;
        }
        // super.onBackPressed is never called here, so BaseActivity's request cancelling on back
        // press does not run; requests are still cancelled in BaseActivity.onDestroy.
        switch (mark) {
            case "推送":
                // The event is posted before MainActivity is started, with 1 for "推送" and 3 for
                // "发现"; the same three-way choice is repeated for the back image below.
                EventBus.getDefault().post(new MainActivity.MessageEvent(1));
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case "发现":
                EventBus.getDefault().post(new MainActivity.MessageEvent(3));
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    @OnClick({R.id.img_Back, R.id.img_Share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_Back:
                // Mirrors onBackPressed except that the web history is not consulted, so the back
                // image always leaves the page.
                switch (mark) {
                    case "推送":
                        EventBus.getDefault().post(new MainActivity.MessageEvent(1));
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    case "发现":
                        EventBus.getDefault().post(new MainActivity.MessageEvent(3));
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                        break;
                    default:
                        finish();
                        break;
                }
                break;
            case R.id.img_Share:
                //分享有关操作
                UMImage image = new UMImage(this, R.mipmap.share_icon);//资源文件
                image.setThumb(image);
                //压缩参数
                image.compressStyle = UMImage.CompressStyle.SCALE;
                //链接
                shareMedia = new UMWeb(webUrl);//跳转URL
                //标题
                shareMedia.setTitle(shareTitle);
                shareMedia.setThumb(image);//缩略图
                //描述
                shareMedia.setDescription(shareContent);
                // Runtime permission checks apply only from API 23 (M); the share opens at once
                // only when both storage permissions are already granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //需要检查的权限数组
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    String[] permissions1 = {Manifest.permission.READ_EXTERNAL_STORAGE};
                    if (AndPermission.hasPermission(this, permissions) && AndPermission.hasPermission(this, permissions1)) {
                        // The dialog offers QQ, WEIXIN and WEIXIN_CIRCLE; success and error each
                        // show a toast, while start and cancel do nothing.
                        new ShareAction(this)
                                .withText(shareTitle)
                                .withMedia(shareMedia)
                                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {
                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        ToastUtils.showToast(Banner_Web.this, "分享成功啦", true);
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                        ToastUtils.showToast(Banner_Web.this, "分享失败", true);
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {

                                    }
                                }).open();
                    } else {
                        // The request asks for WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE
                        // under request code 100. The result arrives in permissionCallback.
                        AndPermission.with(this)
                                .requestCode(100)
                                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .rationale(new RationaleListener() {
                                    @Override
                                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                        // Shows the library's rationale dialog when the system
                                        // says an explanation should be given before asking again.
                                        AndPermission.rationaleDialog(Banner_Web.this, rationale).show();
                                    }
                                })
                                .callback(permissionCallback)
                                .start();
                    }
                } else {
                    //SDK版本小于23，不需要动态检查权限
                    new ShareAction(this)
                            .withText(shareTitle)
                            .withMedia(shareMedia)
                            .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(new UMShareListener() {


                                @Override
                                public void onStart(SHARE_MEDIA share_media) {


                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    ToastUtils.showToast(Banner_Web.this, "分享成功啦", true);

                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    ToastUtils.showToast(Banner_Web.this, "分享失败", true);

                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                }
                            }).open();
                }
                break;

        }
    }

    //分享权限回调
    private PermissionListener permissionCallback = new PermissionListener() {
        // Runs after the storage request succeeds; the request code check ties it to the share
        // request made with 100, and the list here adds WEIXIN_FAVORITE to the three platforms
        // offered on the other paths.
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            if (requestCode == 100) {
                new ShareAction(Banner_Web.this)
                        .withText(shareTitle)
                        .withMedia(shareMedia)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {


                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                ToastUtils.showToast(Banner_Web.this, "分享成功啦", true);

                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                ToastUtils.showToast(Banner_Web.this, "分享失败", true);

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        }).open();
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // Only a permission the user has denied permanently leads to the settings dialog,
            // opened with code 404; an ordinary denial ends silently and no share opens.
            if (AndPermission.hasAlwaysDeniedPermission(Banner_Web.this, deniedPermissions)) {
                AndPermission.defaultSettingDialog(Banner_Web.this, 404).show();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to UMShareAPI so the share SDK receives results from the platform
        // apps it launched and can report them to the UMShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
