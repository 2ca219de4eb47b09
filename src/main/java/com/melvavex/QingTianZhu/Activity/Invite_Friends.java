/*
 * Shows the invite screen: on creation it requests the user's invite data, turns the returned link
 * into a 400×400 QR code with prompt text, and lets the user share that link through the Umeng
 * share panel. loadInviteInfo stores the parsed response in friendsBean, and onClick reads it to
 * build the share page in shareMedia; while friendsBean is null, the share button reloads instead.
 * On Android M and later, sharing waits for both storage permissions, and permissionListener opens
 * the panel once they are granted, reading the same two fields. onActivityResult hands results to
 * UMShareAPI so umShareListener can report the outcome.
 */
package com.melvavex.QingTianZhu.Activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melvavex.QingTianZhu.Bean.Friends_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 邀请好友
 */
public class Invite_Friends extends BaseActivity {

    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.tv_Friends_List)
    TextView mTvFriendsList;
    @BindView(R.id.img_QR_Code)
    ImageView mImgQRCode;
    @BindView(R.id.tv_Prompt)
    TextView mTvPrompt;
    @BindView(R.id.ll_Share)
    ImageView mLlShare;
    /**
     * Last parsed invite response. It is null until a load finishes and is reset to null when the
     * response code is not R0001, so a non-null value always comes from an R0001 answer.
     */
    private Friends_Bean friendsBean;
    /**
     * Share page built in onClick and kept here so permissionListener can share it after the
     * permission grant, which arrives later through a callback.
     */
    private UMWeb shareMedia;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_friends);
        // Must run after setContentView so the bound views already exist in the layout.
        ButterKnife.bind(this);

        // 初始化二维码库
        com.uuzuche.lib_zxing.activity.ZXingLibrary.initDisplayOpinion(this);

        // The request starts at once; until it succeeds friendsBean stays null and the share
        // button only retries it.
        loadInviteInfo();
    }

    @OnClick({R.id.img_Back, R.id.tv_Friends_List, R.id.ll_Share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_Back:
                finish();
                break;
            case R.id.tv_Friends_List:
                startActivity(new Intent(this, Friends_List.class));
                break;
            case R.id.ll_Share:
                // Without a successful load there is no link to share, so the tap runs the request
                // again instead of opening the panel.
                if (friendsBean == null) {
                    loadInviteInfo();
                } else {
                    //分享网页链接
                    UMImage thumb = new UMImage(this, R.mipmap.lunch_a);
                    UMImage image = thumb;
                    image.setThumb(thumb);
                    image.compressStyle = UMImage.CompressStyle.SCALE;
                    // The value from getTgNo is both the shared URL here and the QR code content
                    // in handleResponse.
                    shareMedia = new UMWeb(friendsBean.getTgNo());
                    shareMedia.setTitle(friendsBean.getSpreadText());
                    shareMedia.setThumb(thumb);
                    shareMedia.setDescription(friendsBean.getSpreadTextarea());
                    // Before M, storage permissions are granted at install time, so the panel
                    // opens at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // If either permission is missing, both are requested; the panel then
                        // opens only from permissionListener.onSucceed, matched by request code
                        // 100.
                        if (!AndPermission.hasPermission(Invite_Friends.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}) || !AndPermission.hasPermission(Invite_Friends.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
                            AndPermission.with(Invite_Friends.this).requestCode(100).permission(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            ).rationale(new RationaleListener() {
                                @Override
                                public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                                    // Shows the library's rationale dialog so the user can
                                    // continue or cancel the request.
                                    AndPermission.rationaleDialog(Invite_Friends.this, rationale).show();
                                }
                            })
                                    .callback(permissionListener).start();
                        } else {
                            new ShareAction(Invite_Friends.this).withText(friendsBean.getSpreadText()).withMedia(shareMedia)
                                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(umShareListener).open();

                        }
                    } else {
                        new ShareAction(Invite_Friends.this).withText(friendsBean.getSpreadText()).withMedia(shareMedia)
                                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(umShareListener).open();

                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Only the result and error outcomes show a toast; start and cancel do nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showToast(Invite_Friends.this, "\u5206\u4eab\u6210\u529f\u5566", true);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showToast(Invite_Friends.this, "\u5206\u4eab\u5931\u8d25", true);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // Grants for other request codes are ignored; this path offers WEIXIN_FAVORITE in
            // addition to the three platforms of the direct path in onClick.
            if (requestCode == 100) {
                new ShareAction(Invite_Friends.this).withText(friendsBean.getSpreadText()).withMedia(shareMedia)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                        .setCallback(umShareListener).open();
            }
        }

        // When the denial is not permanent nothing is shown, and the next share tap asks again.
        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
            if (AndPermission.hasAlwaysDeniedPermission(Invite_Friends.this, deniedPermissions)) {
                // 用默认的提示语。
                AndPermission.defaultSettingDialog(Invite_Friends.this, 404).show();
            }
        }
    };


    // 分享回调结果交给 UMShareAPI 处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the share SDK cannot deliver results from the share targets to
        // umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the loading dialog, then fetches page 1 with page size 10 for the current token. The
     * request is tagged with this activity so handleResponse can cancel all requests carrying that
     * tag.
     */
    public void loadInviteInfo() {
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");
        OkHttpUtils.get()//
                .tag(this)
                .url(ApiUrls.INVITE_FRIENDS)//
                .addParams("token", MyApplication.getInstance().getToken())//
                .addParams("pager.pageSize", String.valueOf(10))//
                .addParams("pager.pageNumber", String.valueOf(1))//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both result paths close the dialog; state loss is allowed because the
                        // callback may arrive after the activity has saved its state.
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        ToastUtils.showToast(Invite_Friends.this, "\u7f51\u7edc\u6570\u636e\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5", true);
                    }

                    public void handleResponse(String response, int id) {
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        Gson parser = new Gson();
                        // The new bean replaces any earlier one, even for an error code; the check
                        // at the end decides whether it is kept.
                        friendsBean = parser.fromJson(response, Friends_Bean.class);
                        // E0001 cancels the other requests tagged to this activity, shows the
                        // server message and replaces this screen with Login_Two using the login
                        // animations.
                        if (friendsBean.getRcd().equals("E0001")) {
                            OkHttpUtils.getInstance().cancelTag(Invite_Friends.this);
                            ToastUtils.showToast(Invite_Friends.this, friendsBean.getRmg(), true);
                            Intent intent = new Intent(Invite_Friends.this, Login_Two.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.login_in, R.anim.login_out);
                        } else if (friendsBean.getRcd().equals("R0001")) {
                            // Encodes the invite link into a 400×400 bitmap with no logo image.
                            Bitmap mBitmap = CodeUtils.createImage(friendsBean.getTgNo(), 400, 400, null);
                            mImgQRCode.setImageBitmap(mBitmap);
                        }
                        // Runs for every response code, including right after the E0001 redirect.
                        mTvPrompt.setText(friendsBean.getSpreadTextarea());
                        // Only a success answer is kept, so the share button asks again instead
                        // of sharing missing fields.
                        if (!friendsBean.getRcd().equals("R0001")) {
                            friendsBean = null;
                        }
                    }
                });
    }
}
