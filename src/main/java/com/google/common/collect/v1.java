/*
 * Adapts ImmutableListMultimap.Builder.combine to the raw BinaryOperator interface.
 */
package com.google.common.collect;

import java.util.function.BinaryOperator;

// Combines two ImmutableListMultimap builders.
public final class v1 implements BinaryOperator {

    @Override
    public final Object apply(Object object, Object object2) {
        // Both casts throw ClassCastException unless each argument is an
        // ImmutableListMultimap.Builder; whatever the first builder's combine returns is passed
        // back.
        return ((ImmutableListMultimap.Builder) object).combine((ImmutableListMultimap.Builder) object2);
    }
}
