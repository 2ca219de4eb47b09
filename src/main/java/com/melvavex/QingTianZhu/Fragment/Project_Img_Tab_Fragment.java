/*
 * Shows two two-column image grids, one for borrower image items and one for project image URLs,
 * under a title label, and opens a full-size image viewer when a cell is tapped. onCreateView
 * binds the views, builds each adapter over the fragment's current list and adds item-click
 * listeners that read the tapped entry from those same lists by position. setBorrowerImages and
 * setProjectImages later swap in new data, and they replace the list field and the adapter data
 * together so the click lookups keep matching the cells. The setters use adapters created in
 * onCreateView, and updateTitle uses a view that onDestroyView nulls, so all three belong between
 * those two callbacks.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvavex.QingTianZhu.Activity.Look_Big_Img;
import com.melvavex.QingTianZhu.Bean.Project_Details_Bean;
import com.melvavex.QingTianZhu.CustomView.MyRecyclerView;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.adapter.IdCardAdapter;
import com.melvavex.QingTianZhu.adapter.IdCardImageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 借款人信息
 *
 */
public class Project_Img_Tab_Fragment extends HttpCancelFragment{


    @BindView(R.id.vr_Borrower_Information)
    MyRecyclerView mVrBorrowerInformation;
    @BindView(R.id.vr_Project_Information)
    MyRecyclerView mVrProjectInformation;
    @BindView(R.id.tv_Public_Name)
    TextView mTvPublicName;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;


    /**
     * Starts empty, so the adapter can be built before any data arrives. setProjectImages replaces
     * the list object itself, not its contents.
     */
    private List<String> projectImageUrls = new ArrayList<>();
    /**
     * Starts empty for the same reason, and setBorrowerImages replaces it by reference.
     */
    private List<Project_Details_Bean.IdCardImageItemListBean> borrowerImageItems = new ArrayList<>();
    private IdCardAdapter borrowerImageAdapter;
    private IdCardImageAdapter projectImageAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.project_img, container, false);
        unbinder = ButterKnife.bind(this, view);

        borrowerImageAdapter = new IdCardAdapter(R.layout.info_img_item, borrowerImageItems);
        // Two columns. For example, five items fill rows of 2, 2 and 1.
        mVrBorrowerInformation.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        borrowerImageAdapter.openLoadAnimation();
        mVrBorrowerInformation.setAdapter(borrowerImageAdapter);
        mVrBorrowerInformation.setNestedScrollingEnabled(false);

        mVrBorrowerInformation.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both grids use the info_img_item layout, so the image inside the tapped cell is
                // found by the same id. That image becomes the shared element of the transition.
                ImageView img_ID_Positive = (ImageView) view.findViewById(R.id.img_ID_Positive);
                Intent intent = new Intent(getActivity(), Look_Big_Img.class);
                // Position indexes the list that the adapter was given, so it picks the URL of the
                // tapped cell.
                intent.putExtra("img",borrowerImageItems.get(position).getUrl());
                // Scene transitions exist only from API 21. Older devices start the viewer without
                // an animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //这里指定了共享的视图元素
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(getActivity(), img_ID_Positive, "img");
                    startActivity(intent, options.toBundle());
                } else {
                    startActivity(intent);
                }
            }
        });

        projectImageAdapter = new IdCardImageAdapter(R.layout.info_img_item, projectImageUrls);
        mVrProjectInformation.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        projectImageAdapter.openLoadAnimation();
        mVrProjectInformation.setAdapter(projectImageAdapter);
        mVrProjectInformation.setNestedScrollingEnabled(false);

        mVrProjectInformation.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImageView img_ID_Positive = (ImageView) view.findViewById(R.id.img_ID_Positive);
                Intent intent = new Intent(getActivity(), Look_Big_Img.class);
                // Same lookup as the borrower grid, but here the list holds plain URL strings.
                intent.putExtra("img",projectImageUrls.get(position));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //这里指定了共享的视图元素
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(getActivity(), img_ID_Positive, "img");
                    startActivity(intent, options.toBundle());
                } else {
                    startActivity(intent);
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls the bound views. After this point, updateTitle has no
        // mTvPublicName to write to.
        unbinder.unbind();
    }

    /**
     * Must run after onCreateView, because the adapter is created there. An empty list is
     * ignored; the adapter keeps showing its previous items.
     */
    public void setProjectImages(List<String> projectImageUrls){
        if (projectImageUrls.size() > 0) {
            this.projectImageUrls = projectImageUrls;
            projectImageAdapter.setNewData(projectImageUrls);
        }
    }

    /**
     * Behaves like setProjectImages: an empty list is ignored and the old items stay. Passing null
     * throws NullPointerException at size().
     */
    public void setBorrowerImages(List<Project_Details_Bean.IdCardImageItemListBean> borrowerImageItems){
        if (borrowerImageItems.size() > 0) {
            // The field is replaced as well, because the click listener reads items from
            // this.borrowerImageItems.
            this.borrowerImageItems = borrowerImageItems;
            borrowerImageAdapter.setNewData(this.borrowerImageItems);
        }
    }

    /**
     * Only module code "3" changes the title. Any other code, including null, leaves the text from
     * the layout.
     */
    public void updateTitle(String moduleCode){
        if ("3".equals(moduleCode)){
            mTvPublicName.setText("担保人资料");
        }
    }
}
