/*
 * Adapts ImmutableSetMultimap.Builder.combine to the raw BinaryOperator interface.
 */
package com.google.common.collect;

import java.util.function.BinaryOperator;

// Combines two ImmutableSetMultimap builders.
public final class x0 implements BinaryOperator {

    @Override
    public final Object apply(Object builder, Object builder2) {
        // Both casts throw ClassCastException unless each argument is an
        // ImmutableSetMultimap.Builder; the first builder's combine result is returned.
        return ((ImmutableSetMultimap.Builder) builder).combine((ImmutableSetMultimap.Builder) builder2);
    }
}
