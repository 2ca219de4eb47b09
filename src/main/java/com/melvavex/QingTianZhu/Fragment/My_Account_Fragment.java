/*
 * Shows the signed-in user's account page: balances, avatar, name, message and coupon badges, the
 * latest investment entry, and shortcuts to money, help and settings screens. loadUserCenter
 * drives everything. Its success branch fills the views, then fires loadInvestmentInfo and
 * loadAccountSettings, whose callbacks store investmentInfo and accountSettings. Click handlers
 * read userCenter, accountSettings and investmentInfo. When the data they need is missing they
 * call loadUserCenter instead of navigating. The hidden-amount state lives in the "isAsterisk"
 * preference, which refreshAmountDisplay reads each time it runs, and refreshAmountDisplay needs
 * userCenter set before it can show real numbers.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.melvavex.QingTianZhu.Activity.About_Us;
import com.melvavex.QingTianZhu.Activity.Account_Asset_Information;
import com.melvavex.QingTianZhu.Activity.Account_Settings;
import com.melvavex.QingTianZhu.Activity.Binding_Bank;
import com.melvavex.QingTianZhu.Activity.Help_Center;
import com.melvavex.QingTianZhu.Activity.Home_Web;
import com.melvavex.QingTianZhu.Activity.HongBao;
import com.melvavex.QingTianZhu.Activity.Login_One;
import com.melvavex.QingTianZhu.Activity.Login_Two;
import com.melvavex.QingTianZhu.Activity.MainActivity;
import com.melvavex.QingTianZhu.Activity.Message_Box;
import com.melvavex.QingTianZhu.Activity.Money_Detailed;
import com.melvavex.QingTianZhu.Activity.MyApplication;
import com.melvavex.QingTianZhu.Activity.My_Investment_Record;
import com.melvavex.QingTianZhu.Activity.Recharge;
import com.melvavex.QingTianZhu.Activity.Withdrawals;
import com.melvavex.QingTianZhu.Bean.Account_Settings_Bean;
import com.melvavex.QingTianZhu.Bean.HelperBean;
import com.melvavex.QingTianZhu.Bean.User_Center_Bean;
import com.melvavex.QingTianZhu.CustomView.CircleImageView;
import com.melvavex.QingTianZhu.PullDownRefresh.PullDownRefreshLayout;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.BaseStringCallback;
import com.melvavex.QingTianZhu.Utils.BottomDialog;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.Utils.CustomDialog;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.PreferenceHelper;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONException;

public class My_Account_Fragment extends HttpCancelFragment {

    @BindView(R.id.img_News)
    ImageView mImgNews;             // 消息
    @BindView(R.id.img_Switch)
    ImageView mImgSwitch;           // 开关
    @BindView(R.id.tv_Wait_All_Money)
    TextView mTvWaitAllMoney;       // 账户总额
    /**
     * Each amount TextView has an ImageView twin, and refreshAmountDisplay shows exactly one of
     * each pair depending on the hidden-amount preference.
     */
    @BindView(R.id.tv_Wait_All_Money_imagview)
    ImageView mTvWaitAllMoneyImageView;
    @BindView(R.id.tv_Account_Balance)
    TextView mTvAccountBalance;     // 账户余额
    @BindView(R.id.tv_Account_Balance_imageview)
    ImageView mTvAccountBalanceImageView;
    @BindView(R.id.tv_Accumulated_Income)
    TextView mTvAccumulatedIncome;  // 累计收益
    @BindView(R.id.tv_Accumulated_Income_imageview)
    ImageView mTvAccumulatedIncomeImageView;
    /**
     * Receives the same formatted accumulated income as mTvAccumulatedIncome, but is masked with
     * "***" text instead of being swapped for an image.
     */
    @BindView(R.id.tv_shouye_textview)
    TextView mShouyeTextView;  // 收益
    @BindView(R.id.img_Point_Out)
    ImageView mImgPointOut;         // 提示
    @BindView(R.id.tv_Recharge)
    TextView mTvRecharge;           // 充值
    @BindView(R.id.tv_Withdrawals)
    TextView mTvWithdrawals;        // 提现
    @BindView(R.id.ll_All_Capital)
    LinearLayout mLlAllCapital;
    @BindView(R.id.img_Head_Portrait)
    CircleImageView mImgHeadPortrait;
    @BindView(R.id.tv_Name)
    TextView mTvName;               // 姓名
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.tv_Info)
    TextView mTvInfo;               // 数据
    @BindView(R.id.tv_Info_Date)
    TextView mTvInfoDate;           // 日期
    @BindView(R.id.tv_About_Us)
    View mTvAboutUs;                // 关于我们
    @BindView(R.id.tv_Call_Phone)
    TextView mTvCallPhone;          // 热线电话
    @BindView(R.id.pull_Down_RefreshLayout)
    PullDownRefreshLayout mPullDownRefreshLayout;
    /**
     * Shows the combined count of hb and jx items, for example 2 + 1 gives "3张可用", and is hidden
     * when both counts are zero.
     */
    @BindView(R.id.hongbao_tips_textviw)
    TextView mCountTextView;
    @BindView(R.id.my_circle_left_imagview)
    ImageView mLeftCircleImageView;
    @BindView(R.id.my_circle_right_imagview)
    ImageView mRightCircleImageView;
    /**
     * Visible only when the hb or jx status string from the user-center response parses as true.
     */
    @BindView(R.id.hongdain_imagview)
    ImageView mNewImgIcon;//红色新

    /**
     * Lazily created by getInstance. Because the same object is reused, its data fields survive
     * view recreation even though the bound views do not.
     */
    private static My_Account_Fragment instance;
    /**
     * Only a cached copy: both the toggle handler and refreshAmountDisplay re-read "isAsterisk"
     * from CommonUtils before using it, so the preference is the real state.
     */
    private boolean amountsHidden;                         // 存放数据的开关状态
    /**
     * Replaced on every user-center response before its rcd code is checked, so a non-null value
     * can hold an error response such as E0001. onResume relies on this by testing the rcd code,
     * not just for null.
     */
    private User_Center_Bean userCenter;                   // 存放用户中心数据
    /**
     * Passed as the "bankList" extra to Account_Settings and Binding_Bank, so
     * Account_Settings_Bean must be Serializable or Parcelable for putExtra to accept it. The
     * response sets it without any code check.
     */
    private Account_Settings_Bean accountSettings;         // 存放用户银行列表
    /**
     * Read only by the ll_linearlayout click, which needs it non-null together with userCenter.
     */
    private HelperBean investmentInfo;                     // 存放投资记录
    /**
     * Holds the relative image path, without ApiUrls.IMAGE_BASE_URL. It is set from getLitpic on
     * each response or by setPortrait, and forwarded as "imgUrl" to Account_Settings.
     */
    private String portraitUrl;                            // 存放头像
    private String headUrl;
    private Unbinder unbinder;
    /**
     * Limits the automatic real-name dialog shown from loadInvestmentInfo to once per fragment
     * object. Clicks that call showRealNameDialog directly ignore this flag.
     */
    private boolean realNameDialogShown;
    /**
     * Set by the cast in onAttach.
     */
    private MainActivity mainActivity;

    /**
     * Creates the instance on the first call and returns the same one afterward. There is no
     * synchronization, so it assumes calls come from the main thread.
     */
    public static My_Account_Fragment getInstance() {
        if (instance == null) {
            instance = new My_Account_Fragment();
        }
        return instance;
    }

    @Override
    public void onAttach(Context context) {
        // The host must be a MainActivity; any other activity makes this cast throw
        // ClassCastException during attach.
        mainActivity = (MainActivity) context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.my_account_fragment, container, false);

        // Binding has to come before setPtrHandler and the animations below, since they
        // dereference bound fields.
        unbinder = ButterKnife.bind(this, view);

        mPullDownRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests mScrollView instead of the content argument, so a pull starts a refresh
                // only when the scroll view is already at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mScrollView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reuses the normal loader. Both callbacks of loadUserCenter call
                // refreshComplete when isRefreshing is true, which is what ends the refresh
                // header.
                loadUserCenter();
            }
        });

        // Loads on every view creation. onHiddenChanged and onResume trigger further loads.
        loadUserCenter();
        animateLeftCircle();
        animateRightCircle();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    //左边的圆进行上下移动
    public void animateLeftCircle() {
        // 获取view在窗口中的位置
        int[] location = new int[2];
        // The window position fills the array as {x, y}. The TranslateAnimation arguments are
        // pixel offsets from the view's laid-out position, and both x values are equal, so only
        // the y offset changes.
        mLeftCircleImageView.getLocationInWindow(location);
        //定义动画对象，在Y轴方向移动30个px
        TranslateAnimation animation = new TranslateAnimation(location[0], location[0], location[1], location[1] + 30.f);
        // Each leg lasts 5000 ms. For example, with a window y of 200 the offset moves from 200 to
        // 230, and REVERSE brings it back, so one full down-and-up cycle takes 10 s.
        animation.setDuration(5000L);

        //将移动一次修改为反复移动，小于0是无限制移动
        animation.setRepeatCount(TranslateAnimation.INFINITE);
        //移动的模式REVERSE，到达终点后反向移动
        animation.setRepeatMode(TranslateAnimation.REVERSE);
        //添加弹跳插值器
        animation.setInterpolator(new BounceInterpolator());
        //设置并开启动画
        mLeftCircleImageView.setAnimation(animation);
        // setAnimation attaches the animation to the view and start begins it. It repeats until
        // the view or animation is cleared.
        animation.start();
        //这里只涉及到Y轴平移，如果想要实现icon同时水平平移同样设置animation的X值和Y值即可
    }

    //右边的圆进行上下移动
    public void animateRightCircle() {
        // 获取view在窗口中的位置
        int[] location = new int[2];
        // Takes its start offset from the left circle's window position, then moves 30 px the
        // opposite way (y minus 30), so the two circles drift in opposite directions.
        mLeftCircleImageView.getLocationInWindow(location);
        //定义动画对象，在Y轴方向移动30个px
        TranslateAnimation animation = new TranslateAnimation(location[0], location[0], location[1], location[1] - 30.f);
        animation.setDuration(5000L);

        //将移动一次修改为反复移动，小于0是无限制移动
        animation.setRepeatCount(TranslateAnimation.INFINITE);
        //移动的模式REVERSE，到达终点后反向移动
        animation.setRepeatMode(TranslateAnimation.REVERSE);
        //添加弹跳插值器
        animation.setInterpolator(new BounceInterpolator());
        //设置并开启动画
        mRightCircleImageView.setAnimation(animation);
        animation.start();
        //这里只涉及到Y轴平移，如果想要实现icon同时水平平移同样设置animation的X值和Y值即可
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        //界面隐藏后再次显示时需要刷新一次
        if (!hidden)
            loadUserCenter();
        // A hidden-to-shown change refetches the data. Becoming hidden does nothing besides the
        // super call.
        super.onHiddenChanged(hidden);
    }

    /*以下为事件监听*/
    @OnClick({R.id.ll_linearlayout, R.id.ll_Invitation, R.id.img_Head_Portrait,
            R.id.img_News, R.id.img_Switch, R.id.img_Point_Out, R.id.tv_Wait_All_Money,
            R.id.tv_Recharge, R.id.tv_Withdrawals, R.id.tv_About_Us, R.id.ll_All_Capital,
            R.id.ll_HongBao, R.id.ll_Fund_Details, R.id.tv_question,
            R.id.ll_Investment_Record, R.id.tv_Call_Phone})
    public void onClick(View v) {
        // Analytics events fire before the data checks, so they count taps even when the tap only
        // triggers loadUserCenter. In that case the user must tap again after the data arrives.
        switch (v.getId()) {

            // 投资记录
            case R.id.ll_Investment_Record:
                MobclickAgent.onEvent(getActivity(), "invest_records_19");
                if (userCenter != null) {
                    // A real status of 1 is the only value that opens the target screen. Every
                    // other value shows the real-name dialog.
                    if (userCenter.getRealStatus() == 1) { //判断是否实名认证
                        startActivity(new Intent(getActivity(), My_Investment_Record.class));
                    } else {
                        showRealNameDialog();
                    }
                } else {
                    loadUserCenter();
                }
                break;

            // 关于我们
            case R.id.tv_About_Us:
                startActivity(new Intent(getActivity(), About_Us.class));
                break;

            // 头像
            case R.id.img_Head_Portrait:
                MobclickAgent.onEvent(getActivity(), "account_setting_23");
                // Needs both beans because userCenter supplies the "type" extra and
                // accountSettings the "bankList" extra.
                if (userCenter != null && accountSettings != null) {
                    Intent intent = new Intent(getActivity(), Account_Settings.class);
                    intent.putExtra("imgUrl", portraitUrl);
                    intent.putExtra("bankList", accountSettings);
                    intent.putExtra("type", userCenter.getAssess());
                    startActivity(intent);
                } else {
                    loadUserCenter();
                }
                break;

            // 消息
            case R.id.img_News:
                startActivity(new Intent(getActivity(), Message_Box.class));
                break;

            // 开关
            case R.id.img_Switch:
                MobclickAgent.onEvent(getActivity(), "hidden_money_22");
                // Toggles the stored flag. If "isAsterisk" was true it is saved as false, and the
                // refresh below re-reads it and shows the real amounts.
                amountsHidden = CommonUtils.getBoolean2("isAsterisk", getActivity());

                if (amountsHidden) {
                    CommonUtils.saveBoolean("isAsterisk", false, getActivity());
                } else {
                    CommonUtils.saveBoolean("isAsterisk", true, getActivity());
                }
                // The unmasked branch of refreshAmountDisplay reads userCenter's amounts, so it is
                // called only when the data exists. Otherwise a load runs and its success path
                // refreshes the display.
                if (userCenter != null) {
                    refreshAmountDisplay();
                } else {
                    loadUserCenter();
                }
                break;

            // 账户总额提示
            case R.id.img_Point_Out:
                showAssetDescriptionDialog();
                break;

            // 等待回收所有资金
            case R.id.tv_Wait_All_Money:
                startActivity(new Intent(getActivity(), Account_Asset_Information.class));
                break;

            // Opens the same asset screen as tapping the total amount.
            case R.id.ll_All_Capital:
                startActivity(new Intent(getActivity(), Account_Asset_Information.class));
                break;

            // 充值
            case R.id.tv_Recharge:
                MobclickAgent.onEvent(getActivity(), "charge_21");
                // Also requires accountSettings, because the unverified path forwards it to
                // Binding_Bank along with the Mark value "充值". Unlike withdrawals, this path shows
                // a toast and opens Binding_Bank directly instead of the real-name dialog.
                if (userCenter != null && accountSettings != null) {
                    if (userCenter.getRealStatus() == 1) {
                        startActivity(new Intent(getActivity(), Recharge.class));
                    } else {
                        ToastUtils.showToast(getActivity(), "请先实名认证", true);

                        Intent intent = new Intent(getActivity(), Binding_Bank.class);
                        intent.putExtra("bankList", accountSettings);
                        intent.putExtra("Mark", "充值");
                        startActivity(intent);
                    }
                } else {
                    loadUserCenter();
                }
                break;

            // 提现
            case R.id.tv_Withdrawals:
                MobclickAgent.onEvent(getActivity(), "withdraw_20");
                if (userCenter != null) {
                    if (userCenter.getRealStatus() == 1) {
                        startActivity(new Intent(getActivity(), Withdrawals.class));
                    } else {
                        showRealNameDialog();
                    }
                } else {
                    loadUserCenter();
                }
                break;

            // 邀请好友
            case R.id.ll_Invitation:
                MobclickAgent.onEvent(getActivity(), "share_and&invite_16");
                // The invite page needs no account data. It opens Home_Web with the invite URL, a
                // title, the flag "not_to_share" and a Mark value.
                Intent intent = new Intent(getActivity(), Home_Web.class);
                intent.putExtra("url", ApiUrls.INVITE_FRIENDS_URL);
                intent.putExtra("name", "邀请好友");
                intent.putExtra("flag", "not_to_share");
                intent.putExtra("Mark", "我的账户");
                startActivity(intent);
                break;

            // 我的红包
            case R.id.ll_HongBao:
                MobclickAgent.onEvent(getActivity(), "red_packet_17");
                startActivity(new Intent(getActivity(), HongBao.class));
                break;

            // 资金明细
            case R.id.ll_Fund_Details:
                MobclickAgent.onEvent(getActivity(), "fund_details_18");
                if (userCenter != null) {
                    if (userCenter.getRealStatus() == 1) {
                        startActivity(new Intent(getActivity(), Money_Detailed.class));
                    } else {
                        showRealNameDialog();
                    }
                } else {
                    loadUserCenter();
                }
                break;

            // 帮助中心
            case R.id.tv_question:
                if (userCenter != null) {
                    Intent intent2 = new Intent(getActivity(), Help_Center.class);
                    // Builds an absolute avatar URL by prefixing the relative litpic path with
                    // IMAGE_BASE_URL, the same way the avatar load does.
                    intent2.putExtra("header_url", ApiUrls.IMAGE_BASE_URL + userCenter.getLitpic());
                    startActivity(intent2);
                } else {
                    loadUserCenter();
                }
                break;

            // 热线电话
            case R.id.tv_Call_Phone:
                // A bottom sheet in which menu 01 shows the title in small gray text and menu 02
                // shows the hotline number in large blue text. Listeners are attached after show()
                // and are read when a tap happens.
                final BottomDialog bottomDialog = new BottomDialog("客服热线", "400-555-0100");
                bottomDialog.setMenu01TextColor(ContextCompat.getColor(getActivity(), R.color.listGray));
                bottomDialog.setMenu01TextSize(14);
                bottomDialog.setMenu02TextColor(ContextCompat.getColor(getActivity(), R.color.blue));
                bottomDialog.setMenu02TextSize(20);

                bottomDialog.setCancelTextSize(18);
                bottomDialog.show(getFragmentManager(), "");
                bottomDialog.setMenu02Listener(new BottomDialog.OnMenu02ClickListener() {
                    @Override
                    public void onMenu02Click() {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call, so no call permission is needed.
                        intent.setData(Uri.parse("tel:4005550100"));
                        startActivity(intent);
                        bottomDialog.dismiss();
                    }
                });

                bottomDialog.setMenu01Listener(null);
                bottomDialog.setCancelListener(new BottomDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        bottomDialog.dismiss();
                    }
                });
                break;

            case R.id.ll_linearlayout:
                MobclickAgent.onEvent(getActivity(), "sunshine_assistant_24");

                // Needs investmentInfo. A sign of 1 or -1 is the same condition under which
                // loadInvestmentInfo prints an amount. Any other sign makes the tap do nothing for
                // a verified user.
                if (userCenter != null && investmentInfo != null) {
                    //判断是否实名认证
                    if (userCenter.getRealStatus() == 1) {
                        //判断是否投资项目
                        if (investmentInfo.getData().getSign() == 1 || investmentInfo.getData().getSign() == -1) {
                            startActivity(new Intent(getActivity(), Money_Detailed.class));
                        }
                    } else {
                        showRealNameDialog();
                    }
                } else {
                    loadUserCenter();
                }
                break;
        }
    }

    /**
     * The method is used for refreshing the value according to the flag which if or not need the amounts hidden
     */
    private void refreshAmountDisplay() {
        // Reads the preference fresh, so a change saved by the toggle handler takes effect here.
        amountsHidden = CommonUtils.getBoolean2("isAsterisk", getActivity());
        if (amountsHidden) {
            mTvWaitAllMoneyImageView.setVisibility(View.VISIBLE);
            mTvWaitAllMoney.setVisibility(View.GONE);
            mTvAccountBalance.setVisibility(View.GONE);
            mTvAccountBalanceImageView.setVisibility(View.VISIBLE);
            mTvAccumulatedIncome.setVisibility(View.GONE);
            mTvAccumulatedIncomeImageView.setVisibility(View.VISIBLE);
            mShouyeTextView.setText("***");
            mImgSwitch.setImageResource(R.mipmap.zh_jiaming);
        } else {
            mTvWaitAllMoneyImageView.setVisibility(View.GONE);
            mTvWaitAllMoney.setVisibility(View.VISIBLE);
            // Each amount is converted with Double.valueOf and formatted by
            // CommonUtils.formatMoney. Accumulated income is written to two views.
            mTvWaitAllMoney.setText(CommonUtils.formatMoney(Double.valueOf(userCenter.getTotalSssets())));
            mTvAccountBalance.setVisibility(View.VISIBLE);
            mTvAccountBalanceImageView.setVisibility(View.GONE);
            mTvAccountBalance.setText(CommonUtils.formatMoney(Double.valueOf(userCenter.getAbleMoney())));
            mTvAccumulatedIncome.setVisibility(View.VISIBLE);
            mTvAccumulatedIncomeImageView.setVisibility(View.GONE);
            mTvAccumulatedIncome.setText(CommonUtils.formatMoney(Double.valueOf(userCenter.getTotalIncome())));
            mShouyeTextView.setText(CommonUtils.formatMoney(Double.valueOf(userCenter.getTotalIncome())));
            mImgSwitch.setImageResource(R.mipmap.zh_kanjian);
        }
    }

    /***
     * 弹出实名认证Dialog
     */
    public void showRealNameDialog() {

        // Inflated with a null parent because AlertDialog.Builder.setView attaches it later.
        final View view = getActivity().getLayoutInflater().inflate(R.layout.real_name_authentication, null);

        // 弹框关闭按钮
        final ImageView img_Close = (ImageView) view.findViewById(R.id.img_Close);

        // 顶部图片
        ImageView img_sjb = (ImageView) view.findViewById(R.id.img_sjb);
        img_sjb.setImageResource(R.mipmap.sjbz_tc);

        // 确定按钮
        final Button bt_Real_Name_Authentication = (Button) view.findViewById(R.id.bt_Real_Name_Authentication);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);

        final Dialog dialog = builder.create();
        // Outside taps cannot close the dialog. Cancelable is left at its default, so the back key
        // still can, as can the close icon.
        dialog.setCanceledOnTouchOutside(false);
        Window w = dialog.getWindow();
        // An empty BitmapDrawable draws nothing, so the inflated layout is shown without the
        // default dialog window background.
        w.setBackgroundDrawable(new BitmapDrawable());
        w.setWindowAnimations(R.style.MyDialog);
        dialog.show();

        // 关闭弹框
        img_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "close");
                dialog.dismiss();
            }
        });

        // 去实名认证
        bt_Real_Name_Authentication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "real_name_auth");
                // Without accountSettings there is no bank list to forward. The tap starts a
                // reload and leaves the dialog open, so a later tap can proceed once data has
                // arrived.
                if (accountSettings == null)
                    loadUserCenter();
                else {
                    Intent intent = new Intent(getActivity(), Binding_Bank.class);
                    intent.putExtra("bankList", accountSettings);
                    intent.putExtra("Mark", "我的账户");
                    startActivity(intent);
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the last parsed response carried R0001. A null userCenter or any error
        // code skips this, so returning from the login screens after E0001 does not trigger a
        // request here.
        if (userCenter != null) {
            if ("R0001".equals(userCenter.getRcd())) {
                loadUserCenter();
            }
        }
    }

    /**
     * MD: 用户中心接口
     */
    synchronized public void loadUserCenter() {
        // The loading dialog is dismissed by onError, by any non-success code, or by the
        // account-settings response. After success it therefore stays up until that second request
        // finishes.
        LoadingDialogFragment.getInstance().show(getFragmentManager(), "");
        // The tag lets cancelTag in the E0001 branch cancel every request this fragment started.
        // The "t" millisecond timestamp makes each request URL different.
        OkHttpUtils.get()
                .tag(My_Account_Fragment.this)
                .url(ApiUrls.USER_CENTER_URL)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("t", System.currentTimeMillis() + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Every error path dismisses the dialog, stops the refresh header and
                        // shows a toast. The toast uses the application context rather than
                        // getActivity().
                        if (LoadingDialogFragment.getInstance() != null)
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        //关闭刷新动画
                        if (mPullDownRefreshLayout.isRefreshing())
                            mPullDownRefreshLayout.refreshComplete();
                        ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), "网络数据请求失败，请稍候重试", true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("我的", response);
                        //关闭刷新动画
                        if (mPullDownRefreshLayout.isRefreshing())
                            mPullDownRefreshLayout.refreshComplete();

                        Gson parser = new Gson();
                        // Parsing happens before the code is inspected, so userCenter and
                        // portraitUrl are overwritten even for E0001, E0005 or unknown codes.
                        userCenter = parser.fromJson(response, User_Center_Bean.class);
                        portraitUrl = userCenter.getLitpic();
                        switch (userCenter.getRcd()) {
                            case "R0001": {
                                // The message icon switches image depending on whether the unread
                                // count is above zero.
                                if (userCenter.getMsgNum() > 0) {
                                    mImgNews.setImageResource(R.mipmap.zhanghu_youxiaoxi);
                                } else {
                                    mImgNews.setImageResource(R.mipmap.zhanghu_wuxiaoxi);
                                }
                                // The same drawable serves as placeholder and error image, so a
                                // failed load leaves the default avatar.
                                Glide.with(getActivity())
                                        .load(ApiUrls.IMAGE_BASE_URL + userCenter.getLitpic())
                                        .placeholder(R.mipmap.zh_tx)
                                        .error(R.mipmap.zh_tx)
                                        .crossFade()
                                        .into(mImgHeadPortrait);

                                headUrl = ApiUrls.IMAGE_BASE_URL + userCenter.getLitpic();
                                // Called only after userCenter has been replaced, so the visible
                                // amounts come from this response.
                                refreshAmountDisplay();

                                mTvName.setText(userCenter.getRealName());
                                if (userCenter.getHbNums() > 0 || userCenter.getJxNums() > 0) {
                                    mCountTextView.setVisibility(View.VISIBLE);
                                    int num = userCenter.getHbNums() + userCenter.getJxNums();
                                    mCountTextView.setText(num + "张可用");
                                    boolean isnewhb = false;
                                    // Boolean.parseBoolean returns true only for "true", ignoring
                                    // case. A null or any other string counts as false.
                                    if (Boolean.parseBoolean(userCenter.getHbStatus())) {
                                        PreferenceHelper.getInstance(getActivity()).putBoolean("hbnew", true);
                                        isnewhb = true;
                                    } else {
                                        PreferenceHelper.getInstance(getActivity()).putBoolean("hbnew", false);
                                        isnewhb = false;
                                    }
                                    // The four hb and jx preference keys are written only while at
                                    // least one count is positive. When both counts are zero they
                                    // keep their earlier values.
                                    PreferenceHelper.getInstance(getActivity()).putInt("hbnum", userCenter.getHbNums());

                                    boolean isnewjx = false;
                                    if (Boolean.parseBoolean(userCenter.getJxStatus())) {
                                        PreferenceHelper.getInstance(getActivity()).putBoolean("jxnew", true);
                                        isnewjx = true;
                                    } else {
                                        PreferenceHelper.getInstance(getActivity()).putBoolean("jxnew", false);
                                        isnewjx = false;
                                    }
                                    PreferenceHelper.getInstance(getActivity()).putInt("jxnum", userCenter.getJxNums());

                                    if (isnewhb || isnewjx) {
                                        mNewImgIcon.setVisibility(View.VISIBLE);
                                    } else {
                                        mNewImgIcon.setVisibility(View.GONE);
                                    }

                                } else {
                                    mCountTextView.setVisibility(View.GONE);
                                    mNewImgIcon.setVisibility(View.GONE);
                                }
                                if (userCenter.getRealStatus() == 1) {
                                }
                                // The two follow-up requests run at the same time and can finish
                                // in either order. loadInvestmentInfo's callback reads userCenter,
                                // which is already set by this point.
                                loadInvestmentInfo();
                                loadAccountSettings();
                                break;
                            }

                            case "E0001":
                                // Cancels any requests tagged with this fragment, so responses
                                // from overlapping calls no longer arrive after the redirect.
                                OkHttpUtils.getInstance().cancelTag(My_Account_Fragment.this);
                                if (LoadingDialogFragment.getInstance() != null)
                                    LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                                ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), userCenter.getRmg(), true);

                                // A stored phone sends the user to Login_Two with that phone and
                                // overdue set to true. An empty value sends them to Login_One.
                                // Both use the login enter and exit animations.
                                String phone = CommonUtils.getStringEntry("Phone", getActivity());
                                if (phone.equals("")) {
                                    Intent intent = new Intent(getActivity(), Login_One.class);
                                    intent.putExtra("Mark", "我的账户");
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.login_in, R.anim.login_out);
                                } else {
                                    Intent intent = new Intent(getActivity(), Login_Two.class);
                                    intent.putExtra("Mark", "我的账户");
                                    intent.putExtra("phone", phone);
                                    intent.putExtra("overdue", true);
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.login_in, R.anim.login_out);
                                }
                                break;

                            case "E0005":
                                if (LoadingDialogFragment.getInstance() != null)
                                    LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                                // E0005 does not navigate by itself. It shows a modal whose single
                                // button leads to the login screens, titled with the server
                                // message.
                                showReloginDialog(userCenter.getRmg());
                                break;

                            // Unknown codes only dismiss the loading dialog. No toast is shown,
                            // and the views keep their previous contents.
                            default:
                                if (LoadingDialogFragment.getInstance() != null)
                                    LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                                break;
                        }
                    }
                });
    }

    /**
     * MD: 获取账户设置信息
     */
    public void loadAccountSettings() {

        // No cache-busting parameter is added here, unlike the user-center request. The response
        // is stored without any rcd check.
        OkHttpUtils
                .get()
                .tag(My_Account_Fragment.this)
                .url(ApiUrls.ACCOUNT_SETTINGS_URL)
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (LoadingDialogFragment.getInstance() != null)
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), "网络数据请求失败，请稍候重试", true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (LoadingDialogFragment.getInstance() != null)
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        Gson parser = new Gson();
                        accountSettings = parser.fromJson(response, Account_Settings_Bean.class);
                    }
                });
    }

    /**
     * MD: 获取投资记录
     */
    public void loadInvestmentInfo() {
        // Uses POST through BaseStringCallback. onFailure is empty, so a failed request leaves the
        // previous investment text and date on screen.
        OkHttpUtils.post()
                .tag(My_Account_Fragment.this)
                .url(ApiUrls.HELPER_URL)
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new BaseStringCallback(getActivity()) {
                    @Override
                    protected void onFailure(Call call, Exception e) {
                    }

                    @Override
                    protected void onSuccess(String response) throws JSONException {
                        Gson parser = new Gson();
                        investmentInfo = parser.fromJson(response, HelperBean.class);

                        // Only rcd "0000" updates the views. Any other code leaves them as they
                        // were.
                        if (investmentInfo.getRcd().equals("0000")) {
                            // Reads userCenter when the response arrives, so a newer user-center
                            // response that landed in between decides which branch runs.
                            if (userCenter.getRealStatus() == 1) {
                                mTvInfoDate.setVisibility(View.VISIBLE);
                                // A sign of 1 prefixes "+" and a sign of -1 prefixes "-" to the
                                // formatted amount after the type label. For example, type X with
                                // money 100 is shown as "X：+" followed by the formatted 100. Any
                                // other sign shows the no-record text and hides the date.
                                if (investmentInfo.getData().getSign() == 1) {
                                    mTvInfo.setText(investmentInfo.getData().getTypeShow() + "："
                                            + "+" + CommonUtils.formatMoney(Double.valueOf(investmentInfo.getData().getMoney())));
                                } else if (investmentInfo.getData().getSign() == -1) {
                                    mTvInfo.setText(investmentInfo.getData().getTypeShow() + "："
                                            + "-" + CommonUtils.formatMoney(Double.valueOf(investmentInfo.getData().getMoney())));
                                } else {
                                    mTvInfo.setText("暂无投资记录");
                                    mTvInfoDate.setVisibility(View.GONE);
                                }
                                // The date is formatted and set even in the no-record branch,
                                // where its view is hidden. SimpleDateFormat(String) uses the
                                // default locale and time zone.
                                SimpleDateFormat sdf6 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                Date d6 = new Date(investmentInfo.getData().getCreateDate());
                                String sb6 = sdf6.format(d6);
                                mTvInfoDate.setText(sb6);

                            } else {
                                mTvInfoDate.setVisibility(View.GONE);
                                // The first unverified response for this fragment object opens the
                                // real-name dialog automatically. Later ones only update the texts
                                // below.
                                if(!realNameDialogShown) {
                                    realNameDialogShown = true;
                                    showRealNameDialog();
                                }
                                mTvInfo.setText("未完成实名认证信息,请先去开通实名认证");
                                // Overwrites the real name set by the user-center response with an
                                // unverified label.
                                mTvName.setText("未实名");
                            }
                        }
                    }
                });
    }

    /**
     * Shows the explanation of the account's total assets.
     */
    public void showAssetDescriptionDialog() {
        // Arguments are title, content, left button text and right button text. The content states
        // total assets as balance plus pending principal and interest, plus amounts being
        // withdrawn, plus pending investment applications.
        final CustomDialog customDialog = new CustomDialog("账户总资产说明", "总资产=账户余额+待收本息+提现中金额\n+投资申请中金额", "我知道了", "");
        customDialog.setContentTextColor(ContextCompat.getColor(getActivity(), R.color.listGray));
        customDialog.setTitleTextSize(17);
        customDialog.setContentTextSize(13);
        customDialog.setContentTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        // Not cancelable, so the left button's dismiss is the way to close it.
        customDialog.setCancelable(false);
        customDialog.setCenterContent(true);
        customDialog.setLeftListener(new CustomDialog.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show(getFragmentManager(), "");
    }


    /**
     * 更换用户中心头像
     *
     * @param portrait 图片路径
     */
    public void setPortrait(String portrait) {
        // Stores the relative path so the next Account_Settings launch forwards it. The circle
        // crop is applied here, unlike in the user-center load. Glide is given the application
        // context, so this load is tied to the application's lifecycle rather than the activity's.
        portraitUrl = portrait;
        Glide.with(getActivity().getApplicationContext())
                .load(ApiUrls.IMAGE_BASE_URL + portrait)
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(getActivity())})
                .placeholder(R.mipmap.zh_tx)
                .error(R.mipmap.zh_tx)
                .crossFade()
                .into(mImgHeadPortrait);
    }

    /**
     * 弹出重新登录弹窗
     *
     * @param contentString 弹窗标题
     */
    private void showReloginDialog(String contentString) {
        // Reuses the generic mydialog layout. It hides the content text and right button, leaving
        // the title (the server message) and one "重新登录" button.
        final View view = getActivity().getLayoutInflater().inflate(R.layout.mydialog, null);

        // 获取控件信息
        final TextView tv_dialog_Title = (TextView) view.findViewById(R.id.tv_dialog_Title);
        final TextView tv_dialog_Left_Button = (TextView) view.findViewById(R.id.tv_dialog_Left_Button);
        final TextView tv_dialog_Right_Button = (TextView) view.findViewById(R.id.tv_dialog_Right_Button);
        final LinearLayout ll_linearlayout = (LinearLayout) view.findViewById(R.id.ll_linearlayout);
        final TextView tv_dialog_Content = (TextView) view.findViewById(R.id.tv_dialog_Content);

        // The padding is given in raw pixels, not dp, so its on-screen width varies with screen
        // density.
        ll_linearlayout.setPadding(120, 0, 120, 0);
        tv_dialog_Content.setVisibility(View.GONE);
        tv_dialog_Right_Button.setVisibility(View.GONE);

        tv_dialog_Title.setText(contentString);
        tv_dialog_Left_Button.setText("重新登录");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);

        final Dialog dialog = builder.create();
        // setCancelable(false) blocks both back and outside taps, so the button is the only exit.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.show();

        // The stored phone is read once when the dialog is built, not when the button is clicked.
        final String phone = CommonUtils.getStringEntry("Phone", getActivity());

        tv_dialog_Left_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (phone.equals("")) {
                    Intent intent = new Intent(getActivity(), Login_One.class);
                    intent.putExtra("Mark", "我的账户");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), Login_Two.class);
                    intent.putExtra("Mark", "我的账户");
                    intent.putExtra("phone", phone);
                    intent.putExtra("overdue", true);
                    startActivity(intent);
                }
                // Applied after either login activity starts so both branches use the same enter
                // and exit animations.
                getActivity().overridePendingTransition(R.anim.login_in, R.anim.login_out);
            }
        });
    }
}
