/*
 * Builds a menu dialog anchored to the bottom of the screen, with two text options and a cancel
 * entry. Option texts arrive through the two-string constructor as fragment arguments. Sizes,
 * colours and click listeners are kept in fields that must be set before the dialog is created.
 * onCreateDialog reads all of them once, inflates the layout, applies any non-zero styling and
 * pins the window to the bottom at full width. Listeners are read at click time, so one set after
 * creation still takes effect, and no click dismisses the dialog by itself.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvavex.QingTianZhu.R;

/**
 * 自定义的菜单dialog，在APP底部出现
 */
@SuppressLint("ValidFragment")
public class BottomDialog extends DialogFragment {
    // 两个选项的内容
    private String menu01Text, menu02Text;
    // 两个选项和取消键的点击监听
    private OnMenu01ClickListener menu01Listener;
    private OnMenu02ClickListener menu02Listener;
    private OnCancelClickListener cancelListener;
    // 两个选项和取消键的字体大小
    private int cancelTextSize;
    /**
     * Sizes are passed to TextView.setTextSize(float), which reads them as scaled pixels; zero
     * keeps the size from the layout.
     */
    private int menu01TextSize;
    private int menu02TextSize;
    // 两个选项和取消键的字体颜色
    private int cancelTextColor;
    /**
     * Colours are ARGB ints; zero keeps the layout's colour, so a colour value of 0 is never
     * applied.
     */
    private int menu01TextColor;
    private int menu02TextColor;
    @BindView(R.id.tv_Cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_Menu01)
    TextView mTvMenu01;
    @BindView(R.id.tv_Menu02)
    TextView mTvMenu02;

    public void setCancelTextColor(int color) {
        this.cancelTextColor = color;
    }

    /**
     * Public no-argument constructor the fragment manager uses when it re-creates the dialog; such
     * an instance has no arguments and only default fields.
     */
    public BottomDialog() {

    }

    // 可以通过getArguments获得的构造函数
    public BottomDialog(String menu01Text, String menu02Text) {
        // The texts go into the arguments bundle rather than into fields, so they survive the
        // fragment being re-created; styling and listeners are not carried over.
        Bundle bundle = new Bundle();
        bundle.putString("menu01", menu01Text);
        bundle.putString("menu02", menu02Text);
        setArguments(bundle);
    }

    // 分别设置各个字的大小
    public void setCancelTextSize(int size) {
        this.cancelTextSize = size;
    }

    public void setMenu01TextSize(int size) {
        this.menu01TextSize = size;
    }

    public void setMenu02TextSize(int size) {
        this.menu02TextSize = size;
    }

    // 分别设置各个字的颜色
    public void setMenu01TextColor(int color) {
        this.menu01TextColor = color;
    }

    public void setMenu02TextColor(int color) {
        this.menu02TextColor = color;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 1.使用Builder类创建dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // 2.获得布局并绑定控件
        View v = getActivity().getLayoutInflater().inflate(R.layout.bottom_dialog, null);
        ButterKnife.bind(this, v);
        // 3.从构造函数获得控件的初始内容
        Bundle args = getArguments();
        if (args != null) {
            // A missing key falls back to an empty string, which is then set on the option and
            // replaces the layout text; with no arguments at all the text fields stay null and the
            // layout text is kept.
            menu01Text = args.getString("menu01", "");
            menu02Text = args.getString("menu02", "");
        }

        // 4.如果有设置颜色和大小的，就设置颜色或者大小
        if (menu01TextColor != 0) {
            mTvMenu01.setTextColor(menu01TextColor);
        }
        if (menu02TextColor != 0) {
            mTvMenu02.setTextColor(menu02TextColor);
        }
        // 大小
        if (menu01TextSize != 0) {
            mTvMenu01.setTextSize(menu01TextSize);
        }
        if (menu02TextSize != 0) {
            mTvMenu02.setTextSize(menu02TextSize);
        }
        // 取消键的颜色和大小，没设置则采用布局中的颜色和大小
        if (cancelTextColor != 0) {
            mTvCancel.setTextColor(cancelTextColor);
        }
        if (cancelTextSize != 0) {
            mTvCancel.setTextSize(cancelTextSize);
        }
        // 5.设置文字
        if (menu01Text != null) {
            mTvMenu01.setText(menu01Text);
        }
        if (menu02Text != null) {
            mTvMenu02.setText(menu02Text);
        }
        // 6.得到dialog
        builder.setView(v);
        AlertDialog alertDialog = builder.create();
        // 7.获得窗体
        Window window = alertDialog.getWindow();
        // 8.重新设置窗体的位置和大小
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Width and height are set on the window after create(), so the dialog spans the full
        // screen width at the bottom and is only as tall as its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 9.将DialogFragment的背景设置为透明色
        window.setBackgroundDrawable(new BitmapDrawable());
        // 给第一个选项设置点击事件
        mTvMenu01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked for null at click time, so tapping an option that has no
                // listener does nothing.
                if (menu01Listener != null)
                    menu01Listener.onMenu01Click();
            }
        });
        // 给第二个选项设置点击事件
        mTvMenu02.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menu02Listener != null)
                    menu02Listener.onMenu02Click();
            }
        }));
        // 给取消选项设置点击事件
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null)
                    cancelListener.onCancelClick();
            }
        });
        return alertDialog;
    }

    // 以下需要重写第一第二个Menu和下面的取消键的接口回调，采用new的方式调用
    public interface OnMenu01ClickListener {
        void onMenu01Click();
    }

    public void setMenu01Listener(OnMenu01ClickListener menu01Listener) {
        this.menu01Listener = menu01Listener;
    }

    public interface OnMenu02ClickListener {
        void onMenu02Click();
    }

    public void setMenu02Listener(OnMenu02ClickListener menu02Listener) {
        this.menu02Listener = menu02Listener;
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }

    public void setCancelListener(OnCancelClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
