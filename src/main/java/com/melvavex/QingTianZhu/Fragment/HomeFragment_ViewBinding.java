/*
 * Fills the view fields of a HomeFragment from its inflated layout and attaches click listeners to
 * ten views, all calling the fragment's one onClick method. Three of the clickable views (sign-in
 * button, Qiandao text, custom-service text) are also stored on the fragment. The other seven only
 * receive a listener and have no field on the target. Every clickable view is also held here, so
 * unbind can detach its listener after the target's fields are cleared. Construction must come
 * before any use of those fields, and unbind works once and then throws.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.CustomView.CircleProgressBar;
import com.melvavex.QingTianZhu.CustomView.MyBanner;
import com.melvavex.QingTianZhu.CustomView.MyScrollView;
import com.melvavex.QingTianZhu.PullDownRefresh.PullDownRefreshLayout;
import com.melvavex.QingTianZhu.R;
import com.sunfusheng.marqueeview.MarqueeView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    /**
     * The fragment being bound; null after unbind, which makes a repeated unbind throw.
     */
    protected T target;
    /**
     * The ten views that carry click listeners, held only so unbind can remove those listeners.
     */
    private View btSignInView;
    private View tvQiandaoView;
    private View tvCustomServiceView;
    private View llNewsHeadlineView;
    private View tvGuideView;
    private View tvKnowUsView;
    private View tvDataDisclosureView;
    private View tvSeeMoreView;
    private View tvInviteFriendsView;
    private View tvEnsureView;

    @UiThread
    public HomeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws if its id is missing from source or its view has another
        // type. So all seventeen fields are non-null once construction returns.
        target.mImgTitleCenter = Utils.findRequiredViewAsType(source, R.id.img_Title_Center, "field 'mImgTitleCenter'", ImageView.class);
        target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_View, "field 'mMarqueeView'", MarqueeView.class);
        target.mTvResidualAmount = Utils.findRequiredViewAsType(source, R.id.tv_Residual_Amount, "field 'mTvResidualAmount'", TextView.class);
        target.mTvTerm = Utils.findRequiredViewAsType(source, R.id.tv_Term, "field 'mTvTerm'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", MyScrollView.class);
        target.mPullDownRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_Down_RefreshLayout, "field 'mPullDownRefreshLayout'", PullDownRefreshLayout.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_Bar, "field 'mToolBar'", Toolbar.class);
        View view;
        // This description mentions both a field and a method because this one view is stored on
        // target and also wired to onClick.
        view = Utils.findRequiredView(source, R.id.bt_Sign_In, "field 'mBtSignIn' and method 'onClick'");
        target.mBtSignIn = Utils.castView(view, R.id.bt_Sign_In, "field 'mBtSignIn'", Button.class);
        btSignInView = view;
        // Butter Knife's debouncing state is shared by every DebouncingOnClickListener. So two
        // taps on different views in the same main-loop turn also produce only one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked View is passed through, so the single handler can tell the ten
                // sources apart.
                target.onClick(v);
            }
        });
        target.mXinshouImageView = Utils.findRequiredViewAsType(source, R.id.xinshou_icon, "field 'mXinshouImageView'", ImageView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", MyBanner.class);
        target.mCircleProgressBarr = Utils.findRequiredViewAsType(source, R.id.CircleBar, "field 'mCircleProgressBarr'", CircleProgressBar.class);
        target.mTvNewsHeadline = Utils.findRequiredViewAsType(source, R.id.tv_News_Headline, "field 'mTvNewsHeadline'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_Qiandao, "field 'mTvQiandao' and method 'onClick'");
        target.mTvQiandao = Utils.castView(view, R.id.tv_Qiandao, "field 'mTvQiandao'", TextView.class);
        tvQiandaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Custom_Service, "field 'mTvCustomService' and method 'onClick'");
        target.mTvCustomService = Utils.castView(view, R.id.tv_Custom_Service, "field 'mTvCustomService'", TextView.class);
        tvCustomServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The ll_Apr and ll_addApr ids must refer to TextView instances in the layout, or binding
        // fails here.
        target.mAprTextView = Utils.findRequiredViewAsType(source, R.id.ll_Apr, "field 'mAprTextView'", TextView.class);
        target.mAddAprTextView = Utils.findRequiredViewAsType(source, R.id.ll_addApr, "field 'mAddAprTextView'", TextView.class);
        target.mProjectBuyList = Utils.findRequiredViewAsType(source, R.id.project_Buy_List, "field 'mProjectBuyList'", RecyclerView.class);
        // Only a listener is attached here; target has no field for this view, so the description
        // names just the method.
        view = Utils.findRequiredView(source, R.id.tv_Guide, "method 'onClick'");
        tvGuideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Know_Us, "method 'onClick'");
        tvKnowUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Data_Disclosure, "method 'onClick'");
        tvDataDisclosureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_See_More, "method 'onClick'");
        tvSeeMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Invite_Friends, "method 'onClick'");
        tvInviteFriendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Ensure, "method 'onClick'");
        tvEnsureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound last although its reference field is declared fourth. Each view has its own field,
        // so the order does not affect unbind.
        view = Utils.findRequiredView(source, R.id.ll_News_Headline, "method 'onClick'");
        llNewsHeadlineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Stops a second unbind, since target is nulled at the end of the first.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");


        // All seventeen fields set in the constructor are cleared, including the three that also
        // carry listeners.
        target.mImgTitleCenter = null;
        target.mMarqueeView = null;
        target.mTvResidualAmount = null;
        target.mTvTerm = null;
        target.mScrollView = null;
        target.mPullDownRefreshLayout = null;
        target.mToolBar = null;
        target.mBtSignIn = null;
        target.mXinshouImageView = null;
        target.mBanner = null;
        target.mCircleProgressBarr = null;
        target.mTvNewsHeadline = null;
        target.mTvQiandao = null;
        target.mTvCustomService = null;
        target.mAprTextView = null;
        target.mAddAprTextView = null;
        target.mProjectBuyList = null;

        // The ten listeners are removed through the saved references, which are then dropped so
        // this object no longer holds the views.
        btSignInView.setOnClickListener(null);
        btSignInView = null;
        tvQiandaoView.setOnClickListener(null);
        tvQiandaoView = null;
        tvCustomServiceView.setOnClickListener(null);
        tvCustomServiceView = null;
        tvGuideView.setOnClickListener(null);
        tvGuideView = null;
        tvKnowUsView.setOnClickListener(null);
        tvKnowUsView = null;
        tvDataDisclosureView.setOnClickListener(null);
        tvDataDisclosureView = null;
        tvSeeMoreView.setOnClickListener(null);
        tvSeeMoreView = null;
        tvInviteFriendsView.setOnClickListener(null);
        tvInviteFriendsView = null;
        tvEnsureView.setOnClickListener(null);
        tvEnsureView = null;
        llNewsHeadlineView.setOnClickListener(null);
        llNewsHeadlineView = null;

        // Cleared last, so any later unbind call fails at the guard.
        this.target = null;
    }
}
