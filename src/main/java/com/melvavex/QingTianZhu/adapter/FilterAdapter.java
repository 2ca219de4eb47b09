/*
 * Backs a list widget with one checkbox row per string, where at most one row shows as checked.
 * The adapter holds the selected index, and every getView call compares its position against it,
 * so calling setSelectedPosition redraws all rows and moves the check mark. Rows are recycled
 * through a holder stored in each view's tag.
 */
package com.melvavex.QingTianZhu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.melvavex.QingTianZhu.R;

import java.util.ArrayList;

public class FilterAdapter extends BaseAdapter {
    private ArrayList<String> items;
    private LayoutInflater inflater;
    /**
     * -1 matches no row, so nothing is checked until setSelectedPosition is called.
     */
    private int selectedPosition = -1;// 选中的位置

    public FilterAdapter(Context context, ArrayList<String> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterViewHolder holder;
        // Only a fresh row inflates the layout and looks up its checkbox; a recycled row reuses
        // the holder kept in its tag.
        if (convertView == null) {
            holder = new FilterViewHolder();
            convertView = inflater.inflate(R.layout.filter_item, null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.ck_Condition);
            convertView.setTag(holder);
        } else {
            holder = (FilterViewHolder) convertView.getTag();
        }

        // Both branches are needed because a recycled checkbox keeps the checked state of the row
        // it last showed.
        if (selectedPosition == position) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        holder.checkBox.setText(items.get(position));
        return convertView;
    }

    private class FilterViewHolder {
        private CheckBox checkBox;
    }

    /**
     * Stores the index and redraws the list; -1 or any index outside the list clears every check.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }


}
