/*
 * Replacement of Android-PickerView 3.x (com.contrarywind:Android-PickerView, which no registry
 * serves): the options picker with one to three linked columns.
 */
package com.bigkoo.pickerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A panel over the bottom of the screen (added to the activity's content, as the library does)
 * with 取消/确定 and one list per level: picking in a column refills the columns after it from the
 * linked lists. 确定 hands the three picked positions to the listener and closes the panel.
 */
public class OptionsPickerView<T> {
    private final Activity activity;
    private final OnOptionsSelectListener listener;
    private final FrameLayout root;
    private final Button submit;
    private final ListView[] columns = new ListView[3];
    private final int[] picked = new int[3];
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    OptionsPickerView(Builder builder) {
        activity = (Activity) builder.context;
        listener = builder.listener;
        root = new FrameLayout(activity);
        root.setBackgroundColor(0x60000000);
        root.setClickable(true);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        LinearLayout bar = new LinearLayout(activity);
        Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit = new Button(activity);
        submit.setText("确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onOptionsSelect(picked[0], picked[1], picked[2], v);
                dismiss();
            }
        });
        View gap = new View(activity);
        bar.addView(cancel);
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        panel.addView(bar);
        LinearLayout lists = new LinearLayout(activity);
        int height = (int) (220 * activity.getResources().getDisplayMetrics().density);
        // Each level here is a plain list whose rows are tapped to pick, where the library scrolls
        // one wheel per level.
        for (int i = 0; i < 3; i++) {
            final int level = i;
            ListView column = new ListView(activity);
            column.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            column.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    pick(level, position);
                }
            });
            columns[i] = column;
            lists.addView(column, new LinearLayout.LayoutParams(0, height, 1));
        }
        panel.addView(lists);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options2 = options2;
        this.options3 = options3;
        columns[1].setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        columns[2].setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        fill(0, options1);
        pick(0, 0);
    }

    /** Picks position {@code position} of column {@code level} and starts the later columns at 0. */
    private void pick(int level, int position) {
        picked[level] = position;
        columns[level].setItemChecked(position, true);
        if (level == 0 && options2 != null) {
            fill(1, at(options2, position));
            pick(1, 0);
        } else if (level == 1 && options3 != null) {
            fill(2, at(at(options3, picked[0]), position));
            pick(2, 0);
        }
    }

    private static <E> List<E> at(List<List<E>> lists, int index) {
        return index < lists.size() && lists.get(index) != null ? lists.get(index) : Collections.<E>emptyList();
    }

    private void fill(int level, List<?> items) {
        List<String> texts = new ArrayList<>();
        for (Object item : items) {
            texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
        }
        columns[level].setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_activated_1, texts));
    }

    /**
     * In this stub the panel appears and goes at once, where the library slides it up from the
     * bottom and back down.
     */
    public void show() {
        if (isShowing()) return;
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(root,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return root.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) ((ViewGroup) root.getParent()).removeView(root);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    /** Takes the activity the panel shows over and the listener of 确定. */
    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
