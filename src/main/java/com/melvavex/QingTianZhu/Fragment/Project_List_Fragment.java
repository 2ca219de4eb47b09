/*
 * Hosts three list pages in a pager that cannot be swiped, switched by three buttons, plus a sort
 * button that toggles between descending and ascending term order. setupViewPager adds one
 * Project_Listview_Fragment per tab title and passes its position in a Bundle under "index".
 * onClick keeps currentTab in step with the pager's selected item. The sort button always moves to
 * tab 1 and then sends a "LICAI_STATE_ACTION" broadcast carrying "position" 1 and the chosen
 * "sortType". getInstance hands out one shared fragment object.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melvavex.QingTianZhu.CustomView.MyViewPager;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.adapter.FragmentTabPagerAdapter;

/**
 * 理财列表
 *
 */

public class Project_List_Fragment extends HttpCancelFragment{

    /**
     * Created on the first call to getInstance. Every later call returns that same object.
     */
    private static Project_List_Fragment instance;
    public static Project_List_Fragment getInstance() {
        if (instance == null) {
            instance = new Project_List_Fragment();
        }
        return instance;
    }

    @BindView(R.id.vp_pager)
    MyViewPager mViewPager;
    @BindView(R.id.img_Sort)
    ImageView mImgSort;
    private Unbinder unbinder;

    //TabLayout标签对应的标题
    private String[] tabTitles = new String[]{"全部", "在售中", "已售罄"};
    //Viewpager管理器
    private FragmentTabPagerAdapter pagerAdapter;
    //当前选中的fragment
    private int currentTab;
    /**
     * True means the next sort click sorts descending. For example, the first click gives "desc"
     * and sets this to false, and the second gives "asc" and sets it back to true.
     */
    private boolean sortToggle = true;

    /**
     * Assigned before each putExtra, so the initial "null" text is never sent in a broadcast.
     */
    private String sortType = "null";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.project_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        setupViewPager();
        return view;
    }

    public void setupViewPager(){
        // Uses the child fragment manager, so the page fragments belong to this fragment rather
        // than to the activity.
        pagerAdapter =new FragmentTabPagerAdapter(getChildFragmentManager(),getActivity());
        int i = 0;
        for (String title : tabTitles) {
            Bundle bundle =new Bundle();
            // i runs 0, 1, 2 in the order of tabTitles, so each page learns which of the three
            // lists it is.
            bundle.putInt("index", i);
            pagerAdapter.addTab(Project_Listview_Fragment.class,bundle,title);
            i ++;
        }
        mViewPager.setAdapter(pagerAdapter);//绑定适配器
        mViewPager.setScanScroll(false);//禁止viewpager滑动
    }

    public void onReady(){
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.local_quanbu_btn, R.id.local_zaishouzhong_btn, R.id.local_shouqing_btn, R.id.img_Sort})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.local_quanbu_btn:
                // Skips setCurrentItem when the tab is already shown. The same pattern guards the
                // other two buttons.
                if(currentTab != 0 ){

                    currentTab= 0;
                    mViewPager.setCurrentItem(currentTab);
                }
                break;
            case R.id.local_zaishouzhong_btn:
                if(currentTab != 1 ){

                    currentTab= 1;
                    mViewPager.setCurrentItem(currentTab);
                }
                break;
            case R.id.local_shouqing_btn:
                if(currentTab != 2 ){
                    currentTab= 2;
                    mViewPager.setCurrentItem(currentTab);
                }
                break;
            case R.id.img_Sort:
                // The sort applies to tab 1, so the pager moves there first.
                if(currentTab != 1 ){
                    currentTab= 1;
                    mViewPager.setCurrentItem(currentTab);
                }
                // "position" 1 matches the tab just selected.
                Intent intent = new Intent("LICAI_STATE_ACTION");
                intent.putExtra("position",1);
                if(sortToggle){
                    mImgSort.setImageResource(R.mipmap.qixianpaixu_moren_jiang);
                    sortToggle = false;
                    sortType = "desc";
                    intent.putExtra("sortType",sortType);
                    ToastUtils.showToast(getActivity(), "理财期限降序排列", true);
                }else{
                    mImgSort.setImageResource(R.mipmap.qixianpaixu_moren_sheng);
                    sortType = "asc";
                    sortToggle = true;
                    intent.putExtra("sortType",sortType);
                    ToastUtils.showToast(getActivity(), "理财期限升序排列", true);
                }
                // Needs an attached activity. Clicks arrive only while the views are bound,
                // between onCreateView and onDestroyView.
                getActivity().sendBroadcast(intent);
                break;
        }
    }

}
