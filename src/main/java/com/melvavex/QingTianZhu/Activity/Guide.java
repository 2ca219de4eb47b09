package com.melvavex.QingTianZhu.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.melvavex.QingTianZhu.Fragment.GuideFirstFragment;
import com.melvavex.QingTianZhu.Fragment.GuideSecondFragment;
import com.melvavex.QingTianZhu.Fragment.GuideThirdFragment;
import com.melvavex.QingTianZhu.Fragment.Guide_Fragment04;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.adapter.FragmentListPagerAdapter;

import java.util.Arrays;

/**
 * First-run guide, opened by Start_Up on the first launch: the four guide pages in a pager. The
 * last one ("isFirst" true) leads on to MainActivity or to Login_One.
 */
public class Guide extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide);
        Bundle arguments = new Bundle();
        arguments.putBoolean("isFirst", true);
        Fragment last = new Guide_Fragment04();
        last.setArguments(arguments);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_Guide);
        pager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(),
                Arrays.asList(new GuideFirstFragment(), new GuideSecondFragment(), new GuideThirdFragment(), last)));
    }
}
