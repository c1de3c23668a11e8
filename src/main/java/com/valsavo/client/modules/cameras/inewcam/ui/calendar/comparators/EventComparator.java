/*
 * Orders Event objects by ascending timestamp, ignoring their color and attached data.
 */
package com.valsavo.client.modules.cameras.inewcam.ui.calendar.comparators;

import com.valsavo.client.modules.cameras.inewcam.ui.calendar.domain.Event;

import java.util.Comparator;

public class EventComparator implements Comparator<Event> {


    @Override
    public int compare(Event day1, Event day2) {
        // Long.compare avoids the int overflow that subtracting two long timestamps could cause.
        return Long.compare(day1.getTimeInMillis(), day2.getTimeInMillis());
    }

}
