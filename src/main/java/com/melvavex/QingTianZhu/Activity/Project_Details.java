/*
 * Shows one investment project and decides what its buy bar does. onCreate reads the project id
 * and entry mark from the launching intent, builds three tabs and calls loadDetails. loadDetails
 * posts the project id with the login token, parses the reply into details, collects borrower
 * image URLs and signals dataLoader, which fills the header views and pushes data into the tab
 * fragments. A successful details reply then triggers loadUserCenter, which closes the loading
 * dialog and restyles the buy bar by risk assessment and remaining balance. onClick reads the
 * shared details and userCenter fields to route a buy tap to login, the risk page, a password
 * dialog or the payment screen.
 */
package com.melvavex.QingTianZhu.Activity;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.view.Gravity;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.widget.VerticalSlide;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.melvavex.QingTianZhu.Bean.Project_Details_Bean;
import com.melvavex.QingTianZhu.Bean.User_Center_Bean;
import com.melvavex.QingTianZhu.Fragment.Investment_Record_Fragment;
import com.melvavex.QingTianZhu.Fragment.Project_Details_Tab_Fragment;
import com.melvavex.QingTianZhu.Fragment.Project_Img_Tab_Fragment;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.BaseStringCallback;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.adapter.TabPagerAdapter;
import com.toxicant.hua.pswinputview.PswInputView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目详情页面
 */
public class Project_Details extends BaseActivity {

    /**
     * Views are bound by ButterKnife.bind in onCreate and are null before that call, so nothing
     * may touch them earlier.
     */
    @BindView(R.id.vertical_Slide)
    VerticalSlide mVerticalSlide;
    @BindView(R.id.ll_Background)
    LinearLayout mLlBackground;
    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.img_Type_Icon)
    ImageView mImgTypeIcon;
    @BindView(R.id.tv_Project_Name)
    TextView mTvProjectName;
    @BindView(R.id.tv_Details_Apr)
    TextView mTvDetailsApr;
    @BindView(R.id.tv_Time)
    TextView mTvTime;
    @BindView(R.id.tv_Single_Money)
    TextView mTvSingleMoney;
    @BindView(R.id.tv_Repayment_Method)
    TextView mTvRepaymentMethod;
    @BindView(R.id.tv_Income_Money)
    TextView mTvIncomeMoney;
    @BindView(R.id.tv_Date)
    TextView mTvDate;
    @BindView(R.id.tv_Residual_Amount)
    TextView mTvResidualAmount;
    /**
     * Three places set the buy bar's colour and enabled state: onCreate, dataLoader and
     * loadUserCenter. The last one to run decides what the user sees.
     */
    @BindView(R.id.ll_Buy)
    LinearLayout mLlBuy;
    @BindView(R.id.tv_Buy)
    TextView mTvBuy;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.tv_Integral_Tips)
    TextView mTvIntegralTips;
    @BindView(R.id.ll_Product_Presentation)
    LinearLayout mLlProductPresentation;
    @BindView(R.id.ll_Security_Guarantee)
    LinearLayout mLlSecurityGuarantee;
    @BindView(R.id.ll_Common_Problem)
    LinearLayout mLlCommonProblem;
    @BindView(R.id.img_Password_Project)
    ImageView mImgPasswordProject;
    @BindView(R.id.tv_Encourage_And_Reward)
    TextView mTvEncourageAndReward;
    @BindView(R.id.tv_Award)
    TextView mTvAward;
    @BindView(R.id.tv_Explain)
    TextView mTvExplain;
    @BindView(R.id.tv_Mortgage_Type)
    TextView mTvMortgageType;

    /**
     * 该页面需要传进来:0项目ID
     */
    private Project_Details_Bean details;
    /**
     * Created in onCreate with a callback. loadDetails sends it an empty message 0. The callback
     * ignores the message content and renders whatever details holds at that moment, so details
     * must be assigned before the message is sent.
     */
    private Handler dataLoader;
    /**
     * Read from the "project_Id" extra, and -1 when the extra is absent. It is used in the details
     * URL, handed to the details tab, and forwarded to the login screens and Pay.
     */
    private int projectId;
    /**
     * Stays null until loadUserCenter gets a reply. A buy tap treats null here as "not loaded yet"
     * and reloads instead of acting.
     */
    private User_Center_Bean userCenter;
    /**
     * Reassigned each time showPasswordDialog runs. The keyboard and input callbacks read this
     * field rather than a local variable.
     */
    private PswInputView passwordInput;
    /**
     * Avatar URL, sent as the "avatar" entry of the customer-service user info.
     */
    private String header;
    /**
     * fragments and tabTitles are parallel lists: entry i of one belongs to entry i of the other.
     * The same index also selects the analytics event in onPageSelected.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Records where the page was opened from. It is an empty string when the extra is missing, so
     * goBack can call equals on it without a null check. It is forwarded to the login screens.
     */
    private String mark;
    /**
     * Derived in dataLoader from businessType, or from the project name when businessType is null.
     * It stays null until the first render. A businessType outside "1" to "4" leaves the previous
     * value in place.
     */
    private String businessCode;
    /**
     * Cleared and refilled on every successful details load, then handed to the image tab by
     * dataLoader.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Passed to Unicorn.openServiceActivity both when the page is opened from a service
     * notification and from the help-center link.
     */
    public ConsultSource serviceSource = new ConsultSource("Android", "", "");
    /**
     * setupTabs adds these same instances to the pager, and dataLoader pushes data into them
     * directly.
     */
    private Project_Details_Tab_Fragment detailsTabFragment = new Project_Details_Tab_Fragment();
    private Project_Img_Tab_Fragment imageTabFragment = new Project_Img_Tab_Fragment();
    private Investment_Record_Fragment recordFragment = new Investment_Record_Fragment();

    /**
     * The order of steps matters. Views are bound first, then the handler is created, projectId
     * and mark are read, the tabs are built and the details are requested. setupTabs needs
     * projectId already set because the details tab loads the project with it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.project_details);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        //头像URL
        header = ApiUrls.IMAGE_BASE_URL + CommonUtils.getHeaderUrl("Header", this);
        //得到标的名称
        String name = intent.getStringExtra("Name");

        //设置底部按钮的默认状态
        mLlBuy.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
        // A disabled view receives no clicks, so buy taps are ignored until a details reply
        // enables the bar.
        mLlBuy.setEnabled(false);

        // Shows the passed-in name before the network reply arrives; dataLoader later overwrites
        // it with details.getName().
        if (name != null) {
            mTvProjectName.setText(name);
        }
        dataLoader = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The account and balance strings are parsed as numbers here. A non-numeric value
                // throws NumberFormatException inside the handler, and the rest of the rendering
                // is skipped.
                mTvDetailsApr.setText(CommonUtils.formatTwoDecimals(Double.valueOf(details.getBaseApr())));
                mTvTime.setText(details.getTimeLimit());
                mTvSingleMoney.setText(details.getLowestAccount());
                mTvProjectName.setText(details.getName());
                mTvDate.setText(CommonUtils.formatMoney(Double.parseDouble(details.getAccount()))+"元");
                mTvResidualAmount.setText("(剩余可购买金额" + CommonUtils.formatMoney(Double.parseDouble(details.getBalance())) + "元)");
                //设置投资最高获得XX元让利账户余额
                mTvEncourageAndReward.setText("投资最高获得" + details.getTotal() + "元现金奖励");
                //设置收益金额
                double profit = CommonUtils.multiply(Double.valueOf(CommonUtils.divide(Double.valueOf(CommonUtils.multiply(Double.valueOf(details.getApr()), Double.valueOf(10000.0))), Double.valueOf(1000.0))), Double.valueOf(Double.parseDouble(details.getTimeLimit())));
                // The profit is apr × 10000 ÷ 1000 × timeLimit, which works out to apr × 10 ×
                // timeLimit. For example, apr 8 and timeLimit 3 give 80000 ÷ 1000 = 80, then × 3 =
                // 240, which formatMoney displays.
                mTvIncomeMoney.setText(CommonUtils.formatMoney(profit));

                //根据余额是否为零来进行按钮样式的设置
                if (details.getBalance().equals("0")) {
                    // Balance is compared as text, so only the exact string "0" reaches this
                    // sold-out branch; "0.00" would take the buy branch. loadUserCenter later
                    // repeats the same test and may override this styling.
                    mLlBuy.setBackgroundColor(ContextCompat.getColor(Project_Details.this, R.color.gray));
                    mTvBuy.setText("已售罄");
                    mLlBuy.setEnabled(false);
                    mTvResidualAmount.setVisibility(View.GONE);
                } else {
                    // The bar becomes tappable here, before the user profile arrives.
                    // loadUserCenter then applies the risk-assessment rule on top of this.
                    mLlBuy.setBackgroundColor(ContextCompat.getColor(Project_Details.this, R.color.blue));
                    mTvBuy.setText("购买");
                    mLlBuy.setEnabled(true);
                    mTvResidualAmount.setVisibility(View.VISIBLE);
                }

                //设置奖励利率
                if (details.getAwardApr() != 0) {
                    // When awardApr is 0, the award label's visibility is not touched, so it keeps
                    // whatever state it already had.
                    mTvAward.setVisibility(View.VISIBLE);
                    mTvAward.setText("+" + CommonUtils.formatTwoDecimals(Double.valueOf(details.getAwardApr())) + "%");
                }

                //特殊处理产品展示:首先根据type判断是不是(16是新手专享),然后判断businessType(1车易抵，2企易融，3（会明保，针对周转借款和个人消费），4车信宝)
                if (details.getType().equals("16")) {
                    // Type "16" hides the product presentation and integral tips, and picks its
                    // icon from the balance alone. businessCode is still derived for the mortgage
                    // label and the image tab.
                    mLlProductPresentation.setVisibility(View.GONE);
                    mTvIntegralTips.setVisibility(View.GONE);
                    if (!details.getBalance().equals("0")) {
                        mImgTypeIcon.setImageResource(R.mipmap.xinshouzhuanxiang);
                    } else {
                        mImgTypeIcon.setImageResource(R.mipmap.grey_xinshouzhuanxiang);
                    }
                    // A null businessType falls back to the name. Names containing either phrase
                    // map to "3" and all others to "2". For example, a name containing "个人消费"
                    // gives "3", which later sets the label to "信用贷款类项目".
                    if (details.getBusinessType() == null) {
                        if (details.getName().contains("周转借款")) {
                            businessCode = "3";
                        } else if (details.getName().contains("个人消费")) {
                            businessCode = "3";
                        } else {
                            businessCode = "2";
                        }
                    } else if (details.getBusinessType().equals("2")) {
                        businessCode = "2";
                    } else if (details.getBusinessType().equals("1")) {
                        businessCode = "1";
                    } else if (details.getBusinessType().equals("3")) {
                        businessCode = "3";
                    } else if (details.getBusinessType().equals("4")) {
                        businessCode = "4";
                    }
                } else {
                    // Uses the same code mapping as the type-16 branch. In addition, each case
                    // picks a coloured icon when balance is not "0" and a grey one when it is.
                    if (details.getBusinessType() == null) {
                        if (details.getName().contains("周转借款")) {
                            if (!details.getBalance().equals("0")) {
                                mImgTypeIcon.setImageResource(R.mipmap.huimingbao);
                            } else {
                                mImgTypeIcon.setImageResource(R.mipmap.grey_huimingbao);
                            }
                            businessCode = "3";
                        } else if (details.getName().contains("个人消费")) {
                            if (!details.getBalance().equals("0")) {
                                mImgTypeIcon.setImageResource(R.mipmap.huimingbao);
                            } else {
                                mImgTypeIcon.setImageResource(R.mipmap.grey_huimingbao);
                            }
                            businessCode = "3";
                        } else {
                            if (!details.getBalance().equals("0")) {
                                mImgTypeIcon.setImageResource(R.mipmap.qiyirong_normal);
                            } else {
                                mImgTypeIcon.setImageResource(R.mipmap.qiyirong_grey);
                            }
                            businessCode = "2";
                        }

                    } else if (details.getBusinessType().equals("2")) {
                        if (!details.getBalance().equals("0")) {
                            mImgTypeIcon.setImageResource(R.mipmap.qiyirong_normal);
                        } else {
                            mImgTypeIcon.setImageResource(R.mipmap.qiyirong_grey);
                        }
                        businessCode = "2";
                    } else if (details.getBusinessType().equals("1")) {
                        if (!details.getBalance().equals("0")) {
                            mImgTypeIcon.setImageResource(R.mipmap.cheyibao);
                        } else {
                            mImgTypeIcon.setImageResource(R.mipmap.grey_cheyibao);
                        }
                        businessCode = "1";
                    } else if (details.getBusinessType().equals("3")) {
                        if (!details.getBalance().equals("0")) {
                            mImgTypeIcon.setImageResource(R.mipmap.huimingbao);
                        } else {
                            mImgTypeIcon.setImageResource(R.mipmap.grey_huimingbao);
                        }
                        businessCode = "3";
                    } else if (details.getBusinessType().equals("4")) {
                        if (!details.getBalance().equals("0")) {
                            mImgTypeIcon.setImageResource(R.mipmap.icon_chexinbao_nor);
                        } else {
                            mImgTypeIcon.setImageResource(R.mipmap.icon_chexinbao_gray);
                        }
                        businessCode = "4";
                    }

                }
                //定向标的设置
                if (details.getIsDxb().equals("1")) {
                    // isDxb "1" shows the badge. The same flag makes a buy tap open the password
                    // dialog instead of going straight to Pay.
                    mImgPasswordProject.setVisibility(View.VISIBLE);
                    if (!details.getBalance().equals("0")) {
                        mImgPasswordProject.setImageResource(R.mipmap.dingixiangbiao);
                    } else {
                        mImgPasswordProject.setImageResource(R.mipmap.dingxiangbiao_gray);
                    }
                } else {
                    mImgPasswordProject.setVisibility(View.GONE);
                }

                //设置还款方式
                switch (details.getStyle()) {
                    // Only style "2" uses a fixed label. Every other value, including "1", shows
                    // the server's styleName.
                    case "1":
                        mTvRepaymentMethod.setText(details.getStyleName());
                        break;
                    case "2":
                        mTvRepaymentMethod.setText("一次性还本付息");
                        break;
                    default:
                        mTvRepaymentMethod.setText(details.getStyleName());
                        break;
                }
                // Mapping null to "" keeps the string switch from throwing on a null businessCode.
                // Code "2" and unmatched codes leave the mortgage label's text unchanged.
                switch (businessCode == null ? "" : businessCode) {
                    case "1":
                        mTvMortgageType.setText("抵质押类车贷项目");
                        break;
                    case "2":
                        break;
                    case "3":
                        mTvMortgageType.setText("信用贷款类项目");
                        break;
                    case "4":
                        mTvMortgageType.setText("消费类车贷项目");
                        break;
                }
                //图片页面实现
                imageTabFragment.updateTitle(businessCode);

                // The record tab is filtered by the project's id and type taken from the reply,
                // not by projectId.
                recordFragment.applyProductFilter(details.getId(), details.getType());

                // imageUrls was filled in loadDetails before the message was sent, so this call
                // hands over the complete list.
                imageTabFragment.setProjectImages(imageUrls);

                imageTabFragment.setBorrowerImages(details.getIdCardImageItemList());
                // Returning false lets the Handler also run its own handleMessage, which does
                // nothing for a plain Handler.
                return false;
            }
        });
        // When opened from a customer-service notification, the chat opens immediately. setIntent
        // with an empty intent keeps later getIntent calls from seeing the extra again. The local
        // intent variable still holds the original extras, which are read below.
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            Unicorn.openServiceActivity(this, "示例财富在线客服", serviceSource);
            setIntent(new Intent());
        }

        //取得产品ID
        projectId = intent.getIntExtra("project_Id", -1);
        //标记是从何处点击进入产品详情页面的
        mark = intent.getStringExtra("Mark");
        // Makes mark non-null so the equals checks in goBack cannot throw.
        if (mark == null) {
            mark = "";
        }

        // setupTabs runs before loadDetails because the handler started by loadDetails pushes data
        // into the fragments that setupTabs registers.
        setupVerticalSlide();       //设置可下拉页面
        setupTabs();
        loadDetails();
    }

    /**
     * Only a "type" extra equal to "刷新" triggers a reload. The new intent is not stored and
     * projectId is not re-read, so the reload fetches the project already shown.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent.getStringExtra("type");
        if (action != null && action.equals("刷新")) {
            loadDetails();
        }
    }

    private void setupSharedElementTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 通过changebounds获取共享元素的起点和终点
            ChangeBounds changeBounds = new ChangeBounds();
            changeBounds.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Animator animator = ViewAnimationUtils.createCircularReveal(mLlBackground, mLlBackground.getWidth() / 2, mLlBackground.getHeight() / 2, 0f, mLlBackground.getWidth());
                        animator.setInterpolator(new LinearInterpolator());
                        animator.setDuration(600);
                        animator.start();
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        transition.removeListener(this);
                    }
                }

                @Override
                public void onTransitionEnd(Transition transition) {

                }

                @Override
                public void onTransitionCancel(Transition transition) {

                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }
            });
            getWindow().setSharedElementEnterTransition(changeBounds);
        }
    }


    /**
     * Shows a bottom-anchored dialog holding a PswInputView. The entered digits are compared with
     * details.getPwd(). A match closes the dialog and opens Pay; a mismatch shows a toast and
     * clears the input.
     */
    private void showPasswordDialog() {
        View passwordView = getLayoutInflater().inflate(R.layout.input_verification_code, null);
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setView(passwordView);

        final Dialog dialog = b.create();
        // Touching outside does not dismiss the dialog; only the close icon or a correct password
        // does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        //得到对话框的窗口
        Window window = dialog.getWindow();
        //设置背景透明
        window.setBackgroundDrawable(new BitmapDrawable());
        //设置对话框的大小
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With full width and bottom gravity, the dialog sits at the bottom edge like a sheet
        // above the keyboard.
        window.setGravity(Gravity.BOTTOM);
        //初始化数据
        passwordInput = (PswInputView) passwordView.findViewById(R.id.password_View);
        ImageView cancel = (ImageView) passwordView.findViewById(R.id.img_Close_Pay);
        //延迟弹出键盘
        passwordInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                passwordInput.requestFocus();
                imm.showSoftInput(passwordInput, InputMethodManager.SHOW_FORCED);
            }
        }, 200);
        //关闭对话框
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden and the dialog dismissed 100 ms after the close tap.
                // Hiding uses passwordInput's window token.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
                        dialog.dismiss();
                    }
                }, 100);

            }
        });
        //密码比对
        passwordInput.setInputCallBack(new PswInputView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                // The password is compared as text, via String.valueOf on whatever getPwd returns.
                // details is read at the moment input finishes, so a reload in between changes the
                // expected value.
                if (result.equals(String.valueOf(details.getPwd()))) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
                    dialog.dismiss();
                    Intent intent = new Intent(Project_Details.this, Pay.class);
                    // This path passes only the bean to Pay, while the direct buy path also passes
                    // project_Id.
                    intent.putExtra("detailsBean", details);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(Project_Details.this, "定向标密码输入错误", true);
                    passwordInput.clearResult();
                }
            }
        });

    }


    //设置tab
    private void setupTabs() {
        //初始化title数据
        tabTitles.add("项目详情");
        // The title order matches the order in which fragments are added: details, images,
        // records.
        tabTitles.add("项目图片");
        tabTitles.add("投资记录");
        //加载项目数据
        detailsTabFragment.loadProject(projectId);

        //初始化fragments
        fragments.add(detailsTabFragment);
        fragments.add(imageTabFragment);
        fragments.add(recordFragment);

        //设置Adapter
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        // With three pages, an offscreen limit of 2 keeps every fragment's page retained, so pages
        // that are not visible still hold the data dataLoader pushes.
        mVp.setOffscreenPageLimit(2);
        mVp.setAdapter(adapter);
        //将TabLayout与ViewPager关联起来
        mTab.setupWithViewPager(mVp);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each tab index reports its own analytics event; indexes outside 0 to 2 report
                // nothing.
                switch (position) {
                    case 0:
                        MobclickAgent.onEvent(Project_Details.this, "project_details_86");
                        break;
                    case 1:
                        MobclickAgent.onEvent(Project_Details.this, "project_pictures_87");
                        break;
                    case 2:
                        MobclickAgent.onEvent(Project_Details.this, "invest_records_88");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //设置下拉页面
    private void setupVerticalSlide() {
        // Dragging between the two halves of the VerticalSlide only records analytics events.
        mVerticalSlide.setOnShowNextPageListener(new VerticalSlide.OnShowNextPageListener() {
            @Override
            public void onShowPreviousPage() {
                MobclickAgent.onEvent(Project_Details.this, "drag_down_89");
            }

            @Override
            public void onShowNextPage() {
                MobclickAgent.onEvent(Project_Details.this, "drag_up_85");
            }
        });
    }

    /**
     * Shows the loading dialog, then posts the token to the details URL ending in "/" plus
     * projectId. Only an rcd of "R0001" refills imageUrls, signals dataLoader and chains
     * loadUserCenter. The shown code dismisses the loading dialog only inside loadUserCenter.
     */
    public void loadDetails() {
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");
        // Tagging the request with this activity lets goBack cancel it through cancelTag.
        OkHttpUtils.post()
                .tag(this)
                .url(ApiUrls.PROJECT_DETAILS_URL + "/" + projectId)
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new BaseStringCallback(this) {
                    @Override
                    protected void onSuccess(String result) throws JSONException {
                        Gson parser = new Gson();
                        // details is replaced before the rcd check, so a reply with another code
                        // still overwrites the field, even though nothing is rendered for it.
                        details = parser.fromJson(result, Project_Details_Bean.class);
                        if (details.getRcd().equals("R0001")) {
                            String images = details.getBorImage();
                            JSONArray imageUrlArray;
                            //重新加载时先清空旧的图片地址
                            imageUrls.clear();
                            // borImage is JSON array text whose objects carry a "url" key. If the
                            // text is malformed partway through, the loop stops there and keeps
                            // the URLs already added.
                            if (images != null) {
                                try {
                                    imageUrlArray = new JSONArray(images);
                                    for (int i = 0; i < imageUrlArray.length(); i++) {
                                        JSONObject o = imageUrlArray.getJSONObject(i);
                                        String url = o.getString("url");
                                        imageUrls.add(url);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The message is sent only after imageUrls is filled, so the handler
                            // receives the complete list.
                            dataLoader.sendEmptyMessage(0);
                            // The user profile is requested only after a successful details reply.
                            // The buy-bar decision therefore always sees details already set.
                            loadUserCenter();
                        }
                    }

                    @Override
                    protected void onFailure(Call call, Exception e) {

                    }
                });
    }

    /**
     * Fetches the user profile with a GET carrying the token. The response path and the error path
     * both dismiss the loading dialog that loadDetails opened.
     */
    public void loadUserCenter() {
        OkHttpUtils.get()
                .tag(this)
                .url(ApiUrls.USER_CENTER_URL)
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Checks for null before dismissing, so the call is skipped when
                        // getInstance returns nothing.
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), "网络数据请求失败，请稍候重试", true);
                    }

                    public void handleResponse(String response, int id) {
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        Gson parser = new Gson();

                        userCenter = parser.fromJson(response, User_Center_Bean.class);

                        // Only an rcd of "R0001" changes the buy bar; any other code leaves the
                        // styling set by dataLoader.
                        if (userCenter.getRcd().equals("R0001")) {

                            // An assess of -1 replaces the text with a prompt in a smaller font,
                            // but leaves the colour and enabled state as dataLoader set them. If
                            // the bar is enabled, a tap reaches onClick, which opens the
                            // risk-assessment page.
                            if (userCenter.getAssess() == -1) {
                                mTvResidualAmount.setVisibility(View.GONE);
                                mTvBuy.setTextSize(12);
                                mTvBuy.setText("您还没有进行风险等级评测，请在评测之后尝试出借操作");
                            } else if (details.getBalance().equals("0")) {
                                mLlBuy.setBackgroundColor(ContextCompat.getColor(Project_Details.this, R.color.gray));
                                mTvBuy.setText("已售罄");
                                mTvBuy.setTextSize(18);
                                mLlBuy.setEnabled(false);
                                mTvResidualAmount.setVisibility(View.GONE);
                            } else {
                                mLlBuy.setBackgroundColor(ContextCompat.getColor(Project_Details.this, R.color.blue));
                                mTvBuy.setText("购买");
                                mTvBuy.setTextSize(18);
                                mLlBuy.setEnabled(true);
                                mTvResidualAmount.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                });
    }

    private void placeholder() {
    }


    /**
     * One handler for all bound clicks, dispatched by view id.
     */
    @OnClick({R.id.img_Back, R.id.tv_Help_Center, R.id.ll_Buy, R.id.tv_Encourage_And_Reward, R.id.ll_Fund_Security, R.id.ll_Security_Guarantee, R.id.ll_Common_Problem})
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.img_Back:
                goBack();
                break;

            case R.id.tv_Help_Center:
                // Customer service opens only when Unicorn reports the service as available. The
                // user info is built from the stored phone, the token and the avatar URL in
                // header.
                if (Unicorn.isServiceAvailable()) {
                    YSFUserInfo userInfo = new YSFUserInfo();
                    userInfo.userId = CommonUtils.getStringEntry("Phone", this);
                    userInfo.authToken = MyApplication.getInstance().getToken();
                    userInfo.data = "[\n" +
                            "    {\"key\":\"real_name\", \"value\":\"" + CommonUtils.getStringEntry("Phone", this) + "\"},\n" +
                            "    {\"key\":\"mobile_phone\", \"hidden\":true},\n" +
                            "    {\"key\":\"email\", \"value\":\"\"},\n" +
                            "    {\"key\":\"avatar\", \"value\": \"" + header + "\"},\n" +
                            "    {\"index\":0, \"key\":\"account\", \"label\":\"账号\", \"value\":\"\" , \"href\":\"\"},\n" +
                            "    {\"index\":1, \"key\":\"sex\", \"label\":\"性别\", \"value\":\"\"},\n" +
                            "    {\"index\":5, \"key\":\"reg_date\", \"label\":\"注册日期\", \"value\":\"\"},\n" +
                            "    {\"index\":6, \"key\":\"last_login\", \"label\":\"上次登录时间\", \"value\":\"\"}\n" +
                            "]";
                    Unicorn.setUserInfo(userInfo);
                    Unicorn.openServiceActivity(this, "示例财富在线客服", serviceSource);
                }

                break;

            case R.id.ll_Buy:
                MobclickAgent.onEvent(this, "buy_82");
                // If either reply is missing, the tap reloads instead of acting. The user must tap
                // again after the data arrives.
                if (details == null || userCenter == null) {
                    loadDetails();
                } else {
                    // An empty token means not logged in. A stored phone chooses Login_Two;
                    // without one, Login_One is used. Both receive mark and projectId, and a toast
                    // follows the launch.
                    if (MyApplication.getInstance().getToken().equals("")) {
                        if (CommonUtils.getStringEntry("Phone", this).equals("")) {
                            Intent intent = new Intent(this, Login_One.class);
                            intent.putExtra("Mark", mark);
                            intent.putExtra("project_Id", projectId);
                            startActivity(intent);
                            overridePendingTransition(R.anim.login_in, R.anim.login_out);
                        } else {
                            Intent intent = new Intent(this, Login_Two.class);
                            intent.putExtra("Mark", mark);
                            intent.putExtra("project_Id", projectId);
                            startActivity(intent);
                            overridePendingTransition(R.anim.login_in, R.anim.login_out);
                        }
                        ToastUtils.showToast(this, "请先登录", true);
                    } else {
                        // An assess of -1 sends the user to the risk-assessment web page before
                        // any purchase.
                        if (userCenter.getAssess() == -1) {
                            Intent intent = new Intent(this, Home_Web.class);
                            intent.putExtra("name", "风险能力评估");
                            intent.putExtra("url", "http://wealth.example/mobile/h5/html/risk/index.html");
                            intent.putExtra("flag", "not_to_share");
                            intent.putExtra("Mark", "项目详情");
                            startActivity(intent);
                        } else {
                            // Directed projects require the password dialog; all others open Pay
                            // directly with the bean and projectId.
                            if (details.getIsDxb().equals("1")) {

                                showPasswordDialog();

                            } else {
                                Intent intent = new Intent(this, Pay.class);
                                intent.putExtra("detailsBean", details);
                                intent.putExtra("project_Id", projectId);
                                startActivity(intent);
                            }
                        }
                    }
                }
                break;

            case R.id.tv_Encourage_And_Reward:
                // The reward page needs the id and type from the reply, so a missing details
                // triggers a reload instead.
                if (details == null) {
                    loadDetails();
                } else {
                    Intent rewardIntent = new Intent(this, Reward_Description.class);
                    rewardIntent.putExtra("project_Id", details.getId());
                    rewardIntent.putExtra("type", details.getType());
                    startActivity(rewardIntent);
                }
                break;
            case R.id.ll_Fund_Security:
                Intent intent = new Intent(this, Fund_Security.class);
                startActivity(intent);
                break;
            case R.id.ll_Security_Guarantee:
                MobclickAgent.onEvent(this, "security_83");
                Intent security = new Intent(this, Home_Web.class);
                security.putExtra("name", "安全保障");
                security.putExtra("url", ApiUrls.SECURITY_GUARANTEE_URL);
                security.putExtra("title", "示例财富安全保障");
                security.putExtra("content", "8层保障 安全放心");
                startActivity(security);
                break;
            case R.id.ll_Common_Problem:
                Intent contract = new Intent(this, Home_Web.class);
                contract.putExtra("flag", "not_to_share");
                contract.putExtra("url", "http://wealth.example/mobile/h5/html/contractTemplet/contractTemplet.html");
                contract.putExtra("name", "投资合同模板");
                startActivity(contract);
                break;
        }
    }

    /**
     * Cancels this activity's tagged requests and records a return event. For the marks "", "首页标的"
     * and "切换账号", it also finishes any open login screens and posts a sticky
     * MainActivity.MessageEvent(1) before closing.
     */
    private void goBack() {
        OkHttpUtils.getInstance().cancelTag(this);
        MobclickAgent.onEvent(this, "return1_101");
        if (mark.equals("") || mark.equals("首页标的") || mark.equals("切换账号")) {
            if (Login_Check.instance != null) {
                Login_Check.instance.finish();
            }
            if (Login_Two.instance != null) {
                Login_Two.instance.finish();
            }
            EventBus.getDefault().postSticky(new MainActivity.MessageEvent(1));
        }
        // Dropping queued messages keeps dataLoader from rendering into views after the activity
        // has finished.
        dataLoader.removeCallbacksAndMessages(null);
        // On Lollipop and later, finishAfterTransition plays a return transition when one is set;
        // older versions simply finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
        }
    }

    /**
     * The back key takes the same path as the back icon, so requests are cancelled and the login
     * screens handled the same way.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onDestroy() {
        // Clearing handler messages here also covers exits that never pass through goBack.
        dataLoader.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
