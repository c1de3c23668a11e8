// Stand-in for CalendarView v1 (not on Maven Central; Central serves only v2 under another package): which month a day cell belongs to.
package com.kizitonwose.calendarview.model;

public enum DayOwner {
    PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH
}
