/*
 * Attaches the Invite_Friends layout views to the activity's fields and routes clicks on the back,
 * friend list and share views to its onClick. The constructor looks up each required view, casts
 * it to the field's type and keeps the three clickable views so unbind can later remove their
 * listeners. unbind clears every field and listener and may run only once per binding.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Invite_Friends_ViewBinding<T extends Invite_Friends> implements Unbinder {
    protected T target;

    private View viewImgBack;

    private View viewTvFriendsList;

    private View viewLlShare;

    @UiThread
    public Invite_Friends_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method in the message, when the id is
        // absent from the layout.
        view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
        target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
        viewImgBack = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a fast double tap does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Friends_List, "field 'mTvFriendsList' and method 'onClick'");
        target.mTvFriendsList = Utils.castView(view, R.id.tv_Friends_List, "field 'mTvFriendsList'", TextView.class);
        viewTvFriendsList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_Share, "field 'mLlShare' and method 'onClick'");
        target.mLlShare = Utils.castView(view, R.id.ll_Share, "field 'mLlShare'", ImageView.class);
        viewLlShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without click handling are looked up and cast in a single call and are not kept
        // for unbinding.
        target.mImgQRCode = Utils.findRequiredViewAsType(source, R.id.img_QR_Code, "field 'mImgQRCode'", ImageView.class);
        target.mTvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_Prompt, "field 'mTvPrompt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImgBack = null;
        target.mTvFriendsList = null;
        target.mLlShare = null;
        target.mImgQRCode = null;
        target.mTvPrompt = null;

        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewTvFriendsList.setOnClickListener(null);
        viewTvFriendsList = null;
        viewLlShare.setOnClickListener(null);
        viewLlShare = null;

        this.target = null;
    }
}
