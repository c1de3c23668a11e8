// Stand-in for CalendarView v1 (not on Maven Central; Central serves only v2 under another package): a RecyclerView of month pages, each a header and six weeks of day cells.
package com.kizitonwose.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.model.InDateStyle;
import com.kizitonwose.calendarview.model.ScrollMode;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Lays out each month from startMonth to endMonth as one RecyclerView page: an optional header
 * above six rows of seven day cells, starting at firstDayOfWeek and padded with days of the
 * neighbouring months. Nothing is built until both bounds are set through setup or
 * updateMonthRangeAsync.
 */
public class CalendarView extends RecyclerView {
    private static final int WEEKS = 6;

    private DayBinder<?> dayBinder;
    private MonthHeaderFooterBinder<?> monthHeaderBinder;
    private int dayViewResource;
    private int monthHeaderResource;
    private ScrollMode scrollMode = ScrollMode.CONTINUOUS;
    private int orientation = VERTICAL;
    private YearMonth startMonth;
    private YearMonth endMonth;
    private DayOfWeek firstDayOfWeek = DayOfWeek.MONDAY;
    private PagerSnapHelper snapHelper;
    private InDateStyle inDateStyle = InDateStyle.ALL_MONTHS;
    private Function1<CalendarMonth, Unit> monthScrollListener;
    private int lastScrolledPosition = -1;
    private final OnScrollListener monthScrollWatcher = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == SCROLL_STATE_IDLE) notifyMonthScrolled();
        }
    };

    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DayBinder<?> getDayBinder() {
        return dayBinder;
    }

    public void setDayBinder(DayBinder<?> dayBinder) {
        this.dayBinder = dayBinder;
        n();
    }

    public MonthHeaderFooterBinder<?> getMonthHeaderBinder() {
        return monthHeaderBinder;
    }

    public void setMonthHeaderBinder(MonthHeaderFooterBinder<?> monthHeaderBinder) {
        this.monthHeaderBinder = monthHeaderBinder;
        n();
    }

    public int getDayViewResource() {
        return dayViewResource;
    }

    public void setDayViewResource(int dayViewResource) {
        this.dayViewResource = dayViewResource;
        relayout();
    }

    public int getMonthHeaderResource() {
        return monthHeaderResource;
    }

    public void setMonthHeaderResource(int monthHeaderResource) {
        this.monthHeaderResource = monthHeaderResource;
        relayout();
    }

    public ScrollMode getScrollMode() {
        return scrollMode;
    }

    public void setScrollMode(ScrollMode scrollMode) {
        this.scrollMode = scrollMode;
        relayout();
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        relayout();
    }

    public InDateStyle getInDateStyle() {
        return inDateStyle;
    }

    /**
     * The value is only stored, and the grid always fills the leading cells with previous-month
     * days; the library shows those days only in the first month for FIRST_MONTH and in no month
     * for NONE.
     */
    public void setInDateStyle(InDateStyle inDateStyle) {
        this.inDateStyle = inDateStyle;
        n();
    }

    public Function1<CalendarMonth, Unit> getMonthScrollListener() {
        return monthScrollListener;
    }

    public void setMonthScrollListener(Function1<CalendarMonth, Unit> monthScrollListener) {
        this.monthScrollListener = monthScrollListener;
    }

    public void scrollToMonth(YearMonth month) {
        r(month);
    }

    /**
     * Rebinds the page of the month.
     */
    public void notifyMonthChanged(YearMonth month) {
        if (startMonth == null || month == null || getAdapter() == null) return;
        int position = (int) ChronoUnit.MONTHS.between(startMonth, month);
        if (position >= 0 && position < getAdapter().getItemCount()) {
            getAdapter().notifyItemChanged(position);
        }
    }

    /**
     * Sets a new month range, rebuilds the pages and then runs completion (if any) on this view's thread.
     */
    public void updateMonthRangeAsync(YearMonth startMonth, YearMonth endMonth, Runnable completion) {
        // The rebuild runs at once on the calling thread, whereas the library works out the months
        // in the background before completion runs.
        this.startMonth = startMonth;
        this.endMonth = endMonth;
        relayout();
        if (completion != null) post(completion);
    }

    public void setup(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek) {
        this.startMonth = startMonth;
        this.endMonth = endMonth;
        this.firstDayOfWeek = firstDayOfWeek;
        relayout();
    }

    /**
     * Scrolls to the page of the month (obfuscated name kept as the caller uses it).
     */
    public void r(YearMonth month) {
        if (startMonth == null || month == null) return;
        int position = (int) ChronoUnit.MONTHS.between(startMonth, month);
        if (position >= 0 && getAdapter() != null && position < getAdapter().getItemCount()) {
            scrollToPosition(position);
        }
    }

    /**
     * Rebinds every visible day and header (obfuscated name kept as the caller uses it).
     */
    public void n() {
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }

    private void relayout() {
        if (startMonth == null || endMonth == null) return;
        setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(null);
            snapHelper = null;
        }
        if (scrollMode == ScrollMode.PAGED) {
            snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(this);
        }
        setAdapter(new MonthAdapter());
        lastScrolledPosition = -1;
        removeOnScrollListener(monthScrollWatcher);
        addOnScrollListener(monthScrollWatcher);
        post(this::notifyMonthScrolled);
    }

    /**
     * Tells monthScrollListener the month of the first visible page, once per page change.
     */
    private void notifyMonthScrolled() {
        if (monthScrollListener == null || startMonth == null || !(getLayoutManager() instanceof LinearLayoutManager)) return;
        int position = ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        if (position == NO_POSITION) position = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        if (position == NO_POSITION || position == lastScrolledPosition) return;
        lastScrolledPosition = position;
        monthScrollListener.invoke(new CalendarMonth(startMonth.plusMonths(position)));
    }

    private final class MonthHolder extends RecyclerView.ViewHolder {
        final ViewContainer header;
        final ViewContainer[] days = new ViewContainer[WEEKS * 7];

        MonthHolder(LinearLayout root, ViewContainer header) {
            super(root);
            this.header = header;
        }
    }

    private final class MonthAdapter extends RecyclerView.Adapter<MonthHolder> {
        @Override
        public int getItemCount() {
            return (int) ChronoUnit.MONTHS.between(startMonth, endMonth) + 1;
        }

        @Override
        public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            LinearLayout root = new LinearLayout(getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(
                    orientation == HORIZONTAL ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewContainer header = null;
            if (monthHeaderResource != 0 && monthHeaderBinder != null) {
                View headerView = inflater.inflate(monthHeaderResource, root, false);
                root.addView(headerView);
                header = monthHeaderBinder.create(headerView);
            }
            MonthHolder holder = new MonthHolder(root, header);
            // All six weeks are built for every month, as in the library's END_OF_GRID out-date
            // style; the library's default END_OF_ROW drops trailing rows that hold only
            // next-month days.
            for (int w = 0; w < WEEKS; w++) {
                LinearLayout week = new LinearLayout(getContext());
                week.setOrientation(LinearLayout.HORIZONTAL);
                root.addView(week, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                for (int d = 0; d < 7; d++) {
                    if (dayViewResource == 0 || dayBinder == null) continue;
                    View dayView = inflater.inflate(dayViewResource, week, false);
                    week.addView(dayView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                    holder.days[w * 7 + d] = dayBinder.create(dayView);
                }
            }
            return holder;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void onBindViewHolder(MonthHolder holder, int position) {
            YearMonth month = startMonth.plusMonths(position);
            if (holder.header != null && monthHeaderBinder != null) {
                ((MonthHeaderFooterBinder) monthHeaderBinder).bind(holder.header, new CalendarMonth(month));
            }
            LocalDate first = month.atDay(1);
            int offset = (first.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7;
            LocalDate cell = first.minusDays(offset);
            for (int i = 0; i < holder.days.length; i++, cell = cell.plusDays(1)) {
                ViewContainer container = holder.days[i];
                if (container == null || dayBinder == null) continue;
                YearMonth cellMonth = YearMonth.from(cell);
                DayOwner owner = cellMonth.equals(month) ? DayOwner.THIS_MONTH
                        : (cellMonth.isBefore(month) ? DayOwner.PREVIOUS_MONTH : DayOwner.NEXT_MONTH);
                ((DayBinder) dayBinder).bind(container, new CalendarDay(cell, owner));
            }
        }
    }
}
