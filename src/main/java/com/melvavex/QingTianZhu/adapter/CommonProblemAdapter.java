/*
 * Backs an expandable FAQ list from two parallel arrays: groupTitles gives one header per group,
 * and childContents[i] gives the answer strings under group i. Group and child views are inflated
 * only when no view is passed in for reuse. Child text is parsed as HTML.
 */
package com.melvavex.QingTianZhu.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.melvavex.QingTianZhu.R;

public class CommonProblemAdapter extends BaseExpandableListAdapter {
    private String[] groupTitles;
    /**
     * childContents needs an entry for every index in groupTitles, since getChildrenCount(i) reads
     * childContents[i].length; a shorter array throws ArrayIndexOutOfBoundsException.
     */
    private String[][] childContents;
    private Context context;

    public CommonProblemAdapter(Context context, String[] groupTitles, String[][] childContents) {
        this.groupTitles = groupTitles;
        this.childContents = childContents;
        this.context =context;
    }

    @Override
    public int getGroupCount() {
        return groupTitles.length;
    }

    @Override
    public int getChildrenCount(int i) {
        return childContents[i].length;
    }

    @Override
    public Object getGroup(int i) {
        return groupTitles[i];
    }

    @Override
    public Object getChild(int i, int i1) {
        return childContents[i][i1];
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        View v01 = view;
        // A null view means there is nothing to reuse, so the layout is inflated; otherwise the
        // passed view is rebound.
        if (v01 == null) {
            v01 = LayoutInflater.from(context).inflate(R.layout.common_problem_item01,null);
        }
        TextView tv_title = v01.findViewById(R.id.tv_Title);
        tv_title.setText(groupTitles[i]);
        return v01;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        View v02 = view;
        if (v02 == null) {
            v02 = LayoutInflater.from(context).inflate(R.layout.common_problem_item02,null);
        }
        TextView tv_content = v02.findViewById(R.id.tv_Content);
        // The bound check skips an out-of-range child index, and in that case a reused view keeps
        // its old text.
        if (i1<childContents[i].length){
            // Html.fromHtml turns markup in an answer, such as <b> or <br>, into styled text
            // instead of showing the tags literally.
            tv_content.setText(Html.fromHtml(childContents[i][i1]));
        }
        return v02;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Returning false means tapping an answer row does not select it.
        return false;
    }
}
