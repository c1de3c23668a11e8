/*
 * Adapts ImmutableSortedSet.Builder.combine to the raw BinaryOperator interface.
 */
package com.google.common.collect;

import java.util.function.BinaryOperator;

// Combines two ImmutableSortedSet builders.
public final class z1 implements BinaryOperator {

    @Override
    public final Object apply(Object builder, Object builder2) {
        // Non-builder arguments throw ClassCastException; the first builder's combine result is
        // returned.
        return ((ImmutableSortedSet.Builder) builder).combine((ImmutableSortedSet.Builder) builder2);
    }
}
