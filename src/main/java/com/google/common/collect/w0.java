package com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Function;

// Adds an input to an ImmutableSetMultimap builder using the key and value functions.
public final class w0 implements BiConsumer {
    public final Function a;
    public final Function b;

    /**
     * The argument order decides which function CollectCollectors.h receives first.
     */
    public w0(Function keyFunction, Function valueFunction) {
        this.a = keyFunction;
        this.b = valueFunction;
    }

    @Override
    public final void accept(Object builder, Object object) {
        // Throws ClassCastException if the accumulator is not an ImmutableSetMultimap.Builder.
        CollectCollectors.h(this.a, this.b, (ImmutableSetMultimap.Builder) builder, object);
    }
}
