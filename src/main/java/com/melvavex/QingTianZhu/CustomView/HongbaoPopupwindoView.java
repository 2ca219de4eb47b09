/*
 * Inflates detail_more_view into itself and routes clicks on its three report TextViews to one
 * handler, which turns the first, second or third entry into index 0, 1 or 2 for the
 * ReportSelectListener. The index given to the constructor colours the matching entry with
 * jy_ff7e57; any other value leaves all three entries unchanged.
 */
package com.melvavex.QingTianZhu.CustomView;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvavex.QingTianZhu.R;

public class HongbaoPopupwindoView extends LinearLayout implements
		View.OnClickListener {

	private ReportSelectListener listener;

	private TextView reportOne, reportTwo, reportThree;

	private View contentView;
	private int highlightIndex;

	public HongbaoPopupwindoView(Context context, int index) {
		super(context);
		// Must be set before initView runs, because initView reads it to pick the highlighted
		// entry.
		highlightIndex = index;
		initView(context);
	}

	public void initView(Context context) {
		// Passing this view as root attaches the layout to it, so contentView is this view itself.
		contentView = LayoutInflater.from(context).inflate(
				R.layout.detail_more_view, this);

		reportOne = (TextView) contentView.findViewById(R.id.report_one);
		reportOne.setOnClickListener(this);
		reportTwo = (TextView) contentView.findViewById(R.id.report_two);
		reportTwo.setOnClickListener(this);
		reportThree = (TextView) contentView.findViewById(R.id.report_three);
		reportThree.setOnClickListener(this);
		if (highlightIndex == 0)
			reportOne.setTextColor(ContextCompat.getColor(getContext(),R.color.jy_ff7e57));
		else if (highlightIndex == 1)
			reportTwo.setTextColor(ContextCompat.getColor(getContext(),R.color.jy_ff7e57));
		else if (highlightIndex == 2)
			reportThree.setTextColor(ContextCompat.getColor(getContext(),R.color.jy_ff7e57));
	}

	public void setListen(ReportSelectListener listener) {
		this.listener = listener;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.report_one:
			notifySelected(0);
			break;
		case R.id.report_two:
			notifySelected(1);
			break;
		case R.id.report_three:
			notifySelected(2);
			break;
		default:
			break;

		}

	}

	/**
	 * Clicks are dropped until a listener has been set through setListen.
	 */
	public void notifySelected(int index) {
		if (listener != null) {
			listener.onSelected(index);
		}
	}

	public interface ReportSelectListener {
		void onSelected(int index);
	}
}
