/*
 * Part of the replacement of huanghaibin's CalendarView (an early 2017 release of
 * com.haibin:calendarview, which no registry serves): the month view.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * One month, with the days before and after it that fill its weeks. Subclasses draw each day: the
 * selected day's background, the scheme mark of a day with a scheme, then the day's text.
 */
public abstract class BaseCalendarCardView extends BaseView {

    public BaseCalendarCardView(Context context) {
        super(context);
    }

    protected abstract void onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    final void drawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        onDrawSelected(canvas, calendar, x, y, hasScheme);
    }

    @Override
    final void drawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        onDrawScheme(canvas, calendar, x, y);
    }

    @Override
    final void drawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
    }
}
