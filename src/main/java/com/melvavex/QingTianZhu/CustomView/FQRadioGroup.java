/*
 * Keeps one CompoundButton among its children checked at a time, including buttons nested inside
 * child layouts, and reports the current id to a GroupCheckedListener. The hierarchy listener
 * installed in init attaches a shared checked-change listener to the first CompoundButton of each
 * added child and detaches it on removal. addView also takes over a child that arrives already
 * checked. Every programmatic check or uncheck sets the checking flag first, so the button's own
 * callback does not re-enter the selection logic; setCheckedId then stores the id and notifies.
 */
package com.melvavex.QingTianZhu.CustomView;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * Radio button 组
 *
 */
public class FQRadioGroup extends LinearLayout {

	/**
	 * -1 means nothing is selected; check(-1) and clearCheck set it back to this value.
	 */
	private int checkedId = -1;
	private GroupCheckedListener groupListener;
	private CompoundButton.OnCheckedChangeListener checkedListener;
	private ChildHierarchyListener hierarchyListener;
	/**
	 * True while this class itself changes a button's checked state, so CheckedChangeListener
	 * ignores the callbacks that those changes fire.
	 */
	private boolean checking = false;

	public FQRadioGroup(Context context) {
		super(context);
		init();
	}

	public FQRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	private void init() {
		checkedId = -1;
		setOrientation(LinearLayout.HORIZONTAL);
		checkedListener = new CheckedChangeListener();
		hierarchyListener = new ChildHierarchyListener();
		// Registered through super because the override below only stores a delegate, so outside
		// listeners are chained behind this one instead of replacing it.
		super.setOnHierarchyChangeListener(hierarchyListener);
	}

	@Override
	public void setOnHierarchyChangeListener(
			OnHierarchyChangeListener listener) {
		hierarchyListener.delegate = listener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// checkedId is -1 after init, so this branch runs only when an inflated child arrived
		// checked through addView; it re-asserts that button's state and notifies the listener
		// again.
		if (checkedId != -1) {
			checking = true;
			setButtonChecked(checkedId, true);
			checking = false;
			setCheckedId(checkedId);
		}
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Only the first CompoundButton found depth-first in the child counts. A pre-checked child
		// replaces any earlier selection: adding a checked button with id 7 while 3 is current
		// unchecks 3 and makes 7 current. This runs before super.addView, so findViewById does not
		// yet reach the new child.
		CompoundButton button = findCompoundButton(child);
		if (button != null && button.isChecked()) {
			checking = true;
			if (checkedId != -1) {
				setButtonChecked(checkedId, false);
			}
			checking = false;
			setCheckedId(button.getId());
		}
		super.addView(child, index, params);
	}

	public void check(int id) {
		// don't even bother
		if (id == -1 || (id != checkedId)) {
			checking = true;
			if (checkedId != -1) {
				setButtonChecked(checkedId, false);
			}

			if (id != -1) {
				setButtonChecked(id, true);
			}
			checking = false;
			// The listener is notified even when the id names no view, because setButtonChecked
			// silently ignores ids it cannot find.
			setCheckedId(id);
		}
	}

	private void setCheckedId(int id) {
		checkedId = id;
		if (groupListener != null) {
			groupListener.onCheckedChanged(this, checkedId);
		}
	}

	/**
	 * Searches by id anywhere in this group's subtree; ids that are not found, or that are not
	 * CompoundButtons, are ignored.
	 */
	private void setButtonChecked(int checkedId, boolean checked) {
		View view = findViewById(checkedId);
		if (view != null && view instanceof CompoundButton) {
			((CompoundButton) view).setChecked(checked);
		}

	}

	public int getCheckedRadioButtonId() {
		return checkedId;
	}

	public void clearCheck() {
		check(-1);
	}

	public void setOnCheckedChangeListener(GroupCheckedListener listener) {
		this.groupListener = listener;
	}

	@Override
	public RadioLayoutParams generateLayoutParams(AttributeSet attrs) {
		return new RadioLayoutParams(getContext(), attrs);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof RadioLayoutParams;
	}

	@Override
	protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
		return new RadioLayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	public interface GroupCheckedListener {

		public void onCheckedChanged(FQRadioGroup group, int checkedId);
	}

	/**
	 * 在view及其子view中查找第一个CompoundButton
	 */
	private static CompoundButton findCompoundButton(View view) {
		if (view instanceof CompoundButton) {
			return (CompoundButton) view;
		}

		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			int count = group.getChildCount();
			CompoundButton innerButton;
			for (int i = 0; i < count; i++) {
				innerButton = findCompoundButton(group.getChildAt(i));
				if (innerButton != null) {
					return innerButton;
				}
			}
		}

		return null;
	}

	private class CheckedChangeListener implements
			CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Unless checking is set, a child button that becomes checked makes its id current,
			// and unchecking the current button clears the selection.
			if (!checking) {
				if (!isChecked) {
					if (buttonView.getId() == checkedId) {
						setCheckedId(-1);
					}
					return;
				}
				// Unchecking the previous button fires this listener again; setting checking stops
				// that nested call from clearing the new selection through the branch above.
				checking = true;
				if (checkedId != -1) {
					setButtonChecked(checkedId, false);
				}

				checking = false;

				int id = buttonView.getId();
				setCheckedId(id);
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private class ChildHierarchyListener implements
			ViewGroup.OnHierarchyChangeListener {

		private OnHierarchyChangeListener delegate;

		@Override
		public void onChildViewAdded(View parent, final View child) {
			if (parent == FQRadioGroup.this) {
				CompoundButton button = findCompoundButton(child);
				if (button != null) {
					// Selection is tracked only by id, so buttons without one get a generated id
					// on API 17 and later; on older versions such a button keeps NO_ID.
					if (button.getId() == View.NO_ID
							&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
						button.setId(View.generateViewId());
					}
					// Replaces any OnCheckedChangeListener the button already had.
					button.setOnCheckedChangeListener(checkedListener);
				}
			}

			if (delegate != null) {
				delegate.onChildViewAdded(parent, child);
			}
		}

		@Override
		public void onChildViewRemoved(View parent, View child) {
			if (parent == FQRadioGroup.this) {
				CompoundButton button = findCompoundButton(child);
				if (button != null) {
					// Clears whatever listener the button has, not only the one set by this group.
					button.setOnCheckedChangeListener(null);
				}
			}

			if (delegate != null) {
				delegate.onChildViewRemoved(parent, child);
			}
		}
	}

	public static class RadioLayoutParams extends LinearLayout.LayoutParams {

		public RadioLayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public RadioLayoutParams(int w, int h) {
			super(w, h);
		}

		public RadioLayoutParams(int w, int h, float initWeight) {
			super(w, h, initWeight);
		}

		public RadioLayoutParams(ViewGroup.LayoutParams p) {
			super(p);
		}

		public RadioLayoutParams(MarginLayoutParams source) {
			super(source);
		}

		/**
		 * Missing layout_width or layout_height falls back to WRAP_CONTENT instead of the
		 * exception that the base implementation raises for an absent attribute.
		 */
		@Override
		protected void setBaseAttributes(TypedArray a, int widthStyleableID,
				int heightStyleableID) {
			if (a.hasValue(widthStyleableID)) {
				width = a.getLayoutDimension(widthStyleableID, "layout_width");
			} else {
				width = WRAP_CONTENT;
			}

			if (a.hasValue(heightStyleableID)) {
				height = a.getLayoutDimension(heightStyleableID,
						"layout_height");
			} else {
				height = WRAP_CONTENT;
			}
		}
	}
}
