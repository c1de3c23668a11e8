package com.google.common.collect;

import java.util.Set;

// Static accessor for the element set of a SortedMultisetBridge.
public abstract class z5 {

    public static Set a(SortedMultisetBridge sortedMultisetBridge) {
        // Returns the elementSet view as is, and a null argument throws NullPointerException.
        return sortedMultisetBridge.elementSet();
    }
}
