/*
 * Hosts a web page inside an AgentWeb view and lets the page's JavaScript open native screens:
 * login, recharge, withdrawal, bank card, project details, address editing, coupons and tab
 * switches in MainActivity. onCreate takes the target url, title and share text from a parcelable
 * home item or from plain extras, appends the session token, loads the page, registers the
 * activity under twenty JavaScript names and starts loadUserCenter. That request chains into
 * loadHelper and loadAccountSettings. Their parsed beans are cached in fields that the bridge
 * methods check before navigating, and while a bean is still null those methods only restart the
 * loads. Sharing builds a UMWeb from the url, title, content and thumbUrl fields, which the page
 * can overwrite at any time.
 */
package com.melvavex.QingTianZhu.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.just.library.AgentWeb;
import com.melvavex.QingTianZhu.Bean.Account_Settings_Bean;
import com.melvavex.QingTianZhu.Bean.AddressBean;
import com.melvavex.QingTianZhu.Bean.Friends_Bean;
import com.melvavex.QingTianZhu.Bean.HelperBean;
import com.melvavex.QingTianZhu.Bean.HomeBean;
import com.melvavex.QingTianZhu.Bean.User_Center_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.BaseStringCallback;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * Leaving the screen goes through exitPage, which uses the "Mark" extra to choose what happens
 * next. Bridge methods run on the WebView's JavaScript thread rather than the UI thread, so view
 * changes from them are posted to a view.
 */
public class Home_Web extends BaseActivity {

    /**
     * The back control is a TextView, bound by ButterKnife in onCreate. Its left drawable and text
     * colour are replaced on the "数据披露" page.
     */
    @BindView(R.id.img_Back)
    TextView mImgBack;
    @BindView(R.id.tv_Share)
    ImageView mTvShare;
    @BindView(R.id.tv_Title)
    TextView mTvTitle;
    @BindView(R.id.toolBar)
    Toolbar mToolBar;
    @BindView(R.id.ll_linearlayout)
    LinearLayout mLlLinearlayout;
    private WebView webView;
    /**
     * Home-page item passed as the "bean" extra. When present it takes precedence over the
     * url/title/content extras, and it is forwarded unchanged as "bean" to the login screens.
     */
    private HomeBean.IndexImageItemListBean bean;
    /**
     * url, title, content and thumbUrl are the current share data. onCreate sets them, and
     * activityToShare, androidToGetUrl and shareInvite overwrite them later. share() reads
     * whatever they hold at the moment it runs.
     */
    private String url, title, content, thumbUrl, pageName;
    private AgentWeb agentWeb;
    private UMWeb shareWeb;
    /**
     * mark and flag are never null after onCreate, because a missing extra becomes "". exitPage
     * switches on mark, and a String switch throws on null.
     */
    private String mark, flag;
    /**
     * accountSettingsBean, userCenterBean and helperBean stay null until their responses arrive.
     * The bridge methods treat null as "not loaded yet" and start loading again instead of acting.
     */
    private Account_Settings_Bean accountSettingsBean;//用户信息
    private User_Center_Bean userCenterBean;//个人中心
    private HelperBean helperBean;

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_web);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        bean = intent.getParcelableExtra("bean");
        mark = intent.getStringExtra("Mark");
        if (mark == null) {
            mark = "";
        }
        flag = intent.getStringExtra("flag");
        if (flag == null) {
            flag = "";
        }
        // Only the exact flag "not_to_share" hides the share icon here. A later androidToGetUrl
        // call with any show value other than "0" makes it visible again.
        if (flag.equals("not_to_share")) {
            mTvShare.setVisibility(View.GONE);
        }
        pageName = intent.getStringExtra("name");
        if (pageName == null) {
            // Default toolbar title used when the caller sends no "name" extra.
            pageName = "活动详情";
        }
        // A bean supplies the url from getTypeTarget(). Without a bean, all three values come from
        // extras and may be null when the caller did not send them.
        if (bean != null) {
            url = bean.getTypeTarget();
            title = bean.getTitle();
            content = bean.getContent();
        } else {
            url = intent.getStringExtra("url");
            title = intent.getStringExtra("title");
            content = intent.getStringExtra("content");
        }
        mTvTitle.setText(pageName);
        // The page name "数据披露" switches to a coloured variant: lanse status bar and toolbar, a
        // white back arrow and text, a white share icon and a hidden title text. The page name
        // still decides the share behaviour in onViewClicked.
        if (pageName.equals("数据披露")) {
            // setStatusBarColor exists only from API 21. Below that, the colours keep their
            // defaults while the icon and text changes after this block still apply.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //更改状态栏颜色
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.lanse));
                mToolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.lanse));
            }
            Drawable drawableleft = getResources().getDrawable(R.mipmap.back_a);
            mImgBack.setCompoundDrawablesWithIntrinsicBounds(drawableleft, null, null, null);
            mImgBack.setTextColor(ContextCompat.getColor(this, R.color.white));
            mTvShare.setImageResource(R.mipmap.huodong_fenxiang_white);
            mTvTitle.setVisibility(View.GONE);
        }

        // Only the loaded address carries the token. For example, url "/act" with token "T" loads
        // "/act?token=T&isAPP=1". The url field itself stays bare, so share() shares the address
        // without the token.
        String urls = url + "?token=" + MyApplication.getInstance().getToken() + "&isAPP=1";
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLlLinearlayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件。
                .useDefaultIndicator()// 使用默认进度条
                .setIndicatorColor(ContextCompat.getColor(this, R.color.listRed))//设置进度条颜色
                .setReceivedTitleCallback(null)
                .createAgentWeb()
                .ready()
                .go(urls);
        // The underlying WebView is taken from AgentWeb after go() has started loading. The
        // settings below are applied to that same instance.
        webView = agentWeb.getWebCreator().get();

        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        // Each name binds the same activity object. The name only decides which JavaScript global
        // the page uses, so every @JavascriptInterface method is reachable under each of them. For
        // example, the page calls androidToShare.androidToShare(code).
        webView.addJavascriptInterface(this, "safe");
        webView.addJavascriptInterface(this, "androidToShare");
        webView.addJavascriptInterface(this, "jsToLogin");
        webView.addJavascriptInterface(this, "androidToLogin");
        webView.addJavascriptInterface(this, "androidToAddress");
        webView.addJavascriptInterface(this, "androidToToList");
        webView.addJavascriptInterface(this, "androidToHome");
        webView.addJavascriptInterface(this, "androidToGetUrl");
        webView.addJavascriptInterface(this, "activityToShare");
        webView.addJavascriptInterface(this, "activityToRedPacket");
        webView.addJavascriptInterface(this, "activityToIncreaseInterest");
        webView.addJavascriptInterface(this, "androidToFind");
        webView.addJavascriptInterface(this, "androidToBlindCard");
        webView.addJavascriptInterface(this, "androidToMyAccount");
        webView.addJavascriptInterface(this, "androidToGetToken");
        webView.addJavascriptInterface(this, "androidToInvestment");
        webView.addJavascriptInterface(this, "androidToWithdrawals");
        webView.addJavascriptInterface(this, "androidToRecharge");
        webView.addJavascriptInterface(this, "androidToProjectDetail");
        webView.addJavascriptInterface(this, "androidToCall");

        // Starts the request chain that fills userCenterBean, then helperBean and
        // accountSettingsBean.
        loadUserCenter();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the "Refresh" extra of the new intent is read. url, mark and the other fields keep
        // their values from the first launch, and a reload keeps the current page.
        boolean refresh = intent.getBooleanExtra("Refresh", false);
        if (refresh) {
            webView.reload();
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        // Forwards the activity lifecycle to AgentWeb so the web view pauses, resumes and is torn
        // down together with the screen.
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

    @Override
    public void onBackPressed() {
        // Back first walks the web history. exitPage runs only when the view has no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            exitPage();
        }
    }

    /**
     * Choice of share path. A bean whose typeTarget is not "#" shares the current fields at once.
     * Otherwise a page named "邀请好友" first fetches invite data, and any other page shares directly.
     * For example, a bean with target "#" on "邀请好友" calls shareInvite(""), which replaces title,
     * content and url from the response.
     */
    @OnClick({R.id.img_Back, R.id.tv_Share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_Back:
                exitPage();
                break;
            case R.id.tv_Share:
                if (bean != null) {
                    if (!bean.getTypeTarget().equals("#")) {
                        share();
                        return;
                    }
                }
                if (pageName.equals("邀请好友")) {
                    shareInvite("");
                } else {
                    share();
                }
                break;
        }
    }

    /**
     * Umeng 第三方分享
     */
    private void share() {
        // Builds the share card from the current fields and opens the share panel. On API 23 and
        // above, the panel opens only after both storage permissions are held.
        UMImage imageShare;

        // When thumbUrl is null or empty, the bundled share_icon is used. The page sets thumbUrl
        // only through activityToShare.
        if (thumbUrl != null && !thumbUrl.equals("")) {
            imageShare = new UMImage(this, thumbUrl);
        } else {
            imageShare = new UMImage(this, R.mipmap.share_icon);
        }
        // The same image is set as its own thumbnail, and SCALE compression shrinks it by scaling.
        imageShare.setThumb(imageShare);//缩略图
        imageShare.compressStyle = UMImage.CompressStyle.SCALE;
        shareWeb = new UMWeb(url);//链接地址
        shareWeb.setTitle(title);//标题
        shareWeb.setDescription(content);//描述
        shareWeb.setThumb(imageShare);//缩略图


        // From API 23 the storage permissions are checked at run time. If either is missing, the
        // share is deferred to permissionListener under request code 100 and this method does
        // nothing more.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // AndPermission shows a rationale dialog when the system asks for one, then reports
            // the result to permissionListener.
            if (!AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || !AndPermission.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                AndPermission.with(this).requestCode(100).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(Home_Web.this, rationale).show();
                    }
                }).callback(permissionListener).start();
            } else {
                // Permissions are already held, so the panel opens with three share targets and a
                // toast on success or error. Start and cancel are ignored.
                new ShareAction(this).withText(title)//传入文字
                        .withMedia(shareWeb)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                ToastUtils.showToast(Home_Web.this, "分享成功啦", true);
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                ToastUtils.showToast(Home_Web.this, "分享失败", true);
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        }).open();//分享内容（图文）

            }
        } else {
            // Before API 23, storage permissions are granted at install time, so the panel opens
            // directly with the same three targets.
            new ShareAction(this).withText(title)//传入文字
                    .withMedia(shareWeb)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            ToastUtils.showToast(Home_Web.this, "分享成功啦", true);
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            ToastUtils.showToast(Home_Web.this, "分享失败", true);
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    }).open();//分享内容（图文）
        }
    }

    /**
     * Passes results on to UMShareAPI, which completes the share flow and invokes the
     * UMShareListener callbacks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives AndPermission results. Only request code 100 is acted on. That path opens the share
     * panel built from shareWeb and title as share() left them, with one more target than share()
     * offers.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            switch (requestCode) {
                case 100:
                    new ShareAction(Home_Web.this).withText(title)//传入文字
                            .withMedia(shareWeb)
                            .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    ToastUtils.showToast(Home_Web.this, "分享成功啦", true);
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    ToastUtils.showToast(Home_Web.this, "分享失败", true);
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {

                                }
                            }).open();
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // Nothing happens unless a permission was denied permanently. In that case a dialog
            // leading to the app settings opens under request code 404, and the share is not
            // resumed afterwards.
            if (AndPermission.hasAlwaysDeniedPermission(Home_Web.this, deniedPermissions)) {
                AndPermission.defaultSettingDialog(Home_Web.this, 404).show();
            }
        }
    };

    /**
     * 进入投资
     */
    @JavascriptInterface
    public void androidToInvestment() {
        // Both beans must be loaded. If either is null, the whole chain reloads and this call does
        // nothing, so the page has to call again. Unverified users, with realStatus not 1, get the
        // real-name dialog. Verified users reach Money_Detailed only when sign is 1 or -1, and any
        // other sign does nothing.
        if (userCenterBean == null || helperBean == null) {
            loadUserCenter();
        } else {
            if (userCenterBean.getRealStatus() != 1) {
                showRealNameDialog();
            } else {
                if (helperBean.getData().getSign() == 1 || helperBean.getData().getSign() == -1) {
                    startActivity(new Intent(this, Money_Detailed.class));
                }
            }
        }
    }

    /**
     * 拨打电话
     *
     * @param phone 电话号码
     */
    @JavascriptInterface
    public void androidToCall(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; no call is placed. Any
        // exception, such as having no dialer, is caught and printed.
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 充值
     */
    @JavascriptInterface
    public void androidToRecharge() {
        // Needs userCenterBean and accountSettingsBean. An unverified user sees a toast and goes
        // to Binding_Bank with the account bean and Mark "充值". A verified user goes straight to
        // Recharge.
        if (userCenterBean == null || accountSettingsBean == null) {
            loadUserCenter();
        } else {
            if (userCenterBean.getRealStatus() != 1) {
                ToastUtils.showToast(this, "请先实名认证", true);
                Intent intent = new Intent(Home_Web.this, Binding_Bank.class);
                intent.putExtra("bankList", accountSettingsBean);
                intent.putExtra("Mark", "充值");
                startActivity(intent);
            } else {
                startActivity(new Intent(Home_Web.this, Recharge.class));
            }
        }
    }

    /**
     * 提现
     */
    @JavascriptInterface
    public void androidToWithdrawals() {
        // Needs only userCenterBean. Unverified users get the real-name dialog, and verified users
        // open Withdrawals.
        if (userCenterBean == null) {
            loadUserCenter();
        } else {
            if (userCenterBean.getRealStatus() != 1) {
                showRealNameDialog();
            } else {
                startActivity(new Intent(Home_Web.this, Withdrawals.class));
            }
        }
    }


    /**
     * 跳转到项目详情
     *
     * @param projectId 项目ID
     */
    @JavascriptInterface
    public void androidToProjectDetail(String projectId) {
        // projectId must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException out of this bridge call. The current mark is passed along so the
        // details screen knows the entry point.
        Intent intent = new Intent(Home_Web.this, Project_Details.class);
        intent.putExtra("project_Id", Integer.parseInt(projectId));
        intent.putExtra("Mark", mark);
        startActivity(intent);
    }

    /**
     * 获取Token
     */
    @JavascriptInterface
    public String androidToGetToken() {
        // Returns the session token from MyApplication to the page as a plain string, the same
        // value already appended to the loaded url.
        return MyApplication.getInstance().getToken();
    }

    /**
     * 跳转到账户设置，从项目详情进入时返回项目详情刷新
     *
     * @param type 传给账户设置的类型
     */
    @JavascriptInterface
    public void safe(int type) {
        // When the page was opened from "项目详情", the type argument is ignored and Project_Details
        // is restarted with type "刷新". Otherwise Account_Settings receives type. In both cases
        // this screen finishes.
        if (mark.equals("项目详情")) {
            Intent intent = new Intent(Home_Web.this, Project_Details.class);
            intent.putExtra("type", "刷新");
            startActivity(intent);
        } else {
            Intent intent = new Intent(Home_Web.this, Account_Settings.class);
            intent.putExtra("type", type);
            startActivity(intent);
        }
        Home_Web.this.finish();
    }

    @JavascriptInterface
    public void androidToShare(String inviteCode) {
        // A non-empty inviteCode becomes the shared url once the invite request succeeds. An empty
        // code takes the url, title and content from the server.
        shareInvite(inviteCode);
    }

    /**
     * 用于显示分享与更改Url
     *
     * @param newUrl
     * @param show   0 不显示    其他显示
     */
    @JavascriptInterface
    public void androidToGetUrl(String newUrl, String show) {
        // An empty newUrl keeps the current share url. Visibility is posted to mTvShare because
        // bridge calls arrive off the UI thread. "0" hides the icon, and any other value,
        // including "", shows it.
        if (!newUrl.equals("")) {
            url = newUrl;
        }
        if (show.equals("0")) {
            mTvShare.post(new Runnable() {
                @Override
                public void run() {
                    mTvShare.setVisibility(View.GONE);
                }
            });

        } else {
            mTvShare.post(new Runnable() {
                @Override
                public void run() {
                    mTvShare.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * 进入登录页面
     */
    @JavascriptInterface
    public void jsToLogin() {
        // A saved phone of "" goes to Login_One. Otherwise Login_Two opens with overdue=true. This
        // variant passes the url, while androidToLogin passes the bean. Both finish this screen
        // and play the login animation.
        String phone = CommonUtils.getStringEntry("Phone", Home_Web.this);
        if (phone.equals("")) {
            Intent intent = new Intent(Home_Web.this, Login_One.class);
            intent.putExtra("Mark", "活动");
            intent.putExtra("url", url);
            startActivity(intent);
        } else {
            Intent intent = new Intent(Home_Web.this, Login_Two.class);
            intent.putExtra("overdue", true);
            intent.putExtra("Mark", "活动");
            intent.putExtra("url", url);
            startActivity(intent);
        }
        Home_Web.this.finish();
        Home_Web.this.overridePendingTransition(R.anim.login_in, R.anim.login_out);
    }

    /**
     * 进入登录页面
     */
    @JavascriptInterface
    public void androidToLogin() {
        // Same branching as jsToLogin, but the bean is handed to the login screen instead of the
        // url.
        String phone = CommonUtils.getStringEntry("Phone", Home_Web.this);
        if (phone.equals("")) {
            Intent intent = new Intent(Home_Web.this, Login_One.class);
            intent.putExtra("Mark", "活动");
            intent.putExtra("bean", bean);
            startActivity(intent);
        } else {
            Intent intent = new Intent(Home_Web.this, Login_Two.class);
            intent.putExtra("Mark", "活动");
            intent.putExtra("bean", bean);
            intent.putExtra("overdue", true);
            startActivity(intent);
        }
        Home_Web.this.finish();
        Home_Web.this.overridePendingTransition(R.anim.login_in, R.anim.login_out);
    }

    /**
     * 加息券
     */
    @JavascriptInterface
    public void activityToIncreaseInterest() {
        // A non-empty token opens HongBao at index 1. With an empty token, the login branches used
        // by androidToLogin run instead. This screen is not finished here, and the login animation
        // plays whichever screen was started.
        String token = MyApplication.getInstance().getToken();
        if (!token.equals("")) {
            Intent intent = new Intent(Home_Web.this, HongBao.class);
            intent.putExtra("index", 1);
            startActivity(intent);
        } else {
            String phone = CommonUtils.getStringEntry("Phone", Home_Web.this);
            if (phone.equals("")) {
                Intent intent = new Intent(Home_Web.this, Login_One.class);
                intent.putExtra("Mark", "活动");
                intent.putExtra("bean", bean);
                startActivity(intent);
            } else {
                Intent intent = new Intent(Home_Web.this, Login_Two.class);
                intent.putExtra("Mark", "活动");
                intent.putExtra("bean", bean);
                intent.putExtra("overdue", true);
                startActivity(intent);
            }
        }
        Home_Web.this.overridePendingTransition(R.anim.login_in, R.anim.login_out);
    }

    /**
     * 红包
     */
    @JavascriptInterface
    public void activityToRedPacket() {
        // Same as activityToIncreaseInterest, except HongBao opens without an index extra.
        String token = MyApplication.getInstance().getToken();
        if (!token.equals("")) {
            Intent intent = new Intent(Home_Web.this, HongBao.class);
            startActivity(intent);
        } else {
            String phone = CommonUtils.getStringEntry("Phone", Home_Web.this);
            if (phone.equals("")) {
                Intent intent = new Intent(Home_Web.this, Login_One.class);
                intent.putExtra("Mark", "活动");
                intent.putExtra("bean", bean);
                startActivity(intent);
            } else {
                Intent intent = new Intent(Home_Web.this, Login_Two.class);
                intent.putExtra("Mark", "活动");
                intent.putExtra("bean", bean);
                intent.putExtra("overdue", true);
                startActivity(intent);
            }
        }
        Home_Web.this.overridePendingTransition(R.anim.login_in, R.anim.login_out);
    }

    /**
     * 添加收货地址
     */
    @JavascriptInterface
    public void androidToAddress(String addressFlag, String addressJson) {
        // Flag "0" opens an empty address form. Any other flag parses addressJson with Gson into
        // AddressBean.DataBean and opens the form in edit mode with flag 1.
        if (addressFlag.equals("0")) {
            Intent intent = new Intent(Home_Web.this, Add_Shipping_Address.class);
            intent.putExtra("Mark", "活动");
            startActivity(intent);
        } else {
            Gson jsonParser = new Gson();
            AddressBean.DataBean dataBean = jsonParser.fromJson(addressJson, AddressBean.DataBean.class);
            Intent intent = new Intent(Home_Web.this, Add_Shipping_Address.class);
            intent.putExtra("editBean", dataBean);
            intent.putExtra("flag", 1);
            intent.putExtra("Mark", "活动");
            startActivity(intent);
        }
    }

    /**
     * 进入借款项目
     */
    @JavascriptInterface
    public void androidToToList() {
        // The sticky event is posted before MainActivity starts. EventBus keeps sticky events and
        // delivers them to subscribers that register later, so MainActivity receives index 2 when
        // it subscribes. The index methods below differ only in the number sent: 1, 3 and 5.
        EventBus.getDefault().postSticky(new MainActivity.MessageEvent(2));
        Intent intent = new Intent(Home_Web.this, MainActivity.class);
        startActivity(intent);
        Home_Web.this.finish();
    }

    /**
     * 进入推荐
     */
    @JavascriptInterface
    public void androidToHome() {
        EventBus.getDefault().postSticky(new MainActivity.MessageEvent(1));
        Intent intent = new Intent(Home_Web.this, MainActivity.class);
        startActivity(intent);
        Home_Web.this.finish();
    }

    /**
     * 进入发现
     */
    @JavascriptInterface
    public void androidToFind() {
        EventBus.getDefault().postSticky(new MainActivity.MessageEvent(3));
        Intent intent = new Intent(Home_Web.this, MainActivity.class);
        startActivity(intent);
        Home_Web.this.finish();
    }

    /**
     * 进入我的帐户
     */
    @JavascriptInterface
    public void androidToMyAccount() {
        EventBus.getDefault().postSticky(new MainActivity.MessageEvent(5));
        Intent intent = new Intent(Home_Web.this, MainActivity.class);
        startActivity(intent);
        Home_Web.this.finish();
    }

    /**
     * 获取银行卡
     */
    @JavascriptInterface
    public void androidToBlindCard() {
        if (accountSettingsBean == null) {
            loadAccountSettings();
        } else {
            if (accountSettingsBean.getStatus() != null && !accountSettingsBean.getStatus().equals("0")) {
                Intent intent = new Intent(Home_Web.this, My_Bank_Card.class);
                intent.putExtra("Phone", accountSettingsBean.getPhone());
                startActivity(intent);
            } else {
                Intent intent = new Intent(Home_Web.this, Binding_Bank.class);
                intent.putExtra("bankList", accountSettingsBean);
                startActivity(intent);
            }
        }
    }

    /**
     * 分享
     */
    @JavascriptInterface
    public void activityToShare(String newUrl, String newTitle, String newContent, String newThumbUrl) {
        if (!newUrl.equals("")) {
            url = newUrl;
        }
        if (!newTitle.equals("")) {
            title = newTitle;
        }
        if (!newContent.equals("")) {
            content = newContent;
        }
        if (!newThumbUrl.equals("")) {
            thumbUrl = newThumbUrl;
        }
        share();
    }

    /**
     * 退出返回上个页面
     */
    private void exitPage() {
        // Chooses how to leave based on mark. "活动" and "推送" send index 1, "发现" sends 3 and "购买成功"
        // sends 2, each reopening MainActivity. "我的账户" just finishes, revealing whatever is
        // beneath. Any other mark, including the "" default, sends index 1 and also clears the
        // WebView cache.
        switch (mark) {
            case "活动":
                EventBus.getDefault().postSticky(new MainActivity.MessageEvent(1));
                Intent intent = new Intent(Home_Web.this, MainActivity.class);
                startActivity(intent);
                Home_Web.this.finish();
                break;
            case "发现":
                EventBus.getDefault().postSticky(new MainActivity.MessageEvent(3));
                Intent findIntent = new Intent(Home_Web.this, MainActivity.class);
                startActivity(findIntent);
                Home_Web.this.finish();
                break;
            case "我的账户":
                Home_Web.this.finish();
                break;
            case "购买成功":
                EventBus.getDefault().postSticky(new MainActivity.MessageEvent(2));
                Intent pushIntent = new Intent(Home_Web.this, MainActivity.class);
                startActivity(pushIntent);
                Home_Web.this.finish();
                break;
            case "推送":
                EventBus.getDefault().postSticky(new MainActivity.MessageEvent(1));
                Intent pushHome = new Intent(Home_Web.this, MainActivity.class);
                startActivity(pushHome);
                Home_Web.this.finish();
                break;
            default:
                EventBus.getDefault().postSticky(new MainActivity.MessageEvent(1));
                Intent exitHome = new Intent(Home_Web.this, MainActivity.class);
                startActivity(exitHome);
                webView.clearCache(true);
                Home_Web.this.finish();
                break;
        }
    }

    /**
     * Posts the token to FRIENDS_URL and acts only on rcd "R0001". With an inviteCode, only url
     * changes before sharing. Without one, title, content and url all come from the response.
     * Network errors and the other codes leave the fields untouched and show nothing.
     */
    public void shareInvite(final String inviteCode) {
        OkHttpUtils
                .post()
                .tag(this)
                .url(ApiUrls.FRIENDS_URL)
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        this.parseResponse(response, id);
                    }

                    public void parseResponse(String response, int id) {
                        Gson jsonParser = new Gson();
                        Friends_Bean bean = jsonParser.fromJson(response, Friends_Bean.class);

                        // The inner bean shadows the activity's bean field inside this callback.
                        switch (bean.getRcd()) {
                            case "R0001":
                                if (!inviteCode.equals("")) {
                                    url = inviteCode;
                                    share();
                                } else {
                                    title = bean.getSpreadText();
                                    content = bean.getSpreadTextarea();
                                    url = bean.getTgNo();
                                    share();
                                }
                                break;
                            case "E0001":
                                break;
                            case "E0005":
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    //请求用户信息

    public void loadAccountSettings() {
        // Fills accountSettingsBean whatever rcd the response carries. A network error leaves the
        // previous value, which may still be null.
        OkHttpUtils
                .get()
                .tag(this)
                .url(ApiUrls.ACCOUNT_SETTINGS_URL)
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        this.parseResponse(response, id);
                    }

                    public void parseResponse(String response, int id) {
                        Gson jsonParser = new Gson();
                        accountSettingsBean = jsonParser.fromJson(response, Account_Settings_Bean.class);
                        if (accountSettingsBean != null) {
                        }
                    }
                });
    }

    /**
     * 用户个人中心
     */
    public synchronized void loadUserCenter() {

        // synchronized only serialises starting the request; responses arrive later on the
        // callback. The "t" parameter changes on every call, so no two requests share a query
        // string.
        OkHttpUtils
                .get()
                .tag(this)
                .url(ApiUrls.USER_CENTER_URL)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("t", System.currentTimeMillis() + "")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        parseResponse(response, id);
                    }

                    public void parseResponse(String response, int i) {
                        Gson jsonParser = new Gson();
                        userCenterBean = jsonParser.fromJson(response, User_Center_Bean.class);
                        // userCenterBean is set whatever the code. Only "R0001" goes on to load
                        // helperBean and accountSettingsBean. Other codes leave those null, so
                        // later bridge calls keep restarting this method.
                        switch (userCenterBean.getRcd()) {
                            case "R0001":
                                loadHelper();
                                loadAccountSettings();
                                break;
                            case "E0001":
                                break;
                            case "E0005":
                                break;
                        }
                    }
                });
    }

    /**
     * Stores the parsed HelperBean when BaseStringCallback reports success. Failures are ignored,
     * so helperBean stays null and androidToInvestment keeps reloading.
     */
    public void loadHelper() {
        OkHttpUtils
                .post()
                .tag(this)
                .url(ApiUrls.HELPER_URL)
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new BaseStringCallback(getApplicationContext()) {
                    @Override
                    protected void onSuccess(String response) throws JSONException {
                        Gson jsonParser = new Gson();
                        helperBean = jsonParser.fromJson(response, HelperBean.class);
                    }

                    @Override
                    protected void onFailure(Call call, Exception e) {

                    }
                });
    }

    //实名认证
    public void showRealNameDialog() {
        // Builds the real-name prompt from a layout. The dialog stays open when touched outside
        // and gets a transparent background and the MyDialog animation.
        View RealName = getLayoutInflater().inflate(R.layout.real_name_authentication, null);
        ImageView close = (ImageView) RealName.findViewById(R.id.img_Close);
        ImageView sjbz_tc = (ImageView) RealName.findViewById(R.id.img_sjb);
        sjbz_tc.setImageResource(R.mipmap.sjbz_tc);
        Button realName = (Button) RealName.findViewById(R.id.bt_Real_Name_Authentication);
        AlertDialog.Builder buyDialog = new AlertDialog.Builder(this);
        buyDialog.setView(RealName);

        final Dialog dialog = buyDialog.create();
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        dialogWindow.setWindowAnimations(R.style.MyDialog);
        dialog.show();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // If the account bean is still missing, the chain reloads and the dialog stays open.
        // Otherwise Binding_Bank opens with the bean and Mark "我的账户", and the dialog closes.
        realName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountSettingsBean == null) {
                    loadUserCenter();
                } else {
                    Intent intent = new Intent(Home_Web.this, Binding_Bank.class);
                    intent.putExtra("bankList", accountSettingsBean);
                    intent.putExtra("Mark", "我的账户");
                    startActivity(intent);
                    dialog.dismiss();
                }
            }
        });
    }

}
