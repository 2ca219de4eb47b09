/*
 * Shows one image full screen, built from ApiUrls.IMAGE_BASE_URL plus the path passed in the "img"
 * intent extra, and lets the user save it. onCreate stores the path and onResume loads it with
 * Glide, so the image reloads each time the screen returns. The save button checks
 * WRITE_EXTERNAL_STORAGE through AndPermission on API 23+, and a grant resumes in
 * permissionCallback with request code 100. saveImage then downloads the same URL with OkHttpUtils
 * into Pictures/qtz_pic and broadcasts a media scan. Both the back icon and the system back key go
 * through closePage.
 */
package com.melvavex.QingTianZhu.Activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.List;

import okhttp3.Call;

public class Look_Big_Img extends BaseActivity {
    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.tv_Img_Name)
    TextView mTvImgName;
    @BindView(R.id.img_Big_Picture)
    ImageView mImgBigPicture;
    @BindView(R.id.bt_Save)
    Button mBtSave;
    /**
     * Made visible only on Lollipop and above, where the layout is drawn under a transparent
     * status bar.
     */
    @BindView(R.id.view_Seat)
    View mViewSeat;
    private String imageUrl;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.look_big_img);
        // Must follow setContentView, since binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // These flags let the content extend beneath the status bar. The transparent color
            // lets the image show through it.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            mViewSeat.setVisibility(View.VISIBLE);
        }
        // Only the relative path is stored. The base URL is prepended at load and at save time.
        imageUrl = getIntent().getStringExtra("img");
    }

    @Override
    protected void onResume() {
        // The same placeholder image is shown both while loading and if the load fails.
        Glide.with(this)
                .load(ApiUrls.IMAGE_BASE_URL + imageUrl)
                .placeholder(R.mipmap.sfz_zhanweitu)
                .error(R.mipmap.sfz_zhanweitu)
                .crossFade()
                .into(mImgBigPicture);
        super.onResume();
    }

    @OnClick({R.id.img_Back, R.id.bt_Save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_Back:
                closePage();
                break;
            case R.id.bt_Save:
                // Below API 23 the storage permission is granted at install, so saving proceeds
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    if (AndPermission.hasPermission(this, permissions)) {
                        saveImage();
                    } else {
                        // Request code 100 must match the check in onSucceed, or a grant would not
                        // trigger the save. The rationale dialog appears when the user has denied
                        // the permission before.
                        AndPermission.with(this)
                                .requestCode(100)
                                .permission(permissions)
                                .rationale(new RationaleListener() {
                                    @Override
                                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                        AndPermission.rationaleDialog(Look_Big_Img.this, rationale).show();
                                    }
                                })
                                .callback(permissionCallback)
                                .start();
                    }
                } else {
                    saveImage();
                }
                break;
        }
    }

    // 用户处理完权限后的回调。
    private PermissionListener permissionCallback = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // 权限申请成功回调。
            if (requestCode == 100) {
                saveImage();
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。
            if (AndPermission.hasAlwaysDeniedPermission(Look_Big_Img.this, deniedPermissions)) {
                AndPermission.defaultSettingDialog(Look_Big_Img.this, 404).show();
            }
        }
    };

    @Override
    public void onBackPressed() {
        closePage();
    }

    private void closePage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // finishAfterTransition plays the reverse activity transition, if there is one, before
            // closing.
            finishAfterTransition();
        } else {
            finish();
        }
    }

    /**
     * 保存图片到本地
     */
    private void saveImage() {
        File imgFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/qtz_pic");
        if (!imgFile.exists()) {
            imgFile.mkdirs();
        }
        OkHttpUtils.get()
                .url(ApiUrls.IMAGE_BASE_URL + imageUrl)
                .build()
                .execute(new FileCallBack(imgFile.getAbsolutePath(), "qtz" + System.currentTimeMillis() + ".jpg") {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Reached on a network failure or a failure writing the file. No
                        // partial-file handling is done here.
                        ToastUtils.showToast(Look_Big_Img.this, "图片保存失败", true);
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        onFileSaved(file, id);
                    }

                    public void onFileSaved(File file, int id) {
                        ToastUtils.showToast(Look_Big_Img.this, "图片保存成功", true);
                        // 最后通知图库更新
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(file.getAbsoluteFile()));
                        sendBroadcast(intent);
                    }
                });
    }
}
