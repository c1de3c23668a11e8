// Stand-in for CalendarView v1 (not on Maven Central; Central serves only v2 under another package): which months show the days of the neighbouring months.
package com.kizitonwose.calendarview.model;

public enum InDateStyle {
    ALL_MONTHS, FIRST_MONTH, NONE
}
