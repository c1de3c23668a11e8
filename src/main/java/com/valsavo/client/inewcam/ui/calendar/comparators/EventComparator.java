/*
 * Orders calendar events by their millisecond timestamp, earliest first, returning -1, 0 or 1 from
 * explicit comparisons.
 */
package com.valsavo.client.inewcam.ui.calendar.comparators;

import com.valsavo.client.modules.cameras.inewcam.ui.calendar.domain.Event;

import java.util.Comparator;

public class EventComparator implements Comparator<Event> {

    @Override
    public int compare(Event lhs, Event rhs) {
        return lhs.getTimeInMillis() < rhs.getTimeInMillis() ? -1
                : lhs.getTimeInMillis() == rhs.getTimeInMillis() ? 0 : 1;
    }

}
