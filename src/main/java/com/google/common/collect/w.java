/*
 * Adapts CollectCollectors.EnumMapAccumulator.combine to the raw BinaryOperator interface so two
 * accumulators can be joined.
 */
package com.google.common.collect;

import java.util.function.BinaryOperator;

// Combines two EnumMapAccumulators.
public final class w implements BinaryOperator {

    @Override
    public final Object apply(Object enumMapAccumulator, Object enumMapAccumulator2) {
        // Either argument not being an EnumMapAccumulator throws ClassCastException; the first
        // accumulator's combine result is returned unchanged.
        return ((CollectCollectors.EnumMapAccumulator) enumMapAccumulator).combine((CollectCollectors.EnumMapAccumulator) enumMapAccumulator2);
    }
}
