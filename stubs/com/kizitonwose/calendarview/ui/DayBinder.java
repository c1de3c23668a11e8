// Stand-in for CalendarView v1 (not on Maven Central; Central serves only v2 under another package): creates and fills day cells.
package com.kizitonwose.calendarview.ui;

import android.view.View;

import com.kizitonwose.calendarview.model.CalendarDay;

public interface DayBinder<T extends ViewContainer> {
    T create(View view);

    void bind(T container, CalendarDay day);
}
