package com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Function;

// Adds an input to an EnumMapAccumulator using the key and value functions.
public final class v_2 implements BiConsumer {
    public final Function a;
    public final Function b;

    /**
     * The argument order decides which function CollectCollectors.r receives first.
     */
    public v_2(Function keyFunction, Function valueFunction) {
        this.a = keyFunction;
        this.b = valueFunction;
    }

    @Override
    public final void accept(Object enumMapAccumulator, Object object) {
        // Throws ClassCastException if the accumulator is not an EnumMapAccumulator.
        CollectCollectors.r(this.a, this.b, (CollectCollectors.EnumMapAccumulator) enumMapAccumulator, object);
    }
}
