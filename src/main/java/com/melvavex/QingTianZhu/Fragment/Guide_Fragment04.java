/*
 * Shows the final guide page: it inflates guide_item, sets a fixed image, makes an enter button
 * and a sign-in text visible, and on a tap leaves for MainActivity or Login_One. The hosting
 * activity is finished on either path. Views are bound in onCreateView and released in
 * onDestroyView. The isFirst argument is read once and forwarded to MainActivity only.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melvavex.QingTianZhu.Activity.Login_One;
import com.melvavex.QingTianZhu.Activity.MainActivity;
import com.melvavex.QingTianZhu.R;
import com.umeng.analytics.MobclickAgent;

public class Guide_Fragment04 extends HttpCancelFragment {

    /**
     * Returned by ButterKnife.bind; kept so onDestroyView can release the bindings.
     */
    Unbinder unbinder;
    @BindView(R.id.img_Guide)
    ImageView mImgGuide;
    @BindView(R.id.bt_In)
    Button mBtIn;
    @BindView(R.id.tv_Sign_In)
    TextView mTvSignIn;
    /**
     * Copied from the arguments at view creation; false when the key is absent.
     */
    private boolean isFirst;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guide_item, container, false);

        unbinder = ButterKnife.bind(this, view);

        // Requires an arguments Bundle: getArguments() returns null when none was set, and this
        // call would then throw.
        isFirst = getArguments().getBoolean("isFirst", false);

        mImgGuide.setImageResource(R.mipmap.yingdao_d_b);
        // Both controls are made visible here explicitly instead of relying on the layout's own
        // visibility.
        mBtIn.setVisibility(View.VISIBLE);
        mTvSignIn.setVisibility(View.VISIBLE);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and listeners; it must run once per onCreateView, since a second
        // unbind throws.
        unbinder.unbind();
    }

    @OnClick({R.id.bt_In, R.id.tv_Sign_In})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_In:
                // Posted as sticky before MainActivity starts, so a subscriber that registers
                // later still receives it; EventBus keeps the latest sticky event of this type.
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new MainActivity.MessageEvent(1));
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("isFirst", isFirst);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.intent_in, R.anim.intent_out);
                // Finishing the hosting activity keeps Back from returning to the guide.
                getActivity().finish();
                break;
            case R.id.tv_Sign_In:
                // Records the analytics event before leaving; the login path does not forward
                // isFirst.
                MobclickAgent.onEvent(getActivity(), "log_in_109");

                intent = new Intent(getActivity(), Login_One.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.intent_in, R.anim.intent_out);
                getActivity().finish();
                // A second transition pair is set right after finish(), which is when the platform
                // applies it to this exit.
                getActivity().overridePendingTransition(R.anim.login_in, R.anim.login_out);
                break;
        }
    }


}
