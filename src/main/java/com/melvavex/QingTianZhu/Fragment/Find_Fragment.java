/*
 * Renders a points page made of an auto-playing banner, the remaining balance and four reward
 * tasks (daily sign-in, real name, first purchase, register), each with a credit amount and a
 * button. loadFindData drives the page: on a "0000" reply it fills every view, then chains
 * loadAccountSettings, which chains loadIntegral, so accountSettings and integralData fill in that
 * order behind it. The loading dialog that loadFindData opens is closed by whichever step of that
 * chain ends it. Click handlers read the three cached beans and start a reload or fetch when one
 * is still null. A successful sign-in shows a reward dialog and calls loadFindData again.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.bumptech.glide.Glide;
import com.melvavex.QingTianZhu.Activity.Binding_Bank;
import com.melvavex.QingTianZhu.Activity.Home_Web;
import com.melvavex.QingTianZhu.Activity.Integral_Rule;
import com.melvavex.QingTianZhu.Activity.Login_One;
import com.melvavex.QingTianZhu.Activity.Login_Two;
import com.melvavex.QingTianZhu.Activity.MainActivity;
import com.melvavex.QingTianZhu.Activity.MyApplication;
import com.melvavex.QingTianZhu.Bean.Account_Settings_Bean;
import com.melvavex.QingTianZhu.Bean.FindBean;
import com.melvavex.QingTianZhu.Bean.IntegralBean;
import com.melvavex.QingTianZhu.Bean.SignBean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.BannerGlideImageLoader;
import com.melvavex.QingTianZhu.Utils.BaseStringCallback;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.Utils.CustomDialog;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

/**
 * Relies on onCreateView running before any load, because every response handler writes straight
 * into the ButterKnife-bound views.
 */
public class Find_Fragment extends HttpCancelFragment {

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_Integral_Rule)
    TextView mTvIntegralRule;
    @BindView(R.id.tv_Integral_Tips)
    TextView mTvIntegralTips;
    @BindView(R.id.tv_Integral)
    TextView mTvIntegral;
    @BindView(R.id.tv_Today_Integral)
    TextView mTvTodayIntegral;
    @BindView(R.id.bt_Qiandao)
    Button mBtQiandao;
    @BindView(R.id.tv_Real_Name_Integral)
    TextView mTvRealNameIntegral;
    @BindView(R.id.bt_Real_Name)
    Button mBtRealName;
    @BindView(R.id.tv_First_Pay_Integral)
    TextView mTvFirstPayIntegral;
    @BindView(R.id.bt_Pay)
    Button mBtPay;
    @BindView(R.id.tv_Register_Integral)
    TextView mTvRegisterIntegral;
    @BindView(R.id.bt_Register)
    Button mBtRegister;
    /**
     * Minimum gap enforced between accepted sign-in taps, compared with a strict greater-than:
     * with a tap accepted at 5000 ms, a tap at 5800 ms (gap 800) or at 6000 ms (gap exactly 1000)
     * is dropped, while 6001 ms is accepted.
     */
    public static final int CLICK_INTERVAL_MS = 1000;
    /**
     * Starts at 0, so the first tap always passes, because the current epoch time minus 0 is far
     * above the interval.
     */
    private long lastClickTime = 0;     //  上一次非快速点击时间
    /**
     * Filled in the same order as bannerItems, so index i in both lists refers to the same banner
     * entry; both are cleared at the start of every find response so reloads do not append
     * duplicates.
     */
    private List<String> bannerUrls = new ArrayList<>();
    private List<FindBean.IndexImageItemListBean> bannerItems = new ArrayList<>();
    /**
     * Set once by getInstance and never reset in this class, so every later getInstance call
     * returns that same object.
     */
    public static Find_Fragment instance;

    /**
     * Latest find reply; the banner click listener reads its login flag when tapped rather than
     * capturing it, so it always sees the most recent load.
     */
    private FindBean findData;
    /**
     * Stays null until the first loadIntegral reply arrives; a banner tap while it is null starts
     * that fetch instead of navigating.
     */
    private IntegralBean integralData;
    /**
     * Null until the account-settings request in the load chain succeeds; the real-name button
     * checks this before opening the bank binding screen.
     */
    private Account_Settings_Bean accountSettings;

    /**
     * Produced by ButterKnife.bind in onCreateView and released in onDestroyView, so bound views
     * are only valid between those two calls.
     */
    Unbinder unbinder;

    public static Find_Fragment getInstance() {
        if (instance == null) {
            instance = new Find_Fragment();
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.find, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Loads right after binding, since the response handlers need the bound views to exist.
        loadFindData();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            mBanner.stopAutoPlay();
        } else {
            mBanner.startAutoPlay();
            loadFindData();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Builds the sign-in reward dialog from the sign-in reply: the advert image URL is BASE_URL
     * plus the reply's relative picUrl, and the credits are shown with a leading plus, e.g.
     * credits 5 gives "+5". Glide uses the same drawable as placeholder and error image. The
     * dialog is non-cancelable, so back or an outside touch does not close it; only the close
     * image does. The empty BitmapDrawable replaces the default window background so only the
     * inflated layout's own drawing is visible.
     */
    public void showSignDialog(SignBean data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View layout = getActivity().getLayoutInflater().inflate(R.layout.qiandao_dialog, null);
        builder.setView(layout);
        final ImageView img_Close_HongBao = (ImageView) layout.findViewById(R.id.img_Close_HongBao);
        ImageView img_Advertisement = (ImageView) layout.findViewById(R.id.img_Advertisement);
        TextView tv_Integral = (TextView) layout.findViewById(R.id.tv_Integral);
        Glide.with(this).load(ApiUrls.BASE_URL + data.getData().getPicUrl()).placeholder(R.mipmap.jf_zhanwei).error(R.mipmap.jf_zhanwei).crossFade().into(img_Advertisement);
        tv_Integral.setText("+" + data.getData().getCredits());
        final Dialog dialog = builder.create();
        dialog.setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        dialogWindow.setWindowAnimations(R.style.MyDialog);
        dialog.show();
        img_Close_HongBao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 每日签到
     */
    public void signIn() {
        // Posts the sign-in with the stored token behind the loading dialog, which onSuccess
        // closes before branching on the reply code.
        LoadingDialogFragment.getInstance().show(getFragmentManager(), "");
        OkHttpUtils.post().tag(this)
                .url(ApiUrls.SIGN_IN_URL)
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new BaseStringCallback(getActivity()) {
                    @Override
                    protected void onSuccess(String response) throws JSONException {
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        Gson jsonParser = new Gson();
                        SignBean data = jsonParser.fromJson(response, SignBean.class);
                        switch (data.getRcd()) {
                            // On success the button is switched straight to the same disabled grey
                            // state loadFindData gives an already-done task, then the reward
                            // dialog opens and the page reloads so balance and task rows match the
                            // server.
                            case "0000":
                                mBtQiandao.setText("已签到");
                                mBtQiandao.setTextColor(ContextCompat.getColor(getActivity(), R.color.not_click_gray));
                                mBtQiandao.setEnabled(false);
                                mBtQiandao.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.accumulate_points_not_click_style));
                                showSignDialog(data);
                                loadFindData();
                                break;
                            // For this code the server message is shown in a one-button
                            // CustomDialog whose left button only dismisses it; any other code
                            // shows the message as a toast instead.
                            case "E0004":
                                final CustomDialog customDialog = new CustomDialog(data.getRmg(), null, "我知道了", null);
                                customDialog.setLeftListener(new CustomDialog.OnLeftClickListener() {
                                    @Override
                                    public void onLeftClick() {
                                        customDialog.dismiss();
                                    }
                                });
                                customDialog.show(getFragmentManager(), "");
                                break;
                            default:
                                ToastUtils.showToast(getActivity(), data.getRmg(), true);
                                break;
                        }
                    }

                    @Override
                    protected void onFailure(Call call, Exception e) {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view references once the view is gone; a new onCreateView
        // binds again.
        unbinder.unbind();
    }

    /**
     * ButterKnife routes all six bound views to this single handler, which switches on the view
     * id.
     */
    @OnClick({R.id.tv_Integral_Rule, R.id.tv_Integral, R.id.bt_Qiandao, R.id.bt_Real_Name, R.id.bt_Pay, R.id.bt_Register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_Integral_Rule:
                startActivity(new Intent(getActivity(), Integral_Rule.class));
                break;
            case R.id.tv_Integral:
                // An empty stored "Phone" entry sends the user to Login_One, otherwise to
                // Login_Two; both carry the same "Mark" extra and use the login slide animation.
                if (CommonUtils.getStringEntry("Phone", getActivity()).equals("")) {
                    Intent intent = new Intent(getActivity(), Login_One.class);
                    intent.putExtra("Mark", "发现");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), Login_Two.class);
                    intent.putExtra("Mark", "发现");
                    startActivity(intent);
                }
                getActivity().overridePendingTransition(R.anim.login_in, R.anim.login_out);
                break;
            case R.id.bt_Qiandao:
                // Debounces the sign-in button with CLICK_INTERVAL_MS; lastClickTime is updated
                // only when a tap is accepted, so a burst of rapid taps cannot push the window
                // forward.
                long currentTime = System.currentTimeMillis(); //  记录当前点击时间
                if (currentTime - lastClickTime > CLICK_INTERVAL_MS) {  //  与上一次的点击时间做比较
                    lastClickTime = currentTime;
                    signIn();
                }
                break;
            case R.id.bt_Real_Name:
                // While the account settings are still unknown the tap only reloads the page,
                // whose chain fills accountSettings, so a later tap opens Binding_Bank with the
                // bean passed as an extra (which Intent requires to be Serializable or
                // Parcelable).
                if (accountSettings == null) {
                    loadFindData();
                } else {
                    Intent intent = new Intent(getActivity(), Binding_Bank.class);
                    intent.putExtra("bankList", accountSettings);
                    intent.putExtra("Mark","发现");
                    startActivity(intent);
                }
                break;
            // Casts the host to MainActivity, so this button assumes the fragment is placed in
            // that activity; it clears the tab checks and then switches to the list tab.
            case R.id.bt_Pay:
                ((MainActivity) getActivity()).clearTabChecks();
                ((MainActivity) getActivity()).showListTab();
                break;
            case R.id.bt_Register:
                startActivity(new Intent(getActivity(), Login_One.class));
                break;
        }
    }

    /**
     * Shows the loading dialog and posts the token to the find endpoint; on a network error it
     * closes the dialog and shows a toast, and every reply goes to handleResponse.
     */
    public void loadFindData() {
        LoadingDialogFragment.getInstance().show(getFragmentManager(), "");
        OkHttpUtils.post().tag(this)
                .url(ApiUrls.FIND_URL)
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        ToastUtils.showToast(getActivity(), "网络数据请求失败，请稍候重试", true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    // Parses the whole reply into findData and, on "0000", redraws every task row
                    // before starting the account-settings request.
                    public void handleResponse(String response, int id) {
                        bannerUrls.clear();
                        bannerItems.clear();
                        Gson jsonParser = new Gson();
                        findData = jsonParser.fromJson(response, FindBean.class);
                        if (findData.getRcd().equals("0000")) {
                            // All four task buttons are made visible first, so a page that earlier
                            // hid them for a logged-out user shows them again once a later reply
                            // reports a login.
                            mBtQiandao.setVisibility(View.VISIBLE);
                            mBtRealName.setVisibility(View.VISIBLE);
                            mBtPay.setVisibility(View.VISIBLE);
                            mBtRegister.setVisibility(View.VISIBLE);
                            mTvTodayIntegral.setText("晴天币" + findData.getSign().getCredits());
                            // For each task, type 0 means not yet done and gives an enabled blue
                            // button with an action label; any other value gives a disabled grey
                            // "done" button. The same rule repeats for real name, first purchase
                            // and register.
                            if (findData.getSign().getType() == 0) {
                                mBtQiandao.setText("去签到");
                                mBtQiandao.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue));
                                mBtQiandao.setEnabled(true);
                                mBtQiandao.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.accumulate_points_select_style));
                            } else {
                                mBtQiandao.setText("已签到");
                                mBtQiandao.setTextColor(ContextCompat.getColor(getActivity(), R.color.not_click_gray));
                                mBtQiandao.setEnabled(false);
                                mBtQiandao.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.accumulate_points_not_click_style));
                            }
                            mTvRealNameIntegral.setText("晴天币" + findData.getRealName().getCredits());
                            if (findData.getRealName().getType() == 0) {
                                mBtRealName.setText("去实名");
                                mBtRealName.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue));
                                mBtRealName.setEnabled(true);
                                mBtRealName.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.accumulate_points_select_style));
                            } else {
                                mBtRealName.setText("已完成");
                                mBtRealName.setTextColor(ContextCompat.getColor(getActivity(), R.color.not_click_gray));
                                mBtRealName.setEnabled(false);
                                mBtRealName.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.accumulate_points_not_click_style));
                            }
                            mTvFirstPayIntegral.setText("晴天币" + findData.getFirst().getCredits());
                            if (findData.getFirst().getType() == 0) {
                                mBtPay.setText("去购买");
                                mBtPay.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue));
                                mBtPay.setEnabled(true);
                                mBtPay.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.accumulate_points_select_style));
                            } else {
                                mBtPay.setText("已完成");
                                mBtPay.setTextColor(ContextCompat.getColor(getActivity(), R.color.not_click_gray));
                                mBtPay.setEnabled(false);
                                mBtPay.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.accumulate_points_not_click_style));
                            }
                            mTvRegisterIntegral.setText("晴天币" + findData.getReg().getCredits());
                            if (findData.getReg().getType() == 0) {
                                mBtRegister.setText("去注册");
                                mBtRegister.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue));
                                mBtRegister.setEnabled(true);
                                mBtRegister.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.accumulate_points_select_style));
                            } else {
                                mBtRegister.setText("已完成");
                                mBtRegister.setTextColor(ContextCompat.getColor(getActivity(), R.color.not_click_gray));
                                mBtRegister.setEnabled(false);
                                mBtRegister.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.accumulate_points_not_click_style));
                            }
                            // A logged-out reply turns the balance text into a tappable login
                            // prompt and hides all four task buttons; a logged-in reply parses
                            // remainCredits as a double for display and disables the balance text
                            // so tapping it does not open a login screen.
                            if (findData.getIsLogin() == 0) {//0 未登录
                                mTvIntegral.setEnabled(true);
                                mTvIntegralTips.setText("登录后查看晴天币");
                                mTvIntegral.setText("先去登录");
                                mBtQiandao.setVisibility(View.GONE);
                                mBtRealName.setVisibility(View.GONE);
                                mBtPay.setVisibility(View.GONE);
                                mBtRegister.setVisibility(View.GONE);
                            } else {
                                mTvIntegralTips.setText("剩余晴天币");
                                mTvIntegral.setText(CommonUtils.formatTwoDecimals(Double.parseDouble(findData.getRemainCredits())));
                                mTvIntegral.setEnabled(false);
                            }
                            // The banner is rebuilt only when the reply has at least one image;
                            // each URL is BASE_URL plus the item's relative imageUrl.
                            if (findData.getIndexImageItemList().size() > 0) {
                                for (int i = 0; i < findData.getIndexImageItemList().size(); i++) {
                                    bannerUrls.add(ApiUrls.BASE_URL + findData.getIndexImageItemList().get(i).getImageUrl());
                                    bannerItems.add(findData.getIndexImageItemList().get(i));
                                }
                                // A banner tap sends a logged-out user to a login screen chosen by
                                // the stored phone, as the balance text does. A logged-in user
                                // opens Home_Web with the integral URL, or, if that data has not
                                // arrived yet, the tap only starts loadIntegral.
                                mBanner.setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        if (findData.getIsLogin() == 0) {
                                            if (CommonUtils.getStringEntry("Phone", getActivity()).equals("")) {
                                                Intent intent = new Intent(getActivity(), Login_One.class);
                                                intent.putExtra("Mark", "发现");
                                                startActivity(intent);
                                                getActivity().overridePendingTransition(R.anim.login_in, R.anim.login_out);
                                            } else if (!CommonUtils.getStringEntry("Phone", getActivity()).equals("")) {
                                                Intent intent = new Intent(getActivity(), Login_Two.class);
                                                intent.putExtra("Mark", "发现");
                                                startActivity(intent);
                                                getActivity().overridePendingTransition(R.anim.login_in, R.anim.login_out);
                                            }
                                        } else {
                                            if(integralData==null){
                                                loadIntegral();
                                            }else {
                                                Intent intent = new Intent(getActivity(), Home_Web.class);
                                                intent.putExtra("url", integralData.getData().getUrl());
                                                intent.putExtra("flag", "not_to_share");
                                                intent.putExtra("Mark","发现");
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                });
                                // Images, loader and timing are all set before start, because
                                // start builds the pages from the current settings; slides change
                                // every 2000 ms.
                                mBanner.setImages(bannerUrls);
                                mBanner.setImageLoader(new BannerGlideImageLoader());
                                mBanner.setDelayTime(2000);
                                mBanner.setIndicatorGravity(6);
                                mBanner.start();
                                mBanner.startAutoPlay();
                            }
                            // The loading dialog is left open here on purpose; loadAccountSettings
                            // closes it when its own request finishes.
                            loadAccountSettings();
                        } else {
                            // The chain stops on any non-success code, so the dialog must be
                            // closed in this branch; only "E0005" goes on to the re-login dialog,
                            // and other codes end with no message.
                            if (LoadingDialogFragment.getInstance() != null) {
                                LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                            }
                            if (findData.getRcd().equals("E0005")) {
                                showReloginDialog(findData.getRmg());
                            }
                        }
                    }
                });
    }

    /**
     * GET request with the token; both its error and success paths close the loading dialog left
     * open by loadFindData. Only a successful reply fills accountSettings and continues the chain
     * to loadIntegral.
     */
    public void loadAccountSettings() {
        OkHttpUtils.get().tag(this)
                .url(ApiUrls.ACCOUNT_SETTINGS_URL)
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        // Uses the application context for the toast rather than the fragment's
                        // activity.
                        ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), "网络数据请求失败，请稍候重试", true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        Gson jsonParser = new Gson();
                        accountSettings = jsonParser.fromJson(response, Account_Settings_Bean.class);
                        loadIntegral();
                    }
                });
    }

    /**
     * Fetches the integral data and only caches it in integralData without touching the UI; the
     * banner click reads it later. An error leaves any earlier value in place.
     */
    public void loadIntegral() {
        OkHttpUtils.post().tag(this)
                .url(ApiUrls.INTEGRAL_URL)
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                        Gson jsonParser = new Gson();
                        integralData = jsonParser.fromJson(response, IntegralBean.class);

                    }
                });
    }
    //启动重新登录对话框
    private void showReloginDialog(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View layout = getActivity().getLayoutInflater().inflate(R.layout.mydialog, null);
        builder.setView(layout);
        final TextView tv_dialog_Title = (TextView) layout.findViewById(R.id.tv_dialog_Title);
        final TextView tv_dialog_Left_Button = (TextView) layout.findViewById(R.id.tv_dialog_Left_Button);
        final TextView tv_dialog_Right_Button = (TextView) layout.findViewById(R.id.tv_dialog_Right_Button);
        final TextView tv_dialog_Content = (TextView) layout.findViewById(R.id.tv_dialog_Content);
        LinearLayout ll_linearlayout = (LinearLayout) layout.findViewById(R.id.ll_linearlayout);
        ll_linearlayout.setPadding(120, 0, 120, 0);
        tv_dialog_Content.setVisibility(View.GONE);
        tv_dialog_Right_Button.setVisibility(View.GONE);
        tv_dialog_Title.setText(text);
        tv_dialog_Left_Button.setText("重新登录");
        final Dialog dialog = builder.create();
        dialog.setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        dialog.show();
        tv_dialog_Left_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // After dismissing, an empty stored phone opens Login_One without extras;
                // otherwise Login_Two opens with "overdue" set to true.
                if (CommonUtils.getStringEntry("Phone", MyApplication.getInstance().getApplicationContext()).equals("")) {
                    Intent intent = new Intent(getActivity(), Login_One.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), Login_Two.class);
                    intent.putExtra("overdue", true);
                    startActivity(intent);
                }
                getActivity().overridePendingTransition(R.anim.login_in, R.anim.login_out);
            }
        });
    }
}
