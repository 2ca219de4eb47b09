/*
 * Binds the fragment's RecyclerView field for ButterKnife. The constructor finds
 * rv_Available_Hongbao in the inflated view and stores it in mRvAvailableHongbao, and unbind nulls
 * that field and the target.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Expired_HongBao_Fragment_ViewBinding<T extends Expired_HongBao_Fragment> implements Unbinder {
    protected T target;

    @UiThread
    public Expired_HongBao_Fragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRvAvailableHongbao = Utils.findRequiredViewAsType(source, R.id.rv_Available_Hongbao, "field 'mRvAvailableHongbao'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRvAvailableHongbao = null;

        this.target = null;
    }
}
