// Stand-in for CalendarView v1 (not on Maven Central; Central serves only v2 under another package): how the months scroll.
package com.kizitonwose.calendarview.model;

public enum ScrollMode {
    CONTINUOUS, PAGED
}
