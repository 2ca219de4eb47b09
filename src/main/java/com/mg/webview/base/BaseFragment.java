/*
 * Base for fragments whose view is built by subclasses. onCreateView lets inflateLayout fill
 * rootView, hands that view to onRootViewReady for view lookups, then returns it to the framework.
 * Two flags record whether the view and its data are ready, and markInitialized sets both at once.
 */
package com.mg.webview.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public abstract class BaseFragment extends Fragment {

    protected View rootView;
    /**
     * 当前ROOTVIEW对应的数据是否已经加载过
     */
    protected boolean dataLoaded;

    /**
     * 当前ROOT是否已经创建完成
     */
    protected boolean viewCreated;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflateLayout must assign rootView; if it does not, null is passed on and returned, and
        // the fragment shows no view.
        inflateLayout(inflater, container, savedInstanceState);
        onRootViewReady(rootView);
        return rootView;
    }

    protected abstract void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void onRootViewReady(View rootView) {

    }

    public void markInitialized() {
        viewCreated = true;
        dataLoaded = true;
    }

    public boolean isViewCreated() {
        return viewCreated;
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected void showToast(String content) {
        if (content == null) {
            content = "";
        }
        Toast.makeText(this.getActivity(), content, Toast.LENGTH_SHORT).show();
    }

    protected void showToastRes(int resId) {
        showToast(getString(resId));
    }
}
