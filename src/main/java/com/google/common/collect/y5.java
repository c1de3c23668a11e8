package com.google.common.collect;

import java.util.Set;
import java.util.SortedSet;

// Static accessors for the element set of a SortedMultiset.
public abstract class y5 {

    public static Set a(SortedMultiset sortedMultiset) {
        return sortedMultiset.elementSet_3();
    }

    /**
     * This is the same call as a, but the result is declared as SortedSet.
     */
    public static SortedSet b(SortedMultiset sortedMultiset) {
        return sortedMultiset.elementSet_3();
    }
}
