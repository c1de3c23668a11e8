/*
 * Static helpers that forward to the _2-suffixed view methods of a SortedMapDifference, returning
 * each differing, common, left-only or right-only view as a plain Map.
 */
package com.google.common.collect;

import java.util.Map;

// Static accessors for the views of a SortedMapDifference.
public abstract class x5 {

    /**
     * Each accessor dereferences its argument, so a null difference throws NullPointerException.
     */
    public static Map a(SortedMapDifference sortedMapDifference) {
        return sortedMapDifference.entriesDiffering_2();
    }

    public static Map b(SortedMapDifference sortedMapDifference) {
        return sortedMapDifference.entriesInCommon_2();
    }

    public static Map c(SortedMapDifference sortedMapDifference) {
        return sortedMapDifference.entriesOnlyOnLeft_2();
    }

    public static Map d(SortedMapDifference sortedMapDifference) {
        return sortedMapDifference.entriesOnlyOnRight_2();
    }
}
