/*
 * Part of the replacement of huanghaibin's CalendarView (an early 2017 release of
 * com.haibin:calendarview, which no registry serves): the one-week view.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/** One row of seven days, drawn like the month view's rows (the hooks take no y: the row starts at 0). */
public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    protected abstract void onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    final void drawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        onDrawSelected(canvas, calendar, x, hasScheme);
    }

    @Override
    final void drawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        onDrawScheme(canvas, calendar, x);
    }

    @Override
    final void drawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        onDrawText(canvas, calendar, x, hasScheme, isSelected);
    }
}
