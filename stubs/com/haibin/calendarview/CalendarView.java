/*
 * Replacement of huanghaibin's CalendarView (an early 2017 release of com.haibin:calendarview,
 * which no registry serves): a month calendar, one month per page, with scheme marks on days.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of weekday names (Sunday first) over a pager of months from 1971 to 2055, starting at
 * today's month. The XML attribute {@code calendar_card_view} names the month view class (a
 * {@link BaseCalendarCardView} with a (Context) constructor). Today is selected at first; a tap
 * selects a day, and a change of month selects its first day (today in today's month); each
 * selection is reported to the {@link OnDateSelectedListener}, which also hears the selection
 * when it is set.
 */
public class CalendarView extends LinearLayout {
    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;

    private final ViewPager pager;
    private final String cardViewClass;
    private final Calendar today = new Calendar();
    private Calendar selected;
    private List<Calendar> schemes = new ArrayList<>();
    private OnDateSelectedListener listener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String cardClass = null;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("calendar_card_view".equals(attrs.getAttributeName(i))) cardClass = attrs.getAttributeValue(i);
        }
        cardViewClass = cardClass;
        java.util.Calendar now = java.util.Calendar.getInstance();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        today.setCurrentDay(true);
        today.setCurrentMonth(true);
        selected = today;

        LinearLayout weekBar = new LinearLayout(context);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.DKGRAY);
            weekBar.addView(label, new LayoutParams(0, (int) (36 * getResources().getDisplayMetrics().density), 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return (MAX_YEAR - MIN_YEAR + 1) * 12;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                BaseCalendarCardView card = newCardView();
                card.mParent = CalendarView.this;
                card.setTag(position);
                fill(card, position);
                container.addView(card);
                return card;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position(today), false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Calendar first = new Calendar();
                first.setYear(MIN_YEAR + position / 12);
                first.setMonth(position % 12 + 1);
                first.setDay(1);
                boolean keep = selected.getYear() == first.getYear() && selected.getMonth() == first.getMonth();
                select(keep ? selected : position == position(today) ? today : first);
            }
        });
        BaseCalendarCardView probe = newCardView();
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 6 * probe.mItemHeight));
    }

    private BaseCalendarCardView newCardView() {
        try {
            return (BaseCalendarCardView) Class.forName(cardViewClass).getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("calendar_card_view " + cardViewClass, e);
        }
    }

    private static int position(Calendar calendar) {
        return (calendar.getYear() - MIN_YEAR) * 12 + calendar.getMonth() - 1;
    }

    /** Lays the month of the page into the card: its weeks' days, their marks and the selection. */
    private void fill(BaseCalendarCardView card, int position) {
        int year = MIN_YEAR + position / 12;
        int month = position % 12 + 1;
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.clear();
        day.set(year, month - 1, 1);
        day.add(java.util.Calendar.DAY_OF_MONTH, -(day.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        List<Calendar> items = new ArrayList<>();
        card.mCurrentItem = -1;
        do {
            for (int i = 0; i < 7; i++) {
                Calendar item = new Calendar();
                item.setYear(day.get(java.util.Calendar.YEAR));
                item.setMonth(day.get(java.util.Calendar.MONTH) + 1);
                item.setDay(day.get(java.util.Calendar.DAY_OF_MONTH));
                item.setCurrentMonth(item.getYear() == year && item.getMonth() == month);
                item.setCurrentDay(item.equals(today));
                int scheme = schemes.indexOf(item);
                if (scheme >= 0) {
                    item.setScheme(schemes.get(scheme).getScheme());
                    item.setSchemeColor(schemes.get(scheme).getSchemeColor());
                }
                if (item.isCurrentMonth() && item.equals(selected)) card.mCurrentItem = items.size();
                items.add(item);
                day.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
        } while (day.get(java.util.Calendar.MONTH) == month - 1);
        card.mItems = items;
        card.requestLayout();
        card.invalidate();
    }

    void onDayClicked(Calendar calendar) {
        if (calendar.isCurrentMonth()) {
            select(calendar);
        } else {
            selected = calendar;
            pager.setCurrentItem(position(calendar), true);
        }
    }

    private void select(Calendar calendar) {
        selected = calendar;
        update();
        if (listener != null) listener.onDateSelected(selected);
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
        if (listener != null) listener.onDateSelected(selected);
    }

    /** The days to mark: each day shown that equals one of these takes its scheme text and colour. */
    public void setSchemeDate(List<Calendar> schemeDate) {
        this.schemes = schemeDate == null ? new ArrayList<Calendar>() : schemeDate;
        update();
    }

    /** Redraws the months shown. */
    public void update() {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child instanceof BaseCalendarCardView) fill((BaseCalendarCardView) child, (Integer) child.getTag());
        }
    }

    public void scrollToPre() {
        pager.setCurrentItem(pager.getCurrentItem() - 1, true);
    }

    public void scrollToNext() {
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
    }

    /** Back to today's month, with today selected. */
    public void scrollToCurrent() {
        if (pager.getCurrentItem() == position(today)) {
            select(today);
        } else {
            selected = today;
            pager.setCurrentItem(position(today), true);
        }
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar);
    }
}
