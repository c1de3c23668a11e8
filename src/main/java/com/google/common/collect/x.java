/*
 * Adapts CollectCollectors.s to the raw BinaryOperator interface, passing both arguments as
 * Multiset.
 */
package com.google.common.collect;

import java.util.function.BinaryOperator;

// Merges two multisets.
public final class x implements BinaryOperator {

    @Override
    public final Object apply(Object object, Object object2) {
        // Non-Multiset arguments throw ClassCastException before s is called.
        return CollectCollectors.s((Multiset) object, (Multiset) object2);
    }
}
