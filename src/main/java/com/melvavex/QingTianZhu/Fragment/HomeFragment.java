/*
 * Builds the home tab of the main activity and fills it from the server: a banner carousel, a
 * notice marquee, a news headline, one featured project card, a short project list, a check-in
 * link and a customer-service entry. loadHomeData posts to HOME_URL, parses the reply into
 * homeBean, and rebuilds the banner, notice and project lists. It then relabels the main button
 * and may chain into requestAdPopup. loadUserInfo separately relabels the check-in link, and
 * requestSign reports check-in results through dialogs. Click handlers read the shared homeBean,
 * so the main button stays disabled until a reply has set it. onHiddenChanged pauses the banner
 * and marquee when the tab is hidden, and reloads both requests when it is shown again.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.netease.youliao.newsfeeds.ui.base.utils.ToastUtil;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.melvavex.QingTianZhu.Activity.Home_Web;
import com.melvavex.QingTianZhu.Activity.Login_One;
import com.melvavex.QingTianZhu.Activity.Login_Two;
import com.melvavex.QingTianZhu.Activity.MainActivity;
import com.melvavex.QingTianZhu.Activity.MyApplication;
import com.melvavex.QingTianZhu.Activity.News_Content;
import com.melvavex.QingTianZhu.Activity.Notice;
import com.melvavex.QingTianZhu.Activity.Project_Details;
import com.melvavex.QingTianZhu.Bean.HomeBean;
import com.melvavex.QingTianZhu.Bean.Project_List_Bean;
import com.melvavex.QingTianZhu.Bean.SignBean;
import com.melvavex.QingTianZhu.Bean.UserInfoBean;
import com.melvavex.QingTianZhu.CustomView.CircleProgressBar;
import com.melvavex.QingTianZhu.CustomView.MyBanner;
import com.melvavex.QingTianZhu.CustomView.MyScrollView;
import com.melvavex.QingTianZhu.CustomView.WaveAnimator;
import com.melvavex.QingTianZhu.PullDownRefresh.PullDownRefreshLayout;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.BannerGlideImageLoader;
import com.melvavex.QingTianZhu.Utils.BaseStringCallback;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.Utils.CustomDialog;
import com.melvavex.QingTianZhu.Utils.ListDividerDecoration;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.adapter.ProjectListAdapter;
import com.sunfusheng.marqueeview.MarqueeView;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

/**
 * 首页
 */

public class HomeFragment extends HttpCancelFragment {

       /**
        * Set in onAttach by casting the host context, and read later for the title and
        * consult-source fields passed to the customer-service screen.
        */
       private MainActivity mainActivity;
       @BindView(R.id.marquee_View)
       MarqueeView mMarqueeView;                         //滚动公告
       @BindView(R.id.scrollView)
       MyScrollView mScrollView;
       @BindView(R.id.banner)
       MyBanner mBanner;                                 //轮播图
       @BindView(R.id.tv_Qiandao)
       TextView mTvQiandao;                              //签到
       @BindView(R.id.tv_News_Headline)
       TextView mTvNewsHeadline;                         //新闻头条
       @BindView(R.id.CircleBar)
       CircleProgressBar mCircleProgressBarr;            //进度圆圈
       @BindView(R.id.bt_Sign_In)
       Button mBtSignIn;                                 //登录/购买按钮
       @BindView(R.id.tv_Term)
       TextView mTvTerm;                                 //项目期限
       @BindView(R.id.tv_Residual_Amount)
       TextView mTvResidualAmount;                       //剩余金额
       @BindView(R.id.ll_Apr)
       TextView mAprTextView;                            //利率
       @BindView(R.id.ll_addApr)
       TextView mAddAprTextView;                         //加息的利率
       @BindView(R.id.img_Title_Center)
       ImageView mImgTitleCenter;                        //中间Title logo
       @BindView(R.id.tv_Custom_Service)
       TextView mTvCustomService;                        //客服
       @BindView(R.id.pull_Down_RefreshLayout)
       PullDownRefreshLayout mPullDownRefreshLayout;
       @BindView(R.id.tool_Bar)
       Toolbar mToolBar;
       @BindView(R.id.project_Buy_List)
       RecyclerView mProjectBuyList;
       @BindView(R.id.xinshou_icon)
       ImageView mXinshouImageView;
       //  公告的标题
       private List<String> noticeTitles = new ArrayList<>();
       //  轮播图中的图片
       private List<String> bannerUrls = new ArrayList<>();
       /**
        * Kept parallel to bannerUrls: index i in both lists comes from the same server image item,
        * so a banner click position can be looked up here to find its target.
        */
       private List<HomeBean.IndexImageItemListBean> bannerItems = new ArrayList<>();
       //  首页的头部信息
       private HomeBean homeBean;
       //  record the last click time of the timer
       public final static int DEFAULT_INTERVAL = 1000;
       /**
        * Used with DEFAULT_INTERVAL to debounce check-in taps: taps at 5000 ms and 5800 ms differ
        * by 800, which is not above 1000, so the second is dropped, while a tap at 6100 ms differs
        * by 1100 and is sent. Starting at 0 lets the first tap always pass.
        */
       private long lastClickTime = 0;
       //   项目列表的适配器
       private ProjectListAdapter projectAdapter;
       /**
        * The same list object is handed to the adapter, so it is cleared and refilled in place and
        * followed by notifyDataSetChanged; assigning a new list here would leave the adapter
        * showing the old one.
        */
       private List<Project_List_Bean.CanBuyItemListBean> projectList = new ArrayList<>();
       //  用户信息
       private UserInfoBean userInfo;
       //  广告是否弹出过
       private boolean adShown;
       //  是否显示新手红包
       private boolean isFirst;
       //  弹出显示的dialog
       private Dialog dialog;
       //   用Butterknife的时候必须使用Unbinder对象进行绑定
       private Unbinder unbinder;
       //    toolbar的高度
       private int toolBarHeight;

       /**
        * One shared fragment held statically; getInstance creates it on first use and returns the
        * same object afterwards.
        */
       private static HomeFragment instance;
       /**
        * Created at the end of onCreateView; onResume starts it and onPause ends it, so the wave
        * on the progress circle runs only while the fragment is resumed.
        */
       private WaveAnimator progressController;
       /**
        * Kept as a field so a later onCreateView can remove the previous decoration before adding
        * a fresh one.
        */
       private ListDividerDecoration dividerDecoration;
       /**
        * getInstance sets no argument bundle, yet onCreateView calls getArguments().getBoolean, so
        * whoever shows the fragment must set arguments before its view is created.
        */
       public static HomeFragment getInstance(){
              if(instance==null)
                     instance=new HomeFragment();
              return instance;
       }

       //  客服设置
       private String avatarUrl;

       @Override
       public void onAttach(Context context) {
              // The host must be MainActivity, because the cast throws ClassCastException for any
              // other context; the field is assigned before the superclass call runs.
              mainActivity = (MainActivity) context;
              super.onAttach(context);
       }

       @Nullable
       @Override
       public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
              View view = inflater.inflate(R.layout.home_fragment, container, false);
              // The Unbinder is kept so onDestroyView can release the bound views of this
              // inflation.
              unbinder = ButterKnife.bind(this, view);
              // When the "isFirst" flag is absent it defaults to false, which both suppresses the
              // new-user red packet and leaves the ad popup allowed.
              isFirst = getArguments().getBoolean("isFirst", false);

              // Kept disabled until loadHomeData has parsed a non-null homeBean, because the
              // button's click handler reads homeBean directly.
              mBtSignIn.setEnabled(false);
              // The avatar address is the base URL plus a path stored under the "Header" key; it
              // is embedded later in the customer-service user data.
              avatarUrl = ApiUrls.BASE_URL + CommonUtils.getHeaderUrl("Header", getActivity());
              // The adapter renders projectList with the home item layout; the list is filled only
              // after the home request succeeds.
              projectAdapter = new ProjectListAdapter(R.layout.project_home_list_item, projectList);
              mProjectBuyList.setLayoutManager(new LinearLayoutManager(getActivity()));

              //   一定要先remove，避免分割线累加
              if (dividerDecoration != null) {
                     mProjectBuyList.removeItemDecoration(dividerDecoration);
              }
              // A new decoration is built for every view so it can be given this screen's divider
              // drawable and a hidden final divider.
              dividerDecoration = new ListDividerDecoration(getActivity(), 1);
              Drawable divider = ContextCompat.getDrawable(getActivity(), R.drawable.home_listdivider);
              dividerDecoration.setDivider(divider);
              //  设置最后一个item是否显示分割线
              dividerDecoration.setShowLastDivider(false);
              mProjectBuyList.addItemDecoration(dividerDecoration);
              // The adapter is attached only after the layout manager and decoration are in place.
              mProjectBuyList.setAdapter(projectAdapter);
              // On an item tap, status 3 only shows a toast; any other status opens
              // Project_Details with the item's name and id under the mark "项目列表".
              mProjectBuyList.addOnItemTouchListener(new OnItemClickListener() {
                     @Override
                     public void onSimpleItemClick(BaseQuickAdapter adapter,View view,int position) {
                            if (projectList.get(position).getStatus() == 3) {
                                   ToastUtil.makeShortToast(getActivity(), "已售罄，暂不可查看");
                            } else {
                                   //  项目购买列表
                                   MobclickAgent.onEvent(getActivity(),"project_lists_on_sale_12");
                                   //  设置共享对象
                                   View textView = view.findViewById(R.id.tv_Project_Name);
                                   // Project_Details receives the item's name and id, and the
                                   // "Mark" extra tells it this tap came from the project list.
                                   Intent intent = new Intent(getActivity(), Project_Details.class);
                                   intent.putExtra("Mark","项目列表");
                                   intent.putExtra("Name", projectList.get(position).getName());
                                   intent.putExtra("project_Id", projectList.get(position).getId());

                                   // Shared-element scene transitions exist only from Lollipop on;
                                   // there the tapped row's project-name view is shared under the
                                   // transition name "name", and older versions start the activity
                                   // without it.
                                   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                          startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                                  textView, "name").toBundle());
                                   } else {
                                          // Older Android versions open the same intent with no
                                          // shared element.
                                          startActivity(intent);
                                   }
                            }
                     }
              });
              // Any scroll state other than idle, such as dragging or settling, calls
              // enableEditMode on the adapter; returning to idle calls nothing here.
              mProjectBuyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                     @Override
                     public void onScrollStateChanged(RecyclerView recyclerView,int newState) {
                            super.onScrollStateChanged(recyclerView,newState);
                            // Only the transition out of idle matters, so the idle state itself is
                            // skipped.
                            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                                   projectAdapter.enableEditMode();
                            }
                     }
              });

              //  项目下拉刷新
              initPullDownRefresh();
              //  滑动事件
              initToolbarScroll();
              // 请求首页数据
              loadHomeData();
              // 读取用户信息
              loadUserInfo();
              //  判断是否显示新手红包
              if (MyApplication.getInstance().getToken().equals("") && isFirst) {
                     // The red-packet dialog opens only when no token is stored (the token equals
                     // "") and the isFirst argument is true; in that same case loadHomeData skips
                     // the ad popup.
                     showNoviceHongbao();
              }

              // Built last, after the view is bound; onResume runs after onCreateView, so the
              // controller already exists when start is first called.
              progressController = new WaveAnimator(mCircleProgressBarr);
              return view;
       }

       @Override
       public void onPause() {
              // Ending the wave animation here pairs with the start in onResume.
              super.onPause();
              //   停止动画
              progressController.end();
       }

       @Override
       public void onResume() {
              // onResume can run again after a pause, which restarts the wave animation on the
              // same controller.
              super.onResume();
              //   开始动画
              progressController.start();
       }

       @Override
       public void onDestroyView() {
              super.onDestroyView();
              // After this the bound view fields are released; a new onCreateView binds fresh
              // ones.
              unbinder.unbind();
       }

       /**
        * 隐藏其他Fragment显示的时候对应的某个Fragment正在显示
        */
       @Override
       public void onHiddenChanged(boolean hidden) {
              // Hiding the tab stops the marquee and the banner autoplay; showing it refetches
              // both home data and user info, then restarts the marquee with the current titles
              // and resumes the banner.
              if (hidden) {
                     // The marquee flipping is stopped while the tab is hidden.
                     mMarqueeView.stopFlipping();
                     //  停止滚动
                     mBanner.stopAutoPlay();
              } else {
                     //  请求首页数据
                     loadHomeData();
                     //  读取用户信息
                     loadUserInfo();
                     //   滚动公告
                     mMarqueeView.startWithList(noticeTitles);
                     // Autoplay resumes with whatever images the banner already holds;
                     // loadHomeData may replace them when its reply arrives.
                     mBanner.startAutoPlay();
              }
              //  根据用户token判断
              //  根据进度判断
              if (!MyApplication.getInstance().getToken().equals("")) {
                     // With a token stored, the label depends on whether the featured project's
                     // schedule text is exactly "100"; a null homeBean or null featured project
                     // falls to the buy label, and no token gives the login label.
                     if (homeBean != null && homeBean.getIndexBorrow() != null && homeBean.getIndexBorrow().getSchedule().equals("100")) {
                            mBtSignIn.setText("申购其他项目");
                     } else {
                            mBtSignIn.setText("立即购买");
                     }
              } else {
                     mBtSignIn.setText("先去登录");
              }
              // The superclass is notified only after the views are updated, for both hidden and
              // shown states.
              super.onHiddenChanged(hidden);
       }

       /**
        * 启动项目下拉刷新
        */
       private void initPullDownRefresh() {
              // The pull-down layout decides whether a pull may start through this handler, and a
              // pull that starts triggers a home reload.
              mPullDownRefreshLayout.setPtrHandler(new in.srain.cube.views.ptr.PtrHandler() {
                     @Override
                     public boolean checkCanDoRefresh(PtrFrameLayout frame,View content,View header) {
                            // The check uses mScrollView instead of the content view passed in, so
                            // a pull starts only when the scroll view cannot scroll further up,
                            // i.e. sits at its top.
                            return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame,mScrollView,header);
                     }

                     // Refreshing calls only loadHomeData; the refresh indicator is closed later
                     // by that request's onResponse or onError.
                     @Override
                     public void onRefreshBegin(PtrFrameLayout frame) {
                            //  刷新下拉刷新
                            loadHomeData();
                     }
              });
       }

       /**
        * 滚动时title改变
        */
       private void initToolbarScroll() {
              // The toolbar height is known only after layout, so it is read inside a
              // global-layout callback instead of directly here.
              mToolBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                     @SuppressWarnings("deprecation")
                     @Override
                     public void onGlobalLayout() {
                            // The listener removes itself first so it runs once; without this,
                            // every later layout pass would install the scroll listener again.
                            mToolBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            // Held in a field because every scroll event compares the scroll
                            // offset against this measured height.
                            toolBarHeight = mToolBar.getHeight();
                            // The scroll listener is installed only after toolBarHeight is known,
                            // so the fade bands below never use a zero height.
                            mScrollView.setOnScrollChangedListener(new MyScrollView.ScrollListener() {
                                   @Override
                                   public void onScrolled(ScrollView scrollView,int x,int y,int oldx,int oldy) {
                                          // There are three bands: at the top (y at most 0) the
                                          // toolbar is transparent with a white logo and service
                                          // icon; inside the toolbar height only the background
                                          // alpha changes; below it the toolbar is opaque white
                                          // with dark icons.
                                          if (y <= 0) {
                                                 //   change the textView type
                                                 mTvCustomService.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
                                                 Drawable drawable = getResources().getDrawable(R.mipmap.erji_white);
                                                 //   Add the pictures before the text
                                                 mTvCustomService.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                                                 // Alpha 0 makes the white background fully
                                                 // transparent.
                                                 mToolBar.setBackgroundColor(Color.argb((int) 0,255,255,255));
                                                 mImgTitleCenter.setBackgroundResource(R.mipmap.logo_white);
                                          } else if (y > 0 && y <= toolBarHeight) {
                                                 // For a toolbar 150 px tall scrolled to y = 60,
                                                 // scale is 0.4 and alpha is 255 × 0.4 = 102, so the
                                                 // white background is partly opaque; at y = 150
                                                 // alpha reaches 255.
                                                 float scale = (float) y / toolBarHeight;
                                                 float alpha = (255 * scale);
                                                 // In this middle band only the background changes;
                                                 // the logo and service icon keep whatever the last
                                                 // outer band set.
                                                 mToolBar.setBackgroundColor(Color.argb((int) alpha,255,255,255));
                                          } else {
                                                 //   change the textView type
                                                 mTvCustomService.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
                                                 // Past the toolbar height the dark icon replaces the
                                                 // white one so it stays visible on the white
                                                 // background.
                                                 Drawable drawable = getResources().getDrawable(R.mipmap.erji_black);
                                                 //   Add the pictures before the text
                                                 mTvCustomService.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                                                 mImgTitleCenter.setBackgroundResource(R.mipmap.logo_blue);
                                                 // The scroll listener never touches the check-in
                                                 // link; its colours are chosen only when
                                                 // loadUserInfo gets a reply.
                                                 mToolBar.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.white));
                                          }
                                   }
                            });
                     }
              });
       }

       /**
        * ButterKnife routes taps on all listed views to this one method, which branches on the
        * view id.
        */
       @OnClick(  {R.id.tv_Ensure
               ,R.id.tv_Data_Disclosure
               ,R.id.tv_Guide
               ,R.id.tv_Invite_Friends
               ,R.id.tv_See_More
               ,R.id.bt_Sign_In
               ,R.id.ll_News_Headline
               ,R.id.tv_Know_Us
               ,R.id.tv_Qiandao
               ,R.id.tv_Custom_Service})
       public void onClick(View view) {
              // Most branches log an analytics event and open Home_Web with a page URL plus name,
              // title and content extras; the login/buy button, headline, check-in and service
              // branches have their own logic.
              switch (view.getId()) {
              //    保障
                     case R.id.tv_Ensure:
                         // The analytics event is sent before the page opens.
                         MobclickAgent.onEvent(getActivity(), "security_assurance_116");
                            // Home_Web gets the page URL and its labels through the "name", "url",
                            // "title" and "content" extras.
                            Intent intent10 = new Intent(getActivity(), Home_Web.class);
                            intent10.putExtra("name", "安全保障");
                            intent10.putExtra("url", ApiUrls.SECURITY_URL);
                            intent10.putExtra("title", "示例平台安全保障");
                            intent10.putExtra("content", "8层保障 安全放心");
                            startActivity(intent10);
                            break;
              //    消息披露
                     case R.id.tv_Data_Disclosure:
                            // This branch uses DATA_DISCLOSURE_URL but labels the page with the
                            // company-introduction strings.
                            MobclickAgent.onEvent(getActivity(), "total_exchange_information_6");
                            Intent intent4 = new Intent(getActivity(), Home_Web.class);
                            intent4.putExtra("url", ApiUrls.DATA_DISCLOSURE_URL);
                            intent4.putExtra("name", "公司介绍");
                            intent4.putExtra("title", "示例平台公司介绍");
                            intent4.putExtra("content", "示例平台公司介绍");
                            startActivity(intent4);
                            break;
              //    新手引导
                     case R.id.tv_Guide:
                            // The guide entry opens its page without logging an analytics event.
                            Intent intent1 = new Intent(getActivity(), Home_Web.class);
                            intent1.putExtra("url", ApiUrls.GUIDE_URL);
                            intent1.putExtra("name", "新手引导");
                            intent1.putExtra("title", "示例平台新手引导");
                            intent1.putExtra("content", "示例平台新手引导");
                            startActivity(intent1);
                            break;
              //    邀请好友
                     case R.id.tv_Invite_Friends:
                            MobclickAgent.onEvent(getActivity(), "share_and_invite_7");
                            // The invite page gets a "flag" extra with "not_to_share" instead of
                            // title and content extras.
                            Intent intent6 = new Intent(getActivity(), Home_Web.class);
                            intent6.putExtra("url", ApiUrls.INVITE_FRIENDS_URL);
                            intent6.putExtra("name", "邀请好友");
                            intent6.putExtra("flag", "not_to_share");
                            startActivity(intent6);
                            break;
              //    查看更多
                     case R.id.tv_See_More:
                            MobclickAgent.onEvent(getActivity(), "learn_more_2");
                            // Notice receives only a title; the list it shows is loaded on that
                            // screen, not from homeBean.
                            Intent intent7 = new Intent(getActivity(), Notice.class);
                            intent7.putExtra("title", "消息公告");
                            startActivity(intent7);
                            break;
              //    登录
                     case R.id.bt_Sign_In:
                            // With no token, a stored "Phone" entry picks Login_Two (with
                            // "overdue" true); an empty one picks Login_One. Both get the featured
                            // project's id (-1 when there is none) and its schedule text.
                            if (MyApplication.getInstance().getToken().equals("")) {
                                   // 判断是否登录过手机号码，来决定显示的哪个界面
                                   if (CommonUtils.getStringEntry("Phone", getActivity()).equals("")) {
                                          // Both login routes log the same analytics event.
                                          MobclickAgent.onEvent(getActivity(), "log_in_4");
                                          Intent intent2 = new Intent(getActivity(), Login_One.class);
                                          intent2.putExtra("Mark","首页标的");
                                          // homeBean is read without a null check; the button is
                                          // first enabled only after a reply has set homeBean.
                                          intent2.putExtra("project_Id",homeBean.getIndexBorrow() == null ? -1 : homeBean.getIndexBorrow().getId());
                                          intent2.putExtra("Schedule",homeBean.getIndexBorrow() == null ? null : homeBean.getIndexBorrow().getSchedule());
                                          startActivity(intent2);
                                          // The custom enter and exit animations replace the
                                          // default activity transition for both login screens.
                                          getActivity().overridePendingTransition(R.anim.login_in, R.anim.login_out);
                                   } else {
                                          MobclickAgent.onEvent(getActivity(), "log_in_4");
                                          Intent intent2 = new Intent(getActivity(), Login_Two.class);
                                          // Only this route sets the "overdue" extra.
                                          intent2.putExtra("overdue",true);
                                          //  首页标的
                                          intent2.putExtra("Mark","首页标的");
                                          // The same id and schedule extras are passed on both
                                          // login routes so the login screen can return the user
                                          // to the featured project.
                                          intent2.putExtra("project_Id",homeBean.getIndexBorrow() == null ? -1 : homeBean.getIndexBorrow().getId());
                                          intent2.putExtra("Schedule",homeBean.getIndexBorrow() == null ? null : homeBean.getIndexBorrow().getSchedule());
                                          startActivity(intent2);
                                          getActivity().overridePendingTransition(R.anim.login_in, R.anim.login_out);
                                   }
                            } else {
                                   //   进度未满100跳转至项目详情，否则跳转至列表页
                                   if (homeBean.getIndexBorrow() != null && !homeBean.getIndexBorrow().getSchedule().equals("100")) {
                                          // This analytics event is logged only on the details
                                          // route.
                                          MobclickAgent.onEvent(getActivity(), "buy_now_5");
                                          Intent intent3 = new Intent(getActivity(), Project_Details.class);
                                          intent3.putExtra("Mark","首页标的");
                                          intent3.putExtra("Name", homeBean.getIndexBorrow().getName());
                                          intent3.putExtra("project_Id", homeBean.getIndexBorrow().getId());
                                          // As with list items, the scene transition needs
                                          // Lollipop; here the remaining-amount text is shared
                                          // under the name "name".
                                          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                 startActivity(intent3, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                                         mTvResidualAmount, "name").toBundle());
                                          } else {
                                                 // Older Android versions open the details without a
                                                 // shared element.
                                                 startActivity(intent3);
                                          }
                                   } else {
                                          //  跳转到列表页
                                          ((MainActivity) getActivity()).clearTabChecks();
                                          ((MainActivity) getActivity()).showListTab();
                                   }
                            }
                            // The break keeps the login/buy branch from falling into the headline
                            // case below.
                            break;
              //    新闻头条
                     case R.id.ll_News_Headline:
                            //  新闻头条
                            MobclickAgent.onEvent(getActivity(), "headline_news_3");
                            // Before any home data exists, a tap on the headline triggers a reload
                            // instead of opening a page.
                            if (homeBean == null) {
                                   loadHomeData();
                            } else {
                                   // The article opened is always the first entry of the
                                   // newest-article list, the same one whose title the headline
                                   // shows.
                                   Intent intent9 = new Intent(getActivity(), Home_Web.class);
                                   // Like the invite page, the headline page is opened with
                                   // "not_to_share".
                                   intent9.putExtra("flag", "not_to_share");
                                   intent9.putExtra("name", homeBean.getIndexNewestNumArticle().get(0).getTitle());
                                   intent9.putExtra("url", homeBean.getIndexNewestNumArticle().get(0).getLink());
                                   intent9.putExtra("title", homeBean.getIndexNewestNumArticle().get(0).getTitle());
                                   intent9.putExtra("content", homeBean.getIndexNewestNumArticle().get(0).getDesc());
                                   startActivity(intent9);
                            }
                            // The break ends the headline branch.
                            break;
              //   了解我们
                     case R.id.tv_Know_Us:
                            // The company page address is fixed in this branch rather than taken
                            // from ApiUrls.
                            MobclickAgent.onEvent(getActivity(), "sunshine_115");
                            Intent intent11 = new Intent(getActivity(), Home_Web.class);
                            intent11.putExtra("name", "公司介绍");
                            intent11.putExtra("url", "http://platform.example/mobile/h5/html/company/index.html");
                            intent11.putExtra("title", "示例平台公司介绍");
                            intent11.putExtra("content", "示例集团");
                            // The page opens with the title and content extras set here.
                            startActivity(intent11);
                            break;
              //   进行签到
                     case R.id.tv_Qiandao:
                            // The request is sent only when more than DEFAULT_INTERVAL ms have
                            // passed since the last accepted tap; an ignored tap does not move
                            // lastClickTime.
                            long currentTime = System.currentTimeMillis();
                            if (currentTime - lastClickTime > DEFAULT_INTERVAL) {
                                   lastClickTime = currentTime;
                                   // lastClickTime is updated before the request, so rapid repeats
                                   // are dropped even while the first request is still pending.
                                   requestSign();
                            }
                            // The break ends the check-in branch.
                            break;
              //   客服
                     case R.id.tv_Custom_Service:
                            // Nothing happens when the Unicorn service reports it is unavailable.
                            if (Unicorn.isServiceAvailable()) {
                                   //   设置用户信息
                                   YSFUserInfo userInfo = new YSFUserInfo();
                                   // The stored phone number is used both as the customer-service
                                   // user id and as the real_name value below, and the current
                                   // token is the auth token.
                                   userInfo.userId = CommonUtils.getStringEntry("Phone",getActivity());
                                   userInfo.authToken = MyApplication.getInstance().getToken();
                                   // The user data is a JSON array written as a string by
                                   // concatenation; only real_name and avatar get values here, the
                                   // rest carry empty values or the hidden flag.
                                   userInfo.data = "[\n" +
                                           "    {\"key\":\"real_name\", \"value\":\""+CommonUtils.getStringEntry("Phone",getActivity())+"\"},\n" +
                                           "    {\"key\":\"mobile_phone\", \"hidden\":true},\n" +
                                           "    {\"key\":\"email\", \"value\":\"\"},\n" +
                                           "    {\"key\":\"avatar\", \"value\": \""+avatarUrl+"\"},\n" +
                                           "    {\"index\":0, \"key\":\"account\", \"label\":\"账号\", \"value\":\"\" , \"href\":\"\"},\n" +
                                           "    {\"index\":1, \"key\":\"sex\", \"label\":\"性别\", \"value\":\"\"},\n" +
                                           "    {\"index\":5, \"key\":\"reg_date\", \"label\":\"注册日期\", \"value\":\"\"},\n" +
                                           "    {\"index\":6, \"key\":\"last_login\", \"label\":\"上次登录时间\", \"value\":\"\"}\n" +
                                           "]";
                                   // User info is set before opening the service screen, so the
                                   // session starts with these fields.
                                   Unicorn.setUserInfo(userInfo);
                                   // The service screen title and consult source come from the
                                   // host activity captured in onAttach.
                                   Unicorn.openServiceActivity(getActivity(),mainActivity.serviceTitle,mainActivity.consultSource);
                            }
                            // The break ends the customer-service branch.
                            break;
              }
       }

       /**
        * 发送签到请求
        */
       public void requestSign() {
              // A loading dialog is shown first; onSuccess dismisses it once a reply is parsed.
              LoadingDialogFragment.getInstance().show(getFragmentManager(), "");
              // The request is tagged with this fragment so OkHttpUtils can cancel it by tag, and
              // it carries only the stored token.
              OkHttpUtils.post().tag(this)
                      .url(ApiUrls.SIGN_URL)
                      .addParams("token", MyApplication.getInstance().getToken())
                      .build()
                      .execute(new BaseStringCallback(getActivity()) {
                             // BaseStringCallback hands over the raw response text; here it is
                             // parsed into SignBean and its code chooses the outcome.
                             @Override
                             protected void onSuccess(String response) throws JSONException {
                                    // The instance is checked before dismissing, and
                                    // dismissAllowingStateLoss lets the dismissal happen even
                                    // after the activity state has been saved.
                                    if (LoadingDialogFragment.getInstance() != null)
                                           LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                                    // A new Gson is built for each reply.
                                    Gson jsonParser = new Gson();
                                    // The parsed bean's code selects the branch below.
                                    SignBean signBean = jsonParser.fromJson(response, SignBean.class);
                                    // Code "0000" refreshes user info and shows the reward dialog;
                                    // "E0004" shows the server message in a one-button dialog; any
                                    // other code shows the message as a toast.
                                    switch (signBean.getRcd()) {
                                           // On success loadUserInfo runs before the dialog so the
                                           // link can switch to its signed-in label while the
                                           // dialog is open.
                                           case "0000":
                                                  // 重新刷新一下信息
                                                  loadUserInfo();
                                                  // The reward dialog reads the credits and picture
                                                  // URL from the bean's data.
                                                  showSignDialog(signBean);
                                                  break;
                                           // The server's own message text is what this dialog
                                           // shows.
                                           case "E0004":
                                                  // Only the left button is given a label; its
                                                  // listener below is the one way to close this
                                                  // dialog.
                                                  final CustomDialog customDialog = new CustomDialog(signBean.getRmg(), null, "我知道了", null);
                                                  // The left listener closes the dialog it belongs to.
                                                  customDialog.setLeftListener(new CustomDialog.OnLeftClickListener() {
                                                         @Override
                                                         public void onLeftClick() {
                                                                customDialog.dismiss();
                                                         }
                                                  });
                                                  // The dialog is shown on this fragment's fragment
                                                  // manager.
                                                  customDialog.show(getFragmentManager(), "");
                                                  break;
                                           // Any code not matched above shows the server message
                                           // as a toast.
                                           default:
                                                  ToastUtils.showToast(getActivity(), signBean.getRmg(), true);
                                                  break;
                                    }
                             }

                             // On failure only the check-in link is re-enabled.
                             @Override
                             protected void onFailure(okhttp3.Call call, Exception e) {
                                    mTvQiandao.setEnabled(true);
                             }

                      });
       }

       /**
        * 加载首页的数据
        */
       public void loadHomeData() {
              // The shared loading dialog shows while the request runs; both onResponse and
              // onError dismiss it.
              LoadingDialogFragment.getInstance().show(getFragmentManager(), "");
              // The request sends the stored token (which may be empty) and a "label" parameter of
              // "0".
              OkHttpUtils.post().tag(this).url(ApiUrls.HOME_URL)
                      .addParams("token", MyApplication.getInstance().getToken())
                      .addParams("label", "0")
                      .build()
                      .execute(new StringCallback() {
                             // Every reply runs these steps in order: dismiss the loading dialog,
                             // end any pull refresh, clear the lists, parse, then fill the views
                             // only for code "R0001".
                             @Override
                             public void onResponse(String response,int id) {
                                    // The raw reply is written to the error log.
                                    Log.e("返回的数据:", response);
                                    if (LoadingDialogFragment.getInstance() != null)
                                           LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                                    // refreshComplete is called only when a pull refresh is
                                    // running, since this method also runs from onCreateView, tab
                                    // switches and headline taps.
                                    if (mPullDownRefreshLayout.isRefreshing()) {
                                           mPullDownRefreshLayout.refreshComplete();
                                    }
                                    //  清除原始数据
                                    bannerUrls.clear();
                                    bannerItems.clear();
                                    noticeTitles.clear();
                                    // Any response that leaves homeBean set enables the button, even
                                    // one with an error code.
                                    Gson jsonParser = new Gson();
                                    // When fromJson throws, the assignment never happens, so
                                    // homeBean keeps the previous reply's data and the steps below
                                    // run on it.
                                    try {
                                           homeBean = jsonParser.fromJson(response, HomeBean.class);
                                    } catch (Exception e) {
                                    }
                                    // A null homeBean means nothing has been parsed yet, so the
                                    // views and the disabled button are left as they are.
                                    if (homeBean == null)
                                           return;
                                    // The button is enabled for any reply that leaves homeBean
                                    // set, even one whose code is not "R0001".
                                    mBtSignIn.setEnabled(true);
                                    // Only code "R0001" fills the banner, notices, headline,
                                    // featured card and project list.
                                    if (homeBean.getRcd().equals("R0001")) {
                                           // Each image item adds its full URL (base URL plus the
                                           // item's path) to bannerUrls and the item itself to
                                           // bannerItems at the same index.
                                           if (homeBean.getIndexImageItemList().size() > 0) {
                                                  for (int i = 0; i < homeBean.getIndexImageItemList().size(); i++) {
                                                         // The base URL is prefixed here because the image
                                                         // path in the reply is relative.
                                                         bannerUrls.add(ApiUrls.BASE_URL + homeBean.getIndexImageItemList().get(i).getImageUrl());
                                                         bannerItems.add(homeBean.getIndexImageItemList().get(i));
                                                  }
                                                  //  点击图片跳转至对应页面
                                                  mBanner.setOnBannerListener(new OnBannerListener() {
                                                         @Override
                                                         public void OnBannerClick(int position) {
                                                                // A target of "#" makes the banner click do nothing;
                                                                // any other target opens Home_Web with the whole
                                                                // item and the mark "活动".
                                                                if (!bannerItems.get(position).getTypeTarget().equals("#")) {
                                                                       MobclickAgent.onEvent(getActivity(), "homepage_ad_9");
                                                                       Intent intent = new Intent(getActivity(), Home_Web.class);
                                                                       // The item itself is passed so Home_Web can read the
                                                                       // link from it.
                                                                       intent.putExtra("bean", bannerItems.get(position));
                                                                       intent.putExtra("Mark","活动");
                                                                       startActivity(intent);
                                                                }
                                                         }
                                                  });
                                                  //  加载数据
                                                  mBanner.setImages(bannerUrls);
                                                  //  设置轮播图片样式
                                                  mBanner.setImageLoader(new BannerGlideImageLoader());
                                                  //  设置轮播间隔
                                                  mBanner.setDelayTime(6000);
                                                  // 设置指示器位置
                                                  mBanner.setIndicatorGravity(6);
                                                  //  banner开始轮播
                                                  mBanner.start();
                                                  // Autoplay starts right after the banner is built.
                                                  mBanner.startAutoPlay();
                                           }
                                           // Notice titles are added in server order, so a marquee
                                           // position also indexes homeBean's notice list in the
                                           // click handler below.
                                           if (homeBean.getIndexNoticeItemList().size() > 0) {
                                                  int size = homeBean.getIndexNoticeItemList().size();
                                                  for (int i = 0; i < size; i++) {
                                                         noticeTitles.add(homeBean.getIndexNoticeItemList().get(i).getTitle());
                                                  }
                                                  //  设置公告
                                                  mMarqueeView.startWithList(noticeTitles);
                                                  // The click handler reads homeBean at tap time, so
                                                  // after a reload a tap resolves against the newest
                                                  // notice list.
                                                  mMarqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                                                         @Override
                                                         public void onItemClick(int position,TextView textView) {
                                                                MobclickAgent.onEvent(getActivity(), "homepage_notice_column_8");
                                                                Intent intent = new Intent(getActivity(), News_Content.class);
                                                                // News_Content receives only the notice id.
                                                                intent.putExtra("id", homeBean.getIndexNoticeItemList().get(position).getId());
                                                                startActivity(intent);
                                                         }
                                                  });
                                           }
                                           // This assumes the newest-article list has at least one
                                           // entry, since get(0) is called without a size check.
                                           mTvNewsHeadline.setText(homeBean.getIndexNewestNumArticle().get(0).getTitle());
                                           // With no featured project, the card keeps whatever an
                                           // earlier reply put there.
                                           if (homeBean.getIndexBorrow() != null) {
                                                  // Term shows the time limit followed by "天".
                                                  mTvTerm.setText(homeBean.getIndexBorrow().getTimeLimit() + "天");
                                                  // The remaining amount arrives as text, is parsed
                                                  // with Double.valueOf, formatted by formatMoney and
                                                  // suffixed with "元"; text that is not numeric would
                                                  // throw NumberFormatException.
                                                  mTvResidualAmount.setText(CommonUtils.formatMoney(Double.valueOf(homeBean.getIndexBorrow().getRemainAmount())) + "元");
                                                  // The base rate goes through the same parse and is
                                                  // formatted by formatTwoDecimals.
                                                  String apr = CommonUtils.formatTwoDecimals(Double.valueOf(homeBean.getIndexBorrow().getBaseApr()));
                                                  //   "16" 新手标的
                                                  if (homeBean.getIndexBorrow().getType().equals("16")) {
                                                         // The new-user badge shows only for type "16" and is
                                                         // hidden for every other type, so it is reset on
                                                         // each reply.
                                                         mXinshouImageView.setVisibility(View.VISIBLE);
                                                  } else {
                                                         mXinshouImageView.setVisibility(View.GONE);
                                                  }
                                                  // The bonus rate is already a double, unlike the
                                                  // string fields above.
                                                  double addApr = homeBean.getIndexBorrow().getAwardApr();
                                                  // A bonus of 1.5 gives "+1.5%", 2.0 gives "+2.0%" by
                                                  // Java's double-to-string, and 0 gives just "%", so
                                                  // the percent sign always trails the base rate.
                                                  String strAddApr = addApr != 0 ? "+" + addApr + "%" : "%";
                                                  // The base rate and the bonus text go into separate
                                                  // views.
                                                  mAprTextView.setText("" + apr);
                                                  mAddAprTextView.setText("" + strAddApr);
                                                  //  设置投资进度
                                                  mCircleProgressBarr.setProgressAnimated(80, true);
                                           }
                                           //  热门标的信息
                                           projectList.clear();
                                           // The project list is cleared on every successful reply
                                           // but is refilled and the adapter notified only when
                                           // the top-three list is present and non-empty.
                                           if (homeBean.getIndexTop3BorrowList() != null) {
                                                  if (homeBean.getIndexTop3BorrowList().size() > 0) {
                                                         projectList.addAll(homeBean.getIndexTop3BorrowList());
                                                         // notifyDataSetChanged is called only in this
                                                         // branch, after the list is refilled.
                                                         projectAdapter.notifyDataSetChanged();
                                                  }
                                           }
                                    }
                                    // The button's label and the ad follow every answer.
                                    if (!MyApplication.getInstance().getToken().equals("")) {
                                           // The button label follows every reply that sets
                                           // homeBean; with a token, a schedule of "100" gives the
                                           // other-projects label, otherwise the invest label;
                                           // without a token, the login label.
                                           if (homeBean.getIndexBorrow() != null && homeBean.getIndexBorrow().getSchedule().equals("100")) {
                                                  mBtSignIn.setText("申购其他项目");
                                           } else {
                                                  mBtSignIn.setText("立即投资");
                                           }
                                    } else {
                                           mBtSignIn.setText("先去登录");
                                    }
                                    //    广告是否弹出过
                                    if (!adShown) {
                                           //    是否显示新手红包
                                           if (!isFirst) {
                                                  // The ad request is made only while no ad has been
                                                  // shown and isFirst is false, so a first-run user
                                                  // sees the red packet instead of an ad.
                                                  requestAdPopup();
                                           }
                                    }
                             }

                             @Override
                             public void onError(Call call,Exception e,int id) {
                                    if (LoadingDialogFragment.getInstance() != null)
                                           LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                                    if (mPullDownRefreshLayout.isRefreshing()) {
                                           mPullDownRefreshLayout.refreshComplete();
                                    }
                                    // The toast uses the application context instead of
                                    // getActivity.
                                    ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), "网络数据请求失败，请稍候重试", true);
                             }
                      });
       }

       /**
        * 弹出广告图片
        */
       public void showAdPopup(final HomeBean.IndexImageItemListBean item) {
              // The layout of the real-name prompt is reused as an ad frame; its prompt text and
              // action button are hidden, leaving the image and the close icon.
              final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.real_name_authentication, null);
              ImageView cancelImage = (ImageView) dialogView.findViewById(R.id.img_Close);
              ImageView sfzImage = (ImageView) dialogView.findViewById(R.id.img_sjb);
              Button rightButton = (Button) dialogView.findViewById(R.id.bt_Real_Name_Authentication);
              TextView promptTextView = (TextView) dialogView.findViewById(R.id.tv_Prompt);
              LinearLayout linearLayout = (LinearLayout) dialogView.findViewById(R.id.ll_linearlayout);
              // The padding values are raw pixels, not dp, so the side inset varies with screen
              // density.
              linearLayout.setPadding(120, 0, 120, 0);
              promptTextView.setVisibility(View.GONE);
              rightButton.setVisibility(View.GONE);
              AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
              builder.setView(dialogView);
              // The dialog is stored in the field so both click listeners below can dismiss it.
              dialog = builder.create();
              // Only the close icon or a navigating image tap can close it, not an outside touch.
              dialog.setCanceledOnTouchOutside(false);     //  手动取消
              Window dialogWindow = dialog.getWindow();
              //   背景透明
              dialogWindow.setBackgroundDrawable(new BitmapDrawable());                 //  设置透明
              // The MyDialog style supplies the window's enter and exit animations.
              dialogWindow.setWindowAnimations(R.style.MyDialog);
              // 设置图片
              Glide.with(this).load(ApiUrls.BASE_URL + item.getImageUrl()).placeholder(R.mipmap.sfz_zhanweitu).error(R.mipmap.sfz_zhanweitu).crossFade().into(sfzImage);
              //  显示弹出对话框
              dialog.show();
              // Tapping the image opens Home_Web with the item and closes the popup, except when
              // the target is "#", where the tap does nothing.
              sfzImage.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                            // The "#" target check matches the banner click rule in loadHomeData.
                            if (!item.getTypeTarget().equals("#")) {
                                   Intent intent = new Intent(getActivity(), Home_Web.class);
                                   intent.putExtra("bean", item);
                                   startActivity(intent);
                                   // The dialog is dismissed after the new activity is started.
                                   dialog.dismiss();
                            }
                     }
              });
              // The close icon is the other way to dismiss the popup.
              cancelImage.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                            dialog.dismiss();
                     }
              });
       }

       /**
        * 请求广告图片
        */
       public void requestAdPopup() {
              // A GET request with the token and a "way" parameter of "4", tagged with this
              // fragment like the other requests.
              OkHttpUtils.get().url(ApiUrls.AD_POPUP_URL)
                      .tag(this)
                      .addParams("token", MyApplication.getInstance().getToken())
                      .addParams("way", "4")
                      .build()
                      .execute(new StringCallback() {
                             // Errors are ignored, so no ad appears and adShown stays false,
                             // letting a later home reply try again.
                             @Override
                             public void onError(Call call,Exception e,int id) {
                             }

                             @Override
                             public void onResponse(String response,int id) {
                                    // The reply is parsed directly as a single image item, not
                                    // wrapped in a result bean.
                                    Gson jsonParser = new Gson();
                                    HomeBean.IndexImageItemListBean item = jsonParser.fromJson(response, HomeBean.IndexImageItemListBean.class);
                                    // The popup appears only when the item has an image URL and
                                    // the fragment is visible; adShown is set after showing, so
                                    // each fragment instance shows at most one ad even if several
                                    // replies arrive.
                                    if (item.getImageUrl() != null && isVisible()) {
                                           //    是否显示在前台。
                                           if (!adShown) {
                                                  // Showing happens before adShown is set, both on the
                                                  // main thread.
                                                  showAdPopup(item);
                                                  adShown = true;
                                           }
                                    }
                             }
                      });
       }

       /**
        * 先弹出红包，然后点开动画的展示。
        */
       public void showNoviceHongbao() {
              // The dialog has a closed packet button, two packet images, a close icon and a login
              // link; only the close icon, the login link and image B dismiss it.
              final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.novice_hongbao, null);
              final ImageView getHongbaoImageView = (ImageView) dialogView.findViewById(R.id.img_Open_HongBao);
              ImageView closeImageView = (ImageView) dialogView.findViewById(R.id.img_Close_HongBao);
              LinearLayout linearLayout = (LinearLayout) dialogView.findViewById(R.id.ll_linearlayout);
              TextView signTextView = (TextView) dialogView.findViewById(R.id.tv_Sign);
              // imageViewA is final because the animation listener below fades it.
              final ImageView imageViewA = (ImageView) dialogView.findViewById(R.id.img_HongBao_a);
              ImageView imageViewB = (ImageView) dialogView.findViewById(R.id.img_HongBao_b);
              // Same pixel padding as the ad popup.
              linearLayout.setPadding(120, 0, 120, 0);
              AlertDialog.Builder noviceBuilder = new AlertDialog.Builder(getActivity());
              noviceBuilder.setView(dialogView);
              final Dialog noviceDialog = noviceBuilder.create();
              // Unlike the ad popup, setCancelable(false) also blocks the back button.
              noviceDialog.setCancelable(false);
              Window dialogWindow = noviceDialog.getWindow();
              //   背景透明
              dialogWindow.setBackgroundDrawable(new BitmapDrawable());                 //  设置透明
              // The red packet shares the ad popup's transparent window and MyDialog animations.
              dialogWindow.setWindowAnimations(R.style.MyDialog);
              //  利用对话框显示
              noviceDialog.show();
              // Tapping the packet spins it once around the Y axis while fading it out, both over
              // 1000 ms; when that ends it is hidden and image A fades out over another 1000 ms,
              // about 2 seconds in all.
              getHongbaoImageView.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                            MobclickAgent.onEvent(getActivity(), "open_red_packet_108");
                            // 绕Y轴从0旋转到360度
                            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(getHongbaoImageView, View.ROTATION_Y,
                                    0.0f, 360.0f);
                            // 透明度变化
                            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(getHongbaoImageView, View.ALPHA,
                                    1.0f, 0.0f);
                            // 设置动画集合
                            AnimatorSet animatorSet = new AnimatorSet();
                            // playTogether runs the spin and the fade on the same timeline, so
                            // both finish at once.
                            animatorSet.playTogether(rotationAnimator, alphaAnimator);
                            // 动画的持续时间，执行多久
                            animatorSet.setDuration(1000);
                            // 动画监听事件
                            animatorSet.addListener(new AnimatorListenerAdapter() {
                                   @Override
                                   public void onAnimationEnd(Animator animation) {
                                          // Hiding the button after the spin stops further taps on
                                          // it.
                                          getHongbaoImageView.setVisibility(View.GONE);
                                          ObjectAnimator obja2 = ObjectAnimator.ofFloat(imageViewA, View.ALPHA,
                                                  1.0f, 0.0f);
                                          // The second fade starts only after the first set ends,
                                          // so the two stages run one after another.
                                          obja2.setDuration(1000);
                                          obja2.start();
                                          // The super call comes after the follow-up fade has
                                          // started.
                                          super.onAnimationEnd(animation);
                                   }
                            });
                            // 动画开始执行
                            animatorSet.start();
                     }
              });
              //    关闭的事件
              closeImageView.setOnClickListener(new View.OnClickListener() {
                     // Closing logs an event and dismisses the dialog without opening any screen.
                     @Override
                     public void onClick(View v) {
                            // Each dialog action logs its own analytics event before dismissing.
                            MobclickAgent.onEvent(getActivity(), "close_107");
                            noviceDialog.dismiss();
                     }
              });
              //  登录的事件
              signTextView.setOnClickListener(new View.OnClickListener() {
                     // The login link and image B both dismiss the dialog and open Login_One with
                     // the login animations, logging different events.
                     @Override
                     public void onClick(View v) {
                            MobclickAgent.onEvent(getActivity(), "log_in_105");
                            // The dialog is dismissed before the login screen is started.
                            noviceDialog.dismiss();
                            Intent intent = new Intent(getActivity(), Login_One.class);
                            startActivity(intent);
                            // The same custom login animations as the main button replace the
                            // default transition.
                            getActivity().overridePendingTransition(R.anim.login_in, R.anim.login_out);
                     }
              });
              imageViewB.setOnClickListener(new View.OnClickListener() {
                     // Image B takes the same route to Login_One as the login link.
                     @Override
                     public void onClick(View v) {
                            MobclickAgent.onEvent(getActivity(), "register_and_get_111");
                            noviceDialog.dismiss();
                            Intent intent = new Intent(getActivity(), Login_One.class);
                            startActivity(intent);
                            // Only the analytics event differs from the login link's handler.
                            getActivity().overridePendingTransition(R.anim.login_in, R.anim.login_out);
                     }
              });
       }

       /**
        * 显示签到的对话框
        */
       public void showSignDialog(SignBean signBean) {
              //  弹出对话框
              View signInView = getActivity().getLayoutInflater().inflate(R.layout.qiandao_dialog, null);
              //   关闭事件
              ImageView closeImageView = (ImageView) signInView.findViewById(R.id.img_Close_HongBao);
              //   广告图
              ImageView advertisementImageView = (ImageView) signInView.findViewById(R.id.img_Advertisement);
              //   积分
              TextView integralTextView = (TextView) signInView.findViewById(R.id.tv_Integral);
              // Credits are shown with a plus sign, so 5 credits reads "+5".
              integralTextView.setText("+" + signBean.getData().getCredits());
              //  加载广告图
              Glide.with(this).load(ApiUrls.BASE_URL + signBean.getData().getPicUrl()).placeholder(R.mipmap.jf_zhanwei).error(R.mipmap.jf_zhanwei).crossFade().into(advertisementImageView);
              // The dialog is built from the inflated view with a transparent window and the
              // MyDialog animations, like the other popups.
              AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
              builder.setView(signInView);
              final Dialog signDialog = builder.create();
              // Neither back nor an outside touch closes it, only the X icon.
              signDialog.setCancelable(false);
              Window dialogWindow = signDialog.getWindow();
              dialogWindow.setBackgroundDrawable(new BitmapDrawable());
              dialogWindow.setWindowAnimations(R.style.MyDialog);
              // The dialog is shown before its close listener is attached, in the same call.
              signDialog.show();
              //  点击X关闭
              closeImageView.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                            // The X listener dismisses the dialog it was built with.
                            signDialog.dismiss();
                     }
              });
       }

       /**
        * 读取用户信息
        */
       public void loadUserInfo() {
              // The request carries only the stored token; replies fill userInfo and restyle the
              // check-in link, and errors are ignored.
              OkHttpUtils.post().tag(this).url(ApiUrls.USER_INFO_URL)
                      .addParams("token", MyApplication.getInstance().getToken())
                      .build()
                      .execute(new StringCallback() {
                             @Override
                             public void onResponse(String response,int id) {
                                    Gson jsonParser = new Gson();
                                    // The raw reply is written to the error log.
                                    Log.e("首页返回:", response);
                                    try {
                                           // When parsing throws, userInfo keeps its previous
                                           // value and the restyling below runs on that.
                                           userInfo = jsonParser.fromJson(response, UserInfoBean.class);
                                    } catch (Exception e) {
                                           e.printStackTrace();
                                    }
                                    // Nothing is restyled until some reply has been parsed.
                                    if (userInfo == null)
                                           return;
                                    // Only code "R0001" changes the check-in link.
                                    if (userInfo.getRcd().equals("R0001")) {
                                           // The style is chosen from the scroll offset at reply
                                           // time: scrolled down gives black text with the plain
                                           // icons, at the top gives white text with the "2"
                                           // icons; the toolbar scroll listener does not restyle
                                           // this link later.
                                           if (mScrollView.getScrollY() > 0) {
                                                  // A signType of 0 gives the unsigned label and icon;
                                                  // any other value gives the signed ones.
                                                  if (userInfo.getSignType() == 0) {
                                                         mTvQiandao.setText("签到");
                                                         Drawable drawable = getResources().getDrawable(R.mipmap.qiandao);
                                                         //   Add the pictures before the text
                                                         mTvQiandao.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                                         // Black text is used in both scrolled-down cases.
                                                         mTvQiandao.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                                                  } else {
                                                         mTvQiandao.setText("已签到");
                                                         Drawable drawable = getResources().getDrawable(R.mipmap.yiqiandao);
                                                         //   Add the pictures before the text
                                                         mTvQiandao.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                                         mTvQiandao.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                                                  }
                                           } else {
                                                  // At the top the same signType test picks the
                                                  // white-background variants.
                                                  if (userInfo.getSignType() == 0) {
                                                         mTvQiandao.setText("签到");
                                                         Drawable drawable = getResources().getDrawable(R.mipmap.qiandao2);
                                                         //   Add the pictures before the text
                                                         mTvQiandao.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                                         // White text is used in both top-of-page cases.
                                                         mTvQiandao.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                                                  } else {
                                                         mTvQiandao.setText("已签到");
                                                         Drawable drawable = getResources().getDrawable(R.mipmap.yiqiandao2);
                                                         //   Add the pictures before the text
                                                         mTvQiandao.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                                         mTvQiandao.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                                                  }
                                           }
                                    }
                             }
                             // Network errors are ignored, leaving the link as it was.
                             @Override
                             public void onError(Call call,Exception e,int id) {
                             }
                      });
       }
}
