/*
 * Builds an alert-style dialog with an optional title, optional content and up to two buttons.
 * Texts come from the four-string constructor or from setters and, like styling and listeners, are
 * held only in fields. onCreateDialog reads them once, hides each view whose text is null or
 * empty, and wires a button's click only when that button is shown. The left handler can be stored
 * through either of two setters. The dialog cannot be closed by touching outside it, and button
 * clicks do nothing except call the listeners.
 */
package com.melvavex.QingTianZhu.Utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvavex.QingTianZhu.R;

/**
 * 自定义dialog，类似于IOS的alert
 */
@SuppressLint("ValidFragment")
public class CustomDialog extends DialogFragment {
    // 别人可以就初始设置的文字，通过下面的set函数进行修改
    private String title, content, leftButtonText, rightButtonText;
    /**
     * When true, the content is centred both horizontally and vertically; when false, the gravity
     * from the layout applies.
     */
    private boolean centerContent;
    // 左右两个button的点击事件接口
    private OnLeftClickListener leftListener;
    private OnRightClickListener rightListener;
    // 各个字的文字大小和颜色，为0时使用布局中的设置
    private int titleTextSize;
    private int leftButtonTextSize;
    private int rightButtonTextSize;
    private int contentTextSize;
    private int titleTextColor;
    private int leftButtonTextColor;
    private int rightButtonTextColor;
    private int contentTextColor;
    @BindView(R.id.tv_dialog_Title)
    TextView mTvDialogTitle;
    @BindView(R.id.tv_dialog_Content)
    TextView mTvDialogContent;
    @BindView(R.id.tv_dialog_Left_Button)
    TextView mTvDialogLeftButton;
    @BindView(R.id.tv_dialog_Right_Button)
    TextView mTvDialogRightButton;

    // 设置自定义的左右两个按钮文字
    public void setLeftButtonText(String leftButtonText) {
        this.leftButtonText = leftButtonText;
    }

    public void setRightButtonText(String rightButtonText) {
        this.rightButtonText = rightButtonText;
    }

    // 设置各个字的文字大小和颜色
    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public void setLeftButtonTextSize(int leftButtonTextSize) {
        this.leftButtonTextSize = leftButtonTextSize;
    }

    public void setRightButtonTextSize(int rightButtonTextSize) {
        this.rightButtonTextSize = rightButtonTextSize;
    }

    public void setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
    }

    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public void setContentTextColor(int contentTextColor) {
        this.contentTextColor = contentTextColor;
    }

    public void setLeftButtonTextColor(int leftButtonTextColor) {
        this.leftButtonTextColor = leftButtonTextColor;
    }

    public void setRightButtonTextColor(int rightButtonTextColor) {
        this.rightButtonTextColor = rightButtonTextColor;
    }

    /**
     * No-argument constructor used when the fragment is re-created; every text is then null, so
     * every text view would be hidden.
     */
    public CustomDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Texts and listeners live only in fields, so a dialog the system re-creates is not shown.
        if (savedInstanceState != null) {
            // With showsDialog set to false, this fragment instance creates and shows no dialog
            // window.
            setShowsDialog(false);
        }
    }

    /**
     * Any argument may be null or empty; the matching view is then hidden when the dialog is
     * built.
     */
    public CustomDialog(String title, String content, String leftButtonText, String rightButtonText) {
        this.title = title;
        this.content = content;
        this.leftButtonText = leftButtonText;
        this.rightButtonText = rightButtonText;
    }

    public void setCenterContent(boolean centerContent) {
        this.centerContent = centerContent;
    }

    // 关键的创建dialog函数
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 1.使用Builder类创建dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // 2.获得布局
        View v = getActivity().getLayoutInflater().inflate(R.layout.mydialog, null);
        ButterKnife.bind(this, v);
        // 3.根据实际情况处理控件的可见性
        if (title == null || title.equals("")) {
            mTvDialogTitle.setVisibility(View.GONE);
        } else {
            mTvDialogTitle.setVisibility(View.VISIBLE);
            mTvDialogTitle.setText(title);
        }
        // 4.content那里，根据情况设置不同的居中
        if (content == null || content.equals("")) {
            mTvDialogContent.setVisibility(View.GONE);
        } else {
            // Centring is applied only when there is content; a fresh layout is inflated on each
            // creation, so the layout's own gravity applies whenever centerContent is false.
            if (centerContent)
                mTvDialogContent.setGravity(Gravity.CENTER);
            mTvDialogContent.setVisibility(View.VISIBLE);
            mTvDialogContent.setText(content);
        }
        // 设置内容的字体大小
        if (contentTextSize != 0) {
            mTvDialogContent.setTextSize(contentTextSize);
        }
        // 5.同上
        if (leftButtonText == null || leftButtonText.equals("")) {
            mTvDialogLeftButton.setVisibility(View.GONE);
        } else {
            mTvDialogLeftButton.setText(leftButtonText);
            mTvDialogLeftButton.setVisibility(View.VISIBLE);
            // The click listener is attached only when the button is shown, and it calls
            // leftListener without a null check, so a left listener must be set before the button
            // can be tapped.
            mTvDialogLeftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    leftListener.onLeftClick();
                }
            });
        }
        // 6.设置设置颜色和大小，包括title，content和两个button
        if (leftButtonTextColor != 0) {
            mTvDialogLeftButton.setTextColor(leftButtonTextColor);
        }
        if (leftButtonTextSize != 0) {
            mTvDialogLeftButton.setTextSize(leftButtonTextSize);
        }
        if (rightButtonTextSize != 0) {
            mTvDialogRightButton.setTextSize(rightButtonTextSize);
        }
        if (rightButtonTextColor != 0) {
            mTvDialogRightButton.setTextColor(rightButtonTextColor);
        }
        if (contentTextColor != 0) {
            mTvDialogContent.setTextColor(contentTextColor);
        }
        // 7.同上
        if (rightButtonText == null || rightButtonText.equals("")) {
            mTvDialogRightButton.setVisibility(View.GONE);
        } else {
            mTvDialogRightButton.setText(rightButtonText);
            mTvDialogRightButton.setVisibility(View.VISIBLE);
            // Same rule as the left button: rightListener must be set before this visible button
            // is tapped.
            mTvDialogRightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rightListener.onRightClick();
                }
            });
        }
        if (titleTextColor != 0) {
            mTvDialogTitle.setTextColor(titleTextColor);
        }
        if (titleTextSize != 0) {
            mTvDialogTitle.setTextSize(titleTextSize);
        }
        // 8.得到dialog，设置相关属性
        builder.setView(v);
        AlertDialog dialog = builder.create();
        // Only touches outside the dialog are blocked from dismissing it; back-key cancelling is
        // left unchanged.
        dialog.setCanceledOnTouchOutside(false);
        // A BitmapDrawable with no bitmap draws nothing, so the window background is see-through
        // around the custom layout.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        return dialog;
    }

    // 以下需要重写左右两个按钮的接口回调，采用new的方式调用
    public interface OnLeftClickListener {
        void onLeftClick();
    }

    public void setLeftListener(OnLeftClickListener listener) {
        leftListener = listener;
    }

    /**
     * Forwards to setLeftListener; both setters write the same field, so whichever is called last
     * wins.
     */
    public void setOnLeftClickListener(OnLeftClickListener listener) {
        setLeftListener(listener);
    }

    public interface OnRightClickListener {
        void onRightClick();
    }

    /**
     * setRightListener is the only setter for the right-button handler.
     */
    public void setRightListener(OnRightClickListener listener) {
        rightListener = listener;
    }
}
