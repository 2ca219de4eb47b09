/*
 * Drives an account settings screen. It shows the masked phone number, bank-card state, shipping
 * address, a type label, image cache size and app version, and sends each row tap to another
 * screen or a network call. Initial values come from the launching Intent. loadShippingAddress,
 * loadBankInfo and the EventBus sticky subscriber then refresh the shared fields settingsBean and
 * addressBean, which the click handler checks before opening dependent screens. The avatar path
 * runs showAvatarPicker, then the TakePhoto callbacks, then uploadAvatar. The update path runs
 * checkUpdate, showUpdateDialog, an optional storage-permission request, downloadUpdate, a
 * signature check and installation.
 */
package com.melvavex.QingTianZhu.Activity;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.melvavex.QingTianZhu.Bean.Account_Settings_Bean;
import com.melvavex.QingTianZhu.Bean.AddressBean;
import com.melvavex.QingTianZhu.Bean.BaseBean;
import com.melvavex.QingTianZhu.Bean.HeaderBean;
import com.melvavex.QingTianZhu.Bean.UpdateBean;
import com.melvavex.QingTianZhu.Fragment.My_Account_Fragment;
import com.melvavex.QingTianZhu.GestureUnlock.GestureUnlockHelper;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.BaseStringCallback;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.Utils.GlideCacheManager;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Extending TakePhotoActivity supplies getTakePhoto() and the takeSuccess, takeFail and takeCancel
 * callbacks that the avatar flow depends on.
 */
public class Account_Settings extends TakePhotoActivity{

    /**
     * The view fields below stay null until ButterKnife.bind runs in onCreate after
     * setContentView, so no code that touches them may run before that point.
     */
    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.img_Head)
    ImageView mImgHead;
    @BindView(R.id.ll_Modify_Head_Portrait)
    LinearLayout mLlModifyHeadPortrait;
    @BindView(R.id.tv_Phone)
    TextView mTvPhone;
    @BindView(R.id.ll_Binding_Bank_Card)
    LinearLayout mLlBindingBankCard;
    @BindView(R.id.tv_Bank_Card)
    TextView mTvBankCard;
    @BindView(R.id.tv_Shipping_Address)
    TextView mTvShippingAddress;
    @BindView(R.id.tv_Type)
    TextView mTvType;
    @BindView(R.id.tv_Cache)
    TextView mTvCache;
    @BindView(R.id.tv_Version)
    TextView mTvVersion;
    @BindView(R.id.ll_Clear_Cache)
    LinearLayout mLlClearCache;
    @BindView(R.id.bt_Exit_Login)
    Button mBtExitLogin;
    @BindView(R.id.tv_Common_Problem)
    TextView mTvCommonProblem;
    /**
     * Bank and profile data used by the bank-card and security rows. It starts as the "bankList"
     * Intent extra and is replaced by loadBankInfo. The event subscriber sets it to null so that
     * the next tap on those rows fetches it again instead of opening a screen.
     */
    private Account_Settings_Bean settingsBean;
    /**
     * Set when onNewIntent runs and never reset here; it decides whether exitPage posts a sticky
     * event before finishing.
     */
    private boolean fromNewIntent;
    /**
     * File URI that both picker options write the chosen image to; each showAvatarPicker call
     * makes a new one.
     */
    private Uri photoUri;
    private AlertDialog bottomDialog;
    /**
     * Last parsed checkUpdate response. showUpdateDialog and downloadUpdate read the version,
     * content, link and force flag from it, so they can only run after a check has succeeded.
     */
    private UpdateBean updateBean;
    /**
     * Parsed shipping-address response. While it is null the address row reloads instead of
     * opening the address screen, and a failed request leaves it null so the next tap retries.
     */
    private AddressBean addressBean;
    /**
     * The dialog and the four views below are recreated by each showUpdateDialog call; the
     * download callbacks write progress into whichever instances the latest call created.
     */
    private Dialog upgradeDialog;
    private LinearLayout updateLayout, updateProgressLayout;
    private ProgressBar downloadProgressBar;
    private TextView updateProgressText;

    /**
     * Receives the result of the storage-permission request started in showUpdateDialog. Request
     * code 100 is the code passed there, so only that request continues to or stops the download.
     */
    private PermissionListener permissionCallback = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // Successfully.
            if (requestCode == 100) {
                // Both storage permissions were granted, and the dialog has already switched to
                // its progress view, so the download can start.
                downloadUpdate();
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // Failure. Without storage there is no download, so the upgrade dialog closes.
            if (requestCode == 100) {
                upgradeDialog.dismiss();
            }
            // When the user has chosen never to be asked again, the system prompt can no longer
            // appear, so a dialog leading to the app settings is shown instead; 404 is only the
            // request code handed to it.
            if (AndPermission.hasAlwaysDeniedPermission(Account_Settings.this, deniedPermissions)) {
                AndPermission.defaultSettingDialog(Account_Settings.this, 404)
                        .show();
            }
        }
    };

    /**
     * Opens gesture unlock when the screen restarts after a long stop; the last-stop time comes
     * from MyApplication.
     */
    @Override
    protected void onRestart() {

        // 如果后台超过60秒，则跳转到手势解锁
        if ((System.currentTimeMillis() - MyApplication.getInstance().getLastStopTime()) > 60000) {
            // The lock screen opens only if a gesture is stored, it has at least 4 points and the
            // application reports being in the background. For example, a 70000 ms gap with a
            // 5-point gesture opens Gesture, while a 3-point gesture does not.
            boolean setLock = GestureUnlockHelper.isGestureSet(Account_Settings.this);
            int gesture[] = GestureUnlockHelper.getGesturePoints(Account_Settings.this);
            if (setLock && gesture.length >= 4 && MyApplication.getInstance().isInBackground()) {
                Intent intent = new Intent(Account_Settings.this, Gesture.class);
                startActivity(intent);
            }
        }

        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits delivery to the visible
        // period. Because the subscriber is sticky, the latest sticky MessageEvent is delivered at
        // registration.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This clears every sticky event held by the default bus, not only MessageEvent ones,
        // before this screen stops listening.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MainActivity.MessageEvent messageEvent) {
        // Only event type 1234 is handled. It drops the cached bank data and refetches it, so
        // settingsBean and the bank-card label are rebuilt from a fresh response.
        if (messageEvent.getEventType() == 1234) {
            settingsBean = null;
            loadBankInfo();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView must precede ButterKnife.bind, which looks up the annotated views in the
        // inflated layout.
        setContentView(R.layout.account_settings);
        ButterKnife.bind(this);

        // 加载传入的头像
        Intent intent = getIntent();
        String imgUrl = intent.getStringExtra("imgUrl");
        // The server path from the "imgUrl" extra is appended to ApiUrls.IMG_URL. The placeholder
        // shows while loading and also replaces a failed load, and the image is cropped to a
        // circle.
        Glide.with(this)
                .load(ApiUrls.IMG_URL + imgUrl)
                .bitmapTransform(new CropCircleTransformation(this))
                .placeholder(R.mipmap.zh_tx)
                .error(R.mipmap.zh_tx)
                .crossFade()
                .into(mImgHead);

        /** 从前一个Activity获取Bean对象完成银行卡信息显示 */
        settingsBean = intent.getParcelableExtra("bankList");

        // The extra is dereferenced without a null check, so whoever launches this screen must
        // pass "bankList".
        String phone = settingsBean.getPhone();
        // Keeps the first 3 and last 4 characters around a fixed "****", so an 11-character value
        // abcdefghijk is shown as abc****hijk. The value needs at least 4 characters for the
        // substring calls to succeed.
        mTvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length()));
        // A null status shows the not-bound text, "1" shows the masked card number and "0" asks
        // the user to bind again. Any other status leaves the label as the layout set it.
        if (settingsBean.getStatus() == null) {
            mTvBankCard.setText("您暂未绑定银行卡");
        } else if (settingsBean.getStatus().equals("1")) {
            // The same masking with 4 leading and 4 trailing characters: a 16-character card
            // number joins substring(0, 4), "****" and substring(12, 16).
            mTvBankCard.setText(settingsBean.getCardNo().substring(0, 4) + "****" + settingsBean.getCardNo().substring(settingsBean.getCardNo().length() - 4, settingsBean.getCardNo().length()));
        } else if (settingsBean.getStatus().equals("0")) {
            mTvBankCard.setText("请重新绑卡");
        }
        // A missing "type" extra falls back to -1, which shows the unfinished label. Values 0 to 3
        // map to four type labels, and any other value leaves the text unchanged.
        switch (intent.getIntExtra("type", -1)) {
            case -1:
                mTvType.setText("未完成");
                break;
            case 0:
                mTvType.setText("保守型");
                break;
            case 1:
                mTvType.setText("稳健型");
                break;
            case 2:
                mTvType.setText("平衡型");
                break;
            case 3:
                mTvType.setText("激进型");
                break;
        }

        // getCacheSize returns ready-to-show text. It is computed once here and again only after a
        // clear finishes.
        mTvCache.setText(GlideCacheManager.getInstance().getCacheSize(this));

        showVersionName();

        // 一进入界面加载收货地址
        loadShippingAddress();
    }

    /**
     * Shows "v" plus this package's versionName, e.g. "v2.1" for "2.1". If the package lookup
     * fails, the label keeps its layout text.
     */
    private void showVersionName() {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo;
        String versionName = "";
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
            mTvVersion.setText("v" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载收货地址信息
     */
    public void loadShippingAddress() {
        // The request is tagged with this activity, so cancelling that tag through OkHttpUtils
        // drops it; the stored session token goes along as a form field.
        OkHttpUtils.post().tag(Account_Settings.this)
                .url(ApiUrls.SHIPPING_ADDRESS_URL)
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new BaseStringCallback(Account_Settings.this) {
                    @Override
                    protected void onSuccess(String response) throws JSONException {

                        Gson parser = new Gson();
                        // addressBean is assigned before the result code is checked, so even a
                        // response other than "0000" lets the address row open Shipping_Address on
                        // the next tap.
                        addressBean = parser.fromJson(response, AddressBean.class);
                        if (addressBean.getRcd().equals("0000")) {

                            if (addressBean.getData() != null) {
                                // Province, city and county are joined with no separator. A "0000"
                                // response with null data shows the add-address prompt instead.
                                mTvShippingAddress.setText(addressBean.getData().getProvince() + addressBean.getData().getCity() + addressBean.getData().getCounty());
                            } else {
                                mTvShippingAddress.setText("添加收货地址");
                            }
                        }
                    }

                    // Errors are ignored, which leaves addressBean and the address label
                    // unchanged.
                    @Override
                    protected void onFailure(Call call, Exception e) {

                    }
                });
    }

    /**
     * Runs when this screen is brought back with a new Intent. It reloads the address only when
     * the "flag" extra is true, then applies the same type mapping as onCreate, falling back to
     * the unfinished label when "type" is absent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // From now on exitPage posts its sticky event before finishing.
        fromNewIntent = true;
        if (intent.getBooleanExtra("flag", false)) {
            loadShippingAddress();
        }
        switch (intent.getIntExtra("type", -1)) {
            case -1:
                mTvType.setText("未完成");
                break;
            case 0:
                mTvType.setText("保守型");
                break;
            case 1:
                mTvType.setText("稳健型");
                break;
            case 2:
                mTvType.setText("平衡型");
                break;
            case 3:
                mTvType.setText("激进型");
                break;
        }
        super.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // The back key and the back icon both go through exitPage, so they behave the same.
        exitPage();
    }

    private void exitPage() {
        // When this screen was reached through onNewIntent, a sticky MessageEvent of type 5 is
        // posted before finishing, so a subscriber that registers afterwards still receives it.
        // Otherwise the screen only finishes.
        if (fromNewIntent) {
            EventBus.getDefault().postSticky(new MainActivity.MessageEvent(5));
            finish();
        } else {
            finish();
        }
    }

    /**
     * One handler serves every listed id; ButterKnife attaches it to each view during bind.
     */
    @OnClick({R.id.img_Back, R.id.tv_Common_Problem, R.id.ll_Modify_Head_Portrait, R.id.ll_Binding_Bank_Card, R.id.ll_Security_Settings, R.id.ll_Shipping_Address, R.id.ll_Estimate, R.id.ll_Favourable_Comment, R.id.ll_Clear_Cache, R.id.ll_Version_Updates, R.id.ll_About_We, R.id.bt_Exit_Login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_Back:
                exitPage();
                break;
            case R.id.tv_Common_Problem:
                startActivity(new Intent(this, Common_Problem.class));
                break;
            case R.id.ll_Modify_Head_Portrait:
                showAvatarPicker();
                break;
            case R.id.ll_Binding_Bank_Card:
                // With no bank data yet, the tap only starts a fetch, and the user must tap again
                // after it completes to open a screen.
                if (settingsBean == null) {
                    loadBankInfo();
                } else {
                    // A null or "0" status opens the binding screen with the whole bean. Any other
                    // status, including "1", opens the card screen with only the phone.
                    if (settingsBean.getStatus() == null || settingsBean.getStatus().equals("0")) {
                        Intent intent = new Intent(this, Binding_Bank.class);
                        intent.putExtra("bankList", settingsBean);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, My_Bank_Card.class);
                        intent.putExtra("Phone", settingsBean.getPhone());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ll_Security_Settings:
                // Same lazy rule as the bank row: the security screen needs settingsBean and
                // receives it as "settings_bean".
                if (settingsBean == null) {
                    loadBankInfo();
                } else {
                    Intent intent = new Intent(this, Account_Security_Settings.class);
                    intent.putExtra("settings_bean", settingsBean);
                    startActivity(intent);
                }
                break;
            case R.id.ll_Shipping_Address:
                if (addressBean == null) {
                    loadShippingAddress();
                } else {
                    Intent intent = new Intent(this, Shipping_Address.class);
                    intent.putExtra("bean", addressBean);
                    startActivity(intent);
                }
                break;
            case R.id.ll_Estimate:
                // Opens the assessment page in the in-app web screen, with "not_to_share" passed
                // as the "flag" extra.
                Intent intent = new Intent(this, Home_Web.class);
                intent.putExtra("name", "风险能力评估");
                intent.putExtra("url", "http://finance-app.example/mobile/h5/html/risk/index.html");
                intent.putExtra("flag", "not_to_share");
                startActivity(intent);
                break;
            case R.id.ll_Favourable_Comment:
                openAppMarket(Account_Settings.this, getPackageName());
                break;
            case R.id.ll_Clear_Cache:
                // The disk cache is cleared in doInBackground, off the main thread. The loading
                // dialog and the disabled row cover the time from onPreExecute to onPostExecute,
                // so a second tap cannot start another clear meanwhile.
                AsyncTask<Void, Void, Void> cleanTask = new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {

                        GlideCacheManager.getInstance().clearDiskCache(Account_Settings.this);

                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {

                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        mLlClearCache.setEnabled(true);
                        ToastUtils.showToast(Account_Settings.this, "缓存清理成功", true);
                        // The size is read again after clearing so the label shows the new value.
                        mTvCache.setText(GlideCacheManager.getInstance().getCacheSize(Account_Settings.this));
                        super.onPostExecute(aVoid);
                    }

                    @Override
                    protected void onPreExecute() {

                        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");
                        mLlClearCache.setEnabled(false);
                        super.onPreExecute();
                    }
                };
                cleanTask.execute();
                break;
            case R.id.ll_Version_Updates:
                checkUpdate();
                break;
            case R.id.ll_About_We:
                startActivity(new Intent(this, About_Us.class));
                break;
            case R.id.bt_Exit_Login:
                logout();
                break;
        }
    }

    /**
     * Builds a bottom-anchored, full-width dialog with gallery, camera and cancel entries. It then
     * prepares the output file and compression before any entry is chosen.
     */
    public void showAvatarPicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.bottom_dialog, null);
        TextView menu01 = (TextView) view.findViewById(R.id.tv_Menu01);
        TextView menu02 = (TextView) view.findViewById(R.id.tv_Menu02);
        TextView cancel = (TextView) view.findViewById(R.id.tv_Cancel);
        builder.setView(view);
        bottomDialog = builder.create();
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // An empty BitmapDrawable replaces the default window background, so only the inflated
        // layout's own background shows.
        window.setBackgroundDrawable(new BitmapDrawable());
        bottomDialog.show();

        // Each call names the file from the current millisecond time, giving qtz_temp/<millis>.jpg
        // under the app's external pictures directory; a missing parent directory is created
        // first.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "/qtz_temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        photoUri = Uri.fromFile(file);
        // Compression uses a size limit of 10 * 1024 = 10240 and a pixel limit of 300, and the
        // uncompressed original is not kept.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(10 * 1024)
                .enableReserveRaw(false)
                .setMaxPixel(300)
                .create();
        // Compression is switched on here, before either pick starts; takeSuccess later reads
        // getCompressPath from the result.
        getTakePhoto().onEnableCompress(config, false);

        menu01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Gallery pick followed by the square crop; both entries write to the same
                // photoUri.
                getTakePhoto().onPickFromGalleryWithCrop(photoUri, buildCropOptions());
                bottomDialog.dismiss();
            }
        });
        menu02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Camera capture followed by the same square crop into photoUri.
                getTakePhoto().onPickFromCaptureWithCrop(photoUri, buildCropOptions());
                bottomDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
    }

    /**
     * Fixes a 1:1 aspect ratio and asks the library to use its own crop screen.
     */
    private CropOptions buildCropOptions() {

        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(1);
        builder.setAspectY(1);
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    @Override
    public void takeSuccess(final TResult result) {
        super.takeSuccess(result);
        // 记住必须在UI线程完成UI操作
        Account_Settings.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The compressed file produced under the config from showAvatarPicker is handed to
                // uploadAvatar, which only enqueues an asynchronous request.
                uploadAvatar(new File(result.getImage().getCompressPath()));
            }
        });
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * If the field still holds a showing picker dialog after state restore, that dialog is closed.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
    }

    /**
     * 上传头像，上传失败显示toast
     */
    public void uploadAvatar(File file) {

        // Multipart POST: the image goes in part "imgFile" under its own file name, with the
        // session token as a form field.
        OkHttpUtils.post().tag(Account_Settings.this)
                .url(ApiUrls.UPLOAD_HEAD_URL)
                .addFile("imgFile", file.getName(), file)
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new BaseStringCallback(Account_Settings.this) {
                    @Override
                    protected void onSuccess(String response) throws JSONException {

                        Gson parser = new Gson();
                        final HeaderBean headerBean = parser.fromJson(response, HeaderBean.class);
                        // Only rcd "R0001" takes the success branch; any other code shows the
                        // server's rmg text.
                        switch (headerBean.getRcd()) {
                            case "R0001":
                                ToastUtils.showToast(Account_Settings.this, "上传头像成功", true);
                                // The new avatar loads after 1000 ms. Using the application
                                // context ties this Glide request to the application's lifecycle
                                // rather than this activity's.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        //使用Glide加载网络图片
                                        Glide.with(Account_Settings.this.getApplicationContext())
                                                .load(ApiUrls.IMG_URL + headerBean.getUrl())
                                                .bitmapTransform(new CropCircleTransformation(Account_Settings.this))
                                                .placeholder(R.mipmap.zh_tx)
                                                .error(R.mipmap.zh_tx)
                                                .crossFade()
                                                .into(mImgHead);
                                    }
                                }, 1000);
                                // The account fragment singleton gets the new path at once,
                                // without waiting for the delayed load.
                                My_Account_Fragment.getInstance().setPortrait(headerBean.getUrl());
                                break;
                            default:
                                ToastUtils.showToast(Account_Settings.this, headerBean.getRmg(), true);
                                break;
                        }
                    }

                    @Override
                    protected void onFailure(Call call, Exception e) {
                        // The toast appends the exception's toString text.
                        ToastUtils.showToast(Account_Settings.this, "上传头像失败，" + e.toString(), true);
                    }
                });
    }

    /** 绑定银行卡界面信息加载 */
    public void loadBankInfo() {

        // The shared loading dialog is shown before the GET and dismissed in both callbacks.
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");
        OkHttpUtils.get().tag(Account_Settings.this)
                .url(ApiUrls.BANK_INFO_URL)
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {

                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        // The error toast uses the application context.
                        ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), "网络数据请求失败，请稍候重试", true);
                    }

                    // Replaces settingsBean with the parsed response, which lets the bank and
                    // security rows open screens again. It then applies the same status-to-label
                    // rules as onCreate.
                    public void handleResponse(String response, int id) {

                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        Gson parser = new Gson();
                        settingsBean = parser.fromJson(response, Account_Settings_Bean.class);

                        if (settingsBean.getStatus() == null) {
                            mTvBankCard.setText("您暂未绑定银行卡");
                        } else if (settingsBean.getStatus().equals("1")) {
                            mTvBankCard.setText(settingsBean.getCardNo().substring(0, 4) + "****" + settingsBean.getCardNo().substring(settingsBean.getCardNo().length() - 4, settingsBean.getCardNo().length()));
                        } else if (settingsBean.getStatus().equals("0")) {
                            mTvBankCard.setText("请重新绑卡");
                        }
                    }
                });
    }

    public void openAppMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(Account_Settings.this, "您手机未安装任何应用市场", true);
            e.printStackTrace();
        }
    }

    /** 检测App版本更新 */
    public void checkUpdate() {

        // Sends the platform as "android" and the current version name; the server's needUpdate
        // value decides what happens next.
        OkHttpUtils.get().tag(Account_Settings.this)
                .url(ApiUrls.CHECK_UPDATE_URL)
                .addParams("type", "android")
                .addParams("version", CommonUtils.getVersionName(Account_Settings.this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {

                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(Account_Settings.this, "网络数据请求失败，请稍候重试", true);
                    }

                    public void handleResponse(String response, int id) {

                        Gson parser = new Gson();
                        updateBean = parser.fromJson(response, UpdateBean.class);
                        // Only needUpdate == 1 opens the dialog; 0 or any other value reports that
                        // this is the latest version.
                        if (updateBean.getData().getNeedUpdate() == 1) {
                            showUpdateDialog();
                        } else {
                            ToastUtils.showToast(Account_Settings.this, "当前已经是最新版本", true);
                        }
                    }
                });
    }

    /**
     * Builds a fresh dialog on each call and resets it to the prompt state: the update area is
     * shown, the progress area is hidden, and the bar starts at 0 with the plain downloading text.
     */
    public void showUpdateDialog() {

        View upgradeDialogView = getLayoutInflater().inflate(R.layout.upgrade_dialog, null);
        final ImageView closeImage = (ImageView) upgradeDialogView.findViewById(R.id.img_Close);
        TextView updateNow = (TextView) upgradeDialogView.findViewById(R.id.tv_Update);
        TextView newVersion = (TextView) upgradeDialogView.findViewById(R.id.tv_New_Version);
        TextView updateExplain = (TextView) upgradeDialogView.findViewById(R.id.tv_Update_Explain);
        updateLayout = (LinearLayout) upgradeDialogView.findViewById(R.id.ll_Update);
        updateLayout.setVisibility(View.VISIBLE);
        updateProgressLayout = (LinearLayout) upgradeDialogView.findViewById(R.id.ll_Update_Progress);
        updateProgressLayout.setVisibility(View.GONE);
        downloadProgressBar = (ProgressBar) upgradeDialogView.findViewById(R.id.pb_Download);
        downloadProgressBar.setProgress(0);
        updateProgressText = (TextView) upgradeDialogView.findViewById(R.id.tv_Update_Progress);
        updateProgressText.setText("正在下载");

        // Version and release notes come from the last checkUpdate response.
        newVersion.setText("新版本特性V" + updateBean.getData().getVersion());
        updateExplain.setText(updateBean.getData().getContent());

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(upgradeDialogView);
        upgradeDialog = builder.create();
        // A forced update makes the dialog non-cancellable, so back and outside taps are ignored.
        // Otherwise the close icon is made visible, and outside taps are ignored while back still
        // cancels.
        if (updateBean.getData().getNeedUpdate() == 1 && updateBean.getData().isIsForce()) {
            upgradeDialog.setCancelable(false);
        } else {
            closeImage.setVisibility(View.VISIBLE);
            upgradeDialog.setCanceledOnTouchOutside(false);
        }

        Window window = upgradeDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Moves the dialog 100 pixels up from the position its gravity gives it.
        params.y = -100;
        window.setAttributes(params);
        window.setBackgroundDrawable(new BitmapDrawable());
        upgradeDialog.show();

        // 关闭弹窗
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For a forced update, closing dismisses the dialog, records the analytics kill
                // call and ends the whole process. For other updates, only the dialog closes.
                if (updateBean.getData().getNeedUpdate() == 1 && updateBean.getData().isIsForce()) {
                    upgradeDialog.dismiss();
                    OkHttpUtils.getInstance().cancelTag(this);
                    MobclickAgent.onKillProcess(Account_Settings.this);
                    android.os.Process.killProcess(android.os.Process.myPid());
                } else {
                    OkHttpUtils.getInstance().cancelTag(this);
                    upgradeDialog.dismiss();
                }
            }
        });

        // 点击更新
        updateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Once a download starts, the dialog can no longer be cancelled and the close icon
                // does nothing, so the progress view cannot be abandoned. A refused storage
                // permission or a failed download closes the dialog.
                upgradeDialog.setCancelable(false);
                closeImage.setOnClickListener(null);

                // The dialog switches from the prompt to the progress view before any permission
                // result arrives, so a later grant continues straight into downloadUpdate.
                updateLayout.setVisibility(View.GONE);
                updateProgressLayout.setVisibility(View.VISIBLE);

                // Runtime permissions exist from Android 6.0 (M). Below that, storage permissions
                // are granted at install, so the download starts at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Both the write and read storage permissions must already be held for the
                    // request to be skipped.
                    if (AndPermission.hasPermission(Account_Settings.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}) && AndPermission.hasPermission(Account_Settings.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"})) {

                        downloadUpdate();

                    } else {

                        // Request code 100 routes the result into permissionCallback. The
                        // rationale listener shows the library's explanation dialog when the
                        // system asks for one.
                        AndPermission.with(Account_Settings.this)
                                .requestCode(100)
                                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                                .callback(permissionCallback)
                                .rationale(new RationaleListener() {
                                    @Override
                                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                        AndPermission.rationaleDialog(Account_Settings.this, rationale).show();
                                    }
                                })
                                .start();
                    }
                } else {

                    downloadUpdate();
                }
            }
        });
    }

    /**
     * Saves the APK under qtz/update in the external storage root, creating the directory when it
     * is missing.
     */
    public void downloadUpdate() {

        File muluFile = new File(Environment.getExternalStorageDirectory() + "/qtz/update/");
        if (!muluFile.exists()) {
            muluFile.mkdirs();
        }
        // The file name is "qtz_v" plus the server version, so version 2.1.0 becomes
        // qtz_v2.1.0.apk.
        OkHttpUtils.get().tag(Account_Settings.this)
                .url(updateBean.getData().getLink())
                .build()
                .execute(new FileCallBack(muluFile.getAbsolutePath(), "qtz_v" + updateBean.getData().getVersion() + ".apk") {
                    @Override
                    public void onResponse(File response, int id) {

                        handleFile(response, id);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {

                        // progress is a fraction from 0 to 1, truncated to a whole percent: 0.456
                        // gives 45 on the bar and 45% in the text.
                        downloadProgressBar.setProgress((int) (progress * 100));
                        updateProgressText.setText("正在下载" + (int) (progress * 100) + "%");
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // A failed download closes the dialog and shows the exception text.
                        upgradeDialog.dismiss();
                        ToastUtils.showToast(Account_Settings.this, String.valueOf(e), true);
                    }

                    public void handleFile(File response, int id) {

                        // The dialog closes whether or not the file passes the check below.
                        if (upgradeDialog.isShowing()) {
                            upgradeDialog.dismiss();
                        }
                        // A file whose package or signatures differ from the installed app is
                        // deleted and not installed. Only a matching file goes to
                        // CommonUtils.installApk.
                        if (!isSignedAsThisApp(response)) {
                            response.delete();
                            ToastUtils.showToast(Account_Settings.this, "安装包校验失败，请稍候重试", true);
                            return;
                        }
                        CommonUtils.installApk(MyApplication.getInstance().getApplicationContext(), response);
                    }
                });
    }

    /**
     * Reads the archive's package name and signatures and compares them with this installed
     * package. It returns false for a missing file, an unreadable archive, a different package
     * name, no signatures, or a failed lookup of this package.
     */
    private boolean isSignedAsThisApp(File apk) {
        if (apk == null || !apk.exists()) {
            return false;
        }
        PackageManager packageManager = getPackageManager();
        PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || !getPackageName().equals(archiveInfo.packageName)
                || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installedInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same length, the same order and equal Signature entries at
            // each position.
            return Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * POSTs the token to the logout endpoint; the loading dialog stays up until either callback
     * dismisses it.
     */
    public void logout() {

        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");
        OkHttpUtils.post().url(ApiUrls.LOGOUT_URL)
                .tag(Account_Settings.this)
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        ToastUtils.showToast(Account_Settings.this, "网络数据请求失败，请稍候重试", true);
                    }

                    public void handleResponse(String response, int id) {
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        Gson parser = new Gson();
                        BaseBean baseBean = parser.fromJson(response, BaseBean.class);
                        // On "R0001" the server message is shown, the login screen opens with
                        // extras marking the source screen and an expired session, and this screen
                        // finishes. Any other code only shows the message and keeps this screen
                        // open.
                        if (baseBean.getRcd().equals("R0001")) {
                            ToastUtils.showToast(Account_Settings.this, baseBean.getRmg(), true);
                            Intent intent = new Intent(Account_Settings.this, Login_Two.class);
                            intent.putExtra("Mark", "我的账户");// 标记来自哪个Activity界面
                            intent.putExtra("overdue", true);// 标记登录已失效
                            startActivity(intent);
                            finish();
                            // 启动Activity的动画
                            overridePendingTransition(R.anim.login_in, R.anim.login_out);
                        } else {
                            ToastUtils.showToast(Account_Settings.this, baseBean.getRmg(), true);
                        }
                    }
                });
    }
}
