package com.drarilin.mwclg_e.view.calendarView;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarilin.mwclg_e.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Month calendar paged by month, from the start month to the end month of setStartEndDate. Each
 * page is a grid of seven columns (Sunday first) and six weeks. The days of setMultiDate are
 * marked; tapping a day marks or unmarks it and reports that to the OnMultiChooseListener.
 * <p>
 * Months are written "yyyy.M" or "yyyy.MM" and days "yyyy-MM-dd" or "yyyy.M.d".
 * Use: setStartEndDate(..).setInitDate(..).init(), then setMultiDate(..).ffInit(year, month)
 * whenever the marked days change.
 */
public class CalendarView extends ViewPager {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * One row of week names and six rows of days.
     */
    private static final int ROWS = 7;

    private int[] startDate;
    private int[] endDate;
    private int[] initDate;
    /**
     * Marked days as "year-month-day" without padding.
     */
    private Set<String> multiDates = new LinkedHashSet<>();
    private OnMultiChooseListener multiChooseListener;
    private OnPagerChangeListener pagerChangeListener;
    private int cellHeight;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cellHeight = (int) (40 * getResources().getDisplayMetrics().density);
    }

    public CalendarView setStartEndDate(String startDate, String endDate) {
        this.startDate = parse(startDate);
        this.endDate = parse(endDate);
        return this;
    }

    public CalendarView setInitDate(String initDate) {
        this.initDate = parse(initDate);
        return this;
    }

    /**
     * Replaces the marked days. They are drawn by the next ffInit.
     */
    public CalendarView setMultiDate(List<String> dates) {
        multiDates.clear();
        for (String date : dates) {
            int[] d = parse(date);
            multiDates.add(key(d[0], d[1], d[2]));
        }
        return this;
    }

    /**
     * Shows the init month. The pager listener is only told of later changes.
     */
    public void init() {
        setAdapter(new MonthAdapter());
        setCurrentItem(position(initDate[0], initDate[1]), false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pagerChangeListener != null) {
                    pagerChangeListener.onPagerChanged(monthOf(position));
                }
            }
        });
    }

    /**
     * Redraws the months with the current marks and shows year.month.
     */
    public void ffInit(int year, int month) {
        getAdapter().notifyDataSetChanged();
        setCurrentItem(position(year, month), false);
    }

    public void lastMonth() {
        setCurrentItem(getCurrentItem() - 1);
    }

    public void nextMonth() {
        setCurrentItem(getCurrentItem() + 1);
    }

    /**
     * Shows the end month.
     */
    public void toEnd() {
        setCurrentItem(getAdapter().getCount() - 1);
    }

    public List<DateBean> getMultiDate() {
        List<DateBean> list = new ArrayList<>();
        for (String date : multiDates) {
            int[] d = parse(date);
            list.add(new DateBean(d[0], d[1], d[2]));
        }
        return list;
    }

    public void setOnMultiChooseListener(OnMultiChooseListener listener) {
        this.multiChooseListener = listener;
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        this.pagerChangeListener = listener;
    }

    /**
     * A ViewPager does not wrap its pages, so unless the layout fixes the height it is that of
     * the seven rows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(cellHeight * ROWS, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static int[] parse(String date) {
        String[] parts = date.split("[.-]");
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = Integer.parseInt(parts[i].trim());
        }
        return result;
    }

    private static String key(int year, int month, int day) {
        return year + "-" + month + "-" + day;
    }

    private int position(int year, int month) {
        return (year - startDate[0]) * 12 + month - startDate[1];
    }

    private int[] monthOf(int position) {
        int months = startDate[0] * 12 + startDate[1] - 1 + position;
        return new int[]{months / 12, months % 12 + 1};
    }

    private View monthView(int year, int month) {
        Context context = getContext();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int row = 0; row < ROWS; row++) {
            LinearLayout line = new LinearLayout(context);
            page.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
            for (int column = 0; column < 7; column++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextColor(getResources().getColor(R.color.color394347));
                line.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                if (row == 0) {
                    cell.setText(WEEK[column]);
                    continue;
                }
                int day = (row - 1) * 7 + column - offset + 1;
                if (day < 1 || day > days) {
                    continue;
                }
                cell.setText(String.valueOf(day));
                DateBean bean = new DateBean(year, month, day);
                String key = key(year, month, day);
                mark(cell, multiDates.contains(key));
                cell.setOnClickListener(v -> {
                    boolean chosen = !multiDates.remove(key);
                    if (chosen) {
                        multiDates.add(key);
                    }
                    mark(cell, chosen);
                    if (multiChooseListener != null) {
                        multiChooseListener.onMultiChoose(v, bean, chosen);
                    }
                });
            }
        }
        return page;
    }

    /**
     * A marked day is white on the app's blue; other days are dark on no background.
     */
    private void mark(TextView cell, boolean marked) {
        cell.setBackgroundColor(marked ? getResources().getColor(R.color.color46B8F1) : 0);
        cell.setTextColor(getResources().getColor(marked ? R.color.colorWhite : R.color.color394347));
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return position(endDate[0], endDate[1]) + 1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int[] month = monthOf(position);
            View view = monthView(month[0], month[1]);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Rebuilds every page on notifyDataSetChanged, so new marks are drawn.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
