/*
 * Binds the news-details screen's views into a News_Details target. It finds the news detail web
 * view, the back image and the title text. The back image gets a debounced listener that calls the
 * target's onViewClicked(). unbind() nulls the three fields and removes that listener. A second
 * unbind throws IllegalStateException.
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

import com.netease.youliao.newsfeeds.webview.NNFNewsDetailsWebView;
import com.melvavex.QingTianZhu.R;

public class News_Details_ViewBinding<T extends News_Details> implements Unbinder {
  protected T target;

  private View viewImgBack;

  @UiThread
  public News_Details_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // The web view is found and cast to the library's detail web view type; a view of another type
    // fails the cast check.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", NNFNewsDetailsWebView.class);
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    // Only the clickable view is kept, because unbind needs it to remove the listener.
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Refuses a second unbind, because the fields and the listener have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mWebView = null;
    target.mImgBack = null;
    target.mTvTitle = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;

    // Cleared last; this null is what the check above tests.
    this.target = null;
  }
}
